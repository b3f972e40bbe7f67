/*
 * Builds a MainViewModel from the application, a MainPagerAdapter and a QrScanNavigator. The
 * application and navigator are resolved at once in get(). The adapter is handed over as a Lazy,
 * so it is only built when the view model first asks for it.
 */
package com.selvelix.app.maxim.weight.main;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MWMainPresenterFactory implements Factory<MainViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  /**
   * Supplies MainPagerAdapter instances, and is read only through the Lazy created in get().
   */
  private final Provider<MainPagerAdapter> mainPresenterProvider;

  private final Provider<QrScanNavigator> sessionProvider;

  public MWMainPresenterFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<MainPagerAdapter> mainPresenterProvider,
      Provider<QrScanNavigator> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MWMainPresenterFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<MainPagerAdapter> mainPresenterProvider,
      Provider<QrScanNavigator> sessionProvider) {
    return new MWMainPresenterFactory(applicationProvider, mainPresenterProvider, sessionProvider);
  }

  public static MainViewModel provideMWMainPresenter(
      SelveLixApplication application,
      Lazy<MainPagerAdapter> fragmentPagerAdapter,
      QrScanNavigator navigator) {
    return new MainViewModel(application, fragmentPagerAdapter, navigator);
  }

  @Override
  public MainViewModel get() {
    // DoubleCheck.lazy makes the Lazy call the provider at most once and then return the cached
    // adapter. Each get() here makes a new Lazy, so that cache belongs to one view model.
    return provideMWMainPresenter(
        applicationProvider.get(), DoubleCheck.lazy(mainPresenterProvider), sessionProvider.get());
  }
}
