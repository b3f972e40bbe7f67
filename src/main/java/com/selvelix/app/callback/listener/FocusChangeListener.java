package com.selvelix.app.callback.listener;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Attribute listener for focus change.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Callback interface when control focus changed.
     */
    public interface FocusCallback {
        /**
         * On control focus changed callback.
         *
         * @param selected the path about the memory var
         * @param v the focus-changed view
         * @param hasFocus true if the specified view now has focus
         * @see View.OnFocusChangeListener#onFocusChange(View, boolean)
         */
        public void onFocusChanged(final int selected, final View v, final boolean hasFocus);
    }

    /** The attribute callback. */
    final FocusCallback callback;
    /** The path about this item. */
    final int position;

    /**
     * Instantiates a new Focus change callback.
     *
     * @param hostCallback the attribute callback
     * @param selected the selected
     */
    public FocusChangeListener(@NonNull final FocusCallback hostCallback, final int selected) {
        // Both fields are final. A view reused for another position needs a new listener.
        callback = hostCallback; position = selected;
    }

    /**
     * This fires both when focus is gained and when it is lost; hasFocus tells which.
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        callback.onFocusChanged(position, v, hasFocus);
    }
}
