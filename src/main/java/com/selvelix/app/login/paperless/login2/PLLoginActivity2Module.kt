/*
 * Dagger module for the second login activity. It supplies the activity's support LoaderManager
 * and binds the QR scan navigator wherever a Navigator is requested. It also binds the activity
 * itself as its ActivityNavigator.
 */
package com.selvelix.app.login.paperless.login2

import androidx.loader.app.LoaderManager
import com.selvelix.app.navigation.Navigator
import com.selvelix.app.navigation.QrScanNavigator
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
class PLLoginActivity2Module {
    @Provides
    fun provideLoaderManager(activity: PLLoginActivity2): LoaderManager = activity.supportLoaderManager

    @Provides
    fun provideActivityNavigator(activityNavigator: QrScanNavigator): Navigator = activityNavigator

    @Provides
    fun provideActivity(activity: PLLoginActivity2): ActivityNavigator {
        return activity
    }
}
