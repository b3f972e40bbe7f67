/*
 * Declares 240 public int constants from 2131165190 to 2131165429, each one above the previous in
 * name order. The value minus 2131165190 is therefore an entry's zero-based position:
 * ic_company_logo, 2131165316, sits at position 126. All of them are compile-time constants that
 * Java copies into the classes reading them, so those classes must be recompiled before a changed
 * value reaches them.
 */
package com.selvelix.app;

/**
 * Every field is a plain int, so the compiler cannot tell these ids from those in the other id
 * classes; only their ranges separate them. This class's range, 2131165190 to 2131165429, overlaps
 * none of the ranges declared beside it, such as 2130837504 to 2130837530 or 2131361792 to
 * 2131361823.
 */
public final class DrawableIds {

        /**
         * The abc_ names fill the first 86 values, 2131165190 through 2131165275, ending at
         * abc_vector_test. Position arithmetic must subtract this exact first value, not a rounded
         * base.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
        public static final int abc_action_bar_item_background_material = 2131165191;
        public static final int abc_btn_borderless_material = 2131165192;
        public static final int abc_btn_check_material = 2131165193;
        public static final int abc_btn_check_material_anim = 2131165194;
        /**
         * Suffixes such as _000 and _015 compare as text, with '0' before '1', so
         * abc_btn_check_to_on_mtrl_000 gets 2131165195 and _015 the next value. The same holds for
         * the radio pair at 2131165201 and 2131165202 and for the switch pair _00001 and _00012.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
        public static final int abc_btn_colored_material = 2131165197;
        public static final int abc_btn_default_mtrl_shape = 2131165198;
        public static final int abc_btn_radio_material = 2131165199;
        public static final int abc_btn_radio_material_anim = 2131165200;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
        public static final int abc_cab_background_internal_bg = 2131165205;
        public static final int abc_cab_background_top_material = 2131165206;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
        public static final int abc_control_background_material = 2131165208;
        public static final int abc_dialog_material_background = 2131165209;
        public static final int abc_edit_text_material = 2131165210;
        /**
         * The 19 abc_ic_ entries run from 2131165211 to 2131165229. Within them, the star sizes
         * 16dp, 36dp and 48dp fall in numeric order only because each has two digits, since the
         * names compare as text.
         */
        public static final int abc_ic_ab_back_material = 2131165211;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
        public static final int abc_ic_clear_material = 2131165213;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        public static final int abc_ic_go_search_api_material = 2131165215;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
        public static final int abc_ic_menu_overflow_material = 2131165218;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
        public static final int abc_ic_search_api_material = 2131165222;
        public static final int abc_ic_star_black_16dp = 2131165223;
        public static final int abc_ic_star_black_36dp = 2131165224;
        public static final int abc_ic_star_black_48dp = 2131165225;
        public static final int abc_ic_star_half_black_16dp = 2131165226;
        public static final int abc_ic_star_half_black_36dp = 2131165227;
        public static final int abc_ic_star_half_black_48dp = 2131165228;
        public static final int abc_ic_voice_search_api_material = 2131165229;
        /**
         * In each pair that has both a _dark and a _light name, the _dark one takes the lower
         * value, since 'd' sorts before 'l'. For example, abc_item_background_holo_dark is
         * 2131165230 and its _light twin is 2131165231.
         */
        public static final int abc_item_background_holo_dark = 2131165230;
        public static final int abc_item_background_holo_light = 2131165231;
        public static final int abc_list_divider_material = 2131165232;
        public static final int abc_list_divider_mtrl_alpha = 2131165233;
        public static final int abc_list_focused_holo = 2131165234;
        public static final int abc_list_longpressed_holo = 2131165235;
        public static final int abc_list_pressed_holo_dark = 2131165236;
        public static final int abc_list_pressed_holo_light = 2131165237;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
        public static final int abc_list_selector_background_transition_holo_light = 2131165239;
        public static final int abc_list_selector_disabled_holo_dark = 2131165240;
        public static final int abc_list_selector_disabled_holo_light = 2131165241;
        public static final int abc_list_selector_holo_dark = 2131165242;
        public static final int abc_list_selector_holo_light = 2131165243;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
        public static final int abc_popup_background_mtrl_mult = 2131165245;
        public static final int abc_ratingbar_indicator_material = 2131165246;
        public static final int abc_ratingbar_material = 2131165247;
        public static final int abc_ratingbar_small_material = 2131165248;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
        public static final int abc_seekbar_thumb_material = 2131165254;
        public static final int abc_seekbar_tick_mark_material = 2131165255;
        public static final int abc_seekbar_track_material = 2131165256;
        public static final int abc_spinner_mtrl_am_alpha = 2131165257;
        public static final int abc_spinner_textfield_background_material = 2131165258;
        public static final int abc_switch_thumb_material = 2131165259;
        public static final int abc_switch_track_mtrl_alpha = 2131165260;
        public static final int abc_tab_indicator_material = 2131165261;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
        /**
         * abc_text_cursor_material and the abc_text_select_handle_ entries come before
         * abc_textfield_activated_mtrl_alpha at 2131165270 because '_' has a lower character code
         * than 'f'. The six handle entries, left, middle and right each in dark and light, take
         * 2131165264 to 2131165269.
         */
        public static final int abc_text_cursor_material = 2131165263;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
        public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
        public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
        public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
        public static final int abc_textfield_default_mtrl_alpha = 2131165271;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
        public static final int abc_textfield_search_material = 2131165274;
        public static final int abc_vector_test = 2131165275;
        /**
         * From anim_stars at 2131165276, position 86, the names without the abc_ prefix begin. The
         * baseline_ names, then the bg_ names, then bottom_shadow follow, since their second
         * letters sort 'a' before 'g' before 'o'.
         */
        public static final int anim_stars = 2131165276;
        public static final int avd_hide_password = 2131165277;
        public static final int avd_show_password = 2131165278;
        public static final int baseline_alarm_add_green_800_18dp = 2131165279;
        public static final int baseline_remove_circle_red_700_18dp = 2131165280;
        public static final int bg_login_area = 2131165281;
        public static final int bg_login_top = 2131165282;
        public static final int bg_mes_machine = 2131165283;
        public static final int bg_mes_machine_duration = 2131165284;
        public static final int bg_splash = 2131165285;
        public static final int bg_toggle_flash = 2131165286;
        public static final int bottom_shadow = 2131165287;
        /**
         * The eight btn_checkbox_ and btn_radio_ entries take 2131165288 to 2131165295. A name
         * such as btn_checkbox_checked_mtrl precedes its _to_ counterpart because 'm' sorts before
         * 't'.
         */
        public static final int btn_checkbox_checked_mtrl = 2131165288;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165289;
        public static final int btn_checkbox_unchecked_mtrl = 2131165290;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165291;
        public static final int btn_radio_off_mtrl = 2131165292;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131165293;
        public static final int btn_radio_on_mtrl = 2131165294;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131165295;
        public static final int dark_gray_edge = 2131165296;
        /**
         * The four default_scroll_handle_ sides take the order bottom, left, right, top,
         * 2131165297 to 2131165300, which is alphabetical rather than any order around a view.
         */
        public static final int default_scroll_handle_bottom = 2131165297;
        public static final int default_scroll_handle_left = 2131165298;
        public static final int default_scroll_handle_right = 2131165299;
        public static final int default_scroll_handle_top = 2131165300;
        /**
         * The six design_ entries run from 2131165301 to 2131165306. design_ic_visibility_off
         * follows design_ic_visibility because a name that extends another sorts after it.
         */
        public static final int design_bottom_navigation_item_background = 2131165301;
        public static final int design_fab_background = 2131165302;
        public static final int design_ic_visibility = 2131165303;
        public static final int design_ic_visibility_off = 2131165304;
        public static final int design_password_eye = 2131165305;
        public static final int design_snackbar_background = 2131165306;
        public static final int effect_stars = 2131165307;
        public static final int effect_stars_filled = 2131165308;
        /**
         * The 42 ic_ entries fill 2131165309 to 2131165350. For the same prefix reason,
         * ic_company, ic_company_logo and ic_company_logo_sliver take three consecutive values,
         * 2131165315 to 2131165317.
         */
        public static final int ic_add_circle_outline_31383a_48dp = 2131165309;
        public static final int ic_arrow_right_gray_24dp = 2131165310;
        public static final int ic_camera_front_white_24dp = 2131165311;
        public static final int ic_camera_rear_white_24dp = 2131165312;
        public static final int ic_camera_white_24dp = 2131165313;
        public static final int ic_clock_black_24dp = 2131165314;
        public static final int ic_company = 2131165315;
        public static final int ic_company_logo = 2131165316;
        public static final int ic_company_logo_sliver = 2131165317;
        public static final int ic_console = 2131165318;
        public static final int ic_dashboard = 2131165319;
        /**
         * The ic_flash_ names order by the text after the prefix: auto, off, on.
         * ic_flash_off_white_24dp at 2131165322 therefore lies between the 68dp entries for off
         * and on, because '6' sorts before 'w'.
         */
        public static final int ic_flash_auto_68dp_white = 2131165320;
        public static final int ic_flash_off_68dp_white = 2131165321;
        public static final int ic_flash_off_white_24dp = 2131165322;
        public static final int ic_flash_on_68dp_white = 2131165323;
        public static final int ic_flash_on_white_24dp = 2131165324;
        public static final int ic_insert_drive_file_blue_800_24dp = 2131165325;
        public static final int ic_keyboard_black_24dp = 2131165326;
        public static final int ic_launcher_background = 2131165327;
        public static final int ic_login_company_logo = 2131165328;
        public static final int ic_logout = 2131165329;
        public static final int ic_loop_36dp_white = 2131165330;
        public static final int ic_lot_list = 2131165331;
        public static final int ic_machine_viewer = 2131165332;
        public static final int ic_maintenance = 2131165333;
        public static final int ic_menu_d7d7d7_24dp = 2131165334;
        public static final int ic_mes = 2131165335;
        public static final int ic_mtrl_checked_circle = 2131165336;
        public static final int ic_mtrl_chip_checked_black = 2131165337;
        public static final int ic_mtrl_chip_checked_circle = 2131165338;
        public static final int ic_mtrl_chip_close_circle = 2131165339;
        public static final int ic_note_add_yellow_400_24dp = 2131165340;
        public static final int ic_paperless = 2131165341;
        public static final int ic_password = 2131165342;
        public static final int ic_photo_album_white_36dp = 2131165343;
        public static final int ic_remove_circle_outline_31383a_48dp = 2131165344;
        public static final int ic_rocket_scheduler = 2131165345;
        public static final int ic_scan_qr = 2131165346;
        public static final int ic_setting = 2131165347;
        public static final int ic_tab_selected_indicator = 2131165348;
        public static final int ic_time_4a535e_24dp = 2131165349;
        public static final int ic_user_name = 2131165350;
        /**
         * The seven indicator_machine_ entries take 2131165351 to 2131165357. indicator_none at
         * 2131165358 follows them because 'm' sorts before 'n'.
         */
        public static final int indicator_machine_idle = 2131165351;
        public static final int indicator_machine_maintenance = 2131165352;
        public static final int indicator_machine_mold = 2131165353;
        public static final int indicator_machine_off = 2131165354;
        public static final int indicator_machine_planned = 2131165355;
        public static final int indicator_machine_running = 2131165356;
        public static final int indicator_machine_stopped = 2131165357;
        public static final int indicator_none = 2131165358;
        /**
         * maintenaindicator_machine_nce is placed by its spelling as it stands, between
         * indicator_none and man_01_none. It takes 2131165359, which keeps the sequence unbroken.
         */
        public static final int maintenaindicator_machine_nce = 2131165359;
        /**
         * In each man_0N pair, _none sits one below _pressed, so for N from 01 to 04 the pressed
         * id is the none id plus one. For example, man_03_none is 2131165364 and man_03_pressed is
         * 2131165365.
         */
        public static final int man_01_none = 2131165360;
        public static final int man_01_pressed = 2131165361;
        public static final int man_02_none = 2131165362;
        public static final int man_02_pressed = 2131165363;
        public static final int man_03_none = 2131165364;
        public static final int man_03_pressed = 2131165365;
        public static final int man_04_none = 2131165366;
        public static final int man_04_pressed = 2131165367;
        /**
         * material_cursor_drawable, 2131165368, precedes the nine material_ic_ entries at
         * 2131165369 to 2131165377 because 'c' sorts before 'i'.
         */
        public static final int material_cursor_drawable = 2131165368;
        public static final int material_ic_calendar_black_24dp = 2131165369;
        public static final int material_ic_clear_black_24dp = 2131165370;
        public static final int material_ic_edit_black_24dp = 2131165371;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165372;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165373;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165374;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165375;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131165376;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131165377;
        /**
         * The seven mdtp_ entries occupy 2131165378 to 2131165384. mes_machine_detail_bg follows
         * at 2131165385, then the nine mtrl_ entries at 2131165386 to 2131165394.
         */
        public static final int mdtp_done_background_color = 2131165378;
        public static final int mdtp_done_background_color_dark = 2131165379;
        public static final int mdtp_ic_chevron_left_black_24dp = 2131165380;
        public static final int mdtp_ic_chevron_right_black_24dp = 2131165381;
        public static final int mdtp_material_button_background = 2131165382;
        public static final int mdtp_material_button_selected = 2131165383;
        public static final int mdtp_month_arrow_background = 2131165384;
        public static final int mes_machine_detail_bg = 2131165385;
        public static final int mtrl_dialog_background = 2131165386;
        public static final int mtrl_dropdown_arrow = 2131165387;
        public static final int mtrl_ic_arrow_drop_down = 2131165388;
        public static final int mtrl_ic_arrow_drop_up = 2131165389;
        public static final int mtrl_ic_cancel = 2131165390;
        public static final int mtrl_ic_error = 2131165391;
        public static final int mtrl_popupmenu_background = 2131165392;
        public static final int mtrl_popupmenu_background_dark = 2131165393;
        public static final int mtrl_tabs_default_indicator = 2131165394;
        public static final int navigation_empty_icon = 2131165395;
        /**
         * The 12 entries from notification_action_background to notify_panel_notification_icon_bg
         * take 2131165396 to 2131165407. notification_bg_low and its _normal and _pressed
         * variants, 2131165398 to 2131165400, come before notification_bg_normal because 'l' sorts
         * before 'n'.
         */
        public static final int notification_action_background = 2131165396;
        public static final int notification_bg = 2131165397;
        public static final int notification_bg_low = 2131165398;
        public static final int notification_bg_low_normal = 2131165399;
        public static final int notification_bg_low_pressed = 2131165400;
        public static final int notification_bg_normal = 2131165401;
        public static final int notification_bg_normal_pressed = 2131165402;
        public static final int notification_icon_background = 2131165403;
        public static final int notification_template_icon_bg = 2131165404;
        public static final int notification_template_icon_low_bg = 2131165405;
        public static final int notification_tile_bg = 2131165406;
        public static final int notify_panel_notification_icon_bg = 2131165407;
        /**
         * The 18 selector_ entries take 2131165408 to 2131165425, and
         * selector_a6a6a6_button_rounded comes first. Each plain name that also has a _rounded
         * form sits one value below it; selector_negative_button is 2131165413 and
         * selector_negative_button_rounded is 2131165414.
         */
        public static final int selector_a6a6a6_button_rounded = 2131165408;
        public static final int selector_black_edge_button_rounded = 2131165409;
        public static final int selector_dark_gray_edge_button_rounded = 2131165410;
        public static final int selector_green_edge_button_rounded = 2131165411;
        public static final int selector_lang_button_rounded = 2131165412;
        public static final int selector_negative_button = 2131165413;
        public static final int selector_negative_button_rounded = 2131165414;
        public static final int selector_neutral_button = 2131165415;
        public static final int selector_neutral_button_rounded = 2131165416;
        public static final int selector_pink_edge_button_rounded = 2131165417;
        public static final int selector_positive_button = 2131165418;
        public static final int selector_positive_button_rounded = 2131165419;
        public static final int selector_red_edge_button_rounded = 2131165420;
        public static final int selector_red_solid_button_rounded = 2131165421;
        public static final int selector_tab_bg = 2131165422;
        public static final int selector_toggle_flash = 2131165423;
        public static final int selector_white_edge_button_rounded = 2131165424;
        public static final int selector_yellow_edge_button_rounded = 2131165425;
        public static final int splash = 2131165426;
        public static final int test_custom_background = 2131165427;
        public static final int tooltip_frame_dark = 2131165428;
        /**
         * tooltip_frame_light ends the class at 2131165429, position 239. That leaves 16318218
         * before Integer.MAX_VALUE, so these int values cannot overflow.
         */
        public static final int tooltip_frame_light = 2131165429;
}
