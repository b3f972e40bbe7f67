package com.belritec.support.activity

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.belritec.support.BelritecSupportLib
import com.belritec.support.LayoutResources
import com.belritec.support.databinding.DialogLoadingBinding
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.ViewModelLifecycle
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerAppCompatActivity

/**
 * Base activity of the support library and the host that navigators, helpers and dialogs act
 * through. It lays out [layoutId], applies the app's requested orientation, sets up the toolbar and
 * passes its lifecycle, menu items and permission results on to [viewModel].
 */
abstract class ActivityNavigator : DaggerAppCompatActivity() {

    companion object {
        /** The orientation every screen takes; null leaves each activity's own. */
        @Volatile
        private var appOrientation: Int? = null

        /** Called once at app start with the stored orientation, or null when none is stored. */
        @JvmStatic
        fun registerApp(orientation: Int?) {
            appOrientation = orientation
        }

        /**
         * Screens created from now on take [orientation] (an ActivityInfo.SCREEN_ORIENTATION_*);
         * an open screen takes it on [applyOrientation].
         */
        @JvmStatic
        fun requestOrientation(orientation: Int) {
            appOrientation = orientation
        }
    }

    abstract val layoutId: Int

    open val dataBinder: BaseViewModel? get() = null

    /** The view model that receives this activity's lifecycle. */
    open val viewModel: BaseViewModel? get() = dataBinder

    open val enterAnimation: Int? get() = null

    open val exitAnimation: Int? get() = null

    open val toolbarId: Int? get() = null

    open val isToolbarVisible: Boolean get() = true

    open val displayHomeAsUpEnabled: Boolean get() = false

    open val isFullScreen: Boolean get() = false

    /** The view messages are shown in; the content view when null. */
    open val coordinatorLayoutId: Int? get() = null

    @MenuRes
    private var optionsMenuRes: Int? = null

    private var progressDialog: Dialog? = null

    init {
        lifecycle.addObserver(ViewModelLifecycle { viewModel })
    }

    /** The screen takes the app locale, if any (the app registers the support library at its start). */
    override fun attachBaseContext(newBase: Context) {
        val locale = BelritecSupportLib.getInstance().appLocale?.get()
        super.attachBaseContext(locale?.let { newBase.createConfigurationContext(Configuration(newBase.resources.configuration).apply { setLocale(it) }) } ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyOrientation()
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setContentLayout(savedInstanceState)
        setUpToolbar()
        overrideTransition()
        viewModel?.onCreate(savedInstanceState)
    }

    /** Lays out [layoutId]; data-binding activities bind it instead. */
    protected open fun setContentLayout(savedInstanceState: Bundle?) {
        setContentView(layoutId)
    }

    /** Takes the orientation the app requested, if any. */
    fun applyOrientation() {
        appOrientation?.let { requestedOrientation = it }
    }

    /** The layout's toolbar, if [toolbarId] names one, becomes the action bar. */
    private fun setUpToolbar() {
        toolbarId?.let { findViewById<Toolbar>(it) }?.let { setSupportActionBar(it) }
        supportActionBar?.run {
            if (isToolbarVisible) show() else hide()
            setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
        }
    }

    private fun overrideTransition() {
        if (enterAnimation != null || exitAnimation != null) {
            overridePendingTransition(enterAnimation ?: 0, exitAnimation ?: 0)
        }
    }

    override fun finish() {
        super.finish()
        overrideTransition()
    }

    fun setToolbarTitle(@StringRes titleRes: Int) {
        supportActionBar?.setTitle(titleRes)
    }

    fun setToolbarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    /** The menu shown in the action bar; null or 0 (as bindings pass it) shows none. */
    fun setOptionsMenu(@MenuRes menuRes: Int?) {
        optionsMenuRes = menuRes
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuRes = optionsMenuRes?.takeIf { it != 0 } ?: return super.onCreateOptionsMenu(menu)
        menuInflater.inflate(menuRes, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (viewModel?.onOptionsItemSelected(item) == true) return true
        if (item.itemId == android.R.id.home && displayHomeAsUpEnabled) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        @Suppress("UNCHECKED_CAST")
        viewModel?.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
    }

    /** Shows the modal loading dialog until [hideProgress]. */
    fun showProgress() {
        if (progressDialog?.isShowing == true || isFinishing) return
        val content = DataBindingUtil.inflate<DialogLoadingBinding>(layoutInflater, LayoutResources.dialog_loading, null, false)?.root
            ?: layoutInflater.inflate(LayoutResources.dialog_loading, null)
        progressDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** Shows [message] in a snackbar on [coordinatorLayoutId]'s view for [duration]. */
    fun showMessage(message: String, duration: Int) {
        val view = coordinatorLayoutId?.let { findViewById<View>(it) } ?: findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(view, message, duration).show()
    }
}
