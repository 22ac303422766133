/*
 * Defines usage-statistics event identifiers as string constants on an interface nested inside an
 * otherwise empty class, so callers use a named field instead of repeating a literal. Nothing here
 * runs. Each field is a compile-time constant that the Java compiler copies into every class
 * reading it, so a changed value takes effect in a caller only after that caller is recompiled.
 * The string value, not the field name, is the identifier. Many names do not spell out their
 * value, and several families of values are coded by prefix and trailing number rather than by
 * words.
 */
package com.baidu.netdisk.statistics;

/**
 * 百度云盘统计关键点定义类
 */
public class NetdiskStatisticsLog {
    /**
     * Interface fields are implicitly public, static and final whatever modifiers are written, so
     * bare String, public String, public static final and public final static declarations below
     * behave identically, and a new key may use any form. A key is reached through both type
     * names, as in NetdiskStatisticsLog.StatisticsKeys.LOGIN_SUCCESS, which yields the string
     * DMTJ_860_1.
     */
    public interface StatisticsKeys {
        //SQLite磁盘异常次数
        public String SQLITE_DISK_EXCEPTION_COUNT = "sqlitediskexception";

        // 视频插件下载
        public String VIDEO_PLUGIN_DOWNLOAD = "video_plugin_download";
        // 记录相册备份选择文件数
        public String CHOOSE_ALBUM_BACKUP = "choose_album_backup";
        //选择备份图片
        public String CHOOSE_BACKUP_PHOTO = "choose_backup_photo";
        //选择备份视频
        public String CHOOSE_BACKUP_VIDEO = "choose_backup_video";
        //选择备份视频和图片
        public String CHOOSE_BACKUP_VIDEO_PHOTO = "choose_backup_video_photo";

        //备份视频中视频权益，点击购买
        public String CHOOSE_BACKUP_VIDEO_BUY_VIP_SUCCESS = "video_backup_click_privilege_success";

        //选择短信备份
        public String CHOOSE_BACKUP_SMS = "choose_backup_sms";
        //选择彩信备份
        public String CHOOSE_BACKUP_MMS = "choose_backup_mms";
        //跳过相册备份引导
        public String GUIDE_REFUSE_ALBUM_BACKUP = "guide_refuse_album_backup";
        //开启图片备份引导
        public String GUIDE_OPEN_PHOTO_BACKUP = "guide_open_photo_backup";
        //开启视频备份
        public String GUIDE_OPEN_VIDEO_BACKUP = "guide_open_video_backup";
        //关闭视频备份选项设置
        public String GUIDE_REFUSE_VIDEO_SETUP = "guide_refuse_video_setup";
        //打开视频备份选项设置
        public String GUIDE_OPEN_VIDEO_SETUP = "guide_open_video_setup";
        //跳过PIM备份选择
        public String GUIDE_REFUSE_PIM_BACKUP = "guide_refuse_pim_backup";
        //允许PIM备份
        public String ACCEPT_PIM = "accept_pim";
        //允许PIM备份,第一次的统计
        public String ACCEPT_PIM_FIRST = "accept_pim_first";
        //跳过短信备份选择
        public String GUIDE_REFUSE_SMS_BACKUP = "guide_refuse_sms_backup";
        //开启文件备份选择
        public String GUIDE_OPEN_FILE_BACKUP = "guide_open_file_backup";
        //开启短信/彩信备份
        public String GUIDE_OPEN_SMS_BACKUP = "guide_open_sms_backup";
        //相册自动备份失败
        public static final String ALBUM_BACKUP_FAILED = "album_backup_failed";
        //相册自动备份成功数量（包括视频+图片）
        public static final String ALBUM_BACKUP_SUCCESS = "album_backup_success";
        //同意全量备份选项框
        public static final String ACCEPT_ALBUM_BACKUP_ALL = "accept_album_backup_all";
        //短信彩信按设备回退次数 phoneid
        public static final String USE_SMS_MMS_RESTORE_DEVICE = "use_sms_mms_restore_device";


        /**
         * The SMS/MMS keys from here are grouped by operation (backup or restore) and outcome
         * (success, failure, cancel), and each _NUM key is a different string from its plain twin,
         * so passing SMS_MMS_BACKUP_FAILED where SMS_MMS_BACKUP_FAILED_NUM was meant files
         * per-item numbers under the per-run key.
         */
        public static final String USE_SMS_MMS_BACKUP = "use_sms_mms_backup";   //短信彩信备份次数 phoneid
        public static final String SMS_MMS_BACKUP_FAILED = "sms_mms_backup_failed";  //短信彩信备份失败次数 phoneid
        public static final String SMS_MMS_BACKUP_SUCCESS = "sms_mms_backup_success";//短信彩信备份成功次数 phoneid
        public static final String SMS_MMS_BACKUP_CANCEL = "sms_mms_backup_cancel";//短信彩信备份取消次数 phoneid
        public static final String SMS_MMS_RESTORE_FAILED = "sms_mms_restore_failed";//短信彩信回退失败次数 phoneid
        public static final String SMS_MMS_RESTORE_SUCCESS = "sms_mms_restore_success";//短信彩信回退成功次数 phoneid
        public static final String SMS_MMS_RESTORE_CANCEL = "sms_mms_restore_cancel";//短信彩信回退取消次数 phoneid
        public static final String SMS_MMS_BACKUP_FAILED_NUM = "sms_mms_backup_failed_num";//短信彩信单次备份失败的条数
        public static final String SMS_MMS_BACKUP_SUCCESS_NUM = "sms_mms_backup_success_num";//短信彩信单次备份成功条数 phoneid
        public static final String SMS_MMS_RESTORE_FAILED_NUM = "sms_mms_restore_failed_num";//短信彩信单次回退失败条数 phoneid
        public static final String SMS_MMS_RESTORE_SUCCESS_NUM = "sms_mms_restore_success_num";//短信彩信单次回退成功条数 phoneid

        /**
         * The two _NETDIS_ERROR keys differ only in backup versus restore, so errors from the two
         * operations are always recorded under distinct strings.
         */
        public static final String SMS_MMS_BACKUP_NETDIS_ERROR = "sms_mms_backup_netdis_error";//短信彩信备份失败的错误类型 phoneid
        public static final String SMS_MMS_RESTORE_NETDIS_ERROR = "sms_mms_restore_netdis_error";//短信彩信回退失败的错误类型 phoneid
        /**
         * Login outcomes use coded values, DMTJ_860_1 and DMTJ_860_2 overall and DMTJ_830_1 to
         * DMTJ_830_3 for the third-party entry, so the field name is the only readable label;
         * SEARCHBOX_LAUNCH_SUCCESS_COUNT further down is MTJ_830_1, differing from
         * THIRD_LOGIN_SUCCESS only by the leading D, so matching must be exact.
         */
        public static final String LOGIN_SUCCESS = "DMTJ_860_1";//登陆成功count登录成功总数
        public static final String LOGIN_FAILED = "DMTJ_860_2";//登陆失败 登录失败总数
        public static final String THIRD_LOGIN_SUCCESS = "DMTJ_830_1"; // 三方首页登录成功统计
        public static final String THIRD_LOGIN_FAILED = "DMTJ_830_2"; // 三方首页登录失败统计
        public static final String THIRD_LOGIN_WEIXIN_AUTH_SUCCESS = "DMTJ_830_3"; // 微信第三方登录授权成功
        /**
         * Written with no modifiers, yet public, static and final like its neighbours because it
         * is an interface field.
         */
        String LOGOUT_COUNT = "logout_count";   //登出按钮的点击次数
        /**
         * DT_UPLOADFILES covers any source while the MANUAL and AUTO keys split uploads by
         * trigger; the three are unrelated strings, and nothing here sums the parts into the
         * total.
         */
        public static final String DT_UPLOADFILES = "DTUploadFiles";   //任何来源
        public static final String DT_PIMSMSBACKUP = "DTPIMSMSBackUp";
        public static final String DT_PIMSMSRESUME = "DTPIMSMSResume";
        public static final String DT_PIMCONTACTSSYNC = "DTPIMContactsSync";
        public static final String DT_IMAGEPREVIEW = "DTImagePreview";  //预览图片
        /**
         * TOTAL_ names map to values built from other words, here filesearch_all, later
         * filecreate_folder, apiget_all and fileupload_times, so trace usage by the string when
         * matching recorded data to code.
         */
        public final static String TOTAL_SEARCH = "filesearch_all";
        public static final String DT_UPLOADFILESMANUAL = "DTUploadFilesManual";//手动
        public static final String DT_UPLOADFILESAUTO = "DTUploadFilesAuto";    //自动
        public static final String DT_DOWNLOADFILES = "DTDownloadFiles";
        public static final String DT_SHARE = "DTShare";//总的分享次数
        public static final String DT_SHAREEMAIL = "DTShareEmail";//邮件
        public static final String DT_SHARESMS = "DTShareSMS";//短信
        public static final String DT_SHAREPUBLIC = "DTSharePublic";//公开
        public static final String DT_SHAREPRIVATE = "DTSharePrivate";//隐私
        /**
         * Upload failures get one key per cause under the upload_failed_ prefix, and the network
         * cause is split again into general, Wi-Fi and 2G/3G keys; no key here totals the three
         * network variants.
         */
        public final static String TOTAL_CHANGE_PATH = "fileupload_change_path";
        public final static String UPLOAD_FAILED_USER_CANCEL = "upload_failed_user_cancel";
        public final static String UPLOAD_FAILED_PRECREATE_ERROR = "upload_failed_precreate_error";
        public final static String UPLOAD_FAILED_CREATE_ERROR = "upload_failed_create_error";
        public final static String UPLOAD_FAILED_NETWORK_ERROR = "upload_failed_network_error";
        public final static String UPLOAD_FAILED_NETWORK_ERROR_WIFI = "upload_failed_network_error_wifi";
        public final static String UPLOAD_FAILED_NETWORK_ERROR_2G3G = "upload_failed_network_error_2g3g";
        public final static String UPLOAD_FAILED_PCS_ERROR = "upload_failed_pcs_error";
        public final static String UPLOAD_FAILED_FILE_NOT_EXIST = "upload_failed_file_not_exist";
        /**
         * The _DCIM variant is its own constant beside UPLOAD_FAILED_FILE_NOT_EXIST, not a suffix
         * added at runtime; no key in this interface is built by concatenation.
         */
        public final static String UPLOAD_FAILED_FILE_NOT_EXIST_DCIM = "upload_failed_file_not_exist_dcim";
        public final static String UPLOAD_FAILED_SPACE_FULL = "upload_failed_space_full";
        public final static String UPLOAD_FAILED_OTHER = "upload_failed_other";
        /**
         * All download failure values begin with filedownload_error_ although the field names
         * switch between TOTAL_DOWNLOAD_ and DOWNLOAD_FAILED_, so the field prefix is no guide to
         * the value.
         */
        public final static String TOTAL_DOWNLOAD_SPACE_FULL = "filedownload_error_space_full";
        public final static String TOTAL_DOWNLOAD_USER_CANCEL = "filedownload_error_user_cancel";
        public final static String DOWNLOAD_FAILED_FILE_NOT_EXISTS = "filedownload_error_file_not_exists";
        public final static String DOWNLOAD_FAILED_NETWORK_ERROR = "filedownload_error_network_error";
        public final static String DOWNLOAD_FAILED_NETWORK_ERROR_WIFI = "filedownload_error_network_error_wifi";
        public final static String DOWNLOAD_FAILED_NETWORK_ERROR_2G3G = "filedownload_error_network_error_2g3g";
        public final static String DOWNLOAD_FAILED_SERVER_ERROR = "filedownload_error_server_error";

        String CHANGE_APP_WAP_OPEN = "change_app_wap_open";   //用户从云播调出app的次数，即“在百度云中播放”点击的次数
        /**
         * Click keys and _SUCCESS keys pair up per account type in this group, with one type
         * appearing only as a success key; further click-side variants for third-party accounts
         * sit among the LOGIN_3RD_ and LOGIN_BY_..._NEW keys in the sorted block below.
         */
        String LOGIN_BY_QQ = "login_by_qq";//点击使用QQ账号登录的次数
        String LOGIN_BY_SINA = "login_by_sina";//点击使用新浪微博账号登录的次数
        String LOGIN_BY_RENREN = "login_by_renren";//点击使用人人账号登录的次数
        String LOGIN_BY_QQ_SUCCESS = "login_by_qq_success";//使用QQ账号登录的成功次数
        String LOGIN_BY_SINA_SUCCESS = "login_by_sina_success";//使用新浪微博账号登录的成功次数
        String LOGIN_BY_RENREN_SUCCESS = "login_by_renren_success";//使用人人登录的成功次数
        String LOGIN_BY_WEIXIN_SUCCESS = "login_by_weixin_success";//使用微信登录的成功次数

        /**
         * The three mobile-search keys mark successive steps toward the permission (notice
         * received, setting switched on, system authorisation granted) but are independent
         * strings, so relating their counts is left to whoever reads the data.
         */
        String RECEIVE_MOBILE_SEARCH_ALERT = "receive_mobile_search_alert"; //收到【获得手机搜索功能权限】通知条的次数
        String TURN_ON_MOBILE_SEARCHER = "turn_on_mobile_searcher"; //在用户手机系统设置中打开【允许使用辅助功能（获得手机搜索功能权限）】的次数
        String GET_MOBILE_SEARCHER_SYSTEM_AUTHORIZE = "get_mobile_searcher_system_authorize"; //获得手机搜索功能系统授权的次数

        /**
         * One key for opening the quota page and one for each button on the quota prompt; pressing
         * go-to and pressing the acknowledgement are recorded under different strings.
         */
        public final static String QUERY_QUOTA_PAGE_START = "query_quota_page_start";//配额页面启动
        public final static String QUOTA_GO_TO = "quota_go_to";//配额提示点击前往
        public final static String QUOTA_I_KONW = "quota_i_konw";//配额提示点击我知道了
        public final static String SHARE_BY_SMS = "share_by_sms";//通过短信分享
        public final static String SHARE_BY_EMAIL = "share_by_email";//通过邮件分享
        public final static String SHARE_BY_LINK = "share_by_link";//通过复制链接分享
        public final static String SHARE_BY_OTHER = "share_by_other";//通过其他途径分享
        /**
         * AUTO_SMS_BACK_TIMES is a separate summary key; nothing here adds success and failure
         * together to produce it.
         */
        public final static String AUTO_SMS_BACK_SUCCESS = "auto_sms_back_success";//短信自动备份成功
        public final static String AUTO_SMS_BACK_FAILED = "auto_sms_back_failed";//短信自动备份失败
        public final static String AUTO_SMS_BACK_TIMES = "auto_sms_back_times";//自动备份次数汇总
        /**
         * The folder-creation total and its success key count every entry point, while MENU_,
         * MOVE_ and UPLOAD_CREATE_FOLDER_SUCCESS in the sorted block are per-entry success keys
         * with their own strings.
         */
        public final static String TOTAL_CREATE_FOLDER = "filecreate_folder";//全库＂新建文件夹＂的次数
        public final static String TOTAL_CREATE_FOLDER_SUCCESS = "total_create_folder_success";//全库＂新建文件夹＂成功的次数
        public final static String TOTAL_REFRESH = "apiget_all";//全库＂刷新＂操作的次数
        public final static String TOTAL_REFRESH_FAILED = "apiget_error";//全库＂刷新＂失败的次数
        public final static String KEEP_OPEN_BACKUP = "keep_open_backup";//保持开启备份的次数
        public static final String BACK_UPLOAD_AND_DOWN_FINISH_TIMES = "back_upload_and_down_finish_times";//后台下载和上传总次数
        public final static String TOTAL_UPLOAD_TIMES = "fileupload_times";//全库＂上传＂总次数
        public final static String TOTAL_OPEN_UPLOAD_FILE = "fileupload_open_file";//全库＂上传＂确认后打开总次数
        public final static String TOTAL_OPEN_UPLOAD_DIALOG = "fileupload_dialog_open";//全库＂上传＂路径弹窗总次数
        public final static String TOTAL_OPEN_DOWNLOAD_FILE = "filedownload_open_file";//全库＂下载＂确认后打开总次数
        public final static String APP_BACKSTAGE_ACTIVE = "app_backstage_active";//云盘app、续传后台活跃的次数
        String CALL_FROM_OTHER = "call_from_other";   //其他方app调出云播的次数
        public static final String CALL_FROM_WX = "call_from_wx"; //从微信调起的次数

        /**
         * Background-activity values from here share the upper-case ANDROID_ACTIVE_BACKGROUND_
         * prefix; REPORT_USER_BACKGROUND_UPLOAD_AND_DOWNLOAD exists alongside separate UPLOAD and
         * DOWNLOAD keys, so the two transfer types have three strings between them.
         */
        public static final String REPORT_USER_BACKGROUND_APPLIST = "ANDROID_ACTIVE_BACKGROUND_APPLIST";// APP应用列表应用后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_PIM = "ANDROID_ACTIVE_BACKGROUND_PIM";//PIM应用后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_CALL_LOG_BACKUP = "ANDROID_ACTIVE_BACKGROUND_CALL_LOG";// 通话记录后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_ALBUMBACKUP = "ANDROID_ACTIVE_BACKGROUND_ALBUMBACKUP";//照片备份后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_DOWNLOAD = "ANDROID_ACTIVE_BACKGROUND_DOWNLOAD";// 下载任务后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_SMS = "ANDROID_ACTIVE_BACKGROUND_SMS";//短信后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_UPLOAD = "ANDROID_ACTIVE_BACKGROUND_UPLOAD";//上传任务后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_UPLOAD_AND_DOWNLOAD = "ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD";//上传和下载后台活跃度上报,共用一个key
        // 文档后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_DOCUMENT = "REPORT_USER_BACKGROUND_DOCUMENT";
        // 文件备份后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_FILE_BACK_UP = "REPORT_USER_BACKGROUND_FILE_BACK_UP";
        // 微信后台活跃度上报
        public static final String REPORT_USER_BACKGROUND_WECHAT = "REPORT_USER_BACKGROUND_WECHAT";
        // 微信自动备份关闭数量上报
        public static final String REPORT_USER_CLOSE_WECHAT_BACKUP = "report_uesr_close_wechat_backup";

        /**
         * This value drops the BACKGROUND part of the prefix, and the document, file-backup and
         * chat background keys above use values equal to their own field names, so grouping
         * background reports by prefix would have to list these by value.
         */
        public static final String REPORT_ACTIVE_SHARE_DIRECTORY = "ANDROID_ACTIVE_SHARE_DIRECTORY";
        public static final String REPORT_USER_OPEN_PHONE_NETWORK_BACKUP_PHOTO = "report_user_open_phone_network_backup_photo";
        public static final String REPORT_USER_OPEN_PHONE_NETWORK_BACKUP_VIDEO = "report_user_open_phone_network_backup_video";
        public static final String REPORT_USER_BACKGROUND_VIDEO_COMPRESS_BACKUP = "report_user_background_video_compress_backup";
        //音频播放后台活跃度上报
        public static final String REPORT_USER_PLAY_AUDIO = "REPORT_USER_PLAY_AUDIO";
        /**
         * The value starts with a digit, which a Java identifier cannot, so the field carries a
         * descriptive name; inside a string the leading digit is fine.
         */
        public static final String REPORT_USER_SPACE_RECYCLE_CLICK = "100G_click";
        /**
         * Queued and preview downloads each have a start key and a success key on the same stem,
         * and the two kinds share no string.
         */
        public final static String TOTAL_QUEUE_DOWNLOAD = "total_queue_download";
        public final static String TOTAL_QUEUE_DOWNLOAD_SUCCUSS = "total_queue_download_succuss";
        public final static String TOTAL_PREVIEW_DOWNLOAD = "total_preview_download";
        public final static String TOTAL_PREVIEW_DOWNLOAD_SUCCUSS = "total_preview_download_succuss";
        // 用户确定跨目录的次数
        public final static String USER_CLICK_DIFF_PATH = "USER_CLICK_DIFF_PATH";
        /**
         * The value ends in _2 although the name does not, so editing it to match the name would
         * create a different key.
         */
        public final static String QUICK_DIFF_FINISH = "QUICK_DIFF_FINISH_2";
        public final static String BUILD_SECTION_CURSOR = "BUILD_SECTION_CURSOR";

        // PIM按原因统计的错误次数
        public static final String TOTAL_PIM_ERROR_BY_REASON = "pim_error_all_reason";
        // PIM错误总次数
        public static final String TOTAL_PIM_ERROR = "pim_error_all";
        // PIM取消总次数
        public static final String TOTAL_PIM_CANCEL = "pim_cancel_all";

        /**
         * The accept and reject keys are the two answers to the same non-Wi-Fi prompt, so together
         * they cover both choices.
         */
        String ACCEPT_TRANSMIT_NOTWIFI = "accept_notwifi";   //继续传输的次数
        String REJECT_TRANSMIT_NOTWIFI = "reject_notwifi";   //取消传输的次数
        /**
         * Belongs to the mtj_l_ series whose other members (mtj_l_1 to mtj_l_9 and mtj_l_11) sit
         * in the sorted block below; a new number must be unique across both places.
         */
        String MTJ_LOGIN_CLICK_REGISTER = "mtj_l_10";  // 登录页面点击注册
        String GET_NETWORK = "apigetlist_net_CNNIC";
        String UPLOAD_NETWORK = "apiupload_net_CNNIC";
        /**
         * TOTAL_CODE_LOCK, OPEN_CODE_LOCK and CLOSE_CODE_LOCK are three independent keys, so the
         * total is not derived from opens plus closes.
         */
        public final static String TOTAL_CODE_LOCK = "total_code_lock";    //点击码锁的总次数
        // 点击图片预览工具
        public static final String CLICK_IMAGE_TOOLS = "click_image_tools";
        public static final String VIDEO_CLICK_DELETE = "video_click_delete";
        public static final String VIDEO_CLICK_ORIGINAL_PAINTING = "video_click_original_painting";
        public static final String VIDEO_CLICK_SMOOTH_PAINTING = "video_click_smooth_painting";
        /**
         * The seven upload type keys cover the same categories as the seven CLICK_CATEGORY_ keys
         * below but spell some differently, app versus application and doc versus document, so the
         * two sets cannot be matched by string.
         */
        public static final String UPLOAD_FILE_TYPE_AUDIO = "upload_file_type_audio";
        public static final String UPLOAD_FILE_TYPE_APP = "upload_file_type_app";
        public static final String UPLOAD_FILE_TYPE_BT = "upload_file_type_bt";
        public static final String UPLOAD_FILE_TYPE_DOC = "upload_file_type_doc";
        public static final String UPLOAD_FILE_TYPE_IMAGE = "upload_file_type_image";
        public static final String UPLOAD_FILE_TYPE_OTHER = "upload_file_type_other";
        public static final String UPLOAD_FILE_TYPE_VIDEO = "upload_file_type_video";
        public static final String UPLOAD_FILE_IGNORE = "upload_file_ignore";
        public static final String DOWNLOAD_FILE_CREATE_BACKUP_FAILE = "download_file_create_backup_faile";
        public static final String DOWNLOAD_FILE_IGNORE = "download_file_ignore";
        /**
         * The value is upper case and equals the field name, unlike the lower-case upload keys
         * around it.
         */
        public static final String UPLOAD_CAL_FILEMD5 = "UPLOAD_CAL_FILEMD5";
        public static final String DOWNLOAD_DIR = "download_dir";
        public static final String SHARE_FROM_PIC = "share_from_pic";
        public static final String SHARE_FROM_VIDEO = "share_from_video";

        //新版上传PCS错误导致的失败
        public static final String UPLOAD_NEW_FAILED_PCS_ERROR = "upload_new_failed_pcs_error";
        // 记录点击登录按钮的次数
        public static final String CLICK_LOGIN = "click_login";
        // 记录登录成功的次数
        public static final String CLICK_LOGIN_AND_SUCCESS = "click_login_and_success";
        // 记录点击注册按钮的次数
        public static final String CLICK_REGIST = "click_regist";
        // 记录注册成功的次数
        public static final String CLICK_REGIST_AND_SUCCESS = "click_regist_and_success";

        /**
         * The hotfix keys share one prefix and differ only in the final number; the _10 key
         * carries a result code per its comment while the others each name one outcome, so a new
         * outcome needs a suffix not used in this group.
         */
        public static final String TITAN_HOTFIX_PATCH_INSTALL_RESULT_CODE = "MTJ_10_0_180_10"; //TITAN补丁包安装结果错误码
        public static final String TITAN_HOTFIX_PATCH_INSTALL_SUCCESS = "MTJ_10_0_180_1";
        public static final String TITAN_HOTFIX_PATCH_INSTALL_FAIL = "MTJ_10_0_180_2";
        public static final String TITAN_HOTFIX_PATCH_ALREADY_INSTALL = "MTJ_10_0_180_5";
        public static final String TITAN_HOTFIX_PATCH_COPY_SUCCESS = "MTJ_10_0_180_6";
        public static final String TITAN_HOTFIX_PATCH_COPY_FAIL = "MTJ_10_0_180_7";
        public static final String TITAN_HOTFIX_PATCH_INSTALLED_OR_DOWNGRADE = "MTJ_10_0_180_9";

        /**
         * From here to the end every key is a bare String, ordered by field name in character
         * order, so placing a new key by name keeps that order.
         */
        String ALBUM_CONTINUE = "album_continue";
        String CANCEL_BACKUP_PHOTO = "cancel_backup_photo";
        String CANCEL_BACKUP_VIDEO = "cancel_backup_video";
        /**
         * The mtj_w_ codes are scattered by that ordering: 05 here, 06 and 08 for the login tabs,
         * 13 for push, 04, 11 and 12 for share links, and 01, 02, 03 and 10 for the WAP_START_
         * keys; numbers must stay unique across all of them.
         */
        String CHANGE_TO_LOGIN = "mtj_w_05";
        String CLICK_ALL_LOGIN = "click_all_login";
        String CLICK_ALL_LOGIN_AND_SUCCESS = "click_all_login_and_success";
        String CLICK_CATEGORY_APPLICATION = "click_category_application";
        String CLICK_CATEGORY_AUDIO = "click_category_audio";
        String CLICK_CATEGORY_BT = "click_category_bt";
        String CLICK_CATEGORY_DOCUMENT = "click_category_document";
        String CLICK_CATEGORY_IMAGE = "click_category_image";
        String CLICK_CATEGORY_OTHER = "click_category_other";
        String CLICK_CATEGORY_VIDEO = "click_category_video";
        String CLICK_FEEDBACK = "click_feedback";
        String CLICK_LOGIN_TAB1 = "mtj_w_06";
        String CLICK_LOGIN_TAB3 = "mtj_w_08";
        String CLICK_PHONE_LOGIN = "click_phone_login";
        String CLICK_PHONE_LOGIN_AND_SUCCESS = "click_phone_login_and_success";
        String CLICK_PUSH = "mtj_w_13";
        String CLICK_QUICK_SETTING_BUTTON = "click_quick_setting_button";
        String CLOSE_CODE_LOCK = "close_code_lock";
        String CLOSE_SMSMMS_AUTO_BACKUP = "close_smsmms_auto_backup";
        String DOWNLOAD_FROM_ZIP = "download_from_zip";
        /**
         * Four account types each get a bind key and a silent-bind key, eight strings in all, and
         * each silent value differs from its plain one only by the inserted _silent_.
         */
        String LOGIN_3RD_BIND_BY_QQ = "login_3rd_bind_by_qq";
        String LOGIN_3RD_BIND_BY_RENREN = "login_3rd_bind_by_renren";
        String LOGIN_3RD_BIND_BY_SINA = "login_3rd_bind_by_sina";
        String LOGIN_3RD_BIND_BY_WEIXIN = "login_3rd_bind_by_weixin";
        String LOGIN_3RD_SILENT_BIND_BY_QQ = "login_3rd_silent_bind_by_qq";
        String LOGIN_3RD_SILENT_BIND_BY_RENREN = "login_3rd_silent_bind_by_renren";
        String LOGIN_3RD_SILENT_BIND_BY_SINA = "login_3rd_silent_bind_by_sina";
        String LOGIN_3RD_SILENT_BIND_BY_WEIXIN = "login_3rd_silent_bind_by_weixin";
        String LOGIN_BY_QQ_NEW = "login_by_qq_new";
        String LOGIN_BY_RENREN_NEW = "login_by_renren_new";
        String LOGIN_BY_SINA_NEW = "login_by_sina_new";
        String MAIN_TAB_CLICK_LOGINED = "MTJ_7_0_0_1";
        /**
         * The manual SMS backup keys record an attempt and three outcomes; _NULL is its own
         * outcome, so it is counted apart from _FAILED.
         */
        String MANUAL_BACKUP_SMS = "manual_backup_sms";
        String MANUAL_BACKUP_SMS_FAILED = "manual_backup_sms_failed";
        String MANUAL_BACKUP_SMS_NULL = "manual_backup_sms_null";
        String MANUAL_BACKUP_SMS_SUCCESS = "manual_backup_sms_success";
        String MENU_CREATE_FOLDER_SUCCESS = "menu_create_folder_success";
        String MOVE_CREATE_FOLDER_SUCCESS = "move_create_folder_success";
        String MOVE_FILE_SUCCESS = "move_file_success";
        String MOVE_FROM_SPECIAL_FOLDERS = "move_from_special_folders";
        /**
         * Because the block is sorted by name, codes can run against it: OFF is _076 and ON is
         * _075, and the same happens with SOUND_OFF at _078 and SOUND_ON at _077.
         */
        String MTJ_AUTO_SAVE_OFF = "MTJ_6_2_0_076";
        String MTJ_AUTO_SAVE_ON = "MTJ_6_2_0_075";
        String MTJ_CLICK_CLOSE_AP = "MTJ_6_2_0_017";
        String MTJ_CLICK_CLOSE_SCAN = "MTJ_6_2_0_020";
        /**
         * Values in the Mtj_5_ family start with a capitalised Mtj, unlike MTJ_6_2_0_;
         * String.equals and hash lookups are case-sensitive, so the case must be kept exactly.
         */
        String MTJ_CLICK_FEEDLIST_TAB = "Mtj_5_1_0_6";
        String MTJ_CLICK_FILE_BOX = "MTJ_6_2_0_070";
        String MTJ_CLICK_GUIDE_BUTTON_OK = "MTJ_6_2_0_010";
        String MTJ_CLICK_HELP_IN_AP = "MTJ_6_2_0_019";
        String MTJ_CLICK_ICON = "MTJ_6_2_0_006";
        String MTJ_CLICK_INVITE = "MTJ_6_2_0_079";
        String MTJ_CLICK_INVITE_IN_AP = "MTJ_6_2_0_018";
        String MTJ_CLICK_INVITE_IN_SCAN = "MTJ_6_2_0_021";
        String MTJ_CLICK_INVITE_ZERO = "MTJ_6_2_0_080";
        String MTJ_CLICK_PASUE = "MTJ_6_2_0_061";
        String MTJ_CLICK_RECEIVE = "MTJ_6_2_0_060";
        String MTJ_CLICK_RESUME = "MTJ_6_2_0_062";
        String MTJ_CLICK_SHORTCUTS = "MTJ_6_2_0_007";
        String MTJ_CLICK_SHOW_LINK = "MTJ_6_2_0_015";
        String MTJ_CLICK_TRANSFER_RECORD = "MTJ_6_2_0_056";
        String MTJ_CLICK_WANT_RECEIVE = "MTJ_6_2_0_012";
        String MTJ_CLICK_WANT_SEND = "MTJ_6_2_0_011";
        String MTJ_CLOSE_GUIDE = "MTJ_6_2_0_013";
        String MTJ_CONNECT_FAIL = "MTJ_6_2_0_024";
        /**
         * Differs from MTJ_CONNECT_FAIL only by the D in its prefix, giving a second key with the
         * same code.
         */
        String MTJ_CONNECT_FAIL_DEVICE = "MTJD_6_2_0_024";
        String MTJ_CONNECT_SUCCESS = "MTJ_6_2_0_023";
        String MTJ_CREATE_SHORTCUTS = "MTJ_6_2_0_008";
        String MTJ_DELETE_BOX = "MTJ_6_2_0_072";
        String MTJ_DELETE_TRANSFER_RECORD = "MTJ_6_2_0_058";
        String MTJ_EDIT_NAME = "MTJ_6_2_0_045";
        String MTJ_EDIT_NAME_SUCCESS = "MTJ_6_2_0_046";
        String MTJ_FILE_FAILE = "MTJ_6_2_0_005_1";
        String MTJ_HAS_CONNECTION_DEVICE = "MTJ_6_2_0_022";
        String MTJ_KICKOUT = "MTJ_6_2_0_047";
        /**
         * The mtj_l_ codes follow the login and register screens: 1 open login, 2 and 3 normal
         * login and success, 4 and 6 phone login and success, 7 open register, 8 the SMS register
         * screen, 9 register success, 11 register from elsewhere.
         */
        String MTJ_NORMAL_LOGIN = "mtj_l_2";
        String MTJ_NORMAL_LOGIN_SUCCESS = "mtj_l_3";
        String MTJ_OPEN_LOGIN = "mtj_l_1";
        String MTJ_OPEN_P2P = "MTJ_6_2_0_001";
        String MTJ_OPEN_REFISTER_SMS = "mtj_l_8";
        String MTJ_OPEN_REGISTER = "mtj_l_7";
        String MTJ_OTHER_CLICK_REGISTER = "mtj_l_11";
        String MTJ_PHONE_LOGIN = "mtj_l_4";
        String MTJ_PHONE_LOGIN_SUCCESS = "mtj_l_6";
        String MTJ_PLAY_PAGE_LOGIN = "Mtj_5_1_0_4";
        String MTJ_PLAY_PAGE_LOGIN_SUCCESS = "Mtj_5_1_0_5";
        /**
         * Preview keys come three per file type: MAIN has its own code, and INBOX is the RECORD
         * code plus _1; for apk, RECORD is MTJ_6_2_0_063 and INBOX MTJ_6_2_0_063_1, with audio
         * 066, doc 067, image 064 and video 065 following the same rule.
         */
        String MTJ_PREVIEW_APK_INBOX = "MTJ_6_2_0_063_1";
        String MTJ_PREVIEW_APK_MAIN = "MTJ_6_2_0_049";
        String MTJ_PREVIEW_APK_RECORD = "MTJ_6_2_0_063";
        String MTJ_PREVIEW_AUDIO_INBOX = "MTJ_6_2_0_066_1";
        String MTJ_PREVIEW_AUDIO_MAIN = "MTJ_6_2_0_052";
        String MTJ_PREVIEW_AUDIO_RECORD = "MTJ_6_2_0_066";
        String MTJ_PREVIEW_DOC_INBOX = "MTJ_6_2_0_067_1";
        String MTJ_PREVIEW_DOC_MAIN = "MTJ_6_2_0_053";
        String MTJ_PREVIEW_DOC_RECORD = "MTJ_6_2_0_067";
        String MTJ_PREVIEW_IMAGE_INBOX = "MTJ_6_2_0_064_1";
        String MTJ_PREVIEW_IMAGE_MAIN = "MTJ_6_2_0_050";
        String MTJ_PREVIEW_IMAGE_RECORD = "MTJ_6_2_0_064";
        String MTJ_PREVIEW_VIDEO_INBOX = "MTJ_6_2_0_065_1";
        String MTJ_PREVIEW_VIDEO_MAIN = "MTJ_6_2_0_051";
        String MTJ_PREVIEW_VIDEO_RECORD = "MTJ_6_2_0_065";
        String MTJ_REGISTER_SUCCESS = "mtj_l_9";
        String MTJ_SAVE_BOX = "MTJ_6_2_0_073";
        String MTJ_SAVE_BOX_FILECOUNT = "MTJ_6_2_0_074";
        /**
         * Uses the same plus-_1 rule, taking the count variant from SAVE_TRANSFER_RECORD's code
         * 059.
         */
        String MTJ_SAVE_TRANSFER_COUNT_RECORD = "MTJ_6_2_0_059_1";
        String MTJ_SAVE_TRANSFER_RECORD = "MTJ_6_2_0_059";
        /**
         * Each send type has an event key and a _COUNT key on the next code: apk 029/030, image
         * 031/032, video 033/034, audio 035/036, doc 037/038, dir 039/040, plain file 003/004.
         * MTJ_SEND_FILE_TYPE and its count reuse 029 with _1 and _2, sharing a stem with
         * MTJ_SEND_APK without being equal to it.
         */
        String MTJ_SEND_APK = "MTJ_6_2_0_029";
        String MTJ_SEND_APK_COUNT = "MTJ_6_2_0_030";
        String MTJ_SEND_AUDIO = "MTJ_6_2_0_035";
        String MTJ_SEND_AUDIO_COUNT = "MTJ_6_2_0_036";
        String MTJ_SEND_DIR = "MTJ_6_2_0_039";
        String MTJ_SEND_DIR_COUNT = "MTJ_6_2_0_040";
        String MTJ_SEND_DOC = "MTJ_6_2_0_037";
        String MTJ_SEND_DOC_COUNT = "MTJ_6_2_0_038";
        String MTJ_SEND_FILE = "MTJ_6_2_0_003";
        String MTJ_SEND_FILE_COUNT = "MTJ_6_2_0_004";
        /**
         * The three no-group send keys run inbox 088, transfer record 089, main 090, so the name
         * order and the code order differ here.
         */
        String MTJ_SEND_FILE_FROM_INBOX_NOGROUP = "MTJ_6_2_0_088";
        String MTJ_SEND_FILE_FROM_MAIN_NOGROUP = "MTJ_6_2_0_090";
        String MTJ_SEND_FILE_FROM_TRANSFERRECORDER_NOGROUP = "MTJ_6_2_0_089";
        String MTJ_SEND_FILE_TYPE = "MTJ_6_2_0_029_1";
        String MTJ_SEND_FILE_TYPE_COUNT = "MTJ_6_2_0_029_2";
        String MTJ_SEND_IMAGE = "MTJ_6_2_0_031";
        String MTJ_SEND_IMAGE_COUNT = "MTJ_6_2_0_032";
        String MTJ_SEND_MULT_FILE = "MTJ_6_2_0_042";
        String MTJ_SEND_ONE_FILE = "MTJ_6_2_0_041";
        String MTJ_SEND_TO_ALL = "MTJ_6_2_0_027";
        String MTJ_SEND_TO_SOME = "MTJ_6_2_0_028";
        String MTJ_SEND_VIDEO = "MTJ_6_2_0_033";
        String MTJ_SEND_VIDEO_COUNT = "MTJ_6_2_0_034";
        String MTJ_SETUP_AND_USE = "MTJ_6_2_0_081";
        String MTJ_SHOCK = "MTJ_6_2_0_048";
        String MTJ_SHOW_GUIDE_DIALOG = "MTJ_6_2_0_009";
        /**
         * The plugin prompt keys come in main and record pairs: 054 and 055 for main, 068 and 069
         * for record, with the receive variant one code after the plain one.
         */
        String MTJ_SHOW_SETPLUGIN_MAIN = "MTJ_6_2_0_054";
        String MTJ_SHOW_SETPLUGIN_RECEIVE_MAIN = "MTJ_6_2_0_055";
        String MTJ_SHOW_SETPLUGIN_RECEIVE_RECORD = "MTJ_6_2_0_069";
        String MTJ_SHOW_SETPLUGIN_RECORD = "MTJ_6_2_0_068";
        String MTJ_SOUND_OFF = "MTJ_6_2_0_078";
        String MTJ_SOUND_ON = "MTJ_6_2_0_077";
        String MTJ_TRANSFER_BOX = "MTJ_6_2_0_071";
        String MTJ_TRANSFER_MULTIPLE = "MTJ_6_2_0_026";
        String MTJ_TRANSFER_ONE = "MTJ_6_2_0_025";
        String MTJ_TRANSFER_TRANSFER_RECORD = "MTJ_6_2_0_057";
        String MTJ_USE_MULTIPLE_CHOICE_BUTTON = "MTJ_6_2_0_044";
        String MTJ_USE_MULTIPLE_CHOICE_POPUP = "MTJ_6_2_0_043";
        String MTJ_USE_P2P_FROM_DOWN = "MTJ_6_2_0_083";
        String MTJ_USE_P2P_FROM_OUT = "MTJ_6_2_0_084";
        String MTJ_WAP_ADD_GROUP = "MTJ_7_12_0_001";
        /**
         * The Mtj_5_2_0_ album and home-page keys come in threes of any, logged in and not logged
         * in: home page 1, 2, 3 and album download 6, 7, 8, while saving the album has the single
         * code 5.
         */
        String MTJ_WAP_DOWN_ALBUM = "Mtj_5_2_0_6";
        String MTJ_WAP_DOWN_ALBUM_LOGIN = "Mtj_5_2_0_7";
        String MTJ_WAP_DOWN_ALBUM_UNLOGIN = "Mtj_5_2_0_8";
        String MTJ_WAP_HOME_PAGE = "Mtj_5_2_0_1";
        String MTJ_WAP_HOME_PAGE_LOGIN = "Mtj_5_2_0_2";
        String MTJ_WAP_HOME_PAGE_UNLOGIN = "Mtj_5_2_0_3";
        String MTJ_WAP_PLAY = "Mtj_5_1_0_1";
        String MTJ_WAP_PLAY_LOGIN = "Mtj_5_1_0_2";
        String MTJ_WAP_SAVE_ALBUM = "Mtj_5_2_0_5";
        String MTJ_WITH_FILE_CREATE_AP = "MTJ_6_2_0_016";
        String OPEN_CODE_LOCK = "open_code_lock";
        String OPEN_LOGIN_IN_FIRST_PAGE = "open_login_in_first_page";
        String OPEN_LOGIN_IN_LAST_PAGE = "open_login_in_last_page";
        String OPEN_REG_IN_FIRST_PAGE = "open_reg_in_first_page";
        String OPEN_REG_IN_LAST_PAGE = "open_reg_in_last_page";
        String PREVIEW_ZIP_FILES = "preview_zip_files";
        String REMOVE_APP = "remove_app";
        String RENAME_FILE_SUCCESS = "rename_file_success";
        String SEARCHBOX_LAUNCH_SUCCESS_COUNT = "MTJ_830_1";
        String SHARE_LINK_CHANGE_PATH = "mtj_w_12";
        String SHARE_LINK_DOWNLOAD = "mtj_w_04";
        String SHARE_LINK_SAVE = "mtj_w_11";
        String SHARE_TO_WEIXIN = "share_to_weixin";
        String SHARE_TO_WEIXIN_QUAN = "share_to_weixin_quan";
        String TOTAL_PAUSE_ALL = "filepause_all";
        String TOTAL_PAUSE_DOWNLOAD_ALL = "total_pause_download_all";
        String TOTAL_PAUSE_UPLOAD_ALL = "total_pause_upload_all";
        String UPLOAD_CREATE_FOLDER_SUCCESS = "upload_create_folder_success";
        String USE_PULL_REFRESH = "use_pull_refresh";
        String USE_SMS_MMS_RESTORE_ALL = "use_sms_mms_restore_all";
        /**
         * WAPURLOPEN_ and WAPURLPLAY_ sort before WAP_ because U precedes the underscore in
         * character order, so the block follows raw characters, not words.
         */
        String WAPURLOPEN_CANCEL_SAVE = "wapurlopen_cancel_save";
        String WAPURLOPEN_CHANGE_PATH = "wapurlopen_change_path";
        String WAPURLOPEN_OPEN_SAVE = "wapurlopen_open_save";
        String WAPURLPLAY_FAILE_NO_SPACE = "wapurlplay_faile_no_space";
        String WAPURLPLAY_UPDATE = "wapurlplay_update";
        String WAPURLPLAY_UPDATE_SUCCESS = "wapurlplay_update_success";
        /**
         * In the DMTJ_810_ family each launch code is followed by its install twin: download 3/4,
         * play 5/6, save 7/8, with launch 1, launch login success 2 and install total 9.
         */
        String WAP_INSTALL_COUNT = "DMTJ_810_9";
        String WAP_INSTALL_DOWNLOAD_COUNT = "DMTJ_810_4";
        String WAP_INSTALL_PLAY_COUNT = "DMTJ_810_6";
        String WAP_INSTALL_SAVE_COUNT = "DMTJ_810_8";
        String WAP_LAUNCH_COUNT = "DMTJ_810_1";
        String WAP_LAUNCH_DOWNLOAD_COUNT = "DMTJ_810_3";
        String WAP_LAUNCH_LOGIN_SUCCESS = "DMTJ_810_2";
        String WAP_LAUNCH_PLAY_COUNT = "DMTJ_810_5";
        String WAP_LAUNCH_SAVE_COUNT = "DMTJ_810_7";
        /**
         * The WAP_START_ keys use mtj_w_01 and 10 for the client download and save paths, and 02
         * and 03 for the not-logged-in and logged-in download paths.
         */
        String WAP_START_CLIENT_DOWNLOAD = "mtj_w_01";
        String WAP_START_CLIENT_SAVE = "mtj_w_10";
        String WAP_START_DOWNLOAD_LOGIN = "mtj_w_03";
        String WAP_START_DOWNLOAD_NOT_LOGIN = "mtj_w_02";
    }

}
