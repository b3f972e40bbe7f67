package com.selvelix.app;

/**
 * Style ids of the app (res/values/styles.xml).
 */
public final class StyleIds {

        public static final int DialogTheme_Alert = R.style.DialogTheme_Alert;
        public static final int DialogTheme_Alert_Light = R.style.DialogTheme_Alert_Light;
}
