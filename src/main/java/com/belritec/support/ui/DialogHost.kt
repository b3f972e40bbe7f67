package com.belritec.support.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base dialog fragment of the support library: it takes [themeResId] and passes its lifecycle on to
 * [dataBinder]. A [Messenger] made for it shows loading through its activity and dismisses it.
 * It is injected when the app binds an injector for its class; plain alert dialogs have none.
 */
abstract class DialogHost : AppCompatDialogFragment() {

    open val dataBinder: BaseViewModel? get() = null

    /** The dialog theme; null keeps the fragment's default. */
    open val themeResId: Int? get() = null

    override fun getTheme(): Int = themeResId ?: super.getTheme()

    init {
        lifecycle.addObserver(ViewModelLifecycle { dataBinder })
    }

    override fun onAttach(context: Context) {
        val host = activity as? HasAndroidInjector ?: activity?.application as? HasAndroidInjector
        @Suppress("UNCHECKED_CAST")
        (host?.androidInjector() as? DispatchingAndroidInjector<Any>)?.maybeInject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinder?.onCreate(savedInstanceState)
    }
}
