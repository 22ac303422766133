/*
 * Holds 361 int constants, one per named mipmap resource, in a final class with no methods and no
 * state beyond these fields. A caller reads a field such as R$mipmap.loading_bg1 and passes the
 * int to whatever resolves resource ids; nothing here loads, checks or caches an image. The values
 * run without gaps from 0x7f0f0a7c to 0x7f0f0be4, each exactly one above the field before it. The
 * fields sit in the character-code order of their names, so an id's position follows spelling, not
 * meaning or numbering.
 */
package com.talralio.apartmentsabc;

/**
 * No constructor is declared, so the default one exists, but an instance would carry nothing
 * because every member is static. Each field is a static final int set from a literal, so javac
 * treats it as a compile-time constant. It copies the number into every class that reads it, and
 * those uses can serve as switch case labels. A class compiled against older values keeps the old
 * numbers until it is recompiled.
 */
public final class R$mipmap {
    /**
     * Lowest value in the class. The last field is 0x7f0f0be4, and 0xbe4 - 0xa7c = 0x168 = 360
     * steps across 361 fields, so no value repeats and none is skipped.
     */
    public static final int iv_sex_female_new = 0x7f0f0a7c;
    public static final int iv_sex_male_new = 0x7f0f0a7d;
    public static final int jia_qi_zuo_ye_1 = 0x7f0f0a7e;
    public static final int jia_qi_zuo_ye_2 = 0x7f0f0a7f;
    public static final int jia_qi_zuo_ye_2_ai = 0x7f0f0a80;
    public static final int jqzy = 0x7f0f0a81;
    public static final int ke_xue = 0x7f0f0a82;
    public static final int ke_xue_ai = 0x7f0f0a83;
    public static final int kong_bi_lian_xi = 0x7f0f0a84;
    public static final int kong_bi_lian_xi_ai = 0x7f0f0a85;
    public static final int kou_suan_lian_xi = 0x7f0f0a86;
    public static final int kou_suan_lian_xi_ai = 0x7f0f0a87;
    public static final int label_font_style_auto = 0x7f0f0a88;
    public static final int learn_ic_printfield_nor = 0x7f0f0a89;
    /**
     * The trailing underscore is part of the name as it stands. The field sorts before li_shi
     * because 'e' comes before 'i', which is why it takes 0x7f0f0a8a ahead of 0x7f0f0a8b.
     */
    public static final int left_click_ = 0x7f0f0a8a;
    public static final int li_shi = 0x7f0f0a8b;
    public static final int li_shi_ai = 0x7f0f0a8c;
    public static final int lian_zi_tie = 0x7f0f0a8d;
    public static final int lian_zi_tie_ai = 0x7f0f0a8e;
    public static final int list_ic_arrow_nor = 0x7f0f0a8f;
    public static final int list_ic_arrow_nor_green = 0x7f0f0a90;
    /**
     * The twelve loading_bg fields are ordered by characters, not by their numbers. loading_bg1 is
     * 0x7f0f0a91, loading_bg10 is 0x7f0f0a92 and loading_bg2 only comes at 0x7f0f0a95. Computing
     * frame n as loading_bg1 + (n - 1) would give loading_bg10 for n = 2, so each frame has to be
     * picked by its own field.
     */
    public static final int loading_bg1 = 0x7f0f0a91;
    public static final int loading_bg10 = 0x7f0f0a92;
    public static final int loading_bg11 = 0x7f0f0a93;
    public static final int loading_bg12 = 0x7f0f0a94;
    public static final int loading_bg2 = 0x7f0f0a95;
    public static final int loading_bg3 = 0x7f0f0a96;
    public static final int loading_bg4 = 0x7f0f0a97;
    public static final int loading_bg5 = 0x7f0f0a98;
    public static final int loading_bg6 = 0x7f0f0a99;
    public static final int loading_bg7 = 0x7f0f0a9a;
    public static final int loading_bg8 = 0x7f0f0a9b;
    /**
     * loading_bg9 closes the run at 0x7f0f0a9c. The field after it, loading_nimation, is spelled
     * as shown and follows because 'b' sorts before 'n'.
     */
    public static final int loading_bg9 = 0x7f0f0a9c;
    public static final int loading_nimation = 0x7f0f0a9d;
    public static final int lv_bg_bianji_nor = 0x7f0f0a9e;
    public static final int lv_bg_dianhua_nor = 0x7f0f0a9f;
    public static final int lv_bg_doc_nor = 0x7f0f0aa0;
    /**
     * Where a _nor and a _sel field share a stem, the _sel one is often exactly one higher, as
     * here: 0x7f0f0aa1 then 0x7f0f0aa2. Many stems have only the _nor field (lv_bg_bianji_nor has
     * no _sel), so adding one to a _nor id is not a general way to get a selected variant.
     */
    public static final int lv_bg_duibidu_nor = 0x7f0f0aa1;
    public static final int lv_bg_duibidu_sel = 0x7f0f0aa2;
    public static final int lv_bg_fanse_nor = 0x7f0f0aa3;
    public static final int lv_bg_fudiao_nor = 0x7f0f0aa4;
    public static final int lv_bg_guanbi_nor = 0x7f0f0aa5;
    public static final int lv_bg_heibai_nor = 0x7f0f0aa6;
    public static final int lv_bg_jianyin_nor = 0x7f0f0aa7;
    public static final int lv_bg_jingge_nor = 0x7f0f0aa8;
    public static final int lv_bg_jingxiang_nor = 0x7f0f0aa9;
    public static final int lv_bg_liangdu_nor = 0x7f0f0aaa;
    public static final int lv_bg_liangdu_sel = 0x7f0f0aab;
    public static final int lv_bg_lvjing_nor = 0x7f0f0aac;
    public static final int lv_bg_lvjing_sel = 0x7f0f0aad;
    public static final int lv_bg_mingyan_nor = 0x7f0f0aae;
    public static final int lv_bg_nishiz_nor = 0x7f0f0aaf;
    public static final int lv_bg_shanchu_nor = 0x7f0f0ab0;
    /**
     * lv_bg_shangyibu_sel has no _nor partner in this class, and the same holds for
     * lv_bg_xiayibu_sel. Code that builds a field name from a stem plus _nor finds no entry for
     * either.
     */
    public static final int lv_bg_shangyibu_sel = 0x7f0f0ab1;
    public static final int lv_bg_shuicai_nor = 0x7f0f0ab2;
    public static final int lv_bg_shuiping_nor = 0x7f0f0ab3;
    public static final int lv_bg_shunshiz_nor = 0x7f0f0ab4;
    public static final int lv_bg_sumiao_nor = 0x7f0f0ab5;
    public static final int lv_bg_tanhua_nor = 0x7f0f0ab6;
    public static final int lv_bg_tiaojie_nor = 0x7f0f0ab7;
    public static final int lv_bg_tiaojie_sel = 0x7f0f0ab8;
    public static final int lv_bg_wenzi_nor = 0x7f0f0ab9;
    public static final int lv_bg_xiangao_nor = 0x7f0f0aba;
    public static final int lv_bg_xiangpi_nor = 0x7f0f0abb;
    public static final int lv_bg_xianxin_nor = 0x7f0f0abc;
    public static final int lv_bg_xiayibu_sel = 0x7f0f0abd;
    public static final int lv_bg_xuanzhong_nor = 0x7f0f0abe;
    /**
     * lv_bg_xuanzhuan_left (0x7f0f0abf) comes before lv_bg_xuanzhuan_nor (0x7f0f0ac0) because 'l'
     * precedes 'n'. Suffix variants of one stem are therefore interleaved by spelling rather than
     * grouped by state.
     */
    public static final int lv_bg_xuanzhuan_left = 0x7f0f0abf;
    public static final int lv_bg_xuanzhuan_nor = 0x7f0f0ac0;
    public static final int lv_bg_yinshe_nor = 0x7f0f0ac1;
    public static final int lv_bg_youhua_nor = 0x7f0f0ac2;
    public static final int lv_bg_yuankuang_nor = 0x7f0f0ac3;
    public static final int lv_bg_yuantu_nor = 0x7f0f0ac4;
    public static final int lv_bg_yunying_nor = 0x7f0f0ac5;
    public static final int lv_bg_zhankai_nor = 0x7f0f0ac6;
    public static final int menu_ic_border_nor = 0x7f0f0ac7;
    public static final int menu_ic_br_nor = 0x7f0f0ac8;
    public static final int menu_ic_bubble_nor = 0x7f0f0ac9;
    public static final int menu_ic_font_nor = 0x7f0f0aca;
    public static final int menu_ic_format_nor = 0x7f0f0acb;
    public static final int menu_ic_local_nor = 0x7f0f0acc;
    public static final int menu_ic_photography_nor = 0x7f0f0acd;
    public static final int menu_ic_qr_nor = 0x7f0f0ace;
    public static final int middle_img = 0x7f0f0acf;
    public static final int mine_chose_pitch = 0x7f0f0ad0;
    public static final int mine_chose_unp = 0x7f0f0ad1;
    public static final int mobile_ic_success_nor = 0x7f0f0ad2;
    public static final int model_ic_selected_nor = 0x7f0f0ad3;
    public static final int nav_ic_add_nor = 0x7f0f0ad4;
    public static final int nav_ic_cancel_nor = 0x7f0f0ad5;
    public static final int nav_ic_close_nor = 0x7f0f0ad6;
    public static final int nav_ic_down_nor = 0x7f0f0ad7;
    public static final int nav_ic_draft_nor = 0x7f0f0ad8;
    public static final int nav_ic_export_nor = 0x7f0f0ad9;
    public static final int nav_ic_hot_nor = 0x7f0f0ada;
    public static final int nav_ic_insert_nor = 0x7f0f0adb;
    public static final int nav_ic_new_nor = 0x7f0f0adc;
    public static final int nav_ic_print_nor = 0x7f0f0add;
    public static final int nav_ic_print_nor_new = 0x7f0f0ade;
    public static final int nav_ic_redo_nor = 0x7f0f0adf;
    public static final int nav_ic_release_nor = 0x7f0f0ae0;
    public static final int nav_ic_return_nor = 0x7f0f0ae1;
    public static final int nav_ic_revoke_nor = 0x7f0f0ae2;
    public static final int nav_ic_save_as_nor = 0x7f0f0ae3;
    public static final int nav_ic_save_nor = 0x7f0f0ae4;
    public static final int nav_ic_share_nor = 0x7f0f0ae5;
    public static final int nav_ic_up_nor = 0x7f0f0ae6;
    public static final int nav_ic_vip_print_nor = 0x7f0f0ae7;
    public static final int nav_ic_white_circle_close_nor = 0x7f0f0ae8;
    public static final int nav_white_ic_return_nor = 0x7f0f0ae9;
    public static final int new_bg_bangong_nor = 0x7f0f0aea;
    public static final int new_bg_c1_device_nor = 0x7f0f0aeb;
    public static final int new_bg_c1_help_nor = 0x7f0f0aec;
    public static final int new_bg_dangqianjiaobiao2_nor = 0x7f0f0aed;
    public static final int new_bg_dangqianjiaobiao_nor = 0x7f0f0aee;
    public static final int new_bg_dengl_nor = 0x7f0f0aef;
    public static final int new_bg_dianliangwt_nor = 0x7f0f0af0;
    public static final int new_bg_djxuanze_nor = 0x7f0f0af1;
    /**
     * The new_bg fields spelled with number words follow alphabetical order, not counting order.
     * new_bg_eight_nor takes 0x7f0f0af2, new_bg_eleven_nor 0x7f0f0af3 and new_bg_five_nor
     * 0x7f0f0af4, while new_bg_one_nor only comes at 0x7f0f0afb. A position in a counted list does
     * not map to an offset from any of these ids.
     */
    public static final int new_bg_eight_nor = 0x7f0f0af2;
    public static final int new_bg_eleven_nor = 0x7f0f0af3;
    public static final int new_bg_five_nor = 0x7f0f0af4;
    public static final int new_bg_four_nor = 0x7f0f0af5;
    public static final int new_bg_guankongmoshi_nor = 0x7f0f0af6;
    public static final int new_bg_guankongms_nor = 0x7f0f0af7;
    public static final int new_bg_guanzhu_nor = 0x7f0f0af8;
    public static final int new_bg_home_nor = 0x7f0f0af9;
    public static final int new_bg_nine_nor = 0x7f0f0afa;
    public static final int new_bg_one_nor = 0x7f0f0afb;
    public static final int new_bg_seven_nor = 0x7f0f0afc;
    public static final int new_bg_shenghuong_nor = 0x7f0f0afd;
    public static final int new_bg_shouye_nor = 0x7f0f0afe;
    /**
     * new_bg_shouye_nor2 takes 0x7f0f0aff, between new_bg_shouye_nor (0x7f0f0afe) and
     * new_bg_shouye_nor_new_year (0x7f0f0b00). The digit '2' (code 50) sorts before '_' (code 95).
     * The step from 0xaff to 0xb00 is an ordinary carry, so the run stays contiguous.
     */
    public static final int new_bg_shouye_nor2 = 0x7f0f0aff;
    public static final int new_bg_shouye_nor_new_year = 0x7f0f0b00;
    public static final int new_bg_shouye_nor_new_year2 = 0x7f0f0b01;
    public static final int new_bg_shouzhang_nor = 0x7f0f0b02;
    public static final int new_bg_six_nor = 0x7f0f0b03;
    public static final int new_bg_ten_nor = 0x7f0f0b04;
    public static final int new_bg_three_nor = 0x7f0f0b05;
    public static final int new_bg_tianjiats_nor = 0x7f0f0b06;
    public static final int new_bg_tongbumoshi_nor = 0x7f0f0b07;
    public static final int new_bg_tongbumoshit_nor = 0x7f0f0b08;
    public static final int new_bg_two_nor = 0x7f0f0b09;
    public static final int new_bg_xuanzhong_nor = 0x7f0f0b0a;
    public static final int new_bg_yingdao_nor = 0x7f0f0b0b;
    public static final int new_bg_yingdaobj_nor = 0x7f0f0b0c;
    public static final int new_bg_yingdaofaxian_nor = 0x7f0f0b0d;
    public static final int new_bg_yingdaoxuexi_nor = 0x7f0f0b0e;
    public static final int new_c1_device = 0x7f0f0b0f;
    public static final int new_c1_device_img = 0x7f0f0b10;
    public static final int new_ic_a4_nor = 0x7f0f0b11;
    public static final int new_ic_a4_tuwenbianji_nor = 0x7f0f0b12;
    public static final int new_ic_adayinjitab_nor = 0x7f0f0b13;
    public static final int new_ic_adayinjitab_sel = 0x7f0f0b14;
    /**
     * Several stems come as a triple of _device_7_nor, _nor and _nor_7. For asi these are
     * 0x7f0f0b15, 0x7f0f0b16 and 0x7f0f0b17, because "device" sorts before "nor" and "nor" is a
     * prefix of "nor_7". Not every stem has all three: new_ic_diy_nor and new_ic_diy_nor_7 have no
     * device_7 field.
     */
    public static final int new_ic_asi_device_7_nor = 0x7f0f0b15;
    public static final int new_ic_asi_nor = 0x7f0f0b16;
    public static final int new_ic_asi_nor_7 = 0x7f0f0b17;
    public static final int new_ic_asibaise_device_7_nor = 0x7f0f0b18;
    public static final int new_ic_asibaise_nor = 0x7f0f0b19;
    public static final int new_ic_asibaise_nor_7 = 0x7f0f0b1a;
    public static final int new_ic_beidanci_nor = 0x7f0f0b1b;
    public static final int new_ic_bendiwendang_nor = 0x7f0f0b1c;
    public static final int new_ic_bianji_nor = 0x7f0f0b1d;
    /**
     * new_ic_bianji_nor_9cae36 sits between new_ic_bianji_nor and new_ic_bianjibiaoq_nor because
     * '_' (code 95) precedes 'b' (code 98). The trailing part is used as it stands; it is legal in
     * the identifier because the name starts with a letter.
     */
    public static final int new_ic_bianji_nor_9cae36 = 0x7f0f0b1e;
    public static final int new_ic_bianjibiaoq_nor = 0x7f0f0b1f;
    public static final int new_ic_biaoqian_device_7_nor = 0x7f0f0b20;
    public static final int new_ic_biaoqian_l1_nor = 0x7f0f0b21;
    public static final int new_ic_biaoqian_nor = 0x7f0f0b22;
    public static final int new_ic_biaoqian_nor_7 = 0x7f0f0b23;
    public static final int new_ic_biaoqian_p11_nor = 0x7f0f0b24;
    public static final int new_ic_biaoqianbaishe_device_7_nor = 0x7f0f0b25;
    public static final int new_ic_biaoqianbaishe_nor = 0x7f0f0b26;
    public static final int new_ic_biaoqianbaishe_nor_7 = 0x7f0f0b27;
    public static final int new_ic_biaoqianjitab_nor = 0x7f0f0b28;
    public static final int new_ic_biaoqianjitab_sel = 0x7f0f0b29;
    public static final int new_ic_bqbj_nor = 0x7f0f0b2a;
    public static final int new_ic_caipenji_device_7_nor = 0x7f0f0b2b;
    public static final int new_ic_caipenji_device_7_sel = 0x7f0f0b2c;
    /**
     * Here the _sel field is not one above the _nor field. new_ic_caipenji_nor is 0x7f0f0b2d and
     * new_ic_caipenji_sel is 0x7f0f0b2f, because new_ic_caipenji_nor_7 (0x7f0f0b2e) sorts between
     * them. With the two device_7 fields, the stem spans six ids, from 0x7f0f0b2b to 0x7f0f0b30.
     */
    public static final int new_ic_caipenji_nor = 0x7f0f0b2d;
    public static final int new_ic_caipenji_nor_7 = 0x7f0f0b2e;
    public static final int new_ic_caipenji_sel = 0x7f0f0b2f;
    public static final int new_ic_caipenji_sel_7 = 0x7f0f0b30;
    public static final int new_ic_caipentab_nor = 0x7f0f0b31;
    public static final int new_ic_caipentab_sel = 0x7f0f0b32;
    public static final int new_ic_caogaoxiang_nor = 0x7f0f0b33;
    public static final int new_ic_chakancidian_nor = 0x7f0f0b34;
    public static final int new_ic_ctar_nor = 0x7f0f0b35;
    public static final int new_ic_ctcaogao_nor = 0x7f0f0b36;
    public static final int new_ic_ctj_device_7_nor = 0x7f0f0b37;
    public static final int new_ic_ctj_nor = 0x7f0f0b38;
    public static final int new_ic_ctj_nor_7 = 0x7f0f0b39;
    public static final int new_ic_ctmoban_nor = 0x7f0f0b3a;
    public static final int new_ic_cttupian_nor = 0x7f0f0b3b;
    public static final int new_ic_ctwangye_nor = 0x7f0f0b3c;
    public static final int new_ic_ctweixin_nor = 0x7f0f0b3d;
    public static final int new_ic_ctwenben_nor = 0x7f0f0b3e;
    public static final int new_ic_ctwendang_nor = 0x7f0f0b3f;
    public static final int new_ic_cuotiben_nor = 0x7f0f0b40;
    public static final int new_ic_cuotiday_nor = 0x7f0f0b41;
    public static final int new_ic_cuotijiexi_nor = 0x7f0f0b42;
    public static final int new_ic_cuotitab_nor = 0x7f0f0b43;
    public static final int new_ic_cuotitab_sel = 0x7f0f0b44;
    public static final int new_ic_cup_nor = 0x7f0f0b45;
    public static final int new_ic_daanjiexi_nor = 0x7f0f0b46;
    public static final int new_ic_daying_nor = 0x7f0f0b47;
    public static final int new_ic_dianliang_nor = 0x7f0f0b48;
    public static final int new_ic_dianliangdi_nor = 0x7f0f0b49;
    public static final int new_ic_dianliangsz_nor = 0x7f0f0b4a;
    public static final int new_ic_diy_nor = 0x7f0f0b4b;
    public static final int new_ic_diy_nor_7 = 0x7f0f0b4c;
    public static final int new_ic_fabu_nor = 0x7f0f0b4d;
    public static final int new_ic_fapiaoday_nor = 0x7f0f0b4e;
    public static final int new_ic_fenxiang_nor = 0x7f0f0b4f;
    public static final int new_ic_gongshi_nor = 0x7f0f0b50;
    public static final int new_ic_guhanyu_nor = 0x7f0f0b51;
    public static final int new_ic_history_print_nor = 0x7f0f0b52;
    public static final int new_ic_huakuai_nor = 0x7f0f0b53;
    public static final int new_ic_hukouben_nor = 0x7f0f0b54;
    public static final int new_ic_id_print_nor = 0x7f0f0b55;
    public static final int new_ic_jbaise_device_7_nor = 0x7f0f0b56;
    public static final int new_ic_jbaise_nor = 0x7f0f0b57;
    public static final int new_ic_jbaise_nor_7 = 0x7f0f0b58;
    public static final int new_ic_jiashiben_nor = 0x7f0f0b59;
    public static final int new_ic_kaiguanguan_nor = 0x7f0f0b5a;
    public static final int new_ic_kaiguankai_nor = 0x7f0f0b5b;
    public static final int new_ic_kousuan_nor = 0x7f0f0b5c;
    public static final int new_ic_lanyasousuo_nor = 0x7f0f0b5d;
    public static final int new_ic_lanyasousuo_sel = 0x7f0f0b5e;
    /**
     * learn_phone follows the same six-field pattern as caipenji. It has device_7_nor,
     * device_7_sel, nor, nor_7, sel and sel_7 at 0x7f0f0b5f through 0x7f0f0b64. Here too the plain
     * _sel (0x7f0f0b63) is two above the plain _nor (0x7f0f0b61).
     */
    public static final int new_ic_learn_phone_device_7_nor = 0x7f0f0b5f;
    public static final int new_ic_learn_phone_device_7_sel = 0x7f0f0b60;
    public static final int new_ic_learn_phone_nor = 0x7f0f0b61;
    public static final int new_ic_learn_phone_nor_7 = 0x7f0f0b62;
    public static final int new_ic_learn_phone_sel = 0x7f0f0b63;
    public static final int new_ic_learn_phone_sel_7 = 0x7f0f0b64;
    public static final int new_ic_lianjeisheb_nor = 0x7f0f0b65;
    public static final int new_ic_lianjeisheb_nor_7 = 0x7f0f0b66;
    public static final int new_ic_lihe_nor = 0x7f0f0b67;
    public static final int new_ic_lihe_nor_7 = 0x7f0f0b68;
    public static final int new_ic_meizhuang_nor = 0x7f0f0b69;
    public static final int new_ic_moban_nor = 0x7f0f0b6a;
    public static final int new_ic_mode_print_nor = 0x7f0f0b6b;
    public static final int new_ic_more_nor = 0x7f0f0b6c;
    public static final int new_ic_more_nor_7 = 0x7f0f0b6d;
    public static final int new_ic_pigai_nor = 0x7f0f0b6e;
    public static final int new_ic_piliangluti_nor = 0x7f0f0b6f;
    public static final int new_ic_qiehuan_nor = 0x7f0f0b70;
    public static final int new_ic_saomabangd_mbrush_nor = 0x7f0f0b71;
    public static final int new_ic_saomabangd_nor = 0x7f0f0b72;
    public static final int new_ic_saomabangd_sel = 0x7f0f0b73;
    public static final int new_ic_saomiao_sel = 0x7f0f0b74;
    public static final int new_ic_shangchen_nor = 0x7f0f0b75;
    public static final int new_ic_shangchen_sel = 0x7f0f0b76;
    public static final int new_ic_shangwufour_nor = 0x7f0f0b77;
    public static final int new_ic_shangwuone_nor = 0x7f0f0b78;
    public static final int new_ic_shangwutheer_nor = 0x7f0f0b79;
    public static final int new_ic_shangwutwo_nor = 0x7f0f0b7a;
    public static final int new_ic_shauxin_nor = 0x7f0f0b7b;
    public static final int new_ic_shenfnez_nor = 0x7f0f0b7c;
    public static final int new_ic_shengciben_nor = 0x7f0f0b7d;
    public static final int new_ic_shezhi_nor = 0x7f0f0b7e;
    public static final int new_ic_shijuan_nor = 0x7f0f0b7f;
    /**
     * new_ic_shuaxinliejie has _sel and _sel_18 fields but no _nor field. Any lookup built on a
     * stem plus _nor has nothing to return for it.
     */
    public static final int new_ic_shuaxinliejie_sel = 0x7f0f0b80;
    public static final int new_ic_shuaxinliejie_sel_18 = 0x7f0f0b81;
    public static final int new_ic_sousuo_nor = 0x7f0f0b82;
    public static final int new_ic_sousuo_nor_new_year = 0x7f0f0b83;
    public static final int new_ic_tianjia_nor = 0x7f0f0b84;
    public static final int new_ic_tianjiassb_nor = 0x7f0f0b85;
    public static final int new_ic_tianjiassb_sel = 0x7f0f0b86;
    public static final int new_ic_tupianday_nor = 0x7f0f0b87;
    public static final int new_ic_tuwenbianji_nor = 0x7f0f0b88;
    public static final int new_ic_waiyu_nor = 0x7f0f0b89;
    public static final int new_ic_wenbenfuy_nor = 0x7f0f0b8a;
    public static final int new_ic_wendnag_nor = 0x7f0f0b8b;
    public static final int new_ic_wenjianfuy_nor = 0x7f0f0b8c;
    public static final int new_ic_wenzhang_nor = 0x7f0f0b8d;
    public static final int new_ic_wenzishibie_nor = 0x7f0f0b8e;
    public static final int new_ic_wode_nor = 0x7f0f0b8f;
    public static final int new_ic_wode_sel = 0x7f0f0b90;
    public static final int new_ic_xianshangwendang_nor = 0x7f0f0b91;
    public static final int new_ic_xiaochicun_nor = 0x7f0f0b92;
    public static final int new_ic_xmly_nor = 0x7f0f0b93;
    public static final int new_ic_xuexi_nor = 0x7f0f0b94;
    public static final int new_ic_xuexi_sel = 0x7f0f0b95;
    /**
     * The xuexibi fields repeat the six-field layout at 0x7f0f0b96 through 0x7f0f0b9b. The tab
     * pair new_ic_xuexibitab_nor and new_ic_xuexibitab_sel follows right after, since "_" sorts
     * before "t".
     */
    public static final int new_ic_xuexibi_device_7_nor = 0x7f0f0b96;
    public static final int new_ic_xuexibi_device_7_sel = 0x7f0f0b97;
    public static final int new_ic_xuexibi_nor = 0x7f0f0b98;
    public static final int new_ic_xuexibi_nor_7 = 0x7f0f0b99;
    public static final int new_ic_xuexibi_sel = 0x7f0f0b9a;
    public static final int new_ic_xuexibi_sel_7 = 0x7f0f0b9b;
    public static final int new_ic_xuexibitab_nor = 0x7f0f0b9c;
    public static final int new_ic_xuexibitab_sel = 0x7f0f0b9d;
    public static final int new_ic_xuexibone_nor = 0x7f0f0b9e;
    public static final int new_ic_xuexibtheer_nor = 0x7f0f0b9f;
    public static final int new_ic_xuexibtwo_nor = 0x7f0f0ba0;
    public static final int new_ic_xuexizhongx_nor = 0x7f0f0ba1;
    public static final int new_ic_yingwenpigai_nor = 0x7f0f0ba2;
    public static final int new_ic_yingwenpigai_small = 0x7f0f0ba3;
    public static final int new_ic_yunhe_device_7_nor = 0x7f0f0ba4;
    public static final int new_ic_yunhe_nor = 0x7f0f0ba5;
    public static final int new_ic_yunhe_nor_7 = 0x7f0f0ba6;
    public static final int new_ic_yunhebaise_device_7_nor = 0x7f0f0ba7;
    public static final int new_ic_yunhebaise_nor = 0x7f0f0ba8;
    public static final int new_ic_yunhebaise_nor_7 = 0x7f0f0ba9;
    public static final int new_ic_yunhetab_nor = 0x7f0f0baa;
    public static final int new_ic_yunhetab_sel = 0x7f0f0bab;
    /**
     * new_ic_zhankai_nor (0x7f0f0bac) and new_ic_zhankai_right (0x7f0f0bad) share a stem but carry
     * different suffix kinds. They are adjacent only because "nor" sorts before "right".
     */
    public static final int new_ic_zhankai_nor = 0x7f0f0bac;
    public static final int new_ic_zhankai_right = 0x7f0f0bad;
    public static final int new_ic_zhaochao_nor = 0x7f0f0bae;
    public static final int new_ic_zhinnegzujuan_nor = 0x7f0f0baf;
    public static final int new_ic_zhishidian_nor = 0x7f0f0bb0;
    public static final int new_ic_ziyoubianji_nor = 0x7f0f0bb1;
    public static final int notes_ic_add_nor = 0x7f0f0bb2;
    public static final int notes_ic_delete_nor = 0x7f0f0bb3;
    public static final int notes_pic_canvas_nor = 0x7f0f0bb4;
    /**
     * notes_pic_canvas_nor_vertical_left follows notes_pic_canvas_nor directly (0x7f0f0bb4 then
     * 0x7f0f0bb5) because one name is a prefix of the other.
     */
    public static final int notes_pic_canvas_nor_vertical_left = 0x7f0f0bb5;
    /**
     * The seven notes_pic_sign fields are ordered blue, def, green, orange, purple, red and
     * yellow, from 0x7f0f0bb6 to 0x7f0f0bbc. notes_pic_sign_def therefore sits second at
     * 0x7f0f0bb7. An index taken from a palette listed in any other order will not match an offset
     * from notes_pic_sign_blue.
     */
    public static final int notes_pic_sign_blue = 0x7f0f0bb6;
    public static final int notes_pic_sign_def = 0x7f0f0bb7;
    public static final int notes_pic_sign_green = 0x7f0f0bb8;
    public static final int notes_pic_sign_orange = 0x7f0f0bb9;
    public static final int notes_pic_sign_purple = 0x7f0f0bba;
    public static final int notes_pic_sign_red = 0x7f0f0bbb;
    public static final int notes_pic_sign_yellow = 0x7f0f0bbc;
    public static final int ocr_all_ic_close_nor = 0x7f0f0bbd;
    public static final int ocr_all_ic_unfold_nor = 0x7f0f0bbe;
    public static final int ocr_pic_help_bor = 0x7f0f0bbf;
    public static final int online_bg_report_nor = 0x7f0f0bc0;
    public static final int online_ic_closed2_nor = 0x7f0f0bc1;
    /**
     * The digit suffix sorts ahead of the underscore variants. online_ic_closed2_nor is
     * 0x7f0f0bc1, before closed_def, closed_nor and closed_sel at 0x7f0f0bc2 to 0x7f0f0bc4. The
     * unfold group below repeats this at 0x7f0f0bca to 0x7f0f0bcd.
     */
    public static final int online_ic_closed_def = 0x7f0f0bc2;
    public static final int online_ic_closed_nor = 0x7f0f0bc3;
    public static final int online_ic_closed_sel = 0x7f0f0bc4;
    public static final int online_ic_collect_def = 0x7f0f0bc5;
    public static final int online_ic_draft_nor = 0x7f0f0bc6;
    public static final int online_ic_search_nor = 0x7f0f0bc7;
    public static final int online_ic_select_def = 0x7f0f0bc8;
    public static final int online_ic_select_sel = 0x7f0f0bc9;
    public static final int online_ic_unfold2_nor = 0x7f0f0bca;
    public static final int online_ic_unfold_def = 0x7f0f0bcb;
    public static final int online_ic_unfold_nor = 0x7f0f0bcc;
    public static final int online_ic_unfold_sel = 0x7f0f0bcd;
    public static final int online_pic_correct_nor = 0x7f0f0bce;
    public static final int online_pic_finger_nor = 0x7f0f0bcf;
    public static final int online_pic_time_nor = 0x7f0f0bd0;
    public static final int online_pic_wrong_nor = 0x7f0f0bd1;
    /**
     * open_device_tip1 and open_device_tip2 are adjacent (0x7f0f0bd2, 0x7f0f0bd3). With only
     * single digits, their order happens to match their numbers, unlike the loading_bg run.
     */
    public static final int open_device_tip1 = 0x7f0f0bd2;
    public static final int open_device_tip2 = 0x7f0f0bd3;
    public static final int paizhao_bg_jieshi_nor = 0x7f0f0bd4;
    public static final int paizhao_bg_pingxing_nor = 0x7f0f0bd5;
    public static final int paizhao_ic_chongzhi_nor = 0x7f0f0bd6;
    public static final int paizhao_ic_fanhui_nor = 0x7f0f0bd7;
    public static final int paizhao_ic_lanya_nor = 0x7f0f0bd8;
    public static final int paizhao_ic_paizhao_nor = 0x7f0f0bd9;
    public static final int paizhao_ic_pc20_paizhao_nor = 0x7f0f0bda;
    /**
     * paizhao_ic_weixz_nor and paizhao_ic_weixz_sel form a pair one apart. paizhao_ic_xiangce_nor
     * and the other paizhao_ic fields around them have no _sel partner.
     */
    public static final int paizhao_ic_weixz_nor = 0x7f0f0bdb;
    public static final int paizhao_ic_weixz_sel = 0x7f0f0bdc;
    public static final int paizhao_ic_xiangce_nor = 0x7f0f0bdd;
    public static final int paizhao_ic_xiangji_nor = 0x7f0f0bde;
    public static final int paizhao_ic_xuanzhuan_nor = 0x7f0f0bdf;
    public static final int peiwang_bg_tishi_nor = 0x7f0f0be0;
    public static final int peiwang_bg_wlxuanze_nor = 0x7f0f0be1;
    /**
     * peiwang_bg_wlxuanze_pg3_nor comes after peiwang_bg_wlxuanze_nor because 'n' precedes 'p'.
     * The same rule places peiwang_ic_mima_pg3_nor after peiwang_ic_mima_nor.
     */
    public static final int peiwang_bg_wlxuanze_pg3_nor = 0x7f0f0be2;
    public static final int peiwang_ic_mima_nor = 0x7f0f0be3;
    /**
     * Highest value in the class at 0x7f0f0be4. Together with the lowest field, it bounds the
     * range of every id this class supplies.
     */
    public static final int peiwang_ic_mima_pg3_nor = 0x7f0f0be4;
}
