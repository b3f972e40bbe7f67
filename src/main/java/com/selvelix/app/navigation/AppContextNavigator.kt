/*
 * Navigates from a plain Context held only weakly, so that holding the navigator does not keep a
 * screen alive. Each page opener reads the Context again, builds an explicit Intent for one screen
 * and starts it with the caller's Bundle. If the Context has been collected, every call does
 * nothing. Dialogs, going back, QR scanning and the camera need a fragment or activity, so those
 * overrides throw instead.
 */
package com.selvelix.app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.main.MainActivity
import com.selvelix.app.login.main.mes.MesActivity
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.app.mediaserver.main.MSMediaListActivity
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

class AppContextNavigator(private val contextRef: WeakReference<Context>): Navigator(contextRef) {

    /**
     * Read anew on each access, so it turns null as soon as the referent is garbage collected.
     */
    private val context: Context? get() = contextRef.get()

    override fun openLoginPage(bundle: Bundle?) {
        context?.let { ctRef ->
            Intent(ctRef, LoginActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a non-activity Context. Adding
                // CLEAR_TASK empties the current task, so login becomes the only screen and Back
                // cannot return to the session.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                ctRef.startActivity(it, bundle)
            }
        }
    }

    override fun openSetupPage(bundle: Bundle?) {
        context?.let { ctRef ->
            Intent(ctRef, SetupActivity::class.java).apply {
                // NEW_TASK alone keeps the existing screens below setup, unlike login and main,
                // which clear the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                ctRef.startActivity(it, bundle)
            }
        }
    }

    override fun openMainPage(bundle: Bundle?) {
        context?.let { ctRef ->
            Intent(ctRef, MainActivity::class.java).apply {
                // Clears the task like login, so the main page becomes the root after login or
                // setup.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                ctRef.startActivity(it, bundle)
            }
        }
    }

    override fun openMesPage(bundle: Bundle?) {
        context?.let { ctRef ->
            Intent(ctRef, MesActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                ctRef.startActivity(it, bundle)
            }
        }
    }

    override fun openMediaList(bundle: Bundle?) {
        context?.let { ctRef ->
            Intent(ctRef, MSMediaListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                ctRef.startActivity(it, bundle)
            }
        }
    }

    /**
     * Relaunches the package's launcher entry in a fresh task. When the package manager has no
     * launch intent, nothing happens.
     */
    fun restartApp(bundle: Bundle?) {
        context?.let { ctRef ->
            ctRef.packageManager.getLaunchIntentForPackage(ctRef.packageName)?.also { launch ->
                launch.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                ctRef.startActivity(launch, bundle)
            }
        }
    }

    override fun openUrlByWebView(url: String,
                                  onBackPress: (AppCompatActivity) -> Unit,
                                  map: HashMap<*, *>?,
                                  insertSessionCookies: Boolean
    ) {
        val ctRef = context ?: return
        // A static handler shared with WebViewActivity is set before the start, so the most recent
        // call wins if several web views are opened.
        WebViewActivity.backHandler = onBackPress
        Intent(ctRef, WebViewActivity::class.java).also { intent ->
            intent.putExtra("Url", url)
            // The map may be null, and then the extra is stored as null.
            intent.putExtra("QueryStringMap", map)
            intent.putExtra("InsertSessionCookies", insertSessionCookies)
            // The bundle-less startActivity is used here, and no task flags are set.
            ctRef.startActivity(intent)
        }
    }

    override fun showVersionCheckDialog(versionResponse: LIVersionCheckResponse, onCancel: () -> Unit) {
        // These five overrides need a fragment, an activity result or a back stack, which a bare
        // Context lacks; callers must not invoke them on this navigator.
        throw UnsupportedOperationException("Not support fragment show from app context")
    }

    override fun showLogoutConfirmDialog(onLogout: () -> Unit) {
        throw UnsupportedOperationException("Not support fragment show from app context")
    }

    override fun goBack() {
        throw UnsupportedOperationException("Not support backPress from app context")
    }

    override fun onActivityReady() {
        throw UnsupportedOperationException("Not support qr scanner from app context")
    }

    override fun openCamera(requestCode: Int, savePhotoToFile: File, useFrontCamera: Boolean?) {
        throw UnsupportedOperationException("Not support qr scanner from app context")
    }
}
