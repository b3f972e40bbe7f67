/*
 * Supplies the Context from the module and rejects null. SdkComponent uses this factory unscoped,
 * so each get() calls module.provideContext() again instead of reusing an earlier result.
 */
package com.selvelix.login.lib;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final SdkComponentFactory module;

  public ContextFactory(SdkComponentFactory module) {
    this.module = module;
  }

  public static ContextFactory create(SdkComponentFactory module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(SdkComponentFactory module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
