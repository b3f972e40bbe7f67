/*
 * Abstract binding base for a layout rooted at a ConstraintLayout. It carries a MesLang and a
 * LocaleListAdapter.LocaleCallbacks that subclasses store through the two abstract setters.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.setup.LocaleListAdapter;
import com.selvelix.login.lib.api.dto.MesLang;

public abstract class SetupBinding2 extends ViewDataBinding{

    @NonNull
    public final ConstraintLayout rootLayout;

    public abstract void setViewModel(@NonNull LocaleListAdapter.LocaleCallbacks viewModel);
    /**
     * Unlike setViewModel, this setter accepts a null language.
     */
    public abstract void setLang(@Nullable MesLang lang);

    protected MesLang lang;
    protected LocaleListAdapter.LocaleCallbacks setupViewModel;

    protected SetupBinding2(@Nullable Object component, @NonNull View root,
                               int localFieldCount, ConstraintLayout layout) {
        super(component, root, localFieldCount);
        // The root layout is the only view reference this base keeps.
        this.rootLayout = layout;
    }
}
