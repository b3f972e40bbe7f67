/*
 * Supplies the string-keyed LIApiComponent map by asking the module's provideCompanyComponentMap
 * and throwing if it returns null. get() itself does no caching; SdkComponent wraps this factory
 * in DoubleCheck, so the map is built once per component.
 */
package com.selvelix.login.lib;

import com.selvelix.login.lib.api.LIApiComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class CompanyComponentMapFactory implements Factory<Map<String, LIApiComponent>> {
  private final SdkComponentFactory module;

  public CompanyComponentMapFactory(SdkComponentFactory module) {
    this.module = module;
  }

  public static CompanyComponentMapFactory create(SdkComponentFactory module) {
    return new CompanyComponentMapFactory(module);
  }

  /**
   * Static so that code which already holds the module can use the same null-checked path without
   * creating a factory.
   */
  public static Map<String, LIApiComponent> provideCompanyComponentMap(SdkComponentFactory module) {
    return Preconditions.checkNotNullFromProvides(module.provideCompanyComponentMap());
  }

  @Override
  public Map<String, LIApiComponent> get() {
    return provideCompanyComponentMap(module);
  }
}
