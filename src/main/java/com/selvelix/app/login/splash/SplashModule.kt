package com.selvelix.app.login.splash

import com.selvelix.app.R
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import dagger.Module
import dagger.Provides
import f.a.c_2

@Module
internal class SplashModule {
    @Provides
    fun getDefaultEndpoint(activity: SplashScreenActivity) = activity.getString(R.string.config_default_endpoint) ?: ""

    @Provides
    fun createInitWorkObservable(subscribe: SplashInitWork): c_2<LIVersionCheckResponse> {
        // Each Provider.get() builds a new chain, so every onStart starts fresh init work.
        return c_2.d(subscribe).k(f.a.n.a.b()).e(f.a.i.b.a.a())
    }

    @Provides fun provideBaseActivity(activity: SplashScreenActivity): com.belritec.support.activity.ActivityNavigator = activity
}
