/*
 * Abstract data-binding base with no view references, holding only a nullable
 * SelectLanguageViewModel variable that a concrete binding sets through setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.setup.SelectLanguageViewModel;

public abstract class SetupItemBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected SelectLanguageViewModel viewModel;

    protected SetupItemBinding(Object bindingComponent, View root, int localFieldCount
                                   ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectLanguageViewModel ViewModel);
}
