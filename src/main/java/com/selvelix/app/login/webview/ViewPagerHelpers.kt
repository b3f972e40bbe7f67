/*
 * Sets a ViewPager's adapter, selects a page and links an optional vertical tab indicator.
 */
package com.selvelix.app.login.webview

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import q.rorbin.verticaltablayout.VerticalTabLayout

object ViewPagerHelpers {

  @JvmStatic
  fun setupPager(view: ViewPager, adapter: PagerAdapter?, currentIndex: Int, pagerIndicator: VerticalTabLayout?) {
    view.adapter = adapter
    // When already on the target page, e.g. both 0, the pager steps to 1 and then back to 0.
    if (view.currentItem == currentIndex) {
      view.currentItem = currentIndex + 1
    }
    view.currentItem = currentIndex

    pagerIndicator?.setupWithViewPager(view.adapter?.let { view })
  }

}
