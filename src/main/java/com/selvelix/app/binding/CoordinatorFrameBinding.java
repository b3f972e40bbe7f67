/*
 * Abstract binding base holding a layout's coordinator and frame views, fixed once by a subclass
 * at construction.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final CoordinatorLayout coordinator;

    /**
     * Takes the coordinator before the frame layout, the reverse of the field declarations, so
     * subclasses must pass arguments in this order.
     */
    protected CoordinatorFrameBinding(Object _bindingComponent, View _view, int _localFieldCount
            , CoordinatorLayout coordinator
            , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _view, _localFieldCount);
        this.coordinator = coordinator;
        this.frameLayout = frameLayout;
    }
}
