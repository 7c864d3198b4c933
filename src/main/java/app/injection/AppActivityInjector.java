/*
 * Wires the network stack and the ViewModel providers into one object graph, then uses that graph
 * to fill in screen dependencies. Builder.build() supplies default modules, and the private
 * constructor runs setupComponent. That method assigns the provider fields in dependency order:
 * interceptors, HTTP client, Retrofit, the API providers, the ViewModel providers, the provider
 * map, then the factory. The screen inject methods pass their target, together with the cached
 * MapViewModelFactory, to that type's members injector. The fields are written only in
 * setupComponent, and DoubleCheck caching makes each wrapped object a single instance within one
 * injector.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import account.AESMisDatosActivityMembersInjector;
import account.AccountSettingsActivityMembersInjector;
import account.MyAccountActivityMembersInjector;
import account.NotificationsListActivityMembersInjector;

import aes.viewmodel.AesViewModel;
import aes.viewmodel.AesViewModelProvider;
import aes.viewmodel.HomeActivityMembersInjector;
import aes.viewmodel.HomeViewModel;
import aes.viewmodel.HomeViewModelProvider;
import aes.viewmodel.PhoneNumberActivityMembersInjector;
import aes.viewmodel.WelcomeScreenActivityMembersInjector;
import aes.viewmodel.WithoutNICsActivityMembersInjector;

import agencies.AgenciesActivityMembersInjector;

import app.login.LoginActivityMembersInjector;
import app.login.LoginViewModel;
import app.login.LoginViewModelProvider;

import appointments.AppointmentDetailActivityMembersInjector;
import appointments.AppointmentsMainActivityMembersInjector;
import appointments.NewAppointmentActivityMembersInjector;

import billing.BillingHistoryActivityMembersInjector;
import billing.NICBillingStatusActivityMembersInjector;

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

import conssimulator.ConsSimulatotActivityMembersInjector;

import dagger.internal.DoubleCheck;

import forgotpassword.AesPresenter;
import forgotpassword.ForgotPasswordActivityMembersInjector;
import forgotpassword.PresenterProvider;

import hazardreports.HazardReportsDetailsActivityMembersInjector;
import hazardreports.HazardReportsDetailsCaseActivityMembersInjector;
import hazardreports.HazardStep2ActivityMembersInjector;
import hazardreports.MyHazardReportsListActivityMembersInjector;

import home.HomeFragmentMembersInjector;

import api.ApiService;

import innovationform.MyInnovationFormListActivityMembersInjector;
import innovationform.NewInnovationFormActivityMembersInjector;

import java.util.Map;

import javax.inject.Provider;

import modules.AppModule;
import modules.ApplicationProvider;
import modules.ContextProvider;
import modules.DataModule;
import modules.HomeApiProvider;
import modules.RepositoryProvider;
import modules.ServiceProvider;
import modules.SessionProvider;
import modules.UsersApiProvider;

import news.NewsListActivityMembersInjector;

import newservice.NewRequestDetailActivityMembersInjector;
import newservice.NewServiceForm1ActivityMembersInjector;
import newservice.NewServiceForm2ActivityMembersInjector;
import newservice.NewServiceRequestsListActivityMembersInjector;

import nicmanagement.ManagementMainActivityMembersInjector;
import nicmanagement.NewOperationActivityMembersInjector;

import notifications.NotificationsFragmentMembersInjector;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import onlineconsumption.OnlineConsumptionActivityMembersInjector;

import poweroutages.POListActivityMembersInjector;

import register.RegisterActivityMembersInjector;
import register.RegisterViewModel;
import register.RegisterViewModelProvider;

import registerflow.RegisterFlowActivityMembersInjector;

import retrofit2.Retrofit;

import service.AesService;

import splash.InitialActivityMembersInjector;

import theftreports.MyTheftReportsListActivityMembersInjector;
import theftreports.TheftDetailsActivityMembersInjector;
import theftreports.TheftDetailsCaseActivityMembersInjector;
import theftreports.TheftStep2ActivityMembersInjector;

import users.UsersApi;

import viewmodel.ServicesViewModel;
import viewmodel.ServicesViewModelProvider;

public final class AppActivityInjector implements ActivityInjector {
  /**
   * Holds the result of ApplicationProvider. It has the same type as logInterceptorProvider, so the
   * compiler cannot tell the two apart.
   */
  private Provider<Interceptor> hostInterceptorProvider;

  /**
   * Holds the result of ContextProvider. Since both fields share type Interceptor, swapping them in a call
   * still compiles.
   */
  private Provider<Interceptor> logInterceptorProvider;

  /**
   * Cached by DoubleCheck, so there is one OkHttpClient per injector. SessionProvider builds it
   * from both interceptor providers.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * Cached Retrofit built on httpClientProvider. The service, users and home API providers all
   * receive this same provider, so any of them that calls get() sees one Retrofit instance.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Read only when loginViewModelProvider is built. No other provider in the graph takes it.
   */
  private Provider<AesService> aesServiceProvider;

  /**
   * Not cached. Within this class it is read only by the map, under LoginViewModel.class.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * Cached, and feeds both registerViewModelProvider and aesPresenterProvider, so both draw from
   * one UsersApi instance per injector.
   */
  private Provider<UsersApi> usersApiProvider;

  /**
   * Not cached. Its only reader is the map entry keyed by RegisterViewModel.class.
   */
  private Provider<RegisterViewModel> registerViewModelProvider;

  /**
   * Comes from PresenterProvider rather than a ViewModel provider class. Even so, its only reader
   * is the map, under AesPresenter.class.
   */
  private Provider<AesPresenter> aesPresenterProvider;

  /**
   * Cached ApiService that feeds three ViewModel providers: HomeViewModel's, AesViewModel's and
   * ServicesViewModel's.
   */
  private Provider<ApiService> homeApiProvider;

  /**
   * Not cached. Keyed by HomeViewModel.class in the map.
   */
  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<AesViewModel> aesViewModelProvider;

  /**
   * Maps each ViewModel key class to the provider that makes it. MapProviderFactory.create, at the
   * end of setupComponent, is its only reader.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * The one provider the screen injection helpers read. It is cached, so every screen injected
   * through this injector receives the same MapViewModelFactory instance.
   */
  private Provider<MapViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build(). By the time it returns, every provider
   * field is assigned and any inject method can run.
   */
  private AppActivityInjector(AppModule appModuleParam, DataModule dataModuleParam) {
    setupComponent(appModuleParam, dataModuleParam);
  }

  /**
   * Passes the screen and the cached factory to its members injector and returns the same
   * instance, which the public wrapper ignores. Every helper below follows this shape with its own
   * members injector class.
   */
  private MyInnovationFormListActivity injectMyInnovationFormListActivityMembers(
      MyInnovationFormListActivity instance) {
    MyInnovationFormListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Worked case: on a fresh injector, the first call here makes viewModelFactoryProvider.get() run
   * MapProviderFactory.get(), which reads the map and builds the factory. A later call for any
   * screen returns that cached factory without building another.
   */
  @Override
  public void injectMyInnovationFormListActivity(MyInnovationFormListActivity arg0) {
    injectMyInnovationFormListActivityMembers(arg0);
  }

  private MyTheftReportsListActivity injectMyTheftReportsListActivityMembers(
      MyTheftReportsListActivity instance) {
    MyTheftReportsListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectMyTheftReportsListActivity(MyTheftReportsListActivity arg0) {
    injectMyTheftReportsListActivityMembers(arg0);
  }

  private MyHazardReportsListActivity injectMyHazardReportsListActivityMembers(
      MyHazardReportsListActivity instance) {
    MyHazardReportsListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectMyHazardReportsListActivity(MyHazardReportsListActivity arg0) {
    injectMyHazardReportsListActivityMembers(arg0);
  }

  private PhoneNumberActivity injectPhoneNumberActivityMembers(PhoneNumberActivity instance) {
    PhoneNumberActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectPhoneNumberActivity(PhoneNumberActivity arg0) {
    injectPhoneNumberActivityMembers(arg0);
  }

  private NewsListActivity injectNewsListActivityMembers(NewsListActivity instance) {
    NewsListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewsListActivity(NewsListActivity arg0) {
    injectNewsListActivityMembers(arg0);
  }

  private OnlineConsumptionActivity injectOnlineConsumptionActivityMembers(
      OnlineConsumptionActivity instance) {
    OnlineConsumptionActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectOnlineConsumptionActivity(OnlineConsumptionActivity arg0) {
    injectOnlineConsumptionActivityMembers(arg0);
  }

  private AgenciesActivity injectAgenciesActivityMembers(AgenciesActivity instance) {
    AgenciesActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectAgenciesActivity(AgenciesActivity arg0) {
    injectAgenciesActivityMembers(arg0);
  }

  private NewInnovationFormActivity injectNewInnovationFormActivityMembers(
      NewInnovationFormActivity instance) {
    NewInnovationFormActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewInnovationFormActivity(NewInnovationFormActivity arg0) {
    injectNewInnovationFormActivityMembers(arg0);
  }

  private AppointmentsMainActivity injectAppointmentsMainActivityMembers(
      AppointmentsMainActivity instance) {
    AppointmentsMainActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectAppointmentsMainActivity(AppointmentsMainActivity arg0) {
    injectAppointmentsMainActivityMembers(arg0);
  }

  private AppointmentDetailActivity injectAppointmentDetailActivityMembers(
      AppointmentDetailActivity instance) {
    AppointmentDetailActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectAppointmentDetailActivity(AppointmentDetailActivity arg0) {
    injectAppointmentDetailActivityMembers(arg0);
  }

  private NewAppointmentActivity injectNewAppointmentActivityMembers(
      NewAppointmentActivity instance) {
    NewAppointmentActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewAppointmentActivity(NewAppointmentActivity arg0) {
    injectNewAppointmentActivityMembers(arg0);
  }

  /**
   * Receives the same factory object as HomeFragment, since both helpers read
   * viewModelFactoryProvider.
   */
  private HomeActivity injectHomeActivityMembers(HomeActivity instance) {
    HomeActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectHomeActivity(HomeActivity arg0) {
    injectHomeActivityMembers(arg0);
  }

  private InitialActivity injectInitialActivityMembers(InitialActivity instance) {
    InitialActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectInitialActivity(InitialActivity arg0) {
    injectInitialActivityMembers(arg0);
  }

  /**
   * The screen receives the factory, not a LoginViewModel. In this class, LoginViewModel is
   * reachable only through the map entry keyed by LoginViewModel.class.
   */
  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    LoginActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectLoginActivity(LoginActivity arg0) {
    injectLoginActivityMembers(arg0);
  }

  private ForgotPasswordActivity injectForgotPasswordActivityMembers(
      ForgotPasswordActivity instance) {
    ForgotPasswordActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity arg0) {
    injectForgotPasswordActivityMembers(arg0);
  }

  /**
   * RegisterViewModel's provider is likewise not passed in directly. Only the factory is.
   */
  private RegisterActivity injectRegisterActivityMembers(RegisterActivity instance) {
    RegisterActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectRegisterActivity(RegisterActivity arg0) {
    injectRegisterActivityMembers(arg0);
  }

  private RegisterFlowActivity injectRegisterFlowActivityMembers(RegisterFlowActivity instance) {
    RegisterFlowActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectRegisterFlowActivity(RegisterFlowActivity arg0) {
    injectRegisterFlowActivityMembers(arg0);
  }

  /**
   * Fragments get the factory from the same cached provider as activities. Nothing in these
   * helpers differs by component type.
   */
  private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
    HomeFragmentMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectHomeFragment(HomeFragment arg0) {
    injectHomeFragmentMembers(arg0);
  }

  private AccountSettingsActivity injectAccountSettingsActivityMembers(
      AccountSettingsActivity instance) {
    AccountSettingsActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectAccountSettingsActivity(AccountSettingsActivity arg0) {
    injectAccountSettingsActivityMembers(arg0);
  }

  private MyAccountActivity injectMyAccountActivityMembers(MyAccountActivity instance) {
    MyAccountActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectMyAccountActivity(MyAccountActivity arg0) {
    injectMyAccountActivityMembers(arg0);
  }

  private NotificationsListActivity injectNotificationsListActivityMembers(
      NotificationsListActivity instance) {
    NotificationsListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNotificationsListActivity(NotificationsListActivity arg0) {
    injectNotificationsListActivityMembers(arg0);
  }

  private NotificationsFragment injectNotificationsFragmentMembers(NotificationsFragment instance) {
    NotificationsFragmentMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNotificationsFragment(NotificationsFragment arg0) {
    injectNotificationsFragmentMembers(arg0);
  }

  @Override
  public void injectMyFirebaseMessagingService(MyFirebaseMessagingService arg0) {
  }

  private HazardReportsDetailsActivity injectHazardReportsDetailsActivityMembers(
      HazardReportsDetailsActivity instance) {
    HazardReportsDetailsActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectHazardReportsDetailsActivity(HazardReportsDetailsActivity arg0) {
    injectHazardReportsDetailsActivityMembers(arg0);
  }

  private NewServiceRequestsListActivity injectNewServiceRequestsListActivityMembers(
      NewServiceRequestsListActivity instance) {
    NewServiceRequestsListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewServiceRequestsListActivity(NewServiceRequestsListActivity arg0) {
    injectNewServiceRequestsListActivityMembers(arg0);
  }

  private NewServiceForm1Activity injectNewServiceForm1ActivityMembers(
      NewServiceForm1Activity instance) {
    NewServiceForm1ActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewServiceForm1Activity(NewServiceForm1Activity arg0) {
    injectNewServiceForm1ActivityMembers(arg0);
  }

  private NewRequestDetailActivity injectNewRequestDetailActivityMembers(
      NewRequestDetailActivity instance) {
    NewRequestDetailActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewRequestDetailActivity(NewRequestDetailActivity arg0) {
    injectNewRequestDetailActivityMembers(arg0);
  }

  private NewServiceForm2Activity injectNewServiceForm2ActivityMembers(
      NewServiceForm2Activity instance) {
    NewServiceForm2ActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewServiceForm2Activity(NewServiceForm2Activity arg0) {
    injectNewServiceForm2ActivityMembers(arg0);
  }

  private BillingHistoryActivity injectBillingHistoryActivityMembers(
      BillingHistoryActivity instance) {
    BillingHistoryActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectBillingHistoryActivity(BillingHistoryActivity arg0) {
    injectBillingHistoryActivityMembers(arg0);
  }

  private ManagementMainActivity injectManagementMainActivityMembers(
      ManagementMainActivity instance) {
    ManagementMainActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectManagementMainActivity(ManagementMainActivity arg0) {
    injectManagementMainActivityMembers(arg0);
  }

  private NewOperationActivity injectNewOperationActivityMembers(NewOperationActivity instance) {
    NewOperationActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNewOperationActivity(NewOperationActivity arg0) {
    injectNewOperationActivityMembers(arg0);
  }

  private WelcomeScreenActivity injectWelcomeScreenActivityMembers(WelcomeScreenActivity instance) {
    WelcomeScreenActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectWelcomeScreenActivity(WelcomeScreenActivity arg0) {
    injectWelcomeScreenActivityMembers(arg0);
  }

  private ConsSimulatotActivity injectConsSimulatotActivityMembers(ConsSimulatotActivity instance) {
    // Same pattern as the other helpers. The screen gets only the shared factory, with no provider
    // of its own.
    ConsSimulatotActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectConsSimulatotActivity(ConsSimulatotActivity arg0) {
    injectConsSimulatotActivityMembers(arg0);
  }

  private POListActivity injectPOListActivityMembers(POListActivity instance) {
    POListActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectPOListActivity(POListActivity arg0) {
    injectPOListActivityMembers(arg0);
  }

  private NICBillingStatusActivity injectNICBillingStatusActivityMembers(
      NICBillingStatusActivity instance) {
    NICBillingStatusActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectNICBillingStatusActivity(NICBillingStatusActivity arg0) {
    injectNICBillingStatusActivityMembers(arg0);
  }

  private HazardStep2Activity injectHazardStep2ActivityMembers(HazardStep2Activity instance) {
    HazardStep2ActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectHazardStep2Activity(HazardStep2Activity arg0) {
    injectHazardStep2ActivityMembers(arg0);
  }

  private TheftStep2Activity injectTheftStep2ActivityMembers(TheftStep2Activity instance) {
    TheftStep2ActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectTheftStep2Activity(TheftStep2Activity arg0) {
    injectTheftStep2ActivityMembers(arg0);
  }

  private TheftDetailsActivity injectTheftDetailsActivityMembers(TheftDetailsActivity instance) {
    TheftDetailsActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectTheftDetailsActivity(TheftDetailsActivity arg0) {
    injectTheftDetailsActivityMembers(arg0);
  }

  private AESMisDatosActivity injectAESMisDatosActivityMembers(AESMisDatosActivity instance) {
    AESMisDatosActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectAESMisDatosActivity(AESMisDatosActivity arg0) {
    injectAESMisDatosActivityMembers(arg0);
  }

  private TheftDetailsCaseActivity injectTheftDetailsCaseActivityMembers(
      TheftDetailsCaseActivity instance) {
    TheftDetailsCaseActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectTheftDetailsCaseActivity(TheftDetailsCaseActivity arg0) {
    injectTheftDetailsCaseActivityMembers(arg0);
  }

  private HazardReportsDetailsCaseActivity injectHazardReportsDetailsCaseActivityMembers(
      HazardReportsDetailsCaseActivity instance) {
    HazardReportsDetailsCaseActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectHazardReportsDetailsCaseActivity(HazardReportsDetailsCaseActivity arg0) {
    injectHazardReportsDetailsCaseActivityMembers(arg0);
  }

  /**
   * Last helper. A new screen needs a helper and override pair like this one, plus its named
   * method and overload in ActivityInjector.
   */
  private WithoutNICsActivity injectWithoutNICsActivityMembers(WithoutNICsActivity instance) {
    WithoutNICsActivityMembersInjector.injectMembers(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void injectWithoutNICsActivity(WithoutNICsActivity arg0) {
    injectWithoutNICsActivityMembers(arg0);
  }

  /**
   * The Builder constructor is private, so this is how callers outside the class obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Builds the provider graph: module providers, the ViewModel providers and the shared ViewModel factory.
  private void setupComponent(AppModule appModuleParam, DataModule dataModuleParam) {
    // First link in the chain. DoubleCheck lets ApplicationProvider's get() run at most once per
    // injector, on the first request.
    this.hostInterceptorProvider = DoubleCheck.provider(ApplicationProvider.of(dataModuleParam));
    // This must be assigned before httpClientProvider, which takes both interceptor providers.
    this.logInterceptorProvider = DoubleCheck.provider(ContextProvider.of(dataModuleParam));
    // The argument order is ApplicationProvider's result, then ContextProvider's. Both have type
    // Interceptor, so a swap would still compile.
    this.httpClientProvider = DoubleCheck.provider(SessionProvider.of(dataModuleParam, hostInterceptorProvider, logInterceptorProvider));
    // Cached like the client, so every API provider that calls get() on it receives one Retrofit
    // instance.
    this.retrofitProvider = DoubleCheck.provider(RepositoryProvider.of(dataModuleParam, httpClientProvider));
    // The service, the users API and the home API below all take retrofitProvider. Because of
    // that, they must follow it.
    this.aesServiceProvider = DoubleCheck.provider(ServiceProvider.of(appModuleParam, retrofitProvider));
    // The ViewModel providers are used as returned, without the DoubleCheck.provider wrapping that the module
    // providers get. Keep this distinction when adding one.
    this.loginViewModelProvider = LoginViewModelProvider.of(aesServiceProvider);
    // Assigned before the register and presenter providers just below, which both take it.
    this.usersApiProvider = DoubleCheck.provider(UsersApiProvider.of(appModuleParam, retrofitProvider));
    this.registerViewModelProvider = RegisterViewModelProvider.of(usersApiProvider);
    // PresenterProvider's result is stored as returned, with no DoubleCheck wrapping, the same as
    // the ViewModel providers.
    this.aesPresenterProvider = PresenterProvider.of(usersApiProvider);
    // Must come before the three providers that take it: HomeViewModel's and AesViewModel's just
    // below, and ServicesViewModel's inside the map.
    this.homeApiProvider = DoubleCheck.provider(HomeApiProvider.of(appModuleParam, retrofitProvider));
    this.homeViewModelProvider = HomeViewModelProvider.of(homeApiProvider);
    // ServicesViewModel's provider has no field. It is built inline from homeApiProvider as the
    // last map entry.
    this.aesViewModelProvider = AesViewModelProvider.of(homeApiProvider);
    // Six entries follow. Each key class is mapped to the provider assigned above, so those
    // providers must already exist when this runs. The map type requires every key to extend
    // ViewModel, which includes AesPresenter. A new ViewModel needs its provider assigned earlier
    // and an entry here.
    this.viewModelMapProvider = oe.d_2.b(6)
        .c(LoginViewModel.class, loginViewModelProvider)
        .c(RegisterViewModel.class, registerViewModelProvider)
        .c(AesPresenter.class, aesPresenterProvider)
        .c(HomeViewModel.class, homeViewModelProvider)
        .c(AesViewModel.class, aesViewModelProvider)
        .c(ServicesViewModel.class, ServicesViewModelProvider.of(homeApiProvider))
        .b();
    // The factory provider is cached. As a result, MapProviderFactory.get(), and with it
    // viewModelMapProvider.get(), runs once per injector, on the first get() from a screen helper.
    this.viewModelFactoryProvider = DoubleCheck.provider(MapProviderFactory.create(viewModelMapProvider));
  }

  /**
   * Holds the two modules. Both start null, since nothing in this class assigns them before
   * build().
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Fills any missing module with a default instance, then constructs the injector. The defaults
     * are stored on the Builder, so a second build() reuses the same AppModule and DataModule.
     */
    public ActivityInjector build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each call returns a separate injector with its own DoubleCheck caches. Objects cached in
      // one injector are not shared with another, even when the modules are.
      return new AppActivityInjector(appModule, dataModule);
    }
  }
}
