/*
 * Shows a yes/no logout confirmation dialog built on the hosting activity. On yes it shows loading
 * through the messenger and calls sdk.logout with the isChinaPhone preference. When the callback
 * reports it has finished, it cancels auto logout and then, on the main thread, finishes the
 * activity captured beforehand and calls the navigator's openPlLoginPage. The lateinit
 * collaborators must be assigned before the yes button is pressed.
 */
package com.selvelix.app.login.paperless.main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.LogoutCallback
import com.selvelix.login.lib.LoginSdk
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DialogHost
import com.belritec.support.ui.Messenger
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PLLogoutDialogFragment : DialogHost() {
    init {
        // A retained instance is not recreated on configuration changes, so the assigned
        // collaborator fields persist.
        setRetainInstance(true)
    }

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var application: SelveLixApplication
    lateinit var sdk: LoginSdk
    lateinit var messenger: Messenger
    lateinit var navigator: FragmentNavigator
    lateinit var appPreferences: AppPreferences

    override val dataBinder: BaseViewModel? = null

    override val themeResId: Int? = null

    private fun confirmLogout(fragment: PLLogoutDialogFragment, di: DialogInterface, i: Int) {
        fragment.messenger.showLoading()
        // Held now: once the dialog is dismissed it no longer has its activity.
        val webScreen = fragment.activity

        // The third parameter of logout keeps its default value
        fragment.sdk.logout(
            fragment.appPreferences.isChinaPhone,
            object : LogoutCallback {
                override fun onFinished() {
                    EcLog.error("onLogout")
                    fragment.application.cancelAutoLogout()
                    // The callback's thread isn't guaranteed, so finishing and navigation are
                    // moved to the main thread; a null activity just skips finish.
                    CoroutineScope(Dispatchers.Main).launch {
                        webScreen?.finish()
                        fragment.navigator.openPlLoginPage()
                    }
                }
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // The theme comes from the DialogFragment and is passed to the builder.
            val themeId: Int = theme

            val builder = AlertDialog.Builder(it, themeId)

            builder.setMessage(StringResources.msg_confirm_logout)
                .setPositiveButton(StringResources.yes) { di, i ->
                    confirmLogout(this, di, i)
                }
                .setNegativeButton(StringResources.no, null)

            // Create the AlertDialog object and return it
            builder.create()
                .also {
                    // Requested before the dialog is shown, so no title area is laid out.
                    it.window?.requestFeature(Window.FEATURE_NO_TITLE)
                }

        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
