/*
 * Sets whether the swipe-refresh spinner is shown.
 */
package com.selvelix.app.login.webview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.setRefreshingState(refreshing: Boolean) {
    this.isRefreshing = refreshing
}
