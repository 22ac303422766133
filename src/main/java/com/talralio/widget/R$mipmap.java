/*
 * Declares named int constants on a final class whose only constructor is private, so other code
 * reads them as static fields such as R$mipmap.ic_launcher and never creates an instance. Every
 * value is a literal, so each field is a compile-time constant that javac copies into the classes
 * that read it; a caller built against an old value keeps it until that caller is recompiled.
 * Values rise strictly from the first field to the last, so no two names share a number, but the
 * step between neighbours varies, so no field should be derived from another by arithmetic.
 */
package com.talralio.widget;

/**
 * Being final with static members only, the class holds no per-object state; it can be used as a
 * key table in switch case labels because each field is a constant expression.
 */
public final class R$mipmap {
  /**
   * Lowest value in the class, 2131689472; every later field is larger, which is the order a
   * binary search over these numbers would rely on.
   */
  public static final int a4_all_bg_air_nor = 2131689472;

  public static final int a4_all_ic_closed1_nor = 2131689473;

  public static final int a4_all_ic_closed2_nor = 2131689474;

  public static final int a4_all_ic_select_def = 2131689475;

  /**
   * This _sel entry is 2131689476, one above its _def partner 2131689475, but that +1 spacing is
   * not a rule here and later pairs break it.
   */
  public static final int a4_all_ic_select_sel = 2131689476;

  public static final int a4_all_ic_unfold1_nor = 2131689477;

  public static final int a4_all_ic_unfold2_nor = 2131689478;

  /**
   * The _1 suffix gives a separate number, 2131689479, one above a4_all_ic_unfold2_nor at
   * 2131689478, so the two names are never interchangeable in comparisons.
   */
  public static final int a4_all_ic_unfold2_nor_1 = 2131689479;

  public static final int a4_all_ic_unfold2_sel = 2131689480;

  public static final int a4_all_pic_combine_nor = 2131689481;

  public static final int a4_all_pic_remind_nor = 2131689482;

  public static final int a4_all_pic_selected_nor = 2131689483;

  /**
   * The step here is 2, from a4_all_pic_selected_nor at 2131689483 to 2131689485, so counting
   * fields does not give the value; code must name the field rather than add an offset.
   */
  public static final int a4_chose_nor = 2131689485;

  /**
   * Differs from a4_chose_nor by 2 (2131689487 versus 2131689485), so a toggle computed as the
   * other value plus one would land on a number no field here holds.
   */
  public static final int a4_chose_yes = 2131689487;

  public static final int a4_device_ic_add_nor = 2131689490;

  public static final int a4_device_ic_connection2_nor = 2131689491;

  public static final int a4_device_ic_connection_nor = 2131689492;

  public static final int a4_device_ic_disconnect2_nor = 2131689493;

  public static final int a4_device_ic_disconnect_nor = 2131689494;

  public static final int a4_device_ic_help2_nor = 2131689495;

  public static final int a4_device_ic_help_nor = 2131689496;

  public static final int a4_device_ic_history_nor = 2131689497;

  public static final int a4_device_ic_ing_nor = 2131689498;

  public static final int a4_device_ic_scancode_nor = 2131689499;

  public static final int a4_device_ic_search_nor = 2131689500;

  public static final int a4_device_ic_selected_nor = 2131689501;

  /**
   * Sits directly after a4_device_ic_selected_nor (2131689501 then 2131689502); equality checks
   * must use the exact field, since the shared stem does not tie the numbers together.
   */
  public static final int a4_device_ic_selected_nor_1 = 2131689502;

  public static final int a4_device_pic_scancode_nor = 2131689503;

  public static final int a4_device_pop_study_nor = 2131689504;

  public static final int a4_document_ic_excel_nor = 2131689508;

  public static final int a4_document_ic_pdf_nor = 2131689509;

  public static final int a4_document_ic_ppt_nor = 2131689510;

  public static final int a4_document_ic_qq_nor = 2131689511;

  public static final int a4_document_ic_text_nor = 2131689512;

  public static final int a4_document_ic_wechat_nor = 2131689513;

  public static final int a4_document_ic_word_nor = 2131689514;

  public static final int a4_edit_ic_90_nor = 2131689515;

  public static final int a4_edit_ic_brightness_nor = 2131689516;

  public static final int a4_edit_ic_confirm_nor = 2131689517;

  public static final int a4_edit_ic_contrast_nor = 2131689518;

  public static final int a4_edit_ic_download_nor = 2131689519;

  public static final int a4_edit_ic_image_nor = 2131689520;

  /**
   * The _def and _sel forms of this name are adjacent, 2131689521 and 2131689522, which callers
   * picking one by a boolean must still reference by name.
   */
  public static final int a4_edit_ic_light_def = 2131689521;

  public static final int a4_edit_ic_light_sel = 2131689522;

  public static final int a4_edit_ic_next2_nor = 2131689523;

  public static final int a4_edit_ic_next_nor = 2131689524;

  public static final int a4_edit_ic_revoke2_nor = 2131689525;

  public static final int a4_edit_ic_revoke_nor = 2131689526;

  public static final int a4_edit_ic_shut_nor = 2131689527;

  public static final int a4_edit_ic_spin_nor = 2131689528;

  public static final int a4_edit_ic_zoom_nor = 2131689529;

  public static final int a4_find_ic_attention_nor = 2131689531;

  public static final int a4_find_ic_instal_nor = 2131689532;

  public static final int a4_find_ic_news_nor = 2131689533;

  public static final int a4_find_ic_qq_nor = 2131689534;

  public static final int a4_find_ic_wechat_nor = 2131689535;

  /**
   * This numbered pair runs 2131689536 and 2131689537; a loop that builds the next name from a
   * counter must look up each field, not step the integer.
   */
  public static final int a4_fold_pic_nopaper1_nor = 2131689536;

  public static final int a4_fold_pic_nopaper2_nor = 2131689537;

  public static final int a4_font_ic_adjust_nor = 2131689538;

  public static final int a4_home_bg_search_nor = 2131689539;

  public static final int a4_home_bg_wrong_nor = 2131689540;

  public static final int a4_home_ic_document_nor = 2131689541;

  public static final int a4_home_ic_drive_nor = 2131689542;

  public static final int a4_home_ic_hukou_nor = 2131689543;

  public static final int a4_home_ic_id_nor = 2131689544;

  public static final int a4_home_ic_image_nor = 2131689545;

  public static final int a4_home_ic_manuscript_nor = 2131689546;

  public static final int a4_image_ic_add_nor = 2131689549;

  public static final int a4_image_ic_local_nor = 2131689550;

  public static final int a4_image_ic_shoot_nor = 2131689551;

  public static final int a4_instal_ic_less_nor = 2131689552;

  public static final int a4_instal_ic_plus_nor = 2131689553;

  public static final int a4_list_ic_arrow_nor = 2131689556;

  public static final int a4_list_ic_cancel_nor = 2131689557;

  public static final int a4_list_pic_name_nor = 2131689558;

  public static final int a4_nav_ic_filter_nor = 2131689560;

  public static final int a4_nav_ic_help_nor = 2131689561;

  public static final int a4_nav_ic_home_nor = 2131689562;

  /**
   * Among the a4_nav_ic_ group the values run 2131689560 to 2131689565 with no gap, yet the next
   * field jumps to 2131689567.
   */
  public static final int a4_nav_ic_print_nor = 2131689563;

  public static final int a4_nav_ic_return_nor = 2131689564;

  public static final int a4_nav_ic_shut_nor = 2131689565;

  public static final int a4_photo_ic_check_select_sel = 2131689567;

  public static final int a4_pop_pic_a4_nor = 2131689568;

  public static final int a4_pop_pic_black_roll_nor = 2131689569;

  public static final int a4_pop_pic_fold_nor = 2131689570;

  public static final int a4_pop_pic_fold_p50_nor = 2131689571;

  public static final int a4_pop_pic_prompt_nor = 2131689573;

  public static final int a4_pop_pic_roll_nor = 2131689574;

  public static final int a4_print_pic_paper_nor = 2131689576;

  public static final int a4_prompt_bg_add_nor = 2131689579;

  /**
   * The roll series 1 to 3 is consecutive here, 2131689580 to 2131689582, and the h2_ series with
   * the same suffixes further down uses its own values, 2131690546 to 2131690548.
   */
  public static final int a4_roll_pic_nopaper1_nor = 2131689580;

  public static final int a4_roll_pic_nopaper2_nor = 2131689581;

  public static final int a4_roll_pic_nopaper3_nor = 2131689582;

  public static final int a4_study_ic_fall_nor = 2131689586;

  public static final int a4_study_ic_rise_nor = 2131689587;

  public static final int a4_study_ic_search_nor = 2131689588;

  /**
   * Tab entries come as _def then _sel, each pair one apart: find is 2131689589 and 2131689590,
   * history 2131689591 and 2131689592.
   */
  public static final int a4_tab_ic_find_def = 2131689589;

  public static final int a4_tab_ic_find_sel = 2131689590;

  public static final int a4_tab_ic_history_def = 2131689591;

  public static final int a4_tab_ic_history_sel = 2131689592;

  public static final int a4_tab_ic_home_def = 2131689593;

  public static final int a4_tab_ic_home_sel = 2131689594;

  public static final int a4_tab_ic_study_def = 2131689595;

  public static final int a4_tab_ic_study_sel = 2131689596;

  public static final int a4_two_face_pic_nopaper1_nor = 2131689599;

  public static final int a4_two_face_pic_nopaper2_nor = 2131689600;

  public static final int a4_wrong_ic_analogy_nor = 2131689602;

  public static final int a4_wrong_ic_clear_nor = 2131689603;

  public static final int a4_wrong_ic_insertnote_nor = 2131689604;

  public static final int a4_wrong_ic_less_nor = 2131689605;

  public static final int a4_wrong_ic_mobile_nor = 2131689606;

  public static final int a4_wrong_ic_paper_nor = 2131689607;

  public static final int a4_wrong_ic_parsing_nor = 2131689608;

  public static final int a4_wrong_ic_photo2_nor = 2131689609;

  public static final int a4_wrong_ic_photo3_nor = 2131689610;

  public static final int a4_wrong_ic_photo4_nor = 2131689611;

  public static final int a4_wrong_ic_photo_nor = 2131689612;

  public static final int a4_wrong_ic_plus_nor = 2131689613;

  public static final int a4_wrong_ic_print2_nor = 2131689614;

  public static final int a4_wrong_ic_print3_nor = 2131689615;

  public static final int a4_wrong_ic_print4_nor = 2131689616;

  public static final int a4_wrong_ic_print5_nor = 2131689617;

  public static final int a4_wrong_ic_print_nor = 2131689618;

  public static final int a4_wrong_ic_replenish_nor = 2131689619;

  public static final int a4_wrong_ic_search2_nor = 2131689620;

  public static final int a4_wrong_ic_search_nor = 2131689621;

  public static final int a4_wrong_ic_spell_nor = 2131689622;

  public static final int a4_wrong_ic_wrong_nor = 2131689623;

  /**
   * Difficulty levels interleave def and sel: level 1 is 2131689624 and 2131689625, level 2 is
   * 2131689626 and 2131689627, so level 2 def is level 1 def plus 2.
   */
  public static final int a4_wrong_pic_difficulty1_def = 2131689624;

  public static final int a4_wrong_pic_difficulty1_sel = 2131689625;

  public static final int a4_wrong_pic_difficulty2_def = 2131689626;

  public static final int a4_wrong_pic_difficulty2_sel = 2131689627;

  /**
   * Jumps from 2131689627 to 2131689662, a step of 35, showing how far apart neighbouring fields
   * can be.
   */
  public static final int all_ic_history_nor = 2131689662;

  /**
   * Shares its stem with a4_all_ic_select_def yet has its own number, 2131689670 against
   * 2131689475, so the prefix decides which value is used.
   */
  public static final int all_ic_select_def = 2131689670;

  /**
   * Two above its _def partner (2131689672 versus 2131689670), unlike the a4_ pair of the same
   * stem, which is one apart.
   */
  public static final int all_ic_select_sel = 2131689672;

  public static final int alx_ic_ble_nor = 2131689713;

  public static final int alx_ic_blelianjie_nor = 2131689714;

  public static final int alx_img_smpaper3 = 2131689832;

  public static final int banner_default_image = 2131689852;

  /**
   * The four tip entries run 2131690048 to 2131690051 in suffix order, so tip n equals tip1 plus n
   * minus 1 here, though code should not depend on it.
   */
  public static final int bg_plp_out_paper_tip1 = 2131690048;

  public static final int bg_plp_out_paper_tip2 = 2131690049;

  public static final int bg_plp_out_paper_tip3 = 2131690050;

  public static final int bg_plp_out_paper_tip4 = 2131690051;

  public static final int box_device_ic_cicle_add_nor = 2131690108;

  public static final int box_image_ic_shoot_nor = 2131690141;

  public static final int box_image_ic_wechat_nor = 2131690142;

  public static final int box_personal_ic_attention_nor = 2131690148;

  public static final int box_personal_ic_instal_nor = 2131690149;

  public static final int box_personal_ic_qq_nor = 2131690150;

  public static final int box_personal_ic_wechat_nor = 2131690151;

  public static final int box_tab_ic_find_def = 2131690181;

  public static final int box_tab_ic_find_sel = 2131690182;

  public static final int box_tab_ic_home_def = 2131690183;

  public static final int box_tab_ic_home_sel = 2131690184;

  public static final int box_tab_ic_personal_sel = 2131690185;

  public static final int box_tab_ic_study_sel = 2131690186;

  public static final int box_tab_icon_personal_def = 2131690187;

  public static final int box_tab_icon_study_def = 2131690188;

  public static final int box_tab_pic_add_nor = 2131690189;

  public static final int button_close = 2131690199;

  public static final int device_ic_qr_nor = 2131690278;

  public static final int document_ic_qq_nor = 2131690287;

  public static final int document_ic_wechat_nor = 2131690289;

  public static final int find_ic_delete_nor = 2131690356;

  public static final int font_ic_zoomin_nor = 2131690372;

  public static final int font_ic_zoomout_nor = 2131690374;

  /**
   * The first gn_ill_qztc_ entry, 2131690491; the eleven in this group run consecutively to
   * 2131690501.
   */
  public static final int gn_ill_qztc_a2_1kg = 2131690491;

  public static final int gn_ill_qztc_a2_2fz = 2131690492;

  public static final int gn_ill_qztc_a2_3hg = 2131690493;

  public static final int gn_ill_qztc_a2_hg = 2131690494;

  public static final int gn_ill_qztc_a3x_1kg = 2131690495;

  public static final int gn_ill_qztc_a3x_2fz = 2131690496;

  public static final int gn_ill_qztc_a3x_3hg = 2131690497;

  public static final int gn_ill_qztc_a3x_hg = 2131690498;

  public static final int gn_ill_qztc_p22_1kg = 2131690499;

  public static final int gn_ill_qztc_p22_2fz = 2131690500;

  public static final int gn_ill_qztc_p22_3hg = 2131690501;

  public static final int h2_all_pic_combine_nor = 2131690545;

  public static final int h2_roll_pic_nopaper1_nor = 2131690546;

  public static final int h2_roll_pic_nopaper2_nor = 2131690547;

  public static final int h2_roll_pic_nopaper3_nor = 2131690548;

  public static final int ic_close = 2131690695;

  public static final int ic_collect = 2131690700;

  public static final int ic_collected = 2131690701;

  public static final int ic_folder_open = 2131690890;

  public static final int ic_gallery_print = 2131690900;

  /**
   * ic_launcher (2131691008) and ic_launcher_round (2131691015) are 7 apart, so the round form is
   * not the plain one plus one.
   */
  public static final int ic_launcher = 2131691008;

  public static final int ic_launcher_round = 2131691015;

  public static final int ic_mine_lauguage = 2131691066;

  public static final int ic_question_camera = 2131691339;

  public static final int ic_question_camera_pc20 = 2131691340;

  public static final int ic_question_print2 = 2131691363;

  public static final int ic_question_unselect = 2131691381;

  public static final int ic_theme_circle_checkbox_v2_nor = 2131691482;

  public static final int ic_theme_circle_checkbox_v2_sel = 2131691483;

  public static final int ic_white_green = 2131691546;

  public static final int ic_wiki_analyze = 2131691557;

  public static final int ic_wiki_font_add = 2131691563;

  public static final int ic_wiki_font_minus = 2131691564;

  public static final int ic_wiki_print = 2131691570;

  public static final int ic_wiki_sample = 2131691572;

  public static final int icon_close_cross = 2131691718;

  public static final int icon_down = 2131691784;

  public static final int icon_help = 2131691857;

  public static final int icon_linear_shopcar_p10 = 2131691892;

  public static final int icon_top = 2131692080;

  public static final int icon_white_back = 2131692093;

  public static final int icon_wifi_disconnect = 2131692095;

  /**
   * Values follow the text order of the names, not the number in them: loading_bg1 is 2131692177,
   * then loading_bg10, bg11 and bg12 take 2131692178 to 2131692180 before loading_bg2 at
   * 2131692181.
   */
  public static final int loading_bg1 = 2131692177;

  public static final int loading_bg10 = 2131692178;

  public static final int loading_bg11 = 2131692179;

  public static final int loading_bg12 = 2131692180;

  /**
   * Because bg10 to bg12 come first, loading_bg2 is bg1 plus 4, so a list for suffixes 1 to 12
   * must be written out by name, not filled by counting from loading_bg1.
   */
  public static final int loading_bg2 = 2131692181;

  public static final int loading_bg3 = 2131692182;

  public static final int loading_bg4 = 2131692183;

  public static final int loading_bg5 = 2131692184;

  public static final int loading_bg6 = 2131692185;

  public static final int loading_bg7 = 2131692186;

  public static final int loading_bg8 = 2131692187;

  public static final int loading_bg9 = 2131692188;

  /**
   * The _new form directly follows at 2131692254, one above this 2131692253; both stay valid as
   * distinct values.
   */
  public static final int nav_ic_print_nor = 2131692253;

  public static final int nav_ic_print_nor_new = 2131692254;

  public static final int nav_ic_vip_print_nor = 2131692263;

  public static final int ocr_all_ic_unfold_nor = 2131692478;

  public static final int personal_ic_bind_nor = 2131692540;

  public static final int personal_ic_group_nor = 2131692545;

  /**
   * The order of values does not follow alphabetical order of names: this field, 2131692550, comes
   * before personal_ic_setting_nor at 2131692552.
   */
  public static final int personal_ic_welvevio_nor = 2131692550;

  public static final int personal_ic_setting_nor = 2131692552;

  public static final int personal_pic_message_nor = 2131692556;

  public static final int photo_ic_check_delete = 2131692590;

  public static final int photo_ic_check_select_nor = 2131692591;

  public static final int photo_ic_check_select_sel = 2131692592;

  /**
   * The three changepaper entries are consecutive, 2131692634 to 2131692636, in the order of their
   * suffix.
   */
  public static final int pic_popup_changepaper_1 = 2131692634;

  public static final int pic_popup_changepaper_2 = 2131692635;

  public static final int pic_popup_changepaper_3 = 2131692636;

  public static final int plp_all_ic_history_nor = 2131692658;

  public static final int plp_device_ic_disconnect_nor = 2131692673;

  public static final int plp_device_ic_qr_nor = 2131692676;

  public static final int plp_personal_ic_bind_nor = 2131692695;

  public static final int plp_personal_ic_group_nor = 2131692697;

  public static final int plp_personal_ic_welvevio_nor = 2131692700;

  public static final int plp_personal_ic_setting_nor = 2131692701;

  public static final int plp_personal_pic_message_nor = 2131692704;

  public static final int plp_tab_ic_history_def = 2131692710;

  public static final int plp_tab_ic_history_sel = 2131692711;

  public static final int plp_tab_ic_personal_def = 2131692712;

  public static final int plp_tab_ic_personal_sel = 2131692713;

  public static final int plp_tab_ic_tool_def = 2131692714;

  public static final int plp_tab_ic_tool_sel = 2131692715;

  public static final int plp_tab_icon_home_def = 2131692716;

  public static final int plp_tab_icon_home_sel = 2131692717;

  public static final int plp_tab_pic_add_nor = 2131692718;

  /**
   * The four numbered entries come first, 2131692741 to 2131692744, and popup_bg_ddic_nor follows
   * at 2131692745, so a count of four stops before the ic entry.
   */
  public static final int popup_bg_dd1_nor = 2131692741;

  public static final int popup_bg_dd2_nor = 2131692742;

  public static final int popup_bg_dd3_nor = 2131692743;

  public static final int popup_bg_dd4_nor = 2131692744;

  public static final int popup_bg_ddic_nor = 2131692745;

  public static final int popup_bg_qq1_nor = 2131692748;

  public static final int popup_bg_qq2_nor = 2131692749;

  public static final int popup_bg_qq3_nor = 2131692750;

  public static final int popup_bg_qqic_nor = 2131692751;

  public static final int popup_bg_wechat1_nor = 2131692756;

  public static final int popup_bg_wechat2_nor = 2131692757;

  public static final int popup_bg_wechat3_nor = 2131692758;

  public static final int popup_bg_wechatic_nor = 2131692759;

  public static final int popup_ic_camcel_nor = 2131692760;

  public static final int popup_ic_iddyd_nor = 2131692762;

  public static final int popup_ic_next2_nor = 2131692763;

  public static final int popup_ic_next_nor = 2131692764;

  public static final int popup_ic_qqyd_nor = 2131692766;

  public static final int popup_ic_wechaticyd_nor = 2131692768;

  public static final int preview_ic_length_nor = 2131692782;

  public static final int preview_ic_length_nor_new = 2131692783;

  public static final int pz_ic_quxiao_nor = 2131692795;

  public static final int resources_ic_download_nor = 2131692841;

  public static final int scanner_ic_cancel_nor = 2131692864;

  public static final int scanner_ic_flash_def = 2131692865;

  /**
   * Two above scanner_ic_flash_def (2131692867 versus 2131692865); a def/sel toggle must name both
   * fields.
   */
  public static final int scanner_ic_flash_sel = 2131692867;

  public static final int scanner_ic_photo_nor = 2131692870;

  public static final int scanner_ic_spin_nor = 2131692871;

  public static final int search_ic_look_nor = 2131692877;

  public static final int sw_bg_shebelianjie_add = 2131692981;

  public static final int sw_bg_shebelianjie_nor = 2131692982;

  public static final int sw_bg_shebelianjieduankai_nor = 2131692983;

  /**
   * The sw_tabe_ entries pair _nor and _sel one apart, from 2131692997 through 2131693004, four
   * pairs in all.
   */
  public static final int sw_tabe_lishi_nor = 2131692997;

  public static final int sw_tabe_lishi_sel = 2131692998;

  public static final int sw_tabe_moban_nor = 2131692999;

  public static final int sw_tabe_moban_sel = 2131693000;

  public static final int sw_tabe_shouye_nor = 2131693001;

  public static final int sw_tabe_shouye_sel = 2131693002;

  public static final int sw_tabe_wode_nor = 2131693003;

  public static final int sw_tabe_wode_sel = 2131693004;

  public static final int tab_ic_find_def = 2131693007;

  public static final int tab_ic_history_def = 2131693008;

  public static final int tab_ic_pen_home_def = 2131693009;

  public static final int tab_ic_pen_home_sel = 2131693010;

  public static final int tab_ic_personal_def = 2131693011;

  public static final int tab_ic_personal_sel = 2131693012;

  public static final int tab_ic_refresh_sel = 2131693013;

  public static final int tab_ic_study_def = 2131693014;

  public static final int tab_ic_study_sel = 2131693015;

  public static final int tab_ic_tool_def = 2131693016;

  public static final int tab_ic_tool_sel = 2131693017;

  /**
   * Ends the tab_ run at 2131693018; the next field jumps to 2131693177.
   */
  public static final int tab_pic_add_nor = 2131693018;

  public static final int wrong_ic_filter_nor = 2131693177;

  public static final int wrong_ic_home_nor = 2131693178;

  public static final int wrong_ic_home_nor_new = 2131693179;

  public static final int wrong_ic_import_nor = 2131693181;

  public static final int wrong_ic_insertnote_nor = 2131693182;

  public static final int wrong_ic_insertnote_nor_new = 2131693183;

  public static final int wrong_ic_mobile_nor = 2131693184;

  public static final int wrong_ic_photo_nor = 2131693189;

  public static final int wrong_ic_print_nor = 2131693190;

  public static final int wrong_ic_search2_nor = 2131693191;

  public static final int wrong_ic_search_nor = 2131693192;

  public static final int wrong_ic_search_nor_new = 2131693193;

  public static final int wrong_ic_spell_nor = 2131693194;

  public static final int wrong_ic_spell_nor_new = 2131693195;

  public static final int wrong_ic_wrong_nor = 2131693198;

  public static final int wrong_ic_wrong_nor_new = 2131693199;

  /**
   * This name and its _new form take 2131693200 and 2131693201, right after the wrong_ic_wrong_nor
   * pair at 2131693198 and 2131693199.
   */
  public static final int wrong_ic_wrong_nor_pinduoti = 2131693200;

  public static final int wrong_ic_wrong_nor_pinduoti_new = 2131693201;

  public static final int xiaochicun_bg_fangzhii_nor = 2131693220;

  public static final int xiaochicun_bg_hegai_nor = 2131693221;

  public static final int xiaochicun_bg_kaigai_nor = 2131693222;

  /**
   * Highest value in the class, 2131693223; every constant falls between 2131689472 and this
   * number, all below Integer.MAX_VALUE.
   */
  public static final int xiaochicun_bg_kaweiqi_nor = 2131693223;

  /**
   * Private, so no code outside this class can call new R$mipmap(); the fields are reached only
   * statically.
   */
  private R$mipmap() {}
}
