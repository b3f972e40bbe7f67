/*
 * Abstract binding for a view that shows material information. It keeps one title TextView and two
 * bindable variables, the material info and the app preferences, which concrete subclasses set
 * through the abstract setters.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.api.dto.WSMaterialInfo;

public abstract class MaterialInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Bindable
    protected WSMaterialInfo mMaterialInfo;
    @Bindable
    protected AppPreferences mAppState;

    protected MaterialInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setAppState(@Nullable AppPreferences appState);

    /**
     * Returns whatever mMaterialInfo holds, which is null until a setter implementation stores a
     * value.
     */
    public WSMaterialInfo getMaterialInfo() {
        return mMaterialInfo;
    }

    public abstract void setMaterialInfo(@Nullable WSMaterialInfo materialInfo);
}
