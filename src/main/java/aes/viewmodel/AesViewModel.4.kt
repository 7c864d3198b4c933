package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.AppContainer
import app.ui.awaitResponse
import app.ui.getPreferenceString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.AesMisDatosResponse
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.CustomerUpdate
import com.mivador.aes.core.api.aes.DeleteNicModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.FindPoByNicRequest
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.LogosResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNicsDataModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.MyRequestsModel
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.NewServicesRequest
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationsModel
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.OptionsResponse
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.PreviousReadingResponse
import com.mivador.aes.core.api.aes.ServiceDetailResponse
import com.mivador.aes.core.api.aes.SettingsResult
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.UpdateResponse
import com.mivador.aes.core.api.aes.UploadImageResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// View model that runs the AES API calls and exposes their results as live data.
class AesViewModel(private val api: ApiService) : ViewModel() {
    /**
     * Each backing field is written from the coroutines below and handed out as read-only LiveData
     * by its getter.
     */
    private val placesAppointments = MutableLiveData<PlacesModel>()
    private val myNics = MutableLiveData<MyNicsDataModel>()
    private val myNotifications = MutableLiveData<MyNotificationsModel>()
    private val myHazardReports = MutableLiveData<MyHazardReportsModel>()
    private val hazardDetails = MutableLiveData<HazardDetailsResponse>()
    private val theftReports = MutableLiveData<TheftReportsModel>()
    private val createTheftResult = MutableLiveData<CreateTheftResponseModel>()
    private val departments = MutableLiveData<DepartmentsModel>()
    private val cities = MutableLiveData<CitiesResponse>()
    private val poByNicData = MutableLiveData<PowerOutagesModel>()
    private val poResultData = MutableLiveData<PowerOutagesModel>()
    private val settingsData = MutableLiveData<SettingsResult>()
    private val innovationForms = MutableLiveData<InnovationFormsList>()
    private val deleteNicResult = MutableLiveData<DeleteNicModel>()
    private val appointmentResult = MutableLiveData<NewAppointmentResponseModel>()
    private val misDatosResult = MutableLiveData<AesMisDatosResponse>()
    private val myOperations = MutableLiveData<OperationsModel>()
    private val previousReading = MutableLiveData<PreviousReadingResponse>()
    private val uploadImageResult = MutableLiveData<UploadImageResponse>()
    private val updateResult = MutableLiveData<UpdateResponse>()
    private val errorData = MutableLiveData<OperationsResponse>()
    private val operationsType2 = MutableLiveData<OperationResponse>()
    private val operationsType2APConsulta = MutableLiveData<OperationResponse>()
    private val consultationResult = MutableLiveData<OperationResponse>()
    private val newServiceDetail = MutableLiveData<ServiceDetailResponse>()
    private val logosResult = MutableLiveData<LogosResponse>()
    private val myNewRequests = MutableLiveData<MyRequestsModel>()
    private val optionsResult = MutableLiveData<OptionsResponse>()

    fun postAesData(t: CustomerUpdate) {
        // GlobalScope is not tied to this view model, so the request keeps running after the view
        // model is cleared and still posts its result.
        GlobalScope.launch {
            try {
                // The token is read from preferences under "USER_JWT" on every call. A token saved
                // after this view model was built is still sent, as "Bearer " followed by the
                // token.
                val result =
                    awaitResponse(
                        api.updateUsersData(
                            "Bearer " + getPreferenceString(
                                AppContainer.AppGraphHolder.context,
                                "USER_JWT"
                            ), t
                        )
                    )
                // postValue is used instead of setValue because GlobalScope.launch runs this on a
                // background thread. If several values are posted before the main thread runs,
                // observers receive only the last one.
                misDatosResult.postValue(result)

            } catch (e: Throwable) {
                // Every failure still gives observers a value: an empty list, code "1" and the
                // exception text. The catch takes any Throwable, including coroutine cancellation.
                // A Throwable with no message produces the text "null", because toString on a null
                // message returns that string.
                misDatosResult.postValue(
                    AesMisDatosResponse(
                        emptyList(),
                        "1",
                        e.localizedMessage.toString()
                    )
                )
                Log.d("ERROR", e.localizedMessage.toString())
                // The exception is recorded as a non-fatal report, and the app keeps running.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPostResultData(): LiveData<AesMisDatosResponse> {
        return misDatosResult
    }

    fun getOptionsData(): LiveData<OperationsModel> {
        return myOperations
    }

    /**
     * Unlike the other calls, a failure here posts nothing. Observers of the options keep their
     * previous value, or have none.
     */
    fun fetchOptions() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(api.getAppOptions())
                optionsResult.postValue(result)

            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getPoByNicData(): LiveData<PowerOutagesModel> {
        return poByNicData
    }

    fun getOptionsResultData(): LiveData<OptionsResponse> {
        return optionsResult
    }

    fun getPoResultData(): LiveData<PowerOutagesModel> {
        return poResultData
    }

    /**
     * The nic is sent wrapped in FindPoByNicRequest together with the stored token.
     */
    fun fetchPoByNic(nic: String) {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getPowerOutagesByNic(
                            "Bearer " + getPreferenceString(
                                AppContainer.AppGraphHolder.context,
                                "USER_JWT"
                            ), FindPoByNicRequest(nic)
                        )
                    )
                poByNicData.postValue(result)

            } catch (e: Throwable) {
                // Here the message is passed through unchanged and may be null. "FAIL" is what
                // marks the value as a failure.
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

    fun loadSettings() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getUserSettings(
                            "Bearer " + getPreferenceString(
                                AppContainer.AppGraphHolder.context,
                                "USER_JWT"
                            )
                        )
                    )
                settingsData.postValue(result)

            } catch (e: Throwable) {
                // Settings failures take the same shape as power outage failures: an empty list,
                // the message and "FAIL".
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

    /**
     * This call goes to a fixed full URL and sends no token.
     */
    fun fetchPaymentMethods() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getUrl(
                            "https://mobile.example:8443/MobileService/Mobile.svc/GetMetodosPago"
                        )
                    )
                paymentMethods.postValue(result)

            } catch (e: Throwable) {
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

    fun requestNewService(m: NewServicesRequest) {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.createNewService(
                            "Bearer " + getPreferenceString(
                                AppContainer.AppGraphHolder.context,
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

    /**
     * Appointments are fetched without a token.
     */
    fun fetchPlacesAppointments() {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(api.getAppointments())
                placesAppointments.postValue(result)

            } catch (e: Throwable) {
                placesAppointments.postValue(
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

    fun requestNewServiceDetails(id: String) {
        GlobalScope.launch {
            try {
                val result =
                    awaitResponse(
                        api.getNewServiceDetail(
                            "Bearer " + getPreferenceString(
                                AppContainer.AppGraphHolder.context,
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

}
