/*
 * Shows a dialog that announces a new app version and cannot be cancelled, built from an
 * LIVersionCheckResponse passed in the fragment arguments. newInstance stores the response under
 * responseKey, onCreate reads it back, and onCreateDialog turns it into an AlertDialog. The caller
 * must set messenger and navigator before a button is pressed. The positive button moves on to the
 * update-required dialog, and the negative button only closes.
 */
package com.selvelix.app.login.update

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.ViewCacheDialog
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.Messenger

class VersionCheckDialog : ViewCacheDialog() {
    companion object Factory {
        /**
         * Bundle key used by both newInstance and onCreate, so the response written by one is
         * found by the other.
         */
        val responseKey = "NewVersionResponse"

        fun newInstance(versionResponse: LIVersionCheckResponse): VersionCheckDialog {
            return VersionCheckDialog().apply {
                val args = Bundle().apply {
                    putParcelable(this@Factory.responseKey, versionResponse)
                }
                arguments = args
            }
        }
    }

    init {
        // Back presses and outside taps do not close the dialog, so the user has to choose one of
        // the two buttons.
        isCancelable = false
    }

    override val dataBinder: BaseViewModel? = null
    override val themeResId: Int? = null

    lateinit var dialogHost: LoginSdk

    lateinit var navigator: FragmentNavigator

    lateinit var messenger: Messenger

    var dismissCallback: (() -> Unit)? = null

    private var versionResponse: LIVersionCheckResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //verify version
        versionResponse = arguments?.getParcelable(responseKey)
        // With no response there is nothing to show, so the fragment closes itself.
        if (versionResponse == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val response = versionResponse
        if (response == null) {
            dismiss()
            // A Dialog must still be returned, so the superclass default is used after dismissal
            // has been requested.
            return super.onCreateDialog(savedInstanceState)
        }
        // With no attached activity the builder has no context, so the default dialog is returned
        // instead.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(activity, theme)
        builder.setMessage(getString(StringResources.msg_new_version, response.version))
            .setPositiveButton(StringResources.yes) { _, _ ->
                versionResponse?.let {
                    messenger.dismissDialog()
                    // dismissCallback is not called here but handed on, so it runs only when the
                    // update-required dialog calls it.
                    navigator.showUpdateRequiredDialog(it) { dismissCallback?.invoke() }
                }
            }
            .setNegativeButton(StringResources.no) { _, _ ->
                messenger.dismissDialog()
                dismissCallback?.invoke()
            }

        // Removes the title area from the dialog window.
        return builder.create().apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }
}
