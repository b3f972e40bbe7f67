package com.selvelix.app;

/**
 * The app's own layouts, by name: the R.layout values aapt gives them (app.res.LayoutIds holds the
 * library layouts).
 */
public final class LayoutIds {

        public static final int activity_control_machine = R.layout.activity_control_machine;
        public static final int activity_mes = R.layout.activity_mes;
        public static final int dialog_mes_lot_produced = R.layout.dialog_mes_lot_produced;
        public static final int dialog_mes_lot_wasted = R.layout.dialog_mes_lot_wasted;
        public static final int fragment_lot_info = R.layout.fragment_lot_info;
        public static final int fragment_machine_info = R.layout.fragment_machine_info;
        public static final int fragment_mes = R.layout.fragment_mes;
        public static final int fragment_new_lot = R.layout.fragment_new_lot;
        public static final int grid_item_machine_reason_button = R.layout.grid_item_machine_reason_button;
        public static final int grid_item_machine_status_button = R.layout.grid_item_machine_status_button;
        public static final int grid_item_mes_machine = R.layout.grid_item_mes_machine;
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
        public static final int list_item_mes_lot = R.layout.list_item_mes_lot;
}
