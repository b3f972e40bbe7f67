/*
 * Mirrors one int preference key as an ObservableInt that reads through to the preferences on each
 * get().
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableInt;

/**
 * An int kept in SharedPreferences, observable like an ObservableInt.
 */
public class ObservableSharedPreferencesInt extends ObservableInt {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;
  private final int defaultValue;

  public ObservableSharedPreferencesInt(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key, int defaultValue) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public int get() {
    return preferences.getInt(key, defaultValue);
  }

  @Override
  public void set(int value) {
    // A value equal to the current one is not written and fires no change, and while the key is
    // absent that includes defaultValue.
    if (value == get()) {
      return;
    }
    editor.putInt(key, value).apply();
    notifyChange();
  }
}
