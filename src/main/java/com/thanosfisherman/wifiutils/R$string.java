/*
 * Holds string resource ids as int constants in the 0x7f12 block, for calls such as
 * Context.getString or TextView.setText(int) that resolve an id to text. The int identifies the
 * text and is not the text itself. The class has no state and a private constructor. Values rise
 * with the names, from 0x7f120006 to 0x7f1205c1.
 */
package com.thanosfisherman.wifiutils;

public final class R$string {
  /**
   * The 27 abc_ fields run unbroken from 0x7f120006 to 0x7f120020, one step per field.
   */
  public static final int abc_action_bar_home_description = 0x7f120006;

  public static final int abc_action_bar_up_description = 0x7f120007;

  public static final int abc_action_menu_overflow_description = 0x7f120008;

  public static final int abc_action_mode_done = 0x7f120009;

  public static final int abc_activity_chooser_view_see_all = 0x7f12000a;

  public static final int abc_activitychooserview_choose_application = 0x7f12000b;

  public static final int abc_capital_off = 0x7f12000c;

  public static final int abc_capital_on = 0x7f12000d;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000e;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000f;

  public static final int abc_menu_delete_shortcut_label = 0x7f120010;

  public static final int abc_menu_enter_shortcut_label = 0x7f120011;

  public static final int abc_menu_function_shortcut_label = 0x7f120012;

  public static final int abc_menu_meta_shortcut_label = 0x7f120013;

  public static final int abc_menu_shift_shortcut_label = 0x7f120014;

  public static final int abc_menu_space_shortcut_label = 0x7f120015;

  public static final int abc_menu_sym_shortcut_label = 0x7f120016;

  public static final int abc_prepend_shortcut_label = 0x7f120017;

  public static final int abc_search_hint = 0x7f120018;

  public static final int abc_searchview_description_clear = 0x7f120019;

  public static final int abc_searchview_description_query = 0x7f12001a;

  public static final int abc_searchview_description_search = 0x7f12001b;

  public static final int abc_searchview_description_submit = 0x7f12001c;

  public static final int abc_searchview_description_voice = 0x7f12001d;

  public static final int abc_shareactionprovider_share_with = 0x7f12001e;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001f;

  public static final int abc_toolbar_collapse_description = 0x7f120020;

  /**
   * Past the abc_ run, each field sits far from its neighbour, such as app_name at 0x7f1200f3 and
   * camera_permission_required at 0x7f120157, so the ids carry no sequence a caller could rely on.
   */
  public static final int app_name = 0x7f1200f3;

  public static final int camera_permission_required = 0x7f120157;

  public static final int language_picture = 0x7f120369;

  public static final int search_menu_title = 0x7f1204ec;

  public static final int status_bar_notification_info_overflow = 0x7f1205c1;

  /**
   * No instances can be created from outside, so the fields are read statically.
   */
  private R$string() {}
}
