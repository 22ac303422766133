/*
 * Declares a flat set of string keys as constants and nothing else, with no methods, no mutable
 * state and so no call order to respect. Callers read a key as MobclickAgent.NAME, or by the bare
 * name in a class that implements the interface. Keys are largely grouped by a shared leading
 * prefix, and longer names extend shorter ones by adding underscore-joined segments, so related
 * keys form a tree of prefixes. Most values are the constant's name in lower case, but several
 * groups keep capitals or drop part of the name. Keys compare as exact, case-sensitive text, so
 * the value, not the Java name, is what counts.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * Interface fields are implicitly public, static and final, and each initializer is a string
 * literal, so every field is a compile-time constant that javac copies into the classes that read
 * it. After a value changes here, each class using it must be recompiled, or it keeps the old
 * text.
 */
public interface MobclickAgent {

    /**
     * These five lowercase names match their values exactly, including the capital A4 and QR in
     * connect_A4_QR; CONNECT_HPDYJ is named in capitals but its value is all lowercase.
     */
    String connect_A4_QR="connect_A4_QR";
    String connect_ttj_QR="connect_ttj_QR";
    String connect_hz="connect_hz";
    String connect_ctj_QR="connect_ctj_QR";
    String CONNECT_HPDYJ="connect_hpdyj";
    String connect_xxb="connect_xxb";

    /**
     * The hz_ keys follow the same shape as the ttj_ block below: a sy_qs and sy_down pair, then a
     * capitalised key ending in DAYIN whose value is its name in lower case.
     */
    String hz_sy_qs="hz_sy_qs";
    String hz_sy_down="hz_sy_down";
    String HZ_DAYIN="hz_dayin";


    String ttj_sy_qs="ttj_sy_qs";
    String ttj_sy_down="ttj_sy_down";
    String TTJ_DAYIN="ttj_dayin";
    String TTJ_LICHENG_HAOCAI="ttj_licheng_haocai";
    /**
     * The name spells LIUCHENG while the value uses licheng, like the neighbouring ttj_licheng
     * keys, so a text search for one spelling will not find the other.
     */
    String TTJ_LIUCHENG_CHONGZHI="ttj_licheng_chongzhi";
    String TTJ_LICHENG_ZZSC="ttj_licheng_zzsc";
    String TTJ_DAYIN_LCBUZU="ttj_dayin_lcbuzu";

    String TTJ_LICHENG="ttj_licheng";

    /**
     * The DYCT_PT_ and DYCT_SCTP_ blocks share the tails CTJX, DYCT_CRBQ, DYCT_XYB and WBSB with
     * their _DY, _BCCT and _ZPYT endings. The PT form of CTJX_ZPYT is declared further down beside
     * CTJ_DAYIN, so a tail added to one block needs a check of both places.
     */
    String DYCT_PT_CTJX="dyct_pt_ctjx";
    String DYCT_PT_CTJX_BCCT="dyct_pt_ctjx_bcct";
    String DYCT_PT_CTJX_DY="dyct_pt_ctjx_dy";

    String DYCT_PT_DYCT_CRBQ="dyct_pt_dyct_crbq";
    String DYCT_PT_DYCT_CRBQ_DY="dyct_pt_dyct_crbq_dy";

    String DYCT_PT_DYCT_XYB="dyct_pt_dyct_xyb";
    String DYCT_PT_DYCT_XYB_CTJX="dyct_pt_dyct_xyb_ctjx";
    String DYCT_PT_DYCT_XYB_CTJX_ZPYT="dyct_pt_dyct_xyb_ctjx_zpyt";
    String DYCT_PT_DYCT_XYB_CTJX_BCCT="dyct_pt_dyct_xyb_ctjx_bcct";
    String DYCT_PT_DYCT_XYB_CTJX_DY="dyct_pt_dyct_xyb_ctjx_dy";
    String DYCT_PT_DYCT_XYB_PDT="dyct_pt_dyct_xyb_pdt";
    String DYCT_PT_DYCT_XYB_BCCT="dyct_pt_dyct_xyb_bcct";
    String DYCT_PT_DYCT_XYB_BCCT_BC="dyct_pt_dyct_xyb_bcct_bc";

    String DYCT_PT_WBSB="dyct_pt_wbsb";
    String DYCT_PT_WBSB_DY="dyct_pt_wbsb_dy";


    String DYCT_SCTP_CTJX="dyct_sctp_ctjx";
    String DYCT_SCTP_CTJX_ZPYT="dyct_sctp_ctjx_zpyt";
    String DYCT_SCTP_CTJX_BCCT="dyct_sctp_ctjx_bcct";
    String DYCT_SCTP_CTJX_DY="dyct_sctp_ctjx_dy";

    /**
     * Unlike the PT block, this block has a bare DYCT_SCTP_DYCT key, and a shorter DYCT_SCTP key
     * holding dyct_sctp is declared near the end of the interface.
     */
    String DYCT_SCTP_DYCT="dyct_sctp_dyct";
    String DYCT_SCTP_DYCT_CRBQ="dyct_sctp_dyct_crbq";
    String DYCT_SCTP_DYCT_CRBQ_DY="dyct_sctp_dyct_crbq_dy";

    String DYCT_SCTP_DYCT_XYB="dyct_sctp_dyct_xyb";
    String DYCT_SCTP_DYCT_XYB_CTJX="dyct_sctp_dyct_xyb_ctjx";
    String DYCT_SCTP_DYCT_XYB_CTJX_ZPYT="dyct_sctp_dyct_xyb_ctjx_zpyt";
    String DYCT_SCTP_DYCT_XYB_CTJX_BCCT="dyct_sctp_dyct_xyb_ctjx_bcct";
    String DYCT_SCTP_DYCT_XYB_CTJX_DY="dyct_sctp_dyct_xyb_ctjx_dy";
    String DYCT_SCTP_DYCT_XYB_PDT="dyct_sctp_dyct_xyb_pdt";
    String DYCT_SCTP_DYCT_XYB_BCCT="dyct_sctp_dyct_xyb_bcct";
    String DYCT_SCTP_DYCT_XYB_BCCT_BC="dyct_sctp_dyct_xyb_bcct_bc";

    String DYCT_SCTP_WBSB="dyct_sctp_wbsb";
    String DYCT_SCTP_WBSB_DY="dyct_sctp_wbsb_dy";




    String ctj_sy_down="ctj_sy_down";

    String CTJ_ZZLY_ENTRANCE="ctj_zzly_entrance";
    String CTJ_ZJ_ENTRANCE="ctj_zj_entrance";

    String CTJ_XXRB_ENTRANCE="ctj_xxrb_entrance";
    String CTJ_XQFX_ENTANCE="ctj_xqfx_entance";
    String CTJ_YWPG_ENTRANCE="ctj_ywpg_entrance";
    String CTJ_ZZLY_CZ="ctj_zzly_cz";
    /**
     * CTJ_ZJ_DYYL is the root that the _DY, _XZ and _FX keys extend by one segment each;
     * A4_ZNZJ_DYYL further down has a _DY key in the same way.
     */
    String CTJ_ZJ_DYYL="ctj_zj_dyyl";
    String CTJ_ZJ_DYYL_DY="ctj_zj_dyyl_dy";
    String CTJ_ZJ_DYYL_XZ="ctj_zj_dyyl_xz";
    String CTJ_ZJ_DYYL_FX="ctj_zj_dyyl_fx";
    String CTJ_ZJ_ZXLX="ctj_zj_zxlx";


    String XXRB_TIME="xxrb_time";
    String XQFX_TIME="xqfx_time";
    String CTJ_YWPG_QDPG="ctj_ywpg_qdpg";



    String HP_WDDY="hp_wddy";

    String HP_WDDY_WJ="hp_wddy_wj";

    String HP_YSBDY="hp_ysbdy";



    String CTJ_BANNER="ctj_banner";
    String CTJ_DYCT_PDT="ctj_dyct_pdt";
    String CTJ_DYCT_PT="ctj_dyct_pt";
    String CTJ_DYCT_SCTP="ctj_dyct_sctp";


    String CTJ_PLLT="ctj_pllt";
    String CTJ_PLLT_LT="ctj_pllt_lt";
    String CTJ_PLLT_LT_SAVE="ctj_pllt_lt_save";
    String CTJ_PLLT_SJ_SAVE="ctj_pllt_sj_save";

    String CTJ_WZSB_PZ="ctj_wzsb_pz";
    String CTJ_WZSB_PZ_OCR="ctj_wzsb_pz_ocr";
    String CTJ_WZSB_SCTP="ctj_wzsb_sctp";
    String CTJ_WZSB_SCTP_OCR="ctj_wzsb_sctp_ocr";
    String CTJ_WENZI_OCR="ctj_wenzi_ocr";

    String CTJ_DYCT_PT_DYCT_QH="ctj_dyct_pt_dyct_qh";
    String CTJ_DYCT_PT_DYCT_QL="ctj_dyct_pt_dyct_ql";
    String CTJ_DYCT_PT_DYCT_WT="ctj_dyct_pt_dyct_wt";
    String CTJ_DYCT_PT_DYCT_XP="ctj_dyct_pt_dyct_xp";
    String CTJ_DYCT_PT_DYCT_YL="ctj_dyct_pt_dyct_yl";
    String CTJ_DYCT_PT_DYCT_YL_WT="ctj_dyct_pt_dyct_yl_wt";
    String CTJ_DYCT_PT_DYCT_YL_XP="ctj_dyct_pt_dyct_yl_xp";
    String CTJ_DYCT_PT_DYCT_YL_XYB="ctj_dyct_pt_dyct_yl_xyb";

    /**
     * Down to CTJ_DYCT_PT_CTJX_ZPYT these values repeat the DYCT_PT_ tails with ctj_ in front. For
     * example, DYCT_PT_WBSB_DY holds dyct_pt_wbsb_dy and CTJ_DYCT_PT_WBSB_DY holds
     * ctj_dyct_pt_wbsb_dy, two different keys under exact comparison.
     */
    String CTJ_DYCT_PT_DYCT="ctj_dyct_pt_dyct";

    String CTJ_DYCT_PT_DYCT_XYB_CTJX="ctj_dyct_pt_dyct_xyb_ctjx";
    String CTJ_DYCT_PT_DYCT_XYB="ctj_dyct_pt_dyct_xyb";
    String CTJ_DYCT_PT_DYCT_XYB_BCCT="ctj_dyct_pt_dyct_xyb_bcct";
    String CTJ_DYCT_PT_DYCT_XYB_BCCT_BC="ctj_dyct_pt_dyct_xyb_bcct_bc";
    String CTJ_DYCT_PT_DYCT_XYB_CTJX_DY="ctj_dyct_pt_dyct_xyb_ctjx_dy";
    String CTJ_DYCT_PT_CTJX="ctj_dyct_pt_ctjx";
    String CTJ_DYCT_PT_CTJX_DY="ctj_dyct_pt_ctjx_dy";

    String CTJ_DYCT_PT_CTJX_BCCT="ctj_dyct_pt_ctjx_bcct";

    String CTJ_DYCT_PT_DYCT_CRBQ="ctj_dyct_pt_dyct_crbq";
    String CTJ_DYCT_PT_DYCT_CRBQ_DY="ctj_dyct_pt_dyct_crbq_dy";

    String CTJ_DYCT_PT_WBSB="ctj_dyct_pt_wbsb";
    String CTJ_DYCT_PT_WBSB_DY="ctj_dyct_pt_wbsb_dy";


    String CTJ_DYCT_PT_CTJX_ZPYT="ctj_dyct_pt_ctjx_zpyt";


    String CTJ_TPDY_DY="ctj_tpdy_dy";



    /**
     * The C50_ prefix exists only in the Java names: C50_CP_GUANGGAO holds cp_guanggao, so a
     * search of the values for C50 finds none of this block.
     */
    String C50_CP_GUANGGAO="cp_guanggao";
    String C50_CP_DTLX="cp_dtlx";
    String C50_CP_DT="cp_dt";
    String C50_CP_DXLJ="cp_dxlj";
    String C50_CP_GKQY="cp_gkqy";
    String C50_CP_THJL="cp_thjl";
    /**
     * These five values are Chinese characters, not underscore-joined ASCII. javac must read this
     * file in the encoding it was saved in, or these literals come out changed. Anything that
     * stores or compares the keys must handle non-ASCII text.
     */
    String C50_CP_LSSUOPING="手机_临时锁屏次数";
    String C50_CP_LSKAIFANG="手机_临时开放次数";
    String C50_CP_YYTJ="手机_应用统计";
    String C50_CP_MODE_SET="手机_模式设置";
    String C50_CP_MODE_BEGIN="手机_模式选择";




    String WO_XIAOXI_QIAOQIAOHUA="wo_xiaoxi_qiaoqiaohua";



    String HP_ZJFY="hp_zjfy";
    String HP_ZJFY_PSQH="hp_zjfy_psqh";




    String HP_ZJZDY="hp_zjzdy";
    /**
     * The value keeps the capitalised name, unlike hp_zjzdy and hp_zjzdy_sczp beside it; since
     * comparison is case-sensitive, HP_ZJZDY_DY and hp_zjzdy_dy would be two keys. HP_DY_PB below
     * is written the same way.
     */
    String HP_ZJZDY_DY="HP_ZJZDY_DY";
    String HP_ZJZDY_SCZP="hp_zjzdy_sczp";


    String HP_DZFP="hp_dzfp";
    String HP_DZFP_DY="hp_dzfp_dy";

    String HP_ZPDY="hp_zpdy";
    String HP_ZPDY_DY="hp_zpdy_dy";

    String HP_YSBDY_JY="hp_ysbdy_jy";



    String HP_DY_SY="hp_dy_sy";
    String HP_DY_PB="HP_DY_PB";



    String HP_DY_DYYC="hp_dy_dyyc";
    String HP_DYGN="hp_dygn";
    String HP_DYGN_DY="hp_dygn_dy";


    String HP_XXGJ="hp_xxgj";



    /**
     * Of all the a4-prefixed keys, only A4_SZPY_DY starts its value with lowercase a4_. The rest
     * keep A4_ in capitals and lower-case the remainder of the name, so A4_SJDY holds A4_sjdy,
     * while a trailing _M stays capital, as in A4_dyct_pdt_M.
     */
    String A4_SZPY_DY = "a4_szpy_dy";

    String A4_SJDY = "A4_sjdy";
    String A4_SJDY_QBJ = "A4_sjdy_qbj";
    String A4_MBDY = "A4_mbdy";
    String A4_MBDY_DY = "A4_mbdy_dy";
    String A4_SFZ = "A4_sfz";
    String A4_SFZ_DY = "A4_sfz_dy";
    String A4_DYCT_PDT = "A4_dyct_pdt";
    String A4_DYCT_PDT_M = "A4_dyct_pdt_M";
    String A4_QHMS = "A4_qhms";
    String A4_ZNZJ = "A4_znzj";
    String A4_ZNZJ_DYYL = "A4_znzj_dyyl";
    String A4_ZNZJ_ZXLX = "A4_znzj_zxlx";
    String A4_ZNZJ_DYYL_DY = "A4_znzj_dyyl_dy";
    String A4_HISTORY_PRINT_AGAIN_PRINT = "A4_history_print_again_print";
    String A4_LEARNING_CENTRE_ENTRANCE_PRINT = "A4_learning_centre_entrance_print";


    String XQFX_DJTC="xqfx_djtc";
    String XXRB_DJTC="xxrb_djtc";



    /**
     * A4_ocr_M and A4_cgx_M match their values character for character, while capitalised names
     * such as A4_WENZI_OCR hold a lowercase tail (A4_wenzi_ocr). Both styles occur, so read the
     * value rather than infer it from the name.
     */
    String A4_ocr_M = "A4_ocr_M";
    String A4_WENZI_OCR= "A4_wenzi_ocr";

    String A4_TUWEN = "A4_tuwen";
    String A4_MOSHI = "A4_moshi";
    String A4_WRONG_BOOK_PRINT = "A4_wrong_book_print";
    String A4_DAYIN_M = "A4_dayin_M";
    String A4_wendangdayin_M = "A4_wendangdayin_M";
    String A4_wangyedayin_M = "A4_wangyedayin_M";
    String A4_weixinresou_M = "A4_weixinresou_M";
    String A4_wenbendayin_M = "A4_wenbendayin_M";

    String A4_DAYIN_A4 = "A4_dayin_A4";
    String A4_BANNER = "A4_banner";
    String A4_cgx_M= "A4_cgx_M";
    String A4_PICTURE_PRINTING_LJ = "A4_picture_printing_lj";
    String A4_PICTURE_PRINTING_PRINT = "A4_picture_printing_print";
    String A4_PICTURE_PRINTING_XPC = "A4_picture_printing_xpc";
    String A4_DOCUMENT_SCANNING_PRINT = "A4_document_scanning_print";
    String A4_DOCUMENT_PRINTING_PRIN = "A4_document_printing_print";
    String A4_SEARCH_QUESTIONS_PRINT = "A4_search_questions_print";
    String A4_twbj_M = "A4_twbj_M";
    String A4_tupiandayin_M = "A4_tupiandayin_M";
    String A4_cuotidayin_M = "A4_cuotidayin_M";
    String A4_bianjibiaoqian_M = "A4_bianjibiaoqian_M";
    String A4_mbdy_M = "A4_mbdy_M";
    String A4_ARshibie_M = "A4_ARshibie_M";

    /**
     * The sy_qs and sy_down pair matches the hz_, ttj_, xxb_ and C1_ pairs; A4_gj_qh is the root
     * that the three A4_gj_qh_ keys extend.
     */
    String A4_sy_qs = "A4_sy_qs";
    String A4_sy_down = "A4_sy_down";
    String A4_gj_qh_moshi = "A4_gj_qh_moshi";
    String A4_gj_qh_shangwu = "A4_gj_qh_shangwu";
    String A4_gj_qh = "A4_gj_qh";
    String A4_gj_qh_tongyong = "A4_gj_qh_tongyong";


    /**
     * Every cdb_ value is its name in lower case, and deeper keys extend shallower ones, for
     * example cdb_pzfy, then cdb_pzfy_dy, then cdb_pzfy_dy_ljdy.
     */
    String CDB_SB="cdb_sb";
    String CDB_SB_QHJX="cdb_sb_qhjx";
    String CDB_CTB="cdb_ctb";
    String CDB_CTB_CTTM="cdb_ctb_cttm";
    String CDB_CTB_XK="cdb_ctb_xk";
    String CDB_CTB_DY="cdb_ctb_dy";
    String CDB_PZFY="cdb_pzfy";
    String CDB_PZFY_DY="cdb_pzfy_dy";
    String CDB_PZFY_DY_LJDY="cdb_pzfy_dy_ljdy";
    String CDB_QHSB="cdb_qhsb";
    String CDB_QHSB_TJSB="cdb_qhsb_tjsb";
    String CDB_QHSB_QH="cdb_qhsb_qh";
    String CDB_WBZC="cdb_wbzc";
    String CDB_WBZC_DY="cdb_wbzc_dy";
    String CDB_WBZC_DY_LJDY="cdb_wbzc_dy_ljdy";
    String CDB_SCB="cdb_scb";
    String CDB_SCB_DY="cdb_scb_dy";
    String CDB_SCB_DY_LJDY="cdb_scb_dy_ljdy";
    String CDB_GG_QGM="cdb_gg_qgm";
    String CDB_GG_SMBD="cdb_gg_smbd";
    String CDB_GG_SMBD_GKZH="cdb_gg_smbd_gkzh";
    String CDB_GG_SMBD_XXSJ="cdb_gg_smbd_xxsj";
    String CDB_WD="cdb_wd";
    String CDB_WD_SC="cdb_wd_sc";
    String CDB_WD_SMS="cdb_wd_sms";
    String CDB_WD_GZH="cdb_wd_gzh";
    String CDB_WD_QQ="cdb_wd_qq";
    String CDB_WD_GW="cdb_wd_gw";
    String CDB_WD_BZYFK="cdb_wd_bzyfk";
    String CDB_WD_SZ="cdb_wd_sz";
    String CDB_WD_CZSP="cdb_wd_czsp";
    String CDB_DYYL_SZ="cdb_dyyl_sz";
    String CDB_GDSZ="cdb_gdsz";
    String CDB_GDSZ_JCBD="cdb_gdsz_jcbd";


    String BQDYJ_BANNER="bqdyj_banner";


    String BDF_SM="bdf_sm";
    String BDF_SM_SUCCESS="bdf_sm_success";
    String BDF_SM_FAIL="bdf_sm_fail";

    String BDF_SY_XXQK="bdf_sy_xxqk";
    String BDF_SY_CS_YBD="bdf_sy_cs_ybd";
    String BDF_SY_YPCS="bdf_sy_ypcs";
    String BDF_SY_WBCS="bdf_sy_wbcs";
    String BDF_SY_GHCS="bdf_sy_ghcs";
    String BDF_SY_TBBDF="bdf_sy_tbbdf";
    /**
     * BDF_SY_DOWN is the root of the _NEW, _SET and _CHANGE keys below it.
     */
    String BDF_SY_DOWN="bdf_sy_down";
    String BDF_SY_DOWN_NEW="bdf_sy_down_new";
    String BDF_SY_DOWN_SET="bdf_sy_down_set";
    String BDF_SY_DOWN_CHANGE="bdf_sy_down_change";
    String BDF_SY_BANNER="bdf_sy_banner";

    String BDF_CHANGEBOOK_START="bdf_changebook_start";
    String BDF_CHANGEBOOK_REPORT="bdf_changebook_report";
    String BDF_CHANGEBOOK_CONTINUE="bdf_changebook_continue";
    String BDF_CHANGEBOOK_AGAIN="bdf_changebook_again";

    String BDF_GHCS_CSXQY="bdf_ghcs_csxqy";
    String BDF_GHCS_CSXQY_STUDY="bdf_ghcs_csxqy_study";

    String BDF_YPCS_CSDBDF="bdf_ypcs_csdbdf";

    String BDF_WBCS_CSDBDF="bdf_wbcs_csdbdf";

    String BDF_DZZSXXJH="bdf_dzzsxxjh";

    String BDF_DZZSXXJH_TZXJJH="bdf_dzzsxxjh_tzxjjh";
    String BDF_DZZSXXJH_CHANGEBOOK="bdf_dzzsxxjh_changebook";
    String BDF_DZZSXXJH_SCXXFA="bdf_dzzsxxjh_scxxfa";

    String BDF_XXBG_CKWZBG="bdf_xxbg_ckwzbg";

    String BDF_XXJH_TBXXJH="bdf_xxjh_tbxxjh";
    String BDF_XXJH_GHJH="bdf_xxjh_ghjh";

    String BDF_CHANGE_NEW="bdf_change_new";

    String BDF_CHANGE_DATE="bdf_change_date";

    String BDF_CHANGE_AGO="bdf_change_ago";

    String BDF_FREE="bdf_free";

    String XXYH_BANNER="xxyh_banner";

    String xxb_sy_qs="xxb_sy_qs";
    String xxb_sy_down="xxb_sy_down";


    /**
     * D3_ values keep D3 in capitals and lower-case the rest, so D3_KOUYU holds D3_kouyu.
     */
    String D3_KOUYU = "D3_kouyu";
    String D3_GUANKONG = "D3_guankong";
    String D3_DAYI = "D3_dayi";
    String D3_XXGUIJI = "D3_xxguiji";
    String D3_SHENGCIBEN = "D3_shengciben";
    String D3_CUOTIBEN = "D3_cuotiben";
    String D3_SAOMIAO = "D3_saomiao";


    /**
     * This is the shortest key of the dyct_sctp_ family near the top but is declared apart from
     * it, so a search for that family must cover the whole interface.
     */
    String DYCT_SCTP="dyct_sctp";





    /**
     * These names match their values exactly; four of them end in _kefu, as do bangzhu_kefu and
     * WO_KEFU declared later.
     */
    String popup_taixiao = "popup_taixiao";
    String cuoti_dayin_fankui = "cuoti_dayin_fankui";
    String cuoti_dayin_fankui_kefu = "cuoti_dayin_fankui_kefu";
    String shouye_kefu = "shouye_kefu";
    String fuli_kefu = "fuli_kefu";
    String sy_lunbotu_kefu = "sy_lunbotu_kefu";


    /**
     * A4M_wenzi_ocr is a distinct key from A4_wenzi_ocr, ctj_wenzi_ocr and c1_gj_ocr, even though
     * the first three share the wenzi_ocr tail.
     */
    String A4M_WENZI_OCR = "A4M_wenzi_ocr";
    /**
     * These two values keep C1 in capitals, while the capitalised C1_ constants below hold values
     * starting with lowercase c1_, so C1_WODE is c1_wode, not C1_wode.
     */
    String C1_sy_qs="C1_sy_qs";
    String C1_sy_down="C1_sy_down";

    String my_shouhu = "my_shouhu";

    String my_geren_qinzi = "my_geren_qinzi";

    String connect_C1 = "connect_C1";

    String my_moshi_tongyong = "my_moshi_tongyong";

    String my_moshi_shangwu = "my_moshi_shangwu";

    String C1_SB_TIANJIA = "c1_sb_tianjia";

    String C1_SB_SHEBEIMA = "c1_sb_shebeima";

    String C1_WODE = "c1_wode";

    String C1_FAXIAN = "c1_faxian";

    String C1_GJ_TUPIAN = "c1_gj_tupian";

    String C1_GJ_ZIYOU = "c1_gj_ziyou";

    String C1_GJ_ZHINAN = "c1_gj_zhinan";

    String C1_GJ_MUBAN = "c1_gj_muban";

    String C1_GJ_CAOGAO = "c1_gj_caogao";

    String C1_GJ_OCR = "c1_gj_ocr";

    String C1_SZ_SHENGYIN = "c1_sz_shengyin";

    String C1_SZ_FANGXIANG = "c1_sz_fangxiang";

    String sy_explore_attention ="sy_explore_attention";

    String C1_LJ_TIANJIA = "c1_lj_tianjia";

    String C1_LJ_SHEBEIMA = "c1_lj_shebeima";

    String C1_LJ_LIANJIE = "c1_lj_lianjie";

    /**
     * C1_CONNECT_ERROR is not part of the C1_LJ_SHIBAI_ family that follows, whose keys each
     * extend c1_lj_shibai by one segment.
     */
    String C1_CONNECT_ERROR = "c1_connect_error";

    String C1_LJ_SHIBAI = "c1_lj_shibai";

    String C1_LJ_SHIBAI_JIANCHA = "c1_lj_shibai_jiancha";

    String C1_LJ_SHIBAI_SHEZHI = "c1_lj_shibai_shezhi";

    String C1_LJ_SHIBAI_QUSHEZHI = "c1_lj_shibai_qushezhi";

    String C1_LJ_SHIBAI_ZHUANGTAI = "c1_lj_shibai_zhuangtai";

    String C1_LJ_SHIBAI_FANKUI = "c1_lj_shibai_fankui";

    /**
     * The sixteen C1_XX_ values run in alphabetical order from cidian to zujuan, which makes a
     * duplicate easy to spot when one is added.
     */
    String C1_XX_CIDIAN = "c1_xx_cidian";
    String C1_XX_CUOTIBEN = "c1_xx_cuotiben";
    String C1_XX_DACUOTI = "c1_xx_dacuoti";
    String C1_XX_DANCI = "c1_xx_danci";
    String C1_XX_FANYI = "c1_xx_fanyi";
    String C1_XX_GONGSHI = "c1_xx_gongshi";
    String C1_XX_GUOXUE = "c1_xx_guoxue";
    String C1_XX_KSPIGAI = "c1_xx_kspigai";
    String C1_XX_LIANKS = "c1_xx_lianks";
    String C1_XX_LUTI = "c1_xx_luti";
    String C1_XX_MEIRI = "c1_xx_meiri";
    String C1_XX_RIBAO = "c1_xx_ribao";
    String C1_XX_XUEQING = "c1_xx_xueqing";
    String C1_XX_YWPIGAI = "c1_xx_ywpigai";
    String C1_XX_ZHISHIDIAN = "c1_xx_zhishidian";
    String C1_XX_ZUJUAN = "c1_xx_zujuan";

    /**
     * These xx_ values have no device prefix, so xx_cuotiben and c1_xx_cuotiben are distinct keys;
     * XX_CUOTIBEN_LT and XX_CUOTIBEN_DY further down extend xx_cuotiben.
     */
    String xx_cuotiben = "xx_cuotiben";
    String xx_ziliao="xx_ziliao";
    String xx_zidian="xx_zidian";
    String xx_xunlian="xx_xunlian";
    String xx_danci="xx_danci";
    String xx_ks_pigai="xx_ks_pigai";
    String xx_zujuan="xx_zujuan";
    String xx_yy_cidian="xx_yy_cidian";
    String xx_yy_pigai="xx_yy_pigai";
    String xx_fanyi="xx_fanyi";
    String xx_luti="xx_luti";
    String xx_xueqing="xx_xueqing";
    String xx_cuoti_jiexi="xx_cuoti_jiexi";
    String xx_guhanyu="xx_guhanyu";
    String xx_gongshi="xx_gongshi";
    String xx_kousuan="xx_kousuan";

    String bangzhu_kefu="bangzhu_kefu";
    String WO_KEFU="wo_kefu";
    String MY_MORE="my_more";


    /**
     * CTJ_BJBQ_ and CTJ_TPBJ_ share the tails _WB, _TP, _CJ, _BG and _BK, so the prefix alone
     * tells their keys apart.
     */
    String CTJ_DAYIN="ctj_dayin";
    /**
     * This completes the DYCT_PT_CTJX keys near the top and parallels DYCT_SCTP_CTJX_ZPYT.
     */
    String DYCT_PT_CTJX_ZPYT="dyct_pt_ctjx_zpyt";
    String CTJ_BJBQ_WB="ctj_bjbq_wb";
    String CTJ_BJBQ_DY="ctj_bjbq_dy";
    String CTJ_BJBQ_TP="ctj_bjbq_tp";
    String CTJ_BJBQ_CJ="ctj_bjbq_cj";
    String CTJ_BJBQ_BG="ctj_bjbq_bg";
    String CTJ_BJBQ_BK="ctj_bjbq_bk";
    String CTJ_BJBQ_BP="ctj_bjbq_bp";
    String CTJ_KSPG="ctj_kspg";
    String CTJ_TPBJ_WB="ctj_tpbj_wb";
    String CTJ_TPBJ_SJ="ctj_tpbj_sj";
    String CTJ_TPBJ_TY="ctj_tpbj_ty";
    String CTJ_TPBJ_TP="ctj_tpbj_tp";
    String CTJ_TPBJ_CJ="ctj_tpbj_cj";
    String CTJ_TPBJ_BQ="ctj_tpbj_bq";
    String CTJ_TPBJ_BG="ctj_tpbj_bg";
    String CTJ_TPBJ_BK="ctj_tpbj_bk";
    String CTJ_QHMS="ctj_qhms";
    String CTJ_MBDY="ctj_mbdy";
    String KSPG_PZPG="kspg_pzpg";
    String YWPG_PZ="ywpg_pz";
    String KSPG_SCTP_QR="kspg_sctp_qr";
    String YWPG_SCTP="ywpg_sctp";
    String CTJ_WD_VIP_PAY="ctj_wd_vip_pay";
    String CTJ_WD_SHOP="ctj_wd_shop";
    String CTJ_WD_VIP="ctj_wd_vip";
    String CTJ_ZZLY_ZZYT="ctj_zzly_zzyt";
    String CTJ_ZZLY_QD="ctj_zzly_qd";
    String CTJ_ZZLY_QRZF="ctj_zzly_qrzf";
    String CTJ_ZZLY_PHB="ctj_zzly_phb";
    String CTJ_ZZLY_ZZCZ="ctj_zzly_zzcz";
    String CTJ_ZZLY_RW="ctj_zzly_rw";
    String CTJ_ZZLY_HDJF="ctj_zzly_hdjf";
    String CTJ_ZZCZ="ctj_zzcz";
    String CTJ_WDDY_DY="ctj_wddy_dy";
    String CTJ_ZZCZ_QRZF="ctj_zzcz_qrzf";
    String CTJ_HYZX_TIME="ctj_hyzx_time";
    String CTJ_HYZX_LJGM="ctj_hyzx_ljgm";


    String SY_COURSE = "sy_course";
    String SY_SHOP = "sy_shop";


    /**
     * Each PG3_ and PG2_ key pairs with one that differs only in its last segment, _cg or _sb.
     * PG3_ names match their values exactly, while PG2_ values lower-case everything after PG2_.
     */
    String PG3_ljyh_cg="PG3_ljyh_cg";
    String PG3_ljyh_sb="PG3_ljyh_sb";
    String PG3_yhpw_cg="PG3_yhpw_cg";
    String PG3_yhpw_sb="PG3_yhpw_sb";

    String PG2_DIPEI_LJ_CG="PG2_dipei_lj_cg";
    String PG2_DIPEI_LJ_SB="PG2_dipei_lj_sb";
    String PG2_DIPEI_PW_CG="PG2_dipei_pw_cg";
    String PG2_DIPEI_PW_SB="PG2_dipei_pw_sb";



    /**
     * These capitalised MY_ names hold lowercase values, while my_shouhu, my_geren_qinzi and the
     * my_moshi_ keys above use lowercase names; MY_SHOUHU_MIMA, for instance, holds
     * my_shouhu_mima, which extends my_shouhu.
     */
    String MY_HUIYUAN="my_huiyuan";
    String MY_RENWU="my_renwu";
    String MY_RENWU_MORE="my_renwu_more";
    String MY_KAQUAN="my_kaquan";
    String MY_SHANGWU="my_shangwu";
    String MY_GONGZHONGHAO="my_gongzhonghao";
    String MY_QQUN="my_qqun";
    String MY_SHOUCANG="my_shoucang";
    String MY_XIAOXI="my_xiaoxi";
    String MY_ZZLY="my_zzly";
    String MY_GEREN="my_geren";
    String MY_CZDJ="my_czdj";
    String MY_SHOP_ORDER="my_shop_order";
    String MY_SHOUHU_MIMA="my_shouhu_mima";


    String MY_SHOUHU_GUANBI="my_shouhu_guanbi";
    String MY_SHOUHU_DASUO="my_shouhu_dasuo";
    String MY_SHOUHU_JINGXUAN="my_shouhu_jingxuan";
    String MY_CZDJ_BAOXIANG="my_czdj_baoxiang";
    String XX_CUOTIBEN_LT="xx_cuotiben_lt";
    String XX_CUOTIBEN_DY="xx_cuotiben_dy";
    String XX_AISHIJUAN="xx_aishijuan";




    String SOUTI_SHEZHI_DASUO = "souti_shezhi_dasuo";

    String SOUTI_JIEKAI_DASUO = "souti_jiekai_dasuo";


    /**
     * The four cuoti_baocun_ keys differ only in their last segment; the shared prefix is not
     * itself declared as a key.
     */
    String CUOTI_BAOCUN_SOUTI = "cuoti_baocun_souti";
    String CUOTI_BAOCUN_BIANJI = "cuoti_baocun_bianji";
    String CUOTI_BAOCUN_YUANTI = "cuoti_baocun_yuanti";
    String CUOTI_BAOCUN_YUANTU = "cuoti_baocun_yuantu";



    String XX_MRYJ_RK = "xx_mryj_rk";
    /**
     * JIEGUO and JIXING hold one-segment values with no group prefix, unlike every other key
     * declared above them.
     */
    String JIEGUO = "jieguo";
    String JIXING = "jixing";

}
