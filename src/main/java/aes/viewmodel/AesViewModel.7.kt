package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2
import api.ApiService
import app.AppContainer
import app.ui.awaitResponse
import app.ui.getPreferenceString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.AddNicResponse
import com.mivador.aes.core.api.aes.AppointmentRequest
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateInnovationRequestModel
import com.mivador.aes.core.api.aes.CreateTheftModel
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DdeleteNicRequestModel
import com.mivador.aes.core.api.aes.DeleteNicModel
import com.mivador.aes.core.api.aes.DeleteNicResponse
import com.mivador.aes.core.api.aes.DeleteNsRequestModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HazardReportRequest
import com.mivador.aes.core.api.aes.HazardReportResponse
import com.mivador.aes.core.api.aes.HazardsResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.MyAppointmentsResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyUserModel
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.NicBillStatusResponse
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.OptionsResponse
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.PreviousReadingResponse
import com.mivador.aes.core.api.aes.RequestsResponse
import com.mivador.aes.core.api.aes.ServiceDetailResponse
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.TimesByDateModel
import com.mivador.aes.core.api.aes.UploadImageResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each holder below is private and is exposed only as read-only LiveData through a getter, so only
 * this class sets values on it. Requests are launched in GlobalScope, so they are not cancelled
 * when this ViewModel is cleared.
 */
class AesViewModel(private val api: ApiService) : ViewModel() {
    private val hazOpencode = y_2<PreviousReadingResponse>()
    private val categoriesData = y_2<DepartmentsModel>()
    private val consumoDetail = y_2<DeleteNicModel>()
    private val theftResult = y_2<CreateTheftResponseModel>()
    private val hazards = y_2<HazardsResponse>()
    private val feedback = y_2<TheftReportsModel>()
    private val misDataList = y_2<NicBillStatusResponse>()
    private val consumo = y_2<MyHazardReportsModel>()
    private val appointmentListData = y_2<InnovationFormsList>()
    private val loadResult = y_2<CreateTheftResponseModel>()
    private val newRequestsLive = y_2<RequestsResponse>()
    private val userRequests = y_2<RequestsResponse>()
    private val consultation = y_2<OperationResponse>()
    private val appointments2 = y_2<AddNicResponse>()
    private val deleteNicResult = y_2<DeleteNicResponse>()
    private val accountInfo = y_2<HazardDetailsResponse>()
    private val appointmentsError = y_2<TimesByDateModel>()
    private val appointments = y_2<CitiesResponse>()
    private val aesMisData = y_2<AesMisDatosResponse>()
    private val nearbyPlaces = y_2<ServiceDetailResponse>()
    private val paymentListData = y_2<NewAppointmentResponseModel>()
    private val innoFormResult = y_2<MyAppointmentsResponse>()
    private val accounts = y_2<UploadImageResponse>()
    private val logos = y_2<MyUserModel>()
    private val nicState = y_2<OptionsResponse>()
    private val placesForMap = y_2<PlacesModel>()
    private val nsOptions = y_2<OptionsResponse>()
    private val operations = y_2<OperationsResponse>()
    private val nicsList = y_2<PowerOutagesModel>()

    fun getConsumoDetail(): LiveData<DeleteNicModel> = consumoDetail

    fun getAppointments(): LiveData<CitiesResponse> = appointments

    fun getFeedback(): LiveData<TheftReportsModel> = feedback

    fun getAccountInfo(): LiveData<HazardDetailsResponse> = accountInfo

    fun getAppointmentsError(): LiveData<TimesByDateModel> = appointmentsError

    fun createAppointment(d: AppointmentRequest) {
        GlobalScope.launch {
            try {

                // The token is read from preferences on every call, so a token stored after login
                // takes effect on the next request without recreating this ViewModel.
                val response = awaitResponse(
                    api.createAppointment(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),
                            "USER_JWT"
                        ), d
                    )
                )
                // Both success and failure end up in paymentListData, so the appointment outcome
                // is read through getPaymentListData. A failure is recognised by "FAIL" in the
                // third field.
                paymentListData.l(response)
            } catch (e: Throwable) {
                paymentListData.l(
                    NewAppointmentResponseModel("0", e.localizedMessage, "FAIL")
                )
                // localizedMessage can be null. toString gives Log.d a non-null message, which is
                // the text "null" in that case.
                Log.d("ERROR", e.localizedMessage.toString())
                // Crashlytics records this as a non-fatal exception. The app keeps running, and
                // observers get the fallback model set just above.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getInnoFormResult(): LiveData<MyAppointmentsResponse> = innoFormResult

    fun createHazard(dt: HazardReportRequest) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createHazard(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),
                            "USER_JWT"
                        ), dt
                    )
                )
                hazardReportResult.l(response)
            } catch (e: Throwable) {
                // The failure message goes in the third argument with "FAIL" last. This path
                // reports to Crashlytics but writes no log line.
                hazardReportResult.l(
                    HazardReportResponse("", 0, e.localizedMessage, "FAIL")
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getConsumo(): LiveData<MyHazardReportsModel> = consumo

    fun createInnoForm(dt: CreateInnovationRequestModel) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createInnoForm(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),
                            "USER_JWT"
                        ), dt
                    )
                )
                loadResult.l(response)
            } catch (e: Throwable) {
                // Whether the form was accepted or failed, the result lands in loadResult. It uses
                // the same model type as a theft report, with an empty first field and zero in the
                // second.
                loadResult.l(
                    CreateTheftResponseModel(
                        "",
                        0,
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getAppointmentListData(): LiveData<InnovationFormsList> = appointmentListData

    fun createTheft(dt: CreateTheftModel) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createTheft(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),
                            "USER_JWT"
                        ), dt
                    )
                )
                theftResult.l(response)
            } catch (e: Throwable) {
                // A failed theft report takes the same shape as a success, so observers must check
                // for "FAIL" rather than wait for an error callback.
                theftResult.l(
                    CreateTheftResponseModel(
                        "",
                        0,
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getAppointments2(): LiveData<AddNicResponse> = appointments2

    fun getDeleteNicResult(): LiveData<DeleteNicResponse> = deleteNicResult

    fun getAccounts(): LiveData<UploadImageResponse> = accounts

    fun removeNic(id: DdeleteNicRequestModel) {
        GlobalScope.launch {
            try {

                val response = awaitResponse(
                    api.removeUserNic(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),

                            "USER_JWT"
                        ), id
                    )
                )
                deleteNicResult.l(response)
            } catch (e: Throwable) {
                // This fallback carries no error message, unlike the other calls, so observers of
                // the delete result only see the "FAIL" value.
                deleteNicResult.l(DeleteNicResponse(0, "", "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getLogos(): LiveData<MyUserModel> = logos

    fun removeScheduledNs(id: String) {
        GlobalScope.launch {
            try {

                val response = awaitResponse(
                    api.deleteScheduledNs(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),

                            "USER_JWT"
                        ), DeleteNsRequestModel(id)
                    )
                )
                // The service answers with the same model it receives
                deleteNsResult.l(response)
            } catch (e: Throwable) {
                // On failure the holder receives a model built from an empty string instead of the
                // requested id, with no status or message, so the error text appears only in the
                // log and the crash report.
                deleteNsResult.l(DeleteNsRequestModel(""))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }


    }

    fun getMisDataList(): LiveData<NicBillStatusResponse> = misDataList

    fun getCategoriesData(): LiveData<DepartmentsModel> = categoriesData

    fun getConsultation(): LiveData<OperationResponse> = consultation

    fun fetchAesMisDatos() {
        GlobalScope.launch {
            try {

                val response = awaitResponse(
                    api.getUsersData(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.AppGraphHolder.getContext(),
                            "USER_JWT"
                        )
                    )
                )
                aesMisData.l(response)
            } catch (e: Throwable) {
                // A failed fetch still yields a response: an empty list, the code "1" and the
                // exception text. toString turns a null message into the text "null" here.
                aesMisData.l(
                    AesMisDatosResponse(
                        emptyList(),
                        "1",
                        e.localizedMessage.toString()
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPaymentListData(): LiveData<NewAppointmentResponseModel> = paymentListData
}
