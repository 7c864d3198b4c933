/*
 * Wraps ApiService requests in one ViewModel. Each request method launches a coroutine, awaits a
 * Retrofit Call and publishes the answer, or a fallback model built on failure, to a
 * MutableLiveData. Most requests first read the USER_JWT preference from the context held by
 * AppContainer.graphHolder and send it as a "Bearer " header. Several send none, such as the
 * place, city, appointment-slot, meter-reading, bill and payment-method requests and getLogos.
 * Screens start work through a method or one of its alias wrappers and read the answer through
 * getters and properties, several of which return the same stream under different names, so the
 * stream a method posts to decides what an observer receives. fetchOperationsByCategory and
 * submitData hand the view model itself to OperationsFromOpenCoroutine and SetPagoCoroutine, and
 * most failures are also recorded with Firebase Crashlytics.
 */
package aes.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.ui.awaitResponse
import app.ui.getPreferenceString
import app.ui.logInfo
import app.ui.setPreference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AddNicResponse
import com.mivador.aes.core.api.aes.AddNicsModel
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.AppliancesModel
import com.mivador.aes.core.api.aes.AppointmentRequest
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateInnovationRequestModel
import com.mivador.aes.core.api.aes.CreateTheftModel
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.CustomerUpdate
import com.mivador.aes.core.api.aes.DangerReportRequest
import com.mivador.aes.core.api.aes.DataHistoryResponse
import com.mivador.aes.core.api.aes.DataListResponse
import com.mivador.aes.core.api.aes.DeleteNicModel
import com.mivador.aes.core.api.aes.DeleteNicRequestModel
import com.mivador.aes.core.api.aes.DeleteNsRequestModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.FindPoByNicRequest
import com.mivador.aes.core.api.aes.GestionListResponse
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HazardReportRequest
import com.mivador.aes.core.api.aes.HazardReportResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.LogosResponse
import com.mivador.aes.core.api.aes.MyAppointmentsResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNicsDataModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.MyUserModel
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.NewServicesRequest
import com.mivador.aes.core.api.aes.NewsModel
import com.mivador.aes.core.api.aes.NicBillData
import com.mivador.aes.core.api.aes.NicBillStatusResponse
import com.mivador.aes.core.api.aes.NsResponse
import com.mivador.aes.core.api.aes.OperationRecordRequest
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsModel
import com.mivador.aes.core.api.aes.OperationsRangeRequest
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.OperationsResponse2
import com.mivador.aes.core.api.aes.OptionsResponse
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PaymentStatusRequest
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.PreviousReadingData
import com.mivador.aes.core.api.aes.PreviousReadingRequest
import com.mivador.aes.core.api.aes.PreviousReadingResponse
import com.mivador.aes.core.api.aes.RequestsResponse
import com.mivador.aes.core.api.aes.ServiceDetailResponse
import com.mivador.aes.core.api.aes.SettingsResult
import com.mivador.aes.core.api.aes.TheftDetailsDBModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.TimesByDateModel
import com.mivador.aes.core.api.aes.UpdateFieldRequest
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse
import com.mivador.aes.core.api.aes.UpdatePrefRequest
import com.mivador.aes.core.api.aes.UpdateResponse
import com.mivador.aes.core.api.aes.UpdateTokenModel
import com.mivador.aes.core.api.aes.UpdateUserRequest
import com.mivador.aes.core.api.aes.UploadImageRequestModel
import com.mivador.aes.core.api.aes.UploadImageResponse
import di.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * The plain-call form of app.ui's Call.awaitResponse.
 */
internal suspend fun <T> awaitResponse(call: Call<T>): T = call.awaitResponse()

/**
 * View model of the AES screens: holds the live data and loads consumption,
 * appointments, operations, departments, hazards, history and last bill data.
 *
 * Each result stream is a private MutableLiveData exposed as a read-only LiveData, so only this
 * class can publish values. Later calls to the same method overwrite the previous value, and
 * observers that attach late see only the last one. Requests are launched in GlobalScope, so they
 * are not cancelled when this ViewModel is cleared.
 *
 * Each fetch method sends one request with the stored JWT and posts either the response or a
 * fallback model to a single LiveData, so observers get one value per call.
 *
 * [api] and the streams the helper classes [OperationsFromOpenCoroutine] and [SetPagoCoroutine]
 * post to are internal. Open so that viewmodel.ServicesViewModel (the new-service screens' class)
 * can be this view model.
 */
open class AesViewModel(internal val api: ApiService) : ViewModel() {

    // Operations (NewOperationActivity), account_operations/create/N: 1 consultation,
    // 2 newOperationsResult, 3 removeNicRes, 4 rangeOperation1, 5 tariffs, 6 type6Live,
    // 7 requestResultData, 8 operationsType2, 9 operationsType2APConsulta, 10 consultationResult;
    // GetGestiones/{category} myOperations, account_operations/read myOperationsGet.
    private val consultation = MutableLiveData<OperationResponse>()
    // Read through getNewOperations, getInvoiceOperationResult and operationsLastResultLiveData.
    // Its fallback carries an empty message and "FAIL" in the fourth field, so observers cannot
    // see the exception text here, unlike consultation.
    private val newOperationsResult = MutableLiveData<OperationsResponse2>()
    // Filled by newOperationsType3 and read through getOperationsType3Result and
    // getChargeOperationResult; a failed call posts an OperationsResponse whose only non-empty
    // text is "FAIL".
    private val removeNicRes = MutableLiveData<OperationsResponse>()
    // Filled by newOperationsType4 and read through getOperationsType4Result and
    // getRangeOperation1Result; the failure model puts "FAIL" in its fifth field, not its fourth
    // as OperationResponse does.
    private val rangeOperation1 = MutableLiveData<OperationResponse4Model>()
    // Filled by newOperationsType5 and exposed three ways: tariffsLiveData, getTariffs and
    // getRangeOperation2Result all return this same object.
    private val tariffs = MutableLiveData<OperationResponse4Model>()
    // Filled by newOperationsType6 and read through getType6Live and getPowerOperationResult.
    private val type6Live = MutableLiveData<OperationsResponse>()
    // Filled by newOperationsType7 (danger reports) and read through getRequestResultData and
    // getDangerReportResult.
    private val requestResultData = MutableLiveData<OperationsResponse>()
    // Filled by newOperationsType1APConsulta, which sends createAccountOperation8, and read
    // through getOperationsType2 and getPandemicOperationResult.
    private val operationsType2 = MutableLiveData<OperationResponse>()
    // Filled by newOperationsType2APConsulta, which sends createAccountOperation9, and read
    // through getOperationsType2APConsulta and getPandemicRequest1Result.
    private val operationsType2APConsulta = MutableLiveData<OperationResponse>()
    // Filled by newOperationsType3APConsulta, which sends createAccountOperation10; its failure
    // model keeps the exception text in the third field.
    private val consultationResult = MutableLiveData<OperationResponse>()
    // Within this class nothing posts here; fetchOperationsByCategory passes the view model to
    // OperationsFromOpenCoroutine, and getOptionsData and getOperations return this object for
    // observers.
    internal val myOperations = MutableLiveData<OperationsModel>()
    // Filled by getMyOperationsGET; on failure the list is empty and the message is the raw
    // localizedMessage, which may be null because toString is not applied here.
    private val myOperationsGet = MutableLiveData<GestionListResponse>()
    // Shared failure channel for requestNewService, requestNewServiceDetails and
    // requestNewServiceUpdatedDT, read through errorLiveData. A value here does not say which of
    // the three failed, and on failure none of their own result streams receives anything.
    private val errorData = MutableLiveData<OperationsResponse>()

    /*
    Places
     */
    private val places = MutableLiveData<PlacesModel>()

    /*
    Plazas y Departamentos
     */
    private val categoriesData = MutableLiveData<DepartmentsModel>()

    // Holds cities, not appointments: getCitiesByDepartment posts here and getAppointments2 reads
    // it, while getAppointments returns appointmentsError instead.
    private val appointments = MutableLiveData<CitiesResponse>()

    // Filled by createTheft and read only through getUserInfo2; createInnoForm uses the same model
    // type but posts to loadResult.
    private val theftReportResult = MutableLiveData<CreateTheftResponseModel>()

    // Filled by getTheftOPENCODE and read through getTheftData; a failure posts an empty list with
    // an empty message, so the exception text is not carried.
    private val theftDetails = MutableLiveData<TheftDetailsDBModel>()

    // Holds one hazard report's details from getHazOpencode, read through getPlaces and
    // getAccountInfo; it is separate from the places stream despite getPlaces' name.
    private val accountInfo = MutableLiveData<HazardDetailsResponse>()

    // Filled by createHazard and read through getCounters.
    private val hazardReportResult = MutableLiveData<HazardReportResponse>()

    // Set from the main thread through a Handler instead of postValue, because postValue keeps
    // only the last value posted before the main thread runs, so quick successive uploads could
    // otherwise collapse into one update. Read through getAccounts and getUserInfo3.
    private val imageUploadResult = MutableLiveData<UploadImageResponse>()

    // Filled by getMyTheftReports and read through getFeedback.
    private val theftReportList = MutableLiveData<TheftReportsModel>()

    /*
    Mis denuncias
    */
    private val hazardReportList = MutableLiveData<MyHazardReportsModel>()

    /*
    Mis Formularios Innovacion
     */
    private val innovationForms = MutableLiveData<InnovationFormsList>()

    // Filled by createInnoForm and read through getLoadResult and loadResultLiveResult; it is a
    // different stream from theftReportResult although both carry CreateTheftResponseModel.
    private val loadResult = MutableLiveData<CreateTheftResponseModel>()

    /*
    Mis interrupciones
    */
    private val nicsList = MutableLiveData<PowerOutagesModel>()

    /*
    Mis Datos
    */
    private val myData = MutableLiveData<UpdateMyDataUserResponse>()

    // Filled by getHistoryData and read through hazardsLiveData and getHazards; its failure model
    // uses "1" and the exception text, not "FAIL".
    private val billHistory = MutableLiveData<DataHistoryResponse>()

    // Filled by fetchPaymentMethods and read through getLastBillList and reportsLive.
    private val paymentMethods = MutableLiveData<PaymentMethodsResponse>()

    /*
    Mis Datos
    */
    private val aesResult = MutableLiveData<AesMisDatosResponse>()

    /*
    Settings
    */
    private val notifications = MutableLiveData<MyNotificationsModel>()

    // Filled by getTrxAppointments and read through myTheftReportsResult, getTrxList and trxList,
    // which all return this object.
    private val appointmentTransactions = MutableLiveData<AppointmentsTrxModel>()

    // Filled by getAppointmentsXPlace with the days a place offers, read through getSettingsData.
    private val imageLiveData = MutableLiveData<DataListResponse>()

    // Receives both successful and failed answers of getTimesAppointments; getAppointments and
    // getAppointmentsError return this same object, so the name does not mean only errors arrive
    // here.
    private val appointmentsError = MutableLiveData<TimesByDateModel>()

    // Filled by getAppliances from getConsSimulator and read through newOperationsResultLiveData
    // and getNics.
    private val newOperations = MutableLiveData<AppliancesModel>()

    /*
    delete nic
   */
    private val deleteNicResult = MutableLiveData<DeleteNicModel>()

    // Receives only successful answers of requestNewServiceUpdatedDT, read through
    // getUpdateResult; failures of that call go to errorData.
    private val updateResult = MutableLiveData<UpdateResponse>()

    // Filled by getMyNICS and read through innovationFormsLiveData, getInnovationForms and
    // getRequestsLive, all of which return this object.
    private val myNics = MutableLiveData<MyNicsDataModel>()
    // Filled by getProfileUser and read through logosLiveData and getRequestNsState; logos
    // themselves arrive on logosResult.
    private val userProfile = MutableLiveData<MyUserModel>()
    // Filled by getLogos and read through logosLiveResult and getLogosResult.
    private val logosResult = MutableLiveData<LogosResponse>()
    private val consumoDetail = MutableLiveData<DeleteNicModel>()
    // Filled by addNIC and read through getAddNicResult and getTheftList.
    private val addNicResult = MutableLiveData<AddNicResponse>()
    // Filled by postAesData and read through getPostResultData; fetchAesMisDatos posts to
    // aesResult instead, although both carry AesMisDatosResponse.
    private val misDatosResult = MutableLiveData<AesMisDatosResponse>()
    // Filled by fetchOptions only when the request succeeds; a failure posts nothing, so observers
    // keep whatever value they had.
    private val optionsResult = MutableLiveData<OptionsResponse>()
    private val nicOptions = MutableLiveData<OptionsResponse>()
    // Filled by getNews and read through getGeoDepartments and getNewsLive.
    private val news = MutableLiveData<NewsModel>()
    // Filled by loadSettings and read through getSettingsResult; failures of updateSetting go to
    // operationsLive, not here.
    private val settingsData = MutableLiveData<SettingsResult>()
    private val operationsLive = MutableLiveData<SettingsResult>()
    private val oneSignalToken = MutableLiveData<UpdateResponse>()
    // Filled by getMyAppointments and read through innoFormsLiveData and getInnoForms.
    private val myAppointments = MutableLiveData<MyAppointmentsResponse>()
    // Filled by createAppointment and read through paymentLiveData, getPaymentListData and
    // createAppointmentResult; the failure model has a null first field.
    private val paymentListData = MutableLiveData<NewAppointmentResponseModel>()
    // Filled by getExternalData (previous meter reading) and read through
    // hazOpencodeLiveDataResult and getHazardList.
    private val hazOpencode = MutableLiveData<PreviousReadingResponse>()
    // Filled by getLastBillData and exposed as misDatosLiveData, lastBillsLiveData and
    // misDataList, three names for this one object.
    private val _misDataList = MutableLiveData<NicBillStatusResponse>()
    // Internal so SetPagoCoroutine, started by submitData, can post to it; read through
    // getServiceUpdate, serviceUpdate and hazardReportsLiveData.
    internal val paymentProcessResult = MutableLiveData<PaymentProcessModel>()
    // Filled by getMyNewRequests and read through myNewRequestsResult, newRequestsLiveData and
    // getNicList.
    private val newRequestsLive = MutableLiveData<RequestsResponse>()
    // Receives only successful answers of requestNewService, read through
    // powerOutageLiveDataResult and getPowerOutages.
    private val newServiceResult = MutableLiveData<NsResponse>()
    // Receives only successful answers of requestNewServiceDetails, read through
    // ubicacionLiveDataResult and getNearbyPlaces.
    private val newServiceDetail = MutableLiveData<ServiceDetailResponse>()
    // Filled by removeScheduledNs and read through promotionsLiveData; a failure posts a model
    // with an empty id.
    private val removedNewService = MutableLiveData<DeleteNsRequestModel>()
    // Filled by fetchPoByNic and read through getPoByNicData.
    private val poByNicData = MutableLiveData<PowerOutagesModel>()
    // Filled by getPowerOutgages and read through getPoResultData.
    private val poResultData = MutableLiveData<PowerOutagesModel>()
    /**
     * Nothing posts to these.
     */
    private val nsOptions = MutableLiveData<OptionsResponse>()
    private val operations = MutableLiveData<OperationsResponse>()
    private val errorData3 =  MutableLiveData<OperationResponse4Model>()
    private val reportResult =  MutableLiveData<OperationResponse>()
    private val errorData2 = MutableLiveData<OperationsResponse>()
    private val opencage = MutableLiveData<PreviousReadingResponse>()
    private val settingsResult = MutableLiveData<SettingsResult>()
    private val myNewRequests = MutableLiveData<AesMisDatosResponse>()
    private val type7Live = MutableLiveData<OperationsResponse>()
    private val appointments2 = MutableLiveData<AddNicResponse>()
    private val myNotifications = MutableLiveData<MyNotificationsModel>()
    private val myHazardReports = MutableLiveData<MyHazardReportsModel>()
    private val hazardDetails = MutableLiveData<HazardDetailsResponse>()
    private val theftReports = MutableLiveData<TheftReportsModel>()
    private val createTheftResult = MutableLiveData<CreateTheftResponseModel>()
    private val departments = MutableLiveData<DepartmentsModel>()
    private val cities = MutableLiveData<CitiesResponse>()
    private val previousReading = MutableLiveData<PreviousReadingResponse>()
    private val uploadImageResult = MutableLiveData<UploadImageResponse>()

    // Never read or written
    private val unusedLiveData = MutableLiveData<Any>()

    // Only the three new-service methods post here, and only when their request fails.
    val errorLiveData: LiveData<OperationsResponse>
        get() = errorData

    val tariffsLiveData: LiveData<OperationResponse4Model>
        get() = tariffs

    val oneSignalTokenLiveData: LiveData<UpdateResponse>
        get() = oneSignalToken

    val promotionsLiveData: LiveData<DeleteNsRequestModel>
        get() = removedNewService

    val myDataLiveData: LiveData<UpdateMyDataUserResponse>
        get() = myData

    // Returns the profile stream, not logos; see logosLiveResult for the logos answer.
    val logosLiveData: LiveData<MyUserModel>
        get() = userProfile

    val logosLiveResult: LiveData<LogosResponse>
        get() = logosResult

    val nicStateResult: LiveData<OptionsResponse>
        get() = nicOptions

    val loadResultLiveResult: LiveData<CreateTheftResponseModel>
        get() = loadResult


    // Same object as refLiveData, getConsumo and getInnoFormResult: the hazard report list from
    // getMyHazardReports.
    val consumoLiveData: LiveData<MyHazardReportsModel>
        get() = hazardReportList

    val consumoDetailLiveData: LiveData<DeleteNicModel>
        get() = consumoDetail


    // Returns the user's NIC list from getMyNICS, not innovation forms; those are on
    // appointmentListLiveData.
    val innovationFormsLiveData: LiveData<MyNicsDataModel>
        get() = myNics


    val misDatosLiveData: LiveData<NicBillStatusResponse>
        get() = _misDataList


    // Returns the user's appointments from getMyAppointments.
    val innoFormsLiveData: LiveData<MyAppointmentsResponse>
        get() = myAppointments


    // Returns the innovation forms from getMyInnovationForms.
    val appointmentListLiveData: LiveData<InnovationFormsList>
        get() = innovationForms

    // Same object as operationsLiveData, so both show the last fetchAesMisDatos answer.
    val aesMisDatosResult: LiveData<AesMisDatosResponse>
        get() = aesResult


    /** AESMisDatosActivity observes [fetchAesMisDatos] through this (getOperationsLiveData()). */
    val operationsLiveData: LiveData<AesMisDatosResponse>
        get() = aesResult

    val paymentLiveData: LiveData<NewAppointmentResponseModel>
        get() = paymentListData


    val myNewRequestsResult: LiveData<RequestsResponse>
        get() = newRequestsLive
    // Returns appointment transactions from getTrxAppointments, not theft reports.
    val myTheftReportsResult: LiveData<AppointmentsTrxModel>
        get() = appointmentTransactions

    val newOperationsResultLiveData: LiveData<AppliancesModel>
        get() = newOperations

    val newRequestsLiveData: LiveData<RequestsResponse>
        get() = newRequestsLive

    val deleteNicResultLiveData: LiveData<DeleteNicModel>
        get() = deleteNicResult

    // Returns the bill history from getHistoryData.
    val hazardsLiveData: LiveData<DataHistoryResponse>
        get() = billHistory

    val lastBillsLiveData: LiveData<NicBillStatusResponse>
        get() = _misDataList

    // Returns the payment process result that SetPagoCoroutine posts, not hazard reports.
    val hazardReportsLiveData: LiveData<PaymentProcessModel>
        get() = paymentProcessResult

    val refLiveData: LiveData<MyHazardReportsModel>
        get() = hazardReportList

    val consultationLiveData: LiveData<OperationResponse>
        get() = consultation

    val operationsLastResultLiveData: LiveData<OperationsResponse2>
        get() = newOperationsResult


    val operationsResultLiveDataForConsultation: LiveData<OperationResponse>
        get() = consultationResult

    // Returns the create answer of requestNewService.
    val powerOutageLiveDataResult: LiveData<NsResponse>
        get() = newServiceResult

    // Returns the detail answer of requestNewServiceDetails.
    val ubicacionLiveDataResult: LiveData<ServiceDetailResponse>
        get() = newServiceDetail

    val hazOpencodeLiveDataResult: LiveData<PreviousReadingResponse>
        get() = hazOpencode

    // ---- Operations (NewOperationActivity) ----

    /** Operation types of one category ("1" Atencion, "2" Reclamo, "3" Solicitud, "4" Suministro) → [getOperations]. */
    fun fetchOperationsByCategory(category: String) {
        // this@AesViewModel is needed because inside launch the plain this is the CoroutineScope;
        // the helper is invoked through its invoke operator with the trailing parentheses.
        GlobalScope.launch { OperationsFromOpenCoroutine(category, this@AesViewModel)() }
    }

    fun getOptionsData(): LiveData<OperationsModel> {
        return myOperations
    }

    // Returns the same object as getOptionsData, so either name observes the category's
    // operations.
    fun getOperations(): LiveData<OperationsModel> = getOptionsData()

    // Sends createAccountOperation1 and posts to consultation, read through getOperationResult,
    // getConsultation and consultationLiveData.
    fun newOperationsType1(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                // The awaited value is cast to OperationResponse; a value of another type throws
                // ClassCastException, which the catch below turns into the FAIL model.
                val responseLogin = api.createAccountOperation1(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    ), m).awaitResponse() as OperationResponse
                consultation.postValue(responseLogin)
            } catch (e: Throwable) {
                // The failure model keeps the exception text in its third field, turned into
                // "null" by toString when the exception has no message.
                consultation.postValue(
                    OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                // Recorded after logging, so a failure is visible both in logcat and in
                // Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO153, ZO154 */
    fun registerOperation(m: OperationRecordRequest) = newOperationsType1(m)

    fun getOperationResult(): LiveData<OperationResponse> = consultation

    // Same object as getOperationResult.
    fun getConsultation(): LiveData<OperationResponse> = consultation

    // Sends createAccountOperation2, not operation 1, and posts the answer to newOperationsResult.
    fun getOperationsType1(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                // Uses the top-level awaitResponse(call) form, which calls the same
                // Call.awaitResponse as the other methods.
                val externalData = awaitResponse(
                    api.createAccountOperation2(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), m
                    )
                )
                newOperationsResult.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // Five-field fallback with "FAIL" fourth; no exception text reaches observers on
                // this stream.
                newOperationsResult.postValue(
                    OperationsResponse2(
                        "", 0, "", "FAIL", ""
                    )
                )
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** ZO214 */
    fun registerInvoiceOperation(m: OperationRecordRequest) = getOperationsType1(m)

    fun getNewOperations(): LiveData<OperationsResponse2> {
        return newOperationsResult
    }

    fun getInvoiceOperationResult(): LiveData<OperationsResponse2> = getNewOperations()

    // Sends createAccountOperation3 and posts to removeNicRes.
    fun newOperationsType3(operation3Data: OperationRecordRequest) {
        GlobalScope.launch {
            try {

                // The template builds the same "Bearer " header that other methods build with
                // string concatenation.
                val request = api.createAccountOperation3("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}", operation3Data)
                val response = request.awaitResponse()
                removeNicRes.postValue(response)
            } catch (e: Throwable) {
                // A failure posts an OperationsResponse with empty texts and "FAIL" in the fourth
                // field.
                removeNicRes.postValue(OperationsResponse("", 0, "", "FAIL", ""))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO011 */
    fun registerChargeOperation(m: OperationRecordRequest) = newOperationsType3(m)

    fun getOperationsType3Result(): LiveData<OperationsResponse> {
        return removeNicRes
    }

    fun getChargeOperationResult(): LiveData<OperationsResponse> = getOperationsType3Result()

    /** Its result is read through getOperationsType4Result. */
    fun newOperationsType4(operation4Data: OperationsRangeRequest) {
        // Sends createAccountOperation4 with an OperationsRangeRequest, unlike types 1 to 3, which
        // take an OperationRecordRequest.
        GlobalScope.launch {
            try {

                val request = api.createAccountOperation4("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}", operation4Data)
                val response = request.awaitResponse()
                rangeOperation1.postValue(response)
            } catch (e: Throwable) {
                // The "FAIL" text sits in the fifth field of OperationResponse4Model, so observers
                // check a different position than on OperationResponse.
                rangeOperation1.postValue(OperationResponse4Model("", "", 0, "", "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO476 */
    fun registerRangeOperation1(m: OperationsRangeRequest) = newOperationsType4(m)

    fun getOperationsType4Result(): LiveData<OperationResponse4Model> {
        return rangeOperation1
    }

    fun getRangeOperation1Result(): LiveData<OperationResponse4Model> = getOperationsType4Result()

// Same object as tariffsLiveData and getRangeOperation2Result.
val getTariffs: LiveData<OperationResponse4Model>
        get() = tariffs

    // Sends createAccountOperation5 and posts the answer, or an OperationResponse4Model failure,
    // to tariffs.
    fun newOperationsType5(m: OperationsRangeRequest) {
        GlobalScope.launch {
            try {
                val response = api.createAccountOperation5("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT"), m).awaitResponse()
                tariffs.postValue(response)
            } catch (e: Throwable) {
                tariffs.postValue(OperationResponse4Model("", "", 0, "", "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO477 */
    fun registerRangeOperation2(m: OperationsRangeRequest) = newOperationsType5(m)

    fun getRangeOperation2Result(): LiveData<OperationResponse4Model> = tariffs

    val getType6Live: LiveData<OperationsResponse>
        get() = type6Live

    // Sends createAccountOperation6 with the JWT read at the moment the coroutine runs, not when
    // the method is called.
    fun newOperationsType6(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                val response = api.createAccountOperation6("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT"), m).awaitResponse()
                type6Live.postValue(response)
            } catch (e: Throwable) {
                // Same fallback shape as newOperationsType7 uses, so both failures look the same
                // to their observers.
                type6Live.postValue(OperationsResponse("", 0, "", "FAIL", ""))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO150, ZO443 */
    fun registerPowerOperation(m: OperationRecordRequest) = newOperationsType6(m)

    fun getPowerOperationResult(): LiveData<OperationsResponse> = type6Live

    val getRequestResultData: LiveData<OperationsResponse>
        get() = requestResultData

    // Sends createAccountOperation7 with a DangerReportRequest, the only operation type here that
    // takes that model.
    fun newOperationsType7(m: DangerReportRequest) {
        GlobalScope.launch {
            try {
                val response = api.createAccountOperation7("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT"), m).awaitResponse()
                requestResultData.postValue(response)
            } catch (e: Throwable) {
                // failures are reported on requestResultData too
                requestResultData.postValue(OperationsResponse("", 0, "", "FAIL", ""))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO400 */
    fun registerDangerReport(m: DangerReportRequest) = newOperationsType7(m)

    fun getDangerReportResult(): LiveData<OperationsResponse> = requestResultData

    // Sends createAccountOperation8 and posts to operationsType2, so the Type1 in the name does
    // not match the stream it fills.
    fun newOperationsType1APConsulta(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                val responseLogin = api.createAccountOperation8(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    ), m).awaitResponse()
                operationsType2.postValue(responseLogin)
            } catch (e: Throwable) {
                // Keeps the exception text in the third field, like the consultation fallback.
                operationsType2.postValue(
                    OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO501 */
    fun registerPandemicOperation(m: OperationRecordRequest) = newOperationsType1APConsulta(m)

    fun getOperationsType2(): LiveData<OperationResponse> {
        return operationsType2
    }

    fun getPandemicOperationResult(): LiveData<OperationResponse> = getOperationsType2()

    // Sends createAccountOperation9 and posts to operationsType2APConsulta.
    fun newOperationsType2APConsulta(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.createAccountOperation9(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), m
                    )
                )
                operationsType2APConsulta.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // Failure model with the exception text third and "FAIL" fourth.
                operationsType2APConsulta.postValue(
                    OperationResponse(
                        "", 0, e.localizedMessage.toString(), "FAIL"
                    )
                )
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** ZO474-S */
    fun registerPandemicRequest1(m: OperationRecordRequest) = newOperationsType2APConsulta(m)

    fun getOperationsType2APConsulta(): LiveData<OperationResponse> {
        return operationsType2APConsulta
    }

    fun getPandemicRequest1Result(): LiveData<OperationResponse> = getOperationsType2APConsulta()

    /** Its result is read through getConsultationResult. */
    fun newOperationsType3APConsulta(operation2Data: OperationRecordRequest) {
        // Sends createAccountOperation10 and posts to consultationResult, which
        // operationsResultLiveDataForConsultation also exposes.
        GlobalScope.launch {
            try {

                val request = api.createAccountOperation10("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}", operation2Data)
                val response = request.awaitResponse()
                consultationResult.postValue(response)
            } catch (e: Throwable) {
                consultationResult.postValue(OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** ZO474-E */
    fun registerPandemicRequest2(m: OperationRecordRequest) = newOperationsType3APConsulta(m)

    fun getConsultationResult(): LiveData<OperationResponse> {
        return consultationResult
    }

    fun getPandemicRequest2Result(): LiveData<OperationResponse> = getConsultationResult()

    /** ManagementMainActivity's list, read through [getDeleteNicResult]. */
    fun getMyOperationsGET() {
        GlobalScope.launch {
            try {
                // Sends no body; only the token identifies whose operations are listed.
                val response = api.getAccountOperations("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")).awaitResponse()
                myOperationsGet.postValue(response)
            } catch (e: Throwable) {
                // localizedMessage is passed as is, so the message may be null here.
                myOperationsGet.postValue(GestionListResponse(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** The name ManagementMainActivity observes [getMyOperationsGET] by. */
    fun getDeleteNicResult(): LiveData<GestionListResponse> = myOperationsGet

    // ---- Account, NICs, profile, home ----

    fun getLogos() {
        // Sends no token, so it does not depend on USER_JWT being stored.
        GlobalScope.launch {
            try {
                val request = api.getAppLogos()
                val response = request.awaitResponse()
                // A successful answer is posted unchanged; failure is not logged to logcat, only
                // recorded with Crashlytics.
                logosResult.postValue(response)
            } catch (e: Throwable) {
                // On failure an answer without logos is posted, so the splash still routes on.
                FirebaseCrashlytics.getInstance().recordException(e)
                logosResult.postValue(LogosResponse())
            }
        }
    }

    /** App logos for the splash. */
    fun fetchLogos() = getLogos()

    // Same object as logosLiveResult.
    fun getLogosResult(): LiveData<LogosResponse> {
        return logosResult
    }

    fun getMyNICS() {
        GlobalScope.launch {
            try {

                // Lists the NICs tied to the stored token.
                val request = api.getUserNicSn("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}")
                val response = request.awaitResponse()
                myNics.postValue(response)
            } catch (e: Throwable) {
                // Failure yields an empty list, the exception text and "FAIL", so observers can
                // clear their list.
                myNics.postValue(MyNicsDataModel(listOf(), e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    /** The user's NICs. */
    fun fetchNics() = getMyNICS()

    val getInnovationForms: LiveData<MyNicsDataModel>
        get() = myNics

    // Same object as innovationFormsLiveData and getInnovationForms.
    fun getRequestsLive(): LiveData<MyNicsDataModel> = myNics

    // Fetches the profile, copies its first entry into preferences and only then publishes it.
    fun getProfileUser() {
        GlobalScope.launch {
            try {
                // The token string is built once and sent with the request.
                val token =
                    "Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}"
                val response = api.getUserProfile(token).awaitResponse()
                // Preferences are written through the same application context the token was read
                // from.
                val pref = AppContainer.graphHolder.getContext()
                // data!![0] throws on a null data list and IndexOutOfBoundsException on an empty
                // one; either throws before any preference is written, so nothing is stored and
                // the FAIL model is posted. Only the first entry is used.
                pref.setPreference("USER_PICTURE", "${response.data!![0].picUrl}")
                // USER_NAME joins names and lastNames with one space: names X and lastNames Y give
                // "X Y"; a null lastNames gives "X null".
                pref.setPreference(
                    "USER_NAME",
                    "${response.data!![0].names}" + " " + response.data!![0].lastNames
                )
                // A null field is stored as the text "null".
                pref.setPreference("USER_EMAIL", "${response.data!![0].email}")
                pref.setPreference("ID", "${response.data!![0].id}")
                pref.setPreference("USER_BDAY", "${response.data!![0].birthday}")
                pref.setPreference("USER_PHONENUMBER", "${response.data!![0].phoneNumber}")

                // Posted after every preference is stored, so an observer that reads those
                // preferences on update sees the new values.
                userProfile.postValue(response)
            } catch (throwable: Throwable) {
                // The failure model carries an empty list, so code that reads data[0] from this
                // stream must check the status first.
                userProfile.postValue(
                    MyUserModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    /**
     * The user's profile; also stores USER_PICTURE, USER_NAME ("names lastNames"), USER_EMAIL, ID,
     * USER_BDAY, USER_PHONENUMBER.
     */
    fun loadProfile() = getProfileUser()

    fun getRequestNsState(): LiveData<MyUserModel> = userProfile

    // Sends the UpdateUserRequest with the token and posts the answer to myData, read through
    // getMyData and myDataLiveData.
    fun updateMyData(d: UpdateUserRequest) {
        GlobalScope.launch {
            try {
                val response = api.updateUserProfile(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    ), d
                ).awaitResponse()
                myData.postValue(response)
            } catch (e: Throwable) {
                // Failure posts 0 first, the raw exception message and "FAIL".
                myData.postValue(
                    UpdateMyDataUserResponse(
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

    fun getMyData(): LiveData<UpdateMyDataUserResponse> {
        return myData
    }

    // Sends the delete request and posts to deleteNicResult, read through getNic and
    // deleteNicResultLiveData.
    fun removeNic(id: DeleteNicRequestModel) {
        GlobalScope.launch {
            try {

                // The blank line inside the call has no effect on the header string.
                val response = awaitResponse(
                    api.removeUserNic(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(

                            "USER_JWT"
                        ), id
                    )
                )
                deleteNicResult.postValue(response)
            } catch (e: Throwable) {
                // Failure drops the exception text: observers see 0, an empty message and "FAIL".
                deleteNicResult.postValue(DeleteNicModel(0, "", "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Alias that starts the same delete request as removeNic.
    fun deleteNic(id: DeleteNicRequestModel) = removeNic(id)

    /** The delete result. */
    fun getNic(): LiveData<DeleteNicModel> = deleteNicResult

    fun getConsumoDetail(): LiveData<DeleteNicModel> = consumoDetail

    // Sends addUserNicNew with the token and posts to addNicResult.
    fun addNIC(m: AddNicsModel) {
        GlobalScope.launch {
            try {
                val response = api.addUserNicNew(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    ), m
                ).awaitResponse()
                addNicResult.postValue(response)
            } catch (e: Throwable) {
                // Failure posts 0, the raw message, "FAIL" and an empty fourth field.
                addNicResult.postValue(
                    AddNicResponse(
                        0,
                        e.localizedMessage,
                        "FAIL",
                        ""
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Alias for addNIC with different capitalisation; both post to addNicResult.
    fun addNic(m: AddNicsModel) = addNIC(m)

    /** WelcomeScreen, WithoutNICs. */
    fun getAddNicResult(): LiveData<AddNicResponse> = addNicResult

    /** The name MyAccountActivity observes [addNIC] by. */
    fun getTheftList(): LiveData<AddNicResponse> = addNicResult

    // Loads the user's data list and posts it to aesResult, read through aesMisDatosResult and
    // operationsLiveData.
    fun fetchAesMisDatos() {
        GlobalScope.launch {
            try {

                // Uses the top-level awaitResponse form; the result type comes from getUsersData's
                // Call.
                val response = awaitResponse(
                    api.getUsersData(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        )
                    )
                )
                aesResult.postValue(response)
            } catch (e: Throwable) {
                // A failed fetch still yields a response: an empty list, the exception text and
                // "FAIL". toString turns a null message into the text "null" here.
                aesResult.postValue(
                    AesMisDatosResponse(
                        emptyList(),
                        e.localizedMessage.toString(),
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Sends the customer update and posts the answer to misDatosResult, separate from what
    // fetchAesMisDatos publishes.
    fun postAesData(t: CustomerUpdate) {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.updateUsersData(
                            "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                                "USER_JWT"
                            ), t
                        )
                    )
                // Only the update answer is posted; aesResult keeps its earlier value until
                // fetchAesMisDatos is called again.
                misDatosResult.postValue(result)

            } catch (e: Throwable) {
                // Every failure still gives observers a value: an empty list, the exception text
                // and "FAIL". The catch takes any Throwable, including coroutine cancellation.
                // A Throwable with no message produces the text "null", because toString on a null
                // message returns that string.
                misDatosResult.postValue(
                    AesMisDatosResponse(
                        emptyList(),
                        e.localizedMessage.toString(),
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPostResultData(): LiveData<AesMisDatosResponse> {
        return misDatosResult
    }

    // Loads app options without a token.
    fun fetchOptions() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(api.getAppOptions())
                optionsResult.postValue(result)

            } catch (e: Throwable) {
                // Failure is recorded with Crashlytics only: nothing is posted and nothing is
                // logged to logcat.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getOptionsResultData(): LiveData<OptionsResponse> {
        return optionsResult
    }

    // Returns the news stream; getMyDepartmentsList posts departments to categoriesData, not here.
    val getGeoDepartments: LiveData<NewsModel>
        get() =  news

    // Loads news with the token and posts the list or a FAIL model with an empty list to news.
    fun getNews() {
        GlobalScope.launch {
            try {
                val response = api.getNews("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")).awaitResponse()
                news.postValue(response)
            } catch (e: Throwable) {
                news.postValue(NewsModel(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getNewsLive(): LiveData<NewsModel> = news

    // A property and a function may share the name getInvoices because the property's JVM getter
    // is getGetInvoices; both return notifications.
    val getInvoices: LiveData<MyNotificationsModel>
    get() = notifications

    fun getInvoices(): LiveData<MyNotificationsModel> = notifications

    // Loads the notification history and posts it to notifications, read through getInvoices.
    fun getMyNotifications() {
        GlobalScope.launch {
            try {
                val response = api.getNotifHistory("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")).awaitResponse()
                notifications.postValue(response)
            } catch (e: Throwable) {
                // Uses toString on the message, so a missing message arrives as the text "null".
                notifications.postValue(MyNotificationsModel(emptyList(), e.localizedMessage.toString(), "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Loads the user's settings and posts them to settingsData.
    fun loadSettings() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getUserSettings(
                            "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                                "USER_JWT"
                            )
                        )
                    )
                settingsData.postValue(result)

            } catch (e: Throwable) {
                // Failure model keeps the raw message, which may be null.
                settingsData.postValue(
                    SettingsResult(
                        emptyList(),
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Only loadSettings posts here; updateSetting failures use operationsLive.
    fun getSettingsResult(): LiveData<SettingsResult> = settingsData

    val getOperationsLive: LiveData<SettingsResult>
        get() = operationsLive

    // Same object as the getOperationsLive property.
    fun getOperationsLive(): LiveData<SettingsResult> = operationsLive

    // Sends one preference change, key i and value prefVal, wrapped in UpdatePrefRequest.
    fun updateSetting(i: String, prefVal: Boolean) {
        GlobalScope.launch {
            try {
                // The reply to a successful update is not read; only a failure reaches observers,
                // through operationsLive.
                api.updateUserSettings(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    ), UpdatePrefRequest(i, prefVal)
                ).awaitResponse()
            } catch (e: Throwable) {
                // The failure model has an empty list, so an observer cannot tell which setting
                // failed.
                operationsLive.postValue(
                    SettingsResult(
                        emptyList(),
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Sends the push token with the user's JWT.
    fun updateOnesignalToken(token: String) {
        // This request runs in viewModelScope on the IO dispatcher, not through GlobalScope
        // like the others.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The answer is awaited but not posted to any stream.
                val response = api.updatePushToken(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT"),
                    UpdateTokenModel(token)
                ).awaitResponse()
            } catch (e: Throwable) {
                // Failure is written through logInfo only, with e.message; no stream receives it
                // and Crashlytics does not record it.
                AppContainer.graphHolder.getContext().logInfo("error: ${e.message}")
            }
        }
    }

    /** OneSignal push token. */
    fun saveOneSignalUserId(token: String) = updateOnesignalToken(token)

    // ---- Places, departments, cities, appointments ----

    val getUserInfo: LiveData<PlacesModel>
        get() = places

    /** Agencies, AppointmentsMain. */
    fun getUserInfo(): LiveData<PlacesModel> = places

    /** The same stream as a property, for AppointmentDetailActivity (`viewModel.userInfo`). */
    val userInfo: LiveData<PlacesModel>
        // @JvmName is needed because the default getter name getUserInfo would clash on the JVM
        // with the getUserInfo() function above.
        @JvmName("userInfoLive") get() = places

    fun fetchDetail(i: String) {
        GlobalScope.launch {

        }
    }

    /**
     *
     * These methods have all the code necessary to get the info from API and serve it as LiveData
     * **/

    fun getSinglePlaceByID(id: String) {
        // Five methods post to places: this one, getPlacesList, getPlacesListByMyPosition,
        // getPlacesByDeptoMuni and fetchPlacesAppointments. The answer that arrives last wins,
        // which need not be the last call made.
        GlobalScope.launch {
            try {
                // Sends no token; the id is passed to getPlaceById unchanged.
                val response = api.getPlaceById(id).awaitResponse()
                places.postValue(response)
            } catch (e: Throwable) {
                places.postValue(
                    PlacesModel(
                        emptyList(),
                        e.localizedMessage, "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Same method with different capitalisation; both post to places.
    fun getSinglePlaceById(id: String) = getSinglePlaceByID(id)

    // Loads the full place list without a token.
    fun getPlacesList() {
        GlobalScope.launch {
            try {
                val response = api.getPlaces().awaitResponse()
                places.postValue(response)
            } catch (throwable: Throwable) {
                places.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun loadPlaces() = getPlacesList()

    // Passes lt and ln as given to getPlacesByLocation; no parsing or range check happens here.
    fun getPlacesListByMyPosition(lt: String, ln: String) {
        GlobalScope.launch {
            try {
                val response = api.getPlacesByLocation(
                    lt,
                    ln
                ).awaitResponse()
                places.postValue(response)
            } catch (throwable: Throwable) {
                places.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun loadPlacesByPosition(lt: String, ln: String) = getPlacesListByMyPosition(lt, ln)

    // Passes id_depto and id_muni as given to getPlacesByCity.
    fun getPlacesByDeptoMuni(id_depto: String, id_muni: String) {
        GlobalScope.launch {
            try {
                val response = api.getPlacesByCity(
                    id_depto,
                    id_muni
                ).awaitResponse()
                places.postValue(response)
            } catch (throwable: Throwable) {
                places.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun loadPlacesByDeptoMuni(id_depto: String, id_muni: String) = getPlacesByDeptoMuni(id_depto, id_muni)

    // Posts getAppointments' answer to places, so it must be a PlacesModel and replaces any place
    // list shown.
    fun fetchPlacesAppointments() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(api.getAppointments())
                places.postValue(result)

            } catch (e: Throwable) {
                places.postValue(
                    PlacesModel(
                        emptyList(),
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Loads departments without a token and posts them to categoriesData.
    fun getMyDepartmentsList() {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.getDepartments()
                )
                categoriesData.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                categoriesData.postValue(
                    DepartmentsModel(
                        emptyList(), e.localizedMessage, "FAIL"
                    )
                )
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    // Alias for getMyDepartmentsList; the answer is on getCategoriesData, getNicState and
    // nicState, not on getGeoDepartments.
    fun fetchGeoDepartments() = getMyDepartmentsList()

    fun getCategoriesData(): LiveData<DepartmentsModel> = categoriesData

    // Same object as getCategoriesData and nicState.
    fun getNicState(): LiveData<DepartmentsModel> = categoriesData

    /** The same stream as a property, for NewServiceForm1Activity (`viewModel.nicState`). */
    val nicState: LiveData<DepartmentsModel>
        // @JvmName avoids the JVM clash between this getter's default name getNicState and the
        // getNicState() function.
        @JvmName("nicStateLive") get() = categoriesData

    fun getCitiesByDepartment(id: String) {
        GlobalScope.launch {
            try {
                // The answer is cast to CitiesResponse; a mismatch throws and posts the FAIL model
                // instead.
                val responseLogin = api.getCities(
                    id).awaitResponse() as CitiesResponse
                appointments.postValue(responseLogin)
            } catch (e: Throwable) {
                // Failure posts an empty city list, the raw message and "FAIL".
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

    /** The cities. */
    fun getAppointments2(): LiveData<CitiesResponse> = appointments

    fun getMyAppointments() {
        GlobalScope.launch {
            try {

                // Lists appointments for the stored token.
                val request = api.getAppointmentsList("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}")
                val response = request.awaitResponse()
                myAppointments.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty list so the screen can show no appointments.
                myAppointments.postValue(MyAppointmentsResponse(emptyList(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** The user's appointments. */
    fun fetchAppointments() = getMyAppointments()

    // Same object as innoFormsLiveData.
    fun getInnoForms(): LiveData<MyAppointmentsResponse> = myAppointments

    fun getTrxAppointments() {
        GlobalScope.launch {
            try {
                // Sends no token.
                val response =
                    api.getAppointmentTransactions().awaitResponse()
                appointmentTransactions.postValue(response)
            } catch (e: Throwable) {
                // Failure model with an empty list, the raw message and "FAIL".
                appointmentTransactions.postValue(
                    AppointmentsTrxModel(
                        emptyList(),
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** The name NewAppointmentActivity calls [getTrxAppointments] by. */
    fun fetchTrxList() = getTrxAppointments()

    fun getTrxList(): LiveData<AppointmentsTrxModel> {
        return appointmentTransactions
    }

    /** The same stream as a property, for AppointmentDetailActivity (`viewModel.trxList`). */
    val trxList: LiveData<AppointmentsTrxModel>
        // @JvmName avoids the JVM clash between this getter's default name getTrxList and the
        // getTrxList() function.
        @JvmName("trxListLive") get() = appointmentTransactions

    // Sends the place id d without a token and posts the answer to imageLiveData.
    fun getAppointmentsXPlace(d: String) {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.getAppointmentsByPlace(
                        d
                    )
                )
                imageLiveData.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // Failure posts an empty list, so the date picker gets no days.
                imageLiveData.postValue(
                    DataListResponse(
                        emptyList(), e.localizedMessage, "FAIL"
                    )
                )
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** Days with free slots at a place, read through [getSettingsData]. */
    fun fetchDatesAppointments(d: String) = getAppointmentsXPlace(d)

    // Returns the dates stream, not settings; settings are on getSettingsResult.
    fun getSettingsData(): LiveData<DataListResponse> {
        return imageLiveData
    }

    // Passes d, dy, my and yr to getAppointmentsByDate in that order; swapping them changes the
    // request.
    fun getTimesAppointments(
        d: String,
        dy: String,
        my: String,
        yr: String
    ) {
        GlobalScope.launch {
            try {
                val response = api.getAppointmentsByDate(
                    d,
                    dy,
                    my,
                    yr
                ).awaitResponse()
                // Successful answers go to appointmentsError too, so its name alone does not mark
                // failure; check the status.
                appointmentsError.postValue(response)
            } catch (e: Throwable) {
                appointmentsError.postValue(
                    TimesByDateModel(
                        emptyList(),
                        e.localizedMessage, "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Returns the time slots from getTimesAppointments, not the user's appointments; those are on
    // getInnoForms.
    fun getAppointments(): LiveData<TimesByDateModel> {
        return appointmentsError
    }

    fun getAppointmentsError(): LiveData<TimesByDateModel> = appointmentsError

    // Creates an appointment with the token and posts the answer to paymentListData.
    fun createAppointment(d: AppointmentRequest) {
        GlobalScope.launch {
            try {

                val response = awaitResponse(
                    api.createAppointment(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), d
                    )
                )
                paymentListData.postValue(response)
            } catch (e: Throwable) {
                // The failure model has null where the created appointment data would be.
                paymentListData.postValue(
                    NewAppointmentResponseModel(null, e.localizedMessage, "FAIL")
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPaymentListData(): LiveData<NewAppointmentResponseModel> = paymentListData

    fun createAppointmentResult(): LiveData<NewAppointmentResponseModel> = getPaymentListData()

    // ---- Consumption and billing ----

    fun getAppliances() {
        // Loads the consumption simulator's appliances with the token and posts them to
        // newOperations.
        GlobalScope.launch {
            try {
                val responseLogin = api.getConsSimulator(
                    "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                        "USER_JWT"
                    )).awaitResponse()
                newOperations.postValue(responseLogin)
            } catch (e: Throwable) {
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

    // Returns the appliance list, not NICs; the NIC list is on getRequestsLive.
    fun getNics(): LiveData<AppliancesModel> {
        return newOperations
    }

    // Posts the previous reading, or a failure model, to hazOpencode.
    fun getExternalData(d: PreviousReadingRequest) {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.getPreviousReading(
                        d
                    )
                )
                hazOpencode.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // The failure model wraps four empty strings in PreviousReadingData, then "1" and
                // the exception text; "FAIL" is not used on this stream.
                hazOpencode.postValue(
                    PreviousReadingResponse(
                        PreviousReadingData(
                            "",
                            "",
                            "",
                            ""
                        ), "1", e.localizedMessage.toString()
                    )
                )
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** Previous meter reading. No token. */
    fun fetchConsumo(d: PreviousReadingRequest) = getExternalData(d)

    // Same object as hazOpencodeLiveDataResult.
    fun getHazardList(): LiveData<PreviousReadingResponse> = hazOpencode

    fun getHistoryData(nic: String) {
        GlobalScope.launch {
            try {
                // Builds the full address by appending nic as the last path segment and sends it
                // with getRawUrl and no token.
                val externalData = awaitResponse(
                    api.getRawUrl(
                        "https://billing.example:8443/service/GetHistoricofact/${nic}"
                    )
                )
                billHistory.postValue(externalData)
            } catch (e: Throwable) {
                // Failure posts an empty list, "1" and the exception text; observers cannot look
                // for "FAIL" here.
                billHistory.postValue(
                    DataHistoryResponse(
                        emptyList(),
                        "1",
                        e.localizedMessage.toString()
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** Bill history. */
    fun fetchHistory(nic: String) = getHistoryData(nic)

    // Same object as hazardsLiveData.
    fun getHazards(): LiveData<DataHistoryResponse> = billHistory

    fun getLastBillData(nic: String) {
        GlobalScope.launch {
            try {
                // Appends nic to a fixed address and sends it with getUrlData and no token.
                val externalData = awaitResponse(
                    api.getUrlData("https://app.example//account_operations/lastInvoice/${nic}")
                )
                _misDataList.postValue(externalData)
            } catch (e: Throwable) {
                // Failure posts a NicBillData whose nineteen fields are all empty, then "1", the
                // exception text and an empty fourth field.
                _misDataList.postValue(
                    NicBillStatusResponse(
                        NicBillData(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                        ), "1", e.localizedMessage.toString(), ""
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** Last bill. */
    fun fetchLastBill(nic: String) = getLastBillData(nic)

    /** NICBillingStatusActivity reads `viewModel.misDataList`. */
    val misDataList: LiveData<NicBillStatusResponse>
        get() = _misDataList

    fun fetchPaymentMethods() {
        GlobalScope.launch {
            try {
                // Sends a fixed address with no token and no parameters, so every call asks for
                // the same list.
                val result =
                    awaitResponse(
                        api.getUrl(
                            "https://mobile.example:8443/MobileService/Mobile.svc/GetMetodosPago"
                        )
                    )
                paymentMethods.postValue(result)

            } catch (e: Throwable) {
                // Failure posts an empty list, "1" and the exception text.
                paymentMethods.postValue(
                    PaymentMethodsResponse(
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

    // Same object as reportsLive: the payment methods, not bills.
    val getLastBillList: LiveData<PaymentMethodsResponse>
        get() = paymentMethods

    /** NICBillingStatusActivity reads `viewModel.reportsLive`. */
    val reportsLive: LiveData<PaymentMethodsResponse>
        get() = paymentMethods

    /**
     * This runs without waiting; SetPagoCoroutine posts the payment page URL, or a failure, to
     * serviceUpdate.
     */
    fun submitData(request: PaymentStatusRequest) {
        GlobalScope.launch {
            // Nothing is posted here; the helper receives the view model and publishes to
            // paymentProcessResult.
            SetPagoCoroutine(request, this@AesViewModel)()
        }
    }

    fun getServiceUpdate(): LiveData<PaymentProcessModel> = paymentProcessResult

    /** NICBillingStatusActivity reads `viewModel.serviceUpdate`. */
    val serviceUpdate: LiveData<PaymentProcessModel>
        // @JvmName avoids the JVM clash between this getter's default name getServiceUpdate and
        // the getServiceUpdate() function.
        @JvmName("serviceUpdateLive") get() = paymentProcessResult

    // ---- Hazard, theft and innovation reports ----

    fun getMyHazardReports() {
        // Loads the user's hazard reports and posts them to hazardReportList.
        GlobalScope.launch {
            try {

                val request = api.getHazardReports("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}")
                val response = request.awaitResponse()
                hazardReportList.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty list, the raw message and "FAIL".
                hazardReportList.postValue(MyHazardReportsModel(listOf(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** The user's hazard reports. */
    fun fetchHazardReports() = getMyHazardReports()

    /** The user's hazard reports, as MyHazardReportsListActivity observes them. */
    fun getInnoFormResult(): LiveData<MyHazardReportsModel> = hazardReportList

    // Same object as getInnoFormResult, consumoLiveData and refLiveData.
    fun getConsumo(): LiveData<MyHazardReportsModel> = hazardReportList

    fun getHazOpencode(id: String) {
        GlobalScope.launch {
            try {
                // Sends the report id with the token; the answer is posted unchanged.
                val externalData =
                    awaitResponse(api.getHazardReport("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT"), id))
                accountInfo.postValue(externalData)
            } catch (e: Throwable) {
                // The failure model has an empty message, so the exception text reaches only
                // logcat and Crashlytics.
                accountInfo.postValue(
                    HazardDetailsResponse(
                        emptyList(),
                        "",
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /** One hazard report. */
    fun fetchHazOpencode(id: String) = getHazOpencode(id)

    // Returns one hazard report's details, the same object as getAccountInfo; the place list is on
    // getUserInfo.
    fun getPlaces(): LiveData<HazardDetailsResponse> {
        return accountInfo
    }

    fun getAccountInfo(): LiveData<HazardDetailsResponse> = accountInfo

    // Creates a hazard report with the token and posts the answer to hazardReportResult.
    fun createHazard(dt: HazardReportRequest) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createHazardReport(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), dt
                    )
                )
                hazardReportResult.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty first field, 0, the raw message and "FAIL".
                hazardReportResult.postValue(
                    HazardReportResponse("", 0, e.localizedMessage, "FAIL")
                )
                // This catch records with Crashlytics but writes nothing to logcat.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getCounters(): LiveData<HazardReportResponse> {
        return hazardReportResult
    }

    fun getMyInnovationForms() {
        GlobalScope.launch {
            try {

                // Lists innovation forms for the stored token.
                val request = api.getInnovationForms("Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}")
                val response = request.awaitResponse()
                innovationForms.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty list, the raw message and "FAIL".
                innovationForms.postValue(InnovationFormsList(listOf(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** The user's innovation forms. */
    fun fetchInnovationForms() = getMyInnovationForms()

    fun getAppointmentListData(): LiveData<InnovationFormsList> = innovationForms

    // Same object as getAppointmentListData and appointmentListLiveData.
    fun getTheftResult(): LiveData<InnovationFormsList> = getAppointmentListData()

    // Creates an innovation form and posts the answer to loadResult.
    fun createInnoForm(dt: CreateInnovationRequestModel) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createInnovationForm(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), dt
                    )
                )
                loadResult.postValue(response)
            } catch (e: Throwable) {
                // Same failure shape as createTheft, but posted to loadResult.
                loadResult.postValue(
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

    fun submitInnovation(dt: CreateInnovationRequestModel) = createInnoForm(dt)

    fun getLoadResult(): LiveData<CreateTheftResponseModel> = loadResult

    // Creates a theft report with the token and posts the answer to theftReportResult.
    fun createTheft(dt: CreateTheftModel) {
        GlobalScope.launch {
            try {
                val response = awaitResponse(
                    api.createTheftReport(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), dt
                    )
                )
                theftReportResult.postValue(response)
            } catch (e: Throwable) {
                theftReportResult.postValue(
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

    // Returns the theft report create answer.
    fun getUserInfo2(): LiveData<CreateTheftResponseModel> {
        return theftReportResult
    }

    fun addImageToTheft(dt: UploadImageRequestModel) {
        GlobalScope.launch {
            try {
                // The token is read when the coroutine runs, then sent with the upload.
                val token =
                    "Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}"
                val response = api.createImage(
                    token,
                    dt
                ).awaitResponse()
                // Each answer reaches the observer on the main thread, which counts them.
                Handler(Looper.getMainLooper()).post { imageUploadResult.value = response }
            } catch (throwable: Throwable) {
                // Logs the Throwable's toString, which includes its class name, before posting the
                // failure.
                Log.e("ERROR_IMAGE", throwable.toString())
                // The failure model is 0, "error", "error", not "FAIL", so observers of this
                // stream check for a different text.
                Handler(Looper.getMainLooper()).post { imageUploadResult.value = UploadImageResponse(0, "error", "error") }
                Log.d("ERROR + IMAGE", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getAccounts(): LiveData<UploadImageResponse> = imageUploadResult

    // Same object as getAccounts.
    fun getUserInfo3(): LiveData<UploadImageResponse> = getAccounts()

    fun getMyTheftReports() {
        GlobalScope.launch {
            try {
                // Lists the user's theft reports with the token.
                val response = api.getTheftReports("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")).awaitResponse()
                theftReportList.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty list, the raw message and "FAIL".
                theftReportList.postValue(TheftReportsModel(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getFeedback(): LiveData<TheftReportsModel> = theftReportList

    fun getTheftOPENCODE(id: String) {
        GlobalScope.launch {
            try {
                // Sends the report id with the token and posts the detail to theftDetails.
                val response =
                    api.getTheftReportDetail(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                            "USER_JWT"
                        ), id
                    )
                        .awaitResponse()
                theftDetails.postValue(response)
            } catch (e: Throwable) {
                theftDetails.postValue(TheftDetailsDBModel(emptyList(), "", "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Alias with different capitalisation; both post to theftDetails.
    fun getTheftOpencode(id: String) = getTheftOPENCODE(id)

    fun getTheftData(): LiveData<TheftDetailsDBModel> {
        return theftDetails
    }

    // ---- New services and power outages ----

    fun getMyNewRequests() {
        // Lists the user's new-service requests with the token and posts them to newRequestsLive.
        GlobalScope.launch {
            try {
                val response = api.getNewServices("Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")).awaitResponse()
                newRequestsLive.postValue(response)
            } catch (e: Throwable) {
                // Failure posts an empty list, the raw message and "FAIL".
                newRequestsLive.postValue(RequestsResponse(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Returns new-service requests, the same object as myNewRequestsResult and
    // newRequestsLiveData.
    fun getNicList(): LiveData<RequestsResponse> = newRequestsLive

    fun requestNewService(m: NewServicesRequest) {
        GlobalScope.launch {
            try {
                // Sends the NewServicesRequest with the token.
                val result =
                    awaitResponse(
                        api.createNewService(
                            "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                                "USER_JWT"
                            ), m
                        )
                    )
                newServiceResult.postValue(result)

            } catch (e: Throwable) {
                // Failures are reported through the operations live data, not the result's own
                errorData.postValue(
                    OperationsResponse(
                        "",
                        0,
                        "",
                        "FAIL",
                        ""
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPowerOutages(): LiveData<NsResponse> = newServiceResult

    fun requestNewServiceDetails(id: String) {
        GlobalScope.launch {
            try {
                // Sends the service id with the token and posts the detail to newServiceDetail on
                // success.
                val result =
                    awaitResponse(
                        api.getNewServiceDetail(
                            "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                                "USER_JWT"
                            ), id
                        )
                    )
                newServiceDetail.postValue(result)

            } catch (e: Throwable) {
                // Failures are reported through the operations live data, not the result's own
                errorData.postValue(
                    OperationsResponse(
                        "",
                        0,
                        "",
                        "FAIL",
                        ""
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getNearbyPlaces(): LiveData<ServiceDetailResponse> = newServiceDetail

    // Sends the UpdateFieldRequest with the token; a success goes to updateResult, a failure to
    // errorData.
    fun requestNewServiceUpdatedDT(data: UpdateFieldRequest) {
        GlobalScope.launch {
            try {
                val token =
                    "Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}"
                val response = api.updateNs(
                    token,
                    data
                ).awaitResponse()
                updateResult.postValue(response)
            } catch (throwable: Throwable) {
                // Same shared failure model as the other new-service calls.
                errorData.postValue(OperationsResponse("", 0, "", "FAIL", ""))
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getUpdateResult(): LiveData<UpdateResponse> = updateResult

    // Wraps the id in DeleteNsRequestModel before sending it.
    fun removeScheduledNs(id: String) {
        GlobalScope.launch {
            try {

                val response = awaitResponse(
                    api.removeNewService(
                        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(

                            "USER_JWT"
                        ), DeleteNsRequestModel(id)
                    )
                )
                // The service answers with the same model it receives
                removedNewService.postValue(response)
            } catch (e: Throwable) {
                // Failure posts a model with an empty id, so an empty id marks failure on this
                // stream.
                removedNewService.postValue(DeleteNsRequestModel(""))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }


    }

    // Wraps nic in FindPoByNicRequest and sends it with the token.
    fun fetchPoByNic(nic: String) {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getPowerOutagesByNic(
                            "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString(
                                "USER_JWT"
                            ), FindPoByNicRequest(nic)
                        )
                    )
                poByNicData.postValue(result)

            } catch (e: Throwable) {
                // Failure posts an empty outage list, the raw message and "FAIL".
                poByNicData.postValue(
                    PowerOutagesModel(
                        emptyList(),
                        e.localizedMessage,
                        "FAIL"
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPoByNicData(): LiveData<PowerOutagesModel> {
        return poByNicData
    }

    /**
     * Its result is read through getPoResultData.
     */
    fun getPowerOutgages() {
        GlobalScope.launch {
            try {
                val token =
                    "Bearer ${AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")}"
                // Lists power outages with the token; this stream is separate from poByNicData.
                val response = api.getPowerOutages(
                    token
                ).awaitResponse()
                poResultData.postValue(response)
            } catch (throwable: Throwable) {
                // Failure posts an empty list, the raw message and "FAIL".
                poResultData.postValue(
                    PowerOutagesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getPoResultData(): LiveData<PowerOutagesModel> {
        return poResultData
    }
}
