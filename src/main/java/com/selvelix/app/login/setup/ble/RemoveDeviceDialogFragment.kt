/*
 * Confirmation dialog for removing a paired device, showing a fixed message and no title.
 */
package com.selvelix.app.login.setup.ble

import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment
import java.lang.ref.WeakReference

class RemoveDeviceDialogFragment : AlertDialogFragment() {

    companion object {

        fun newInstance(callback: AlertDialogFragment.ButtonCallback): RemoveDeviceDialogFragment {
            return RemoveDeviceDialogFragment().apply {
                // Only a weak reference is kept, so the caller must hold its own strong reference
                // to the callback, or it may be collected before a button is pressed.
                setCallback(WeakReference(callback))
            }
        }
    }

    private var title: String? = null

    private val messageLazy: Lazy<String> = lazy {
        getString(StringResources.msg_remove_paired_device)
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getMessage(): String {
        return messageLazy.value
    }
}
