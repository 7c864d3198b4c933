/*
 * Runs one payment step for a view model and posts the outcome to its paymentProcessResult stream.
 * It reads the payment id and reference from the stored request, awaits one API call, and posts
 * the returned model. Any exception is logged, sent to Crashlytics and posted as an error model
 * instead.
 */
package aes.viewmodel

import android.util.Log
import app.ui.awaitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PaymentStatusRequest

/** Started by [AesViewModel.submitData]; posts to [AesViewModel.serviceUpdate]. */
internal class SetPagoCoroutine(request: PaymentStatusRequest, viewModel: AesViewModel) {
    private val request: PaymentStatusRequest

    private val viewModel: AesViewModel

    init {
        this.request = request
        this.viewModel = viewModel
    }

    suspend operator fun invoke() {
        try {
            var paymentId = this.request.getPaymentId()
            var paymentRef = this.request.getPaymentRef()

            val data:PaymentProcessModel
            // Only the id "2" takes the lookup path, whose URL appends the id and reference as two
            // path segments; every other id sends the whole request.
            if(paymentId=="2") {
                data = awaitResponse(viewModel.api.getUrlPaymentResult("https://payments.example/payments/" + paymentId + "/" + paymentRef))
            } else {
                data = awaitResponse(viewModel.api.setPaymentProcess(this.request))
            }

            viewModel.paymentProcessResult.postValue(data)
        } catch (e: Throwable) {
            // Failures reach the same stream with an empty URL, which the screen shows as an error.
            viewModel.paymentProcessResult.postValue(PaymentProcessModel("","1",e.localizedMessage.orEmpty()))
            Log.d("ERROR", e.localizedMessage.orEmpty())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
