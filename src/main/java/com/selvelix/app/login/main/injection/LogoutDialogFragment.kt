/*
 * Shows a cancelable yes/no confirmation dialog. On yes it shows a loading indicator and asks the
 * login SDK to log out, passing the stored phone-region flag. When the SDK reports completion, the
 * app's auto-logout is cancelled and the caller's onLogout listener runs on the main thread. All
 * four injected fields are read inside the click handler, so they must be set before yes is
 * tapped.
 */
package com.selvelix.app.login.main.injection

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.dialog.ViewCacheDialog
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.LogoutCallback
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.Messenger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutDialogFragment : ViewCacheDialog() {

    @Inject
    lateinit var application: SelveLixApplication
    @Inject
    lateinit var sdk: LoginSdk
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Set by whoever shows the dialog; if it is left null, logout still completes but nothing
     * further runs.
     */
    var onLogout: (() -> Unit)? = null
    override val dataBinder: BaseViewModel? = null
    override val themeResId: Int? = null

    init {
        // Back press or an outside tap dismisses the dialog without logging out.
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is no context for the builder, so the base dialog is
        // returned instead.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val theme = theme
        val builder = AlertDialog.Builder(activity, theme)
        builder.setMessage(StringResources.msg_confirm_logout)
            .setPositiveButton(StringResources.yes) { _, _ ->
                messenger.showLoading()
                // The phone-region flag is read when yes is tapped, not when the dialog is built.
                sdk.logout(appPreferences.isChinaPhone,
                    object : LogoutCallback {
                        override fun onFinished() {
                            application.cancelAutoLogout()
                            // onFinished may arrive off the main thread, so the listener is posted
                            // to Dispatchers.Main.
                            CoroutineScope(Dispatchers.Main).launch {
                                onLogout?.invoke()
                            }
                        }
                    }
                )
            }
            .setNegativeButton(StringResources.no, null)
        return builder.create().apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }
}
