/*
 * Abstract binding base holding a progress bar and a message text view. It has a protected
 * UpdateDataBinder field and an abstract setter that subclasses implement to store the binder and
 * refresh the views.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.update.UpdateDataBinder;

public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    protected UpdateDataBinder viewModel;

    public abstract void setViewModel(@NonNull UpdateDataBinder viewModel);

    protected ProgressBinding(@Nullable Object component, @NonNull View root,
                               int localFieldCount,
                               @NonNull ProgressBar progress,
                               @NonNull TextView text) {
        super(component, root, localFieldCount);
        this.progressBar = progress;
        this.messageText = text;
    }
}
