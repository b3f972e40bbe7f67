/*
 * Base for a media list item layout with an image and two text lines, bound to a
 * MediaListAdapter.MediaItemViewModel. The subclass passes in the three views and implements
 * setViewModel. getViewModel returns mViewModel as last stored, which is null until a subclass
 * assigns it.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBinding extends ViewDataBinding {
    protected com.selvelix.app.mediaserver.main.MediaListAdapter.MediaItemViewModel mViewModel;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected  MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public com.selvelix.app.mediaserver.main.MediaListAdapter.MediaItemViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(com.selvelix.app.mediaserver.main.MediaListAdapter.MediaItemViewModel ViewModel);
}
