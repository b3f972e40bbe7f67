package com.belritec.support.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An [ActivityNavigator] whose layout is bound through data binding. [binding] is set from the
 * content's creation until the activity is destroyed, and stays null for a layout without binding.
 */
abstract class DataBindingActivity<B : ViewDataBinding> : ActivityNavigator() {

    var binding: B? = null
        private set

    /** Called once the layout is bound, before the view model's onCreate. */
    open fun bindView(dataBinding: B, savedInstanceState: Bundle?) {}

    override fun setContentLayout(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView<B>(this, layoutId)?.also {
            it.lifecycleOwner = this
            bindView(it, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }
}
