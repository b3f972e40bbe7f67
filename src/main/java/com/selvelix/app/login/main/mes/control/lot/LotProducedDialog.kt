/*
 * A cancelable dialog that binds its layout to a lot produced view model. That view model must be
 * assigned to dataBinder from outside before bindData runs.
 */
package com.selvelix.app.login.main.mes.control.lot

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.StyleIds
import com.selvelix.app.binding.MesControlBinding3
import com.selvelix.app.login.dialog.BindingDialog

class LotProducedDialog : BindingDialog<MesControlBinding3>() {

    init {
        isCancelable = true
    }

    override val layoutResId: Int
        get() = LayoutIds.dialog_mes_lot_produced

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var dataBinder: LotProducedViewModel

    override fun getTheme(): Int =
        StyleIds.DialogTheme_Alert_Light

    override fun bindData(dataBinding: MesControlBinding3, savedInstanceState: Bundle?) {
        // Uses the view's lifecycle rather than the fragment's, so bindings stop observing when
        // the dialog view is destroyed.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }
}
