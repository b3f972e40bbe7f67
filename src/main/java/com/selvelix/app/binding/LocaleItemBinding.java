/*
 * Binds one list item to a module object (lot) and the app preferences (viewModel). It sets the
 * content background from the module's English name and the title from the module plus the current
 * app locale. Setters and the observed locale field each OR a bit into pendingFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and redraws only the
 * views whose bits are set. Bit 1 is the locale field, 2 the lot, 4 the view model and 8 a full
 * invalidation.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.login.webview.ModuleBindingsKt;
import com.selvelix.login.lib.api.dto.LIModule;
import com.belritec.support.binding.ViewBindings;

import java.util.Locale;

public class LocaleItemBinding extends LotBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so anything that runs before the constructor's invalidateAll
     * counts as pending; invalidateAll then narrows it to 8.
     */
    private long pendingFlags = -1L;

    public LocaleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are swapped out under the lock. A setter that runs during this pass adds its
        // bit to the fresh zero and causes another pass, so its change is not lost.
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        final LIModule mLot = lot;
        final AppPreferences mViewModel = viewModel;
        final String enName;
        final Locale locale;
        // 0xf means any of the four bits. Example: a change to the locale alone gives flags 1,
        // which passes here but fails the 0xa test, so the title is rebound and the background is
        // left alone.
        if ((flags & 0xfL) != 0) {
            enName = ((flags & 0xaL) != 0) ? ((mLot != null) ? mLot.getEnName() : null) : null;
            final ObservableField<Locale> appLocale = (mViewModel != null) ? mViewModel.getAppLocale() : null;
            // Registers the current locale field as observed slot 0, so its changes come back
            // through onFieldChange case 0. This runs on every pass that reads the view model, so
            // after the view model is replaced its field is the one watched.
            updateRegistration(0, appLocale);
            locale = (appLocale != null) ? appLocale.get() : null;
        } else {
            enName = null;
            locale = null;
        }
        if ((flags & 0xaL) != 0) {
            ViewBindings.setBackgroundRes(contentLayout, ModuleBindingsKt.getModuleIconRes(enName));
        }
        if ((flags & 0xfL) != 0) {
            ModuleBindingsKt.setModuleName(titleView, mLot, locale);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AppPreferences) variable);
            return true;
        }
        if (BR.lot == variableId) {
            setLot((LIModule) variable);
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone passes both the 0xf and 0xa tests, so one full
            // pass covers whatever bits were pending.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLocaleChanged((ObservableField<Locale>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AppPreferences viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLot(@Nullable LIModule lot) {
        this.lot = lot;
        synchronized (this) {
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    private boolean onLocaleChanged(ObservableField<Locale> appLocale, int fieldId) {
        // Only the all-properties id, which set sends, marks bit 1. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private LocaleItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed field, the locale, and the title view from slot 2. mapBindings
        // filled three slots: 0 holds the root layout and 1 the content layout.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
