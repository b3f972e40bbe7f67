/*
 * Abstract data-binding base for a two-text lot row, with the lot supplied by subclasses through
 * setMesLot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotBinding4 extends ViewDataBinding {

    // variable holder
    protected MesLot mesLot;
    // viewBinding holder
    public final TextView lotNameView;
    public final TextView lotValueView;

    /**
     * lotNameView comes first and lotValueView second.
     */
    protected MesLotBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView lotNameView, TextView lotValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lotNameView = lotNameView;
        this.lotValueView = lotValueView;
    }

    public abstract void setMesLot(MesLot mesLot);
}
