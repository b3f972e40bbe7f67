/*
 * Binds a MesListViewModel to a swipe-refresh list of machines. The view model's call field drives
 * the refreshing spinner, and its machines field feeds the RecyclerView and the refresh layout's
 * visibility; together they decide whether emptyText shows. The two fields are watched at local
 * slots 0 and 1 and set bits 0x1 and 0x2, while setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings clears the flags under lock and derives the values per mask. A swipe comes back
 * through onRefresh, which asks the current view model to fetch machines again.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.RefreshListener;
import com.selvelix.app.login.main.mes.MesListViewModel;
import com.selvelix.app.login.webview.SwipeRefreshBindingsKt;
import com.selvelix.login.lib.api.dto.MesMachineListResponse;

public class MesMachineListBinding extends MesListBaseBinding implements RefreshListener.RefreshCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are mapped, so all four views come from binding tags: slot 0 is the root, 1 the refresh
   * layout, 2 the recycler view and 3 the empty text.
   */
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  private final SwipeRefreshLayout refreshLayout;

  @NonNull
  private final TextView emptyText;

  @Nullable
  private final SwipeRefreshLayout.OnRefreshListener refreshListener;

  // 0x1: viewModel.call, 0x2: viewModel.machines, 0x4: viewModel, 0x8: full rebind
  private long mDirtyFlags = -1L;

  public MesMachineListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MesMachineListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local observables: the call field at slot 0 and the machines field at slot 1.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[2]
        );
    this.mRecyclerView.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.refreshLayout = (SwipeRefreshLayout) bindings[1];
    this.refreshLayout.setTag(null);
    this.emptyText = (TextView) bindings[3];
    this.emptyText.setTag(null);
    setRootTag(root);
    // Built once and handed this binding and the id 1. It is attached to the refresh layout only
    // on a full rebind, and onRefresh ignores the id.
    this.refreshListener = new RefreshListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable MesListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8L is the full-rebind bit; every mask in executeBindings includes it, so replacing the
      // flags loses nothing.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeResponse((ObservableField<retrofit2.Call<MesMachineListResponse>>) object, fieldId);
      case 1 :
        return onChangeMachineList((ObservableField<MesMachineListResponse>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeResponse(ObservableField<retrofit2.Call<MesMachineListResponse>> ViewModelCall, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMachineList(ObservableField<MesMachineListResponse> ViewModelMachines, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    MesListViewModel viewModel = mViewModel;
    long dirtyAll = dirtyFlags & 0xfL;
    MesMachineListResponse machineList = null;
    ObservableField<MesMachineListResponse> viewModelMachines = null;
    boolean callValueNull;
    boolean refreshing;
    int refreshVisibility;
    MesListViewModel.OnMachineClickListener clickListener;
    boolean machineListValueNull;

    if (dirtyAll != 0) {
        ObservableField<retrofit2.Call<MesMachineListResponse>> viewModelCall;
        if (viewModel != null) {
          viewModelCall = viewModel.getCall();
        }
        else {
          viewModelCall = null;
        }
        updateRegistration(0, viewModelCall);
        retrofit2.Call<MesMachineListResponse> callValue;
        if (viewModelCall != null) {
          callValue = viewModelCall.get();
        }
        else {
          callValue = null;
        }
        // Example: a finished fetch that clears the call with flags 0x1 sets 0x20 here, while the
        // machines branch below is skipped because 0xe is not hit.
        callValueNull = callValue == null;
        if (dirtyAll != 0) {
          if (callValueNull) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        // 0xd means call, view model or full rebind. Example: a non-null call set on the field
        // marks 0x1 and makes refreshing true; setting it back to null makes it false.
        refreshing = (dirtyFlags & 0xdL) != 0 && callValue != null;
        long dirtyMachines = dirtyFlags & 0xeL;
        if (dirtyMachines != 0) {
          if (viewModel != null) {
            viewModelMachines = viewModel.getMachines();
            clickListener = viewModel.getClickListener();
          }
          else {
            viewModelMachines = null;
            clickListener = null;
          }
          updateRegistration(1, viewModelMachines);
          if (viewModelMachines != null) {
            machineList = viewModelMachines.get();
          }
          machineListValueNull = machineList == null;
          if (dirtyMachines != 0) {
            if (machineListValueNull) {
              dirtyFlags |= 0x80L;
            }
            else {
              dirtyFlags |= 0x40L;
            }
          }
          // A null list hides the whole refresh layout, including its spinner, and any non-null
          // response shows it.
          refreshVisibility = machineListValueNull ? View.GONE : View.VISIBLE;
        }
        else {
          // refreshVisibility and clickListener are not used in this case, since the 0xe block
          // below does not run; machineListValueNull may still be replaced by the list re-read.
          machineList = null;
          clickListener = null;
          refreshVisibility = 0;
          machineListValueNull = false;
        }
    }
    else {
        machineList = null;
        clickListener = null;
        refreshing = false;
        refreshVisibility = 0;
        machineListValueNull = false;
        callValueNull = false;
    }
    // Set when the call value is null. The list is read again so machineListValueNull is correct
    // for emptyText even when only the call changed; otherwise it was left false in the else
    // branch above.
    if ((dirtyFlags & 0x20L) != 0) {
        // When there is no view model, both sides are null, so the list stays null and counts as
        // missing.
        ObservableField<MesMachineListResponse> machinesField = viewModel != null ? viewModel.getMachines() : viewModelMachines;
        updateRegistration(1, machinesField);
        if (machinesField != null) {
          machineList = machinesField.get();
        }
        boolean listNull = machineList == null;
        if ((dirtyFlags & 0xeL) != 0) {
          if (listNull) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
        machineListValueNull = listNull;
    }
    long dirtyEmpty = dirtyFlags & 0xfL;
    int emptyVisibility;
    if (dirtyEmpty != 0) {
        // the empty text only shows when nothing is loading and no list is present
        boolean showEmpty = callValueNull && machineListValueNull;
        if (dirtyEmpty != 0) {
          dirtyFlags |= showEmpty ? 0x200L : 0x100L;
        }
        emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
    }
    else {
        emptyVisibility = 0;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // bindMachines receives the list and the listener, either of which may be null.
      MesListViewModel.bindMachines(mRecyclerView, machineList, clickListener);
      this.refreshLayout.setVisibility(refreshVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The spinner state is updated on call, view model or full rebind changes, not on list
      // changes.
      SwipeRefreshBindingsKt.setRefreshingState(this.refreshLayout, refreshing);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on a full rebind, so a new view model keeps the same listener, and onRefresh
      // reads mViewModel at gesture time.
      this.refreshLayout.setOnRefreshListener(this.refreshListener);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a null call and a null list give VISIBLE; a non-null call or any list gives GONE.
      this.emptyText.setVisibility(emptyVisibility);
    }
  }
  @Override
  public final void onRefresh(int sourceId) {
    MesListViewModel viewModel = mViewModel;
    // With no view model set, the swipe triggers no fetch.
    if (viewModel != null) {
        viewModel.fetchMachines();
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setViewModel((MesListViewModel) variable);
        else return false;
        return true;
    }
}
