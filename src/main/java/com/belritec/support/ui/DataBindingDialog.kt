package com.belritec.support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A [DialogHost] whose content is [layoutResId] bound through data binding. [binding] is set
 * between onCreateView and onDestroyView, and stays null for a layout without binding.
 */
abstract class DataBindingDialog<B : ViewDataBinding> : DialogHost() {

    abstract val layoutResId: Int

    var binding: B? = null
        private set

    /** Called once the view is bound. */
    open fun bindData(dataBinding: B, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding?.unbind()
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding?.root ?: inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
            bindData(it, savedInstanceState)
        }
        dataBinder?.attachView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
