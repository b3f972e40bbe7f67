package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

/**
 * A string kept in SharedPreferences under one key, observable like an ObservableField. Setting
 * null removes the key, so get() gives the default again.
 */
public class StringPreference extends ObservableField<String> {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;
  private final String defaultValue;

  public StringPreference(SharedPreferences preferences, SharedPreferences.Editor editor, String key,
      String defaultValue) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public String get() {
    return preferences.getString(key, defaultValue);
  }

  @Override
  public void set(String value) {
    if (value == null ? !preferences.contains(key) : value.equals(preferences.getString(key, null))) {
      return;
    }
    if (value == null) {
      editor.remove(key).apply();
    } else {
      editor.putString(key, value).apply();
    }
    notifyChange();
  }
}
