/*
 * Keeps an ObservableArrayList in step with one string preference: the constructor loads the
 * stored string once, and the callback it registers rewrites the whole serialized list after each
 * change.
 */
package com.belritec.support.rx;

import android.content.SharedPreferences;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.List;

/**
 * A list kept in SharedPreferences: it starts with what {@link #deserialize} reads from the stored
 * string, and every change to it is stored again through {@link #serialize}.
 */
public abstract class ObservableSharedPreferencesList<T> extends ObservableArrayList<T> {

  public ObservableSharedPreferencesList(final SharedPreferences preferences,
      final SharedPreferences.Editor editor, final String key) {
    // A missing key hands null to deserialize, and a null result leaves the list empty; this call
    // runs inside the constructor, before any subclass field initializers.
    List<T> saved = deserialize(preferences.getString(key, null));
    if (saved != null) {
      addAll(saved);
    }
    // The callback is added after addAll, so loading the saved items does not write them straight
    // back.
    addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
      @Override
      public void onChanged(ObservableList<T> sender) {
        // Each range callback below routes here, so any insert, remove, move or change stores the
        // full list again.
        editor.putString(key, serialize(sender)).apply();
      }

      @Override
      public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
      }

      @Override
      public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
      }

      @Override
      public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition,
          int itemCount) {
        onChanged(sender);
      }

      @Override
      public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
      }
    });
  }

  public abstract String serialize(ObservableList<T> list);

  public abstract List<T> deserialize(String savedValue);
}
