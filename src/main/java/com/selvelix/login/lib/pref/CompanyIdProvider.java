/*
 * Dagger factory that hands out the company id held by CompanyConfig, with no other inputs.
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The company id of the component's CompanyConfig.
 */
public final class CompanyIdProvider implements Factory<String> {
  private final CompanyConfig module;

  public CompanyIdProvider(CompanyConfig module) {
    this.module = module;
  }

  public static CompanyIdProvider create(CompanyConfig module) {
    return new CompanyIdProvider(module);
  }

  /**
   * A null id from getCompanyId throws a NullPointerException here.
   */
  public static String getCompanyId(CompanyConfig module) {
    return Preconditions.checkNotNullFromProvides(module.getCompanyId());
  }

  @Override
  public String get() {
    return getCompanyId(module);
  }
}
