/*
 * Holds named int constants for string entries, shaped like the layout holder: a class that cannot
 * be instantiated, whose static final int fields are compile-time constants copied into any class
 * that reads them.
 */
package com.bumptech.glide.integration.webp;

public final class R$string {

  /**
   * Private, so the class serves only as a namespace for its constants.
   */
  private R$string() {
  }

  /**
   * The 27 abc_ entries through abc_toolbar_collapse_description run consecutively from 2131886086
   * to 2131886112, each one above the previous, in the same order as their names.
   */
  public static final int abc_action_bar_home_description = 2131886086;
  public static final int abc_action_bar_up_description = 2131886087;
  public static final int abc_action_menu_overflow_description = 2131886088;
  public static final int abc_action_mode_done = 2131886089;
  public static final int abc_activity_chooser_view_see_all = 2131886090;
  public static final int abc_activitychooserview_choose_application = 2131886091;
  public static final int abc_capital_off = 2131886092;
  public static final int abc_capital_on = 2131886093;
  public static final int abc_menu_alt_shortcut_label = 2131886094;
  public static final int abc_menu_ctrl_shortcut_label = 2131886095;
  public static final int abc_menu_delete_shortcut_label = 2131886096;
  public static final int abc_menu_enter_shortcut_label = 2131886097;
  public static final int abc_menu_function_shortcut_label = 2131886098;
  public static final int abc_menu_meta_shortcut_label = 2131886099;
  public static final int abc_menu_shift_shortcut_label = 2131886100;
  public static final int abc_menu_space_shortcut_label = 2131886101;
  public static final int abc_menu_sym_shortcut_label = 2131886102;
  public static final int abc_prepend_shortcut_label = 2131886103;
  public static final int abc_search_hint = 2131886104;
  public static final int abc_searchview_description_clear = 2131886105;
  public static final int abc_searchview_description_query = 2131886106;
  public static final int abc_searchview_description_search = 2131886107;
  public static final int abc_searchview_description_submit = 2131886108;
  public static final int abc_searchview_description_voice = 2131886109;
  public static final int abc_shareactionprovider_share_with = 2131886110;
  public static final int abc_shareactionprovider_share_with_application = 2131886111;
  public static final int abc_toolbar_collapse_description = 2131886112;
  /**
   * After the abc_ run the values jump, with app_name at 2131886323 following 2131886112, and the
   * remaining fields stay ascending with gaps, so neighbouring fields give no way to derive a
   * value.
   */
  public static final int app_name = 2131886323;
  public static final int search_menu_title = 2131887340;
  public static final int status_bar_notification_info_overflow = 2131887553;
}
