/*
 * Holds one TextView and a bindable DemoItemViewModel for a layout binding. The constructor stores
 * the view given by a concrete subclass, getViewModel returns the stored model, and the subclass
 * implements setViewModel to store it and refresh the view.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.login.DemoItemViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected DemoItemViewModel viewModel;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount,
        TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public DemoItemViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable DemoItemViewModel viewModel);
}
