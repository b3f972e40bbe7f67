// Stand-in for q.rorbin:VerticalTabLayout (not served): a vertical column of tabs, one per page of
// the pager it is set up with; a tab shows its title and icon and selects its page when tapped.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalTabLayout extends LinearLayout {

  public VerticalTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /** The app gives the pager the same adapter; tabs are built from it in setupWithViewPager. */
  public void setTabAdapter(TabAdapter adapter) {
  }

  public void setupWithViewPager(ViewPager viewPager) {
    removeAllViews();
    PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
    if (adapter == null) return;
    for (int i = 0; i < adapter.getCount(); i++) {
      final int page = i;
      TextView tab = new TextView(getContext());
      CharSequence text = adapter.getPageTitle(i);
      if (adapter instanceof TabAdapter) {
        TabAdapter tabs = (TabAdapter) adapter;
        ITabView.TabTitle title = tabs.getTitle(i);
        ITabView.TabIcon icon = tabs.getIcon(i);
        if (title != null) text = title.content;
        if (icon != null) tab.setCompoundDrawablesWithIntrinsicBounds(0, icon.normalIcon, 0, 0);
        if (tabs.getBackground(i) != 0) tab.setBackgroundResource(tabs.getBackground(i));
      }
      tab.setText(text);
      tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
      addView(tab);
    }
  }
}
