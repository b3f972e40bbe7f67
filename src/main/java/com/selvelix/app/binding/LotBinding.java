/*
 * Abstract binding base holding two text views, fixed at construction, and a protected lot field;
 * subclasses must implement setLot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class LotBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;

    /** Lot to bind. */
    protected MesLot mLot;

    protected LotBinding(
            Object _bindingComponent,
            View _view,
            int localFieldCount,
            TextView firstText,
            TextView secondText) {
        super(_bindingComponent, _view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Each subclass decides how the given lot reaches the two views; the base only declares the
     * method.
     */
    public abstract void setLot(MesLot lot);

}
