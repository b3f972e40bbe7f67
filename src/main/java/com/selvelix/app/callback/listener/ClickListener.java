package com.selvelix.app.callback.listener;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Attribute listener for clicking a control.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Callback interface when clicking a control.
     */
    public interface ClickCallback {
        /**
         * On control clicked.
         *
         * @param selected the selected
         * @param v the view
         */
        public void onViewClicked(final int selected, @NonNull final View v);
    }

    /** The attribute callback. */
    final ClickCallback callback;
    /** The path about this item. */
    final int position;

    /**
     * Instantiates a new Click listener.
     *
     * @param cb the attribute callback
     * @param selected the int
     */
    public ClickListener(@NonNull final ClickCallback cb,
            final int selected) { callback = cb; position = selected; }

    /**
     * Passes the position fixed at construction along with the clicked view. This lets one
     * callback serve many items, told apart by position.
     */
    @Override
    public void onClick(final View v) { callback.onViewClicked(position, v); }
}
