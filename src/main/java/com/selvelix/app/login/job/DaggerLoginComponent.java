/*
 * Injects dependencies into two job types, AppVersionCheckJob and AutoLogoutJob, using bindings
 * read from a required AppComponent. The builder takes the AppComponent, creates a default
 * MessengerProvider, and constructs the component, whose initialize step wires the provider
 * objects once. Injection then passes values to the static setters of LoginMembersInjector and
 * LoginFieldInjector. The setters that accept Lazy values get DoubleCheck.lazy wrappers, so those
 * values are built only on first use and then reused by that job.
 */
package com.selvelix.app.login.job;

import com.selvelix.app.AppComponent;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.DownloadConfigFactory;
import com.selvelix.app.login.app.VersionCheckSource;
import com.selvelix.app.navigation.AppContextNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements JobInjector {
    private Provider<LoginSdk> loginLibProvider;

    private Provider<DownloadRepository> downloadServiceProvider;

    private Provider<SelveLixApplication> applicationProvider;

    private Provider<String> authTokenProvider;

    private Provider<VersionCheckSource> loginPresenterProvider;

    private Provider<ActivityHelper> supportProvider;

    private DaggerLoginComponent(MessengerProvider messengerProviderParam,
                                 AppComponent module) {
        // The field is set here because provideSettings and both inject methods read it later;
        // initialize is handed the same object as a parameter.
        this.module = module;
        initialize(messengerProviderParam, module);

    }

    private void initialize(final MessengerProvider messengerProviderParam,
                            final AppComponent module) {
        this.applicationProvider = new ApplicationProvider(module);
        this.loginLibProvider = new LoginLibProvider(module);
        this.authTokenProvider = new AuthTokenProvider(module);
        this.downloadServiceProvider = new DownloadServiceProvider(module);
        // The four providers passed here must already be built, because create keeps the
        // references as they are at this moment; a field still null at this point would be stored
        // as null.
        this.loginPresenterProvider = DownloadConfigFactory.create(applicationProvider, loginLibProvider, authTokenProvider, downloadServiceProvider );
        // supportProvider shares applicationProvider, so the helper is created for the same
        // application object the AppComponent returns.
        this.supportProvider = SupportServiceFactory.create(messengerProviderParam, applicationProvider );
    }

    private AppContextNavigator provideSettings() {
        // A new navigator is created on every call; a null from getContextRef throws
        // NullPointerException here instead of surfacing later inside the job.
        return new AppContextNavigator(Preconditions.checkNotNullFromComponent(module.getContextRef()));
    }


    private AutoLogoutJob injectLoginFields(AutoLogoutJob instance) {
        // Values read straight from module are resolved now and checked for null. loginLib and
        // supportProvider instead get Lazy wrappers that defer creation until the job first calls
        // get, then return that same instance on later calls.
        LoginFieldInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(module.getApplication()));
        LoginFieldInjector.injectLoginLib(instance, DoubleCheck.lazy(loginLibProvider));
        LoginFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(module.getAppPreferences()));
        LoginFieldInjector.injectSettings(instance, provideSettings());
        LoginFieldInjector.injectSupportProvider(instance, DoubleCheck.lazy(supportProvider));
        return instance;
    }

    private AppVersionCheckJob injectLoginActivity(AppVersionCheckJob instance) {
        // Each injection builds a fresh Lazy, so two jobs injected separately end up with two
        // separate VersionCheckSource instances.
        LoginMembersInjector.injectPresenter(instance,
                DoubleCheck.lazy(loginPresenterProvider));
        LoginMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(module.getApplication()));
        return instance;
    }


    @Override
    public void injectVersionCheckJob(AppVersionCheckJob loginActivity) {
        injectLoginActivity(loginActivity);
    }

    @Override
    public void injectAutoLogoutJob(AutoLogoutJob target) {
        injectLoginFields(target);
    }

    private final DaggerLoginComponent componentInstance = this;

    private final AppComponent module;

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    public static final class LoginComponentBuilder {
        private MessengerProvider messengerProvider;

        private AppComponent component;


        private LoginComponentBuilder() {
        }

        /**
         * messengerProvider falls back to a new instance because the builder has no setter for it.
         * component has no default, so build throws IllegalStateException if appComponent was
         * never called.
         */
        public JobInjector build() {
            if (messengerProvider == null) {
                this.messengerProvider = new MessengerProvider();
            }
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerLoginComponent(messengerProvider, component);
        }


        public LoginComponentBuilder appComponent(AppComponent module) {
            // A null argument throws NullPointerException right away rather than at build time.
            this.component = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class DownloadServiceProvider implements Provider<DownloadRepository> {
        private final AppComponent module;

        DownloadServiceProvider(AppComponent module) {
            this.module = module;
        }

        @Override
        public DownloadRepository get() {
            return module.getLiDownloadService();
        }
    }


    private static final class ApplicationProvider implements Provider<SelveLixApplication> {
        private final AppComponent module;

        ApplicationProvider(AppComponent module) {
            this.module = module;
        }

        @Override
        public SelveLixApplication get() {
            return Preconditions.checkNotNullFromComponent(module.getApplication());
        }
    }


    private static final class LoginLibProvider implements Provider<LoginSdk> {
        private final AppComponent module;

        LoginLibProvider(AppComponent module) {
            this.module = module;
        }

        @Override
        public LoginSdk get() {
            return Preconditions.checkNotNullFromComponent(module.getLoginSdk());
        }
    }


    private static final class AuthTokenProvider implements Provider<String> {
        private final AppComponent module;

        AuthTokenProvider(AppComponent module) {
            this.module = module;
        }

        @Override
        public String get() {
            return module.getAuthToken();
        }
    }

}
