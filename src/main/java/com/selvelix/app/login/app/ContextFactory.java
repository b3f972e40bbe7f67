package com.selvelix.app.login.app;

import android.content.Context;

import com.selvelix.app.SelveLixApplication;

import java.lang.ref.WeakReference;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * The module decides how the Context is wrapped; this class only supplies the application.
 */
public final class ContextFactory implements d_2<WeakReference<Context>> {
  private final AppModule module;

  private final a<SelveLixApplication> applicationProvider;

  public ContextFactory(AppModule module, a<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeakReference<Context> get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      a<SelveLixApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static WeakReference<Context> provideContext(AppModule instance,
      SelveLixApplication application) {
    // The module is called again on every get(); this class keeps nothing.
    return i_2.f(instance.provideContextRef(application));
  }
}
