package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

/**
 * A Boolean kept in SharedPreferences (false until set), observable like an ObservableField.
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
    return preferences.getBoolean(key, false);
  }

  @Override
  public void set(Boolean value) {
    if (get().equals(value)) {
      return;
    }
    editor.putBoolean(key, Boolean.TRUE.equals(value)).apply();
    notifyChange();
  }
}
