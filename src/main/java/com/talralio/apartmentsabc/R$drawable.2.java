package com.talralio.apartmentsabc;

/**
 * Resource-id constants for drawable images, each mapped to its numeric id.
 */
public final class R$drawable {
    /**
     * Each value packs three fields in the standard Android resource-id layout: the top byte 0x7f
     * marks the app's own package, the next byte 0x08 is the resource type shared by every
     * constant here, and the low 16 bits are the entry index. For this first constant the entry is
     * 0x043f, which is 1087.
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
    public static final int ic_gray_4dp = 0x7f080448;
    /**
     * The order is character by character, not numeric. ic_gray_btn_14 (0x449) comes before
     * ic_gray_btn_22 (0x44a), which comes before ic_gray_btn_4 (0x44b) and then ic_gray_btn_9
     * (0x44c). A suffix of 4 still sorts after 22.
     */
    public static final int ic_gray_btn_14 = 0x7f080449;
    public static final int ic_gray_btn_22 = 0x7f08044a;
    public static final int ic_gray_btn_4 = 0x7f08044b;
    public static final int ic_gray_btn_9 = 0x7f08044c;
    public static final int ic_gray_btn_bg = 0x7f08044d;
    public static final int ic_gray_conner = 0x7f08044e;
    public static final int ic_gray_stroke_btn_22 = 0x7f08044f;
    /**
     * The same character ordering applies here. ic_green_btn_14, _22 and _4 come before _5dp and
     * _8dp, because "4" and "5" are compared one character at a time.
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
    public static final int ic_home_tab_shadow = 0x7f08045d;
    public static final int ic_home_tab_shadow_top_circular_20 = 0x7f08045e;
    public static final int ic_home_tab_shadow_top_circular_28 = 0x7f08045f;
    public static final int ic_img_cut_print_progress = 0x7f080460;
    public static final int ic_info_outline_white_48dp = 0x7f080461;
    public static final int ic_inset_white = 0x7f080462;
    public static final int ic_inster_box = 0x7f080463;
    public static final int ic_inster_box_4_plp = 0x7f080464;
    public static final int ic_inster_box_check = 0x7f080465;
    public static final int ic_inster_box_check_4_plp = 0x7f080466;
    public static final int ic_instruction_item = 0x7f080467;
    public static final int ic_item_arrow = 0x7f080468;
    public static final int ic_keyboard_black_24dp = 0x7f080469;
    public static final int ic_label_draf_count = 0x7f08046a;
    public static final int ic_label_draf_count2 = 0x7f08046b;
    public static final int ic_label_draft_bg = 0x7f08046c;
    public static final int ic_label_draft_tag = 0x7f08046d;
    public static final int ic_label_draft_tag2 = 0x7f08046e;
    public static final int ic_language_select = 0x7f08046f;
    public static final int ic_language_unselect = 0x7f080470;
    /**
     * A name that is a prefix of another sorts first. ic_launcher is 0x471, ahead of
     * ic_launcher_background at 0x472 and ic_launcher_foreground at 0x473.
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
    public static final int ic_office_print_border = 0x7f0804af;
    public static final int ic_office_print_border2 = 0x7f0804b0;
    public static final int ic_office_print_border3 = 0x7f0804b1;
    public static final int ic_official = 0x7f0804b2;
    public static final int ic_orientation_bg = 0x7f0804b3;
    public static final int ic_outline_close = 0x7f0804b4;
    public static final int ic_pack_up = 0x7f0804b5;
    public static final int ic_palyer_brightness = 0x7f0804b6;
    public static final int ic_palyer_share = 0x7f0804b7;
    public static final int ic_palyer_volume = 0x7f0804b8;
    public static final int ic_pdf_cut_check = 0x7f0804b9;
    public static final int ic_pdf_cut_uncheck = 0x7f0804ba;
    public static final int ic_welvevio = 0x7f0804bb;
    public static final int ic_photo_add = 0x7f0804bc;
    public static final int ic_place = 0x7f0804bd;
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
     * Constants sharing a prefix stay adjacent, so this pair takes consecutive ids: 0x4d0 for the
     * selected state and 0x4d1 for the unselected one. Code should not assume one id is the other
     * plus one, because a new name sorting between them would break that.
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
    public static final int ic_q_document_banner_unselect = 0x7f0804e4;
    public static final int ic_qq_btn_bg = 0x7f0804e5;
    public static final int ic_qr_code_p = 0x7f0804e6;
    public static final int ic_quest_back = 0x7f0804e7;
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
    public static final int ic_selector_default = 0x7f080512;
    public static final int ic_selector_sel = 0x7f080513;
    public static final int ic_send_del = 0x7f080514;
    public static final int ic_send_enabled = 0x7f080515;
    public static final int ic_send_print = 0x7f080516;
    public static final int ic_send_share = 0x7f080517;
    public static final int ic_send_warning = 0x7f080518;
    public static final int ic_set_apparatus = 0x7f080519;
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
    public static final int ic_stroke_22dp_e9e9 = 0x7f080525;
    public static final int ic_stroke_5conner_dcdcdc = 0x7f080526;
    public static final int ic_stroke_8conner_e5e5e5 = 0x7f080527;
    public static final int ic_stroke_black10_8dp = 0x7f080528;
    public static final int ic_stroke_green_8dp = 0x7f080529;
    public static final int ic_tab3_bg = 0x7f08052a;
    public static final int ic_tab4_bg = 0x7f08052b;
    public static final int ic_tab_find = 0x7f08052c;
    public static final int ic_tab_mine = 0x7f08052d;
    public static final int ic_tab_study = 0x7f08052e;
    public static final int ic_tab_tools = 0x7f08052f;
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
    /**
     * Digits sort before letters. ic_tab_tools_course_6, _7 and _8 take 0x537 to 0x539, and
     * ic_tab_tools_course_new_year follows at 0x53a.
     */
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
    public static final int ic_white_btn_22 = 0x7f08058f;
    public static final int ic_white_conner_4dp = 0x7f080590;
    public static final int ic_white_conner_8dp = 0x7f080591;
    /**
     * An extra suffix sorts after the shorter name. ic_white_conner_8dp is 0x591 and
     * ic_white_conner_8dp_14000000 is 0x592.
     */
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
     * Underscore (0x5f) sorts before lower-case letters. All ic_ names therefore end at
     * ic_zoom_mask (0x59b), and the ico_ names start here at 0x59c.
     */
    public static final int ico_login_facebook = 0x7f08059c;
    public static final int ico_login_line = 0x7f08059d;
    public static final int ico_login_next = 0x7f08059e;
    public static final int ico_login_qq = 0x7f08059f;
    public static final int ico_login_twitter = 0x7f0805a0;
    public static final int ico_login_wechat = 0x7f0805a1;
    /**
     * The same rule puts ico_ before icon_: after "ico", an underscore beats "n". The icon_ names
     * start here at 0x5a2, right after ico_login_wechat at 0x5a1.
     */
    public static final int icon_action_refresh = 0x7f0805a2;
    public static final int icon_ar_close_black = 0x7f0805a3;
    public static final int icon_ar_tutorial_back = 0x7f0805a4;
    public static final int icon_arrow_nor = 0x7f0805a5;
    public static final int icon_battery = 0x7f0805a6;
    public static final int icon_biaoge = 0x7f0805a7;
    public static final int icon_bill_download = 0x7f0805a8;
    public static final int icon_bitian = 0x7f0805a9;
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
     * The hex-like tails in these names are part of the resource name. Their sort order follows
     * those characters, from icon_report_color42d18e at 0x5c9 to icon_report_colorff9545 at 0x5cd.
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
     * This last constant has entry 0x05d5, which is 1493. Together with the first entry, 1087,
     * that makes 1493 - 1087 + 1 = 407 ids in this class, one per constant. The 16-bit entry field
     * allows indexes up to 0xffff.
     */
    public static final int icon_shooting = 0x7f0805d5;
}
