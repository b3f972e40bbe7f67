/*
 * Declares a binding with no view fields, only three variables: a ControlMachineViewModel and two
 * reason locale objects, each with an abstract setter for a subclass to implement.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class ReasonBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected com.selvelix.app.login.main.mes.control.ControlMachineViewModel mControl;
    protected com.selvelix.login.lib.api.dto.MesReasonLocale mReasonLocale;
    protected com.selvelix.login.lib.api.dto.MesReasonKeyLocale mReasonKeyLocale;

    /**
     * The base constructor receives the root view and the number of observables a subclass may
     * watch.
     */
    protected ReasonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setLotControl(@Nullable com.selvelix.app.login.main.mes.control.ControlMachineViewModel control);
    public abstract void setReasonLocale(@Nullable com.selvelix.login.lib.api.dto.MesReasonLocale reasonLocale);
    public abstract void setReasonKeyLocale(@Nullable com.selvelix.login.lib.api.dto.MesReasonKeyLocale reasonKeyLocale);

}
