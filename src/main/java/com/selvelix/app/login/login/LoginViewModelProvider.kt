/*
 * Supplies the LoginViewModel held as dataBinder by the hosting LoginActivity, or null when the
 * fragment has no activity or a different one.
 */
package com.selvelix.app.login.login

import dagger.Module
import dagger.Provides

@Module
class LoginViewModelProvider {

    @Provides
    fun provideLoginViewModel(fragment: LoginFragment): LoginViewModel? {
        val activity = fragment.activity
        return (activity as? LoginActivity)?.dataBinder
    }
}
