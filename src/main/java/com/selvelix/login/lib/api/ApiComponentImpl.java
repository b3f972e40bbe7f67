package com.selvelix.login.lib.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvelix.login.lib.LoginSdkComponent;
import com.selvelix.login.lib.api.base.BaseServiceFactory;
import com.selvelix.login.lib.api.base.LIBaseServiceInternal;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.dbs.DbServiceFactory_S;
import com.selvelix.login.lib.api.dbs.DbServiceInternal;
import com.selvelix.login.lib.api.dbs.DbsRepository;
import com.selvelix.login.lib.api.demo.DemoRepository;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.selvelix.login.lib.api.download.DownloadServiceFactory;
import com.selvelix.login.lib.api.download.LIDownloadServiceInternal;
import com.selvelix.login.lib.api.main.LIServiceInternal;
import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.api.main.MainServiceFactory;
import com.selvelix.login.lib.api.mediaserver.MediaServerModule_ProvideMediaServiceFactory;
import com.selvelix.login.lib.api.mediaserver.MediaService;
import com.selvelix.login.lib.api.mediaserver.MediaServiceInternal;
import com.selvelix.login.lib.api.mes.MesService;
import com.selvelix.login.lib.api.mes.MesServiceFactory;
import com.selvelix.login.lib.api.mes.MesServiceInternal;
import com.selvelix.login.lib.api.pushy.PushyService;
import com.selvelix.login.lib.api.pushy.PushyServiceFactory_S;
import com.selvelix.login.lib.api.pushy.PushyServiceInternal;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.selvelix.login.lib.api.webcontent.WebContentServiceFactory_S;
import com.selvelix.login.lib.api.webcontent.WebContentServiceInternal;
import com.selvelix.login.lib.api.weightstation.WeightStationService;
import com.selvelix.login.lib.api.weightstation.WeightStationServiceFactory_S;
import com.selvelix.login.lib.api.weightstation.WeightStationServiceInternal;
import com.selvelix.login.lib.network.RetrofitProvider;
import com.selvelix.login.lib.pref.CompanyConfig;
import com.selvelix.login.lib.pref.CompanyIdProvider;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.selvelix.login.lib.pref.CompanyPreferencesFactory;
import com.selvelix.login.lib.pref.DbsEndpointProvider;
import com.selvelix.login.lib.pref.DownloadEndpointProvider;
import com.selvelix.login.lib.pref.EditorFactory;
import com.selvelix.login.lib.pref.HostNameProvider;
import com.selvelix.login.lib.pref.LoginEndpointProvider;
import com.selvelix.login.lib.pref.MediaEndpointProvider;
import com.selvelix.login.lib.pref.MesEndpointProvider;
import com.selvelix.login.lib.pref.PushyEndpointProvider;
import com.selvelix.login.lib.pref.SdkPreferences;
import com.selvelix.login.lib.pref.SessionCookieProvider;
import com.selvelix.login.lib.pref.SharedPreferencesFactory;
import com.selvelix.login.lib.pref.UserCookieProvider;
import com.selvelix.login.lib.pref.WebContentEndpointProvider;
import com.selvelix.login.lib.pref.WeightStationEndpointProvider;
import com.selvelix.login.lib.pref.AuthHeaderProvider;
import com.selvelix.login.lib.pref.AuthTokenProvider;

import d.b.c_2;
import d.b.i_2;

import g.a.a;

import java.net.HttpCookie;
import java.util.Map;

/**
 * Per-company API component. It ties one CompanyConfig to the shared LoginSdkComponent. Context,
 * Gson, Retrofit, SDK preferences and service ports come from libComponent. Company id, company
 * preferences, endpoints, token and cookies come from the CompanyConfig.
 */
public final class ApiComponentImpl implements LIApiComponent {
  private final LoginSdkComponent libComponent;

  private final CompanyConfig preferencesComponent;

  private final ApiComponentImpl self = this;

  private a<DbServiceInternal> dbServiceInternalProvider;

  private a<String> companyIdProvider;

  private a<Context> contextProvider;

  private a<SharedPreferences> provideSharedPreferencesProvider;

  private a<SharedPreferences.Editor> provideEditorProvider;

  private a<Gson> gsonProvider;

  private a<CompanyPreferences> companyPreferencesProvider;

  private a<RetrofitProvider> retrofitBuilderProvider;

  private a<String> endpointProvider;

  private a<Integer> loginServicePortProvider;

  private a<LIBaseServiceInternal> providesLIBaseServiceInternalProvider;

  private a<LIServiceInternal> provideLIServiceProvider;

  private a<SdkPreferences> preferencesProvider;

  private a<String> authTokenProvider;

  private a<String> authHeaderProvider;

  private a<HttpCookie> userCookieProvider;

  private a<LiService> provideLiServiceProvider;

  private a<Integer> pushyServicePortProvider;

  private a<String> pushyEndpointProvider;

  private a<PushyServiceInternal> providePushyServiceInternalProvider;

  private a<String> hostNameProvider;

  private a<HttpCookie> sessionCookieProvider;

  private a<Integer> downloadServicePortProvider;

  private a<String> downloadEndpointProvider;

  private a<LIDownloadServiceInternal> provideLIDownloadServiceInternalProvider;

  private a<Integer> mesPortProvider;

  private a<Integer> dbPortProvider;

  private a<Integer> webContentPortProvider;

  private a<String> mesEndpointProvider;

  private a<MesServiceInternal> providesMesServiceProvider;

  private a<String> dbsEndpointProvider;

  private a<String> webContentEndpointProvider;

  private a<WebContentServiceInternal> provideWebContentServiceInternalProvider;

  private a<WebContentService> provideWebContentServiceProvider;

  private a<Integer> mediaServicePortProvider;

  private a<String> mediaEndpointProvider;

  private a<MediaServiceInternal> provideMediaServiceInternalProvider;

  private a<MediaService> provideMediaServiceProvider;

  private a<Integer> weightStationServicePortProvider;

  private a<String> weightStationEndpointProvider;

  private a<WeightStationServiceInternal> provideWeightStationServiceInternalProvider;

  private a<WeightStationService> provideWeightStationServiceProvider;

  private a<LoginRepository> provideLoginRepositoryProvider;

  private a<PushyService> providePushyServiceProvider;

  private a<DbsRepository> provideDbsRepositoryProvider;

  private a<MesService> provideMesServiceProvider;

  private a<DownloadRepository> provideDownloadRepositoryProvider;

  /**
   * Both fields are assigned here because the getters below read libComponent and
   * preferencesComponent directly. initialize() itself works only from the parameters.
   */
  private ApiComponentImpl(CompanyConfig preferencesModuleParam, ServiceFactory loginModuleParam,
      LoginSdkComponent libModuleParam) {
    this.libComponent = libModuleParam;
    this.preferencesComponent = preferencesModuleParam;
    initialize(preferencesModuleParam, loginModuleParam, libModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the provider graph. Order matters: each provider captures fields assigned above it.
   * Moving a line below one of its consumers would hand that consumer a null field. Shared objects
   * are wrapped with c_2.b; the plain port and lib adapters are not.
   */
  private void initialize(final CompanyConfig preferencesModuleParam,
      final ServiceFactory loginModuleParam, final LoginSdkComponent libModuleParam) {
    // The company id feeds both the SharedPreferences factory and CompanyPreferences. This ties
    // the stored preferences to the CompanyConfig this component was built with.
    this.companyIdProvider = CompanyIdProvider.create(preferencesModuleParam);
    this.contextProvider = new ContextProvider(libModuleParam);
    this.provideSharedPreferencesProvider = c_2.b(
        SharedPreferencesFactory.create(preferencesModuleParam, contextProvider, companyIdProvider));
    this.provideEditorProvider = c_2.b(
        EditorFactory.create(preferencesModuleParam, provideSharedPreferencesProvider));
    this.gsonProvider = new GsonProvider(libModuleParam);
    this.companyPreferencesProvider = c_2.b(
        CompanyPreferencesFactory.create(preferencesModuleParam, companyIdProvider,
            provideSharedPreferencesProvider, provideEditorProvider, gsonProvider));
    // The Retrofit builder is taken from libComponent and shared by every service built below;
    // only the endpoint differs per service.
    this.retrofitBuilderProvider = new RetrofitBuilderProvider(libModuleParam);
    this.loginServicePortProvider = new LoginServicePortProvider(libModuleParam);
    // The login endpoint is the base for every other endpoint here. Pushy, download, MES, DBS, web
    // content, media and weight station each combine it with their own port, so it must be
    // assigned before any of them.
    this.endpointProvider = LoginEndpointProvider.create(preferencesModuleParam, companyPreferencesProvider, loginServicePortProvider);
    this.providesLIBaseServiceInternalProvider = c_2.b(
        LIBaseServiceFactory.create(loginModuleParam, retrofitBuilderProvider, endpointProvider));
    this.provideLIServiceProvider = c_2.b(
        LIServiceFactory.create(loginModuleParam, retrofitBuilderProvider, endpointProvider));
    this.preferencesProvider = new PreferencesProvider(libModuleParam);
    this.authTokenProvider = AuthTokenProvider.create(preferencesModuleParam, companyPreferencesProvider);
    this.authHeaderProvider = AuthHeaderProvider.create(preferencesModuleParam, authTokenProvider);
    this.userCookieProvider = UserCookieProvider.create(preferencesModuleParam, companyPreferencesProvider);
    // LiService receives the token, header and user cookie providers, not resolved values.
    this.provideLiServiceProvider = c_2.b(
        MainServiceFactory.create(contextProvider, provideLIServiceProvider, preferencesProvider, authTokenProvider, authHeaderProvider, userCookieProvider));
    this.pushyServicePortProvider = new PushyServicePortProvider(libModuleParam);
    this.pushyEndpointProvider = PushyEndpointProvider.create(preferencesModuleParam, endpointProvider, pushyServicePortProvider);
    this.providePushyServiceInternalProvider = c_2.b(
        PushyServiceFactory.create(loginModuleParam, retrofitBuilderProvider, pushyEndpointProvider));
    this.hostNameProvider = HostNameProvider.create(preferencesModuleParam, companyPreferencesProvider);
    this.sessionCookieProvider = SessionCookieProvider.create(preferencesModuleParam, companyPreferencesProvider);
    // The pushy service takes provideLiServiceProvider, so the main service has to be wired first.
    this.providePushyServiceProvider = c_2.b(
        PushyServiceFactory_S.providePushyService(contextProvider, provideLiServiceProvider, providePushyServiceInternalProvider, preferencesProvider, hostNameProvider, authTokenProvider, sessionCookieProvider));
    // The login repository depends on the pushy service, which is why the pushy wiring comes
    // before it.
    this.provideLoginRepositoryProvider = c_2.b(
        BaseServiceFactory.create(providesLIBaseServiceInternalProvider, providePushyServiceProvider, preferencesProvider, companyPreferencesProvider));
    this.downloadServicePortProvider = new DownloadServicePortProvider(libModuleParam);
    this.downloadEndpointProvider = DownloadEndpointProvider.create(preferencesModuleParam, endpointProvider, downloadServicePortProvider);
    this.provideLIDownloadServiceInternalProvider = c_2.b(
        LIDownloadServiceFactory.create(loginModuleParam, retrofitBuilderProvider, downloadEndpointProvider));
    this.provideDownloadRepositoryProvider = c_2.b(
        DownloadServiceFactory.create(contextProvider, provideLIDownloadServiceInternalProvider));
    // The MES and DB port providers are created together, but dbPortProvider is only consumed
    // further down by the DBS endpoint.
    this.mesPortProvider = new MesPortProvider(libModuleParam);
    this.dbPortProvider = new DbPortProvider(libModuleParam);
    this.mesEndpointProvider = MesEndpointProvider.create(preferencesModuleParam, endpointProvider, mesPortProvider);
    this.providesMesServiceProvider = c_2.b(
        LIMesServiceFactory.create(loginModuleParam, retrofitBuilderProvider, mesEndpointProvider));
    // The MES service is given the session cookie provider, so sessionCookieProvider must already
    // be assigned above.
    this.provideMesServiceProvider = c_2.b(
        MesServiceFactory.create(providesMesServiceProvider, sessionCookieProvider));
    this.dbsEndpointProvider = DbsEndpointProvider.create(preferencesModuleParam, endpointProvider, dbPortProvider);
    this.dbServiceInternalProvider = c_2.b(
        DbServiceFactory.create(loginModuleParam, retrofitBuilderProvider, dbsEndpointProvider));
    this.provideDbsRepositoryProvider = c_2.b(
        DbServiceFactory_S.provideDbsRepository(dbServiceInternalProvider, companyPreferencesProvider));
    this.webContentPortProvider = new WebContentPortProvider(libModuleParam);
    this.webContentEndpointProvider = WebContentEndpointProvider.create(preferencesModuleParam, endpointProvider, webContentPortProvider);
    this.provideWebContentServiceInternalProvider = c_2.b(
        WebContentServiceFactory.create(loginModuleParam, retrofitBuilderProvider, webContentEndpointProvider));
    this.provideWebContentServiceProvider = c_2.b(
        WebContentServiceFactory_S.provideWebContentService(provideWebContentServiceInternalProvider));
    this.mediaServicePortProvider = new MediaServicePortProvider(libModuleParam);
    this.mediaEndpointProvider = MediaEndpointProvider.create(preferencesModuleParam, endpointProvider, mediaServicePortProvider);
    this.provideMediaServiceInternalProvider = c_2.b(
        MediaServiceFactory.create(loginModuleParam, retrofitBuilderProvider, mediaEndpointProvider));
    this.provideMediaServiceProvider = c_2.b(
        MediaServerModule_ProvideMediaServiceFactory.create(contextProvider, sessionCookieProvider, provideMediaServiceInternalProvider));
    this.weightStationServicePortProvider = new WeightStationServicePortProvider(libModuleParam);
    this.weightStationEndpointProvider = WeightStationEndpointProvider.create(preferencesModuleParam, endpointProvider, weightStationServicePortProvider);
    this.provideWeightStationServiceInternalProvider = c_2.b(
        WeightStationServiceFactory.create(loginModuleParam, retrofitBuilderProvider, weightStationEndpointProvider));
    this.provideWeightStationServiceProvider = c_2.b(
        WeightStationServiceFactory_S.provideWeightStationService(contextProvider, sessionCookieProvider, companyPreferencesProvider, provideWeightStationServiceInternalProvider));
  }

  @Override
  public String getAuthToken() {
    // Resolves CompanyPreferences on each call rather than holding a token. The result follows
    // whatever instance companyPreferencesProvider returns at that moment.
    return AuthTokenProvider.getAuthToken(preferencesComponent, companyPreferencesProvider.get());
  }

  @Override
  public Map<String, LIApiComponent> getCompanyComponentMap() {
    return i_2.e(libComponent.getCompanyComponentMap());
  }

  @Override
  public String getCompanyId() {
    return CompanyIdProvider.getCompanyId(preferencesComponent);
  }

  @Override
  public CompanyPreferences getCompanyPreferences() {
    return companyPreferencesProvider.get();
  }

  @Override
  public Context getContext() {
    return i_2.e(libComponent.getContext());
  }

  @Override
  public DbsRepository getDbService() {
    return provideDbsRepositoryProvider.get();
  }

  @Override
  public int getDbServicePort() {
    return libComponent.getDbServicePort();
  }

  @Override
  public String getDbsEndpoint() {
    // Built on each call from getEndpoint() and the DB port read now, not from
    // dbsEndpointProvider. The string uses the preferences and port as they are at call time.
    return DbsEndpointProvider.buildEndpoint(preferencesComponent, this.getEndpoint(), libComponent.getDbServicePort());
  }

  @Override
  public DemoRepository getDemoService() {
    return i_2.e(libComponent.getDemoService());
  }

  @Override
  public String getDownloadEndpoint() {
    // Same scheme as getDbsEndpoint(): the current base endpoint plus the download port.
    return DownloadEndpointProvider.buildEndpoint(preferencesComponent, this.getEndpoint(), libComponent.getDownloadServicePort());
  }

  @Override
  public int getDownloadServicePort() {
    return libComponent.getDownloadServicePort();
  }

  @Override
  public String getEndpoint() {
    // Recomputed on every call from the company preferences and the login port. The DBS, download
    // and MES endpoint getters build on this result.
    return LoginEndpointProvider.getEndpoint(preferencesComponent, companyPreferencesProvider.get(), libComponent.getLoginServicePort());
  }

  @Override
  public Gson getGson() {
    return i_2.e(libComponent.getGson());
  }

  @Override
  public String getHostName() {
    return HostNameProvider.getHostName(preferencesComponent, companyPreferencesProvider.get());
  }

  @Override
  public LoginRepository getLiBaseService() {
    return provideLoginRepositoryProvider.get();
  }

  @Override
  public DownloadRepository getLiDownloadService() {
    return provideDownloadRepositoryProvider.get();
  }

  @Override
  public LiService getLiService() {
    return provideLiServiceProvider.get();
  }

  @Override
  public int getLoginServicePort() {
    return libComponent.getLoginServicePort();
  }

  @Override
  public MediaService getMediaService() {
    return provideMediaServiceProvider.get();
  }

  @Override
  public int getMediaServicePort() {
    return libComponent.getMediaServicePort();
  }

  @Override
  public String getMesEndpoint() {
    // Uses the current base endpoint plus the MES port, evaluated per call.
    return MesEndpointProvider.buildEndpoint(preferencesComponent, this.getEndpoint(), libComponent.getMesServicePort());
  }

  @Override
  public MesService getMesService() {
    return provideMesServiceProvider.get();
  }

  @Override
  public int getMesServicePort() {
    return libComponent.getMesServicePort();
  }

  @Override
  public SdkPreferences getPreferences() {
    return i_2.e(libComponent.getPreferences());
  }

  @Override
  public PushyService getPushyService() {
    return providePushyServiceProvider.get();
  }

  @Override
  public int getPushyServicePort() {
    return libComponent.getPushyServicePort();
  }

  @Override
  public RetrofitProvider getRetrofitBuilder() {
    return i_2.e(libComponent.getRetrofitBuilder());
  }

  @Override
  public WebContentService getWebContentService() {
    return provideWebContentServiceProvider.get();
  }

  @Override
  public int getWebContentServicePort() {
    return libComponent.getWebContentServicePort();
  }

  @Override
  public WeightStationService getWeightStationService() {
    return provideWeightStationServiceProvider.get();
  }

  /**
   * Unlike the other port getters, this one returns Integer rather than int.
   */
  @Override
  public Integer getWeightStationServicePort() {
    return libComponent.getWeightStationServicePort();
  }

  /**
   * preferencesModule and libModule must be set through their setters before build().
   * serviceModule has no setter, so build() always creates a new ServiceFactory.
   */
  public static final class Builder {
    private CompanyConfig preferencesModule;

    private ServiceFactory serviceModule;

    private LoginSdkComponent libModule;

    private Builder() {
    }

    public LIApiComponent build() {
      // Each required module is passed to i_2.a together with its class before the component is
      // constructed.
      i_2.a(preferencesModule, CompanyConfig.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceFactory();
      }
      i_2.a(libModule, LoginSdkComponent.class);
      return new ApiComponentImpl(preferencesModule, serviceModule, libModule);
    }

    public Builder preferencesModule(CompanyConfig preferencesModule) {
      this.preferencesModule = i_2.b(preferencesModule);
      return this;
    }

    public Builder libModule(LoginSdkComponent libModule) {
      this.libModule = i_2.b(libModule);
      return this;
    }
  }

  /**
   * Adapters that expose LoginSdkComponent getters as providers. They keep no value of their own
   * and call libComponent on every get().
   */
  private static final class ContextProvider implements a<Context> {
    private final LoginSdkComponent libComponent;

    ContextProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Context get() {
      return i_2.e(libComponent.getContext());
    }
  }

  private static final class GsonProvider implements a<Gson> {
    private final LoginSdkComponent libComponent;

    GsonProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Gson get() {
      return i_2.e(libComponent.getGson());
    }
  }

  private static final class RetrofitBuilderProvider implements a<RetrofitProvider> {
    private final LoginSdkComponent libComponent;

    RetrofitBuilderProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public RetrofitProvider get() {
      return i_2.e(libComponent.getRetrofitBuilder());
    }
  }

  /**
   * Port adapters hand out the port read at get() time. The endpoint factories in initialize()
   * receive these adapters rather than fixed numbers.
   */
  private static final class LoginServicePortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    LoginServicePortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getLoginServicePort();
    }
  }

  private static final class PreferencesProvider implements a<SdkPreferences> {
    private final LoginSdkComponent libComponent;

    PreferencesProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public SdkPreferences get() {
      return i_2.e(libComponent.getPreferences());
    }
  }

  private static final class PushyServicePortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    PushyServicePortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getPushyServicePort();
    }
  }

  private static final class DownloadServicePortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    DownloadServicePortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getDownloadServicePort();
    }
  }

  private static final class MesPortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    MesPortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getMesServicePort();
    }
  }

  private static final class DbPortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    DbPortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getDbServicePort();
    }
  }

  private static final class WebContentPortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    WebContentPortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getWebContentServicePort();
    }
  }

  private static final class MediaServicePortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    MediaServicePortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getMediaServicePort();
    }
  }

  private static final class WeightStationServicePortProvider implements a<Integer> {
    private final LoginSdkComponent libComponent;

    WeightStationServicePortProvider(LoginSdkComponent libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getWeightStationServicePort();
    }
  }
}
