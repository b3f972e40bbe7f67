package com.selvelix.app.callback.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.selvelix.app.login.webview.WebViewSetup;

/**
 * Forwards page-started events together with the bound position.
 */
public final class PageStartedListener implements WebViewSetup.PageStartListener {

    /**
     * Remote callback.
     */
    final PageStartedCallback callback;
    /**
     * The path about variable.
     */
    final int position;

    /**
     * Instantiates a page-started listener.
     *
     * @param hostCallback is the remote callback
     * @param selected is the path about the variable
     */
    public PageStartedListener(@NonNull final PageStartedCallback hostCallback, final int selected) {
        // The position is fixed for the life of the listener and is sent with every page-started
        // event.
        callback = hostCallback;
        position = selected;
    }

    @Override
    public void onPageStarted2(@NonNull final WebView view, @NonNull final String url, @NonNull final Bitmap favicon) {
        // View, URL and favicon are passed on unchanged, with the bound position first. The
        // callback's parameters carry no nullness annotations.
        callback.onPageStarted(position, view, url, favicon);
    }

    /**
     * Notify the remote application that a page has started loading.
     */
    public interface PageStartedCallback {
        /**
         * On page started and notify the page info.
         *
         * @param position is the path about the page
         * @param view is the webview which started load page
         * @param url is the url of this page
         * @param favicon is the favicon icon
         */
        public void onPageStarted(int position, WebView view, String url, Bitmap favicon);
    }
}
