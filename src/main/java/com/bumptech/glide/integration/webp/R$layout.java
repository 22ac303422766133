/*
 * Holds named int constants for layout entries and nothing else: the class has no methods and
 * cannot be instantiated, so code only reads its static fields. Every field is a static final int
 * set from a literal, which makes it a compile-time constant that javac copies into any class
 * reading it, so a changed value here reaches those callers only after they are recompiled too.
 */
package com.bumptech.glide.integration.webp;

public final class R$layout {

  /**
   * The private constructor keeps this holder from being instantiated; nothing inside the class
   * calls it.
   */
  private R$layout() {
  }

  /**
   * The abc_ entries from here down to abc_tooltip take 28 consecutive values, 2131558417 through
   * 2131558444, each one above the previous and in the same order as their names.
   */
  public static final int abc_action_bar_title_item = 2131558417;
  public static final int abc_action_bar_up_container = 2131558418;
  public static final int abc_action_menu_item_layout = 2131558419;
  public static final int abc_action_menu_layout = 2131558420;
  public static final int abc_action_mode_bar = 2131558421;
  public static final int abc_action_mode_close_item_material = 2131558422;
  public static final int abc_activity_chooser_view = 2131558423;
  public static final int abc_activity_chooser_view_list_item = 2131558424;
  public static final int abc_alert_dialog_button_bar_material = 2131558425;
  public static final int abc_alert_dialog_material = 2131558426;
  public static final int abc_alert_dialog_title_material = 2131558427;
  public static final int abc_cascading_menu_item_layout = 2131558428;
  public static final int abc_dialog_title_material = 2131558429;
  public static final int abc_expanded_menu_layout = 2131558430;
  public static final int abc_list_menu_item_checkbox = 2131558431;
  public static final int abc_list_menu_item_icon = 2131558432;
  public static final int abc_list_menu_item_layout = 2131558433;
  public static final int abc_list_menu_item_radio = 2131558434;
  public static final int abc_popup_menu_header_item_layout = 2131558435;
  public static final int abc_popup_menu_item_layout = 2131558436;
  public static final int abc_screen_content_include = 2131558437;
  public static final int abc_screen_simple = 2131558438;
  public static final int abc_screen_simple_overlay_action_mode = 2131558439;
  public static final int abc_screen_toolbar = 2131558440;
  public static final int abc_search_dropdown_item_icons_2line = 2131558441;
  public static final int abc_search_view = 2131558442;
  public static final int abc_select_dialog_material = 2131558443;
  public static final int abc_tooltip = 2131558444;
  /**
   * From here the values still ascend but are no longer consecutive: custom_dialog at 2131558965
   * follows abc_tooltip at 2131558444, so no field's value can be worked out from its neighbour.
   */
  public static final int custom_dialog = 2131558965;
  public static final int notification_action = 2131560010;
  public static final int notification_action_tombstone = 2131560011;
  public static final int notification_template_custom_big = 2131560018;
  public static final int notification_template_icon_group = 2131560019;
  public static final int notification_template_part_chronometer = 2131560023;
  public static final int notification_template_part_time = 2131560024;
  public static final int select_dialog_item_material = 2131560129;
  public static final int select_dialog_multichoice_material = 2131560130;
  public static final int select_dialog_singlechoice_material = 2131560131;
  public static final int support_simple_spinner_dropdown_item = 2131560146;
}
