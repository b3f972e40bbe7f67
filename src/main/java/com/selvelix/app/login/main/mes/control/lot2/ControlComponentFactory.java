/*
 * Builds a new LotInfoNavigator around a BaseFragment fetched from a Provider. Each get call makes
 * a fresh navigator, so callers never share one through this factory.
 */
package com.selvelix.app.login.main.mes.control.lot2;

import com.belritec.support.ui.BaseFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlComponentFactory implements Factory<LotInfoNavigator> {
  private final Provider<BaseFragment> componentProvider;

  public ControlComponentFactory(Provider<BaseFragment> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static ControlComponentFactory create(Provider<BaseFragment> componentProvider) {
    return new ControlComponentFactory(componentProvider);
  }

  public static LotInfoNavigator provide(BaseFragment baseFragment) {
    return new LotInfoNavigator(baseFragment);
  }

  @Override
  public LotInfoNavigator get() {
    // The fragment is resolved when get is called, not when the factory is created.
    return provide(componentProvider.get());
  }
}
