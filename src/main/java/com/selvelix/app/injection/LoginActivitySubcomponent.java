/*
 * Declares an injector for LoginActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.login.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    interface Builder extends AndroidInjector.Factory<LoginActivity> {
    }
}
