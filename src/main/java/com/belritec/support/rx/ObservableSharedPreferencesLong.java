/*
 * Mirrors one long preference key as an ObservableLong; both setters skip equal values and differ
 * only in how the edit is saved.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableLong;

/**
 * A long kept in SharedPreferences, observable like an ObservableLong. {@link #set} writes in the
 * background, {@link #put} at once.
 */
public class ObservableSharedPreferencesLong extends ObservableLong {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;
  private final long defaultValue;

  public ObservableSharedPreferencesLong(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key, long defaultValue) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public long get() {
    return preferences.getLong(key, defaultValue);
  }

  @Override
  public void set(long value) {
    if (value == get()) {
      return;
    }
    // apply() queues the disk write and returns at once.
    editor.putLong(key, value).apply();
    notifyChange();
  }

  public void put(long value) {
    if (value == get()) {
      return;
    }
    // commit() writes synchronously on the calling thread before observers are notified.
    editor.putLong(key, value).commit();
    notifyChange();
  }
}
