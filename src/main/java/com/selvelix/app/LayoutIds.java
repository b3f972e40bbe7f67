package com.selvelix.app;

/**
 * The app's own layouts, by name: the R.layout values aapt gives them (app.res.LayoutIds holds the
 * library layouts).
 */
public final class LayoutIds {

        public static final int activity_pl_login = R.layout.activity_pl_login;
        public static final int activity_pl_login_2 = R.layout.activity_pl_login_2;
        public static final int activity_pl_main = R.layout.activity_pl_main;
}
