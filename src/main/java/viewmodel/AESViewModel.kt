package viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.AppContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AddNicResponse
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.AppliancesModel
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNicsDataModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.MyOperationsModel
import com.mivador.aes.core.api.aes.NewsModel
import com.mivador.aes.core.api.aes.NicBillStatusResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsModel
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.OperationsType5Request
import com.mivador.aes.core.api.aes.OperationsType6Request
import com.mivador.aes.core.api.aes.OperationsType7Request
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.RequestsResponse
import com.mivador.aes.core.api.aes.SettingsResult
import com.mivador.aes.core.api.aes.TheftDetailsDBModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.UploadImageResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.awaitResponse
import util.getPreferenceString

/**
 * Each fetch method sends one request with the stored JWT and posts either the response or a
 * fallback model to a single LiveData, so observers get one value per call.
 */
class AESViewModel : ViewModel() {


    /**
     * The holder's result is cast to ApiService. Any other type throws ClassCastException when
     * this view model is constructed.
     */
    private val api = AppContainer.ApiServiceHolder.getApiService() as ApiService

    private val hazardsState = MutableLiveData<PlacesModel>()
    val getUserInfo: LiveData<PlacesModel>
        get() = hazardsState
    fun fetchDetail(i: String) {
        GlobalScope.launch {

        }
    }
    private val categoriesData = MutableLiveData<DepartmentsModel>()

    private val appointments = MutableLiveData<CitiesResponse>()




    private val appointmentResult = MutableLiveData<CreateTheftResponseModel>()





    private val statusInfo = MutableLiveData<TheftDetailsDBModel>()


    private val accountInfo = MutableLiveData<HazardDetailsResponse>()




    private val accounts = MutableLiveData<UploadImageResponse>()

    private val feedback = MutableLiveData<TheftReportsModel>()

    fun getMyTheftReports() {
        // GlobalScope is not tied to viewModelScope, so this request keeps running after onCleared
        // and can still post its result.
        GlobalScope.launch {
            try {
                // The JWT is read from preferences on every call, so a token saved after this view
                // model was created is still used.
                val response = api.getMyTheftReports("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT")).awaitResponse()
                // postValue is needed because this runs off the main thread. If several values are
                // posted before the main thread runs, observers see only the last one.
                feedback.postValue(response)
            } catch (e: Throwable) {
                // On any Throwable, observers get an empty list marked "FAIL" instead of no value
                // at all, so a waiting screen always gets an answer.
                feedback.postValue(TheftReportsModel(emptyList(), e.localizedMessage, "FAIL"))

                // localizedMessage can be null. toString() turns it into "null", so Log.d always
                // gets a string.
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    private val consumo = MutableLiveData<MyHazardReportsModel>()
    private val appointmentListData = MutableLiveData<InnovationFormsList>()

    private val geoDepartments = MutableLiveData<NewsModel>()
    val getGeoDepartments: LiveData<NewsModel>
        get() =  geoDepartments

    fun getNews() {
        GlobalScope.launch {
            try {
                val response = api.getNews("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT")).awaitResponse()
                geoDepartments.postValue(response)
            } catch (e: Throwable) {
                geoDepartments.postValue(NewsModel(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private val nicsList = MutableLiveData<PowerOutagesModel>()




    private val appointments2 = MutableLiveData<AddNicResponse>()

    private val operationsLive = MutableLiveData<SettingsResult>()
    val getOperationsLive: LiveData<SettingsResult>
        get() = operationsLive


    private val misDataList = MutableLiveData<NicBillStatusResponse>()

    private val lastBill = MutableLiveData<PaymentMethodsResponse>()
    val getLastBillList: LiveData<PaymentMethodsResponse>
        get() = lastBill


    private val innovationForms = MutableLiveData<MyNicsDataModel>()
    val getInnovationForms: LiveData<MyNicsDataModel>
        get() = innovationForms



    private val myNewRequests = MutableLiveData<AesMisDatosResponse>()


    private val myOperations = MutableLiveData<OperationsModel>()

    fun getMyOperationsGET() {
        GlobalScope.launch {
            try {
                val response = api.getMyOperations("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT")).awaitResponse()
                myOperationsGet.postValue(response)
            } catch (e: Throwable) {
                myOperationsGet.postValue(MyOperationsModel(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }





   private val invoices = MutableLiveData<MyNotificationsModel>()
    val getInvoices: LiveData<MyNotificationsModel>
    get() = invoices

    fun getMyNotifications() {
        GlobalScope.launch {
            try {
                val response = api.getMyNotifications("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT")).awaitResponse()
                invoices.postValue(response)
            } catch (e: Throwable) {
                // Unlike the other fallbacks, this one puts "1" and the message text in different
                // positions, following the MyNotificationsModel constructor order.
                invoices.postValue(MyNotificationsModel(emptyList(), "1", e.localizedMessage.toString()))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }



    private val myTheftReports = MutableLiveData<AppointmentsTrxModel>()




    private val newOperations = MutableLiveData<AppliancesModel>()


    private val newRequestsLive = MutableLiveData<RequestsResponse>()

    fun getMyNewRequests() {
        GlobalScope.launch {
            try {
                val response = api.getMyNewRequests("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT")).awaitResponse()
                newRequestsLive.postValue(response)
            } catch (e: Throwable) {
                newRequestsLive.postValue(RequestsResponse(emptyList(), e.localizedMessage, "FAIL"))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }



    private val type7Live = MutableLiveData<OperationsResponse>()




private val errorData = MutableLiveData<OperationResponse4Model>()


private val tariffs = MutableLiveData<OperationResponse4Model>()
val getTariffs: LiveData<OperationResponse4Model>
        get() = tariffs

    fun newOperationsType5(m: OperationsType5Request) {
        GlobalScope.launch {
            try {
                val response = api.newOperationsType5("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT"), m).awaitResponse()
                // Type 5 results are published on tariffs, which getTariffs exposes.
                tariffs.postValue(response)
            } catch (e: Throwable) {
                // Empty strings and 0 fill every field except "FAIL", so that value is the only
                // way to tell this fallback from a real response.
                tariffs.postValue(OperationResponse4Model("", "", 0, "FAIL", ""))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }



    private val type6Live = MutableLiveData<OperationsResponse>()
    val getType6Live: LiveData<OperationsResponse>
        get() = type6Live

    fun newOperationsType6(m: OperationsType6Request) {
        GlobalScope.launch {
            try {
                val response = api.newOperationsType6("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT"), m).awaitResponse()
                type6Live.postValue(response)
            } catch (e: Throwable) {
                // Same fallback shape as newOperationsType7 uses, so both failures look the same
                // to type6Live observers.
                type6Live.postValue(OperationsResponse("", 0, "", "FAIL", ""))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    private val requestResultData = MutableLiveData<OperationsResponse>()
    val getRequestResultData: LiveData<OperationsResponse>
        get() = requestResultData

    fun newOperationsType7(m: OperationsType7Request) {
        GlobalScope.launch {
            try {
                val response = api.newOperationsType7("Bearer " + getPreferenceString(AppContainer.getAppContext(), "USER_JWT"), m).awaitResponse()
                // Success goes to requestResultData, not to type6Live.
                requestResultData.postValue(response)
            } catch (e: Throwable) {
                // failures are reported on type6Live
                type6Live.postValue(OperationsResponse("", 0, "", "FAIL", ""))

                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
