/*
 * Gives the app's colour resource ids from R.color under the same names, so other code can name a
 * colour through AppColors. Each value is a resource id, to be resolved through a Context or
 * Resources, not an ARGB colour value.
 */
package com.selvelix.app;

/**
 * Colour ids of the app (res/values/colors.xml).
 */
public final class AppColors {

        /**
         * The values are copied from R.color when the class is initialised. Renaming or removing a
         * colour in colors.xml means changing the matching field here too, or this class stops
         * compiling.
         */
        public static final int accent = R.color.accent;
        public static final int accent_dialog = R.color.accent_dialog;
        public static final int badge = R.color.badge;
        public static final int button_dark_gray_edge = R.color.button_dark_gray_edge;
        public static final int button_pink_edge = R.color.button_pink_edge;
        public static final int button_white_text = R.color.button_white_text;
        public static final int button_yellow_edge_disabled = R.color.button_yellow_edge_disabled;
        public static final int button_yellow_edge_text = R.color.button_yellow_edge_text;
        public static final int list_selected_item_bg = R.color.list_selected_item_bg;
        /**
         * There are eight machine_*_bg ids, one per suffix: idle, maintenance, mold, off, planned,
         * running, stopped and unknown. A caller that picks one by state has to map its states
         * onto these names itself.
         */
        public static final int machine_idle_bg = R.color.machine_idle_bg;
        public static final int machine_maintenance_bg = R.color.machine_maintenance_bg;
        public static final int machine_mold_bg = R.color.machine_mold_bg;
        public static final int machine_off_bg = R.color.machine_off_bg;
        public static final int machine_planned_bg = R.color.machine_planned_bg;
        public static final int machine_running_bg = R.color.machine_running_bg;
        public static final int machine_stopped_bg = R.color.machine_stopped_bg;
        public static final int machine_unknown_bg = R.color.machine_unknown_bg;
        public static final int slider_text = R.color.slider_text;
        public static final int slider_text_secondary = R.color.slider_text_secondary;
        /**
         * The snackbar background, message text and action text are three separate ids, so each
         * can be changed in colors.xml without touching the other two.
         */
        public static final int snackbar_action_text = R.color.snackbar_action_text;
        public static final int snackbar_bg = R.color.snackbar_bg;
        public static final int snackbar_text = R.color.snackbar_text;
        public static final int text_list_item = R.color.text_list_item;
        public static final int text_primary = R.color.text_primary;
        public static final int text_secondary = R.color.text_secondary;
        public static final int text_secondary2 = R.color.text_secondary2;
        public static final int vtab_text = R.color.vtab_text;
        public static final int vtab_text_selected = R.color.vtab_text_selected;
}
