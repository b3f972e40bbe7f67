// Stand-in for q.rorbin:VerticalTabLayout (the library is not served here): a vertical column of
// tabs built from a TabAdapter (or the pager's page titles), kept in step with a ViewPager.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalTabLayout extends ScrollView {

    private final LinearLayout container;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private int selected;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        populate();
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setTabSelected(position);
                }
            });
            selected = pager.getCurrentItem();
        }
        populate();
    }

    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
            ITabView.TabTitle title = tabAdapter != null ? tabAdapter.getTitle(i) : null;
            if (title != null) {
                ((TextView) container.getChildAt(i)).setTextColor(i == position ? title.colorSelected : title.colorNormal);
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
    }

    private void populate() {
        container.removeAllViews();
        PagerAdapter pagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        TabAdapter tabs = tabAdapter != null ? tabAdapter
                : pagerAdapter instanceof TabAdapter ? (TabAdapter) pagerAdapter : null;
        tabAdapter = tabs;
        int count = tabs != null ? tabs.getCount() : pagerAdapter != null ? pagerAdapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            ITabView.TabTitle title = tabs != null ? tabs.getTitle(i) : null;
            if (title != null) {
                tab.setText(title.content);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSizeSp);
            } else if (pagerAdapter != null) {
                tab.setText(pagerAdapter.getPageTitle(i));
            }
            ITabView.TabIcon icon = tabs != null ? tabs.getIcon(i) : null;
            if (icon != null && icon.normalIcon != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icon.normalIcon, 0, 0);
            }
            if (tabs != null && tabs.getBackground(i) != 0) tab.setBackgroundResource(tabs.getBackground(i));
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (count > 0) setTabSelected(Math.min(selected, count - 1));
    }
}
