/*
 * Drives a ProgressBar and a message TextView from an UpdateDataBinder whose indeterminate state,
 * max, progress and status text are observables. Each observable is registered in its own local
 * slot, 0 to 3, and a change sets that slot's dirty bit. A new model sets 0x10 and invalidateAll
 * sets 0x20. executeBindings then re-reads and re-applies only the properties whose mask contains
 * a set bit, so one observable's change touches only its own view call.
 */
package com.selvelix.app.binding;

import android.view.View;

import com.selvelix.app.BR;

public class ProgressBarBinding extends ProgressBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id lookups: the root layout, the message text and the progress bar at slots 0
     * to 2 all come from the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable local fields, matching the four cases in onFieldChange and the
        // four updateRegistration slots.
        super(bindingComponent, root, 4
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies inside every mask in executeBindings, so a full pass reads and
                // applies everything, including the setProgressCompat call that only this bit
                // triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selvelix.app.login.update.UpdateDataBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.selvelix.app.login.update.UpdateDataBinder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in each property mask, so a new model re-reads all four observables
            // and re-registers each slot on the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registration order in executeBindings: 0 indeterminate, 1 max, 2
        // status text and 3 progress. Each handler sets the bit 1 shifted left by its slot number.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndeterminate((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMax((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndeterminate(androidx.databinding.ObservableBoolean ViewModelIndeterminate, int fieldId) {
        // Only whole-value changes (BR._all) count; other field ids return false and leave the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMax(androidx.databinding.ObservableInt ViewModelMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelProgressGet = 0;
        boolean viewModelIndeterminateGet = false;
        androidx.databinding.ObservableBoolean viewModelIndeterminate = null;
        androidx.databinding.ObservableInt viewModelMax = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        com.selvelix.app.login.update.UpdateDataBinder viewModel = this.viewModel;
        int viewModelMaxGet = 0;
        java.lang.String viewModelMessageGet = null;
        androidx.databinding.ObservableInt viewModelProgress = null;

        // 0x3f covers all six bits, so this outer check only skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {



                // Each mask is its own bit plus 0x10 and 0x20. For example, a progress change
                // alone gives 0x8, which passes only 0x38, so only progress is re-read and
                // setProgress runs; the indeterminate state, max and text are left as they were.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.indeterminate
                            viewModelIndeterminate = viewModel.getIndeterminate();
                        }
                        // With no model this registers null, which drops any earlier listener on
                        // slot 0.
                        updateRegistration(0, viewModelIndeterminate);


                        if (viewModelIndeterminate != null) {
                            // read viewModel.indeterminate.get()
                            viewModelIndeterminateGet = viewModelIndeterminate.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.maxProgress
                            viewModelMax = viewModel.getMaxProgress();
                        }
                        updateRegistration(1, viewModelMax);


                        if (viewModelMax != null) {
                            // read viewModel.maxProgress.get()
                            viewModelMaxGet = viewModelMax.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.statusText
                            viewModelMessage = viewModel.getStatusText();
                        }
                        updateRegistration(2, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.statusText.get()
                            viewModelMessageGet = viewModelMessage.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateRegistration(3, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read viewModel.progress.get()
                            ViewModelProgressGet = viewModelProgress.get();
                        }
                }
        }
        // The indeterminate state and max are applied before progress. ProgressBar clamps progress
        // to its max, so setting the max first keeps a new progress value above the old max from
        // being cut down.
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setIndeterminate(viewModelIndeterminateGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.progressBar.setMax(viewModelMaxGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setProgress(ViewModelProgressGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // On a full pass, progress is applied again through setProgressCompat with true as the
            // last argument. ViewModelProgressGet holds the current value here because 0x20 also
            // lies inside 0x38.
            com.belritec.support.binding.ProgressBarBindings.setProgressCompat(this.progressBar, ViewModelProgressGet, true);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null model, field or value passes null to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
