/*
 * Adapts ObjectPreference so subclasses only convert non-null values: null becomes a removed key
 * on write, and reads pass straight through.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

/**
 * An {@link ObjectPreference} whose subclasses say how to read and write a non-null value.
 */
public abstract class ObservableSharedPreferencesObjectField<T> extends ObjectPreference<T> {
  public ObservableSharedPreferencesObjectField(SharedPreferences preferences,
      SharedPreferences.Editor editor, String key) {
    super(preferences, editor, key);
  }

  public abstract T readValue(boolean isFirstSet, String value);

  public abstract String writeValue(T value);

  @Override
  public String serialize(T value) {
    // Returning null here makes ObjectPreference.set remove the key, so writeValue never receives
    // null.
    return value == null ? null : writeValue(value);
  }

  @Override
  public T deserialize(boolean isFirstRead, String value) {
    return readValue(isFirstRead, value);
  }
}
