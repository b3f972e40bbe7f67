/*
 * Abstract data-binding base for a login screen with an app bar, a toolbar, background and logo
 * images, an input area and a progress bar. The constructor stores each view passed in as a final
 * field, and subclasses supply the model through setViewModel and bind it.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder;

public abstract class MaximLoginBinding extends ViewDataBinding {

    // view binding holder
    public final AppBarLayout appBar;
    public final View appBarDivider;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView backgroundImage;
    public final ImageView logoImage;
    public final FrameLayout inputFrame;
    public final ConstraintLayout layoutInputArea;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    
    // variable holder
    protected MWLoginActivityDataBinder viewModel;

    /**
     * Fields are assigned by parameter name, so the order of the assignments does not matter. The
     * order of the parameters does, because subclasses pass views by position; backgroundImage
     * comes before logoImage.
     */
    protected MaximLoginBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, View appBarDivider,
            CoordinatorLayout coordinatorLayout, ImageView backgroundImage, ImageView logoImage,
            FrameLayout inputFrame, ConstraintLayout layoutInputArea,
            ProgressBar progressBar, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.appBarDivider = appBarDivider;
        this.coordinatorLayout = coordinatorLayout;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.inputFrame = inputFrame;
        this.layoutInputArea = layoutInputArea;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Implementations receive the model here and keep it in the viewModel field for their binding
     * pass.
     */
    public abstract void setViewModel(MWLoginActivityDataBinder viewModel);

}
