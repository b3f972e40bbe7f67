/*
 * Keeps references to the views of a settings-style layout so screen code can use them without
 * lookups, plus a protected slot for a SetupFragmentDataBinder. A concrete subclass finds the
 * views and hands them to the protected constructor, which assigns each argument to the field of
 * the same name. Nothing in this class reads, styles or listens to the views after construction;
 * all behaviour comes from the subclass and from code that holds the fields.
 */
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
 * View holder for the Setup screen. It exposes each view as a final field, and the view model is set
 * through the abstract setViewModel.
 */
public abstract class LotFragmentBinding
        extends ViewDataBinding{


    /**
     * All view fields are public and final: set once by the constructor, readable from outside,
     * never reassigned.
     */
    public final CoordinatorLayout coordinator;

    public final ConstraintLayout autoLogoutTimeSettings;

    public final ConstraintLayout defaultCameraSettings;

    /**
     * The only RecyclerView of the layout; no adapter or layout manager is set on it here.
     */
    public final RecyclerView rcvAutoLogoutTime;

    public final ConstraintLayout layoutBottomButton;

    public final NestedScrollView scrollView;

    public final TextInputEditText editTextAddress;

    public final TextView appVersion;

    public final TextView rcvAutoLogoutTimeEmpty;

    public final Button btnUpdate;

    public final ConstraintLayout rowClearCache;

    public final TextView clearPaperlessCache;

    public final TextView deviceId;

    public final TextView appRelease;

    public final ConstraintLayout rowCameraSettings;

    public final TextView selectedLang;

    public final TextView titleSelectCamera;

    public final ConstraintLayout rowDatabase;

    /**
     * Three Switch fields follow; this class sets no listener or checked state on any of them.
     */
    public final Switch switchAutoLogout;

    public final Switch switchStore;

    public final Switch switchDevelopmentMode;

    public final ConstraintLayout rowCopyVersion;

    /**
     * Three Spinner fields; no items, adapter or selection are set on them here.
     */
    public final Spinner spOrientationSettings;

    public final Spinner spinnerAutologout;

    public final Spinner spinnerCameraFacing;

    public final ConstraintLayout rowOrientationSettings;

    public final FrameLayout showPrivacyPolicy;

    public final ConstraintLayout rowServerAddress;

    public final TextView titleSelectDbs;

    public final TextView titleSelectOrientation;

    public final TextView titleServerAddress;

    public final TextView titleSetLang;

    public final TextView titleSetupBle;

    public final TextView titleUseFrontCamera;

    public final ConstraintLayout rowUpdate;

    public final ConstraintLayout rowSetupBle;

    /**
     * Protected so that a subclass can keep the binder it receives. It is null unless a subclass
     * assigns it.
     */
    protected SetupFragmentDataBinder viewModel;

    /**
     * Parameters come in a different order from the field declarations, starting with appVersion.
     * Many share a type (TextView, ConstraintLayout), so swapping two arguments still compiles but
     * binds the wrong view to a field.
     */
    protected LotFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , TextView appVersion
            , TextView rcvAutoLogoutTimeEmpty
            , ConstraintLayout autoLogoutTimeSettings
            , Button btnUpdate
            , TextView clearPaperlessCache
            , CoordinatorLayout coordinator
            , ConstraintLayout defaultCameraSettings
            , TextView deviceId
            , TextInputEditText editTextAddress
            , ConstraintLayout layoutBottomButton
            , RecyclerView rcvAutoLogoutTime
            , TextView appRelease
            , ConstraintLayout rowClearCache
            , ConstraintLayout rowCameraSettings
            , ConstraintLayout rowDatabase
            , ConstraintLayout rowCopyVersion
            , ConstraintLayout rowOrientationSettings
            , ConstraintLayout rowServerAddress
            , ConstraintLayout rowUpdate
            , ConstraintLayout rowSetupBle
            , NestedScrollView scrollView
            , Spinner spOrientationSettings
            , Spinner spinnerAutologout
            , Spinner spinnerCameraFacing
            , TextView selectedLang
            , TextView titleSelectCamera
            , Switch switchAutoLogout
            , Switch switchStore
            , Switch switchDevelopmentMode
            , FrameLayout showPrivacyPolicy
            , TextView titleSelectDbs
            , TextView titleSelectOrientation
            , TextView titleServerAddress
            , TextView titleSetLang
            , TextView titleSetupBle
            , TextView titleUseFrontCamera
            ) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it; it must match the number of observables the subclass registers.
        super(bindingComponent, root, localFieldCount);
        // Plain assignments with no null checks, so a null argument leaves that field null.
        this.coordinator = coordinator;
        this.autoLogoutTimeSettings = autoLogoutTimeSettings;
        this.defaultCameraSettings = defaultCameraSettings;
        this.rcvAutoLogoutTime = rcvAutoLogoutTime;
        this.layoutBottomButton = layoutBottomButton;
        this.scrollView = scrollView;
        this.editTextAddress = editTextAddress;
        this.appVersion = appVersion;
        this.rcvAutoLogoutTimeEmpty = rcvAutoLogoutTimeEmpty;
        this.btnUpdate = btnUpdate;
        this.rowClearCache = rowClearCache;
        this.clearPaperlessCache = clearPaperlessCache;
        this.deviceId = deviceId;
        this.appRelease = appRelease;
        this.rowCameraSettings = rowCameraSettings;
        this.selectedLang = selectedLang;
        this.titleSelectCamera = titleSelectCamera;
        this.rowDatabase = rowDatabase;
        this.switchAutoLogout = switchAutoLogout;
        this.switchStore = switchStore;
        this.switchDevelopmentMode = switchDevelopmentMode;
        this.rowCopyVersion = rowCopyVersion;
        this.spOrientationSettings = spOrientationSettings;
        this.spinnerAutologout = spinnerAutologout;
        this.spinnerCameraFacing = spinnerCameraFacing;
        this.rowOrientationSettings = rowOrientationSettings;
        this.showPrivacyPolicy = showPrivacyPolicy;
        this.rowServerAddress = rowServerAddress;
        this.titleSelectDbs = titleSelectDbs;
        this.titleSelectOrientation = titleSelectOrientation;
        this.titleServerAddress = titleServerAddress;
        this.titleSetLang = titleSetLang;
        this.titleSetupBle = titleSetupBle;
        this.titleUseFrontCamera = titleUseFrontCamera;
        this.rowUpdate = rowUpdate;
        this.rowSetupBle = rowSetupBle;
    }

    /**
     * Implemented by each concrete subclass; callers pass the binder through here rather than
     * writing the protected field.
     */
    public abstract void setViewModel(SetupFragmentDataBinder viewModel);

}
