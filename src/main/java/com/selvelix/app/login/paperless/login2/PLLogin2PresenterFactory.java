/*
 * Factory for the ActivityNavigator that PLLoginActivity2Module.provideActivity derives from a
 * PLLoginActivity2. The module is captured once in the constructor. The activity is pulled from
 * its provider on each get() and then passed to the static providePresenter.
 */
package com.selvelix.app.login.paperless.login2;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLogin2PresenterFactory implements Factory<ActivityNavigator> {
    private final PLLoginActivity2Module module;
    private final Provider<PLLoginActivity2> activityProvider;

    public PLLogin2PresenterFactory(PLLoginActivity2Module module, Provider<PLLoginActivity2> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ActivityNavigator providePresenter(PLLoginActivity2Module instance, PLLoginActivity2 activity) {
        // Dagger's checkNotNullFromProvides turns a null from the module into a
        // NullPointerException, so callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
    }

    public static PLLogin2PresenterFactory create(PLLoginActivity2Module module, Provider<PLLoginActivity2> activityProvider) {
        return new PLLogin2PresenterFactory(module, activityProvider);
    }

    @Override
    public ActivityNavigator get() {
        // Asks the provider for the activity anew on each call.
        return providePresenter(module, activityProvider.get());
    }
}
