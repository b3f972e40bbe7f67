/*
 * Adds nothing to StringPreference: it passes its four arguments straight through, so reads,
 * writes and null removal behave the same.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

/**
 * The app's name for a {@link StringPreference}.
 */
public class ObservableSharedPreferencesStringField extends StringPreference {
  public ObservableSharedPreferencesStringField(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key, String defaultValue) {
    super(preferences, editor, key, defaultValue);
  }
}
