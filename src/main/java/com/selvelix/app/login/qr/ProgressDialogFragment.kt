/*
 * Shows a loading dialog that has no title or background and that the user cannot cancel. Each
 * show method clears a dismiss flag and each dismiss method sets it. onResume checks the flag and
 * dismisses again, so a dismiss made before the fragment resumes still closes the dialog.
 */
package com.selvelix.app.login.qr

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.belritec.support.LayoutResources
import com.belritec.support.StringResources
import com.belritec.support.databinding.DialogLoadingBinding

class ProgressDialogFragment : DialogFragment() {

    private val layoutId = LayoutResources.dialog_loading

    private var loadingId: Int? = StringResources.loading

    /**
     * Set by both dismiss methods, cleared by both show methods and read in onResume.
     */
    private var dismissRequested = false

    @Volatile
    private var binding: DialogLoadingBinding? = null

    init {
        // Back presses and outside touches do not close the dialog; only dismiss calls do.
        isCancelable = false
    }

    override fun dismiss() {
        dismissRequested = true
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        dismissRequested = true
        super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The title bar is removed and the background made transparent, so only the inflated
        // layout is visible.
        d.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return d
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val layoutResId = layoutId
        // Any earlier binding is unbound before a new view replaces it.
        binding?.unbind()
        binding = DataBindingUtil.inflate(
                inflater,
                layoutResId,
                container,
                false)
        // If DataBindingUtil gives no binding, the layout is inflated plainly so that a view is
        // still returned.
        return binding?.root ?: inflater.inflate(layoutResId, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Repeats a dismiss that was requested before the fragment resumed.
        if (dismissRequested) {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Clearing the flag lets a fragment that was dismissed earlier be shown again without
        // onResume closing it.
        dismissRequested = false
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        dismissRequested = false
        return super.show(transaction, tag)
    }
}
