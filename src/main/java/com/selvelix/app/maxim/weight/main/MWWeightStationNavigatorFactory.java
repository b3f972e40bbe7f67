/*
 * Supplies a BaseFragment by passing the MWWeightStationFragment from its Provider to
 * WeightStationFragmentModule.provideFragment on each get(). The static provideNavigator lets a
 * caller holding a module and fragment get the same result without a factory.
 */
package com.selvelix.app.maxim.weight.main;

import com.belritec.support.ui.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWWeightStationNavigatorFactory implements Factory<BaseFragment> {
  private final WeightStationFragmentModule module;

  private final Provider<MWWeightStationFragment> fragmentProvider;

  public MWWeightStationNavigatorFactory(
      WeightStationFragmentModule module, Provider<MWWeightStationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static BaseFragment provideNavigator(
      WeightStationFragmentModule instance, MWWeightStationFragment fragment) {
    // A null returned by provideFragment is turned into a NullPointerException here, so no
    // consumer sees a null BaseFragment.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
  }

  public static MWWeightStationNavigatorFactory create(
      WeightStationFragmentModule module, Provider<MWWeightStationFragment> fragmentProvider) {
    return new MWWeightStationNavigatorFactory(module, fragmentProvider);
  }

  @Override
  public BaseFragment get() {
    return provideNavigator(module, fragmentProvider.get());
  }
}
