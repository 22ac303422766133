package com.talralio.apartmentsabc;

/**
 * Drawable resource identifiers, each a constant holding a shape resource id.
 */
public final class R$drawable {
  /**
   * Ids run without gaps from 0x7f0809c9 to 0x7f080ad7, one per constant in listed order, 271 in
   * all (0xad7 - 0x9c9 + 1 = 271). Each value follows the Android resource id layout 0xPPTTEEEE.
   * Here the package byte is 0x7f, the type byte 0x08 is shared by every constant in this class,
   * and the low 16 bits are the entry index (0x09c9 for this first one). Values must match the
   * packaged resource table; a changed number resolves to another entry or to none, and Resources
   * then throws NotFoundException. Because these are static final int compile-time constants,
   * javac copies them into every class that reads them, so a changed value only reaches callers
   * that are recompiled.
   */
  public static final int shape_rounded_rectangle_9c3ae6_3_14 = 0x7f0809c9;

  public static final int shape_rounded_rectangle_9c3ae6_4 = 0x7f0809ca;

  /**
   * Since ids are dense and follow name order, there is no spare value in this range. A new name
   * sorting among these would require every later id to move up by one. A number stored from one
   * set of these values may therefore name a different drawable under another, so persist the
   * resource name rather than the int if it must outlive a build.
   */
  public static final int shape_rounded_rectangle_9c3ae6_6 = 0x7f0809cb;

  public static final int shape_rounded_rectangle_9c3ae6_bl_16 = 0x7f0809cc;

  public static final int shape_rounded_rectangle_9c3ae6_bl_tr_12 = 0x7f0809cd;

  public static final int shape_rounded_rectangle_9c3ae6_ffffff = 0x7f0809ce;

  /**
   * Every id here is non-zero, so a field can use 0 (Resources.ID_NULL) to mean "no drawable"
   * without clashing with any constant in this class.
   */
  public static final int shape_rounded_rectangle_9c3ae6_r1000 = 0x7f0809cf;

  public static final int shape_rounded_rectangle_9c3ae6_stroke = 0x7f0809d0;

  public static final int shape_rounded_rectangle_9c3ae6_stroke_12 = 0x7f0809d1;

  public static final int shape_rounded_rectangle_9c3ae6_stroke_ffffff = 0x7f0809d2;

  public static final int shape_rounded_rectangle_9c3ae6_tr_12_bl_8 = 0x7f0809d3;

  public static final int shape_rounded_rectangle_9e9e9e = 0x7f0809d4;

  public static final int shape_rounded_rectangle_afb3bd = 0x7f0809d5;

  /**
   * All values lie below Integer.MAX_VALUE (0x7fffffff), so they are positive as Java ints; checks
   * like id > 0 hold for every constant here and no sign handling is needed when packing them into
   * longs or comparing them.
   */
  public static final int shape_rounded_rectangle_b2000000_12 = 0x7f0809d6;

  public static final int shape_rounded_rectangle_b2000000_16 = 0x7f0809d7;

  public static final int shape_rounded_rectangle_b2ffffff_12 = 0x7f0809d8;

  public static final int shape_rounded_rectangle_b2ffffff_8 = 0x7f0809d9;

  public static final int shape_rounded_rectangle_b64cd9_963edb = 0x7f0809da;

  public static final int shape_rounded_rectangle_b8e0b4_edfaef_12 = 0x7f0809db;

  public static final int shape_rounded_rectangle_b95cff_8d32f3 = 0x7f0809dc;

  public static final int shape_rounded_rectangle_banner_point = 0x7f0809dd;

  public static final int shape_rounded_rectangle_banner_point_new_year = 0x7f0809de;

  public static final int shape_rounded_rectangle_bc6ff7_9c3ae6 = 0x7f0809df;

  public static final int shape_rounded_rectangle_bde4f2_eaf8ff_12 = 0x7f0809e0;

  public static final int shape_rounded_rectangle_bebebe = 0x7f0809e1;

  /**
   * This constant and shape_rounded_rectangle_f5f5f5_8dp are separate entries with different ids
   * (0x7f0809e2 and 0x7f080a31). Similar names say nothing about whether the drawables match, and
   * comparing ids only tests identity of the entry.
   */
  public static final int shape_rounded_rectangle_bg_f5f5f5_8dp = 0x7f0809e2;

  public static final int shape_rounded_rectangle_cae9be_f0ffffff = 0x7f0809e3;

  public static final int shape_rounded_rectangle_cc000000_8 = 0x7f0809e4;

  public static final int shape_rounded_rectangle_cccccc = 0x7f0809e5;

  public static final int shape_rounded_rectangle_cccccc_10 = 0x7f0809e6;

  public static final int shape_rounded_rectangle_cccccc_8 = 0x7f0809e7;

  public static final int shape_rounded_rectangle_cceed9ff = 0x7f0809e8;

  public static final int shape_rounded_rectangle_ccffffff = 0x7f0809e9;

  public static final int shape_rounded_rectangle_cddbff_e5edff_12 = 0x7f0809ea;

  public static final int shape_rounded_rectangle_cf7d42 = 0x7f0809eb;

  public static final int shape_rounded_rectangle_d270ef = 0x7f0809ec;

  public static final int shape_rounded_rectangle_d7ff9c_2_rt_rb = 0x7f0809ed;

  public static final int shape_rounded_rectangle_d9ebff = 0x7f0809ee;

  public static final int shape_rounded_rectangle_dcdcdc_10 = 0x7f0809ef;

  public static final int shape_rounded_rectangle_e1edec = 0x7f0809f0;

  public static final int shape_rounded_rectangle_e1f5df = 0x7f0809f1;

  public static final int shape_rounded_rectangle_e3f1ff = 0x7f0809f2;

  public static final int shape_rounded_rectangle_e5e5e5 = 0x7f0809f3;

  public static final int shape_rounded_rectangle_e5e5e5_6 = 0x7f0809f4;

  public static final int shape_rounded_rectangle_e5e5e5_8 = 0x7f0809f5;

  public static final int shape_rounded_rectangle_e5f4ff_8 = 0x7f0809f6;

  public static final int shape_rounded_rectangle_e6e6e6 = 0x7f0809f7;

  public static final int shape_rounded_rectangle_e6eeff = 0x7f0809f8;

  public static final int shape_rounded_rectangle_e6eff5 = 0x7f0809f9;

  public static final int shape_rounded_rectangle_e6f2ff = 0x7f0809fa;

  public static final int shape_rounded_rectangle_e6fad7 = 0x7f0809fb;

  public static final int shape_rounded_rectangle_e6fae3 = 0x7f0809fc;

  public static final int shape_rounded_rectangle_e6fff0_12 = 0x7f0809fd;

  public static final int shape_rounded_rectangle_e6fff0_8 = 0x7f0809fe;

  public static final int shape_rounded_rectangle_e8f2ff_8_bl_br = 0x7f0809ff;

  /**
   * The entry index carries from 0x09ff (the entry above) to 0x0a00 here, so the sequence stays
   * consecutive across the hex digit change; a range test such as id >= 0x7f0809c9 && id <=
   * 0x7f080ad7 still covers both.
   */
  public static final int shape_rounded_rectangle_e8fff2_ffffff_top_16 = 0x7f080a00;

  public static final int shape_rounded_rectangle_eaeaea_left = 0x7f080a01;

  public static final int shape_rounded_rectangle_eaf8ff_12 = 0x7f080a02;

  public static final int shape_rounded_rectangle_eaffffff_99ffffff = 0x7f080a03;

  public static final int shape_rounded_rectangle_eb885e_4 = 0x7f080a04;

  public static final int shape_rounded_rectangle_ebebeb_24dp = 0x7f080a05;

  public static final int shape_rounded_rectangle_ebf4ff_4 = 0x7f080a06;

  public static final int shape_rounded_rectangle_ebf6ff_16 = 0x7f080a07;

  public static final int shape_rounded_rectangle_ebf7ff_8 = 0x7f080a08;

  public static final int shape_rounded_rectangle_ececec = 0x7f080a09;

  public static final int shape_rounded_rectangle_ececec_6 = 0x7f080a0a;

  public static final int shape_rounded_rectangle_ececec_8 = 0x7f080a0b;

  public static final int shape_rounded_rectangle_ececec_stroke = 0x7f080a0c;

  public static final int shape_rounded_rectangle_ecf7eb = 0x7f080a0d;

  public static final int shape_rounded_rectangle_edf0f5 = 0x7f080a0e;

  public static final int shape_rounded_rectangle_edf6ff_12 = 0x7f080a0f;

  public static final int shape_rounded_rectangle_edf6ff_8 = 0x7f080a10;

  public static final int shape_rounded_rectangle_eee9f2_stroke_12 = 0x7f080a11;

  public static final int shape_rounded_rectangle_eee9f2_stroke_lb_rb_12 = 0x7f080a12;

  public static final int shape_rounded_rectangle_eeeeee = 0x7f080a13;

  public static final int shape_rounded_rectangle_efefef = 0x7f080a14;

  public static final int shape_rounded_rectangle_effbe4 = 0x7f080a15;

  public static final int shape_rounded_rectangle_effbe4_3fac33 = 0x7f080a16;

  public static final int shape_rounded_rectangle_f0f0f0_12 = 0x7f080a17;

  public static final int shape_rounded_rectangle_f0f0f0_16 = 0x7f080a18;

  public static final int shape_rounded_rectangle_f0f6ff_8 = 0x7f080a19;

  public static final int shape_rounded_rectangle_f0f8ff_12 = 0x7f080a1a;

  public static final int shape_rounded_rectangle_f1deff_12 = 0x7f080a1b;

  public static final int shape_rounded_rectangle_f1f1f1 = 0x7f080a1c;

  public static final int shape_rounded_rectangle_f1f1f1_stroke = 0x7f080a1d;

  public static final int shape_rounded_rectangle_f2e8ff_12 = 0x7f080a1e;

  public static final int shape_rounded_rectangle_f2f3f5 = 0x7f080a1f;

  public static final int shape_rounded_rectangle_f2f3f5_12 = 0x7f080a20;

  public static final int shape_rounded_rectangle_f2f3f5_16 = 0x7f080a21;

  public static final int shape_rounded_rectangle_f2f3f5_4 = 0x7f080a22;

  public static final int shape_rounded_rectangle_f2f3f5_8 = 0x7f080a23;

  public static final int shape_rounded_rectangle_f2f3f5_top_16 = 0x7f080a24;

  public static final int shape_rounded_rectangle_f2f4f7 = 0x7f080a25;

  public static final int shape_rounded_rectangle_f2fcf6 = 0x7f080a26;

  public static final int shape_rounded_rectangle_f4f4f4 = 0x7f080a27;

  public static final int shape_rounded_rectangle_f4f4f4_0a000000 = 0x7f080a28;

  public static final int shape_rounded_rectangle_f4f4f4_12 = 0x7f080a29;

  public static final int shape_rounded_rectangle_f4f4f4_8 = 0x7f080a2a;

  public static final int shape_rounded_rectangle_f4fafe = 0x7f080a2b;

  public static final int shape_rounded_rectangle_f4fafe_stroke_efefef = 0x7f080a2c;

  public static final int shape_rounded_rectangle_f5b34e = 0x7f080a2d;

  public static final int shape_rounded_rectangle_f5dcb3 = 0x7f080a2e;

  public static final int shape_rounded_rectangle_f5f5f5 = 0x7f080a2f;

  public static final int shape_rounded_rectangle_f5f5f5_12 = 0x7f080a30;

  public static final int shape_rounded_rectangle_f5f5f5_8dp = 0x7f080a31;

  public static final int shape_rounded_rectangle_f5f6f7_12 = 0x7f080a32;

  public static final int shape_rounded_rectangle_f5f6f7_16 = 0x7f080a33;

  public static final int shape_rounded_rectangle_f5f9fa_16 = 0x7f080a34;

  public static final int shape_rounded_rectangle_f5f9fa_8 = 0x7f080a35;

  public static final int shape_rounded_rectangle_f5f9fa_top_16 = 0x7f080a36;

  public static final int shape_rounded_rectangle_f6f2ff_16 = 0x7f080a37;

  public static final int shape_rounded_rectangle_f6f6f6_stroke_e2e2e2 = 0x7f080a38;

  public static final int shape_rounded_rectangle_f6fffb_3fac33_14_bl_tl = 0x7f080a39;

  public static final int shape_rounded_rectangle_f6fffb_3fac33_14_br_tr = 0x7f080a3a;

  public static final int shape_rounded_rectangle_f7ebff_8 = 0x7f080a3b;

  public static final int shape_rounded_rectangle_f7edfc_8 = 0x7f080a3c;

  public static final int shape_rounded_rectangle_f7edff_eed6ff = 0x7f080a3d;

  public static final int shape_rounded_rectangle_f7f7f7 = 0x7f080a3e;

  public static final int shape_rounded_rectangle_f7f7f7_12 = 0x7f080a3f;

  public static final int shape_rounded_rectangle_f7f7f7_8 = 0x7f080a40;

  public static final int shape_rounded_rectangle_f7f7f7_dddddd_8 = 0x7f080a41;

  public static final int shape_rounded_rectangle_f7fafc = 0x7f080a42;

  public static final int shape_rounded_rectangle_f7fffc = 0x7f080a43;

  public static final int shape_rounded_rectangle_f9442c = 0x7f080a44;

  public static final int shape_rounded_rectangle_f94c35_stroke = 0x7f080a45;

  public static final int shape_rounded_rectangle_f9f0ff = 0x7f080a46;

  public static final int shape_rounded_rectangle_f9f0ff_4 = 0x7f080a47;

  public static final int shape_rounded_rectangle_f9f0ff_9c3ae6_stroke = 0x7f080a48;

  public static final int shape_rounded_rectangle_f9f2ff_12 = 0x7f080a49;

  public static final int shape_rounded_rectangle_f9f5fe = 0x7f080a4a;

  public static final int shape_rounded_rectangle_f9f7fc_10 = 0x7f080a4b;

  public static final int shape_rounded_rectangle_f9f9f9 = 0x7f080a4c;

  public static final int shape_rounded_rectangle_f9f9f9_3 = 0x7f080a4d;

  public static final int shape_rounded_rectangle_fafafa_0f000000_12 = 0x7f080a4e;

  public static final int shape_rounded_rectangle_fafafa_16 = 0x7f080a4f;

  public static final int shape_rounded_rectangle_fafafa_8 = 0x7f080a50;

  public static final int shape_rounded_rectangle_fafcf9_6 = 0x7f080a51;

  public static final int shape_rounded_rectangle_fafdff = 0x7f080a52;

  public static final int shape_rounded_rectangle_fb9a4e = 0x7f080a53;

  public static final int shape_rounded_rectangle_fbf5ff_12 = 0x7f080a54;

  public static final int shape_rounded_rectangle_fc3f2a_fffebe9 = 0x7f080a55;

  public static final int shape_rounded_rectangle_fc3f2a_stroke = 0x7f080a56;

  /**
   * Ids are plain ints with no type tag at runtime, so passing one of these where a string, color
   * or layout id is expected compiles but fails or misbehaves only when the resource is resolved.
   * Keep them in fields or parameters meant for drawables.
   */
  public static final int shape_rounded_rectangle_fc3f2a_stroke_r1000 = 0x7f080a57;

  public static final int shape_rounded_rectangle_fc5d00_fc4800 = 0x7f080a58;

  public static final int shape_rounded_rectangle_fc7bb5 = 0x7f080a59;

  public static final int shape_rounded_rectangle_fc8b00_fc5d00 = 0x7f080a5a;

  public static final int shape_rounded_rectangle_fe8802 = 0x7f080a5b;

  public static final int shape_rounded_rectangle_fe8802_4 = 0x7f080a5c;

  public static final int shape_rounded_rectangle_fe8802_fff5cc = 0x7f080a5d;

  public static final int shape_rounded_rectangle_fe8802_stroke = 0x7f080a5e;

  public static final int shape_rounded_rectangle_fec506 = 0x7f080a5f;

  public static final int shape_rounded_rectangle_fed604_bl_br_8 = 0x7f080a60;

  public static final int shape_rounded_rectangle_fefaff = 0x7f080a61;

  public static final int shape_rounded_rectangle_fefcfb_6 = 0x7f080a62;

  public static final int shape_rounded_rectangle_ff481f_ffb01f = 0x7f080a63;

  public static final int shape_rounded_rectangle_ff5c4a_db2537 = 0x7f080a64;

  public static final int shape_rounded_rectangle_ff646879 = 0x7f080a65;

  public static final int shape_rounded_rectangle_ff6700 = 0x7f080a66;

  public static final int shape_rounded_rectangle_ff6745 = 0x7f080a67;

  public static final int shape_rounded_rectangle_ff9900 = 0x7f080a68;

  public static final int shape_rounded_rectangle_ff9d26 = 0x7f080a69;

  public static final int shape_rounded_rectangle_ff9ee684_f0ffffff = 0x7f080a6a;

  public static final int shape_rounded_rectangle_ff9ee684_ff3fac33_r4 = 0x7f080a6b;

  public static final int shape_rounded_rectangle_ff9ee684_ff3fac33_tl_bl = 0x7f080a6c;

  public static final int shape_rounded_rectangle_ff9f29_ff4063 = 0x7f080a6d;

  public static final int shape_rounded_rectangle_ffa03b_ec4c3d = 0x7f080a6e;

  public static final int shape_rounded_rectangle_ffa600_8 = 0x7f080a6f;

  public static final int shape_rounded_rectangle_ffa800_stroke = 0x7f080a70;

  public static final int shape_rounded_rectangle_ffaa0d_ff4326_bl_16 = 0x7f080a71;

  public static final int shape_rounded_rectangle_ffbf47 = 0x7f080a72;

  public static final int shape_rounded_rectangle_ffcd6d = 0x7f080a73;

  public static final int shape_rounded_rectangle_ffd2f3c6 = 0x7f080a74;

  public static final int shape_rounded_rectangle_ffd53d_ff6e1a = 0x7f080a75;

  public static final int shape_rounded_rectangle_ffe6e8 = 0x7f080a76;

  public static final int shape_rounded_rectangle_ffecde_ffddc4 = 0x7f080a77;

  public static final int shape_rounded_rectangle_ffede5_8 = 0x7f080a78;

  public static final int shape_rounded_rectangle_ffeded_12 = 0x7f080a79;

  public static final int shape_rounded_rectangle_ffeded_8 = 0x7f080a7a;

  public static final int shape_rounded_rectangle_fff0f6_16 = 0x7f080a7b;

  public static final int shape_rounded_rectangle_fff1c196 = 0x7f080a7c;

  public static final int shape_rounded_rectangle_fff2ed_8 = 0x7f080a7d;

  public static final int shape_rounded_rectangle_fff3e6 = 0x7f080a7e;

  public static final int shape_rounded_rectangle_fff4f2_12 = 0x7f080a7f;

  public static final int shape_rounded_rectangle_fff4f6_8 = 0x7f080a80;

  public static final int shape_rounded_rectangle_fff5cc = 0x7f080a81;

  public static final int shape_rounded_rectangle_fff5cc_4 = 0x7f080a82;

  public static final int shape_rounded_rectangle_fff5cc_8 = 0x7f080a83;

  public static final int shape_rounded_rectangle_fff5f7 = 0x7f080a84;

  public static final int shape_rounded_rectangle_fff5f9fa = 0x7f080a85;

  public static final int shape_rounded_rectangle_fff5f9fa_8dp = 0x7f080a86;

  public static final int shape_rounded_rectangle_fff6f0_12 = 0x7f080a87;

  public static final int shape_rounded_rectangle_fff6f0_8 = 0x7f080a88;

  public static final int shape_rounded_rectangle_fff6f0_ffd5c4_10 = 0x7f080a89;

  public static final int shape_rounded_rectangle_fff7e3_12 = 0x7f080a8a;

  public static final int shape_rounded_rectangle_fff7e8 = 0x7f080a8b;

  public static final int shape_rounded_rectangle_fff7e8_12 = 0x7f080a8c;

  public static final int shape_rounded_rectangle_fff7e8_8 = 0x7f080a8d;

  public static final int shape_rounded_rectangle_fff7e8_stroke_f5b34e = 0x7f080a8e;

  public static final int shape_rounded_rectangle_fff8e8_16 = 0x7f080a8f;

  public static final int shape_rounded_rectangle_fff8f0_16_top = 0x7f080a90;

  public static final int shape_rounded_rectangle_fffae7 = 0x7f080a91;

  public static final int shape_rounded_rectangle_fffaf0_ffebc4_12 = 0x7f080a92;

  public static final int shape_rounded_rectangle_fffaf1 = 0x7f080a93;

  public static final int shape_rounded_rectangle_fffaf2_fff5f2 = 0x7f080a94;

  public static final int shape_rounded_rectangle_fffbd9_8 = 0x7f080a95;

  public static final int shape_rounded_rectangle_fffbe8 = 0x7f080a96;

  public static final int shape_rounded_rectangle_fffbfd = 0x7f080a97;

  public static final int shape_rounded_rectangle_fffce4_8 = 0x7f080a98;

  public static final int shape_rounded_rectangle_fffcf7 = 0x7f080a99;

  public static final int shape_rounded_rectangle_fffe8802 = 0x7f080a9a;

  /**
   * Being compile-time constants, these can serve as case labels in a switch over a drawable id.
   * Two labels can never collide, since each id in this class is distinct.
   */
  public static final int shape_rounded_rectangle_ffffff = 0x7f080a9b;

  public static final int shape_rounded_rectangle_ffffff_12 = 0x7f080a9c;

  public static final int shape_rounded_rectangle_ffffff_14 = 0x7f080a9d;

  public static final int shape_rounded_rectangle_ffffff_16 = 0x7f080a9e;

  public static final int shape_rounded_rectangle_ffffff_20 = 0x7f080a9f;

  public static final int shape_rounded_rectangle_ffffff_24_4 = 0x7f080aa0;

  public static final int shape_rounded_rectangle_ffffff_27d86d = 0x7f080aa1;

  public static final int shape_rounded_rectangle_ffffff_4 = 0x7f080aa2;

  public static final int shape_rounded_rectangle_ffffff_6 = 0x7f080aa3;

  public static final int shape_rounded_rectangle_ffffff_8 = 0x7f080aa4;

  public static final int shape_rounded_rectangle_ffffff_bottom_12 = 0x7f080aa5;

  public static final int shape_rounded_rectangle_ffffff_ebdcf5_8 = 0x7f080aa6;

  public static final int shape_rounded_rectangle_ffffff_ff1744 = 0x7f080aa7;

  public static final int shape_rounded_rectangle_ffffff_top_10 = 0x7f080aa8;

  public static final int shape_rounded_rectangle_ffffff_top_16 = 0x7f080aa9;

  public static final int shape_rounded_rectangle_ffffff_top_16_new = 0x7f080aaa;

  public static final int shape_rounded_rectangle_ffffff_top_20 = 0x7f080aab;

  /**
   * The two home_device constants are adjacent ids (0x7f080aac and 0x7f080aad) only because their
   * names sort together; code that switches between them should name both constants rather than
   * add or subtract 1.
   */
  public static final int shape_rounded_rectangle_home_device_nor_point = 0x7f080aac;

  public static final int shape_rounded_rectangle_home_device_select_point = 0x7f080aad;

  public static final int shape_rounded_rectangle_ind = 0x7f080aae;

  /**
   * Entries are ordered by plain string comparison, not by numeric suffix, so level_10 to level_12
   * sit between level_1 and level_2. Ids follow that order: level_1 is 0x7f080aaf, level_10 is
   * 0x7f080ab0, level_2 is 0x7f080ab3. An id for level n therefore cannot be computed as level_1 +
   * (n - 1). For n = 2 that gives 0x7f080ab0, which is level_10. Map each level to its constant
   * explicitly.
   */
  public static final int shape_rounded_rectangle_level_1 = 0x7f080aaf;

  public static final int shape_rounded_rectangle_level_10 = 0x7f080ab0;

  public static final int shape_rounded_rectangle_level_11 = 0x7f080ab1;

  public static final int shape_rounded_rectangle_level_12 = 0x7f080ab2;

  public static final int shape_rounded_rectangle_level_2 = 0x7f080ab3;

  public static final int shape_rounded_rectangle_level_3 = 0x7f080ab4;

  public static final int shape_rounded_rectangle_level_4 = 0x7f080ab5;

  public static final int shape_rounded_rectangle_level_5 = 0x7f080ab6;

  public static final int shape_rounded_rectangle_level_6 = 0x7f080ab7;

  public static final int shape_rounded_rectangle_level_7 = 0x7f080ab8;

  public static final int shape_rounded_rectangle_level_8 = 0x7f080ab9;

  public static final int shape_rounded_rectangle_level_9 = 0x7f080aba;

  public static final int shape_rounded_rectangle_r4_e6fad7 = 0x7f080abb;

  public static final int shape_rounded_rectangle_r4_fff5cc = 0x7f080abc;

  public static final int shape_rounded_rectangle_red = 0x7f080abd;

  public static final int shape_rounded_rectangle_right_radius_e6fad7 = 0x7f080abe;

  public static final int shape_rounded_rectangle_search = 0x7f080abf;

  public static final int shape_rounded_rectangle_steoke_ffffff_fe8802 = 0x7f080ac0;

  public static final int shape_rounded_rectangle_storke_333333 = 0x7f080ac1;

  public static final int shape_rounded_rectangle_storke_ffffff = 0x7f080ac2;

  /**
   * In ASCII '2' (0x32) sorts before '_' (0x5f), so this name precedes every stroke_ entry and
   * takes 0x7f080ac3, just ahead of stroke_04c15f at 0x7f080ac4.
   */
  public static final int shape_rounded_rectangle_stroke2_3fac33_8 = 0x7f080ac3;

  public static final int shape_rounded_rectangle_stroke_04c15f = 0x7f080ac4;

  public static final int shape_rounded_rectangle_stroke_0f000000_12 = 0x7f080ac5;

  public static final int shape_rounded_rectangle_stroke_0f000000_16 = 0x7f080ac6;

  public static final int shape_rounded_rectangle_stroke_0f000000_8 = 0x7f080ac7;

  public static final int shape_rounded_rectangle_stroke_14000000 = 0x7f080ac8;

  public static final int shape_rounded_rectangle_stroke_14000000_12 = 0x7f080ac9;

  public static final int shape_rounded_rectangle_stroke_18dc9f_16 = 0x7f080aca;

  public static final int shape_rounded_rectangle_stroke_1dp_8dp_0f000000 = 0x7f080acb;

  public static final int shape_rounded_rectangle_stroke_1dp_ff74cd6d_bg_ffeffbe4 = 0x7f080acc;

  public static final int shape_rounded_rectangle_stroke_26000000 = 0x7f080acd;

  public static final int shape_rounded_rectangle_stroke_26000000_fill_ffffff_r6 = 0x7f080ace;

  public static final int shape_rounded_rectangle_stroke_3296fa = 0x7f080acf;

  public static final int shape_rounded_rectangle_stroke_33000000 = 0x7f080ad0;

  public static final int shape_rounded_rectangle_stroke_33000000_12 = 0x7f080ad1;

  public static final int shape_rounded_rectangle_stroke_3ddd99 = 0x7f080ad2;

  public static final int shape_rounded_rectangle_stroke_3fac33 = 0x7f080ad3;

  public static final int shape_rounded_rectangle_stroke_3fac33_16 = 0x7f080ad4;

  public static final int shape_rounded_rectangle_stroke_3fac33_8 = 0x7f080ad5;

  public static final int shape_rounded_rectangle_stroke_3fac33_effbe4 = 0x7f080ad6;

  public static final int shape_rounded_rectangle_stroke_3fac33_effbe4_14dp = 0x7f080ad7;
}
