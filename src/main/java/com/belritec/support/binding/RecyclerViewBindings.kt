/*
 * Adapters that install or adjust a RecyclerView's layout manager from layout attributes. The
 * reverse-layout value is stored on the view through ListenerUtil. An orientation set later
 * carries it into the LinearLayoutManager it creates, and a value set after that manager exists is
 * applied to it directly.
 */
package com.belritec.support.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belritec.support.R

@Suppress("unused")
object RecyclerViewBindings {
    @BindingAdapter(
        "app:spanCount"
    )
    @JvmStatic
    fun setGridSpanCount(
        recyclerView: RecyclerView,
        spanCount: Int?
    ) {
        // A null span count leaves the current layout manager in place.
        if (spanCount == null)
            return
        else
            recyclerView.layoutManager = GridLayoutManager(
                recyclerView.context,
                spanCount
            )
    }

    @BindingAdapter(
        "android:orientation"
    )
    @JvmStatic
    fun setLinearOrientation(
        recyclerView: RecyclerView,
        orientation: Int
    ) {
        // Both values are read from tags on the view. A missing reverse flag means false, and a
        // missing auto-measure flag keeps the manager's default.
        val reverseLayout = ListenerUtil.getListener<Boolean>(recyclerView, R.id.setLayoutManagerReverseLayout)
        val autoMeasureEnabled = ListenerUtil.getListener<Boolean>(recyclerView, R.id.setAutoMeasureEnabled)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, orientation, reverseLayout ?: false)
            .also {
                if (autoMeasureEnabled != null) it.isAutoMeasureEnabled = autoMeasureEnabled
            }
    }

    @BindingAdapter(
        "android:reverseLayout"
    )
    @JvmStatic
    fun setReverseLayout(
        recyclerView: RecyclerView,
        reverseLayout: Boolean?
    ) {
        ListenerUtil.trackListener(recyclerView, reverseLayout, R.id.setLayoutManagerReverseLayout)
        (recyclerView.layoutManager as? LinearLayoutManager)?.reverseLayout = reverseLayout ?: false
    }
}
