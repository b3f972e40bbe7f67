package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.login.setup.SetupFragmentDataBinder;

/**
 * View holder for the lot screen. It exposes each view as a final field, and the view model is set
 * through the abstract setViewModel.
 */
public abstract class LotFragmentBinding
        extends ViewDataBinding{


    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout lotContainer;

    public final ConstraintLayout detailLayout;

    public final RecyclerView lotList;

    public final ConstraintLayout listLayout;

    public final NestedScrollView scrollView;

    public final TextInputEditText searchInput;

    public final TextView statusText;

    public final TextView emptyText;

    public final Button confirmButton;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    public final TextView firstLabel;

    public final TextView firstText;

    public final ConstraintLayout infoLayout;

    public final TextView secondLabel;

    public final TextView secondText;

    public final ConstraintLayout topLayout;

    public final Switch firstSwitch;

    public final Switch secondSwitch;

    public final Switch thirdSwitch;

    public final ConstraintLayout bottomLayout;

    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    public final Spinner thirdSpinner;

    public final ConstraintLayout buttonLayout;

    public final FrameLayout progressContainer;

    public final ConstraintLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final ConstraintLayout toolbarLayout;

    public final ConstraintLayout contentLayout;

    /**
     * Protected so that subclasses can read it while binding. It is only assigned through
     * setViewModel.
     */
    protected SetupFragmentDataBinder viewModel;

    /**
     * Callers pass views by position, so their cast order must follow this parameter list, which
     * differs from the field order. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LotFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , TextView statusText
            , TextView emptyText
            , ConstraintLayout lotContainer
            , Button confirmButton
            , TextView footerText
            , CoordinatorLayout coordinatorLayout
            , ConstraintLayout detailLayout
            , TextView firstLabel
            , TextInputEditText searchInput
            , ConstraintLayout listLayout
            , RecyclerView lotList
            , TextView firstText
            , ConstraintLayout footerLayout
            , ConstraintLayout infoLayout
            , ConstraintLayout topLayout
            , ConstraintLayout bottomLayout
            , ConstraintLayout buttonLayout
            , ConstraintLayout headerLayout
            , ConstraintLayout toolbarLayout
            , ConstraintLayout contentLayout
            , NestedScrollView scrollView
            , Spinner firstSpinner
            , Spinner secondSpinner
            , Spinner thirdSpinner
            , TextView secondLabel
            , TextView secondText
            , Switch firstSwitch
            , Switch secondSwitch
            , Switch thirdSwitch
            , FrameLayout progressContainer
            , TextView titleText
            , TextView subtitleText
            , TextView thirdText
            , TextView fourthText
            , TextView fifthText
            , TextView sixthText
            ) {
        // The field assignments below only hold references. The views themselves are created and
        // mapped by the caller.
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.lotContainer = lotContainer;
        this.detailLayout = detailLayout;
        this.lotList = lotList;
        this.listLayout = listLayout;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
        this.statusText = statusText;
        this.emptyText = emptyText;
        this.confirmButton = confirmButton;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.firstLabel = firstLabel;
        this.firstText = firstText;
        this.infoLayout = infoLayout;
        this.secondLabel = secondLabel;
        this.secondText = secondText;
        this.topLayout = topLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.bottomLayout = bottomLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.buttonLayout = buttonLayout;
        this.progressContainer = progressContainer;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(SetupFragmentDataBinder viewModel);

}
