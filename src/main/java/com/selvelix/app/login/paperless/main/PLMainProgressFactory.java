/*
 * Supplies an ActivityNavigator by having PLMainHelper wrap the current PLMainActivity through
 * asMessenger. The helper instance is shared by every get() call, while the activity comes from
 * its provider each time.
 */
package com.selvelix.app.login.paperless.main;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PLMainProgressFactory implements Factory<ActivityNavigator> {
  private final PLMainHelper helper;

  private final Provider<PLMainActivity> activity;

  public PLMainProgressFactory(PLMainHelper helper, Provider<PLMainActivity> activity) {
    this.helper = helper;
    this.activity = activity;
  }

  public static ActivityNavigator provideProgress(PLMainHelper helper, PLMainActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException when asMessenger returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(helper.asMessenger(activity));
  }

  public static PLMainProgressFactory create(PLMainHelper helper, Provider<PLMainActivity> activity) {
    return new PLMainProgressFactory(helper, activity);
  }

  @Override
  public ActivityNavigator get() {
    return provideProgress(helper, activity.get());
  }
}
