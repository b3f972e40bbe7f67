/*
 * Confirms starting a lot. newInstance passes the button callback as a weak reference, so the
 * caller must keep the listener alive until a button is pressed.
 */
package com.selvelix.app.login.main.mes.control.lot

import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment
import java.lang.ref.WeakReference

class LotStartDialog : LotDialogBase() {

    companion object {
        fun newInstance(listener: AlertDialogFragment.ButtonCallback): LotStartDialog {
            return LotStartDialog().apply {
                this.setCallback(WeakReference(listener))

            }
        }
    }

    /**
     * Resolved once, when getMessage is first called. If getString fails, for example on a
     * detached fragment, the empty message stays cached.
     */
    private val messageLazy : String by lazy {
        try {
            getString(StringResources.msg_confirm_lot_start)
        } catch (e : Exception) {
            ""
        }
    }

    override fun getMessage(): String {
        return messageLazy
    }
}
