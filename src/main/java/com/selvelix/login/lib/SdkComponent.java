/*
 * Wires the SDK's object graph. Builder collects module instances, requires only the
 * SdkComponentFactory and defaults the rest. The constructor passes the modules to initialize,
 * which chains providers so that each one is built from providers assigned before it, and the
 * getters expose the results. Most providers are wrapped in DoubleCheck, so each object is created
 * lazily, once per component. The Context and the port values come from their module on every
 * request. SdkPreferences sits mid-chain: the SSL flag and SSL options read it, the OkHttp client
 * is built on those, and Retrofit and the demo repository are built on that client.
 */
package com.selvelix.login.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.selvelix.login.lib.api.DemoServiceFactory;
import com.selvelix.login.lib.api.DemoServiceFactory2;
import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.demo.DemoRepository;
import com.selvelix.login.lib.api.demo.DemoServiceInternal;
import com.selvelix.login.lib.network.ApiServiceFactory;
import com.selvelix.login.lib.network.CertificatesFactory;
import com.selvelix.login.lib.network.DateAdapter;
import com.selvelix.login.lib.network.GsonFactory;
import com.selvelix.login.lib.network.HostnameVerifierFactory;
import com.selvelix.login.lib.network.NetworkSecurityModule;
import com.selvelix.login.lib.network.OkHttpClientFactory;
import com.selvelix.login.lib.network.PinnedTrustManager;
import com.selvelix.login.lib.network.PortConfig;
import com.selvelix.login.lib.network.RetrofitProvider;
import com.selvelix.login.lib.network.SslConfigFactory;
import com.selvelix.login.lib.network.SslEnabledFactory;
import com.selvelix.login.lib.network.TlsConfigFactory;
import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;

import java.security.cert.X509Certificate;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class SdkComponent implements SdkComponent2 {
  /**
   * Lets initialize register this component as the SdkComponent2 binding that SdkPreferences
   * receives.
   */
  private final SdkComponent self = this;

  /**
   * appModule and portModule are kept as fields because the getters call them directly. The other
   * modules are used only inside initialize.
   */
  private final SdkComponentFactory appModule;

  private final PortConfig portModule;

  private Provider<Map<String, LIApiComponent>> companyComponentMapProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SharedPreferences.Editor> editorProvider;

  private Provider<SdkComponent2> sdkApiProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SdkPreferences> preferencesProvider;

  private Provider<X509Certificate[]> certificatesProvider;

  private Provider<ObservableBoolean> sslEnabledProvider;

  private Provider<PinnedTrustManager> trustManagerProvider;

  private Provider<HostnameVerifier> hostnameVerifierProvider;

  private Provider<NetworkSecurityModule.SslOptions> sslOptionsProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<RetrofitProvider> retrofitBuilderProvider;

  private Provider<DemoServiceInternal> demoServiceInternalProvider;

  private Provider<DemoRepository> demoServiceProvider;

  /**
   * Private; only Builder.build() creates instances.
   */
  private SdkComponent(SdkComponentFactory appModuleParam,
      PortConfig portModuleParam, DateAdapter dataModuleParam, NetworkSecurityModule networkModuleParam,
      DemoServiceFactory apiModuleParam) {
    this.appModule = appModuleParam;
    this.portModule = portModuleParam;
    initialize(appModuleParam, portModuleParam, dataModuleParam, networkModuleParam, apiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SdkComponentFactory appModuleParam,
      final PortConfig portModuleParam, final DateAdapter dataModuleParam,
      final NetworkSecurityModule networkModuleParam, final DemoServiceFactory apiModuleParam) {
    // Line order matters: each create call reads provider fields assigned on earlier lines. For
    // example, sharedPreferencesProvider needs contextProvider, which is assigned on the next
    // line. Moving a line above its inputs would pass a null provider.
    this.companyComponentMapProvider = DoubleCheck.provider(CompanyComponentMapFactory.create(appModuleParam));
    // Not DoubleCheck-wrapped, so each get() calls module.provideContext() again.
    this.contextProvider = ContextFactory.create(appModuleParam);
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModuleParam, contextProvider));
    this.editorProvider = DoubleCheck.provider(EditorFactory.create(appModuleParam, sharedPreferencesProvider));
    // Registered while initialize is still running. This works because preferencesProvider is
    // lazy, so by the time SdkPreferences receives the component, every provider field has been
    // assigned.
    this.sdkApiProvider = InstanceFactory.create(self);
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(dataModuleParam));
    // The first get() builds SdkPreferences from the shared SharedPreferences, the Editor, the
    // component map, this component and Gson, and each of those is itself a cached single
    // instance.
    this.preferencesProvider = DoubleCheck.provider(SdkPreferencesFactory.create(appModuleParam, sharedPreferencesProvider, editorProvider, companyComponentMapProvider, sdkApiProvider, gsonProvider));
    this.certificatesProvider = DoubleCheck.provider(CertificatesFactory.create(networkModuleParam));
    // The first request for the SSL flag, directly or through the HTTP client, also creates
    // SdkPreferences if nothing has asked for it yet.
    this.sslEnabledProvider = DoubleCheck.provider(SslEnabledFactory.create(networkModuleParam, preferencesProvider));
    this.trustManagerProvider = DoubleCheck.provider(TlsConfigFactory.create(certificatesProvider, sslEnabledProvider));
    this.hostnameVerifierProvider = DoubleCheck.provider(HostnameVerifierFactory.create(networkModuleParam));
    this.sslOptionsProvider = DoubleCheck.provider(SslConfigFactory.create(hostnameVerifierProvider, preferencesProvider));
    // The client combines the trust manager (certificates plus SSL flag) with the SSL options
    // (hostname verifier plus preferences). Its first get() therefore pulls in most of the chain
    // above.
    this.httpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, trustManagerProvider, sslOptionsProvider));
    this.retrofitBuilderProvider = DoubleCheck.provider(ApiServiceFactory.create(gsonProvider, httpClientProvider));
    this.demoServiceInternalProvider = DoubleCheck.provider(DemoServiceFactory2.create(apiModuleParam, contextProvider, retrofitBuilderProvider));
    // Fully qualified because DemoServiceFactory from the api package is already imported under
    // the same simple name.
    this.demoServiceProvider = DoubleCheck.provider(com.selvelix.login.lib.api.demo.DemoServiceFactory.create(demoServiceInternalProvider));
  }

  @Override
  public Map<String, LIApiComponent> getCompanyComponentMap() {
    return companyComponentMapProvider.get();
  }

  @Override
  public Context getContext() {
    // Calls the static provide method directly instead of contextProvider; both paths make a
    // fresh, null-checked module call.
    return ContextFactory.provideContext(appModule);
  }

  @Override
  public int getDbServicePort() {
    // Like the other port getters, this asks portModule on every call, with no caching.
    return portModule.provideDbServicePort();
  }

  @Override
  public DemoRepository getDemoService() {
    return demoServiceProvider.get();
  }

  @Override
  public int getDownloadServicePort() {
    return portModule.provideDownloadServicePort();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public int getLoginServicePort() {
    return portModule.provideLoginServicePort();
  }

  @Override
  public int getMediaServicePort() {
    return portModule.provideMediaServicePort();
  }

  @Override
  public int getMesServicePort() {
    return portModule.provideMesServicePort();
  }

  @Override
  public SdkPreferences getPreferences(
      ) {
    return preferencesProvider.get();
  }

  @Override
  public int getPushyServicePort() {
    return portModule.providePushyServicePort();
  }

  @Override
  public RetrofitProvider getRetrofitBuilder(
      ) {
    return retrofitBuilderProvider.get();
  }

  @Override
  public int getWebContentServicePort() {
    return portModule.provideWebContentServicePort();
  }

  @Override
  public Integer getWeightStationServicePort() {
    // This returns a boxed Integer, unlike the other port getters. The Integer from portModule is
    // passed on as is, so a null stays null.
    return portModule.provideWeightStationServicePort();
  }

  public static final class Builder {
    private SdkComponentFactory appModule;

    private PortConfig portModule;

    private DateAdapter dataModule;

    private NetworkSecurityModule networkModule;

    private DemoServiceFactory apiModule;

    private Builder() {
    }


    /**
     * Only appModule is required. Each other missing module gets a no-arg default, which is stored
     * back into the Builder, so a second build() reuses those same default objects.
     */
    public SdkComponent2 build() {
      if (appModule == null) {
        throw new IllegalStateException(SdkComponentFactory.class.getCanonicalName() + " must be set");
      }
      if (portModule == null) {
        this.portModule = new PortConfig();
      }

      if (dataModule == null) {
        this.dataModule = new DateAdapter();
      }

      if (networkModule == null) {
        this.networkModule = new NetworkSecurityModule();
      }

      if (apiModule == null) {
        this.apiModule = new DemoServiceFactory();
      }

      return new SdkComponent(appModule, portModule, dataModule, networkModule, apiModule);
    }

    public Builder componentFactory(SdkComponentFactory appModule) {
      // The setters reject null at once, so the null checks in build() only trigger for modules
      // that were never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkParserModule(DateAdapter dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder networkSecurityModule(NetworkSecurityModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder portConfig(PortConfig portModule) {
      this.portModule = Preconditions.checkNotNull(portModule);
      return this;
    }
  }
}
