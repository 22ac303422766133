package com.talralio.apartmentsabc;

/**
 * Each constant is a drawable resource ID, and each value must match the entry of the same name in
 * the resource table packaged with the app. Resource lookups such as getDrawable resolve by these
 * numbers, not by the field names, so a hand-edited value points at a different image or at none.
 * Every field is a compile-time constant, so Java copies the literal into every class that reads
 * it. A value changed here takes effect elsewhere only when those classes are recompiled as well.
 */
public final class R$drawable {
        /**
         * The IDs follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
         * entry index. Every value in this class shares the prefix 0x7f08, so a value outside that
         * prefix does not belong here. This first field has entry index 0x0007. It sorts ahead of
         * the "a4_" names because '_' (0x5F) is lower than 'a' (0x61) in byte order.
         */
        public static final int _xpopup_shadow = 0x7f080007;
        public static final int a4_ic_tab_history = 0x7f080008;
        public static final int a4_ic_tab_history_business = 0x7f080009;
        /**
         * Worked decode: 0x7f08000a gives package 0x7f, type 0x08 and entry 0x000a, which is 10.
         * The entry index rises by exactly one per field in name order. The position of a name in
         * this list therefore fixes its number.
         */
        public static final int a4_ic_tab_home = 0x7f08000a;
        public static final int a4_ic_tab_home_business = 0x7f08000b;
        public static final int a4_ic_tab_mine = 0x7f08000c;
        public static final int a4_ic_tab_mine_business = 0x7f08000d;
        public static final int a4_ic_tab_study = 0x7f08000e;
        public static final int a4_ic_tab_study_business = 0x7f08000f;
        public static final int a4_select_document_icon = 0x7f080010;
        public static final int a4_select_light = 0x7f080011;
        public static final int a4_select_pop_tag_string_tab = 0x7f080012;
        public static final int a4_select_question_edit_button = 0x7f080013;
        public static final int a4_select_question_edit_erase = 0x7f080014;
        public static final int a4_select_question_icon_bg = 0x7f080015;
        public static final int a4_select_question_label_label_tab = 0x7f080016;
        public static final int a4_select_question_piece_adapter = 0x7f080017;
        public static final int a4_select_question_search_tab = 0x7f080018;
        public static final int a4_selector_check_box_print = 0x7f080019;
        /**
         * Entry indices run on without gaps across prefix groups, so this field is simply the next
         * index after the "a4_" block. Because numbering follows sorted names, adding or removing
         * any drawable whose name sorts earlier shifts every ID from that point onward. Code
         * should not store these integers, for example in preferences or a database, and expect
         * them to name the same drawable after the drawable set changes.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001a;
        public static final int abc_action_bar_item_background_material = 0x7f08001b;
        public static final int abc_btn_borderless_material = 0x7f08001c;
        public static final int abc_btn_check_material = 0x7f08001d;
        public static final int abc_btn_check_material_anim = 0x7f08001e;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001f;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080020;
        public static final int abc_btn_colored_material = 0x7f080021;
        public static final int abc_btn_default_mtrl_shape = 0x7f080022;
        public static final int abc_btn_radio_material = 0x7f080023;
        public static final int abc_btn_radio_material_anim = 0x7f080024;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080025;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080026;
        /**
         * Numeric suffixes sort as text, character by character. "00001" precedes "00012" only
         * because their leading zeros make them the same length.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080027;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080028;
        public static final int abc_cab_background_internal_bg = 0x7f080029;
        public static final int abc_cab_background_top_material = 0x7f08002a;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002b;
        public static final int abc_control_background_material = 0x7f08002c;
        public static final int abc_dialog_material_background = 0x7f08002d;
        public static final int abc_edit_text_material = 0x7f08002e;
        public static final int abc_ic_ab_back_material = 0x7f08002f;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080030;
        public static final int abc_ic_clear_material = 0x7f080031;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080032;
        public static final int abc_ic_go_search_api_material = 0x7f080033;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080034;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080035;
        public static final int abc_ic_menu_overflow_material = 0x7f080036;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080037;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080038;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080039;
        public static final int abc_ic_search_api_material = 0x7f08003a;
        public static final int abc_ic_voice_search_api_material = 0x7f08003b;
        public static final int abc_item_background_holo_dark = 0x7f08003c;
        public static final int abc_item_background_holo_light = 0x7f08003d;
        public static final int abc_list_divider_material = 0x7f08003e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08003f;
        public static final int abc_list_focused_holo = 0x7f080040;
        public static final int abc_list_longpressed_holo = 0x7f080041;
        public static final int abc_list_pressed_holo_dark = 0x7f080042;
        public static final int abc_list_pressed_holo_light = 0x7f080043;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080044;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080045;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080046;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080047;
        public static final int abc_list_selector_holo_dark = 0x7f080048;
        public static final int abc_list_selector_holo_light = 0x7f080049;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08004b;
        public static final int abc_ratingbar_indicator_material = 0x7f08004c;
        public static final int abc_ratingbar_material = 0x7f08004d;
        public static final int abc_ratingbar_small_material = 0x7f08004e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080050;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080051;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080052;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080053;
        public static final int abc_seekbar_thumb_material = 0x7f080054;
        public static final int abc_seekbar_tick_mark_material = 0x7f080055;
        public static final int abc_seekbar_track_material = 0x7f080056;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080057;
        public static final int abc_spinner_textfield_background_material = 0x7f080058;
        public static final int abc_star_black_48dp = 0x7f080059;
        public static final int abc_star_half_black_48dp = 0x7f08005a;
        public static final int abc_switch_thumb_material = 0x7f08005b;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08005c;
        public static final int abc_tab_indicator_material = 0x7f08005d;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005e;
        public static final int abc_text_cursor_material = 0x7f08005f;
        public static final int abc_text_select_handle_left_mtrl = 0x7f080060;
        public static final int abc_text_select_handle_middle_mtrl = 0x7f080061;
        public static final int abc_text_select_handle_right_mtrl = 0x7f080062;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080063;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080064;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080065;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080066;
        public static final int abc_textfield_search_material = 0x7f080067;
        /**
         * IDs here are plain ints with no type tag. A drawable ID passed where a string or layout
         * ID is expected still compiles, and it fails only at lookup time.
         */
        public static final int abc_vector_test = 0x7f080068;
        public static final int actionsheet_bottom_normal = 0x7f080069;
        public static final int actionsheet_bottom_pressed = 0x7f08006a;
        public static final int actionsheet_bottom_selector = 0x7f08006b;
        public static final int actionsheet_middle_normal = 0x7f08006c;
        public static final int actionsheet_middle_pressed = 0x7f08006d;
        public static final int actionsheet_middle_selector = 0x7f08006e;
        public static final int actionsheet_single_normal = 0x7f08006f;
        public static final int actionsheet_single_pressed = 0x7f080070;
        public static final int actionsheet_single_selector = 0x7f080071;
        public static final int actionsheet_top_normal = 0x7f080072;
        public static final int actionsheet_top_pressed = 0x7f080073;
        public static final int actionsheet_top_selector = 0x7f080074;
        public static final int add_friend_btn_bg = 0x7f080075;
        public static final int ai_bg_export = 0x7f080076;
        public static final int ai_bg_slash = 0x7f080077;
        public static final int ai_bg_work_status_info_10dp = 0x7f080078;
        public static final int ai_bg_work_subject = 0x7f080079;
        public static final int ai_bg_work_subject_head_right = 0x7f08007a;
        public static final int ai_bg_work_subject_right = 0x7f08007b;
        public static final int ai_bg_work_subject_right_e5e5e5 = 0x7f08007c;
        public static final int ai_first_into_flutter_page = 0x7f08007d;
        public static final int ai_layer_list_progress_drawable = 0x7f08007e;
        public static final int ai_shape_rounded_27d86d = 0x7f08007f;
        public static final int ai_study_common2_tab_bg_selector = 0x7f080080;
        public static final int ai_volume_loading_dialog_bg = 0x7f080081;
        public static final int alert_bg = 0x7f080082;
        public static final int alert_btn_left_pressed = 0x7f080083;
        public static final int alert_btn_right_pressed = 0x7f080084;
        public static final int alert_btn_single_pressed = 0x7f080085;
        public static final int alertdialog_left_selector = 0x7f080086;
        public static final int alertdialog_right_selector = 0x7f080087;
        public static final int alertdialog_single_selector = 0x7f080088;
        public static final int aliuser_bg_send_sms_btn_new = 0x7f080089;
        public static final int aliuser_btn_lucency = 0x7f08008a;
        public static final int aliuser_send_sms_bg_btn_round = 0x7f08008b;
        public static final int alx_bgm_shuomingx_nor = 0x7f08008c;
        public static final int animation_voice_play = 0x7f08008d;
        public static final int answer_text_color = 0x7f08008e;
        public static final int ar_album_conner_bg = 0x7f08008f;
        public static final int ar_progress_bg = 0x7f080090;
        public static final int ar_record_conner_trans = 0x7f080091;
        public static final int ar_stroke_green_bg = 0x7f080092;
        public static final int arrow = 0x7f080093;
        public static final int avd_hide_password = 0x7f080094;
        public static final int avd_show_password = 0x7f080095;
        public static final int back_button = 0x7f080096;
        public static final int background_button = 0x7f080097;
        public static final int background_touch_view = 0x7f080098;
        public static final int bar_code_bg_normal = 0x7f080099;
        public static final int bar_code_bg_selected = 0x7f08009a;
        public static final int bar_code_selector = 0x7f08009b;
        public static final int bar_device_bg_normal = 0x7f08009c;
        public static final int bar_device_bg_normal_2 = 0x7f08009d;
        public static final int bar_device_bg_selected = 0x7f08009e;
        public static final int bar_device_bg_selected_7 = 0x7f08009f;
        public static final int bar_device_bg_selected_7_2 = 0x7f0800a0;
        public static final int bar_device_selector = 0x7f0800a1;
        public static final int bar_device_selector_7 = 0x7f0800a2;
        public static final int bar_device_selector_7_2 = 0x7f0800a3;
        /**
         * These names sort as strings, not as numbers. The order is 10, 100, 20, 50, 80, so
         * battery_100 gets a lower ID than battery_20. Code that picks a battery image by adding
         * an offset to battery_10 would land on the wrong drawable. Each level has to be
         * referenced by its own field.
         */
        public static final int battery_10 = 0x7f0800a4;
        public static final int battery_100 = 0x7f0800a5;
        public static final int battery_20 = 0x7f0800a6;
        public static final int battery_50 = 0x7f0800a7;
        public static final int battery_80 = 0x7f0800a8;
        public static final int battery_charging = 0x7f0800a9;
        public static final int battery_full = 0x7f0800aa;
        public static final int bd_ocr_cancel = 0x7f0800ab;
        public static final int bd_ocr_confirm = 0x7f0800ac;
        public static final int bd_ocr_gallery = 0x7f0800ad;
        public static final int bd_ocr_hint_align_bank_card = 0x7f0800ae;
        public static final int bd_ocr_hint_align_id_card = 0x7f0800af;
        public static final int bd_ocr_id_card_locator_back = 0x7f0800b0;
        public static final int bd_ocr_id_card_locator_front = 0x7f0800b1;
        public static final int bd_ocr_light_off = 0x7f0800b2;
        public static final int bd_ocr_light_on = 0x7f0800b3;
        public static final int bd_ocr_passport_locator = 0x7f0800b4;
        public static final int bd_ocr_rotate = 0x7f0800b5;
        public static final int bd_ocr_round_corner = 0x7f0800b6;
        public static final int bd_ocr_take_photo_highlight = 0x7f0800b7;
        public static final int bd_ocr_take_photo_normal = 0x7f0800b8;
        public static final int bd_ocr_take_photo_selector = 0x7f0800b9;
        /**
         * The "bd_" group ends just before this field and "bg_" begins here. The step between the
         * two groups is still exactly one (0x7f0800b9 to 0x7f0800ba). Prefixes group names
         * visually only and reserve no ranges of their own.
         */
        public static final int bg_a4_home = 0x7f0800ba;
        public static final int bg_adjust_seek_bar = 0x7f0800bb;
        public static final int bg_adjust_seek_bar_000000 = 0x7f0800bc;
        public static final int bg_adjust_seek_bar_3fac33 = 0x7f0800bd;
        public static final int bg_agree = 0x7f0800be;
        public static final int bg_ai_anwser_nol = 0x7f0800bf;
        public static final int bg_ai_anwser_sel = 0x7f0800c0;
        public static final int bg_ai_anwser_true = 0x7f0800c1;
        public static final int bg_ai_conner_left_bottom_ff27d86d = 0x7f0800c2;
        public static final int bg_ai_conner_top_8dp_fff1de = 0x7f0800c3;
        public static final int bg_ai_goto_activity_card = 0x7f0800c4;
        public static final int bg_ai_home_class = 0x7f0800c5;
        public static final int bg_ai_home_class_nol = 0x7f0800c6;
        public static final int bg_ai_open_card = 0x7f0800c7;
        public static final int bg_ai_sel_time = 0x7f0800c8;
        public static final int bg_ai_voice = 0x7f0800c9;
        public static final int bg_ai_volume_my_teacher = 0x7f0800ca;
        public static final int bg_ai_volume_type = 0x7f0800cb;
        public static final int bg_ai_volume_type_sel = 0x7f0800cc;
        public static final int bg_anwser = 0x7f0800cd;
        public static final int bg_avatar = 0x7f0800ce;
        public static final int bg_border_ff7539_8dp = 0x7f0800cf;
        public static final int bg_border_theme = 0x7f0800d0;
        public static final int bg_border_theme_p = 0x7f0800d1;
        public static final int bg_border_theme_sticker_p = 0x7f0800d2;
        public static final int bg_bottom_border = 0x7f0800d3;
        public static final int bg_bottom_circle_ffffffff = 0x7f0800d4;
        public static final int bg_btn_calendar = 0x7f0800d5;
        public static final int bg_btn_calendar_today = 0x7f0800d6;
        public static final int bg_btn_calendar_today_selected = 0x7f0800d7;
        public static final int bg_btn_is = 0x7f0800d8;
        public static final int bg_btn_purple_24dp = 0x7f0800d9;
        public static final int bg_c1_line_point = 0x7f0800da;
        public static final int bg_cancel = 0x7f0800db;
        public static final int bg_ch = 0x7f0800dc;
        public static final int bg_change_clarity_checked = 0x7f0800dd;
        public static final int bg_change_clarity_normal = 0x7f0800de;
        public static final int bg_circle = 0x7f0800df;
        public static final int bg_circle_000000 = 0x7f0800e0;
        public static final int bg_circle_000000_ffffff = 0x7f0800e1;
        public static final int bg_circle_0f27d86d = 0x7f0800e2;
        public static final int bg_circle_0fff1744 = 0x7f0800e3;
        public static final int bg_circle_12d669 = 0x7f0800e4;
        public static final int bg_circle_140091ea = 0x7f0800e5;
        public static final int bg_circle_2ed7ae = 0x7f0800e6;
        public static final int bg_circle_3fac33 = 0x7f0800e7;
        public static final int bg_circle_3fac33_16 = 0x7f0800e8;
        public static final int bg_circle_48cafe = 0x7f0800e9;
        public static final int bg_circle_4a78f6_44 = 0x7f0800ea;
        public static final int bg_circle_66000000 = 0x7f0800eb;
        public static final int bg_circle_99000000 = 0x7f0800ec;
        public static final int bg_circle_ba0000_8 = 0x7f0800ed;
        public static final int bg_circle_black_50 = 0x7f0800ee;
        public static final int bg_circle_cc000000_8 = 0x7f0800ef;
        public static final int bg_circle_ececec = 0x7f0800f0;
        public static final int bg_circle_f9f9f9 = 0x7f0800f1;
        public static final int bg_circle_f9f9f9_4 = 0x7f0800f2;
        public static final int bg_circle_f9f9f9_8 = 0x7f0800f3;
        public static final int bg_circle_fe8802 = 0x7f0800f4;
        public static final int bg_circle_ff00cb73 = 0x7f0800f5;
        public static final int bg_circle_ff1744_14 = 0x7f0800f6;
        public static final int bg_circle_ffffff = 0x7f0800f7;
        public static final int bg_circle_ffffffff = 0x7f0800f8;
        public static final int bg_circle_selected = 0x7f0800f9;
        public static final int bg_circle_unselected = 0x7f0800fa;
        /**
         * In ASCII the digits sort below the letters, so within "bg_conner_" the hex-style
         * suffixes starting with a digit come first. Suffixes starting with letters, such as
         * "get", "gradient", "red" and "white", follow them. Renaming one of these files moves its
         * ID among its neighbours.
         */
        public static final int bg_conner_16b784_15dp = 0x7f0800fb;
        public static final int bg_conner_18dc9f_1dp = 0x7f0800fc;
        public static final int bg_conner_1a18dc9f_10dp = 0x7f0800fd;
        public static final int bg_conner_27d86d_1dp = 0x7f0800fe;
        public static final int bg_conner_27d86d_22dp = 0x7f0800ff;
        public static final int bg_conner_73f09d_4dp = 0x7f080100;
        public static final int bg_conner_9e9e9e_15dp = 0x7f080101;
        public static final int bg_conner_aeaeae_26dp = 0x7f080102;
        public static final int bg_conner_b3000000_14dp = 0x7f080103;
        public static final int bg_conner_b3000000_8dp = 0x7f080104;
        public static final int bg_conner_b3ffffff_10dp = 0x7f080105;
        public static final int bg_conner_bottom_fffff5cc_16dp = 0x7f080106;
        public static final int bg_conner_bottom_fffff5cc_8dp = 0x7f080107;
        public static final int bg_conner_e7fbef_15dp = 0x7f080108;
        public static final int bg_conner_f7b500_1dp = 0x7f080109;
        public static final int bg_conner_f7f7f7_15dp = 0x7f08010a;
        public static final int bg_conner_f9f9f9_10dp = 0x7f08010b;
        public static final int bg_conner_f9f9f9_15dp = 0x7f08010c;
        public static final int bg_conner_f9f9f9_20dp = 0x7f08010d;
        public static final int bg_conner_f9f9f9_8dp = 0x7f08010e;
        public static final int bg_conner_f9f9f9_stroke_1dp_e5e5e5 = 0x7f08010f;
        public static final int bg_conner_fc27d86d_10dp = 0x7f080110;
        public static final int bg_conner_fcff7539_10dp = 0x7f080111;
        public static final int bg_conner_ff1744_22dp = 0x7f080112;
        public static final int bg_conner_ff27d86d_12dp = 0x7f080113;
        public static final int bg_conner_ff27d86d_8dp = 0x7f080114;
        public static final int bg_conner_ff454646_15dp = 0x7f080115;
        public static final int bg_conner_ff57070_21dp = 0x7f080116;
        public static final int bg_conner_ff7e0c_10dp = 0x7f080117;
        public static final int bg_conner_ff8550_13dp = 0x7f080118;
        public static final int bg_conner_ffff8017_15dp = 0x7f080119;
        public static final int bg_conner_ffffff_10dp = 0x7f08011a;
        public static final int bg_conner_get_integral_task = 0x7f08011b;
        public static final int bg_conner_gradient_top_10dp = 0x7f08011c;
        public static final int bg_conner_recharge = 0x7f08011d;
        public static final int bg_conner_red_20dp = 0x7f08011e;
        public static final int bg_conner_teacher_comment = 0x7f08011f;
        public static final int bg_conner_white_10dp = 0x7f080120;
        public static final int bg_conner_white_16dp = 0x7f080121;
        public static final int bg_conner_white_20dp = 0x7f080122;
        public static final int bg_conner_white_8dp = 0x7f080123;
        public static final int bg_conner_white_bottom_10dp = 0x7f080124;
        public static final int bg_conner_white_bottom_8dp = 0x7f080125;
        public static final int bg_conner_white_stroke1_10dp = 0x7f080126;
        public static final int bg_conner_white_stroke1_20dp = 0x7f080127;
        public static final int bg_conner_white_top_10dp = 0x7f080128;
        public static final int bg_conner_white_top_12dp = 0x7f080129;
        public static final int bg_conner_white_top_16dp = 0x7f08012a;
        public static final int bg_conner_white_top_8dp = 0x7f08012b;
        public static final int bg_corner_16dp_ffffff_fill = 0x7f08012c;
        public static final int bg_corner_24dp_ffffff_fill = 0x7f08012d;
        public static final int bg_corner_4dp_ffffff_fill = 0x7f08012e;
        public static final int bg_corner_white_bg = 0x7f08012f;
        public static final int bg_count_down = 0x7f080130;
        public static final int bg_dot_line = 0x7f080131;
        public static final int bg_edit_bubble = 0x7f080132;
        public static final int bg_entity_paper_nor = 0x7f080133;
        public static final int bg_entity_paper_sel = 0x7f080134;
        public static final int bg_entity_question_nor = 0x7f080135;
        public static final int bg_entity_question_sel = 0x7f080136;
        public static final int bg_entity_type_select = 0x7f080137;
        public static final int bg_entry_subject = 0x7f080138;
        public static final int bg_entry_type = 0x7f080139;
        public static final int bg_entry_type_paper = 0x7f08013a;
        public static final int bg_entry_type_ques = 0x7f08013b;
        /**
         * Each numbered pair sorts as n then p, so the two states of item k sit at adjacent IDs.
         * Code must still not derive one from the other by adding 1. The adjacency holds only
         * while no new name sorts between them.
         */
        public static final int bg_eraser1_n = 0x7f08013c;
        public static final int bg_eraser1_p = 0x7f08013d;
        public static final int bg_eraser2_n = 0x7f08013e;
        public static final int bg_eraser2_p = 0x7f08013f;
        public static final int bg_eraser3_n = 0x7f080140;
        public static final int bg_eraser3_p = 0x7f080141;
        public static final int bg_eraser4_n = 0x7f080142;
        public static final int bg_eraser4_p = 0x7f080143;
        public static final int bg_eraser5_n = 0x7f080144;
        public static final int bg_eraser5_p = 0x7f080145;
        public static final int bg_eraser6_n = 0x7f080146;
        public static final int bg_eraser6_p = 0x7f080147;
        public static final int bg_error_cause_nor = 0x7f080148;
        public static final int bg_error_cause_sel = 0x7f080149;
        public static final int bg_everyday = 0x7f08014a;
        public static final int bg_ff000000_16dp = 0x7f08014b;
        public static final int bg_fff5f5f5_ffe9e9e9 = 0x7f08014c;
        public static final int bg_fff5f5f5_ffe9e9e9_4_left_radius = 0x7f08014d;
        public static final int bg_fff5f5f5_ffe9e9e9_4_right_radius = 0x7f08014e;
        public static final int bg_file_print_tab_container = 0x7f08014f;
        public static final int bg_file_print_tab_left = 0x7f080150;
        public static final int bg_file_print_tab_right = 0x7f080151;
        public static final int bg_folder_item = 0x7f080152;
        public static final int bg_gradient_21d76d_btn = 0x7f080153;
        public static final int bg_gradient_color_21d76d = 0x7f080154;
        public static final int bg_gradient_e5e5e5_btn = 0x7f080155;
        public static final int bg_gradient_green_btn = 0x7f080156;
        public static final int bg_green = 0x7f080157;
        public static final int bg_green_btn = 0x7f080158;
        public static final int bg_image_folder = 0x7f080159;
        public static final int bg_input_model = 0x7f08015a;
        public static final int bg_item_campus = 0x7f08015b;
        public static final int bg_jd_book_pill = 0x7f08015c;
        public static final int bg_label = 0x7f08015d;
        public static final int bg_material_pic = 0x7f08015e;
        public static final int bg_material_pic_shade = 0x7f08015f;
        public static final int bg_new_version = 0x7f080160;
        public static final int bg_office_select_all = 0x7f080161;
        public static final int bg_p81_paper_edit_action = 0x7f080162;
        public static final int bg_p81_paper_edit_action_nor = 0x7f080163;
        public static final int bg_p81_paper_edit_action_sel = 0x7f080164;
        /**
         * The bg_paint pairs follow the same layout as the bg_eraser pairs: six items, each with
         * an n and a p entry, 12 consecutive IDs from 0x7f080165 to 0x7f080170.
         */
        public static final int bg_paint1_n = 0x7f080165;
        public static final int bg_paint1_p = 0x7f080166;
        public static final int bg_paint2_n = 0x7f080167;
        public static final int bg_paint2_p = 0x7f080168;
        public static final int bg_paint3_n = 0x7f080169;
        public static final int bg_paint3_p = 0x7f08016a;
        public static final int bg_paint4_n = 0x7f08016b;
        public static final int bg_paint4_p = 0x7f08016c;
        public static final int bg_paint5_n = 0x7f08016d;
        public static final int bg_paint5_p = 0x7f08016e;
        public static final int bg_paint6_n = 0x7f08016f;
        public static final int bg_paint6_p = 0x7f080170;
        /**
         * This is the last entry, at index 0x0171 (369). With the first at 0x0007, the class holds
         * 0x0171 - 0x0007 + 1 = 363 constants. That is one per field, with no duplicates and no
         * skipped indices. Since every entry index fits in 16 bits, at most 65536 drawables can
         * share the 0x7f08 prefix.
         */
        public static final int bg_pay_method_selector = 0x7f080171;
}
