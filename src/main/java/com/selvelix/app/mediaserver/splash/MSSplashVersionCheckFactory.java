package com.selvelix.app.mediaserver.splash;

import com.selvelix.app.login.splash.SplashInitWork;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import d.b.d_2;
import d.b.i_2;

/**
 * Supplies the version-check source from MSSplashModule, built from a SplashInitWork instance.
 */
public final class MSSplashVersionCheckFactory implements d_2<f.a.c_2<LIVersionCheckResponse>> {
    private final MSSplashModule module;

    private final g.a.a<SplashInitWork> presenterProvider;

    public MSSplashVersionCheckFactory(MSSplashModule module,
                                               g.a.a<SplashInitWork> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public f.a.c_2<LIVersionCheckResponse> get() {
        // A SplashInitWork is fetched on every call. Each get() therefore hands the module
        // whatever that provider currently yields.
        return provideVersionCheck(module, presenterProvider.get());
    }

    public static MSSplashVersionCheckFactory create(
            MSSplashModule module, g.a.a<SplashInitWork> presenterProvider) {
        return new MSSplashVersionCheckFactory(module, presenterProvider);
    }

    public static f.a.c_2<LIVersionCheckResponse> provideVersionCheck(
            MSSplashModule module, SplashInitWork presenter) {
        return i_2.f(module.provideVersionCheckObservable(presenter));
    }
}
