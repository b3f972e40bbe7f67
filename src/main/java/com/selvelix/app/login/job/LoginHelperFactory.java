/*
 * Supplies AppJobCreator instances through one shared factory object; get and provideLoginHelper
 * each return a new AppJobCreator on every call.
 */
package com.selvelix.app.login.job;

import dagger.internal.Factory;

public final class LoginHelperFactory implements Factory<AppJobCreator> {
  @Override
  public AppJobCreator get() {
    return provideLoginHelper();
  }

  public static LoginHelperFactory create() {
    return LoginHelperFactory.InstanceHolder.INSTANCE;
  }

  public static AppJobCreator provideLoginHelper() {
    return new AppJobCreator();
  }

  /**
   * The holder class is loaded only on the first create call, so the single factory instance is
   * made lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final LoginHelperFactory INSTANCE = new LoginHelperFactory();
  }
}
