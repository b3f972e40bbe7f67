/*
 * Hands the login activity's loader manager, and the activity itself as its navigator, to whatever
 * injects them.
 */
package com.selvelix.app.login.login

import androidx.loader.app.LoaderManager
import com.belritec.support.activity.ActivityNavigator

class LoginModule {

    fun provideLoaderManager(activity: LoginActivity): LoaderManager {
        return activity.supportLoaderManager
    }

    fun provideMessenger(activity: LoginActivity): ActivityNavigator {
        return activity
    }

}
