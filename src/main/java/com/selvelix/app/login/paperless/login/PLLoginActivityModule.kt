/*
 * Dagger module that gives the login activity itself wherever this activity's graph asks for an
 * ActivityNavigator.
 */
package com.selvelix.app.login.paperless.login

import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
class PLLoginActivityModule {
    @Provides
    fun provideActivity(activity: PLLoginActivity): ActivityNavigator {
        return activity
    }
}
