/*
 * Binds one media list row: a thumbnail, an upload-date title and a filename subtitle come from
 * the MediaData held in the item's view model, and a tap on the row hands that MediaData to the
 * view model's selection listener. Setting the view model or setting a new value in the observed
 * media field records a bit in mDirtyFlags; executeBindings redoes all three views when any bit is
 * set, while the click listener is attached only on a full invalidation. The listener and media
 * are read again at tap time rather than taken from the last bind.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.DrawableIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.mediaserver.main.MediaListAdapter.MediaItemViewModel;
import com.selvelix.app.mediaserver.main.MediaListAdapter.OnMediaSelectedListener;
import com.selvelix.app.image.ThumbnailLoader;
import com.selvelix.login.lib.api.dto.MediaData;

public class MediaItemBinding2 extends MediaItemBinding implements ClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view mapBindings needs has a binding slot; none are looked up by id
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with id 1, which comes back as sourceId in onViewClicked.
     */
    private final    android.view.View.OnClickListener mCallback;
    /**
     * Bits: 0x1 media field set, 0x2 view model, 0x4 full invalidation; -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;


    public MediaItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root layout, 1 imageView, 2 subtitleText, 3 titleText; the 1 passed to the
        // parent reserves one observation slot for the media field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MediaItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMedia((ObservableField<MediaData>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMedia(ObservableField<MediaData> mediaItemViewModelMediaData, int fieldId) {
        // Only BR._all, reported when the field's value is set, marks the media dirty; other ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MediaItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int mediaItemViewModelFallbackIcon = 0;
        java.lang.String uploadDate = null;
        MediaData mediaData = null;
        com.squareup.picasso.Picasso mediaItemViewModelPicasso = null;
        MediaItemViewModel mViewModel = this.mViewModel;
        ObservableField<MediaData> MediaItemViewModelMediaData = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    // 0x7 matches every bit, so a view model change, a media change or a full invalidation all
    // redo the thumbnail and both texts together.
    if ((dirtyFlags & 0x7L) != 0) {
        // fallback icon
        mediaItemViewModelFallbackIcon = DrawableIds.ic_insert_drive_file_blue_800_24dp;
        // read mediaItemViewModel.picasso
        if (mViewModel != null) {
            mediaItemViewModelPicasso = mViewModel.getPicasso();
        }


        if (mViewModel != null) {
            MediaItemViewModelMediaData = mViewModel.getMediaData();
        }
        // Moves observation slot 0 to the current media field so its set() reaches
        // onChangeViewModelMedia; a null field clears the slot.
        this.updateRegistration(0, MediaItemViewModelMediaData);

        if (MediaItemViewModelMediaData != null) {
            mediaData = MediaItemViewModelMediaData.get();
        }
            // read mediaItemViewModel.mediaData.uploadDate
        if(mediaData != null) {
            // If the view model, field or value is null, uploadDate stays null and the title
            // receives null text.
            uploadDate = mediaData.getUploadDate();
        }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Always receives the fallback drawable id, while picasso and mediaData may be null
            // here.
            ThumbnailLoader.loadThumbnail(this.imageView, mediaItemViewModelPicasso, mediaData, mediaItemViewModelFallbackIcon);
            TextViewBindingAdapter.setText(this.titleText, uploadDate);
            TextViewBindingAdapter.setText(this.subtitleText, ThumbnailLoader.filenameOf(mediaData));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full invalidation; the same listener object stays on the root layout
            // across later rebinds.
            this.rootLayout.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
            // MediaItemViewModel.listener
            ObservableField<OnMediaSelectedListener> mediaItemViewModelListenerField = null;
            OnMediaSelectedListener mediaItemViewModelListener = null;
            // MediaItemViewModel.mediaData
            ObservableField<MediaData> MediaItemViewModelMediaData = null;
            // MediaItemViewModel.mediaData.get()
            MediaData mediaItemViewModelListenerMediaDataGetValue = null;
            MediaItemViewModel mViewModel = this.mViewModel;

            // sourceId is not checked since this binding creates only one ClickListener. The chain
            // stops without effect if the view model, its listener field, the listener or the
            // media field is null; a null media value inside a present field is still passed on.
            if (mViewModel != null) {


                // Read at tap time and not observed, so a listener set after binding is used
                // without any rebind.
                mediaItemViewModelListenerField = mViewModel.getListener();

                if (mediaItemViewModelListenerField != null) {

                    mediaItemViewModelListener = mediaItemViewModelListenerField.get();

                    if (mediaItemViewModelListener != null) {

                        MediaItemViewModelMediaData = mViewModel.getMediaData();

                        if (MediaItemViewModelMediaData != null) {


                            // read mediaItemViewModel.mediaData.get()
                            mediaItemViewModelListenerMediaDataGetValue = MediaItemViewModelMediaData.get();

                            mediaItemViewModelListener.onMediaSelected(mediaItemViewModelListenerMediaDataGetValue);
                        }
                    }
                }
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false without touching state.
        if (BR.viewModel != variableId) return false;
        setViewModel((MediaItemViewModel) variable);
        return true;
    }
}
