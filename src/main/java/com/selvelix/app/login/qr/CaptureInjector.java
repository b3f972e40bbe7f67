/*
 * Writes the given SharedPreferences into CaptureWithSwitchActivity's sharedPreference field;
 * CaptureComponent calls it during onCaptureAttached.
 */
package com.selvelix.app.login.qr;

import android.content.SharedPreferences;

/**
 * Member injector for {@link CaptureWithSwitchActivity}
 */
public final class CaptureInjector {
  public static void setPrefs(CaptureWithSwitchActivity instance,
      SharedPreferences preferences) {
    instance.sharedPreference = preferences;
  }
}
