package com.selvelix.app.callback.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * Attribute listener for item selection.
 */
public final class ItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {

    /**
     * Callback interface when an item is selected.
     */
    public interface ItemSelectedCallback {
        /**
         * On item selected callback.
         *
         * @param selected the path about the memory var
         * @param parent The AdapterView where the selection happened
         * @param v The view within the AdapterView that was clicked
         * @param position The position of the view in the adapter
         * @param id The row id of the item that is selected
         * @see AdapterViewBindingAdapter.OnItemSelected#onItemSelected(AdapterView, View, int, long)
         */
        public void onItemSelected2(
                final int selected, @Nullable final AdapterView<?> parent,
                @Nullable final View v, final int position, final long id
        );
    }

    /** The attribute callback. */
    final ItemSelectedCallback callback;
    /** The path about this item. */
    final int position;

    /**
     * Instantiates a new item selected listener.
     *
     * @param hostCallback the attribute callback
     * @param selected the selected
     */
    public ItemSelectedListener(@NonNull final ItemSelectedCallback hostCallback, final int selected) {
        // This position is the host's fixed index. It is separate from itemViewPosition, which is
        // the row picked inside the adapter.
        callback = hostCallback; position = selected;
    }

    /**
     * Both indexes are forwarded: the bound position first, then the adapter's item position and
     * row id. parent and v may be null.
     */
    @Override
    public void onItemSelected(
            @Nullable final AdapterView<?> parent, @Nullable final View v,
            final int itemViewPosition, final long id
    ) { callback.onItemSelected2(position, parent, v, itemViewPosition, id); }
}
