/*
 * Declares the app's remote HTTP endpoints as a Retrofit interface. A Retrofit instance turns each
 * method into a Call; the request is sent only when the caller runs execute or enqueue, and the
 * reply body is converted into the declared response type. Most paths are relative to that
 * instance's base URL, but two methods carry absolute URLs and five take a whole URL at call time.
 * Where a method takes a token, it goes into the Authorization header unchanged, so any scheme
 * prefix must already be part of the string. Several methods share one path and differ only in
 * query parameters and response type.
 */
package api;

import com.mivador.aes.core.api.aes.AddNicResponse;
import com.mivador.aes.core.api.aes.AddNicsModel;
import com.mivador.aes.core.api.aes.AesMisDatosResponse;
import com.mivador.aes.core.api.aes.AppliancesModel;
import com.mivador.aes.core.api.aes.AppointmentRequest;
import com.mivador.aes.core.api.aes.AppointmentsTrxModel;
import com.mivador.aes.core.api.aes.CitiesResponse;
import com.mivador.aes.core.api.aes.CreateInnovationRequestModel;
import com.mivador.aes.core.api.aes.CreateTheftModel;
import com.mivador.aes.core.api.aes.CreateTheftResponseModel;
import com.mivador.aes.core.api.aes.CustomerUpdate;
import com.mivador.aes.core.api.aes.DangerReportRequest;
import com.mivador.aes.core.api.aes.DataHistoryResponse;
import com.mivador.aes.core.api.aes.DataListResponse;
import com.mivador.aes.core.api.aes.DeleteNicModel;
import com.mivador.aes.core.api.aes.DeleteNicRequestModel;
import com.mivador.aes.core.api.aes.DeleteNsRequestModel;
import com.mivador.aes.core.api.aes.DepartmentsModel;
import com.mivador.aes.core.api.aes.FindPoByNicRequest;
import com.mivador.aes.core.api.aes.GestionListResponse;
import com.mivador.aes.core.api.aes.HazardDetailsResponse;
import com.mivador.aes.core.api.aes.HazardReportRequest;
import com.mivador.aes.core.api.aes.HazardReportResponse;
import com.mivador.aes.core.api.aes.InnovationFormsList;
import com.mivador.aes.core.api.aes.LogosResponse;
import com.mivador.aes.core.api.aes.MyAppointmentsResponse;
import com.mivador.aes.core.api.aes.MyHazardReportsModel;
import com.mivador.aes.core.api.aes.MyNicsDataModel;
import com.mivador.aes.core.api.aes.MyNotificationsModel;
import com.mivador.aes.core.api.aes.MyUserModel;
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel;
import com.mivador.aes.core.api.aes.NewServicesRequest;
import com.mivador.aes.core.api.aes.NewsModel;
import com.mivador.aes.core.api.aes.NicBillStatusResponse;
import com.mivador.aes.core.api.aes.NsResponse;
import com.mivador.aes.core.api.aes.OperationRecordRequest;
import com.mivador.aes.core.api.aes.OperationResponse;
import com.mivador.aes.core.api.aes.OperationResponse4Model;
import com.mivador.aes.core.api.aes.OperationsModel;
import com.mivador.aes.core.api.aes.OperationsRangeRequest;
import com.mivador.aes.core.api.aes.OperationsResponse;
import com.mivador.aes.core.api.aes.OperationsResponse2;
import com.mivador.aes.core.api.aes.OptionsResponse;
import com.mivador.aes.core.api.aes.PaymentMethodsResponse;
import com.mivador.aes.core.api.aes.PaymentProcessModel;
import com.mivador.aes.core.api.aes.PaymentStatusRequest;
import com.mivador.aes.core.api.aes.PlacesModel;
import com.mivador.aes.core.api.aes.PowerOutagesModel;
import com.mivador.aes.core.api.aes.PreviousReadingRequest;
import com.mivador.aes.core.api.aes.PreviousReadingResponse;
import com.mivador.aes.core.api.aes.RequestsResponse;
import com.mivador.aes.core.api.aes.ServiceDetailResponse;
import com.mivador.aes.core.api.aes.SettingsResult;
import com.mivador.aes.core.api.aes.TheftDetailsDBModel;
import com.mivador.aes.core.api.aes.TheftReportsModel;
import com.mivador.aes.core.api.aes.TimesByDateModel;
import com.mivador.aes.core.api.aes.UpdatePrefRequest;
import com.mivador.aes.core.api.aes.UpdatePrefResponse;
import com.mivador.aes.core.api.aes.UpdateFieldRequest;
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse;
import com.mivador.aes.core.api.aes.UpdateResponse;
import com.mivador.aes.core.api.aes.UpdateTokenModel;
import com.mivador.aes.core.api.aes.UpdateTokenResponse;
import com.mivador.aes.core.api.aes.UpdateUserRequest;
import com.mivador.aes.core.api.aes.UploadImageRequestModel;
import com.mivador.aes.core.api.aes.UploadImageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Shares appointments/read with getAppointments and getAppointmentsByPlace. Only the query
     * parameters sent tell these calls apart, and each parses the reply into its own model.
     * Retrofit appends the parameters in declaration order: place_id, then day, month and year.
     */
    @GET("appointments/read")
    Call<TimesByDateModel> getAppointmentsByDate(@Query("place_id") String placeId, @Query("day") String day, @Query("month") String month, @Query("year") String year);

    /**
     * Sends an id, so the reply is parsed as the details of one report. getHazardReports uses the
     * same path with no id and parses MyHazardReportsModel instead.
     */
    @GET("hazard_report/read")
    Call<HazardDetailsResponse> getHazardReport(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Sends no query parameters, and parses the reply as PlacesModel rather than the time or list
     * models that the other appointments/read methods use.
     */
    @GET("appointments/read")
    Call<PlacesModel> getAppointments();

    @POST("appointments/create")
    Call<NewAppointmentResponseModel> createAppointment(@Header("Authorization") String token, @Body AppointmentRequest appointmentRequest);

    /**
     * The trailing number is part of the path, and each number has its own method because body and
     * response types vary. Operations 1, 2, 3, 6, 8, 9 and 10 send OperationRecordRequest, 4 and 5
     * send OperationsRangeRequest, and 7 sends DangerReportRequest.
     */
    @POST("account_operations/create/1")
    Call<OperationResponse> createAccountOperation1(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    /**
     * Operations 4 and 5 share OperationsRangeRequest and OperationResponse4Model; only the number
     * in the path differs.
     */
    @POST("account_operations/create/4")
    Call<OperationResponse4Model> createAccountOperation4(@Header("Authorization") String token, @Body OperationsRangeRequest operationsRangeRequest);

    /**
     * An absolute URL replaces the Retrofit base URL entirely, so this request goes to a different
     * host and port than the relative endpoints. It also sends no Authorization header.
     */
    @POST("https://www.utility-mobile.example:8443/WcfmovilPR/MobileService.svc/GetLecturaAnterior")
    Call<PreviousReadingResponse> getPreviousReading(@Body PreviousReadingRequest previousReadingRequest);

    /**
     * Unlike the other relative paths, this one starts with a slash, so Retrofit resolves it from
     * the host root and drops any path in the base URL. With a base ending in /api/, the request
     * goes to /user_profile/push_token, not /api/user_profile/push_token.
     */
    @POST("/user_profile/push_token")
    Call<UpdateTokenResponse> updatePushToken(@Header("Authorization") String token, @Body UpdateTokenModel updateTokenModel);

    @GET("appointments/transactions/read")
    Call<AppointmentsTrxModel> getAppointmentTransactions();

    /**
     * Also absolute, on the same host as getPreviousReading. Its response type PaymentProcessModel
     * is shared with getUrlPaymentResult.
     */
    @POST("https://www.utility-mobile.example:8443/WcfmovilPR/MobileService.svc/SetProcesoPago")
    Call<PaymentProcessModel> setPaymentProcess(@Body PaymentStatusRequest paymentStatusRequest);

    @GET
    Call<PaymentMethodsResponse> getUrl(@Url String url);

    @GET("user_profile/read")
    Call<MyUserModel> getUserProfile(@Header("Authorization") String token);

    @GET("aes_news/read")
    Call<NewsModel> getNews(@Header("Authorization") String token);

    @GET("notif_history/read")
    Call<MyNotificationsModel> getNotifHistory(@Header("Authorization") String token);

    @POST("user_settings/update")
    Call<UpdatePrefResponse> updateUserSettings(@Header("Authorization") String token, @Body UpdatePrefRequest updatePrefRequest);

    @GET("users_data/read")
    Call<AesMisDatosResponse> getUsersData(@Header("Authorization") String token);

    @GET("innovation_forms/read")
    Call<InnovationFormsList> getInnovationForms(@Header("Authorization") String token);

    @POST("new_service/delete")
    Call<DeleteNsRequestModel> removeNewService(@Header("Authorization") String token, @Body DeleteNsRequestModel deleteNsRequestModel);

    /**
     * Goes out without a token, like getDepartments, getCities, the places/read calls, getAppLogos
     * and the appointments/read and appointments/transactions/read calls.
     */
    @GET("app_options/read")
    Call<OptionsResponse> getAppOptions();

    /**
     * Operation 9 uses the same body and OperationResponse as operations 1, 8 and 10.
     */
    @POST("account_operations/create/9")
    Call<OperationResponse> createAccountOperation9(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null departmentId requests
     * cities/read with no department_id at all.
     */
    @GET("cities/read")
    Call<CitiesResponse> getCities(@Query("department_id") String departmentId);

    @POST("images/create")
    Call<UploadImageResponse> createImage(@Header("Authorization") String token, @Body UploadImageRequestModel uploadImageRequestModel);

    @GET
    Call<DataHistoryResponse> getRawUrl(@Url String url);

    /**
     * The lookup key travels in the POST body. getPowerOutages, by contrast, sends only the token
     * with a GET.
     */
    @POST("power_outgages/findByNIC")
    Call<PowerOutagesModel> getPowerOutagesByNic(@Header("Authorization") String token, @Body FindPoByNicRequest findPoByNicRequest);

    @POST("hazard_report/create")
    Call<HazardReportResponse> createHazardReport(@Header("Authorization") String token, @Body HazardReportRequest hazardReportRequest);

    /**
     * places/read is shared by getPlaces, getPlacesByLocation, getPlaceById and getPlacesByCity,
     * all parsed as PlacesModel, and only the query parameters tell them apart. For example,
     * getPlacesByCity("2", "14") builds places/read?department_id=2&city_id=14.
     */
    @GET("places/read")
    Call<PlacesModel> getPlaces();

    @GET("appointments/readAppointments")
    Call<MyAppointmentsResponse> getAppointmentsList(@Header("Authorization") String token);

    /**
     * The id query selects one entry's detail, while getNewServices on new_service/read returns
     * the whole set for the token.
     */
    @GET("new_service/read_dt")
    Call<ServiceDetailResponse> getNewServiceDetail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * With no id, theft_report/read is parsed as TheftReportsModel. getTheftReportDetail adds an
     * id and parses TheftDetailsDBModel instead.
     */
    @GET("theft_report/read")
    Call<TheftReportsModel> getTheftReports(@Header("Authorization") String token);

    @POST("user_profile/update")
    Call<UpdateMyDataUserResponse> updateUserProfile(@Header("Authorization") String token, @Body UpdateUserRequest updateUserRequest);

    @POST("account_operations/create/10")
    Call<OperationResponse> createAccountOperation10(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    @GET("departments/read")
    Call<DepartmentsModel> getDepartments();

    @GET("new_service/read")
    Call<RequestsResponse> getNewServices(@Header("Authorization") String token);

    @GET
    Call<NicBillStatusResponse> getUrlData(@Url String url);

    /**
     * Operations 3 and 6 parse into OperationsResponse, whereas operation 2 has its own
     * OperationsResponse2.
     */
    @POST("account_operations/create/3")
    Call<OperationsResponse> createAccountOperation3(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    @POST("user_profile/removeNIC")
    Call<DeleteNicModel> removeUserNic(@Header("Authorization") String token, @Body DeleteNicRequestModel deleteNicRequestModel);

    @GET("app_logos/read")
    Call<LogosResponse> getAppLogos();

    /**
     * Same path as getHazardReport, but sends no id, so the reply is parsed as the list model.
     */
    @GET("hazard_report/read")
    Call<MyHazardReportsModel> getHazardReports(@Header("Authorization") String token);

    @POST("ns/update")
    Call<UpdateResponse> updateNs(@Header("Authorization") String token, @Body UpdateFieldRequest updateFieldRequest);

    /**
     * Coordinates go as caller-formatted strings in lt and ln. For example, "1.5" and "-2.25" give
     * places/read?lt=1.5&ln=-2.25.
     */
    @GET("places/read")
    Call<PlacesModel> getPlacesByLocation(@Query("lt") String latitude, @Query("ln") String longitude);

    @GET("account_operations/read")
    Call<GestionListResponse> getAccountOperations(@Header("Authorization") String token);

    @GET("theft_report/read")
    Call<TheftDetailsDBModel> getTheftReportDetail(@Header("Authorization") String token, @Query("id") String id);

    @GET
    Call<PaymentProcessModel> getUrlPaymentResult(@Url String url);

    /**
     * Both create calls, for theft reports and for innovation forms, parse their reply as
     * CreateTheftResponseModel.
     */
    @POST("theft_report/create")
    Call<CreateTheftResponseModel> createTheftReport(@Header("Authorization") String token, @Body CreateTheftModel createTheftModel);

    @POST("account_operations/create/8")
    Call<OperationResponse> createAccountOperation8(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    @GET("user_profile/readNICSN")
    Call<MyNicsDataModel> getUserNicSn(@Header("Authorization") String token);

    @POST("innovation_forms/create")
    Call<CreateTheftResponseModel> createInnovationForm(@Header("Authorization") String token, @Body CreateInnovationRequestModel createInnovationRequestModel);

    @POST("account_operations/create/5")
    Call<OperationResponse4Model> createAccountOperation5(@Header("Authorization") String token, @Body OperationsRangeRequest operationsRangeRequest);

    /**
     * Looks up one place by id but still parses the reply as PlacesModel, like the other
     * places/read calls.
     */
    @GET("places/read")
    Call<PlacesModel> getPlaceById(@Query("id") String id);

    @GET("places/read")
    Call<PlacesModel> getPlacesByCity(@Query("department_id") String departmentId, @Query("city_id") String cityId);

    @GET
    Call<OperationsModel> getUrlPage(@Url String url);

    @POST("account_operations/create/2")
    Call<OperationsResponse2> createAccountOperation2(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    @POST("new_service/create")
    Call<NsResponse> createNewService(@Header("Authorization") String token, @Body NewServicesRequest newServicesRequest);

    @GET("cons_simulator/read")
    Call<AppliancesModel> getConsSimulator(@Header("Authorization") String token);

    @POST("account_operations/create/6")
    Call<OperationsResponse> createAccountOperation6(@Header("Authorization") String token, @Body OperationRecordRequest operationRecordRequest);

    @GET("power_outgages/read")
    Call<PowerOutagesModel> getPowerOutages(@Header("Authorization") String token);

    @GET("user_settings/read")
    Call<SettingsResult> getUserSettings(@Header("Authorization") String token);

    /**
     * With only place_id, appointments/read is parsed as DataListResponse.
     */
    @GET("appointments/read")
    Call<DataListResponse> getAppointmentsByPlace(@Query("place_id") String placeId);

    /**
     * Returns the same AesMisDatosResponse type that getUsersData reads.
     */
    @POST("users_data/update")
    Call<AesMisDatosResponse> updateUsersData(@Header("Authorization") String token, @Body CustomerUpdate customerUpdate);

    /**
     * Operation 7 is the only one that sends DangerReportRequest as its body.
     */
    @POST("account_operations/create/7")
    Call<OperationsResponse> createAccountOperation7(@Header("Authorization") String token, @Body DangerReportRequest dangerReportRequest);

    @POST("user_profile/addNICNew")
    Call<AddNicResponse> addUserNicNew(@Header("Authorization") String token, @Body AddNicsModel addNicsModel);
}
