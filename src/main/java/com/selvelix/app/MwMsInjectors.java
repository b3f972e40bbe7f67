/*
 * Builds the member injectors of the weight station and media server screens from the
 * DaggerAppComponent's providers. putAll maps each screen class to a provider of a Builder lambda,
 * and the injector that lambda yields passes the screen and the component to one of the private
 * methods below. Each activity method first runs the component's injectActivity. It then creates
 * the screen's module, wraps the activity in an InstanceFactory and assembles the factory graph
 * whose get() produces the injected presenter. The fragment and dialog methods skip
 * injectActivity, and only mwLogout works without a module.
 */
package com.selvelix.app;

import com.belritec.support.activity.ActivityHelper;
import com.belritec.support.ui.FragmentCallbacks;
import com.belritec.support.ui.Messenger;
import com.selvelix.app.injection.MSLoginActivitySubcomponent;
import com.selvelix.app.injection.MSLoginFragmentSubcomponent;
import com.selvelix.app.injection.MSMediaListActivitySubcomponent;
import com.selvelix.app.injection.MSSplashScreenActivitySubcomponent;
import com.selvelix.app.injection.MWLoginActivitySubcomponent;
import com.selvelix.app.injection.MWMainActivitySubcomponent;
import com.selvelix.app.injection.MWSplashScreenActivitySubcomponent;
import com.selvelix.app.injection.MWWeightLoginFragmentSubcomponent;
import com.selvelix.app.injection.MWWeightMainFragmentSubcomponent;
import com.selvelix.app.injection.MWWeightStationFragmentSubcomponent;
import com.selvelix.app.login.splash.SplashInitWork;
import com.selvelix.app.login.splash.SplashModelFactory;
import com.selvelix.app.maxim.weight.login.*;
import com.selvelix.app.maxim.weight.main.*;
import com.selvelix.app.maxim.weight.main.logout.LogoutDialogFragment;
import com.selvelix.app.maxim.weight.main.logout.WeightPresenterInjector;
import com.selvelix.app.maxim.weight.splash.*;
import com.selvelix.app.mediaserver.login.*;
import com.selvelix.app.mediaserver.main.*;
import com.selvelix.app.mediaserver.splash.*;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.app.navigation.SourcePrefsFactory;
import com.selvelix.app.navigation.SupportPrefsFactory;
import com.selvelix.app.navigation.TargetPrefsFactory;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The subcomponents of the Maxim weight and media server screens (injection/MW*, MS*), built from
 * the root graph's providers the way DaggerAppComponent builds its own.
 */
final class MwMsInjectors {

  /**
   * Not instantiable; every member is static.
   */
  private MwMsInjectors() {}

  /** Adds one AndroidInjector factory per MW/MS screen to the root graph's injector map. */
  static void putAll(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, DaggerAppComponent c) {
    // Each get() on this provider returns a new Builder lambda. Every injector it yields calls
    // into the same component, so all these screens draw on one root graph's providers.
    map.put(MWSplashScreenActivity.class, () -> (MWSplashScreenActivitySubcomponent.Builder) a -> i -> mwSplash(c, i));
    map.put(MWLoginActivity.class, () -> (MWLoginActivitySubcomponent.Builder) a -> i -> mwLogin(c, i));
    // The injector body is empty, so injecting an MWLoginFragment sets no fields.
    map.put(MWLoginFragment.class, () -> (MWWeightLoginFragmentSubcomponent.Builder) a -> i -> { });
    map.put(MWMainActivity.class, () -> (MWMainActivitySubcomponent.Builder) a -> i -> mwMain(c, i));
    map.put(MWWeightStationFragment.class, () -> (MWWeightStationFragmentSubcomponent.Builder) a -> i -> mwStation(c, i));
    // Injecting a LogoutDialogFragment runs mwLogout, which sets the dialog's fields one by one
    // and injects no presenter.
    map.put(LogoutDialogFragment.class, () -> (MWWeightMainFragmentSubcomponent.Builder) a -> i -> mwLogout(c, i));
    map.put(MSSplashScreenActivity.class, () -> (MSSplashScreenActivitySubcomponent.Builder) a -> i -> msSplash(c, i));
    map.put(MSLoginActivity.class, () -> (MSLoginActivitySubcomponent.Builder) a -> i -> msLogin(c, i));
    // As with MWLoginFragment, injecting an MSLoginFragment does nothing.
    map.put(MSLoginFragment.class, () -> (MSLoginFragmentSubcomponent.Builder) a -> i -> { });
    map.put(MSMediaListActivity.class, () -> (MSMediaListActivitySubcomponent.Builder) a -> i -> msMediaList(c, i));
  }

  /**
   * Both splash methods call this, so each splash injection calls SplashModelFactory.create again
   * over the same six root providers.
   */
  private static Provider<SplashInitWork> initWork(DaggerAppComponent c) {
    return SplashModelFactory.create(c.applicationProvider, c.loginSdkProvider, c.authTokenProvider,
        c.mesServiceProvider, c.appPreferencesProvider, c.downloadRepositoryProvider);
  }

  private static void mwSplash(DaggerAppComponent c, MWSplashScreenActivity activity) {
    c.injectActivity(activity);
    // A new module is created for each injection and handed, together with the activity provider,
    // to the factories that need it.
    SplashProviders module = new SplashProviders();
    // InstanceFactory turns this activity into a Provider whose every get() returns this same
    // instance; the module factories take it as input.
    Provider<MWSplashScreenActivity> ap = InstanceFactory.create(activity);
    // A single get() on the outer factory builds one presenter here, during injection, and sets it
    // on the activity.
    MWSplashScreenInjector.injectPresenter(activity, MWSplashPresenterFactory.create(c.applicationProvider,
        c.loginSdkProvider, MWSplashVersionCheckFactory.create(module, initWork(c)),
        SupportPrefsFactory.create(MWSplashNavigatorFactory.create(module, ap), c.preferencesProvider),
        MWSplashStringFactory.create(module, ap)).get());
  }

  private static void mwLogin(DaggerAppComponent c, MWLoginActivity activity) {
    c.injectActivity(activity);
    MWLoginModule module = new MWLoginModule();
    Provider<MWLoginActivity> ap = InstanceFactory.create(activity);
    // This one navigator provider feeds both the presenter factory and, further down, the lazy
    // splash provider.
    Provider<MWLoginNavigator> navigator = MWLoginSplashFactory.create(ap);
    // Each get() on the helper lambda creates a new ActivityHelper around this activity.
    MWLoginActivityInjector.injectPresenter(activity, MWLoginPresenterFactory.create(c.applicationProvider,
        c.loginSdkProvider, c.gsonProvider,
        SupportPrefsFactory.create(MWLoginNavigatorFactory.create(module, ap), c.preferencesProvider),
        () -> new ActivityHelper(activity), MWLoginFragmentManagerFactory.create(module, ap),
        c.loginRepositoryProvider, c.appPreferencesProvider, navigator, c.companyPreferencesProvider,
        c.weightStationServiceProvider).get());
    // DoubleCheck.lazy calls navigator.get() on its first use and returns that cached result
    // afterwards, while the presenter factory holds the unwrapped provider.
    MWLoginActivityInjector.injectSplashProvider(activity, DoubleCheck.lazy(navigator));
    // The app preferences and the login SDK are fetched now, at injection time, not when first
    // used.
    MWLoginActivityInjector.injectLoginApp(activity, c.appPreferencesProvider.get());
    MWLoginActivityInjector.injectLoginLib(activity, c.loginSdkProvider.get());
  }

  private static void mwMain(DaggerAppComponent c, MWMainActivity activity) {
    c.injectActivity(activity);
    MainActivityModule module = new MainActivityModule();
    Provider<MWMainActivity> ap = InstanceFactory.create(activity);
    Provider<QrScanNavigator> navigator =
        SupportPrefsFactory.create(MWMainNavigatorFactory.create(module, ap), c.preferencesProvider);
    // Only the presenter is injected; the navigator and the controller reach the activity solely
    // through the presenter's factory graph.
    MWMainInjector.injectPresenter(activity, MWMainPresenterFactory.create(c.applicationProvider,
        MWMainControllerFactory.create(MWMainFragmentManagerFactory.create(module, ap), ap), navigator).get());
  }

  /**
   * Fragments skip injectActivity, and this fragment is wrapped in an InstanceFactory inline for
   * the navigator factory.
   */
  private static void mwStation(DaggerAppComponent c, MWWeightStationFragment fragment) {
    WeightStationFragmentModule module = new WeightStationFragmentModule();
    // The callbacks lambda creates a new FragmentCallbacks around this fragment on each get().
    MWWeightStationInjector.injectPresenter(fragment, MWMainViewModelFactory.create(c.applicationProvider,
        c.appPreferencesProvider,
        TargetPrefsFactory.create(MWWeightStationNavigatorFactory.create(module, InstanceFactory.create(fragment)),
            c.preferencesProvider),
        c.weightStationServiceProvider, c.liServiceProvider, () -> new FragmentCallbacks(fragment)).get());
    // Gson is fetched eagerly from the root provider.
    MWWeightStationInjector.injectGson(fragment, c.gsonProvider.get());
  }

  /**
   * No presenter and no module: five fields are set directly, each value fetched or created at
   * this moment.
   */
  private static void mwLogout(DaggerAppComponent c, LogoutDialogFragment dialog) {
    WeightPresenterInjector.injectLoginSession(dialog, c.appPreferencesProvider.get());
    WeightPresenterInjector.injectApplication(dialog, c.applicationProvider.get());
    // A new Messenger, bound to this dialog, is created for each injection.
    WeightPresenterInjector.injectViewHelper(dialog, new Messenger(dialog));
    // The provider lambda returns the dialog itself, so the session store is built from this same
    // dialog.
    WeightPresenterInjector.injectSessionStore(dialog,
        SourcePrefsFactory.create(() -> dialog, c.preferencesProvider).get());
    WeightPresenterInjector.injectLoginClient(dialog, c.loginSdkProvider.get());
  }

  private static void msSplash(DaggerAppComponent c, MSSplashScreenActivity activity) {
    c.injectActivity(activity);
    MSSplashModule module = new MSSplashModule();
    Provider<MSSplashScreenActivity> ap = InstanceFactory.create(activity);
    // This is kept as a provider because it is used twice: once for the presenter and once behind
    // the lazy launcher.
    Provider<MSSplashViewModel> viewModel = MSSplashPresenterFactory.create(c.applicationProvider,
        c.loginSdkProvider, MSSplashVersionCheckFactory.create(module, initWork(c)),
        SupportPrefsFactory.create(MSSplashViewFactory.create(module, ap), c.preferencesProvider),
        MSSplashStringFactory.create(module, ap));
    MSSplashScreenActivity_MembersInjector.injectPresenter(activity, viewModel.get());
    // The lazy makes its own first get() on viewModel and caches that result, separately from the
    // get() above; whether both return one object depends on MSSplashPresenterFactory.
    MSSplashScreenActivity_MembersInjector.injectLauncher(activity, DoubleCheck.lazy(viewModel));
  }

  private static void msLogin(DaggerAppComponent c, MSLoginActivity activity) {
    c.injectActivity(activity);
    MSLoginModule module = new MSLoginModule();
    Provider<MSLoginActivity> ap = InstanceFactory.create(activity);
    // As in mwLogin, the navigator provider goes straight into the presenter factory and, through
    // DoubleCheck.lazy, into the dependencies field. Unlike mwLogin, the login SDK, company
    // preferences and weight station service are not passed.
    Provider<MSLoginNavigator> navigator = MSLoginDependencyFactory.create(ap);
    MSLoginInjector.injectPresenter(activity, MSLoginPresenterFactory.create(c.applicationProvider, c.gsonProvider,
        SupportPrefsFactory.create(MSLoginNavigatorFactory.create(module, ap), c.preferencesProvider),
        () -> new ActivityHelper(activity), MSLoginViewModelFactory.create(module, ap), c.loginRepositoryProvider,
        c.appPreferencesProvider, navigator).get());
    MSLoginInjector.injectDependencies(activity, DoubleCheck.lazy(navigator));
  }

  private static void msMediaList(DaggerAppComponent c, MSMediaListActivity activity) {
    c.injectActivity(activity);
    MediaServerModule module = new MediaServerModule();
    Provider<MSMediaListActivity> ap = InstanceFactory.create(activity);
    // This is the only method here that passes Picasso and the media and web content services; the
    // file factory is built from the module and this activity.
    MSMediaListActivity_MembersInjector.injectPresenter(activity, MSMediaListPresenterFactory.create(
        c.applicationProvider,
        SupportPrefsFactory.create(MSMediaListViewFactory.create(module, ap), c.preferencesProvider),
        () -> new ActivityHelper(activity), c.mediaServiceProvider, c.webContentServiceProvider,
        MSMediaListFileFactory.create(module, ap), c.picassoProvider).get());
  }
}
