/*
 * Base dialog host that uses the alert dialog theme and clears its view cache after each view
 * teardown through the overridable clearViews2.
 */
package com.selvelix.app.login.dialog

import android.view.View
import com.selvelix.app.StyleIds
import com.belritec.support.ui.DialogHost

abstract class ViewCacheDialog : DialogHost() {

    override fun getTheme(): Int = StyleIds.DialogTheme_Alert

    @JvmField
    val viewCache2: MutableMap<Int, View> = mutableMapOf()

    open fun clearViews2() = this.viewCache2.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews2()
    }
}
