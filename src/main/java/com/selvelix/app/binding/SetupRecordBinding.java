/*
 * Abstract binding base for a BLE device record row. It holds five text views fixed at
 * construction and a view model that subclasses set through setViewModel and callers read back
 * with getViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.setup.ble.BleDeviceViewModel;

public abstract class SetupRecordBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    protected BleDeviceViewModel viewModel;

    protected SetupRecordBinding(
            Object _bindingComponent,
            View _view,
            int localFieldCount,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            TextView fifthText) {
        super(_bindingComponent, _view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * getViewModel returns only the protected field, so it reflects whatever an implementation
     * stores there.
     */
    public abstract void setViewModel(BleDeviceViewModel viewModel);

    public BleDeviceViewModel getViewModel() {
        return viewModel;
    }
}
