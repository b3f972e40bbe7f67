/*
 * Abstract data-binding holder for a list screen: it keeps the inflated RecyclerView as a public
 * final field and leaves setViewModel, the way a MesListViewModel is supplied, to subclasses.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.login.main.mes.MesListViewModel;

public abstract class MesListBaseBinding extends ViewDataBinding {

    // variables
    protected MesListViewModel mViewModel;

    // views
    public final RecyclerView mRecyclerView;

    /**
     * This constructor will be called by sub-classes.
     */
    protected MesListBaseBinding(Object _bindingComponent, View _root,
          int _localFieldCount,
          RecyclerView recyclerView) {
        // _localFieldCount sizes the base class's table of observed fields, one slot per
        // observable the subclass registers.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mRecyclerView = recyclerView;
    }

    public abstract void setViewModel(MesListViewModel ViewModel);
}
