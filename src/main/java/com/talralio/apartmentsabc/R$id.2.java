package com.talralio.apartmentsabc;

/**
 * View identifier constants for this package. The class holds 480 fields, and each value is
 * distinct. Every field is a static final int set from a constant expression, so the Java compiler
 * copies the number into each class that reads it. A changed value only reaches callers that are
 * recompiled together with this class.
 */
public final class R$id {
  /**
   * Values go up by exactly one per field, in the order written, so the span from 0x7f0a0766 to
   * 0x7f0a0945 holds 480 entries. Names are ordered by character code, not by dictionary order.
   * Digits and uppercase letters sort before the underscore, and the underscore sorts before
   * lowercase letters. Adding or removing a name shifts every value after it. Code that keeps the
   * bare number instead of the field will then point at a different view.
   */
  public static final int iv_draft_cover2 = 0x7f0a0766;
  
  public static final int iv_draft_cover3 = 0x7f0a0767;
  
  public static final int iv_draft_cover4 = 0x7f0a0768;
  
  public static final int iv_draft_cover5 = 0x7f0a0769;
  
  public static final int iv_draft_select = 0x7f0a076a;
  
  public static final int iv_edit = 0x7f0a076b;
  
  public static final int iv_emoji = 0x7f0a076c;
  
  public static final int iv_emoji_show = 0x7f0a076d;
  
  public static final int iv_emoji_zoom = 0x7f0a076e;
  
  public static final int iv_en_voice = 0x7f0a076f;
  
  public static final int iv_erase_12 = 0x7f0a0770;
  
  public static final int iv_erase_16 = 0x7f0a0771;
  
  public static final int iv_erase_22 = 0x7f0a0772;
  
  public static final int iv_erase_28 = 0x7f0a0773;
  
  public static final int iv_erase_4 = 0x7f0a0774;
  
  public static final int iv_erase_6 = 0x7f0a0775;
  
  public static final int iv_erase_8 = 0x7f0a0776;
  
  public static final int iv_expand = 0x7f0a0777;
  
  public static final int iv_filter = 0x7f0a0778;
  
  public static final int iv_flag = 0x7f0a0779;
  
  public static final int iv_flash_scan_identify = 0x7f0a077a;
  
  /**
   * These two names differ only by a trailing character but are separate identifiers with adjacent
   * values. A lookup by one never finds a view tagged with the other.
   */
  public static final int iv_flash_scan_identifys = 0x7f0a077b;
  
  public static final int iv_folder = 0x7f0a077c;
  
  public static final int iv_folder_check = 0x7f0a077d;
  
  public static final int iv_follow = 0x7f0a077e;
  
  public static final int iv_follow_arrow = 0x7f0a077f;
  
  public static final int iv_follow_line = 0x7f0a0780;
  
  public static final int iv_font = 0x7f0a0781;
  
  public static final int iv_font_add = 0x7f0a0782;
  
  public static final int iv_font_bold = 0x7f0a0783;
  
  public static final int iv_font_reduce = 0x7f0a0784;
  
  public static final int iv_font_skewx = 0x7f0a0785;
  
  public static final int iv_font_underline = 0x7f0a0786;
  
  public static final int iv_frame = 0x7f0a0787;
  
  public static final int iv_full_screen = 0x7f0a0788;
  
  /**
   * iv_full_screen (0x7f0a0788) and iv_fullscreen (0x7f0a0789) are separate identifiers. A view
   * tagged with one is not found by a lookup using the other.
   */
  public static final int iv_fullscreen = 0x7f0a0789;
  
  public static final int iv_gallery = 0x7f0a078a;
  
  public static final int iv_gif = 0x7f0a078b;
  
  public static final int iv_glossary = 0x7f0a078c;
  
  public static final int iv_graffiti = 0x7f0a078d;
  
  public static final int iv_gravity_center = 0x7f0a078e;
  
  public static final int iv_gravity_left = 0x7f0a078f;
  
  public static final int iv_gravity_right = 0x7f0a0790;
  
  public static final int iv_guide_arrow = 0x7f0a0791;
  
  public static final int iv_handle = 0x7f0a0792;
  
  public static final int iv_head_img = 0x7f0a0793;
  
  public static final int iv_help = 0x7f0a0794;
  
  public static final int iv_hint_icon = 0x7f0a0795;
  
  public static final int iv_home = 0x7f0a0796;
  
  public static final int iv_hor_audio = 0x7f0a0797;
  
  public static final int iv_hor_tv = 0x7f0a0798;
  
  public static final int iv_icon = 0x7f0a0799;
  
  public static final int iv_icon_image = 0x7f0a079a;
  
  public static final int iv_image = 0x7f0a079b;
  
  public static final int iv_image_uri = 0x7f0a079c;
  
  public static final int iv_img = 0x7f0a079d;
  
  public static final int iv_import_picture = 0x7f0a079e;
  
  public static final int iv_include_back = 0x7f0a079f;
  
  public static final int iv_include_right = 0x7f0a07a0;
  
  public static final int iv_input_collect = 0x7f0a07a1;
  
  public static final int iv_input_like = 0x7f0a07a2;
  
  public static final int iv_insert_sticker = 0x7f0a07a3;
  
  public static final int iv_is_select = 0x7f0a07a4;
  
  public static final int iv_italic = 0x7f0a07a5;
  
  public static final int iv_item_icon = 0x7f0a07a6;
  
  public static final int iv_item_image = 0x7f0a07a7;
  
  public static final int iv_item_right = 0x7f0a07a8;
  
  public static final int iv_keyboard = 0x7f0a07a9;
  
  public static final int iv_label = 0x7f0a07aa;
  
  public static final int iv_label_select = 0x7f0a07ab;
  
  public static final int iv_left = 0x7f0a07ac;
  
  public static final int iv_left_content = 0x7f0a07ad;
  
  public static final int iv_left_portrait = 0x7f0a07ae;
  
  public static final int iv_length = 0x7f0a07af;
  
  public static final int iv_light = 0x7f0a07b0;
  
  public static final int iv_like = 0x7f0a07b1;
  
  public static final int iv_line = 0x7f0a07b2;
  
  public static final int iv_loading = 0x7f0a07b3;
  
  public static final int iv_lock = 0x7f0a07b4;
  
  public static final int iv_logo = 0x7f0a07b5;
  
  public static final int iv_material_icon = 0x7f0a07b6;
  
  public static final int iv_menu = 0x7f0a07b7;
  
  public static final int iv_milage = 0x7f0a07b8;
  
  public static final int iv_more = 0x7f0a07b9;
  
  public static final int iv_mouth_count = 0x7f0a07ba;
  
  public static final int iv_move_down = 0x7f0a07bb;
  
  public static final int iv_move_up = 0x7f0a07bc;
  
  public static final int iv_negative = 0x7f0a07bd;
  
  public static final int iv_new_version_tip = 0x7f0a07be;
  
  public static final int iv_no = 0x7f0a07bf;
  
  public static final int iv_ocr = 0x7f0a07c0;
  
  public static final int iv_ocr_proofread_bitmap = 0x7f0a07c1;
  
  public static final int iv_offical = 0x7f0a07c2;
  
  public static final int iv_office = 0x7f0a07c3;
  
  public static final int iv_office_icon = 0x7f0a07c4;
  
  public static final int iv_office_select = 0x7f0a07c5;
  
  public static final int iv_ok = 0x7f0a07c6;
  
  public static final int iv_open = 0x7f0a07c7;
  
  public static final int iv_orc_insert_edit = 0x7f0a07c8;
  
  public static final int iv_orc_result_print = 0x7f0a07c9;
  
  public static final int iv_orc_result_shared = 0x7f0a07ca;
  
  public static final int iv_orientation = 0x7f0a07cb;
  
  /**
   * iv_pageCount sorts before iv_page_add because 'C' (0x43) is lower than '_' (0x5f). That is why
   * 0x7f0a07cc comes before 0x7f0a07cd.
   */
  public static final int iv_pageCount = 0x7f0a07cc;
  
  public static final int iv_page_add = 0x7f0a07cd;
  
  public static final int iv_page_line = 0x7f0a07ce;
  
  public static final int iv_page_reduce = 0x7f0a07cf;
  
  public static final int iv_pass = 0x7f0a07d0;
  
  public static final int iv_pic = 0x7f0a07d1;
  
  public static final int iv_pic1 = 0x7f0a07d2;
  
  public static final int iv_pic2 = 0x7f0a07d3;
  
  public static final int iv_pic3 = 0x7f0a07d4;
  
  public static final int iv_pic4 = 0x7f0a07d5;
  
  /**
   * iv_pic1 through iv_pic4 (0x7f0a07d2 to 0x7f0a07d5) come before iv_pic_1 because digits sort
   * below '_'. The two numbered runs are unrelated identifiers despite the shared stem.
   */
  public static final int iv_pic_1 = 0x7f0a07d6;
  
  public static final int iv_pic_2 = 0x7f0a07d7;
  
  public static final int iv_pic_3 = 0x7f0a07d8;
  
  public static final int iv_picture = 0x7f0a07d9;
  
  public static final int iv_pictures = 0x7f0a07da;
  
  public static final int iv_piece = 0x7f0a07db;
  
  public static final int iv_play = 0x7f0a07dc;
  
  public static final int iv_play_back = 0x7f0a07dd;
  
  public static final int iv_play_fast = 0x7f0a07de;
  
  public static final int iv_play_video = 0x7f0a07df;
  
  public static final int iv_portrait = 0x7f0a07e0;
  
  public static final int iv_position = 0x7f0a07e1;
  
  public static final int iv_positive = 0x7f0a07e2;
  
  public static final int iv_preview = 0x7f0a07e3;
  
  public static final int iv_print = 0x7f0a07e4;
  
  public static final int iv_pwd = 0x7f0a07e5;
  
  public static final int iv_qr_code = 0x7f0a07e6;
  
  /**
   * iv_qr_code (0x7f0a07e6) and iv_qrcode (0x7f0a07e7) are distinct identifiers. Each matches only
   * views tagged with that exact field.
   */
  public static final int iv_qrcode = 0x7f0a07e7;
  
  public static final int iv_records = 0x7f0a07e8;
  
  public static final int iv_redo = 0x7f0a07e9;
  
  public static final int iv_reduce = 0x7f0a07ea;
  
  public static final int iv_reduce_print_count = 0x7f0a07eb;
  
  public static final int iv_refresh = 0x7f0a07ec;
  
  public static final int iv_refresh_header = 0x7f0a07ed;
  
  public static final int iv_replay = 0x7f0a07ee;
  
  public static final int iv_reply_arrow = 0x7f0a07ef;
  
  public static final int iv_reply_avatar = 0x7f0a07f0;
  
  public static final int iv_right = 0x7f0a07f1;
  
  public static final int iv_right_bottom_icon = 0x7f0a07f2;
  
  public static final int iv_right_content = 0x7f0a07f3;
  
  public static final int iv_right_portrait = 0x7f0a07f4;
  
  public static final int iv_rotate = 0x7f0a07f5;
  
  public static final int iv_row_add = 0x7f0a07f6;
  
  public static final int iv_row_reduce = 0x7f0a07f7;
  
  public static final int iv_save = 0x7f0a07f8;
  
  public static final int iv_save_orc = 0x7f0a07f9;
  
  public static final int iv_save_scan = 0x7f0a07fa;
  
  public static final int iv_scan = 0x7f0a07fb;
  
  public static final int iv_scan_identify_bitmap = 0x7f0a07fc;
  
  public static final int iv_scan_insert_edit = 0x7f0a07fd;
  
  public static final int iv_scan_result_bitmap = 0x7f0a07fe;
  
  public static final int iv_scan_result_print = 0x7f0a07ff;
  
  public static final int iv_scan_result_shared = 0x7f0a0800;
  
  public static final int iv_search = 0x7f0a0801;
  
  public static final int iv_search_icon = 0x7f0a0802;
  
  public static final int iv_select = 0x7f0a0803;
  
  public static final int iv_select_doc = 0x7f0a0804;
  
  public static final int iv_select_nav = 0x7f0a0805;
  
  public static final int iv_sex = 0x7f0a0806;
  
  public static final int iv_share = 0x7f0a0807;
  
  public static final int iv_show = 0x7f0a0808;
  
  public static final int iv_show_picture = 0x7f0a0809;
  
  public static final int iv_six = 0x7f0a080a;
  
  public static final int iv_skip = 0x7f0a080b;
  
  public static final int iv_sort = 0x7f0a080c;
  
  public static final int iv_split_length = 0x7f0a080d;
  
  public static final int iv_split_position = 0x7f0a080e;
  
  public static final int iv_src = 0x7f0a080f;
  
  public static final int iv_start_play = 0x7f0a0810;
  
  public static final int iv_status = 0x7f0a0811;
  
  public static final int iv_status_close = 0x7f0a0812;
  
  public static final int iv_sticker = 0x7f0a0813;
  
  public static final int iv_stop_fullscreen = 0x7f0a0814;
  
  public static final int iv_sub_icon = 0x7f0a0815;
  
  public static final int iv_subject_img = 0x7f0a0816;
  
  public static final int iv_switch_mode = 0x7f0a0817;
  
  public static final int iv_tag_drag = 0x7f0a0818;
  
  public static final int iv_tag_setting = 0x7f0a0819;
  
  public static final int iv_take_photo = 0x7f0a081a;
  
  public static final int iv_take_photo_scan_identify = 0x7f0a081b;
  
  public static final int iv_teacher_back = 0x7f0a081c;
  
  public static final int iv_template = 0x7f0a081d;
  
  public static final int iv_template_draft = 0x7f0a081e;
  
  public static final int iv_text = 0x7f0a081f;
  
  public static final int iv_text_style = 0x7f0a0820;
  
  public static final int iv_theme = 0x7f0a0821;
  
  public static final int iv_thumb = 0x7f0a0822;
  
  public static final int iv_thumb_uri = 0x7f0a0823;
  
  public static final int iv_time = 0x7f0a0824;
  
  public static final int iv_tip = 0x7f0a0825;
  
  public static final int iv_tip_bg = 0x7f0a0826;
  
  public static final int iv_title = 0x7f0a0827;
  
  public static final int iv_title_align = 0x7f0a0828;
  
  public static final int iv_title_bold = 0x7f0a0829;
  
  public static final int iv_title_font = 0x7f0a082a;
  
  public static final int iv_today_recite_words_finish = 0x7f0a082b;
  
  public static final int iv_top = 0x7f0a082c;
  
  public static final int iv_top_icon = 0x7f0a082d;
  
  public static final int iv_two_left = 0x7f0a082e;
  
  public static final int iv_typeface = 0x7f0a082f;
  
  public static final int iv_underline = 0x7f0a0830;
  
  public static final int iv_undo = 0x7f0a0831;
  
  public static final int iv_unit = 0x7f0a0832;
  
  public static final int iv_unread = 0x7f0a0833;
  
  public static final int iv_usa_voice = 0x7f0a0834;
  
  public static final int iv_vague = 0x7f0a0835;
  
  public static final int iv_version_flag = 0x7f0a0836;
  
  public static final int iv_video = 0x7f0a0837;
  
  public static final int iv_vip = 0x7f0a0838;
  
  public static final int iv_warn_tip = 0x7f0a0839;
  
  public static final int iv_wrong = 0x7f0a083a;
  
  public static final int iv_wrong_select = 0x7f0a083b;
  
  public static final int iv_yes = 0x7f0a083c;
  
  /**
   * ivmask_arrow_down follows iv_yes because the comparison at the third character puts '_' (0x5f)
   * below 'm' (0x6d). Every iv_ name therefore precedes every ivmask name.
   */
  public static final int ivmask_arrow_down = 0x7f0a083d;
  
  public static final int ivmask_arrow_up = 0x7f0a083e;
  
  public static final int jpeg = 0x7f0a083f;
  
  public static final int jumpToEnd = 0x7f0a0840;
  
  public static final int jumpToStart = 0x7f0a0841;
  
  public static final int jump_ad = 0x7f0a0842;
  
  public static final int kepler_dialog_content = 0x7f0a0843;
  
  public static final int kepler_dialog_message = 0x7f0a0844;
  
  public static final int kepler_negativeButton = 0x7f0a0845;
  
  public static final int kepler_positiveButton = 0x7f0a0846;
  
  public static final int knowledgePointWebView = 0x7f0a0847;
  
  public static final int kongjian = 0x7f0a0848;
  
  /**
   * lCardView and lLayout_content come before laWordIdentify because uppercase 'C' and 'L' are
   * below lowercase 'a'.
   */
  public static final int lCardView = 0x7f0a0849;
  
  public static final int lLayout_content = 0x7f0a084a;
  
  public static final int laWordIdentify = 0x7f0a084b;
  
  public static final int label1 = 0x7f0a084c;
  
  public static final int label2 = 0x7f0a084d;
  
  public static final int label3 = 0x7f0a084e;
  
  public static final int labelHeadView = 0x7f0a084f;
  
  public static final int labelTitle = 0x7f0a0850;
  
  public static final int labeled = 0x7f0a0851;
  
  public static final int lastBottomSpace = 0x7f0a0852;
  
  public static final int lastSpace = 0x7f0a0853;
  
  public static final int lastTopSpace = 0x7f0a0854;
  
  public static final int lastTvView = 0x7f0a0855;
  
  public static final int lastView = 0x7f0a0856;
  
  public static final int lavBamboo = 0x7f0a0857;
  
  public static final int lavConnectDevice = 0x7f0a0858;
  
  public static final int lavLevelGift = 0x7f0a0859;
  
  public static final int lavSearchWifi = 0x7f0a085a;
  
  public static final int layout = 0x7f0a085b;
  
  public static final int layoutActivateFirst = 0x7f0a085c;
  
  public static final int layoutActivateFour = 0x7f0a085d;
  
  public static final int layoutActivateThree = 0x7f0a085e;
  
  public static final int layoutActivateTwo = 0x7f0a085f;
  
  public static final int layoutAddDev = 0x7f0a0860;
  
  public static final int layoutAiliPay = 0x7f0a0861;
  
  public static final int layoutAllWord = 0x7f0a0862;
  
  public static final int layoutBind = 0x7f0a0863;
  
  public static final int layoutBottom = 0x7f0a0864;
  
  public static final int layoutBuy = 0x7f0a0865;
  
  public static final int layoutCard = 0x7f0a0866;
  
  public static final int layoutCoin = 0x7f0a0867;
  
  public static final int layoutContent = 0x7f0a0868;
  
  public static final int layoutCustomAdv = 0x7f0a0869;
  
  public static final int layoutError = 0x7f0a086a;
  
  public static final int layoutFinish = 0x7f0a086b;
  
  public static final int layoutIntegral = 0x7f0a086c;
  
  public static final int layoutIntegrals = 0x7f0a086d;
  
  public static final int layoutManage = 0x7f0a086e;
  
  public static final int layoutNotVip = 0x7f0a086f;
  
  public static final int layoutOther = 0x7f0a0870;
  
  public static final int layoutParent = 0x7f0a0871;
  
  public static final int layoutParents = 0x7f0a0872;
  
  public static final int layoutReciteWord = 0x7f0a0873;
  
  public static final int layoutSetScore = 0x7f0a0874;
  
  public static final int layoutSign1 = 0x7f0a0875;
  
  public static final int layoutSign2 = 0x7f0a0876;
  
  public static final int layoutSign3 = 0x7f0a0877;
  
  public static final int layoutSign4 = 0x7f0a0878;
  
  public static final int layoutSign5 = 0x7f0a0879;
  
  public static final int layoutSign6 = 0x7f0a087a;
  
  public static final int layoutSign7 = 0x7f0a087b;
  
  public static final int layoutStudent = 0x7f0a087c;
  
  public static final int layoutStudyReport = 0x7f0a087d;
  
  public static final int layoutSwitch = 0x7f0a087e;
  
  public static final int layoutTip = 0x7f0a087f;
  
  public static final int layoutUnreciteWord = 0x7f0a0880;
  
  public static final int layoutVip = 0x7f0a0881;
  
  public static final int layoutVipInfo = 0x7f0a0882;
  
  public static final int layoutWxPay = 0x7f0a0883;
  
  /**
   * layoutWxPay (0x7f0a0883) is directly followed by layout_account (0x7f0a0884). All camel-case
   * layout names sort ahead of the underscore ones because 'W' (0x57) is below '_' (0x5f).
   */
  public static final int layout_account = 0x7f0a0884;
  
  public static final int layout_aspect_ratio = 0x7f0a0885;
  
  public static final int layout_bind_wx = 0x7f0a0886;
  
  public static final int layout_bottom = 0x7f0a0887;
  
  public static final int layout_center = 0x7f0a0888;
  
  public static final int layout_clean = 0x7f0a0889;
  
  public static final int layout_edit = 0x7f0a088a;
  
  public static final int layout_first = 0x7f0a088b;
  
  public static final int layout_firsts = 0x7f0a088c;
  
  public static final int layout_make = 0x7f0a088d;
  
  public static final int layout_not_login = 0x7f0a088e;
  
  public static final int layout_progress = 0x7f0a088f;
  
  public static final int layout_rotate_wheel = 0x7f0a0890;
  
  public static final int layout_scale_wheel = 0x7f0a0891;
  
  public static final int layout_scan_title = 0x7f0a0892;
  
  public static final int layout_top = 0x7f0a0893;
  
  public static final int layout_two = 0x7f0a0894;
  
  public static final int layout_twos = 0x7f0a0895;
  
  public static final int layout_use = 0x7f0a0896;
  
  public static final int layout_wrong_machine = 0x7f0a0897;
  
  public static final int lcvPC20 = 0x7f0a0898;
  
  public static final int left = 0x7f0a0899;
  
  public static final int leftSpace = 0x7f0a089a;
  
  public static final int leftToRight = 0x7f0a089b;
  
  public static final int leftView = 0x7f0a089c;
  
  public static final int leftViewDivider = 0x7f0a089d;
  
  /**
   * leftToRight (0x7f0a089b) and left_to_right (0x7f0a089e) are separate identifiers three values
   * apart. leftView and leftViewDivider fall between them because 'T' < 'V' < '_'.
   */
  public static final int left_to_right = 0x7f0a089e;
  
  public static final int legacy = 0x7f0a089f;
  
  public static final int length = 0x7f0a08a0;
  
  public static final int light = 0x7f0a08a1;
  
  public static final int lightSeekbar = 0x7f0a08a2;
  
  public static final int light_button = 0x7f0a08a3;
  
  public static final int line = 0x7f0a08a4;
  
  public static final int line0 = 0x7f0a08a5;
  
  public static final int line1 = 0x7f0a08a6;
  
  public static final int line2 = 0x7f0a08a7;
  
  public static final int line3 = 0x7f0a08a8;
  
  public static final int line4 = 0x7f0a08a9;
  
  public static final int lineRange = 0x7f0a08aa;
  
  public static final int lineView = 0x7f0a08ab;
  
  public static final int line_collection_material = 0x7f0a08ac;
  
  public static final int line_common_template = 0x7f0a08ad;
  
  public static final int line_more_template = 0x7f0a08ae;
  
  public static final int line_shared_material = 0x7f0a08af;
  
  public static final int linear = 0x7f0a08b0;
  
  public static final int linearLayout = 0x7f0a08b1;
  
  public static final int listMode = 0x7f0a08b2;
  
  public static final int listView = 0x7f0a08b3;
  
  public static final int list_item = 0x7f0a08b4;
  
  public static final int liveButton = 0x7f0a08b5;
  
  /**
   * Ordering compares one character at a time, so runs of digits are not read as numbers.
   * ll107Paper comes before ll4gFailed because '1' is below '4'. ll57Paper lands after ll4gSearch
   * at 0x7f0a08b9.
   */
  public static final int ll107Paper = 0x7f0a08b6;
  
  public static final int ll4gFailed = 0x7f0a08b7;
  
  public static final int ll4gSearch = 0x7f0a08b8;
  
  public static final int ll57Paper = 0x7f0a08b9;
  
  public static final int ll5GHzTips = 0x7f0a08ba;
  
  public static final int ll77Paper = 0x7f0a08bb;
  
  /**
   * llA3Minimo, llA3Minimo1 and llA3Minimo2 take consecutive values because a name sorts directly
   * before any longer name that begins with it. The llA4 group follows, then llAR. llAR precedes
   * llActions because 'R' (0x52) is below 'c' (0x63).
   */
  public static final int llA3Minimo = 0x7f0a08bc;
  
  public static final int llA3Minimo1 = 0x7f0a08bd;
  
  public static final int llA3Minimo2 = 0x7f0a08be;
  
  public static final int llA4Function7 = 0x7f0a08bf;
  
  public static final int llA4Login = 0x7f0a08c0;
  
  public static final int llA4ModelSize = 0x7f0a08c1;
  
  public static final int llA4Pager = 0x7f0a08c2;
  
  public static final int llA4TypeNeedUpgradeTips = 0x7f0a08c3;
  
  public static final int llAR = 0x7f0a08c4;
  
  public static final int llARAlbum = 0x7f0a08c5;
  
  public static final int llARAlbum2 = 0x7f0a08c6;
  
  public static final int llActions = 0x7f0a08c7;
  
  public static final int llActivate3YearsVip = 0x7f0a08c8;
  
  public static final int llActivateStatus = 0x7f0a08c9;
  
  public static final int llAdd = 0x7f0a08ca;
  
  public static final int llAddDevice = 0x7f0a08cb;
  
  public static final int llAddPhoto = 0x7f0a08cc;
  
  public static final int llAddService = 0x7f0a08cd;
  
  public static final int llAddress = 0x7f0a08ce;
  
  public static final int llAdjust = 0x7f0a08cf;
  
  public static final int llAdjustIcon = 0x7f0a08d0;
  
  public static final int llAdjustRootView = 0x7f0a08d1;
  
  public static final int llAdvise = 0x7f0a08d2;
  
  public static final int llAlbum = 0x7f0a08d3;
  
  public static final int llAll = 0x7f0a08d4;
  
  public static final int llAllContent = 0x7f0a08d5;
  
  public static final int llAllPage = 0x7f0a08d6;
  
  public static final int llAllSource = 0x7f0a08d7;
  
  public static final int llAnnota = 0x7f0a08d8;
  
  public static final int llAnswerInfoPrint = 0x7f0a08d9;
  
  public static final int llAnticlockwise = 0x7f0a08da;
  
  public static final int llArticleTranslation = 0x7f0a08db;
  
  public static final int llAudiocast = 0x7f0a08dc;
  
  public static final int llAuth = 0x7f0a08dd;
  
  public static final int llAuth1 = 0x7f0a08de;
  
  public static final int llAuth2 = 0x7f0a08df;
  
  public static final int llAuth3 = 0x7f0a08e0;
  
  public static final int llAuthSuccess = 0x7f0a08e1;
  
  public static final int llAuthor = 0x7f0a08e2;
  
  public static final int llBack = 0x7f0a08e3;
  
  public static final int llBackView = 0x7f0a08e4;
  
  public static final int llBaidu = 0x7f0a08e5;
  
  public static final int llBanner = 0x7f0a08e6;
  
  public static final int llBannerView = 0x7f0a08e7;
  
  public static final int llBarCode = 0x7f0a08e8;
  
  public static final int llBg = 0x7f0a08e9;
  
  public static final int llBgView = 0x7f0a08ea;
  
  public static final int llBindNew = 0x7f0a08eb;
  
  public static final int llBitMap = 0x7f0a08ec;
  
  public static final int llBle = 0x7f0a08ed;
  
  public static final int llBleConnect = 0x7f0a08ee;
  
  public static final int llBleConnectStatus = 0x7f0a08ef;
  
  public static final int llBleDevices = 0x7f0a08f0;
  
  public static final int llBleModelHint = 0x7f0a08f1;
  
  public static final int llBleScan = 0x7f0a08f2;
  
  public static final int llBleStatus = 0x7f0a08f3;
  
  public static final int llBlog = 0x7f0a08f4;
  
  public static final int llBluetoothLock = 0x7f0a08f5;
  
  public static final int llBookManage = 0x7f0a08f6;
  
  public static final int llBooksInfo = 0x7f0a08f7;
  
  public static final int llBottom = 0x7f0a08f8;
  
  public static final int llBottomBg = 0x7f0a08f9;
  
  public static final int llBottomBtn = 0x7f0a08fa;
  
  public static final int llBottomTab = 0x7f0a08fb;
  
  public static final int llBottomView = 0x7f0a08fc;
  
  public static final int llBoxDefaultDevice = 0x7f0a08fd;
  
  public static final int llBoxLogin = 0x7f0a08fe;
  
  public static final int llBoxModelHint = 0x7f0a08ff;
  
  public static final int llBoy = 0x7f0a0900;
  
  public static final int llBrushSize1 = 0x7f0a0901;
  
  public static final int llBrushSize2 = 0x7f0a0902;
  
  public static final int llBrushSize3 = 0x7f0a0903;
  
  public static final int llBrushSize4 = 0x7f0a0904;
  
  public static final int llBrushSize5 = 0x7f0a0905;
  
  public static final int llBrushSize6 = 0x7f0a0906;
  
  public static final int llBusinessModel = 0x7f0a0907;
  
  public static final int llBuy = 0x7f0a0908;
  
  public static final int llC50Login = 0x7f0a0909;
  
  public static final int llC50ModelHint = 0x7f0a090a;
  
  public static final int llCamera = 0x7f0a090b;
  
  public static final int llCancel = 0x7f0a090c;
  
  public static final int llCanvas = 0x7f0a090d;
  
  public static final int llCard = 0x7f0a090e;
  
  public static final int llCate = 0x7f0a090f;
  
  public static final int llCateContent = 0x7f0a0910;
  
  public static final int llCateParent = 0x7f0a0911;
  
  public static final int llChange = 0x7f0a0912;
  
  public static final int llChangeChild = 0x7f0a0913;
  
  public static final int llChangeDevice = 0x7f0a0914;
  
  public static final int llChatCache = 0x7f0a0915;
  
  public static final int llCheckBox = 0x7f0a0916;
  
  public static final int llCheckWifiType = 0x7f0a0917;
  
  public static final int llChgBook = 0x7f0a0918;
  
  public static final int llChgCourseMode = 0x7f0a0919;
  
  public static final int llChgFilter = 0x7f0a091a;
  
  public static final int llChgPagerSize = 0x7f0a091b;
  
  public static final int llChgPicture = 0x7f0a091c;
  
  public static final int llChildCommitment = 0x7f0a091d;
  
  public static final int llChildGrade = 0x7f0a091e;
  
  public static final int llChildInfo = 0x7f0a091f;
  
  public static final int llChildrenList = 0x7f0a0920;
  
  public static final int llChineseCharacters = 0x7f0a0921;
  
  public static final int llClaimSvip = 0x7f0a0922;
  
  public static final int llClassFilter = 0x7f0a0923;
  
  public static final int llClickView = 0x7f0a0924;
  
  public static final int llClockwise = 0x7f0a0925;
  
  public static final int llClose = 0x7f0a0926;
  
  public static final int llCloudErrorText = 0x7f0a0927;
  
  public static final int llCollect = 0x7f0a0928;
  
  public static final int llCollectWrongAnswers = 0x7f0a0929;
  
  /**
   * The names ending in 4MiddleSchool and 4PrimarySchool sort by their letter after the '4'. 'M'
   * is below 'P', so the middle-school entry takes 0x7f0a092a and the primary-school entry takes
   * 0x7f0a092b.
   */
  public static final int llCollectWrongAnswers4MiddleSchool = 0x7f0a092a;
  
  public static final int llCollectWrongAnswers4PrimarySchool = 0x7f0a092b;
  
  public static final int llCommonAppBar = 0x7f0a092c;
  
  public static final int llCommonFormulas = 0x7f0a092d;
  
  public static final int llCommonModel = 0x7f0a092e;
  
  public static final int llCommonOutPaper = 0x7f0a092f;
  
  public static final int llCommonPrint = 0x7f0a0930;
  
  public static final int llCompetencyModelTips = 0x7f0a0931;
  
  public static final int llComplete = 0x7f0a0932;
  
  public static final int llConfigView = 0x7f0a0933;
  
  public static final int llConfigWifi = 0x7f0a0934;
  
  public static final int llConfirm = 0x7f0a0935;
  
  public static final int llConnectDevice = 0x7f0a0936;
  
  public static final int llConnectDevice2 = 0x7f0a0937;
  
  public static final int llConnectDevice3 = 0x7f0a0938;
  
  public static final int llConnectStatus = 0x7f0a0939;
  
  public static final int llContactService = 0x7f0a093a;
  
  public static final int llContainer = 0x7f0a093b;
  
  public static final int llContent = 0x7f0a093c;
  
  public static final int llContinuousPaper = 0x7f0a093d;
  
  public static final int llCover = 0x7f0a093e;
  
  public static final int llCreateScan = 0x7f0a093f;
  
  public static final int llCropView = 0x7f0a0940;
  
  public static final int llCurPage = 0x7f0a0941;
  
  public static final int llCurrentAddress = 0x7f0a0942;
  
  public static final int llCustomTips = 0x7f0a0943;
  
  public static final int llCutLine = 0x7f0a0944;
  
  /**
   * This is the highest value in the class. A name added after it in character order would take
   * the next value. A name added anywhere earlier moves this one up.
   */
  public static final int llCutNum = 0x7f0a0945;
}
