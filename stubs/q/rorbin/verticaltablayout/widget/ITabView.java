// Stand-in for q.rorbin:VerticalTabLayout (not served): the tab descriptions and their builders.
package q.rorbin.verticaltablayout.widget;

/**
 * Holders for a tab's title, icon and badge, each filled by a Builder whose setters write into one
 * instance, which build() returns every time it is called.
 */
public interface ITabView {

  class TabTitle {
    public String content = "";
    public int colorSelected;
    public int colorNormal;
    public int textSize;

    public static class Builder {
      private final TabTitle title = new TabTitle();

      public Builder setContent(String content) { title.content = content; return this; }

      public Builder setTextColor(int colorSelected, int colorNormal) {
        title.colorSelected = colorSelected;
        title.colorNormal = colorNormal;
        return this;
      }

      public Builder setTextSize(int sizeSp) { title.textSize = sizeSp; return this; }

      public TabTitle build() { return title; }
    }
  }

  class TabIcon {
    public int selectedIcon;
    public int normalIcon;
    public int gravity;

    public static class Builder {
      private final TabIcon icon = new TabIcon();

      public Builder setIcon(int selectIconResId, int normalIconResId) {
        icon.selectedIcon = selectIconResId;
        icon.normalIcon = normalIconResId;
        return this;
      }

      public Builder setIconGravity(int gravity) { icon.gravity = gravity; return this; }

      public TabIcon build() { return icon; }
    }
  }

  class TabBadge {
    public int number;
    public int backgroundColor;

    public static class Builder {
      private final TabBadge badge = new TabBadge();

      public Builder setBadgeNumber(int number) { badge.number = number; return this; }

      public Builder setBackgroundColor(int color) { badge.backgroundColor = color; return this; }

      public TabBadge build() { return badge; }
    }
  }
}
