/*
 * Defines one flat table of named int constants and nothing else: no methods, no instance fields,
 * and no logic that links one value to another. Every value has the upper 16 bits 0x7f11. The
 * lower 16 bits count upward from 0x0000 to 0x019f as the names advance in plain character order,
 * with underscore sorting before lowercase letters. Because each value is larger than the one
 * before, no two names share a value. Callers read these fields by name; nothing here needs to be
 * called first or in any order.
 */
package com.selvelix.app;

/**
 * Final, with only static final int fields set from literals, so each field is a Java compile-time
 * constant. The compiler copies the number straight into every class that uses it. Changing a
 * value here reaches other classes only when they are recompiled too. The constants are also legal
 * as switch case labels, and since all 415 values differ, no switch over them can hit a duplicate
 * label.
 */
public final class StringResources {
  /**
   * The abc_ block holds 27 constants, from 0x7f110000 to 0x7f11001a. The first value is
   * 2131820544 in decimal; every later value is this base plus its low 16 bits. The top byte 0x7f
   * leaves the sign bit clear, so every constant in the class is positive and none is zero.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;
  public static final int abc_action_bar_up_description = 0x7f110001;
  public static final int abc_action_menu_overflow_description = 0x7f110002;
  public static final int abc_action_mode_done = 0x7f110003;
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;
  public static final int abc_activitychooserview_choose_application = 0x7f110005;
  public static final int abc_capital_off = 0x7f110006;
  public static final int abc_capital_on = 0x7f110007;
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;
  public static final int abc_prepend_shortcut_label = 0x7f110011;
  public static final int abc_search_hint = 0x7f110012;
  public static final int abc_searchview_description_clear = 0x7f110013;
  public static final int abc_searchview_description_query = 0x7f110014;
  public static final int abc_searchview_description_search = 0x7f110015;
  public static final int abc_searchview_description_submit = 0x7f110016;
  public static final int abc_searchview_description_voice = 0x7f110017;
  public static final int abc_shareactionprovider_share_with = 0x7f110018;
  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
  public static final int abc_toolbar_collapse_description = 0x7f11001a;
  /**
   * The action_ block holds six names, 0x7f11001b (2131820571) to 0x7f110020 (2131820576). The
   * values follow name order only, so action_sign_in_short sits above action_sign_in_fingerprint
   * simply because it sorts later.
   */
  public static final int action_qr_login = 0x7f11001b;
  public static final int action_reset = 0x7f11001c;
  public static final int action_reset_password = 0x7f11001d;
  public static final int action_sign_in = 0x7f11001e;
  public static final int action_sign_in_fingerprint = 0x7f11001f;
  public static final int action_sign_in_short = 0x7f110020;
  public static final int add = 0x7f110021;
  /**
   * app_name is the int 0x7f110022, which is 2131820578, at zero-based position 34. Up to the skip
   * further down, a constant's low 16 bits equal its zero-based position in this list.
   */
  public static final int app_name = 0x7f110022;
  public static final int app_name_maxim_weight_station = 0x7f110023;
  public static final int app_name_media_server = 0x7f110024;
  public static final int app_name_paperless = 0x7f110025;
  /**
   * app_release_date and app_version hold plain ints, 0x7f110026 (2131820582) and 0x7f110027
   * (2131820583), not a date or a version. Comparing them with real dates or version numbers gives
   * no meaningful result.
   */
  public static final int app_release_date = 0x7f110026;
  public static final int app_version = 0x7f110027;
  public static final int appbar_scrolling_view_behavior = 0x7f110028;
  public static final int arrival_date_time = 0x7f110029;
  public static final int auto_logout_none = 0x7f11002a;
  public static final int background = 0x7f11002b;
  public static final int battery_level = 0x7f11002c;
  public static final int ble_device_bbq_thermometer = 0x7f11002d;
  public static final int ble_device_thermometer_gun = 0x7f11002e;
  public static final int ble_device_weight = 0x7f11002f;
  /**
   * Names ending in _behavior, like the others here, carry only an int. This one is 0x7f110030,
   * and nothing in this class attaches a type or object to it.
   */
  public static final int bottom_sheet_behavior = 0x7f110030;
  public static final int bottomsheet_action_expand_halfway = 0x7f110031;
  public static final int brackets_string = 0x7f110032;
  public static final int camera_back = 0x7f110033;
  public static final int camera_front = 0x7f110034;
  public static final int camera_system_default = 0x7f110035;
  public static final int cancel = 0x7f110036;
  public static final int cancel_button_label = 0x7f110037;
  public static final int change_server = 0x7f110038;
  public static final int channel_push = 0x7f110039;
  /**
   * character_counter_overflowed_content_description (0x7f11003b) and character_counter_pattern
   * (0x7f11003c) are adjacent only because their names sort next to each other, not because of any
   * link the code makes.
   */
  public static final int character_counter_content_description = 0x7f11003a;
  public static final int character_counter_overflowed_content_description = 0x7f11003b;
  public static final int character_counter_pattern = 0x7f11003c;
  public static final int chip_text = 0x7f11003d;
  public static final int choose_button_label = 0x7f11003e;
  public static final int clear_text_end_icon_content_description = 0x7f11003f;
  public static final int clear_web_cache = 0x7f110040;
  public static final int click_to_view = 0x7f110041;
  /**
   * The sequence steps from 0x7f110041 on the line above to 0x7f110043 here. From this line on,
   * the low 16 bits equal zero-based position plus one. So no code should find a neighbour by
   * adding or subtracting one, or turn a position into a value.
   */
  public static final int common_google_play_services_unknown_issue = 0x7f110043;
  public static final int company_logo = 0x7f110044;
  /**
   * The seven config_ names run from 0x7f110045 (2131820613) to 0x7f11004b. Each holds an int, not
   * an address, domain or protocol. config_no_endpoint_endpoint and config_no_endpoint_endpoint_cn
   * are separate values, 0x7f110048 and 0x7f110049.
   */
  public static final int config_default_endpoint = 0x7f110045;
  public static final int config_default_subdomain = 0x7f110046;
  public static final int config_demo_endpoint = 0x7f110047;
  public static final int config_no_endpoint_endpoint = 0x7f110048;
  public static final int config_no_endpoint_endpoint_cn = 0x7f110049;
  public static final int config_server_domain = 0x7f11004a;
  public static final int config_server_protocol = 0x7f11004b;
  public static final int connect = 0x7f11004c;
  public static final int copy_toast_msg = 0x7f11004d;
  public static final int default_dir = 0x7f11004e;
  public static final int define_zxingandroidembedded = 0x7f11004f;
  public static final int delivery_orders = 0x7f110050;
  public static final int desc_expanded = 0x7f110051;
  public static final int desc_powered_by = 0x7f110052;
  public static final int desc_up_or_down_sign = 0x7f110053;
  public static final int device_id = 0x7f110054;
  public static final int device_name = 0x7f110055;
  public static final int device_type = 0x7f110056;
  public static final int dialog_title_produced = 0x7f110057;
  public static final int direct_address = 0x7f110058;
  public static final int download_in_progress = 0x7f110059;
  public static final int download_in_progress_with_status = 0x7f11005a;
  /**
   * empty_string is the nonzero int 0x7f11005b (2131820635), not an empty String. Testing it with
   * isEmpty or comparing it to "" does not apply to an int.
   */
  public static final int empty_string = 0x7f11005b;
  public static final int end = 0x7f11005c;
  /**
   * The error_ names form one unbroken run of 38 values, from 0x7f11005d (2131820637) down to
   * error_update_lot_list at 0x7f110082 (2131820674). A range test on these bounds matches exactly
   * these names only while no other name sorts into the block.
   */
  public static final int error_cannot_read_file = 0x7f11005d;
  public static final int error_cannot_scan_any_code = 0x7f11005e;
  public static final int error_connection_failed = 0x7f11005f;
  public static final int error_create_lot = 0x7f110060;
  public static final int error_dir_access = 0x7f110061;
  public static final int error_download_failed = 0x7f110062;
  public static final int error_download_media = 0x7f110063;
  public static final int error_failed_qr_login = 0x7f110064;
  public static final int error_failed_reset_password = 0x7f110065;
  public static final int error_failed_to_download_web_content = 0x7f110066;
  public static final int error_failed_to_update = 0x7f110067;
  public static final int error_failed_update_machine = 0x7f110068;
  public static final int error_failed_update_produced = 0x7f110069;
  public static final int error_failed_upload_media = 0x7f11006a;
  public static final int error_field_required = 0x7f11006b;
  /**
   * error_http_code is just another int, 0x7f11006c. It carries no HTTP status number, so it must
   * not be compared with a response code.
   */
  public static final int error_http_code = 0x7f11006c;
  public static final int error_icon_content_description = 0x7f11006d;
  public static final int error_incorrect_password = 0x7f11006e;
  public static final int error_invalid_email = 0x7f11006f;
  public static final int error_invalid_endpoint = 0x7f110070;
  public static final int error_invalid_password = 0x7f110071;
  public static final int error_invalid_username = 0x7f110072;
  public static final int error_no_bluetooth = 0x7f110073;
  public static final int error_no_permission = 0x7f110074;
  public static final int error_no_service = 0x7f110075;
  public static final int error_no_storage_permission = 0x7f110076;
  public static final int error_no_update_url = 0x7f110077;
  public static final int error_on_download_web_content = 0x7f110078;
  public static final int error_on_get_media_list = 0x7f110079;
  public static final int error_open_media = 0x7f11007a;
  public static final int error_server_error = 0x7f11007b;
  public static final int error_service_not_available = 0x7f11007c;
  public static final int error_ssl_cert_error = 0x7f11007d;
  public static final int error_unknown_error = 0x7f11007e;
  public static final int error_unknown_host = 0x7f11007f;
  public static final int error_unsupported_qr = 0x7f110080;
  public static final int error_update_lot = 0x7f110081;
  public static final int error_update_lot_list = 0x7f110082;
  public static final int exposed_dropdown_menu_content_description = 0x7f110083;
  public static final int fab_transformation_scrim_behavior = 0x7f110084;
  public static final int fab_transformation_sheet_behavior = 0x7f110085;
  public static final int fallback_menu_item_copy_link = 0x7f110086;
  public static final int fallback_menu_item_open_in_browser = 0x7f110087;
  public static final int fallback_menu_item_share_link = 0x7f110088;
  public static final int flash_off = 0x7f110089;
  public static final int flash_on = 0x7f11008a;
  public static final int forget_password = 0x7f11008b;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11008c;
  public static final int hide_no_name_ble = 0x7f11008d;
  /**
   * The eight hint_ names run from 0x7f11008e to 0x7f110093. hint_email here (0x7f11008e) and
   * prompt_email further down (0x7f110150) are distinct values, so code using one will not match
   * the other.
   */
  public static final int hint_email = 0x7f11008e;
  public static final int hint_lot_customer = 0x7f11008f;
  public static final int hint_lot_id = 0x7f110090;
  public static final int hint_lot_job_id = 0x7f110091;
  public static final int hint_lot_product = 0x7f110092;
  public static final int hint_password = 0x7f110093;
  public static final int hint_quantity = 0x7f110094;
  public static final int hint_server_address = 0x7f110095;
  public static final int icon_content_description = 0x7f110096;
  public static final int item_view_role_description = 0x7f110097;
  /**
   * label_parent_dir (0x7f110098) and label_parent_directory (0x7f110099) are separate constants
   * with distinct values, so a switch must name each one it handles.
   */
  public static final int label_parent_dir = 0x7f110098;
  public static final int label_parent_directory = 0x7f110099;
  /**
   * lang (0x7f11009a) and the four lang_ names after it fill 0x7f11009a to 0x7f11009e. The order
   * follows the name text, so lang_eng comes first because "eng" sorts before "hans", "hant" and
   * "jpn".
   */
  public static final int lang = 0x7f11009a;
  public static final int lang_eng = 0x7f11009b;
  public static final int lang_hans = 0x7f11009c;
  public static final int lang_hant = 0x7f11009d;
  public static final int lang_jpn = 0x7f11009e;
  public static final int last_edit = 0x7f11009f;
  /**
   * Nine library_zxingandroidembedded_ names fill 0x7f1100a0 to 0x7f1100a8.
   * library_zxingandroidembedded_isOpenSource is the int 0x7f1100a2 (2131820706), not a boolean,
   * and libraryVersion and licenseId are ints as well.
   */
  public static final int library_zxingandroidembedded_author = 0x7f1100a0;
  public static final int library_zxingandroidembedded_authorWebsite = 0x7f1100a1;
  public static final int library_zxingandroidembedded_isOpenSource = 0x7f1100a2;
  public static final int library_zxingandroidembedded_libraryDescription = 0x7f1100a3;
  public static final int library_zxingandroidembedded_libraryName = 0x7f1100a4;
  public static final int library_zxingandroidembedded_libraryVersion = 0x7f1100a5;
  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f1100a6;
  public static final int library_zxingandroidembedded_licenseId = 0x7f1100a7;
  public static final int library_zxingandroidembedded_repositoryLink = 0x7f1100a8;
  public static final int loading = 0x7f1100a9;
  public static final int logging_in = 0x7f1100aa;
  public static final int logout = 0x7f1100ab;
  /**
   * The five lot_ names run from 0x7f1100ac (2131820716) to 0x7f1100b0 (2131820720) in name order.
   * Their numeric order says nothing about any sequence of lot states, so these ints must not be
   * compared with < or > to rank states.
   */
  public static final int lot_finished = 0x7f1100ac;
  public static final int lot_paused = 0x7f1100ad;
  public static final int lot_planned = 0x7f1100ae;
  public static final int lot_running = 0x7f1100af;
  public static final int lot_stopped = 0x7f1100b0;
  /**
   * The 15 machine_ names fill 0x7f1100b1 to 0x7f1100bf. machine_maint (0x7f1100b4) and
   * machine_maintenance (0x7f1100b5) are separate values, so code that handles one does not cover
   * the other.
   */
  public static final int machine_breakdown = 0x7f1100b1;
  public static final int machine_first_sample = 0x7f1100b2;
  public static final int machine_idle = 0x7f1100b3;
  public static final int machine_maint = 0x7f1100b4;
  public static final int machine_maintenance = 0x7f1100b5;
  public static final int machine_mold = 0x7f1100b6;
  public static final int machine_no_reason = 0x7f1100b7;
  public static final int machine_off = 0x7f1100b8;
  public static final int machine_others = 0x7f1100b9;
  public static final int machine_planned = 0x7f1100ba;
  public static final int machine_running = 0x7f1100bb;
  public static final int machine_stopped = 0x7f1100bc;
  public static final int machine_understaffed = 0x7f1100bd;
  public static final int machine_waiting_material = 0x7f1100be;
  public static final int machine_waiting_mold = 0x7f1100bf;
  /**
   * material on its own (0x7f1100c0) sorts before the 15 material_ names (0x7f1100c1 to
   * 0x7f1100cf), because the shorter name is a prefix of the longer ones.
   */
  public static final int material = 0x7f1100c0;
  public static final int material_clock_display_divider = 0x7f1100c1;
  public static final int material_clock_toggle_content_description = 0x7f1100c2;
  public static final int material_hour_selection = 0x7f1100c3;
  public static final int material_hour_suffix = 0x7f1100c4;
  public static final int material_minute_selection = 0x7f1100c5;
  public static final int material_minute_suffix = 0x7f1100c6;
  public static final int material_slider_range_end = 0x7f1100c7;
  public static final int material_slider_range_start = 0x7f1100c8;
  public static final int material_timepicker_am = 0x7f1100c9;
  public static final int material_timepicker_clock_mode_description = 0x7f1100ca;
  public static final int material_timepicker_hour = 0x7f1100cb;
  public static final int material_timepicker_minute = 0x7f1100cc;
  public static final int material_timepicker_pm = 0x7f1100cd;
  public static final int material_timepicker_select_time = 0x7f1100ce;
  public static final int material_timepicker_text_input_mode_description = 0x7f1100cf;
  /**
   * The 40 mdtp_ names fill 0x7f1100d0 to 0x7f1100f7. The names ending in _multiplier or _typeface
   * still hold only ints. For example, mdtp_circle_radius_multiplier is 0x7f1100d3 (2131820755),
   * not a fraction or a font.
   */
  public static final int mdtp_am = 0x7f1100d0;
  public static final int mdtp_ampm_circle_radius_multiplier = 0x7f1100d1;
  public static final int mdtp_cancel = 0x7f1100d2;
  public static final int mdtp_circle_radius_multiplier = 0x7f1100d3;
  /**
   * The 24HourMode suffix keeps its capitals; in character order it sorts after the shorter
   * mdtp_circle_radius_multiplier, which gives it the next value, 0x7f1100d4.
   */
  public static final int mdtp_circle_radius_multiplier_24HourMode = 0x7f1100d4;
  public static final int mdtp_date = 0x7f1100d5;
  public static final int mdtp_date_v1_monthyear = 0x7f1100d6;
  public static final int mdtp_date_v2_daymonthyear = 0x7f1100d7;
  public static final int mdtp_day_of_week_label_typeface = 0x7f1100d8;
  public static final int mdtp_day_picker_description = 0x7f1100d9;
  public static final int mdtp_deleted_key = 0x7f1100da;
  public static final int mdtp_done_label = 0x7f1100db;
  public static final int mdtp_hour_picker_description = 0x7f1100dc;
  public static final int mdtp_item_is_selected = 0x7f1100dd;
  public static final int mdtp_minute_picker_description = 0x7f1100de;
  public static final int mdtp_next_month_arrow_description = 0x7f1100df;
  public static final int mdtp_numbers_radius_multiplier_inner = 0x7f1100e0;
  public static final int mdtp_numbers_radius_multiplier_normal = 0x7f1100e1;
  public static final int mdtp_numbers_radius_multiplier_outer = 0x7f1100e2;
  public static final int mdtp_ok = 0x7f1100e3;
  public static final int mdtp_pm = 0x7f1100e4;
  public static final int mdtp_previous_month_arrow_description = 0x7f1100e5;
  public static final int mdtp_radial_numbers_typeface = 0x7f1100e6;
  public static final int mdtp_sans_serif = 0x7f1100e7;
  public static final int mdtp_second_picker_description = 0x7f1100e8;
  public static final int mdtp_select_day = 0x7f1100e9;
  public static final int mdtp_select_hours = 0x7f1100ea;
  public static final int mdtp_select_minutes = 0x7f1100eb;
  public static final int mdtp_select_seconds = 0x7f1100ec;
  public static final int mdtp_select_year = 0x7f1100ed;
  public static final int mdtp_selection_radius_multiplier = 0x7f1100ee;
  public static final int mdtp_text_size_multiplier_inner = 0x7f1100ef;
  public static final int mdtp_text_size_multiplier_inner_v2 = 0x7f1100f0;
  public static final int mdtp_text_size_multiplier_normal = 0x7f1100f1;
  public static final int mdtp_text_size_multiplier_outer = 0x7f1100f2;
  public static final int mdtp_text_size_multiplier_outer_v2 = 0x7f1100f3;
  public static final int mdtp_time = 0x7f1100f4;
  public static final int mdtp_time_placeholder = 0x7f1100f5;
  public static final int mdtp_time_separator = 0x7f1100f6;
  public static final int mdtp_year_picker_description = 0x7f1100f7;
  public static final int mes = 0x7f1100f8;
  /**
   * The 33 msg_ names fill 0x7f1100f9 to 0x7f110119 with no break, so msg_web_cache_cleared at
   * 0x7f110119 is the last of the run.
   */
  public static final int msg_cancelled = 0x7f1100f9;
  public static final int msg_confirm_logout = 0x7f1100fa;
  public static final int msg_confirm_lot_end = 0x7f1100fb;
  public static final int msg_confirm_lot_pause = 0x7f1100fc;
  public static final int msg_confirm_lot_start = 0x7f1100fd;
  public static final int msg_confirm_remove_auto_logout_time = 0x7f1100fe;
  public static final int msg_connected_endpoint = 0x7f1100ff;
  public static final int msg_created_lot = 0x7f110100;
  public static final int msg_enabled_development_mode = 0x7f110101;
  public static final int msg_end_should_after_now = 0x7f110102;
  public static final int msg_end_should_after_start = 0x7f110103;
  public static final int msg_machine_no_lots = 0x7f110104;
  public static final int msg_machine_updated = 0x7f110105;
  public static final int msg_media_upload_success = 0x7f110106;
  public static final int msg_new_version = 0x7f110107;
  public static final int msg_pair_bbq_thermometer = 0x7f110108;
  public static final int msg_pair_general_device = 0x7f110109;
  public static final int msg_pair_thermometer_gun = 0x7f11010a;
  public static final int msg_pair_weight_station = 0x7f11010b;
  public static final int msg_paired_failed = 0x7f11010c;
  public static final int msg_paired_successful = 0x7f11010d;
  public static final int msg_paired_timed_out = 0x7f11010e;
  public static final int msg_qr_login_success = 0x7f11010f;
  public static final int msg_remove_paired_device = 0x7f110110;
  public static final int msg_reset_to_demo = 0x7f110111;
  public static final int msg_session_over_logout = 0x7f110112;
  public static final int msg_start_should_after_now = 0x7f110113;
  public static final int msg_success_reset_password = 0x7f110114;
  public static final int msg_time_already_added = 0x7f110115;
  public static final int msg_updated_lot = 0x7f110116;
  public static final int msg_updated_produced = 0x7f110117;
  public static final int msg_updated_wasted = 0x7f110118;
  public static final int msg_web_cache_cleared = 0x7f110119;
  /**
   * The 35 mtrl_ names run from 0x7f11011a to 0x7f11013c. Their values rise by one in the same
   * name order as everything else in the class.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11011a;
  public static final int mtrl_chip_close_icon_content_description = 0x7f11011b;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11011c;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11011d;
  public static final int mtrl_picker_a11y_next_month = 0x7f11011e;
  public static final int mtrl_picker_a11y_prev_month = 0x7f11011f;
  public static final int mtrl_picker_announce_current_selection = 0x7f110120;
  public static final int mtrl_picker_cancel = 0x7f110121;
  public static final int mtrl_picker_confirm = 0x7f110122;
  public static final int mtrl_picker_date_header_selected = 0x7f110123;
  public static final int mtrl_picker_date_header_title = 0x7f110124;
  public static final int mtrl_picker_date_header_unselected = 0x7f110125;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110126;
  public static final int mtrl_picker_invalid_format = 0x7f110127;
  public static final int mtrl_picker_invalid_format_example = 0x7f110128;
  public static final int mtrl_picker_invalid_format_use = 0x7f110129;
  public static final int mtrl_picker_invalid_range = 0x7f11012a;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f11012b;
  public static final int mtrl_picker_out_of_range = 0x7f11012c;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11012d;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11012e;
  public static final int mtrl_picker_range_header_selected = 0x7f11012f;
  public static final int mtrl_picker_range_header_title = 0x7f110130;
  public static final int mtrl_picker_range_header_unselected = 0x7f110131;
  public static final int mtrl_picker_save = 0x7f110132;
  public static final int mtrl_picker_text_input_date_hint = 0x7f110133;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110134;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110135;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f110136;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110137;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110138;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110139;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11013a;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11013b;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11013c;
  /**
   * no (0x7f11013d, 2131820861), ok (0x7f11013f, 2131820863) and yes on the line holding
   * 0x7f11019b (2131820955) are ordinary positive ints, not booleans. Code must not treat a
   * nonzero value as a true answer.
   */
  public static final int no = 0x7f11013d;
  public static final int notification_empty_message = 0x7f11013e;
  public static final int ok = 0x7f11013f;
  /**
   * The three orientation_ names take 0x7f110140 to 0x7f110142: landscape, portrait and sensor, in
   * name order.
   */
  public static final int orientation_landscape = 0x7f110140;
  public static final int orientation_portrait = 0x7f110141;
  public static final int orientation_sensor = 0x7f110142;
  public static final int paired = 0x7f110143;
  public static final int paired_devices = 0x7f110144;
  public static final int password_toggle_content_description = 0x7f110145;
  public static final int path_password_eye = 0x7f110146;
  public static final int path_password_eye_mask_strike_through = 0x7f110147;
  public static final int path_password_eye_mask_visible = 0x7f110148;
  public static final int path_password_strike_through = 0x7f110149;
  public static final int pause = 0x7f11014a;
  /**
   * percent_diff_format, price_diff_format and price_format are ints (0x7f11014b, 0x7f11014d,
   * 0x7f11014e), not format patterns, so none of them can be passed where a format String is
   * expected.
   */
  public static final int percent_diff_format = 0x7f11014b;
  public static final int permission_rationale = 0x7f11014c;
  public static final int price_diff_format = 0x7f11014d;
  public static final int price_format = 0x7f11014e;
  /**
   * The seven prompt_ names fill 0x7f11014f to 0x7f110155.
   */
  public static final int prompt_company = 0x7f11014f;
  public static final int prompt_email = 0x7f110150;
  public static final int prompt_fix_approach = 0x7f110151;
  public static final int prompt_other_reason = 0x7f110152;
  public static final int prompt_password = 0x7f110153;
  public static final int prompt_username = 0x7f110154;
  public static final int prompt_weight_station = 0x7f110155;
  public static final int purchase_orders = 0x7f110156;
  /**
   * pushy_app_id is the int 0x7f110157 (2131820887), like every other field here. It holds no
   * identifier text of its own.
   */
  public static final int pushy_app_id = 0x7f110157;
  public static final int quantity_format = 0x7f110158;
  public static final int quantity_produced = 0x7f110159;
  public static final int quantity_wasted = 0x7f11015a;
  public static final int read_from_file = 0x7f11015b;
  public static final int retry = 0x7f11015c;
  public static final int save = 0x7f11015d;
  public static final int scan = 0x7f11015e;
  public static final int scan_qr = 0x7f11015f;
  public static final int scan_qr_code = 0x7f110160;
  public static final int scrap = 0x7f110161;
  public static final int search_menu_title = 0x7f110162;
  public static final int select_image = 0x7f110163;
  public static final int select_language = 0x7f110164;
  public static final int semi = 0x7f110165;
  /**
   * The three setting_ names run from 0x7f110166 to 0x7f110168. setting_verify_cert and
   * setting_verify_server are separate values.
   */
  public static final int setting_server_address = 0x7f110166;
  public static final int setting_verify_cert = 0x7f110167;
  public static final int setting_verify_server = 0x7f110168;
  public static final int setup_ble = 0x7f110169;
  public static final int sign_out = 0x7f11016a;
  public static final int start = 0x7f11016b;
  public static final int status_bar_notification_info_overflow = 0x7f11016c;
  public static final int submit = 0x7f11016d;
  public static final int switch_camera = 0x7f11016e;
  /**
   * The 39 title_ names fill 0x7f11016f to 0x7f110195. title_new_lot (0x7f110182) differs from
   * title_new_lot_id and the other title_new_lot_ names that follow it.
   */
  public static final int title_app_update = 0x7f11016f;
  public static final int title_auto_logout_time = 0x7f110170;
  public static final int title_ble_settings = 0x7f110171;
  public static final int title_confirm_lot_end = 0x7f110172;
  public static final int title_default_camera = 0x7f110173;
  public static final int title_end = 0x7f110174;
  public static final int title_exp_start = 0x7f110175;
  public static final int title_job_id = 0x7f110176;
  public static final int title_language = 0x7f110177;
  public static final int title_lot_customer = 0x7f110178;
  public static final int title_lot_id = 0x7f110179;
  public static final int title_lot_info = 0x7f11017a;
  public static final int title_lot_status = 0x7f11017b;
  public static final int title_machine_eta = 0x7f11017c;
  public static final int title_machine_fix = 0x7f11017d;
  public static final int title_machine_info = 0x7f11017e;
  public static final int title_machine_list = 0x7f11017f;
  public static final int title_machine_reason = 0x7f110180;
  public static final int title_machine_status = 0x7f110181;
  public static final int title_new_lot = 0x7f110182;
  public static final int title_new_lot_customer = 0x7f110183;
  public static final int title_new_lot_exp_end = 0x7f110184;
  public static final int title_new_lot_exp_start = 0x7f110185;
  public static final int title_new_lot_id = 0x7f110186;
  public static final int title_new_lot_job_id = 0x7f110187;
  public static final int title_new_lot_product = 0x7f110188;
  public static final int title_new_lot_quantity = 0x7f110189;
  public static final int title_produced = 0x7f11018a;
  public static final int title_product = 0x7f11018b;
  public static final int title_quantity = 0x7f11018c;
  public static final int title_quantity_short = 0x7f11018d;
  public static final int title_select_db = 0x7f11018e;
  public static final int title_select_lang = 0x7f11018f;
  public static final int title_select_orientation = 0x7f110190;
  public static final int title_settings = 0x7f110191;
  public static final int title_start = 0x7f110192;
  public static final int title_subtotal_short = 0x7f110193;
  public static final int title_version = 0x7f110194;
  public static final int title_wasted = 0x7f110195;
  public static final int toggle_light = 0x7f110196;
  /**
   * unknown is the ordinary value 0x7f110197 (2131820951), not a sentinel. Because no field in the
   * class is zero or negative, either of those can be told apart from every named constant.
   */
  public static final int unknown = 0x7f110197;
  public static final int update_produced = 0x7f110198;
  public static final int update_wasted = 0x7f110199;
  public static final int version = 0x7f11019a;
  public static final int yes = 0x7f11019b;
  /**
   * The four zxing_ names end the table. The last value, 0x7f11019f, is 2131820959, with low 16
   * bits 0x19f = 415; counting from the first constant at zero-based position 0, that is
   * zero-based position 414, plus the one step skipped earlier. For every constant here, value >>
   * 16 gives 0x7f11 and value & 0xFFFF gives the low part.
   */
  public static final int zxing_app_name = 0x7f11019c;
  public static final int zxing_button_ok = 0x7f11019d;
  public static final int zxing_msg_camera_framework_bug = 0x7f11019e;
  public static final int zxing_msg_default_status = 0x7f11019f;
}
