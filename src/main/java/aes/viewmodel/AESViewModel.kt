package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.ui.awaitResponse
import app.ui.getPreferenceString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AddNicResponse
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.AppliancesModel
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DataListResponse
import com.mivador.aes.core.api.aes.DeleteNicModel
import com.mivador.aes.core.api.aes.DeleteNicResult
import com.mivador.aes.core.api.aes.DeleteNsRequestModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HazardReportResponse
import com.mivador.aes.core.api.aes.HazardsModel
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.LastBillModel
import com.mivador.aes.core.api.aes.LogosResponse
import com.mivador.aes.core.api.aes.MyAppointmentsResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNicsDataModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.MyUserModel
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.NewsModel
import com.mivador.aes.core.api.aes.NicBillStatusResponse
import com.mivador.aes.core.api.aes.NsResponse
import com.mivador.aes.core.api.aes.OperationRecordRequest
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsModel
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.OperationsResponse2
import com.mivador.aes.core.api.aes.OptionsResponse
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.PreviousReadingResponse
import com.mivador.aes.core.api.aes.RequestsResponse
import com.mivador.aes.core.api.aes.ServiceDetailResponse
import com.mivador.aes.core.api.aes.SettingsResult
import com.mivador.aes.core.api.aes.TheftDetailsDBModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.TimesByDateModel
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse
import com.mivador.aes.core.api.aes.UpdateResponse
import com.mivador.aes.core.api.aes.UploadImageResponse
import di.AppContainer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each result stream is a private MutableLiveData exposed as a read-only LiveData, so only this
 * class can publish values. Later calls to the same method overwrite the previous value, and
 * observers that attach late see only the last one.
 */
class AESViewModel(
    private val api: ApiService
) : ViewModel() {

    private val errorData = MutableLiveData<OperationResponse4Model>()
    private val tariffs = MutableLiveData<OperationResponse4Model>()

    private val oneSignalToken = MutableLiveData<UpdateResponse>()
    private val promotions = MutableLiveData<DeleteNsRequestModel>()

    private val myData = MutableLiveData<UpdateMyDataUserResponse>()

    private val logos = MutableLiveData<MyUserModel>()
    private val logosResult = MutableLiveData<LogosResponse>()
    private val nicState = MutableLiveData<OptionsResponse>()
    private val loadResult = MutableLiveData<CreateTheftResponseModel>()


    private val consumo = MutableLiveData<MyHazardReportsModel>()
    private val consumoDetail = MutableLiveData<DeleteNicModel>()

    private val innovationForms = MutableLiveData<MyNicsDataModel>()

    private val misDataList = MutableLiveData<NicBillStatusResponse>()


    private val innoForms = MutableLiveData<MyAppointmentsResponse>()


    private val appointmentListData = MutableLiveData<InnovationFormsList>()
    private val aesMisData = MutableLiveData<PowerOutagesModel>()
    private val aesResult = MutableLiveData<AesMisDatosResponse>()
    private val paymentListData = MutableLiveData<NewAppointmentResponseModel>()



    private val myNewRequests = MutableLiveData<AesMisDatosResponse>()
    private val myTheftReports = MutableLiveData<AppointmentsTrxModel>()
    private val newOperations = MutableLiveData<AppliancesModel>()
    private val newRequestsLive = MutableLiveData<RequestsResponse>()
    private val deleteNicResult = MutableLiveData<DeleteNicResult>()
    private val hazards = MutableLiveData<HazardsModel>()
    private val lastBill = MutableLiveData<LastBillModel>()
    private val hazardReports = MutableLiveData<PaymentProcessModel>()
    private val references = MutableLiveData<MyHazardReportsModel>()
    private val consultation = MutableLiveData<OperationResponse>()
    private val newOperationsResult = MutableLiveData<OperationsResponse2>()
    private val operations = MutableLiveData<OperationsResponse>()
    private val myOperations = MutableLiveData<OperationsModel>()
    private val invoices = MutableLiveData<MyNotificationsModel>()
    private val type6Live = MutableLiveData<OperationsResponse>()
    private val requestResultData = MutableLiveData<OperationsResponse>()
    private val operationsType2 = MutableLiveData<OperationResponse>()
    private val operationsType2APConsulta = MutableLiveData<OperationResponse>()
    private val consultationResult = MutableLiveData<OperationResponse>()
    private val powerOutages = MutableLiveData<NsResponse>()
    private val imageLiveData = MutableLiveData<DataListResponse>()
    private val accounts = MutableLiveData<UploadImageResponse>()

    private val feedback = MutableLiveData<TheftReportsModel>()
    private val appointments = MutableLiveData<CitiesResponse>()

    private val appointmentsError = MutableLiveData<TimesByDateModel>()
    private val addNicResult = MutableLiveData<AddNicResponse>()
    private val statusInfo = MutableLiveData<TheftDetailsDBModel>()
    private val accountInfo = MutableLiveData<HazardDetailsResponse>()

    private val counters = MutableLiveData<HazardReportResponse>()
    private val categoriesData = MutableLiveData<DepartmentsModel>()
    private val hazardsState = MutableLiveData<PlacesModel>()
    private val opencage = MutableLiveData<PreviousReadingResponse>()
    private val settingsResult = MutableLiveData<SettingsResult>()
    private val geoDepartments = MutableLiveData<NewsModel>()

    private val nearbyPlaces = MutableLiveData<ServiceDetailResponse>()

    private val hazOpencode = MutableLiveData<PreviousReadingResponse>()

    // Never read or written
    private val unusedLiveData = MutableLiveData<Any>()

    /**
     * Read-only views over the private streams above. Screens observe these and cannot post to
     * them.
     */
    val errorLiveData: LiveData<OperationResponse4Model>
        get() = errorData

    val tariffsLiveData: LiveData<OperationResponse4Model>
        get() = tariffs

    val oneSignalTokenLiveData: LiveData<UpdateResponse>
        get() = oneSignalToken

    val promotionsLiveData: LiveData<DeleteNsRequestModel>
        get() = promotions

    val myDataLiveData: LiveData<UpdateMyDataUserResponse>
        get() = myData

    val logosLiveData: LiveData<MyUserModel>
        get() = logos

    val logosLiveResult: LiveData<LogosResponse>
        get() = logosResult

    val nicStateResult: LiveData<OptionsResponse>
        get() = nicState

    val loadResultLiveResult: LiveData<CreateTheftResponseModel>
        get() = loadResult


    val consumoLiveData: LiveData<MyHazardReportsModel>
        get() = consumo

    val consumoDetailLiveData: LiveData<DeleteNicModel>
        get() = consumoDetail


    val innovationFormsLiveData: LiveData<MyNicsDataModel>
        get() = innovationForms


    val misDatosLiveData: LiveData<NicBillStatusResponse>
        get() = misDataList


    val innoFormsLiveData: LiveData<MyAppointmentsResponse>
        get() = innoForms


    val appointmentListLiveData: LiveData<InnovationFormsList>
        get() = appointmentListData

    val aesMisDatosResult: LiveData<PowerOutagesModel>
        get() = aesMisData


    val operationsLiveData: LiveData<AesMisDatosResponse>
        get() = aesResult

    val paymentLiveData: LiveData<NewAppointmentResponseModel>
        get() = paymentListData


    val myNewRequestsResult: LiveData<AesMisDatosResponse>
        get() = myNewRequests
    val myTheftReportsResult: LiveData<AppointmentsTrxModel>
        get() = myTheftReports

    val newOperationsResultLiveData: LiveData<AppliancesModel>
        get() = newOperations

    val newRequestsLiveData: LiveData<RequestsResponse>
        get() = newRequestsLive

    val deleteNicResultLiveData: LiveData<DeleteNicResult>
        get() = deleteNicResult

    val hazardsLiveData: LiveData<HazardsModel>
        get() = hazards

    val lastBillsLiveData: LiveData<LastBillModel>
        get() = lastBill

    val hazardReportsLiveData: LiveData<PaymentProcessModel>
        get() = hazardReports

    val refLiveData: LiveData<MyHazardReportsModel>
        get() = references

    val consultationLiveData: LiveData<OperationResponse>
        get() = consultation

    val operationsLastResultLiveData: LiveData<OperationsResponse2>
        get() = newOperationsResult


    val operationsResultLiveDataForConsultation: LiveData<OperationResponse>
        get() = consultationResult

    val powerOutageLiveDataResult: LiveData<NsResponse>
        get() = powerOutages

    val ubicacionLiveDataResult: LiveData<ServiceDetailResponse>
        get() = nearbyPlaces

    val hazOpencodeLiveDataResult: LiveData<PreviousReadingResponse>
        get() = hazOpencode

    /**
     * Sends the operation record with the stored JWT. The outcome, success or fallback, arrives on
     * consultationLiveData.
     */
    fun newOperationsType1(m: OperationRecordRequest) {
        // GlobalScope.launch runs on a background dispatcher, so every result below goes through
        // postValue; setValue off the main thread would throw. The coroutine is not tied to this
        // ViewModel and keeps running after it is cleared.
        GlobalScope.launch {
            try {
                // The token is read from preferences on every call, so a newly stored USER_JWT
                // applies to the next request. If the body is not an OperationResponse, the cast
                // throws ClassCastException, which lands in the catch below as an ordinary
                // failure.
                val responseLogin = api.createAccountOperation1(
                    "Bearer " + AppContainer.AppGraphHolder.context().getPreferenceString(
                        "USER_JWT"
                    ), m).awaitResponse() as OperationResponse
                // Whatever status the server returns is posted unchanged. Only thrown exceptions
                // are turned into "FAIL".
                consultation.postValue(responseLogin)
            } catch (e: Throwable) {
                // Every failure path posts a placeholder with status "FAIL", so observers get one
                // value per call either way. A null localizedMessage becomes the text "null"
                // through toString().
                consultation.postValue(
                    OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                // The log text is "null" when the exception has no message.
                Log.d("ERROR", e.localizedMessage.toString())
                // Crashlytics records this as a non-fatal report. The app does not crash, and the
                // fallback value above has already been posted.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Fetches the list for newOperationsResultLiveData. Failure yields an empty list with status
     * "FAIL".
     */
    fun getAppliances() {
        GlobalScope.launch {
            try {
                val responseLogin = api.getConsSimulator(
                    "Bearer " + AppContainer.AppGraphHolder.context().getPreferenceString(
                        "USER_JWT"
                    )).awaitResponse() as AppliancesModel
                newOperations.postValue(responseLogin)
            } catch (e: Throwable) {
                // Unlike the OperationResponse fallbacks, localizedMessage is passed through
                // without toString(), so the message field can be null here.
                newOperations.postValue(AppliancesModel(
                    emptyList(),
                    e.localizedMessage,
                    "FAIL"
                ))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Posts the outcome to operationsType2, which is separate from the consultation stream, so
     * results from the two operation calls never overwrite each other.
     */
    fun newOperationsType1APConsulta(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                // Same request shape as newOperationsType1, but through createAccountOperation8,
                // and the result is posted to operationsType2 instead of consultation.
                val responseLogin = api.createAccountOperation8(
                    "Bearer " + AppContainer.AppGraphHolder.context().getPreferenceString(
                        "USER_JWT"
                    ), m).awaitResponse() as OperationResponse
                operationsType2.postValue(responseLogin)
            } catch (e: Throwable) {
                operationsType2.postValue(
                    OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Loads the cities for the given department id into the appointments stream. The id is passed
     * through unchanged, and an empty id is sent as is.
     */
    fun getCitiesByDepartment(id: String) {
        GlobalScope.launch {
            try {
                // This is the only request here that is sent without the Bearer header. A cast
                // failure is reported as "FAIL", the same as a network error.
                val responseLogin = api.getCities(
                    id).awaitResponse() as CitiesResponse
                appointments.postValue(responseLogin)
            } catch (e: Throwable) {
                // Observers tell this fallback from a real reply by the "FAIL" status and the
                // empty list. An empty list alone does not mean failure.
                appointments.postValue(CitiesResponse(
                    emptyList(),
                    e.localizedMessage,
                    "FAIL"
                ))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
