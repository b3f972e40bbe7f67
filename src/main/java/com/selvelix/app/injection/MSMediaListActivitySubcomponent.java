/*
 * Declares an injector for MSMediaListActivity; its nested Builder creates one from a given
 * activity instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.mediaserver.main.MSMediaListActivity;

import dagger.android.AndroidInjector;

public interface MSMediaListActivitySubcomponent extends AndroidInjector<MSMediaListActivity> {

    interface Builder extends AndroidInjector.Factory<MSMediaListActivity> {}

}
