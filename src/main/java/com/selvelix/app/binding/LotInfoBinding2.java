/*
 * Base for a layout that shows a MesLot in a start TextView and an end TextView. The constructor
 * stores the views a subclass maps, and setLot is left for that subclass.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LotInfoBinding2 extends ViewDataBinding {
    protected com.selvelix.login.lib.api.dto.MesLot mLot;
    public final TextView startText;
    public final TextView endText;

    protected  LotInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView startText, TextView endText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startText = startText;
        this.endText = endText;
    }
    public abstract void setLot(com.selvelix.login.lib.api.dto.MesLot Lot);
}
