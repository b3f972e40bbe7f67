/*
 * Dagger factory that turns the JWT from tokenProvider into the Authorization header value through
 * CompanyConfig.toBearerToken, asking tokenProvider again on each get().
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The Authorization header value for the JWT.
 */
public final class AuthHeaderProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<String> tokenProvider;

  public AuthHeaderProvider(CompanyConfig module, Provider<String> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  public static AuthHeaderProvider create(CompanyConfig module, Provider<String> tokenProvider) {
    return new AuthHeaderProvider(module, tokenProvider);
  }

  /**
   * Throws a NullPointerException when toBearerToken returns null, so a provided header is never
   * null.
   */
  public static String getAuthHeader(CompanyConfig module, String token) {
    return Preconditions.checkNotNullFromProvides(module.toBearerToken(token));
  }

  @Override
  public String get() {
    return getAuthHeader(module, tokenProvider.get());
  }
}
