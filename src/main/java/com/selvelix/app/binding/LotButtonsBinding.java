/*
 * Declares the views and variables of a lot-buttons layout binding: one button and two text views,
 * plus a MesLot and a LotInfoViewModel variable, each with an abstract setter that a subclass
 * implements.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LotButtonsBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final Button button;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    // variables
    protected com.selvelix.login.lib.api.dto.MesLot mLot;
    protected com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel mSelection;

    /**
     * The subclass passes views it already found in the inflated layout; _localFieldCount sizes
     * the base class's table of watched observables.
     */
    protected LotButtonsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , Button button
        , TextView primaryText
        , TextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setSelection(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel selection);
    public abstract void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot lot);

}
