package com.selvelix.app.callback.listener;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Attribute listener for swipe-layout refresh.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Swipe-layout refresh callback.
     */
    public interface RefreshCallback {
        /**
         * Callback from swipe-layout refresh behavior.
         *
         * @param position the path about the memory object
         */
        public void onRefresh(final int position);
    }

    /**
     * Instance from host.
     */
    final RefreshCallback callback;
    /**
     * The path from the memory.
     */
    final int position;

    /**
     * Instantiates a new Refresh listener.
     *
     * @param hostCallback instance from host
     * @param selected the path
     */
    public RefreshListener(@NonNull final RefreshCallback hostCallback, final int selected) {
        callback = hostCallback;
        position = selected;
    }

    /**
     * The swipe gesture carries no data. The position stored at construction is the only thing
     * that tells the callback which item to refresh.
     */
    @Override
    public void onRefresh() { callback.onRefresh(position); }
}
