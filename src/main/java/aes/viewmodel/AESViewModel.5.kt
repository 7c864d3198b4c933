package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.AppContainer
import app.ui.awaitResponse
import app.ui.getPreferenceString
import app.ui.setPreference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DataListResponse
import com.mivador.aes.core.api.aes.DeleteNsRequestModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HazardReportResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.MyAppointmentsResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyUserModel
import com.mivador.aes.core.api.aes.NsResponse
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.PaymentDataModel
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.ServiceDetailResponse
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.UpdateFieldRequest
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse
import com.mivador.aes.core.api.aes.UploadImageRequestModel
import com.mivador.aes.core.api.aes.UploadImageResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds one private MutableLiveData per request. The public getters return it as LiveData so views
 * can observe it but not post.
 */
class AESViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates its own ApiService.
     */
    private val api: ApiService = ApiService.Factory.create()

    private val hazardsState = MutableLiveData<PlacesModel>()
    private val categoriesData = MutableLiveData<DepartmentsModel>()
    private val appointments = MutableLiveData<CitiesResponse>()
    private val appointmentResult = MutableLiveData<CreateTheftResponseModel>()
    private val accountInfo = MutableLiveData<HazardDetailsResponse>()
    private val counters = MutableLiveData<HazardReportResponse>()
    private val accounts = MutableLiveData<UploadImageResponse>()
    private val feedback = MutableLiveData<TheftReportsModel>()
    private val consumo = MutableLiveData<MyHazardReportsModel>()
    private val appointmentListData = MutableLiveData<InnovationFormsList>()
    private val loadResult = MutableLiveData<CreateTheftResponseModel>()
    private val nicsList = MutableLiveData<PowerOutagesModel>()
    private val logos = MutableLiveData<MyUserModel>()
    private val myData = MutableLiveData<UpdateMyDataUserResponse>()
    private val hazardReports = MutableLiveData<PaymentProcessModel>()
    private val imageLiveData = MutableLiveData<DataListResponse>()
    private val innoForms = MutableLiveData<MyAppointmentsResponse>()
    private val errorData = MutableLiveData<OperationResponse4Model>()
    private val requestResultData = MutableLiveData<OperationsResponse>()
    private val operationsType2 = MutableLiveData<OperationResponse>()
    private val consultationResult = MutableLiveData<OperationResponse>()
    private val powerOutages = MutableLiveData<NsResponse>()
    private val nearbyPlaces = MutableLiveData<ServiceDetailResponse>()
    private val promotions = MutableLiveData<DeleteNsRequestModel>()

    fun getPlacesByDeptoMuni(id_depto: String, id_muni: String) {
        // GlobalScope is not tied to this ViewModel, so the request keeps running after the
        // ViewModel is cleared. It runs off the main thread, which is why results go through
        // postValue rather than setValue.
        GlobalScope.launch {
            try {
                val response = api.getPlacesByCity(
                    id_depto,
                    id_muni
                ).awaitResponse()
                operationsType2.postValue(response)
            } catch (throwable: Throwable) {
                // A "FAIL" result with an empty list is posted, so observers get a value on
                // failure instead of waiting with no update.
                operationsType2.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                // localizedMessage can be null and Log.d needs a String, so toString turns null
                // into "null".
                Log.d("ERROR", throwable.localizedMessage.toString())
                // The exception is caught here and never reaches the caller, so Crashlytics is the
                // only record of it.
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun requestNewServiceUpdatedDT(data: UpdateFieldRequest) {
        GlobalScope.launch {
            try {
                // The JWT is read from preferences on every call, so a token saved after login
                // applies to the next request without recreating the ViewModel.
                val token =
                    "Bearer ${AppContainer.AppGraphHolder.appContext().getPreferenceString("USER_JWT")}"
                val response = api.updateNs(
                    token,
                    data
                ).awaitResponse()
                promotions.postValue(response)
            } catch (throwable: Throwable) {
                // On failure an empty OperationsResponse marked "FAIL" is posted to errorData
                // rather than to the success LiveData.
                errorData.postValue(OperationsResponse("", 0, "", "FAIL", ""))
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getLoadResult(): LiveData<CreateTheftResponseModel> = loadResult

    fun getPlacesList() {
        GlobalScope.launch {
            try {
                val response = api.getPlaces().awaitResponse()
                operationsType2.postValue(response)
            } catch (throwable: Throwable) {
                operationsType2.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getNearbyPlaces(): LiveData<ServiceDetailResponse> = nearbyPlaces

    fun getPlacesListByMyPosition(lt: String, ln: String) {
        GlobalScope.launch {
            try {
                val response = api.getPlacesByLocation(
                    lt,
                    ln
                ).awaitResponse()
                operationsType2.postValue(response)
            } catch (throwable: Throwable) {
                operationsType2.postValue(
                    PlacesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun getServiceUpdate(): LiveData<PaymentProcessModel> = hazardReports

    fun getPowerOutages(): LiveData<NsResponse> = powerOutages

    /**
     * Its result is read through getPowerOutages.
     */
    fun getPowerOutgages() {
        GlobalScope.launch {
            try {
                val token =
                    "Bearer ${AppContainer.AppGraphHolder.appContext().getPreferenceString("USER_JWT")}"
                val response = api.getPowerOutages(
                    token
                ).awaitResponse()
                powerOutages.postValue(response)
            } catch (throwable: Throwable) {
                consultationResult.postValue(
                    PowerOutagesModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    /**
     * This runs without waiting and posts no LiveData, so callers get no success or failure signal
     * from it.
     */
    fun submitData(d: PaymentDataModel) {
        GlobalScope.launch {
            setPagoCoroutine(d)
        }
    }

    private suspend fun setPagoCoroutine(d: PaymentDataModel) {
        // The three calls must run in this order: the second needs the token from the first, and
        // the third needs that token plus the data from the second. There is no try/catch here, so
        // a failure in any step skips the later ones and nothing is posted.
        val response = api.getNewApiKey1(d.nis_rad).awaitResponse()
        val response2 = api.getNewApiKey2(
            d.nis_rad,
            response.data.token,
            installmentData = d.installmentData
        ).awaitResponse()
        api.getNewApiKey3(d.nis_rad, response.data.token, response2.data).awaitResponse()
    }

    fun getProfileUser() {
        GlobalScope.launch {
            try {
                val token =
                    "Bearer ${AppContainer.AppGraphHolder.appContext().getPreferenceString("USER_JWT")}"
                // A null data list throws at the first !! and an empty one throws at [0]. Both
                // happen before any preference is written, so a bad response leaves the stored
                // profile unchanged and goes to the catch.
                val response = api.getUserProfile(token).awaitResponse()
                val pref = AppContainer.AppGraphHolder.appContext()
                pref.setPreference("USER_PICTURE", response.data!![0].picUrl.toString())
                // The stored name is names, a space, then lastNames, so "Ana" and "Ruiz" give "Ana
                // Ruiz". A null lastNames is appended as the text "null".
                pref.setPreference(
                    "USER_NAME",
                    response.data!![0].names.toString() + " " + response.data!![0].lastNames
                )
                // A null field is stored as the text "null" because toString is called on a
                // nullable value.
                pref.setPreference("USER_EMAIL", response.data!![0].email.toString())
                pref.setPreference("ID", response.data!![0].id.toString())
                pref.setPreference("USER_BDAY", response.data!![0].birthday.toString())
                pref.setPreference("USER_PHONENUMBER", response.data!![0].phoneNumber.toString())

                imageLiveData.postValue(response)
            } catch (throwable: Throwable) {
                imageLiveData.postValue(
                    MyUserModel(emptyList(), throwable.localizedMessage, "FAIL")
                )
                Log.d("ERROR", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun addImageToTheft(dt: UploadImageRequestModel) {
        GlobalScope.launch {
            try {
                val token =
                    "Bearer ${AppContainer.AppGraphHolder.appContext().getPreferenceString("USER_JWT")}"
                val response = api.uploadTheftImage(
                    token,
                    dt
                ).awaitResponse()
                theftImageResult.postValue(response)
            } catch (throwable: Throwable) {
                Log.e("ERROR_IMAGE", throwable.toString())
                theftImageResult.postValue(UploadImageResponse(0, "error", "error"))
                Log.d("ERROR + IMAGE", throwable.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}
