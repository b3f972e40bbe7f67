package com.selvelix.app.callback.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Attribute listener for editor actions.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Edit text's editor action callback.
     */
    public interface EditorActionCallback {
        /**
         * Callback from edit text editor changed.
         *
         * @param selected is the path about this item
         * @param v is the edit text view
         * @param actionId see {@link TextView.OnEditorActionListener#onEditorAction(TextView, int, KeyEvent)}
         * @param keyEvent see {@link TextView.OnEditorActionListener#onEditorAction(TextView, int, KeyEvent)}
         * @return true if the action was consumed
         */
        public boolean onEditorAction2(final int selected,
                @NonNull final TextView v, final int actionId,
                final KeyEvent keyEvent);
    }

    /**
     * The callback of this listener.
     */
    final EditorActionCallback callback;
    /**
     * The path about the memory item.
     */
    final int position;

    /**
     * Instantiates a new edit text change listener.
     *
     * @param cb the callback for this binding listener
     * @param selected the path about the memory item
     */
    public EditorActionListener(@NonNull final EditorActionCallback cb,
            final int selected) { callback = cb; position = selected; }

    /**
     * The callback's result is returned unchanged. True consumes the action, and false lets the
     * TextView run its default handling. The position fixed at construction is passed first.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent keyEvent) {
        return callback.onEditorAction2(position, v, actionId, keyEvent);
    }
}
