package com.selvelix.app;

/**
 * Dimension ids of the app (res/values/config.xml).
 */
public final class AppDimen {

        public static final int grid_margin = R.dimen.grid_margin;
}
