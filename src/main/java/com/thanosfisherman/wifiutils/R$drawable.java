/*
 * Holds drawable resource identifiers as int constants, one per named image or background, in the
 * form that Android lookups such as Resources.getDrawable or ImageView.setImageResource accept.
 * Nothing here runs, and no state is shared: every member is a static final int with a literal
 * value. Every value has the high half 0x7f08. The low half rises as the names go in character
 * order, from 0x001a for abc_ab_share_pack_mtrl_alpha up to 0x0bb7 for tooltip_frame_light. The
 * values are not contiguous, so an id must never be reached by adding an offset to another.
 */
package com.thanosfisherman.wifiutils;

/**
 * Each field is a static final int set from a literal, which makes it a constant variable in Java
 * terms. Its value is copied into every class that uses it at build time, so those classes must be
 * rebuilt whenever a value here changes, and the fields are legal as switch case labels.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. 0x7f08001a splits into the high half 0x7f08, shared by every field,
   * and the low half 0x001a, which the following fields raise one step at a time up to 0x7f080058.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001a;

  public static final int abc_action_bar_item_background_material = 0x7f08001b;

  public static final int abc_btn_borderless_material = 0x7f08001c;

  public static final int abc_btn_check_material = 0x7f08001d;

  public static final int abc_btn_check_material_anim = 0x7f08001e;

  /**
   * Name order is by character, not by number: _000 (0x7f08001f) sorts before _015 (0x7f080020),
   * and the same holds for the other zero-padded pairs below.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001f;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080020;

  public static final int abc_btn_colored_material = 0x7f080021;

  public static final int abc_btn_default_mtrl_shape = 0x7f080022;

  public static final int abc_btn_radio_material = 0x7f080023;

  public static final int abc_btn_radio_material_anim = 0x7f080024;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080025;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080026;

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

  /**
   * First break in the sequence: the previous field ends at 0x7f080058 and this one is 0x7f08005b,
   * so 0x7f080059 and 0x7f08005a belong to no field of this class, and code stepping through ids
   * numerically would land on them.
   */
  public static final int abc_switch_thumb_material = 0x7f08005b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005c;

  public static final int abc_tab_indicator_material = 0x7f08005d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005e;

  public static final int abc_text_cursor_material = 0x7f08005f;

  /**
   * Another break of three: abc_text_cursor_material is 0x7f08005f and this field is 0x7f080063.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080065;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080066;

  public static final int abc_textfield_search_material = 0x7f080067;

  public static final int abc_vector_test = 0x7f080068;

  /**
   * Larger jump, from 0x7f080068 to 0x7f0800ab. The bd_ocr_ group then runs without a break to
   * 0x7f0800b9.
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

  public static final int btn_checkbox_checked_mtrl = 0x7f0801d2;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d3;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801d4;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801d5;

  /**
   * Skips 0x7f0801d6, which is one above btn_checkbox_unchecked_to_checked_mtrl_animation at
   * 0x7f0801d5.
   */
  public static final int btn_radio_off_mtrl = 0x7f0801d7;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801d8;

  public static final int btn_radio_on_mtrl = 0x7f0801d9;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801da;

  public static final int circle_bg = 0x7f0801ec;

  /**
   * conner at 0x7f08021a and conner_bottom at 0x7f08021c leave 0x7f08021b held by no field here.
   * Both names stand as written.
   */
  public static final int conner = 0x7f08021a;

  public static final int conner_bottom = 0x7f08021c;

  public static final int ic_arrow_black = 0x7f080376;

  /**
   * ic_shibie keeps its name exactly. Like every field, its value only identifies a resource and
   * says nothing about what the resource contains.
   */
  public static final int ic_shibie = 0x7f080521;

  public static final int idialog_green_bg = 0x7f0805e5;

  /**
   * The notification_ fields together with notify_panel_notification_icon_bg occupy twelve
   * consecutive values, 0x7f08064e through 0x7f080659.
   */
  public static final int notification_action_background = 0x7f08064e;

  public static final int notification_bg = 0x7f08064f;

  public static final int notification_bg_low = 0x7f080650;

  public static final int notification_bg_low_normal = 0x7f080651;

  public static final int notification_bg_low_pressed = 0x7f080652;

  public static final int notification_bg_normal = 0x7f080653;

  public static final int notification_bg_normal_pressed = 0x7f080654;

  public static final int notification_icon_background = 0x7f080655;

  public static final int notification_template_icon_bg = 0x7f080656;

  public static final int notification_template_icon_low_bg = 0x7f080657;

  public static final int notification_tile_bg = 0x7f080658;

  public static final int notify_panel_notification_icon_bg = 0x7f080659;

  /**
   * Highest values in the class: take_activity_close at 0x7f080ba9 and the two tooltip_ fields at
   * 0x7f080bb6 and 0x7f080bb7, well past the notification run.
   */
  public static final int take_activity_close = 0x7f080ba9;

  public static final int tooltip_frame_dark = 0x7f080bb6;

  public static final int tooltip_frame_light = 0x7f080bb7;

  /**
   * Private and empty, so no instance can be created from outside and all access goes through the
   * static fields.
   */
  private R$drawable() {}
}
