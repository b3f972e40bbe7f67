/*
 * Declares an injector for PdfActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.pdf.PdfActivity;

import dagger.android.AndroidInjector;

public interface PdfActivitySubcomponent extends AndroidInjector<PdfActivity> {

    interface Builder extends AndroidInjector.Factory<PdfActivity> {
    }
}
