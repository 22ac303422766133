/*
 * Builds the full web address of each endpoint the client calls and keeps each one in a public
 * static String field that is set once, when the class is first loaded. Each field passes an
 * action path to a prefix helper such as getApiUrl or getMemberUrl. The helper picks a test or
 * production base from testEnv, passes it through local, and appends the action. local can then
 * replace the scheme and host with the apiUrls.local system property. Static fields are
 * initialized in the order written, so testEnv and both system properties must be settled before
 * the class is first touched; after that, only the getter methods called later see a change. The
 * aliases near the end copy the fields declared above them.
 */
package unnamed;

/**
 * API 地址统一管理
 * <p>
 * {@link #testEnv} 控制测试环境与正式环境的 API 域名。
 */
public class ApiUrls {

    /**
     * 是否使用测试环境 API 域名，默认为 false（正式环境）。
     */
    public static boolean testEnv = false; // 正式环境

    //-----------------------------------------------------导航-----------------------------------
    public static String navIconIndex = getApiUrl("nav_icon/index"); //获取底部图标

    /**
     * Static initializers run top to bottom, and testEnv is declared and set above this point, so
     * every helper call in these field initializers reads the testEnv value present at class load.
     * Setting testEnv afterwards rebuilds no field. For example, if the class loads with testEnv
     * false, hardwareConnect keeps the production prefix for the life of the class even if testEnv
     * becomes true later.
     */
    public static String hardwareConnect = getApiUrl("hardware/connect");
    /**
     * Same action as hardwareConnect, but built by getMemberUrl, so the two addresses differ only
     * in the segment after public/: api/ there, member/ here. Editing one leaves the other
     * unchanged.
     */
    public static String memberHardwareConnect = getMemberUrl("hardware/connect");

    public static String awifiPrinte = getApiUrl("awifi/printe");

    public static String loginIndex = getApiUrl("login/index"); //发送验证码（android端） 图片验证码
    public static String loginVerify = getApiUrl("login/verify"); //发送验证码（android端） 获取文字验证码
    public static String harmonyLogin = getApiUrl("harmony/login"); //登录
    public static String harmonyCheck = getApiUrl("harmony/check"); //验证
    public static String harmonySend = getApiUrl("harmony/send"); //发送短信
    public static String harmonySms = getApiUrl("harmony/sms");//发送短信
    public static String cert2BrandMobileHm = getApiUrl("cert2/brandMobileHm");// 华为一键登录
    public static String loginFail = getApiUrl("login/fail");//手机登录错误日志上传
    /**
     * loginVersionUpdate further down is built from the same action, so both fields hold the same
     * address; a changed path has to be made in both.
     */
    public static String loginUpdateVersion = getApiUrl("login/update_version");//版本信息
    /**
     * getPhoneUrl puts the action under the phone/ segment. The capital L in Login stays as
     * written because no helper changes letter case.
     */
    public static String phoneLoginVerify = getPhoneUrl("Login/verify");


    public static String basicCustomer = getApiUrl("basic/customer");
    public static String docBluetooth = getApiUrl("doc/bluetooth");
    public static String feedbackAsk = getApiUrl("feedback/ask");//问答
    public static String feedbackIndex = getApiUrl("feedback/index");//帮助中心
    public static String activityLists = getApiUrl("activity/lists");
    public static String activityAdv = getApiUrl("activity/adv");//H5活动地址
    public static String docLabel = getApiUrl("doc/label");
    public static String fileDeleteOss = getApiUrl("file/delete_oss");
    public static String fileOss = getApiUrl("file/oss");
    public static String fileUpload = getApiUrl("file/upload");
    public static String loginEditUser = getApiUrl("login/edit_user");
    public static String loginUpload = getApiUrl("login/upload");



    public static String templatePrinted = getApiUrl("template/printed");
    public static String zitieTemplatePrinted = getApiUrl("zitie_template/printed");
    /**
     * robotTtfCopy is built from the same action, and ccmRobotTtf uses it plus a query string, so
     * all three share the path Robot/ttf.
     */
    public static String robotTtf = getApiUrl("Robot/ttf");
    public static String basicIncutio = getApiUrl("basic/incutio");

    /**
     * A fixed outside address that goes only through local, not through a prefix helper. testEnv
     * has no effect on it, while a set apiUrls.local still replaces its scheme and host and keeps
     * its path.
     */
    public static String jyeooMathQuesUrl = local("https://api.jyeoo.com/v1/math/ques"); //接口地址

    public static String basicOcr = getApiUrl("basic/ocr"); //OCR 内容导入
    //智能互动
    public static String chatUserPrinte = getApiUrl("chat/user_printe");
    public static String chatMessages = getApiUrl("chat/messages");//智能互动-消息
    public static String chatUserFans = getApiUrl("chat/user_fans");//智能互动-粉丝
    public static String chatAttentionUsers = getApiUrl("chat/attention_users");//智能互动-关注用户
    public static String chatUserFollow = getApiUrl("chat/user_follow");//智能互动-操作用户关注和取消关注
    public static String chatUserFavorites = getApiUrl("chat/user_favorites");//智能互动-我的收藏列表
    public static String chatUserCover = getApiUrl("chat/user_cover");//智能互动-我的封面
    public static String chatSearch = getApiUrl("chat/search");//智能互动-搜索
    public static String chatImage = getApiUrl("chat/image");//智能互动-用户图片上传

    public static String activityIndex = getApiUrl("activity/index");
    //设置相关
    public static String setIndex = getApiUrl("Set/index");
    /**
     * The Set/, Friend/, Whisper/, Robot/ and Materialcom/ actions in this block keep their
     * capital first letter, while setOperateBanner, friendDeleteChat and materialTemplate use
     * lower case. The helpers join text verbatim, so these case differences reach the server
     * unchanged.
     */
    public static String setCommonPro = getApiUrl("Set/common_pro");
    public static String friendList = getApiUrl("Friend/friend_list");
    public static String friendDelete = getApiUrl("Friend/friend_delete");//删除好友
    public static String friendAdd = getApiUrl("Friend/friend_add");//添加好友
    public static String friendAdopt = getApiUrl("Friend/friend_adopt");//通过好友
    public static String friendFind = getApiUrl("Friend/friend_find");
    public static String friendTen = getApiUrl("Friend/friend_ten");//手机能添加的用户
    public static String friendCleanChat = getApiUrl("Friend/clean_chat");//清空全部聊天记录
    public static String friendChat = getApiUrl("Friend/friend_chat");//获取聊天记录
    public static String friendSendChat = getApiUrl("Friend/send_chat");//发送消息
    public static String friendSelf = getApiUrl("Friend/friend_self");//选择好友
    public static String friendContacts = getApiUrl("Friend/friend_contacts");//通讯录数据上传
    public static String whisperList = getApiUrl("Whisper/whispers");//悄悄话列表
    public static String whisperIndex = getApiUrl("Whisper/index");//悄悄话消息记录
    public static String whisperAdd = getApiUrl("Whisper/whisper_add");//添加系统消息
    public static String whisperRelation = getApiUrl("Whisper/whiser_relation");
    public static String whisperDeleteOne = getApiUrl("Whisper/whisper_delone");//删除单条信息
    public static String setQidong = getApiUrl("Set/qidong");
    public static String friendRemarkName = getApiUrl("Friend/remark_name");//修改备注
    public static String friendRead = getApiUrl("Friend/friend_read");
    public static String robotEmoticon = getApiUrl("Robot/emoticon");
    public static String robotText = getApiUrl("Robot/text");
    /**
     * Same action as robotTtf, so both fields hold one address; a path change must be applied to
     * both.
     */
    public static String robotTtfCopy = getApiUrl("Robot/ttf");
    public static String robotTheme = getApiUrl("Robot/theme");
    /**
     * The Materialcom/ actions here start with a capital letter, but the materialcom/ actions of
     * materialTemplate and its neighbours start in lower case. Both are sent exactly as written.
     */
    public static String materialGroupClass = getApiUrl("Materialcom/gclass");
    public static String materialTag = getApiUrl("Materialcom/matag");
    public static String materialTagMore = getApiUrl("Materialcom/tagmore");
    public static String materialTagCollect = getApiUrl("Materialcom/tagcollect");
    public static String materialTagDeCollect = getApiUrl("Materialcom/tagdcollect");
    public static String materialListCollect = getApiUrl("Materialcom/listcollect");
    public static String materialCollect = getApiUrl("Materialcom/collect");
    public static String materialMCollect = getApiUrl("Materialcom/mcollect");
    public static String materialPrintIt = getApiUrl("Materialcom/print_it");
    public static String webIndex = getApiUrl("web/index");//我的网页
    public static String chatModifyCategory = getApiUrl("chat/modify_category");
    public static String fenRecommend = getApiUrl("fen/recommend");//关联问答
    public static String webTagAdd = getApiUrl("Web/tag_add");//添加标签
    public static String webTagDelete = getApiUrl("Web/tag_delete");//删除标签
    public static String webAdd = getApiUrl("Web/web_add");//添加网页
    public static String webDelete = getApiUrl("Web/web_delete");//删除网页标签
    public static String robotSticky = getApiUrl("Robot/sticky");
    public static String templateSudoku = getApiUrl("template/sudoku");
    public static String setLanguage = getApiUrl("Set/language");//语言
    /**
     * Several other fields are built from these same actions. incutioCategoryList and the alias
     * userCategory equal incutioUserCategory, incutioCreateUserCategory equals
     * incutioAddUserCategory, incutioRemoveUserCategory equals incutioDeleteUserCategory, and
     * incutioUpdateUserCategory equals incutioModifyUserCategory.
     */
    public static String incutioUserCategory = getApiUrl("incutio/user_category");//用户关注分类
    public static String incutioAddUserCategory = getApiUrl("incutio/add_user_category");//增加关注分类
    public static String incutioDeleteUserCategory = getApiUrl("incutio/delete_user_category");//删除关注分类
    public static String incutioModifyUserCategory = getApiUrl("incutio/modify_user_category");//修改关注分类名称
    public static String incutioModifyCateImages = getApiUrl("incutio/modify_cate_images");//修改内容分类
    public static String incutioDeleteCateImages = getApiUrl("incutio/delete_cate_images");//删除内容分类
    public static String basicFirmware = getApiUrl("basic/firmware");//版本升级
    public static String basicUpgradeFirmwareDoc = getApiUrl("basic/upgrade_firmware_doc");//版本升级内容
    /**
     * waDeviceMac passes the same device/mac action to getWaUrl, so it resolves under public/wa/
     * rather than public/api/ and is a different address.
     */
    public static String deviceMac = getApiUrl("device/mac");//打印设备日志上传
    public static String deviceMacDevice = getApiUrl("device/mac_device");//打印设备日志上传
    public static String basicMachineImage = getApiUrl("basic/machine_image");//设备原图
    public static String incutioRecord = getApiUrl("incutio/record");//用户浏览记录
    public static String ocrRecord = getApiUrl("ocr/record");
    public static String chatUserWechats = getApiUrl("chat/user_wechats");
    public static String chatUserAttention = getApiUrl("chat/user_attention");
    public static String chatIndex = getApiUrl("chat/index");
    public static String chatUserCategory = getApiUrl("chat/user_category");
    public static String chatUserWechat = getApiUrl("chat/user_wechat");
    public static String chatAddUserCategory = getApiUrl("chat/add_user_category");
    public static String chatLikes = getApiUrl("chat/likes");
    public static String chatFavorite = getApiUrl("chat/favorite");
    public static String chatAttention = getApiUrl("chat/attention");
    public static String chatComments = getApiUrl("chat/comments");
    public static String chatFavoriteList = getApiUrl("chat/favorite_list");

    public static String chatUserComment = getApiUrl("chat/user_comment");
    /**
     * chatShowCopy below and the alias chatShowDetail near the end hold this same address.
     */
    public static String chatShow = getApiUrl("chat/show");
    public static String chatDeleteComment = getApiUrl("chat/del_comment");

    public static String basicGoogle = getApiUrl("basic/google");
    public static String memberBasicCamera = getMemberUrl("basic/camera");

    public static String memberBasicBooster = getMemberUrl("basic/booster");
    public static String memberBasicA4 = getMemberUrl("basic/a4");
    public static String transformGushi = getApiUrl("transform/gushi");
    public static String transformGushiCategoryDetail = getApiUrl("transform/gushi_category_detail");
    public static String transformGushiDetail = getApiUrl("transform/gushi_detail");

    //诗词
    public static String dataPoemsIndexOld = getDataUrl("poems/indexOld");
    /**
     * getDataUrl uses its own pair of hosts and puts actions directly under api/, with no public/
     * segment. With apiUrls.local set, both host families collapse onto one base and stay apart
     * only by path: poems/opt becomes /api/poems/opt here, while getApiUrl("poems/opt") would
     * become /public/api/poems/opt.
     */
    public static String dataPoemsOpt = getDataUrl("poems/opt");
    public static String dataPoemsOpt2 = getDataUrl("poems/opt2");
    public static String dataPoemsSeries = getDataUrl("poems/series");
    public static String dataPoemsSeries2 = getDataUrl("poems/series2");
    public static String dataPoemsDetail = getDataUrl("poems/detail");
    public static String dataPoemsSearch2 = getDataUrl("poems/search2");

    /**
     * The address already carries a query string, so callers must add further parameters with '&'
     * rather than '?'. local keeps the query because it copies everything from the first '/' after
     * the host.
     */
    public static String googleTranslateUrl = local("https://translate.google.cn/translate_a/single?client=gtx&dt=t&dj=1&ie=UTF-8");
    public static String jinSentence = getApiUrl("jin/sentence");//黄金句子
    public static String dataJinIndex = getDataUrl("jin/index");//精品内容
    public static String dataJinMore = getDataUrl("jin/more");//更多
    public static String basicDocPrintInstruction = getApiUrl("basic/doc_print_instruction");//聊天图片打印说明
    public static String transformWeixin = getApiUrl("transform/weixin");//微信公众号解析

    public static String transformYoudaoDict = getApiUrl("transform/youdao_dict");//阅读词典，中英文词典翻译
    public static String transformYoudaoTranslate = getApiUrl("transform/youdao_translate");//阅读文章翻译
    public static String transformBaiduWk = getApiUrl("transform/baidu_wk");//网页提取
    public static String dataCnwordSearch = getDataUrl("cnword/search");//汉语字与词搜索

    //百度语音合成
    public static String baiduTextToAudioUrl = local("http://tsn.baidu.com/text2audio");
    /**
     * The bare action index gives the member prefix followed by index. memberIndexHasDevice and
     * memberIndexDetailed extend that same segment with one more level.
     */
    public static String memberIndex = getMemberUrl("index"); //会员设备列表
    public static String docInstruction = getApiUrl("doc/instruction");
    /**
     * getUserUrl puts the action under the user/ segment, the same result as
     * getPublicUrl("user/wechat/isbind") for the same testEnv.
     */
    public static String userWechatIsBind = getUserUrl("wechat/isbind");

    //AR扫描
    public static String arBasic = getApiUrl("ar/basic");
    public static String arImages = getApiUrl("ar/images");
    public static String arFiles = getApiUrl("ar/files");
    public static String arScanCount = getApiUrl("ar/scan_count");
    public static String arScanFile = getApiUrl("ar/scan_file");
    public static String arDeleteFile = getApiUrl("ar/delete_file");
    public static String arDeleteImage = getApiUrl("ar/delete_image");
    public static String arShare = getApiUrl("ar/share");
    public static String arCloudAlbum = getApiUrl("ar/cloud_album");
    public static String arDoc = getApiUrl("ar/doc");
    public static String arDayScanCount = getApiUrl("ar/day_scan_count");

    public static String chatDeleteWechat = getApiUrl("chat/delete_wechat");
    public static String chatMyWechats = getApiUrl("chat/my_wechats");//删除和设为推荐
    public static String chatRecommend = getApiUrl("chat/recommend");//推荐

    //选择微信公众号
    public static String userWechatBind = getUserUrl("wechat/bind");
    public static String userWechatUnbind = getUserUrl("wechat/unbind");

    public static String incutioCategoryList = getApiUrl("incutio/user_category");//获取收藏分类
    public static String incutioRemoveUserCategory = getApiUrl("incutio/delete_user_category");//删除分组
    /**
     * incutioCateImagesList below is built from the same action, so both fields hold one address.
     */
    public static String incutioCateImages = getApiUrl("incutio/cate_images");//拖拽分类
    public static String incutioCreateUserCategory = getApiUrl("incutio/add_user_category");//创建收藏分类
    public static String incutioUpdateUserCategory = getApiUrl("incutio/modify_user_category");//修改收藏分类


    public static String incutioManage = getApiUrl("incutio/manage");//增加删除

    public static String incutioCateImagesList = getApiUrl("incutio/cate_images"); //获取分类下的图片
    /**
     * incutioStoreImageList further down holds this same address.
     */
    public static String incutioStoreImage = getApiUrl("incutio/store_image"); //收藏图片
    public static String incutioLabel = getApiUrl("incutio/label");//获取分类标签
    public static String incutioDetail = getApiUrl("incutio/detail"); //获取图文信息
    public static String incutioDeleteExtend = getApiUrl("incutio/delete_incutio_extend");
    public static String incutioExtend = getApiUrl("incutio/incutio_extend");
    public static String incutioBatchDeleteCateImages = getApiUrl("incutio/batch_delete_cate_images");
    public static String incutioBatchDeleteImages = getApiUrl("incutio/batch_delete_images");
    public static String incutioBatchModifyUserCategory = getApiUrl("incutio/batch_modify_user_category");
    public static String incutioBatchModifyCategory = getApiUrl("incutio/batch_modify_category");
    public static String incutioIcon = getApiUrl("incutio/incutio_icon");

    /**
     * The lower-case materialcom/ here differs in case from the Materialcom/ actions higher up,
     * and the helpers do not normalize case.
     */
    public static String materialTemplate = getApiUrl("materialcom/template");
    public static String materialUserTemplate = getApiUrl("materialcom/user_template");
    public static String materialDeleteTemplate = getApiUrl("materialcom/delete_template");

    public static String incutioStoreImageList = getApiUrl("incutio/store_image");

    /**
     * Same action and helper as friendAdd, so the two fields are equal.
     */
    public static String friendAddRequest = getApiUrl("Friend/friend_add");

    public static String incutioKeyword = getApiUrl("incutio/incutio_keyword"); // 知识点
    public static String incutioExam = getApiUrl("incutio/incutio_exam"); // 真题
    public static String incutioRecommend = getApiUrl("incutio/incutio_recommend"); // 综合
    public static String incutioAnalysis = getApiUrl("incutio/incutio_analysis"); // 解析
    public static String incutioQuestion = getApiUrl("incutio/incutio_ques");

    public static String chatDeleteUserComment = getApiUrl("chat/delete_user_comment");
    public static String chatViolateCategory = getApiUrl("chat/violate_category");
    public static String chatUserViolate = getApiUrl("chat/user_violate");
    /**
     * Identical to chatShow; the two are built separately, so changing one leaves the other as it
     * was.
     */
    public static String chatShowCopy = getApiUrl("chat/show");

    public static String activityRecord = getApiUrl("activity/record");
    public static String subjectIndex = getApiUrl("subject/index");
    public static String subjectOutline = getApiUrl("subject/outline");
    public static String subjectBooks = getApiUrl("subject/books");
    public static String incutioFavorite = getApiUrl("incutio/favorite");
    public static String incutioUnfavorite = getApiUrl("incutio/unfavorite");
    public static String incutioKeywordList = getApiUrl("incutio/keyword");
    public static String gradeIndex = getApiUrl("grade/index");
    public static String incutioUserFavoriteIds = getApiUrl("incutio/user_favorite_ids");
    public static String incutioHotKeyword = getApiUrl("incutio/hot_keyword");
    public static String subjectPoints = getApiUrl("subject/points");
    public static String incutioFavoriteCategory = getApiUrl("incutio/favorite_category");
    public static String incutioUserFavorite = getApiUrl("incutio/user_favorite");
    public static String incutioUserRate = getApiUrl("incutio/user_rate");
    public static String incutioRate = getApiUrl("incutio/rate");
    public static String bannerIncutio = getApiUrl("banner/incutio");
    /**
     * getShopUrl puts the action under the shop/ segment, so uri/index resolves to
     * public/shop/uri/index on the host chosen at class load.
     */
    public static String shopUriIndex = getShopUrl("uri/index");

    //引导页
    public static String bannerNewIndex = getApiUrl("banner_new/index");
    public static String shopUriBanner = getShopUrl("uri/banner");
    public static String advPaperIndex = getApiUrl("adv_paper/index");
    public static String shopLoginWmOut = getShopUrl("login/wmOut");
    public static String shopLoginTicketWid = getShopUrl("login/ticketWid");
    public static String shopLoginAppTicket = getShopUrl("login/appTicket");
    public static String bannerRecord = getApiUrl("banner/record");
    public static String advPaperRecord = getApiUrl("adv_paper/record");
    public static String memberCoinUnbox = getMemberUrl("coin/unbox");
    public static String memberCoinRecord = getMemberUrl("coin/record");

    public static String activityPop = getApiUrl("activity/pop"); //弹窗
    public static String triggerUserCustom = getApiUrl("trigger/user_custom"); //自主备课内容
    public static String triggerCustom = getApiUrl("trigger/custom"); //自主备课主类
    public static String docCustom = getApiUrl("doc/custom"); //自主备课使用协议
    /**
     * Equal to loginUpdateVersion, since both come from getApiUrl with the same action.
     */
    public static String loginVersionUpdate = getApiUrl("login/update_version");
    public static String docWechat = getApiUrl("doc/wechat");
    public static String docChildrenAgreement = getApiUrl("doc/children_agreement");
    public static String shopUserYz = getShopUrl("user/yz"); //生成有赞二维码
    public static String shopYouzanSign = getShopUrl("youzan/sign"); //领取积分签名
    public static String shopUserVoucher = getShopUrl("user/voucher"); //抵用券
    public static String memberSettingBag = getMemberUrl("setting/bag");
    public static String memberLotterySchedule = getMemberUrl("lottery/schedule"); //积分抽奖

    /**
     * getMbrushUrl roots its actions at public/mbrush/, so template/skin ends up as
     * public/mbrush/template/skin.
     */
    public static String mbrushTemplateSkin = getMbrushUrl("template/skin");
    public static String mbrushTemplateTag = getMbrushUrl("template/tag");

    // 设备本地网关命令
    public static String routerGetInfo = getRouterCmdUrl("get_info");
    /**
     * Router commands go to the device's own local-network address, not a backend host, so testEnv
     * never affects them (the system property "apiUrls.device" puts another address in its place,
     * e.g. a device on this machine). The action text is placed directly after "cmd=" with no encoding.
     */
    public static String routerGetConf = getRouterCmdUrl("get_conf");
    /**
     * Every router field is built at class load, so apiUrls.device and apiUrls.local must be set
     * before then. After class load, getRouterCmdUrl can be called directly to pick up a new
     * property value.
     */
    public static String routerGetAppConf = getRouterCmdUrl("get_app_conf");
    public static String routerSetConf = getRouterCmdUrl("set_conf");
    public static String routerSetAppConf = getRouterCmdUrl("set_app_conf");
    /**
     * The action holds a second query parameter. Because getRouterCmdUrl appends it after cmd=
     * without encoding, the '&' starts a new parameter named val whose value is already
     * percent-encoded. Encoding this action again would turn the '&' into data and merge both
     * parameters into cmd.
     */
    public static String routerReadSerialNumber = getRouterCmdUrl("eval&val=cat%20/opt/sn");

    /**
     * The lower-case set/ here contrasts with the capital Set/ actions above; both are sent as
     * written.
     */
    public static String setOperateBanner = getApiUrl("set/operate_banner");
    public static String userShareEncrypt = getApiUrl("user/share_encrypt");
    public static String loginInfo = getApiUrl("login/info");
    public static String electronMistakeSubject = getElectronUrl("mistake/subject");
    /**
     * The bare action mistake gives the electron prefix plus mistake, and electronMistakeSubject
     * and electronMistakeBatchDelete add one level below it.
     */
    public static String electronMistake = getElectronUrl("mistake");
    public static String electronMistakeBatchDelete = getElectronUrl("mistake/batchDel");
    /**
     * Same as bannerRecord, which is built from the identical action.
     */
    public static String bannerRecordCopy = getApiUrl("banner/record");
    public static String bannerNewVideo = getApiUrl("banner_new/video");
    public static String a4BehaveBase = getApiUrl("a4_behave/base");
    public static String a4BehaveAdd = getApiUrl("a4_behave/add");
    public static String electronUserDevices = getElectronUrl("user/devices");
    /**
     * Same as electronBasicAdv further down.
     */
    public static String electronBasicAdvCopy = getElectronUrl("basic/adv");
    /**
     * The action basic has no trailing slash, so the address ends at basic, and electronBasicAdv
     * extends it to basic/adv.
     */
    public static String electronBasic = getElectronUrl("basic");
    public static String electronDeviceStudy = getElectronUrl("device/study");
    public static String electronDeviceReport = getElectronUrl("device/report");
    public static String electronUserBind = getElectronUrl("user/bind");
    public static String electronDeviceSetStatus = getElectronUrl("device/setStatus");
    public static String electronDeviceModify = getElectronUrl("device/modify");
    public static String electronDeviceHas = getElectronUrl("device/has");
    public static String memberDeviceElectron = getMemberUrl("device/electron");
    public static String electronManagesUnbindManage = getElectronUrl("manages/unbindManage");
    public static String authIndex = getApiUrl("auth/index");
    public static String memberDevicePower = getMemberUrl("device/power");

    public static String lock2Base = getApiUrl("lock2/base");
    public static String lock2Save = getApiUrl("lock2/save");
    public static String lock2QueList = getApiUrl("lock2/queList");
    public static String lock2LockStatus = getApiUrl("lock2/lockStatus");
    public static String lock2LockCreate = getApiUrl("lock2/lockCreate");
    public static String lock2LockChange = getApiUrl("lock2/lockChange");
    public static String lock2CheckPassword = getApiUrl("lock2/checkPassword");
    public static String lock2CheckAnswer = getApiUrl("lock2/checkAnswer");
    public static String lock2ResetPassword = getApiUrl("lock2/resetPassword");
    public static String lock2LockReset = getApiUrl("lock2/lockReset");


    //********************数据中心**************************
    public static String dataMathIndex = getDataUrl("math/index");//数学二级类型
    public static String dataMathOption = getDataUrl("math/option");
    public static String dataFormulaIndex = getDataUrl("formula/index");//公式二级主题
    public static String dataFormulaSubject = getDataUrl("formula/subject");//二级主题下公式
    public static String dataFormulaHotWord = getDataUrl("formula/hotWord");//热搜词
    public static String dataFormulaSearch = getDataUrl("formula/search");//公式搜索
    public static String dataFormulaModel = getDataUrl("formula/model");//公式模型数据
    public static String dataUserFormulaSubject = getDataUrl("formula/userFormulaSubject");//自建列表分类
    public static String dataUserFormula = getDataUrl("formula/userFormula");//自建列表
    public static String dataUserFormulaSearch = getDataUrl("formula/userSearch");//自建列表搜索
    public static String dataCollectFormula = getDataUrl("formula/collectFormula");//公式收藏处理
    public static String dataFormulaMoreUncollect = getDataUrl("formula/moreUnCollect");//取消更多公式收藏处理
    public static String dataPrintFormula = getDataUrl("formula/printFormula");//公式打印输出接口

    public static String dataEnbookNewUser = getDataUrl("enbook/newUser");
    public static String dataEnbookCategory = getDataUrl("enbook/category");
    public static String dataEnbookIndex = getDataUrl("enbook/index");
    public static String dataEnwordSearch = getDataUrl("enword/search");
    public static String dataEnwordFind = getDataUrl("enword/find");

    public static String dataEnwordInfo = getDataUrl("enword/info");

    public static String dataEnplanIndex = getDataUrl("enplan/index");

    //模板
    public static String ccmRobotBasic = getApiUrl("ccm_robot/basic");
    public static String ccmMaterialToolBanner = getApiUrl("ccm_material/tool_banner");
    public static String ccmTemplateCategory = getApiUrl("ccm_template/category");
    public static String ccmTemplate = getApiUrl("ccm_template");
    public static String ccmTemplateDetail = getApiUrl("ccm_template/detail");
    public static String ccmTemplateRecommend = getApiUrl("ccm_template/recommend");//相关推荐
    public static String ccmLabelDeleted = getApiUrl("ccm_label/deleted");
    public static String ccmLabelUser = getApiUrl("ccm_label/user");
    public static String ccmRobotEmoticon = getApiUrl("ccm_robot/emoticon");//表情
    public static String ccmRobotPaper = getApiUrl("ccm_robot/paper");//纸张
    public static String ccmRobotRim = getApiUrl("ccm_robot/rim");//边角
    /**
     * The query ?category=ccm is part of the action, so the address already has a query before
     * callers add anything, and further parameters must start with '&'. Its path part matches
     * robotTtf's.
     */
    public static String ccmRobotTtf = getApiUrl("Robot/ttf?category=ccm");
    public static String ccmMaterialLabel = getApiUrl("ccm_material/label");
    public static String ccmLabelModify = getApiUrl("ccm_label/modify");
    public static String ccmLabelDetail = getApiUrl("ccm_label/detail");//标签详情

    public static String dataEnplanDay = getDataUrl("enplan/day");
    public static String dataEnplanWords = getDataUrl("enplan/words");
    public static String dataEnplanRecite = getDataUrl("enplan/recite");
    public static String dataEnplanChange = getDataUrl("enplan/change");
    public static String dataEnplanEdit = getDataUrl("enplan/edit");

    public static String dataEncollectIndex = getDataUrl("encollect/index");
    public static String dataEncollectCollect = getDataUrl("encollect/collect");
    public static String dataEncollectMoreRemove = getDataUrl("encollect/moreRemove");

    public static String basicCode = getApiUrl("basic/code");


    //---------------------------------------解答相关-----------------------------------------
    public static String solutionIncutioKeyword = getApiUrl("solution/incutio_keyword"); //相关知识点-知识点
    /**
     * These solution/ actions repeat the incutio/ keyword, recommend, ques and analysis action
     * names under another segment, so they are separate addresses from incutioKeyword and its
     * neighbours.
     */
    public static String solutionIncutioRecommend = getApiUrl("solution/incutio_recommend"); //相关知识点-查找推荐
    public static String solutionIncutioQuestion = getApiUrl("solution/incutio_ques"); //相关知识点-搜索
    public static String solutionIncutioAnalysis = getApiUrl("solution/incutio_analysis"); //相关知识点-解析更多

    public static String basicMachine = getApiUrl("basic/machine");
    public static String memberTaskCoin = getMemberUrl("task/coin"); //签到送积分

    /**
     * Declared final, so no code can assign it again. Its value is still fixed at class load, just
     * like the non-final fields, which other code may reassign.
     */
    public static final String videoWechat = getApiUrl("video/wechat"); //消息视频列表


    //活动
    public static String advIndex = getApiUrl("adv/index");

    //获取省市列表接口
    public static String xue2PaperGetProvinceCity = getApiUrl("xue2_paper/getProviceCity");

    public static String certBrandMobile = getApiUrl("cert/brandMobile");
    /**
     * certBrandMobile, cert2BrandMobile and cert2BrandMobileHm are three different actions and
     * therefore three distinct addresses.
     */
    public static String cert2BrandMobile = getApiUrl("cert2/brandMobile");

    public static String setStartup = getApiUrl("Set/startup");

    /**
     * These three member ai fields are final, while most member fields here can be reassigned by
     * any code.
     */
    public static final String memberAiSetting = getMemberUrl("ai/setting"); //AI智能体状态新增修改
    public static final String memberAiIdcard = getMemberUrl("ai/idcard"); //发送验证码
    public static final String memberAiVerifyIdcard = getMemberUrl("ai/verifyIdcard"); //验证验证码

    public static String ocrAiTrPaper = getApiUrl("ocr_ai/trPaper"); //传试卷
    public static String ocrAiBasic = getApiUrl("ocr_ai/basic"); //获取试卷
    public static String memberSettingRevoke = getMemberUrl("setting/revoke");
    public static String ocrAiException = getApiUrl("ocr_ai/exception"); //异常题解读

    public static String printeCloud = getApiUrl("printe/cloud");
    public static String paperCreated = getApiUrl("paper/created");
    public static String paperAnswer = getApiUrl("paper/answer");
    /**
     * paperIndexList and paperDetailedList below are built from paper/index and paper/detailed, so
     * they equal paperIndex and paperDetailed.
     */
    public static String paperIndex = getApiUrl("paper/index");
    public static String paperDetailed = getApiUrl("paper/detailed");

    public static String aiBindCheck = getApiUrl("ai/bindCheck");//发送消息验证接口
    public static String sendBind = getApiUrl("send/bind");//点击发送
    public static String memberChildrenSms = getMemberUrl("children/sms");//儿童机发送验证码
    public static String aiBind = getApiUrl("ai/bind");//校验智能体发来的码
    public static String memberChildrenBind = getMemberUrl("children/bind");//绑定手机
    public static String aiChanged = getApiUrl("ai/changed");//重新绑定
    public static String aiUnbind = getApiUrl("ai/unbind");//重新绑定发送解绑码
    public static String memberChildrenUnbind = getMemberUrl("children/unbind");
    public static String aiApply = getApiUrl("ai/apply");//儿童机发起人工联系短信
    public static String aiInfo = getApiUrl("ai/info");//联系人列表、联系人详情
    public static String aiEdit = getApiUrl("ai/edit");//编辑联系人
    public static String aiEditContact = getApiUrl("ai/editContact");//提交更改联系人审核
    public static String aiEditApply = getApiUrl("ai/editApply");//审核更改联系人（审核添加）
    public static String aiAdd = getApiUrl("ai/add");//新增群 多项
    public static String aiAccessList = getApiUrl("ai/accessList");//申请列表
    public static String aiClassList = getApiUrl("ai/classList");//群、班级列表 --管理班级、新增群、选择班级
    public static String aiNoticeList = getApiUrl("ai/noticeList");//通知列表
    public static String aiAccess = getApiUrl("ai/access");//生成 加群码、加入班级码
    public static String aiCodeApply = getApiUrl("ai/codeApply");//审批
    public static String aiCodeApplyAction = getApiUrl("ai/codeApplyAction");//通过、拒绝
    public static String aiAccessManage = getApiUrl("ai/accessManage");
    public static String aiCancelAccess = getApiUrl("ai/cancelAccess");//取消生成加群码、加入班级码
    public static String aiIndex = getApiUrl("ai/index");//首页列表接口
    public static String aiChoose = getApiUrl("ai/choose");//对外用户选择群、班级进行打印
    public static String aiEmptyContact = getApiUrl("ai/emptyContact");//清空联系人记录
    public static String aiBanner = getApiUrl("ai/banner");//新功能引导页
    public static String aiActive = getApiUrl("ai/active");

    public static String mistakeSubjectPaper = getApiUrl("mistake/subject_paper");
    public static String mistakeInit = getApiUrl("mistake/init");//错题本初始化
    public static String mistakePaper = getApiUrl("mistake/paper");

    public static String homeworkDateRecord = getApiUrl("homework/date_record");//日历
    public static String homeworkHistoryRecord = getApiUrl("homework/history_record");
    public static String homeworkDetail = getApiUrl("homework/detail");
    public static String aipaper2Wisdom = getApiUrl("Aipaper2/wisdom");//上传AI批改

    public static String aipaperLesson = getApiUrl("aipaper/lesson");//课程
    public static String aipaperUnit = getApiUrl("aipaper/unit");//单元
    public static String aipaperOnline = getApiUrl("aipaper/online");//普通联网、不联网
    public static String aipaperEvaluate = getApiUrl("aipaper/evaluat");//上传 评分结果
    public static String paperInit = getApiUrl("paper/init");//初始化
    public static String paperIndexList = getApiUrl("paper/index");//试卷列表
    /**
     * An empty action gives the api prefix itself, ending in '/'. That is the same text
     * getApiBaseUrl returns as long as testEnv and apiUrls.local have not changed since class
     * load.
     */
    public static String paperEmpty = getApiUrl("");
    public static String aipaperCallback = getApiUrl("aipaper/callback");//异步回调结果
    public static String paperDetailedList = getApiUrl("paper/detailed");//试卷详情
    public static String paperCorrect = getApiUrl("paper/correct");//批改状态判断

    //原稿
    public static String educateOriginalCreatedOriginal = getEducateUrl("original/createdOriginal");//原稿保存（新）
    /**
     * Each original/ action here appears under up to three prefixes, educate/, pc/ and member/,
     * and each prefix gives its own address. The three sets are built independently, so changing a
     * path means editing every copy.
     */
    public static String pcOriginalCreatedOriginal = getPcUrl("original/createdOriginal");//原稿保存（老）
    public static String memberOriginalCreatedOriginal = getMemberUrl("original/createdOriginal");//原稿保存（证件照和规格）

    //剪切
    public static String educateOriginalCreatedCrop = getEducateUrl("original/createdCrop");//剪切保存（新）
    public static String pcOriginalCreatedCrop = getPcUrl("original/createdCrop");//剪切保存（老）
    public static String memberOriginalCreatedCrop = getMemberUrl("original/createdCrop");//剪切保存（证件照和规格）

    //详情原稿
    public static String educateOriginalDetailOriginal = getEducateUrl("original/detailOriginal");//原稿详情（新）
    public static String pcOriginalDetailOriginal = getPcUrl("original/detailOriginal");//原稿详情（老）
    public static String memberOriginalDetailOriginal = getMemberUrl("original/detailOriginal");//原稿详情（证件照和规格）

    //列表
    public static String educateOriginalDetailCrop = getEducateUrl("original/detailCrop");//剪切
    public static String educateOriginalIndex = getEducateUrl("original/index");//列表
    public static String educateOriginalCropIndex = getEducateUrl("original/cropIndex");//列表

    public static String educateOriginalBatchDeleteOriginal = getEducateUrl("original/batchDelOriginal");//批量删除原稿
    public static String educateOriginalBatchDeleteCrop = getEducateUrl("original/batchDelCrop");//批量删除剪切（新）
    public static String pcOriginalBatchDeleteCrop = getPcUrl("original/batchDelCrop");//批量删除剪切（老）
    public static String memberOriginalBatchDeleteCrop = getMemberUrl("original/batchDelCrop");//批量删除剪切（证件照和规格）
    public static String educateOriginalBatchDeleteCircle = getEducateUrl("original/batchDelCircle");//批量删除圈题（新）
    public static String pcOriginalBatchDeleteCircle = getPcUrl("original/batchDelCircle");//批量删除圈题（老）
    public static String memberOriginalBatchDeleteCircle = getMemberUrl("original/batchDelCircle");//批量删除圈题（证件照和规格）

    //修改原稿
    public static String pcOriginalModifyOriginal = getPcUrl("original/modifyOriginal");//原稿修改（老）
    public static String educateOriginalModifyOriginal = getEducateUrl("original/modifyOriginal");//原稿修改（新）
    //修改剪切
    public static String pcOriginalModifyCrop = getPcUrl("original/modifyCrop");//剪切修改（老）
    public static String memberOriginalModifyCrop = getMemberUrl("original/modifyCrop");//剪切修改（证件照和规格）
    public static String educateOriginalModifyCrop = getEducateUrl("original/modifyCrop");//剪切修改（新）

    // 初始化
    public static String educateOriginalInit = getEducateUrl("original/init");//试卷复盘初始化
    // 获取原稿解读
    public static String educateOriginalReasonOriginal = getEducateUrl("original/reasonOriginal");

    /**
     * Same action as aipaper2Wisdom, but getEducateUrl roots it at public/educate/ rather than
     * public/api/.
     */
    public static String educateAipaper2Wisdom = getEducateUrl("Aipaper2/wisdom");//上传AI批改（新）

    //超级错题本
    public static String superMistakeSubject = getApiUrl("super_mistake/subject");
    public static String superMistakeIndex = getApiUrl("super_mistake/index");
    public static String superMistakeInit = getApiUrl("super_mistake/init");
    public static String superMistakeBatchDelete = getApiUrl("super_mistake/batchDel");//批量删除
    public static String superMistakeDetail = getApiUrl("super_mistake/detail");//详情
    public static String superMistakeModify = getApiUrl("super_mistake/modify");//修改
    public static String superMistakeNode = getApiUrl("super_mistake/node");
    public static String superMistakeClasses = getApiUrl("super_mistake/classes");// 错题年级

    public static String mistakeIncutio = getApiUrl("mistake/incutio"); //试卷复盘知识点

    public static String xue2StructuredSearchQuestion = getApiUrl("xue2/structuredSearchQuestionNew");
    public static String xue2UnstructuredSearchQuestion = getApiUrl("xue2/unstructuredSearchQuestionNew");
    public static String xue2GetSimilarQuestions = getApiUrl("xue2/getSimilarQuestions");
    public static String xue2GetStage = getApiUrl("xue2/getStage");
    public static String xue2GetCourse = getApiUrl("xue2/getCourse");
    public static String pcMistakeSubject = getPcUrl("mistake/subject");

    //名校
    public static String xue2GetTextBookVersion = getApiUrl("xue2/getTextBookVersion");
    public static String xue2GetTextBook = getApiUrl("xue2/getTextBook");
    public static String xue2GetCatalogNodes = getApiUrl("xue2/getCatalogNodes");
    public static String xue2GetCourseBookVersion = getApiUrl("xue2/getCourseBookVersion");
    public static String xue2GetKnowledgePoints = getApiUrl("xue2/getKnowledgePoints");
    public static String xue2GetQuestionTypes = getApiUrl("xue2/getQuestionTypes");
    public static String xue2GetPaperDiff = getApiUrl("xue2/getPaperDiff");
    public static String xue2GetAreas = getApiUrl("xue2/getAreas");
    public static String xue2GetPaperTypes = getApiUrl("xue2/getPaperTypes");
    public static String xue2GetPaperYear = getApiUrl("xue2/getPaperYear");
    public static String xue2TextSearch = getApiUrl("xue2/textSearch2");
    public static String xue2TppSearch = getApiUrl("xue2/tppSearch");
    public static String xue2TikuSearch = getApiUrl("xue2/tikuSearch");
    public static String xue2SimilarRecommend = getApiUrl("xue2/similarRecommend");
    public static String xue2Questions = getApiUrl("xue2/questions");
    public static String xue2GetQuestionList = getApiUrl("xue2/getQuestionList");
    public static String xue2GetQuestionInfo = getApiUrl("xue2/getQuestionInfo");

    //记录打印
    public static String xue2Paper2AddPrint = getApiUrl("xue2_paper2/addPrint");

    //反馈和私信
    public static String messageChat = getApiUrl("message/chat");
    public static String ccmMaterialSize = getApiUrl("ccm_material/size");

    //扫码自动连接pc

    public static String pcDeviceBind = getPcUrl("device/bind");
    public static String messageSer = getApiUrl("message/ser");

    //成长值升级
    public static String memberShopUpgradeGrowth = getMemberUrl("shop/upgradeGrowth");
    public static String memberSchoolKeyword = getMemberUrl("school/keyword");
    /**
     * The action setting has no sub-level, so the address ends at member/setting, and
     * memberSettingBasic, memberSettingAdv and others extend it.
     */
    public static String memberSetting = getMemberUrl("setting");

    public static String memberSettingBasic = getMemberUrl("setting/basic");
    public static String memberParentage = getMemberUrl("parentage");

    //家长扫码绑定
    public static String memberParentageScan = getMemberUrl("parentage/scan");
    public static String memberParentageBind = getMemberUrl("parentage/bind");
    public static String memberParentageModify = getMemberUrl("parentage/modify");
    public static String memberParentageUnbind = getMemberUrl("parentage/unbind");

    public static String memberVipUsage = getMemberUrl("vip/usage");
    public static String memberBasic = getMemberUrl("basic");
    public static String memberCoin = getMemberUrl("coin");
    public static String memberBasicAgreement = getMemberUrl("basic/agreement"); //自动续费签约配置
    public static String memberCoinContract = getMemberUrl("coin/contract"); //自动续费签约配置

    public static String memberCoinRanks = getMemberUrl("coin/ranks"); //排行榜


    public static String memberPaperClasses = getMemberUrl("paper/classes");
    //班级
    public static String memberClasses = getMemberUrl("classes");

    //班级学生同步
    public static String memberClassesSync = getMemberUrl("classes/sync");

    public static String feedbackException = getApiUrl("feedback/exception");

    public static String incutioPrintRecord = getApiUrl("incutio_print/record"); //记录打印

    public static String pcDeviceDetail = getPcUrl("device/detail");
    public static String pcOriginalMistakes = getPcUrl("original/mistakes");
    /**
     * pcOriginalMistakes and memberOriginalMistakes share the action original/mistakes but resolve
     * under pc/ and member/ respectively.
     */
    public static String memberOriginalMistakes = getMemberUrl("original/mistakes");
    public static String pcTextbookChild = getPcUrl("textbook/child");
    public static String pcTextbookSave = getPcUrl("textbook/save");
    public static String pcTextbookVersionBooks = getPcUrl("textbook/versionBooks");

    public static String pcIndexStats = getPcUrl("index/stats"); //能力评估 家长-数据统计
    public static String pcAbility2Index = getPcUrl("ability2/index"); //能力评估 家长-数据统计
    public static String memberAbility2Index = getMemberUrl("ability2/index"); //能力评估 家长-数据统计
    public static String memberAbilityMode = getMemberUrl("ability/mode"); //能力评估 家长-数据统计
    public static String memberAbilityRecord = getMemberUrl("ability/record"); //能力评估 家长-数据统计
    public static String pcSettingBasic = getPcUrl("setting/basic"); //设置
    public static String memberClassesModify = getMemberUrl("classes/modify");
    public static String memberBasicContract = getMemberUrl("basic/contract");
    public static String memberPayAlipay = getMemberUrl("pay/alipay");
    public static String memberPayWechat = getMemberUrl("pay/wechat");
    public static String memberIndexHasDevice = getMemberUrl("index/hasDevice");

    public static String memberAnalysisAddFree = getMemberUrl("analysis/addFree"); //智能解题
    public static String memberAnalysisFreeNum = getMemberUrl("analysis/freeNum"); //智能解题
    public static String educateReportEnCodeEn = getEducateUrl("report/enCodeEn");
    public static String memberOrderRecord = getMemberUrl("order/record");
    public static String memberTaskConsume = getMemberUrl("task/consume"); //积分任务

    public static String memberIndexDetailed = getMemberUrl("index/detailed");
    public static String memberChildrenCreate = getMemberUrl("children/create");
    public static String memberChildrenList = getMemberUrl("children/list");

    public static String memberShopPopStatus = getMemberUrl("shop/popStatus");

    public static String memberSchedulesInvite = getMemberUrl("schedules/invite");


    public static String pcTextbookMisBookList = getPcUrl("textbook/mis_book_list");
    public static String memberNodesIndex = getMemberUrl("nodes/index");
    public static String memberFamilyDetail = getMemberUrl("family/detail");
    public static String memberFamilyCoupons = getMemberUrl("family/coupons"); //领取优惠券
    public static String memberFamilyReceive = getMemberUrl("family/receive"); //同意加入联系人
    public static String memberMistakeCourse = getMemberUrl("mistake/course");
    /**
     * Same action as pcTextbookChild, but under member/ instead of pc/, so the two are different
     * addresses.
     */
    public static String memberTextbookChild = getMemberUrl("textbook/child"); //获取教材信息
    public static String memberTextbookMisBookList = getMemberUrl("textbook/mis_book_list"); //获取未导入的教材信息
    //PC 端新接口
    public static String pcTextbookChildCopy = getPcUrl("textbook/child");
    public static String pcIndexNodes = getPcUrl("index/nodes");

    //问卷
    public static String qidongClick = getApiUrl("qidong/click");

    //云打印
    public static String printeProbe = getApiUrl("printe/probe");
    public static String pcPrintCamera = getPcUrl("print/camera"); //PC云打印

    public static String chatProbe = getApiUrl("chat/probe");
    public static String templateProbe = getApiUrl("template/probe");
    public static String activityCenterIndex = getApiUrl("activity_center/index"); //活动中心-首页
    /**
     * electronBasicAdvCopy above holds this same address.
     */
    public static String electronBasicAdv = getElectronUrl("basic/adv"); //基础功能 广告

    //笔记
    public static String publicEwordUserDevices = getPublicUrl("eword/user/devices"); //笔记
    public static String publicEwordUserBind = getPublicUrl("eword/user/bind"); //笔记-设备激活
    public static String publicEwordUserUnbind = getPublicUrl("eword/user/unbind");
    public static String publicEwordDeviceImei = getPublicUrl("eword/device/imei");
    public static String publicEwordDeviceModify = getPublicUrl("eword/device/modify"); //笔记-修改设备
    public static String publicEwordUserPlans = getPublicUrl("eword/user/plans"); //笔记
    public static String publicEwordPlanDetail = getPublicUrl("eword/plan/detail"); //笔记 学习计划
    public static String publicEwordPlanModify = getPublicUrl("eword/plan/modify"); //修改计划
    public static String publicEwordBasicIndex = getPublicUrl("eword/basic/index");
    public static String publicEwordBookDetail = getPublicUrl("eword/book/detail");

    public static String actionTextbook = getApiUrl("action/textbook"); //试卷课程

    public static String userUncancel = getApiUrl("user/uncancel");
    public static String memberSearchPhone = getMemberUrl("search/phone");

    public static String awifiAllUnbind = getApiUrl("awifi/allUnbind"); //全部解绑
    public static String awifiBind = getApiUrl("awifi/bind"); //绑定
    public static String awifiJoin = getApiUrl("awifi/join"); //加入
    public static String awifiDevices = getApiUrl("awifi/devices"); //设备列表
    public static String awifiDeviceStatus = getApiUrl("awifi/deviceStatus"); //信息查询
    public static String awifiUnbind = getApiUrl("awifi/unbind"); //解绑
    public static String awifiDetailed = getApiUrl("awifi/detailed"); //详细信息
    public static String awifiSetDefault = getApiUrl("awifi/setDefault"); //默认设备设置
    public static String awifiModify = getApiUrl("awifi/modify"); //修改信息
    public static String awifiInvite = getApiUrl("awifi/invite"); //二维码邀请

    public static String mistakeAnalysisStatus = getApiUrl("mistake/analysis_status"); //获取开关

    /**
     * Final, like most of the public/ fields that follow, so these addresses cannot be reassigned
     * after class load.
     */
    public static final String ccmPaperBind = getApiUrl("ccm_paper/bind");
    public static final String ccmPaperActive = getApiUrl("ccm_paper/active");
    public static final String ccmPaperMileage = getApiUrl("ccm_paper/mileage");

    public static final String publicPhoneProgramHimport = getPublicUrl("phone/program/himport");
    public static String publicPhoneScheduleMessage = getPublicUrl("phone/schedule/message");
    public static String publicPhoneProgramRole = getPublicUrl("phone/program/role");


    public static final String publicPhoneSettingWechat = getPublicUrl("phone/setting/wechat");

    /**
     * getPublicUrl("phone/x") gives the same text as getPhoneUrl("x"). For example,
     * publicPhoneIndex and getPhoneUrl("index") both end in public/phone/index for the same
     * testEnv.
     */
    public static final String publicPhoneIndex = getPublicUrl("phone/index");
    public static final String publicPhoneMessageUntreated = getPublicUrl("phone/message/untreated");

    public static final String publicPhoneSettingMode = getPublicUrl("phone/setting/mode");
    public static final String publicPhoneIndexMode = getPublicUrl("phone/index/mode");

    public static final String publicPhoneGuardAppRecord = getPublicUrl("phone/guard_app/record");
    public static final String publicPhoneGuardAppRecords = getPublicUrl("phone/guard_app/records");

    public static final String publicPhoneDeviceUseStatus = getPublicUrl("phone/device/useStatus");

    public static final String publicPhoneDeviceUseRecord = getPublicUrl("phone/device/useRecord");

    public static final String publicPhoneDeviceLocation = getPublicUrl("phone/device/location");


    public static final String publicPhoneDeviceSync = getPublicUrl("phone/device/sync");
    public static final String publicPhoneUserDevices = getPublicUrl("phone/user/devices");
    public static final String publicPhoneQrcodeContract = getPublicUrl("phone/qrcode/contract");
    public static final String publicPhoneUserBind = getPublicUrl("phone/user/bind");
    public static final String publicPhoneUserUnbind = getPublicUrl("phone/user/unbind");
    public static final String publicPhoneDeviceUser = getPublicUrl("phone/device/user");
    public static final String publicPhoneDeviceDetailed = getPublicUrl("phone/device/detailed");
    public static final String publicPhoneDeviceTransfer = getPublicUrl("phone/device/transfer");
    public static final String publicPhoneUserModify = getPublicUrl("phone/user/modify");
    public static final String publicPhoneUserJoin = getPublicUrl("phone/user/join");
    public static final String publicPhoneInviteCreate = getPublicUrl("phone/invite/create");

    //设备管理
    public static final String publicPhoneUserSearch = getPublicUrl("phone/user/search");
    public static final String publicPhoneUserSetting = getPublicUrl("phone/user/setting");
    public static final String publicPhoneCallBookHeadImg = getPublicUrl("phone/call_book/head_img");
    public static final String publicPhoneSettingIndex = getPublicUrl("phone/setting/index");
    public static final String publicPhoneUserClasses = getPublicUrl("phone/user/classes");
    public static final String publicPhoneUserDefault = getPublicUrl("phone/user/default");
    //智能定位
    public static final String publicPhoneLocationIndex = getPublicUrl("phone/location/index");
    public static final String publicPhoneLocationDetailed = getPublicUrl("phone/location/detailed");
    public static final String publicPhoneLocationCzone = getPublicUrl("phone/location/czone");
    public static final String publicPhoneLocationModify = getPublicUrl("phone/location/modify");
    public static final String publicPhoneLocationDelete = getPublicUrl("phone/location/delete");
    public static final String publicPhoneLocationBasic = getPublicUrl("phone/location/basic");
    public static final String publicPhoneLocationRecord = getPublicUrl("phone/location/record");
    public static final String publicPhoneLocationTrack = getPublicUrl("phone/location/track");
    public static final String publicPhoneLocationRead = getPublicUrl("phone/location/read");
    public static final String publicPhoneSettingLocation = getPublicUrl("phone/setting/location");
    public static final String publicPhoneDeviceLock = getPublicUrl("phone/device/lock");
    /**
     * The capital L in LockSync is kept as written, while the rest of this block uses lower-case
     * action names.
     */
    public static final String publicPhoneDeviceLockSync = getPublicUrl("phone/device/LockSync");
    public static final String publicPhoneIndexExtime = getPublicUrl("phone/index/extime");
    public static final String publicPhoneMessageReply = getPublicUrl("phone/message/reply");
    /**
     * getWaUrl roots these actions at public/wa/, so device/detail here and pcDeviceDetail's
     * device/detail under pc/ are different addresses.
     */
    public static final String waDeviceDetail = getWaUrl("device/detail");
    public static final String waDeviceSetting = getWaUrl("device/setting");
    public static final String waDeviceBind = getWaUrl("device/bind");
    public static final String waDeviceHas = getWaUrl("device/has");
    public static final String waDeviceTransfer = getWaUrl("device/transfer");
    public static final String waDeviceModify = getWaUrl("device/modify");
    /**
     * Identical to waDeviceSetting, since both come from getWaUrl with the same action.
     */
    public static final String waDeviceSettingCopy = getWaUrl("device/setting");
    public static final String waDeviceMac = getWaUrl("device/mac");
    public static final String waStatIndex = getWaUrl("stat/index");
    public static final String waDeviceBasic = getWaUrl("device/basic");

    public static final String xue2PaperIndex = getApiUrl("xue2_paper/index");

    public static final String xue2Paper2HpIndex = getApiUrl("xue2_paper2/hp_index");

    public static final String xue2PaperEduFileGroup = getApiUrl("xue2_paper/eduFileGroup");

    public static final String xue2PaperAddSchoolCollect = getApiUrl("xue2_paper/addSchoolCollect");


    public static final String xue2PaperCancelSchoolCollect = getApiUrl("xue2_paper/cancelSchoolCollect");


    /**
     * The hp/ actions go through getPublicUrl, so each resolves to public/hp/ followed by the rest
     * of the action.
     */
    public static final String publicHpBdpanUserInfo = getPublicUrl("hp/bdpan/user_info");
    public static final String publicHpBdpanFileList = getPublicUrl("hp/bdpan/file_list");
    public static final String publicHpBdpanFileInfo = getPublicUrl("hp/bdpan/file_info");
    public static final String publicHpBdpanFileSearch = getPublicUrl("hp/bdpan/file_search");

    public static final String publicHpYdpanAccessToken = getPublicUrl("hp/ydpan/access_token");
    public static final String publicHpYdpanUserInfo = getPublicUrl("hp/ydpan/user_info");
    public static final String publicHpYdpanRefreshToken = getPublicUrl("hp/ydpan/refresh_token");
    public static final String publicHpYdpanUserDisk = getPublicUrl("hp/ydpan/user_disk");
    public static final String publicHpYdpanSearchFile = getPublicUrl("hp/ydpan/search_file");
    public static final String publicHpYdpanDownloadFile = getPublicUrl("hp/ydpan/download_file");
    public static final String publicHpTxdocCallback = getPublicUrl("hp/txdoc/callback");
    public static final String publicHpTxdocUserInfo = getPublicUrl("hp/txdoc/user_info");
    public static final String publicHpTxdocUploadUrl = getPublicUrl("hp/txdoc/upload_url");
    public static final String publicHpTxdocAsyncImport = getPublicUrl("hp/txdoc/async_import");
    public static final String publicHpTxdocImportProgress = getPublicUrl("hp/txdoc/import_progress");
    public static final String publicHpTxdocExport = getPublicUrl("hp/txdoc/export");
    public static final String publicHpTxdocExportProgress = getPublicUrl("hp/txdoc/export_progress");
    public static final String publicHpTxdocGetTaskCode = getPublicUrl("hp/txdoc/get_task_code");

    public static final String publicHpPrinteConnect = getPublicUrl("hp/printe/connect");

    //------------------------------------PC家长功能------------------------------------
    public static final String publicPcDeviceBind = getPublicUrl("pc/device/bind");
    public static final String publicPcDeviceUnbind = getPublicUrl("pc/device/unbind");
    public static final String publicPcUserDevice = getPublicUrl("pc/user/device");
    public static final String publicPcDeviceDetail = getPublicUrl("pc/device/detail");
    public static final String publicPcTextbookBookEdit = getPublicUrl("pc/textbook/book_edit");
    public static final String publicPcDeviceSettings = getPublicUrl("pc/device/settings");
    public static final String publicPcDeviceJoin = getPublicUrl("pc/device/join");
    public static final String publicPcGroupHas = getPublicUrl("pc/group/has");
    public static final String publicPcGroupInvite = getPublicUrl("pc/group/invite");
    public static final String publicPcGroupBind = getPublicUrl("pc/group/bind");
    public static final String publicPcGroupUnbind = getPublicUrl("pc/group/unbind");
    public static final String publicPcGroupExamine = getPublicUrl("pc/group/examine");
    public static final String publicPcIndexNetwork = getPublicUrl("pc/index/network");
    public static final String publicPcIndexUuid = getPublicUrl("pc/index/uuid");
    /**
     * These three fields are not final, unlike the rest of this block, so other code can replace
     * them at run time.
     */
    public static String publicPcDeviceStatus = getPublicUrl("pc/device/status");
    public static String publicPcDeviceCard = getPublicUrl("pc/device/card");
    public static String publicPcTextbookIcon = getPublicUrl("pc/textbook/icon");

    public static String docQuestion = getApiUrl("doc/question"); //使用介绍
    public static String docLearn = getApiUrl("doc/learn"); //阅读提示
    public static String docOffice = getApiUrl("doc/office");
    public static String docAgreement = getApiUrl("doc/agreement"); //使用协议
    public static String userWechatSetting = getUserUrl("wechat/setting");

    public static String docUserCancel = getApiUrl("doc/userChancel"); //注销协议

    public static String ocrIntroduce = getApiUrl("ocr/introduce");//使用介绍

    public static String friendUnread = getApiUrl("Friend/unread");
    //清空聊天记录
    public static String friendDeleteChat = getApiUrl("friend/delete_chat");

    //云打印
    public static String userWechatPrinte = getUserUrl("wechat/printe");

    //消息接口

    public static String messageRedDot = getApiUrl("message/reddot"); //主页红点
    /**
     * messageRedDot and messageRead share the message/ segment under the api prefix.
     */
    public static String messageRead = getApiUrl("message/read"); //已读

    public static String triggerModulesUrl = getApiUrl("trigger/modues");


    /**
     * The action is phone/index/message under the public prefix, which gives the same text as
     * getPhoneUrl("index/message"). The alias publicPhoneIndexMessage copies this value.
     */
    public static String publicPcIndexMessage = getPublicUrl("phone/index/message");


    public static String memberMistakeClasses = getMemberUrl("mistake/classes");
    public static String highlightIndex = getApiUrl("highlight/index");
    public static String highlightRecord = getApiUrl("highlight/record");
    public static String xue2Paper2PaperSearchParams = getApiUrl("xue2_paper2/paperSearchParams");
    public static String xue2Paper2Papers = getApiUrl("xue2_paper2/papers");
    public static String xue2Paper2AiXue2Index = getApiUrl("xue2_paper2/ai_xue2_index");

    public static String memberChildrenDetail = getMemberUrl("children/detail");
    public static String memberChildrenModify = getMemberUrl("children/modify");
    public static String memberSettingAdv = getMemberUrl("setting/adv");
    public static String memberAbIndexIndex = getMemberUrl("ab_index/index");
    public static String memberDevicePc = getMemberUrl("device/pc"); //pc相关获取列表

    public static String memberDeviceC6 = getMemberUrl("device/c6"); //c6相关获取列表

    /**
     * getPhoneUrl puts device/childrens under public/phone/. CHILDRENS_DEVICE uses
     * childrens/device under member/, and memberChildrenDevice uses children/device, so all three
     * differ.
     */
    public static String phoneDeviceChildrens = getPhoneUrl("device/childrens");
    public static String memberChildrenDevice = getMemberUrl("children/device");

    public static String userChange = getApiUrl("user/change");


    /**
     * Final, unlike memberDevicePc and memberDeviceC6 above, which can be reassigned.
     */
    public static final String memberDeviceUnpc = getMemberUrl("device/unpc");

    //亲情绑定
    public static final String memberFamilyPending = getMemberUrl("family/pending"); //发送绑定
    public static final String memberFamilyApprove = getMemberUrl("family/approve"); //审批绑定
    public static final String memberFamilyReplace = getMemberUrl("family/replace");
    public static final String memberFamilyIndex = getMemberUrl("family/index"); //绑定列表
    public static final String memberFamilyApply = getMemberUrl("family/apply");

    public static final String printTestBase = getApiUrl("print_test/base");
    public static final String printTestRecord = getApiUrl("print_test/record"); //记录打印
    public static final String memberChildrenRole = getMemberUrl("children/role");
    public static final String memberPrinteRecord = getMemberUrl("printe/record");
    public static final String memberFamilyApplyList = getMemberUrl("family/applyList");
    public static final String memberFamilyApplyProcess = getMemberUrl("family/applyProcess");
    public static final String memberChildrenApply = getMemberUrl("children/apply");

    public static final String shopYouzanSendCoupon = getShopUrl("youzan/sendCoupon");
    /**
     * getV2Url roots actions at public/v2/, so basic/index becomes public/v2/basic/index.
     */
    public static final String v2BasicIndex = getV2Url("basic/index");
    public static final String v2Member = getV2Url("member");

    /**
     * Computed on each call, so unlike the fields it follows testEnv and apiUrls.local as they
     * stand at call time. ApiUrls.testEnv names the same static field as testEnv. The result
     * always equals getCpApiBase, and local keeps the extra gateway segment in the test variant's
     * path.
     */
    public static String getOpenApiBase() {
        return local(ApiUrls.testEnv ? "https://cpapi.backend.example/test-gateway/openapi/" : "https://cpapi.backend.example/openapi/");
    }
    /**
     * Chosen at call time. The path it yields equals getApiUrl("baidu/callback") for the same
     * testEnv, since the api base plus that action gives public/api/baidu/callback.
     */
    public static String getBaiduCallbackUrl() {
        return local(testEnv ? "https://testadmin2.backend.example/public/api/baidu/callback": "https://admin2.backend.example/public/api/baidu/callback");
    }

    /**
     * One fixed address with no test variant, so testEnv is ignored. The trailing '/' lets callers
     * append an action without a separator.
     */
    public static String getPrintCloudOpenApiBase(){
        return local("https://open.print-cloud.example/openapi/");
    }

    /**
     * The default goes through local only when the property is null or empty, so then
     * apiUrls.local swaps its host too. A set apiUrls.device is used verbatim with no local
     * rewrite, and because "/cgi-bin" is appended directly, a value ending in '/' produces
     * "//cgi-bin".
     */
    public static String getRouterCmdUrl(String action) {
        // Read on every call, but the router fields captured it once at class load.
        String device = System.getProperty("apiUrls.device");
        return (device == null || device.isEmpty() ? local("https://192.168.44.1") : device) + "/cgi-bin/cmd?cmd=" + action;
    }

    public static String getMbrushUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/mbrush/" : "https://admin2.backend.example/public/mbrush/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("wa/" + action) for the same testEnv, since the wa base is the public
     * base plus wa/.
     */
    public static String getWaUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/wa/" : "https://admin2.backend.example/public/wa/");
        return actionStr + action;
    }

    /**
     * The public base is the parent of every other admin prefix: api, member, pc, phone, shop,
     * user, v2, educate, electron, mbrush and wa each add one segment to it.
     */
    public static String getPublicUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/" : "https://admin2.backend.example/public/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("educate/" + action) when testEnv is unchanged between the calls.
     */
    public static String getEducateUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/educate/" : "https://admin2.backend.example/public/educate/");
        return actionStr + action;
    }

    /**
     * An action starting with http is returned unchanged and never goes through local, so
     * apiUrls.local does not redirect it. The prefix test matches any text that begins with those
     * four letters, including https. A null action fails the test, so string concatenation appends
     * the text null to the upload base.
     */
    public static String getUploadUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/upload/" : "https://admin2.backend.example/public/upload/");
        if (action != null && action.startsWith("http")) {
            return action;
        } else {
            return actionStr + action;
        }
    }

    /**
     * Chosen at call time; it gives the same text as getPublicUrl("hp/printe/index").
     */
    public static String getPrinteIndexUrl() {
        return local(testEnv ? "https://testadmin2.backend.example/public/hp/printe/index" : "https://admin2.backend.example/public/hp/printe/index");
    }

    /**
     * Equal to getPublicUrl("member/" + action). For example, coin/unbox gives
     * public/member/coin/unbox either way.
     */
    public static String getMemberUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/member/" : "https://admin2.backend.example/public/member/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("pc/" + action), which is why pcDeviceBind and publicPcDeviceBind
     * match.
     */
    public static String getPcUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/pc/" : "https://admin2.backend.example/public/pc/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("electron/" + action) for the same testEnv.
     */
    public static String getElectronUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/electron/" : "https://admin2.backend.example/public/electron/");
        return actionStr + action;
    }

    /**
     * One fixed page address with no test variant; only apiUrls.local can change its host.
     */
    public static String getCanUseListUrl() {
        return local("https://www.backend.example/ccm/canUseList.html");
    }

    /**
     * Equal to getPublicUrl("phone/" + action), so the public phone fields and this helper can
     * reach the same address.
     */
    public static String getPhoneUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/phone/" : "https://admin2.backend.example/public/phone/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("shop/" + action) for the same testEnv.
     */
    public static String getShopUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/shop/" : "https://admin2.backend.example/public/shop/");
        return actionStr + action;
    }

    /**
     * Each prefix helper has this shape: choose the test or production base from the current
     * testEnv, pass it through local, then append the action with no separator added. The base
     * ends in '/', so an action starting with '/' yields '//'. For example, login/index with
     * testEnv false gives the production api base followed by login/index.
     */
    public static String getApiUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/api/" : "https://admin2.backend.example/public/api/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("user/" + action) for the same testEnv.
     */
    public static String getUserUrl(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/user/" : "https://admin2.backend.example/public/user/");
        return actionStr + action;
    }

    /**
     * Equal to getPublicUrl("v2/" + action) for the same testEnv.
     */
    public static String getV2Url(String action) {
        String actionStr = local(testEnv ? "https://testadmin2.backend.example/public/v2/" : "https://admin2.backend.example/public/v2/");
        return actionStr + action;
    }

    /**
     * The only helper on a separate host pair. Its bases end in api/ with no public/ segment, so
     * getDataUrl and getApiUrl with the same action differ in host and path.
     */
    public static String getDataUrl(String action) {
        String actionStr = local(testEnv ? "https://testdata.backend.example/api/" : "https://data.backend.example/api/");
        return actionStr + action;
    }

    /**
     * The address holds a '#' fragment after the first '/', and local copies from that '/', so
     * with apiUrls.local set the result is the base followed by /#/home.
     */
    public static String getCloud139HomeUrl() {
        return local("https://open.yun.139.com/#/home");
    }

    /**
     * Returns the same text as getApiUrl(""), and is read at call time rather than at class load.
     */
    public static String getApiBaseUrl() {
        return local(testEnv ? "https://testadmin2.backend.example/public/api/" : "https://admin2.backend.example/public/api/");
    }

    /**
     * Same expression as getOpenApiBase, so the two always return equal strings.
     */
    public static String getCpApiBase() {
        return local(testEnv ? "https://cpapi.backend.example/test-gateway/openapi/" : "https://cpapi.backend.example/openapi/");
    }

    /**
     * One fixed address with no test variant; testEnv does not apply to it.
     */
    public static String getQqDocsRedirectUrl() {
        return local("https://docs.qq.com/oauth/v2/mp/redirect/default");
    }

    // ---- names the API classes use ----

    public static boolean isTestEnv = testEnv;
    /**
     * Each alias here, like isTestEnv just above, copies its source once at class load. Later
     * assignments to the source are not seen. Each one must stay below its source, because
     * referring by simple name to a static field declared further down is a compile error.
     */
    public static String publicPhoneIndexMessage = publicPcIndexMessage;
    /**
     * The six cmd fields copy the router fields one for one, so they share the apiUrls.device and
     * apiUrls.local values read at class load.
     */
    public static String cmdGetInfo = routerGetInfo;
    public static String cmdGetConf = routerGetConf;
    public static String cmdGetAppConf = routerGetAppConf;
    public static String cmdSetConf = routerSetConf;
    public static String cmdSetAppConf = routerSetAppConf;
    public static String cmdEvalCatSn = routerReadSerialNumber;
    /**
     * Copies chatShow, so it also equals chatShowCopy.
     */
    public static String chatShowDetail = chatShow;
    /**
     * Unlike its neighbours this is not an alias. It builds a new address from chat/user_info.
     */
    public static String chatUserInfo = getApiUrl("chat/user_info");
    /**
     * Copies friendSendChat, whose action is Friend/send_chat.
     */
    public static String friendSendLetter = friendSendChat;
    /**
     * Copies incutioUserCategory, which incutioCategoryList also equals.
     */
    public static String userCategory = incutioUserCategory;
    /**
     * Copies aipaperOnline, whose action is aipaper/online under the api prefix.
     */
    public static String aipaperOnlineCreated = aipaperOnline;
    public static String memberEventLog = getMemberUrl("event/log");
    /**
     * Uses childrens/device under member/, which differs from memberChildrenDevice's
     * children/device and from phoneDeviceChildrens under phone/.
     */
    public static String CHILDRENS_DEVICE = getMemberUrl("childrens/device");
    /**
     * JOIN, BIND, UNBIND and INVITE below rebuild the same actions as awifiJoin, awifiBind,
     * awifiUnbind and awifiInvite, so each pair holds equal text.
     */
    public static String JOIN_WIFI_DEVICE_URL = getApiUrl("awifi/join");
    public static String BIND_WIFI_DEVICE_URL = getApiUrl("awifi/bind");
    public static String UNBIND_WIFI_DEVICE_URL = getApiUrl("awifi/unbind");
    /**
     * Uses awifi/list and awifi/status, which differ from awifiDevices' awifi/devices and
     * awifiDeviceStatus' awifi/deviceStatus, so these two are separate addresses.
     */
    public static String WIFI_DEVICE_LIST_URL = getApiUrl("awifi/list");
    public static String WIFI_DEVICE_STATUS_URL = getApiUrl("awifi/status");
    public static String INVITE_USER_URL = getApiUrl("awifi/invite");
    /**
     * Uses awifi/search_phone under api/, not memberSearchPhone's search/phone under member/.
     */
    public static String SEARCH_PHONE_URL = getApiUrl("awifi/search_phone");

    /** A resource path from the server as a full address (full addresses are kept). */
    public static String getFullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return getPublicUrl(path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Adds nothing to getFullUrl, so both names give the same result for any input.
     */
    public static String buildUrl(String path) {
        return getFullUrl(path);
    }

    /**
     * Where the addresses built here go: the system property "apiUrls.local" (for example
     * http://127.0.0.1:8089, set by the tests and the start command) takes the place of the scheme
     * and host of every address, so calls reach a server on this machine; unset, they stay as written.
     */
    public static String local(String url) {
        // Read on every call. The fields, however, called local only at class load, so a value set
        // later reaches only the getter methods called afterwards.
        String base = System.getProperty("apiUrls.local");
        // A null or empty property leaves the address exactly as passed in, including any host and
        // query.
        if (base == null || base.isEmpty()) {
            return url;
        }
        // The host starts three characters after "://". For a url beginning https, indexOf gives
        // 5, so hostStart is 8. Without "://", indexOf gives -1 and the search below starts at
        // index 2.
        int hostStart = url.indexOf("://") + 3;
        // The first '/' after the host marks the start of the path. Any port belongs to the host
        // segment and is replaced along with it.
        int pathStart = url.indexOf('/', hostStart);
        // The base is used verbatim, so a base ending in '/' yields '//' before the path. Example:
        // for a url beginning https with a one-character host, pathStart is 9, and the result is
        // the base followed by everything from index 9. When no '/' follows the host, only the
        // base is returned.
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
