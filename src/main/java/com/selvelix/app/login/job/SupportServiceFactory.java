/*
 * Supplies an ActivityHelper by resolving the application from its provider on each get and
 * passing it to MessengerProvider.createMessenger. DaggerLoginComponent creates one instance of
 * this factory and wraps it in DoubleCheck.lazy per injection, so a helper is built at most once
 * for each injected job.
 */
package com.selvelix.app.login.job;

import com.selvelix.app.SelveLixApplication;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportServiceFactory implements Factory<ActivityHelper> {

    private final MessengerProvider module;

    private final Provider<SelveLixApplication> applicationProvider;

    public SupportServiceFactory(MessengerProvider module,
                                 Provider<SelveLixApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ActivityHelper get() {
        return provideSupport(module, applicationProvider.get());
    }

    public static SupportServiceFactory create(MessengerProvider module,
                                               Provider<SelveLixApplication> applicationProvider) {
        return new SupportServiceFactory(module, applicationProvider);
    }

    public static ActivityHelper provideSupport(MessengerProvider module,
                                     SelveLixApplication application) {
        // Returns whatever createMessenger gives back, with no null check at this point.
        return module.createMessenger(application);
    }
}
