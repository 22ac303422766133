/*
 * Holds a flat table of color names mapped to fixed int values, one public static final int field
 * per name, running from 0x7f060000 to 0x7f060420. Nothing is computed at run time. Each field
 * holds a literal, and a caller gets a value just by naming the field, for example R$color.white
 * for 0x7f060420. The names run in ASCII order (uppercase letters, then underscore, then
 * lowercase), and the values rise along with them. The class cannot be instantiated, so its static
 * fields are its only use.
 */
package com.talralio.widget;

/**
 * Final, with only a private constructor, so no other class can subclass it or create an instance
 * of it. Each field is a static final int with a constant initializer, so the Java compiler copies
 * the number into every class that reads it. A changed value therefore reaches a caller only after
 * that caller is compiled again. The same rule lets these fields serve as case labels in a switch.
 */
public final class R$color {
    /**
     * An uppercase first letter sorts ahead of the underscore in ASCII, so this name heads the
     * list and holds the lowest value, 0x7f060000, which is 2131099648 in decimal. A decimal id
     * printed in a log can be matched to a field here by subtracting that base and reading the
     * rest as the low hex digits.
     */
    public static final int E7E7E7 = 0x7f060000;
    /**
     * The underscore-led names follow, ordered by character: digits first, then uppercase, then
     * lowercase.
     */
    public static final int _006fd6 = 0x7f060001;
    public static final int _333333 = 0x7f060002;
    public static final int _3a3a3a = 0x7f060003;
    public static final int _3d99ff = 0x7f060004;
    /**
     * Java identifiers are case-sensitive, so _4A4A4A (0x7f060005) and _4a4a4a on the next line
     * (0x7f060006) are two separate constants. Writing the wrong case still compiles and quietly
     * yields the other number.
     */
    public static final int _4A4A4A = 0x7f060005;
    public static final int _4a4a4a = 0x7f060006;
    public static final int _4c4c4c = 0x7f060007;
    /**
     * _7F00CB73 and _8000CB73 are distinct fields one apart in value, 0x7f060008 and 0x7f060009,
     * so names that look alike must not be swapped.
     */
    public static final int _7F00CB73 = 0x7f060008;
    public static final int _8000CB73 = 0x7f060009;
    public static final int _888888 = 0x7f06000a;
    public static final int _E3E3E3 = 0x7f06000b;
    public static final int _EFEFEF = 0x7f06000c;
    public static final int _FDF5E5 = 0x7f06000d;
    public static final int _FFF7DD = 0x7f06000e;
    public static final int _b4b4b4 = 0x7f06000f;
    public static final int _bbbbbb = 0x7f060010;
    public static final int _f7f7f7 = 0x7f060011;
    /**
     * Lowercase x follows every digit and uppercase letter in ASCII, so the _xpopup_ group sorts
     * after the other underscore names. _xpopup_content_color is 0x7f060012, which is 2131099666
     * in decimal.
     */
    public static final int _xpopup_content_color = 0x7f060012;
    public static final int _xpopup_dark_color = 0x7f060013;
    public static final int _xpopup_light_color = 0x7f060014;
    public static final int _xpopup_list_dark_divider = 0x7f060015;
    public static final int _xpopup_list_divider = 0x7f060016;
    public static final int _xpopup_title_color = 0x7f060017;
    public static final int _xpopup_white_color = 0x7f060018;
    /**
     * Names beginning with a lowercase letter start here and run to the end of the class. This
     * first one takes 0x7f060019, one above the last underscore-led field.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060019;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f06001a;
    public static final int abc_btn_colored_borderless_text_material = 0x7f06001b;
    public static final int abc_btn_colored_text_material = 0x7f06001c;
    public static final int abc_color_highlight_material = 0x7f06001d;
    public static final int abc_decor_view_status_guard = 0x7f06001e;
    public static final int abc_decor_view_status_guard_light = 0x7f06001f;
    public static final int abc_hint_foreground_material_dark = 0x7f060020;
    public static final int abc_hint_foreground_material_light = 0x7f060021;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060022;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060023;
    public static final int abc_primary_text_material_dark = 0x7f060024;
    public static final int abc_primary_text_material_light = 0x7f060025;
    public static final int abc_search_url_text = 0x7f060026;
    public static final int abc_search_url_text_normal = 0x7f060027;
    public static final int abc_search_url_text_pressed = 0x7f060028;
    public static final int abc_search_url_text_selected = 0x7f060029;
    public static final int abc_secondary_text_material_dark = 0x7f06002a;
    public static final int abc_secondary_text_material_light = 0x7f06002b;
    public static final int abc_tint_btn_checkable = 0x7f06002c;
    public static final int abc_tint_default = 0x7f06002d;
    public static final int abc_tint_edittext = 0x7f06002e;
    public static final int abc_tint_seek_thumb = 0x7f06002f;
    public static final int abc_tint_spinner = 0x7f060030;
    public static final int abc_tint_switch_track = 0x7f060031;
    public static final int accent_material_dark = 0x7f060032;
    public static final int accent_material_light = 0x7f060033;
    /**
     * The values are not consecutive. activity_bg is 0x7f060037, while the field above it is
     * 0x7f060033. Code must therefore never derive one constant from another by adding an offset;
     * each must be read by its own name.
     */
    public static final int activity_bg = 0x7f060037;
    public static final int androidx_core_ripple_material_light = 0x7f060045;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060046;
    public static final int background_floating_material_dark = 0x7f060047;
    public static final int background_floating_material_light = 0x7f060048;
    public static final int background_material_dark = 0x7f060049;
    public static final int background_material_light = 0x7f06004a;
    public static final int bg_gray = 0x7f06004b;
    /**
     * A name that is a prefix of a longer one sorts first, so bg_gray (0x7f06004b) precedes
     * bg_gray_1 (0x7f06004c), and bg_gray_alpha follows at 0x7f06004d.
     */
    public static final int bg_gray_1 = 0x7f06004c;
    public static final int bg_gray_alpha = 0x7f06004d;
    public static final int bg_white = 0x7f06004e;
    /**
     * black is 0x7f060050, which is 2131099648 plus 80, or 2131099728 in decimal.
     */
    public static final int black = 0x7f060050;
    public static final int black_10 = 0x7f060051;
    public static final int black_12 = 0x7f060052;
    public static final int black_15 = 0x7f060053;
    public static final int black_20 = 0x7f060054;
    /**
     * The black_ suffixes sort as characters, not as numbers. black_20 (0x7f060054) comes before
     * black_3 (0x7f060055), and black_9 lands near the end of the group at 0x7f060060. Code that
     * walks these fields by value does not visit the suffixes in numeric order.
     */
    public static final int black_3 = 0x7f060055;
    public static final int black_30 = 0x7f060056;
    public static final int black_40 = 0x7f060057;
    public static final int black_45 = 0x7f060058;
    public static final int black_5 = 0x7f060059;
    public static final int black_50 = 0x7f06005a;
    public static final int black_60 = 0x7f06005b;
    public static final int black_7 = 0x7f06005c;
    public static final int black_70 = 0x7f06005d;
    public static final int black_80 = 0x7f06005e;
    public static final int black_85 = 0x7f06005f;
    public static final int black_9 = 0x7f060060;
    public static final int black_text = 0x7f060061;
    public static final int black_trans = 0x7f060062;
    public static final int bottom_bg = 0x7f060064;
    public static final int bright_foreground_disabled_material_dark = 0x7f060066;
    public static final int bright_foreground_disabled_material_light = 0x7f060067;
    public static final int bright_foreground_inverse_material_dark = 0x7f060068;
    public static final int bright_foreground_inverse_material_light = 0x7f060069;
    public static final int bright_foreground_material_dark = 0x7f06006a;
    public static final int bright_foreground_material_light = 0x7f06006b;
    public static final int button_material_dark = 0x7f06006c;
    public static final int button_material_light = 0x7f06006d;
    public static final int cardview_dark_background = 0x7f06006e;
    public static final int cardview_light_background = 0x7f06006f;
    public static final int cardview_shadow_end_color = 0x7f060070;
    public static final int cardview_shadow_start_color = 0x7f060071;
    public static final int checkbox_themeable_attribute_color = 0x7f060072;
    /**
     * The long colorX run starts here. Inside it, digit characters sort before letters, so
     * color0A000000 (0x7f060090) precedes color0A0091EA (0x7f060091).
     */
    public static final int color000000 = 0x7f060073;
    public static final int color00000000 = 0x7f060074;
    public static final int color0018DC9F = 0x7f060075;
    public static final int color00564B = 0x7f060076;
    public static final int color0070D9D2 = 0x7f060077;
    public static final int color0077FF = 0x7f060078;
    public static final int color0091EA = 0x7f06007b;
    public static final int color0091FF = 0x7f06007c;
    public static final int color00A0FF = 0x7f06007f;
    public static final int color00C55F = 0x7f060080;
    public static final int color00C853 = 0x7f060081;
    public static final int color00CB73 = 0x7f060083;
    public static final int color00FF6B = 0x7f060084;
    public static final int color00FF7539 = 0x7f060085;
    public static final int color00FFDB = 0x7f060086;
    public static final int color056FA4 = 0x7f06008d;
    public static final int color07000000 = 0x7f06008e;
    public static final int color07C060 = 0x7f06008f;
    public static final int color0A000000 = 0x7f060090;
    public static final int color0A0091EA = 0x7f060091;
    public static final int color0A00C853 = 0x7f060092;
    public static final int color0A6200EA = 0x7f060093;
    public static final int color0AFF1744 = 0x7f060094;
    public static final int color0AFF6D00 = 0x7f060095;
    public static final int color0AFFD600 = 0x7f060096;
    public static final int color0D3DDD99 = 0x7f060098;
    public static final int color0DFF3D55 = 0x7f060099;
    public static final int color0F27D86D = 0x7f06009c;
    public static final int color0F3DDD99 = 0x7f06009d;
    public static final int color0FFF1744 = 0x7f06009e;
    public static final int color127EFB = 0x7f0600a0;
    public static final int color140091EA = 0x7f0600a2;
    public static final int color161616 = 0x7f0600a6;
    public static final int color17000000 = 0x7f0600a8;
    public static final int color17C7C7C7 = 0x7f0600a9;
    public static final int color181818 = 0x7f0600aa;
    public static final int color18DC9F = 0x7f0600ab;
    public static final int color1A000000 = 0x7f0600b0;
    public static final int color1A1A1A = 0x7f0600b1;
    public static final int color1EFDC140 = 0x7f0600b3;
    public static final int color1f263b = 0x7f0600b4;
    public static final int color21D76D = 0x7f0600b5;
    public static final int color21F3A300 = 0x7f0600b6;
    public static final int color262626 = 0x7f0600ba;
    public static final int color2670D9D2 = 0x7f0600bb;
    public static final int color26FF3D55 = 0x7f0600bd;
    public static final int color27D86D = 0x7f0600c0;
    public static final int color282828 = 0x7f0600c1;
    public static final int color2C2C2C = 0x7f0600c4;
    public static final int color2ED7AE = 0x7f0600c7;
    public static final int color2EFDC140 = 0x7f0600c8;
    public static final int color33000000 = 0x7f0600ce;
    public static final int color333333 = 0x7f0600cf;
    public static final int color33E5E5E5 = 0x7f0600d1;
    public static final int color33FDC057 = 0x7f0600d2;
    public static final int color33FDD757 = 0x7f0600d3;
    public static final int color33FFE182 = 0x7f0600d4;
    public static final int color363636 = 0x7f0600d6;
    public static final int color3DDD99 = 0x7f0600dc;
    public static final int color3FAC33 = 0x7f0600df;
    public static final int color40000000 = 0x7f0600e1;
    public static final int color4A4A4A = 0x7f0600ed;
    public static final int color4C4C4C = 0x7f0600f1;
    public static final int color4EB9FF = 0x7f0600f9;
    public static final int color4FE0B5 = 0x7f0600fc;
    public static final int color518682 = 0x7f0600fd;
    public static final int color535353 = 0x7f0600ff;
    public static final int color54B0E8 = 0x7f060100;
    public static final int color565555 = 0x7f060102;
    public static final int color56BCFF = 0x7f060104;
    public static final int color6200EA = 0x7f06010a;
    public static final int color62B930 = 0x7f06010c;
    public static final int color66000000 = 0x7f06010e;
    public static final int color662ED7AE = 0x7f06010f;
    public static final int color666666 = 0x7f060110;
    public static final int color6BFF7539 = 0x7f060113;
    public static final int color6C00FF = 0x7f060114;
    public static final int color6DD400 = 0x7f060115;
    public static final int color70D9D2 = 0x7f060117;
    public static final int color73000000 = 0x7f060118;
    public static final int color767676 = 0x7f06011b;
    public static final int color797979 = 0x7f06011d;
    public static final int color80000000 = 0x7f060123;
    public static final int color800091EA = 0x7f060124;
    public static final int color8018DC9F = 0x7f060125;
    public static final int color80CCCCCC = 0x7f060127;
    public static final int color80FFFFFF = 0x7f060128;
    public static final int color8C8C8C = 0x7f06012c;
    public static final int color8CEE73 = 0x7f06012d;
    public static final int color8F68BD = 0x7f06012f;
    public static final int color99000000 = 0x7f060135;
    public static final int color999999 = 0x7f060136;
    public static final int color9B9B9B = 0x7f060137;
    /**
     * Another pair differing only in case: color9F9F9F is 0x7f06013c and color9f9f9f on the next
     * line is 0x7f06013d, and each is its own constant.
     */
    public static final int color9F9F9F = 0x7f06013c;
    public static final int color9f9f9f = 0x7f06013d;
    /**
     * colorAccent follows color9f9f9f because a digit sorts before any uppercase letter. It holds
     * 0x7f060147.
     */
    public static final int colorAccent = 0x7f060147;
    public static final int colorB1E4E3 = 0x7f060148;
    public static final int colorB2FFF4 = 0x7f06014c;
    public static final int colorB3000000 = 0x7f06014e;
    /**
     * colorB326FF3D55 sorts after colorB3000000 because, at the first place they differ, the
     * character 2 follows 0.
     */
    public static final int colorB326FF3D55 = 0x7f06014f;
    public static final int colorBBBBBB = 0x7f060152;
    public static final int colorBFBFBF = 0x7f060157;
    public static final int colorC0C0C0 = 0x7f060159;
    public static final int colorC5C5C5 = 0x7f06015c;
    public static final int colorC6FFDE = 0x7f06015d;
    public static final int colorC7C7C7 = 0x7f06015e;
    public static final int colorC8C8C8 = 0x7f06015f;
    public static final int colorCC000000 = 0x7f060161;
    public static final int colorCCCCCC = 0x7f060162;
    public static final int colorCCE5E5E5 = 0x7f060163;
    public static final int colorCCECFF = 0x7f060164;
    public static final int colorCECECE = 0x7f060168;
    public static final int colorD50000 = 0x7f06016a;
    public static final int colorD9000000 = 0x7f06016d;
    public static final int colorDFF8E9 = 0x7f060174;
    public static final int colorE1E1E1 = 0x7f060177;
    public static final int colorE2E2E2 = 0x7f060179;
    public static final int colorE3E3E3 = 0x7f06017a;
    public static final int colorE4F4FF = 0x7f06017c;
    public static final int colorE5E5E5 = 0x7f06017e;
    public static final int colorE6E6E6 = 0x7f060180;
    public static final int colorE7FAEF = 0x7f06018a;
    public static final int colorEBEBEB = 0x7f060191;
    public static final int colorECDEFF = 0x7f060194;
    public static final int colorEDEAED = 0x7f06019a;
    public static final int colorEEEEEE = 0x7f06019f;
    public static final int colorEFEFEF = 0x7f0601a0;
    public static final int colorF09D39 = 0x7f0601a4;
    public static final int colorF0F0F0 = 0x7f0601a5;
    public static final int colorF0F2F7 = 0x7f0601a6;
    public static final int colorF0FFFB = 0x7f0601a9;
    public static final int colorF2F2F2 = 0x7f0601ad;
    public static final int colorF2FCF6 = 0x7f0601af;
    public static final int colorF3A300 = 0x7f0601b0;
    public static final int colorF4D7E4 = 0x7f0601b2;
    public static final int colorF4F4F4 = 0x7f0601b3;
    public static final int colorF4FAFE = 0x7f0601b4;
    public static final int colorF5222D = 0x7f0601b5;
    public static final int colorF5F5F5 = 0x7f0601ba;
    public static final int colorF6FFFB = 0x7f0601c1;
    public static final int colorF7B500 = 0x7f0601c2;
    public static final int colorF7F7F7 = 0x7f0601c5;
    public static final int colorF8F8F8 = 0x7f0601c9;
    public static final int colorF8FFFC = 0x7f0601ca;
    public static final int colorF9F5FE = 0x7f0601d3;
    public static final int colorF9F9F9 = 0x7f0601d5;
    public static final int colorFADA99 = 0x7f0601d8;
    public static final int colorFAEFD8 = 0x7f0601d9;
    public static final int colorFAFAFA = 0x7f0601da;
    public static final int colorFBC206 = 0x7f0601dd;
    public static final int colorFC3143 = 0x7f0601e1;
    public static final int colorFDC057 = 0x7f0601e7;
    public static final int colorFDC140 = 0x7f0601e8;
    public static final int colorFDCF30 = 0x7f0601e9;
    public static final int colorFDD640 = 0x7f0601ea;
    public static final int colorFDD757 = 0x7f0601eb;
    public static final int colorFDF5E5 = 0x7f0601ec;
    public static final int colorFEF3DE = 0x7f0601f2;
    public static final int colorFF1744 = 0x7f0601f6;
    public static final int colorFF18DC9F = 0x7f0601f7;
    public static final int colorFF3D55 = 0x7f0601fa;
    public static final int colorFF4343 = 0x7f0601fb;
    public static final int colorFF4E66 = 0x7f0601fe;
    public static final int colorFF6D00 = 0x7f060205;
    public static final int colorFF6F00 = 0x7f060206;
    public static final int colorFF7539 = 0x7f060209;
    public static final int colorFF8600 = 0x7f06020d;
    public static final int colorFFAC03 = 0x7f060217;
    public static final int colorFFD600 = 0x7f06021c;
    public static final int colorFFD9D9 = 0x7f060220;
    public static final int colorFFE1CA = 0x7f060222;
    public static final int colorFFE7DE = 0x7f060223;
    public static final int colorFFEDDF = 0x7f060227;
    public static final int colorFFF5C1 = 0x7f060231;
    public static final int colorFFF5F7 = 0x7f060234;
    public static final int colorFFF7E8 = 0x7f060238;
    public static final int colorFFF8F2 = 0x7f06023b;
    public static final int colorFFFAF1 = 0x7f06023d;
    public static final int colorFFFBEC = 0x7f060240;
    public static final int colorFFFF1744 = 0x7f060243;
    /**
     * colorFFFFFF is 0x7f060245, which is 2131099648 plus 581, or 2131100229 in decimal.
     */
    public static final int colorFFFFFF = 0x7f060245;
    /**
     * colorPrimary (0x7f060246) and colorPrimaryDark (0x7f060247) sit one apart. The shorter name
     * sorts first because it is a prefix of the longer one.
     */
    public static final int colorPrimary = 0x7f060246;
    public static final int colorPrimaryDark = 0x7f060247;
    /**
     * Underscore follows uppercase P in ASCII, so the color_ names come after colorPrimaryDark.
     * They end at color_ffffff_66000000 (0x7f060292).
     */
    public static final int color_000000_000000 = 0x7f060248;
    public static final int color_000000_3ddd99 = 0x7f060249;
    public static final int color_000000_797979 = 0x7f06024b;
    public static final int color_27d86d_000000 = 0x7f06024f;
    public static final int color_27d86d_66000000 = 0x7f060250;
    public static final int color_3ddd99_3ddd99 = 0x7f060257;
    public static final int color_3ddd99_535353 = 0x7f060258;
    public static final int color_3ddd99_999999 = 0x7f060259;
    public static final int color_4EA6FD = 0x7f06025c;
    public static final int color_4fe0b5_999999 = 0x7f06025f;
    public static final int color_535353_363636 = 0x7f060261;
    public static final int color_535353_3ddd99 = 0x7f060262;
    public static final int color_70d9d2_c5c5c5 = 0x7f06026e;
    public static final int color_black70_black85 = 0x7f060287;
    public static final int color_ff1f263b_999999 = 0x7f06028c;
    public static final int color_ffffff_66000000 = 0x7f060292;
    /**
     * confirmstatus follows the whole color_ group because col sorts before con.
     */
    public static final int confirmstatus = 0x7f0602aa;
    /**
     * d2d2d2 starts the d names at 0x7f0602bb.
     */
    public static final int d2d2d2 = 0x7f0602bb;
    public static final int design_bottom_navigation_shadow_color = 0x7f0602bc;
    public static final int design_box_stroke_color = 0x7f0602bd;
    public static final int design_dark_default_color_background = 0x7f0602be;
    public static final int design_dark_default_color_error = 0x7f0602bf;
    public static final int design_dark_default_color_on_background = 0x7f0602c0;
    public static final int design_dark_default_color_on_error = 0x7f0602c1;
    public static final int design_dark_default_color_on_primary = 0x7f0602c2;
    public static final int design_dark_default_color_on_secondary = 0x7f0602c3;
    public static final int design_dark_default_color_on_surface = 0x7f0602c4;
    public static final int design_dark_default_color_primary = 0x7f0602c5;
    public static final int design_dark_default_color_primary_dark = 0x7f0602c6;
    public static final int design_dark_default_color_primary_variant = 0x7f0602c7;
    public static final int design_dark_default_color_secondary = 0x7f0602c8;
    public static final int design_dark_default_color_secondary_variant = 0x7f0602c9;
    public static final int design_dark_default_color_surface = 0x7f0602ca;
    public static final int design_default_color_background = 0x7f0602cb;
    public static final int design_default_color_error = 0x7f0602cc;
    public static final int design_default_color_on_background = 0x7f0602cd;
    public static final int design_default_color_on_error = 0x7f0602ce;
    public static final int design_default_color_on_primary = 0x7f0602cf;
    public static final int design_default_color_on_secondary = 0x7f0602d0;
    public static final int design_default_color_on_surface = 0x7f0602d1;
    public static final int design_default_color_primary = 0x7f0602d2;
    public static final int design_default_color_primary_dark = 0x7f0602d3;
    public static final int design_default_color_primary_variant = 0x7f0602d4;
    public static final int design_default_color_secondary = 0x7f0602d5;
    public static final int design_default_color_secondary_variant = 0x7f0602d6;
    public static final int design_default_color_surface = 0x7f0602d7;
    public static final int design_error = 0x7f0602d8;
    public static final int design_fab_shadow_end_color = 0x7f0602d9;
    public static final int design_fab_shadow_mid_color = 0x7f0602da;
    public static final int design_fab_shadow_start_color = 0x7f0602db;
    public static final int design_fab_stroke_end_inner_color = 0x7f0602dc;
    public static final int design_fab_stroke_end_outer_color = 0x7f0602dd;
    public static final int design_fab_stroke_top_inner_color = 0x7f0602de;
    public static final int design_fab_stroke_top_outer_color = 0x7f0602df;
    public static final int design_icon_tint = 0x7f0602e0;
    public static final int design_snackbar_background_color = 0x7f0602e1;
    public static final int dialog_bg = 0x7f0602e2;
    public static final int dim_foreground_disabled_material_dark = 0x7f0602e3;
    public static final int dim_foreground_disabled_material_light = 0x7f0602e4;
    public static final int dim_foreground_material_dark = 0x7f0602e5;
    public static final int dim_foreground_material_light = 0x7f0602e6;
    public static final int divider = 0x7f0602e7;
    public static final int divider_color = 0x7f0602e8;
    public static final int doodle_btn_border = 0x7f0602e9;
    public static final int doodle_btn_pressed_color = 0x7f0602ea;
    public static final int error_color_material_dark = 0x7f0602ee;
    public static final int error_color_material_light = 0x7f0602ef;
    /**
     * f1d67e and the ff names below are plain lowercase fields ordered by character. ff00cb73
     * (0x7f0602fa) precedes ff4a4a4a (0x7f0602fb), and the f group ends with fff5f5f5 at
     * 0x7f060300.
     */
    public static final int f1d67e = 0x7f0602f8;
    public static final int f2f2f2 = 0x7f0602f9;
    public static final int ff00cb73 = 0x7f0602fa;
    public static final int ff4a4a4a = 0x7f0602fb;
    public static final int ff9b9b9b = 0x7f0602fd;
    public static final int ffe9e9e9 = 0x7f0602fe;
    public static final int fff5222d = 0x7f0602ff;
    public static final int fff5f5f5 = 0x7f060300;
    public static final int foreground_material_dark = 0x7f060302;
    public static final int foreground_material_light = 0x7f060303;
    public static final int gray_progress = 0x7f060304;
    public static final int gray_text = 0x7f060305;
    /**
     * green (0x7f060306) and green2 (0x7f060307) are separate constants. The shorter name comes
     * first as a prefix of the longer.
     */
    public static final int green = 0x7f060306;
    public static final int green2 = 0x7f060307;
    public static final int highlighted_text_material_dark = 0x7f060308;
    public static final int highlighted_text_material_light = 0x7f060309;
    public static final int hint_color = 0x7f06030a;
    public static final int home_tab_green = 0x7f06030b;
    public static final int ic_back_press = 0x7f06030c;
    public static final int ip_camera_pre = 0x7f06030d;
    public static final int ip_color_press = 0x7f06030e;
    public static final int ip_color_primary = 0x7f06030f;
    public static final int ip_color_primary_dark = 0x7f060310;
    public static final int ip_text_primary_inverted = 0x7f060311;
    public static final int ip_text_secondary_inverted = 0x7f060312;
    public static final int item_black_trans = 0x7f060315;
    public static final int item_click_down = 0x7f060316;
    public static final int line_gray = 0x7f060318;
    public static final int loading_bg = 0x7f060319;
    public static final int main_green = 0x7f06031b;
    /**
     * main_green precedes mainbarcolor2 because the underscore (0x5F) sorts before the lowercase b
     * (0x62).
     */
    public static final int mainbarcolor2 = 0x7f06031d;
    public static final int material_bg = 0x7f06031f;
    public static final int material_blue_grey_800 = 0x7f060320;
    public static final int material_blue_grey_900 = 0x7f060321;
    public static final int material_blue_grey_950 = 0x7f060322;
    public static final int material_cursor_color = 0x7f060323;
    public static final int material_deep_teal_200 = 0x7f060324;
    public static final int material_deep_teal_500 = 0x7f060325;
    public static final int material_grey_100 = 0x7f060326;
    public static final int material_grey_300 = 0x7f060327;
    public static final int material_grey_50 = 0x7f060328;
    public static final int material_grey_600 = 0x7f060329;
    public static final int material_grey_800 = 0x7f06032a;
    public static final int material_grey_850 = 0x7f06032b;
    public static final int material_grey_900 = 0x7f06032c;
    public static final int material_on_background_disabled = 0x7f06032d;
    public static final int material_on_background_emphasis_high_type = 0x7f06032e;
    public static final int material_on_background_emphasis_medium = 0x7f06032f;
    public static final int material_on_primary_disabled = 0x7f060330;
    public static final int material_on_primary_emphasis_high_type = 0x7f060331;
    public static final int material_on_primary_emphasis_medium = 0x7f060332;
    public static final int material_on_surface_disabled = 0x7f060333;
    public static final int material_on_surface_emphasis_high_type = 0x7f060334;
    public static final int material_on_surface_emphasis_medium = 0x7f060335;
    public static final int material_on_surface_stroke = 0x7f060336;
    public static final int material_red = 0x7f060337;
    public static final int material_select = 0x7f060338;
    public static final int material_slider_active_tick_marks_color = 0x7f060339;
    public static final int material_slider_active_track_color = 0x7f06033a;
    public static final int material_slider_halo_color = 0x7f06033b;
    public static final int material_slider_inactive_tick_marks_color = 0x7f06033c;
    public static final int material_slider_inactive_track_color = 0x7f06033d;
    public static final int material_slider_thumb_color = 0x7f06033e;
    public static final int material_text_black = 0x7f06033f;
    public static final int material_timepicker_button_background = 0x7f060340;
    public static final int material_timepicker_button_stroke = 0x7f060341;
    public static final int material_timepicker_clock_text_color = 0x7f060342;
    public static final int material_timepicker_clockface = 0x7f060343;
    public static final int material_timepicker_modebutton_tint = 0x7f060344;
    /**
     * mineline follows the material_ entries because i sorts after a. It holds 0x7f060345.
     */
    public static final int mineline = 0x7f060345;
    public static final int mtrl_btn_bg_color_selector = 0x7f060346;
    public static final int mtrl_btn_ripple_color = 0x7f060347;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060348;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060349;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06034a;
    public static final int mtrl_btn_text_color_disabled = 0x7f06034b;
    public static final int mtrl_btn_text_color_selector = 0x7f06034c;
    public static final int mtrl_btn_transparent_bg_color = 0x7f06034d;
    public static final int mtrl_calendar_item_stroke_color = 0x7f06034e;
    public static final int mtrl_calendar_selected_range = 0x7f06034f;
    public static final int mtrl_card_view_foreground = 0x7f060350;
    public static final int mtrl_card_view_ripple = 0x7f060351;
    public static final int mtrl_chip_background_color = 0x7f060352;
    public static final int mtrl_chip_close_icon_tint = 0x7f060353;
    public static final int mtrl_chip_surface_color = 0x7f060354;
    public static final int mtrl_chip_text_color = 0x7f060355;
    public static final int mtrl_choice_chip_background_color = 0x7f060356;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060357;
    public static final int mtrl_choice_chip_text_color = 0x7f060358;
    public static final int mtrl_error = 0x7f060359;
    public static final int mtrl_fab_bg_color_selector = 0x7f06035a;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f06035b;
    public static final int mtrl_fab_ripple_color = 0x7f06035c;
    public static final int mtrl_filled_background_color = 0x7f06035d;
    public static final int mtrl_filled_icon_tint = 0x7f06035e;
    public static final int mtrl_filled_stroke_color = 0x7f06035f;
    public static final int mtrl_indicator_text_color = 0x7f060360;
    public static final int mtrl_navigation_item_background_color = 0x7f060365;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060366;
    public static final int mtrl_navigation_item_text_color = 0x7f060367;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060368;
    public static final int mtrl_on_surface_ripple_color = 0x7f060369;
    public static final int mtrl_outlined_icon_tint = 0x7f06036a;
    public static final int mtrl_outlined_stroke_color = 0x7f06036b;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06036c;
    public static final int mtrl_scrim_color = 0x7f06036d;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06036e;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06036f;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060370;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060371;
    public static final int mtrl_tabs_ripple_color = 0x7f060372;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060373;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060374;
    public static final int mtrl_textinput_disabled_color = 0x7f060375;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060376;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060377;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060378;
    public static final int multiple_image_select_primaryText = 0x7f060379;
    public static final int new_text_blue = 0x7f06037a;
    public static final int notification_action_color_filter = 0x7f06037b;
    public static final int notification_icon_bg_color = 0x7f06037c;
    public static final int office_cut_red = 0x7f06037e;
    public static final int palette_gray = 0x7f06037f;
    public static final int palette_green = 0x7f060380;
    public static final int palette_orange = 0x7f060381;
    public static final int pic_tab_gray = 0x7f060382;
    public static final int pic_tab_gray2 = 0x7f060383;
    public static final int pickerview_bgColor_default = 0x7f060384;
    public static final int pickerview_bgColor_overlay = 0x7f060385;
    public static final int pickerview_bg_topbar = 0x7f060386;
    public static final int pickerview_timebtn_nor = 0x7f060387;
    public static final int pickerview_timebtn_pre = 0x7f060388;
    public static final int pickerview_topbar_title = 0x7f060389;
    public static final int pickerview_wheelview_textcolor_center = 0x7f06038a;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f06038b;
    public static final int pickerview_wheelview_textcolor_out = 0x7f06038c;
    public static final int primary_dark_material_dark = 0x7f06038e;
    public static final int primary_dark_material_light = 0x7f06038f;
    public static final int primary_material_dark = 0x7f060390;
    public static final int primary_material_light = 0x7f060391;
    public static final int primary_text_default_material_dark = 0x7f060392;
    public static final int primary_text_default_material_light = 0x7f060393;
    public static final int primary_text_disabled_material_dark = 0x7f060394;
    public static final int primary_text_disabled_material_light = 0x7f060395;
    /**
     * purple_200 takes 0x7f0603c1, well above primary_text_disabled_material_light at 0x7f060395,
     * which again shows the values leave gaps.
     */
    public static final int purple_200 = 0x7f0603c1;
    public static final int purple_500 = 0x7f0603c2;
    public static final int purple_700 = 0x7f0603c3;
    public static final int radiobutton_themeable_attribute_color = 0x7f0603c8;
    public static final int red = 0x7f0603d3;
    /**
     * red comes before rgb_33_a8 because e sorts before g. Their values are 0x7f0603d3 and
     * 0x7f0603d5.
     */
    public static final int rgb_33_a8 = 0x7f0603d5;
    public static final int ripple_material_dark = 0x7f0603d6;
    public static final int ripple_material_light = 0x7f0603d7;
    public static final int secondary_text_default_material_dark = 0x7f0603d8;
    public static final int secondary_text_default_material_light = 0x7f0603d9;
    public static final int secondary_text_disabled_material_dark = 0x7f0603da;
    public static final int secondary_text_disabled_material_light = 0x7f0603db;
    /**
     * six_nine sorts before six_six because n precedes s, regardless of what the words mean.
     */
    public static final int six_nine = 0x7f0603e0;
    public static final int six_six = 0x7f0603e1;
    public static final int switch_thumb_disabled_material_dark = 0x7f0603e3;
    public static final int switch_thumb_disabled_material_light = 0x7f0603e4;
    public static final int switch_thumb_material_dark = 0x7f0603e5;
    public static final int switch_thumb_material_light = 0x7f0603e6;
    public static final int switch_thumb_normal_material_dark = 0x7f0603e7;
    public static final int switch_thumb_normal_material_light = 0x7f0603e8;
    public static final int teal_200 = 0x7f0603e9;
    public static final int teal_700 = 0x7f0603ea;
    public static final int test_mtrl_calendar_day = 0x7f0603eb;
    public static final int test_mtrl_calendar_day_selected = 0x7f0603ec;
    /**
     * text2 and text3 come before text_black because digits sort ahead of the underscore.
     */
    public static final int text2 = 0x7f0603ed;
    public static final int text3 = 0x7f0603ee;
    public static final int text_black = 0x7f0603ef;
    public static final int text_gray = 0x7f0603f5;
    public static final int theme_color = 0x7f0603f6;
    public static final int theme_gray = 0x7f0603f7;
    public static final int tooltip_background_dark = 0x7f0603f8;
    public static final int tooltip_background_light = 0x7f0603f9;
    /**
     * trans (0x7f0603fa) and transparent (0x7f0603fb) are distinct constants even though one name
     * is a prefix of the other.
     */
    public static final int trans = 0x7f0603fa;
    public static final int transparent = 0x7f0603fb;
    public static final int ucrop_color_crop_background = 0x7f060406;
    public static final int ucrop_color_default_crop_frame = 0x7f060407;
    public static final int ucrop_color_default_crop_grid = 0x7f060408;
    public static final int ucrop_color_default_dimmed = 0x7f060409;
    public static final int ucrop_color_default_logo = 0x7f06040a;
    public static final int ucrop_color_progress_wheel_line = 0x7f06040f;
    public static final int ucrop_color_statusbar = 0x7f060410;
    public static final int ucrop_color_toolbar = 0x7f060411;
    public static final int ucrop_color_toolbar_widget = 0x7f060412;
    public static final int ucrop_color_widget = 0x7f060414;
    public static final int ucrop_color_widget_active = 0x7f060415;
    public static final int ucrop_color_widget_background = 0x7f060416;
    public static final int ucrop_color_widget_text = 0x7f060419;
    /**
     * white is the last field and holds the highest value, 0x7f060420. That is 1056 above the
     * base, or 2131100704 in decimal.
     */
    public static final int white = 0x7f060420;

    /**
     * The constructor is private and empty, so no instance can be made from outside, and the class
     * never calls it itself. The fields are reached only statically.
     */
    private R$color() {
    }
}
