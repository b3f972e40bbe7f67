/*
 * Shows the wasted quantity dialog for a lot. An injected WastedLotViewModel is bound to the
 * dialog layout, which is drawn with the light alert dialog theme.
 */
package com.selvelix.app.login.main.mes.control.lot

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.StyleIds
import com.selvelix.app.binding.LoginFormBinding5
import com.selvelix.app.login.dialog.BindingDialog
import javax.inject.Inject

class WastedDialogFragment : BindingDialog<LoginFormBinding5>() {
    @Inject
    override lateinit var dataBinder: WastedLotViewModel

    private val layoutId = LayoutIds.dialog_mes_lot_wasted
    override val layoutResId: Int get() = layoutId

    init {
        // Set in init so that, from creation on, back press or a touch outside can close the
        // dialog.
        isCancelable = true
    }

    override fun bindData(dataBinding: LoginFormBinding5, instance: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }

    override fun getTheme(): Int {
        return StyleIds.DialogTheme_Alert_Light
    }
}
