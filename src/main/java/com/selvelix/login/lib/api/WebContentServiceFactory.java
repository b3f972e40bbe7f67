/*
 * Exposes ServiceFactory.createWebContentService as a Dagger Factory for
 * WebContentServiceInternal. Control runs from get() to the static provideWebContentService, which
 * receives the module plus the values just drawn from the RetrofitProvider and String providers.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.webcontent.WebContentServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebContentServiceFactory implements Factory<WebContentServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public WebContentServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static WebContentServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new WebContentServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Callable on its own with resolved arguments. checkNotNullFromProvides turns a null module
   * result into a NullPointerException, so the factory never hands out a null service.
   */
  public static WebContentServiceInternal provideWebContentService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createWebContentService(retrofitProvider, baseUrl));
  }

  @Override
  public WebContentServiceInternal get() {
    return provideWebContentService(module, configProvider.get(), stringProvider.get());
  }
}
