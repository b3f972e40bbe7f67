/*
 * Provides an SdkComponent2 by calling LoginServiceProvider.getLibraryComponent with the LoginSdk.
 * SdkComponent2 is the type that GsonFactory and DemoApiFactory take as input.
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.SdkComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibClientFactory implements Factory<SdkComponent2> {
  private final LoginServiceProvider module;

  private final Provider<LoginSdk> libProvider;

  public LibClientFactory(LoginServiceProvider module, Provider<LoginSdk> libProvider) {
    this.module = module;
    this.libProvider = libProvider;
  }

  @Override
  public SdkComponent2 get() {
    // The LoginSdk is resolved from its provider on every call.
    return provideLibClient(module, libProvider.get());
  }

  public static LibClientFactory create(LoginServiceProvider module,
      Provider<LoginSdk> libProvider) {
    return new LibClientFactory(module, libProvider);
  }

  public static SdkComponent2 provideLibClient(LoginServiceProvider module,
      LoginSdk lib) {
    // A null from the module throws a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.getLibraryComponent(lib));
  }
}
