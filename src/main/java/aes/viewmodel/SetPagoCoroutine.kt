package aes.viewmodel

import android.util.Log
import app.ui.awaitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PaymentRequest

private class SetPagoCoroutine(request: PaymentRequest, viewModel: AESViewModel) {
    private val request: PaymentRequest

    private val viewModel: AESViewModel

    init {
        this.request = request
        this.viewModel = viewModel
    }

    suspend operator fun invoke() {
        try {
            var module = this.request.getPaymentId()
            var subModule = this.request.getPaymentRef()

            val data:PaymentProcessModel
            // Payment id "2" is fetched by GET with id and ref in the path; every other id posts
            // the whole request.
            if(module=="2") {
                data = awaitResponse(viewModel.api.fetchPayment("https://payments.example/payments/" + module + "/" + subModule))
            } else {
                data = awaitResponse(viewModel.api.postPayment(this.request))
            }

            viewModel.nicState.l(data)
        } catch (e: Throwable) {
            // Failures go to requestResultData rather than nicState, carrying the error message.
            viewModel.requestResultData.l(PaymentMethodsResponse(emptyList(),"1",e.localizedMessage.orEmpty()))
            Log.d("ERROR", e.localizedMessage.orEmpty())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
