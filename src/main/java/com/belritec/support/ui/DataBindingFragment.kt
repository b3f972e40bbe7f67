package com.belritec.support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binding is non-null only between onCreateView and onDestroyView, and stays null whenever the
 * layout fell back to plain inflation.
 */
abstract class DataBindingFragment<T : ViewDataBinding> : BaseFragment() {

    @Volatile
    var binding: T? = null
        private set

    abstract fun bindView(binding: T, savedInstanceState: Bundle?)

    /**
     * Inflates the layout through data binding and falls back to a plain inflation
     * if no binding could be created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding?.unbind() // Unbind first in case this callback is called twice or more.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding?.apply { lifecycleOwner = this@DataBindingFragment }
        // If no binding was created, binding stays null, so bindView is skipped and only the base
        // readiness check applies.
        return binding?.root ?: inflater.inflate(layoutId, container, false)
    }

    /**
     * NOTES: If you do NOT handle this, it will produce memory leaks since the binding variable is
     *        stored in fragment, which will live outside the view life cycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind() // Release the resource we've created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind to fragment only when a binding has been created.
        binding?.apply { bindView(this, savedInstanceState) }

        // bindView runs before the base onViewCreated, so the binding is set up by the time the
        // base class sees the view.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Also treated as ready once a binding has been created.
     */
    override fun isBindingReady(): Boolean {
        return super.isBindingReady() || binding != null
    }
}
