package com.selvelix.app.login.main;

import g.a.a;

/**
 * Builds a MainViewModel. application and qrScanNavigator are unwrapped on every get(), while the
 * pager adapter wrapper is passed through d.b.c_2.a.
 */
public final class MainNavigatorFactory implements d.b.d_2<MainViewModel> {
  private final a<com.selvelix.app.SelveLixApplication> application;

  private final a<MainPagerAdapter> pagerAdapter;

  private final a<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator;

  public MainNavigatorFactory(a<com.selvelix.app.SelveLixApplication> application,
      a<MainPagerAdapter> pagerAdapter,
      a<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator) {
    this.application = application;
    this.pagerAdapter = pagerAdapter;
    this.qrScanNavigator = qrScanNavigator;
  }

  @Override
  public MainViewModel get() {
    // The pager adapter is wrapped so it is only created on first use
    return newInstance(application.get(), d.b.c_2.a(pagerAdapter), qrScanNavigator.get());
  }

  public static MainNavigatorFactory create(a<com.selvelix.app.SelveLixApplication> application,
      a<MainPagerAdapter> pagerAdapter,
      a<com.selvelix.app.navigation.QrScanNavigator> qrScanNavigator) {
    return new MainNavigatorFactory(application, pagerAdapter, qrScanNavigator);
  }

  /**
   * Takes the pager adapter as d.a, so a direct caller must pass that form rather than a
   * MainPagerAdapter.
   */
  public static MainViewModel newInstance(com.selvelix.app.SelveLixApplication application,
      d.a<MainPagerAdapter> pagerAdapter,
      com.selvelix.app.navigation.QrScanNavigator qrScanNavigator) {
    return new MainViewModel(application, pagerAdapter, qrScanNavigator);
  }
}
