/*
 * Gives each of the app's layout files a public int constant of the same name, set to its R.layout
 * value, so other code can refer to layouts through one class. Each line compiles only while a
 * layout file of exactly that name exists, so renaming or deleting a layout also means editing or
 * removing its line here.
 */
package com.selvelix.app;

/**
 * Layout ids of the app's own layouts, by name (app.res.LayoutIds holds the library layouts).
 */
public final class LayoutIds {

        /**
         * Activity layouts come first, and the whole list is in alphabetical order, so a new
         * constant belongs in its sorted place rather than at the end.
         */
        public static final int activity_control_machine = R.layout.activity_control_machine;
        public static final int activity_mes = R.layout.activity_mes;
        public static final int activity_ms_login = R.layout.activity_ms_login;
        public static final int activity_mw_main = R.layout.activity_mw_main;
        public static final int activity_pl_login = R.layout.activity_pl_login;
        public static final int activity_pl_login_2 = R.layout.activity_pl_login_2;
        public static final int activity_pl_main = R.layout.activity_pl_main;
        public static final int activity_web_view = R.layout.activity_web_view;
        /**
         * In the merged resources, an app layout with the same name as a library layout replaces
         * the library's layout, so new names here should not match any in app.res.LayoutIds.
         */
        public static final int dialog_download_progress = R.layout.dialog_download_progress;
        public static final int dialog_mes_lot_produced = R.layout.dialog_mes_lot_produced;
        public static final int dialog_mes_lot_wasted = R.layout.dialog_mes_lot_wasted;
        /**
         * The _2 fragment layouts are separate files with their own R.layout values; they are not
         * alternates that Android picks by configuration.
         */
        public static final int fragment_lot_info = R.layout.fragment_lot_info;
        public static final int fragment_machine_info = R.layout.fragment_machine_info;
        public static final int fragment_mes = R.layout.fragment_mes;
        public static final int fragment_ms_login = R.layout.fragment_ms_login;
        public static final int fragment_mw_login = R.layout.fragment_mw_login;
        public static final int fragment_mw_weight_station = R.layout.fragment_mw_weight_station;
        public static final int fragment_new_lot = R.layout.fragment_new_lot;
        public static final int fragment_pl_login = R.layout.fragment_pl_login;
        public static final int fragment_pl_login_2 = R.layout.fragment_pl_login_2;
        public static final int fragment_setup_ble_device = R.layout.fragment_setup_ble_device;
        public static final int grid_item_machine_reason_button = R.layout.grid_item_machine_reason_button;
        public static final int grid_item_machine_status_button = R.layout.grid_item_machine_status_button;
        public static final int grid_item_mes_machine = R.layout.grid_item_mes_machine;
        public static final int grid_item_module = R.layout.grid_item_module;
        public static final int grid_item_weight = R.layout.grid_item_weight;
        /**
         * The layout_lot_ and layout_new_lot_ sets are distinct files, so editing one set leaves
         * the views of the other unchanged.
         */
        public static final int layout_lot_buttons = R.layout.layout_lot_buttons;
        public static final int layout_lot_customer = R.layout.layout_lot_customer;
        public static final int layout_lot_end = R.layout.layout_lot_end;
        public static final int layout_lot_exp_start = R.layout.layout_lot_exp_start;
        public static final int layout_lot_id = R.layout.layout_lot_id;
        public static final int layout_lot_info = R.layout.layout_lot_info;
        public static final int layout_lot_job_id = R.layout.layout_lot_job_id;
        public static final int layout_lot_produced = R.layout.layout_lot_produced;
        public static final int layout_lot_product = R.layout.layout_lot_product;
        public static final int layout_lot_quantity = R.layout.layout_lot_quantity;
        public static final int layout_lot_start = R.layout.layout_lot_start;
        public static final int layout_lot_status = R.layout.layout_lot_status;
        public static final int layout_lot_wasted = R.layout.layout_lot_wasted;
        public static final int layout_new_lot_customer = R.layout.layout_new_lot_customer;
        public static final int layout_new_lot_exp_end = R.layout.layout_new_lot_exp_end;
        public static final int layout_new_lot_exp_start = R.layout.layout_new_lot_exp_start;
        public static final int layout_new_lot_id = R.layout.layout_new_lot_id;
        public static final int layout_new_lot_job_id = R.layout.layout_new_lot_job_id;
        public static final int layout_new_lot_product = R.layout.layout_new_lot_product;
        public static final int layout_new_lot_quantity = R.layout.layout_new_lot_quantity;
        /**
         * MediaListAdapter inflates list_item_media by reading R.layout directly rather than
         * through this class.
         */
        public static final int list_item_ble_device = R.layout.list_item_ble_device;
        public static final int list_item_mes_lot = R.layout.list_item_mes_lot;
}
