/*
 * Abstract data-binding holder for a layout showing one MesLot: subclasses pass the inflated lot
 * id and product TextViews to the constructor, which exposes them as public final fields, and
 * implement setLot to supply the lot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotBaseBinding extends ViewDataBinding {

    // variables
    protected MesLot mLot;

    // views
    public final TextView mLotIdText;
    public final TextView mProductText;

    /**
     * This constructor will be called by sub-classes.
     */
    protected MesLotBaseBinding(Object _bindingComponent, View _root,
          int _localFieldCount,
          TextView lotIdText, TextView productText) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mLotIdText = lotIdText;
        this.mProductText = productText;
    }

    public abstract void setLot(MesLot Lot);
}
