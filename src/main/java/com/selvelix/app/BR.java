package com.selvelix.app;

/**
 * Data-binding variable ids of the app's layouts, numbered as the data-binding compiler numbers them:
 * _all is 0 and the variables follow in name order. {@code all} is a second name for {@code _all}.
 */
public class BR {

        public static final int _all = 0;
        public static final int all = _all;
        public static final int appState = 1;
        public static final int controlViewModel = 2;
        public static final int errorText = 3;
        public static final int lang = 4;
        public static final int localization = 5;
        public static final int lot = 6;
        public static final int machine = 7;
        public static final int materialInfo = 8;
        public static final int mesControlViewModel = 9;
        public static final int mesLot = 10;
        public static final int pdfSource = 11;
        public static final int placeholder = 12;
        public static final int reasonKeyLocale = 13;
        public static final int reasonLocale = 14;
        public static final int statusLocale = 15;
        public static final int value = 16;
        public static final int viewModel = 17;
}
