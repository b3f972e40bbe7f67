package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesMachine;

/**
 * Base for bindings that show one MesMachine. The constructor maps divider2 to mDivider; the
 * other parameters map by their names.
 */
public abstract class MesMachineBaseBinding extends ViewDataBinding {

    // variables
    protected MesMachine mMachine;

    // views
    public final View mDivider;
    public final TextView mMachineIdText;
    public final TextView mMachineNameText;
    public final TextView mMachineStatusText;
    public final TextView mMachineTypeText;

    /**
     * This constructor will be called by sub-classes.
     */
    protected MesMachineBaseBinding(Object _bindingComponent, View _root,
          int _localFieldCount,
          TextView machineIdText,
          TextView machineNameText, TextView machineTypeText, View divider2,
          TextView machineStatusText) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mMachineIdText = machineIdText;
        this.mMachineNameText = machineNameText;
        this.mMachineTypeText = machineTypeText;
        this.mDivider = divider2;
        this.mMachineStatusText = machineStatusText;
    }

    public MesMachine getMachine() {
        return mMachine;
    }

    public abstract void setMachine(MesMachine Machine);
}
