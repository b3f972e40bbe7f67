package com.selvelix.app.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager paging up and down (beside a vertical tab layout): pages are laid out vertically and
 * vertical swipes are handed to ViewPager as horizontal ones.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = position * page.height
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** With false, swipes no longer change the page; the tabs still do. */
    var enableSwipe = true

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val x = ev.x / width * height
        val y = ev.y / height * width
        ev.setLocation(y, x)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSwipe) return false
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = enableSwipe && super.onTouchEvent(swapXY(ev))
}
