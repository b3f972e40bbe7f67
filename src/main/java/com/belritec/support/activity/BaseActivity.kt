package com.belritec.support.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * A [DataBindingActivity] that can also lay its layout out without binding.
 */
abstract class BaseActivity<B : ViewDataBinding> : DataBindingActivity<B>() {

    /** When false the layout is set as is and bindView is not called. */
    open val isDataBindingEnabled: Boolean get() = true

    override fun setContentLayout(savedInstanceState: Bundle?) {
        if (isDataBindingEnabled) super.setContentLayout(savedInstanceState) else setContentView(layoutId)
    }
}
