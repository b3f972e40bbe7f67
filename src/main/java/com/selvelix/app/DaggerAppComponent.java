/*
 * Builds the app's object graph by hand. The constructor stores the application and three fresh
 * modules, then initialize() chains root providers so that each is made from those set before it;
 * DoubleCheck caches the ones that must be one per component. Activities, fragments, dialogs and
 * the BLE service are injected through a DispatchingAndroidInjector over a class-keyed map. Each
 * map entry's Builder constructs a per-instance inner Impl, whose inject() sets the screen's
 * fields from the shared root providers plus providers made for that one instance. Activity
 * injectors call injectActivity first, so fragments can later be injected through the activity.
 */
package com.selvelix.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.google.gson.Gson;
import com.selvelix.app.injection.SplashScreenActivitySubcomponent;
import com.selvelix.app.login.app.AppModule;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.login.app.ApiBaseUrlFactory;
import com.selvelix.app.login.app.ApiKeyFactory;
import com.selvelix.app.login.app.BaseApiFactory;
import com.selvelix.app.login.app.ContextFactory;
import com.selvelix.app.login.app.DemoApiFactory;
import com.selvelix.app.login.app.DownloadApiFactory;
import com.selvelix.app.login.app.GsonFactory;
import com.selvelix.app.login.app.JobManagerFactory;
import com.selvelix.app.login.app.LIApiComponentFactory;
import com.selvelix.app.login.app.LibClientFactory;
import com.selvelix.app.login.app.LibraryFactory;
import com.selvelix.app.login.app.LoginAppModule;
import com.selvelix.app.login.app.LoginServiceProvider;
import com.selvelix.app.login.app.MainApiFactory;
import com.selvelix.app.login.app.MediaServerApiFactory;
import com.selvelix.app.login.app.MesApiFactory;
import com.selvelix.app.login.app.PicassoFactory;
import com.selvelix.app.login.app.PrefStoreFactory;
import com.selvelix.app.login.app.PreferenceStoreFactory;
import com.selvelix.app.login.app.PreferencesEditorFactory;
import com.selvelix.app.login.app.PreferencesFactory;
import com.selvelix.app.login.app.WebContentApiFactory;
import com.selvelix.app.login.app.WeightStationProvider;
import com.selvelix.app.login.job.LoginHelperFactory;
import com.selvelix.app.login.splash.SplashModelFactory;
import com.selvelix.app.login.splash.SplashModule;
import com.selvelix.app.login.splash.SplashNavigatorFactory;
import com.selvelix.app.login.splash.SplashPresenterFactory;
import com.selvelix.app.login.splash.SplashScreenActivity;
import com.selvelix.app.login.splash.SplashScreenInjector;
import com.selvelix.app.login.splash.SplashStringFactory;
import com.selvelix.app.login.splash.SplashVersionCheckFactory;
import com.selvelix.app.login.splash.SplashViewModel;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.app.navigation.SupportPrefsFactory;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.SdkComponent2;
import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.demo.DemoRepository;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.api.mediaserver.MediaService;
import com.selvelix.login.lib.api.mes.MesService;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.selvelix.login.lib.api.weightstation.WeightStationService;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.squareup.picasso.Picasso;

import com.belritec.support.activity.ActivityHelper;
import com.belritec.support.activity.ActivityNavigator;
import com.belritec.support.ui.BaseFragment;
import com.belritec.support.ui.DialogHost;
import com.belritec.support.ui.FragmentCallbacks;
import com.belritec.support.ui.Messenger;
import com.selvelix.app.ble.BLEService;
import com.selvelix.app.ble.BleServiceMembersInjector;
import com.selvelix.app.camera.CameraActivity;
import com.selvelix.app.camera.CameraActivityDataBinder;
import com.selvelix.app.camera.CameraActivityMembersInjector;
import com.selvelix.app.camera.CameraPresenterFactory;
import com.selvelix.app.injection.BLEServiceSubcomponent;
import com.selvelix.app.injection.BleDeviceFragmentSubcomponent;
import com.selvelix.app.injection.CameraActivitySubcomponent;
import com.selvelix.app.injection.ControlMachineActivitySubcomponent;
import com.selvelix.app.injection.LoginActivitySubcomponent;
import com.selvelix.app.injection.LoginFragmentSubcomponent;
import com.selvelix.app.injection.LogoutDialogFragmentSubcomponent;
import com.selvelix.app.injection.LotInfoFragmentSubcomponent;
import com.selvelix.app.injection.LotProducedDialogSubcomponent;
import com.selvelix.app.injection.MachineInfoFragmentSubcomponent;
import com.selvelix.app.injection.MainActivitySubcomponent;
import com.selvelix.app.injection.MesActivitySubcomponent;
import com.selvelix.app.injection.MesFragmentSubcomponent;
import com.selvelix.app.injection.ModulesFragmentSubcomponent;
import com.selvelix.app.injection.NewLotFragmentSubcomponent;
import com.selvelix.app.injection.NewVersionDialogFragmentSubcomponent;
import com.selvelix.app.injection.PLLogin2FragmentSubcomponent;
import com.selvelix.app.injection.PLLoginActivity2Subcomponent;
import com.selvelix.app.injection.PLLoginActivitySubcomponent;
import com.selvelix.app.injection.PLLoginFragmentSubcomponent;
import com.selvelix.app.injection.PLMainActivitySubcomponent;
import com.selvelix.app.injection.PLMainFragmentSubcomponent;
import com.selvelix.app.injection.PLSplashScreenActivitySubcomponent;
import com.selvelix.app.injection.PdfActivitySubcomponent;
import com.selvelix.app.injection.ResetPasswordFragmentSubcomponent;
import com.selvelix.app.injection.SelectLanguageActivitySubcomponent;
import com.selvelix.app.injection.SessionOverLogoutDialogFragmentSubcomponent;
import com.selvelix.app.injection.SetupActivitySubcomponent;
import com.selvelix.app.injection.SetupFragmentSubcomponent;
import com.selvelix.app.injection.VersionCheckDialogSubcomponent;
import com.selvelix.app.injection.WastedDialogFragmentSubcomponent;
import com.selvelix.app.injection.WebViewActivitySubcomponent;
import com.selvelix.app.login.activity.WebViewActivity;
import com.selvelix.app.login.activity.WebViewActivityMembersInjector;
import com.selvelix.app.login.activity.WebViewModel;
import com.selvelix.app.login.login.LoginActivity;
import com.selvelix.app.login.login.LoginActivityInjector;
import com.selvelix.app.login.login.LoginFragment;
import com.selvelix.app.login.login.LoginFragmentInjector;
import com.selvelix.app.login.login.LoginFragmentManagerFactory;
import com.selvelix.app.login.login.LoginModule;
import com.selvelix.app.login.login.LoginPresenterFactory;
import com.selvelix.app.login.login.LoginPresenterProvideFactory;
import com.selvelix.app.login.login.LoginRepositoryFactory;
import com.selvelix.app.login.login.LoginRepositoryInjector;
import com.selvelix.app.login.login.LoginSupportFactory;
import com.selvelix.app.login.login.LoginViewModel;
import com.selvelix.app.login.login.LoginViewModelProvider;
import com.selvelix.app.login.login.ResetPasswordFragment;
import com.selvelix.app.login.login.ResetPasswordViewModel;
import com.selvelix.app.login.main.MainActivity;
import com.selvelix.app.login.main.MainActivityInjector;
import com.selvelix.app.login.main.MainFragmentManagerFactory;
import com.selvelix.app.login.main.MainManagerFactory;
import com.selvelix.app.login.main.MainModule;
import com.selvelix.app.login.main.MainNavigatorFactory;
import com.selvelix.app.login.main.MainSupportFactory;
import com.selvelix.app.login.main.MainViewModel;
import com.selvelix.app.login.main.MainViewModelFactory;
import com.selvelix.app.login.main.ModuleListViewModel;
import com.selvelix.app.login.main.ModulesFragment;
import com.selvelix.app.login.main.ModulesFragmentInjector;
import com.selvelix.app.login.main.injection.LoginMainInjector;
import com.selvelix.app.login.main.injection.LogoutDialogFragment;
import com.selvelix.app.login.main.injection.MainInjector;
import com.selvelix.app.login.main.injection.SessionOverLogoutDialogFragment;
import com.selvelix.app.login.main.mes.MesActivity;
import com.selvelix.app.login.main.mes.MesActivityInjector;
import com.selvelix.app.login.main.mes.MesFragment;
import com.selvelix.app.login.main.mes.MesFragmentInjector;
import com.selvelix.app.login.main.mes.MesListViewModel;
import com.selvelix.app.login.main.mes.MesNavigatorFactory;
import com.selvelix.app.login.main.mes.MesViewModelFactory;
import com.selvelix.app.login.main.mes.control.ControlDependenciesFactory;
import com.selvelix.app.login.main.mes.control.ControlMachineActivity;
import com.selvelix.app.login.main.mes.control.ControlMachineInjector;
import com.selvelix.app.login.main.mes.control.ControlMachineLocator;
import com.selvelix.app.login.main.mes.control.ControlMachineModule;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.ControlModuleFactory;
import com.selvelix.app.login.main.mes.control.ControlPresenterFactory;
import com.selvelix.app.login.main.mes.control.FragmentManagerFactory;
import com.selvelix.app.login.main.mes.control.MachineSupportFactory;
import com.selvelix.app.login.main.mes.control.injection.MachineInfoFragment;
import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog;
import com.selvelix.app.login.main.mes.control.lot.LotProducedModule;
import com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel;
import com.selvelix.app.login.main.mes.control.lot.ModuleInjector;
import com.selvelix.app.login.main.mes.control.lot.ModuleMachinePresenterFactory;
import com.selvelix.app.login.main.mes.control.lot.ModuleMachineSupportFactory;
import com.selvelix.app.login.main.mes.control.lot.ModulePresenterFactory;
import com.selvelix.app.login.main.mes.control.lot.ModulePresenterInjector;
import com.selvelix.app.login.main.mes.control.lot.ModuleSupportFactory;
import com.selvelix.app.login.main.mes.control.lot.WastedDialogFragment;
import com.selvelix.app.login.main.mes.control.lot.WastedDialogHelper;
import com.selvelix.app.login.main.mes.control.lot.WastedLotViewModel;
import com.selvelix.app.login.main.mes.control.lot2.ControlComponentFactory;
import com.selvelix.app.login.main.mes.control.lot2.ControlDependencyFactory;
import com.selvelix.app.login.main.mes.control.lot2.ControlInjector;
import com.selvelix.app.login.main.mes.control.lot2.ControlMachineProviderFactory;
import com.selvelix.app.login.main.mes.control.lot2.ControlSupportInjector;
import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment;
import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment;
import com.selvelix.app.login.paperless.login.PLLoginActivity;
import com.selvelix.app.login.paperless.login.PLLoginActivityModule;
import com.selvelix.app.login.paperless.login.PLLoginDataBinder;
import com.selvelix.app.login.paperless.login.PLLoginFragment;
import com.selvelix.app.login.paperless.login.PLLoginFragmentModule;
import com.selvelix.app.login.paperless.login.PLLoginHelperFactory;
import com.selvelix.app.login.paperless.login.PLLoginHelperProvider;
import com.selvelix.app.login.paperless.login.PLLoginInjector;
import com.selvelix.app.login.paperless.login.PLLoginMembersInjector;
import com.selvelix.app.login.paperless.login.PLLoginNavigator;
import com.selvelix.app.login.paperless.login.PLLoginPresenterModule;
import com.selvelix.app.login.paperless.login.PLLoginViewFactory;
import com.selvelix.app.login.paperless.login.PLLoginViewModelFactory;
import com.selvelix.app.login.paperless.login2.PLLogin2Injector;
import com.selvelix.app.login.paperless.login2.PLLogin2PresenterFactory;
import com.selvelix.app.login.paperless.login2.PLLogin2StateFactory;
import com.selvelix.app.login.paperless.login2.PLLogin2ToolFactory;
import com.selvelix.app.login.paperless.login2.PLLogin2ViewModelFactory;
import com.selvelix.app.login.paperless.login2.PLLoginActivity2;
import com.selvelix.app.login.paperless.login2.PLLoginActivity2Module;
import com.selvelix.app.login.paperless.login2.PLLoginActivity2Navigator;
import com.selvelix.app.login.paperless.login2.PLLoginFragment2;
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel;
import com.selvelix.app.login.paperless.main.PLMainActivity;
import com.selvelix.app.login.paperless.main.PLMainActivityDataBinder;
import com.selvelix.app.login.paperless.main.PLMainDbsInfoFactory;
import com.selvelix.app.login.paperless.main.PLMainHelper;
import com.selvelix.app.login.paperless.main.PLMainInjector;
import com.selvelix.app.login.paperless.main.PLMainPresenterFactory;
import com.selvelix.app.login.paperless.main.PLMainProgressFactory;
import com.selvelix.app.login.paperless.main.RocketJSInteraction;
import com.selvelix.app.login.paperless.main.dialog.PLLogoutDialogFragment;
import com.selvelix.app.login.paperless.main.dialog.PLMainFieldInjector;
import com.selvelix.app.login.paperless.splash.PLSplashInjector;
import com.selvelix.app.login.paperless.splash.PLSplashModule;
import com.selvelix.app.login.paperless.splash.PLSplashPresenterFactory;
import com.selvelix.app.login.paperless.splash.PLSplashProgressFactory;
import com.selvelix.app.login.paperless.splash.PLSplashScreenActivity;
import com.selvelix.app.login.paperless.splash.PLSplashStringFactory;
import com.selvelix.app.login.paperless.splash.PLSplashVersionCheckFactory;
import com.selvelix.app.login.paperless.splash.PLSplashViewModel;
import com.selvelix.app.login.setup.NavigatorInjector;
import com.selvelix.app.login.setup.SelectLanguageActivity;
import com.selvelix.app.login.setup.SelectLanguageFactory;
import com.selvelix.app.login.setup.SelectLanguageInjector;
import com.selvelix.app.login.setup.SelectLanguageViewModel;
import com.selvelix.app.login.setup.SetupActivity;
import com.selvelix.app.login.setup.SetupFragment;
import com.selvelix.app.login.setup.SetupFragmentDataBinder;
import com.selvelix.app.login.setup.SetupInjector;
import com.selvelix.app.login.setup.SetupPresenterFactory;
import com.selvelix.app.login.setup.SetupViewModelFactory;
import com.selvelix.app.login.setup.ble.BleDeviceFragment;
import com.selvelix.app.login.setup.ble.BleSetupDataBinder;
import com.selvelix.app.login.update.ActivityFieldInjector;
import com.selvelix.app.login.update.NewVersionDialogFragment;
import com.selvelix.app.login.update.NotificationBuilderFactory;
import com.selvelix.app.login.update.NotificationFactory;
import com.selvelix.app.login.update.NotificationManagerFactory;
import com.selvelix.app.login.update.NotificationServiceFactory;
import com.selvelix.app.login.update.SupportCacheFactory;
import com.selvelix.app.login.update.SupportFieldInjector;
import com.selvelix.app.login.update.SupportProviderFactory;
import com.selvelix.app.login.update.UpdateDataBinder;
import com.selvelix.app.login.update.VersionCheckDialog;
import com.selvelix.app.navigation.AppNavigator;
import com.selvelix.app.navigation.FragmentNavigator;
import com.selvelix.app.navigation.Navigator;
import com.selvelix.app.navigation.SourcePrefsFactory;
import com.selvelix.app.navigation.TargetPrefsFactory;
import com.selvelix.app.pdf.PdfActivity;
import com.selvelix.app.pdf.PdfActivity_MembersInjector;
import com.selvelix.app.pdf.PdfPresenterFactory;
import com.selvelix.app.pdf.PdfViewModel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Hand-written in the shape of Dagger's generated component (no annotation processor runs).
 * The root graph is built from the factories in login/app. Each injection/*Subcomponent is one
 * entry of {@link #mapOfClassOfAndProviderOfFactoryOf()} (its Builder is the impl's constructor)
 * and one inner class below, which fills the screen's @Inject fields through the screen's own
 * factories and injectors.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the instance handed to the Builder. applicationProvider wraps it, and several dialog
   * injectors set it on their targets directly.
   */
  private final SelveLixApplication application;

  /**
   * build() creates this module fresh; ContextFactory and JobManagerFactory take it as their first
   * argument.
   */
  private final AppModule appModule;

  /**
   * Feeds the preferences, editor and Picasso factories.
   */
  private final LoginAppModule loginAppModule;

  /**
   * Feeds the SDK, Gson and API-service factories, all of which take it as their first argument.
   */
  private final LoginServiceProvider loginServiceProvider;

  private final DaggerAppComponent appComponent = this;

  /**
   * The provider fields are package-private and are assigned only in initialize(). They are all
   * null until the constructor has called it.
   */
  Provider<SelveLixApplication> applicationProvider;

  /**
   * Scoped through DoubleCheck, so this component hands out one SharedPreferences. The editor, the
   * navigators, the JS bridge and the application all share it.
   */
  Provider<SharedPreferences> preferencesProvider;

  /**
   * Scoped, so every holder gets the same SharedPreferences.Editor object: edits left pending by
   * one holder are written by whichever holder calls apply or commit.
   */
  Provider<SharedPreferences.Editor> editorProvider;

  /**
   * Unscoped: each get() goes back through LibraryFactory. The application keeps its copy behind a
   * Lazy.
   */
  Provider<LoginSdk> loginSdkProvider;

  Provider<SdkComponent2> sdkComponentProvider;

  /**
   * Unscoped and built from sdkComponentProvider. ModulesFragment, PLLoginFragment and the
   * paperless login view model each ask for it at injection time.
   */
  Provider<Gson> gsonProvider;

  Provider<AppPreferences> appPreferencesProvider;

  /**
   * The ten providers made from it in initialize(), from authToken through companyPreferences, are
   * unscoped too. A get() on any of them therefore reaches the component that is current when it
   * is called.
   */
  Provider<LIApiComponent> liApiComponentProvider;

  /**
   * Filled by ApiBaseUrlFactory. getAuthToken() and both splash models read it.
   */
  Provider<String> authTokenProvider;

  /**
   * Filled by ApiKeyFactory. Only the PLMainActivity presenter takes it.
   */
  Provider<String> dbsEndpointProvider;

  Provider<DownloadRepository> downloadRepositoryProvider;

  Provider<LoginRepository> loginRepositoryProvider;

  Provider<LiService> liServiceProvider;

  Provider<MesService> mesServiceProvider;

  Provider<MediaService> mediaServiceProvider;

  Provider<WebContentService> webContentServiceProvider;

  Provider<WeightStationService> weightStationServiceProvider;

  Provider<CompanyPreferences> companyPreferencesProvider;

  /**
   * Built from sdkComponentProvider, not from the LIApiComponent, so it does not follow a change
   * of company.
   */
  Provider<DemoRepository> demoRepositoryProvider;

  Provider<Picasso> picassoProvider;

  Provider<WeakReference<Context>> contextRefProvider;

  /**
   * Scoped. Its first get() happens in inject(SelveLixApplication), so the JobManager is created
   * when the application is injected.
   */
  Provider<JobManager> jobManagerProvider;

  /**
   * Private: only Builder.build() reaches it. initialize() must run after the four fields are
   * stored, because the factories read them.
   */
  private DaggerAppComponent(AppModule appModule, LoginAppModule loginAppModule,
      LoginServiceProvider loginServiceProvider, SelveLixApplication application) {
    this.application = application;
    this.appModule = appModule;
    this.loginAppModule = loginAppModule;
    this.loginServiceProvider = loginServiceProvider;
    initialize();
  }

  /**
   * Every call returns a new Builder, and every build() makes a separate graph. Two components
   * would hold two sets of DoubleCheck singletons, including two SharedPreferences editors.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  private void initialize() {
    // Each provider is built from the ones above it: keep the order.
    this.applicationProvider = InstanceFactory.create(application);
    // DoubleCheck.provider makes the first get() call the wrapped factory and caches the result
    // for this component, with locking so that threads share it. Unwrapped providers go back to
    // their factory on every get().
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(loginAppModule, applicationProvider));
    this.editorProvider = DoubleCheck.provider(PreferencesEditorFactory.create(loginAppModule, preferencesProvider));
    // loginSdk, sdkComponent and gson are not wrapped, so each get() goes back through
    // LibraryFactory, LibClientFactory and GsonFactory in turn.
    this.loginSdkProvider = LibraryFactory.create(loginServiceProvider);
    this.sdkComponentProvider = LibClientFactory.create(loginServiceProvider, loginSdkProvider);
    this.gsonProvider = GsonFactory.create(loginServiceProvider, sdkComponentProvider);
    // Needs preferences, editor and gson, so it must come after all three. It is scoped, so
    // getAppPreferences() and every injector receive the same AppPreferences.
    this.appPreferencesProvider = DoubleCheck.provider(PreferenceStoreFactory.create(preferencesProvider, editorProvider, gsonProvider));
    // Not scoped: each get() asks the SDK for the current company's component.
    this.liApiComponentProvider = LIApiComponentFactory.create(loginServiceProvider, applicationProvider, appPreferencesProvider, loginSdkProvider);
    // The token provider is filled by ApiBaseUrlFactory and the endpoint provider by
    // ApiKeyFactory. The getters and screens use the field names, not the factory names.
    this.authTokenProvider = ApiBaseUrlFactory.create(loginServiceProvider, liApiComponentProvider);
    this.dbsEndpointProvider = ApiKeyFactory.create(loginServiceProvider, liApiComponentProvider);
    this.downloadRepositoryProvider = DownloadApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.loginRepositoryProvider = BaseApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.liServiceProvider = MainApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.mesServiceProvider = MesApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.mediaServiceProvider = MediaServerApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.webContentServiceProvider = WebContentApiFactory.create(loginServiceProvider, liApiComponentProvider);
    this.weightStationServiceProvider = WeightStationProvider.create(loginServiceProvider, liApiComponentProvider);
    this.companyPreferencesProvider = PrefStoreFactory.create(loginServiceProvider, liApiComponentProvider);
    // Reads sdkComponentProvider rather than liApiComponentProvider, so its position only has to
    // follow that provider.
    this.demoRepositoryProvider = DemoApiFactory.create(loginServiceProvider, sdkComponentProvider);
    // Scoped: one Picasso per component, built from loginAppModule and the application.
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(loginAppModule, applicationProvider));
    // Unscoped, so every getContextRef() call goes back through ContextFactory.
    this.contextRefProvider = ContextFactory.create(appModule, applicationProvider);
    // This LoginHelperFactory is the login.job one, imported by its simple name. The LoginActivity
    // graph names the login.login factory of the same name in full.
    this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(appModule, applicationProvider, LoginHelperFactory.create()));
  }

  /** One entry per activity, fragment, dialog and service that is injected. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
    // A new map is built on every call, so the dispatcher from each
    // dispatchingAndroidInjectorOfObject() call owns its own copy.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // Each value is a Provider whose get() returns the Builder. The Builder's one method takes the
    // instance and runs the Impl constructor, so injecting a screen builds a new Impl and new
    // per-screen providers.
    map.put(SplashScreenActivity.class, () -> (SplashScreenActivitySubcomponent.Builder) SplashScreenActivitySubcomponentImpl::new);
    map.put(LoginActivity.class, () -> (LoginActivitySubcomponent.Builder) LoginActivitySubcomponentImpl::new);
    map.put(LoginFragment.class, () -> (LoginFragmentSubcomponent.Builder) LoginFragmentSubcomponentImpl::new);
    map.put(ResetPasswordFragment.class, () -> (ResetPasswordFragmentSubcomponent.Builder) ResetPasswordFragmentSubcomponentImpl::new);
    map.put(SetupActivity.class, () -> (SetupActivitySubcomponent.Builder) SetupActivitySubcomponentImpl::new);
    map.put(SetupFragment.class, () -> (SetupFragmentSubcomponent.Builder) SetupFragmentSubcomponentImpl::new);
    map.put(BleDeviceFragment.class, () -> (BleDeviceFragmentSubcomponent.Builder) BleDeviceFragmentSubcomponentImpl::new);
    map.put(SelectLanguageActivity.class, () -> (SelectLanguageActivitySubcomponent.Builder) SelectLanguageActivitySubcomponentImpl::new);
    map.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) MainActivitySubcomponentImpl::new);
    map.put(ModulesFragment.class, () -> (ModulesFragmentSubcomponent.Builder) ModulesFragmentSubcomponentImpl::new);
    map.put(LogoutDialogFragment.class, () -> (LogoutDialogFragmentSubcomponent.Builder) LogoutDialogFragmentSubcomponentImpl::new);
    map.put(SessionOverLogoutDialogFragment.class, () -> (SessionOverLogoutDialogFragmentSubcomponent.Builder) SessionOverLogoutDialogFragmentSubcomponentImpl::new);
    map.put(VersionCheckDialog.class, () -> (VersionCheckDialogSubcomponent.Builder) VersionCheckDialogSubcomponentImpl::new);
    map.put(NewVersionDialogFragment.class, () -> (NewVersionDialogFragmentSubcomponent.Builder) NewVersionDialogFragmentSubcomponentImpl::new);
    map.put(WebViewActivity.class, () -> (WebViewActivitySubcomponent.Builder) WebViewActivitySubcomponentImpl::new);
    map.put(MesActivity.class, () -> (MesActivitySubcomponent.Builder) MesActivitySubcomponentImpl::new);
    map.put(MesFragment.class, () -> (MesFragmentSubcomponent.Builder) MesFragmentSubcomponentImpl::new);
    map.put(ControlMachineActivity.class, () -> (ControlMachineActivitySubcomponent.Builder) ControlMachineActivitySubcomponentImpl::new);
    map.put(MachineInfoFragment.class, () -> (MachineInfoFragmentSubcomponent.Builder) MachineInfoFragmentSubcomponentImpl::new);
    map.put(LotInfoFragment.class, () -> (LotInfoFragmentSubcomponent.Builder) LotInfoFragmentSubcomponentImpl::new);
    map.put(NewLotFragment.class, () -> (NewLotFragmentSubcomponent.Builder) NewLotFragmentSubcomponentImpl::new);
    map.put(LotProducedDialog.class, () -> (LotProducedDialogSubcomponent.Builder) LotProducedDialogSubcomponentImpl::new);
    map.put(WastedDialogFragment.class, () -> (WastedDialogFragmentSubcomponent.Builder) WastedDialogFragmentSubcomponentImpl::new);
    map.put(PLSplashScreenActivity.class, () -> (PLSplashScreenActivitySubcomponent.Builder) PLSplashScreenActivitySubcomponentImpl::new);
    map.put(PLLoginActivity.class, () -> (PLLoginActivitySubcomponent.Builder) PLLoginActivitySubcomponentImpl::new);
    map.put(PLLoginFragment.class, () -> (PLLoginFragmentSubcomponent.Builder) PLLoginFragmentSubcomponentImpl::new);
    map.put(PLLoginActivity2.class, () -> (PLLoginActivity2Subcomponent.Builder) PLLoginActivity2SubcomponentImpl::new);
    // Registers an injector for PLLoginFragment2 that sets nothing. The class is still found in
    // the map, so dispatching it does not fail, but its fields keep whatever values they had when
    // constructed.
    map.put(PLLoginFragment2.class, () -> (PLLogin2FragmentSubcomponent.Builder) arg0 -> instance -> { });
    map.put(PLMainActivity.class, () -> (PLMainActivitySubcomponent.Builder) PLMainActivitySubcomponentImpl::new);
    // The key is PLLogoutDialogFragment, and the dispatcher matches on that key. The Builder and
    // the Impl carry PLMain names, yet the Impl's inject() takes a PLLogoutDialogFragment.
    map.put(PLLogoutDialogFragment.class, () -> (PLMainFragmentSubcomponent.Builder) PLMainFragmentSubcomponentImpl::new);
    map.put(CameraActivity.class, () -> (CameraActivitySubcomponent.Builder) CameraActivitySubcomponentImpl::new);
    map.put(PdfActivity.class, () -> (PdfActivitySubcomponent.Builder) PdfActivitySubcomponentImpl::new);
    // BLEService has no Impl class. The injector lambda reads the scoped AppPreferences at
    // injection time and sets it through BleServiceMembersInjector.
    map.put(BLEService.class, () -> (BLEServiceSubcomponent.Builder) arg0 -> instance -> BleServiceMembersInjector.injectService(instance, appPreferencesProvider.get()));
    // MwMsInjectors receives the map and this component before the map is wrapped, so it can still
    // add to it.
    MwMsInjectors.putAll(map, this);
    // The wrapper rejects later changes. Callers get a read-only view of the map.
    return Collections.unmodifiableMap(map);
  }

  /**
   * Builds a new map and a new dispatcher on each call. With the String-keyed map empty, only the
   * Class keys are used, matched on the instance's exact class. Injecting an unlisted class, or a
   * subclass of a listed one, throws IllegalArgumentException.
   */
  DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /** The activity's own injector for its fragments (DaggerAppCompatActivity). */
  void injectActivity(DaggerAppCompatActivity instance) {
    // Sets the activity's androidInjector to a fresh dispatcher, which the activity's fragments
    // use to find their Impls. Activity Impls call this before setting their own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
  }

  @Override
  public SelveLixApplication getApplication() {
    return application;
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Returns the scoped instance, the same one that was injected into the application.
    return preferencesProvider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public LoginSdk getLoginSdk() {
    // Unscoped: each call goes through LibraryFactory again.
    return loginSdkProvider.get();
  }

  @Override
  public WeakReference<Context> getContextRef() {
    // Unscoped: each call asks ContextFactory again.
    return contextRefProvider.get();
  }

  @Override
  public String getAuthToken() {
    // Goes through the LIApiComponent current at call time, so two calls may return different
    // tokens if the company changes between them.
    return authTokenProvider.get();
  }

  @Override
  public DownloadRepository getLiDownloadService() {
    // Also resolved through the current LIApiComponent on every call.
    return downloadRepositoryProvider.get();
  }

  @Override
  public void inject(SelveLixApplication instance) {
    // Sets the dispatcher first. Each get() below creates its scoped instance if it does not exist
    // yet, so the preferences, editor, AppPreferences and JobManager all exist once this method
    // returns.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    ApplicationInjector.injectPreferences(instance, preferencesProvider.get());
    ApplicationInjector.injectPreferencesEditor(instance, editorProvider.get());
    // DoubleCheck.lazy delays LoginFactory work until the first get() on the Lazy, then keeps that
    // result, even though loginSdkProvider itself is unscoped.
    ApplicationInjector.injectLoginProvider(instance, DoubleCheck.lazy(loginSdkProvider));
    // Receives the scoped AppPreferences.
    ApplicationInjector.injectLoginComponent(instance, appPreferencesProvider.get());
    ApplicationInjector.injectJobManager(instance, jobManagerProvider.get());
  }

  /**
   * Collects the one required binding. build() supplies the modules itself.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private SelveLixApplication application;

    @Override
    public Builder application(SelveLixApplication application) {
      // checkNotNull throws NullPointerException on null, so a null application never reaches
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called on this Builder.
      Preconditions.checkBuilderRequirement(application, SelveLixApplication.class);
      // Fresh modules on each build, so modules are never shared between components.
      return new DaggerAppComponent(new AppModule(), new LoginAppModule(), new LoginServiceProvider(), application);
    }
  }

  // ---- Login app: splash ----

  private final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivitySubcomponent {
    /**
     * Built once in the constructor and read lazily by inject().
     */
    private final Provider<SplashViewModel> viewModelProvider;

    SplashScreenActivitySubcomponentImpl(SplashScreenActivity arg0) {
      // A new SplashModule per injection. The splash factories take it as their first argument.
      SplashModule module = new SplashModule();
      Provider<SplashScreenActivity> activityProvider = InstanceFactory.create(arg0);
      // Wraps SplashNavigatorFactory's output with the preferences directly through
      // SupportPrefsFactory. Other screens reach the same factory through qrScanNavigatorProvider.
      Provider<QrScanNavigator> navigatorProvider = SupportPrefsFactory.create(
          SplashNavigatorFactory.create(module, activityProvider), preferencesProvider);
      // The view model's version check wraps a SplashModel that reads the auth token, MES service,
      // app preferences and download repository, all of them root providers. Its strings come from
      // the activity through SplashStringFactory.
      this.viewModelProvider = SplashPresenterFactory.create(applicationProvider, loginSdkProvider,
          SplashVersionCheckFactory.create(module, SplashModelFactory.create(applicationProvider, loginSdkProvider,
              authTokenProvider, mesServiceProvider, appPreferencesProvider, downloadRepositoryProvider)),
          navigatorProvider, SplashStringFactory.create(module, activityProvider), appPreferencesProvider);
    }

    @Override
    public void inject(SplashScreenActivity instance) {
      injectActivity(instance);
      // The Lazy builds the view model on its first get(), not during inject(), and then keeps
      // reusing that one instance.
      SplashScreenInjector.injectPresenter(instance, DoubleCheck.lazy(viewModelProvider));
    }
  }

  // ---- shared pieces of the screens' graphs ----

  /** ActivityHelper over the screen (its @Inject constructor). */
  private static Provider<ActivityHelper> activityHelperProvider(Provider<? extends ActivityNavigator> activityProvider) {
    // Static, so it captures only its argument. Each get() makes a new ActivityHelper over
    // whatever the navigator provider returns at that moment.
    return () -> new ActivityHelper(activityProvider.get());
  }

  /** FragmentCallbacks of a fragment (its @Inject constructor). */
  private static Provider<FragmentCallbacks> fragmentCallbacksProvider(BaseFragment fragment) {
    // Each get() makes a new FragmentCallbacks over the same fragment.
    return () -> new FragmentCallbacks(fragment);
  }

  private Provider<AppNavigator> appNavigatorProvider(BaseFragment fragment) {
    // Gives an AppNavigator over the fragment plus the scoped preferences, through
    // TargetPrefsFactory.
    return TargetPrefsFactory.create(InstanceFactory.<BaseFragment>create(fragment), preferencesProvider);
  }

  private Provider<QrScanNavigator> qrScanNavigatorProvider(Provider<? extends ActivityNavigator> activityProvider) {
    // activityProvider::get turns the wildcard Provider<? extends ActivityNavigator> into a plain
    // Provider whose get() delegates to it. Java generics do not let the wildcard provider be
    // passed where the factory expects an exact type.
    return SupportPrefsFactory.create(activityProvider::get, preferencesProvider);
  }

  private Provider<FragmentNavigator> fragmentNavigatorProvider(Provider<? extends DialogHost> dialogProvider) {
    // The same delegating re-wrap, for a DialogHost provider feeding SourcePrefsFactory.
    return SourcePrefsFactory.create(dialogProvider::get, preferencesProvider);
  }

  /** RocketJSInteraction, the web pages' JS bridge (its @Inject constructor). */
  private RocketJSInteraction rocketJsInteraction(Navigator navigator) {
    // Makes a new bridge on every call. The AppPreferences, editor and preferences it gets are
    // scoped, so several bridges share those.
    return new RocketJSInteraction(application, appPreferencesProvider.get(), navigator, editorProvider.get(),
        preferencesProvider.get());
  }

  // ---- Login app: login, setup, main ----

  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private final Provider<LoginViewModel> viewModelProvider;

    LoginActivitySubcomponentImpl(LoginActivity arg0) {
      // A new LoginModule per injection, shared by the three module-based factories below.
      LoginModule module = new LoginModule();
      Provider<LoginActivity> activityProvider = InstanceFactory.create(arg0);
      // One navigator provider feeds both the QrScanNavigator and the ActivityHelper.
      Provider<ActivityNavigator> navigatorProvider = LoginSupportFactory.create(module, activityProvider);
      // LoginHelperFactory is written in full because the simple name is already imported for
      // login.job.LoginHelperFactory, which initialize() uses.
      this.viewModelProvider = LoginPresenterFactory.create(applicationProvider, loginSdkProvider,
          qrScanNavigatorProvider(navigatorProvider), activityHelperProvider(navigatorProvider),
          LoginFragmentManagerFactory.create(module, activityProvider), loginRepositoryProvider,
          com.selvelix.app.login.login.LoginHelperFactory.create(activityProvider), appPreferencesProvider, demoRepositoryProvider);
    }

    @Override
    public void inject(LoginActivity instance) {
      injectActivity(instance);
      // Calls get() eagerly, so the view model exists once inject() returns, unlike the splash's
      // Lazy.
      LoginActivityInjector.injectPresenter(instance, viewModelProvider.get());
    }
  }

  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private final Provider<LoginViewModel> viewModelProvider;

    LoginFragmentSubcomponentImpl(LoginFragment arg0) {
      // Fragment graphs do not call injectActivity. This view model comes from a new
      // LoginViewModelProvider and the fragment itself.
      this.viewModelProvider = LoginPresenterProvideFactory.create(new LoginViewModelProvider(), InstanceFactory.create(arg0));
    }

    @Override
    public void inject(LoginFragment instance) {
      // The view model is created on the fragment's first get(), not during injection.
      LoginFragmentInjector.injectPresenter(instance, DoubleCheck.lazy(viewModelProvider));
    }
  }

  private final class ResetPasswordFragmentSubcomponentImpl implements ResetPasswordFragmentSubcomponent {
    private final Provider<ResetPasswordViewModel> viewModelProvider;

    ResetPasswordFragmentSubcomponentImpl(ResetPasswordFragment arg0) {
      // Builds the view model from fragment-bound callbacks and an AppNavigator over the same
      // fragment, plus the root login repository.
      this.viewModelProvider = LoginRepositoryFactory.create(applicationProvider, fragmentCallbacksProvider(arg0),
          appNavigatorProvider(arg0), loginRepositoryProvider);
    }

    @Override
    public void inject(ResetPasswordFragment instance) {
      // Calls get() during injection, so the view model exists before the fragment uses it.
      LoginRepositoryInjector.injectRepository(instance, viewModelProvider.get());
    }
  }

  private final class SetupActivitySubcomponentImpl implements SetupActivitySubcomponent {
    /**
     * Holds no providers: inject() builds what it needs each time.
     */
    SetupActivitySubcomponentImpl(SetupActivity arg0) {
    }

    @Override
    public void inject(SetupActivity instance) {
      injectActivity(instance);
      // Creates a new SetupViewModelFactory on every injection and calls get() at once.
      SetupInjector.setViewModel(instance, SetupViewModelFactory.create(applicationProvider).get());
    }
  }

  private final class SetupFragmentSubcomponentImpl implements SetupFragmentSubcomponent {
    private final Provider<SetupFragmentDataBinder> dataBinderProvider;

    SetupFragmentSubcomponentImpl(SetupFragment arg0) {
      // The data binder uses the fragment's own AppNavigator and callbacks plus the root SDK and
      // AppPreferences.
      this.dataBinderProvider = SetupPresenterFactory.create(applicationProvider, loginSdkProvider,
          appNavigatorProvider(arg0), fragmentCallbacksProvider(arg0), appPreferencesProvider);
    }

    @Override
    public void inject(SetupFragment instance) {
      // Gets the data binder at injection time and sets it through NavigatorInjector.setNavigator.
      NavigatorInjector.setNavigator(instance, dataBinderProvider.get());
    }
  }

  private final class BleDeviceFragmentSubcomponentImpl implements BleDeviceFragmentSubcomponent {
    private final Provider<BleSetupDataBinder> dataBinderProvider;

    BleDeviceFragmentSubcomponentImpl(BleDeviceFragment arg0) {
      // Names the ble package in full because its SetupPresenterFactory and SetupInjector share
      // simple names with the imported login.setup classes.
      this.dataBinderProvider = com.selvelix.app.login.setup.ble.SetupPresenterFactory.create(applicationProvider,
          appPreferencesProvider, appNavigatorProvider(arg0), fragmentCallbacksProvider(arg0));
    }

    @Override
    public void inject(BleDeviceFragment instance) {
      com.selvelix.app.login.setup.ble.SetupInjector.injectPresenter(instance, dataBinderProvider.get());
    }
  }

  private final class SelectLanguageActivitySubcomponentImpl implements SelectLanguageActivitySubcomponent {
    private final Provider<SelectLanguageViewModel> viewModelProvider;

    SelectLanguageActivitySubcomponentImpl(SelectLanguageActivity arg0) {
      // The activity itself is the ActivityNavigator that the QrScanNavigator wraps.
      this.viewModelProvider = SelectLanguageFactory.create(applicationProvider, appPreferencesProvider,
          qrScanNavigatorProvider(InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(SelectLanguageActivity instance) {
      injectActivity(instance);
      SelectLanguageInjector.setPresenter(instance, viewModelProvider.get());
    }
  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final Provider<MainViewModel> viewModelProvider;

    MainActivitySubcomponentImpl(MainActivity arg0) {
      MainModule module = new MainModule();
      Provider<MainActivity> activityProvider = InstanceFactory.create(arg0);
      // The view model gets the MainManager, built from MainFragmentManagerFactory and the
      // activity, plus a QrScanNavigator over MainSupportFactory's navigator. All three share one
      // MainModule.
      this.viewModelProvider = MainNavigatorFactory.create(applicationProvider,
          MainManagerFactory.create(MainFragmentManagerFactory.create(module, activityProvider), activityProvider),
          qrScanNavigatorProvider(MainSupportFactory.create(module, activityProvider)));
    }

    @Override
    public void inject(MainActivity instance) {
      injectActivity(instance);
      MainActivityInjector.injectNavigator(instance, viewModelProvider.get());
    }
  }

  private final class ModulesFragmentSubcomponentImpl implements ModulesFragmentSubcomponent {
    private final Provider<ModuleListViewModel> viewModelProvider;

    ModulesFragmentSubcomponentImpl(ModulesFragment arg0) {
      this.viewModelProvider = MainViewModelFactory.create(applicationProvider, appPreferencesProvider,
          appNavigatorProvider(arg0), liServiceProvider, fragmentCallbacksProvider(arg0));
    }

    @Override
    public void inject(ModulesFragment instance) {
      // The view model and Gson are both fetched at injection time.
      ModulesFragmentInjector.injectViewModel(instance, viewModelProvider.get());
      // gsonProvider is unscoped, so this goes through GsonFactory again.
      ModulesFragmentInjector.injectGson(instance, gsonProvider.get());
    }
  }

  private final class LogoutDialogFragmentSubcomponentImpl implements LogoutDialogFragmentSubcomponent {
    LogoutDialogFragmentSubcomponentImpl(LogoutDialogFragment arg0) {
    }

    @Override
    public void inject(LogoutDialogFragment instance) {
      // Sets the component's values directly, with no providers. Each injection also makes a new
      // Messenger over the dialog itself.
      MainInjector.setApplication(instance, application);
      MainInjector.setLoginApp(instance, appPreferencesProvider.get());
      MainInjector.setLoginLib(instance, loginSdkProvider.get());
      MainInjector.setSupportService(instance, new Messenger(instance));
    }
  }

  private final class SessionOverLogoutDialogFragmentSubcomponentImpl implements SessionOverLogoutDialogFragmentSubcomponent {
    SessionOverLogoutDialogFragmentSubcomponentImpl(SessionOverLogoutDialogFragment arg0) {
    }

    @Override
    public void inject(SessionOverLogoutDialogFragment instance) {
      // The same four fields as the logout dialog, set through LoginMainInjector.
      LoginMainInjector.setApplication(instance, application);
      LoginMainInjector.setLoginApp(instance, appPreferencesProvider.get());
      LoginMainInjector.setLoginLib(instance, loginSdkProvider.get());
      LoginMainInjector.setSupportService(instance, new Messenger(instance));
    }
  }

  // ---- Update, web view, camera, PDF ----

  private final class VersionCheckDialogSubcomponentImpl implements VersionCheckDialogSubcomponent {
    private final Provider<FragmentNavigator> navigatorProvider;

    VersionCheckDialogSubcomponentImpl(VersionCheckDialog arg0) {
      // The update package's DialogHost is named in full because support.ui.DialogHost is
      // imported. Here it is a new module object handed to SupportProviderFactory.
      this.navigatorProvider = fragmentNavigatorProvider(SupportProviderFactory.create(
          new com.selvelix.app.login.update.DialogHost(), InstanceFactory.create(arg0)));
    }

    @Override
    public void inject(VersionCheckDialog instance) {
      // A new Messenger over this dialog on every injection.
      SupportFieldInjector.injectCallback(instance, new Messenger(instance));
      // Receives the navigator's result at injection time. The provider is built once per Impl.
      SupportFieldInjector.injectSettings(instance, navigatorProvider.get());
      SupportFieldInjector.injectLoginLib(instance, loginSdkProvider.get());
    }
  }

  private final class NewVersionDialogFragmentSubcomponentImpl implements NewVersionDialogFragmentSubcomponent {
    private final Provider<UpdateDataBinder> dataBinderProvider;

    NewVersionDialogFragmentSubcomponentImpl(NewVersionDialogFragment arg0) {
      // The NotificationFactory instance serves as the module for the three factories below.
      NotificationFactory module = new NotificationFactory();
      Provider<NewVersionDialogFragment> hostProvider = InstanceFactory.create(arg0);
      // One dialog-host provider feeds both the FragmentNavigator and the Messenger lambda.
      Provider<DialogHost> dialogProvider = SupportCacheFactory.create(module, hostProvider);
      // The Messenger lambda creates a new Messenger over dialogProvider.get() each time the data
      // binder asks for one.
      this.dataBinderProvider = NotificationServiceFactory.create(applicationProvider, hostProvider,
          downloadRepositoryProvider, fragmentNavigatorProvider(dialogProvider), () -> new Messenger(dialogProvider.get()),
          NotificationManagerFactory.create(module, applicationProvider),
          NotificationBuilderFactory.create(module, applicationProvider, hostProvider));
    }

    @Override
    public void inject(NewVersionDialogFragment instance) {
      // Both fields are resolved during injection.
      ActivityFieldInjector.injectPresenter(instance, dataBinderProvider.get());
      ActivityFieldInjector.injectLoginLib(instance, loginSdkProvider.get());
    }
  }

  private final class WebViewActivitySubcomponentImpl implements WebViewActivitySubcomponent {
    private final Provider<WebViewModel> viewModelProvider;

    private final Provider<QrScanNavigator> navigatorProvider;

    WebViewActivitySubcomponentImpl(WebViewActivity arg0) {
      Provider<WebViewActivity> activityProvider = InstanceFactory.create(arg0);
      // Kept in a field so inject() can build the JS bridge from the same provider that the view
      // model was given.
      this.navigatorProvider = qrScanNavigatorProvider(activityProvider);
      // Names activity.LoginPresenterFactory in full because login.login.LoginPresenterFactory is
      // imported under the same simple name.
      this.viewModelProvider = com.selvelix.app.login.activity.LoginPresenterFactory.create(applicationProvider,
          loginSdkProvider, activityHelperProvider(activityProvider), appPreferencesProvider, companyPreferencesProvider,
          activityProvider, navigatorProvider);
    }

    @Override
    public void inject(WebViewActivity instance) {
      injectActivity(instance);
      WebViewActivityMembersInjector.injectPresenter(instance, viewModelProvider.get());
      // Builds a new RocketJSInteraction on every injection, over one get() of the
      // QrScanNavigator.
      WebViewActivityMembersInjector.injectMainPresenter(instance, rocketJsInteraction(navigatorProvider.get()));
    }
  }

  private final class CameraActivitySubcomponentImpl implements CameraActivitySubcomponent {
    private final Provider<CameraActivityDataBinder> dataBinderProvider;

    CameraActivitySubcomponentImpl(CameraActivity arg0) {
      Provider<CameraActivity> activityProvider = InstanceFactory.create(arg0);
      // The activity serves as the navigator for both the QrScanNavigator and the ActivityHelper.
      this.dataBinderProvider = CameraPresenterFactory.create(applicationProvider, qrScanNavigatorProvider(activityProvider),
          activityHelperProvider(activityProvider));
    }

    @Override
    public void inject(CameraActivity instance) {
      injectActivity(instance);
      // The data binder is created on the activity's first get().
      CameraActivityMembersInjector.injectPresenter(instance, DoubleCheck.lazy(dataBinderProvider));
    }
  }

  private final class PdfActivitySubcomponentImpl implements PdfActivitySubcomponent {
    private final Provider<PdfViewModel> viewModelProvider;

    PdfActivitySubcomponentImpl(PdfActivity arg0) {
      Provider<PdfActivity> activityProvider = InstanceFactory.create(arg0);
      // The activity is passed both as itself and as the navigator, along with the root
      // WebContentService.
      this.viewModelProvider = PdfPresenterFactory.create(applicationProvider, activityProvider,
          qrScanNavigatorProvider(activityProvider), activityHelperProvider(activityProvider), webContentServiceProvider);
    }

    @Override
    public void inject(PdfActivity instance) {
      injectActivity(instance);
      PdfActivity_MembersInjector.injectPresenter(instance, viewModelProvider.get());
    }
  }

  // ---- MES ----

  private final class MesActivitySubcomponentImpl implements MesActivitySubcomponent {
    MesActivitySubcomponentImpl(MesActivity arg0) {
    }

    @Override
    public void inject(MesActivity instance) {
      injectActivity(instance);
      // Creates a new MesNavigatorFactory and calls get() during injection.
      MesActivityInjector.injectNavigator(instance, MesNavigatorFactory.create(applicationProvider).get());
    }
  }

  private final class MesFragmentSubcomponentImpl implements MesFragmentSubcomponent {
    private final Provider<MesListViewModel> viewModelProvider;

    MesFragmentSubcomponentImpl(MesFragment arg0) {
      // A MES list view model over the fragment's AppNavigator and callbacks, plus the root MES
      // service.
      this.viewModelProvider = MesViewModelFactory.create(applicationProvider, appNavigatorProvider(arg0),
          fragmentCallbacksProvider(arg0), mesServiceProvider);
    }

    @Override
    public void inject(MesFragment instance) {
      MesFragmentInjector.injectViewModel(instance, viewModelProvider.get());
    }
  }

  private final class ControlMachineActivitySubcomponentImpl implements ControlMachineActivitySubcomponent {
    private final Provider<ControlMachineViewModel> viewModelProvider;

    ControlMachineActivitySubcomponentImpl(ControlMachineActivity arg0) {
      ControlMachineModule module = new ControlMachineModule();
      Provider<ControlMachineActivity> activityProvider = InstanceFactory.create(arg0);
      // One navigator provider from MachineSupportFactory feeds both the ActivityHelper and the
      // QrScanNavigator.
      Provider<ActivityNavigator> navigatorProvider = MachineSupportFactory.create(module, activityProvider);
      // ControlDependenciesFactory combines the activity's FragmentManager with the activity. The
      // same ControlMachineModule instance feeds both module factories.
      this.viewModelProvider = ControlPresenterFactory.create(applicationProvider,
          ControlDependenciesFactory.create(FragmentManagerFactory.create(module, activityProvider), activityProvider),
          activityProvider, mesServiceProvider, activityHelperProvider(navigatorProvider),
          qrScanNavigatorProvider(navigatorProvider), appPreferencesProvider);
    }

    @Override
    public void inject(ControlMachineActivity instance) {
      injectActivity(instance);
      ControlMachineInjector.injectPresenter(instance, viewModelProvider.get());
    }
  }

  /** The ControlMachineActivity's view model, as the machine pages find it from their activity. */
  private static Provider<ControlMachineViewModel> controlMachineViewModelProvider(BaseFragment fragment) {
    // Makes a new ControlMachineLocator on every call, so each fragment gets its own provider.
    return ControlModuleFactory.create(new ControlMachineLocator(), InstanceFactory.<BaseFragment>create(fragment));
  }

  private final class MachineInfoFragmentSubcomponentImpl implements MachineInfoFragmentSubcomponent {
    MachineInfoFragmentSubcomponentImpl(MachineInfoFragment arg0) {
    }

    @Override
    public void inject(MachineInfoFragment instance) {
      // Names control.injection.ControlInjector in full because lot2.ControlInjector is imported.
      // The view model is looked up on the fragment's first get().
      com.selvelix.app.login.main.mes.control.injection.ControlInjector.setControlProvider(instance,
          DoubleCheck.lazy(controlMachineViewModelProvider(instance)));
    }
  }

  private final class LotInfoFragmentSubcomponentImpl implements LotInfoFragmentSubcomponent {
    LotInfoFragmentSubcomponentImpl(LotInfoFragment arg0) {
    }

    @Override
    public void inject(LotInfoFragment instance) {
      // The view model is looked up lazily, while the support object below is built and fetched
      // during injection.
      ControlInjector.injectPresenterProvider(instance, DoubleCheck.lazy(controlMachineViewModelProvider(instance)));
      // ControlComponentFactory takes the fragment as a BaseFragment. Its result feeds
      // ControlMachineProviderFactory together with the application.
      ControlInjector.injectSupport(instance, ControlMachineProviderFactory.create(applicationProvider,
          ControlComponentFactory.create(InstanceFactory.<BaseFragment>create(instance))).get());
    }
  }

  private final class NewLotFragmentSubcomponentImpl implements NewLotFragmentSubcomponent {
    NewLotFragmentSubcomponentImpl(NewLotFragment arg0) {
    }

    @Override
    public void inject(NewLotFragment instance) {
      // Everything is built inside inject(). The activity's view model arrives as a Provider, not
      // a value, so it is looked up only when the support object asks for it.
      ControlSupportInjector.injectSupport(instance, ControlDependencyFactory.create(applicationProvider,
          mesServiceProvider, fragmentCallbacksProvider(instance), appNavigatorProvider(instance),
          controlMachineViewModelProvider(instance), InstanceFactory.<BaseFragment>create(instance)).get());
    }
  }

  private final class LotProducedDialogSubcomponentImpl implements LotProducedDialogSubcomponent {
    LotProducedDialogSubcomponentImpl(LotProducedDialog arg0) {
    }

    @Override
    public void inject(LotProducedDialog instance) {
      // Unlike most Impls, this one builds its module and providers inside inject(), so each
      // injection gets a new LotProducedModule.
      LotProducedModule module = new LotProducedModule();
      Provider<LotProducedDialog> dialogProvider = InstanceFactory.create(instance);
      Provider<DialogHost> hostProvider = ModuleSupportFactory.create(module, dialogProvider);
      // hostProvider.get() is called twice, once for the Messenger and once for the
      // FragmentNavigator. The view model is constructed directly, with the root MES service
      // fetched at that moment.
      ModuleInjector.injectPresenter(instance, new LotProducedViewModel(application,
          ModulePresenterFactory.create(module, dialogProvider).get(), new Messenger(hostProvider.get()),
          fragmentNavigatorProvider(hostProvider).get(), mesServiceProvider.get()));
    }
  }

  private final class WastedDialogFragmentSubcomponentImpl implements WastedDialogFragmentSubcomponent {
    WastedDialogFragmentSubcomponentImpl(WastedDialogFragment arg0) {
    }

    @Override
    public void inject(WastedDialogFragment instance) {
      // Same shape as LotProducedDialog, with WastedDialogHelper as the module and a
      // WastedLotViewModel as the result.
      WastedDialogHelper module = new WastedDialogHelper();
      Provider<WastedDialogFragment> dialogProvider = InstanceFactory.create(instance);
      Provider<DialogHost> hostProvider = ModuleMachineSupportFactory.create(module, dialogProvider);
      ModulePresenterInjector.injectPresenter(instance, new WastedLotViewModel(application,
          ModuleMachinePresenterFactory.create(module, dialogProvider).get(), new Messenger(hostProvider.get()),
          fragmentNavigatorProvider(hostProvider).get(), mesServiceProvider.get()));
    }
  }

  // ---- Paperless ----

  private final class PLSplashScreenActivitySubcomponentImpl implements PLSplashScreenActivitySubcomponent {
    private final Provider<PLSplashViewModel> viewModelProvider;

    PLSplashScreenActivitySubcomponentImpl(PLSplashScreenActivity arg0) {
      PLSplashModule module = new PLSplashModule();
      Provider<PLSplashScreenActivity> activityProvider = InstanceFactory.create(arg0);
      // Reuses the login splash's SplashModelFactory over the same root providers. Only the
      // version check, navigator and string factories are paperless-specific.
      this.viewModelProvider = PLSplashPresenterFactory.create(applicationProvider, loginSdkProvider,
          PLSplashVersionCheckFactory.create(module, SplashModelFactory.create(applicationProvider, loginSdkProvider,
              authTokenProvider, mesServiceProvider, appPreferencesProvider, downloadRepositoryProvider)),
          qrScanNavigatorProvider(PLSplashProgressFactory.create(module, activityProvider)),
          PLSplashStringFactory.create(module, activityProvider));
    }

    @Override
    public void inject(PLSplashScreenActivity instance) {
      injectActivity(instance);
      // The view model is created on the activity's first get().
      PLSplashInjector.setPresenter(instance, DoubleCheck.lazy(viewModelProvider));
    }
  }

  private final class PLLoginActivitySubcomponentImpl implements PLLoginActivitySubcomponent {
    private final Provider<PLLoginDataBinder> dataBinderProvider;

    private final Provider<PLLoginNavigator> navigatorProvider;

    PLLoginActivitySubcomponentImpl(PLLoginActivity arg0) {
      Provider<PLLoginActivity> activityProvider = InstanceFactory.create(arg0);
      // This navigator provider feeds the data binder and is also injected as a Lazy. The Lazy
      // keeps its own first result.
      this.navigatorProvider = PLLoginHelperFactory.create(activityProvider);
      this.dataBinderProvider = PLLoginViewModelFactory.create(applicationProvider,
          qrScanNavigatorProvider(PLLoginPresenterModule.create(new PLLoginActivityModule(), activityProvider)),
          navigatorProvider, appPreferencesProvider);
    }

    @Override
    public void inject(PLLoginActivity instance) {
      injectActivity(instance);
      // The data binder is fetched eagerly. The login provider below stays lazy.
      PLLoginInjector.setLoginManager(instance, dataBinderProvider.get());
      PLLoginInjector.setLoginProvider(instance, DoubleCheck.lazy(navigatorProvider));
    }
  }

  private final class PLLoginFragmentSubcomponentImpl implements PLLoginFragmentSubcomponent {
    PLLoginFragmentSubcomponentImpl(PLLoginFragment arg0) {
    }

    @Override
    public void inject(PLLoginFragment instance) {
      // The state holder is built from PLLoginViewFactory over a TargetPrefsFactory navigator,
      // which wraps the fragment's PLLoginHelperProvider result and the preferences.
      PLLoginMembersInjector.setStateHolder(instance, PLLoginViewFactory.create(applicationProvider,
          TargetPrefsFactory.create(PLLoginHelperProvider.create(new PLLoginFragmentModule(), InstanceFactory.create(instance)),
              preferencesProvider)).get());
      PLLoginMembersInjector.setGson(instance, gsonProvider.get());
    }
  }

  private final class PLLoginActivity2SubcomponentImpl implements PLLoginActivity2Subcomponent {
    private final Provider<PaperlessLoginViewModel> viewModelProvider;

    private final Provider<PLLoginActivity2Navigator> navigatorProvider;

    private final Provider<QrScanNavigator> qrScanNavigatorProvider;

    PLLoginActivity2SubcomponentImpl(PLLoginActivity2 arg0) {
      PLLoginActivity2Module module = new PLLoginActivity2Module();
      Provider<PLLoginActivity2> activityProvider = InstanceFactory.create(arg0);
      // One host provider feeds both the QrScanNavigator and the ActivityHelper.
      // PLLogin2ToolFactory shares the same module.
      Provider<ActivityNavigator> hostProvider = PLLogin2PresenterFactory.create(module, activityProvider);
      this.navigatorProvider = PLLogin2StateFactory.create(activityProvider);
      // The field shares the outer method's name. Java keeps fields and methods apart, so the call
      // on the right runs the outer method. The field must be assigned before the next statement,
      // which reads it.
      this.qrScanNavigatorProvider = qrScanNavigatorProvider(hostProvider);
      // Takes eleven providers: the root SDK, Gson, login and demo repositories, AppPreferences
      // and WebContentService, plus the activity-bound navigators and tool.
      this.viewModelProvider = PLLogin2ViewModelFactory.create(applicationProvider, loginSdkProvider, gsonProvider,
          qrScanNavigatorProvider, activityHelperProvider(hostProvider), PLLogin2ToolFactory.create(module, activityProvider),
          loginRepositoryProvider, appPreferencesProvider, navigatorProvider, webContentServiceProvider,
          demoRepositoryProvider);
    }

    @Override
    public void inject(PLLoginActivity2 instance) {
      injectActivity(instance);
      PLLogin2Injector.setViewModel(instance, viewModelProvider.get());
      PLLogin2Injector.setLoginApp(instance, appPreferencesProvider.get());
      PLLogin2Injector.setLoginLib(instance, loginSdkProvider.get());
      // A Lazy over the same provider that the view model was given. The Lazy caches its own first
      // get().
      PLLogin2Injector.setStateProvider(instance, DoubleCheck.lazy(navigatorProvider));
      // A new JS bridge per injection, over one get() of the QrScanNavigator that the view model
      // also holds.
      PLLogin2Injector.setMainHelper(instance, rocketJsInteraction(qrScanNavigatorProvider.get()));
    }
  }

  private final class PLMainActivitySubcomponentImpl implements PLMainActivitySubcomponent {
    private final Provider<PLMainActivityDataBinder> dataBinderProvider;

    private final Provider<QrScanNavigator> navigatorProvider;

    PLMainActivitySubcomponentImpl(PLMainActivity arg0) {
      // One PLMainHelper serves as the module for both the host navigator and the DBS info
      // factory.
      PLMainHelper helper = new PLMainHelper();
      Provider<PLMainActivity> activityProvider = InstanceFactory.create(arg0);
      Provider<ActivityNavigator> hostProvider = PLMainProgressFactory.create(helper, activityProvider);
      this.navigatorProvider = qrScanNavigatorProvider(hostProvider);
      // The only graph that takes dbsEndpointProvider. It also takes DBS info from
      // PLMainDbsInfoFactory, built over the SDK.
      this.dataBinderProvider = PLMainPresenterFactory.create(applicationProvider, activityProvider, loginSdkProvider,
          dbsEndpointProvider, PLMainDbsInfoFactory.create(helper, loginSdkProvider), loginRepositoryProvider,
          appPreferencesProvider, companyPreferencesProvider, activityHelperProvider(hostProvider), navigatorProvider);
    }

    @Override
    public void inject(PLMainActivity instance) {
      injectActivity(instance);
      PLMainInjector.setPresenter(instance, dataBinderProvider.get());
      // A new JS bridge per injection, from the same navigator provider that the presenter was
      // given.
      PLMainInjector.setState(instance, rocketJsInteraction(navigatorProvider.get()));
    }
  }

  private final class PLMainFragmentSubcomponentImpl implements PLMainFragmentSubcomponent {
    PLMainFragmentSubcomponentImpl(PLLogoutDialogFragment arg0) {
    }

    @Override
    public void inject(PLLogoutDialogFragment instance) {
      // Root values are set directly. The Messenger and the navigator are new for each injection.
      PLMainFieldInjector.setLoginConfig(instance, appPreferencesProvider.get());
      PLMainFieldInjector.setApplication(instance, application);
      PLMainFieldInjector.setDialogHelper(instance, new Messenger(instance));
      // The dialog itself is wrapped as the DialogHost behind its FragmentNavigator.
      PLMainFieldInjector.setPrefHelper(instance, fragmentNavigatorProvider(InstanceFactory.create(instance)).get());
      PLMainFieldInjector.setLoginManager(instance, loginSdkProvider.get());
    }
  }
}
