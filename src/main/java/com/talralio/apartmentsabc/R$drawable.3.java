package com.talralio.apartmentsabc;

/**
 * Table of drawable resource IDs, one public static final int per drawable, each named after its
 * resource. The class is final and holds only constants, so it is never instantiated or
 * subclassed. Every value is a plain int, so the compiler cannot tell a drawable ID from any other
 * int. If a value from this table is passed where a different kind of resource ID is expected, it
 * still compiles, and the mistake only shows at runtime when the lookup fails or returns the wrong
 * thing.
 */
public final class R$drawable {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For 0x7f080763, the package byte is 0x7f, the type byte is 0x08 and
     * the entry is 0x0763, which is 1891. Every field in this table shares the 0x7f08 prefix, and
     * only the low 16 bits differ. Because these are compile-time constants, any class that uses
     * one gets the number copied into its own bytecode. A caller compiled against an older table
     * keeps the old number, so a changed value only takes effect once every user is recompiled.
     * The same property lets these fields appear as switch case labels.
     */
    public static final int selector_device_scan = 0x7f080763;
    public static final int selector_doc_item = 0x7f080764;
    public static final int selector_e5000000_stroke_ffffff_3fac33 = 0x7f080765;
    public static final int selector_epen_print_settings = 0x7f080766;
    public static final int selector_f1deff_f7ebff = 0x7f080767;
    public static final int selector_f1deff_ffffff_12 = 0x7f080768;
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
    public static final int selector_ffffff_000000 = 0x7f080779;
    public static final int selector_ffffff_0c000000 = 0x7f08077a;
    public static final int selector_ffffff_0f000000 = 0x7f08077b;
    public static final int selector_ffffff_19000000 = 0x7f08077c;
    public static final int selector_ffffff_2ece91 = 0x7f08077d;
    public static final int selector_ffffff_333333 = 0x7f08077e;
    public static final int selector_ffffff_3fac33 = 0x7f08077f;
    public static final int selector_ffffff_3fac33_10000 = 0x7f080780;
    public static final int selector_ffffff_3fac33_4 = 0x7f080781;
    public static final int selector_ffffff_3fac33_bg = 0x7f080782;
    public static final int selector_ffffff_9c3ae6 = 0x7f080783;
    public static final int selector_ffffff_9c3ae6_10000 = 0x7f080784;
    public static final int selector_ffffff_f6e3ff = 0x7f080785;
    public static final int selector_ffffff_f94128 = 0x7f080786;
    public static final int selector_ffffff_f9f0ff = 0x7f080787;
    /**
     * Entries run in strict name order with no gaps: selector_ffffff_f9f0ff is 0x7f080787 and
     * selector_font_settings is 0x7f080788. A drawable added or removed earlier in that order
     * therefore moves the number of every entry after it. Keep code keyed on the field, never on
     * the raw number, and never persist these values or compare them across builds.
     */
    public static final int selector_font_settings = 0x7f080788;
    public static final int selector_form_check_box_bg = 0x7f080789;
    public static final int selector_form_uncheck_box_bg = 0x7f08078a;
    public static final int selector_free_piece_chg_size = 0x7f08078b;
    public static final int selector_full_screen_button = 0x7f08078c;
    public static final int selector_fullscreen = 0x7f08078d;
    public static final int selector_gradient_ff3f14_ff8e14_ffe6db = 0x7f08078e;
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
    public static final int selector_parental_lock_status = 0x7f0807e6;
    public static final int selector_parental_lock_status_new_year = 0x7f0807e7;
    public static final int selector_pc20_bottom_title_bg = 0x7f0807e8;
    public static final int selector_pickerview_btn = 0x7f0807e9;
    public static final int selector_play_button = 0x7f0807ea;
    public static final int selector_print_setting_item = 0x7f0807eb;
    public static final int selector_psd = 0x7f0807ec;
    public static final int selector_psd_pg3 = 0x7f0807ed;
    public static final int selector_psw = 0x7f0807ee;
    public static final int selector_pwd = 0x7f0807ef;
    public static final int selector_question_piece_item_select = 0x7f0807f0;
    public static final int selector_question_piece_item_select_a4 = 0x7f0807f1;
    public static final int selector_rectangle_stroke_3fac33 = 0x7f0807f2;
    public static final int selector_rectangle_stroke_3fac33_3fac33_padding_2 = 0x7f0807f3;
    public static final int selector_rectangle_stroke_3fac33_padding_2 = 0x7f0807f4;
    public static final int selector_rectangle_stroke_ffffff_3fac33 = 0x7f0807f5;
    public static final int selector_reduce_new = 0x7f0807f6;
    public static final int selector_remove_hand_writing = 0x7f0807f7;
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
     * The sequence carries straight on across name prefixes, from selector_ through separator_,
     * shadow_ and shape_. The prefix has no effect on the value beyond its place in the sort. The
     * last selector_ entry is 0x7f080815 and separator_shape follows at 0x7f080816.
     */
    public static final int separator_shape = 0x7f080816;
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
     * The double underscore is part of the resource name, and the field has to match it character
     * for character. Names throughout this table are used exactly as spelled, including unusual
     * spellings. Renaming a field means renaming the resource it stands for.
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
    public static final int shape_color_e9e9e9_default = 0x7f08084c;
    public static final int shape_color_e9e9e9_selected = 0x7f08084d;
    public static final int shape_color_ffffff_27d86d_selected = 0x7f08084e;
    public static final int shape_color_ffffff_3ddd99_selected = 0x7f08084f;
    public static final int shape_conner_ff3d99_10dp = 0x7f080850;
    public static final int shape_corners_0f000000 = 0x7f080851;
    public static final int shape_corners_10dp_dotted_2ed7ae_ffffff = 0x7f080852;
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
    /**
     * This is the highest entry here, at 0x08a9, which is 2217. Counting from 0x0763 (1891), that
     * gives 2217 - 1891 + 1 = 327 constants, one per field from selector_device_scan to this one.
     * The entry index is 16 bits, so each type has room for at most 65536 IDs under this prefix.
     */
    public static final int shape_gradient_color_ff871f_ffb303 = 0x7f0808a9;
}
