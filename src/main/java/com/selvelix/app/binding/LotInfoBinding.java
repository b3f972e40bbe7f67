/*
 * Declares the two text views of a lot-info layout and the lot they show; subclasses supply
 * setLot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class LotInfoBinding extends ViewDataBinding {
    
    public final TextView primaryText;
    
    public final TextView secondaryText;
    
    protected MesLot mLot;

    protected LotInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setLot(MesLot Lot);
}
