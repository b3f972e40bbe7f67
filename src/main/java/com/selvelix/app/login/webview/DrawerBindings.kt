/*
 * Closes the drawer at the start edge, with animation.
 */
package com.selvelix.app.login.webview

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout

fun DrawerLayout.closeStartDrawer(listener: Any?) {
    closeDrawer(Gravity.START, true)
}
