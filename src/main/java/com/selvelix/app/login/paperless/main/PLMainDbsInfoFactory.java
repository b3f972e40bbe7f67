/*
 * Supplies a DbsDBInfo by asking PLMainHelper to look it up through the LoginSdk. get() resolves
 * the SDK from its provider on each call and hands it, with the one shared helper, to the static
 * provideDbsInfo.
 */
package com.selvelix.app.login.paperless.main;

import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.DbsDBInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLMainDbsInfoFactory implements Factory<DbsDBInfo> {
  private final PLMainHelper helper;

  private final Provider<LoginSdk> sdk;

  public PLMainDbsInfoFactory(PLMainHelper helper, Provider<LoginSdk> sdk) {
    this.helper = helper;
    this.sdk = sdk;
  }

  public static PLMainDbsInfoFactory create(PLMainHelper helper, Provider<LoginSdk> sdk) {
    return new PLMainDbsInfoFactory(helper, sdk);
  }

  /**
   * The result is returned unchecked, so a null from findDbInfo reaches the injection point as is.
   */
  public static DbsDBInfo provideDbsInfo(PLMainHelper helper, LoginSdk sdk) {
    return helper.findDbInfo(sdk);
  }

  @Override
  public DbsDBInfo get() {
    return provideDbsInfo(helper, sdk.get());
  }
}
