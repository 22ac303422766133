/*
 * Holds layout resource ids as static final int constants in the 0x7f0d block, the form taken by
 * Android inflation calls such as Activity.setContentView or LayoutInflater.inflate. The class has
 * no state and cannot be instantiated, which leaves only the fields. Values rise with the names in
 * character order from 0x7f0d0011 to 0x7f0d0810, with wide jumps between groups, so each id must
 * be named directly rather than computed.
 */
package com.thanosfisherman.wifiutils;

public final class R$layout {
  /**
   * First of the 28 abc_ layouts, which run unbroken from 0x7f0d0011 to abc_tooltip at 0x7f0d002c.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  public static final int abc_tooltip = 0x7f0d002c;

  /**
   * Jump from 0x7f0d002c to 0x7f0d0217. The four bd_ocr_ layouts then run consecutively to
   * 0x7f0d021a.
   */
  public static final int bd_ocr_activity_camera = 0x7f0d0217;

  public static final int bd_ocr_confirm_result = 0x7f0d0218;

  public static final int bd_ocr_crop = 0x7f0d0219;

  public static final int bd_ocr_take_picture = 0x7f0d021a;

  public static final int custom_dialog = 0x7f0d0235;

  public static final int mdialog_pic_tip = 0x7f0d0617;

  /**
   * notification_action and notification_action_tombstone are adjacent at 0x7f0d064a and
   * 0x7f0d064b. The notification_template_ entries resume only at 0x7f0d0652 and skip again
   * between icon_group (0x7f0d0653) and part_chronometer (0x7f0d0657).
   */
  public static final int notification_action = 0x7f0d064a;

  public static final int notification_action_tombstone = 0x7f0d064b;

  public static final int notification_template_custom_big = 0x7f0d0652;

  public static final int notification_template_icon_group = 0x7f0d0653;

  public static final int notification_template_part_chronometer = 0x7f0d0657;

  public static final int notification_template_part_time = 0x7f0d0658;

  public static final int select_dialog_item_material = 0x7f0d06c1;

  public static final int select_dialog_multichoice_material = 0x7f0d06c2;

  public static final int select_dialog_singlechoice_material = 0x7f0d06c3;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d06d2;

  public static final int view_language_item = 0x7f0d0810;

  /**
   * Keeps the class from being instantiated.
   */
  private R$layout() {}
}
