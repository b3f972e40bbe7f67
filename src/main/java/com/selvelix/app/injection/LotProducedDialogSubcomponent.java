/*
 * Declares an injector for LotProducedDialog; the nested Builder creates one from a given dialog
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog;

import dagger.android.AndroidInjector;

public interface LotProducedDialogSubcomponent extends AndroidInjector<LotProducedDialog> {
    interface Builder extends AndroidInjector.Factory<LotProducedDialog> {
    }
}
