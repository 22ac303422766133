/*
 * Holds view and tag identifiers as int constants for Android calls that take an id, such as
 * View.findViewById or View.setTag(int, Object). Each member is a static final int literal, and no
 * state is shared. All values have the high half 0x7f0a and rise with the field names taken in
 * character-code order, so uppercase letters sort before lowercase and digits before letters. They
 * start at 0x7f0a0028 and end at 0x7f0a1b42 with many breaks, so no id can be derived from another
 * by arithmetic.
 */
package com.thanosfisherman.wifiutils;

/**
 * Final class used purely as a namespace. Its fields are constant variables, so their values end
 * up copied into referencing classes at build time and can serve as case labels in a switch over
 * an id.
 */
public final class R$id {
  /**
   * Smallest id here, 0x7f0a0028. The accessibility_custom_action_ run that follows climbs one
   * step per field to 0x7f0a0048.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0028;

  public static final int accessibility_custom_action_0 = 0x7f0a0029;

  public static final int accessibility_custom_action_1 = 0x7f0a002a;

  /**
   * Names are ordered as strings, so _10 at 0x7f0a002b comes right after _1 at 0x7f0a002a rather
   * than after _9. The number in a name is not its offset from _0.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a002b;

  public static final int accessibility_custom_action_11 = 0x7f0a002c;

  public static final int accessibility_custom_action_12 = 0x7f0a002d;

  public static final int accessibility_custom_action_13 = 0x7f0a002e;

  public static final int accessibility_custom_action_14 = 0x7f0a002f;

  public static final int accessibility_custom_action_15 = 0x7f0a0030;

  public static final int accessibility_custom_action_16 = 0x7f0a0031;

  public static final int accessibility_custom_action_17 = 0x7f0a0032;

  public static final int accessibility_custom_action_18 = 0x7f0a0033;

  public static final int accessibility_custom_action_19 = 0x7f0a0034;

  /**
   * Worked case of that order: _19 is 0x7f0a0034, this _2 is 0x7f0a0035, and _20 follows at
   * 0x7f0a0036. Code wanting the id for action n must pick the field by name rather than add n to
   * _0.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0035;

  public static final int accessibility_custom_action_20 = 0x7f0a0036;

  public static final int accessibility_custom_action_21 = 0x7f0a0037;

  public static final int accessibility_custom_action_22 = 0x7f0a0038;

  public static final int accessibility_custom_action_23 = 0x7f0a0039;

  public static final int accessibility_custom_action_24 = 0x7f0a003a;

  public static final int accessibility_custom_action_25 = 0x7f0a003b;

  public static final int accessibility_custom_action_26 = 0x7f0a003c;

  public static final int accessibility_custom_action_27 = 0x7f0a003d;

  public static final int accessibility_custom_action_28 = 0x7f0a003e;

  public static final int accessibility_custom_action_29 = 0x7f0a003f;

  public static final int accessibility_custom_action_3 = 0x7f0a0040;

  public static final int accessibility_custom_action_30 = 0x7f0a0041;

  public static final int accessibility_custom_action_31 = 0x7f0a0042;

  public static final int accessibility_custom_action_4 = 0x7f0a0043;

  public static final int accessibility_custom_action_5 = 0x7f0a0044;

  public static final int accessibility_custom_action_6 = 0x7f0a0045;

  public static final int accessibility_custom_action_7 = 0x7f0a0046;

  public static final int accessibility_custom_action_8 = 0x7f0a0047;

  public static final int accessibility_custom_action_9 = 0x7f0a0048;

  /**
   * A jump from 0x7f0a0048 to 0x7f0a004e ends the accessibility run. The action_ fields that
   * follow are consecutive except that 0x7f0a0057 and 0x7f0a005f are skipped.
   */
  public static final int action_bar = 0x7f0a004e;

  public static final int action_bar_activity_content = 0x7f0a004f;

  public static final int action_bar_container = 0x7f0a0050;

  public static final int action_bar_root = 0x7f0a0051;

  public static final int action_bar_spinner = 0x7f0a0052;

  public static final int action_bar_subtitle = 0x7f0a0053;

  public static final int action_bar_title = 0x7f0a0054;

  public static final int action_container = 0x7f0a0055;

  public static final int action_context_bar = 0x7f0a0056;

  public static final int action_divider = 0x7f0a0058;

  public static final int action_image = 0x7f0a0059;

  public static final int action_menu_divider = 0x7f0a005a;

  public static final int action_menu_presenter = 0x7f0a005b;

  public static final int action_mode_bar = 0x7f0a005c;

  public static final int action_mode_bar_stub = 0x7f0a005d;

  public static final int action_mode_close_button = 0x7f0a005e;

  public static final int action_text = 0x7f0a0060;

  public static final int actions = 0x7f0a0061;

  public static final int activity_chooser_view_content = 0x7f0a0062;

  public static final int add = 0x7f0a0066;

  public static final int album_button = 0x7f0a0070;

  public static final int alertTitle = 0x7f0a0071;

  public static final int async = 0x7f0a009d;

  public static final int blocking = 0x7f0a00bc;

  public static final int buttonPanel = 0x7f0a0119;

  public static final int camera_view = 0x7f0a0120;

  public static final int cancel_button = 0x7f0a0123;

  public static final int checkbox = 0x7f0a016a;

  public static final int checked = 0x7f0a016b;

  public static final int chronometer = 0x7f0a0171;

  public static final int confirm_button = 0x7f0a0190;

  public static final int confirm_result_container = 0x7f0a0191;

  public static final int content = 0x7f0a0198;

  public static final int contentPanel = 0x7f0a0199;

  public static final int crop_container = 0x7f0a01ad;

  public static final int crop_mask_view = 0x7f0a01af;

  public static final int crop_view = 0x7f0a01b0;

  public static final int custom = 0x7f0a01b6;

  public static final int customPanel = 0x7f0a01b7;

  public static final int decor_content_parent = 0x7f0a01ee;

  public static final int default_activity_button = 0x7f0a01ef;

  public static final int dialog_button = 0x7f0a0201;

  public static final int display_image_view = 0x7f0a0213;

  public static final int edit_query = 0x7f0a0254;

  public static final int expand_activities_button = 0x7f0a02ee;

  public static final int expanded_menu = 0x7f0a02f0;

  public static final int forever = 0x7f0a03a9;

  public static final int group_divider = 0x7f0a03e4;

  public static final int home = 0x7f0a0402;

  public static final int icon = 0x7f0a041f;

  public static final int icon_group = 0x7f0a0420;

  public static final int image = 0x7f0a042a;

  public static final int info = 0x7f0a05ba;

  public static final int italic = 0x7f0a05c3;

  /**
   * ivClose (0x7f0a061f) precedes ivIcon (0x7f0a0674) because 'C' sorts before 'I'. Both names are
   * kept exactly as written.
   */
  public static final int ivClose = 0x7f0a061f;

  public static final int ivIcon = 0x7f0a0674;

  public static final int light_button = 0x7f0a08a3;

  public static final int line1 = 0x7f0a08a4;

  public static final int line3 = 0x7f0a08a6;

  public static final int listMode = 0x7f0a08b2;

  public static final int list_item = 0x7f0a08b4;

  public static final int llConfirm = 0x7f0a0935;

  public static final int llList = 0x7f0a09c9;

  public static final int llSelectLanguage = 0x7f0a0a5e;

  /**
   * Uppercase sorts before lowercase: mListView at 0x7f0a0d89 comes ahead of message at 0x7f0a0dca
   * because 'L' has a lower character code than 'e'.
   */
  public static final int mListView = 0x7f0a0d89;

  public static final int message = 0x7f0a0dca;

  public static final int multiply = 0x7f0a0dfb;

  public static final int none = 0x7f0a0e0d;

  public static final int normal = 0x7f0a0e0e;

  public static final int notification_background = 0x7f0a0e11;

  public static final int notification_main_column = 0x7f0a0e12;

  public static final int notification_main_column_container = 0x7f0a0e13;

  public static final int off = 0x7f0a0e29;

  public static final int on = 0x7f0a0e2b;

  public static final int overlay_view = 0x7f0a0e48;

  public static final int parentPanel = 0x7f0a0e55;

  public static final int progress_circular = 0x7f0a0e92;

  public static final int progress_horizontal = 0x7f0a0e93;

  public static final int radio = 0x7f0a0eb2;

  public static final int right_icon = 0x7f0a0f31;

  public static final int right_side = 0x7f0a0f32;

  public static final int rotate_button = 0x7f0a0fe0;

  public static final int screen = 0x7f0a106f;

  /**
   * scrollIndicatorDown, scrollIndicatorUp and scrollView take the consecutive values 0x7f0a1072
   * to 0x7f0a1074 in that same order.
   */
  public static final int scrollIndicatorDown = 0x7f0a1072;

  public static final int scrollIndicatorUp = 0x7f0a1073;

  public static final int scrollView = 0x7f0a1074;

  /**
   * The search_ fields, from search_badge to search_voice_btn, run from 0x7f0a1085 through
   * 0x7f0a108e without a break, ten consecutive values.
   */
  public static final int search_badge = 0x7f0a1085;

  public static final int search_bar = 0x7f0a1086;

  public static final int search_button = 0x7f0a1087;

  public static final int search_close_btn = 0x7f0a1088;

  public static final int search_edit_frame = 0x7f0a1089;

  public static final int search_go_btn = 0x7f0a108a;

  public static final int search_mag_icon = 0x7f0a108b;

  public static final int search_plate = 0x7f0a108c;

  public static final int search_src_text = 0x7f0a108d;

  public static final int search_voice_btn = 0x7f0a108e;

  public static final int select_dialog_listview = 0x7f0a1097;

  public static final int shortcut = 0x7f0a10b4;

  public static final int spacer = 0x7f0a10d3;

  public static final int split_action_bar = 0x7f0a10d7;

  public static final int src_atop = 0x7f0a10df;

  public static final int src_in = 0x7f0a10e0;

  public static final int src_over = 0x7f0a10e1;

  public static final int submenuarrow = 0x7f0a1107;

  public static final int submit_area = 0x7f0a1108;

  public static final int tabMode = 0x7f0a112d;

  /**
   * The tag_ fields jump from 0x7f0a1134 to 0x7f0a113d and again to 0x7f0a113f, so their values
   * cannot be assumed consecutive even though the names sit side by side.
   */
  public static final int tag_accessibility_actions = 0x7f0a1131;

  public static final int tag_accessibility_clickable_spans = 0x7f0a1132;

  public static final int tag_accessibility_heading = 0x7f0a1133;

  public static final int tag_accessibility_pane_title = 0x7f0a1134;

  public static final int tag_screen_reader_focusable = 0x7f0a113d;

  public static final int tag_transition_group = 0x7f0a113f;

  public static final int tag_unhandled_key_event_manager = 0x7f0a1140;

  public static final int tag_unhandled_key_listeners = 0x7f0a1141;

  public static final int take_photo_button = 0x7f0a1144;

  public static final int take_picture_container = 0x7f0a1145;

  public static final int text = 0x7f0a114f;

  /**
   * text2 at 0x7f0a1150 precedes textSpacerNoButtons at 0x7f0a1168 because the digit '2' sorts
   * before 'S'.
   */
  public static final int text2 = 0x7f0a1150;

  public static final int textSpacerNoButtons = 0x7f0a1168;

  public static final int textSpacerNoTitle = 0x7f0a1169;

  public static final int time = 0x7f0a118b;

  public static final int title = 0x7f0a1190;

  /**
   * titleDividerNoCustom (0x7f0a1192) lands between title (0x7f0a1190) and title_template
   * (0x7f0a1197) because 'D' sorts below the underscore.
   */
  public static final int titleDividerNoCustom = 0x7f0a1192;

  public static final int title_template = 0x7f0a1197;

  public static final int topPanel = 0x7f0a11a4;

  public static final int tvLanguage = 0x7f0a1487;

  public static final int tvTip = 0x7f0a172a;

  public static final int unchecked = 0x7f0a1aa7;

  public static final int uniform = 0x7f0a1aa9;

  public static final int up = 0x7f0a1aab;

  /**
   * Largest id in the class, 0x7f0a1b42. Any value above it lies outside this set.
   */
  public static final int wrap_content = 0x7f0a1b42;

  /**
   * Private constructor, so callers reach the fields statically rather than through an instance.
   */
  private R$id() {}
}
