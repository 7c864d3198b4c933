package aes.viewmodel

import android.util.Log
import app.ui.awaitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.OperationsModel

/** Started by [AesViewModel.fetchOperationsByCategory]; posts to [AesViewModel.getOperations]. */
internal class OperationsFromOpenCoroutine(type: String, viewModel: AesViewModel) {
    private val type: String

    private val viewModel: AesViewModel

    init {
        this.type = type
        this.viewModel = viewModel
    }

    /**
     * Only types "1" to "4" select an endpoint; any other type posts nothing to myOperations.
     */
    suspend operator fun invoke() {

        try {
            if(this.type=="1") {
                var  data = awaitResponse(viewModel.api.getUrlPage("https://operations.example:8443/Service.svc/GetGestiones/Atencion"))
                viewModel.myOperations.postValue(data)
            }

            if(this.type=="2") {
                var data = awaitResponse(viewModel.api.getUrlPage("https://operations.example:8443/Service.svc/GetGestiones/Reclamo"))
                viewModel.myOperations.postValue(data)
            }
            if(this.type=="3") {
                var data = awaitResponse(viewModel.api.getUrlPage("https://operations.example:8443/Service.svc/GetGestiones/Solicitud"))
                viewModel.myOperations.postValue(data)
            }

            if(this.type=="4") {
                var data = awaitResponse(viewModel.api.getUrlPage("https://operations.example:8443/Service.svc/GetGestiones/Suministro"))
                viewModel.myOperations.postValue(data)
            }


        } catch (e: Throwable) {
            // On any failure an empty model is still posted, so observers of myOperations always
            // receive a value once a request was attempted.
            viewModel.myOperations.postValue(OperationsModel(emptyList(),"",""))
            Log.d("ERROR",e.localizedMessage.orEmpty())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
