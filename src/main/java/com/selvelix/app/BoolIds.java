/*
 * Declares twelve public int constants, 2130968576 to 2130968587, one apart in name order. The
 * fields hold int values, not booleans; config_demo_mode, 2130968579, is the fourth.
 */
package com.selvelix.app;

public final class BoolIds {

        public static final int abc_action_bar_embed_tabs = 2130968576;
        public static final int abc_allow_stacked_button_bar = 2130968577;
        public static final int abc_config_actionMenuItemAllCaps = 2130968578;
        public static final int config_demo_mode = 2130968579;
        public static final int config_enable_ble = 2130968580;
        public static final int config_enable_login_app = 2130968581;
        public static final int config_enable_maxim_weight = 2130968582;
        public static final int config_enable_media_server = 2130968583;
        public static final int config_enable_paperless = 2130968584;
        public static final int is_tablet = 2130968585;
        public static final int mdtp_title_all_caps = 2130968586;
        public static final int mtrl_btn_textappearance_all_caps = 2130968587;
}
