package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import api.RestApi
import app.AppContainer
import app.ui.awaitResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AddNicResponse
import com.mivador.aes.core.api.aes.AddNicsModel
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.AppliancesModel
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DataListResponse
import com.mivador.aes.core.api.aes.DeleteNicResponse
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HazardReportResponse
import com.mivador.aes.core.api.aes.HazardsModel
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.SettingsResult
import com.mivador.aes.core.api.aes.TheftDetailsDBModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.TimesByDateModel
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse
import com.mivador.aes.core.api.aes.UpdatePrefRequest
import com.mivador.aes.core.api.aes.UpdateResponse
import com.mivador.aes.core.api.aes.UpdateTokenModel
import com.mivador.aes.core.api.aes.UpdateUserRequest
import com.mivador.aes.core.api.aes.UploadImageResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// View model that holds the live data for the app's screens and
// loads or updates the remote data for places, theft reports, appointments,
// settings and the user's profile.
class AESViewModel : ViewModel() {

    /**
     * Each view model instance calls RestApi.create() once and uses that client for all its
     * requests.
     */
    private val api: ApiService = RestApi.create()

    /*
    Places
     */
    private val hazardsState = MutableLiveData<PlacesModel>()

    /*
    Plazas y Departamentos
     */
    private val categoriesData = MutableLiveData<DepartmentsModel>()

    private val appointments = MutableLiveData<CitiesResponse>()

    private val appointmentResult = MutableLiveData<CreateTheftResponseModel>()

    private val statusInfo = MutableLiveData<TheftDetailsDBModel>()

    private val accountInfo = MutableLiveData<HazardDetailsResponse>()

    private val counters = MutableLiveData<HazardReportResponse>()

    private val accounts = MutableLiveData<UploadImageResponse>()

    private val feedback = MutableLiveData<TheftReportsModel>()

    /*
    Mis denuncias
    */
    private val consumo = MutableLiveData<MyHazardReportsModel>()

    /*
    Mis Formularios Innovacion
     */
    private val appointmentListData = MutableLiveData<InnovationFormsList>()

    private val loadResult = MutableLiveData<CreateTheftResponseModel>()

    /*
    Mis interrupciones
    */
    private val nicsList = MutableLiveData<PowerOutagesModel>()

    /*
    Mis Datos
    */
    private val myData = MutableLiveData<UpdateMyDataUserResponse>()

    private val hazards = MutableLiveData<HazardsModel>()

    private val lastBill = MutableLiveData<PaymentMethodsResponse>()

    /*
    Mis Datos
    */
    private val aesResult = MutableLiveData<AesMisDatosResponse>()

    /*
    Settings
    */
    private val invoices = MutableLiveData<MyNotificationsModel>()

    private val myTheftReports = MutableLiveData<AppointmentsTrxModel>()

    private val imageLiveData = MutableLiveData<DataListResponse>()

    private val appointmentsError = MutableLiveData<TimesByDateModel>()

    private val newOperations = MutableLiveData<AppliancesModel>()

    /*
    delete nic
   */
    private val deleteNicResult = MutableLiveData<DeleteNicResponse>()

    private val operationsType2 = MutableLiveData<OperationResponse>()

    private val updateResult = MutableLiveData<UpdateResponse>()

    /**
     *
     * These methods have all the code necessary to get the info from API and serve it as LiveData
     * **/

    fun getSinglePlaceByID(id: String) {
        // GlobalScope runs this on Dispatchers.Default, off the main thread, and the job is not
        // cancelled when this view model is cleared, so a request can finish after its screen is
        // gone.
        GlobalScope.launch {
            // Throwable is caught, so network, parsing and any other failure, even an Error, ends
            // in the FAIL branch below.
            try {
                val response = api.getPlaceById(id).awaitResponse()
                hazardsState.l(response)
            } catch (e: Throwable) {
                // On failure, observers get a placeholder with an empty list, the error text and
                // the status "FAIL" in place of a server reply.
                hazardsState.l(
                    PlacesModel(
                        emptyList(),
                        e.localizedMessage, "FAIL"
                    )
                )
                // localizedMessage may be null; toString() turns that into the text "null", so the
                // log call still gets a string.
                Log.d("ERROR", e.localizedMessage.toString())
                // Every failure is also recorded as a non-fatal report in Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Filled by getTheftOPENCODE, with a "FAIL" placeholder when that request fails.
     */
    fun getTheftData(): LiveData<TheftDetailsDBModel> {
        return statusInfo
    }


    fun addNIC(m: AddNicsModel) {
        GlobalScope.launch {
            try {
                // The JWT is read from the "USER_JWT" preference on every call, so a token saved
                // after this view model was made is still used.
                val response = api.addUserNicNew(
                    "Bearer " + app.ui.getPreferenceString(
                        AppContainer.getAppContext(),
                        "USER_JWT"
                    ), m
                ).awaitResponse()
                aesResult.l(response)
            } catch (e: Throwable) {
                aesResult.l(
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


    fun getTheftOPENCODE(id: String) {
        GlobalScope.launch {
            try {
                val response =
                    api.getTheftReportDetail(
                        "Bearer " + app.ui.getPreferenceString(
                            AppContainer.getAppContext(),
                            "USER_JWT"
                        ), id
                    )
                        .awaitResponse()
                statusInfo.l(response)
            } catch (e: Throwable) {
                // Unlike the other failure paths, this placeholder carries an empty message rather
                // than the exception text.
                statusInfo.l(TheftDetailsDBModel(emptyList(), "", "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getUserInfo2(): LiveData<CreateTheftResponseModel> {
        return appointmentResult
    }


    fun getNics(): LiveData<AppliancesModel> {
        return newOperations
    }


    fun getTimesAppointments(
        d: String,
        dy: String,
        my: String,
        yr: String
    ) {
        GlobalScope.launch {
            try {
                // The four date parts are passed through unchanged and in this order.
                val response = api.getAppointmentsByDate(
                    d,
                    dy,
                    my,
                    yr
                ).awaitResponse()
                appointmentsError.l(response)
            } catch (e: Throwable) {
                appointmentsError.l(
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


    fun updateMyData(d: UpdateUserRequest) {
        GlobalScope.launch {
            try {
                val response = api.updateUserProfile(
                    "Bearer " + app.ui.getPreferenceString(
                        AppContainer.getAppContext(),
                        "USER_JWT"
                    ), d
                ).awaitResponse()
                myData.l(response)
            } catch (e: Throwable) {
                myData.l(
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

    fun getSettingsData(): LiveData<DataListResponse> {
        return imageLiveData
    }


    fun getTrxAppointments() {
        GlobalScope.launch {
            try {
                val response =
                    api.getAppointmentTransactions().awaitResponse()
                myTheftReports.l(response)
            } catch (e: Throwable) {
                myTheftReports.l(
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

    /**
     * Filled by updateMyData: the server reply, or a placeholder with 0, the error text and
     * "FAIL".
     */
    fun getMyData(): LiveData<UpdateMyDataUserResponse> {
        return myData
    }

    /**
     * Despite its name, appointmentsError holds every result of getTimesAppointments, successful
     * or not.
     */
    fun getAppointments(): LiveData<TimesByDateModel> {
        return appointmentsError
    }

    fun getPlaces(): LiveData<HazardDetailsResponse> {
        return accountInfo
    }


    fun updateOnesignalToken(token: String) {
        // This request goes through launchApiRequest with this view model, not through GlobalScope
        // like the others.
        app.ui.launchApiRequest(this) {
            try {
                val response = api.updatePushToken(
                    "Bearer " + app.ui.getPreferenceString(AppContainer.getAppContext(), "USER_JWT"),
                    UpdateTokenModel(token)
                ).awaitResponse()
            } catch (e: Throwable) {
                // Failures here are only logged: no Crashlytics report and no live data update.
                app.ui.logInfo(AppContainer.getAppContext(), "error: ${e.message}")
            }
        }
    }

    /**
     * Filled by getTrxAppointments, with a "FAIL" placeholder when that request fails.
     */
    fun getTrxList(): LiveData<AppointmentsTrxModel> {
        return myTheftReports
    }

    fun getCounters(): LiveData<HazardReportResponse> {
        return counters
    }


    fun updateSetting(i: String, prefVal: Boolean) {
        GlobalScope.launch {
            try {
                // The reply to a successful update is not read; only a failure reaches observers,
                // through invoices.
                api.updateUserSettings(
                    "Bearer " + app.ui.getPreferenceString(
                        AppContainer.getAppContext(),
                        "USER_JWT"
                    ), UpdatePrefRequest(i, prefVal)
                ).awaitResponse()
            } catch (e: Throwable) {
                invoices.l(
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
}
