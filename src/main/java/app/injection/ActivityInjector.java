/*
 * Declares one named injection method for each screen or service type, each taking the object to
 * inject, and pairs it with a default inject overload that only forwards to it. Callers pass
 * themselves to inject, Java picks the overload from the argument's compile-time type, and the
 * named method does the work in an implementation such as AppActivityInjector. Nothing here holds
 * state, the target is changed in place and nothing is returned. Adding a target type takes three
 * matching edits: a named abstract method, a default overload, and an implementation of the named
 * method.
 */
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
     * In AppActivityInjector this passes the list screen, with the injector's one cached
     * MapViewModelFactory, to MyInnovationFormListActivityMembersInjector. The other screen
     * methods follow the same shape, each with its own members injector.
     */
    void injectMyInnovationFormListActivity(MyInnovationFormListActivity activity);

    /**
     * The theft-report screens span four target types, each with its own named method: this list,
     * TheftStep2Activity, TheftDetailsActivity and TheftDetailsCaseActivity.
     */
    void injectMyTheftReportsListActivity(MyTheftReportsListActivity activity);

    /**
     * The hazard-report screens likewise span four: this list, HazardStep2Activity,
     * HazardReportsDetailsActivity and HazardReportsDetailsCaseActivity. Injecting one of them
     * does nothing for the others.
     */
    void injectMyHazardReportsListActivity(MyHazardReportsListActivity activity);

    void injectPhoneNumberActivity(PhoneNumberActivity activity);

    void injectNewsListActivity(NewsListActivity activity);

    void injectOnlineConsumptionActivity(OnlineConsumptionActivity activity);

    void injectAgenciesActivity(AgenciesActivity activity);

    void injectNewInnovationFormActivity(NewInnovationFormActivity activity);

    void injectAppointmentsMainActivity(AppointmentsMainActivity activity);

    void injectAppointmentDetailActivity(AppointmentDetailActivity activity);

    void injectNewAppointmentActivity(NewAppointmentActivity activity);

    /**
     * HomeActivity and HomeFragment have separate methods, so injecting the activity leaves the
     * fragment untouched. Each must be passed in on its own.
     */
    void injectHomeActivity(HomeActivity activity);

    void injectInitialActivity(InitialActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectRegisterFlowActivity(RegisterFlowActivity activity);

    /**
     * A fragment goes through the same contract as an activity. Nothing here ties the call to a
     * lifecycle step, so timing is left to the caller.
     */
    void injectHomeFragment(HomeFragment activity);

    void injectAccountSettingsActivity(AccountSettingsActivity activity);

    void injectMyAccountActivity(MyAccountActivity activity);

    void injectNotificationsListActivity(NotificationsListActivity activity);

    void injectNotificationsFragment(NotificationsFragment activity);

    /**
     * Takes the messaging service rather than a screen. It still gets a default overload below,
     * the same as the screens.
     */
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService activity);

    void injectHazardReportsDetailsActivity(HazardReportsDetailsActivity activity);

    void injectNewServiceRequestsListActivity(NewServiceRequestsListActivity activity);

    /**
     * The two new-service form steps are separate types with separate methods, so injecting step 1
     * does nothing for step 2.
     */
    void injectNewServiceForm1Activity(NewServiceForm1Activity activity);

    void injectNewRequestDetailActivity(NewRequestDetailActivity activity);

    void injectNewServiceForm2Activity(NewServiceForm2Activity activity);

    void injectBillingHistoryActivity(BillingHistoryActivity activity);

    void injectManagementMainActivity(ManagementMainActivity activity);

    void injectNewOperationActivity(NewOperationActivity activity);

    void injectWelcomeScreenActivity(WelcomeScreenActivity activity);

    void injectConsSimulatotActivity(ConsSimulatotActivity activity);

    void injectPOListActivity(POListActivity activity);

    void injectNICBillingStatusActivity(NICBillingStatusActivity activity);

    void injectHazardStep2Activity(HazardStep2Activity activity);

    void injectTheftStep2Activity(TheftStep2Activity activity);

    void injectTheftDetailsActivity(TheftDetailsActivity activity);

    void injectAESMisDatosActivity(AESMisDatosActivity activity);

    void injectTheftDetailsCaseActivity(TheftDetailsCaseActivity activity);

    void injectHazardReportsDetailsCaseActivity(HazardReportsDetailsCaseActivity activity);

    /**
     * Last named method. Every named method here is abstract, so an implementer such as
     * AppActivityInjector must define all of them to compile.
     */
    void injectWithoutNICsActivity(WithoutNICsActivity activity);

    // The screens call inject(this); each form hands on to its named method.

    default void inject(MyInnovationFormListActivity target) {
        // The overload is resolved at compile time. An argument whose declared type is
        // MyInnovationFormListActivity lands here, and an argument whose declared type none of
        // these parameters accepts does not compile.
        injectMyInnovationFormListActivity(target);
    }

    default void inject(MyTheftReportsListActivity target) {
        injectMyTheftReportsListActivity(target);
    }

    default void inject(MyHazardReportsListActivity target) {
        injectMyHazardReportsListActivity(target);
    }

    default void inject(PhoneNumberActivity target) {
        injectPhoneNumberActivity(target);
    }

    default void inject(NewsListActivity target) {
        injectNewsListActivity(target);
    }

    default void inject(OnlineConsumptionActivity target) {
        injectOnlineConsumptionActivity(target);
    }

    default void inject(AgenciesActivity target) {
        injectAgenciesActivity(target);
    }

    default void inject(NewInnovationFormActivity target) {
        injectNewInnovationFormActivity(target);
    }

    default void inject(AppointmentsMainActivity target) {
        injectAppointmentsMainActivity(target);
    }

    default void inject(AppointmentDetailActivity target) {
        injectAppointmentDetailActivity(target);
    }

    default void inject(NewAppointmentActivity target) {
        injectNewAppointmentActivity(target);
    }

    default void inject(HomeActivity target) {
        // Selection uses the variable's declared type, not the runtime object. A HomeActivity held
        // in a variable of a wider type that no parameter here accepts reaches no overload.
        injectHomeActivity(target);
    }

    default void inject(InitialActivity target) {
        injectInitialActivity(target);
    }

    default void inject(LoginActivity target) {
        injectLoginActivity(target);
    }

    default void inject(ForgotPasswordActivity target) {
        injectForgotPasswordActivity(target);
    }

    default void inject(RegisterActivity target) {
        injectRegisterActivity(target);
    }

    default void inject(RegisterFlowActivity target) {
        injectRegisterFlowActivity(target);
    }

    default void inject(HomeFragment target) {
        // An implementer that overrides this overload bypasses injectHomeFragment. Keeping every
        // overload as a plain forward leaves the named methods as the only place with behaviour.
        injectHomeFragment(target);
    }

    default void inject(AccountSettingsActivity target) {
        injectAccountSettingsActivity(target);
    }

    default void inject(MyAccountActivity target) {
        injectMyAccountActivity(target);
    }

    default void inject(NotificationsListActivity target) {
        injectNotificationsListActivity(target);
    }

    default void inject(NotificationsFragment target) {
        injectNotificationsFragment(target);
    }

    default void inject(MyFirebaseMessagingService target) {
        // Same forwarding as the screen overloads. Any difference in effect for the service comes
        // only from the implementation of injectMyFirebaseMessagingService.
        injectMyFirebaseMessagingService(target);
    }

    default void inject(HazardReportsDetailsActivity target) {
        injectHazardReportsDetailsActivity(target);
    }

    default void inject(NewServiceRequestsListActivity target) {
        injectNewServiceRequestsListActivity(target);
    }

    default void inject(NewServiceForm1Activity target) {
        injectNewServiceForm1Activity(target);
    }

    default void inject(NewRequestDetailActivity target) {
        injectNewRequestDetailActivity(target);
    }

    default void inject(NewServiceForm2Activity target) {
        injectNewServiceForm2Activity(target);
    }

    default void inject(BillingHistoryActivity target) {
        injectBillingHistoryActivity(target);
    }

    default void inject(ManagementMainActivity target) {
        injectManagementMainActivity(target);
    }

    default void inject(NewOperationActivity target) {
        injectNewOperationActivity(target);
    }

    default void inject(WelcomeScreenActivity target) {
        injectWelcomeScreenActivity(target);
    }

    default void inject(ConsSimulatotActivity target) {
        injectConsSimulatotActivity(target);
    }

    default void inject(POListActivity target) {
        injectPOListActivity(target);
    }

    default void inject(NICBillingStatusActivity target) {
        injectNICBillingStatusActivity(target);
    }

    default void inject(HazardStep2Activity target) {
        // A subclass of one of these target types also matches that type's overload. Unless an
        // overload names the subclass, it is injected as the parent type.
        injectHazardStep2Activity(target);
    }

    default void inject(TheftStep2Activity target) {
        injectTheftStep2Activity(target);
    }

    default void inject(TheftDetailsActivity target) {
        injectTheftDetailsActivity(target);
    }

    default void inject(AESMisDatosActivity target) {
        injectAESMisDatosActivity(target);
    }

    default void inject(TheftDetailsCaseActivity target) {
        injectTheftDetailsCaseActivity(target);
    }

    default void inject(HazardReportsDetailsCaseActivity target) {
        injectHazardReportsDetailsCaseActivity(target);
    }

    default void inject(WithoutNICsActivity target) {
        // Last overload. A new target type needs its own overload here and its named method above,
        // added in the same change.
        injectWithoutNICsActivity(target);
    }
}
