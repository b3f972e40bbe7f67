/*
 * Supplies the Observable of LIVersionCheckResponse by taking a SplashInitWork from its provider
 * and passing it to MSSplashModule.provideVersionCheckObservable. get delegates to the static
 * provideVersionCheck, which rejects a null Observable through
 * Preconditions.checkNotNullFromProvides.
 */
package com.selvelix.app.mediaserver.splash;

import com.selvelix.app.login.splash.SplashInitWork;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MSSplashVersionCheckFactory implements Factory<io.reactivex.Observable<LIVersionCheckResponse>> {
    private final MSSplashModule module;

    private final javax.inject.Provider<SplashInitWork> presenterProvider;

    public MSSplashVersionCheckFactory(MSSplashModule module,
                                               javax.inject.Provider<SplashInitWork> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public io.reactivex.Observable<LIVersionCheckResponse> get() {
        // Each call asks for a SplashInitWork and makes a new module call; the Observable is
        // returned as is, never subscribed to or cached here.
        return provideVersionCheck(module, presenterProvider.get());
    }

    public static MSSplashVersionCheckFactory create(
            MSSplashModule module, javax.inject.Provider<SplashInitWork> presenterProvider) {
        return new MSSplashVersionCheckFactory(module, presenterProvider);
    }

    public static io.reactivex.Observable<LIVersionCheckResponse> provideVersionCheck(
            MSSplashModule module, SplashInitWork presenter) {
        return Preconditions.checkNotNullFromProvides(module.provideVersionCheckObservable(presenter));
    }
}
