package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.api.dto.LIModule;

/**
 * Shared fields for lot bindings. Subclasses supply both setters and decide how a change leads to
 * a rebind.
 */
public abstract class LotBindingBase extends ViewDataBinding {

    /** The title view. */
    public final TextView titleView;
    /** The lot. */
    protected LIModule lot;
    /** The view model. */
    protected AppPreferences viewModel;

    /**
     * Instantiates a new Lot binding base.
     *
     * @param component binding component
     * @param root the root view
     * @param localFieldCount the local field count
     * @param titleView title view
     */
    protected LotBindingBase(final Object component, final View root, final int localFieldCount,
            final TextView titleView) {
        // localFieldCount sets how many observable registration slots the parent keeps. A subclass
        // that registers slot 0 needs at least 1.
        super(component, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Gets lot.
     *
     * @return the lot module
     */
    public LIModule getLot() {
        // Returns the lot as last stored. It is null until a lot is set.
        return lot;
    }

    /**
     * Sets lot.
     *
     * @param lot the lot module
     */
    public abstract void setLot(@Nullable LIModule lot);

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(@Nullable AppPreferences viewModel);
}
