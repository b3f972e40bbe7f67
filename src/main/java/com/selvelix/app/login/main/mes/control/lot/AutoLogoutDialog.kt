package com.selvelix.app.login.main.mes.control.lot

import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment
import java.lang.ref.WeakReference

class AutoLogoutDialog(private val time : String) : LotDialogBase() {

    companion object {
        /**
         * The time is formatted into the message.
         */
        fun newInstance(time : String, listener: AlertDialogFragment.ButtonCallback): AutoLogoutDialog {
            return AutoLogoutDialog(time).apply {
                this.setCallback(WeakReference(listener))
            }
        }
    }

    /**
     * Formatted once. An unattached fragment yields an empty message that stays cached.
     */
    private val messageLazy : String by lazy {
        try {
            getString(StringResources.msg_confirm_remove_auto_logout_time, time)
        } catch (e : Exception) {
            ""
        }
    }

    override fun getMessage(): String {
        return messageLazy
    }
}
