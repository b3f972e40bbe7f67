/*
 * Dagger bindings for the splash screen: the default endpoint string from resources, the activity
 * exposed as ActivityNavigator, and a version-check Observable built from SplashInitWork.
 */
package com.selvelix.app.login.paperless.splash

import com.selvelix.app.StringResources
import com.selvelix.app.login.splash.SplashInitWork
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers

@Module
class PLSplashModule {
    @Provides
    fun getDefaultEndpoint(activity: PLSplashScreenActivity): String =
        activity.getString(StringResources.config_default_endpoint)

    @Provides
    fun createVersionCheckObservable(subscribe: SplashInitWork):
            io.reactivex.Observable<LIVersionCheckResponse> =
        io.reactivex.Observable.create(subscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @Provides
    fun asActivityHost(activity: PLSplashScreenActivity): ActivityNavigator = activity
}
