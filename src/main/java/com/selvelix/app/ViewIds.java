/*
 * Gives each view and menu item id a public int constant of the same name, set to its R.id value,
 * so other code can look views up through one class. Each line compiles only while some layout,
 * menu or ids.xml entry declares that id, so renaming or removing it there means editing its line
 * here. The list is in alphabetical order, so new ids go in their sorted place.
 */
package com.selvelix.app;

/**
 * View and menu item ids, by name: the R.id values aapt gives them (res/values/ids.xml
 * declares the ones that no library declares).
 */
public final class ViewIds {

        /**
         * These are menu item ids. MWLoginActivity.onPrepareOptionsMenu looks up
         * action_change_server and makes that item visible only while its data binder reports
         * isIdle.
         */
        public static final int action_change_server = R.id.action_change_server;
        public static final int action_hide_no_name_ble = R.id.action_hide_no_name_ble;
        public static final int action_logout = R.id.action_logout;
        public static final int app_bar = R.id.app_bar;
        public static final int app_bar_separator = R.id.app_bar_separator;
        public static final int auto_logout_time_settings = R.id.auto_logout_time_settings;
        public static final int bg_web_loading_tmp_cover = R.id.bg_web_loading_tmp_cover;
        /**
         * The constant name must match the XML id exactly, because each value is read as R.id with
         * the same name.
         */
        public static final int btn_select_file = R.id.btn_select_file;
        public static final int btn_sign_in = R.id.btn_sign_in;
        public static final int btn_switch_camera = R.id.btn_switch_camera;
        public static final int btn_toggle_light = R.id.btn_toggle_light;
        /**
         * A few ids here use camelCase (cameraView, frameLayout, photoSizeText, previewSizeText),
         * and the constants keep that exact spelling because R.id does.
         */
        public static final int cameraView = R.id.cameraView;
        public static final int clear_paperless_cache = R.id.clear_paperless_cache;
        public static final int coordinator_layout = R.id.coordinator_layout;
        public static final int default_camera_settings = R.id.default_camera_settings;
        public static final int drawer_layout_lot_info = R.id.drawer_layout_lot_info;
        public static final int frameLayout = R.id.frameLayout;
        public static final int img_bg_top = R.id.img_bg_top;
        public static final int img_company_logo = R.id.img_company_logo;
        /**
         * These layout_ ids name container views, whereas the constants in LayoutIds name layout
         * files, so the same prefix means a different resource type in each class.
         */
        public static final int input_layout_fix = R.id.input_layout_fix;
        public static final int layout_bottom_button = R.id.layout_bottom_button;
        public static final int layout_input_area = R.id.layout_input_area;
        public static final int layout_input_fields = R.id.layout_input_fields;
        public static final int layout_login_form = R.id.layout_login_form;
        public static final int layout_machine_details = R.id.layout_machine_details;
        public static final int layout_paired_devices = R.id.layout_paired_devices;
        public static final int layout_setup = R.id.layout_setup;
        public static final int login = R.id.login;
        public static final int machine_fix_title = R.id.machine_fix_title;
        public static final int machine_reason_title = R.id.machine_reason_title;
        public static final int machine_status_title = R.id.machine_status_title;
        public static final int nav_view_lot_list = R.id.nav_view_lot_list;
        public static final int photoSizeText = R.id.photoSizeText;
        public static final int previewSizeText = R.id.previewSizeText;
        public static final int progress_splash_screen = R.id.progress_splash_screen;
        public static final int row_orientation_settings = R.id.row_orientation_settings;
        public static final int row_server_address = R.id.row_server_address;
        public static final int scroll_machine_info = R.id.scroll_machine_info;
        public static final int scroll_new_lot = R.id.scroll_new_lot;
        public static final int scroll_view = R.id.scroll_view;
        public static final int selected_lang = R.id.selected_lang;
        public static final int separator = R.id.separator;
        public static final int separator_buttons = R.id.separator_buttons;
        public static final int separator_paired_devices = R.id.separator_paired_devices;
        public static final int separator_title = R.id.separator_title;
        public static final int setAutoMeasureEnabled = R.id.setAutoMeasureEnabled;
        public static final int setLayoutManagerReverseLayout = R.id.setLayoutManagerReverseLayout;
        public static final int snackbar = R.id.snackbar;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int tab_layout_control_machine = R.id.tab_layout_control_machine;
        /**
         * An R.id value is app-wide, so several layouts may reuse title; findViewById returns the
         * first view carrying it in the hierarchy it searches.
         */
        public static final int title = R.id.title;
        public static final int title_click_to_view = R.id.title_click_to_view;
        public static final int title_dot = R.id.title_dot;
        public static final int title_material = R.id.title_material;
        public static final int title_material_label = R.id.title_material_label;
        public static final int title_scrap = R.id.title_scrap;
        public static final int title_scrap_label = R.id.title_scrap_label;
        public static final int title_select_dbs = R.id.title_select_dbs;
        public static final int title_select_orientation = R.id.title_select_orientation;
        public static final int title_semi = R.id.title_semi;
        public static final int title_semi_label = R.id.title_semi_label;
        public static final int title_server_address = R.id.title_server_address;
        public static final int title_set_lang = R.id.title_set_lang;
        public static final int title_setup_ble = R.id.title_setup_ble;
        public static final int title_update_produced = R.id.title_update_produced;
        public static final int title_update_wasted = R.id.title_update_wasted;
        public static final int title_use_front_camera = R.id.title_use_front_camera;
        /**
         * Both MWLoginActivity and MSMediaListActivity return this id as their toolbarId, so every
         * layout those activities use must give its toolbar this id.
         */
        public static final int toolbar = R.id.toolbar;
        public static final int toolbar_separator = R.id.toolbar_separator;
        public static final int v_separator1 = R.id.v_separator1;
        public static final int v_separator2 = R.id.v_separator2;
        public static final int view_pager_control_machine = R.id.view_pager_control_machine;
        public static final int web_paperless = R.id.web_paperless;
        public static final int web_view = R.id.web_view;
        public static final int web_view_bg = R.id.web_view_bg;
        public static final int zxing_barcode_scanner = R.id.zxing_barcode_scanner;
}
