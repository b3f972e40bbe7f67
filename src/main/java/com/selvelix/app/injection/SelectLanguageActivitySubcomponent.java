/*
 * Declares an injector for SelectLanguageActivity; its nested Builder creates one from a given
 * activity instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.setup.SelectLanguageActivity;

import dagger.android.AndroidInjector;

public interface SelectLanguageActivitySubcomponent extends AndroidInjector<SelectLanguageActivity> {

    interface Builder extends AndroidInjector.Factory<SelectLanguageActivity> {
    }
}
