/*
 * Dagger factory that builds a MainViewModel from the application, a MainPagerAdapter and a
 * QrScanNavigator. The application and navigator are resolved when get runs, while the adapter
 * provider is wrapped in a Dagger Lazy so the view model controls when the adapter, and with it
 * the FragmentManager and activity lookups, is first created.
 */
package com.selvelix.app.login.main;

import javax.inject.Provider;

public final class MainNavigatorFactory implements dagger.internal.Factory<MainViewModel> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  private final Provider<MainPagerAdapter> pagerAdapter;

  private final Provider<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator;

  public MainNavigatorFactory(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<MainPagerAdapter> pagerAdapter,
      Provider<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator) {
    this.application = application;
    this.pagerAdapter = pagerAdapter;
    this.qrScanNavigator = qrScanNavigator;
  }

  /**
   * A new DoubleCheck wrapper is made per call, so each MainViewModel memoizes its own adapter;
   * two view models from this factory do not share one through this wrapper.
   */
  @Override
  public MainViewModel get() {
    // The pager adapter is wrapped so it is only created on first use
    return newInstance(application.get(), dagger.internal.DoubleCheck.lazy(pagerAdapter), qrScanNavigator.get());
  }

  public static MainNavigatorFactory create(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<MainPagerAdapter> pagerAdapter,
      Provider<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator) {
    return new MainNavigatorFactory(application, pagerAdapter, qrScanNavigator);
  }

  /**
   * Callers that pass their own Lazy decide the caching behaviour the view model sees.
   */
  public static MainViewModel newInstance(com.selvelix.app.SelveLixApplication application,
      dagger.Lazy<MainPagerAdapter> pagerAdapter,
      com.selvelix.app.navigation.QrScanNavigator qrScanNavigator) {
    return new MainViewModel(application, pagerAdapter, qrScanNavigator);
  }
}
