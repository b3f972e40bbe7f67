package com.belritec.support.ui

import android.os.Bundle
import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * Base dialog fragment of the support library: it takes [themeResId] and passes its lifecycle on to
 * [dataBinder]. A [Messenger] made for it shows loading through its activity and dismisses it.
 */
abstract class DialogHost : DaggerAppCompatDialogFragment() {

    open val dataBinder: BaseViewModel? get() = null

    /** The dialog theme; null keeps the fragment's default. */
    open val themeResId: Int? get() = null

    override fun getTheme(): Int = themeResId ?: super.getTheme()

    init {
        lifecycle.addObserver(ViewModelLifecycle { dataBinder })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinder?.onCreate(savedInstanceState)
    }
}
