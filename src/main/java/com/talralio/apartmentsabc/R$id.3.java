package com.talralio.apartmentsabc;

/**
 * Ids for views and other id resources, one int constant per name. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it. Changing a number here
 * therefore does nothing to classes already compiled against the old value; they keep the old id
 * until they are recompiled. The values must match the ids in the app's compiled resource table. A
 * lookup such as findViewById with a number that is not in that table finds no view.
 */
public final class R$id {
    /**
     * Worked example of the Android 0xPPTTEEEE id layout: 2131365687 is 0x7F0A0F37. That is
     * package byte 0x7F, type byte 0x0A and entry 0x0F37 (3895). Every value in this class starts
     * with 0x7F0A, so the ids differ only in the low 16 bits, from 0x0ED1 at rb_chroma_one to
     * 0x10B3 at sharpen_seekbar. Declaration order has no effect. This pair sits numerically
     * between riskZoneSwitch (2131365686) and rl8Years (2131365689), which is also where its names
     * sort.
     */
    public static final int rivBinaryImg = 2131365687;
    public static final int rivOriginImg = 2131365688;
    /**
     * Like the pair above, these two belong by number and name after saveCateView (2131365990).
     * Their place at the top of the file changes nothing.
     */
    public static final int save_non_transition_alpha = 2131365991;
    public static final int save_overlay_view = 2131365992;

    /**
     * Values rise by one in the code-unit order of their names, not in declaration order.
     * Uppercase letters sort before '_', and '_' sorts before lowercase letters. That is why
     * rl_SideBar follows rlWifiUser and precedes rl_a4. If that ordering is kept, a name added
     * between two existing ones cannot fit between their numbers without shifting every later
     * value. All values are positive, so none equals View.NO_ID (-1). That is the value
     * RadioGroup.getCheckedRadioButtonId returns when nothing in the rb_ or rbtn_ groups is
     * checked.
     */
    public static final int rb_chroma_one = 2131365585;
    public static final int rb_chroma_three = 2131365586;
    public static final int rb_chroma_two = 2131365587;
    public static final int rb_error_half = 2131365588;
    public static final int rb_form_horizontal = 2131365589;
    public static final int rb_form_vertical = 2131365590;
    public static final int rb_left = 2131365591;
    public static final int rb_network_book = 2131365592;
    public static final int rb_print_all = 2131365593;
    public static final int rb_print_current = 2131365594;
    public static final int rb_print_exist = 2131365595;
    public static final int rb_print_select = 2131365596;
    public static final int rb_right = 2131365597;
    public static final int rb_select_bitmap = 2131365598;
    public static final int rb_super_book = 2131365599;
    public static final int rb_type_exchange = 2131365600;
    public static final int rb_type_return = 2131365601;
    public static final int rb_white_background_black_font_column = 2131365602;
    public static final int rb_white_background_black_font_row = 2131365603;
    /**
     * rbtn_ sorts after every rb_ name because '_' (0x5F) comes before 't' (0x74).
     */
    public static final int rbtn_subject = 2131365604;
    /**
     * The numeric suffixes sort as text, not as numbers: rbtn_subject_100 (2131365605) comes
     * before rbtn_subject_20 (2131365606). Do not read the numbers as ordered by the suffix value.
     */
    public static final int rbtn_subject_100 = 2131365605;
    public static final int rbtn_subject_20 = 2131365606;
    public static final int rbtn_subject_30 = 2131365607;
    public static final int rbtn_subject_50 = 2131365608;
    public static final int rbtn_subject_60 = 2131365609;
    public static final int rbtn_subject_column_1 = 2131365610;
    public static final int rbtn_subject_column_2 = 2131365611;
    public static final int rbtn_subject_column_3 = 2131365612;
    public static final int rbtn_title_subject = 2131365613;
    public static final int rcGrade = 2131365614;
    public static final int rcSubjects = 2131365615;
    public static final int rcv_cut_num = 2131365616;
    public static final int rcv_data = 2131365617;
    public static final int rcv_history = 2131365618;
    public static final int rcv_page_list = 2131365619;
    public static final int rcv_phrase = 2131365620;
    public static final int rcv_sentence = 2131365621;
    public static final int rcy = 2131365622;
    public static final int rcyData = 2131365623;
    public static final int rcyDataRollPaper = 2131365624;
    public static final int rcy_data = 2131365625;
    public static final int rcy_error_data = 2131365626;
    public static final int rcy_list = 2131365627;
    public static final int rec_left = 2131365628;
    public static final int rec_right = 2131365629;
    public static final int recordView = 2131365630;
    public static final int record_progressbar = 2131365631;
    public static final int recovery_debug_layout = 2131365632;
    public static final int recovery_main_layout = 2131365633;
    public static final int rect = 2131365634;
    public static final int rectangle = 2131365635;
    public static final int rectangles = 2131365636;
    /**
     * recycle_view, recycler, recyclerView, recycler_view and recyclerview are separate ids with
     * separate values. Each one matches only a view declared with exactly that name, so a lookup
     * with the wrong spelling does not reach the intended view. In code-unit order 'V' comes
     * before '_' and '_' before 'v'. That puts recyclerView (2131365639) before recycler_view
     * (2131365649), and recycler_view before recyclerview (2131365650).
     */
    public static final int recycle_view = 2131365637;
    public static final int recycler = 2131365638;
    public static final int recyclerView = 2131365639;
    public static final int recyclerView2 = 2131365640;
    public static final int recyclerView3 = 2131365641;
    public static final int recyclerView4 = 2131365642;
    public static final int recyclerView5 = 2131365643;
    /**
     * Suffixes are compared character by character after the shared recyclerView prefix. The
     * digits 2 to 5 come first, then Big and Small, then the _ forms, then the plain s.
     */
    public static final int recyclerViewBig = 2131365644;
    public static final int recyclerViewSmall = 2131365645;
    public static final int recyclerView_error_data = 2131365646;
    public static final int recyclerView_picture = 2131365647;
    public static final int recyclerViews = 2131365648;
    public static final int recycler_view = 2131365649;
    public static final int recyclerview = 2131365650;
    public static final int redo = 2131365651;
    /**
     * refrehLayout, refreshLayout and refresh_layout are three distinct ids. The spelling must
     * match the view's declared id exactly.
     */
    public static final int refrehLayout = 2131365652;
    public static final int refresh = 2131365653;
    public static final int refreshLayout = 2131365654;
    public static final int refresh_layout = 2131365655;
    public static final int replay = 2131365656;
    public static final int resetSpace = 2131365657;
    public static final int resize_handle = 2131365658;
    public static final int restart = 2131365659;
    public static final int restart_or_pause = 2131365660;
    public static final int resultView = 2131365661;
    public static final int retry = 2131365662;
    public static final int reverse = 2131365663;
    public static final int reverseSawtooth = 2131365664;
    public static final int rgEdit = 2131365665;
    public static final int rgSetDip = 2131365666;
    public static final int rgSex = 2131365667;
    public static final int rgSolarLunar = 2131365668;
    public static final int rgVoiceMode = 2131365669;
    public static final int rgWay = 2131365670;
    public static final int rg_answer = 2131365671;
    public static final int rg_chroma = 2131365672;
    public static final int rg_print_style = 2131365673;
    public static final int rg_print_type = 2131365674;
    public static final int rg_subject_column = 2131365675;
    public static final int rg_subject_num_up = 2131365676;
    public static final int rg_type = 2131365677;
    public static final int right = 2131365678;
    public static final int rightSpace = 2131365679;
    public static final int rightToLeft = 2131365680;
    public static final int right_icon = 2131365681;
    public static final int right_side = 2131365682;
    public static final int right_to_left = 2131365683;
    public static final int ring = 2131365684;
    public static final int ripple = 2131365685;
    public static final int riskZoneSwitch = 2131365686;
    /**
     * A digit sorts before any letter, so rl8Years takes the first value of the rl block.
     */
    public static final int rl8Years = 2131365689;
    public static final int rlBaiduBindStatus = 2131365690;
    public static final int rlBasicTrans = 2131365691;
    public static final int rlBleModel = 2131365692;
    public static final int rlBook = 2131365693;
    public static final int rlBottom = 2131365694;
    public static final int rlBox = 2131365695;
    public static final int rlBtnOk = 2131365696;
    public static final int rlBusinessFilePrint = 2131365697;
    public static final int rlBusinessPicturePrint = 2131365698;
    public static final int rlChgBooks = 2131365699;
    public static final int rlCleanCache = 2131365700;
    public static final int rlCollect = 2131365701;
    public static final int rlContent = 2131365702;
    public static final int rlCut = 2131365703;
    public static final int rlDD = 2131365704;
    public static final int rlEpenType = 2131365705;
    public static final int rlFans = 2131365706;
    public static final int rlFileCopy = 2131365707;
    public static final int rlFilePrint = 2131365708;
    /**
     * rlFilter here and rl_filter (2131365794) are different ids, as are rlBox and rl_box, rlTitle
     * and rl_title, and rlContent and rl_content. Code that looks up one of these ids only finds a
     * view declared with that same id.
     */
    public static final int rlFilter = 2131365709;
    public static final int rlFrom = 2131365710;
    public static final int rlGuide = 2131365711;
    public static final int rlHeader = 2131365712;
    public static final int rlHelp = 2131365713;
    public static final int rlImage = 2131365714;
    public static final int rlImageContent = 2131365715;
    public static final int rlImgRootItemView = 2131365716;
    public static final int rlLanguage = 2131365717;
    public static final int rlLeft = 2131365718;
    public static final int rlMessageSettings = 2131365719;
    public static final int rlMore = 2131365720;
    public static final int rlMorePrint = 2131365721;
    public static final int rlMyAbilityModelBg = 2131365722;
    public static final int rlMyFeedback = 2131365723;
    public static final int rlOffice = 2131365724;
    public static final int rlOfficial = 2131365725;
    public static final int rlParent = 2131365726;
    public static final int rlPicturePrint = 2131365727;
    public static final int rlPortrait = 2131365728;
    public static final int rlPreview = 2131365729;
    public static final int rlPreviewSize = 2131365730;
    public static final int rlPrint = 2131365731;
    public static final int rlPrintCount = 2131365732;
    public static final int rlPrintKnowledge = 2131365733;
    public static final int rlQQ = 2131365734;
    public static final int rlResult = 2131365735;
    public static final int rlRight = 2131365736;
    public static final int rlRootView = 2131365737;
    public static final int rlScroll = 2131365738;
    public static final int rlSerial = 2131365739;
    public static final int rlSetting = 2131365740;
    public static final int rlShadow = 2131365741;
    public static final int rlShot = 2131365742;
    public static final int rlSrc = 2131365743;
    public static final int rlTab = 2131365744;
    public static final int rlTempPrint = 2131365745;
    public static final int rlThirdLogin = 2131365746;
    public static final int rlTimer = 2131365747;
    public static final int rlTip = 2131365748;
    public static final int rlTitle = 2131365749;
    public static final int rlTitleBar = 2131365750;
    public static final int rlTo = 2131365751;
    /**
     * rlToolBar (2131365752) and rlToolbar (2131365753) differ only in the case of one letter.
     * Names are case-sensitive, so these are two ids, and 'B' sorts before 'b'.
     */
    public static final int rlToolBar = 2131365752;
    /**
     * Likewise rlQQ and rl_qq, rlWidget and rl_widget, and rlSetting and rl_setting are each pairs
     * of distinct ids.
     */
    public static final int rlToolbar = 2131365753;
    public static final int rlTop = 2131365754;
    public static final int rlTrans = 2131365755;
    public static final int rlUpdate = 2131365756;
    public static final int rlUserInfo = 2131365757;
    public static final int rlVersion = 2131365758;
    public static final int rlVideo = 2131365759;
    public static final int rlWX = 2131365760;
    public static final int rlWeSite = 2131365761;
    public static final int rlWidget = 2131365762;
    public static final int rlWifiStatus = 2131365763;
    public static final int rlWifiUser = 2131365764;
    /**
     * The first name after the camel-case rl names. 'W' (0x57) sorts before '_' (0x5F), and within
     * the rl_ names 'S' (0x53) sorts before 'a' (0x61).
     */
    public static final int rl_SideBar = 2131365765;
    public static final int rl_a4 = 2131365766;
    public static final int rl_a9_107 = 2131365767;
    public static final int rl_a9_57 = 2131365768;
    public static final int rl_a9_80 = 2131365769;
    public static final int rl_account = 2131365770;
    public static final int rl_add = 2131365771;
    public static final int rl_analyze = 2131365772;
    public static final int rl_auto_print = 2131365773;
    public static final int rl_bg = 2131365774;
    public static final int rl_bill_tab = 2131365775;
    public static final int rl_bind = 2131365776;
    public static final int rl_bind_tip = 2131365777;
    public static final int rl_bottom = 2131365778;
    public static final int rl_bottom_tab = 2131365779;
    public static final int rl_box = 2131365780;
    public static final int rl_button = 2131365781;
    public static final int rl_c1 = 2131365782;
    public static final int rl_cam = 2131365783;
    public static final int rl_capture = 2131365784;
    public static final int rl_collection_material = 2131365785;
    public static final int rl_comment = 2131365786;
    public static final int rl_common_template = 2131365787;
    public static final int rl_content = 2131365788;
    public static final int rl_d2 = 2131365789;
    public static final int rl_del = 2131365790;
    public static final int rl_delete_select = 2131365791;
    public static final int rl_device_battery = 2131365792;
    public static final int rl_fashion_beauty = 2131365793;
    public static final int rl_filter = 2131365794;
    public static final int rl_font_setting = 2131365795;
    public static final int rl_fun_diy = 2131365796;
    public static final int rl_hand_account = 2131365797;
    public static final int rl_head = 2131365798;
    public static final int rl_high = 2131365799;
    public static final int rl_history = 2131365800;
    public static final int rl_holiday_gifts = 2131365801;
    public static final int rl_input = 2131365802;
    public static final int rl_insert_bitmap_txt = 2131365803;
    public static final int rl_insert_txt = 2131365804;
    public static final int rl_item = 2131365805;
    public static final int rl_label = 2131365806;
    public static final int rl_left_content = 2131365807;
    public static final int rl_left_storage = 2131365808;
    public static final int rl_middle = 2131365809;
    public static final int rl_milage = 2131365810;
    public static final int rl_more_template = 2131365811;
    public static final int rl_name = 2131365812;
    public static final int rl_off_back = 2131365813;
    public static final int rl_off_time = 2131365814;
    public static final int rl_office = 2131365815;
    public static final int rl_offline = 2131365816;
    public static final int rl_paper_width = 2131365817;
    public static final int rl_parent = 2131365818;
    public static final int rl_pic1 = 2131365819;
    public static final int rl_pic2 = 2131365820;
    public static final int rl_pic3 = 2131365821;
    public static final int rl_point = 2131365822;
    public static final int rl_primary = 2131365823;
    public static final int rl_qq = 2131365824;
    public static final int rl_question = 2131365825;
    public static final int rl_right_content = 2131365826;
    public static final int rl_sample = 2131365827;
    public static final int rl_search = 2131365828;
    public static final int rl_select = 2131365829;
    public static final int rl_setting = 2131365830;
    public static final int rl_shared_material = 2131365831;
    public static final int rl_sort = 2131365832;
    public static final int rl_status = 2131365833;
    public static final int rl_sticker = 2131365834;
    public static final int rl_sticky_bg = 2131365835;
    public static final int rl_sticky_bgs = 2131365836;
    public static final int rl_time = 2131365837;
    public static final int rl_title = 2131365838;
    public static final int rl_title_bar = 2131365839;
    public static final int rl_title_orc_result = 2131365840;
    public static final int rl_title_scan_result = 2131365841;
    public static final int rl_toggle = 2131365842;
    public static final int rl_top = 2131365843;
    public static final int rl_user = 2131365844;
    public static final int rl_user_info = 2131365845;
    public static final int rl_video = 2131365846;
    public static final int rl_voice_mode = 2131365847;
    public static final int rl_web = 2131365848;
    public static final int rl_wechat_copy = 2131365849;
    public static final int rl_widget = 2131365850;
    public static final int rl_wrong = 2131365851;
    public static final int rootActionbar = 2131365852;
    public static final int rootItemView = 2131365853;
    public static final int rootView = 2131365854;
    public static final int rootViewBg = 2131365855;
    public static final int rotate_button = 2131365856;
    public static final int rotate_scroll_wheel = 2131365857;
    public static final int round = 2131365858;
    public static final int round1 = 2131365859;
    public static final int round2 = 2131365860;
    public static final int roundProgressBar = 2131365861;
    public static final int round_group = 2131365862;
    public static final int rounded = 2131365863;
    public static final int rounded_rectangle = 2131365864;
    public static final int row_index_key = 2131365865;
    /**
     * rtl and right_to_left (2131365683) are separate ids with separate values, and so are
     * rightToLeft (2131365680) and right_to_left.
     */
    public static final int rtl = 2131365866;
    public static final int rtv_msg_tip = 2131365867;
    public static final int rvA4 = 2131365868;
    public static final int rvA4FunctionBig = 2131365869;
    public static final int rvA4FunctionSmall = 2131365870;
    public static final int rvAlgorithm = 2131365871;
    public static final int rvBig = 2131365872;
    public static final int rvBookVersion = 2131365873;
    public static final int rvBusiness = 2131365874;
    public static final int rvChild = 2131365875;
    public static final int rvCity = 2131365876;
    public static final int rvClass = 2131365877;
    public static final int rvClearMark = 2131365878;
    public static final int rvClose = 2131365879;
    public static final int rvCompetencyModel = 2131365880;
    public static final int rvContent = 2131365881;
    public static final int rvCopyTools = 2131365882;
    public static final int rvCultivation = 2131365883;
    public static final int rvDefaultHeadPortrait = 2131365884;
    public static final int rvDevModel = 2131365885;
    public static final int rvDevicesType = 2131365886;
    public static final int rvDiscipline = 2131365887;
    public static final int rvDottedline = 2131365888;
    public static final int rvEditContent = 2131365889;
    public static final int rvEraser = 2131365890;
    public static final int rvErrorImg = 2131365891;
    public static final int rvErrorTag = 2131365892;
    public static final int rvFamousPapers = 2131365893;
    public static final int rvFunction = 2131365894;
    public static final int rvFunctionGameplay = 2131365895;
    public static final int rvGrade = 2131365896;
    public static final int rvHeadTab = 2131365897;
    public static final int rvHeadView = 2131365898;
    public static final int rvImageList = 2131365899;
    public static final int rvImg = 2131365900;
    public static final int rvImgMaxWidth = 2131365901;
    public static final int rvInterestTopics = 2131365902;
    public static final int rvJob = 2131365903;
    public static final int rvLayout = 2131365904;
    public static final int rvLevelProgress = 2131365905;
    public static final int rvMileageNum = 2131365906;
    public static final int rvMultiDev = 2131365907;
    public static final int rvNewPaper = 2131365908;
    public static final int rvOtherDev = 2131365909;
    public static final int rvOtherType = 2131365910;
    public static final int rvPaperName = 2131365911;
    public static final int rvPaperNumber = 2131365912;
    public static final int rvPaperSize = 2131365913;
    public static final int rvPaperType = 2131365914;
    public static final int rvPhoto = 2131365915;
    public static final int rvPhoto2 = 2131365916;
    public static final int rvPhoto3 = 2131365917;
    public static final int rvPhotosTip = 2131365918;
    public static final int rvPoint = 2131365919;
    public static final int rvPoint1 = 2131365920;
    public static final int rvPoint2 = 2131365921;
    public static final int rvPoint3 = 2131365922;
    public static final int rvPoint4 = 2131365923;
    public static final int rvPoint5 = 2131365924;
    public static final int rvPoint6 = 2131365925;
    public static final int rvPoint7 = 2131365926;
    public static final int rvPresent = 2131365927;
    public static final int rvPrintDev = 2131365928;
    public static final int rvPrintQues = 2131365929;
    public static final int rvProblem = 2131365930;
    public static final int rvProvince = 2131365931;
    public static final int rvRecevery = 2131365932;
    public static final int rvRechargeTime = 2131365933;
    public static final int rvRight = 2131365934;
    public static final int rvRootView = 2131365935;
    public static final int rvSelectedTopics = 2131365936;
    public static final int rvSendMileage = 2131365937;
    public static final int rvSmall = 2131365938;
    public static final int rvSmallTools = 2131365939;
    public static final int rvSource = 2131365940;
    public static final int rvStudyRegister = 2131365941;
    public static final int rvStudyTools = 2131365942;
    public static final int rvSubject = 2131365943;
    public static final int rvTab = 2131365944;
    public static final int rvTeacherHead = 2131365945;
    public static final int rvTencentBindStatus = 2131365946;
    public static final int rvTest = 2131365947;
    public static final int rvTextBooks = 2131365948;
    public static final int rvTextBooksVersion = 2131365949;
    public static final int rvTime = 2131365950;
    public static final int rvTop100Schools = 2131365951;
    public static final int rvUpdatePrinter = 2131365952;
    public static final int rvVipType = 2131365953;
    public static final int rvWifiList = 2131365954;
    public static final int rvWordDetail = 2131365955;
    public static final int rvWrong = 2131365956;
    public static final int rvWrongFunctionBig = 2131365957;
    public static final int rvWrongFunctionSmall = 2131365958;
    public static final int rvYear = 2131365959;
    public static final int rvYiDongBindStatus = 2131365960;
    /**
     * rv_ names follow rvYiDongBindStatus because 'Y' (0x59) sorts before '_'. ry_data and then
     * sLayout_content take the next values.
     */
    public static final int rv_book = 2131365961;
    public static final int rv_book_version = 2131365962;
    public static final int rv_bubble = 2131365963;
    public static final int rv_class = 2131365964;
    public static final int rv_common = 2131365965;
    public static final int rv_content = 2131365966;
    public static final int rv_emoji = 2131365967;
    public static final int rv_emoji_title = 2131365968;
    public static final int rv_group = 2131365969;
    public static final int rv_hide = 2131365970;
    public static final int rv_knowledge = 2131365971;
    public static final int rv_more = 2131365972;
    public static final int rv_multi_question = 2131365973;
    public static final int rv_pic = 2131365974;
    public static final int rv_piece = 2131365975;
    public static final int rv_scan_identify = 2131365976;
    public static final int rv_scan_result_filter = 2131365977;
    public static final int rv_single_question = 2131365978;
    public static final int rv_tab = 2131365979;
    public static final int rv_task = 2131365980;
    public static final int rv_theme = 2131365981;
    public static final int rv_topbar = 2131365982;
    public static final int rv_typeface = 2131365983;
    public static final int rv_vip_combo = 2131365984;
    public static final int rv_web = 2131365985;
    public static final int rv_web_tag = 2131365986;
    public static final int ry_data = 2131365987;
    /**
     * Uppercase 'L' after 's' still sorts before 'a', so sLayout_content comes before sans.
     */
    public static final int sLayout_content = 2131365988;
    public static final int sans = 2131365989;
    public static final int saveCateView = 2131365990;
    public static final int scale = 2131365995;
    public static final int scale_scroll_wheel = 2131365996;
    public static final int scan_identify_title = 2131365997;
    public static final int scan_result_title_view = 2131365998;
    public static final int screen = 2131365999;
    public static final int screenSizeView = 2131366000;
    public static final int scroll = 2131366001;
    public static final int scrollIndicatorDown = 2131366002;
    public static final int scrollIndicatorUp = 2131366003;
    public static final int scrollView = 2131366004;
    public static final int scroll_contain = 2131366005;
    public static final int scroll_label = 2131366006;
    public static final int scroll_picker_view = 2131366007;
    /**
     * scrollView (2131366004) and scroll_view (2131366008) are distinct. A view tagged with one is
     * not found by the other.
     */
    public static final int scroll_view = 2131366008;
    public static final int scrollable = 2131366009;
    public static final int sdk_back = 2131366010;
    public static final int sdk_closed = 2131366011;
    public static final int sdk_more_select = 2131366012;
    public static final int sdk_more_select_lay_id = 2131366013;
    public static final int sdk_more_select_lin = 2131366014;
    public static final int sdk_title = 2131366015;
    public static final int sdk_title_id = 2131366016;
    public static final int sdk_title_tabs_layout = 2131366017;
    public static final int sdk_xiangqing = 2131366018;
    public static final int search = 2131366019;
    public static final int searchLayout = 2131366020;
    public static final int search_badge = 2131366021;
    public static final int search_bar = 2131366022;
    public static final int search_button = 2131366023;
    public static final int search_close_btn = 2131366024;
    public static final int search_edit_frame = 2131366025;
    public static final int search_go_btn = 2131366026;
    public static final int search_mag_icon = 2131366027;
    public static final int search_plate = 2131366028;
    public static final int search_src_text = 2131366029;
    public static final int search_voice_btn = 2131366030;
    public static final int second = 2131366031;
    public static final int seek = 2131366032;
    /**
     * seekBar, seek_bar and seekbar are three ids. They sort in that order, 'B' before '_' before
     * 'b'.
     */
    public static final int seekBar = 2131366033;
    public static final int seekBarFontSize = 2131366034;
    public static final int seek_bar = 2131366035;
    public static final int seekbar = 2131366036;
    public static final int selectButton = 2131366037;
    public static final int select_click_area = 2131366038;
    public static final int select_dialog_listview = 2131366039;
    public static final int selected = 2131366040;
    public static final int selectedTextAlignCenter = 2131366041;
    public static final int selectedTextAlignLeft = 2131366042;
    public static final int selectedTextAlignRight = 2131366043;
    public static final int selectedView = 2131366044;
    /**
     * selectionTitle and selection_title are distinct ids. The camel-case form sorts first.
     */
    public static final int selectionTitle = 2131366045;
    public static final int selection_title = 2131366046;
    public static final int selection_type = 2131366047;
    public static final int sentence_cn = 2131366048;
    public static final int sentence_en = 2131366049;
    public static final int serif = 2131366050;
    public static final int set_name_delete = 2131366051;
    public static final int set_name_edit = 2131366052;
    public static final int sex_img = 2131366053;
    public static final int sex_nan = 2131366054;
    public static final int sex_nan_ly = 2131366055;
    public static final int sex_nv = 2131366056;
    public static final int sex_nv_ly = 2131366057;
    public static final int shanchu = 2131366058;
    public static final int share = 2131366059;
    public static final int shareView = 2131366060;
    public static final int share_bitmap_preview = 2131366061;
    public static final int share_img = 2131366062;
    /**
     * sharedValueSet and sharedValueUnset are adjacent values. Code comparing a stored id against
     * one of them must use the matching constant, because the two never share a value.
     */
    public static final int sharedValueSet = 2131366063;
    public static final int sharedValueUnset = 2131366064;
    public static final int sharesdk_agreement_dialog_accept_tv = 2131366065;
    public static final int sharesdk_agreement_dialog_reject_tv = 2131366066;
    public static final int sharpen_seekbar = 2131366067;
}
