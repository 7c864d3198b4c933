package aes.viewmodel

import android.util.Log
import app.ui.awaitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.OperationsModel

private class OperationsFromOpenCoroutine(type: String, viewModel: AESViewModel) {
    private val type: String

    private val viewModel: AESViewModel

    init {
        this.type = type
        this.viewModel = viewModel
    }

    /**
     * Only types "1" to "4" select an endpoint; any other type posts nothing to loadResult.
     */
    suspend operator fun invoke() {

        try {
            if(this.type=="1") {
                var  data = awaitResponse(viewModel.api.fetchOperations("https://operations.example:8443/Service.svc/GetGestiones/Atencion"))
                viewModel.loadResult.l(data)
            }

            if(this.type=="2") {
                var data = awaitResponse(viewModel.api.fetchOperations("https://operations.example:8443/Service.svc/GetGestiones/Reclamo"))
                viewModel.loadResult.l(data)
            }
            if(this.type=="3") {
                var data = awaitResponse(viewModel.api.fetchOperations("https://operations.example:8443/Service.svc/GetGestiones/Solicitud"))
                viewModel.loadResult.l(data)
            }

            if(this.type=="4") {
                var data = awaitResponse(viewModel.api.fetchOperations("https://operations.example:8443/Service.svc/GetGestiones/Suministro"))
                viewModel.loadResult.l(data)
            }


        } catch (e: Throwable) {
            // On any failure an empty model is still posted, so observers of loadResult always
            // receive a value once a request was attempted.
            var data2 = OperationsModel(emptyList(),"","")
            viewModel.loadResult.l(data2)
            Log.d("ERROR",e.localizedMessage.orEmpty())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
