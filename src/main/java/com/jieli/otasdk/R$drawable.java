/*
 * Maps drawable resource names to fixed int identifiers, so other code can name an image or shape
 * with a constant instead of looking it up by string. Every field is a static final int set from a
 * literal, which makes each one a compile-time constant that Java copies into any class reading
 * it. A class compiled against an old value keeps that value until it is itself recompiled. The
 * class has no state or behavior, and its private constructor means it only serves as a namespace
 * for these constants.
 */
package com.jieli.otasdk;

/**
 * Every value here starts with the same upper sixteen bits, 0x7f08, and the values rise in the
 * same order as the alphabetically sorted field names. The low halves are not evenly spaced,
 * though, so no identifier can be worked out from its neighbor. Callers should read the named
 * field rather than do arithmetic on a known value.
 */
public final class R$drawable {
  /**
   * The first run, 0x7f08001a through 0x7f080068, is dense: it has seventy-nine fields and each
   * value is exactly one more than the one before. For example, 0x7f08001a plus 78 gives
   * 0x7f080068 on the last field of the run.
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
  
  public static final int abc_vector_test = 0x7f080068;
  
  /**
   * The sequence jumps here from 0x7f080068 to 0x7f080094, so a loop that adds one to walk from
   * the previous field would land on a value that belongs to no field in this class.
   */
  public static final int avd_hide_password = 0x7f080094;
  
  public static final int avd_show_password = 0x7f080095;
  
  /**
   * Four consecutive values, 0x7f0801d2 to 0x7f0801d5, cover the checkbox states and their two
   * transitions. The next field, at 0x7f0801d7, skips 0x7f0801d6.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801d2;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d3;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801d4;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801d5;
  
  /**
   * The radio entries form their own dense run of four, 0x7f0801d7 to 0x7f0801da, laid out like
   * the checkbox block above: off, off-to-on, on, on-to-off.
   */
  public static final int btn_radio_off_mtrl = 0x7f0801d7;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801d8;
  
  public static final int btn_radio_on_mtrl = 0x7f0801d9;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801da;
  
  /**
   * Five consecutive values run from 0x7f08022b to 0x7f08022f. Nothing in this class falls between
   * 0x7f0801da and 0x7f08022b.
   */
  public static final int design_fab_background = 0x7f08022b;
  
  public static final int design_ic_visibility = 0x7f08022c;
  
  public static final int design_ic_visibility_off = 0x7f08022d;
  
  public static final int design_password_eye = 0x7f08022e;
  
  public static final int design_snackbar_background = 0x7f08022f;
  
  /**
   * Each of these two stands alone: 0x7f0803cf and 0x7f080469 have no field adjacent in value.
   */
  public static final int ic_clock_black_24dp = 0x7f0803cf;
  
  public static final int ic_keyboard_black_24dp = 0x7f080469;
  
  /**
   * Four consecutive values, 0x7f0804a2 to 0x7f0804a5, follow after another gap.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0804a2;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0804a3;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0804a4;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0804a5;
  
  /**
   * A single isolated value, 0x7f080606, with no neighbor one above or one below among these
   * fields.
   */
  public static final int launch_background = 0x7f080606;
  
  /**
   * Ten dense values run from 0x7f08062f to 0x7f080638. The tenth is 0x7f08062f plus 9.
   */
  public static final int material_cursor_drawable = 0x7f08062f;
  
  public static final int material_ic_calendar_black_24dp = 0x7f080630;
  
  public static final int material_ic_clear_black_24dp = 0x7f080631;
  
  public static final int material_ic_edit_black_24dp = 0x7f080632;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080633;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080634;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080635;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080636;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080637;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080638;
  
  /**
   * Eight dense values run from 0x7f080640 to 0x7f080647, starting one past a skipped 0x7f08063f.
   */
  public static final int mtrl_dialog_background = 0x7f080640;
  
  public static final int mtrl_dropdown_arrow = 0x7f080641;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080642;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080643;
  
  public static final int mtrl_ic_cancel = 0x7f080644;
  
  public static final int mtrl_ic_error = 0x7f080645;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f080646;
  
  public static final int mtrl_popupmenu_background = 0x7f080647;
  
  /**
   * This value, 0x7f080649, skips 0x7f080648 after the run above, and the next field skips
   * 0x7f08064a as well. Both are single gaps inside an otherwise tight range.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f080649;
  
  public static final int navigation_empty_icon = 0x7f08064b;
  
  /**
   * Twelve dense values run from 0x7f08064e to 0x7f080659. That is 0x7f08064e plus 11, one step
   * for each field after the first.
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
   * Values jump here to 0x7f080baa, the widest gap in the class. They then come in two pairs,
   * 0x7f080baa with 0x7f080bab and 0x7f080bb6 with 0x7f080bb7.
   */
  public static final int test_custom_background = 0x7f080baa;
  
  public static final int test_level_drawable = 0x7f080bab;
  
  public static final int tooltip_frame_dark = 0x7f080bb6;
  
  public static final int tooltip_frame_light = 0x7f080bb7;
  
  /**
   * With this private constructor as the only constructor, and the class declared final, no
   * instance can be created through normal code and no subclass can be declared. The fields are
   * reached only as static members.
   */
  private R$drawable() {}
}
