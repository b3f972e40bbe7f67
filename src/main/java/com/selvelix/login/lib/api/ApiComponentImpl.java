/*
 * Builds and holds one company's object graph of network services for the login SDK. The builder
 * takes a CompanyConfig and an SdkComponent2 and supplies a default ServiceFactory, and the
 * constructor then runs initialize once to wire every provider. Most services come in two layers:
 * an internal service made from the ServiceFactory, the shared RetrofitProvider and an endpoint
 * built from the login endpoint plus a port, then an outer service or repository that adds
 * context, cookies, token or preferences. Getters return a cached provider result, delegate
 * straight to libComponent, or recompute values such as endpoints through static helpers on each
 * call.
 */
package com.selvelix.login.lib.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvelix.login.lib.SdkComponent2;
import com.selvelix.login.lib.api.base.BaseServiceFactory;
import com.selvelix.login.lib.api.base.LIBaseServiceInternal;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.dbs.DbServiceInternal;
import com.selvelix.login.lib.api.dbs.DbsRepository;
import com.selvelix.login.lib.api.demo.DemoRepository;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.selvelix.login.lib.api.download.DownloadServiceFactory;
import com.selvelix.login.lib.api.download.LIDownloadServiceInternal;
import com.selvelix.login.lib.api.main.LIServiceInternal;
import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.api.main.MainServiceFactory;
import com.selvelix.login.lib.api.mediaserver.MediaServerFactory;
import com.selvelix.login.lib.api.mediaserver.MediaService;
import com.selvelix.login.lib.api.mediaserver.MediaServiceInternal;
import com.selvelix.login.lib.api.mes.MesService;
import com.selvelix.login.lib.api.mes.MesServiceFactory;
import com.selvelix.login.lib.api.mes.MesServiceInternal;
import com.selvelix.login.lib.api.pushy.PushyService;
import com.selvelix.login.lib.api.pushy.PushyServiceInternal;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.selvelix.login.lib.api.webcontent.WebContentServiceInternal;
import com.selvelix.login.lib.api.weightstation.WeightStationService;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.net.HttpCookie;
import java.util.Map;

/**
 * Per-company API component. It ties one CompanyConfig to the shared SdkComponent2. Context,
 * Gson, Retrofit, SDK preferences and service ports come from libComponent. Company id, company
 * preferences, endpoints, token and cookies come from the CompanyConfig.
 */
public final class ApiComponentImpl implements LIApiComponent {
  /**
   * Shared SDK component used by the getters for context, Gson, Retrofit, SDK preferences, ports
   * and the company component map; every component built with the same instance sees the same
   * values from it.
   */
  private final SdkComponent2 libComponent;

  /**
   * Company configuration passed to the static helpers in the getters; initialize reads the
   * constructor parameter instead.
   */
  private final CompanyConfig preferencesComponent;

  private final ApiComponentImpl self = this;

  /**
   * Cached Retrofit-backed db service that the dbs repository wraps; it is assigned late in
   * initialize, next to the dbs endpoint it needs.
   */
  private Provider<DbServiceInternal> dbServiceInternalProvider;

  private Provider<String> companyIdProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SharedPreferences.Editor> provideEditorProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Single cached CompanyPreferences shared by the token, host name, cookie and endpoint providers
   * and by the repositories that take it.
   */
  private Provider<CompanyPreferences> companyPreferencesProvider;

  private Provider<RetrofitProvider> retrofitBuilderProvider;

  /**
   * Login endpoint provider; every other endpoint provider in initialize is built from it plus its
   * own port.
   */
  private Provider<String> endpointProvider;

  /**
   * Port providers are plain adapters, so each get reads the current port from libComponent.
   */
  private Provider<Integer> loginServicePortProvider;

  private Provider<LIBaseServiceInternal> providesLIBaseServiceInternalProvider;

  private Provider<LIServiceInternal> provideLIServiceProvider;

  private Provider<SdkPreferences> preferencesProvider;

  private Provider<String> authTokenProvider;

  private Provider<String> authHeaderProvider;

  /**
   * User cookie and session cookie both come from CompanyPreferences; the session cookie goes to
   * the pushy, mes, media and weight station layers, the user cookie only to LiService.
   */
  private Provider<HttpCookie> userCookieProvider;

  private Provider<LiService> provideLiServiceProvider;

  private Provider<Integer> pushyServicePortProvider;

  private Provider<String> pushyEndpointProvider;

  private Provider<PushyServiceInternal> providePushyServiceInternalProvider;

  private Provider<String> hostNameProvider;

  private Provider<HttpCookie> sessionCookieProvider;

  private Provider<Integer> downloadServicePortProvider;

  private Provider<String> downloadEndpointProvider;

  private Provider<LIDownloadServiceInternal> provideLIDownloadServiceInternalProvider;

  private Provider<Integer> mesPortProvider;

  private Provider<Integer> dbPortProvider;

  private Provider<Integer> webContentPortProvider;

  private Provider<String> mesEndpointProvider;

  private Provider<MesServiceInternal> providesMesServiceProvider;

  private Provider<String> dbsEndpointProvider;

  private Provider<String> webContentEndpointProvider;

  private Provider<WebContentServiceInternal> provideWebContentServiceInternalProvider;

  private Provider<WebContentService> provideWebContentServiceProvider;

  private Provider<Integer> mediaServicePortProvider;

  private Provider<String> mediaEndpointProvider;

  private Provider<MediaServiceInternal> provideMediaServiceInternalProvider;

  private Provider<MediaService> provideMediaServiceProvider;

  private Provider<Integer> weightStationServicePortProvider;

  private Provider<String> weightStationEndpointProvider;

  private Provider<WeightStationServiceInternal> provideWeightStationServiceInternalProvider;

  private Provider<WeightStationService> provideWeightStationServiceProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<PushyService> providePushyServiceProvider;

  private Provider<DbsRepository> provideDbsRepositoryProvider;

  private Provider<MesService> provideMesServiceProvider;

  private Provider<DownloadRepository> provideDownloadRepositoryProvider;

  /**
   * Both fields are stored first for the getters; initialize builds its providers from the
   * parameters directly, not from these fields.
   */
  private ApiComponentImpl(CompanyConfig preferencesModuleParam, ServiceFactory loginModuleParam,
      SdkComponent2 libModuleParam) {
    this.libComponent = libModuleParam;
    this.preferencesComponent = preferencesModuleParam;
    initialize(preferencesModuleParam, loginModuleParam, libModuleParam);
  }

  /**
   * Fresh builder per component; there is no shared builder state between companies.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the provider graph. Order matters: each provider captures fields assigned above it.
   * Moving a line below one of its consumers would hand that consumer a null field. Shared objects
   * are wrapped with DoubleCheck.provider; the plain port and lib adapters are not.
   */
  private void initialize(final CompanyConfig preferencesModuleParam,
      final ServiceFactory loginModuleParam, final SdkComponent2 libModuleParam) {
    this.companyIdProvider = CompanyIdProvider.create(preferencesModuleParam);
    // Context and company id are both inputs to the SharedPreferences factory, so both must exist
    // before it is created.
    this.contextProvider = new ContextProvider(libModuleParam);
    this.provideSharedPreferencesProvider = DoubleCheck.provider(
        SharedPreferencesFactory.create(preferencesModuleParam, contextProvider, companyIdProvider));
    // The editor is built from the cached SharedPreferences provider, so it and CompanyPreferences
    // work on the same SharedPreferences instance.
    this.provideEditorProvider = DoubleCheck.provider(
        EditorFactory.create(preferencesModuleParam, provideSharedPreferencesProvider));
    this.gsonProvider = new GsonProvider(libModuleParam);
    this.companyPreferencesProvider = DoubleCheck.provider(
        CompanyPreferencesFactory.create(preferencesModuleParam, companyIdProvider,
            provideSharedPreferencesProvider, provideEditorProvider, gsonProvider));
    this.retrofitBuilderProvider = new RetrofitBuilderProvider(libModuleParam);
    this.loginServicePortProvider = new LoginServicePortProvider(libModuleParam);
    // The login endpoint needs CompanyPreferences and the login port, so both are assigned above
    // it.
    this.endpointProvider = LoginEndpointProvider.create(preferencesModuleParam, companyPreferencesProvider, loginServicePortProvider);
    this.providesLIBaseServiceInternalProvider = DoubleCheck.provider(
        LIBaseServiceFactory.create(loginModuleParam, retrofitBuilderProvider, endpointProvider));
    // LIBaseServiceInternal and LIServiceInternal share the same Retrofit provider and login
    // endpoint but are cached separately, giving two distinct service objects.
    this.provideLIServiceProvider = DoubleCheck.provider(
        LIServiceFactory.create(loginModuleParam, retrofitBuilderProvider, endpointProvider));
    this.preferencesProvider = new PreferencesProvider(libModuleParam);
    // The auth header provider is derived from the token provider, so the token line must come
    // first.
    this.authTokenProvider = AuthTokenProvider.create(preferencesModuleParam, companyPreferencesProvider);
    this.authHeaderProvider = AuthHeaderProvider.create(preferencesModuleParam, authTokenProvider);
    this.userCookieProvider = UserCookieProvider.create(preferencesModuleParam, companyPreferencesProvider);
    // LiService wraps LIServiceInternal with context, SDK preferences, token, header and user
    // cookie; PushyService below depends on it.
    this.provideLiServiceProvider = DoubleCheck.provider(
        MainServiceFactory.create(contextProvider, provideLIServiceProvider, preferencesProvider, authTokenProvider, authHeaderProvider, userCookieProvider));
    this.pushyServicePortProvider = new PushyServicePortProvider(libModuleParam);
    // Pushy endpoint is the login endpoint combined with the pushy port through
    // PushyEndpointProvider.
    this.pushyEndpointProvider = PushyEndpointProvider.create(preferencesModuleParam, endpointProvider, pushyServicePortProvider);
    this.providePushyServiceInternalProvider = DoubleCheck.provider(
        PushyServiceFactory.create(loginModuleParam, retrofitBuilderProvider, pushyEndpointProvider));
    this.hostNameProvider = HostNameProvider.create(preferencesModuleParam, companyPreferencesProvider);
    this.sessionCookieProvider = SessionCookieProvider.create(preferencesModuleParam, companyPreferencesProvider);
    this.providePushyServiceProvider = DoubleCheck.provider(
        com.selvelix.login.lib.api.pushy.PushyServiceFactory.create(contextProvider, provideLiServiceProvider, providePushyServiceInternalProvider, preferencesProvider, hostNameProvider, authTokenProvider, sessionCookieProvider));
    this.provideLoginRepositoryProvider = DoubleCheck.provider(
        BaseServiceFactory.create(providesLIBaseServiceInternalProvider, providePushyServiceProvider, preferencesProvider, companyPreferencesProvider));
    this.downloadServicePortProvider = new DownloadServicePortProvider(libModuleParam);
    this.downloadEndpointProvider = DownloadEndpointProvider.create(preferencesModuleParam, endpointProvider, downloadServicePortProvider);
    this.provideLIDownloadServiceInternalProvider = DoubleCheck.provider(
        LIDownloadServiceFactory.create(loginModuleParam, retrofitBuilderProvider, downloadEndpointProvider));
    // Download repository wraps the internal download service with the app context only; no cookie
    // or token is passed in.
    this.provideDownloadRepositoryProvider = DoubleCheck.provider(
        DownloadServiceFactory.create(contextProvider, provideLIDownloadServiceInternalProvider));
    // The db port provider is created here but first used for the dbs endpoint further down.
    this.mesPortProvider = new MesPortProvider(libModuleParam);
    this.dbPortProvider = new DbPortProvider(libModuleParam);
    this.mesEndpointProvider = MesEndpointProvider.create(preferencesModuleParam, endpointProvider, mesPortProvider);
    // The fully qualified factory in this package builds the Retrofit-backed MesServiceInternal;
    // the unqualified MesServiceFactory on the next statement is the imported mes package class,
    // since a single-type import shadows the same-package type.
    this.providesMesServiceProvider = DoubleCheck.provider(
        com.selvelix.login.lib.api.MesServiceFactory.create(loginModuleParam, retrofitBuilderProvider, mesEndpointProvider));
    // MesService adds only the session cookie to the internal service.
    this.provideMesServiceProvider = DoubleCheck.provider(
        MesServiceFactory.create(providesMesServiceProvider, sessionCookieProvider));
    this.dbsEndpointProvider = DbsEndpointProvider.create(preferencesModuleParam, endpointProvider, dbPortProvider);
    this.dbServiceInternalProvider = DoubleCheck.provider(
        DbServiceFactory.create(loginModuleParam, retrofitBuilderProvider, dbsEndpointProvider));
    // Dbs repository combines the cached db service with CompanyPreferences.
    this.provideDbsRepositoryProvider = DoubleCheck.provider(
        com.selvelix.login.lib.api.dbs.DbServiceFactory.create(dbServiceInternalProvider, companyPreferencesProvider));
    this.webContentPortProvider = new WebContentPortProvider(libModuleParam);
    this.webContentEndpointProvider = WebContentEndpointProvider.create(preferencesModuleParam, endpointProvider, webContentPortProvider);
    this.provideWebContentServiceInternalProvider = DoubleCheck.provider(
        WebContentServiceFactory.create(loginModuleParam, retrofitBuilderProvider, webContentEndpointProvider));
    // Web content service is the only outer layer here built from its internal service alone, with
    // no context, cookie or preferences.
    this.provideWebContentServiceProvider = DoubleCheck.provider(
        com.selvelix.login.lib.api.webcontent.WebContentServiceFactory.create(provideWebContentServiceInternalProvider));
    this.mediaServicePortProvider = new MediaServicePortProvider(libModuleParam);
    this.mediaEndpointProvider = MediaEndpointProvider.create(preferencesModuleParam, endpointProvider, mediaServicePortProvider);
    this.provideMediaServiceInternalProvider = DoubleCheck.provider(
        MediaServiceFactory.create(loginModuleParam, retrofitBuilderProvider, mediaEndpointProvider));
    // Media service gets context and session cookie along with the internal media service.
    this.provideMediaServiceProvider = DoubleCheck.provider(
        MediaServerFactory.create(contextProvider, sessionCookieProvider, provideMediaServiceInternalProvider));
    this.weightStationServicePortProvider = new WeightStationServicePortProvider(libModuleParam);
    this.weightStationEndpointProvider = WeightStationEndpointProvider.create(preferencesModuleParam, endpointProvider, weightStationServicePortProvider);
    this.provideWeightStationServiceInternalProvider = DoubleCheck.provider(
        WeightStationServiceFactory.create(loginModuleParam, retrofitBuilderProvider, weightStationEndpointProvider));
    // Weight station service is the widest outer layer: context, session cookie,
    // CompanyPreferences and its internal service.
    this.provideWeightStationServiceProvider = DoubleCheck.provider(
        com.selvelix.login.lib.api.weightstation.WeightStationServiceFactory.create(contextProvider, sessionCookieProvider, companyPreferencesProvider, provideWeightStationServiceInternalProvider));
  }

  /**
   * Not cached: each call asks AuthTokenProvider again, using the one cached CompanyPreferences
   * instance.
   */
  @Override
  public String getAuthToken() {
    return AuthTokenProvider.getAuthToken(preferencesComponent, companyPreferencesProvider.get());
  }

  /**
   * The map comes from libComponent, so all company components share it; a null result throws
   * NullPointerException.
   */
  @Override
  public Map<String, LIApiComponent> getCompanyComponentMap() {
    return Preconditions.checkNotNullFromComponent(libComponent.getCompanyComponentMap());
  }

  /**
   * Reads the id from the config directly instead of going through companyIdProvider.
   */
  @Override
  public String getCompanyId() {
    return CompanyIdProvider.getCompanyId(preferencesComponent);
  }

  /**
   * First call creates the SharedPreferences, editor and CompanyPreferences chain; later calls
   * return the same object.
   */
  @Override
  public CompanyPreferences getCompanyPreferences() {
    return companyPreferencesProvider.get();
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNullFromComponent(libComponent.getContext());
  }

  /**
   * Returns the cached repository; the first call also creates the db service, its endpoint lookup
   * and CompanyPreferences if not yet made.
   */
  @Override
  public DbsRepository getDbService() {
    return provideDbsRepositoryProvider.get();
  }

  /**
   * Port getters pass libComponent values through unchanged and are not cached here.
   */
  @Override
  public int getDbServicePort() {
    return libComponent.getDbServicePort();
  }

  @Override
  public String getDbsEndpoint() {
    // Built on each call from getEndpoint and the current db port rather than from
    // dbsEndpointProvider, so later changes to preferences or port show up here.
    return DbsEndpointProvider.buildEndpoint(preferencesComponent, this.getEndpoint(), libComponent.getDbServicePort());
  }

  @Override
  public DemoRepository getDemoService() {
    return Preconditions.checkNotNullFromComponent(libComponent.getDemoService());
  }

  @Override
  public String getDownloadEndpoint() {
    // Same on-demand pattern as getDbsEndpoint, with the download port.
    return DownloadEndpointProvider.buildEndpoint(preferencesComponent, this.getEndpoint(), libComponent.getDownloadServicePort());
  }

  @Override
  public int getDownloadServicePort() {
    return libComponent.getDownloadServicePort();
  }

  /**
   * Recomputed on every call from the cached CompanyPreferences and the login port; the dbs,
   * download and mes endpoint getters call this and add their own port.
   */
  @Override
  public String getEndpoint() {
    return LoginEndpointProvider.getEndpoint(preferencesComponent, companyPreferencesProvider.get(), libComponent.getLoginServicePort());
  }

  @Override
  public Gson getGson() {
    return Preconditions.checkNotNullFromComponent(libComponent.getGson());
  }

  @Override
  public String getHostName() {
    return HostNameProvider.getHostName(preferencesComponent, companyPreferencesProvider.get());
  }

  /**
   * The first call also builds PushyService, and through it LiService, because the login
   * repository depends on them.
   */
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
    // Same on-demand pattern as getDbsEndpoint, with the mes port.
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
    return Preconditions.checkNotNullFromComponent(libComponent.getPreferences());
  }

  /**
   * Cached after first use; it is the same instance the login repository received.
   */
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
    return Preconditions.checkNotNullFromComponent(libComponent.getRetrofitBuilder());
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

  @Override
  public Integer getWeightStationServicePort() {
    return libComponent.getWeightStationServicePort();
  }

  /**
   * Collects the two required inputs; each setter rejects null at once with checkNotNull, and
   * build rejects an input that was never set.
   */
  public static final class Builder {
    private CompanyConfig preferencesModule;

    private ServiceFactory serviceModule;

    private SdkComponent2 libModule;

    private Builder() {
    }

    public LIApiComponent build() {
      // Each required module is passed to Preconditions.checkBuilderRequirement together with its
      // class before the component is constructed.
      Preconditions.checkBuilderRequirement(preferencesModule, CompanyConfig.class);
      // When no service module was supplied a default ServiceFactory is used; CompanyConfig and
      // SdkComponent2 have no default.
      if (serviceModule == null) {
        this.serviceModule = new ServiceFactory();
      }
      Preconditions.checkBuilderRequirement(libModule, SdkComponent2.class);
      // Build makes a new component on each call, so two builds produce two separate graphs with
      // separately cached services.
      return new ApiComponentImpl(preferencesModule, serviceModule, libModule);
    }

    public Builder companyConfig(CompanyConfig preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder sdkComponent2(SdkComponent2 libModule) {
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }
  }

  /**
   * Adapters that expose SdkComponent2 getters as providers. They keep no value of their own
   * and call libComponent on every get().
   */
  private static final class ContextProvider implements Provider<Context> {
    private final SdkComponent2 libComponent;

    ContextProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(libComponent.getContext());
    }
  }

  private static final class GsonProvider implements Provider<Gson> {
    private final SdkComponent2 libComponent;

    GsonProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(libComponent.getGson());
    }
  }

  private static final class RetrofitBuilderProvider implements Provider<RetrofitProvider> {
    private final SdkComponent2 libComponent;

    RetrofitBuilderProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public RetrofitProvider get() {
      return Preconditions.checkNotNullFromComponent(libComponent.getRetrofitBuilder());
    }
  }

  /**
   * Port adapters return the libComponent value as an autoboxed Integer with no null check, unlike
   * the object adapters above.
   */
  private static final class LoginServicePortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    LoginServicePortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getLoginServicePort();
    }
  }

  /**
   * SDK preferences adapter; a null from libComponent throws NullPointerException on get.
   */
  private static final class PreferencesProvider implements Provider<SdkPreferences> {
    private final SdkComponent2 libComponent;

    PreferencesProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public SdkPreferences get() {
      return Preconditions.checkNotNullFromComponent(libComponent.getPreferences());
    }
  }

  private static final class PushyServicePortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    PushyServicePortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getPushyServicePort();
    }
  }

  private static final class DownloadServicePortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    DownloadServicePortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getDownloadServicePort();
    }
  }

  private static final class MesPortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    MesPortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getMesServicePort();
    }
  }

  private static final class DbPortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    DbPortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getDbServicePort();
    }
  }

  private static final class WebContentPortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    WebContentPortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getWebContentServicePort();
    }
  }

  private static final class MediaServicePortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    MediaServicePortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getMediaServicePort();
    }
  }

  private static final class WeightStationServicePortProvider implements Provider<Integer> {
    private final SdkComponent2 libComponent;

    WeightStationServicePortProvider(SdkComponent2 libComponent) {
      this.libComponent = libComponent;
    }

    @Override
    public Integer get() {
      return libComponent.getWeightStationServicePort();
    }
  }
}
