package com.talralio.apartmentsabc;

/**
 * Each constant is a compile-time int, so any class that reads one is compiled with the number
 * copied in rather than a reference to this field. Changing a value here does nothing for classes
 * built earlier until they are rebuilt. Because the fields are final, they can also serve as
 * switch case labels; dropping final would break such switches. Views and resources are looked up
 * by these numbers at runtime, so each value must match the entry of the same name in the resource
 * table packaged with the app.
 */
public final class R$id {
    /**
     * Each value splits as 0xPPTTEEEE: package byte 0x7f (the app's own package), type byte 0x0a
     * (shared by every id in this class), then a 16-bit entry index. The indices run without gaps
     * and rise with the field names in byte order, so uppercase sorts before '_' and digits before
     * letters. That is why fullPopupContainer precedes full_id and imgA4Size precedes
     * imgAIDeviceSelected.
     */
    public static final int frameLayout_editor_setting = 0x7f0a03bb;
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
    public static final int front = 0x7f0a03c8;
    public static final int frost = 0x7f0a03c9;
    public static final int fullPopupContainer = 0x7f0a03ca;
    public static final int full_id = 0x7f0a03cb;
    public static final int full_screen = 0x7f0a03cc;
    /**
     * fullscreen and full_screen are two separate ids with different numbers. A lookup with one
     * never finds a view declared with the other.
     */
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
     * View.setTag(int, Object) throws IllegalArgumentException when the key's top byte is below 2.
     * Ids with package byte 0x7f pass that check, so any constant here can serve as a tag key
     * without clashing with another id.
     */
    public static final int glide_custom_view_target_tag = 0x7f0a03d8;
    public static final int global_loading_container = 0x7f0a03d9;
    public static final int global_loading_view = 0x7f0a03da;
    public static final int gone = 0x7f0a03db;
    public static final int gpuImageView = 0x7f0a03dc;
    /**
     * gpuImageView and gpuimageview differ only in case, yet they are distinct fields holding
     * distinct numbers (0x7f0a03dc and 0x7f0a03dd). The exact spelling decides which view a lookup
     * returns.
     */
    public static final int gpuimageview = 0x7f0a03dd;
    public static final int graffitiContainer = 0x7f0a03de;
    public static final int graffiti_view = 0x7f0a03df;
    /**
     * graffiti_view and graffitiview are likewise separate ids, one apart, and do not resolve to
     * the same view.
     */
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
    public static final int h263 = 0x7f0a03f3;
    public static final int h264 = 0x7f0a03f4;
    public static final int hackyViewPager = 0x7f0a03f5;
    public static final int hardware = 0x7f0a03f6;
    public static final int headView = 0x7f0a03f7;
    public static final int head_img = 0x7f0a03f8;
    /**
     * headView and head_view are distinct ids. A view declared under one name is not found through
     * the other.
     */
    public static final int head_view = 0x7f0a03f9;
    public static final int header = 0x7f0a03fa;
    public static final int headerView = 0x7f0a03fb;
    public static final int header_title = 0x7f0a03fc;
    public static final int height = 0x7f0a03fd;
    public static final int hidden = 0x7f0a03fe;
    public static final int hidePan = 0x7f0a03ff;
    /**
     * The entry index carries past 0x03ff into 0x0400 here. The number is an ordinary continuation
     * of the sequence and has no special meaning.
     */
    public static final int hideable = 0x7f0a0400;
    public static final int hint_label = 0x7f0a0401;
    /**
     * The framework's android.R.id constants carry package byte 0x01, so this home (0x7f0a0402)
     * never equals android.R.id.home. Code that compares a selected item or view id must use
     * whichever of the two the layout or menu actually assigned.
     */
    public static final int home = 0x7f0a0402;
    public static final int homeAsUp = 0x7f0a0403;
    public static final int homeGuide = 0x7f0a0404;
    public static final int homeHeadView = 0x7f0a0405;
    public static final int homeHeaderView = 0x7f0a0406;
    public static final int homeTabView = 0x7f0a0407;
    public static final int homeTabView2 = 0x7f0a0408;
    public static final int honorRequest = 0x7f0a0409;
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
    public static final int i_et_content = 0x7f0a041a;
    public static final int ic_dialog_close = 0x7f0a041b;
    public static final int ic_dialog_sure = 0x7f0a041c;
    public static final int ic_file = 0x7f0a041d;
    public static final int ic_img = 0x7f0a041e;
    /**
     * Worked split: 0x7f0a041f is package 0x7f, type 0x0a, entry 0x041f. That entry is 4 * 256 +
     * 31 = 1055.
     */
    public static final int icon = 0x7f0a041f;
    public static final int icon_group = 0x7f0a0420;
    public static final int icon_only = 0x7f0a0421;
    public static final int id_card_view = 0x7f0a0422;
    public static final int id_copy = 0x7f0a0423;
    /**
     * These ids, like the Glide one above, can act as setTag keys, since their top byte 0x7f meets
     * the platform's minimum for tag keys. Distinct numbers keep the margin, padding and size tags
     * from overwriting one another on the same view.
     */
    public static final int id_tag_autolayout_margin = 0x7f0a0424;
    public static final int id_tag_autolayout_padding = 0x7f0a0425;
    public static final int id_tag_autolayout_size = 0x7f0a0426;
    public static final int ifRoom = 0x7f0a0427;
    public static final int ignore = 0x7f0a0428;
    public static final int ignoreRequest = 0x7f0a0429;
    public static final int image = 0x7f0a042a;
    public static final int image6 = 0x7f0a042b;
    /**
     * imageView and image_view_crop, image_view_logo and the other image_view_* names are
     * unrelated ids. A shared prefix does not group them in any lookup.
     */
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
    public static final int img = 0x7f0a0438;
    public static final int img2Top = 0x7f0a0439;
    public static final int img4GSearch = 0x7f0a043a;
    public static final int img4GStatus = 0x7f0a043b;
    public static final int imgA4DeviceSelected = 0x7f0a043c;
    public static final int imgA4DeviceStatus = 0x7f0a043d;
    public static final int imgA4Size = 0x7f0a043e;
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
    public static final int imgBrushSize1 = 0x7f0a0468;
    public static final int imgBrushSize2 = 0x7f0a0469;
    public static final int imgBrushSize3 = 0x7f0a046a;
    public static final int imgBrushSize4 = 0x7f0a046b;
    public static final int imgBrushSize5 = 0x7f0a046c;
    public static final int imgBrushSize6 = 0x7f0a046d;
    public static final int imgBtnColor = 0x7f0a046e;
    public static final int imgBtnColor1 = 0x7f0a046f;
    public static final int imgBtnColor2 = 0x7f0a0470;
    public static final int imgBtnColor3 = 0x7f0a0471;
    public static final int imgBtnColor4 = 0x7f0a0472;
    public static final int imgBtnColor5 = 0x7f0a0473;
    public static final int imgBtnColor6 = 0x7f0a0474;
    public static final int imgBtnColor7 = 0x7f0a0475;
    public static final int imgBtnColor8 = 0x7f0a0476;
    public static final int imgBtnRedo = 0x7f0a0477;
    public static final int imgBtnUndo = 0x7f0a0478;
    public static final int imgBusinessCard = 0x7f0a0479;
    public static final int imgBusinessModel = 0x7f0a047a;
    public static final int imgBuy = 0x7f0a047b;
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
    public static final int imgFirstIndex = 0x7f0a04c9;
    public static final int imgFixedLength = 0x7f0a04ca;
    public static final int imgFlash = 0x7f0a04cb;
    public static final int imgFlipHorizontally = 0x7f0a04cc;
    public static final int imgFlipVertically = 0x7f0a04cd;
    public static final int imgFontLetterSpace = 0x7f0a04ce;
    public static final int imgFontLineSpace = 0x7f0a04cf;
    public static final int imgFontSizeDecrease = 0x7f0a04d0;
    public static final int imgFontSizeIncrease = 0x7f0a04d1;
    public static final int imgFour = 0x7f0a04d2;
    public static final int imgFreePieceDone = 0x7f0a04d3;
    public static final int imgFunction = 0x7f0a04d4;
    public static final int imgGroup = 0x7f0a04d5;
    public static final int imgGuard = 0x7f0a04d6;
    public static final int imgHead = 0x7f0a04d7;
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
    public static final int imgOffTimeWidth = 0x7f0a0509;
    public static final int imgOffbackWidth = 0x7f0a050a;
    public static final int imgOffline = 0x7f0a050b;
    public static final int imgOk = 0x7f0a050c;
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
     * imgShowPsd and imgShowPsw differ by one letter and hold adjacent numbers, 0x7f0a054d and
     * 0x7f0a054e. Confusing them compiles without error and silently targets the wrong view, or
     * finds nothing.
     */
    public static final int imgShowPsd = 0x7f0a054d;
    public static final int imgShowPsw = 0x7f0a054e;
    public static final int imgShrinkage = 0x7f0a054f;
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
     * imgToolBar and imgToolbar differ only by the case of one letter. Java keeps them as two
     * fields, and the resource table treats them as two ids.
     */
    public static final int imgToolBar = 0x7f0a057d;
    public static final int imgToolbar = 0x7f0a057e;
    public static final int imgTop = 0x7f0a057f;
    public static final int imgTopView = 0x7f0a0580;
    public static final int imgTwo = 0x7f0a0581;
    public static final int imgTypeface = 0x7f0a0582;
    public static final int imgUndo = 0x7f0a0583;
    /**
     * The field name is spelled imgUserAvater. Code must use that exact spelling, because the name
     * is what ties it to the matching layout entry.
     */
    public static final int imgUserAvater = 0x7f0a0584;
    public static final int imgUserMsg = 0x7f0a0585;
    public static final int imgVerticalLtr = 0x7f0a0586;
    public static final int imgVerticalRtl = 0x7f0a0587;
    public static final int imgVip = 0x7f0a0588;
    public static final int imgVip1 = 0x7f0a0589;
    /**
     * This is the highest entry in the class, 0x058a. Measured from frameLayout_editor_setting at
     * 0x03bb, the class covers 0x058a - 0x03bb + 1 = 464 consecutive entries.
     */
    public static final int imgVip2 = 0x7f0a058a;
}
