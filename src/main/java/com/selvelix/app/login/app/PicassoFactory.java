/*
 * Provides a Picasso instance by passing the application to LoginAppModule.providePicasso. The
 * application is resolved from its provider on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<com.squareup.picasso.Picasso> {
  private final LoginAppModule module;

  private final Provider<SelveLixApplication> applicationProvider;

  public PicassoFactory(LoginAppModule module,
      Provider<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.squareup.picasso.Picasso get() {
    // Nothing is cached here, so each call asks the module again.
    return providePicasso(module, applicationProvider.get());
  }

  public static PicassoFactory create(LoginAppModule module,
      Provider<SelveLixApplication> applicationProvider) {
    return new PicassoFactory(module, applicationProvider);
  }

  public static com.squareup.picasso.Picasso providePicasso(LoginAppModule instance,
      SelveLixApplication application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null Picasso from this path.
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(application));
  }
}
