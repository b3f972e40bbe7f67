/*
 * Dagger module supplying the splash screen's dependencies: the default endpoint string from
 * resources, the version-check stream, and the splash activity exposed as its ActivityNavigator.
 */
package com.selvelix.app.maxim.weight.splash

import com.selvelix.app.StringResources
import com.selvelix.app.login.splash.SplashInitWork
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
class SplashProviders {

    @Provides
    fun getDefaultEndpoint(activity: MWSplashScreenActivity): String {
        return activity.getString(StringResources.config_default_endpoint)
    }

    @Provides
    fun createVersionCheckObservable(subscribe: SplashInitWork): Observable<LIVersionCheckResponse> {
        // SplashInitWork runs on the IO scheduler and its results arrive on the main thread.
        // Because Observable.create is cold, each subscription runs the work again.
        return Observable
            .create(subscribe)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    @Provides
    fun asSupportHost(activity: MWSplashScreenActivity): ActivityNavigator = activity

}
