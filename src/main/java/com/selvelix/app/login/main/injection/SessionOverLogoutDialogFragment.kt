/*
 * Shows a dialog that the user cannot dismiss, saying the session is over, with a single OK button
 * that logs out. OK shows a loading indicator and calls the login SDK's logout with the stored
 * phone-region flag. On completion the app's auto-logout is cancelled and onLogout runs on the
 * main thread. It follows the same flow as LogoutDialogFragment but offers no way to decline.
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

class SessionOverLogoutDialogFragment : ViewCacheDialog() {

    @Inject
    lateinit var application: SelveLixApplication
    @Inject
    lateinit var messenger: Messenger
    @Inject
    lateinit var sdk: LoginSdk
    @Inject
    lateinit var appPreferences: AppPreferences

    var onLogout: (() -> Unit)? = null
    override val dataBinder: BaseViewModel? = null
    override val themeResId: Int? = null

    init {
        // With cancel disabled and no negative button, the user's only way out is OK, which logs
        // out.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val theme = theme
        val builder = AlertDialog.Builder(activity, theme)
        builder.setMessage(StringResources.msg_session_over_logout)
            .setPositiveButton(StringResources.ok) { _, _ ->
                messenger.showLoading()
                sdk.logout(appPreferences.isChinaPhone,
                    object : LogoutCallback {
                        override fun onFinished() {
                            application.cancelAutoLogout()
                            // onFinished may arrive off the main thread, so onLogout is posted to
                            // Dispatchers.Main.
                            CoroutineScope(Dispatchers.Main).launch {
                                onLogout?.invoke()
                            }
                        }
                    })
            }
        return builder.create().apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }
}
