/*
 * Provides a WeakReference to a Context by passing the application to AppModule.provideContextRef.
 * The application is resolved from its provider on every get().
 */
package com.selvelix.app.login.app;

import android.content.Context;

import com.selvelix.app.SelveLixApplication;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<WeakReference<Context>> {
  private final AppModule module;

  private final Provider<SelveLixApplication> applicationProvider;

  public ContextFactory(AppModule module, Provider<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeakReference<Context> get() {
    // Each call goes back to the module, so callers may get a different reference object each
    // time.
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<SelveLixApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static WeakReference<Context> provideContext(AppModule instance,
      SelveLixApplication application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. A
    // WeakReference's referent can still be cleared, so users of the reference must null-check its
    // get().
    return Preconditions.checkNotNullFromProvides(instance.provideContextRef(application));
  }
}
