/*
 * Supplies the splash dependencies through Dagger: the configured default endpoint, the init-work
 * observable built from SplashInitWork, and the splash activity bound as its ActivityNavigator.
 */
package com.selvelix.app.login.splash

import com.selvelix.app.R
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

@Module
internal class SplashModule {
    /**
     * An empty string makes BaseSplashViewModel skip seeding the default company.
     */
    @Provides
    fun getDefaultEndpoint(activity: SplashScreenActivity) = activity.getString(R.string.config_default_endpoint) ?: ""

    @Provides
    fun createInitWorkObservable(subscribe: SplashInitWork): Observable<LIVersionCheckResponse> {
        // subscribeOn(io) runs SplashInitWork's blocking work off the UI thread, and
        // observeOn(mainThread) delivers the view-model callbacks on the UI thread.
        return Observable.create(subscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @Provides fun provideBaseActivity(activity: SplashScreenActivity): com.belritec.support.activity.ActivityNavigator = activity
}
