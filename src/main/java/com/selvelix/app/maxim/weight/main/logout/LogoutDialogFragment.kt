/*
 * Shows a yes/no confirmation dialog before signing the user out. Confirming shows a loading
 * indicator and asks the login SDK to log out, passing the phone-region flag from preferences.
 * Once the SDK reports completion, it cancels the application's auto-logout and then, on the main
 * thread, clears the back stack and opens the login page. Dependencies are field-injected, so they
 * must be set before the dialog's buttons are used.
 */
package com.selvelix.app.maxim.weight.main.logout

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.LogoutCallback
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DialogHost
import com.belritec.support.ui.Messenger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutDialogFragment : DialogHost() {

    private var listener: BaseViewModel? = null

    private var themeId: Int? = null

    init {
        // Lets the user dismiss the dialog without logging out.
        isCancelable = true
    }

    @Inject
    lateinit var sdk: LoginSdk

    @Inject
    lateinit var messenger: Messenger

    @Inject
    lateinit var navigator: FragmentNavigator

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var application: SelveLixApplication

    override val dataBinder: BaseViewModel?
        get() = listener

    override val themeResId: Int?
        get() = themeId

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
            ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(activity, theme).apply {
            setMessage(StringResources.msg_confirm_logout)
            setPositiveButton(StringResources.yes) { _, _ ->
                messenger.showLoading()
                sdk.logout(appPreferences.isChinaPhone, object : LogoutCallback {
                    override fun onFinished() {
                        application.cancelAutoLogout()
                        // Dispatchers.Main keeps navigation on the UI thread, whichever thread
                        // invokes onFinished.
                        CoroutineScope(Dispatchers.Main).launch {
                            navigator.clearBackStack()
                            navigator.openMwLoginPage()
                        }
                    }
                })
            }
            // A null listener means No just closes the dialog.
            setNegativeButton(StringResources.no, null)
        }
        return builder.create().apply {
            // Drops the window title area so only the message and buttons show.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private val viewsById = mutableMapOf<Int, View>()

    /**
     * Clear the cache of views.
     */
    private fun clearViewCache() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
