package com.talralio.apartmentsabc;

/**
 * Each constant is an Android drawable resource ID in the 0xPPTTEEEE layout: the top byte is the
 * package, the next byte is the resource type, and the low 16 bits are the entry index. Every
 * field is a static final int set from a literal, so Java treats it as a compile-time constant and
 * copies the number into each class that reads it. A class compiled against other values keeps its
 * old numbers until it is recompiled as well. Refer to a drawable through these field names, never
 * by its raw number.
 */
public final class R$drawable {

      /**
       * Worked example: 0x7f0808aa splits into package 0x7f, type 0x08 and entry 0x08aa (2218).
       * Every constant in this class shares the 0x7f08 prefix. The entry rises by exactly one per
       * line, in the same order as the names sorted by character code, so no two constants share a
       * value.
       */
      public static final int shape_gradient_color_ff8c00_ff2f0f = 0x7f0808aa;

      public static final int shape_gradient_color_ff8c00_ff2f0f_br_12 = 0x7f0808ab;

      public static final int shape_gradient_color_ff8d1a_ffc300 = 0x7f0808ac;

      public static final int shape_gradient_color_ffab44_f82f6a_8 = 0x7f0808ad;

      public static final int shape_gradient_color_ffae36_ff5a47_4 = 0x7f0808ae;

      public static final int shape_gradient_color_ffd4eaff_fff7fbff = 0x7f0808af;

      public static final int shape_gradient_color_ffd4eaff_fff7fbff_cce6ff_12 = 0x7f0808b0;

      public static final int shape_gradient_color_ffd8a8_fff2e3_12 = 0x7f0808b1;

      public static final int shape_gradient_color_ffdbeaff_ffeed9ff = 0x7f0808b2;

      public static final int shape_gradient_color_ffe491 = 0x7f0808b3;

      public static final int shape_gradient_color_ffecda = 0x7f0808b4;

      public static final int shape_gradient_color_ffecde_ffd4cf_12 = 0x7f0808b5;

      public static final int shape_gradient_color_ffede6_ffd8c4_ffe8de = 0x7f0808b6;

      public static final int shape_gradient_color_fff1d4_fffcf7 = 0x7f0808b7;

      public static final int shape_gradient_color_fff1d4_fffcf7_ffe6b3_12 = 0x7f0808b8;

      public static final int shape_gradient_color_fff2f5_ffffff = 0x7f0808b9;

      public static final int shape_gradient_color_fff6f2_ffe1d4_12 = 0x7f0808ba;

      public static final int shape_gradient_color_ffff4e3b_ffffad14_20 = 0x7f0808bb;

      public static final int shape_gradient_color_ffff6a59_ffffb3ab = 0x7f0808bc;

      public static final int shape_gradient_color_ffffe1de_fffffafa = 0x7f0808bd;

      public static final int shape_gradient_color_ffffe1de_fffffafa_ffdad6_12 = 0x7f0808be;

      public static final int shape_gradient_color_ffffff_00000000 = 0x7f0808bf;

      public static final int shape_gradient_color_ffffff_f0fffff = 0x7f0808c0;

      public static final int shape_gradient_cup_ble_connected = 0x7f0808c1;

      public static final int shape_gradient_cup_ble_disconnect = 0x7f0808c2;

      public static final int shape_gradient_f5e8ff_ffffff = 0x7f0808c3;

      public static final int shape_gradient_ramp_96ebd6 = 0x7f0808c4;

      public static final int shape_gradient_ramp_9ab3fa = 0x7f0808c5;

      public static final int shape_gradient_split_line = 0x7f0808c6;

      public static final int shape_gradient_theme_background = 0x7f0808c7;

      public static final int shape_graffiti_64caff_3f7be9_8 = 0x7f0808c8;

      public static final int shape_graffiti_6ffe8_ffffff = 0x7f0808c9;

      public static final int shape_graffiti_color_000000_default = 0x7f0808ca;

      public static final int shape_graffiti_color_000000_selected = 0x7f0808cb;

      public static final int shape_graffiti_color_0091ea_default = 0x7f0808cc;

      public static final int shape_graffiti_color_0091ea_selected = 0x7f0808cd;

      public static final int shape_graffiti_color_00c853_default = 0x7f0808ce;

      public static final int shape_graffiti_color_00c853_selected = 0x7f0808cf;

      public static final int shape_graffiti_color_21d76d = 0x7f0808d0;

      public static final int shape_graffiti_color_6200ea_default = 0x7f0808d1;

      public static final int shape_graffiti_color_6200ea_selected = 0x7f0808d2;

      public static final int shape_graffiti_color_bfbfbf_default = 0x7f0808d3;

      public static final int shape_graffiti_color_bfbfbf_selected = 0x7f0808d4;

      public static final int shape_graffiti_color_d50000_default = 0x7f0808d5;

      public static final int shape_graffiti_color_d50000_selected = 0x7f0808d6;

      public static final int shape_graffiti_color_ff6d00_default = 0x7f0808d7;

      public static final int shape_graffiti_color_ff6d00_selected = 0x7f0808d8;

      public static final int shape_graffiti_color_ffd600_default = 0x7f0808d9;

      public static final int shape_graffiti_color_ffd600_selected = 0x7f0808da;

      public static final int shape_graffiti_color_gray_default = 0x7f0808db;

      public static final int shape_graffiti_color_gray_selected = 0x7f0808dc;

      public static final int shape_graffiti_ff6b2b_ffb070_8 = 0x7f0808dd;

      public static final int shape_half_rounded_rectangle_3ddd99 = 0x7f0808de;

      public static final int shape_half_rounded_rectangle_8cee73_21d76d = 0x7f0808df;

      public static final int shape_imaginary_rectangle_000000 = 0x7f0808e0;

      public static final int shape_imaginary_rectangle_19000000 = 0x7f0808e1;

      public static final int shape_line_000000 = 0x7f0808e2;

      public static final int shape_line_0ff7539_6bff7539 = 0x7f0808e3;

      public static final int shape_line_6bff7539_0ff7539 = 0x7f0808e4;

      public static final int shape_line_70d9d2 = 0x7f0808e5;

      public static final int shape_line_c8c8c8_00979797 = 0x7f0808e6;

      public static final int shape_line_ff6d00 = 0x7f0808e7;

      public static final int shape_lock_bg = 0x7f0808e8;

      public static final int shape_member_normal_border = 0x7f0808e9;

      public static final int shape_member_selected_border = 0x7f0808ea;

      public static final int shape_oval_8f68bd = 0x7f0808eb;

      public static final int shape_oval_stroke_19000000 = 0x7f0808ec;

      public static final int shape_play_bg = 0x7f0808ed;

      public static final int shape_pressbar_3fac33_0f000000 = 0x7f0808ee;

      public static final int shape_progress_bar_9c3ae6_bg = 0x7f0808ef;

      public static final int shape_progress_bar_bg = 0x7f0808f0;

      public static final int shape_progress_bar_f4f4f4_bg = 0x7f0808f1;

      public static final int shape_progress_bar_nor_28ffffff_bg = 0x7f0808f2;

      public static final int shape_progress_bar_nor_bg = 0x7f0808f3;

      /**
       * Names sort by character code, and '0' (0x30) and '1' (0x31) come before '_' (0x5F). That
       * puts vip10, vip11 and vip12 ahead of vip1, at entries 0x08f4 to 0x08f6; vip1 gets 0x08f7
       * and vip9 ends at 0x08ff. Adding a level number to the vip1 ID would therefore land on the
       * wrong drawable, so pick each level by its field.
       */
      public static final int shape_progress_bar_vip10_bg = 0x7f0808f4;

      public static final int shape_progress_bar_vip11_bg = 0x7f0808f5;

      public static final int shape_progress_bar_vip12_bg = 0x7f0808f6;

      public static final int shape_progress_bar_vip1_bg = 0x7f0808f7;

      public static final int shape_progress_bar_vip2_bg = 0x7f0808f8;

      public static final int shape_progress_bar_vip3_bg = 0x7f0808f9;

      public static final int shape_progress_bar_vip4_bg = 0x7f0808fa;

      public static final int shape_progress_bar_vip5_bg = 0x7f0808fb;

      public static final int shape_progress_bar_vip6_bg = 0x7f0808fc;

      public static final int shape_progress_bar_vip7_bg = 0x7f0808fd;

      public static final int shape_progress_bar_vip8_bg = 0x7f0808fe;

      public static final int shape_progress_bar_vip9_bg = 0x7f0808ff;

      /**
       * The entry carries from 0x08ff into 0x0900 here. The entry field is 16 bits wide, so the
       * carry stays inside it and the 0x7f08 prefix does not change.
       */
      public static final int shape_progress_bar_white_bg = 0x7f080900;

      public static final int shape_progressbar_bg = 0x7f080901;

      public static final int shape_progressbar_progress = 0x7f080902;

      public static final int shape_rectangle_00000000_ffffff = 0x7f080903;

      public static final int shape_rectangle_000000_00000000 = 0x7f080904;

      public static final int shape_rectangle_000000_00000000_8 = 0x7f080905;

      public static final int shape_rectangle_000000_over = 0x7f080906;

      public static final int shape_rectangle_4c000000 = 0x7f080907;

      public static final int shape_rectangle_7fffffff_6 = 0x7f080908;

      public static final int shape_rectangle_8dp_9f9f9f = 0x7f080909;

      public static final int shape_rectangle_b2000000_3fac33 = 0x7f08090a;

      public static final int shape_rectangle_b2000000_3fac33_br_bl_8 = 0x7f08090b;

      public static final int shape_rectangle_b2b2b2_1 = 0x7f08090c;

      public static final int shape_rectangle_c5c5c5 = 0x7f08090d;

      public static final int shape_rectangle_d8d3f6_c1b9f1 = 0x7f08090e;

      public static final int shape_rectangle_f3dbff = 0x7f08090f;

      public static final int shape_rectangle_f5f5f5_8dp = 0x7f080910;

      public static final int shape_rectangle_f9f9f9 = 0x7f080911;

      public static final int shape_rectangle_f9f9f9_bottom_8 = 0x7f080912;

      public static final int shape_rectangle_ffffff = 0x7f080913;

      public static final int shape_rectangle_ffffff_6 = 0x7f080914;

      public static final int shape_rectangle_ffffff_8 = 0x7f080915;

      public static final int shape_rectangle_ffffff_bottom_16 = 0x7f080916;

      public static final int shape_rectangle_ffffff_bottom_8 = 0x7f080917;

      public static final int shape_rectangle_rounded_e5e5e5 = 0x7f080918;

      public static final int shape_rectangle_rounded_eed4ff_ffffff = 0x7f080919;

      public static final int shape_rectangle_rounded_fc5d00 = 0x7f08091a;

      public static final int shape_rectangle_rounded_ff3f14_2 = 0x7f08091b;

      public static final int shape_rectangle_rounded_ff3f14_ff811a = 0x7f08091c;

      public static final int shape_rectangle_rounded_ff8c00_ff3a1c = 0x7f08091d;

      public static final int shape_rounded_00000000 = 0x7f08091e;

      public static final int shape_rounded_00000000_10 = 0x7f08091f;

      public static final int shape_rounded_0f000000_0f000000_stroke_8 = 0x7f080920;

      public static final int shape_rounded_0f000000_4 = 0x7f080921;

      public static final int shape_rounded_0f000000_8 = 0x7f080922;

      public static final int shape_rounded_0f000000_stroke_8 = 0x7f080923;

      public static final int shape_rounded_27d86d = 0x7f080924;

      public static final int shape_rounded_99000000 = 0x7f080925;

      public static final int shape_rounded_bg_f9f9f9_stroke_e5e5e5_16dp = 0x7f080926;

      public static final int shape_rounded_bg_ffffff_stroke_e5e5e5_16dp = 0x7f080927;

      public static final int shape_rounded_corner_1000dp_f7f7f7 = 0x7f080928;

      public static final int shape_rounded_corner_1000dp_f9f9f9 = 0x7f080929;

      public static final int shape_rounded_corner_10dp_eeeeee = 0x7f08092a;

      public static final int shape_rounded_corner_10dp_f9f9f9 = 0x7f08092b;

      public static final int shape_rounded_corner_10dp_fbfbfb = 0x7f08092c;

      public static final int shape_rounded_corner_10dp_ffffff = 0x7f08092d;

      public static final int shape_rounded_corner_27d86d_stroke = 0x7f08092e;

      public static final int shape_rounded_corner_4a78f6 = 0x7f08092f;

      public static final int shape_rounded_corner_70d9d2_stroke = 0x7f080930;

      public static final int shape_rounded_corner_8dp_0f000000 = 0x7f080931;

      public static final int shape_rounded_corner_8dp_eeeeee = 0x7f080932;

      public static final int shape_rounded_corner_8dp_fbfbfb = 0x7f080933;

      public static final int shape_rounded_corner_dfe1e6_stroke = 0x7f080934;

      public static final int shape_rounded_e5e5e5 = 0x7f080935;

      public static final int shape_rounded_e5e5e5_16dp = 0x7f080936;

      public static final int shape_rounded_e5e5e5_22dp = 0x7f080937;

      public static final int shape_rounded_ffffff = 0x7f080938;

      public static final int shape_rounded_radius8_rectangle_f4fafe = 0x7f080939;

      public static final int shape_rounded_rectangle_000000 = 0x7f08093a;

      public static final int shape_rounded_rectangle_00000000 = 0x7f08093b;

      public static final int shape_rounded_rectangle_00000000_10 = 0x7f08093c;

      public static final int shape_rounded_rectangle_00000000_16 = 0x7f08093d;

      public static final int shape_rounded_rectangle_00564b = 0x7f08093e;

      public static final int shape_rounded_rectangle_00cb73 = 0x7f08093f;

      public static final int shape_rounded_rectangle_00cb73_stroke = 0x7f080940;

      public static final int shape_rounded_rectangle_00fce8ec_fffce8ec = 0x7f080941;

      public static final int shape_rounded_rectangle_00ffffff_2 = 0x7f080942;

      public static final int shape_rounded_rectangle_027aeb = 0x7f080943;

      public static final int shape_rounded_rectangle_07ffffff_ffffff_8 = 0x7f080944;

      public static final int shape_rounded_rectangle_0a000000 = 0x7f080945;

      public static final int shape_rounded_rectangle_0a000000_12 = 0x7f080946;

      public static final int shape_rounded_rectangle_0a0091ea = 0x7f080947;

      public static final int shape_rounded_rectangle_0a00c853 = 0x7f080948;

      public static final int shape_rounded_rectangle_0a6200ea = 0x7f080949;

      public static final int shape_rounded_rectangle_0aff1744 = 0x7f08094a;

      public static final int shape_rounded_rectangle_0aff6d00 = 0x7f08094b;

      public static final int shape_rounded_rectangle_0affd600 = 0x7f08094c;

      public static final int shape_rounded_rectangle_0c000000 = 0x7f08094d;

      public static final int shape_rounded_rectangle_0e8f5fc_7fe8f5fc = 0x7f08094e;

      public static final int shape_rounded_rectangle_0f000000 = 0x7f08094f;

      public static final int shape_rounded_rectangle_0f000000_4 = 0x7f080950;

      public static final int shape_rounded_rectangle_0f000000_6 = 0x7f080951;

      public static final int shape_rounded_rectangle_0f000000_8 = 0x7f080952;

      public static final int shape_rounded_rectangle_0f000000_ffffff = 0x7f080953;

      public static final int shape_rounded_rectangle_0faf6d7_7ffaf6d7 = 0x7f080954;

      public static final int shape_rounded_rectangle_12dp_0f000000 = 0x7f080955;

      public static final int shape_rounded_rectangle_12dp_ffcd6d = 0x7f080956;

      public static final int shape_rounded_rectangle_1692f7_191692f7 = 0x7f080957;

      /**
       * The 16_ names come before the 16dp_ names because '_' (0x5F) sorts below 'd' (0x64).
       */
      public static final int shape_rounded_rectangle_16_ffdafff3 = 0x7f080958;

      public static final int shape_rounded_rectangle_16_ffe0f6ff = 0x7f080959;

      public static final int shape_rounded_rectangle_16_ffffe8e9 = 0x7f08095a;

      public static final int shape_rounded_rectangle_16_fffff6df = 0x7f08095b;

      public static final int shape_rounded_rectangle_16dp_0f000000 = 0x7f08095c;

      public static final int shape_rounded_rectangle_16dp_f9f9f9 = 0x7f08095d;

      public static final int shape_rounded_rectangle_18dc9f = 0x7f08095e;

      public static final int shape_rounded_rectangle_19000000 = 0x7f08095f;

      public static final int shape_rounded_rectangle_19000000_0_5 = 0x7f080960;

      public static final int shape_rounded_rectangle_19000000_7fffffff_0_5 = 0x7f080961;

      public static final int shape_rounded_rectangle_19000000_b2ffffff_0_5_10 = 0x7f080962;

      public static final int shape_rounded_rectangle_19000000_f2f3f5_10 = 0x7f080963;

      public static final int shape_rounded_rectangle_19000000_stroke_0_5 = 0x7f080964;

      public static final int shape_rounded_rectangle_19fc3f2a = 0x7f080965;

      public static final int shape_rounded_rectangle_1a000000_3 = 0x7f080966;

      public static final int shape_rounded_rectangle_1a85ff = 0x7f080967;

      public static final int shape_rounded_rectangle_1affffff = 0x7f080968;

      public static final int shape_rounded_rectangle_262626_lt_lb = 0x7f080969;

      public static final int shape_rounded_rectangle_27d86d = 0x7f08096a;

      public static final int shape_rounded_rectangle_27d86d_15_fill = 0x7f08096b;

      public static final int shape_rounded_rectangle_27d86d_4 = 0x7f08096c;

      public static final int shape_rounded_rectangle_27d86d_fill = 0x7f08096d;

      public static final int shape_rounded_rectangle_27d86d_stroke = 0x7f08096e;

      public static final int shape_rounded_rectangle_2b92ff = 0x7f08096f;

      public static final int shape_rounded_rectangle_2bcf9b = 0x7f080970;

      public static final int shape_rounded_rectangle_2ed7ae = 0x7f080971;

      public static final int shape_rounded_rectangle_33000000 = 0x7f080972;

      public static final int shape_rounded_rectangle_33000000_000000 = 0x7f080973;

      public static final int shape_rounded_rectangle_33000000_12_4 = 0x7f080974;

      public static final int shape_rounded_rectangle_33000000_bl_br_8 = 0x7f080975;

      public static final int shape_rounded_rectangle_33000000_stroke = 0x7f080976;

      public static final int shape_rounded_rectangle_33000000_stroke_0_5_4 = 0x7f080977;

      public static final int shape_rounded_rectangle_33000000_stroke_1 = 0x7f080978;

      public static final int shape_rounded_rectangle_33000000_stroke_2 = 0x7f080979;

      public static final int shape_rounded_rectangle_333333_4_16 = 0x7f08097a;

      public static final int shape_rounded_rectangle_333333_4_16_new_year = 0x7f08097b;

      public static final int shape_rounded_rectangle_33f4f4f4 = 0x7f08097c;

      public static final int shape_rounded_rectangle_34db6e_nol = 0x7f08097d;

      public static final int shape_rounded_rectangle_34db6e_sel = 0x7f08097e;

      public static final int shape_rounded_rectangle_3ddd99 = 0x7f08097f;

      public static final int shape_rounded_rectangle_3ddd99_f6fffb = 0x7f080980;

      public static final int shape_rounded_rectangle_3edc98 = 0x7f080981;

      public static final int shape_rounded_rectangle_3f000000 = 0x7f080982;

      public static final int shape_rounded_rectangle_3fac33 = 0x7f080983;

      public static final int shape_rounded_rectangle_3fac33_10 = 0x7f080984;

      public static final int shape_rounded_rectangle_3fac33_12_4 = 0x7f080985;

      public static final int shape_rounded_rectangle_3fac33_12_bl_tr = 0x7f080986;

      public static final int shape_rounded_rectangle_3fac33_16 = 0x7f080987;

      public static final int shape_rounded_rectangle_3fac33_3_16 = 0x7f080988;

      public static final int shape_rounded_rectangle_3fac33_4 = 0x7f080989;

      public static final int shape_rounded_rectangle_3fac33_6 = 0x7f08098a;

      public static final int shape_rounded_rectangle_3fac33_77cf6d = 0x7f08098b;

      public static final int shape_rounded_rectangle_3fac33_8 = 0x7f08098c;

      public static final int shape_rounded_rectangle_3fac33_8_3 = 0x7f08098d;

      public static final int shape_rounded_rectangle_3fac33_8_bl_tr = 0x7f08098e;

      public static final int shape_rounded_rectangle_3fac33_9ee684 = 0x7f08098f;

      public static final int shape_rounded_rectangle_3fac33_effbe4 = 0x7f080990;

      public static final int shape_rounded_rectangle_3fac33_ffeffbe4 = 0x7f080991;

      public static final int shape_rounded_rectangle_3fac33_tr_12_bl_8 = 0x7f080992;

      public static final int shape_rounded_rectangle_3fffffff_4 = 0x7f080993;

      public static final int shape_rounded_rectangle_45b339 = 0x7f080994;

      public static final int shape_rounded_rectangle_474c60_4 = 0x7f080995;

      public static final int shape_rounded_rectangle_4a000000 = 0x7f080996;

      public static final int shape_rounded_rectangle_4c000000 = 0x7f080997;

      public static final int shape_rounded_rectangle_4c000000_bottom_4dp = 0x7f080998;

      public static final int shape_rounded_rectangle_4c000000_stroke = 0x7f080999;

      public static final int shape_rounded_rectangle_4c000000_stroke_0_5 = 0x7f08099a;

      public static final int shape_rounded_rectangle_4cffffff_8 = 0x7f08099b;

      public static final int shape_rounded_rectangle_4cffffff_ffffff = 0x7f08099c;

      public static final int shape_rounded_rectangle_4e9ad9_4 = 0x7f08099d;

      public static final int shape_rounded_rectangle_4fb340_4 = 0x7f08099e;

      public static final int shape_rounded_rectangle_56b84b = 0x7f08099f;

      public static final int shape_rounded_rectangle_5dcf51_3da132 = 0x7f0809a0;

      public static final int shape_rounded_rectangle_5ecc52_3fac33 = 0x7f0809a1;

      public static final int shape_rounded_rectangle_5fcc3d_34b35e_4 = 0x7f0809a2;

      public static final int shape_rounded_rectangle_6099fc = 0x7f0809a3;

      public static final int shape_rounded_rectangle_60c4ff = 0x7f0809a4;

      public static final int shape_rounded_rectangle_66000000 = 0x7f0809a5;

      public static final int shape_rounded_rectangle_666666_16_4 = 0x7f0809a6;

      public static final int shape_rounded_rectangle_6bdde6 = 0x7f0809a7;

      public static final int shape_rounded_rectangle_70d9d2 = 0x7f0809a8;

      public static final int shape_rounded_rectangle_74cd6d = 0x7f0809a9;

      public static final int shape_rounded_rectangle_767676 = 0x7f0809aa;

      public static final int shape_rounded_rectangle_7a48ce_c193f0 = 0x7f0809ab;

      public static final int shape_rounded_rectangle_7f000000 = 0x7f0809ac;

      public static final int shape_rounded_rectangle_7f000000_15dp = 0x7f0809ad;

      public static final int shape_rounded_rectangle_7f000000_6 = 0x7f0809ae;

      public static final int shape_rounded_rectangle_7f000000_stork = 0x7f0809af;

      /**
       * By the same rule, "7f000000_stork" comes before "7f000000b_bl_4", since '_' (0x5F) sorts
       * below 'b' (0x62).
       */
      public static final int shape_rounded_rectangle_7f000000b_bl_4 = 0x7f0809b0;

      public static final int shape_rounded_rectangle_7f000000b_br_4 = 0x7f0809b1;

      public static final int shape_rounded_rectangle_7fe6fad7 = 0x7f0809b2;

      public static final int shape_rounded_rectangle_80000000 = 0x7f0809b3;

      /**
       * "8_" comes before "8cee73" and "8dp_" because '_' sorts below 'c' and 'd'. Names starting
       * with "9" follow only after every "8..." name.
       */
      public static final int shape_rounded_rectangle_8_f9f9f9 = 0x7f0809b4;

      public static final int shape_rounded_rectangle_8_fab732_ffcd60 = 0x7f0809b5;

      public static final int shape_rounded_rectangle_8_ffffff = 0x7f0809b6;

      public static final int shape_rounded_rectangle_8cee73_21d76d = 0x7f0809b7;

      public static final int shape_rounded_rectangle_8dp_0f000000 = 0x7f0809b8;

      public static final int shape_rounded_rectangle_8dp_7fd7faf4 = 0x7f0809b9;

      public static final int shape_rounded_rectangle_8dp_7fe6fad7 = 0x7f0809ba;

      public static final int shape_rounded_rectangle_8dp_7fe8f5fc = 0x7f0809bb;

      public static final int shape_rounded_rectangle_8dp_7ffaf8d7 = 0x7f0809bc;

      public static final int shape_rounded_rectangle_8dp_7ffce8ec = 0x7f0809bd;

      public static final int shape_rounded_rectangle_8dp_ebf9ff = 0x7f0809be;

      public static final int shape_rounded_rectangle_8dp_ffeffbe4 = 0x7f0809bf;

      public static final int shape_rounded_rectangle_8f68bd = 0x7f0809c0;

      public static final int shape_rounded_rectangle_979797 = 0x7f0809c1;

      public static final int shape_rounded_rectangle_979797_21r = 0x7f0809c2;

      public static final int shape_rounded_rectangle_979797_8 = 0x7f0809c3;

      public static final int shape_rounded_rectangle_99000000 = 0x7f0809c4;

      public static final int shape_rounded_rectangle_9c3ae6 = 0x7f0809c5;

      public static final int shape_rounded_rectangle_9c3ae6_12_bl_tr = 0x7f0809c6;

      public static final int shape_rounded_rectangle_9c3ae6_2 = 0x7f0809c7;

      /**
       * This is the last entry, 0x7f0809c8. From 0x7f0808aa it spans 0x9c8 - 0x8aa = 0x11e = 286
       * steps, which makes 287 consecutive IDs, one for each constant in the class.
       */
      public static final int shape_rounded_rectangle_9c3ae6_3_12 = 0x7f0809c8;

}
