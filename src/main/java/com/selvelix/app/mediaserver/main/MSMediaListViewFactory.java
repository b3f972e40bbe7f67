/*
 * Supplies an ActivityNavigator by passing the MSMediaListActivity from the activity provider to
 * MediaServerModule.provideView on each get. The static provideView makes the module call and
 * rejects a null result through Preconditions.checkNotNullFromProvides, so get never returns null;
 * create is a static alternative to the constructor.
 */
package com.selvelix.app.mediaserver.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MSMediaListViewFactory implements Factory<com.belritec.support.activity.ActivityNavigator> {
    private final MediaServerModule module;

    private final javax.inject.Provider<MSMediaListActivity> activityProvider;

    public MSMediaListViewFactory(MediaServerModule module,
                                          javax.inject.Provider<MSMediaListActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public com.belritec.support.activity.ActivityNavigator get() {
        // The activity is fetched anew on each call and the result is not cached.
        return provideView(module, activityProvider.get());
    }

    public static com.belritec.support.activity.ActivityNavigator provideView(MediaServerModule module,
                                                        MSMediaListActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideView(activity));
    }

    public static MSMediaListViewFactory create(MediaServerModule module,
                                                        javax.inject.Provider<MSMediaListActivity> activityProvider) {
        return new MSMediaListViewFactory(module, activityProvider);
    }
}
