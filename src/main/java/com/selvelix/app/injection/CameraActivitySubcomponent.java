/*
 * Declares an injector for CameraActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.camera.CameraActivity;

import dagger.android.AndroidInjector;

public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {

    interface Builder extends AndroidInjector.Factory<CameraActivity> {
    }
}
