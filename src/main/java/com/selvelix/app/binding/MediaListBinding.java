/*
 * Binds a media list view model to a toolbar screen with a count text, pull-to-refresh, a list and
 * a floating button. The view model exposes three observable fields: the media list (local field
 * 0, bit 0x1), the upload call (1, 0x2) and the title (2, 0x4). Bit 0x8 marks a new view model and
 * 0x10 a full invalidation. `executeBindings` reads and re-registers only the fields whose bits
 * are set. The refresh gesture and the two click listeners call back into `onRefresh` and
 * `onViewClicked` with fixed ids, and both forward to the view model when one is set.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds2;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.RefreshListener;
import com.selvelix.app.login.webview.SwipeRefreshBindingsKt;
import com.selvelix.app.mediaserver.main.MediaListAdapter;
import com.selvelix.app.mediaserver.main.MediaListDataBinder;
import com.selvelix.login.lib.api.dto.MediaData;
import com.selvelix.login.lib.api.dto.MediaListResponse;
import com.belritec.support.binding.RecyclerViewBindings;
import com.belritec.support.binding.ViewBindings;

import java.util.List;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class MediaListBinding extends MainToolbarBinding implements RefreshListener.RefreshCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The app bar and toolbar are found by view id into slots 7 and 8. Every other slot is
        // found by tag.
        sViewsWithIds.put(ViewIds.app_bar, 7);
        sViewsWithIds.put(ViewIds.toolbar, 8);
    }
    // views
    private final TextView countText;
    private final ConstraintLayout contentLayout;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public MediaListBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are 0 coordinator, 1 title text, 2 count text, 3 content layout, 4 refresh
        // layout, 5 list, 6 floating button, 7 app bar, 8 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every mask in `executeBindings`, because each one includes 0x10.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int fieldId) {
        // These case ids are the slots passed to `updateRegistration` in `executeBindings`.
        switch (id) {
            case 0:
                return onChangeViewModelMediaList((ObservableField<List<MediaData>>) obj, fieldId);
            case 1:
                return onChangeViewModelUploadResponse((ObservableField<Call<MediaListResponse>>) obj, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<Integer>) obj, fieldId);
        }
        return false;
    }
    /**
     * sourceId is ignored because this binding creates only one refresh listener.
     */
    @Override
    public final void onRefresh(int sourceId) {
        // localize variables for thread safety
        MediaListDataBinder viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model, a pull-to-refresh calls nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.refreshMediaList();
        }
    }
    @Override
    public final void onViewClicked(int id, View view) {
        // Id 1 comes from the listener on the title text and calls `goBack`. Id 3 comes from the
        // listener on the floating button and calls `openFilePicker`. Any other id does nothing.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                MediaListDataBinder viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MediaListDataBinder viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openFilePicker();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(MediaListDataBinder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three field masks (0x19, 0x1a, 0x1c), so a new view model
            // re-reads and re-registers every field.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        int recyclerViewVisibility = 0;
        boolean viewModelUploadResponseNotNull = false;
        int titleResId = 0;
        boolean viewModelMediaListNull = false;
        MediaListDataBinder viewModel = this.mViewModel;
        int layoutMenuMain = 0;
        com.squareup.picasso.Picasso viewModelPicasso = null;
        List viewModelMediaListGet = null;
        MediaListAdapter.OnMediaSelectedListener viewModelMediaClickListener = null;
        ObservableField<List<MediaData>> viewModelMediaList = null;
        ObservableField<Call<MediaListResponse>> viewModelUploadResponse = null;
        Call<MediaListResponse> viewModelUploadResponseGet = null;
        ObservableField<Integer> viewModelTitle = null;

        // 0x1f is any of the five bits; each inner block then tests its own field bit plus 0x8 and
        // 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers a list change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.picasso
                    viewModelPicasso = viewModel.getPicasso();
                    // read viewModel.mediaList
                    viewModelMediaList = viewModel.getMediaList();
                    // read viewModel.mediaClickListener
                    viewModelMediaClickListener = viewModel.getMediaClickListener();
                }
                // Registering slot 0 again moves listening to the current view model's list field,
                // or drops it when that is null.
                updateRegistration(0, viewModelMediaList);

                // read viewModel.mediaList.get()
                viewModelMediaListGet = (viewModelMediaList != null) ? viewModelMediaList.get() : null;

                // read viewModel.mediaList.get() == null
                viewModelMediaListNull = (viewModelMediaListGet) == (null);
                if ((dirtyFlags & 0x19L) != 0) {
                    // These bits go only into the local copy and record which branch the null test
                    // took.
                    if (viewModelMediaListNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.mediaList.get() == null ? View.GONE : View.VISIBLE
                recyclerViewVisibility = (viewModelMediaListNull) ? View.GONE : View.VISIBLE;
            }
            // 0x1a covers an upload field change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.uploadResponse
                viewModelUploadResponse = (viewModel != null) ? viewModel.getUploadResponse() : null;
                updateRegistration(1, viewModelUploadResponse);

                // read viewModel.uploadResponse.get()
                viewModelUploadResponseGet = (viewModelUploadResponse != null) ? viewModelUploadResponse.get() : null;

                // read viewModel.uploadResponse.get() != null
                viewModelUploadResponseNotNull = (viewModelUploadResponseGet) != (null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.title
                viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                updateRegistration(2, viewModelTitle);

                // read viewModel.title.get()
                titleResId = ViewDataBinding.safeUnbox((viewModelTitle != null) ? viewModelTitle.get() : null);
            }
        }
        // The menu id and the listeners below are applied only on a full invalidation, which
        // happens once from the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            // read the main menu
            layoutMenuMain = LayoutIds2.main;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(this.firstClickListener);
            this.fab.setOnClickListener(this.secondClickListener);
            ViewBindings.setOptionsMenu(this.contentLayout, layoutMenuMain);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            // The list is set to vertical, top-to-bottom order.
            RecyclerViewBindings.setLinearOrientation(this.recyclerView, android.widget.LinearLayout.VERTICAL);
            RecyclerViewBindings.setReverseLayout(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The value is passed to `setText(int)`, so it is used as a string resource id.
            this.countText.setText(titleResId);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            SwipeRefreshBindingsKt.setRefreshingState(this.refreshLayout, viewModelUploadResponseNotNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            // With no view model, the list, click listener and image loader are all passed as
            // null.
            MediaListDataBinder.bindMediaList(this.recyclerView, viewModelMediaListGet, viewModelMediaClickListener, viewModelPicasso);
        }
    }
    private boolean onChangeViewModelMediaList(ObservableField<List<MediaData>> ViewModelMediaList, int fieldId) {
        // This handler and the two below set a bit only for a whole-object change (`BR._all`), and
        // return false otherwise.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadResponse(ObservableField<Call<MediaListResponse>> ViewModelUploadResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<Integer> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // Constructor
    private MediaListBinding(DataBindingComponent bindingComponent, View root, Object bindings[]) {
        // Three local fields, one for each observable field registered in `executeBindings`.
        super(bindingComponent, root, 3
        , (AppBarLayout) bindings[7]
        , (TextView) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (FloatingActionButton) bindings[6]
        , (Toolbar) bindings[8]
        );
        // Each view's tag is cleared once the view has been matched to its slot.
        this.titleText.setTag(null);
        this.coordinator.setTag(null);
        this.fab.setTag(null);
        // initialize views
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshListener = new RefreshListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 3);
        // Marks everything dirty so the first pass attaches the listeners and reads all three
        // fields.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only `viewModel` is accepted; any other id returns false.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.mediaserver.main.MediaListDataBinder) variable);
        return true;
    }
}
