/*
 * Declares nothing but named int constants: no methods, no mutable state and no order of calls to
 * respect. All values share the high 16 bits 0x7f0a, and the low 16 bits carry the difference
 * between names. Along each run of lines, names rise in ASCII order and the numbers rise by one
 * from each name to the next. Some runs are written in hex and some in decimal; this is spelling
 * only, since 0x7f0a0f37 and 2131365687 are the same int. Code elsewhere reads the fields by name,
 * but what it gets is the number.
 */
package com.talralio.apartmentsabc;

/**
 * Declares no constructor, so Java supplies an implicit public no-arg one, yet there are no
 * instance fields for an instance to hold. Callers reach each value statically, for example
 * R$id.friend_add. Because the class is final, no subclass can declare a field of the same name
 * that would shadow one of these for code that uses the subclass. The dollar sign is a legal Java
 * identifier character.
 */
public final class R$id {
    /**
     * Shows how a hex value maps to the decimal form used further down: 0x7f0a03bb is 0x7f0a0000
     * plus 0x3bb, which is 2131361792 plus 955, giving 2131362747. The field is static, final and
     * initialised with a constant expression, so it is a compile-time constant. Java copies the
     * number into any class that reads it, so a class compiled against an older value keeps that
     * old number until it is recompiled.
     */
    public static final int frameLayout_editor_setting = 0x7f0a03bb;
    /**
     * Is one above frameLayout_editor_setting (0x3bc against 0x3bb) because "frameLayout" sorts
     * before "friend_add" ('a' is lower than 'i' in ASCII). Where a maintainer adds or moves a
     * name by hand, the literal must be chosen so it clashes with no other field. Nothing in the
     * language checks that two of these ints differ.
     */
    public static final int friend_add = 0x7f0a03bc;
    public static final int friend_chat_all_ly = 0x7f0a03bd;
    public static final int friend_chat_bianji_ly = 0x7f0a03be;
    public static final int friend_chat_change_img = 0x7f0a03bf;
    public static final int friend_chat_jianpan_ly = 0x7f0a03c0;
    public static final int friend_chat_ly = 0x7f0a03c1;
    public static final int friend_chat_rl = 0x7f0a03c2;
    public static final int friend_chat_yuanbiji_ly = 0x7f0a03c3;
    public static final int friend_chat_zhuti_ly = 0x7f0a03c4;
    public static final int friend_qiao_hua = 0x7f0a03c5;
    public static final int friend_recycle_view = 0x7f0a03c6;
    public static final int friend_recycle_view_two = 0x7f0a03c7;
    /**
     * Sits at 0x3c8 after the friend_ names because "fro" sorts after "fri". Within a run, the
     * distance between two fields equals the number of names between them in sorted order plus
     * one. For example, from friend_add at 0x3bc to front at 0x3c8 the step is 12, and twelve
     * names follow friend_add up to and including front.
     */
    public static final int front = 0x7f0a03c8;
    public static final int frost = 0x7f0a03c9;
    /**
     * Sorts before full_id because 'P' (0x50) is below '_' (0x5f) in ASCII. Uppercase letters
     * therefore come before underscores and lowercase letters when names share a prefix. That is
     * why fullPopupContainer gets 0x3ca and full_id gets 0x3cb.
     */
    public static final int fullPopupContainer = 0x7f0a03ca;
    public static final int full_id = 0x7f0a03cb;
    /**
     * full_screen (0x3cc) and fullscreen (0x3cd) are separate fields that differ only by one
     * underscore. Picking one in place of the other compiles cleanly and yields a different
     * number. Any lookup keyed on that number then finds nothing, or finds something other than
     * the intended target.
     */
    public static final int full_screen = 0x7f0a03cc;
    public static final int fullscreen = 0x7f0a03cd;
    public static final int fvEditContent = 0x7f0a03ce;
    public static final int fvImagePrintContent = 0x7f0a03cf;
    public static final int fvPdfPrintContent = 0x7f0a03d0;
    public static final int fvStoreTvShowSelect = 0x7f0a03d1;
    public static final int fv_shade = 0x7f0a03d2;
    public static final int ghost_view = 0x7f0a03d3;
    public static final int ghost_view_holder = 0x7f0a03d4;
    public static final int giftBox = 0x7f0a03d5;
    public static final int glSurface = 0x7f0a03d6;
    public static final int gl_surface_view = 0x7f0a03d7;
    /**
     * Holds 0x3d8, which sorts between gl_surface_view and global_loading_container because "gli"
     * falls between "gl_" and "glo". Being a plain int, it can serve as any int-typed key. Its
     * meaning comes only from the code that passes it, none of which appears here.
     */
    public static final int glide_custom_view_target_tag = 0x7f0a03d8;
    public static final int global_loading_container = 0x7f0a03d9;
    public static final int global_loading_view = 0x7f0a03da;
    /**
     * gone is 0x3db and sorts after global_loading_view because "go" is above "gl". Short common
     * words appear as names beside longer ones. The compiler keeps them apart only by exact
     * spelling, so a search by text for "gone" also matches longer names that contain it.
     */
    public static final int gone = 0x7f0a03db;
    /**
     * gpuImageView (0x3dc) and gpuimageview (0x3dd) differ only in case. Java identifiers are
     * case-sensitive, so they are two fields with two numbers. 'I' (0x49) sorts below 'i' (0x69),
     * which is why the capitalised spelling takes the smaller value.
     */
    public static final int gpuImageView = 0x7f0a03dc;
    public static final int gpuimageview = 0x7f0a03dd;
    /**
     * graffitiContainer 0x3de, graffiti_view 0x3df and graffitiview 0x3e0 show the three-way ASCII
     * order uppercase, then underscore, then lowercase. The same order decides where any new name
     * sharing the prefix "graffiti" would fall among them.
     */
    public static final int graffitiContainer = 0x7f0a03de;
    public static final int graffiti_view = 0x7f0a03df;
    public static final int graffitiview = 0x7f0a03e0;
    public static final int graph = 0x7f0a03e1;
    public static final int graph_wrap = 0x7f0a03e2;
    public static final int gray = 0x7f0a03e3;
    public static final int group_divider = 0x7f0a03e4;
    public static final int group_records = 0x7f0a03e5;
    public static final int grouping = 0x7f0a03e6;
    public static final int groups = 0x7f0a03e7;
    public static final int guide_view = 0x7f0a03e8;
    public static final int guideline = 0x7f0a03e9;
    public static final int gv_all = 0x7f0a03ea;
    public static final int gv_data = 0x7f0a03eb;
    public static final int gv_grade = 0x7f0a03ec;
    public static final int gv_icon = 0x7f0a03ed;
    public static final int gv_images = 0x7f0a03ee;
    public static final int gv_material = 0x7f0a03ef;
    public static final int gv_reason = 0x7f0a03f0;
    public static final int gv_select = 0x7f0a03f1;
    public static final int gv_type = 0x7f0a03f2;
    /**
     * Java identifiers may hold digits after the first character, so h263 and h264 are legal
     * names. Because '2' (0x32) sorts below every letter, both come before hackyViewPager, taking
     * 0x3f3 and 0x3f4 against its 0x3f5.
     */
    public static final int h263 = 0x7f0a03f3;
    public static final int h264 = 0x7f0a03f4;
    public static final int hackyViewPager = 0x7f0a03f5;
    public static final int hardware = 0x7f0a03f6;
    /**
     * headView 0x3f7, head_img 0x3f8, head_view 0x3f9 and header 0x3fa follow the rule that 'V'
     * sorts before '_' and '_' before 'e'. headView and head_view are distinct constants two apart
     * in value, although they differ in the source only by case and an underscore.
     */
    public static final int headView = 0x7f0a03f7;
    public static final int head_img = 0x7f0a03f8;
    public static final int head_view = 0x7f0a03f9;
    public static final int header = 0x7f0a03fa;
    public static final int headerView = 0x7f0a03fb;
    public static final int header_title = 0x7f0a03fc;
    public static final int height = 0x7f0a03fd;
    public static final int hidden = 0x7f0a03fe;
    public static final int hidePan = 0x7f0a03ff;
    public static final int hideable = 0x7f0a0400;
    public static final int hint_label = 0x7f0a0401;
    public static final int home = 0x7f0a0402;
    public static final int homeAsUp = 0x7f0a0403;
    public static final int homeGuide = 0x7f0a0404;
    public static final int homeHeadView = 0x7f0a0405;
    public static final int homeHeaderView = 0x7f0a0406;
    public static final int homeTabView = 0x7f0a0407;
    public static final int homeTabView2 = 0x7f0a0408;
    public static final int honorRequest = 0x7f0a0409;
    /**
     * horizontal (0x40a) is a prefix of the five names that follow, and a shorter name sorts
     * before any longer name it begins. The rest go horizontalRuleView 0x40b,
     * horizontal_ScrollView 0x40c, horizontal_only 0x40d, because 'R' is below '_', and after the
     * underscore 'S' is below 'o'.
     */
    public static final int horizontal = 0x7f0a040a;
    public static final int horizontalRuleView = 0x7f0a040b;
    public static final int horizontal_ScrollView = 0x7f0a040c;
    public static final int horizontal_only = 0x7f0a040d;
    public static final int horizontal_rotate_ltr = 0x7f0a040e;
    public static final int horizontal_rotate_rtl = 0x7f0a040f;
    public static final int hour = 0x7f0a0410;
    public static final int hpRecyclerView = 0x7f0a0411;
    public static final int hsvBottom = 0x7f0a0412;
    public static final int hsvFirstFilter = 0x7f0a0413;
    public static final int hsvHorizontal = 0x7f0a0414;
    public static final int hsvThemeColor = 0x7f0a0415;
    public static final int hsvThumb = 0x7f0a0416;
    public static final int html_web_view = 0x7f0a0417;
    public static final int huanhang = 0x7f0a0418;
    public static final int hv_scroll_view = 0x7f0a0419;
    /**
     * i_et_content (0x41a) sorts before ic_dialog_close (0x41b) because '_' (0x5f) is lower than
     * 'c' (0x63). A name beginning with a letter and an underscore can therefore precede names
     * that look alphabetically earlier.
     */
    public static final int i_et_content = 0x7f0a041a;
    public static final int ic_dialog_close = 0x7f0a041b;
    public static final int ic_dialog_sure = 0x7f0a041c;
    public static final int ic_file = 0x7f0a041d;
    public static final int ic_img = 0x7f0a041e;
    /**
     * icon is 0x41f and follows ic_img (0x41e), since after "ic" the underscore outranks 'o'. The
     * two-letter prefix on the preceding names and the full word here are unrelated to the
     * compiler, which only compares characters.
     */
    public static final int icon = 0x7f0a041f;
    public static final int icon_group = 0x7f0a0420;
    public static final int icon_only = 0x7f0a0421;
    public static final int id_card_view = 0x7f0a0422;
    public static final int id_copy = 0x7f0a0423;
    public static final int id_tag_autolayout_margin = 0x7f0a0424;
    public static final int id_tag_autolayout_padding = 0x7f0a0425;
    public static final int id_tag_autolayout_size = 0x7f0a0426;
    public static final int ifRoom = 0x7f0a0427;
    public static final int ignore = 0x7f0a0428;
    public static final int ignoreRequest = 0x7f0a0429;
    /**
     * image 0x42a, image6 0x42b and imageView 0x42c show that a bare prefix comes first and digits
     * sort before uppercase letters ('6' is 0x36, 'V' is 0x56). Adding image7 would require a
     * value between 0x42b and 0x42c to keep the order, and no such int exists, so the numbers
     * after it would have to shift.
     */
    public static final int image = 0x7f0a042a;
    public static final int image6 = 0x7f0a042b;
    public static final int imageView = 0x7f0a042c;
    public static final int imageViewCheckMark = 0x7f0a042d;
    public static final int imageViewDiscovery = 0x7f0a042e;
    public static final int image_center_bg = 0x7f0a042f;
    public static final int image_flash = 0x7f0a0430;
    public static final int image_scan_back = 0x7f0a0431;
    public static final int image_switch = 0x7f0a0432;
    public static final int image_view_crop = 0x7f0a0433;
    public static final int image_view_logo = 0x7f0a0434;
    public static final int image_view_state_aspect_ratio = 0x7f0a0435;
    public static final int image_view_state_rotate = 0x7f0a0436;
    public static final int image_view_state_scale = 0x7f0a0437;
    /**
     * img is 0x438 and img2Top 0x439; both come after image_view_state_scale because "ima" sorts
     * below "img". Names sharing a short prefix with long runs of other names are not grouped
     * together by number. img is nowhere near image in value terms beyond sharing the 0x7f0a high
     * half.
     */
    public static final int img = 0x7f0a0438;
    public static final int img2Top = 0x7f0a0439;
    public static final int img4GSearch = 0x7f0a043a;
    public static final int img4GStatus = 0x7f0a043b;
    /**
     * imgA4DeviceSelected (0x43c) comes after img4GStatus (0x43b) because '4' sorts below 'A'.
     * Names that start with a digit after the prefix thus lead the whole img run.
     */
    public static final int imgA4DeviceSelected = 0x7f0a043c;
    public static final int imgA4DeviceStatus = 0x7f0a043d;
    public static final int imgA4Size = 0x7f0a043e;
    /**
     * imgAIDeviceSelected (0x43f) and imgAIDeviceStatus (0x440) sort before imgActionStatus
     * (0x441) since 'I' (0x49) is below 'c' (0x63). Capitalised acronyms inside names therefore
     * pull them ahead of mixed-case words with the same first letter.
     */
    public static final int imgAIDeviceSelected = 0x7f0a043f;
    public static final int imgAIDeviceStatus = 0x7f0a0440;
    public static final int imgActionStatus = 0x7f0a0441;
    public static final int imgActionTrajectory = 0x7f0a0442;
    public static final int imgActivateStatus = 0x7f0a0443;
    public static final int imgActivityCenter = 0x7f0a0444;
    public static final int imgAddChildren = 0x7f0a0445;
    public static final int imgAdv = 0x7f0a0446;
    public static final int imgAdvertisement = 0x7f0a0447;
    public static final int imgAgreement = 0x7f0a0448;
    public static final int imgAgreementChild = 0x7f0a0449;
    public static final int imgAlbum = 0x7f0a044a;
    public static final int imgAlignCenter = 0x7f0a044b;
    public static final int imgAlignLeft = 0x7f0a044c;
    public static final int imgAlignRight = 0x7f0a044d;
    public static final int imgAnswerStatus = 0x7f0a044e;
    public static final int imgAppIcon = 0x7f0a044f;
    public static final int imgAttention = 0x7f0a0450;
    public static final int imgAvatar = 0x7f0a0451;
    public static final int imgAvatar1 = 0x7f0a0452;
    public static final int imgAvatar2 = 0x7f0a0453;
    public static final int imgAvatarApply = 0x7f0a0454;
    public static final int imgAvatarChild = 0x7f0a0455;
    public static final int imgAvatarCurrent = 0x7f0a0456;
    public static final int imgAvatarMine = 0x7f0a0457;
    public static final int imgBack = 0x7f0a0458;
    public static final int imgBackHome = 0x7f0a0459;
    public static final int imgBanner = 0x7f0a045a;
    public static final int imgBattery = 0x7f0a045b;
    public static final int imgBg = 0x7f0a045c;
    public static final int imgBgPaperHead = 0x7f0a045d;
    public static final int imgBill = 0x7f0a045e;
    public static final int imgBiometricType = 0x7f0a045f;
    public static final int imgBleMore = 0x7f0a0460;
    public static final int imgBleStatus = 0x7f0a0461;
    public static final int imgBookType = 0x7f0a0462;
    public static final int imgBorder = 0x7f0a0463;
    public static final int imgBottom = 0x7f0a0464;
    public static final int imgBoxDeviceSelected = 0x7f0a0465;
    public static final int imgBrightness = 0x7f0a0466;
    public static final int imgBrow = 0x7f0a0467;
    /**
     * The six brush-size fields run 0x468 to 0x46d, so imgBrushSize1 + (n - 1) equals
     * imgBrushSizeN for n from 1 to 6. For example, 0x468 + 3 = 0x46b = imgBrushSize4. Code that
     * computes one from another by arithmetic relies on these six literals, not on any rule the
     * compiler enforces.
     */
    public static final int imgBrushSize1 = 0x7f0a0468;
    public static final int imgBrushSize2 = 0x7f0a0469;
    public static final int imgBrushSize3 = 0x7f0a046a;
    public static final int imgBrushSize4 = 0x7f0a046b;
    public static final int imgBrushSize5 = 0x7f0a046c;
    public static final int imgBrushSize6 = 0x7f0a046d;
    /**
     * imgBtnColor is 0x46e and imgBtnColor1 through imgBtnColor8 follow at 0x46f to 0x476.
     * imgBtnColor8 minus imgBtnColor is exactly 8. The unnumbered name sorts first because it is a
     * prefix of the numbered ones.
     */
    public static final int imgBtnColor = 0x7f0a046e;
    public static final int imgBtnColor1 = 0x7f0a046f;
    public static final int imgBtnColor2 = 0x7f0a0470;
    public static final int imgBtnColor3 = 0x7f0a0471;
    public static final int imgBtnColor4 = 0x7f0a0472;
    public static final int imgBtnColor5 = 0x7f0a0473;
    public static final int imgBtnColor6 = 0x7f0a0474;
    public static final int imgBtnColor7 = 0x7f0a0475;
    public static final int imgBtnColor8 = 0x7f0a0476;
    /**
     * imgBtnRedo (0x477) precedes imgBtnUndo (0x478) only because 'R' sorts before 'U'. The
     * numbers carry no pairing between the two. Code that treats them as a pair must name both
     * fields.
     */
    public static final int imgBtnRedo = 0x7f0a0477;
    public static final int imgBtnUndo = 0x7f0a0478;
    public static final int imgBusinessCard = 0x7f0a0479;
    public static final int imgBusinessModel = 0x7f0a047a;
    public static final int imgBuy = 0x7f0a047b;
    /**
     * imgC50Help (0x47c) comes before imgCall (0x47d) because the digit '5' is below 'a'. An
     * uppercase letter followed by digits in the middle of a name places that name ahead of
     * ordinary words.
     */
    public static final int imgC50Help = 0x7f0a047c;
    public static final int imgCall = 0x7f0a047d;
    public static final int imgCancel = 0x7f0a047e;
    public static final int imgCheck = 0x7f0a047f;
    public static final int imgCheck1 = 0x7f0a0480;
    public static final int imgCheck2 = 0x7f0a0481;
    public static final int imgCheckApply = 0x7f0a0482;
    public static final int imgCheckChild = 0x7f0a0483;
    public static final int imgCheckCurrent = 0x7f0a0484;
    public static final int imgCheckMine = 0x7f0a0485;
    public static final int imgChg = 0x7f0a0486;
    public static final int imgChgCard = 0x7f0a0487;
    public static final int imgChgSize = 0x7f0a0488;
    public static final int imgChildCommitment = 0x7f0a0489;
    public static final int imgClassSchedule = 0x7f0a048a;
    public static final int imgClear = 0x7f0a048b;
    public static final int imgClearNickName = 0x7f0a048c;
    public static final int imgClearSearch = 0x7f0a048d;
    public static final int imgClose = 0x7f0a048e;
    public static final int imgClose2 = 0x7f0a048f;
    public static final int imgCloseHelp = 0x7f0a0490;
    /**
     * imgCloseHelp 0x490, imgClosePC20Help 0x491, imgCloseTop 0x492 and imgCloseTvShow 0x493 sort
     * by the first differing letter ('H' < 'P' < 'T'). For the last two, "To" sorts below "Tv".
     */
    public static final int imgClosePC20Help = 0x7f0a0491;
    public static final int imgCloseTop = 0x7f0a0492;
    public static final int imgCloseTvShow = 0x7f0a0493;
    public static final int imgCode = 0x7f0a0494;
    public static final int imgColor = 0x7f0a0495;
    public static final int imgColumnAdd = 0x7f0a0496;
    public static final int imgColumnSubtract = 0x7f0a0497;
    public static final int imgCommitment = 0x7f0a0498;
    public static final int imgCommonModel = 0x7f0a0499;
    public static final int imgCompetencyModelTips = 0x7f0a049a;
    public static final int imgConfigLoading = 0x7f0a049b;
    public static final int imgContent = 0x7f0a049c;
    public static final int imgContrast = 0x7f0a049d;
    public static final int imgCopybook = 0x7f0a049e;
    public static final int imgCover = 0x7f0a049f;
    public static final int imgCreateImg = 0x7f0a04a0;
    public static final int imgCreateNewNote = 0x7f0a04a1;
    public static final int imgCut = 0x7f0a04a2;
    public static final int imgDailySentence = 0x7f0a04a3;
    public static final int imgDangerousHint = 0x7f0a04a4;
    public static final int imgData = 0x7f0a04a5;
    public static final int imgDecoding = 0x7f0a04a6;
    public static final int imgDeepSearch = 0x7f0a04a7;
    public static final int imgDefault = 0x7f0a04a8;
    public static final int imgDelete = 0x7f0a04a9;
    public static final int imgDevice = 0x7f0a04aa;
    public static final int imgDeviceIcon = 0x7f0a04ab;
    public static final int imgDeviceImg = 0x7f0a04ac;
    public static final int imgDeviceInfo = 0x7f0a04ad;
    public static final int imgDeviceMaxNum = 0x7f0a04ae;
    public static final int imgDeviceStatus = 0x7f0a04af;
    public static final int imgDeviceType = 0x7f0a04b0;
    /**
     * imgDisciplineOne 0x4b1, imgDisciplineThree 0x4b2 and imgDisciplineTwo 0x4b3 follow spelling,
     * not counting order. Three has a smaller value than Two, so code that loops from One upward
     * by adding 1 visits Three before Two.
     */
    public static final int imgDisciplineOne = 0x7f0a04b1;
    public static final int imgDisciplineThree = 0x7f0a04b2;
    public static final int imgDisciplineTwo = 0x7f0a04b3;
    public static final int imgDiscovery = 0x7f0a04b4;
    public static final int imgDiscoveryEmpty = 0x7f0a04b5;
    public static final int imgDollSkin = 0x7f0a04b6;
    public static final int imgDrafts = 0x7f0a04b7;
    public static final int imgEdgeLine = 0x7f0a04b8;
    public static final int imgEdgeLine2 = 0x7f0a04b9;
    public static final int imgEdgeLineFunction = 0x7f0a04ba;
    public static final int imgEdgeLineOverlay = 0x7f0a04bb;
    public static final int imgEdgeLineStatus = 0x7f0a04bc;
    public static final int imgEdgeLineUsageRecords = 0x7f0a04bd;
    public static final int imgEdit = 0x7f0a04be;
    public static final int imgEmptyContent = 0x7f0a04bf;
    public static final int imgExpandShrink = 0x7f0a04c0;
    public static final int imgExplore = 0x7f0a04c1;
    public static final int imgFavourApp = 0x7f0a04c2;
    public static final int imgFileIcon = 0x7f0a04c3;
    public static final int imgFileSelect = 0x7f0a04c4;
    public static final int imgFileType = 0x7f0a04c5;
    public static final int imgFileTypeBg = 0x7f0a04c6;
    public static final int imgFilter = 0x7f0a04c7;
    public static final int imgFinish = 0x7f0a04c8;
    /**
     * imgFirstIndex is 0x4c9, while imgSecondIndex is 0x53d and imgThreeIndex 0x57a. Ordinal words
     * spread the three across the run by spelling. Their values are unrelated to each other and
     * can only be used by name.
     */
    public static final int imgFirstIndex = 0x7f0a04c9;
    public static final int imgFixedLength = 0x7f0a04ca;
    public static final int imgFlash = 0x7f0a04cb;
    public static final int imgFlipHorizontally = 0x7f0a04cc;
    public static final int imgFlipVertically = 0x7f0a04cd;
    public static final int imgFontLetterSpace = 0x7f0a04ce;
    public static final int imgFontLineSpace = 0x7f0a04cf;
    public static final int imgFontSizeDecrease = 0x7f0a04d0;
    public static final int imgFontSizeIncrease = 0x7f0a04d1;
    /**
     * imgFour 0x4d2, imgOne 0x50d, imgThree 0x579 and imgTwo 0x581 are ordered numerically as
     * Four, One, Three, Two. Any mapping from a count to one of these fields has to list each
     * field explicitly.
     */
    public static final int imgFour = 0x7f0a04d2;
    public static final int imgFreePieceDone = 0x7f0a04d3;
    public static final int imgFunction = 0x7f0a04d4;
    public static final int imgGroup = 0x7f0a04d5;
    public static final int imgGuard = 0x7f0a04d6;
    public static final int imgHead = 0x7f0a04d7;
    /**
     * imgHeadPortrait is 0x4d8 and imgHeadPortrait1 to imgHeadPortrait4 are 0x4d9 to 0x4dc. The
     * base name plus n equals the nth numbered field here, for example 0x4d8 + 3 = 0x4db =
     * imgHeadPortrait3.
     */
    public static final int imgHeadPortrait = 0x7f0a04d8;
    public static final int imgHeadPortrait1 = 0x7f0a04d9;
    public static final int imgHeadPortrait2 = 0x7f0a04da;
    public static final int imgHeadPortrait3 = 0x7f0a04db;
    public static final int imgHeadPortrait4 = 0x7f0a04dc;
    public static final int imgHelp = 0x7f0a04dd;
    public static final int imgHide = 0x7f0a04de;
    public static final int imgHighlightGameplay = 0x7f0a04df;
    public static final int imgHint = 0x7f0a04e0;
    public static final int imgHome = 0x7f0a04e1;
    public static final int imgHorizontal = 0x7f0a04e2;
    public static final int imgHorizontalLtr = 0x7f0a04e3;
    public static final int imgHorizontalRtl = 0x7f0a04e4;
    public static final int imgHpDeviceSelected = 0x7f0a04e5;
    public static final int imgHpRefresh = 0x7f0a04e6;
    public static final int imgIcon = 0x7f0a04e7;
    public static final int imgIsNewProduct = 0x7f0a04e8;
    public static final int imgIsWifiDevice = 0x7f0a04e9;
    public static final int imgItem = 0x7f0a04ea;
    public static final int imgItemArrow = 0x7f0a04eb;
    public static final int imgItemDelete = 0x7f0a04ec;
    public static final int imgItemDownload = 0x7f0a04ed;
    public static final int imgItemGo = 0x7f0a04ee;
    public static final int imgItemLine = 0x7f0a04ef;
    public static final int imgItemStatus = 0x7f0a04f0;
    public static final int imgLabel = 0x7f0a04f1;
    public static final int imgLabelTips = 0x7f0a04f2;
    public static final int imgLastBoxDeviceStatus = 0x7f0a04f3;
    public static final int imgLastHpDeviceStatus = 0x7f0a04f4;
    public static final int imgLearn = 0x7f0a04f5;
    public static final int imgLearningReport = 0x7f0a04f6;
    public static final int imgLeft = 0x7f0a04f7;
    public static final int imgLoading = 0x7f0a04f8;
    public static final int imgLocation = 0x7f0a04f9;
    public static final int imgLocationProtection = 0x7f0a04fa;
    public static final int imgLogo = 0x7f0a04fb;
    public static final int imgMap = 0x7f0a04fc;
    public static final int imgMapScreenShot = 0x7f0a04fd;
    public static final int imgMaterial = 0x7f0a04fe;
    public static final int imgMaze = 0x7f0a04ff;
    public static final int imgMessage = 0x7f0a0500;
    public static final int imgMinus = 0x7f0a0501;
    public static final int imgMore = 0x7f0a0502;
    public static final int imgMoreWifi = 0x7f0a0503;
    public static final int imgMoreWrongQuestions = 0x7f0a0504;
    public static final int imgNewYearLeft = 0x7f0a0505;
    public static final int imgNewYearRight = 0x7f0a0506;
    public static final int imgNoRemindToday = 0x7f0a0507;
    public static final int imgNoteType = 0x7f0a0508;
    /**
     * imgOffTimeWidth (0x509) comes before imgOffbackWidth (0x50a) because uppercase 'T' (0x54)
     * sorts below lowercase 'b' (0x62). Alphabetic intuition that ignores case would place them
     * the other way round.
     */
    public static final int imgOffTimeWidth = 0x7f0a0509;
    public static final int imgOffbackWidth = 0x7f0a050a;
    public static final int imgOffline = 0x7f0a050b;
    public static final int imgOk = 0x7f0a050c;
    /**
     * imgOne (0x50d) sits far from imgOperation and imgOpinion only by one or two steps; all sort
     * by the third letter after "imgO". Placement depends on full spelling, so numeric closeness
     * implies nothing about related purpose.
     */
    public static final int imgOne = 0x7f0a050d;
    public static final int imgOperation = 0x7f0a050e;
    public static final int imgOpinion = 0x7f0a050f;
    public static final int imgOriginal = 0x7f0a0510;
    public static final int imgOriginalBitmap = 0x7f0a0511;
    public static final int imgP10SeriesCrop = 0x7f0a0512;
    public static final int imgP10SeriesCut = 0x7f0a0513;
    public static final int imgP10SeriesCutLine = 0x7f0a0514;
    public static final int imgP10SeriesLineCut = 0x7f0a0515;
    public static final int imgP10SeriesUncut = 0x7f0a0516;
    /**
     * imgPC20Help (0x517) and imgPc20DeviceSelected (0x51b) differ in the case of one letter.
     * Between them sit imgPaper, imgParentalLock and imgPattern, because 'C' < 'a' < 'c'. The two
     * PC20 names are therefore four apart rather than adjacent.
     */
    public static final int imgPC20Help = 0x7f0a0517;
    public static final int imgPaper = 0x7f0a0518;
    public static final int imgParentalLock = 0x7f0a0519;
    public static final int imgPattern = 0x7f0a051a;
    public static final int imgPc20DeviceSelected = 0x7f0a051b;
    public static final int imgPc20DeviceStatus = 0x7f0a051c;
    public static final int imgPhonePower = 0x7f0a051d;
    public static final int imgPic = 0x7f0a051e;
    public static final int imgPieceClose = 0x7f0a051f;
    public static final int imgPieceRotate = 0x7f0a0520;
    public static final int imgPlayStopButton = 0x7f0a0521;
    public static final int imgPlus = 0x7f0a0522;
    public static final int imgPortrait = 0x7f0a0523;
    public static final int imgPowerModeEg = 0x7f0a0524;
    public static final int imgPrint = 0x7f0a0525;
    public static final int imgPrintBg = 0x7f0a0526;
    public static final int imgPrintContent = 0x7f0a0527;
    public static final int imgPrintTip = 0x7f0a0528;
    public static final int imgPrinting = 0x7f0a0529;
    public static final int imgPrintingGif = 0x7f0a052a;
    public static final int imgQrCode = 0x7f0a052b;
    /**
     * imgRSSI (0x52c) precedes imgRecommend (0x52d) because 'S' is uppercase and sorts below 'e'.
     * All-caps acronyms in a name follow the same rule as any other uppercase letter.
     */
    public static final int imgRSSI = 0x7f0a052c;
    public static final int imgRecommend = 0x7f0a052d;
    public static final int imgRedo = 0x7f0a052e;
    public static final int imgRefresh = 0x7f0a052f;
    public static final int imgRefreshDefault = 0x7f0a0530;
    public static final int imgRevocation = 0x7f0a0531;
    public static final int imgRight = 0x7f0a0532;
    public static final int imgRootViewBg = 0x7f0a0533;
    public static final int imgRotate = 0x7f0a0534;
    public static final int imgRotation = 0x7f0a0535;
    public static final int imgRowAdd = 0x7f0a0536;
    public static final int imgRowSubtract = 0x7f0a0537;
    public static final int imgScheduleMessage = 0x7f0a0538;
    public static final int imgSchool = 0x7f0a0539;
    public static final int imgSchoolStatus = 0x7f0a053a;
    public static final int imgScreenshot = 0x7f0a053b;
    public static final int imgSearch = 0x7f0a053c;
    public static final int imgSecondIndex = 0x7f0a053d;
    public static final int imgSelect = 0x7f0a053e;
    public static final int imgSelectStatus = 0x7f0a053f;
    public static final int imgSelected = 0x7f0a0540;
    public static final int imgSelectedStatus = 0x7f0a0541;
    public static final int imgSelectedTopicsOne = 0x7f0a0542;
    public static final int imgSelectedTopicsOneAll = 0x7f0a0543;
    public static final int imgSelectedTopicsThree = 0x7f0a0544;
    public static final int imgSelectedTopicsThreeAll = 0x7f0a0545;
    public static final int imgSelectedTopicsTwo = 0x7f0a0546;
    public static final int imgSelectedTopicsTwoAll = 0x7f0a0547;
    public static final int imgSendingContent = 0x7f0a0548;
    public static final int imgSetGuardianArea = 0x7f0a0549;
    public static final int imgSex = 0x7f0a054a;
    public static final int imgShare = 0x7f0a054b;
    public static final int imgShareCode = 0x7f0a054c;
    /**
     * imgShowPsd (0x54d) and imgShowPsw (0x54e) are separate constants differing only in the last
     * letter. Choosing the wrong one compiles without complaint.
     */
    public static final int imgShowPsd = 0x7f0a054d;
    public static final int imgShowPsw = 0x7f0a054e;
    public static final int imgShrinkage = 0x7f0a054f;
    /**
     * The sign fields run imgSignBlue 0x550 through imgSignYellow 0x556, with imgSignDefault at
     * 0x551 because "De" falls between "Bl" and "Gr". Code that indexes them as a range from
     * imgSignBlue covers seven values, with the default one at offset 1.
     */
    public static final int imgSignBlue = 0x7f0a0550;
    public static final int imgSignDefault = 0x7f0a0551;
    public static final int imgSignGreen = 0x7f0a0552;
    public static final int imgSignOrange = 0x7f0a0553;
    public static final int imgSignPurple = 0x7f0a0554;
    public static final int imgSignRed = 0x7f0a0555;
    public static final int imgSignYellow = 0x7f0a0556;
    public static final int imgSoreIcon = 0x7f0a0557;
    public static final int imgSplit = 0x7f0a0558;
    public static final int imgSplitLine1 = 0x7f0a0559;
    public static final int imgSplitLine2 = 0x7f0a055a;
    public static final int imgSplitLine3 = 0x7f0a055b;
    public static final int imgStart = 0x7f0a055c;
    public static final int imgStartDiscovery = 0x7f0a055d;
    public static final int imgStatus = 0x7f0a055e;
    /**
     * imgStepFour 0x55f, imgStepOne 0x560, imgStepPic 0x561, imgStepThree 0x562 and imgStepTwo
     * 0x563 again sort by spelling. The non-numeric imgStepPic sits in the middle of the step
     * sequence.
     */
    public static final int imgStepFour = 0x7f0a055f;
    public static final int imgStepOne = 0x7f0a0560;
    public static final int imgStepPic = 0x7f0a0561;
    public static final int imgStepThree = 0x7f0a0562;
    public static final int imgStepTwo = 0x7f0a0563;
    public static final int imgSticker = 0x7f0a0564;
    public static final int imgStoreTvShow = 0x7f0a0565;
    public static final int imgStroke = 0x7f0a0566;
    public static final int imgStudentHeadPortrait = 0x7f0a0567;
    public static final int imgStudentHeadPortraitRight = 0x7f0a0568;
    public static final int imgStudentSex = 0x7f0a0569;
    public static final int imgStudyMaterials = 0x7f0a056a;
    public static final int imgSudoku = 0x7f0a056b;
    public static final int imgSvip = 0x7f0a056c;
    public static final int imgSvip1 = 0x7f0a056d;
    public static final int imgSvip2 = 0x7f0a056e;
    public static final int imgSvipOrVip = 0x7f0a056f;
    public static final int imgTag = 0x7f0a0570;
    public static final int imgTemplate = 0x7f0a0571;
    public static final int imgTest = 0x7f0a0572;
    public static final int imgTextBold = 0x7f0a0573;
    public static final int imgTextItalic = 0x7f0a0574;
    public static final int imgTextOrientation = 0x7f0a0575;
    public static final int imgTextStrikeThru = 0x7f0a0576;
    public static final int imgTextUnderline = 0x7f0a0577;
    public static final int imgTheme = 0x7f0a0578;
    public static final int imgThree = 0x7f0a0579;
    public static final int imgThreeIndex = 0x7f0a057a;
    public static final int imgThumb = 0x7f0a057b;
    public static final int imgTip = 0x7f0a057c;
    /**
     * imgToolBar (0x57d) and imgToolbar (0x57e) differ only by the case of one letter; 'B' sorts
     * below 'b'. Both exist, so a reference under either spelling compiles and resolves to its own
     * number.
     */
    public static final int imgToolBar = 0x7f0a057d;
    public static final int imgToolbar = 0x7f0a057e;
    public static final int imgTop = 0x7f0a057f;
    public static final int imgTopView = 0x7f0a0580;
    public static final int imgTwo = 0x7f0a0581;
    public static final int imgTypeface = 0x7f0a0582;
    public static final int imgUndo = 0x7f0a0583;
    public static final int imgUserAvater = 0x7f0a0584;
    public static final int imgUserMsg = 0x7f0a0585;
    public static final int imgVerticalLtr = 0x7f0a0586;
    public static final int imgVerticalRtl = 0x7f0a0587;
    /**
     * imgVip is 0x588 and imgVip1, imgVip2 are 0x589 and 0x58a. 0x7f0a058a equals 2131361792 +
     * 1418 = 2131363210, the highest value in the lines above.
     */
    public static final int imgVip = 0x7f0a0588;
    public static final int imgVip1 = 0x7f0a0589;
    public static final int imgVip2 = 0x7f0a058a;

  /**
   * Indentation and the blank lines from here on have no effect in Java. The values resume at
   * 0x7f0a0766, which is 2131363686 and 476 (0x1dc) above imgVip2. Arithmetic that steps from a
   * field in the earlier lines to one here cannot rely on neighbouring values.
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
  
  /**
   * The erase fields go iv_erase_12 0x770, 16 0x771, 22 0x772, 28 0x773, 4 0x774, 6 0x775 and 8
   * 0x776. Character comparison puts "12" before "4", so iv_erase_4 has a larger number than
   * iv_erase_28. A sort by these ints does not give numeric size order.
   */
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
  
  /**
   * iv_flash_scan_identify (0x77a) and iv_flash_scan_identifys (0x77b) differ by one trailing
   * letter. The shorter name sorts first because it is a prefix of the longer.
   */
  public static final int iv_flash_scan_identify = 0x7f0a077a;
  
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
  
  /**
   * iv_full_screen (0x788) and iv_fullscreen (0x789) repeat the underscore-versus-none pattern of
   * full_screen and fullscreen. These four are distinct ints, and none of the four values match.
   */
  public static final int iv_full_screen = 0x7f0a0788;
  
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
   * iv_pageCount (0x7cc) precedes iv_page_add (0x7cd) because 'C' (0x43) is below '_' (0x5f). A
   * camel-case name sorts ahead of a snake-case name sharing its stem.
   */
  public static final int iv_pageCount = 0x7f0a07cc;
  
  public static final int iv_page_add = 0x7f0a07cd;
  
  public static final int iv_page_line = 0x7f0a07ce;
  
  public static final int iv_page_reduce = 0x7f0a07cf;
  
  public static final int iv_pass = 0x7f0a07d0;
  
  /**
   * iv_pic is 0x7d1, iv_pic1 to iv_pic4 run 0x7d2 to 0x7d5, and iv_pic_1 to iv_pic_3 run 0x7d6 to
   * 0x7d8, since digits sort below '_'. iv_pic1 and iv_pic_1 are four apart and not
   * interchangeable.
   */
  public static final int iv_pic = 0x7f0a07d1;
  
  public static final int iv_pic1 = 0x7f0a07d2;
  
  public static final int iv_pic2 = 0x7f0a07d3;
  
  public static final int iv_pic3 = 0x7f0a07d4;
  
  public static final int iv_pic4 = 0x7f0a07d5;
  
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
  
  /**
   * iv_qr_code (0x7e6) and iv_qrcode (0x7e7) are two fields, the underscore form first.
   * Near-identical spellings like these each give a different int.
   */
  public static final int iv_qr_code = 0x7f0a07e6;
  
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
   * ivmask_arrow_down (0x83d) comes after iv_yes (0x83c) because '_' (0x5f) sorts below 'm'
   * (0x6d). All iv_ names therefore finish before any ivm name begins.
   */
  public static final int ivmask_arrow_down = 0x7f0a083d;
  
  public static final int ivmask_arrow_up = 0x7f0a083e;
  
  public static final int jpeg = 0x7f0a083f;
  
  public static final int jumpToEnd = 0x7f0a0840;
  
  public static final int jumpToStart = 0x7f0a0841;
  
  public static final int jump_ad = 0x7f0a0842;
  
  /**
   * The four kepler_ names take 0x843 to 0x846 in the order dialog_content, dialog_message,
   * negativeButton, positiveButton. "dialog" sorts before "negative", and 'n' before 'p'.
   */
  public static final int kepler_dialog_content = 0x7f0a0843;
  
  public static final int kepler_dialog_message = 0x7f0a0844;
  
  public static final int kepler_negativeButton = 0x7f0a0845;
  
  public static final int kepler_positiveButton = 0x7f0a0846;
  
  public static final int knowledgePointWebView = 0x7f0a0847;
  
  public static final int kongjian = 0x7f0a0848;
  
  /**
   * lCardView (0x849) and lLayout_content (0x84a) come before laWordIdentify (0x84b) because
   * uppercase 'C' and 'L' sort below lowercase 'a'. A single lowercase letter followed by a
   * capital places the name ahead of similar all-lowercase stems.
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
  
  /**
   * layout is 0x85b, and the camel-case layout names run through layoutWxPay at 0x883 before
   * layout_account at 0x884, since 'W' (0x57) is below '_' (0x5f). The two naming styles form two
   * consecutive sub-runs with no interleaving.
   */
  public static final int layout = 0x7f0a085b;
  
  /**
   * layoutActivateFirst 0x85c, Four 0x85d, Three 0x85e and Two 0x85f follow spelling. First is
   * lowest and Two is highest, so no arithmetic on these gives step order.
   */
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
  
  /**
   * layoutSign1 is 0x875 and layoutSign7 is 0x87b, so layoutSignN = 0x874 + N for N from 1 to 7.
   * For example, N = 5 gives 0x879.
   */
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
  
  /**
   * left 0x899, leftSpace 0x89a, leftToRight 0x89b, leftView 0x89c, leftViewDivider 0x89d and
   * left_to_right 0x89e. leftToRight and left_to_right are distinct fields three apart.
   */
  public static final int left = 0x7f0a0899;
  
  public static final int leftSpace = 0x7f0a089a;
  
  public static final int leftToRight = 0x7f0a089b;
  
  public static final int leftView = 0x7f0a089c;
  
  public static final int leftViewDivider = 0x7f0a089d;
  
  public static final int left_to_right = 0x7f0a089e;
  
  public static final int legacy = 0x7f0a089f;
  
  public static final int length = 0x7f0a08a0;
  
  public static final int light = 0x7f0a08a1;
  
  public static final int lightSeekbar = 0x7f0a08a2;
  
  public static final int light_button = 0x7f0a08a3;
  
  /**
   * line is 0x8a4 and line0 through line4 are 0x8a5 through 0x8a9. lineN = 0x8a5 + N holds for N
   * from 0 to 4, while the bare line sits one below line0.
   */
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
   * ll107Paper 0x8b6, ll4gFailed 0x8b7, ll4gSearch 0x8b8, ll57Paper 0x8b9, ll5GHzTips 0x8ba and
   * ll77Paper 0x8bb. Digits are compared one character at a time, so "107" leads and ll57Paper
   * precedes ll5GHzTips because '7' is below 'G'.
   */
  public static final int ll107Paper = 0x7f0a08b6;
  
  public static final int ll4gFailed = 0x7f0a08b7;
  
  public static final int ll4gSearch = 0x7f0a08b8;
  
  public static final int ll57Paper = 0x7f0a08b9;
  
  public static final int ll5GHzTips = 0x7f0a08ba;
  
  public static final int ll77Paper = 0x7f0a08bb;
  
  public static final int llA3Minimo = 0x7f0a08bc;
  
  public static final int llA3Minimo1 = 0x7f0a08bd;
  
  public static final int llA3Minimo2 = 0x7f0a08be;
  
  public static final int llA4Function7 = 0x7f0a08bf;
  
  public static final int llA4Login = 0x7f0a08c0;
  
  public static final int llA4ModelSize = 0x7f0a08c1;
  
  public static final int llA4Pager = 0x7f0a08c2;
  
  public static final int llA4TypeNeedUpgradeTips = 0x7f0a08c3;
  
  /**
   * llAR (0x8c4) follows llA4TypeNeedUpgradeTips (0x8c3) because '4' sorts below 'R'. It precedes
   * llARAlbum (0x8c5), of which it is a prefix.
   */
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
  
  /**
   * llBrushSize1 to llBrushSize6 run 0x901 to 0x906. Each is exactly 0x499 (1177) above the
   * imgBrushSize field with the same number, for example 0x46b + 0x499 = 0x904 for size 4. That
   * fixed offset comes from the literals only.
   */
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
  
  /**
   * llCollectWrongAnswers (0x929) precedes llCollectWrongAnswers4MiddleSchool (0x92a) and
   * llCollectWrongAnswers4PrimarySchool (0x92b). After the shared stem and '4', 'M' sorts below
   * 'P'.
   */
  public static final int llCollectWrongAnswers = 0x7f0a0929;
  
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
   * llCutNum is 0x945, which is 2131361792 + 2373 = 2131364165, the highest value written in hex
   * anywhere in the class. Every decimal-written value below exceeds it.
   */
  public static final int llCutNum = 0x7f0a0945;

    /**
     * Written in decimal, 2131365687 is 0x7f0a0f37. It falls one above riskZoneSwitch (2131365686)
     * and one below rivOriginImg (2131365688), with rl8Years next at 2131365689, since "risk" <
     * "riv" < "rl". Textual position in the class has no effect on the value, so these can appear
     * before the rb_ lines without changing anything.
     */
    public static final int rivBinaryImg = 2131365687;
    public static final int rivOriginImg = 2131365688;
    /**
     * save_non_transition_alpha (2131365991) is one above saveCateView (2131365990) because 'C'
     * sorts below '_'. save_overlay_view follows at 2131365992. The fields do not depend on each
     * other, so their order in the source does not affect initialisation.
     */
    public static final int save_non_transition_alpha = 2131365991;
    public static final int save_overlay_view = 2131365992;

    /**
     * 2131365585 minus 2131361792 is 3793, so this is 0x7f0a0ed1, the smallest decimal-written
     * value here. rb_chroma_one, rb_chroma_three and rb_chroma_two take 585, 586 and 587 by
     * spelling, so three has a smaller value than two.
     */
    public static final int rb_chroma_one = 2131365585;
    public static final int rb_chroma_three = 2131365586;
    public static final int rb_chroma_two = 2131365587;
    public static final int rb_error_half = 2131365588;
    public static final int rb_form_horizontal = 2131365589;
    public static final int rb_form_vertical = 2131365590;
    /**
     * rb_left is 2131365591 and rb_right is 2131365597. Six names sort between "rb_l" and "rb_r",
     * so the pair is six apart and not adjacent.
     */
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
    public static final int rbtn_subject = 2131365604;
    /**
     * rbtn_subject_100 (2131365605) sorts before rbtn_subject_20, _30, _50 and _60 (606 to 609)
     * because only its first digit, '1', is compared first. The numbers in these names run 100,
     * 20, 30, 50, 60 in value order, not 20 to 100.
     */
    public static final int rbtn_subject_100 = 2131365605;
    public static final int rbtn_subject_20 = 2131365606;
    public static final int rbtn_subject_30 = 2131365607;
    public static final int rbtn_subject_50 = 2131365608;
    public static final int rbtn_subject_60 = 2131365609;
    /**
     * rbtn_subject_column_1 to rbtn_subject_column_3 are 2131365610 to 2131365612. The column
     * number minus 1, added to 2131365610, gives the field's value.
     */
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
     * recycle_view 2131365637, recycler 638, recyclerView 639 and on through recycler_view 649 and
     * recyclerview 650 are thirteen separate constants with overlapping spellings. Any of them
     * compiles wherever an int is expected, so only the exact name decides which number is used.
     */
    public static final int recycle_view = 2131365637;
    public static final int recycler = 2131365638;
    public static final int recyclerView = 2131365639;
    public static final int recyclerView2 = 2131365640;
    public static final int recyclerView3 = 2131365641;
    public static final int recyclerView4 = 2131365642;
    public static final int recyclerView5 = 2131365643;
    public static final int recyclerViewBig = 2131365644;
    public static final int recyclerViewSmall = 2131365645;
    public static final int recyclerView_error_data = 2131365646;
    public static final int recyclerView_picture = 2131365647;
    public static final int recyclerViews = 2131365648;
    public static final int recycler_view = 2131365649;
    public static final int recyclerview = 2131365650;
    public static final int redo = 2131365651;
    /**
     * refrehLayout (2131365652), refresh (653), refreshLayout (654) and refresh_layout (655) are
     * four distinct values. The first name, spelled as it stands, sorts before "refresh" because
     * 'h' is below 's' at the fifth character.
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
    /**
     * right 2131365678, rightSpace 679, rightToLeft 680, right_icon 681, right_side 682 and
     * right_to_left 683. As with leftToRight and left_to_right, the camel-case and snake-case
     * forms are different fields.
     */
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
     * 2131365689 is 0x7f0a0f39. It is two above riskZoneSwitch because the two riv names declared
     * earlier take the values between. A digit right after "rl" sorts ahead of the letter-led rl
     * names that follow.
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
     * rlToolBar (2131365752) and rlToolbar (2131365753) differ by the case of one letter. That
     * mirrors imgToolBar and imgToolbar, and each of the four has its own value.
     */
    public static final int rlToolBar = 2131365752;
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
    public static final int rl_SideBar = 2131365765;
    /**
     * rl_a4 2131365766, rl_a9_107 767, rl_a9_57 768 and rl_a9_80 769 sort by character, so "107"
     * precedes "57". The numbers in these names do not follow the order of the values.
     */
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
    /**
     * rl_pic1, rl_pic2 and rl_pic3 are 2131365819 to 2131365821, so rl_picN = 2131365818 + N for N
     * from 1 to 3.
     */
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
    /**
     * rvPoint is 2131365919 and rvPoint1 to rvPoint7 are 920 to 926. rvPointN = rvPoint + N for N
     * from 1 to 7; for example rvPoint5 = 2131365924.
     */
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
    /**
     * rvYear (2131365959) and rvYiDongBindStatus (960) come before rv_book (961) because 'Y'
     * (0x59) sorts below '_' (0x5f). The camel-case rv names end before the underscore ones begin.
     */
    public static final int rvYear = 2131365959;
    public static final int rvYiDongBindStatus = 2131365960;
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
    /**
     * ry_data (2131365987) follows rv_web_tag (986) because 'v' sorts below 'y'. sLayout_content
     * (988) then precedes sans (989) because uppercase 'L' is below 'a'.
     */
    public static final int ry_data = 2131365987;
    public static final int sLayout_content = 2131365988;
    public static final int sans = 2131365989;
    public static final int saveCateView = 2131365990;
    /**
     * 2131365995 is 0x7f0a106b, which is 4203 above 0x7f0a0000. A number past 0xfff in the low
     * half needs four hex digits. That changes nothing in how Java stores the int.
     */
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
     * seekBar 2131366033, seekBarFontSize 034, seek_bar 035 and seekbar 036 are four different
     * values. The pattern repeats the case-and-underscore distinctions seen with full_screen and
     * recyclerView.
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
     * selectionTitle (2131366045) and selection_title (046) are separate fields, followed by
     * selection_type (047) because 'i' sorts below 'y'.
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
    public static final int sharedValueSet = 2131366063;
    public static final int sharedValueUnset = 2131366064;
    public static final int sharesdk_agreement_dialog_accept_tv = 2131366065;
    public static final int sharesdk_agreement_dialog_reject_tv = 2131366066;
    /**
     * 2131366067 equals 0x7f0a10b3, 4275 above the shared base. Like the other decimal values it
     * is positive, since the top byte 0x7f leaves the int sign bit clear.
     */
    public static final int sharpen_seekbar = 2131366067;

    /**
     * "public final static" has exactly the same meaning as "public static final"; Java allows
     * modifiers in any order. 2131366539 is 0x7f0a128b, 4747 above the base. tvCateChild,
     * tvCateItem and tvCateName take 539, 540 and 541.
     */
    public final static int tvCateChild = 2131366539;
    public final static int tvCateItem = 2131366540;
    public final static int tvCateName = 2131366541;
    /**
     * tvCategory (2131366542) follows tvCateName (541) because at the seventh character 'N' (0x4e)
     * sorts below 'g' (0x67). The longer ordinary word ends up after the camel-case name.
     */
    public final static int tvCategory = 2131366542;
    /**
     * tvChBg (2131366543) precedes tvChangeBox (544) because 'B' sorts below 'a'. A short
     * capitalised abbreviation leads the longer word sharing "tvCh".
     */
    public final static int tvChBg = 2131366543;
    public final static int tvChangeBox = 2131366544;
    public final static int tvChangeDevice = 2131366545;
    public final static int tvChangeGrade = 2131366546;
    public final static int tvChangePower = 2131366547;
    public final static int tvChat = 2131366548;
    public final static int tvChatCache = 2131366549;
    public final static int tvCheck = 2131366550;
    public final static int tvCheckAnalysis = 2131366551;
    public final static int tvCheckBenefits = 2131366552;
    public final static int tvCheckBox = 2131366553;
    public final static int tvCheckEmpty = 2131366554;
    public final static int tvCheckNet = 2131366555;
    public final static int tvCheckWifi = 2131366556;
    public final static int tvCheckWifiType = 2131366557;
    public final static int tvChecklistNum = 2131366558;
    public final static int tvChg = 2131366559;
    public final static int tvChgA4Size = 2131366560;
    public final static int tvChgBook = 2131366561;
    public final static int tvChgClass = 2131366562;
    public final static int tvChgConfigureNet = 2131366563;
    public final static int tvChgCourseContent = 2131366564;
    public final static int tvChgCourseModule = 2131366565;
    public final static int tvChgEpenHint = 2131366566;
    public final static int tvChgMode = 2131366567;
    public final static int tvChgModel = 2131366568;
    public final static int tvChgName = 2131366569;
    public final static int tvChgPaperWidth = 2131366570;
    public final static int tvChgPicture = 2131366571;
    public final static int tvChgPrint = 2131366572;
    public final static int tvChgRanges = 2131366573;
    public final static int tvChgStatus = 2131366574;
    public final static int tvChgTip1 = 2131366575;
    public final static int tvChgTip2 = 2131366576;
    public final static int tvChgWifi = 2131366577;
    public final static int tvChildBirthday = 2131366578;
    public final static int tvChildGrade = 2131366579;
    public final static int tvChildName = 2131366580;
    public final static int tvChildPPNumber = 2131366581;
    public final static int tvChildPhone = 2131366582;
    public final static int tvChildPhoneNumber = 2131366583;
    public final static int tvChildSchool = 2131366584;
    public final static int tvChildSex = 2131366585;
    public final static int tvChina = 2131366586;
    public final static int tvChinese = 2131366587;
    public final static int tvChoosetip = 2131366588;
    public final static int tvCity = 2131366589;
    public final static int tvClaim = 2131366590;
    public final static int tvClaimVip = 2131366591;
    public final static int tvClaimVipTips = 2131366592;
    public final static int tvClass = 2131366593;
    public final static int tvClassFilter = 2131366594;
    public final static int tvClassName = 2131366595;
    public final static int tvClassRoomPractice = 2131366596;
    public final static int tvClearMark = 2131366597;
    public final static int tvClearMarkCount = 2131366598;
    public final static int tvClickEnlarge = 2131366599;
    public final static int tvClickLogin = 2131366600;
    public final static int tvClose = 2131366601;
    public final static int tvCloseCover = 2131366602;
    public final static int tvCloseGuardian = 2131366603;
    public final static int tvCloseHelp = 2131366604;
    public final static int tvCloseTime = 2131366605;
    public final static int tvCloudWrong = 2131366606;
    public final static int tvCloudWrongTips = 2131366607;
    public final static int tvCn = 2131366608;
    public final static int tvCoin = 2131366609;
    public final static int tvCoinNum = 2131366610;
    public final static int tvCoinPrice = 2131366611;
    public final static int tvCoinTip = 2131366612;
    public final static int tvCollect = 2131366613;
    public final static int tvCollectLine = 2131366614;
    public final static int tvCollectNum = 2131366615;
    public final static int tvComment = 2131366616;
    public final static int tvCommit = 2131366617;
    public final static int tvCommonModel = 2131366618;
    public final static int tvCommonSelector = 2131366619;
    public final static int tvCompetencyCourseName = 2131366620;
    public final static int tvCompetencyModelTips = 2131366621;
    public final static int tvComplete = 2131366622;
    public final static int tvCompleteInput = 2131366623;
    public final static int tvConcept = 2131366624;
    public final static int tvConfig = 2131366625;
    public final static int tvConfigTypeNext = 2131366626;
    public final static int tvConfigWifi = 2131366627;
    public final static int tvConfigWifiTips = 2131366628;
    public final static int tvConfigureNet = 2131366629;
    public final static int tvConfirm = 2131366630;
    public final static int tvConfirm2Activation = 2131366631;
    /**
     * tvConfirm2Activation (2131366631) sits between tvConfirm (630) and tvConfirmBind (632). Its
     * digit '2' sorts below every uppercase letter that starts the other tvConfirm suffixes.
     */
    public final static int tvConfirmBind = 2131366632;
    public final static int tvConfirmFinsh = 2131366633;
    public final static int tvConfirmModify = 2131366634;
    public final static int tvConfirmUnbind = 2131366635;
    public final static int tvConfirmUpdata = 2131366636;
    public final static int tvConnect = 2131366637;
    public final static int tvConnectDev = 2131366638;
    public final static int tvConnectDevice = 2131366639;
    public final static int tvConnectHint = 2131366640;
    public final static int tvConnectStatus = 2131366641;
    public final static int tvConnectStatusTip = 2131366642;
    public final static int tvConnectStatusTips = 2131366643;
    public final static int tvConnectWifi = 2131366644;
    public final static int tvConsume = 2131366645;
    public final static int tvContactCustomerService = 2131366646;
    public final static int tvContactService = 2131366647;
    public final static int tvContent = 2131366648;
    public final static int tvContent2 = 2131366649;
    public final static int tvContentLength = 2131366650;
    public final static int tvContext = 2131366651;
    public final static int tvContinue = 2131366652;
    public final static int tvContinue2Topic = 2131366653;
    public final static int tvContinueCutting = 2131366654;
    public final static int tvContinuePrint = 2131366655;
    public final static int tvControlInterests = 2131366656;
    public final static int tvCooperation = 2131366657;
    public final static int tvCopy = 2131366658;
    public final static int tvCopySerialNumber = 2131366659;
    public final static int tvCorrect = 2131366660;
    public final static int tvCorrectNum = 2131366661;
    public final static int tvCorrentIntegral = 2131366662;
    public final static int tvCount = 2131366663;
    public final static int tvCountDownTimer = 2131366664;
    public final static int tvCoupon = 2131366665;
    public final static int tvCouponName = 2131366666;
    public final static int tvCouponNum1 = 2131366667;
    public final static int tvCouponNum2 = 2131366668;
    public final static int tvCouponTip1 = 2131366669;
    public final static int tvCouponTip2 = 2131366670;
    public final static int tvCouponTitle1 = 2131366671;
    public final static int tvCouponTitle2 = 2131366672;
    public final static int tvCourse = 2131366673;
    public final static int tvCourseName = 2131366674;
    public final static int tvCourseTip = 2131366675;
    public final static int tvCourseTip2 = 2131366676;
    public final static int tvCreateName = 2131366677;
    public final static int tvCreateNewPlan = 2131366678;
    public final static int tvCreateTime = 2131366679;
    public final static int tvCreatedStatus = 2131366680;
    public final static int tvCrop = 2131366681;
    public final static int tvCropSegmentation = 2131366682;
    public final static int tvCurPage = 2131366683;
    public final static int tvCurSSID = 2131366684;
    public final static int tvCurrentAddress = 2131366685;
    public final static int tvCurrentBook = 2131366686;
    public final static int tvCurrentClass = 2131366687;
    public final static int tvCurrentDate = 2131366688;
    public final static int tvCurrentDev = 2131366689;
    public final static int tvCurrentDevice = 2131366690;
    public final static int tvCurrentModel = 2131366691;
    public final static int tvCurrentModelName = 2131366692;
    public final static int tvCurrentWifiName = 2131366693;
    public final static int tvCustomClass = 2131366694;
    public final static int tvCustomHeadPortrait = 2131366695;
    public final static int tvCustomIdentity = 2131366696;
    public final static int tvCustomPlan = 2131366697;
    public final static int tvCustomPrint = 2131366698;
    public final static int tvCustomerService = 2131366699;
    public final static int tvD3ClickLogin = 2131366700;
    public final static int tvDDTab = 2131366701;
    public final static int tvDDile = 2131366702;
    public final static int tvDPI = 2131366703;
    public final static int tvDaily = 2131366704;
    public final static int tvDailyAssignments = 2131366705;
    public final static int tvDailySentence = 2131366706;
    public final static int tvData = 2131366707;
    public final static int tvDate = 2131366708;
    /**
     * tvDate is 2131366708 and tvDate1 to tvDate7 are 709 to 715, so tvDateN = tvDate + N.
     * tvDateSelect and tvDateTag follow at 716 and 717 because digits sort below letters.
     */
    public final static int tvDate1 = 2131366709;
    public final static int tvDate2 = 2131366710;
    public final static int tvDate3 = 2131366711;
    public final static int tvDate4 = 2131366712;
    public final static int tvDate5 = 2131366713;
    public final static int tvDate6 = 2131366714;
    public final static int tvDate7 = 2131366715;
    public final static int tvDateSelect = 2131366716;
    public final static int tvDateTag = 2131366717;
    public final static int tvDay = 2131366718;
    public final static int tvDayView = 2131366719;
    public final static int tvDayWordNum = 2131366720;
    public final static int tvDealViolation = 2131366721;
    public final static int tvDecrease = 2131366722;
    public final static int tvDeepSearch = 2131366723;
    public final static int tvDefault = 2131366724;
    public final static int tvDefaultDevice = 2131366725;
    public final static int tvDefaultStore = 2131366726;
    public final static int tvDelBlue = 2131366727;
    public final static int tvDelRed = 2131366728;
    public final static int tvDelayTip = 2131366729;
    public final static int tvDelete = 2131366730;
    public final static int tvDeleteCrop = 2131366731;
    public final static int tvDeleteDev = 2131366732;
    public final static int tvDeleteFriend = 2131366733;
    public final static int tvDemo = 2131366734;
    /**
     * tvDensityHigh 2131366735, Low 736, Medium 737, Normal 738, Rich 739 and Thin 740 follow
     * spelling, not any ranking of density. Code mapping a level to one of these must name the
     * field, not add an offset.
     */
    public final static int tvDensityHigh = 2131366735;
    public final static int tvDensityLow = 2131366736;
    public final static int tvDensityMedium = 2131366737;
    public final static int tvDensityNormal = 2131366738;
    public final static int tvDensityRich = 2131366739;
    public final static int tvDensityThin = 2131366740;
    public final static int tvDesc = 2131366741;
    public final static int tvDescription = 2131366742;
    public final static int tvDev4GNetWorkStatus = 2131366743;
    public final static int tvDevMac = 2131366744;
    public final static int tvDevName = 2131366745;
    public final static int tvDevNetWorkStatus = 2131366746;
    public final static int tvDevSn = 2131366747;
    public final static int tvDevType = 2131366748;
    public final static int tvDevice = 2131366749;
    public final static int tvDeviceBattery = 2131366750;
    public final static int tvDeviceCode = 2131366751;
    public final static int tvDeviceHint = 2131366752;
    public final static int tvDeviceId = 2131366753;
    public final static int tvDeviceManage = 2131366754;
    public final static int tvDeviceMaxNum = 2131366755;
    public final static int tvDeviceModel = 2131366756;
    public final static int tvDeviceName = 2131366757;
    public final static int tvDeviceName7 = 2131366758;
    public final static int tvDeviceTips = 2131366759;
    public final static int tvDeviceType = 2131366760;
    public final static int tvDeviceTypeHint = 2131366761;
    public final static int tvDeviceVersion = 2131366762;
    public final static int tvDeviceWifi = 2131366763;
    public final static int tvDictSelect = 2131366764;
    public final static int tvDingDing = 2131366765;
    public final static int tvDingTalk = 2131366766;
    public final static int tvDip = 2131366767;
    public final static int tvDisConnected = 2131366768;
    public final static int tvDisciplineOne = 2131366769;
    public final static int tvDisciplineThree = 2131366770;
    public final static int tvDisciplineTwo = 2131366771;
    public final static int tvDiscountedActivities = 2131366772;
    public final static int tvDiskCountApply = 2131366773;
    public final static int tvDiskCountChild = 2131366774;
    public final static int tvDiskCountCurrent = 2131366775;
    public final static int tvDiskCountMine = 2131366776;
    public final static int tvDismiss = 2131366777;
    public final static int tvDistance = 2131366778;
    public final static int tvDistributionQuestions = 2131366779;
    public final static int tvDivider = 2131366780;
    public final static int tvDoRecharge = 2131366781;
    public final static int tvDoTip = 2131366782;
    public final static int tvDocument = 2131366783;
    public final static int tvDraft = 2131366784;
    public final static int tvDraftCache = 2131366785;
    public final static int tvDrawingRange = 2131366786;
    public final static int tvDrinkingFrequency = 2131366787;
    public final static int tvDrinkingFrequency2 = 2131366788;
    public final static int tvDrinkingFrequency3 = 2131366789;
    public final static int tvDrinkingFrequencyTitle = 2131366790;
    public final static int tvDuration = 2131366791;
    public final static int tvDynasty = 2131366792;
    public final static int tvDynastyHint = 2131366793;
    /**
     * tvEAN_13 (2131366794), tvEAN_13_1 (795), tvEAN_8 (796) and tvEAN_8_1 (797) put "13" before
     * "8" because '1' is below '8'. Each _1 variant is one above its base name.
     */
    public final static int tvEAN_13 = 2131366794;
    public final static int tvEAN_13_1 = 2131366795;
    public final static int tvEAN_8 = 2131366796;
    public final static int tvEAN_8_1 = 2131366797;
    public final static int tvEdit = 2131366798;
    public final static int tvEditInfo = 2131366799;
    public final static int tvEffect = 2131366800;
    public final static int tvEmail = 2131366801;
    public final static int tvEmptyContent = 2131366802;
    public final static int tvEmptyDevice = 2131366803;
    public final static int tvEmptyTip1 = 2131366804;
    public final static int tvEmptyTip2 = 2131366805;
    public final static int tvEmptyWifiTip = 2131366806;
    public final static int tvEn = 2131366807;
    public final static int tvEndDate = 2131366808;
    public final static int tvEndTime = 2131366809;
    public final static int tvEndingPoint = 2131366810;
    public final static int tvEnglish = 2131366811;
    public final static int tvEnterReminder = 2131366812;
    public final static int tvEpen = 2131366813;
    public final static int tvEpenHistory = 2131366814;
    public final static int tvEpenType = 2131366815;
    public final static int tvEquipmentModel = 2131366816;
    public final static int tvEraser = 2131366817;
    public final static int tvErrorButton = 2131366818;
    public final static int tvErrorCountApply = 2131366819;
    public final static int tvErrorCountChild = 2131366820;
    public final static int tvErrorCountCurrent = 2131366821;
    public final static int tvErrorCountMine = 2131366822;
    public final static int tvErrorHint = 2131366823;
    public final static int tvErrorHint1 = 2131366824;
    public final static int tvErrorInfo = 2131366825;
    public final static int tvErrorMap = 2131366826;
    public final static int tvErrorPracticeRecord = 2131366827;
    public final static int tvErrorQuesPractice = 2131366828;
    public final static int tvErrorQuesPractices = 2131366829;
    public final static int tvErrorType = 2131366830;
    public final static int tvEverydayPro = 2131366831;
    public final static int tvExam = 2131366832;
    public final static int tvExamineNum = 2131366833;
    public final static int tvExample = 2131366834;
    public final static int tvExceptionTip = 2131366835;
    public final static int tvExistingAccount = 2131366836;
    public final static int tvExitBind = 2131366837;
    public final static int tvExitConfig = 2131366838;
    public final static int tvExplore = 2131366839;
    public final static int tvExport = 2131366840;
    public final static int tvExportPaper = 2131366841;
    public final static int tvExportPractice = 2131366842;
    public final static int tvExportTitle = 2131366843;
    public final static int tvExposureStatus = 2131366844;
    public final static int tvExtrapolation = 2131366845;
    public final static int tvExtrapolationHint = 2131366846;
    public final static int tvExtrapolationRecord = 2131366847;
    /**
     * tvFAQ (2131366848), tvFAQs (849), tvFYOrgTrans (850) and tvFYOrgWord (851) all come before
     * tvFamilyEducation (852). Uppercase 'A' and 'Y' at the fourth character sort below lowercase
     * 'a'.
     */
    public final static int tvFAQ = 2131366848;
    public final static int tvFAQs = 2131366849;
    public final static int tvFYOrgTrans = 2131366850;
    public final static int tvFYOrgWord = 2131366851;
    public final static int tvFamilyEducation = 2131366852;
    public final static int tvFamousPapersMore = 2131366853;
    public final static int tvFans = 2131366854;
    public final static int tvFansLine = 2131366855;
    public final static int tvFansNum = 2131366856;
    public final static int tvFavourApp = 2131366857;
    public final static int tvFeedback = 2131366858;
    public final static int tvFeedbackContent = 2131366859;
    public final static int tvFeedbackTime = 2131366860;
    public final static int tvFeedbackType = 2131366861;
    public final static int tvFemale = 2131366862;
    public final static int tvFileDate = 2131366863;
    public final static int tvFileName = 2131366864;
    public final static int tvFileSize = 2131366865;
    public final static int tvFileType = 2131366866;
    public final static int tvFingerprintCount = 2131366867;
    public final static int tvFinish = 2131366868;
    public final static int tvFirmWareUpdate = 2131366869;
    public final static int tvFoldPager = 2131366870;
    public final static int tvFoldPagerTip = 2131366871;
    public final static int tvFoldPaper = 2131366872;
    public final static int tvFoldPaperP90 = 2131366873;
    public final static int tvFoldPaperTip = 2131366874;
    public final static int tvFolderName = 2131366875;
    public final static int tvFollow = 2131366876;
    public final static int tvFollowNum = 2131366877;
    public final static int tvFontLetterSpace = 2131366878;
    public final static int tvFontLineSpace = 2131366879;
    public final static int tvFontSize = 2131366880;
    public final static int tvFontStore = 2131366881;
    public final static int tvForeign = 2131366882;
    public final static int tvForgetPsw = 2131366883;
    public final static int tvFoundNewDevice = 2131366884;
    public final static int tvFoundNewDeviceTips = 2131366885;
    public final static int tvFreeModeTip = 2131366886;
    public final static int tvFreePiece = 2131366887;
    public final static int tvFreeTrial = 2131366888;
    public final static int tvFullTip = 2131366889;
    public final static int tvFunction = 2131366890;
    public final static int tvGHYNotes = 2131366891;
    public final static int tvGHYSrc = 2131366892;
    public final static int tvGHYTranslate = 2131366893;
    public final static int tvGaode = 2131366894;
    /**
     * tvGaryModel (2131366895) and tvGrayModel (2131366938) are unrelated fields whose names
     * differ by two swapped letters. They are 43 apart in value, and either one compiles wherever
     * an int is expected.
     */
    public final static int tvGaryModel = 2131366895;
    public final static int tvGeneratePreview = 2131366896;
    public final static int tvGetChest = 2131366897;
    public final static int tvGetCoupon = 2131366898;
    public final static int tvGetTimes = 2131366899;
    public final static int tvGetTimesTrue = 2131366900;
    public final static int tvGetVerifyCode = 2131366901;
    public final static int tvGetWords = 2131366902;
    public final static int tvGirl = 2131366903;
    public final static int tvGiveUp = 2131366904;
    public final static int tvGo = 2131366905;
    /**
     * tvGo2BambooPark through tvGo2Setting run 2131366906 to 916, between tvGo (905) and tvGoBuy
     * (917). The digit '2' after "tvGo" sorts below 'B', so all eleven Go2 names come first.
     */
    public final static int tvGo2BambooPark = 2131366906;
    public final static int tvGo2Bind = 2131366907;
    public final static int tvGo2BindDevice = 2131366908;
    public final static int tvGo2Buy = 2131366909;
    public final static int tvGo2Config = 2131366910;
    public final static int tvGo2Configure = 2131366911;
    public final static int tvGo2Connect = 2131366912;
    public final static int tvGo2Login = 2131366913;
    public final static int tvGo2Print = 2131366914;
    public final static int tvGo2Renew = 2131366915;
    public final static int tvGo2Setting = 2131366916;
    public final static int tvGoBuy = 2131366917;
    public final static int tvGoConnect = 2131366918;
    public final static int tvGoHome = 2131366919;
    public final static int tvGoShoolEvaluation = 2131366920;
    public final static int tvGoTakePhoto = 2131366921;
    public final static int tvGoVolume = 2131366922;
    public final static int tvGood = 2131366923;
    public final static int tvGotIt = 2131366924;
    public final static int tvGotoMain = 2131366925;
    /**
     * tvGrade is 2131366926 and tvGrade1 to tvGrade3 are 927 to 929, so tvGradeN = tvGrade + N for
     * N from 1 to 3.
     */
    public final static int tvGrade = 2131366926;
    public final static int tvGrade1 = 2131366927;
    public final static int tvGrade2 = 2131366928;
    public final static int tvGrade3 = 2131366929;
    public final static int tvGradeFilter = 2131366930;
    public final static int tvGradeId = 2131366931;
    public final static int tvGradeName = 2131366932;
    public final static int tvGradeSchool = 2131366933;
    public final static int tvGradeSelect = 2131366934;
    public final static int tvGradeTitle = 2131366935;
    public final static int tvGraphicPrint = 2131366936;
    public final static int tvGraphicTextMode = 2131366937;
    public final static int tvGrayModel = 2131366938;
    public final static int tvGroup = 2131366939;
    public final static int tvGrowthBoxTip = 2131366940;
    public final static int tvGuardianshipFunTime = 2131366941;
    public final static int tvGuardianshipRights = 2131366942;
    public final static int tvGuardianshipStatus = 2131366943;
    public final static int tvGuardianshipTotalTime = 2131366944;
    public final static int tvGuideBlue = 2131366945;
    public final static int tvGuideOk = 2131366946;
    public final static int tvGushiName = 2131366947;
    public final static int tvGushiTitle = 2131366948;
    public final static int tvHarmonyOSLastLogin = 2131366949;
    public final static int tvHarmonyOSTips = 2131366950;
    public final static int tvHasAnswer = 2131366951;
    public final static int tvHasComment = 2131366952;
    public final static int tvHasKnowledge = 2131366953;
    public final static int tvHasParse = 2131366954;
    public final static int tvHeadTitle = 2131366955;
    public final static int tvHelp = 2131366956;
    public final static int tvHideMoreSettings = 2131366957;
    public final static int tvHidePan = 2131366958;
    public final static int tvHighlightGameplay = 2131366959;
    public final static int tvHightSchool = 2131366960;
    public final static int tvHint = 2131366961;
    public final static int tvHintContent = 2131366962;
    public final static int tvHintDeviceName = 2131366963;
    public final static int tvHintTitle = 2131366964;
    public final static int tvHistory = 2131366965;
    public final static int tvHistoryData = 2131366966;
    /**
     * tvHorizonalDivider (2131366967) precedes tvHorizontal (968). After the shared "tvHorizon",
     * 'a' sorts below 't'. The two names must be written exactly as declared.
     */
    public final static int tvHorizonalDivider = 2131366967;
    public final static int tvHorizontal = 2131366968;
    public final static int tvHpDeviceSelected = 2131366969;
    public final static int tvHpGradeFilter = 2131366970;
    /**
     * tvITF (2131366971) and tvITF_1 (972) precede tvIdCard (973) because uppercase 'T' is below
     * lowercase 'd'.
     */
    public final static int tvITF = 2131366971;
    public final static int tvITF_1 = 2131366972;
    public final static int tvIdCard = 2131366973;
    public final static int tvIdentify = 2131366974;
    public final static int tvIdentity = 2131366975;
    public final static int tvIdentity1 = 2131366976;
    public final static int tvIdentity2 = 2131366977;
    public final static int tvIdentity3 = 2131366978;
    public final static int tvIdentityTips = 2131366979;
    public final static int tvIgnore = 2131366980;
    public final static int tvImageIndex = 2131366981;
    public final static int tvImageModel = 2131366982;
    public final static int tvImageNum = 2131366983;
    public final static int tvImageSize = 2131366984;
    public final static int tvImgNumber = 2131366985;
    public final static int tvImport = 2131366986;
    public final static int tvImportLeft = 2131366987;
    public final static int tvImportRecords = 2131366988;
    public final static int tvImportRight = 2131366989;
    /**
     * 2131366990 is 0x7f0a144e, which is 5198 above 0x7f0a0000. It is the largest value in the
     * class and still 16116657 below Integer.MAX_VALUE (2147483647), so the int neither overflows
     * nor turns negative.
     */
    public final static int tvIncludingCode = 2131366990;
}
