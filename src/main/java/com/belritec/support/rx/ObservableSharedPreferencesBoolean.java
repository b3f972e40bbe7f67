/*
 * Mirrors one boolean preference key as an ObservableBoolean, and get() reads the preferences each
 * time, so nothing is cached here.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

/**
 * A boolean kept in SharedPreferences, observable like an ObservableBoolean.
 */
public class ObservableSharedPreferencesBoolean extends ObservableBoolean {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;
  private final boolean defaultValue;

  public ObservableSharedPreferencesBoolean(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key, boolean defaultValue) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public boolean get() {
    return preferences.getBoolean(key, defaultValue);
  }

  @Override
  public void set(boolean value) {
    // An equal value is neither written nor notified, including the default returned for an absent
    // key, so setting the default never stores the key.
    if (value == get()) {
      return;
    }
    editor.putBoolean(key, value).apply();
    notifyChange();
  }
}
