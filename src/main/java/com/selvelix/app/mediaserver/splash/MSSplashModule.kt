/*
 * Dagger module of the media server splash screen: it supplies the default endpoint from string
 * resources, the start-up observable, and the activity itself as its ActivityNavigator.
 */
package com.selvelix.app.mediaserver.splash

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
class MSSplashModule {

    @Provides
    fun provideDefaultEndpoint(activity: MSSplashScreenActivity): String =
        activity.getString(StringResources.config_default_endpoint)

    /** The start-up work runs on the IO scheduler; its results arrive on the main thread. */
    @Provides
    fun provideVersionCheckObservable(presenter: SplashInitWork): Observable<LIVersionCheckResponse> =
        Observable.create(presenter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The activity serves as its own navigator, so it must implement ActivityNavigator.
     */
    @Provides
    fun provideView(activity: MSSplashScreenActivity): ActivityNavigator = activity
}
