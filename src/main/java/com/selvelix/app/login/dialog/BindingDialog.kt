/*
 * Base for data-binding dialogs that applies the alert dialog theme and empties its view cache
 * each time the view is destroyed, after the parent's teardown has run.
 */
package com.selvelix.app.login.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.selvelix.app.StyleIds
import com.belritec.support.ui.DataBindingDialog

abstract class BindingDialog<DataBindingClass : ViewDataBinding> : DataBindingDialog<DataBindingClass>() {

    override fun getTheme(): Int = StyleIds.DialogTheme_Alert

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearViews() = this.viewCache.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews()
    }
}
