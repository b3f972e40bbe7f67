package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

/**
 * An object kept in SharedPreferences as the string that {@link #serialize} makes of it, observable
 * like an ObservableField. Every get() reads the stored string through {@link #deserialize};
 * the flag tells whether this is the first read.
 */
public abstract class ObjectPreference<T> extends ObservableField<T> {
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String key;
  private boolean read;

  public ObjectPreference(SharedPreferences preferences, SharedPreferences.Editor editor, String key) {
    this.preferences = preferences;
    this.editor = editor;
    this.key = key;
  }

  public abstract String serialize(T value);

  public abstract T deserialize(boolean isFirstRead, String value);

  @Override
  public T get() {
    boolean first = !read;
    read = true;
    return deserialize(first, preferences.getString(key, null));
  }

  /**
   * A null value, or one that serializes to null, removes the key.
   */
  @Override
  public void set(T value) {
    String saved = serialize(value);
    if (saved == null) {
      editor.remove(key).apply();
    } else {
      editor.putString(key, saved).apply();
    }
    notifyChange();
  }
}
