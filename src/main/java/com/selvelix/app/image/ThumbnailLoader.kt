/*
 * Loads a thumbnail into an ImageView with Picasso, using a drawable resource as the image when
 * the thumbnail path is blank and as the fallback when loading fails.
 */
package com.selvelix.app.image

import android.widget.ImageView
import com.selvelix.login.lib.api.dto.MediaData
import com.squareup.picasso.Picasso

object ThumbnailLoader {
    @JvmStatic
    fun loadThumbnail(
            view: ImageView,
            picasso: Picasso?,
            mediaData: MediaData?,
            resId: Int
    ) {
        picasso ?: return
        // True only when a thumbnail string exists and is blank; a null mediaData or null
        // thumbnail takes the else branch with a null path.
        val isLoadFromRes = mediaData?.thumbnail?.isBlank() == true
        val picassoRequest = if (isLoadFromRes) {
            picasso.load(resId)
        } else {
            picasso.load(mediaData?.thumbnail)
        }
        picassoRequest?.fit()?.error(resId)?.into(view)
    }

    /**
     * Returns the literal text "null" when either the media data or its filename is missing.
     */
    @JvmStatic
    fun filenameOf(mediaData: MediaData?) = mediaData?.filename ?: "null"
}
