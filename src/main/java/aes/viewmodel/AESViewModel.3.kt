package aes.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.ui.awaitResponse
import app.ui.getPreferenceString
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.CreateTheftResponseModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.HazardDetailsResponse
import com.mivador.aes.core.api.aes.InnovationFormsList
import com.mivador.aes.core.api.aes.LogosResponse
import com.mivador.aes.core.api.aes.MyAppointmentsResponse
import com.mivador.aes.core.api.aes.MyHazardReportsModel
import com.mivador.aes.core.api.aes.MyNicsDataModel
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.OperationRecordRequest
import com.mivador.aes.core.api.aes.OperationResponse
import com.mivador.aes.core.api.aes.OperationResponse4Model
import com.mivador.aes.core.api.aes.OperationsModel
import com.mivador.aes.core.api.aes.OperationsRangeRequest
import com.mivador.aes.core.api.aes.OperationsResponse
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.PowerOutagesModel
import com.mivador.aes.core.api.aes.TheftReportsModel
import com.mivador.aes.core.api.aes.UploadImageResponse
import app.AppContainer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Holds the live-data fields and the request functions that fetch and send data
// through the API, posting each outcome (or a failure marker) to the matching field.
class AESViewModel : ViewModel() {
    private val categoriesList = MutableLiveData<DepartmentsModel>()
    private val hazardsList = MutableLiveData<PlacesModel>()
    private val appointments = MutableLiveData<CitiesResponse>()
    private val appointmentsBooked = MutableLiveData<CreateTheftResponseModel>()
    private val hazardDetails = MutableLiveData<HazardDetailsResponse>()
    private val uploadResults = MutableLiveData<UploadImageResponse>()
    private val stolenItemsList = MutableLiveData<TheftReportsModel>()
    private val oxygenList = MutableLiveData<MyHazardReportsModel>()
    private val appointmentsResponse = MutableLiveData<InnovationFormsList>()
    private val errorData = MutableLiveData<PowerOutagesModel>()
    private val logos = MutableLiveData<LogosResponse>()
    private val appointmentsList = MutableLiveData<MyAppointmentsResponse>()
    private val myData = MutableLiveData<MyNicsDataModel>()
    private val hazardReries = MutableLiveData<MyHazardReportsModel>()
    private val data3 = MutableLiveData<InnovationFormsList>()
    private val myOperations = MutableLiveData<OperationsModel>()
    private val bookingsError = MutableLiveData<NewAppointmentResponseModel>()
    private val removeNicRes = MutableLiveData<OperationsResponse>()
    private val consultation = MutableLiveData<OperationResponse>()
    private val newOperationsResult = MutableLiveData<OperationResponse4Model>()
    private val errorData2 = MutableLiveData<OperationsResponse>()
    private val errorData3 =  MutableLiveData<OperationResponse4Model>()
    private val reportResult =  MutableLiveData<OperationResponse>()
    private val logosResult = MutableLiveData<LogosResponse>()
    private val api = ApiService.Factory.create()
    fun getMyAppointments() {
        // GlobalScope is not tied to the ViewModel, so this work keeps running after the ViewModel
        // is cleared. It runs off the main thread, which is why every result goes out through
        // postValue rather than setValue.
        GlobalScope.launch {
            try {

                // The token stored under USER_JWT is sent as a bearer token. Every request here
                // except the logos one carries it.
                val request = api.getAppointmentsList("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}")
                val response = request.awaitResponse()
                appointmentsList.postValue(response)
            } catch (e: Throwable) {
                // A failed load is reported through bookingsError instead of appointmentsList, so
                // appointmentsList only ever receives successful responses.
                bookingsError.postValue(NewAppointmentResponseModel("0", e.localizedMessage, "FAIL"))
                // localizedMessage may be null. toString() turns that into the text "null" instead
                // of throwing.
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getMyInnovationForms() {
        GlobalScope.launch {
            try {

                val request = api.getInnovationForms("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}")
                val response = request.awaitResponse()
                data3.postValue(response)
            } catch (e: Throwable) {
                // An empty list with a "FAIL" status lets observers tell a failed load from a
                // successful empty one by checking the status.
                data3.postValue(InnovationFormsList(listOf(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun newOperationsType3(operation3Data: OperationRecordRequest) {
        GlobalScope.launch {
            try {

                val request = api.createAccountOperation3("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}", operation3Data)
                val response = request.awaitResponse()
                removeNicRes.postValue(response)
            } catch (e: Throwable) {
                // This failure marker carries only the "FAIL" status with empty fields, not the
                // exception text.
                removeNicRes.postValue(OperationsResponse("", 0, "", "FAIL", ""))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun newOperationsType4(operation4Data: OperationsRangeRequest) {
        GlobalScope.launch {
            try {

                val request = api.createAccountOperation4("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}", operation4Data)
                val response = request.awaitResponse()
                newOperationsResult.postValue(response)
            } catch (e: Throwable) {
                newOperationsResult.postValue(OperationResponse4Model("", "", 0, "FAIL", ""))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    fun getMyHazardReports() {
        GlobalScope.launch {
            try {

                val request = api.getHazardReports("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}")
                val response = request.awaitResponse()
                hazardReries.postValue(response)
            } catch (e: Throwable) {
                hazardReries.postValue(MyHazardReportsModel(listOf(), e.localizedMessage, "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun newOperationsType3APConsulta(operation2Data: OperationRecordRequest) {
        GlobalScope.launch {
            try {

                val request = api.createAccountOperation10("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}", operation2Data)
                val response = request.awaitResponse()
                consultation.postValue(response)
            } catch (e: Throwable) {
                // Here the exception text is passed through toString(), so a null message arrives
                // as "null" rather than null.
                consultation.postValue(OperationResponse("", 0, e.localizedMessage.toString(), "FAIL"))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getLogos() {
        GlobalScope.launch {
            try {
                // Sent without an Authorization header, so this request does not depend on a
                // stored token.
                val request = api.getAppLogos()
                val response = request.awaitResponse()
                logosResult.postValue(response)
            } catch (e: Throwable) {
                // On failure nothing is posted, so observers of getLogosResult keep the last value
                // and never receive a failure marker.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getMyNICS() {
        GlobalScope.launch {
            try {

                val request = api.getUserNicSn("Bearer ${getPreferenceString(AppContainer.getContext(), "USER_JWT")}")
                val response = request.awaitResponse()
                myData.postValue(response)
            } catch (e: Throwable) {
                // Unlike the other failure paths, this marker carries no "FAIL" status. The
                // exception text sits in the third field instead.
                myData.postValue(MyNicsDataModel(listOf(), "1", e.localizedMessage.toString()))
                Log.d("ERROR", e.localizedMessage.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    /**
     * The getters return LiveData, so callers can observe results but cannot post to them.
     */
    fun getLogosResult(): LiveData<LogosResponse> {
        return logosResult
    }

    fun getConsultationResult(): LiveData<OperationResponse> {
        return consultation
    }

    fun getOperationsType4Result(): LiveData<OperationResponse4Model> {
        return newOperationsResult
    }
    fun getOperationsType3Result(): LiveData<OperationsResponse> {
        return removeNicRes
    }

}
