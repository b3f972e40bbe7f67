/*
 * Provides the LoginSdk directly from LoginServiceProvider.getSdk(), with no other inputs. A null
 * result throws a NullPointerException.
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.LoginSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryFactory implements Factory<LoginSdk> {
  private final LoginServiceProvider module;

  public LibraryFactory(LoginServiceProvider module) {
    this.module = module;
  }

  @Override
  public LoginSdk get() {
    // With no providers to resolve, each call simply asks the module again.
    return provideLib(module);
  }

  public static LibraryFactory create(LoginServiceProvider module) {
    return new LibraryFactory(module);
  }

  public static LoginSdk provideLib(LoginServiceProvider module) {
    return Preconditions.checkNotNullFromProvides(module.getSdk());
  }
}
