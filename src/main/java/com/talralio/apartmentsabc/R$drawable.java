/*
 * Gives each drawable name a fixed int identifier, the kind of value Android drawable calls such
 * as ContextCompat.getDrawable or ImageView.setImageResource take as a resource ID. Every member
 * is a public static final int set from a hex literal, so the class has no methods, no mutable
 * state and no call order to respect. All values share the upper half 0x7f08, and reading down the
 * class the lower half only grows from field to field, so comparing two IDs tells which field is
 * declared first. Because each field is a constant variable, classes compiled against it embed the
 * number itself rather than reading it here at run time.
 */
package com.talralio.apartmentsabc;

/**
 * Being final, the class cannot be extended, and with no constructor declared Java adds a public
 * no-argument one that nothing needs, since every member is static. Reading one of these fields
 * does not even initialize the class, because a use of a constant variable is resolved to its
 * value at compile time.
 */
public final class R$drawable {
        /**
         * The leading underscore sorts ahead of any lowercase letter ('_' is 0x5F, 'a' is 0x61),
         * which is why this name comes first. Its value 0x7f080007 is 2131230727 in decimal, well
         * under Integer.MAX_VALUE of 2147483647, so these IDs stay positive and compare correctly
         * with plain int operators.
         */
        public static final int _xpopup_shadow = 0x7f080007;
        /**
         * A name that is a prefix of another sorts just before it here, so each tab entry is
         * followed at once by its _business form: history is 0x7f080008 and history_business
         * 0x7f080009, and the home, mine and study pairs repeat the pattern up to 0x7f08000f.
         */
        public static final int a4_ic_tab_history = 0x7f080008;
        public static final int a4_ic_tab_history_business = 0x7f080009;
        public static final int a4_ic_tab_home = 0x7f08000a;
        public static final int a4_ic_tab_home_business = 0x7f08000b;
        public static final int a4_ic_tab_mine = 0x7f08000c;
        public static final int a4_ic_tab_mine_business = 0x7f08000d;
        public static final int a4_ic_tab_study = 0x7f08000e;
        public static final int a4_ic_tab_study_business = 0x7f08000f;
        /**
         * The a4_select_ names take nine consecutive values, 0x7f080010 through 0x7f080018;
         * a4_selector_check_box_print comes after all of them because, after the shared
         * "a4_select", '_' (0x5F) is lower than 'o' (0x6F).
         */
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
         * The abc_ names fill 79 consecutive values, from 0x7f08001a here to abc_vector_test at
         * 0x7f080068 (0x1a is 26, and 26 + 78 is 104, which is 0x68).
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001a;
        public static final int abc_action_bar_item_background_material = 0x7f08001b;
        public static final int abc_btn_borderless_material = 0x7f08001c;
        public static final int abc_btn_check_material = 0x7f08001d;
        public static final int abc_btn_check_material_anim = 0x7f08001e;
        /**
         * Zero-padded suffixes keep text order and numeric order together: _000 precedes _015
         * because the first differing characters are '0' and '1', giving 0x7f08001f and
         * 0x7f080020. Unpadded numbers would not hold this, since "_100" would sort before "_15".
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001f;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080020;
        public static final int abc_btn_colored_material = 0x7f080021;
        public static final int abc_btn_default_mtrl_shape = 0x7f080022;
        public static final int abc_btn_radio_material = 0x7f080023;
        public static final int abc_btn_radio_material_anim = 0x7f080024;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080025;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080026;
        /**
         * The five-digit padded suffixes follow the same rule, _00001 taking 0x7f080027 and _00012
         * taking 0x7f080028.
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
        /**
         * Each holo pair lists dark before light because 'd' is lower than 'l', so
         * pressed_holo_dark is 0x7f080042 and pressed_holo_light the next value, 0x7f080043.
         */
        public static final int abc_list_pressed_holo_dark = 0x7f080042;
        public static final int abc_list_pressed_holo_light = 0x7f080043;
        /**
         * Among the selector entries, background_transition precedes disabled, which precedes the
         * plain holo pair, since 'b' < 'd' < 'h'; each pair again runs dark then light, spanning
         * 0x7f080044 to 0x7f080049.
         */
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
        /**
         * Left, middle and right handles get 0x7f080060, 0x7f080061 and 0x7f080062, because 'l' <
         * 'm' < 'r' happens to match their left-to-right naming.
         */
        public static final int abc_text_select_handle_left_mtrl = 0x7f080060;
        public static final int abc_text_select_handle_middle_mtrl = 0x7f080061;
        public static final int abc_text_select_handle_right_mtrl = 0x7f080062;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080063;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080064;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080065;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080066;
        public static final int abc_textfield_search_material = 0x7f080067;
        public static final int abc_vector_test = 0x7f080068;
        /**
         * Twelve actionsheet_ entries fill 0x7f080069 to 0x7f080074 as four groups of three; the
         * groups sort bottom, middle, single, top, and inside each the suffixes normal, pressed,
         * selector keep that order, so any entry is its group's normal value plus 0, 1 or 2, e.g.
         * middle_pressed is 0x7f08006c + 1 = 0x7f08006d.
         */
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
        /**
         * The ai_ names hold 0x7f080076 through 0x7f080081; ai_bg_work_subject_right_e5e5e5
         * (0x7f08007c) follows ai_bg_work_subject_right (0x7f08007b) directly because the shorter
         * name is a prefix of the longer.
         */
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
        /**
         * alert_ names precede alertdialog_ ones because, at the sixth character, '_' (0x5F) is
         * below 'd' (0x64); both the three alert_btn_*_pressed values (0x7f080083 to 0x7f080085)
         * and the three alertdialog_*_selector values (0x7f080086 to 0x7f080088) run left, right,
         * single.
         */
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
        /**
         * ar_ names follow answer_text_color since "an" sorts before "ar", and they start at
         * 0x7f08008f.
         */
        public static final int ar_album_conner_bg = 0x7f08008f;
        public static final int ar_progress_bg = 0x7f080090;
        public static final int ar_record_conner_trans = 0x7f080091;
        public static final int ar_stroke_green_bg = 0x7f080092;
        /**
         * arrow follows every ar_ name because, at the third character, '_' (0x5F) sorts below 'r'
         * (0x72), so ar_stroke_green_bg at 0x7f080092 is directly followed by 0x7f080093 here.
         */
        public static final int arrow = 0x7f080093;
        public static final int avd_hide_password = 0x7f080094;
        public static final int avd_show_password = 0x7f080095;
        public static final int back_button = 0x7f080096;
        public static final int background_button = 0x7f080097;
        public static final int background_touch_view = 0x7f080098;
        /**
         * The code selector sits after both of its bg_ neighbours because "bg_" sorts before
         * "selector"; the three values are 0x7f080099, 0x7f08009a and 0x7f08009b.
         */
        public static final int bar_code_bg_normal = 0x7f080099;
        public static final int bar_code_bg_selected = 0x7f08009a;
        public static final int bar_code_selector = 0x7f08009b;
        /**
         * The eight bar_device_ names from 0x7f08009c to 0x7f0800a3 nest by prefix: bg_normal then
         * bg_normal_2, bg_selected then _7 then _7_2, and selector then _7 then _7_2.
         */
        public static final int bar_device_bg_normal = 0x7f08009c;
        public static final int bar_device_bg_normal_2 = 0x7f08009d;
        public static final int bar_device_bg_selected = 0x7f08009e;
        public static final int bar_device_bg_selected_7 = 0x7f08009f;
        public static final int bar_device_bg_selected_7_2 = 0x7f0800a0;
        public static final int bar_device_selector = 0x7f0800a1;
        public static final int bar_device_selector_7 = 0x7f0800a2;
        public static final int bar_device_selector_7_2 = 0x7f0800a3;
        /**
         * Names sort as text, not by the number in them, so battery_100 (0x7f0800a5) lands between
         * battery_10 (0x7f0800a4) and battery_20 (0x7f0800a6); an ID for a given level cannot be
         * computed by adding its number to battery_10, as battery_20 is two above it, not one.
         */
        public static final int battery_10 = 0x7f0800a4;
        public static final int battery_100 = 0x7f0800a5;
        public static final int battery_20 = 0x7f0800a6;
        public static final int battery_50 = 0x7f0800a7;
        public static final int battery_80 = 0x7f0800a8;
        public static final int battery_charging = 0x7f0800a9;
        public static final int battery_full = 0x7f0800aa;
        /**
         * The bd_ocr_ names take 15 consecutive values, 0x7f0800ab through 0x7f0800b9; the three
         * take_photo entries run highlight, normal, selector because 'h' < 'n' < 's'.
         */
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
         * The bg_ names declared from here run to bg_pay_method_selector at 0x7f080171, 184
         * consecutive values (0x171 is 369, 0xba is 186, and 369 − 186 + 1 is 184).
         */
        public static final int bg_a4_home = 0x7f0800ba;
        /**
         * Hex-like suffixes compare digit by digit as text, so bg_adjust_seek_bar_000000
         * (0x7f0800bc) precedes bg_adjust_seek_bar_3fac33 (0x7f0800bd) because '0' is lower than
         * '3', while the bare name takes 0x7f0800bb ahead of both.
         */
        public static final int bg_adjust_seek_bar = 0x7f0800bb;
        public static final int bg_adjust_seek_bar_000000 = 0x7f0800bc;
        public static final int bg_adjust_seek_bar_3fac33 = 0x7f0800bd;
        public static final int bg_agree = 0x7f0800be;
        /**
         * The three bg_ai_anwser_ states take 0x7f0800bf, 0x7f0800c0 and 0x7f0800c1 in the order
         * nol, sel, true, since 'n' < 's' < 't'.
         */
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
        /**
         * bg_btn_calendar, its _today form and the _today_selected form form a prefix chain and so
         * take three consecutive values, 0x7f0800d5 to 0x7f0800d7.
         */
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
        /**
         * The bare bg_circle at 0x7f0800df precedes all its suffixed forms; suffixes starting with
         * a digit ('0' to '9' are 0x30 to 0x39) come before those starting with a letter, so
         * bg_circle_99000000 (0x7f0800ec) is directly followed by bg_circle_ba0000_8 (0x7f0800ed).
         */
        public static final int bg_circle = 0x7f0800df;
        public static final int bg_circle_000000 = 0x7f0800e0;
        public static final int bg_circle_000000_ffffff = 0x7f0800e1;
        public static final int bg_circle_0f27d86d = 0x7f0800e2;
        public static final int bg_circle_0fff1744 = 0x7f0800e3;
        public static final int bg_circle_12d669 = 0x7f0800e4;
        public static final int bg_circle_140091ea = 0x7f0800e5;
        public static final int bg_circle_2ed7ae = 0x7f0800e6;
        public static final int bg_circle_3fac33 = 0x7f0800e7;
        /**
         * bg_circle_3fac33 and its _16 form sit together at 0x7f0800e7 and 0x7f0800e8 because one
         * name is a prefix of the other.
         */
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
        /**
         * selected (0x7f0800f9) precedes unselected (0x7f0800fa) as 's' is lower than 'u'; both
         * follow bg_circle_ffffffff because 'f' < 's'.
         */
        public static final int bg_circle_selected = 0x7f0800f9;
        public static final int bg_circle_unselected = 0x7f0800fa;
        /**
         * The bg_conner_ names fill 49 consecutive values, 0x7f0800fb to 0x7f08012b (0x12b − 0xfb
         * is 0x30, which is 48, plus one).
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
        /**
         * Sizes compare as text, so the _16dp form (0x7f080106) precedes the _8dp form
         * (0x7f080107): '1' is lower than '8' even though 16 is larger than 8.
         */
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
        /**
         * The same text rule orders the white sizes 10dp, 16dp, 20dp, 8dp, so bg_conner_white_8dp
         * is last of the four at 0x7f080123 rather than first.
         */
        public static final int bg_conner_white_10dp = 0x7f080120;
        public static final int bg_conner_white_16dp = 0x7f080121;
        public static final int bg_conner_white_20dp = 0x7f080122;
        public static final int bg_conner_white_8dp = 0x7f080123;
        /**
         * After the plain sizes come bottom, stroke1 and top variants in that order ('b' < 's' <
         * 't'), and inside the top group 10dp, 12dp, 16dp, 8dp again follow text order, ending at
         * 0x7f08012b.
         */
        public static final int bg_conner_white_bottom_10dp = 0x7f080124;
        public static final int bg_conner_white_bottom_8dp = 0x7f080125;
        public static final int bg_conner_white_stroke1_10dp = 0x7f080126;
        public static final int bg_conner_white_stroke1_20dp = 0x7f080127;
        public static final int bg_conner_white_top_10dp = 0x7f080128;
        public static final int bg_conner_white_top_12dp = 0x7f080129;
        public static final int bg_conner_white_top_16dp = 0x7f08012a;
        public static final int bg_conner_white_top_8dp = 0x7f08012b;
        /**
         * bg_corner_ follows bg_conner_ because "conn" and "corn" first differ at 'n' against 'r';
         * within it the 4dp form (0x7f08012e) comes after the 24dp form (0x7f08012d) since '2' <
         * '4'.
         */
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
         * With single-digit indices the eraser names alternate _n and _p over twelve values, so
         * bg_eraserK_n is 0x7f08013c + 2 × (K − 1) and _p one more; for K = 4 that gives
         * 0x7f08013c + 6 = 0x7f080142, matching bg_eraser4_n.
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
        /**
         * nor (0x7f080148) precedes sel (0x7f080149) because 'n' < 's', the same ordering seen for
         * other nor/sel pairs here.
         */
        public static final int bg_error_cause_nor = 0x7f080148;
        public static final int bg_error_cause_sel = 0x7f080149;
        public static final int bg_everyday = 0x7f08014a;
        public static final int bg_ff000000_16dp = 0x7f08014b;
        /**
         * The bare name at 0x7f08014c precedes its _4_left_radius and _4_right_radius forms, which
         * differ first at 'l' versus 'r' and take 0x7f08014d and 0x7f08014e.
         */
        public static final int bg_fff5f5f5_ffe9e9e9 = 0x7f08014c;
        public static final int bg_fff5f5f5_ffe9e9e9_4_left_radius = 0x7f08014d;
        public static final int bg_fff5f5f5_ffe9e9e9_4_right_radius = 0x7f08014e;
        /**
         * The three file-print tab entries order container, left, right ('c' < 'l' < 'r'),
         * occupying 0x7f08014f to 0x7f080151.
         */
        public static final int bg_file_print_tab_container = 0x7f08014f;
        public static final int bg_file_print_tab_left = 0x7f080150;
        public static final int bg_file_print_tab_right = 0x7f080151;
        public static final int bg_folder_item = 0x7f080152;
        /**
         * bg_gradient_21d76d_btn precedes bg_gradient_color_21d76d because the first differing
         * characters are '2' and 'c', and digits sort below letters.
         */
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
        /**
         * The p81 action entry and its _nor and _sel forms form a prefix chain at 0x7f080162,
         * 0x7f080163 and 0x7f080164.
         */
        public static final int bg_p81_paper_edit_action = 0x7f080162;
        public static final int bg_p81_paper_edit_action_nor = 0x7f080163;
        public static final int bg_p81_paper_edit_action_sel = 0x7f080164;
        /**
         * The paint names use the same two-per-index layout as the erasers: bg_paintK_n is
         * 0x7f080165 + 2 × (K − 1), so K = 6 gives 0x7f080165 + 10 = 0x7f08016f, matching
         * bg_paint6_n, and bg_paint6_p is one more.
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
         * This value, 0x7f080171, is 2131231089 in decimal.
         */
        public static final int bg_pay_method_selector = 0x7f080171;

    /**
     * The shallower indentation from here has no effect in Java; these fields belong to the same
     * class, and this one's value 0x7f08043f is 2131231807, higher than every value above.
     */
    public static final int ic_formula_check_bg = 0x7f08043f;
    public static final int ic_formula_check_bg_v2 = 0x7f080440;
    public static final int ic_formula_collect_bg = 0x7f080441;
    public static final int ic_friend_pass = 0x7f080442;
    public static final int ic_friend_search = 0x7f080443;
    public static final int ic_func_new = 0x7f080444;
    public static final int ic_func_new_yellow = 0x7f080445;
    public static final int ic_gaussian = 0x7f080446;
    public static final int ic_gender_bg = 0x7f080447;
    /**
     * Text ordering puts the gray sizes as 4dp, btn_14, btn_22, btn_4, btn_9, btn_bg: "4dp"
     * precedes "btn" since '4' < 'b', and inside btn_ the digits compare one character at a time.
     */
    public static final int ic_gray_4dp = 0x7f080448;
    public static final int ic_gray_btn_14 = 0x7f080449;
    public static final int ic_gray_btn_22 = 0x7f08044a;
    public static final int ic_gray_btn_4 = 0x7f08044b;
    public static final int ic_gray_btn_9 = 0x7f08044c;
    public static final int ic_gray_btn_bg = 0x7f08044d;
    public static final int ic_gray_conner = 0x7f08044e;
    public static final int ic_gray_stroke_btn_22 = 0x7f08044f;
    /**
     * The green buttons follow the same text order, 14, 22, 4, 5dp, 8dp, taking 0x7f080450 through
     * 0x7f080454.
     */
    public static final int ic_green_btn_14 = 0x7f080450;
    public static final int ic_green_btn_22 = 0x7f080451;
    public static final int ic_green_btn_4 = 0x7f080452;
    public static final int ic_green_btn_5dp = 0x7f080453;
    public static final int ic_green_btn_8dp = 0x7f080454;
    public static final int ic_green_stroke_11 = 0x7f080455;
    public static final int ic_guide_tab = 0x7f080456;
    public static final int ic_guide_un_tab = 0x7f080457;
    public static final int ic_highlight_close_24dp = 0x7f080458;
    public static final int ic_highlight_open_24dp = 0x7f080459;
    public static final int ic_home_dev_status = 0x7f08045a;
    public static final int ic_home_draft = 0x7f08045b;
    public static final int ic_home_logo = 0x7f08045c;
    /**
     * ic_home_tab_shadow (0x7f08045d) is a prefix of the two _top_circular_ forms, which then
     * order 20 before 28 at 0x7f08045e and 0x7f08045f.
     */
    public static final int ic_home_tab_shadow = 0x7f08045d;
    public static final int ic_home_tab_shadow_top_circular_20 = 0x7f08045e;
    public static final int ic_home_tab_shadow_top_circular_28 = 0x7f08045f;
    public static final int ic_img_cut_print_progress = 0x7f080460;
    public static final int ic_info_outline_white_48dp = 0x7f080461;
    public static final int ic_inset_white = 0x7f080462;
    /**
     * The inster_box chain orders bare, _4_plp, _check, _check_4_plp because '4' is lower than
     * 'c'; values run 0x7f080463 to 0x7f080466.
     */
    public static final int ic_inster_box = 0x7f080463;
    public static final int ic_inster_box_4_plp = 0x7f080464;
    public static final int ic_inster_box_check = 0x7f080465;
    public static final int ic_inster_box_check_4_plp = 0x7f080466;
    public static final int ic_instruction_item = 0x7f080467;
    public static final int ic_item_arrow = 0x7f080468;
    public static final int ic_keyboard_black_24dp = 0x7f080469;
    /**
     * "draf_" sorts before "draft" as '_' (0x5F) is below 't' (0x74), so both ic_label_draf_count
     * entries (0x7f08046a, 0x7f08046b) precede ic_label_draft_bg (0x7f08046c).
     */
    public static final int ic_label_draf_count = 0x7f08046a;
    public static final int ic_label_draf_count2 = 0x7f08046b;
    public static final int ic_label_draft_bg = 0x7f08046c;
    public static final int ic_label_draft_tag = 0x7f08046d;
    public static final int ic_label_draft_tag2 = 0x7f08046e;
    public static final int ic_language_select = 0x7f08046f;
    public static final int ic_language_unselect = 0x7f080470;
    /**
     * ic_launcher precedes its _background and _foreground forms because it is their prefix; 'b' <
     * 'f' orders the other two.
     */
    public static final int ic_launcher = 0x7f080471;
    public static final int ic_launcher_background = 0x7f080472;
    public static final int ic_launcher_foreground = 0x7f080473;
    public static final int ic_letter_time_bg = 0x7f080474;
    public static final int ic_like = 0x7f080475;
    public static final int ic_like_un = 0x7f080476;
    public static final int ic_line_btn_bg = 0x7f080477;
    public static final int ic_login_logo = 0x7f080478;
    public static final int ic_login_outline = 0x7f080479;
    public static final int ic_logo_black = 0x7f08047a;
    public static final int ic_logo_border = 0x7f08047b;
    public static final int ic_mask_arrow_down = 0x7f08047c;
    public static final int ic_mask_arrow_up = 0x7f08047d;
    public static final int ic_mask_ok = 0x7f08047e;
    public static final int ic_mask_rotate = 0x7f08047f;
    /**
     * The eleven ic_material_ names take 0x7f080480 to 0x7f08048a; gallery_collect and
     * gallery_collect_new sit together as prefix and extension.
     */
    public static final int ic_material_add = 0x7f080480;
    public static final int ic_material_comment_input = 0x7f080481;
    public static final int ic_material_detail_collect = 0x7f080482;
    public static final int ic_material_detail_like = 0x7f080483;
    public static final int ic_material_gallery_bottom = 0x7f080484;
    public static final int ic_material_gallery_collect = 0x7f080485;
    public static final int ic_material_gallery_collect_new = 0x7f080486;
    public static final int ic_material_gallery_top = 0x7f080487;
    public static final int ic_material_search = 0x7f080488;
    public static final int ic_material_tag_bg = 0x7f080489;
    public static final int ic_material_tag_more = 0x7f08048a;
    public static final int ic_menu_manage = 0x7f08048b;
    /**
     * The seventeen ic_mine_ names fill 0x7f08048c through 0x7f08049c in plain letter order, from
     * ablum to weibo.
     */
    public static final int ic_mine_ablum = 0x7f08048c;
    public static final int ic_mine_account = 0x7f08048d;
    public static final int ic_mine_collect = 0x7f08048e;
    public static final int ic_mine_guide = 0x7f08048f;
    public static final int ic_mine_help = 0x7f080490;
    public static final int ic_mine_lauguage = 0x7f080491;
    public static final int ic_mine_pics = 0x7f080492;
    public static final int ic_mine_qq = 0x7f080493;
    public static final int ic_mine_release = 0x7f080494;
    public static final int ic_mine_selected = 0x7f080495;
    public static final int ic_mine_set = 0x7f080496;
    public static final int ic_mine_shop = 0x7f080497;
    public static final int ic_mine_tiktok = 0x7f080498;
    public static final int ic_mine_video = 0x7f080499;
    public static final int ic_mine_website = 0x7f08049a;
    public static final int ic_mine_wechat = 0x7f08049b;
    public static final int ic_mine_weibo = 0x7f08049c;
    public static final int ic_minus = 0x7f08049d;
    public static final int ic_mistakes_pictures = 0x7f08049e;
    public static final int ic_more_black = 0x7f08049f;
    public static final int ic_more_grey = 0x7f0804a0;
    public static final int ic_more_white = 0x7f0804a1;
    /**
     * The four ic_mtrl_ entries order checked_circle, chip_checked_black, chip_checked_circle,
     * chip_close_circle: "checked" precedes "chip" ('e' < 'i'), and "checked" precedes "close"
     * ('h' < 'l').
     */
    public static final int ic_mtrl_checked_circle = 0x7f0804a2;
    public static final int ic_mtrl_chip_checked_black = 0x7f0804a3;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0804a4;
    public static final int ic_mtrl_chip_close_circle = 0x7f0804a5;
    public static final int ic_name_apparatus = 0x7f0804a6;
    public static final int ic_nav_send_enabled = 0x7f0804a7;
    public static final int ic_nav_send_green = 0x7f0804a8;
    public static final int ic_next = 0x7f0804a9;
    public static final int ic_next_green = 0x7f0804aa;
    public static final int ic_no_find = 0x7f0804ab;
    public static final int ic_no_follow = 0x7f0804ac;
    public static final int ic_ocr_box = 0x7f0804ad;
    public static final int ic_ocr_box_check = 0x7f0804ae;
    /**
     * The bare border name (0x7f0804af) precedes border2 and border3 because it is their prefix,
     * and '2' < '3' orders the rest.
     */
    public static final int ic_office_print_border = 0x7f0804af;
    public static final int ic_office_print_border2 = 0x7f0804b0;
    public static final int ic_office_print_border3 = 0x7f0804b1;
    public static final int ic_official = 0x7f0804b2;
    public static final int ic_orientation_bg = 0x7f0804b3;
    public static final int ic_outline_close = 0x7f0804b4;
    public static final int ic_pack_up = 0x7f0804b5;
    /**
     * ic_palyer_ and ic_player_ are distinct prefixes with far-apart values, so ic_palyer_share is
     * 0x7f0804b7 while ic_player_share is 0x7f0804cb; swapping one name for the other yields a
     * different drawable ID.
     */
    public static final int ic_palyer_brightness = 0x7f0804b6;
    public static final int ic_palyer_share = 0x7f0804b7;
    public static final int ic_palyer_volume = 0x7f0804b8;
    public static final int ic_pdf_cut_check = 0x7f0804b9;
    public static final int ic_pdf_cut_uncheck = 0x7f0804ba;
    /**
     * This entry breaks the name ordering around it, sitting at 0x7f0804bb between
     * ic_pdf_cut_uncheck and ic_photo_add, so an ID's position cannot be predicted from the
     * alphabet alone and must be read from its declaration.
     */
    public static final int ic_welvevio = 0x7f0804bb;
    public static final int ic_photo_add = 0x7f0804bc;
    public static final int ic_place = 0x7f0804bd;
    /**
     * The eighteen ic_player_ names fill 0x7f0804be through 0x7f0804cf.
     */
    public static final int ic_player_audio = 0x7f0804be;
    public static final int ic_player_back = 0x7f0804bf;
    public static final int ic_player_center_start = 0x7f0804c0;
    public static final int ic_player_close = 0x7f0804c1;
    public static final int ic_player_dl = 0x7f0804c2;
    public static final int ic_player_fast_forward = 0x7f0804c3;
    public static final int ic_player_fast_rewind = 0x7f0804c4;
    public static final int ic_player_lock_close = 0x7f0804c5;
    public static final int ic_player_lock_open = 0x7f0804c6;
    public static final int ic_player_menu = 0x7f0804c7;
    public static final int ic_player_open = 0x7f0804c8;
    public static final int ic_player_pause = 0x7f0804c9;
    public static final int ic_player_replay = 0x7f0804ca;
    public static final int ic_player_share = 0x7f0804cb;
    public static final int ic_player_start = 0x7f0804cc;
    public static final int ic_player_tv = 0x7f0804cd;
    public static final int ic_player_volume_off = 0x7f0804ce;
    public static final int ic_player_volume_up = 0x7f0804cf;
    /**
     * plp banner select (0x7f0804d0) precedes unselect (0x7f0804d1) as 's' < 'u'.
     */
    public static final int ic_plp_banner_select = 0x7f0804d0;
    public static final int ic_plp_banner_unselect = 0x7f0804d1;
    public static final int ic_plp_circle_70d9d2 = 0x7f0804d2;
    public static final int ic_plp_home_dev_status = 0x7f0804d3;
    public static final int ic_plus = 0x7f0804d4;
    public static final int ic_pre_print_bg = 0x7f0804d5;
    public static final int ic_print_chorm_check = 0x7f0804d6;
    public static final int ic_print_item_check_bg = 0x7f0804d7;
    public static final int ic_print_logo = 0x7f0804d8;
    public static final int ic_print_nav = 0x7f0804d9;
    public static final int ic_print_setting_add = 0x7f0804da;
    public static final int ic_print_setting_reduce = 0x7f0804db;
    public static final int ic_print_test_page_title_icon = 0x7f0804dc;
    public static final int ic_print_test_page_title_right_icon = 0x7f0804dd;
    public static final int ic_print_un = 0x7f0804de;
    public static final int ic_print_white = 0x7f0804df;
    public static final int ic_progressbar_dian = 0x7f0804e0;
    public static final int ic_publish = 0x7f0804e1;
    public static final int ic_pwd_close = 0x7f0804e2;
    public static final int ic_pwd_open = 0x7f0804e3;
    /**
     * ic_q_document_banner_unselect precedes ic_qq_btn_bg because, after "ic_q", '_' (0x5F) is
     * below 'q' (0x71).
     */
    public static final int ic_q_document_banner_unselect = 0x7f0804e4;
    public static final int ic_qq_btn_bg = 0x7f0804e5;
    public static final int ic_qr_code_p = 0x7f0804e6;
    public static final int ic_quest_back = 0x7f0804e7;
    /**
     * The twenty ic_question_ names run from 0x7f0804e8 to ic_question_undo at 0x7f0804fb.
     */
    public static final int ic_question_border = 0x7f0804e8;
    public static final int ic_question_circle_black = 0x7f0804e9;
    public static final int ic_question_circle_select_black30 = 0x7f0804ea;
    public static final int ic_question_circle_select_black50 = 0x7f0804eb;
    public static final int ic_question_circlebg = 0x7f0804ec;
    public static final int ic_question_erase = 0x7f0804ed;
    public static final int ic_question_erase_circle_gray = 0x7f0804ee;
    public static final int ic_question_front_add = 0x7f0804ef;
    public static final int ic_question_front_camera = 0x7f0804f0;
    public static final int ic_question_front_minus = 0x7f0804f1;
    public static final int ic_question_light = 0x7f0804f2;
    public static final int ic_question_preview_bottom = 0x7f0804f3;
    public static final int ic_question_preview_top = 0x7f0804f4;
    public static final int ic_question_redo = 0x7f0804f5;
    public static final int ic_question_rotate = 0x7f0804f6;
    public static final int ic_question_search = 0x7f0804f7;
    public static final int ic_question_shot = 0x7f0804f8;
    public static final int ic_question_sure = 0x7f0804f9;
    public static final int ic_question_thread = 0x7f0804fa;
    public static final int ic_question_undo = 0x7f0804fb;
    public static final int ic_recovery_page = 0x7f0804fc;
    public static final int ic_rectangle_black40_8dp = 0x7f0804fd;
    public static final int ic_red_delete = 0x7f0804fe;
    public static final int ic_release = 0x7f0804ff;
    public static final int ic_review_print = 0x7f080500;
    public static final int ic_rotate_white = 0x7f080501;
    public static final int ic_search_cup = 0x7f080502;
    public static final int ic_search_grey = 0x7f080503;
    public static final int ic_search_white = 0x7f080504;
    public static final int ic_searched_cup = 0x7f080505;
    public static final int ic_seekbar_thumb = 0x7f080506;
    /**
     * Suffixes reused across prefixes do not share values: a4_select_question_search_tab is
     * 0x7f080018, while ic_select_question_search_tab below is 0x7f080511, so changing the prefix
     * in a call changes which drawable is meant.
     */
    public static final int ic_select_a4_edit_erase = 0x7f080507;
    public static final int ic_select_a4_edit_erase_new = 0x7f080508;
    public static final int ic_select_document_icon = 0x7f080509;
    public static final int ic_select_pic_bg = 0x7f08050a;
    public static final int ic_select_pop_tag_string_tab = 0x7f08050b;
    public static final int ic_select_question_edit_button = 0x7f08050c;
    public static final int ic_select_question_edit_erase = 0x7f08050d;
    public static final int ic_select_question_icon_bg = 0x7f08050e;
    public static final int ic_select_question_label_label_tab = 0x7f08050f;
    public static final int ic_select_question_piece_adapter = 0x7f080510;
    public static final int ic_select_question_search_tab = 0x7f080511;
    /**
     * ic_selector_ names follow every ic_select_ name because, after "ic_select", '_' is lower
     * than 'o'.
     */
    public static final int ic_selector_default = 0x7f080512;
    public static final int ic_selector_sel = 0x7f080513;
    public static final int ic_send_del = 0x7f080514;
    public static final int ic_send_enabled = 0x7f080515;
    public static final int ic_send_print = 0x7f080516;
    public static final int ic_send_share = 0x7f080517;
    public static final int ic_send_warning = 0x7f080518;
    public static final int ic_set_apparatus = 0x7f080519;
    /**
     * The shadow chain orders bare, _8, _new ('8' < 'n') at 0x7f08051a to 0x7f08051c.
     */
    public static final int ic_shadow_bg = 0x7f08051a;
    public static final int ic_shadow_bg_8 = 0x7f08051b;
    public static final int ic_shadow_bg_new = 0x7f08051c;
    public static final int ic_share = 0x7f08051d;
    public static final int ic_share_image = 0x7f08051e;
    public static final int ic_share_qzone = 0x7f08051f;
    public static final int ic_share_white = 0x7f080520;
    public static final int ic_shibie = 0x7f080521;
    public static final int ic_shift_left_bg = 0x7f080522;
    public static final int ic_shift_right_bg = 0x7f080523;
    public static final int ic_small_tag = 0x7f080524;
    /**
     * The ic_stroke_ names order 22dp_e9e9, 5conner, 8conner, black10, green, since '2' < '5' <
     * '8' < 'b' < 'g'.
     */
    public static final int ic_stroke_22dp_e9e9 = 0x7f080525;
    public static final int ic_stroke_5conner_dcdcdc = 0x7f080526;
    public static final int ic_stroke_8conner_e5e5e5 = 0x7f080527;
    public static final int ic_stroke_black10_8dp = 0x7f080528;
    public static final int ic_stroke_green_8dp = 0x7f080529;
    /**
     * ic_tab3_bg and ic_tab4_bg precede every ic_tab_ name because digits sort below '_'.
     */
    public static final int ic_tab3_bg = 0x7f08052a;
    public static final int ic_tab4_bg = 0x7f08052b;
    public static final int ic_tab_find = 0x7f08052c;
    public static final int ic_tab_mine = 0x7f08052d;
    public static final int ic_tab_study = 0x7f08052e;
    public static final int ic_tab_tools = 0x7f08052f;
    /**
     * The ic_tab_tools_ entries span 41 values, 0x7f08052f to 0x7f080557; within one tool the
     * suffixes run _6, _7, _8, _new_year, so course takes 0x7f080537 to 0x7f08053a, though not
     * every tool has all four forms.
     */
    public static final int ic_tab_tools_a4_6 = 0x7f080530;
    public static final int ic_tab_tools_a4_7 = 0x7f080531;
    public static final int ic_tab_tools_bdf_6 = 0x7f080532;
    public static final int ic_tab_tools_bdf_7 = 0x7f080533;
    public static final int ic_tab_tools_box_6 = 0x7f080534;
    public static final int ic_tab_tools_box_7 = 0x7f080535;
    public static final int ic_tab_tools_common_7 = 0x7f080536;
    public static final int ic_tab_tools_course_6 = 0x7f080537;
    public static final int ic_tab_tools_course_7 = 0x7f080538;
    public static final int ic_tab_tools_course_8 = 0x7f080539;
    public static final int ic_tab_tools_course_new_year = 0x7f08053a;
    public static final int ic_tab_tools_cup_7 = 0x7f08053b;
    public static final int ic_tab_tools_epen_6 = 0x7f08053c;
    public static final int ic_tab_tools_epen_7 = 0x7f08053d;
    public static final int ic_tab_tools_hp_6 = 0x7f08053e;
    public static final int ic_tab_tools_hp_7 = 0x7f08053f;
    public static final int ic_tab_tools_learn_phone_6 = 0x7f080540;
    public static final int ic_tab_tools_learn_phone_7 = 0x7f080541;
    public static final int ic_tab_tools_machine_8 = 0x7f080542;
    public static final int ic_tab_tools_mbrush_6 = 0x7f080543;
    public static final int ic_tab_tools_mbrush_7 = 0x7f080544;
    public static final int ic_tab_tools_mine_6 = 0x7f080545;
    public static final int ic_tab_tools_mine_7 = 0x7f080546;
    public static final int ic_tab_tools_mine_8 = 0x7f080547;
    public static final int ic_tab_tools_mine_new_year = 0x7f080548;
    public static final int ic_tab_tools_pc20_6 = 0x7f080549;
    public static final int ic_tab_tools_pc20_7 = 0x7f08054a;
    public static final int ic_tab_tools_stickers_6 = 0x7f08054b;
    public static final int ic_tab_tools_stickers_7 = 0x7f08054c;
    public static final int ic_tab_tools_store_6 = 0x7f08054d;
    public static final int ic_tab_tools_store_7 = 0x7f08054e;
    public static final int ic_tab_tools_store_8 = 0x7f08054f;
    public static final int ic_tab_tools_store_new_year = 0x7f080550;
    public static final int ic_tab_tools_study_6 = 0x7f080551;
    public static final int ic_tab_tools_study_7 = 0x7f080552;
    public static final int ic_tab_tools_study_8 = 0x7f080553;
    public static final int ic_tab_tools_study_new_year = 0x7f080554;
    public static final int ic_tab_tools_wrong_6 = 0x7f080555;
    public static final int ic_tab_tools_wrong_7 = 0x7f080556;
    public static final int ic_tab_tools_wrong_new_year = 0x7f080557;
    public static final int ic_take_photo = 0x7f080558;
    /**
     * The ic_text_ style names take 0x7f080559 to 0x7f08055f in letter order, bold, home_tab,
     * italic, textleft, textmid, textright, underline.
     */
    public static final int ic_text_bold_bg = 0x7f080559;
    public static final int ic_text_home_tab_bg = 0x7f08055a;
    public static final int ic_text_italic_bg = 0x7f08055b;
    public static final int ic_text_textleft_bg = 0x7f08055c;
    public static final int ic_text_textmid_bg = 0x7f08055d;
    public static final int ic_text_textright_bg = 0x7f08055e;
    public static final int ic_text_underline_bg = 0x7f08055f;
    public static final int ic_theme_checkbox = 0x7f080560;
    public static final int ic_theme_circle_checkbox = 0x7f080561;
    public static final int ic_toast_bg = 0x7f080562;
    public static final int ic_toggle_gray_bg = 0x7f080563;
    public static final int ic_toggle_green_bg = 0x7f080564;
    /**
     * The top corner sizes again follow text order, 12dp, 16dp, 8dp, at 0x7f080565 to 0x7f080567.
     */
    public static final int ic_top_conner_12dp = 0x7f080565;
    public static final int ic_top_conner_16dp = 0x7f080566;
    public static final int ic_top_conner_8dp = 0x7f080567;
    public static final int ic_topic_selected = 0x7f080568;
    public static final int ic_topic_unselected = 0x7f080569;
    public static final int ic_translate_tag_line = 0x7f08056a;
    public static final int ic_twitter_btn_bg = 0x7f08056b;
    public static final int ic_uncheck = 0x7f08056c;
    public static final int ic_update = 0x7f08056d;
    public static final int ic_update_progress = 0x7f08056e;
    public static final int ic_user_circle_stroke_bg = 0x7f08056f;
    public static final int ic_user_detail_add_friend = 0x7f080570;
    public static final int ic_user_no_exit = 0x7f080571;
    public static final int ic_vector_check = 0x7f080572;
    public static final int ic_vector_delete = 0x7f080573;
    public static final int ic_video = 0x7f080574;
    public static final int ic_video_handler = 0x7f080575;
    public static final int ic_warn = 0x7f080576;
    public static final int ic_water_mark = 0x7f080577;
    /**
     * Each ic_web_ action lists its forms as bare, _bg, _t, _un, so back takes 0x7f080578 to
     * 0x7f08057b and big 0x7f08057c to 0x7f08057f; print has just bare and _t, and refresh bare,
     * _bg and _t, so the four-per-action stride does not hold across the group.
     */
    public static final int ic_web_back = 0x7f080578;
    public static final int ic_web_back_bg = 0x7f080579;
    public static final int ic_web_back_t = 0x7f08057a;
    public static final int ic_web_back_un = 0x7f08057b;
    public static final int ic_web_big = 0x7f08057c;
    public static final int ic_web_big_bg = 0x7f08057d;
    public static final int ic_web_big_t = 0x7f08057e;
    public static final int ic_web_big_un = 0x7f08057f;
    public static final int ic_web_next = 0x7f080580;
    public static final int ic_web_next_bg = 0x7f080581;
    public static final int ic_web_next_t = 0x7f080582;
    public static final int ic_web_next_un = 0x7f080583;
    public static final int ic_web_print = 0x7f080584;
    public static final int ic_web_print_t = 0x7f080585;
    public static final int ic_web_refresh = 0x7f080586;
    public static final int ic_web_refresh_bg = 0x7f080587;
    public static final int ic_web_refresh_t = 0x7f080588;
    public static final int ic_web_small = 0x7f080589;
    public static final int ic_web_small_bg = 0x7f08058a;
    public static final int ic_web_small_t = 0x7f08058b;
    public static final int ic_web_small_un = 0x7f08058c;
    public static final int ic_web_voice = 0x7f08058d;
    public static final int ic_wechat_btn_bg = 0x7f08058e;
    /**
     * ic_white_conner_8dp (0x7f080591) is directly followed by its _14000000 extension
     * (0x7f080592).
     */
    public static final int ic_white_btn_22 = 0x7f08058f;
    public static final int ic_white_conner_4dp = 0x7f080590;
    public static final int ic_white_conner_8dp = 0x7f080591;
    public static final int ic_white_conner_8dp_14000000 = 0x7f080592;
    public static final int ic_white_no_conner = 0x7f080593;
    public static final int ic_white_ok = 0x7f080594;
    public static final int ic_wiki_circle_green = 0x7f080595;
    public static final int ic_wiki_new_stroke = 0x7f080596;
    public static final int ic_wiki_print_stroke = 0x7f080597;
    public static final int ic_wiki_setting = 0x7f080598;
    public static final int ic_wiki_tag_bg = 0x7f080599;
    public static final int ic_wiki_tag_text_color = 0x7f08059a;
    public static final int ic_zoom_mask = 0x7f08059b;
    /**
     * ico_ names follow every ic_ name since '_' sorts below 'o', and icon_ names follow ico_ ones
     * since '_' sorts below 'n'.
     */
    public static final int ico_login_facebook = 0x7f08059c;
    public static final int ico_login_line = 0x7f08059d;
    public static final int ico_login_next = 0x7f08059e;
    public static final int ico_login_qq = 0x7f08059f;
    public static final int ico_login_twitter = 0x7f0805a0;
    public static final int ico_login_wechat = 0x7f0805a1;
    public static final int icon_action_refresh = 0x7f0805a2;
    public static final int icon_ar_close_black = 0x7f0805a3;
    public static final int icon_ar_tutorial_back = 0x7f0805a4;
    public static final int icon_arrow_nor = 0x7f0805a5;
    public static final int icon_battery = 0x7f0805a6;
    public static final int icon_biaoge = 0x7f0805a7;
    public static final int icon_bill_download = 0x7f0805a8;
    public static final int icon_bitian = 0x7f0805a9;
    /**
     * Each of qr_code, emoji and graffiti is followed by its _selete form, e.g.
     * icon_bottom_qr_code at 0x7f0805aa and the _selete form at 0x7f0805ab.
     */
    public static final int icon_bottom_qr_code = 0x7f0805aa;
    public static final int icon_bottom_qr_code_selete = 0x7f0805ab;
    public static final int icon_check_state_changed = 0x7f0805ac;
    public static final int icon_circle_mrtx = 0x7f0805ad;
    public static final int icon_collect = 0x7f0805ae;
    public static final int icon_delete2 = 0x7f0805af;
    public static final int icon_draft = 0x7f0805b0;
    public static final int icon_edit_n = 0x7f0805b1;
    public static final int icon_emoji = 0x7f0805b2;
    public static final int icon_emoji_selete = 0x7f0805b3;
    public static final int icon_font_add = 0x7f0805b4;
    public static final int icon_font_reduce = 0x7f0805b5;
    public static final int icon_graffiti = 0x7f0805b6;
    public static final int icon_graffiti_selete = 0x7f0805b7;
    public static final int icon_into_right = 0x7f0805b8;
    public static final int icon_material = 0x7f0805b9;
    public static final int icon_material_label = 0x7f0805ba;
    public static final int icon_material_print = 0x7f0805bb;
    /**
     * Down precedes up and _n precedes _p, giving down_n, down_p, up_n, up_p at 0x7f0805bc to
     * 0x7f0805bf.
     */
    public static final int icon_move_down_n = 0x7f0805bc;
    public static final int icon_move_down_p = 0x7f0805bd;
    public static final int icon_move_up_n = 0x7f0805be;
    public static final int icon_move_up_p = 0x7f0805bf;
    public static final int icon_pause_center = 0x7f0805c0;
    public static final int icon_picture = 0x7f0805c1;
    public static final int icon_play_center = 0x7f0805c2;
    public static final int icon_plus = 0x7f0805c3;
    public static final int icon_printe = 0x7f0805c4;
    public static final int icon_question_nor = 0x7f0805c5;
    public static final int icon_red_point = 0x7f0805c6;
    public static final int icon_reduce = 0x7f0805c7;
    public static final int icon_report_bg = 0x7f0805c8;
    /**
     * The icon_report_color names order by their trailing characters as text, 42d18e, 449eea,
     * 67e2ea, fa6510, ff9545, over 0x7f0805c9 to 0x7f0805cd.
     */
    public static final int icon_report_color42d18e = 0x7f0805c9;
    public static final int icon_report_color449eea = 0x7f0805ca;
    public static final int icon_report_color67e2ea = 0x7f0805cb;
    public static final int icon_report_colorfa6510 = 0x7f0805cc;
    public static final int icon_report_colorff9545 = 0x7f0805cd;
    public static final int icon_right = 0x7f0805ce;
    public static final int icon_rotate = 0x7f0805cf;
    public static final int icon_saoma = 0x7f0805d0;
    public static final int icon_save = 0x7f0805d1;
    public static final int icon_seach = 0x7f0805d2;
    public static final int icon_select_light = 0x7f0805d3;
    public static final int icon_set = 0x7f0805d4;
    /**
     * 0x7f0805d5 here is 2131232213 in decimal.
     */
    public static final int icon_shooting = 0x7f0805d5;

    /**
     * The selector_ names declared from here start at 0x7f080763, which is 2131232611.
     */
    public static final int selector_device_scan = 0x7f080763;
    public static final int selector_doc_item = 0x7f080764;
    public static final int selector_e5000000_stroke_ffffff_3fac33 = 0x7f080765;
    public static final int selector_epen_print_settings = 0x7f080766;
    public static final int selector_f1deff_f7ebff = 0x7f080767;
    public static final int selector_f1deff_ffffff_12 = 0x7f080768;
    /**
     * The selector_f2f3f5_ group runs 0x7f080769 to 0x7f08076f; the two
     * f2f3f5_f2f3f5_f9f0ff_9c3ae6 forms differ only at their end, where '2' after the shared '1'
     * sorts before '6', giving _12 then _16.
     */
    public static final int selector_f2f3f5_9c3ae6_8 = 0x7f080769;
    public static final int selector_f2f3f5_e1f5df = 0x7f08076a;
    public static final int selector_f2f3f5_eafae8 = 0x7f08076b;
    public static final int selector_f2f3f5_f2f3f5_f9f0ff_9c3ae6_12 = 0x7f08076c;
    public static final int selector_f2f3f5_f2f3f5_f9f0ff_9c3ae6_16 = 0x7f08076d;
    public static final int selector_f2f3f5_f9f0ff_8 = 0x7f08076e;
    public static final int selector_f2f3f5_ffffff_12 = 0x7f08076f;
    public static final int selector_f4f4f4_3fac33 = 0x7f080770;
    public static final int selector_f4f4f4_3fac33_8 = 0x7f080771;
    public static final int selector_f4f4f4_4a000000 = 0x7f080772;
    public static final int selector_f5f5f5_3fac33 = 0x7f080773;
    public static final int selector_f5f5f5_9c3ae6 = 0x7f080774;
    public static final int selector_f7f7f7_3fac33_left = 0x7f080775;
    public static final int selector_f7f7f7_3fac33_right = 0x7f080776;
    public static final int selector_f9f9f9_3ddd99_ffffff = 0x7f080777;
    public static final int selector_fff6ec_26ff8600_4 = 0x7f080778;
    /**
     * The fifteen selector_ffffff_ names occupy 0x7f080779 through 0x7f080787.
     */
    public static final int selector_ffffff_000000 = 0x7f080779;
    public static final int selector_ffffff_0c000000 = 0x7f08077a;
    public static final int selector_ffffff_0f000000 = 0x7f08077b;
    public static final int selector_ffffff_19000000 = 0x7f08077c;
    public static final int selector_ffffff_2ece91 = 0x7f08077d;
    public static final int selector_ffffff_333333 = 0x7f08077e;
    public static final int selector_ffffff_3fac33 = 0x7f08077f;
    /**
     * selector_ffffff_3fac33_10000 precedes _4 because '1' sorts below '4', even though 10000 is
     * larger.
     */
    public static final int selector_ffffff_3fac33_10000 = 0x7f080780;
    public static final int selector_ffffff_3fac33_4 = 0x7f080781;
    public static final int selector_ffffff_3fac33_bg = 0x7f080782;
    public static final int selector_ffffff_9c3ae6 = 0x7f080783;
    public static final int selector_ffffff_9c3ae6_10000 = 0x7f080784;
    public static final int selector_ffffff_f6e3ff = 0x7f080785;
    public static final int selector_ffffff_f94128 = 0x7f080786;
    public static final int selector_ffffff_f9f0ff = 0x7f080787;
    public static final int selector_font_settings = 0x7f080788;
    public static final int selector_form_check_box_bg = 0x7f080789;
    public static final int selector_form_uncheck_box_bg = 0x7f08078a;
    public static final int selector_free_piece_chg_size = 0x7f08078b;
    public static final int selector_full_screen_button = 0x7f08078c;
    public static final int selector_fullscreen = 0x7f08078d;
    public static final int selector_gradient_ff3f14_ff8e14_ffe6db = 0x7f08078e;
    /**
     * The eight selector_graffiti_color_ entries fill 0x7f08078f to 0x7f080796, ordered by their
     * color text with digits before letters.
     */
    public static final int selector_graffiti_color_000000 = 0x7f08078f;
    public static final int selector_graffiti_color_0091ea = 0x7f080790;
    public static final int selector_graffiti_color_00c853 = 0x7f080791;
    public static final int selector_graffiti_color_6200ea = 0x7f080792;
    public static final int selector_graffiti_color_bfbfbf = 0x7f080793;
    public static final int selector_graffiti_color_d50000 = 0x7f080794;
    public static final int selector_graffiti_color_ff6d00 = 0x7f080795;
    public static final int selector_graffiti_color_ffd600 = 0x7f080796;
    public static final int selector_graffiti_size_bg = 0x7f080797;
    public static final int selector_grid_camera_bg = 0x7f080798;
    public static final int selector_guarding_range_setting = 0x7f080799;
    public static final int selector_hp_wifi_status = 0x7f08079a;
    /**
     * Device entries usually come as _6, _7, _device_7 (box: 0x7f0807a1, 0x7f0807a2, 0x7f0807a3),
     * but ai has only _6 and _7 and common only _7, so a fixed stride of three between devices
     * does not hold.
     */
    public static final int selector_ic_a3_2 = 0x7f08079b;
    public static final int selector_ic_a4_6 = 0x7f08079c;
    public static final int selector_ic_a4_7 = 0x7f08079d;
    public static final int selector_ic_a4_device_7 = 0x7f08079e;
    public static final int selector_ic_ai_6 = 0x7f08079f;
    public static final int selector_ic_ai_7 = 0x7f0807a0;
    public static final int selector_ic_box_6 = 0x7f0807a1;
    public static final int selector_ic_box_7 = 0x7f0807a2;
    public static final int selector_ic_box_device_7 = 0x7f0807a3;
    public static final int selector_ic_c1_6 = 0x7f0807a4;
    public static final int selector_ic_c1_7 = 0x7f0807a5;
    public static final int selector_ic_c1_device_7 = 0x7f0807a6;
    public static final int selector_ic_c50_6 = 0x7f0807a7;
    public static final int selector_ic_c50_7 = 0x7f0807a8;
    public static final int selector_ic_c50_device_7 = 0x7f0807a9;
    public static final int selector_ic_common_7 = 0x7f0807aa;
    public static final int selector_ic_cut_num = 0x7f0807ab;
    public static final int selector_ic_epen_6 = 0x7f0807ac;
    public static final int selector_ic_epen_7 = 0x7f0807ad;
    public static final int selector_ic_epen_device_7 = 0x7f0807ae;
    public static final int selector_ic_filters = 0x7f0807af;
    public static final int selector_ic_finger_cup_7 = 0x7f0807b0;
    public static final int selector_ic_great = 0x7f0807b1;
    public static final int selector_ic_helpful = 0x7f0807b2;
    public static final int selector_ic_hp_6 = 0x7f0807b3;
    public static final int selector_ic_hp_7 = 0x7f0807b4;
    public static final int selector_ic_hp_device_7 = 0x7f0807b5;
    /**
     * The three minimo entries take 0x7f0807b6 to 0x7f0807b8 in digit order.
     */
    public static final int selector_ic_minimo_1 = 0x7f0807b6;
    public static final int selector_ic_minimo_2 = 0x7f0807b7;
    public static final int selector_ic_minimo_3 = 0x7f0807b8;
    public static final int selector_ic_pc20_6 = 0x7f0807b9;
    public static final int selector_ic_pc20_7 = 0x7f0807ba;
    public static final int selector_ic_pc20_device_7 = 0x7f0807bb;
    public static final int selector_ic_sticker_6 = 0x7f0807bc;
    public static final int selector_ic_sticker_7 = 0x7f0807bd;
    public static final int selector_ic_sticker_device_7 = 0x7f0807be;
    public static final int selector_ic_typography = 0x7f0807bf;
    public static final int selector_ic_unhelpful = 0x7f0807c0;
    public static final int selector_ic_vocabulary_card_6 = 0x7f0807c1;
    public static final int selector_ic_vocabulary_card_7 = 0x7f0807c2;
    public static final int selector_ic_vocabulary_card_device_7 = 0x7f0807c3;
    public static final int selector_ic_wrong_6 = 0x7f0807c4;
    public static final int selector_ic_wrong_7 = 0x7f0807c5;
    public static final int selector_ic_wrong_device_7 = 0x7f0807c6;
    public static final int selector_icon_a4_adjust = 0x7f0807c7;
    public static final int selector_icon_a4_brightness = 0x7f0807c8;
    public static final int selector_icon_a4_contrast = 0x7f0807c9;
    public static final int selector_icon_a4_filter = 0x7f0807ca;
    /**
     * The qubiji chain orders bare, _new, _new2 as prefix extensions, at 0x7f0807cb to 0x7f0807cd.
     */
    public static final int selector_icon_image_romantic_qubiji = 0x7f0807cb;
    public static final int selector_icon_image_romantic_qubiji_new = 0x7f0807cc;
    public static final int selector_icon_image_romantic_qubiji_new2 = 0x7f0807cd;
    public static final int selector_icon_pc20_psd = 0x7f0807ce;
    public static final int selector_icon_psd = 0x7f0807cf;
    public static final int selector_image_more_settings = 0x7f0807d0;
    public static final int selector_image_romantic_new = 0x7f0807d1;
    public static final int selector_image_romantic_new_more = 0x7f0807d2;
    public static final int selector_inster_box_bg = 0x7f0807d3;
    public static final int selector_inster_box_bg_4_plp_hisitory = 0x7f0807d4;
    public static final int selector_inster_box_bg_4_plp_hisitory_item = 0x7f0807d5;
    public static final int selector_item_checked = 0x7f0807d6;
    public static final int selector_item_circle = 0x7f0807d7;
    public static final int selector_item_lunar = 0x7f0807d8;
    public static final int selector_learn_phone_status = 0x7f0807d9;
    public static final int selector_lock_button = 0x7f0807da;
    public static final int selector_login_button_bg = 0x7f0807db;
    public static final int selector_low_val_not_hint_today = 0x7f0807dc;
    public static final int selector_mbrush_device_scan = 0x7f0807dd;
    public static final int selector_more_function = 0x7f0807de;
    public static final int selector_not_tip = 0x7f0807df;
    public static final int selector_notes_code_shape_bg = 0x7f0807e0;
    public static final int selector_notes_label_bg = 0x7f0807e1;
    public static final int selector_notes_shape_model_bg = 0x7f0807e2;
    public static final int selector_ocr_box_bg = 0x7f0807e3;
    public static final int selector_offhome_item_icon = 0x7f0807e4;
    public static final int selector_oval_19000000_3fac33 = 0x7f0807e5;
    /**
     * The parental lock status entry (0x7f0807e6) precedes its _new_year form (0x7f0807e7) as its
     * prefix.
     */
    public static final int selector_parental_lock_status = 0x7f0807e6;
    public static final int selector_parental_lock_status_new_year = 0x7f0807e7;
    public static final int selector_pc20_bottom_title_bg = 0x7f0807e8;
    public static final int selector_pickerview_btn = 0x7f0807e9;
    public static final int selector_play_button = 0x7f0807ea;
    public static final int selector_print_setting_item = 0x7f0807eb;
    /**
     * psd, psd_pg3, psw, pwd follow character order: "psd" extends to psd_pg3, then 'd' < 'w' at
     * the third letter, and "ps" < "pw".
     */
    public static final int selector_psd = 0x7f0807ec;
    public static final int selector_psd_pg3 = 0x7f0807ed;
    public static final int selector_psw = 0x7f0807ee;
    public static final int selector_pwd = 0x7f0807ef;
    public static final int selector_question_piece_item_select = 0x7f0807f0;
    public static final int selector_question_piece_item_select_a4 = 0x7f0807f1;
    /**
     * The stroke_3fac33 chain orders bare, _3fac33_padding_2, _padding_2 because '3' is lower than
     * 'p'.
     */
    public static final int selector_rectangle_stroke_3fac33 = 0x7f0807f2;
    public static final int selector_rectangle_stroke_3fac33_3fac33_padding_2 = 0x7f0807f3;
    public static final int selector_rectangle_stroke_3fac33_padding_2 = 0x7f0807f4;
    public static final int selector_rectangle_stroke_ffffff_3fac33 = 0x7f0807f5;
    public static final int selector_reduce_new = 0x7f0807f6;
    public static final int selector_remove_hand_writing = 0x7f0807f7;
    /**
     * The ten selector_rounded_rectangle_ names take 0x7f0807f8 to 0x7f080801.
     */
    public static final int selector_rounded_rectangle_19000000_3fac33_stroke_12 = 0x7f0807f8;
    public static final int selector_rounded_rectangle_19000000_9c3ae6_stroke_12 = 0x7f0807f9;
    public static final int selector_rounded_rectangle_7d8a9e_3694ff = 0x7f0807fa;
    public static final int selector_rounded_rectangle_7d8a9e_4eb844 = 0x7f0807fb;
    public static final int selector_rounded_rectangle_7d8a9e_4eb844_lt_rt_rb = 0x7f0807fc;
    public static final int selector_rounded_rectangle_7fffffff_ffffff_6 = 0x7f0807fd;
    public static final int selector_rounded_rectangle_dedede_009eff = 0x7f0807fe;
    public static final int selector_rounded_rectangle_e6fae3_e8f2ff = 0x7f0807ff;
    public static final int selector_rounded_rectangle_ffffff_9c3ae6_12 = 0x7f080800;
    public static final int selector_rounded_rectangle_ffffff_fff6f2 = 0x7f080801;
    public static final int selector_scan_result_orgial = 0x7f080802;
    public static final int selector_sort_green = 0x7f080803;
    public static final int selector_stroke_26000000_f2f3f5 = 0x7f080804;
    public static final int selector_stroke_4c000000_solid_f9f0ff = 0x7f080805;
    public static final int selector_stroke_fe8802_52a6f5_4 = 0x7f080806;
    public static final int selector_tab_status = 0x7f080807;
    public static final int selector_text_ico_direction_lie = 0x7f080808;
    public static final int selector_text_ico_direction_stand = 0x7f080809;
    /**
     * The eight selector_theme_color_ names fill 0x7f08080a through 0x7f080811, ordered by their
     * trailing text.
     */
    public static final int selector_theme_color_b2fff4 = 0x7f08080a;
    public static final int selector_theme_color_c6ffde = 0x7f08080b;
    public static final int selector_theme_color_ccecff = 0x7f08080c;
    public static final int selector_theme_color_ecdeff = 0x7f08080d;
    public static final int selector_theme_color_ffd9d9 = 0x7f08080e;
    public static final int selector_theme_color_ffe1ca = 0x7f08080f;
    public static final int selector_theme_color_fff5c1 = 0x7f080810;
    public static final int selector_theme_color_ffffff = 0x7f080811;
    public static final int selector_upgrade_check = 0x7f080812;
    public static final int selector_vocabulary_assoiated_plan = 0x7f080813;
    public static final int selector_vocabulary_assoiated_plan_7 = 0x7f080814;
    public static final int selector_wrong_book_bottom_title_bg = 0x7f080815;
    /**
     * separator_shape follows the selector_ names because "sel" and "sep" first differ at 'l'
     * against 'p'.
     */
    public static final int separator_shape = 0x7f080816;
    /**
     * The fourteen shadow_ names take 0x7f080817 through 0x7f080824.
     */
    public static final int shadow_all_normal_bg = 0x7f080817;
    public static final int shadow_bg = 0x7f080818;
    public static final int shadow_bg2 = 0x7f080819;
    public static final int shadow_ffffff_corner_12_bg = 0x7f08081a;
    public static final int shadow_left_normal_bg_right_rounded_20 = 0x7f08081b;
    public static final int shadow_top_ffffff_corner_0_bg = 0x7f08081c;
    public static final int shadow_top_ffffff_corner_12_bg = 0x7f08081d;
    public static final int shadow_top_new_year_bg = 0x7f08081e;
    public static final int shadow_top_normal_00000000_bg = 0x7f08081f;
    public static final int shadow_top_normal_bg = 0x7f080820;
    public static final int shadow_top_normal_bg_16 = 0x7f080821;
    public static final int shadow_top_normal_bg_16_top = 0x7f080822;
    public static final int shadow_top_normal_bg_8_top = 0x7f080823;
    public static final int shadow_top_rounded_corner_12_bg = 0x7f080824;
    /**
     * Every remaining field starts with shape_, and from here to the closing brace they fill 691
     * consecutive values, 0x7f080825 (2131232805) to 0x7f080ad7.
     */
    public static final int shape_a4_input_range = 0x7f080825;
    public static final int shape_back_bg = 0x7f080826;
    public static final int shape_bottom_009eff_8 = 0x7f080827;
    public static final int shape_bottom_3fac33_8 = 0x7f080828;
    public static final int shape_circle_27d86d = 0x7f080829;
    public static final int shape_circle_3fac33 = 0x7f08082a;
    public static final int shape_circle_3fac33_4 = 0x7f08082b;
    public static final int shape_circle_3fac33_6 = 0x7f08082c;
    public static final int shape_circle_3fac33_8 = 0x7f08082d;
    public static final int shape_circle_4c000000_4 = 0x7f08082e;
    public static final int shape_circle_4dp_000000 = 0x7f08082f;
    public static final int shape_circle_7f000000 = 0x7f080830;
    public static final int shape_circle_9c3ae6_4 = 0x7f080831;
    /**
     * The double underscore places this name after shape_circle_9c3ae6_4 ('_' is 0x5F, above '9'
     * at 0x39) and before shape_circle_answer_nol ('_' is below 'a'), at 0x7f080832.
     */
    public static final int shape_circle__27d86d_f1f1f1_cccccc_16 = 0x7f080832;
    public static final int shape_circle_answer_nol = 0x7f080833;
    public static final int shape_circle_answer_sel = 0x7f080834;
    public static final int shape_circle_c0c0c0 = 0x7f080835;
    public static final int shape_circle_cdbadb = 0x7f080836;
    public static final int shape_circle_d8d8d8_4 = 0x7f080837;
    public static final int shape_circle_d8d8d8_ececec = 0x7f080838;
    public static final int shape_circle_d9000000 = 0x7f080839;
    public static final int shape_circle_e1e1e1 = 0x7f08083a;
    public static final int shape_circle_e5e5e5 = 0x7f08083b;
    public static final int shape_circle_e7faef = 0x7f08083c;
    public static final int shape_circle_eddefa = 0x7f08083d;
    public static final int shape_circle_f0f0f0_ffffff = 0x7f08083e;
    public static final int shape_circle_f1f1f1_cccccc_16 = 0x7f08083f;
    public static final int shape_circle_f2ffffff = 0x7f080840;
    public static final int shape_circle_fc3f2a = 0x7f080841;
    public static final int shape_circle_fef3de = 0x7f080842;
    public static final int shape_circle_ff1744 = 0x7f080843;
    public static final int shape_circle_ffffff = 0x7f080844;
    public static final int shape_circle_ffffff_27d86d = 0x7f080845;
    public static final int shape_circle_ffffff_d8d8d8_16 = 0x7f080846;
    public static final int shape_circle_ffffff_radius5_27d86d = 0x7f080847;
    public static final int shape_circle_stroke_000000 = 0x7f080848;
    public static final int shape_circle_stroke_2dp_ffffff = 0x7f080849;
    public static final int shape_circle_stroke_7f000000 = 0x7f08084a;
    public static final int shape_circle_whit_e1e1e1 = 0x7f08084b;
    /**
     * The default and selected forms of e9e9e9 take 0x7f08084c and 0x7f08084d since 'd' < 's'.
     */
    public static final int shape_color_e9e9e9_default = 0x7f08084c;
    public static final int shape_color_e9e9e9_selected = 0x7f08084d;
    public static final int shape_color_ffffff_27d86d_selected = 0x7f08084e;
    public static final int shape_color_ffffff_3ddd99_selected = 0x7f08084f;
    public static final int shape_conner_ff3d99_10dp = 0x7f080850;
    public static final int shape_corners_0f000000 = 0x7f080851;
    public static final int shape_corners_10dp_dotted_2ed7ae_ffffff = 0x7f080852;
    /**
     * shape_corners_16_8_ffe7de precedes the 16dp forms because, after "16", '_' is lower than
     * 'd'.
     */
    public static final int shape_corners_16_8_ffe7de = 0x7f080853;
    public static final int shape_corners_16dp_18dc9f = 0x7f080854;
    public static final int shape_corners_16dp_18dc9f2 = 0x7f080855;
    public static final int shape_corners_16dp_3fac33 = 0x7f080856;
    public static final int shape_corners_16dp_f9f9f9 = 0x7f080857;
    public static final int shape_corners_16dp_ffffff = 0x7f080858;
    public static final int shape_corners_21dp_18dc9f = 0x7f080859;
    public static final int shape_corners_21dp_f9f9f9 = 0x7f08085a;
    public static final int shape_corners_24dp_ffffff = 0x7f08085b;
    public static final int shape_corners_33000000 = 0x7f08085c;
    public static final int shape_corners_33000000_05 = 0x7f08085d;
    public static final int shape_corners_3dp_f5791a = 0x7f08085e;
    public static final int shape_corners_3fac33 = 0x7f08085f;
    public static final int shape_corners_3fac33_bg_ff3fac33 = 0x7f080860;
    public static final int shape_corners_4dp_4eb9ff = 0x7f080861;
    public static final int shape_corners_4dp_fbc206 = 0x7f080862;
    public static final int shape_corners_70d9d2 = 0x7f080863;
    public static final int shape_corners_8dp_70d9d2 = 0x7f080864;
    public static final int shape_corners_8dp_9f9f9f = 0x7f080865;
    public static final int shape_corners_8dp_f5f9fa = 0x7f080866;
    public static final int shape_corners_999999 = 0x7f080867;
    public static final int shape_corners_dashgap_00000000 = 0x7f080868;
    public static final int shape_corners_f9f9f9_666666 = 0x7f080869;
    public static final int shape_corners_ffffff_666666 = 0x7f08086a;
    public static final int shape_dash_line = 0x7f08086b;
    public static final int shape_dotted_line_000000 = 0x7f08086c;
    public static final int shape_dotted_line_dddddd = 0x7f08086d;
    public static final int shape_dotted_rectangle_000000 = 0x7f08086e;
    public static final int shape_ecf5fb_009eff_8 = 0x7f08086f;
    public static final int shape_edfbec_3fac33_8 = 0x7f080870;
    public static final int shape_empty_circle_000000 = 0x7f080871;
    public static final int shape_empty_circle_000000_s = 0x7f080872;
    public static final int shape_f2f2f2_bg_semicircle = 0x7f080873;
    public static final int shape_fff8f5fa_top_16dp = 0x7f080874;
    public static final int shape_float_window_bg = 0x7f080875;
    public static final int shape_form_selected = 0x7f080876;
    public static final int shape_form_unselected = 0x7f080877;
    /**
     * The shape_gradient_color_ names from here fill 73 consecutive values, 0x7f080878 to
     * 0x7f0808c0.
     */
    public static final int shape_gradient_color_00000000_f7edff_00000000 = 0x7f080878;
    public static final int shape_gradient_color_000000_f5f9fa = 0x7f080879;
    public static final int shape_gradient_color_0082ed_2baeff = 0x7f08087a;
    public static final int shape_gradient_color_05cd66_9eee69_16 = 0x7f08087b;
    public static final int shape_gradient_color_19a83b_30bf51 = 0x7f08087c;
    public static final int shape_gradient_color_21d76d = 0x7f08087d;
    public static final int shape_gradient_color_21d76d_radius8 = 0x7f08087e;
    public static final int shape_gradient_color_2aa82a_9fe0a3 = 0x7f08087f;
    public static final int shape_gradient_color_2b84ff_9c24ff_16 = 0x7f080880;
    public static final int shape_gradient_color_2ca81e_4bd63c = 0x7f080881;
    public static final int shape_gradient_color_33fea602_00fe8802 = 0x7f080882;
    public static final int shape_gradient_color_3fac33_52c944 = 0x7f080883;
    public static final int shape_gradient_color_5acc4e_3aad2d = 0x7f080884;
    public static final int shape_gradient_color_5bd968_2f993a = 0x7f080885;
    public static final int shape_gradient_color_64caff_3f7be9 = 0x7f080886;
    /**
     * The 64caff_3f7be9 base is followed by its _16 and _8 forms in that order, since '1' < '8'.
     */
    public static final int shape_gradient_color_64caff_3f7be9_16 = 0x7f080887;
    public static final int shape_gradient_color_64caff_3f7be9_8 = 0x7f080888;
    public static final int shape_gradient_color_6baeff_007bff = 0x7f080889;
    public static final int shape_gradient_color_84e69b_33ac47_8 = 0x7f08088a;
    public static final int shape_gradient_color_94beff_3d79fb = 0x7f08088b;
    public static final int shape_gradient_color_9c3ae6_6239e6_br_12 = 0x7f08088c;
    public static final int shape_gradient_color_e3f1ff_d6e4ff_12 = 0x7f08088d;
    public static final int shape_gradient_color_e4ffde0_e4ffde99_e4ffde0 = 0x7f08088e;
    public static final int shape_gradient_color_e4ffe0_c2f2d0_12 = 0x7f08088f;
    public static final int shape_gradient_color_e8f0ff_f0e8ff_bl_br_12 = 0x7f080890;
    public static final int shape_gradient_color_e8f0ff_f0e8ff_bl_br_16 = 0x7f080891;
    public static final int shape_gradient_color_eaf8f4_f5fcf9_dff0eb = 0x7f080892;
    public static final int shape_gradient_color_eff4fd_f6f8fe_e3ebf9 = 0x7f080893;
    public static final int shape_gradient_color_f0f0ff_d5d1ff_12 = 0x7f080894;
    public static final int shape_gradient_color_f1dbff_ffffff = 0x7f080895;
    public static final int shape_gradient_color_f5ebff_ffffff_16_top = 0x7f080896;
    public static final int shape_gradient_color_f5f9ff_f8f5ff = 0x7f080897;
    public static final int shape_gradient_color_f7edff_eed9ff_f7edff = 0x7f080898;
    public static final int shape_gradient_color_f9edff_ffffff = 0x7f080899;
    public static final int shape_gradient_color_f9edff_ffffff_16 = 0x7f08089a;
    public static final int shape_gradient_color_faf1fc_faf6fe_efebff = 0x7f08089b;
    public static final int shape_gradient_color_fb6f6d = 0x7f08089c;
    public static final int shape_gradient_color_fb7572 = 0x7f08089d;
    public static final int shape_gradient_color_fcd82b_feaf1c_8 = 0x7f08089e;
    public static final int shape_gradient_color_fcee9 = 0x7f08089f;
    public static final int shape_gradient_color_fdd757 = 0x7f0808a0;
    public static final int shape_gradient_color_fe8802_fc3f2a = 0x7f0808a1;
    public static final int shape_gradient_color_feb91b = 0x7f0808a2;
    public static final int shape_gradient_color_fef7e8_fdfcf7_faeace = 0x7f0808a3;
    public static final int shape_gradient_color_ff3ba0ff_ff9ed0ff = 0x7f0808a4;
    public static final int shape_gradient_color_ff6304_ffc105 = 0x7f0808a5;
    public static final int shape_gradient_color_ff6b0f_ffb730_8 = 0x7f0808a6;
    public static final int shape_gradient_color_ff6e14_ff9757 = 0x7f0808a7;
    public static final int shape_gradient_color_ff8017 = 0x7f0808a8;
    public static final int shape_gradient_color_ff871f_ffb303 = 0x7f0808a9;


      /**
       * The deeper indentation and blank lines here do not change anything; this field's value
       * 0x7f0808aa is exactly one more than shape_gradient_color_ff871f_ffb303 above.
       */
      public static final int shape_gradient_color_ff8c00_ff2f0f = 0x7f0808aa;

      public static final int shape_gradient_color_ff8c00_ff2f0f_br_12 = 0x7f0808ab;

      public static final int shape_gradient_color_ff8d1a_ffc300 = 0x7f0808ac;

      public static final int shape_gradient_color_ffab44_f82f6a_8 = 0x7f0808ad;

      public static final int shape_gradient_color_ffae36_ff5a47_4 = 0x7f0808ae;

      public static final int shape_gradient_color_ffd4eaff_fff7fbff = 0x7f0808af;

      /**
       * The ffd4eaff_fff7fbff name is a prefix of this one, so the two sit at 0x7f0808af and
       * 0x7f0808b0.
       */
      public static final int shape_gradient_color_ffd4eaff_fff7fbff_cce6ff_12 = 0x7f0808b0;

      public static final int shape_gradient_color_ffd8a8_fff2e3_12 = 0x7f0808b1;

      public static final int shape_gradient_color_ffdbeaff_ffeed9ff = 0x7f0808b2;

      public static final int shape_gradient_color_ffe491 = 0x7f0808b3;

      public static final int shape_gradient_color_ffecda = 0x7f0808b4;

      public static final int shape_gradient_color_ffecde_ffd4cf_12 = 0x7f0808b5;

      public static final int shape_gradient_color_ffede6_ffd8c4_ffe8de = 0x7f0808b6;

      public static final int shape_gradient_color_fff1d4_fffcf7 = 0x7f0808b7;

      public static final int shape_gradient_color_fff1d4_fffcf7_ffe6b3_12 = 0x7f0808b8;

      public static final int shape_gradient_color_fff2f5_ffffff = 0x7f0808b9;

      public static final int shape_gradient_color_fff6f2_ffe1d4_12 = 0x7f0808ba;

      public static final int shape_gradient_color_ffff4e3b_ffffad14_20 = 0x7f0808bb;

      public static final int shape_gradient_color_ffff6a59_ffffb3ab = 0x7f0808bc;

      public static final int shape_gradient_color_ffffe1de_fffffafa = 0x7f0808bd;

      public static final int shape_gradient_color_ffffe1de_fffffafa_ffdad6_12 = 0x7f0808be;

      public static final int shape_gradient_color_ffffff_00000000 = 0x7f0808bf;

      public static final int shape_gradient_color_ffffff_f0fffff = 0x7f0808c0;

      /**
       * The two cup_ble entries order connected then disconnect, since 'c' < 'd'.
       */
      public static final int shape_gradient_cup_ble_connected = 0x7f0808c1;

      public static final int shape_gradient_cup_ble_disconnect = 0x7f0808c2;

      public static final int shape_gradient_f5e8ff_ffffff = 0x7f0808c3;

      public static final int shape_gradient_ramp_96ebd6 = 0x7f0808c4;

      public static final int shape_gradient_ramp_9ab3fa = 0x7f0808c5;

      public static final int shape_gradient_split_line = 0x7f0808c6;

      public static final int shape_gradient_theme_background = 0x7f0808c7;

      /**
       * The two shape_graffiti_ names with leading digits precede all shape_graffiti_color_ names,
       * since '6' sorts below 'c'.
       */
      public static final int shape_graffiti_64caff_3f7be9_8 = 0x7f0808c8;

      public static final int shape_graffiti_6ffe8_ffffff = 0x7f0808c9;

      /**
       * Each graffiti color here has a _default then a _selected form, so a color's selected value
       * is its default value plus one, e.g. 0x7f0808ca and 0x7f0808cb for 000000.
       */
      public static final int shape_graffiti_color_000000_default = 0x7f0808ca;

      public static final int shape_graffiti_color_000000_selected = 0x7f0808cb;

      public static final int shape_graffiti_color_0091ea_default = 0x7f0808cc;

      public static final int shape_graffiti_color_0091ea_selected = 0x7f0808cd;

      public static final int shape_graffiti_color_00c853_default = 0x7f0808ce;

      public static final int shape_graffiti_color_00c853_selected = 0x7f0808cf;

      /**
       * This single entry breaks the two-per-color stride: 00c853 ends at 0x7f0808cf and 6200ea
       * starts at 0x7f0808d1, not 0x7f0808d0, so color offsets cannot be computed from the first
       * pair alone.
       */
      public static final int shape_graffiti_color_21d76d = 0x7f0808d0;

      public static final int shape_graffiti_color_6200ea_default = 0x7f0808d1;

      public static final int shape_graffiti_color_6200ea_selected = 0x7f0808d2;

      public static final int shape_graffiti_color_bfbfbf_default = 0x7f0808d3;

      public static final int shape_graffiti_color_bfbfbf_selected = 0x7f0808d4;

      public static final int shape_graffiti_color_d50000_default = 0x7f0808d5;

      public static final int shape_graffiti_color_d50000_selected = 0x7f0808d6;

      public static final int shape_graffiti_color_ff6d00_default = 0x7f0808d7;

      public static final int shape_graffiti_color_ff6d00_selected = 0x7f0808d8;

      public static final int shape_graffiti_color_ffd600_default = 0x7f0808d9;

      public static final int shape_graffiti_color_ffd600_selected = 0x7f0808da;

      /**
       * The gray pair follows the hex-named colors because 'g' sorts above 'f', taking 0x7f0808db
       * and 0x7f0808dc.
       */
      public static final int shape_graffiti_color_gray_default = 0x7f0808db;

      public static final int shape_graffiti_color_gray_selected = 0x7f0808dc;

      public static final int shape_graffiti_ff6b2b_ffb070_8 = 0x7f0808dd;

      public static final int shape_half_rounded_rectangle_3ddd99 = 0x7f0808de;

      public static final int shape_half_rounded_rectangle_8cee73_21d76d = 0x7f0808df;

      public static final int shape_imaginary_rectangle_000000 = 0x7f0808e0;

      public static final int shape_imaginary_rectangle_19000000 = 0x7f0808e1;

      /**
       * The shape_line_ names take 0x7f0808e2 to 0x7f0808e7, with 000000 first and ff6d00 last.
       */
      public static final int shape_line_000000 = 0x7f0808e2;

      public static final int shape_line_0ff7539_6bff7539 = 0x7f0808e3;

      public static final int shape_line_6bff7539_0ff7539 = 0x7f0808e4;

      public static final int shape_line_70d9d2 = 0x7f0808e5;

      public static final int shape_line_c8c8c8_00979797 = 0x7f0808e6;

      public static final int shape_line_ff6d00 = 0x7f0808e7;

      public static final int shape_lock_bg = 0x7f0808e8;

      public static final int shape_member_normal_border = 0x7f0808e9;

      public static final int shape_member_selected_border = 0x7f0808ea;

      public static final int shape_oval_8f68bd = 0x7f0808eb;

      public static final int shape_oval_stroke_19000000 = 0x7f0808ec;

      public static final int shape_play_bg = 0x7f0808ed;

      public static final int shape_pressbar_3fac33_0f000000 = 0x7f0808ee;

      public static final int shape_progress_bar_9c3ae6_bg = 0x7f0808ef;

      public static final int shape_progress_bar_bg = 0x7f0808f0;

      public static final int shape_progress_bar_f4f4f4_bg = 0x7f0808f1;

      public static final int shape_progress_bar_nor_28ffffff_bg = 0x7f0808f2;

      public static final int shape_progress_bar_nor_bg = 0x7f0808f3;

      /**
       * Character order puts vip10, vip11 and vip12 ahead of vip1, because after "vip1" '0' (0x30)
       * is lower than '_' (0x5F); levels 1 to 9 map to 0x7f0808f7 + (N − 1), e.g. vip9 is
       * 0x7f0808ff, while 10 to 12 map to 0x7f0808f4 + (N − 10).
       */
      public static final int shape_progress_bar_vip10_bg = 0x7f0808f4;

      public static final int shape_progress_bar_vip11_bg = 0x7f0808f5;

      public static final int shape_progress_bar_vip12_bg = 0x7f0808f6;

      public static final int shape_progress_bar_vip1_bg = 0x7f0808f7;

      public static final int shape_progress_bar_vip2_bg = 0x7f0808f8;

      public static final int shape_progress_bar_vip3_bg = 0x7f0808f9;

      public static final int shape_progress_bar_vip4_bg = 0x7f0808fa;

      public static final int shape_progress_bar_vip5_bg = 0x7f0808fb;

      public static final int shape_progress_bar_vip6_bg = 0x7f0808fc;

      public static final int shape_progress_bar_vip7_bg = 0x7f0808fd;

      public static final int shape_progress_bar_vip8_bg = 0x7f0808fe;

      public static final int shape_progress_bar_vip9_bg = 0x7f0808ff;

      /**
       * Every shape_progress_bar_ name precedes the shape_progressbar_ ones, since after
       * "progress" '_' sorts below 'b'.
       */
      public static final int shape_progress_bar_white_bg = 0x7f080900;

      public static final int shape_progressbar_bg = 0x7f080901;

      public static final int shape_progressbar_progress = 0x7f080902;

      /**
       * The shape_rectangle_ names start at 0x7f080903, with 00000000_ffffff first because its
       * digits sort lowest.
       */
      public static final int shape_rectangle_00000000_ffffff = 0x7f080903;

      public static final int shape_rectangle_000000_00000000 = 0x7f080904;

      public static final int shape_rectangle_000000_00000000_8 = 0x7f080905;

      public static final int shape_rectangle_000000_over = 0x7f080906;

      public static final int shape_rectangle_4c000000 = 0x7f080907;

      public static final int shape_rectangle_7fffffff_6 = 0x7f080908;

      public static final int shape_rectangle_8dp_9f9f9f = 0x7f080909;

      public static final int shape_rectangle_b2000000_3fac33 = 0x7f08090a;

      public static final int shape_rectangle_b2000000_3fac33_br_bl_8 = 0x7f08090b;

      public static final int shape_rectangle_b2b2b2_1 = 0x7f08090c;

      public static final int shape_rectangle_c5c5c5 = 0x7f08090d;

      public static final int shape_rectangle_d8d3f6_c1b9f1 = 0x7f08090e;

      public static final int shape_rectangle_f3dbff = 0x7f08090f;

      public static final int shape_rectangle_f5f5f5_8dp = 0x7f080910;

      public static final int shape_rectangle_f9f9f9 = 0x7f080911;

      public static final int shape_rectangle_f9f9f9_bottom_8 = 0x7f080912;

      public static final int shape_rectangle_ffffff = 0x7f080913;

      public static final int shape_rectangle_ffffff_6 = 0x7f080914;

      public static final int shape_rectangle_ffffff_8 = 0x7f080915;

      public static final int shape_rectangle_ffffff_bottom_16 = 0x7f080916;

      public static final int shape_rectangle_ffffff_bottom_8 = 0x7f080917;

      public static final int shape_rectangle_rounded_e5e5e5 = 0x7f080918;

      public static final int shape_rectangle_rounded_eed4ff_ffffff = 0x7f080919;

      public static final int shape_rectangle_rounded_fc5d00 = 0x7f08091a;

      public static final int shape_rectangle_rounded_ff3f14_2 = 0x7f08091b;

      public static final int shape_rectangle_rounded_ff3f14_ff811a = 0x7f08091c;

      public static final int shape_rectangle_rounded_ff8c00_ff3a1c = 0x7f08091d;

      /**
       * shape_rounded_00000000 is a prefix of its _10 form, so they take 0x7f08091e and
       * 0x7f08091f.
       */
      public static final int shape_rounded_00000000 = 0x7f08091e;

      public static final int shape_rounded_00000000_10 = 0x7f08091f;

      public static final int shape_rounded_0f000000_0f000000_stroke_8 = 0x7f080920;

      public static final int shape_rounded_0f000000_4 = 0x7f080921;

      public static final int shape_rounded_0f000000_8 = 0x7f080922;

      public static final int shape_rounded_0f000000_stroke_8 = 0x7f080923;

      public static final int shape_rounded_27d86d = 0x7f080924;

      public static final int shape_rounded_99000000 = 0x7f080925;

      public static final int shape_rounded_bg_f9f9f9_stroke_e5e5e5_16dp = 0x7f080926;

      public static final int shape_rounded_bg_ffffff_stroke_e5e5e5_16dp = 0x7f080927;

      /**
       * 1000dp precedes 10dp because the third characters are '0' and 'd', and digits sort below
       * letters.
       */
      public static final int shape_rounded_corner_1000dp_f7f7f7 = 0x7f080928;

      public static final int shape_rounded_corner_1000dp_f9f9f9 = 0x7f080929;

      public static final int shape_rounded_corner_10dp_eeeeee = 0x7f08092a;

      public static final int shape_rounded_corner_10dp_f9f9f9 = 0x7f08092b;

      public static final int shape_rounded_corner_10dp_fbfbfb = 0x7f08092c;

      public static final int shape_rounded_corner_10dp_ffffff = 0x7f08092d;

      public static final int shape_rounded_corner_27d86d_stroke = 0x7f08092e;

      public static final int shape_rounded_corner_4a78f6 = 0x7f08092f;

      public static final int shape_rounded_corner_70d9d2_stroke = 0x7f080930;

      public static final int shape_rounded_corner_8dp_0f000000 = 0x7f080931;

      public static final int shape_rounded_corner_8dp_eeeeee = 0x7f080932;

      public static final int shape_rounded_corner_8dp_fbfbfb = 0x7f080933;

      public static final int shape_rounded_corner_dfe1e6_stroke = 0x7f080934;

      public static final int shape_rounded_e5e5e5 = 0x7f080935;

      public static final int shape_rounded_e5e5e5_16dp = 0x7f080936;

      public static final int shape_rounded_e5e5e5_22dp = 0x7f080937;

      public static final int shape_rounded_ffffff = 0x7f080938;

      public static final int shape_rounded_radius8_rectangle_f4fafe = 0x7f080939;

      /**
       * The shape_rounded_rectangle_ names run from here to the end of the class, 414 consecutive
       * values from 0x7f08093a (0x93a is 2362, and 2775 − 2362 + 1 is 414).
       */
      public static final int shape_rounded_rectangle_000000 = 0x7f08093a;

      public static final int shape_rounded_rectangle_00000000 = 0x7f08093b;

      public static final int shape_rounded_rectangle_00000000_10 = 0x7f08093c;

      public static final int shape_rounded_rectangle_00000000_16 = 0x7f08093d;

      public static final int shape_rounded_rectangle_00564b = 0x7f08093e;

      public static final int shape_rounded_rectangle_00cb73 = 0x7f08093f;

      public static final int shape_rounded_rectangle_00cb73_stroke = 0x7f080940;

      public static final int shape_rounded_rectangle_00fce8ec_fffce8ec = 0x7f080941;

      public static final int shape_rounded_rectangle_00ffffff_2 = 0x7f080942;

      public static final int shape_rounded_rectangle_027aeb = 0x7f080943;

      public static final int shape_rounded_rectangle_07ffffff_ffffff_8 = 0x7f080944;

      public static final int shape_rounded_rectangle_0a000000 = 0x7f080945;

      public static final int shape_rounded_rectangle_0a000000_12 = 0x7f080946;

      public static final int shape_rounded_rectangle_0a0091ea = 0x7f080947;

      public static final int shape_rounded_rectangle_0a00c853 = 0x7f080948;

      public static final int shape_rounded_rectangle_0a6200ea = 0x7f080949;

      public static final int shape_rounded_rectangle_0aff1744 = 0x7f08094a;

      public static final int shape_rounded_rectangle_0aff6d00 = 0x7f08094b;

      public static final int shape_rounded_rectangle_0affd600 = 0x7f08094c;

      public static final int shape_rounded_rectangle_0c000000 = 0x7f08094d;

      public static final int shape_rounded_rectangle_0e8f5fc_7fe8f5fc = 0x7f08094e;

      public static final int shape_rounded_rectangle_0f000000 = 0x7f08094f;

      public static final int shape_rounded_rectangle_0f000000_4 = 0x7f080950;

      public static final int shape_rounded_rectangle_0f000000_6 = 0x7f080951;

      public static final int shape_rounded_rectangle_0f000000_8 = 0x7f080952;

      public static final int shape_rounded_rectangle_0f000000_ffffff = 0x7f080953;

      public static final int shape_rounded_rectangle_0faf6d7_7ffaf6d7 = 0x7f080954;

      public static final int shape_rounded_rectangle_12dp_0f000000 = 0x7f080955;

      public static final int shape_rounded_rectangle_12dp_ffcd6d = 0x7f080956;

      public static final int shape_rounded_rectangle_1692f7_191692f7 = 0x7f080957;

      public static final int shape_rounded_rectangle_16_ffdafff3 = 0x7f080958;

      public static final int shape_rounded_rectangle_16_ffe0f6ff = 0x7f080959;

      public static final int shape_rounded_rectangle_16_ffffe8e9 = 0x7f08095a;

      public static final int shape_rounded_rectangle_16_fffff6df = 0x7f08095b;

      public static final int shape_rounded_rectangle_16dp_0f000000 = 0x7f08095c;

      public static final int shape_rounded_rectangle_16dp_f9f9f9 = 0x7f08095d;

      public static final int shape_rounded_rectangle_18dc9f = 0x7f08095e;

      public static final int shape_rounded_rectangle_19000000 = 0x7f08095f;

      /**
       * The 19000000 variants nest by prefix: _0_5, _7fffffff_0_5, _b2ffffff_0_5_10, _f2f3f5_10,
       * _stroke_0_5, over 0x7f080960 to 0x7f080964.
       */
      public static final int shape_rounded_rectangle_19000000_0_5 = 0x7f080960;

      public static final int shape_rounded_rectangle_19000000_7fffffff_0_5 = 0x7f080961;

      public static final int shape_rounded_rectangle_19000000_b2ffffff_0_5_10 = 0x7f080962;

      public static final int shape_rounded_rectangle_19000000_f2f3f5_10 = 0x7f080963;

      public static final int shape_rounded_rectangle_19000000_stroke_0_5 = 0x7f080964;

      public static final int shape_rounded_rectangle_19fc3f2a = 0x7f080965;

      public static final int shape_rounded_rectangle_1a000000_3 = 0x7f080966;

      public static final int shape_rounded_rectangle_1a85ff = 0x7f080967;

      public static final int shape_rounded_rectangle_1affffff = 0x7f080968;

      public static final int shape_rounded_rectangle_262626_lt_lb = 0x7f080969;

      public static final int shape_rounded_rectangle_27d86d = 0x7f08096a;

      public static final int shape_rounded_rectangle_27d86d_15_fill = 0x7f08096b;

      public static final int shape_rounded_rectangle_27d86d_4 = 0x7f08096c;

      public static final int shape_rounded_rectangle_27d86d_fill = 0x7f08096d;

      public static final int shape_rounded_rectangle_27d86d_stroke = 0x7f08096e;

      public static final int shape_rounded_rectangle_2b92ff = 0x7f08096f;

      public static final int shape_rounded_rectangle_2bcf9b = 0x7f080970;

      public static final int shape_rounded_rectangle_2ed7ae = 0x7f080971;

      public static final int shape_rounded_rectangle_33000000 = 0x7f080972;

      /**
       * The 33000000 variants order _000000, _12_4, _bl_br_8, then three stroke forms, following
       * digits-before-letters at each character.
       */
      public static final int shape_rounded_rectangle_33000000_000000 = 0x7f080973;

      public static final int shape_rounded_rectangle_33000000_12_4 = 0x7f080974;

      public static final int shape_rounded_rectangle_33000000_bl_br_8 = 0x7f080975;

      public static final int shape_rounded_rectangle_33000000_stroke = 0x7f080976;

      public static final int shape_rounded_rectangle_33000000_stroke_0_5_4 = 0x7f080977;

      public static final int shape_rounded_rectangle_33000000_stroke_1 = 0x7f080978;

      public static final int shape_rounded_rectangle_33000000_stroke_2 = 0x7f080979;

      public static final int shape_rounded_rectangle_333333_4_16 = 0x7f08097a;

      public static final int shape_rounded_rectangle_333333_4_16_new_year = 0x7f08097b;

      public static final int shape_rounded_rectangle_33f4f4f4 = 0x7f08097c;

      public static final int shape_rounded_rectangle_34db6e_nol = 0x7f08097d;

      public static final int shape_rounded_rectangle_34db6e_sel = 0x7f08097e;

      public static final int shape_rounded_rectangle_3ddd99 = 0x7f08097f;

      public static final int shape_rounded_rectangle_3ddd99_f6fffb = 0x7f080980;

      public static final int shape_rounded_rectangle_3edc98 = 0x7f080981;

      public static final int shape_rounded_rectangle_3f000000 = 0x7f080982;

      /**
       * The sixteen 3fac33 forms occupy 0x7f080983 to 0x7f080992; _12_4 precedes _12_bl_tr ('4' <
       * 'b'), and _3_16 lands after _16 because only the first differing character counts.
       */
      public static final int shape_rounded_rectangle_3fac33 = 0x7f080983;

      public static final int shape_rounded_rectangle_3fac33_10 = 0x7f080984;

      public static final int shape_rounded_rectangle_3fac33_12_4 = 0x7f080985;

      public static final int shape_rounded_rectangle_3fac33_12_bl_tr = 0x7f080986;

      public static final int shape_rounded_rectangle_3fac33_16 = 0x7f080987;

      public static final int shape_rounded_rectangle_3fac33_3_16 = 0x7f080988;

      public static final int shape_rounded_rectangle_3fac33_4 = 0x7f080989;

      public static final int shape_rounded_rectangle_3fac33_6 = 0x7f08098a;

      public static final int shape_rounded_rectangle_3fac33_77cf6d = 0x7f08098b;

      public static final int shape_rounded_rectangle_3fac33_8 = 0x7f08098c;

      public static final int shape_rounded_rectangle_3fac33_8_3 = 0x7f08098d;

      public static final int shape_rounded_rectangle_3fac33_8_bl_tr = 0x7f08098e;

      public static final int shape_rounded_rectangle_3fac33_9ee684 = 0x7f08098f;

      public static final int shape_rounded_rectangle_3fac33_effbe4 = 0x7f080990;

      public static final int shape_rounded_rectangle_3fac33_ffeffbe4 = 0x7f080991;

      public static final int shape_rounded_rectangle_3fac33_tr_12_bl_8 = 0x7f080992;

      public static final int shape_rounded_rectangle_3fffffff_4 = 0x7f080993;

      public static final int shape_rounded_rectangle_45b339 = 0x7f080994;

      public static final int shape_rounded_rectangle_474c60_4 = 0x7f080995;

      public static final int shape_rounded_rectangle_4a000000 = 0x7f080996;

      public static final int shape_rounded_rectangle_4c000000 = 0x7f080997;

      public static final int shape_rounded_rectangle_4c000000_bottom_4dp = 0x7f080998;

      public static final int shape_rounded_rectangle_4c000000_stroke = 0x7f080999;

      public static final int shape_rounded_rectangle_4c000000_stroke_0_5 = 0x7f08099a;

      public static final int shape_rounded_rectangle_4cffffff_8 = 0x7f08099b;

      public static final int shape_rounded_rectangle_4cffffff_ffffff = 0x7f08099c;

      public static final int shape_rounded_rectangle_4e9ad9_4 = 0x7f08099d;

      public static final int shape_rounded_rectangle_4fb340_4 = 0x7f08099e;

      public static final int shape_rounded_rectangle_56b84b = 0x7f08099f;

      public static final int shape_rounded_rectangle_5dcf51_3da132 = 0x7f0809a0;

      public static final int shape_rounded_rectangle_5ecc52_3fac33 = 0x7f0809a1;

      public static final int shape_rounded_rectangle_5fcc3d_34b35e_4 = 0x7f0809a2;

      public static final int shape_rounded_rectangle_6099fc = 0x7f0809a3;

      public static final int shape_rounded_rectangle_60c4ff = 0x7f0809a4;

      public static final int shape_rounded_rectangle_66000000 = 0x7f0809a5;

      public static final int shape_rounded_rectangle_666666_16_4 = 0x7f0809a6;

      public static final int shape_rounded_rectangle_6bdde6 = 0x7f0809a7;

      public static final int shape_rounded_rectangle_70d9d2 = 0x7f0809a8;

      public static final int shape_rounded_rectangle_74cd6d = 0x7f0809a9;

      public static final int shape_rounded_rectangle_767676 = 0x7f0809aa;

      public static final int shape_rounded_rectangle_7a48ce_c193f0 = 0x7f0809ab;

      public static final int shape_rounded_rectangle_7f000000 = 0x7f0809ac;

      public static final int shape_rounded_rectangle_7f000000_15dp = 0x7f0809ad;

      public static final int shape_rounded_rectangle_7f000000_6 = 0x7f0809ae;

      public static final int shape_rounded_rectangle_7f000000_stork = 0x7f0809af;

      /**
       * The bl_4 and br_4 forms differ at 'l' versus 'r', giving 0x7f0809b0 and 0x7f0809b1.
       */
      public static final int shape_rounded_rectangle_7f000000b_bl_4 = 0x7f0809b0;

      public static final int shape_rounded_rectangle_7f000000b_br_4 = 0x7f0809b1;

      public static final int shape_rounded_rectangle_7fe6fad7 = 0x7f0809b2;

      public static final int shape_rounded_rectangle_80000000 = 0x7f0809b3;

      public static final int shape_rounded_rectangle_8_f9f9f9 = 0x7f0809b4;

      public static final int shape_rounded_rectangle_8_fab732_ffcd60 = 0x7f0809b5;

      public static final int shape_rounded_rectangle_8_ffffff = 0x7f0809b6;

      public static final int shape_rounded_rectangle_8cee73_21d76d = 0x7f0809b7;

      /**
       * The 8dp_ group orders its colors as text, 0f000000 first and ffeffbe4 last, over
       * 0x7f0809b8 to 0x7f0809bf.
       */
      public static final int shape_rounded_rectangle_8dp_0f000000 = 0x7f0809b8;

      public static final int shape_rounded_rectangle_8dp_7fd7faf4 = 0x7f0809b9;

      public static final int shape_rounded_rectangle_8dp_7fe6fad7 = 0x7f0809ba;

      public static final int shape_rounded_rectangle_8dp_7fe8f5fc = 0x7f0809bb;

      public static final int shape_rounded_rectangle_8dp_7ffaf8d7 = 0x7f0809bc;

      public static final int shape_rounded_rectangle_8dp_7ffce8ec = 0x7f0809bd;

      public static final int shape_rounded_rectangle_8dp_ebf9ff = 0x7f0809be;

      public static final int shape_rounded_rectangle_8dp_ffeffbe4 = 0x7f0809bf;

      public static final int shape_rounded_rectangle_8f68bd = 0x7f0809c0;

      public static final int shape_rounded_rectangle_979797 = 0x7f0809c1;

      /**
       * 979797_21r precedes 979797_8 because '2' sorts below '8'.
       */
      public static final int shape_rounded_rectangle_979797_21r = 0x7f0809c2;

      public static final int shape_rounded_rectangle_979797_8 = 0x7f0809c3;

      public static final int shape_rounded_rectangle_99000000 = 0x7f0809c4;

      /**
       * The fifteen 9c3ae6 forms span 0x7f0809c5 to 0x7f0809d3.
       */
      public static final int shape_rounded_rectangle_9c3ae6 = 0x7f0809c5;

      public static final int shape_rounded_rectangle_9c3ae6_12_bl_tr = 0x7f0809c6;

      public static final int shape_rounded_rectangle_9c3ae6_2 = 0x7f0809c7;

      public static final int shape_rounded_rectangle_9c3ae6_3_12 = 0x7f0809c8;

  /**
   * Indentation changes again here with no effect; the value 0x7f0809c9 continues one above the
   * previous field.
   */
  public static final int shape_rounded_rectangle_9c3ae6_3_14 = 0x7f0809c9;

  public static final int shape_rounded_rectangle_9c3ae6_4 = 0x7f0809ca;

  public static final int shape_rounded_rectangle_9c3ae6_6 = 0x7f0809cb;

  public static final int shape_rounded_rectangle_9c3ae6_bl_16 = 0x7f0809cc;

  public static final int shape_rounded_rectangle_9c3ae6_bl_tr_12 = 0x7f0809cd;

  public static final int shape_rounded_rectangle_9c3ae6_ffffff = 0x7f0809ce;

  public static final int shape_rounded_rectangle_9c3ae6_r1000 = 0x7f0809cf;

  public static final int shape_rounded_rectangle_9c3ae6_stroke = 0x7f0809d0;

  public static final int shape_rounded_rectangle_9c3ae6_stroke_12 = 0x7f0809d1;

  public static final int shape_rounded_rectangle_9c3ae6_stroke_ffffff = 0x7f0809d2;

  public static final int shape_rounded_rectangle_9c3ae6_tr_12_bl_8 = 0x7f0809d3;

  public static final int shape_rounded_rectangle_9e9e9e = 0x7f0809d4;

  public static final int shape_rounded_rectangle_afb3bd = 0x7f0809d5;

  public static final int shape_rounded_rectangle_b2000000_12 = 0x7f0809d6;

  public static final int shape_rounded_rectangle_b2000000_16 = 0x7f0809d7;

  public static final int shape_rounded_rectangle_b2ffffff_12 = 0x7f0809d8;

  public static final int shape_rounded_rectangle_b2ffffff_8 = 0x7f0809d9;

  public static final int shape_rounded_rectangle_b64cd9_963edb = 0x7f0809da;

  public static final int shape_rounded_rectangle_b8e0b4_edfaef_12 = 0x7f0809db;

  public static final int shape_rounded_rectangle_b95cff_8d32f3 = 0x7f0809dc;

  /**
   * The banner_point entry (0x7f0809dd) is directly followed by its _new_year form (0x7f0809de).
   */
  public static final int shape_rounded_rectangle_banner_point = 0x7f0809dd;

  public static final int shape_rounded_rectangle_banner_point_new_year = 0x7f0809de;

  public static final int shape_rounded_rectangle_bc6ff7_9c3ae6 = 0x7f0809df;

  public static final int shape_rounded_rectangle_bde4f2_eaf8ff_12 = 0x7f0809e0;

  public static final int shape_rounded_rectangle_bebebe = 0x7f0809e1;

  public static final int shape_rounded_rectangle_bg_f5f5f5_8dp = 0x7f0809e2;

  public static final int shape_rounded_rectangle_cae9be_f0ffffff = 0x7f0809e3;

  public static final int shape_rounded_rectangle_cc000000_8 = 0x7f0809e4;

  public static final int shape_rounded_rectangle_cccccc = 0x7f0809e5;

  /**
   * cccccc, its _10 and its _8 forms follow text order, taking 0x7f0809e5 to 0x7f0809e7.
   */
  public static final int shape_rounded_rectangle_cccccc_10 = 0x7f0809e6;

  public static final int shape_rounded_rectangle_cccccc_8 = 0x7f0809e7;

  public static final int shape_rounded_rectangle_cceed9ff = 0x7f0809e8;

  public static final int shape_rounded_rectangle_ccffffff = 0x7f0809e9;

  public static final int shape_rounded_rectangle_cddbff_e5edff_12 = 0x7f0809ea;

  public static final int shape_rounded_rectangle_cf7d42 = 0x7f0809eb;

  public static final int shape_rounded_rectangle_d270ef = 0x7f0809ec;

  public static final int shape_rounded_rectangle_d7ff9c_2_rt_rb = 0x7f0809ed;

  public static final int shape_rounded_rectangle_d9ebff = 0x7f0809ee;

  public static final int shape_rounded_rectangle_dcdcdc_10 = 0x7f0809ef;

  public static final int shape_rounded_rectangle_e1edec = 0x7f0809f0;

  public static final int shape_rounded_rectangle_e1f5df = 0x7f0809f1;

  public static final int shape_rounded_rectangle_e3f1ff = 0x7f0809f2;

  public static final int shape_rounded_rectangle_e5e5e5 = 0x7f0809f3;

  public static final int shape_rounded_rectangle_e5e5e5_6 = 0x7f0809f4;

  public static final int shape_rounded_rectangle_e5e5e5_8 = 0x7f0809f5;

  public static final int shape_rounded_rectangle_e5f4ff_8 = 0x7f0809f6;

  public static final int shape_rounded_rectangle_e6e6e6 = 0x7f0809f7;

  public static final int shape_rounded_rectangle_e6eeff = 0x7f0809f8;

  public static final int shape_rounded_rectangle_e6eff5 = 0x7f0809f9;

  public static final int shape_rounded_rectangle_e6f2ff = 0x7f0809fa;

  public static final int shape_rounded_rectangle_e6fad7 = 0x7f0809fb;

  public static final int shape_rounded_rectangle_e6fae3 = 0x7f0809fc;

  public static final int shape_rounded_rectangle_e6fff0_12 = 0x7f0809fd;

  public static final int shape_rounded_rectangle_e6fff0_8 = 0x7f0809fe;

  public static final int shape_rounded_rectangle_e8f2ff_8_bl_br = 0x7f0809ff;

  public static final int shape_rounded_rectangle_e8fff2_ffffff_top_16 = 0x7f080a00;

  public static final int shape_rounded_rectangle_eaeaea_left = 0x7f080a01;

  public static final int shape_rounded_rectangle_eaf8ff_12 = 0x7f080a02;

  public static final int shape_rounded_rectangle_eaffffff_99ffffff = 0x7f080a03;

  public static final int shape_rounded_rectangle_eb885e_4 = 0x7f080a04;

  public static final int shape_rounded_rectangle_ebebeb_24dp = 0x7f080a05;

  public static final int shape_rounded_rectangle_ebf4ff_4 = 0x7f080a06;

  public static final int shape_rounded_rectangle_ebf6ff_16 = 0x7f080a07;

  public static final int shape_rounded_rectangle_ebf7ff_8 = 0x7f080a08;

  public static final int shape_rounded_rectangle_ececec = 0x7f080a09;

  public static final int shape_rounded_rectangle_ececec_6 = 0x7f080a0a;

  public static final int shape_rounded_rectangle_ececec_8 = 0x7f080a0b;

  public static final int shape_rounded_rectangle_ececec_stroke = 0x7f080a0c;

  public static final int shape_rounded_rectangle_ecf7eb = 0x7f080a0d;

  public static final int shape_rounded_rectangle_edf0f5 = 0x7f080a0e;

  public static final int shape_rounded_rectangle_edf6ff_12 = 0x7f080a0f;

  public static final int shape_rounded_rectangle_edf6ff_8 = 0x7f080a10;

  public static final int shape_rounded_rectangle_eee9f2_stroke_12 = 0x7f080a11;

  /**
   * stroke_12 precedes stroke_lb_rb_12 because '1' is lower than 'l'.
   */
  public static final int shape_rounded_rectangle_eee9f2_stroke_lb_rb_12 = 0x7f080a12;

  public static final int shape_rounded_rectangle_eeeeee = 0x7f080a13;

  public static final int shape_rounded_rectangle_efefef = 0x7f080a14;

  public static final int shape_rounded_rectangle_effbe4 = 0x7f080a15;

  public static final int shape_rounded_rectangle_effbe4_3fac33 = 0x7f080a16;

  public static final int shape_rounded_rectangle_f0f0f0_12 = 0x7f080a17;

  public static final int shape_rounded_rectangle_f0f0f0_16 = 0x7f080a18;

  public static final int shape_rounded_rectangle_f0f6ff_8 = 0x7f080a19;

  public static final int shape_rounded_rectangle_f0f8ff_12 = 0x7f080a1a;

  public static final int shape_rounded_rectangle_f1deff_12 = 0x7f080a1b;

  public static final int shape_rounded_rectangle_f1f1f1 = 0x7f080a1c;

  public static final int shape_rounded_rectangle_f1f1f1_stroke = 0x7f080a1d;

  public static final int shape_rounded_rectangle_f2e8ff_12 = 0x7f080a1e;

  /**
   * The f2f3f5 chain runs bare, _12, _16, _4, _8, _top_16, over 0x7f080a1f to 0x7f080a24.
   */
  public static final int shape_rounded_rectangle_f2f3f5 = 0x7f080a1f;

  public static final int shape_rounded_rectangle_f2f3f5_12 = 0x7f080a20;

  public static final int shape_rounded_rectangle_f2f3f5_16 = 0x7f080a21;

  public static final int shape_rounded_rectangle_f2f3f5_4 = 0x7f080a22;

  public static final int shape_rounded_rectangle_f2f3f5_8 = 0x7f080a23;

  public static final int shape_rounded_rectangle_f2f3f5_top_16 = 0x7f080a24;

  public static final int shape_rounded_rectangle_f2f4f7 = 0x7f080a25;

  public static final int shape_rounded_rectangle_f2fcf6 = 0x7f080a26;

  public static final int shape_rounded_rectangle_f4f4f4 = 0x7f080a27;

  public static final int shape_rounded_rectangle_f4f4f4_0a000000 = 0x7f080a28;

  public static final int shape_rounded_rectangle_f4f4f4_12 = 0x7f080a29;

  public static final int shape_rounded_rectangle_f4f4f4_8 = 0x7f080a2a;

  public static final int shape_rounded_rectangle_f4fafe = 0x7f080a2b;

  public static final int shape_rounded_rectangle_f4fafe_stroke_efefef = 0x7f080a2c;

  public static final int shape_rounded_rectangle_f5b34e = 0x7f080a2d;

  public static final int shape_rounded_rectangle_f5dcb3 = 0x7f080a2e;

  public static final int shape_rounded_rectangle_f5f5f5 = 0x7f080a2f;

  public static final int shape_rounded_rectangle_f5f5f5_12 = 0x7f080a30;

  public static final int shape_rounded_rectangle_f5f5f5_8dp = 0x7f080a31;

  public static final int shape_rounded_rectangle_f5f6f7_12 = 0x7f080a32;

  public static final int shape_rounded_rectangle_f5f6f7_16 = 0x7f080a33;

  public static final int shape_rounded_rectangle_f5f9fa_16 = 0x7f080a34;

  public static final int shape_rounded_rectangle_f5f9fa_8 = 0x7f080a35;

  public static final int shape_rounded_rectangle_f5f9fa_top_16 = 0x7f080a36;

  public static final int shape_rounded_rectangle_f6f2ff_16 = 0x7f080a37;

  public static final int shape_rounded_rectangle_f6f6f6_stroke_e2e2e2 = 0x7f080a38;

  /**
   * The bl_tl and br_tr forms take 0x7f080a39 and 0x7f080a3a, differing first at 'l' versus 'r'.
   */
  public static final int shape_rounded_rectangle_f6fffb_3fac33_14_bl_tl = 0x7f080a39;

  public static final int shape_rounded_rectangle_f6fffb_3fac33_14_br_tr = 0x7f080a3a;

  public static final int shape_rounded_rectangle_f7ebff_8 = 0x7f080a3b;

  public static final int shape_rounded_rectangle_f7edfc_8 = 0x7f080a3c;

  public static final int shape_rounded_rectangle_f7edff_eed6ff = 0x7f080a3d;

  public static final int shape_rounded_rectangle_f7f7f7 = 0x7f080a3e;

  public static final int shape_rounded_rectangle_f7f7f7_12 = 0x7f080a3f;

  public static final int shape_rounded_rectangle_f7f7f7_8 = 0x7f080a40;

  public static final int shape_rounded_rectangle_f7f7f7_dddddd_8 = 0x7f080a41;

  public static final int shape_rounded_rectangle_f7fafc = 0x7f080a42;

  public static final int shape_rounded_rectangle_f7fffc = 0x7f080a43;

  public static final int shape_rounded_rectangle_f9442c = 0x7f080a44;

  public static final int shape_rounded_rectangle_f94c35_stroke = 0x7f080a45;

  public static final int shape_rounded_rectangle_f9f0ff = 0x7f080a46;

  public static final int shape_rounded_rectangle_f9f0ff_4 = 0x7f080a47;

  public static final int shape_rounded_rectangle_f9f0ff_9c3ae6_stroke = 0x7f080a48;

  public static final int shape_rounded_rectangle_f9f2ff_12 = 0x7f080a49;

  public static final int shape_rounded_rectangle_f9f5fe = 0x7f080a4a;

  public static final int shape_rounded_rectangle_f9f7fc_10 = 0x7f080a4b;

  public static final int shape_rounded_rectangle_f9f9f9 = 0x7f080a4c;

  public static final int shape_rounded_rectangle_f9f9f9_3 = 0x7f080a4d;

  public static final int shape_rounded_rectangle_fafafa_0f000000_12 = 0x7f080a4e;

  public static final int shape_rounded_rectangle_fafafa_16 = 0x7f080a4f;

  public static final int shape_rounded_rectangle_fafafa_8 = 0x7f080a50;

  public static final int shape_rounded_rectangle_fafcf9_6 = 0x7f080a51;

  public static final int shape_rounded_rectangle_fafdff = 0x7f080a52;

  public static final int shape_rounded_rectangle_fb9a4e = 0x7f080a53;

  public static final int shape_rounded_rectangle_fbf5ff_12 = 0x7f080a54;

  public static final int shape_rounded_rectangle_fc3f2a_fffebe9 = 0x7f080a55;

  public static final int shape_rounded_rectangle_fc3f2a_stroke = 0x7f080a56;

  public static final int shape_rounded_rectangle_fc3f2a_stroke_r1000 = 0x7f080a57;

  public static final int shape_rounded_rectangle_fc5d00_fc4800 = 0x7f080a58;

  public static final int shape_rounded_rectangle_fc7bb5 = 0x7f080a59;

  public static final int shape_rounded_rectangle_fc8b00_fc5d00 = 0x7f080a5a;

  /**
   * The fe8802 chain orders bare, _4, _fff5cc, _stroke at 0x7f080a5b to 0x7f080a5e.
   */
  public static final int shape_rounded_rectangle_fe8802 = 0x7f080a5b;

  public static final int shape_rounded_rectangle_fe8802_4 = 0x7f080a5c;

  public static final int shape_rounded_rectangle_fe8802_fff5cc = 0x7f080a5d;

  public static final int shape_rounded_rectangle_fe8802_stroke = 0x7f080a5e;

  public static final int shape_rounded_rectangle_fec506 = 0x7f080a5f;

  public static final int shape_rounded_rectangle_fed604_bl_br_8 = 0x7f080a60;

  public static final int shape_rounded_rectangle_fefaff = 0x7f080a61;

  public static final int shape_rounded_rectangle_fefcfb_6 = 0x7f080a62;

  public static final int shape_rounded_rectangle_ff481f_ffb01f = 0x7f080a63;

  public static final int shape_rounded_rectangle_ff5c4a_db2537 = 0x7f080a64;

  public static final int shape_rounded_rectangle_ff646879 = 0x7f080a65;

  public static final int shape_rounded_rectangle_ff6700 = 0x7f080a66;

  public static final int shape_rounded_rectangle_ff6745 = 0x7f080a67;

  public static final int shape_rounded_rectangle_ff9900 = 0x7f080a68;

  public static final int shape_rounded_rectangle_ff9d26 = 0x7f080a69;

  public static final int shape_rounded_rectangle_ff9ee684_f0ffffff = 0x7f080a6a;

  /**
   * The r4 form precedes the tl_bl form since 'r' is lower than 't'.
   */
  public static final int shape_rounded_rectangle_ff9ee684_ff3fac33_r4 = 0x7f080a6b;

  public static final int shape_rounded_rectangle_ff9ee684_ff3fac33_tl_bl = 0x7f080a6c;

  public static final int shape_rounded_rectangle_ff9f29_ff4063 = 0x7f080a6d;

  public static final int shape_rounded_rectangle_ffa03b_ec4c3d = 0x7f080a6e;

  public static final int shape_rounded_rectangle_ffa600_8 = 0x7f080a6f;

  public static final int shape_rounded_rectangle_ffa800_stroke = 0x7f080a70;

  public static final int shape_rounded_rectangle_ffaa0d_ff4326_bl_16 = 0x7f080a71;

  public static final int shape_rounded_rectangle_ffbf47 = 0x7f080a72;

  public static final int shape_rounded_rectangle_ffcd6d = 0x7f080a73;

  public static final int shape_rounded_rectangle_ffd2f3c6 = 0x7f080a74;

  public static final int shape_rounded_rectangle_ffd53d_ff6e1a = 0x7f080a75;

  public static final int shape_rounded_rectangle_ffe6e8 = 0x7f080a76;

  public static final int shape_rounded_rectangle_ffecde_ffddc4 = 0x7f080a77;

  public static final int shape_rounded_rectangle_ffede5_8 = 0x7f080a78;

  public static final int shape_rounded_rectangle_ffeded_12 = 0x7f080a79;

  public static final int shape_rounded_rectangle_ffeded_8 = 0x7f080a7a;

  public static final int shape_rounded_rectangle_fff0f6_16 = 0x7f080a7b;

  public static final int shape_rounded_rectangle_fff1c196 = 0x7f080a7c;

  public static final int shape_rounded_rectangle_fff2ed_8 = 0x7f080a7d;

  public static final int shape_rounded_rectangle_fff3e6 = 0x7f080a7e;

  public static final int shape_rounded_rectangle_fff4f2_12 = 0x7f080a7f;

  public static final int shape_rounded_rectangle_fff4f6_8 = 0x7f080a80;

  public static final int shape_rounded_rectangle_fff5cc = 0x7f080a81;

  public static final int shape_rounded_rectangle_fff5cc_4 = 0x7f080a82;

  public static final int shape_rounded_rectangle_fff5cc_8 = 0x7f080a83;

  public static final int shape_rounded_rectangle_fff5f7 = 0x7f080a84;

  public static final int shape_rounded_rectangle_fff5f9fa = 0x7f080a85;

  public static final int shape_rounded_rectangle_fff5f9fa_8dp = 0x7f080a86;

  public static final int shape_rounded_rectangle_fff6f0_12 = 0x7f080a87;

  public static final int shape_rounded_rectangle_fff6f0_8 = 0x7f080a88;

  public static final int shape_rounded_rectangle_fff6f0_ffd5c4_10 = 0x7f080a89;

  public static final int shape_rounded_rectangle_fff7e3_12 = 0x7f080a8a;

  public static final int shape_rounded_rectangle_fff7e8 = 0x7f080a8b;

  public static final int shape_rounded_rectangle_fff7e8_12 = 0x7f080a8c;

  public static final int shape_rounded_rectangle_fff7e8_8 = 0x7f080a8d;

  public static final int shape_rounded_rectangle_fff7e8_stroke_f5b34e = 0x7f080a8e;

  public static final int shape_rounded_rectangle_fff8e8_16 = 0x7f080a8f;

  public static final int shape_rounded_rectangle_fff8f0_16_top = 0x7f080a90;

  public static final int shape_rounded_rectangle_fffae7 = 0x7f080a91;

  public static final int shape_rounded_rectangle_fffaf0_ffebc4_12 = 0x7f080a92;

  public static final int shape_rounded_rectangle_fffaf1 = 0x7f080a93;

  public static final int shape_rounded_rectangle_fffaf2_fff5f2 = 0x7f080a94;

  public static final int shape_rounded_rectangle_fffbd9_8 = 0x7f080a95;

  public static final int shape_rounded_rectangle_fffbe8 = 0x7f080a96;

  public static final int shape_rounded_rectangle_fffbfd = 0x7f080a97;

  public static final int shape_rounded_rectangle_fffce4_8 = 0x7f080a98;

  public static final int shape_rounded_rectangle_fffcf7 = 0x7f080a99;

  public static final int shape_rounded_rectangle_fffe8802 = 0x7f080a9a;

  /**
   * The seventeen ffffff forms span 0x7f080a9b to 0x7f080aab; text order puts _24_4 and _27d86d
   * between _20 and _4, and the top_ forms last.
   */
  public static final int shape_rounded_rectangle_ffffff = 0x7f080a9b;

  public static final int shape_rounded_rectangle_ffffff_12 = 0x7f080a9c;

  public static final int shape_rounded_rectangle_ffffff_14 = 0x7f080a9d;

  public static final int shape_rounded_rectangle_ffffff_16 = 0x7f080a9e;

  public static final int shape_rounded_rectangle_ffffff_20 = 0x7f080a9f;

  public static final int shape_rounded_rectangle_ffffff_24_4 = 0x7f080aa0;

  public static final int shape_rounded_rectangle_ffffff_27d86d = 0x7f080aa1;

  public static final int shape_rounded_rectangle_ffffff_4 = 0x7f080aa2;

  public static final int shape_rounded_rectangle_ffffff_6 = 0x7f080aa3;

  public static final int shape_rounded_rectangle_ffffff_8 = 0x7f080aa4;

  public static final int shape_rounded_rectangle_ffffff_bottom_12 = 0x7f080aa5;

  public static final int shape_rounded_rectangle_ffffff_ebdcf5_8 = 0x7f080aa6;

  public static final int shape_rounded_rectangle_ffffff_ff1744 = 0x7f080aa7;

  public static final int shape_rounded_rectangle_ffffff_top_10 = 0x7f080aa8;

  public static final int shape_rounded_rectangle_ffffff_top_16 = 0x7f080aa9;

  public static final int shape_rounded_rectangle_ffffff_top_16_new = 0x7f080aaa;

  public static final int shape_rounded_rectangle_ffffff_top_20 = 0x7f080aab;

  /**
   * nor (0x7f080aac) precedes select (0x7f080aad) because 'n' < 's'.
   */
  public static final int shape_rounded_rectangle_home_device_nor_point = 0x7f080aac;

  public static final int shape_rounded_rectangle_home_device_select_point = 0x7f080aad;

  public static final int shape_rounded_rectangle_ind = 0x7f080aae;

  /**
   * level_1 is a prefix of level_10, so it comes first, then 10, 11 and 12, then 2 to 9; level N
   * for N from 2 to 9 is 0x7f080ab3 + (N − 2), so level_9 is 0x7f080aba, while level_10 is
   * 0x7f080ab0.
   */
  public static final int shape_rounded_rectangle_level_1 = 0x7f080aaf;

  public static final int shape_rounded_rectangle_level_10 = 0x7f080ab0;

  public static final int shape_rounded_rectangle_level_11 = 0x7f080ab1;

  public static final int shape_rounded_rectangle_level_12 = 0x7f080ab2;

  public static final int shape_rounded_rectangle_level_2 = 0x7f080ab3;

  public static final int shape_rounded_rectangle_level_3 = 0x7f080ab4;

  public static final int shape_rounded_rectangle_level_4 = 0x7f080ab5;

  public static final int shape_rounded_rectangle_level_5 = 0x7f080ab6;

  public static final int shape_rounded_rectangle_level_6 = 0x7f080ab7;

  public static final int shape_rounded_rectangle_level_7 = 0x7f080ab8;

  public static final int shape_rounded_rectangle_level_8 = 0x7f080ab9;

  public static final int shape_rounded_rectangle_level_9 = 0x7f080aba;

  /**
   * The two r4_ forms follow text order, e6fad7 then fff5cc, at 0x7f080abb and 0x7f080abc.
   */
  public static final int shape_rounded_rectangle_r4_e6fad7 = 0x7f080abb;

  public static final int shape_rounded_rectangle_r4_fff5cc = 0x7f080abc;

  /**
   * red, right_radius_e6fad7 and search sort as 'e' < 'i' at the second letter and then 's',
   * taking 0x7f080abd to 0x7f080abf.
   */
  public static final int shape_rounded_rectangle_red = 0x7f080abd;

  public static final int shape_rounded_rectangle_right_radius_e6fad7 = 0x7f080abe;

  public static final int shape_rounded_rectangle_search = 0x7f080abf;

  /**
   * steoke, storke and stroke are distinct names ordered by their third letter, 'e' < 'o' < 'r',
   * each with its own value.
   */
  public static final int shape_rounded_rectangle_steoke_ffffff_fe8802 = 0x7f080ac0;

  public static final int shape_rounded_rectangle_storke_333333 = 0x7f080ac1;

  public static final int shape_rounded_rectangle_storke_ffffff = 0x7f080ac2;

  /**
   * stroke2_3fac33_8 precedes every stroke_ name since '2' (0x32) sorts below '_' (0x5F).
   */
  public static final int shape_rounded_rectangle_stroke2_3fac33_8 = 0x7f080ac3;

  public static final int shape_rounded_rectangle_stroke_04c15f = 0x7f080ac4;

  /**
   * The three 0f000000 stroke forms follow text order, _12, _16, _8.
   */
  public static final int shape_rounded_rectangle_stroke_0f000000_12 = 0x7f080ac5;

  public static final int shape_rounded_rectangle_stroke_0f000000_16 = 0x7f080ac6;

  public static final int shape_rounded_rectangle_stroke_0f000000_8 = 0x7f080ac7;

  public static final int shape_rounded_rectangle_stroke_14000000 = 0x7f080ac8;

  public static final int shape_rounded_rectangle_stroke_14000000_12 = 0x7f080ac9;

  public static final int shape_rounded_rectangle_stroke_18dc9f_16 = 0x7f080aca;

  /**
   * stroke_1dp_8dp_0f000000 follows stroke_18dc9f_16 because, after "1", '8' sorts below 'd'.
   */
  public static final int shape_rounded_rectangle_stroke_1dp_8dp_0f000000 = 0x7f080acb;

  public static final int shape_rounded_rectangle_stroke_1dp_ff74cd6d_bg_ffeffbe4 = 0x7f080acc;

  public static final int shape_rounded_rectangle_stroke_26000000 = 0x7f080acd;

  public static final int shape_rounded_rectangle_stroke_26000000_fill_ffffff_r6 = 0x7f080ace;

  public static final int shape_rounded_rectangle_stroke_3296fa = 0x7f080acf;

  public static final int shape_rounded_rectangle_stroke_33000000 = 0x7f080ad0;

  public static final int shape_rounded_rectangle_stroke_33000000_12 = 0x7f080ad1;

  public static final int shape_rounded_rectangle_stroke_3ddd99 = 0x7f080ad2;

  /**
   * The stroke_3fac33 chain orders bare, _16, _8, _effbe4, _effbe4_14dp, ending at 0x7f080ad7.
   */
  public static final int shape_rounded_rectangle_stroke_3fac33 = 0x7f080ad3;

  public static final int shape_rounded_rectangle_stroke_3fac33_16 = 0x7f080ad4;

  public static final int shape_rounded_rectangle_stroke_3fac33_8 = 0x7f080ad5;

  public static final int shape_rounded_rectangle_stroke_3fac33_effbe4 = 0x7f080ad6;

  /**
   * The last value, 0x7f080ad7, is 2131233495 in decimal, the largest in the class and still below
   * Integer.MAX_VALUE.
   */
  public static final int shape_rounded_rectangle_stroke_3fac33_effbe4_14dp = 0x7f080ad7;
}
