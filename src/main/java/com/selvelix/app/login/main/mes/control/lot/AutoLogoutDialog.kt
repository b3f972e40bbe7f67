/*
 * Asks for confirmation with a message that includes a given time. It reuses the shared lot dialog
 * buttons and title. The time is stored in the fragment arguments, so a dialog rebuilt by the
 * fragment manager still has it.
 */
package com.selvelix.app.login.main.mes.control.lot

import android.os.Bundle
import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment
import java.lang.ref.WeakReference

class AutoLogoutDialog() : LotDialogBase() {

    // Kept in the arguments, which the fragment manager hands to the dialog it rebuilds.
    constructor(time : String) : this() {
        arguments = Bundle().apply { putString(KEY_TIME, time) }
    }

    /**
     * Empty when no arguments were set, as with a bare AutoLogoutDialog() that never went through
     * the time constructor.
     */
    private val time : String get() = arguments?.getString(KEY_TIME).orEmpty()

    companion object {
        private const val KEY_TIME = "Time"

        /**
         * The time is formatted into the message.
         */
        fun newInstance(time : String, listener: AlertDialogFragment.ButtonCallback): AutoLogoutDialog {
            // Only a weak reference to the listener is handed over, so the caller must keep the
            // listener alive while the dialog is shown.
            return AutoLogoutDialog(time).apply {
                this.setCallback(WeakReference(listener))
            }
        }
    }

    /**
     * Formatted once, on the first getMessage call. If getString throws because the fragment is
     * not attached, the empty message stays cached for this instance.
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
