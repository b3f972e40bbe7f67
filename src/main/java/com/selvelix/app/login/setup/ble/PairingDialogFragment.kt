/*
 * Alert dialog that asks the user to pair a device. The message comes from a string resource, and
 * the single positive button is labelled cancel.
 */
package com.selvelix.app.login.setup.ble

import android.content.DialogInterface
import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment

class PairingDialogFragment : AlertDialogFragment() {
    /**
     * The message is resolved on the first getMessage call, so pairingMsgRes must be set before
     * the dialog asks for its message; later changes are ignored.
     */
    private val pairingMessageLazy: Lazy<String> = lazy {
        getString(pairingMsgRes)
    }

    private var negativeTextRes: Int? = null

    private val positiveTextRes: Int? = StringResources.cancel

    private var title: String? = null

    var pairingMsgRes: Int = StringResources.msg_pair_general_device

    override fun getTitle(): String? {
        return title
    }

    override fun getMessage(): String {
        return pairingMessageLazy.value
    }

    /**
     * negativeTextRes is never assigned here, so this returns null.
     */
    override fun getNegativeButtonId(): Int? {
        return negativeTextRes
    }

    override fun getPositiveButtonId(): Int? {
        return positiveTextRes
    }

    companion object {

        fun newInstance(callback: DialogInterface.OnDismissListener, pairingString: Int): PairingDialogFragment {
            return PairingDialogFragment().apply {
                // The caller's OnDismissListener is handed to the base dialog here, before the
                // message resource is chosen.
                setDismissListener(callback)
                pairingMsgRes = pairingString
            }
        }
    }
}
