package com.selvelix.app.mediaserver.main;

import d.b.d_2;
import d.b.i_2;

/**
 * Supplies the view for MSMediaListActivity by delegating to MediaServerModule.provideView.
 */
public final class MSMediaListViewFactory implements d_2<com.belritec.support.activity.ActivityNavigator> {
    private final MediaServerModule module;

    private final g.a.a<MSMediaListActivity> activityProvider;

    public MSMediaListViewFactory(MediaServerModule module,
                                          g.a.a<MSMediaListActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public com.belritec.support.activity.ActivityNavigator get() {
        // The activity is fetched on each call, so no view is kept between calls.
        return provideView(module, activityProvider.get());
    }

    public static com.belritec.support.activity.ActivityNavigator provideView(MediaServerModule module,
                                                        MSMediaListActivity activity) {
        return i_2.f(module.provideView(activity));
    }

    public static MSMediaListViewFactory create(MediaServerModule module,
                                                        g.a.a<MSMediaListActivity> activityProvider) {
        return new MSMediaListViewFactory(module, activityProvider);
    }
}
