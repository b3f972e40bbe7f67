/*
 * Abstract data-binding base for a title-and-value row with a divider between them. It holds a
 * MesLot and a LotCreateViewModel that subclasses receive through the two setters.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesControlBinding4 extends ViewDataBinding {

    // variable holder
    protected MesLot mesLot;
    protected LotCreateViewModel viewModel;
    // viewBinding holder
    public final TextView titleView;
    public final TextView valueView;
    public final View divider;

    /**
     * The positional order is titleView, divider, valueView, which differs from the field
     * declaration order.
     */
    protected MesControlBinding4(Object component, View root,
            int localFieldCount, TextView titleView, View divider, TextView valueView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.valueView = valueView;
    }

    public abstract void setViewModel(LotCreateViewModel viewModel);

    public abstract void setMesLot(MesLot mesLot);
}
