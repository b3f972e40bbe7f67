// Stand-in for q.rorbin:VerticalTabLayout's ITabView tab descriptions (the library is not served
// here): only the builder members the app calls.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    final class TabTitle {
        public final String content;
        public final int colorSelected;
        public final int colorNormal;
        public final int textSizeSp;

        private TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
            textSizeSp = b.textSizeSp;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFF44336;
            private int colorNormal = 0xFF757575;
            private int textSizeSp = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.textSizeSp = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    final class TabIcon {
        public final int selectedIcon;
        public final int normalIcon;
        public final int gravity;

        private TabIcon(Builder b) {
            selectedIcon = b.selectedIcon;
            normalIcon = b.normalIcon;
            gravity = b.gravity;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;
            private int gravity = android.view.Gravity.START;

            public Builder setIcon(int selectIconResId, int normalIconResId) {
                selectedIcon = selectIconResId;
                normalIcon = normalIconResId;
                return this;
            }

            public Builder setIconGravity(int gravity) {
                this.gravity = gravity;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    final class TabBadge {
        public final int number;
        public final int backgroundColor;

        private TabBadge(Builder b) {
            number = b.number;
            backgroundColor = b.backgroundColor;
        }

        public static class Builder {
            private int number;
            private int backgroundColor = 0xFFE74C3C;

            public Builder setBadgeNumber(int number) {
                this.number = number;
                return this;
            }

            public Builder setBackgroundColor(int color) {
                backgroundColor = color;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }
}
