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

/**
 * The one view model of the feature screens (the pieces AESViewModel.kt, AesViewModel.2/.4/.7.kt,
 * AESViewModel.3/.5/.6.kt and viewmodel/AESViewModel.kt, merged).
 *
 * Every request runs in [GlobalScope] (it outlives the screen, as in the pieces) and publishes
 * through postValue. Each stream is a private MutableLiveData handed out read-only. A call
 * publishes one value: the response body, or on any failure a placeholder — envelope models
 * `(empty list, message, "FAIL")`, the .svc models (`ErrorCode`/`ErrorMsg`) `(empty, "1",
 * message)` — and the failure is logged and recorded in Crashlytics. The JWT is read from the
 * preferences on every call ([bearer]).
 *
 * Public names are the ones the screens call; where a piece used another name, the piece's name
 * is given as "was …". [api] and the streams the helper classes [OperationsFromOpenCoroutine]
 * and [SetPagoCoroutine] post to are internal. Open so that viewmodel.ServicesViewModel (the
 * new-service screens' class) can be this view model.
 */
open class AesViewModel(internal val api: ApiService) : ViewModel() {

    // ---- Streams ----
    // Operations (NewOperationActivity); account_operations/create/N, N in comments.
    private val consultation = MutableLiveData<OperationResponse>()                 // 1
    private val newOperationsResult = MutableLiveData<OperationsResponse2>()        // 2
    private val removeNicRes = MutableLiveData<OperationsResponse>()                // 3
    private val rangeOperation1 = MutableLiveData<OperationResponse4Model>()        // 4 (.3 newOperationsResult)
    private val tariffs = MutableLiveData<OperationResponse4Model>()                // 5
    private val type6Live = MutableLiveData<OperationsResponse>()                   // 6
    private val requestResultData = MutableLiveData<OperationsResponse>()           // 7 (+ vm-pkg type7Live)
    private val operationsType2 = MutableLiveData<OperationResponse>()              // 8
    private val operationsType2APConsulta = MutableLiveData<OperationResponse>()    // 9
    private val consultationResult = MutableLiveData<OperationResponse>()           // 10
    internal val myOperations = MutableLiveData<OperationsModel>()                  // GetGestiones/{category}
    private val myOperationsGet = MutableLiveData<GestionListResponse>()            // account_operations/read
    /** New-service failures (+ .3 errorData2). */
    private val errorData = MutableLiveData<OperationsResponse>()

    // Account, NICs, profile, home.
    private val myNics = MutableLiveData<MyNicsDataModel>()        // .3 myData, .kt/vm-pkg innovationForms
    private val logos = MutableLiveData<MyUserModel>()             // user profile
    private val logosResult = MutableLiveData<LogosResponse>()     // app logos (+ .3 logos)
    private val myData = MutableLiveData<UpdateMyDataUserResponse>()
    private val deleteNicResult = MutableLiveData<DeleteNicModel>()
    private val consumoDetail = MutableLiveData<DeleteNicModel>()
    private val addNicResult = MutableLiveData<AddNicResponse>()   // + .7/vm-pkg appointments2
    private val aesMisData = MutableLiveData<AesMisDatosResponse>() // + .kt/.6 aesResult
    private val misDatosResult = MutableLiveData<AesMisDatosResponse>()
    private val optionsResult = MutableLiveData<OptionsResponse>()
    private val nicOptions = MutableLiveData<OptionsResponse>()    // .kt/.7 nicState
    private val geoDepartments = MutableLiveData<NewsModel>()
    private val invoices = MutableLiveData<MyNotificationsModel>() // + .4 myNotifications
    private val settingsData = MutableLiveData<SettingsResult>()   // + .kt settingsResult
    private val operationsLive = MutableLiveData<SettingsResult>() // settings update failures
    private val oneSignalToken = MutableLiveData<UpdateResponse>()

    // Places, departments, cities, appointments.
    private val hazardsState = MutableLiveData<PlacesModel>()      // + .3 hazardsList, .4 placesAppointments, .7 placesForMap
    private val categoriesData = MutableLiveData<DepartmentsModel>() // + .3 categoriesList, .4 departments
    private val appointments = MutableLiveData<CitiesResponse>()   // + .4 cities
    private val innoForms = MutableLiveData<MyAppointmentsResponse>() // + .3 appointmentsList, .7 innoFormResult
    private val myTheftReports = MutableLiveData<AppointmentsTrxModel>()
    private val imageLiveData = MutableLiveData<DataListResponse>()
    private val appointmentsError = MutableLiveData<TimesByDateModel>()
    private val paymentListData = MutableLiveData<NewAppointmentResponseModel>() // + .3 bookingsError, .4 appointmentResult

    // Consumption and billing.
    private val newOperations = MutableLiveData<AppliancesModel>()
    private val hazOpencode = MutableLiveData<PreviousReadingResponse>() // + .kt opencage, .4 previousReading
    private val hazards = MutableLiveData<DataHistoryResponse>()
    private val _misDataList = MutableLiveData<NicBillStatusResponse>() // .kt/.7/vm-pkg misDataList, .kt lastBill
    private val lastBill = MutableLiveData<PaymentMethodsResponse>()     // + .4 paymentMethods
    internal val hazardReports = MutableLiveData<PaymentProcessModel>()

    // Hazard, theft and innovation reports.
    private val consumo = MutableLiveData<MyHazardReportsModel>()  // + .3 hazardReries, oxygenList, .4 myHazardReports, .kt references
    private val accountInfo = MutableLiveData<HazardDetailsResponse>() // + .3/.4 hazardDetails
    private val counters = MutableLiveData<HazardReportResponse>() // + .7 hazardReportResult
    private val appointmentListData = MutableLiveData<InnovationFormsList>() // + .3 data3, appointmentsResponse, .4 innovationForms
    private val loadResult = MutableLiveData<CreateTheftResponseModel>()
    private val appointmentResult = MutableLiveData<CreateTheftResponseModel>() // + .7 theftResult, .4 createTheftResult, .3 appointmentsBooked
    private val accounts = MutableLiveData<UploadImageResponse>()  // + .3 uploadResults, .4 uploadImageResult, .5 theftImageResult
    private val feedback = MutableLiveData<TheftReportsModel>()    // + .3 stolenItemsList, .4 theftReports
    private val statusInfo = MutableLiveData<TheftDetailsDBModel>()

    // New services and power outages.
    private val newRequestsLive = MutableLiveData<RequestsResponse>() // + .7 userRequests, myNewRequests
    private val powerOutages = MutableLiveData<NsResponse>()       // + .4 newServiceResult
    private val nearbyPlaces = MutableLiveData<ServiceDetailResponse>() // + .4 newServiceDetail
    private val updateResult = MutableLiveData<UpdateResponse>()
    private val promotions = MutableLiveData<DeleteNsRequestModel>() // + .7 deleteNsResult
    private val poByNicData = MutableLiveData<PowerOutagesModel>()
    private val poResultData = MutableLiveData<PowerOutagesModel>()

    // Declared by the pieces; nothing posts to them.
    private val nicsList = MutableLiveData<PowerOutagesModel>()    // + .3 errorData
    private val nsOptions = MutableLiveData<OptionsResponse>()
    private val operations = MutableLiveData<OperationsResponse>()
    private val errorData3 = MutableLiveData<OperationResponse4Model>()
    private val reportResult = MutableLiveData<OperationResponse>()
    private val unusedLiveData = MutableLiveData<Any>()

    // ---- Plumbing ----

    /** "Bearer <USER_JWT>", read on every call so a token stored after login applies at once. */
    private fun bearer(): String =
        "Bearer " + AppContainer.graphHolder.getContext().getPreferenceString("USER_JWT")

    /**
     * Runs [call] in GlobalScope and posts its result to [stream]. On any Throwable (network,
     * non-2xx, empty body, token read) posts [fallback]'s value to [stream] when given, runs
     * [onError], logs and records the exception.
     */
    private fun <T> request(
        stream: MutableLiveData<T>,
        fallback: ((Throwable) -> T)?,
        onError: (Throwable) -> Unit = {},
        call: suspend () -> T
    ) {
        GlobalScope.launch {
            try {
                val value = call()
                // Every result reaches the observers (postValue keeps only the last of those that arrive together).
                Handler(Looper.getMainLooper()).post { stream.value = value }
            } catch (e: Throwable) {
                if (fallback != null) stream.postValue(fallback(e))
                onError(e)
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // ---- Operations (NewOperationActivity) ----

    /** Operation types of one category ("1" Atencion, "2" Reclamo, "3" Solicitud, "4" Suministro) → [getOperations]. */
    fun fetchOperationsByCategory(category: String) {
        GlobalScope.launch { OperationsFromOpenCoroutine(category, this@AesViewModel)() }
    }

    /** was .4 getOptionsData */
    fun getOperations(): LiveData<OperationsModel> = myOperations

    /** ZO153, ZO154 (was .kt newOperationsType1). */
    fun registerOperation(m: OperationRecordRequest) =
        request(consultation, { OperationResponse("", 0, e(it), "FAIL") }) {
            api.createAccountOperation1(bearer(), m).awaitResponse()
        }

    fun getOperationResult(): LiveData<OperationResponse> = consultation

    fun getConsultation(): LiveData<OperationResponse> = consultation

    /** ZO214 (was .2 getOperationsType1). */
    fun registerInvoiceOperation(m: OperationRecordRequest) =
        request(newOperationsResult, { OperationsResponse2("", 0, "", "FAIL", "") }) {
            api.createAccountOperation2(bearer(), m).awaitResponse()
        }

    /** was .2 getNewOperations */
    fun getInvoiceOperationResult(): LiveData<OperationsResponse2> = newOperationsResult

    /** ZO011 (was .3 newOperationsType3). */
    fun registerChargeOperation(m: OperationRecordRequest) =
        request(removeNicRes, { OperationsResponse("", 0, "", "FAIL", "") }) {
            api.createAccountOperation3(bearer(), m).awaitResponse()
        }

    /** was .3 getOperationsType3Result */
    fun getChargeOperationResult(): LiveData<OperationsResponse> = removeNicRes

    /** ZO476 (was .3 newOperationsType4; its fallback had "FAIL" in message and "" as status). */
    fun registerRangeOperation1(m: OperationsRangeRequest) =
        request(rangeOperation1, { OperationResponse4Model("", "", 0, e(it), "FAIL") }) {
            api.createAccountOperation4(bearer(), m).awaitResponse()
        }

    /** was .3 getOperationsType4Result */
    fun getRangeOperation1Result(): LiveData<OperationResponse4Model> = rangeOperation1

    /** ZO477 (was vm-pkg newOperationsType5(OperationsType5Request); same fallback fix as op 4). */
    fun registerRangeOperation2(m: OperationsRangeRequest) =
        request(tariffs, { OperationResponse4Model("", "", 0, e(it), "FAIL") }) {
            api.createAccountOperation5(bearer(), m).awaitResponse()
        }

    /** was vm-pkg val getTariffs */
    fun getRangeOperation2Result(): LiveData<OperationResponse4Model> = tariffs

    /** ZO150, ZO443 (was vm-pkg newOperationsType6(OperationsType6Request)). */
    fun registerPowerOperation(m: OperationRecordRequest) =
        request(type6Live, { OperationsResponse("", 0, "", "FAIL", "") }) {
            api.createAccountOperation6(bearer(), m).awaitResponse()
        }

    /** was vm-pkg val getType6Live */
    fun getPowerOperationResult(): LiveData<OperationsResponse> = type6Live

    /** ZO400 (was vm-pkg newOperationsType7(OperationsType7Request); its failure went to type6Live). */
    fun registerDangerReport(m: DangerReportRequest) =
        request(requestResultData, { OperationsResponse("", 0, "", "FAIL", "") }) {
            api.createAccountOperation7(bearer(), m).awaitResponse()
        }

    /** was vm-pkg val getRequestResultData */
    fun getDangerReportResult(): LiveData<OperationsResponse> = requestResultData

    /** ZO501 (was .kt newOperationsType1APConsulta). */
    fun registerPandemicOperation(m: OperationRecordRequest) =
        request(operationsType2, { OperationResponse("", 0, e(it), "FAIL") }) {
            api.createAccountOperation8(bearer(), m).awaitResponse()
        }

    /** was .2 getOperationsType2 */
    fun getPandemicOperationResult(): LiveData<OperationResponse> = operationsType2

    /** ZO474-S (was .2 newOperationsType2APConsulta). */
    fun registerPandemicRequest1(m: OperationRecordRequest) =
        request(operationsType2APConsulta, { OperationResponse("", 0, e(it), "FAIL") }) {
            api.createAccountOperation9(bearer(), m).awaitResponse()
        }

    /** was .2 getOperationsType2APConsulta */
    fun getPandemicRequest1Result(): LiveData<OperationResponse> = operationsType2APConsulta

    /** ZO474-E (was .3 newOperationsType3APConsulta, which posted to op 1's stream). */
    fun registerPandemicRequest2(m: OperationRecordRequest) =
        request(consultationResult, { OperationResponse("", 0, e(it), "FAIL") }) {
            api.createAccountOperation10(bearer(), m).awaitResponse()
        }

    /** was .3 getConsultationResult */
    fun getPandemicRequest2Result(): LiveData<OperationResponse> = consultationResult

    /** ManagementMainActivity's list (vm-pkg; posted to the undeclared myOperationsGet). */
    fun getMyOperationsGET() =
        request(myOperationsGet, { GestionListResponse(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAccountOperations(bearer()).awaitResponse()
        }

    /** The name ManagementMainActivity observes [getMyOperationsGET] by (.7's one is now [getNic]). */
    fun getDeleteNicResult(): LiveData<GestionListResponse> = myOperationsGet

    // ---- Account, NICs, profile, home ----

    /** App logos for the splash (was .3 getLogos). A failure posts nothing. */
    fun fetchLogos() = request(logosResult, null) { api.getAppLogos().awaitResponse() }

    fun getLogosResult(): LiveData<LogosResponse> = logosResult

    /** The user's NICs (was .3 getMyNICS). */
    fun fetchNics() =
        request(myNics, { MyNicsDataModel(listOf(), e(it), "FAIL") }) {
            api.getUserNicSn(bearer()).awaitResponse()
        }

    /** was vm-pkg val getInnovationForms */
    fun getRequestsLive(): LiveData<MyNicsDataModel> = myNics

    /**
     * The user's profile (was .5 getProfileUser); also stores USER_PICTURE, USER_NAME ("names
     * lastNames"), USER_EMAIL, ID, USER_BDAY, USER_PHONENUMBER. A null or empty data list fails
     * before any preference is written.
     */
    fun loadProfile() =
        request(logos, { MyUserModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getUserProfile(bearer()).awaitResponse().also { response ->
                val user = response.data!![0]
                val pref = AppContainer.graphHolder.getContext()
                pref.setPreference("USER_PICTURE", user.picUrl.toString())
                pref.setPreference("USER_NAME", user.names.toString() + " " + user.lastNames)
                pref.setPreference("USER_EMAIL", user.email.toString())
                pref.setPreference("ID", user.id.toString())
                pref.setPreference("USER_BDAY", user.birthday.toString())
                pref.setPreference("USER_PHONENUMBER", user.phoneNumber.toString())
            }
        }

    /** was .7 getLogos */
    fun getRequestNsState(): LiveData<MyUserModel> = logos

    fun updateMyData(d: UpdateUserRequest) =
        request(myData, { UpdateMyDataUserResponse(0, it.localizedMessage, "FAIL") }) {
            api.updateUserProfile(bearer(), d).awaitResponse()
        }

    fun getMyData(): LiveData<UpdateMyDataUserResponse> = myData

    /** was .7 removeNic(DdeleteNicRequestModel) */
    fun deleteNic(id: DeleteNicRequestModel) =
        request(deleteNicResult, { DeleteNicModel(0, "", "FAIL") }) {
            api.removeUserNic(bearer(), id).awaitResponse()
        }

    /** was .7 getDeleteNicResult */
    fun getNic(): LiveData<DeleteNicModel> = deleteNicResult

    fun getConsumoDetail(): LiveData<DeleteNicModel> = consumoDetail

    /** was .6 addNIC, which posted to the AesMisDatos stream. */
    fun addNic(m: AddNicsModel) =
        request(addNicResult, { AddNicResponse(0, it.localizedMessage, "FAIL", "") }) {
            api.addUserNicNew(bearer(), m).awaitResponse()
        }

    /** was .7 getAppointments2 (WelcomeScreen, WithoutNICs). */
    fun getAddNicResult(): LiveData<AddNicResponse> = addNicResult

    /** The name MyAccountActivity observes [addNic] by. */
    fun getTheftList(): LiveData<AddNicResponse> = addNicResult

    /** The user's customer data (.7). */
    fun fetchAesMisDatos() =
        request(aesMisData, { AesMisDatosResponse(emptyList(), e(it), "FAIL") }) {
            api.getUsersData(bearer()).awaitResponse()
        }

    /** (.4) */
    fun postAesData(t: CustomerUpdate) =
        request(misDatosResult, { AesMisDatosResponse(emptyList(), e(it), "FAIL") }) {
            api.updateUsersData(bearer(), t).awaitResponse()
        }

    fun getPostResultData(): LiveData<AesMisDatosResponse> = misDatosResult

    /** Home cards (.4). A failure posts nothing. */
    fun fetchOptions() = request(optionsResult, null) { api.getAppOptions().awaitResponse() }

    fun getOptionsResultData(): LiveData<OptionsResponse> = optionsResult

    /** (vm-pkg) */
    fun getNews() =
        request(geoDepartments, { NewsModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getNews(bearer()).awaitResponse()
        }

    /** was vm-pkg val getGeoDepartments */
    fun getNewsLive(): LiveData<NewsModel> = geoDepartments

    /** (vm-pkg; called api.getMyNotifications) */
    fun getMyNotifications() =
        request(invoices, { MyNotificationsModel(emptyList(), e(it), "FAIL") }) {
            api.getNotifHistory(bearer()).awaitResponse()
        }

    /** was vm-pkg val getInvoices */
    fun getInvoices(): LiveData<MyNotificationsModel> = invoices

    /** (.4) */
    fun loadSettings() =
        request(settingsData, { SettingsResult(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getUserSettings(bearer()).awaitResponse()
        }

    fun getSettingsResult(): LiveData<SettingsResult> = settingsData

    /** Only a failure is published, on [getOperationsLive] (.6 posted it to the notifications stream). */
    fun updateSetting(i: String, prefVal: Boolean) {
        GlobalScope.launch {
            try {
                api.updateUserSettings(bearer(), UpdatePrefRequest(i, prefVal)).awaitResponse()
            } catch (e: Throwable) {
                operationsLive.postValue(SettingsResult(emptyList(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** was vm-pkg val getOperationsLive */
    fun getOperationsLive(): LiveData<SettingsResult> = operationsLive

    /**
     * OneSignal push token (was .6 updateOnesignalToken, launched with launchApiRequest(this)).
     * Nothing is published; a failure is only logged.
     */
    fun saveOneSignalUserId(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                api.updatePushToken(bearer(), UpdateTokenModel(token)).awaitResponse()
            } catch (e: Throwable) {
                Log.i("aes", "error: ${e.message}")
            }
        }
    }

    // ---- Places, departments, cities, appointments ----

    /** Agencies, AppointmentsMain (was vm-pkg val getUserInfo). */
    fun getUserInfo(): LiveData<PlacesModel> = hazardsState

    /** The same stream as a property, for AppointmentDetailActivity (`viewModel.userInfo`). */
    val userInfo: LiveData<PlacesModel>
        @JvmName("userInfoLive") get() = hazardsState

    /** was .6 getSinglePlaceByID */
    fun getSinglePlaceById(id: String) =
        request(hazardsState, { PlacesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPlaceById(id).awaitResponse()
        }

    /** was .5 getPlacesList (posted to op 8's stream) */
    fun loadPlaces() =
        request(hazardsState, { PlacesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPlaces().awaitResponse()
        }

    /** was .5 getPlacesListByMyPosition (posted to op 8's stream) */
    fun loadPlacesByPosition(lt: String, ln: String) =
        request(hazardsState, { PlacesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPlacesByLocation(lt, ln).awaitResponse()
        }

    /** was .5 getPlacesByDeptoMuni (posted to op 8's stream) */
    fun loadPlacesByDeptoMuni(id_depto: String, id_muni: String) =
        request(hazardsState, { PlacesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPlacesByCity(id_depto, id_muni).awaitResponse()
        }

    /** Places that take appointments (.4; posted to its own placesAppointments). */
    fun fetchPlacesAppointments() =
        request(hazardsState, { PlacesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAppointments().awaitResponse()
        }

    /** was .2 getMyDepartmentsList */
    fun fetchGeoDepartments() =
        request(categoriesData, { DepartmentsModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getDepartments().awaitResponse()
        }

    /** was .7 getCategoriesData */
    fun getNicState(): LiveData<DepartmentsModel> = categoriesData

    /** The same stream as a property, for NewServiceForm1Activity (`viewModel.nicState`). */
    val nicState: LiveData<DepartmentsModel>
        @JvmName("nicStateLive") get() = categoriesData

    /** (.kt) Sent without a token. */
    fun getCitiesByDepartment(id: String) =
        request(appointments, { CitiesResponse(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getCities(id).awaitResponse()
        }

    /** was .7 getAppointments (its getAppointments2 was the add-NIC stream). */
    fun getAppointments2(): LiveData<CitiesResponse> = appointments

    /** The user's appointments (was .3 getMyAppointments; its failure went to bookingsError). */
    fun fetchAppointments() =
        request(innoForms, { MyAppointmentsResponse(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAppointmentsList(bearer()).awaitResponse()
        }

    /** was .kt val innoFormsLiveData */
    fun getInnoForms(): LiveData<MyAppointmentsResponse> = innoForms

    /** (.6) */
    fun getTrxAppointments() =
        request(myTheftReports, { AppointmentsTrxModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAppointmentTransactions().awaitResponse()
        }

    /** The name NewAppointmentActivity calls [getTrxAppointments] by. */
    fun fetchTrxList() = getTrxAppointments()

    fun getTrxList(): LiveData<AppointmentsTrxModel> = myTheftReports

    /** The same stream as a property, for AppointmentDetailActivity (`viewModel.trxList`). */
    val trxList: LiveData<AppointmentsTrxModel>
        @JvmName("trxListLive") get() = myTheftReports

    /** Days with free slots at a place (was .2 getAppointmentsXPlace, which posted to accountInfo). */
    fun fetchDatesAppointments(d: String) =
        request(imageLiveData, { DataListResponse(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAppointmentsByPlace(d).awaitResponse()
        }

    fun getSettingsData(): LiveData<DataListResponse> = imageLiveData

    /** (.6) */
    fun getTimesAppointments(d: String, dy: String, my: String, yr: String) =
        request(appointmentsError, { TimesByDateModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getAppointmentsByDate(d, dy, my, yr).awaitResponse()
        }

    fun getAppointments(): LiveData<TimesByDateModel> = appointmentsError

    fun getAppointmentsError(): LiveData<TimesByDateModel> = appointmentsError

    /** (.7) The failure value has a null appointment id, which the screen shows as an error (.7 had "0"). */
    fun createAppointment(d: AppointmentRequest) =
        request(paymentListData, { NewAppointmentResponseModel(null, it.localizedMessage, "FAIL") }) {
            api.createAppointment(bearer(), d).awaitResponse()
        }

    /** was .7 getPaymentListData */
    fun createAppointmentResult(): LiveData<NewAppointmentResponseModel> = paymentListData

    // ---- Consumption and billing ----

    /** (.kt) */
    fun getAppliances() =
        request(newOperations, { AppliancesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getConsSimulator(bearer()).awaitResponse()
        }

    fun getNics(): LiveData<AppliancesModel> = newOperations

    /** Previous meter reading (was .2 getExternalData). No token. */
    fun fetchConsumo(d: PreviousReadingRequest) =
        request(hazOpencode, { PreviousReadingResponse(PreviousReadingData("", "", "", ""), "1", e(it)) }) {
            api.getPreviousReading(d).awaitResponse()
        }

    /** was .kt val hazOpencodeLiveDataResult */
    fun getHazardList(): LiveData<PreviousReadingResponse> = hazOpencode

    /** Bill history (was .2 getHistoryData). No token. */
    fun fetchHistory(nic: String) =
        request(hazards, { DataHistoryResponse(emptyList(), "1", e(it)) }) {
            api.getRawUrl("https://billing.example:8443/service/GetHistoricofact/${nic}").awaitResponse()
        }

    /** was .kt val hazardsLiveData */
    fun getHazards(): LiveData<DataHistoryResponse> = hazards

    /** Last bill (was .2 getLastBillData, which posted to the payment-methods stream). No token. */
    fun fetchLastBill(nic: String) =
        request(_misDataList, {
            NicBillStatusResponse(
                NicBillData("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""),
                "1", e(it), ""
            )
        }) {
            api.getUrlData("https://app.example//account_operations/lastInvoice/${nic}").awaitResponse()
        }

    /** was .7 getMisDataList (NICBillingStatusActivity reads `viewModel.misDataList`) */
    val misDataList: LiveData<NicBillStatusResponse>
        get() = _misDataList

    /** (.4; posted to the undeclared paymentMethods). No token. */
    fun fetchPaymentMethods() =
        request(lastBill, { PaymentMethodsResponse(emptyList(), "1", e(it)) }) {
            api.getUrl("https://mobile.example:8443/MobileService/Mobile.svc/GetMetodosPago").awaitResponse()
        }

    /** was vm-pkg val getLastBillList (NICBillingStatusActivity reads `viewModel.reportsLive`) */
    val reportsLive: LiveData<PaymentMethodsResponse>
        get() = lastBill

    /**
     * Payment page URL for a bill, through [SetPagoCoroutine] → [serviceUpdate]. Replaces .5's
     * submitData(PaymentDataModel), whose three calls (getNewApiKey1/2/3) have no endpoint.
     */
    fun submitData(request: PaymentStatusRequest) {
        GlobalScope.launch { SetPagoCoroutine(request, this@AesViewModel)() }
    }

    /** was .5 getServiceUpdate (NICBillingStatusActivity reads `viewModel.serviceUpdate`) */
    val serviceUpdate: LiveData<PaymentProcessModel>
        get() = hazardReports

    // ---- Hazard, theft and innovation reports ----

    /** The user's hazard reports (was .3 getMyHazardReports). */
    fun fetchHazardReports() =
        request(consumo, { MyHazardReportsModel(listOf(), it.localizedMessage, "FAIL") }) {
            api.getHazardReports(bearer()).awaitResponse()
        }

    /** MyHazardReportsListActivity (.7's getInnoFormResult returned the appointments stream). */
    fun getInnoFormResult(): LiveData<MyHazardReportsModel> = consumo

    fun getConsumo(): LiveData<MyHazardReportsModel> = consumo

    /** One hazard report (was .2 getHazOpencode). */
    fun fetchHazOpencode(id: String) =
        request(accountInfo, { HazardDetailsResponse(emptyList(), "", "FAIL") }) {
            api.getHazardReport(bearer(), id).awaitResponse()
        }

    fun getPlaces(): LiveData<HazardDetailsResponse> = accountInfo

    fun getAccountInfo(): LiveData<HazardDetailsResponse> = accountInfo

    /** (.7; called api.createHazard, posted to the undeclared hazardReportResult) */
    fun createHazard(dt: HazardReportRequest) =
        request(counters, { HazardReportResponse("", 0, it.localizedMessage, "FAIL") }) {
            api.createHazardReport(bearer(), dt).awaitResponse()
        }

    fun getCounters(): LiveData<HazardReportResponse> = counters

    /** The user's innovation forms (was .3 getMyInnovationForms). */
    fun fetchInnovationForms() =
        request(appointmentListData, { InnovationFormsList(listOf(), it.localizedMessage, "FAIL") }) {
            api.getInnovationForms(bearer()).awaitResponse()
        }

    /** was .7 getAppointmentListData */
    fun getTheftResult(): LiveData<InnovationFormsList> = appointmentListData

    /** was .7 createInnoForm */
    fun submitInnovation(dt: CreateInnovationRequestModel) =
        request(loadResult, { CreateTheftResponseModel("", 0, e(it), "FAIL") }) {
            api.createInnovationForm(bearer(), dt).awaitResponse()
        }

    fun getLoadResult(): LiveData<CreateTheftResponseModel> = loadResult

    /** (.7; posted to theftResult) */
    fun createTheft(dt: CreateTheftModel) =
        request(appointmentResult, { CreateTheftResponseModel("", 0, e(it), "FAIL") }) {
            api.createTheftReport(bearer(), dt).awaitResponse()
        }

    fun getUserInfo2(): LiveData<CreateTheftResponseModel> = appointmentResult

    /** (.5; called api.uploadTheftImage) */
    fun addImageToTheft(dt: UploadImageRequestModel) =
        request(accounts, { UploadImageResponse(0, it.localizedMessage, "FAIL") }) {
            api.createImage(bearer(), dt).awaitResponse()
        }

    /** was .7 getAccounts */
    fun getUserInfo3(): LiveData<UploadImageResponse> = accounts

    /** (vm-pkg; called api.getMyTheftReports) */
    fun getMyTheftReports() =
        request(feedback, { TheftReportsModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getTheftReports(bearer()).awaitResponse()
        }

    fun getFeedback(): LiveData<TheftReportsModel> = feedback

    /** was .6 getTheftOPENCODE */
    fun getTheftOpencode(id: String) =
        request(statusInfo, { TheftDetailsDBModel(emptyList(), "", "FAIL") }) {
            api.getTheftReportDetail(bearer(), id).awaitResponse()
        }

    fun getTheftData(): LiveData<TheftDetailsDBModel> = statusInfo

    // ---- New services and power outages ----

    /** (vm-pkg; called api.getMyNewRequests) */
    fun getMyNewRequests() =
        request(newRequestsLive, { RequestsResponse(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getNewServices(bearer()).awaitResponse()
        }

    /** was .kt val newRequestsLiveData */
    fun getNicList(): LiveData<RequestsResponse> = newRequestsLive

    /**
     * (.4; posted to the undeclared newServiceResult.) Every value on [getPowerOutages] reads as
     * success on the form, so a failure goes to [errorLiveData] only.
     */
    fun requestNewService(m: NewServicesRequest) =
        request(powerOutages, null, { errorData.postValue(OperationsResponse("", 0, "", "FAIL", "")) }) {
            api.createNewService(bearer(), m).awaitResponse()
        }

    fun getPowerOutages(): LiveData<NsResponse> = powerOutages

    /** (.4; posted to its own newServiceDetail) */
    fun requestNewServiceDetails(id: String) =
        request(nearbyPlaces, null, { errorData.postValue(OperationsResponse("", 0, "", "FAIL", "")) }) {
            api.getNewServiceDetail(bearer(), id).awaitResponse()
        }

    fun getNearbyPlaces(): LiveData<ServiceDetailResponse> = nearbyPlaces

    /** (.5; posted to the DeleteNsRequestModel stream) */
    fun requestNewServiceUpdatedDT(data: UpdateFieldRequest) =
        request(updateResult, null, { errorData.postValue(OperationsResponse("", 0, "", "FAIL", "")) }) {
            api.updateNs(bearer(), data).awaitResponse()
        }

    fun getUpdateResult(): LiveData<UpdateResponse> = updateResult

    /** (.7; called api.deleteScheduledNs, posted to the undeclared deleteNsResult) The service echoes the request. */
    fun removeScheduledNs(id: String) =
        request(promotions, { DeleteNsRequestModel("") }) {
            api.removeNewService(bearer(), DeleteNsRequestModel(id)).awaitResponse()
        }

    /** (.4) */
    fun fetchPoByNic(nic: String) =
        request(poByNicData, { PowerOutagesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPowerOutagesByNic(bearer(), FindPoByNicRequest(nic)).awaitResponse()
        }

    fun getPoByNicData(): LiveData<PowerOutagesModel> = poByNicData

    /** (.5; posted to the new-service stream, its failure to op 10's) */
    fun getPowerOutgages() =
        request(poResultData, { PowerOutagesModel(emptyList(), it.localizedMessage, "FAIL") }) {
            api.getPowerOutages(bearer()).awaitResponse()
        }

    fun getPoResultData(): LiveData<PowerOutagesModel> = poResultData

    /** (vm-pkg) Does nothing. */
    fun fetchDetail(i: String) {
        GlobalScope.launch {
        }
    }

    // ---- Read-only views of the .kt piece that no screen reads ----
    val errorLiveData: LiveData<OperationsResponse> get() = errorData
    val tariffsLiveData: LiveData<OperationResponse4Model> get() = tariffs
    val oneSignalTokenLiveData: LiveData<UpdateResponse> get() = oneSignalToken
    val promotionsLiveData: LiveData<DeleteNsRequestModel> get() = promotions
    val myDataLiveData: LiveData<UpdateMyDataUserResponse> get() = myData
    val logosLiveData: LiveData<MyUserModel> get() = logos
    val logosLiveResult: LiveData<LogosResponse> get() = logosResult
    val nicStateResult: LiveData<OptionsResponse> get() = nicOptions
    val loadResultLiveResult: LiveData<CreateTheftResponseModel> get() = loadResult
    val consumoLiveData: LiveData<MyHazardReportsModel> get() = consumo
    val consumoDetailLiveData: LiveData<DeleteNicModel> get() = consumoDetail
    val innovationFormsLiveData: LiveData<MyNicsDataModel> get() = myNics
    val misDatosLiveData: LiveData<NicBillStatusResponse> get() = _misDataList
    val appointmentListLiveData: LiveData<InnovationFormsList> get() = appointmentListData
    val aesMisDatosResult: LiveData<AesMisDatosResponse> get() = aesMisData
    /** AESMisDatosActivity observes [fetchAesMisDatos] through this (getOperationsLiveData()). */
    val operationsLiveData: LiveData<AesMisDatosResponse> get() = aesMisData
    val paymentLiveData: LiveData<NewAppointmentResponseModel> get() = paymentListData
    val myNewRequestsResult: LiveData<RequestsResponse> get() = newRequestsLive
    val myTheftReportsResult: LiveData<AppointmentsTrxModel> get() = myTheftReports
    val newOperationsResultLiveData: LiveData<AppliancesModel> get() = newOperations
    val deleteNicResultLiveData: LiveData<DeleteNicModel> get() = deleteNicResult
    val lastBillsLiveData: LiveData<NicBillStatusResponse> get() = _misDataList
    val hazardReportsLiveData: LiveData<PaymentProcessModel> get() = hazardReports
    val refLiveData: LiveData<MyHazardReportsModel> get() = consumo
    val consultationLiveData: LiveData<OperationResponse> get() = consultation
    val operationsLastResultLiveData: LiveData<OperationsResponse2> get() = newOperationsResult
    val operationsResultLiveDataForConsultation: LiveData<OperationResponse> get() = consultationResult
    val powerOutageLiveDataResult: LiveData<NsResponse> get() = powerOutages
    val ubicacionLiveDataResult: LiveData<ServiceDetailResponse> get() = nearbyPlaces

    /** The exception text, "null" when there is none (the pieces' `localizedMessage.toString()`). */
    private fun e(t: Throwable): String = t.localizedMessage.toString()
}
