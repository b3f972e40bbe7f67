package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesMachine;

/**
 * Base for bindings that show one MesMachine. The constructor maps OnType to mMachineTypeText and
 * divider2 to mDivider; the other parameters map by their names.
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
          TextView OnMachineId,
          TextView OnMachineName, TextView OnType, View divider2,
          TextView OnMachineStatus) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mMachineIdText = OnMachineId;
        this.mMachineNameText = OnMachineName;
        this.mMachineTypeText = OnType;
        this.mDivider = divider2;
        this.mMachineStatusText = OnMachineStatus;
    }

    public MesMachine getMachine() {
        return mMachine;
    }

    public abstract void setMachine(MesMachine Machine);
}
