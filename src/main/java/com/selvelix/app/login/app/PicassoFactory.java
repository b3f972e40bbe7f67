package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * Produces com.squareup.picasso.t from the module and the application.
 */
public final class PicassoFactory implements d_2<com.squareup.picasso.t> {
  private final LoginAppModule module;

  private final a<SelveLixApplication> applicationProvider;

  public PicassoFactory(LoginAppModule module,
      a<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.squareup.picasso.t get() {
    return providePicasso(module, applicationProvider.get());
  }

  public static PicassoFactory create(LoginAppModule module,
      a<SelveLixApplication> applicationProvider) {
    return new PicassoFactory(module, applicationProvider);
  }

  public static com.squareup.picasso.t providePicasso(LoginAppModule instance,
      SelveLixApplication application) {
    // The module is called again on every get(), and its result goes through i_2.f.
    return i_2.f(instance.providePicasso(application));
  }
}
