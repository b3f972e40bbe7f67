package com.selvelix.app.login.app;

import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.SdkComponent2;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * Builds the SdkComponent2 from LoginSdk. GsonFactory and DemoApiFactory take that result as their
 * input.
 */
public final class LibClientFactory implements d_2<SdkComponent2> {
  private final LoginServiceProvider module;

  private final a<LoginSdk> libProvider;

  public LibClientFactory(LoginServiceProvider module, a<LoginSdk> libProvider) {
    this.module = module;
    this.libProvider = libProvider;
  }

  @Override
  public SdkComponent2 get() {
    return provideLibClient(module, libProvider.get());
  }

  public static LibClientFactory create(LoginServiceProvider module,
      a<LoginSdk> libProvider) {
    return new LibClientFactory(module, libProvider);
  }

  public static SdkComponent2 provideLibClient(LoginServiceProvider module,
      LoginSdk lib) {
    // The module's result passes through i_2.f before being handed out.
    return i_2.f(module.getLibraryComponent(lib));
  }
}
