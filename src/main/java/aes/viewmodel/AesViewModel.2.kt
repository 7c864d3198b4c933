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
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.DeleteNicModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.HistoryModel
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNotificationsModel
import com.mivador.aes.core.api.aes.NicBillData
import com.mivador.aes.core.api.aes.NicBillStatusResponse
import com.mivador.aes.core.api.aes.NewsModel
import com.mivador.aes.core.api.aes.OperationRecordRequest
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsResponse2
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.PreviousReadingData
import com.mivador.aes.core.api.aes.PreviousReadingRequest
import com.mivador.aes.core.api.aes.PreviousReadingResponse
import com.mivador.aes.core.api.aes.RequestsResponse
import com.mivador.aes.core.api.aes.AppliancesModel
import com.mivador.aes.core.api.aes.LogosResponse
import com.mivador.aes.core.api.aes.UploadImageResponse
import com.mivador.aes.core.api.aes.DeleteNsRequestModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * View model of the AES screens: holds the live data and loads consumption,
 * appointments, operations, departments, hazards, history and last bill data.
 */
class AesViewModel : ViewModel() {
    private val hazardsState: MutableLiveData<PlacesModel> = MutableLiveData()
    private val categoriesData: MutableLiveData<DepartmentsModel> = MutableLiveData()
    private val appointments: MutableLiveData<CitiesResponse> = MutableLiveData()
    private val appointmentResult: MutableLiveData<CreateTheftResponseModel> = MutableLiveData()
    private val accountInfo: MutableLiveData<HazardDetailsResponse> = MutableLiveData()
    private val accounts: MutableLiveData<UploadImageResponse> = MutableLiveData()
    private val feedback: MutableLiveData<TheftReportsModel> = MutableLiveData()
    private val consumo: MutableLiveData<MyHazardReportsModel> = MutableLiveData()
    private val appointmentListData: MutableLiveData<InnovationFormsList> = MutableLiveData()
    private val geoDepartments: MutableLiveData<NewsModel> = MutableLiveData()
    private val aesMisData: MutableLiveData<PowerOutagesModel> = MutableLiveData()
    private val nicsList: MutableLiveData<PowerOutagesModel> = MutableLiveData()
    private val consumoDetail: MutableLiveData<DeleteNicModel> = MutableLiveData()
    private val hazOpencode: MutableLiveData<PreviousReadingResponse> = MutableLiveData()
    private val hazards: MutableLiveData<HistoryModel> = MutableLiveData()
    private val lastBill: MutableLiveData<PaymentMethodsResponse> = MutableLiveData()
    private val hazardReports: MutableLiveData<PaymentProcessModel> = MutableLiveData()
    private val invoices: MutableLiveData<MyNotificationsModel> = MutableLiveData()
    private val newOperations: MutableLiveData<AppliancesModel> = MutableLiveData()
    private val newRequestsLive: MutableLiveData<RequestsResponse> = MutableLiveData()
    private val newOperationsResult: MutableLiveData<OperationsResponse2> = MutableLiveData()
    private val tariffs: MutableLiveData<OperationResponse4Model> = MutableLiveData()
    private val operationsType2: MutableLiveData<OperationResponse> = MutableLiveData()
    private val operationsType2APConsulta: MutableLiveData<OperationResponse> = MutableLiveData()
    private val promotions: MutableLiveData<DeleteNsRequestModel> = MutableLiveData()
    private val logosResult: MutableLiveData<LogosResponse> = MutableLiveData()
    private lateinit var api: ApiService

    fun getExternalData(d: PreviousReadingRequest) {
        // GlobalScope is not tied to this view model, so the request keeps running and still posts
        // its result after the screen is cleared.
        GlobalScope.launch {
            // Every failure, including a call made before api is assigned, is caught here and
            // posted as a value, so observers always get exactly one result per call and never see
            // an exception.
            try {
                val externalData = awaitResponse(
                    api.getPreviousReading(
                        d
                    )
                )
                // postValue is used because the coroutine may run off the main thread. If several
                // results are posted before the main thread runs, observers get only the last one.
                hazOpencode.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // The failure result keeps the same shape as a success: four empty data fields,
                // error code "1" and the exception message.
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
                // localizedMessage can be null. toString() then yields the text "null" rather than
                // throwing.
                Log.d(
                    "ERROR",
                    e.localizedMessage.toString()
                )
                // Recorded as a non-fatal report. The app keeps running and the screen relies on
                // the posted failure value.
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }
    }

    /**
     * Observers get the read-only LiveData type, so only this view model can post to it.
     */
    fun getOperationsType2(): LiveData<OperationResponse> {
        return operationsType2
    }

    fun getAppointmentsXPlace(d: String) {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.getAppointmentsByPlace(
                        d
                    )
                )
                accountInfo.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                accounts.postValue(
                    AppointmentsTrxModel(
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

    fun getOperationsType1(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                // The JWT is read from preferences on every call, so a token saved after login
                // applies to the next request without rebuilding this view model.
                val externalData = awaitResponse(
                    api.createAccountOperation2(
                        "Bearer " + getPreferenceString(
                            AppContainer.getContext(),
                            "USER_JWT"
                        ), m
                    )
                )
                newOperationsResult.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // The fallback carries status "FAIL" with empty fields and a zero number. Unlike
                // the other fallbacks, it drops the exception message.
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
                // Here localizedMessage is passed as is, so the message field may hold null
                // instead of the text "null".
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

    fun newOperationsType2APConsulta(m: OperationRecordRequest) {
        GlobalScope.launch {
            try {
                val externalData = awaitResponse(
                    api.createAccountOperation9(
                        "Bearer " + getPreferenceString(
                            AppContainer.getContext(),
                            "USER_JWT"
                        ), m
                    )
                )
                operationsType2APConsulta.postValue(
                    externalData
                )
            } catch (e: Throwable) {
                // Observers tell this fallback apart from a real reply by the "FAIL" status and
                // the zero number.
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

    fun getHazOpencode(id: String) {
        GlobalScope.launch {
            try {
                // The header is "Bearer " followed by the stored token, for example "Bearer
                // abc.def.ghi".
                val externalData =
                    awaitResponse(api.getHazardReport("Bearer " + getPreferenceString(AppContainer.getContext(), "USER_JWT"), id))
                // Both this loader and getAppointmentsXPlace post to accountInfo, so its observer
                // sees whichever request finishes last.
                accountInfo.postValue(externalData)
            } catch (e: Throwable) {
                // On failure the details list is empty and the message is blank. The error text
                // goes only to the log and to Crashlytics.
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

    fun getNewOperations(): LiveData<OperationsResponse2> {
        return newOperationsResult
    }

    fun getHistoryData(nic: String) {
        GlobalScope.launch {
            try {
                // The NIC is placed directly into the URL path, and no authorization header is
                // sent.
                val externalData = awaitResponse(
                    api.getRawUrl(
                        "https://billing.example:8443/service/GetHistoricofact/${nic}"
                    )
                )
                hazards.postValue(externalData)
            } catch (e: Throwable) {
                // The fallback has an empty history list, code "1" and the exception message.
                hazards.postValue(
                    HistoryModel(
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

    fun getOperationsType2APConsulta(): LiveData<OperationResponse> {
        return operationsType2APConsulta
    }

    fun getLastBillData(nic: String) {
        GlobalScope.launch {
            try {
                // The NIC is appended as the last path segment, for example a NIC of 123 ends the
                // URL in lastInvoice/123.
                val externalData = awaitResponse(
                    api.getUrlData("https://app.example//account_operations/lastInvoice/${nic}")
                )
                lastBill.postValue(externalData)
            } catch (e: Throwable) {
                lastBill.postValue(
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

}
