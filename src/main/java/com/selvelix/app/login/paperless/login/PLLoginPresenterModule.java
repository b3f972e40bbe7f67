/*
 * Factory for the ActivityNavigator that PLLoginActivityModule.provideActivity derives from a
 * PLLoginActivity. The module is fixed when the factory is constructed, while the activity comes
 * from a provider that is asked again on every get().
 */
package com.selvelix.app.login.paperless.login;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLoginPresenterModule implements Factory<ActivityNavigator> {
    private final PLLoginActivityModule activityModule;
    private final Provider<PLLoginActivity> activityProvider;

    public PLLoginPresenterModule(PLLoginActivityModule activityModule, Provider<PLLoginActivity> activityProvider) {
        this.activityModule = activityModule;
        this.activityProvider = activityProvider;
    }

    public static ActivityNavigator providePresenter(PLLoginActivityModule instance, PLLoginActivity activity) {
        // A null result from the module raises a NullPointerException here rather than reaching
        // the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
    }

    public static PLLoginPresenterModule create(PLLoginActivityModule activityModule, Provider<PLLoginActivity> activityProvider) {
        return new PLLoginPresenterModule(activityModule, activityProvider);
    }

    @Override
    public ActivityNavigator get() {
        // Resolves the activity at call time, so the navigator is built from whatever activity the
        // provider currently supplies.
        return providePresenter(activityModule, activityProvider.get());
    }
}
