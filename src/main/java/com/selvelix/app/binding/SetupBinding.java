/*
 * Abstract data-binding base with no view references, holding only a nullable AutoLogoutItem
 * variable that a concrete binding sets through setViewModel and that getViewModel returns as
 * stored, possibly null.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.setup.AutoLogoutItem;

public abstract class SetupBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected AutoLogoutItem viewModel;


    protected SetupBinding(Object bindingComponent, View root, int localFieldCount
                                   ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable AutoLogoutItem ViewModel);

    @Nullable
    public AutoLogoutItem getViewModel() {
        return viewModel;
    }

}
