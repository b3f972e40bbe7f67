/*
 * Builds a LotCreateViewModel from the application, MesService, FragmentCallbacks, AppNavigator, a
 * ControlMachineViewModel and a BaseFragment. Five of these are resolved in get before
 * construction. The BaseFragment is passed on as its Provider, so the view model decides when, and
 * how often, to look up the fragment. Each get call builds a new view model.
 */
package com.selvelix.app.login.main.mes.control.lot2;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.navigation.AppNavigator;
import com.selvelix.login.lib.api.mes.MesService;
import com.belritec.support.ui.BaseFragment;
import com.belritec.support.ui.FragmentCallbacks;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlDependencyFactory implements Factory<LotCreateViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<MesService> apiProvider;

  private final Provider<FragmentCallbacks> supportProvider;

  private final Provider<AppNavigator> appProvider;

  /**
   * Resolved on every get call with no Lazy wrapper, so a ControlMachineViewModel must be
   * obtainable at the moment the LotCreateViewModel is built.
   */
  private final Provider<ControlMachineViewModel> presenterProvider;

  /**
   * Kept as a Provider and passed through unresolved, unlike the other five dependencies.
   */
  private final Provider<BaseFragment> componentProvider;

  public ControlDependencyFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<MesService> apiProvider,
      Provider<FragmentCallbacks> supportProvider,
      Provider<AppNavigator> appProvider,
      Provider<ControlMachineViewModel> presenterProvider,
      Provider<BaseFragment> componentProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.supportProvider = supportProvider;
    this.appProvider = appProvider;
    this.presenterProvider = presenterProvider;
    this.componentProvider = componentProvider;
  }

  public static ControlDependencyFactory create(Provider<SelveLixApplication> applicationProvider,
      Provider<MesService> apiProvider,
      Provider<FragmentCallbacks> supportProvider,
      Provider<AppNavigator> appProvider,
      Provider<ControlMachineViewModel> presenterProvider,
      Provider<BaseFragment> componentProvider) {
    return new ControlDependencyFactory(applicationProvider, apiProvider, supportProvider,
        appProvider, presenterProvider, componentProvider);
  }

  public static LotCreateViewModel provide(SelveLixApplication application,
      MesService mesService,
      FragmentCallbacks fragmentCallbacks,
      AppNavigator navigator,
      ControlMachineViewModel dataBinder,
      Provider<BaseFragment> baseFragmentProvider) {
    return new LotCreateViewModel(application,
        mesService, fragmentCallbacks, navigator,dataBinder,  baseFragmentProvider);
  }

  @Override
  public LotCreateViewModel get() {
    // Argument order matters here. It must line up with provide, which passes everything to the
    // LotCreateViewModel constructor in the same order.
    return provide(applicationProvider.get(),apiProvider.get(), supportProvider.get(), appProvider.get(), presenterProvider.get(), componentProvider);
  }
}
