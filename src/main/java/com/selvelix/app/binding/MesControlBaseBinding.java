/*
 * Abstract base that holds two text views, two divider views and a ControlMachineViewModel
 * reference for MES control layouts. A subclass passes in the views it mapped and must implement
 * setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

public abstract class MesControlBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final View divider1;

    public final View divider2;

    protected ControlMachineViewModel viewModel;

    protected MesControlBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView TitleView,
            TextView SubtitleView,
            android.view.View Divider1,
            android.view.View Divider2) {

        // localFieldCount is passed through as the number of observable slots the subclass
        // watches.
        super(bindingComponent, root, localFieldCount);

        this.titleView = TitleView;
        this.subtitleView = SubtitleView;
        this.divider1 = Divider1;
        this.divider2 = Divider2;
    }

    public abstract void setViewModel(ControlMachineViewModel viewModel);

}
