/*
 * Builds a PaperlessLoginViewModel from eleven dependencies, each held as a javax.inject Provider.
 * get() resolves eight of them immediately. It passes the loader manager, login repository and web
 * content service providers through unresolved, then calls the static provide, which invokes the
 * view model constructor in the same argument order. Every get() constructs a new view model, and
 * resolving the three deferred dependencies is left to the view model.
 */
package com.selvelix.app.login.paperless.login2;

import com.google.gson.Gson;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.demo.DemoRepository;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLogin2ViewModelFactory implements Factory<PaperlessLoginViewModel> {
    /**
     * These three fields, along with qrScanNavigator, activityHelper, appPreferences, navigator
     * and demoRepository, are resolved on every get(). Each view model therefore gets the
     * instances its providers return at that moment.
     */
    private final Provider<SelveLixApplication> application;
    private final Provider<LoginSdk> sdk;
    private final Provider<Gson> gson;

    private final Provider<QrScanNavigator> qrScanNavigator;

    private final Provider<ActivityHelper> activityHelper;
    /**
     * Never called within this factory: the Provider itself passes through get() and provide, so
     * the LoaderManager lookup happens inside the view model. loginRepository and
     * webContentService are handled the same way.
     */
    private final Provider<androidx.loader.app.LoaderManager> loaderManager;

    private final Provider<LoginRepository> loginRepository;
    private final Provider<WebContentService> webContentService;

    private final Provider<AppPreferences> appPreferences;
    private final Provider<PLLoginActivity2Navigator> navigator;

    private final Provider<DemoRepository> demoRepository;

    /**
     * Parameter order here, shared by create and the view model constructor, differs from the
     * field order: appPreferences and navigator come before webContentService. Keep all three
     * lists aligned when adding a dependency. The distinct generic Provider types make the
     * compiler reject most swapped pairs.
     */
    public PLLogin2ViewModelFactory(Provider<SelveLixApplication> application,
                                    Provider<LoginSdk> sdk,
                                    Provider<Gson> gson,
                                    Provider<QrScanNavigator> qrScanNavigator,
                                    Provider<ActivityHelper> activityHelper,
                                    Provider<androidx.loader.app.LoaderManager> loaderManager,
                                    Provider<LoginRepository> loginRepository,
                                    Provider<AppPreferences> appPreferences,
                                    Provider<PLLoginActivity2Navigator> navigator,
                                    Provider<WebContentService> webContentService,
                                    Provider<DemoRepository> demoRepository) {
        this.application = application;
        this.sdk = sdk;
        this.gson=gson;
        this.qrScanNavigator = qrScanNavigator;
        this.activityHelper = activityHelper;
        this.loaderManager = loaderManager;
        this.loginRepository = loginRepository;
        this.appPreferences = appPreferences;
        this.navigator = navigator;
        this.webContentService = webContentService;
        this.demoRepository = demoRepository;
    }

    public static PLLogin2ViewModelFactory create(Provider<SelveLixApplication> application,
                                                  Provider<LoginSdk> sdk,
                                                  Provider<Gson> gson,
                                                  Provider<QrScanNavigator> qrScanNavigator,
                                                  Provider<ActivityHelper> activityHelper,
                                                  Provider<androidx.loader.app.LoaderManager> loaderManager,
                                                  Provider<LoginRepository> loginRepository,
                                                  Provider<AppPreferences> appPreferences,
                                                  Provider<PLLoginActivity2Navigator> navigator,
                                                  Provider<WebContentService> webContentService,
                                                  Provider<DemoRepository> demoRepository) {
        return new PLLogin2ViewModelFactory(application, sdk, gson, qrScanNavigator, activityHelper, loaderManager, loginRepository, appPreferences, navigator, webContentService, demoRepository);
    }

    public static PaperlessLoginViewModel provide(SelveLixApplication application, LoginSdk sdk,
                                           Gson gson, QrScanNavigator qrScanNavigator,
                                           ActivityHelper activityHelper, Provider<androidx.loader.app.LoaderManager> loaderManager,
                                           Provider<LoginRepository> loginRepository,
                                           AppPreferences appPreferences,
                                           PLLoginActivity2Navigator navigator,
                                           Provider<WebContentService> webContentService,
                                           DemoRepository demoRepository) {
        return new PaperlessLoginViewModel(application, sdk, gson, qrScanNavigator, activityHelper, loaderManager, loginRepository, appPreferences, navigator, webContentService, demoRepository);
    }

    @Override
    public PaperlessLoginViewModel get() {
        // Arguments are evaluated left to right, so a provider that throws stops the calls after
        // it and no view model is built. For example, one get() makes eight provider calls and
        // passes three providers through untouched.
        return provide(application.get(), sdk.get(),
                gson.get(),
                qrScanNavigator.get(),
                activityHelper.get(),
                loaderManager,
                loginRepository,
                appPreferences.get(),
                navigator.get(),
                webContentService,
                demoRepository.get());
    }
}
