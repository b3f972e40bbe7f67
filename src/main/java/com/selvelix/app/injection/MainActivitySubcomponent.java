/*
 * Declares an injector for MainActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
