/*
 * Declares the views of a label-and-value row (a label text, a divider and a value text), together
 * with a LotCreateViewModel and a MesLot variable whose abstract setters a subclass implements.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LotInfoBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView valueText;

    // variables
    protected com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel mInfoState;
    protected com.selvelix.login.lib.api.dto.MesLot mLot;

    /**
     * The views are handed in already found; the base constructor gets the root and the count of
     * observables a subclass may watch.
     */
    protected LotInfoBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount
        , TextView labelText
        , View divider
        , TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.labelText = labelText;
        this.divider = divider;
        this.valueText = valueText;
    }
    public abstract void setInfoState(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel infoState);
    public abstract void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot lot);

}
