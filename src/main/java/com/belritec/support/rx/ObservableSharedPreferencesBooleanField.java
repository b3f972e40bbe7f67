/*
 * Mirrors one preference key as a three-state Boolean field, where an absent key reads as null and
 * setting null removes it.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.Objects;

/**
 * A Boolean kept in SharedPreferences (null while the key is absent), observable like an
 * ObservableField.
 */
public class ObservableSharedPreferencesBooleanField extends ObservableField<Boolean> {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;

  public ObservableSharedPreferencesBooleanField(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
  }

  @Override
  public Boolean get() {
    // contains() is checked first, so the false fallback passed to getBoolean is never returned
    // for an absent key.
    return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
  }

  @Override
  public void set(Boolean value) {
    // Objects.equals counts null against null as equal, so setting null on an absent key neither
    // edits nor notifies.
    if (Objects.equals(get(), value)) {
      return;
    }
    (value == null ? editor.remove(key) : editor.putBoolean(key, value)).apply();
    notifyChange();
  }
}
