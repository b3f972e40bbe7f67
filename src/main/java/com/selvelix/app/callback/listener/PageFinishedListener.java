package com.selvelix.app.callback.listener;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.selvelix.app.login.webview.WebViewSetup;

/**
 * Forwards page-finished events together with the bound position.
 */
public final class PageFinishedListener implements WebViewSetup.PageFinishListener {

    /**
     * WebView's page-finished callback.
     */
    public interface PageFinishedCallback {
        /**
         * Notify the host application that a page has finished loading.
         *
         * @param position is the path about the memory var
         * @param view is the view notifying the ui
         * @param url is the url of page
         */
        public void onPageFinished(int position, WebView view, String url);
    }

    /**
     * Remote callback.
     */
    final PageFinishedCallback callback;
    /**
     * The path about variable.
     */
    final int position;

    /**
     * Instantiates a new page-finished listener.
     *
     * @param hostCallback is the host callback
     * @param selected is the path about the page
     */
    public PageFinishedListener(@NonNull final PageFinishedCallback hostCallback, final int selected) {
        // The position is fixed for the life of the listener and is sent with every page-finished
        // event.
        callback = hostCallback;
        position = selected;
    }

    /**
     * The bound position goes before the view and URL, so one callback can handle several web
     * views and tell them apart.
     */
    @Override
    public void onPageFinished2(@NonNull final WebView view, @NonNull final String url) {
        callback.onPageFinished(position, view, url);
    }
}
