/*
 * Shows a download-progress dialog that cannot be cancelled, with its UI bound to an
 * UpdateDataBinder. newInstance stores the version check response in the arguments under key, and
 * the binder reads it back from there. The dialog dismisses itself if that response is absent. The
 * binder must be assigned before the view is bound. setDismissAction must be called before
 * bindData, because the action is handed to the binder at bind time and later changes do not reach
 * it.
 */
package com.selvelix.app.login.update

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.ProgressBinding
import com.selvelix.app.login.dialog.BindingDialog
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse

class NewVersionDialogFragment : BindingDialog<ProgressBinding>() {
    
    override lateinit var dataBinder: UpdateDataBinder

    lateinit var versionCheckClient: LoginSdk

    @LayoutRes override val layoutResId = LayoutIds.dialog_download_progress

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dataBinder.versionResponse == null) {
            dismiss()
        }
    }

    override fun bindData(dataBinding: ProgressBinding, savedInstanceState: Bundle?) {
        dataBinder.setOnFinished(dismissAction)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }

    private var dismissAction: (()->Unit)? = null

    fun setDismissAction(action : (()->Unit)?) {
        dismissAction = action
    }


    init {
        // Back presses and taps outside the dialog do not close it.
        this.isCancelable = false
    }

    companion object {
        private val KEY_VERSION_RESPONSE = "NewVersionResponse"

        fun newInstance(versionResponse: LIVersionCheckResponse): NewVersionDialogFragment {
            val args = Bundle()
            args.putParcelable(key, versionResponse)
            
            return NewVersionDialogFragment().apply {
                arguments = args
            }
            
        }
        
        val key: String
            get() = KEY_VERSION_RESPONSE
        
    }

    override fun clearViews() {
        viewCache4.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private var viewCache4 = mutableMapOf<Int, View>()
}
