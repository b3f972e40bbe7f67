/*
 * Holds the two text views of a list item and the MesLot slot that subclasses fill through setLot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class LotItemBinding extends ViewDataBinding {
    public final TextView textFirst;

    public final TextView textSecond;
    protected MesLot mLot;

    protected LotItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textFirst, TextView textSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
    public abstract void setLot(MesLot Lot);

}
