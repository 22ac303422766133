/*
 * Maps each of 348 dimension resource names to a fixed int identifier, so other code can refer to
 * a dimension by field name instead of by a bare number. The class holds only static final int
 * constants and a private constructor, with no methods and no mutable state, so call order never
 * matters. Every value starts with the same 0x7f07 prefix and rises in step with the alphabetical
 * order of the field names. Because each initializer is a compile-time constant, Java copies the
 * number into every class that reads it, and those classes must be recompiled whenever a value
 * here changes.
 */
package com.view.text;

/**
 * Declared final, with only a private constructor, so it can be neither subclassed nor
 * instantiated; the fields are reached only as static members, for example
 * R$dimen.abc_action_bar_content_inset_material. The fields are listed in ascending name order,
 * and the ids ascend in that same order, from 0x7f0700db on the first field to 0x7f0702de on the
 * last. That range holds 516 values, of which 348 are used here. Code therefore must not assume
 * that every number in the range names a field of this class.
 */
public final class R$dimen {
    /**
     * The run of abc_ fields from here down to abc_text_size_title_material_toolbar uses
     * consecutive ids with no gaps, rising by exactly one per field from 0x7f0700db to 0x7f07012b.
     * Even so, no caller should find a neighbour's id by adding or subtracting one. Later runs in
     * this class skip values, so that kind of arithmetic gives ids that belong to no field here.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0700db;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0700dc;
    public static final int abc_action_bar_default_height_material = 0x7f0700dd;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0700de;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0700df;
    public static final int abc_action_bar_elevation_material = 0x7f0700e0;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0700e1;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0700e2;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0700e3;
    public static final int abc_action_bar_stacked_max_height = 0x7f0700e4;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0700e5;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0700e6;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0700e7;
    public static final int abc_action_button_min_height_material = 0x7f0700e8;
    public static final int abc_action_button_min_width_material = 0x7f0700e9;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0700ea;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0700eb;
    public static final int abc_alert_dialog_button_dimen = 0x7f0700ec;
    public static final int abc_button_inset_horizontal_material = 0x7f0700ed;
    public static final int abc_button_inset_vertical_material = 0x7f0700ee;
    public static final int abc_button_padding_horizontal_material = 0x7f0700ef;
    public static final int abc_button_padding_vertical_material = 0x7f0700f0;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0700f1;
    /**
     * This field mixes camel case with underscores, unlike most names around it. It must keep this
     * exact spelling, because each identifier is the only link between a caller's reference and
     * the number 0x7f0700f2. Renaming it without changing every reference breaks compilation, and
     * callers that were already compiled still hold the inlined number, not the name.
     */
    public static final int abc_config_prefDialogWidth = 0x7f0700f2;
    public static final int abc_control_corner_material = 0x7f0700f3;
    public static final int abc_control_inset_material = 0x7f0700f4;
    public static final int abc_control_padding_material = 0x7f0700f5;
    public static final int abc_dialog_corner_radius_material = 0x7f0700f6;
    public static final int abc_dialog_fixed_height_major = 0x7f0700f7;
    public static final int abc_dialog_fixed_height_minor = 0x7f0700f8;
    public static final int abc_dialog_fixed_width_major = 0x7f0700f9;
    public static final int abc_dialog_fixed_width_minor = 0x7f0700fa;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0700fb;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0700fc;
    public static final int abc_dialog_min_width_major = 0x7f0700fd;
    public static final int abc_dialog_min_width_minor = 0x7f0700fe;
    public static final int abc_dialog_padding_material = 0x7f0700ff;
    public static final int abc_dialog_padding_top_material = 0x7f070100;
    public static final int abc_dialog_title_divider_material = 0x7f070101;
    /**
     * These two fields, and similar alpha-named fields further down, are stored as int ids like
     * every other field in this class. The declaration carries nothing beyond the id itself, so a
     * caller reading them still has to look up what the id refers to. The int here is a key, not
     * the value that goes with it.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070102;
    public static final int abc_disabled_alpha_material_light = 0x7f070103;
    public static final int abc_dropdownitem_icon_width = 0x7f070104;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070105;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070106;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070107;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070108;
    public static final int abc_edit_text_inset_top_material = 0x7f070109;
    public static final int abc_floating_window_z = 0x7f07010a;
    public static final int abc_list_item_height_large_material = 0x7f07010b;
    public static final int abc_list_item_height_material = 0x7f07010c;
    public static final int abc_list_item_height_small_material = 0x7f07010d;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07010e;
    public static final int abc_panel_menu_list_width = 0x7f07010f;
    public static final int abc_progress_bar_height_material = 0x7f070110;
    public static final int abc_search_view_preferred_height = 0x7f070111;
    public static final int abc_search_view_preferred_width = 0x7f070112;
    public static final int abc_seekbar_track_background_height_material = 0x7f070113;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070114;
    public static final int abc_select_dialog_padding_start_material = 0x7f070115;
    public static final int abc_star_big = 0x7f070116;
    public static final int abc_star_medium = 0x7f070117;
    public static final int abc_star_small = 0x7f070118;
    public static final int abc_switch_padding = 0x7f070119;
    public static final int abc_text_size_body_1_material = 0x7f07011a;
    public static final int abc_text_size_body_2_material = 0x7f07011b;
    public static final int abc_text_size_button_material = 0x7f07011c;
    public static final int abc_text_size_caption_material = 0x7f07011d;
    public static final int abc_text_size_display_1_material = 0x7f07011e;
    public static final int abc_text_size_display_2_material = 0x7f07011f;
    public static final int abc_text_size_display_3_material = 0x7f070120;
    public static final int abc_text_size_display_4_material = 0x7f070121;
    public static final int abc_text_size_headline_material = 0x7f070122;
    public static final int abc_text_size_large_material = 0x7f070123;
    public static final int abc_text_size_medium_material = 0x7f070124;
    public static final int abc_text_size_menu_header_material = 0x7f070125;
    public static final int abc_text_size_menu_material = 0x7f070126;
    public static final int abc_text_size_small_material = 0x7f070127;
    public static final int abc_text_size_subhead_material = 0x7f070128;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070129;
    public static final int abc_text_size_title_material = 0x7f07012a;
    public static final int abc_text_size_title_material_toolbar = 0x7f07012b;
    /**
     * The ids stop running in unbroken sequence at this point. This field holds 0x7f07012c and the
     * next field holds 0x7f070136, so the nine values 0x7f07012d through 0x7f070135 belong to no
     * field in this class. The next few entries keep skipping: 0x7f07013c follows 0x7f070136, and
     * 0x7f070140 follows 0x7f07013e.
     */
    public static final int action_bar_size = 0x7f07012c;
    public static final int appcompat_dialog_background_inset = 0x7f070136;
    public static final int cardview_compat_inset_shadow = 0x7f07013c;
    public static final int cardview_default_elevation = 0x7f07013d;
    public static final int cardview_default_radius = 0x7f07013e;
    public static final int compat_button_inset_horizontal_material = 0x7f070140;
    public static final int compat_button_inset_vertical_material = 0x7f070141;
    public static final int compat_button_padding_horizontal_material = 0x7f070142;
    public static final int compat_button_padding_vertical_material = 0x7f070143;
    public static final int compat_control_corner_material = 0x7f070144;
    public static final int compat_notification_large_icon_max_height = 0x7f070145;
    public static final int compat_notification_large_icon_max_width = 0x7f070146;
    /**
     * Holds 0x7f070149, three past the 0x7f070146 held by the field above. It is the only default_
     * name in the list, and its value follows the same ascending-id rule as the rest. Code that
     * needs this dimension should read the field by name rather than repeat the hex literal. The
     * number is copied into callers at compile time either way, but the name keeps the link
     * visible to anyone searching for uses.
     */
    public static final int default_dimension = 0x7f070149;
    /**
     * The design_ group begins here at 0x7f070153, nine past default_dimension's 0x7f070149.
     * Inside the group, 0x7f07015c is skipped between design_bottom_navigation_item_min_width at
     * 0x7f07015b and design_bottom_navigation_margin at 0x7f07015d. Any later group runs a check
     * for contiguous ids would have to allow for gaps of this kind.
     */
    public static final int design_appbar_elevation = 0x7f070153;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070154;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070155;
    public static final int design_bottom_navigation_active_text_size = 0x7f070156;
    public static final int design_bottom_navigation_elevation = 0x7f070157;
    public static final int design_bottom_navigation_height = 0x7f070158;
    public static final int design_bottom_navigation_icon_size = 0x7f070159;
    public static final int design_bottom_navigation_item_max_width = 0x7f07015a;
    public static final int design_bottom_navigation_item_min_width = 0x7f07015b;
    public static final int design_bottom_navigation_margin = 0x7f07015d;
    public static final int design_bottom_navigation_shadow_height = 0x7f07015e;
    public static final int design_bottom_navigation_text_size = 0x7f07015f;
    public static final int design_bottom_sheet_elevation = 0x7f070160;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070161;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070162;
    public static final int design_fab_border_width = 0x7f070163;
    public static final int design_fab_elevation = 0x7f070164;
    public static final int design_fab_image_size = 0x7f070165;
    public static final int design_fab_size_mini = 0x7f070166;
    public static final int design_fab_size_normal = 0x7f070167;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070168;
    public static final int design_fab_translation_z_pressed = 0x7f070169;
    public static final int design_navigation_elevation = 0x7f07016a;
    public static final int design_navigation_icon_padding = 0x7f07016b;
    public static final int design_navigation_icon_size = 0x7f07016c;
    public static final int design_navigation_item_horizontal_padding = 0x7f07016d;
    public static final int design_navigation_item_icon_padding = 0x7f07016e;
    public static final int design_navigation_max_width = 0x7f07016f;
    public static final int design_navigation_padding_bottom = 0x7f070170;
    public static final int design_navigation_separator_vertical_padding = 0x7f070171;
    public static final int design_snackbar_action_inline_max_width = 0x7f070172;
    public static final int design_snackbar_action_text_color_alpha = 0x7f070173;
    public static final int design_snackbar_background_corner_radius = 0x7f070174;
    public static final int design_snackbar_elevation = 0x7f070175;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070176;
    public static final int design_snackbar_max_width = 0x7f070177;
    public static final int design_snackbar_min_width = 0x7f070178;
    public static final int design_snackbar_padding_horizontal = 0x7f070179;
    public static final int design_snackbar_padding_vertical = 0x7f07017a;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07017b;
    public static final int design_snackbar_text_size = 0x7f07017c;
    public static final int design_tab_max_width = 0x7f07017d;
    public static final int design_tab_scrollable_min_width = 0x7f07017e;
    public static final int design_tab_text_size = 0x7f07017f;
    public static final int design_tab_text_size_2line = 0x7f070180;
    public static final int design_textinput_caption_translate_y = 0x7f070181;
    /**
     * The two disabled_alpha_material fields carry their own ids, 0x7f070182 and 0x7f070183,
     * separate from the abc_disabled_alpha_material fields at 0x7f070102 and 0x7f070103. Similar
     * names therefore do not share ids, and swapping one reference for the other changes which
     * resource a caller gets.
     */
    public static final int disabled_alpha_material_dark = 0x7f070182;
    public static final int disabled_alpha_material_light = 0x7f070183;
    /**
     * This is the largest gap in the file: the id jumps from 0x7f070183 to 0x7f0701af. 0x1af minus
     * 0x183 is 0x2c, or 44, so the 43 values in between are unused by this class. Smaller gaps
     * follow, for example 0x7f0701b2 between fastscroll_minimum_range and
     * highlight_alpha_material_colored, and 0x7f0701ba before
     * item_touch_helper_max_drag_scroll_per_frame.
     */
    public static final int fastscroll_default_thickness = 0x7f0701af;
    public static final int fastscroll_margin = 0x7f0701b0;
    public static final int fastscroll_minimum_range = 0x7f0701b1;
    public static final int highlight_alpha_material_colored = 0x7f0701b3;
    public static final int highlight_alpha_material_dark = 0x7f0701b4;
    public static final int highlight_alpha_material_light = 0x7f0701b5;
    public static final int hint_alpha_material_dark = 0x7f0701b6;
    public static final int hint_alpha_material_light = 0x7f0701b7;
    public static final int hint_pressed_alpha_material_dark = 0x7f0701b8;
    public static final int hint_pressed_alpha_material_light = 0x7f0701b9;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0701bb;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0701bc;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0701bd;
    /**
     * The three material_emphasis fields hold consecutive ids from 0x7f0701cd to 0x7f0701cf. The
     * next field then jumps to 0x7f0701da, which leaves ten values unused. The two
     * test_line_height fields just below are stored as ordinary constants, with nothing in the
     * declaration that sets them apart from the rest.
     */
    public static final int material_emphasis_disabled = 0x7f0701cd;
    public static final int material_emphasis_high_type = 0x7f0701ce;
    public static final int material_emphasis_medium = 0x7f0701cf;
    public static final int material_text_view_test_line_height = 0x7f0701da;
    public static final int material_text_view_test_line_height_override = 0x7f0701db;
    /**
     * The mtrl_ group starts here and is the longest prefix group in the class, running to
     * mtrl_transition_shared_axis_slide_distance at 0x7f0702a4. Its ids are not continuous. For
     * example, 0x7f0701ec and 0x7f0701ed are skipped between mtrl_badge_text_size and
     * mtrl_badge_with_text_radius, so a count of fields cannot be used to work out an id.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0701e2;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0701e3;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0701e4;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0701e5;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0701e6;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0701e7;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0701e8;
    public static final int mtrl_badge_radius = 0x7f0701e9;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0701ea;
    public static final int mtrl_badge_text_size = 0x7f0701eb;
    public static final int mtrl_badge_with_text_radius = 0x7f0701ee;
    /**
     * This name mixes camel case inside an otherwise underscored name, just as the tooltip fields
     * further down do. Field names must match exactly what referring code spells, so normalising
     * the case here without updating every reference would break compilation.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0701ef;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0701f0;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0701f1;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0701f2;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0701f3;
    public static final int mtrl_bottomappbar_height = 0x7f0701f4;
    public static final int mtrl_btn_corner_radius = 0x7f0701f5;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0701f6;
    public static final int mtrl_btn_disabled_elevation = 0x7f0701f7;
    public static final int mtrl_btn_disabled_z = 0x7f0701f8;
    public static final int mtrl_btn_elevation = 0x7f0701f9;
    public static final int mtrl_btn_focused_z = 0x7f0701fa;
    public static final int mtrl_btn_hovered_z = 0x7f0701fb;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0701fc;
    public static final int mtrl_btn_icon_padding = 0x7f0701fd;
    public static final int mtrl_btn_inset = 0x7f0701fe;
    public static final int mtrl_btn_letter_spacing = 0x7f0701ff;
    /**
     * The id 0x7f070200 is skipped: mtrl_btn_letter_spacing holds 0x7f0701ff and this field holds
     * 0x7f070201. Another single value, 0x7f070206, is skipped before mtrl_btn_stroke_size. Inside
     * the mtrl_btn_ fields, then, ids and field positions drift apart by more than one step.
     */
    public static final int mtrl_btn_padding_bottom = 0x7f070201;
    public static final int mtrl_btn_padding_left = 0x7f070202;
    public static final int mtrl_btn_padding_right = 0x7f070203;
    public static final int mtrl_btn_padding_top = 0x7f070204;
    public static final int mtrl_btn_pressed_z = 0x7f070205;
    public static final int mtrl_btn_stroke_size = 0x7f070207;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070208;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070209;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f07020a;
    public static final int mtrl_btn_text_size = 0x7f07020b;
    public static final int mtrl_btn_z = 0x7f07020c;
    /**
     * Another single value, 0x7f07020d, is skipped after mtrl_btn_z. The mtrl_calendar_ run that
     * starts here then rises by one per field with no break, through mtrl_calendar_year_width at
     * 0x7f070236. It then carries on without a break into the mtrl_card_, mtrl_chip_ and
     * mtrl_extended_fab_ fields.
     */
    public static final int mtrl_calendar_action_height = 0x7f07020e;
    public static final int mtrl_calendar_action_padding = 0x7f07020f;
    public static final int mtrl_calendar_bottom_padding = 0x7f070210;
    public static final int mtrl_calendar_content_padding = 0x7f070211;
    public static final int mtrl_calendar_day_corner = 0x7f070212;
    public static final int mtrl_calendar_day_height = 0x7f070213;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070214;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070215;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070216;
    public static final int mtrl_calendar_day_width = 0x7f070217;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070218;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070219;
    public static final int mtrl_calendar_header_content_padding = 0x7f07021a;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f07021b;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f07021c;
    public static final int mtrl_calendar_header_height = 0x7f07021d;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07021e;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07021f;
    public static final int mtrl_calendar_header_text_padding = 0x7f070220;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070221;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070222;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070223;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070224;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070225;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070226;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070227;
    public static final int mtrl_calendar_navigation_height = 0x7f070228;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070229;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f07022a;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f07022b;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07022c;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07022d;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07022e;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07022f;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f070230;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070231;
    public static final int mtrl_calendar_year_corner = 0x7f070232;
    public static final int mtrl_calendar_year_height = 0x7f070233;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070234;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070235;
    public static final int mtrl_calendar_year_width = 0x7f070236;
    public static final int mtrl_card_checked_icon_margin = 0x7f070237;
    public static final int mtrl_card_checked_icon_size = 0x7f070238;
    public static final int mtrl_card_corner_radius = 0x7f070239;
    public static final int mtrl_card_dragged_z = 0x7f07023a;
    public static final int mtrl_card_elevation = 0x7f07023b;
    public static final int mtrl_card_spacing = 0x7f07023c;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07023d;
    public static final int mtrl_chip_text_size = 0x7f07023e;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f07023f;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070240;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070241;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070242;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070243;
    public static final int mtrl_extended_fab_corner_radius = 0x7f070244;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070245;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070246;
    public static final int mtrl_extended_fab_elevation = 0x7f070247;
    public static final int mtrl_extended_fab_end_padding = 0x7f070248;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070249;
    public static final int mtrl_extended_fab_icon_size = 0x7f07024a;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f07024b;
    public static final int mtrl_extended_fab_min_height = 0x7f07024c;
    public static final int mtrl_extended_fab_min_width = 0x7f07024d;
    public static final int mtrl_extended_fab_start_padding = 0x7f07024e;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07024f;
    public static final int mtrl_extended_fab_top_padding = 0x7f070250;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070251;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070252;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070253;
    public static final int mtrl_fab_elevation = 0x7f070254;
    public static final int mtrl_fab_min_touch_target = 0x7f070255;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070256;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070257;
    public static final int mtrl_high_ripple_default_alpha = 0x7f070258;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070259;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f07025a;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f07025b;
    public static final int mtrl_large_touch_target = 0x7f07025c;
    public static final int mtrl_low_ripple_default_alpha = 0x7f07025d;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07025e;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07025f;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070260;
    public static final int mtrl_min_touch_target_size = 0x7f070261;
    /**
     * Two values, 0x7f070262 and 0x7f070263, are skipped between mtrl_min_touch_target_size and
     * this field. Just below, after 0x7f070269, the list jumps to 0x7f070281, leaving 23 values
     * unused. The order of names in this file therefore shows nothing about how many ids sit
     * between neighbouring fields.
     */
    public static final int mtrl_navigation_elevation = 0x7f070264;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070265;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070266;
    public static final int mtrl_navigation_item_icon_size = 0x7f070267;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070268;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070269;
    public static final int mtrl_shape_corner_size_large_component = 0x7f070281;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f070282;
    public static final int mtrl_shape_corner_size_small_component = 0x7f070283;
    public static final int mtrl_slider_halo_radius = 0x7f070284;
    public static final int mtrl_slider_label_padding = 0x7f070285;
    public static final int mtrl_slider_label_radius = 0x7f070286;
    public static final int mtrl_slider_label_square_side = 0x7f070287;
    public static final int mtrl_slider_thumb_elevation = 0x7f070288;
    public static final int mtrl_slider_thumb_radius = 0x7f070289;
    public static final int mtrl_slider_track_height = 0x7f07028a;
    public static final int mtrl_slider_track_side_padding = 0x7f07028b;
    public static final int mtrl_slider_track_top = 0x7f07028c;
    public static final int mtrl_slider_widget_height = 0x7f07028d;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07028e;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07028f;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070290;
    public static final int mtrl_snackbar_margin = 0x7f070291;
    /**
     * This field holds 0x7f070294, and mtrl_snackbar_margin above it holds 0x7f070291. The two
     * values 0x7f070292 and 0x7f070293 in between belong to no field here. From this field on, the
     * mtrl_textinput_, mtrl_toolbar_, mtrl_tooltip_ and mtrl_transition_ entries run without a
     * break up to 0x7f0702a4.
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f070294;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070295;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070296;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070297;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070298;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070299;
    public static final int mtrl_textinput_counter_margin_start = 0x7f07029a;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f07029b;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07029c;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f07029d;
    public static final int mtrl_toolbar_default_height = 0x7f07029e;
    public static final int mtrl_tooltip_arrowSize = 0x7f07029f;
    public static final int mtrl_tooltip_cornerSize = 0x7f0702a0;
    public static final int mtrl_tooltip_minHeight = 0x7f0702a1;
    public static final int mtrl_tooltip_minWidth = 0x7f0702a2;
    public static final int mtrl_tooltip_padding = 0x7f0702a3;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0702a4;
    /**
     * The notification_ fields continue straight on from the last mtrl_ id, 0x7f0702a4. They run
     * without a gap from 0x7f0702a5 to 0x7f0702b3, fifteen values for fifteen fields. They are the
     * last unbroken run in the file before the final gaps.
     */
    public static final int notification_action_icon_size = 0x7f0702a5;
    public static final int notification_action_text_size = 0x7f0702a6;
    public static final int notification_big_circle_margin = 0x7f0702a7;
    public static final int notification_content_margin_start = 0x7f0702a8;
    public static final int notification_large_icon_height = 0x7f0702a9;
    public static final int notification_large_icon_width = 0x7f0702aa;
    public static final int notification_main_column_padding_top = 0x7f0702ab;
    public static final int notification_media_narrow_margin = 0x7f0702ac;
    public static final int notification_right_icon_size = 0x7f0702ad;
    public static final int notification_right_side_padding_top = 0x7f0702ae;
    public static final int notification_small_icon_background_padding = 0x7f0702af;
    public static final int notification_small_icon_size_as_large = 0x7f0702b0;
    public static final int notification_subtext_size = 0x7f0702b1;
    public static final int notification_top_pad = 0x7f0702b2;
    public static final int notification_top_pad_large_text = 0x7f0702b3;
    /**
     * This field holds 0x7f0702c5, seventeen values past notification_top_pad_large_text at
     * 0x7f0702b3. The name begins with t, so it sorts after every notification_ name, which fits
     * the rule that ids rise with name order. The test_ field below takes the very next value,
     * 0x7f0702c6.
     */
    public static final int tag_text_size = 0x7f0702c5;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0702c6;
    /**
     * The last eight fields run from 0x7f0702d7 to 0x7f0702de without a break, after 16 values are
     * skipped following 0x7f0702c6. 0x7f0702de is the largest id in the class. Any range check a
     * caller writes against these constants should use 0x7f0700db and 0x7f0702de as its bounds,
     * and allow for the gaps inside that range.
     */
    public static final int tooltip_corner_radius = 0x7f0702d7;
    public static final int tooltip_horizontal_padding = 0x7f0702d8;
    public static final int tooltip_margin = 0x7f0702d9;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0702da;
    public static final int tooltip_precise_anchor_threshold = 0x7f0702db;
    public static final int tooltip_vertical_padding = 0x7f0702dc;
    public static final int tooltip_y_offset_non_touch = 0x7f0702dd;
    public static final int tooltip_y_offset_touch = 0x7f0702de;

    /**
     * Private and empty, so no code outside this class can create an instance. Since the class is
     * also final and has no instance fields, an object of it would hold nothing; every use goes
     * through the static constants above.
     */
    private R$dimen() {
    }
}
