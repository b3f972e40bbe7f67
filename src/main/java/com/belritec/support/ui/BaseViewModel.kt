package com.belritec.support.ui

import android.app.Application
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.belritec.support.BelritecSupportLib
import java.util.Locale

/**
 * Each of attachView, resume, pause and stop sets its flag first and then calls the matching open
 * hook. The hooks do nothing unless overridden.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once from the library singleton at construction and never reassigned.
     */
    private val appLocale: ObservableField<Locale>

    /**
     * Cleared by [attachView] and set by [stop].
     */
    @Volatile
    private var isStopped = false

    /**
     * A boolean to keep track the view is being either resumed or paused.
     */
    @Volatile
    private var isResumed = true

    /** True while the view is paused (between [pause] and the next [resume]). */
    val isInBackground: Boolean get() = !isResumed

    init {
        val sLibInstance = BelritecSupportLib.getInstance()
        appLocale = sLibInstance.getAppLocale()
    }

    open fun onViewAttached(view: View, savedInstanceState: Bundle?) {}

    /**
     * Marks the view as no longer stopped and notifies [onViewAttached].
     */
    fun attachView(view: View, savedInstanceState: Bundle?) {
        isStopped = false
        onViewAttached(view, savedInstanceState)
    }

    /**
     * Marks the view as resumed and notifies [onResume].
     */
    fun resume() {
        isResumed = true
        onResume()
    }

    /**
     * Marks the view as paused and notifies [onPause].
     */
    fun pause() {
        isResumed = false
        onPause()
    }

    /**
     * Marks the view as stopped and notifies [onStop].
     */
    fun stop() {
        isStopped = true
        onStop()
    }

    open fun onStart() {
        // Implement this if needed.
    }

    open fun onStop() {
        // Implement this if needed.
    }

    open fun onResume() {
        // Implement this if needed.
    }

    open fun onPause() {
        // Implement this if needed.
    }

    open fun onFirstLoad() {
        // Implement this if needed.
    }

    open fun onRefresh() {
        // Implement this if needed.
    }

    open fun onDestroy() {
        // Implement this if needed.
    }

    /**
     * The hooks below follow the host activity's callbacks of the same name.
     */
    open fun onCreate(savedInstanceState: Bundle?) {
        // Implement this if needed.
    }

    open fun onSaveInstanceState(outState: Bundle) {
        // Implement this if needed.
    }

    /**
     * Returns true when the item was handled here.
     */
    open fun onOptionsItemSelected(item: MenuItem): Boolean = false

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Implement this if needed.
    }
}
