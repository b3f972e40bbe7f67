// Stand-in for q.rorbin:VerticalTabLayout (not served): the adapter a pager adapter implements to
// describe its tabs.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
  int getCount();

  ITabView.TabBadge getBadge(int position);

  ITabView.TabIcon getIcon(int position);

  ITabView.TabTitle getTitle(int position);

  int getBackground(int position);
}
