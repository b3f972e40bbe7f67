package com.belritec.support.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Passes a host's lifecycle on to its view model, which is looked up at each event, so a view
 * model injected after the host was built still gets every event from then on.
 */
internal class ViewModelLifecycle(private val viewModel: () -> BaseViewModel?) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        viewModel()?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModel()?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        viewModel()?.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        viewModel()?.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewModel()?.onDestroy()
    }
}
