package app.injection;

import com.mivador.aes.core.util.MyFirebaseMessagingService;
import com.mivador.aes.environment.main.aes.ConsSimulator.ConsSimulatotActivity;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.NICManagement.ManagementMainActivity;
import com.mivador.aes.environment.main.aes.NICManagement.NewOperationActivity;
import com.mivador.aes.environment.main.aes.PhoneNumberActivity;
import com.mivador.aes.environment.main.aes.WelcomeScreenActivity;
import com.mivador.aes.environment.main.aes.WithoutNICsActivity;
import com.mivador.aes.environment.main.aes.account.AESMisDatosActivity;
import com.mivador.aes.environment.main.aes.account.AccountSettingsActivity;
import com.mivador.aes.environment.main.aes.account.MyAccountActivity;
import com.mivador.aes.environment.main.aes.account.NotificationsListActivity;
import com.mivador.aes.environment.main.aes.appointments.AppointmentDetailActivity;
import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;
import com.mivador.aes.environment.main.aes.billing.BillingHistoryActivity;
import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardReportsDetailsCaseActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.HazardStep2Activity;
import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;
import com.mivador.aes.environment.main.aes.innovation_form.MyInnovationFormListActivity;
import com.mivador.aes.environment.main.aes.innovation_form.NewInnovationFormActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;
import com.mivador.aes.environment.main.aes.new_service.NewRequestDetailActivity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceForm1Activity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceForm2Activity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceRequestsListActivity;
import com.mivador.aes.environment.main.aes.news.NewsListActivity;
import com.mivador.aes.environment.main.aes.online_consumption.OnlineConsumptionActivity;
import com.mivador.aes.environment.main.aes.power_outgages.POListActivity;
import com.mivador.aes.environment.main.aes.theft_reports.MyTheftReportsListActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsCaseActivity;
import com.mivador.aes.environment.main.aes.theft_reports.TheftStep2Activity;
import com.mivador.aes.environment.main.aes.ui.home.HomeFragment;
import com.mivador.aes.environment.main.aes.ui.notifications.NotificationsFragment;
import com.mivador.aes.environment.session.forgot_password.ForgotPasswordActivity;
import com.mivador.aes.environment.session.login.LoginActivity;
import com.mivador.aes.environment.session.register.RegisterActivity;
import com.mivador.aes.environment.session.register_new.RegisterFlowActivity;
import com.mivador.aes.environment.session.splash.InitialActivity;

/**
 * Injects dependencies into the app's activities, fragments and services.
 * Implemented by {@link AppActivityInjector}.
 */
public interface ActivityInjector {

    /**
     * Each method fills the injected members of an instance that already exists. It does not
     * create the instance, so the object must be built before the call.
     */
    void injectMyInnovationFormListActivity(MyInnovationFormListActivity activity);

    void injectMyTheftReportsListActivity(MyTheftReportsListActivity activity);

    void injectMyHazardReportsListActivity(MyHazardReportsListActivity activity);

    /**
     * The parameter type alone selects the method. A subclass of one of these activities can be
     * passed and receives only the members of the declared type.
     */
    void injectPhoneNumberActivity(PhoneNumberActivity activity);

    void injectNewsListActivity(NewsListActivity activity);

    void injectOnlineConsumptionActivity(OnlineConsumptionActivity activity);

    void injectAgenciesActivity(AgenciesActivity activity);

    void injectNewInnovationFormActivity(NewInnovationFormActivity activity);

    void injectAppointmentsMainActivity(AppointmentsMainActivity activity);

    void injectAppointmentDetailActivity(AppointmentDetailActivity activity);

    void injectNewAppointmentActivity(NewAppointmentActivity activity);

    void injectHomeActivity(HomeActivity activity);

    void injectInitialActivity(InitialActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectRegisterFlowActivity(RegisterFlowActivity activity);

    /**
     * Fragments use the same contract as activities. The parameter keeps the name activity, but
     * the argument is the fragment itself.
     */
    void injectHomeFragment(HomeFragment activity);

    void injectAccountSettingsActivity(AccountSettingsActivity activity);

    void injectMyAccountActivity(MyAccountActivity activity);

    void injectNotificationsListActivity(NotificationsListActivity activity);

    void injectNotificationsFragment(NotificationsFragment activity);

    /**
     * Services go through this interface as well. The parameter is the service instance, despite
     * the name activity.
     */
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService activity);

    void injectHazardReportsDetailsActivity(HazardReportsDetailsActivity activity);

    void injectNewServiceRequestsListActivity(NewServiceRequestsListActivity activity);

    void injectNewServiceForm1Activity(NewServiceForm1Activity activity);

    void injectNewRequestDetailActivity(NewRequestDetailActivity activity);

    void injectNewServiceForm2Activity(NewServiceForm2Activity activity);

    void injectBillingHistoryActivity(BillingHistoryActivity activity);

    void injectManagementMainActivity(ManagementMainActivity activity);

    void injectNewOperationActivity(NewOperationActivity activity);

    void injectWelcomeScreenActivity(WelcomeScreenActivity activity);

    /**
     * The method name follows the class name ConsSimulatotActivity exactly. Renaming the class
     * means renaming this method and its override together.
     */
    void injectConsSimulatotActivity(ConsSimulatotActivity activity);

    void injectPOListActivity(POListActivity activity);

    void injectNICBillingStatusActivity(NICBillingStatusActivity activity);

    void injectHazardStep2Activity(HazardStep2Activity activity);

    void injectTheftStep2Activity(TheftStep2Activity activity);

    void injectTheftDetailsActivity(TheftDetailsActivity activity);

    /**
     * AESMisDatosActivity belongs to the account package, like MyAccountActivity and
     * AccountSettingsActivity.
     */
    void injectAESMisDatosActivity(AESMisDatosActivity activity);

    void injectTheftDetailsCaseActivity(TheftDetailsCaseActivity activity);

    void injectHazardReportsDetailsCaseActivity(HazardReportsDetailsCaseActivity activity);

    /**
     * New screens are added here first and then in AppActivityInjector. Otherwise the class no
     * longer compiles, because it implements this interface.
     */
    void injectWithoutNICsActivity(WithoutNICsActivity activity);
}
