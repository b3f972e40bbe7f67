/*
 * Concrete binding for a login screen driven by an MWLoginActivityDataBinder. It watches seven
 * observable fields of the view model in slots 0–6, each mapped to dirty bit 1<<n; setViewModel
 * sets 0x80 and invalidateAll sets 0x100. executeBindings reads the bits and refreshes only the
 * views whose inputs changed. In the other direction, four inverse watchers copy typed text back
 * into the view model, and click and editor-action listeners route by integer id to onViewClicked
 * and onEditorAction2, which call login or openServerSelection. Watchers and listeners are
 * attached once on a full invalidate and read the current view model when they fire.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.login.webview.AutoCompleteBindingsKt;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder;
import com.belritec.support.binding.TextViewBindings;

import java.util.List;

public class WeightLoginBinding extends LoginFormBinding2
        implements EditorActionListener.EditorActionCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * VIEW_IDS lets mapBindings place views that carry an id instead of a binding tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The input container has no binding tag, so it is located by its id and stored at index
        // 8; for that reason the constructor clears no tag on it.
        VIEW_IDS.put(ViewIds.layout_input_fields, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final TextView.OnEditorActionListener firstEditorListener;
    private final View.OnClickListener secondClickListener;
    private final TextView.OnEditorActionListener secondEditorListener;

    // Inverse Binding Event Handlers
    private InverseBindingListener selectionWatcher = new InverseBindingListener() {
        // Copies firstInput's text into the view model through setSelection; when no view model is
        // set, the edit is dropped. TextViewBindingAdapter.setTextWatcher calls this after each
        // text change.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(firstInput);
            MWLoginActivityDataBinder viewModel = WeightLoginBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setSelection(text);
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        // Same pattern for secondInput, writing through setPassword.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(secondInput);
            MWLoginActivityDataBinder viewModel = WeightLoginBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setPassword(text);
            }
        }
    };
    private InverseBindingListener lastEmailWatcher = new InverseBindingListener() {
        // thirdInput writes into the observable lastEmail field instead of calling a setter, and
        // the edit is skipped when either the view model or that field is null.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(thirdInput);
            MWLoginActivityDataBinder viewModel = WeightLoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelThirdInputText = viewModel.getLastEmail();
                if (viewModelThirdInputText != null) {
                    viewModelThirdInputText.set(text);
                }
            }
        }
    };
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        // Same pattern for fourthInput, writing through setEmail.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(fourthInput);
            MWLoginActivityDataBinder viewModel = WeightLoginBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(text);
            }
        }
    };

    /**
     * Bits 0x1–0x40 mirror observable slots 0–6, 0x80 is a new view model and 0x100 is a full
     * invalidate. The initial all-ones value keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x100.
     */
    private long dirtyFlags = -1L;

    public WeightLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private WeightLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields reserve the observable slots 0–6 registered in executeBindings. The
        // view arguments follow the parent's parameter order, not index order.
        super(bindingComponent, root, 7
                , (TextView) bindings[7]
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (AutoCompleteTextView) bindings[1]
                , (TextInputEditText) bindings[3]
                , (AutoCompleteTextView) bindings[4]
                , (AutoCompleteTextView) bindings[2]
                , (LinearLayout) bindings[8]
        );
        this.titleView.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 3);
        // Ids 1 and 2 select the cases of onEditorAction2, and ids 3 and 4 select those of
        // onViewClicked.
        firstEditorListener = new EditorActionListener(this, 1);
        secondClickListener = new ClickListener(this, 4);
        secondEditorListener = new EditorActionListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask in executeBindings, so a full invalidate refreshes all
            // views, and it is the only bit that attaches the listeners and watchers.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
        // Slot n sets dirty bit 1<<n. For example, a change to the status field in slot 4 sets
        // 0x10, which only the 0x190 masks react to, so only thirdInput's error is refreshed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstInputField((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeUsernameError((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeLastEmail((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEmailSuggestions((ObservableField<List<String>>) object, fieldId);
            case 4 :
                return onChangeStatus((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangePermissionRationale((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangePasswordError((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstInputField(ObservableField<Integer> viewModelFirstInputField,
            int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind. All seven handlers share this
        // shape and differ only in the bit they set.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameError(ObservableField<Integer> viewModelCount,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastEmail(ObservableField<String> viewModelVersionField,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSuggestions(ObservableField<List<String>> viewModelSecondInputField,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<Integer> viewModelList,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePermissionRationale(ObservableField<Integer> viewModelThirdInputField,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordError(ObservableField<Integer> viewModelFourthInputField,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter or a field change during this
        // pass start a new pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MWLoginActivityDataBinder viewModel = this.viewModel;
        String viewModelFirstInputText;
        String viewModelFourthInputText;
        String titleText;
        Integer viewModelFirstInputErrorValue;
        View.OnClickListener viewModelSnackbarActionListener;
        Integer viewModelSnackbarMessageValue;
        Integer viewModelFourthInputErrorValue;
        String viewModelThirdInputTextValue;
        List<String> viewModelSuggestionsValue;
        Integer viewModelThirdInputErrorValue;
        Integer viewModelSecondInputErrorValue;
        String viewModelSecondInputText;

        // 0x1ff covers every bit. Inside, each view-model read is guarded by its slot bit combined
        // with 0x180, so a new view model or a full invalidate reloads everything.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Selection, email, password and version come from plain getters that are not
            // observed. They are re-read only when the view model is replaced or all bindings are
            // invalidated, so when the view model changes them on its own, the views do not
            // update.
            if ((dirtyFlags & 0x180L) != 0) {
                String viewModelVersionName;
                if (viewModel != null) {
                    viewModelFirstInputText = viewModel.getSelection();
                    viewModelFourthInputText = viewModel.getEmail();
                    viewModelSecondInputText = viewModel.getPassword();
                    viewModelVersionName = viewModel.getAppVersion();
                } else {
                    viewModelFirstInputText = null;
                    viewModelFourthInputText = null;
                    viewModelSecondInputText = null;
                    viewModelVersionName = null;
                }
                // The version, null when there is no view model, is the format argument of the
                // app_version string, and the result becomes titleView's text.
                titleText = titleView.getResources().getString(StringResources.app_version, viewModelVersionName);
            } else {
                viewModelFirstInputText = null;
                titleText = null;
                viewModelFourthInputText = null;
                viewModelSecondInputText = null;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Integer> viewModelFirstInputError;
                if (viewModel != null) {
                    // Slot 0 holds getTitleResource, whose Integer value is used below as
                    // firstInput's error resource.
                    viewModelFirstInputError = viewModel.getTitleResource();
                } else {
                    viewModelFirstInputError = null;
                }
                // Registering null drops the listener on the previous model's field in this slot;
                // the same holds for each updateRegistration below, so an old view model stops
                // dirtying this binding.
                updateRegistration(0, viewModelFirstInputError);

                if (viewModelFirstInputError != null) {
                    viewModelFirstInputErrorValue = viewModelFirstInputError.get();
                } else {
                    viewModelFirstInputErrorValue = null;
                }
            } else {
                viewModelFirstInputErrorValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<Integer> viewModelSnackbarMessage;
                if (viewModel != null) {
                    // The listener and the message share mask 0x1a0, so the listener is refreshed
                    // only with the view model or the rationale field.
                    viewModelSnackbarActionListener = viewModel.getPermissionClickListener();
                    viewModelSnackbarMessage = viewModel.getPermissionRationale();
                } else {
                    viewModelSnackbarActionListener = null;
                    viewModelSnackbarMessage = null;
                }
                updateRegistration(5, viewModelSnackbarMessage);

                if (viewModelSnackbarMessage != null) {
                    viewModelSnackbarMessageValue = viewModelSnackbarMessage.get();
                } else {
                    viewModelSnackbarMessageValue = null;
                }
            } else {
                viewModelSnackbarActionListener = null;
                viewModelSnackbarMessageValue = null;
            }
            // Slot 1 is the fourth input's error. Its changes go through onChangeUsernameError
            // to bit 0x2.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<Integer> viewModelFourthInputError;
                if (viewModel != null) {
                    viewModelFourthInputError = viewModel.getUsernameError();
                } else {
                    viewModelFourthInputError = null;
                }
                updateRegistration(1, viewModelFourthInputError);

                if (viewModelFourthInputError != null) {
                    viewModelFourthInputErrorValue = viewModelFourthInputError.get();
                } else {
                    viewModelFourthInputErrorValue = null;
                }
            } else {
                viewModelFourthInputErrorValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelThirdInputText;
                if (viewModel != null) {
                    viewModelThirdInputText = viewModel.getLastEmail();
                } else {
                    viewModelThirdInputText = null;
                }
                // lastEmailWatcher also writes to this slot, so edits to thirdInput loop back here
                // through bit 0x4.
                updateRegistration(2, viewModelThirdInputText);

                if (viewModelThirdInputText != null) {
                    viewModelThirdInputTextValue = viewModelThirdInputText.get();
                } else {
                    viewModelThirdInputTextValue = null;
                }
            } else {
                viewModelThirdInputTextValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<List<String>> viewModelSuggestions;
                if (viewModel != null) {
                    // Slot 3 supplies the suggestion list for fourthInput's auto-complete.
                    viewModelSuggestions = viewModel.getEmailSuggestions();
                } else {
                    viewModelSuggestions = null;
                }
                updateRegistration(3, viewModelSuggestions);

                if (viewModelSuggestions != null) {
                    viewModelSuggestionsValue = viewModelSuggestions.get();
                } else {
                    viewModelSuggestionsValue = null;
                }
            } else {
                viewModelSuggestionsValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Integer> viewModelThirdInputError;
                if (viewModel != null) {
                    // Slot 4's getStatus value is shown as thirdInput's error resource.
                    viewModelThirdInputError = viewModel.getStatus();
                } else {
                    viewModelThirdInputError = null;
                }
                updateRegistration(4, viewModelThirdInputError);

                if (viewModelThirdInputError != null) {
                    viewModelThirdInputErrorValue = viewModelThirdInputError.get();
                } else {
                    viewModelThirdInputErrorValue = null;
                }
            } else {
                viewModelThirdInputErrorValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<Integer> viewModelSecondInputError;
                if (viewModel != null) {
                    // Slot 6 holds getPasswordError, which is shown on secondInput.
                    viewModelSecondInputError = viewModel.getPasswordError();
                } else {
                    viewModelSecondInputError = null;
                }
                updateRegistration(6, viewModelSecondInputError);

                if (viewModelSecondInputError != null) {
                    viewModelSecondInputErrorValue = viewModelSecondInputError.get();
                } else {
                    viewModelSecondInputErrorValue = null;
                }
            } else {
                viewModelSecondInputErrorValue = null;
            }
        } else {
            // Placeholders only: every write below sits behind a mask inside 0x1ff, so none runs
            // when this branch is taken.
            viewModelSecondInputErrorValue = null;
            viewModelThirdInputErrorValue = null;
            viewModelSecondInputText = null;
            viewModelFirstInputText = null;
            titleText = null;
            viewModelFirstInputErrorValue = null;
            viewModelFourthInputErrorValue = null;
            viewModelFourthInputText = null;
            viewModelSnackbarActionListener = null;
            viewModelSnackbarMessageValue = null;
            viewModelThirdInputTextValue = null;
            viewModelSuggestionsValue = null;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Plain-getter texts are pushed only under 0x180. setText leaves a view alone when its
            // text already matches, which also ends the round trip through the inverse watchers.
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.firstInput, viewModelFirstInputText);
            TextViewBindingAdapter.setText(this.secondInput, viewModelSecondInputText);
            TextViewBindingAdapter.setText(this.fourthInput, viewModelFourthInputText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on a full invalidate (0x100). The callbacks read this.viewModel when
            // they fire, so they keep working after setViewModel without being re-attached. The
            // confirm button gets id 4, which opens the server selection, and the cancel button
            // gets id 3, which calls login.
            this.confirmButton.setOnClickListener(this.secondClickListener);
            this.cancelButton.setOnClickListener(this.firstClickListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, selectionWatcher);
            // Editor listener 1 is on secondInput and listener 2 is on thirdInput; both lead to
            // login.
            this.secondInput.setOnEditorActionListener(firstEditorListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, passwordWatcher);
            this.thirdInput.setOnEditorActionListener(secondEditorListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, lastEmailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, emailWatcher);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Example: after the title-resource field changes, the bits are 0x1, and 0x1 & 0x181
            // is non-zero, so only this error is refreshed.
            TextViewBindings.setErrorRes(this.firstInput, viewModelFirstInputErrorValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindings.setErrorRes(this.secondInput, viewModelSecondInputErrorValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // thirdInput's text comes from the observable lastEmail field, so unlike the other
            // three inputs it also refreshes when that field changes (0x4).
            TextViewBindingAdapter.setText(this.thirdInput, viewModelThirdInputTextValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindings.setErrorRes(this.thirdInput, viewModelThirdInputErrorValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            AutoCompleteBindingsKt.setSuggestions(this.fourthInput, viewModelSuggestionsValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindings.setErrorRes(this.fourthInput, viewModelFourthInputErrorValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Called with fourthInput as the view, Snackbar.LENGTH_INDEFINITE, the platform OK
            // string and the permission click listener. It runs again whenever a bit in 0x1a0 is
            // set: a new view model, a full invalidate or a rationale change.
            ViewHelpers.showSnackbarResource(this.fourthInput, viewModelSnackbarMessageValue, Snackbar.LENGTH_INDEFINITE, android.R.string.ok, viewModelSnackbarActionListener);
        }
    }

    @Override
    public final boolean onEditorAction2(int callbackArg_0, TextView callbackArg_1
        , int callbackArg_2, KeyEvent callbackArg_3) {
        // Id 1 comes from secondInput's editor listener and id 2 from thirdInput's; both return
        // login()'s result. Without a view model, or for any other id, the result is false.
        switch(callbackArg_0) {
            case 1: {
                MWLoginActivityDataBinder viewModel = this.viewModel;
                return viewModel != null ? viewModel.login() : false;
            }
            case 2: {
                MWLoginActivityDataBinder viewModel = this.viewModel;
                return viewModel != null ? viewModel.login() : false;
            }
        }
        return false;
    }

    @Override
    public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
        // Id 3 (cancel button) calls login and id 4 (confirm button) calls openServerSelection.
        // login's result is ignored here, and clicks with no view model do nothing.
        switch(callbackArg_0) {
            case 3: {
                MWLoginActivityDataBinder viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.login();
                }
                break;
            }
            case 4: {
                MWLoginActivityDataBinder viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openServerSelection();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable MWLoginActivityDataBinder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x80, so the 0x180-masked reads reload every field and re-register all
            // seven slots on the new model, while the listeners and watchers, guarded by 0x100
            // alone, stay as attached.
            dirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding, and requestRebind
        // then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel is reported as not handled.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder) variable);
        return true;
    }
}
