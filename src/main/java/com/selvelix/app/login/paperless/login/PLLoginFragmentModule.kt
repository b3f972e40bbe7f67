/*
 * Dagger module that binds the login fragment as the BaseFragment in its own injection graph.
 */
package com.selvelix.app.login.paperless.login

import com.belritec.support.ui.BaseFragment
import dagger.Module
import dagger.Provides

@Module
class PLLoginFragmentModule {
    @Provides
    fun provideFragment(fragment: PLLoginFragment): BaseFragment {
        return fragment
    }
}
