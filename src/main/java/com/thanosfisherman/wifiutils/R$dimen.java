/*
 * Holds integer identifiers for Android dimension resources as public static final int fields, so
 * calling code can ask the platform's Resources for a size by a field such as abc_switch_padding
 * instead of a raw number. The class has no state and no behaviour: it cannot be instantiated, and
 * every field is a compile-time constant. Java copies such constants into each caller when that
 * caller is compiled, so a number changed here reaches other code only after that code is rebuilt.
 * The numbers are identifiers, not sizes, and the value each one refers to is only known by
 * looking it up at run time.
 */
package com.thanosfisherman.wifiutils;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated. The dollar sign is part of the class name, so Java source refers to a field as
 * R$dimen._1dp, not R.dimen._1dp.
 */
public final class R$dimen {
    /**
     * Private and empty so that no instance can be created. All use goes through the static
     * fields.
     */
    private R$dimen() {
    }

    /**
     * A Java identifier cannot start with a digit, so every size-style name here begins with an
     * underscore. The field holds an identifier, not a measurement: _1dp is 2131165257, and the
     * real dimension is read from resources with that number. Nothing in this class ties the
     * number inside a name to the size it resolves to.
     */
    public static final int _1dp = 2131165257;
    public static final int _2dp = 2131165306;
    public static final int _3dp = 2131165345;
    public static final int _4dp = 2131165359;
    public static final int _5dp = 2131165368;
    public static final int _6dp = 2131165378;
    public static final int _7dp = 2131165385;
    public static final int _8dp = 2131165393;
    public static final int _9dp = 2131165401;
    /**
     * Fields are listed in order of the size in their names, not in order of their values. _10dp
     * is 2131165190, lower than _1dp's 2131165257 above it. Look entries up by field name only,
     * and never assume that neighbouring lines have neighbouring identifiers or that identifiers
     * rise with the number in the name.
     */
    public static final int _10dp = 2131165190;
    /**
     * Several sizes come as a dp and sp pair with consecutive identifiers, here 2131165190 and
     * 2131165191. They are separate entries, so swapping one name for the other changes which
     * resource a lookup reads even though both compile.
     */
    public static final int _10sp = 2131165191;
    public static final int _11dp = 2131165197;
    public static final int _11sp = 2131165198;
    public static final int _12dp = 2131165205;
    public static final int _12sp = 2131165206;
    public static final int _13dp = 2131165213;
    public static final int _13sp = 2131165214;
    public static final int _14dp = 2131165220;
    public static final int _14sp = 2131165221;
    public static final int _15dp = 2131165227;
    public static final int _15sp = 2131165228;
    public static final int _16dp = 2131165235;
    public static final int _16sp = 2131165236;
    public static final int _17dp = 2131165242;
    public static final int _17sp = 2131165243;
    public static final int _18dp = 2131165249;
    public static final int _18sp = 2131165250;
    public static final int _19dp = 2131165256;
    public static final int _20dp = 2131165262;
    public static final int _20sp = 2131165263;
    public static final int _21dp = 2131165267;
    public static final int _22dp = 2131165271;
    public static final int _22sp = 2131165272;
    public static final int _23dp = 2131165276;
    public static final int _24dp = 2131165280;
    public static final int _24sp = 2131165281;
    public static final int _25dp = 2131165285;
    public static final int _25sp = 2131165286;
    public static final int _26dp = 2131165291;
    public static final int _26sp = 2131165292;
    public static final int _27dp = 2131165297;
    public static final int _28dp = 2131165301;
    public static final int _29dp = 2131165305;
    public static final int _30dp = 2131165311;
    public static final int _30sp = 2131165312;
    public static final int _31dp = 2131165317;
    public static final int _32dp = 2131165321;
    public static final int _32sp = 2131165322;
    public static final int _33dp = 2131165326;
    public static final int _34dp = 2131165331;
    public static final int _35dp = 2131165334;
    public static final int _36dp = 2131165336;
    public static final int _36sp = 2131165337;
    public static final int _37dp = 2131165339;
    public static final int _38dp = 2131165341;
    public static final int _38sp = 2131165342;
    public static final int _39dp = 2131165344;
    public static final int _40dp = 2131165347;
    public static final int _40sp = 2131165348;
    public static final int _41dp = 2131165349;
    public static final int _42dp = 2131165350;
    public static final int _43dp = 2131165351;
    public static final int _44dp = 2131165352;
    public static final int _45dp = 2131165353;
    public static final int _46dp = 2131165354;
    public static final int _47dp = 2131165355;
    public static final int _48dp = 2131165356;
    public static final int _49dp = 2131165358;
    public static final int _50dp = 2131165360;
    public static final int _50sp = 2131165361;
    /**
     * The sizes in the names step unevenly from here on: after _50sp the next name is _52dp, and
     * above 100 the names mostly go up by two or by five. Only the names declared here compile,
     * and a size with no field has no constant to use.
     */
    public static final int _52dp = 2131165362;
    public static final int _53dp = 2131165363;
    public static final int _54dp = 2131165364;
    public static final int _55dp = 2131165365;
    public static final int _56dp = 2131165366;
    public static final int _58dp = 2131165367;
    public static final int _60dp = 2131165369;
    public static final int _62dp = 2131165370;
    public static final int _64dp = 2131165371;
    public static final int _65dp = 2131165373;
    public static final int _65sp = 2131165374;
    public static final int _66dp = 2131165375;
    public static final int _68dp = 2131165376;
    public static final int _69dp = 2131165377;
    public static final int _70dp = 2131165379;
    public static final int _72dp = 2131165380;
    public static final int _74dp = 2131165381;
    public static final int _75dp = 2131165382;
    public static final int _76dp = 2131165383;
    public static final int _78dp = 2131165384;
    public static final int _80dp = 2131165386;
    public static final int _82dp = 2131165387;
    public static final int _84dp = 2131165389;
    public static final int _85dp = 2131165390;
    public static final int _86dp = 2131165391;
    public static final int _88dp = 2131165392;
    public static final int _90dp = 2131165395;
    public static final int _92dp = 2131165396;
    public static final int _94dp = 2131165397;
    public static final int _95dp = 2131165398;
    public static final int _96dp = 2131165399;
    public static final int _98dp = 2131165400;
    /**
     * _100dp holds 2131165185, one above _0_5dp's 2131165184 at the end of the size list, which is
     * the smallest value in the class. The larger sizes therefore sit at the bottom of the
     * identifier range even though they appear after the small ones.
     */
    public static final int _100dp = 2131165185;
    public static final int _104dp = 2131165186;
    public static final int _105dp = 2131165187;
    public static final int _106dp = 2131165188;
    public static final int _108dp = 2131165189;
    public static final int _110dp = 2131165192;
    public static final int _112dp = 2131165193;
    public static final int _114dp = 2131165194;
    public static final int _116dp = 2131165195;
    public static final int _118dp = 2131165196;
    public static final int _120dp = 2131165199;
    public static final int _122dp = 2131165200;
    public static final int _124dp = 2131165201;
    public static final int _125dp = 2131165202;
    public static final int _126dp = 2131165203;
    public static final int _128dp = 2131165204;
    public static final int _130dp = 2131165207;
    public static final int _132dp = 2131165208;
    public static final int _134dp = 2131165209;
    public static final int _135dp = 2131165210;
    public static final int _136dp = 2131165211;
    public static final int _138dp = 2131165212;
    public static final int _140dp = 2131165215;
    public static final int _142dp = 2131165216;
    public static final int _145dp = 2131165217;
    public static final int _146dp = 2131165218;
    public static final int _148dp = 2131165219;
    public static final int _150dp = 2131165222;
    public static final int _152dp = 2131165223;
    public static final int _154dp = 2131165224;
    public static final int _156dp = 2131165225;
    public static final int _158dp = 2131165226;
    public static final int _160dp = 2131165229;
    public static final int _162dp = 2131165230;
    public static final int _164dp = 2131165231;
    public static final int _165dp = 2131165232;
    public static final int _166dp = 2131165233;
    public static final int _168dp = 2131165234;
    public static final int _170dp = 2131165237;
    public static final int _172dp = 2131165238;
    public static final int _175dp = 2131165239;
    public static final int _176dp = 2131165240;
    public static final int _178dp = 2131165241;
    public static final int _180dp = 2131165244;
    public static final int _182dp = 2131165245;
    public static final int _185dp = 2131165246;
    public static final int _186dp = 2131165247;
    public static final int _188dp = 2131165248;
    public static final int _190dp = 2131165251;
    public static final int _192dp = 2131165252;
    public static final int _194dp = 2131165253;
    public static final int _195dp = 2131165254;
    public static final int _198dp = 2131165255;
    /**
     * _200dp is 2131165258, between _1dp at 2131165257 and _204dp at 2131165259. Those three
     * numbers follow the names compared as text ('_1d' sorts before '_20'), not the sizes the
     * names mention.
     */
    public static final int _200dp = 2131165258;
    public static final int _204dp = 2131165259;
    public static final int _205dp = 2131165260;
    public static final int _208dp = 2131165261;
    public static final int _210dp = 2131165264;
    public static final int _215dp = 2131165266;
    public static final int _220dp = 2131165268;
    public static final int _222dp = 2131165269;
    public static final int _224dp = 2131165270;
    public static final int _232dp = 2131165273;
    public static final int _235dp = 2131165274;
    public static final int _236dp = 2131165275;
    public static final int _246dp = 2131165278;
    public static final int _248dp = 2131165279;
    public static final int _250dp = 2131165282;
    public static final int _255dp = 2131165283;
    public static final int _258dp = 2131165284;
    public static final int _260dp = 2131165287;
    public static final int _262dp = 2131165288;
    public static final int _264dp = 2131165289;
    public static final int _265dp = 2131165290;
    public static final int _270dp = 2131165293;
    public static final int _272dp = 2131165294;
    public static final int _275dp = 2131165295;
    public static final int _278dp = 2131165296;
    public static final int _280dp = 2131165298;
    public static final int _284dp = 2131165299;
    public static final int _288dp = 2131165300;
    public static final int _290dp = 2131165303;
    public static final int _298dp = 2131165304;
    public static final int _300dp = 2131165307;
    public static final int _304dp = 2131165308;
    public static final int _305dp = 2131165309;
    public static final int _308dp = 2131165310;
    public static final int _310dp = 2131165313;
    public static final int _312dp = 2131165314;
    public static final int _315dp = 2131165315;
    public static final int _318dp = 2131165316;
    public static final int _320dp = 2131165318;
    public static final int _324dp = 2131165319;
    public static final int _326dp = 2131165320;
    public static final int _330dp = 2131165323;
    public static final int _335dp = 2131165324;
    public static final int _336dp = 2131165325;
    public static final int _340dp = 2131165327;
    public static final int _342dp = 2131165328;
    public static final int _344dp = 2131165329;
    public static final int _345dp = 2131165330;
    public static final int _352dp = 2131165332;
    public static final int _358dp = 2131165333;
    public static final int _360dp = 2131165335;
    public static final int _375dp = 2131165338;
    public static final int _380dp = 2131165340;
    public static final int _390dp = 2131165343;
    public static final int _400dp = 2131165346;
    /**
     * Listed last among the size fields although its identifier, 2131165184, is the lowest here.
     * Use the name as written. Moving this line changes nothing at run time, because lookups use
     * the value, not the position.
     */
    public static final int _0_5dp = 2131165184;
    /**
     * The abc_ entries from here to abc_select_dialog_padding_start_material take the unbroken run
     * 2131165403 to 2131165461, one step per line in name order. Adding or removing a field inside
     * a run like this would not shift the others, since each value is written out explicitly.
     */
    public static final int abc_action_bar_content_inset_material = 2131165403;
    public static final int abc_action_bar_content_inset_with_nav = 2131165404;
    public static final int abc_action_bar_default_height_material = 2131165405;
    public static final int abc_action_bar_default_padding_end_material = 2131165406;
    public static final int abc_action_bar_default_padding_start_material = 2131165407;
    public static final int abc_action_bar_elevation_material = 2131165408;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165409;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165410;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165411;
    public static final int abc_action_bar_stacked_max_height = 2131165412;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165413;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165414;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165415;
    public static final int abc_action_button_min_height_material = 2131165416;
    public static final int abc_action_button_min_width_material = 2131165417;
    public static final int abc_action_button_min_width_overflow_material = 2131165418;
    public static final int abc_alert_dialog_button_bar_height = 2131165419;
    public static final int abc_alert_dialog_button_dimen = 2131165420;
    public static final int abc_button_inset_horizontal_material = 2131165421;
    public static final int abc_button_inset_vertical_material = 2131165422;
    public static final int abc_button_padding_horizontal_material = 2131165423;
    public static final int abc_button_padding_vertical_material = 2131165424;
    public static final int abc_cascading_menus_min_smallest_width = 2131165425;
    public static final int abc_config_prefDialogWidth = 2131165426;
    public static final int abc_control_corner_material = 2131165427;
    public static final int abc_control_inset_material = 2131165428;
    public static final int abc_control_padding_material = 2131165429;
    public static final int abc_dialog_corner_radius_material = 2131165430;
    public static final int abc_dialog_fixed_height_major = 2131165431;
    public static final int abc_dialog_fixed_height_minor = 2131165432;
    public static final int abc_dialog_fixed_width_major = 2131165433;
    public static final int abc_dialog_fixed_width_minor = 2131165434;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165435;
    public static final int abc_dialog_list_padding_top_no_title = 2131165436;
    public static final int abc_dialog_min_width_major = 2131165437;
    public static final int abc_dialog_min_width_minor = 2131165438;
    public static final int abc_dialog_padding_material = 2131165439;
    public static final int abc_dialog_padding_top_material = 2131165440;
    public static final int abc_dialog_title_divider_material = 2131165441;
    /**
     * Although its name mentions an alpha rather than a length, this entry is declared like every
     * other one: an int identifier. Nothing in this class records what kind of value the resource
     * holds, so the calling code must read it in the right form.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165442;
    public static final int abc_disabled_alpha_material_light = 2131165443;
    public static final int abc_dropdownitem_icon_width = 2131165444;
    public static final int abc_dropdownitem_text_padding_left = 2131165445;
    public static final int abc_dropdownitem_text_padding_right = 2131165446;
    public static final int abc_edit_text_inset_bottom_material = 2131165447;
    public static final int abc_edit_text_inset_horizontal_material = 2131165448;
    public static final int abc_edit_text_inset_top_material = 2131165449;
    public static final int abc_floating_window_z = 2131165450;
    public static final int abc_list_item_height_large_material = 2131165451;
    public static final int abc_list_item_height_material = 2131165452;
    public static final int abc_list_item_height_small_material = 2131165453;
    public static final int abc_list_item_padding_horizontal_material = 2131165454;
    public static final int abc_panel_menu_list_width = 2131165455;
    public static final int abc_progress_bar_height_material = 2131165456;
    public static final int abc_search_view_preferred_height = 2131165457;
    public static final int abc_search_view_preferred_width = 2131165458;
    public static final int abc_seekbar_track_background_height_material = 2131165459;
    public static final int abc_seekbar_track_progress_height_material = 2131165460;
    public static final int abc_select_dialog_padding_start_material = 2131165461;
    /**
     * The values jump here from 2131165461 to 2131165465, so no field in this class holds
     * 2131165462 through 2131165464. The abc_text_size_ entries that follow resume an unbroken run
     * up to 2131165483.
     */
    public static final int abc_switch_padding = 2131165465;
    public static final int abc_text_size_body_1_material = 2131165466;
    public static final int abc_text_size_body_2_material = 2131165467;
    public static final int abc_text_size_button_material = 2131165468;
    public static final int abc_text_size_caption_material = 2131165469;
    public static final int abc_text_size_display_1_material = 2131165470;
    public static final int abc_text_size_display_2_material = 2131165471;
    public static final int abc_text_size_display_3_material = 2131165472;
    public static final int abc_text_size_display_4_material = 2131165473;
    public static final int abc_text_size_headline_material = 2131165474;
    public static final int abc_text_size_large_material = 2131165475;
    public static final int abc_text_size_medium_material = 2131165476;
    public static final int abc_text_size_menu_header_material = 2131165477;
    public static final int abc_text_size_menu_material = 2131165478;
    public static final int abc_text_size_small_material = 2131165479;
    public static final int abc_text_size_subhead_material = 2131165480;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165481;
    public static final int abc_text_size_title_material = 2131165482;
    public static final int abc_text_size_title_material_toolbar = 2131165483;
    /**
     * The four camera_ margins use the consecutive identifiers 2131165496 to 2131165499, one per
     * side. All of them are plain ints, so passing the wrong side's constant still compiles and
     * only shows up as a wrong margin at run time.
     */
    public static final int camera_bottom_margin = 2131165496;
    public static final int camera_left_margin = 2131165497;
    public static final int camera_right_margin = 2131165498;
    public static final int camera_top_margin = 2131165499;
    /**
     * These compat_ button entries have their own identifiers (from 2131165504 upward) that are
     * separate from the abc_button_ ones (from 2131165421 upward). Code that switches between the
     * two groups therefore reads different resource entries, even where the names describe the
     * same property.
     */
    public static final int compat_button_inset_horizontal_material = 2131165504;
    public static final int compat_button_inset_vertical_material = 2131165505;
    public static final int compat_button_padding_horizontal_material = 2131165506;
    public static final int compat_button_padding_vertical_material = 2131165507;
    public static final int compat_control_corner_material = 2131165508;
    public static final int compat_notification_large_icon_max_height = 2131165509;
    public static final int compat_notification_large_icon_max_width = 2131165510;
    /**
     * These two fields differ from the abc_disabled_alpha_ pair above only by the prefix, but they
     * have separate identifiers, 2131165570 and 2131165571 against 2131165442 and 2131165443.
     * Choosing one prefix over the other picks a different resource entry.
     */
    public static final int disabled_alpha_material_dark = 2131165570;
    public static final int disabled_alpha_material_light = 2131165571;
    public static final int highlight_alpha_material_colored = 2131165619;
    public static final int highlight_alpha_material_dark = 2131165620;
    public static final int highlight_alpha_material_light = 2131165621;
    /**
     * Each _dark and _light pair here is two consecutive but independent identifiers, for example
     * 2131165622 and 2131165623. Choosing between them is up to the caller, and nothing in this
     * class selects one by theme.
     */
    public static final int hint_alpha_material_dark = 2131165622;
    public static final int hint_alpha_material_light = 2131165623;
    public static final int hint_pressed_alpha_material_dark = 2131165624;
    public static final int hint_pressed_alpha_material_light = 2131165625;
    /**
     * The notification_ fields run without a break from 2131165861 to 2131165875, which is fifteen
     * fields in name order. notification_top_pad and notification_top_pad_large_text are distinct
     * entries despite the shared prefix.
     */
    public static final int notification_action_icon_size = 2131165861;
    public static final int notification_action_text_size = 2131165862;
    public static final int notification_big_circle_margin = 2131165863;
    public static final int notification_content_margin_start = 2131165864;
    public static final int notification_large_icon_height = 2131165865;
    public static final int notification_large_icon_width = 2131165866;
    public static final int notification_main_column_padding_top = 2131165867;
    public static final int notification_media_narrow_margin = 2131165868;
    public static final int notification_right_icon_size = 2131165869;
    public static final int notification_right_side_padding_top = 2131165870;
    public static final int notification_small_icon_background_padding = 2131165871;
    public static final int notification_small_icon_size_as_large = 2131165872;
    public static final int notification_subtext_size = 2131165873;
    public static final int notification_top_pad = 2131165874;
    public static final int notification_top_pad_large_text = 2131165875;
    /**
     * The eight tooltip_ fields take the consecutive identifiers 2131165911 to 2131165918. The
     * threshold and extra-offset entries are separate lookups, so a caller that needs both must
     * read each one.
     */
    public static final int tooltip_corner_radius = 2131165911;
    public static final int tooltip_horizontal_padding = 2131165912;
    public static final int tooltip_margin = 2131165913;
    public static final int tooltip_precise_anchor_extra_offset = 2131165914;
    public static final int tooltip_precise_anchor_threshold = 2131165915;
    public static final int tooltip_vertical_padding = 2131165916;
    public static final int tooltip_y_offset_non_touch = 2131165917;
    /**
     * Holds 2131165918, the largest identifier in the class. Every value here fits well inside the
     * positive int range, so none of them can collide with a negative sentinel that calling code
     * might compare against.
     */
    public static final int tooltip_y_offset_touch = 2131165918;
}
