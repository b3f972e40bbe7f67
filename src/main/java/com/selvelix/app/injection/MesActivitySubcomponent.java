/*
 * Declares an injector for MesActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.MesActivity;

import dagger.android.AndroidInjector;

public interface MesActivitySubcomponent extends AndroidInjector<MesActivity> {

    interface Builder extends AndroidInjector.Factory<MesActivity> {
    }
}
