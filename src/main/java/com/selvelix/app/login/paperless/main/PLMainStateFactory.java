/*
 * Supplies a Navigator by passing the QrScanNavigator from its provider to
 * PLMainHelper.asNavigator. get() resolves the scan navigator on each call and reuses the one
 * helper instance. There is no static create method, so instances are built through the
 * constructor.
 */
package com.selvelix.app.login.paperless.main;

import com.selvelix.app.navigation.Navigator;
import com.selvelix.app.navigation.QrScanNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PLMainStateFactory implements Factory<Navigator> {
  private final PLMainHelper helper;

  private final Provider<QrScanNavigator> qrScanNavigator;

  public PLMainStateFactory(PLMainHelper helper, Provider<QrScanNavigator> qrScanNavigator) {
    this.helper = helper;
    this.qrScanNavigator = qrScanNavigator;
  }

  public static Navigator provideNavigator(PLMainHelper helper, QrScanNavigator qrScanNavigator) {
    // A null from asNavigator raises NullPointerException here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(helper.asNavigator(qrScanNavigator));
  }

  @Override
  public Navigator get() {
    return provideNavigator(helper, qrScanNavigator.get());
  }
}
