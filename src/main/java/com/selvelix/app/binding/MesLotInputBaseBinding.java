package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Base for lot entry bindings. The constructor maps lotInput to mLotInput, separator to
 * mSeparator and title to mTitle.
 */
public abstract class MesLotInputBaseBinding extends ViewDataBinding {

    // variables
    protected MesLot mLot;

    // views
    public final TextInputEditText mLotInput;
    public final View mSeparator;
    public final TextView mTitle;

    /**
     * This constructor will be called by sub-classes.
     */
    protected MesLotInputBaseBinding(Object _bindingComponent, View _root,
          int _localFieldCount,
          TextInputEditText lotInput,
          View separator,
          TextView title) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mLotInput = lotInput;
        this.mSeparator = separator;
        this.mTitle = title;
    }

    public abstract void setLot(MesLot Lot);
}
