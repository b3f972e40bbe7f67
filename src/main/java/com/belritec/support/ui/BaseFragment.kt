package com.belritec.support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.belritec.support.activity.ActivityNavigator
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerFragment

/**
 * Base fragment of the support library: it lays out [layoutId] and passes its lifecycle on to
 * [viewModel]. Messages go to its own view, loading to the host activity.
 */
abstract class BaseFragment : DaggerFragment() {

    abstract val layoutId: Int

    open val dataBinder: BaseViewModel? get() = null

    /** The view model that receives this fragment's lifecycle. */
    open val viewModel: BaseViewModel? get() = dataBinder

    private val hostActivity: ActivityNavigator? get() = activity as? ActivityNavigator

    init {
        lifecycle.addObserver(ViewModelLifecycle { viewModel })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    /** True while the fragment has a view. */
    open fun isBindingReady(): Boolean = view != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.attachView(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.onSaveInstanceState(outState)
    }

    /** Shows the host's loading dialog while a request runs; its callbacks hide it. */
    fun reload() {
        hostActivity?.showProgress()
    }

    /** Shows the host's loading dialog while [status] is in progress. */
    fun showStatus(@StringRes status: Int) {
        hostActivity?.showProgress()
    }

    fun hideDialog() {
        hostActivity?.hideProgress()
    }

    fun showMessage(message: String, duration: Int) {
        val view = view
        if (view == null) hostActivity?.showMessage(message, duration) else Snackbar.make(view, message, duration).show()
    }

    fun showMessage(@StringRes resId: Int, duration: Int) {
        showMessage(getString(resId), duration)
    }

    /** Shows the string [kind] as a message for [duration]. */
    fun setOverlay(@StringRes kind: Int, duration: Int) {
        showMessage(kind, duration)
    }
}
