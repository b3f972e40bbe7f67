/*
 * Sets the two injected fields of MWWeightStationFragment, dataBinder and gson. Each method writes
 * one field, and they can be called in either order.
 */
package com.selvelix.app.maxim.weight.main;

import com.google.gson.Gson;

public final class MWWeightStationInjector {
  public static void injectPresenter(
      MWWeightStationFragment instance, WeightStationViewModel dataBinder) {
    instance.dataBinder = dataBinder;
  }

  public static void injectGson(MWWeightStationFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
