/*
 * Shows a list of MediaData as data-bound rows. Each bind wraps the item in a new
 * MediaItemViewModel holding the row's data, the adapter-wide listener field and Picasso, then
 * applies the binding at once. setMediaList swaps the list and redraws every row unless the new
 * list equals the old one.
 */
package com.selvelix.app.mediaserver.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.R
import com.selvelix.app.binding.MediaItemBinding
import com.selvelix.login.lib.api.dto.MediaData
import com.squareup.picasso.Picasso

/**
 * Rows of the media list. Every row reads the shared [listener] when tapped, so a new listener
 * reaches rows already shown.
 */
class MediaListAdapter(
    private var mediaList: List<MediaData>,
    listener: OnMediaSelectedListener?,
    private val picasso: Picasso
) : RecyclerView.Adapter<MediaListAdapter.MediaViewHolder>() {

    val listener = ObservableField<OnMediaSelectedListener>(listener)

    fun setMediaList(list: List<MediaData>) {
        // This check uses List equality, element by element, so passing an equal copy skips the
        // full redraw.
        if (mediaList == list) return
        mediaList = list
        // notifyDataSetChanged rebinds every visible row, even when only one item has changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_media, parent, false)
    )

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Each row's view model receives the adapter's single listener field, not a copy of the
        // current listener.
        holder.binding.setViewModel(MediaItemViewModel(ObservableField(mediaList[position]), listener, picasso))
        // executePendingBindings applies the bindings now instead of on the next frame, so a
        // recycled row never shows its old item.
        holder.binding.executePendingBindings()
    }

    class MediaViewHolder(val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

    class MediaItemViewModel(
        val mediaData: ObservableField<MediaData>,
        val listener: ObservableField<OnMediaSelectedListener>,
        val picasso: Picasso
    )

    interface OnMediaSelectedListener {
        fun onMediaSelected(data: MediaData?)
    }
}
