/*
 * Factory for an androidx LoaderManager, which PLLoginActivity2Module.provideLoaderManager obtains
 * for a PLLoginActivity2. The module is fixed at construction, and the activity is resolved on
 * each get().
 */
package com.selvelix.app.login.paperless.login2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLogin2ToolFactory implements Factory<androidx.loader.app.LoaderManager> {
    private final PLLoginActivity2Module module;
    private final Provider<PLLoginActivity2> activityProvider;

    public PLLogin2ToolFactory(PLLoginActivity2Module module, Provider<PLLoginActivity2> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static PLLogin2ToolFactory create(PLLoginActivity2Module module, Provider<PLLoginActivity2> activityProvider) {
        return new PLLogin2ToolFactory(module, activityProvider);
    }

    public static androidx.loader.app.LoaderManager provide(PLLoginActivity2Module module, PLLoginActivity2 activity) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns
        // null, so a missing LoaderManager fails here instead of further on.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoaderManager(activity));
    }

    @Override
    public androidx.loader.app.LoaderManager get() {
        // Which LoaderManager comes back, and whether it is shared, depends only on the module's
        // implementation.
        return provide(module, activityProvider.get());
    }
}
