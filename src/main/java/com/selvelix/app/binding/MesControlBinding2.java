/*
 * Holds a Button, a NestedScrollView and a bindable LotCreateViewModel for a layout binding. The
 * constructor stores the two views given by a subclass, and the subclass implements setViewModel
 * to store the model and refresh its bindings.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;

public abstract class MesControlBinding2 extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final NestedScrollView scrollView;
    @Bindable
    protected LotCreateViewModel viewModel;

    protected MesControlBinding2(Object bindingComponent, View root, int localFieldCount,
       Button button, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable LotCreateViewModel viewModel);
}
