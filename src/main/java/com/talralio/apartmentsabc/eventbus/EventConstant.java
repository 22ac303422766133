/*
 * Declares a flat set of public static final String constants and nothing else: there are no
 * methods, no instance state and no mutable fields. Each field is a compile-time constant, so the
 * Java compiler copies its literal into every class that references it. Editing a value here
 * therefore reaches other classes only once they are recompiled. Most values repeat their
 * identifier letter for letter, but a few are lowercase or differ from the identifier, and many
 * values are prefixes of others. Code that matches on these strings needs exact, case-sensitive
 * equality to tell them apart. Blank lines and the short comments group related entries but mean
 * nothing to the compiler.
 */
package com.talralio.apartmentsabc.eventbus;

/**
 * Holds only class-level constants, so callers read them as EventConstant.NAME and never need an
 * instance. Every field is a final String, so no value can change at run time. Two fields given
 * the same literal could not be told apart by anything that compares values rather than field
 * names, so each new entry needs a value of its own.
 */
public class EventConstant {
    /**
     * Like most entries below, this value is its identifier spelled exactly. Searching the code
     * for the name or for the literal finds the same constant. Entries whose value departs from
     * the name are noted where they appear.
     */
    public static final String UPDATA_PICTURE_FRAME_QUESTIONS = "UPDATA_PICTURE_FRAME_QUESTIONS";
    public static final String EVENT_UPDATE_PRINT_TCAGENTCOLLECTION = "EVENT_UPDATE_PRINT_TCAGENTCOLLECTION";
    public static final String EVENT_FLUTTER_IDCARD_PRINT = "EVENT_FLUTTER_IDCARD_PRINT";
    public static final String QR_CODE = "QR_CODE";
    public static final String BAR_CODE = "BAR_CODE";
    public static final String LABEL_PRINT = "LABEL_PRINT";
    public static final String LABEL_DRAFT = "LABEL_DRAFT";
    /**
     * This value begins with the whole of LABEL_DRAFT's value. A startsWith or contains test for
     * LABEL_DRAFT would also accept this string, so only String.equals keeps the two apart.
     */
    public static final String LABEL_DRAFT_FINISH = "LABEL_DRAFT_FINISH";
    public static final String LABEL_CLIP_TEXT = "LABEL_CLIP_TEXT";
    public static final String REFRESH_STATUS = "REFRESH_STATUS";
    public static final String SHOW_DRAFT = "SHOW_DRAFT";
    public static final String UPDATE_FAILED = "UPDATE_FAILED";
    public static final String DOWNLOAD_APK = "DOWNLOAD_APK";
    /**
     * The value is lowercase, unlike its neighbours. Java string comparison is case-sensitive, so
     * the uppercase spelling of the identifier would not equal this value.
     */
    public static final String INSTALL_APK = "install_apk";
    public static final String STICKER_DRAFT_FINISH = "STICKER_DRAFT_FINISH";
    public static final String STICKER_PRINT = "c";
    public static final String STICKER_SEND = "STICKER_SEND";
    /**
     * STICKER_DRAFT_FINISH, declared above, begins with this value. Matching by prefix or
     * substring on this constant would also catch that one.
     */
    public static final String STICKER_DRAFT = "STICKER_DRAFT";

    /**
     * 首页状态变化
     */
    public static final String EVENT_STATUS_CLICK = "EVENT_STATUS_CLICK";
    public static final String REFRESH_PLP_PRINT_HISTORY = "REFRESH_PLP_PRINT_HISTORY";
    public static final String REFRESH_PC20_CHG_DEVICE_SN = "REFRESH_PC20_CHG_DEVICE_SN";
    public static final String REFRESH_PC20_DELETE_CROP = "REFRESH_PC20_DELETE_CROP";
    public static final String EVENT_DEV_LOW_VAL = "EVENT_DEV_LOW_VAL";
    public static final String EVENT_VOLUME_PAPER_PRINT_A4 = "EVENT_VOLUME_PAPER_PRINT_A4";
    public static final String EVENT_VOLUME_PAPER_PRINT_WRONG = "EVENT_VOLUME_PAPER_PRINT_WRONG";
    public static final String EVENT_PAPER_ERROR_SET_CONTENT = "EVENT_PAPER_ERROR_SET_CONTENT";
    public static final String REFRESH_PC20_CHG_USER_AVATER = "REFRESH_PC20_CHG_USER_AVATER";
    public static final String EVENT_PC20_DEAL_WRONG = "EVENT_PC20_DEAL_WRONG";
    public static final String EVENT_SHOW_PC20_MORE_TIPS = "EVENT_SHOW_PC20_MORE_TIPS";
    public static final String EVENT_PC20_CONFIG_WIFI = "EVENT_PC20_CONFIG_WIFI";
    /**
     * The value is the lowercase form of the identifier. Any string built from the name, or
     * compared against the uppercase text, will not equal it.
     */
    public static final String EVENT_PRINTER_STATUS = "event_printer_status";
    public static final String EVENT_BIND_WECHAT = "EVENT_BIND_WECHAT";
    public static final String EVENT_JPUSH_CHAT = "EVENT_JPUSH_CHAT";
    public static final String EVENT_JPUSH_CHAT_CLICK = "EVENT_JPUSH_CHAT_CLICK";
    public static final String EVENT_JPUSH_NEW_FRIEND_CLICK = "EVENT_JPUSH_NEW_FRIEND_CLICK";
    public static final String FRAME_QUESTIONED = "FRAME_QUESTIONED";
    //拍题解析图片批改
    public static final String SELECTSTUDENT_MESSAGE_GO_CORRENT_CAMERA = "SELECTSTUDENT_MESSAGE_GO_CORRENT_CAMERA";
    public static final String EVENT_UNREAD_MSG_NUM = "EVENT_UNREAD_MSG_NUM";
    public static final String EVENT_IS_SHOW_UNREAD = "EVENT_IS_SHOW_UNREAD";
    /**
     * This value is a prefix of EVENT_GUARDIAN_SUCCESS and EVENT_GUARDIAN_RESETPSW. Only exact
     * equality separates the three.
     */
    public static final String EVENT_GUARDIAN = "EVENT_GUARDIAN";
    public static final String EVENT_ALERT_SCHEDULE_TABLE = "EVENT_ALERT_SCHEDULE_TABLE";
    public static final String EVENT_ALERT_GUARD_TIP = "EVENT_ALERT_GUARD_TIP";
    public static final String EVENT_BIND_RELATIONSHIP = "EVENT_BIND_RELATIONSHIP";
    public static final String EVENT_GUARDIAN_SUCCESS = "EVENT_GUARDIAN_SUCCESS";


    /**
     * AI学习
     */
    public static final String EVENT_MAIN_AI_STUDY_CLICK = "EVENT_MAIN_AI_STUDY_CLICK";
    public static final String EVENT_MAIN_GUIDE_7_CLICK = "EVENT_MAIN_GUIDE_7_CLICK";
    public static final String EVENT_REFRESH_FOLLOW_STATUS = "EVENT_REFRESH_FOLLOW_STATUS";
    public static final String EVENT_ACTION_VOCABULARY_CARD_TXT = "EVENT_ACTION_VOCABULARY_CARD_TXT";
    public static final String EVENT_ACTION_VOCABULARY_CARD_AUDIO = "EVENT_ACTION_VOCABULARY_CARD_AUDIO";
    public static final String EVENT_ACTION_VOCABULARY_CARD_CHG_NAME = "EVENT_ACTION_VOCABULARY_CARD_CHG_NAME";
    public static final String EVENT_ACTION_VOCABULARY_CARD_UNBIND = "EVENT_ACTION_VOCABULARY_CARD_UNBIND";
    public static final String EVENT_ACTION_VOCABULARY_CARD_REFRESH_DETAILS = "EVENT_ACTION_VOCABULARY_CARD_REFRESH_DETAILS";
    public static final String EVENT_ACTION_VOCABULARY_REPORT_REFERSH = "EVENT_ACTION_VOCABULARY_REPORT_REFERSH";
    public static final String EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7 = "EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7";
    public static final String EVENT_ACTION_WORDS_DETAILS_FONT_SIZE = "EVENT_ACTION_WORDS_DETAILS_FONT_SIZE";

    /**
     * C50
     */
    public static final String EVENT_C50_DEVICE_UNBIND = "EVENT_C50_DEVICE_UNBIND";
    public static final String EVENT_C50_DEVICE_SHOW = "EVENT_C50_DEVICE_SHOW";
    public static final String EVENT_C50_REFRESH_LOCK_STATUS = "EVENT_C50_REFRESH_LOCK_STATUS";
    public static final String EVENT_C50_REFRESH_DATE_FILTER = "EVENT_C50_REFRESH_DATE_FILTER";
    public static final String EVENT_C50_READ_RECORD = "EVENT_C50_READ_RECORD";
    public static final String EVENT_C50_MODIFY_CHILD_PHONE = "EVENT_C50_MODIFY_CHILD_PHONE";
    public static final String EVENT_C50_MODIFY_INFO = "EVENT_C50_MODIFY_INFO";
    /**
     * Epen
     */
    public static final String EVENT_EPEN_DEVICE_SHOW = "EVENT_EPEN_DEVICE_SHOW";
    public static final String EVENT_EPEN_DEVICE_NAME = "EVENT_EPEN_DEVICE_NAME";
    public static final String EVENT_EPEN_CONTAINER_HEIGHT = "EVENT_EPEN_CONTAINER_HEIGHT";
    public static final String EVENT_EPEN_DEV_STATUS = "EVENT_EPEN_DEV_STATUS";
    public static final String EVENT_EPEN_CONNECT_DEVICE = "EVENT_EPEN_CONNECT_DEVICE";

    /**
     * document ppt pdf
     */
    public static final String EVENT_DOCUMENT_ONLINE_EDIT = "EVENT_DOCUMENT_ONLINE_EDIT";
    public static final String EVENT_DOCUMENT_ONLINE_UPGRADE = "EVENT_DOCUMENT_ONLINE_UPGRADE";


    public static final String EVENT_HEIGHT_CHANGED = "EVENT_HEIGHT_CHANGED";
    public static final String EVENT_UPDATE_HOME_FUNC = "EVENT_UPDATE_HOME_FUNC";
    public static final String EVENT_UPGRADE_ADDRESS = "EVENT_UPGRADE_ADDRESS";
    public static final String EVENT_VOCABULARY_CARD_REFRESH = "EVENT_VOCABULARY_CARD_REFRESH";
    public static final String EVENT_VERSION_CHECK = "EVENT_VERSION_CHECK";
    public static final String EVENT_SCHEDULE_MESSAGE_UPGRADE = "EVENT_SCHEDULE_MESSAGE_UPGRADE";
    public static final String EVENT_TINCKNESS_SETTING = "EVENT_TINCKNESS_SETTING";
    public static final String EVENT_GUIDE_KNOW = "EVENT_GUIDE_KNOW";
    public static final String EVENT_RESTART_APP = "EVENT_RESTART_APP";
    public static final String EVENT_SHOW_CHILD_GUIDE = "EVENT_SHOW_CHILD_GUIDE";
    public static final String EVENT_TOOLS_REFRESH_A4 = "EVENT_TOOLS_REFRESH_A4";
    public static final String EVENT_TOOLS_REFRESH_STICKERS = "EVENT_TOOLS_REFRESH_STICKERS";
    public static final String EVENT_TOOLS_REFRESH_WRONG = "EVENT_TOOLS_REFRESH_WRONG";
    public static final String EVENT_TOOLS_REFRESH_BOX = "EVENT_TOOLS_REFRESH_BOX";
    public static final String EVENT_TOOLS_REFRESH_HP = "EVENT_TOOLS_REFRESH_HP";
    public static final String EVENT_TOOLS_REFRESH_AI = "EVENT_TOOLS_REFRESH_AI";
    public static final String EVENT_TOOLS_REFRESH_PC20 = "EVENT_TOOLS_REFRESH_PC20";
    /**
     * EVENT_TOOLS_REFRESH_FINGERPRINTCUP_ACT_PUP begins with this value. A startsWith check on
     * this constant would fire for both.
     */
    public static final String EVENT_TOOLS_REFRESH_FINGERPRINTCUP = "EVENT_TOOLS_REFRESH_FINGERPRINTCUP";
    /**
     * This value is a prefix of EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD, which is declared next.
     */
    public static final String EVENT_TOOLS_REFRESH_LEARNPHONE = "EVENT_TOOLS_REFRESH_LEARNPHONE";
    public static final String EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD = "EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD";
    /**
     * This value is a prefix of both EVENT_TOOLS_REFRESH_EPEN_INLAND and
     * EVENT_TOOLS_REFRESH_EPEN_OVERSEAS. Code that has to distinguish the three must compare whole
     * strings.
     */
    public static final String EVENT_TOOLS_REFRESH_EPEN = "EVENT_TOOLS_REFRESH_EPEN";
    public static final String EVENT_TOOLS_REFRESH_EPEN_INLAND = "EVENT_TOOLS_REFRESH_EPEN_INLAND";
    public static final String EVENT_TOOLS_REFRESH_EPEN_OVERSEAS = "EVENT_TOOLS_REFRESH_EPEN_OVERSEAS";
    public static final String EVENT_TOOLS_UNBIND_PC20 = "EVENT_TOOLS_UNBIND_PC20";
    public static final String EVENT_TOOLS_UNBIND_CUP = "EVENT_TOOLS_UNBIND_CUP";
    public static final String EVENT_TOOLS_HOME_7 = "EVENT_TOOLS_HOME_7";
    public static final String EVENT_TOOLS_REFRESH_COMMON = "EVENT_TOOLS_REFRESH_COMMON";
    public static final String EVENT_TOOLS_REFRESH_FINGERPRINTCUP_ACT_PUP = "EVENT_TOOLS_REFRESH_FINGERPRINTCUP_ACT_PUP";
    public static final String EVENT_TOOLS_REFRESH_MBRUSH = "EVENT_TOOLS_REFRESH_MBRUSH";
    public static final String EVENT_TOOLS_REFRESH_VOCABULARYCARD = "EVENT_TOOLS_REFRESH_VOCABULARYCARD";
    public static final String EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE = "EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE";
    public static final String EVENT_TOOLS_LOGIN_CANCEL = "EVENT_TOOLS_LOGIN_CANCEL";

    public static final String EVENT_TOOLS_SHOW_PC20_PRINT_SETTING = "EVENT_TOOLS_SHOW_PC20_PRINT_SETTING";
    public static final String EVENT_SEARCH_DIALOG_BIND_PC20 = "EVENT_SEARCH_DIALOG_BIND_PC20";

    public static final String EVENT_TOP_REFRESH_MAIN = "EVENT_TOP_REFRESH_MAIN";
    public static final String EVENT_TOP_REFRESH_MATERIAL = "EVENT_TOP_REFRESH_MATERIAL";
    public static final String EVENT_TOP_REFRESH_TOOLS = "EVENT_TOP_REFRESH_TOOLS";
    public static final String EVENT_TOP_TOOLS = "EVENT_TOP_TOOLS";
    public static final String EVENT_DRAFT_CHANGE = "EVENT_DRAFT_CHANGE";
    public static final String EVENT_STORE = "EVENT_STORE";
    public static final String EVENT_UPLOAD_DEVICE_INFO = "EVENT_UPLOAD_DEVICE_INFO";
    /**
     * This value is a prefix of EVENT_DEV_STATUS_DIS_CONNECT but not of EVENT_DEV_LOW_VAL or
     * EVENT_DEV_LOW_MILEAGE, because those continue with a different word after EVENT_DEV_.
     */
    public static final String EVENT_DEV_STATUS = "EVENT_DEV_STATUS";
    public static final String EVENT_DEV_STATUS_DIS_CONNECT = "EVENT_DEV_STATUS_DIS_CONNECT";
    public static final String EVENT_SHOW_CLOSE = "EVENT_SHOW_CLOSE";
    public static final String EVENT_SHOW_INVITE_REWARD = "EVENT_SHOW_INVITE_REWARD";
    public static final String EVENT_BLUETOOTH_OFF = "EVENT_BLUETOOTH_OFF";
    public static final String EVENT_BLUETOOTH_ON = "EVENT_BLUETOOTH_ON";
    public static final String EVENT_SEND_PAPER_TYPE_CMD = "EVENT_SEND_PAPER_TYPE_CMD";
    public static final String EVENT_CONNECT_OPERA = "EVENT_CONNECT_OPERA";
    public static final String EVENT_GET_DEVICE_INFO_RESULT = "EVENT_GET_DEVICE_INFO_RESULT";
    /**
     * EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY begins with this value, so the two overlap under any
     * prefix match.
     */
    public static final String EVENT_GET_SYSTEM_PRINT_FILE = "EVENT_GET_SYSTEM_PRINT_FILE";
    public static final String EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY = "EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY";
    /**
     * EVENT_CHANGE_TAB, declared further down, is a prefix of this value and of the three entries
     * that follow. EVENT_CHANGE_TAB_COURSE is in turn a prefix of EVENT_CHANGE_TAB_COURSE_NEW. A
     * prefix match on EVENT_CHANGE_TAB would therefore catch six values, itself included.
     */
    public static final String EVENT_CHANGE_TAB_NEW = "EVENT_CHANGE_TAB_NEW";
    public static final String EVENT_CHANGE_TAB_COURSE_NEW = "EVENT_CHANGE_TAB_COURSE_NEW";
    public static final String EVENT_CHANGE_TAB_BY_PHONE = "EVENT_CHANGE_TAB_BY_PHONE";
    public static final String EVENT_CHANGE_TAB_ACTION_IMPORT = "EVENT_CHANGE_TAB_ACTION_IMPORT";
    public static final String EVENT_SCAN_COPY_RESULT = "EVENT_SCAN_COPY_RESULT";
    /**
     * This value is a prefix of EVENT_CREATED_NEW_CHILD_4_PC20, declared further down.
     */
    public static final String EVENT_CREATED_NEW_CHILD = "EVENT_CREATED_NEW_CHILD";
    public static final String EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY = "EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY";
    public static final String EVENT_UPDATE_USERINFO = "EVENT_UPDATE_USERINFO";
    public static final String EVENT_PC20_DEVICE_CHILD_INFO = "EVENT_PC20_DEVICE_CHILD_INFO";
    /**
     * This value starts with the whole of EVENT_PC20_BIND_DEVICE, which is declared a few entries
     * below.
     */
    public static final String EVENT_PC20_BIND_DEVICE_INFO = "EVENT_PC20_BIND_DEVICE_INFO";
    public static final String EVENT_OPETATE_LEARN_LABEL_GAP = "EVENT_OPETATE_LEARN_LABEL_GAP";
    public static final String EVENT_SET_PRINT_CONTENT = "EVENT_SET_PRINT_CONTENT";
    public static final String EVENT_PC20_BIND_DEVICE = "EVENT_PC20_BIND_DEVICE";
    public static final String EVENT_RECHARGE_SUCCESS = "EVENT_RECHARGE_SUCCESS";
    public static final String EVENT_RECHARGE_FAIL = "EVENT_RECHARGE_FAIL";
    public static final String EVENT_VERIFY_DEVICE = "EVENT_VERIFY_DEVICE";
    public static final String EVENT_UPDATE_THEMES = "EVENT_UPDATE_THEMES";
    public static final String EVENT_REFRESH_INDEX = "EVENT_REFRESH_INDEX";

    public static final String EVENT_OPEN_VIP_SUCCESS = "EVENT_OPEN_VIP_SUCCESS";
    /**
     * The success and failure outcomes are two unrelated strings, not one key with a flag.
     * Anything that must react to both has to match each value separately.
     */
    public static final String EVENT_SET_CALIBRATION_SUCCESS = "EVENT_SET_CALIBRATION_SUCCESS";
    public static final String EVENT_SET_CALIBRATION_FAIL = "EVENT_SET_CALIBRATION_FAIL";
    public static final String EVENT_DELETE_WIFI_DEVICE = "EVENT_DELETE_WIFI_DEVICE";
    public static final String EVENT_UPDATE_UI = "EVENT_UPDATE_UI";
    public static final String EVENT_CREATED_NEW_CHILD_4_PC20 = "EVENT_CREATED_NEW_CHILD_4_PC20";
    /**
     * This value is a prefix of EVENT_DEVICE_DISCONNECT_HP and EVENT_DEVICE_DISCONNECT_CUP. It is
     * not a prefix of EVENT_DEVICE_WIFI_DISCONNECT, whose words come in a different order.
     */
    public static final String EVENT_DEVICE_DISCONNECT = "EVENT_DEVICE_DISCONNECT";
    public static final String EVENT_DEVICE_4_SCAN_CODE = "EVENT_DEVICE_4_SCAN_CODE";

    public static final String EVENT_OFFICE_REFRESH = "EVENT_OFFICE_REFRESH";
    public static final String EVENT_OFFICE_SELECT = "EVENT_OFFICE_SELECT";
    public static final String EVENT_OFFICE_SORT = "EVENT_OFFICE_SORT";
    public static final String EVENT_TOOLS_C50_AGREEMENT = "EVENT_TOOLS_C50_AGREEMENT";
    public static final String EVENT_TOOLS_C50_SCHOOLRESULT = "EVENT_TOOLS_C50_SCHOOLRESULT";
    public static final String EVENT_SCHOOL_CHG = "EVENT_SCHOOL_CHG";
    public static final String EVENT_OFFICE_FINISH_LOADING = "EVENT_OFFICE_FINISH_LOADING";
    /**
     * The ESIM pair differs from EVENT_SET_SIM_MODE_SUCCESS and EVENT_SET_SIM_MODE_FAIL by a
     * single letter. They are four distinct strings, so a match on one never accepts another.
     */
    public static final String EVENT_SET_ESIM_MODE_FAIL = "EVENT_SET_ESIM_MODE_FAIL";
    public static final String EVENT_SET_ESIM_MODE_SUCCESS = "EVENT_SET_ESIM_MODE_SUCCESS";
    public static final String EVENT_SUBJECT_SINGLE_CHOOSE = "EVENT_SUBJECT_SINGLE_CHOOSE";
    /**
     * This value is a prefix of EVENT_REFRESH_MATERIAL_LIST, EVENT_REFRESH_MATERIAL_TAG and
     * EVENT_REFRESH_MATERIAL_7.
     */
    public static final String EVENT_REFRESH_MATERIAL = "EVENT_REFRESH_MATERIAL";
    public static final String EVENT_REFRESH_MATERIAL_LIST = "EVENT_REFRESH_MATERIAL_LIST";
    public static final String EVENT_REFRESH_MATERIAL_TAG = "EVENT_REFRESH_MATERIAL_TAG";
    public static final String EVENT_CHANGE_MATERIAL_TAG = "EVENT_CHANGE_MATERIAL_TAG";
    /**
     * The value is lowercase and does not equal the uppercase text of the identifier.
     */
    public static final String EVENT_DEVICE_MODEL = "event_device_model";

    /**
     * This value and the two after it are lowercase, so each literal differs from its identifier's
     * spelling.
     */
    public static final String EVENT_REFRESH_AR_ALBUM_LIST = "event_refresh_ar_album_list";
    /**
     * Beyond the lowercase, the value reads qrcode where the identifier has QR and adds no WEB_QR
     * split. Searching the code for the identifier's words will not find this literal.
     */
    public static final String EVENT_WEB_QR_RESULT = "event_web_qrcode_result";
    /**
     * The value is lowercase, so it does not equal the identifier text.
     */
    public static final String EVENT_PRINT_LABEL = "event_print_label";

    public static final String EVENT_COMMONPRINT_FINISH = "EVENT_COMMONPRINT_FINISH";

    public static final String EVENT_START_OR_STOPSEND = "EVENT_START_OR_STOPSEND";
    public static final String EDITOR_ADD_BARCODE_CANCEL = "EDITOR_ADD_BARCODE_CANCEL";
    //摄像头裁剪照片
    public static final String EVENT_ACTION_CAM_TYPE_PIECE = "EVENT_ACTION_CAM_TYPE_PIECE";
    public static final String EVENT_A4_PHOTO_EDIT = "EVENT_A4_PHOTO_EDIT";
    /**
     * This value is a prefix of EVENT_CHANGE_MODEL, declared further down, which adds just one
     * letter. Even a startsWith check on this constant would accept that other value.
     */
    public static final String EVENT_CHANGE_MODE = "EVENT_CHANGE_MODE";


    /**
     * This value is a prefix of EVENT_A4_WIFI_CONFIG_FIRST and EVENT_A4_WIFI_CONFIG_SUCCESS.
     */
    public static final String EVENT_A4_WIFI_CONFIG = "EVENT_A4_WIFI_CONFIG";
    public static final String EVENT_A4_WIFI_CONFIG_FIRST = "EVENT_A4_WIFI_CONFIG_FIRST";
    public static final String EVENT_A4_WIFI_SCAN_LIST = "EVENT_A4_WIFI_SCAN_LIST";
    public static final String EVENT_A4_WIFI_CONFIG_SUCCESS = "EVENT_A4_WIFI_CONFIG_SUCCESS";
    public static final String EVENT_A4_WIFI_JOIN_GROUP = "EVENT_A4_WIFI_JOIN_GROUP";
    public static final String EVENT_PC20_WIFI_CONFIG_SUCCESS = "EVENT_PC20_WIFI_CONFIG_SUCCESS";
    public static final String EVENT_A4_BIG_2_SMALL = "EVENT_A4_BIG_2_SMALL";

    /**
     * EVENT_PC20_WIFI_CONFIG_SUCCESS, declared above, begins with this value.
     */
    public static final String EVENT_PC20_WIFI_CONFIG = "EVENT_PC20_WIFI_CONFIG";
    public static final String HARMONY_VERIFY_PHONE_SUCCESS = "HARMONY_VERIFY_PHONE_SUCCESS";
    /**
     * This value is a letter-level prefix of EVENT_MAIN_LOGINOUT and EVENT_MAIN_LOGINOUT_ANDROID.
     * It matters even though the words differ: startsWith on this constant would accept all three
     * strings.
     */
    public static final String EVENT_MAIN_LOGIN = "EVENT_MAIN_LOGIN";
    public static final String EVENT_MAIN_LOGINOUT = "EVENT_MAIN_LOGINOUT";
    public static final String EVENT_MAIN_LOGINOUT_ANDROID = "EVENT_MAIN_LOGINOUT_ANDROID";
    public static final String EVENT_TX_DOC_LOGIN = "EVENT_TX_DOC_LOGIN";
    public static final String EVENT_LOGIN_CANCEL = "EVENT_LOGIN_CANCEL";

    public static final String EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT = "EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT";
    public static final String EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING = "EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING";

    public static final String EVENT_REFRESH_DAILYSENTENCE_7 = "EVENT_REFRESH_DAILYSENTENCE_7";
    public static final String EVENT_REFRESH_MATERIAL_7 = "EVENT_REFRESH_MATERIAL_7";
    public static final String EVENT_REFRESH_STUDY_MATERIAL_7 = "EVENT_REFRESH_STUDY_MATERIAL_7";
    public static final String EVENT_REFRESH_TEMPLATE_7 = "EVENT_REFRESH_TEMPLATE_7";
    public static final String EVENT_FLUTTER_COURSE_SAHRE = "EVENT_FLUTTER_COURSE_SAHRE";
    public static final String EVENT_FLUTTER_COURSE_COURSEPRINT = "EVENT_FLUTTER_COURSE_COURSEPRINT";
    public static final String EVENT_FLUTTER_COURSE_HOMEWORKPRINT = "EVENT_FLUTTER_COURSE_HOMEWORKPRINT";
    public static final String EVENT_REFRESH_FINISH_7 = "EVENT_REFRESH_FINISH_7";

    /**
     * The value is lowercase and lacks the EVENT_ prefix the identifier carries. Searching for the
     * identifier's text will not locate where this literal is used.
     */
    public static final String EVENT_CHANGE_CONNECT = "change_connect";

    /**
     * Each request below has separate strings for success and failure, paired as WIFI_NAME,
     * ENABLE_WIFI and ENABLE_4G. A handler for one outcome does not receive the other.
     */
    public static final String EVENT_GET_WIFI_NAME_SUCCESS = "EVENT_GET_WIFI_NAME_SUCCESS";
    public static final String EVENT_GET_WIFI_NAME_FAIL = "EVENT_GET_WIFI_NAME_FAIL";

    public static final String EVENT_ENABLE_WIFI_SUCCESS = "EVENT_ENABLE_WIFI_SUCCESS";
    public static final String EVENT_ENABLE_WIFI_FAIL = "EVENT_ENABLE_WIFI_FAIL";

    public static final String EVENT_ENABLE_4G_SUCCESS = "EVENT_ENABLE_4G_SUCCESS";
    public static final String EVENT_ENABLE_4G_FAIL = "EVENT_ENABLE_4G_FAIL";

    public static final String EVENT_ACTION_DISCOVERY_FINISHED = "EVENT_ACTION_DISCOVERY_FINISHED";
    public static final String EVENT_STOP_DISCOVERY = "EVENT_STOP_DISCOVERY";
    public static final String EVENT_ACTION_FOUND = "EVENT_ACTION_FOUND";
    public static final String EVENT_ACTION_HIDE_NOT_FOUND = "EVENT_ACTION_HIDE_NOT_FOUND";
    public static final String EVENT_FOUND_DEVICE = "EVENT_FOUND_DEVICE";
    public static final String EVENT_FINISH_FOUND_DEVICE = "EVENT_FINISH_FOUND_DEVICE";


    public static final String EVENT_FIRMWARE_UPDATE = "EVENT_FIRMWARE_UPDATE";
    public static final String EVENT_FINISH_DEVICE_ACTIVITY = "EVENT_FINISH_DEVICE_ACTIVITY";
    public static final String EVENT_DEV_LOW_MILEAGE = "EVENT_DEV_LOW_MILEAGE";
    public static final String EVENT_QUERY_VOICE_MODE = "EVENT_QUERY_VOICE_MODE";
    public static final String EVENT_TIP_MILEAGE = "EVENT_TIP_MILEAGE";
    public static final String EVENT_QUERY_MILEAGE = "EVENT_QUERY_MILEAGE";
    public static final String EVENT_LOGOUT = "EVENT_LOGOUT";
    public static final String EVENT_DELETE_DEVICE = "EVENT_DELETE_DEVICE";
    public static final String EVENT_MBRUSH_DELETE_DEVICE = "EVENT_MBRUSH_DELETE_DEVICE";
    public static final String EVENT_DISLOADING = "EVENT_DISLOADING";

    /**
     * A4拼图打印的颜色配置
     */
    public static final String PAINT_COLOR = "PAINT_COLOR";
    public static final String PAINT_WIDTH = "PAINT_WIDTH";
    public static final String TEXT_ORIENTATION = "TEXT_ORIENTATION";
    public static final String FONT_COLOR = "FONT_COLOR";
    public static final String FONT_GRAVITY = "FONT_GRAVITY";
    public static final String FONT_UNDERLINE = "FONT_UNDERLINE";
    public static final String FONT_BOLD = "FONT_BOLD";
    public static final String FONT_ITALIC = "FONT_ITALIC";
    public static final String DOWNLOADTYPEFACE = "DOWNLOADTYPEFACE";
    public static final String EVENT_FONT_SIZE = "EVENT_FONT_SIZE";
    public static final String EVENT_DELETE_FONT = "EVENT_DELETE_FONT";
    public static final String EVENT_HIDELOADINGDIALOG = "EVENT_HIDELOADINGDIALOG";
    public static final String EVENT_CONNECT_SUCCESS = "EVENT_CONNECT_SUCCESS";

    public static final String PAPER_PRINT_PDF = "PAPER_PRINT_PDF";
    public static final String PAPER_PRINT_IMG = "PAPER_PRINT_IMG";
    public static final String TYPEFACE = "TYPEFACE";

    /**
     * This value is a prefix of EVENT_CONNECT_RESULT_A4_CONFIG, declared further down.
     */
    public static final String EVENT_CONNECT_RESULT = "EVENT_CONNECT_RESULT";
    public static final String EVENT_CHANGE_MODEL = "EVENT_CHANGE_MODEL";
    public static final String EVENT_COMPETENCY_MODEL = "EVENT_COMPETENCY_MODEL";
    /**
     * 二值化结果
     */
    public static final String EVENT_BLACK_WHITE_RESULT = "EVENT_BLACK_WHITE_RESULT";


    /**
     * 图片编辑界面 处理完成
     */
    public static final String EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE = "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE";

    /**
     * 上传图片结束跳转打印结果
     */
    public static final String EVENT_PRINT_COMPLEDTE = "EVENT_PRINT_COMPLEDTE";
    public static final String EVENT_HANDLE_BITMAP_COMPLETED = "EVENT_HANDLE_BITMAP_COMPLETED";
    public static final String EVENT_HANDLE_BITMAP_FAILED = "EVENT_HANDLE_BITMAP_FAILED";
    public static final String EVENT_LOADBITMAO_COMPLETE = "EVENT_LOADBITMAO_COMPLETE";
    public static final String EVENT_LOCK_RESOLUTION = "EVENT_LOCK_RESOLUTION";
    public static final String EVENT_UNLOCK_RESOLUTION = "EVENT_UNLOCK_RESOLUTION";
    public static final String EVENT_PRINT_TASK_COMPLEDTE = "EVENT_PRINT_TASK_COMPLEDTE";
    public static final String EVENT_PRINT_START = "EVENT_PRINT_START";
    public static final String EVENT_PRINT_PROGRESS = "EVENT_PRINT_PROGRESS";
    public static final String EVENT_PRINT_SEND_OVER = "EVENT_PRINT_SEND_OVER";
    public static final String EVENT_GET_ABILITY_DATA = "EVENT_GET_ABILITY_DATA";

    public static final String EVENT_CLEAN_CHAT = "EVENT_CLEAN_CHAT";

    public static final String EVENT_PAPER_ERROR = "EVENT_PAPER_ERROR";
    public static final String EVENT_GET_NEW_CONNECTED_STATE = "EVENT_GET_NEW_CONNECTED_STATE";
    public static final String EVENT_GET_D2PEN_INFO_CALLBACK = "EVENT_GET_D2PEN_INFO_CALLBACK";
    public static final String EVENT_GET_D2PEN_DEVICE_INFO = "EVENT_GET_D2PEN_DEVICE_INFO";

    public static final String EVENT_DEVICE_DISCONNECT_HP = "EVENT_DEVICE_DISCONNECT_HP";
    public static final String EVENT_DEVICE_DISCONNECT_CUP = "EVENT_DEVICE_DISCONNECT_CUP";
    public static final String EVENT_UPDATE_BOX_DEVICE_INFO = "EVENT_UPDATE_BOX_DEVICE_INFO";
    public static final String EVENT_GET_BOX_DEVICE_INFO_CALLBACK = "EVENT_GET_BOX_DEVICE_INFO_CALLBACK";
    public static final String EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT = "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT";

    public static final String BIND_PHONE_CANCLE = "BIND_PHONE_CANCLE";
    /**
     * EVENT_CONNECT_FAILED_NOT_TIP, declared further down, begins with this value. Exact
     * comparison is needed to keep them apart.
     */
    public static final String EVENT_CONNECT_FAILED = "EVENT_CONNECT_FAILED";
    public static final String GO_PAY = "GO_PAY";
    public static final String PAY_ERROR = "PAY_ERROR";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final String PAY_CANCEL = "PAY_CANCEL";
    public static final String CROPVIEW_CLICK = "CROPVIEW_CLICK";
    public static final String EVENT_CROP_SUCCESS = "EVENT_CROP_SUCCESS";
    public static final String DELETE_WEB = "DELETE_WEB";
    public static final String SHOW_WEB = "SHOW_WEB";
    public static final String SHOP = "SHOP";
    public static final String TAKE_PHOTO = "TAKE_PHOTO";
    public static final String PICTURE_LIST = "PICTURE_LIST";
    public static final String ADD_NEW_PICTRUE = "ADD_NEW_PICTRUE";
    /**
     * SELECTSTUDENT_MESSAGE_GO_CORRENT_CAMERA, declared above, begins with this value.
     */
    public static final String SELECTSTUDENT_MESSAGE = "SELECTSTUDENT_MESSAGE";
    public static final String KNOWLEDGEPOINT_MESSAGE = "KNOWLEDGEPOINT_MESSAGE";
    public static final String TO_MY_MATERIAL_DETAIL = "TO_MY_MATERIAL_DETAIL";
    public static final String TO_MATERIAL_DETAIL = "TO_MATERIAL_DETAIL";
    public static final String TO_COLLECT_MATERIAL_DETAIL = "TO_COLLECT_MATERIAL_DETAIL";
    public static final String MY_MATERIAL = "MY_MATERIAL";
    public static final String COLLECT_MATERIAL = "COLLECT_MATERIAL";
    /**
     * The value is lowercase and spells out material where the identifier has MATE_ITEM. Neither
     * one can be found by searching for the other.
     */
    public static final String MATE_ITEM_REFRESH_STATUS = "material_refresh_status";
    //题目修改界面的画笔
    public static final String UNDO = "UNDO";
    /**
     * The value is only two letters. It is a prefix of DOWNLOAD_APK and DOWNLOADTYPEFACE, and it
     * appears inside UNDO and many other values here. Any startsWith or contains test against it
     * would accept all of those, so only String.equals isolates it.
     */
    public static final String DO = "DO";
    /**
     * This value appears inside NO_ERASER and ACTION_A4_PHOTO_ERASER, so a contains test would
     * accept them as well.
     */
    public static final String ERASER = "ERASER";
    public static final String NO_ERASER = "NO_ERASER";
    public static final String STRICKER_PICDIALOG_SURE = "STRICKER_PICDIALOG_SURE";
    public static final String STRICKER_PICDIALOG_CANCEL = "STRICKER_PICDIALOG_CANCEL";
    /**
     * STRICKER_PIC_FILTER_BITMAP, declared next, begins with this value.
     */
    public static final String STRICKER_PIC_FILTER = "STRICKER_PIC_FILTER";
    public static final String STRICKER_PIC_FILTER_BITMAP = "STRICKER_PIC_FILTER_BITMAP";
    public static final String STRICKER_PIC_CUTTING = "STRICKER_PIC_CUTTING";
    public static final String STRICKER_PIC_ROTATE = "STRICKER_PIC_ROTATE";
    public static final String STRICKER_PIC_MIRROR = "STRICKER_PIC_MIRROR";
    public static final String STRICKER_PIC_LIGHTING = "STRICKER_PIC_LIGHTING";
    public static final String STRICKER_PIC_CONTRAST = "STRICKER_PIC_CONTRAST";

    public static final String GO_MOUTH_CORRECT = "GO_MOUTH_CORRECT";

    public static final String ADD_EMOJI = "ADD_EMOJI";
    public static final String ADD_TIME_PLUG = "ADD_TIME_PLUG";
    public static final String ADD_BUBBLE = "ADD_BUBBLE";
    public static final String ADD_GRAFFITI = "ADD_GRAFFITI";
    public static final String ADD_FRAME_QUESTIONS = "ADD_FRAME_QUESTIONS";
    public static final String DELECT_FRAME_QUESTIONS = "DELECT_FRAME_QUESTIONS";
    public static final String QUESTION_BOOK_FINISH = "QUESTION_BOOK_FINISH";
    public static final String QUESTION_BOOK_MANAGE = "QUESTION_BOOK_MANAGE";
    /**
     * This value is a prefix of CHANGE_BOOK_COMPLETE, declared next.
     */
    public static final String CHANGE_BOOK = "CHANGE_BOOK";
    public static final String CHANGE_BOOK_COMPLETE = "CHANGE_BOOK_COMPLETE";
    public static final String CHANGE_WRONG_QUESTIONS_RECORD = "CHANGE_WRONG_QUESTIONS_RECORD";
    public static final String EDIT_BILL = "EDIT_BILL";
    public static final String HIDE_TOOL = "HIDE_TOOL";
    public static final String EVENT_QUESTION_STICKER_ZOOM = "EVENT_QUESTION_STICKER_ZOOM";
    public static final String CHANGE_FONT = "CHANGE_FONT";
    /**
     * This value is a prefix of CHANGE_THEME_COLOR, declared next.
     */
    public static final String CHANGE_THEME = "CHANGE_THEME";
    public static final String CHANGE_THEME_COLOR = "CHANGE_THEME_COLOR";
    public static final String EVENT_DISTRIBUTION_QUESTIONS = "EVENT_DISTRIBUTION_QUESTIONS";
    public static final String EVENT_ACTION_ADD_QUESTION = "EVENT_ACTION_ADD_QUESTION";
    public static final String CHAT_STICKER = "CHAT_STICKER";
    /**
     * The value is lowercase, so it does not equal the identifier text.
     */
    public static final String UPDATE_FRIEND_INFO = "update_friend_info";
    public static final String REFRESH_THIS_PAGE = "REFRESH_THIS_PAGE";
    public static final String DELETE_THIS_PAGE = "DELETE_THIS_PAGE";
    public static final String SUPER_WORNG_REFRESH_DATA = "SUPER_WORNG_REFRESH_DATA";
    public static final String REFRESH_REQUEST_DATA = "REFRESH_REQUEST_DATA";
    public static final String NO_TYPEFACE = "NO_TYPEFACE";
    public static final String VERIFY_SUCCESS = "VERIFY_SUCCESS";
    /**
     * 展开箭头状态
     */
    public static final String EVENT_ACTION_EXPAND_STATE = "EVENT_ACTION_EXPAND_STATE";
    public static final String EVENT_ACTION_SET_EXPAND_STATE = "EVENT_ACTION_SET_EXPAND_STATE";


    public static final String EVENT_FLUTTER_HOT_ACTIVITY = "EVENT_FLUTTER_HOT_ACTIVITY";
    public static final String EVENT_FLUTTER_A4IMGWORDEDIT = "EVENT_FLUTTER_A4IMGWORDEDIT";
    public static final String EVENT_FLUTTER_EPEN_PRINT = "EVENT_FLUTTER_EPEN_PRINT";

    /**
     * EVENT_ACTION_STUDY_MATERIALS_DETAIL, declared next, begins with this value.
     */
    public static final String EVENT_ACTION_STUDY_MATERIALS = "EVENT_ACTION_STUDY_MATERIALS";
    public static final String EVENT_ACTION_STUDY_MATERIALS_DETAIL = "EVENT_ACTION_STUDY_MATERIALS_DETAIL";
    public static final String EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS = "EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS";
    public static final String EVENT_CONNECT_FAILED_NOT_TIP = "EVENT_CONNECT_FAILED_NOT_TIP";
    public static final String EVENT_DISCONNECT_EXCEPTION = "EVENT_DISCONNECT_EXCEPTION";
    public static final String EVENT_ACTION_FLUTTER_AI_DEVICE_CONNECT_NETWORK = "EVENT_ACTION_FLUTTER_AI_DEVICE_CONNECT_NETWORK";

    //切换型号发现失败
    public static final String EVENT_CONNECT_ERROR_MODEL = "EVENT_CONNECT_ERROR_MODEL";
    /**
     * This value is a prefix of EVENT_ALL_IN_ONE_HP_CONNECT_RESULT,
     * EVENT_ALL_IN_ONE_CONNECT_RESULT and EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT.
     */
    public static final String EVENT_ALL_IN_ONE = "EVENT_ALL_IN_ONE";
    public static final String EVENT_ALL_IN_ONE_HP_CONNECT_RESULT = "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT";
    public static final String EVENT_ALL_IN_ONE_CONNECT_RESULT = "EVENT_ALL_IN_ONE_CONNECT_RESULT";
    public static final String EVENT_DISDIALOG_NOT_DEVICE_TIP = "EVENT_DISDIALOG_NOT_DEVICE_TIP";

    public static final String EVENT_BOX_GRADE_FILTER = "EVENT_BOX_GRADE_FILTER";
    public static final String EVENT_HP_REFRESH_GRADE_FILTER = "EVENT_HP_REFRESH_GRADE_FILTER";
    public static final String EVENT_SHOW_C1_HOME = "EVENT_SHOW_C1_HOME";
    public static final String EVENT_A4_BEHAVE = "EVENT_A4_BEHAVE";
    public static final String EVENT_A4_IMAGE_PRINT_RESET = "EVENT_A4_IMAGE_PRINT_RESET";
    public static final String EVENT_GET_PC20_DEVICE_INFO_CALLBACK = "EVENT_GET_PC20_DEVICE_INFO_CALLBACK";
    public static final String EVENT_DEVICE_WIFI_DISCONNECT = "EVENT_DEVICE_WIFI_DISCONNECT";
    /**
     * EVENT_GET_HP_DEVICE_INFO_CALLBACK, declared next, begins with this value.
     */
    public static final String EVENT_GET_HP_DEVICE_INFO = "EVENT_GET_HP_DEVICE_INFO";
    public static final String EVENT_GET_HP_DEVICE_INFO_CALLBACK = "EVENT_GET_HP_DEVICE_INFO_CALLBACK";

    public static final String EVENT_GET_LEARNPHONE_DEVICE_INFO = "EVENT_GET_LEARNPHONE_DEVICE_INFO";
    public static final String EVENT_GET_LEARNPHONE_INFO_CALLBACK = "EVENT_GET_LEARNPHONE_INFO_CALLBACK";

    public static final String EVENT_HP_REFRESH_VIP_STATUS = "EVENT_HP_REFRESH_VIP_STATUS";
    public static final String EVENT_SEND_PRINT_FILE = "EVENT_SEND_PRINT_FILE";
    public static final String EVENT_ACTION_PC20_PRINT_TEXT = "EVENT_ACTION_PC20_PRINT_TEXT";
    /**
     * EVENT_ACTION_PC20_PRINT_TEXT, declared just above, begins with this value.
     */
    public static final String EVENT_ACTION_PC20_PRINT = "EVENT_ACTION_PC20_PRINT";
    public static final String EVENT_ACTION_PC20_GO_CONNECT = "EVENT_ACTION_PC20_GO_CONNECT";
    public static final String EVENT_ACTION_PC20_DEVICE_CONNECTED = "EVENT_ACTION_PC20_DEVICE_CONNECTED";
    public static final String EVENT_ACTION_DEVICE_PC20_INFO = "EVENT_ACTION_DEVICE_PC20_INFO";
    public static final String EVENT_CONNECT_PC20_DEVICE = "EVENT_CONNECT_PC20_DEVICE";
    public static final String EVENT_PC20_CONNECTED_SUCCESSED = "EVENT_PC20_CONNECTED_SUCCESSED";
    public static final String EVENT_ACTION_HP_CONNECTED = "EVENT_ACTION_HP_CONNECTED";
    public static final String EVENT_ACTION_CONNECT_HP_SUCCESS = "EVENT_ACTION_CONNECT_HP_SUCCESS";
    public static final String EVENT_CONNECT_FINGERPRINTCUP_DEVICE = "EVENT_CONNECT_FINGERPRINTCUP_DEVICE";

    public static final String EVENT_FUNCTION_GAMEPLAY_STATUS_7 = "EVENT_FUNCTION_GAMEPLAY_STATUS_7";

    public static final String EVENT_ENGLISH_PRINT = "EVENT_ENGLISH_PRINT";
    public static final String EVENT_CBPPDF_PRINT = "EVENT_CBPPDF_PRINT";
    public static final String EVENT_VOCABULARY_CARD_CHG_DEVICE = "EVENT_VOCABULARY_CARD_CHG_DEVICE";
    public static final String EVENT_VOCABULARY_CARD_UNBIND_DEVICE = "EVENT_VOCABULARY_CARD_UNBIND_DEVICE";

    public static final String ACTION_A4_PHOTO_ERASER = "ACTION_A4_PHOTO_ERASER";
    public static final String ACTION_A4_PHOTO_ROTATE = "ACTION_A4_PHOTO_ROTATE";
    public static final String ACTION_PRINT_OTHER_IMAGE = "ACTION_PRINT_OTHER_IMAGE";
    /**
     * This value is a prefix of the four EVENT_NEW_WRONG_PRINT_ entries that follow it. It is not
     * a prefix of the other EVENT_NEW_WRONG_ values, which continue with a different word.
     */
    public static final String EVENT_NEW_WRONG_PRINT = "EVENT_NEW_WRONG_PRINT";
    public static final String EVENT_NEW_WRONG_PRINT_NEW_PIECE = "EVENT_NEW_WRONG_PRINT_NEW_PIECE"; //拍一拍后打印
    public static final String EVENT_NEW_WRONG_PRINT_OCR = "EVENT_NEW_WRONG_PRINT_OCR";
    public static final String EVENT_NEW_WRONG_PRINT_SEARCH = "EVENT_NEW_WRONG_PRINT_SEARCH";
    public static final String EVENT_NEW_WRONG_PRINT_THRESHOLD_IMAGE = "EVENT_NEW_WRONG_PRINT_THRESHOLD_IMAGE";
    public static final String EVENT_NEW_WRONG_PIECE = "EVENT_NEW_WRONG_PIECE";
    public static final String EVENT_NEW_WRONG_EDIT = "EVENT_NEW_WRONG_EDIT";
    public static final String EVENT_NEW_WRONG_SAVE = "EVENT_NEW_WRONG_SAVE";
    public static final String EVENT_NEW_WRONG_DID_IMAGE = "EVENT_NEW_WRONG_DID_IMAGE";
    public static final String EVENT_NEW_WRONG_REMOVE_CHIROGRAPHY = "EVENT_NEW_WRONG_REMOVE_CHIROGRAPHY";
    public static final String EVENT_NEW_WRONG_CONNECT_DEVICE = "EVENT_NEW_WRONG_CONNECT_DEVICE";
    public static final String EVENT_NEW_COURSE_PRINT_IMAGE_LIST = "EVENT_NEW_COURSE_PRINT_IMAGE_LIST";
    public static final String EVENT_NEW_COURSE_PRINT_IS_CONNECT = "EVENT_NEW_COURSE_PRINT_IS_CONNECT";
    public static final String EVENTBUS_CONTINUE_TAKE_PAPER = "EVENTBUS_CONTINUE_TAKE_PAPER";
    public static final String EVENT_FLUTTER_TEMPLATE_PRINT = "EVENT_FLUTTER_TEMPLATE_PRINT";
    public static final String EVENT_GET_VOCABULARY_INFO_CALLBACK = "EVENT_GET_VOCABULARY_INFO_CALLBACK";
    public static final String EVENT_FLUTTER_BANNER_DETAIL = "EVENT_FLUTTER_BANNER_DETAIL";
    public static final String EVENT_FLUTTER_AI_PAPER_AUTHORIZE = "EVENT_FLUTTER_AI_PAPER_AUTHORIZE";
    public static final String EVENT_FLUTTER_AI_PAPER_BUY = "EVENT_FLUTTER_AI_PAPER_BUY";
    public static final String EVENT_FLUTTER_AI_PAPER_MINIPROGRAM = "EVENT_FLUTTER_AI_PAPER_MINIPROGRAM";

    public static final String EVENT_FLUTTER_HP_CREATEEXCELFILE = "EVENT_FLUTTER_HP_CREATEEXCELFILE";

    public static final String EVENT_FLUTTER_HP_GOTOCONNECTPRINTER = "EVENT_FLUTTER_HP_GOTOCONNECTPRINTER";
    public static final String EVENT_FLUTTER_HP_ADJUSTIMAGE = "EVENT_FLUTTER_HP_ADJUSTIMAGE";
    public static final String EVENT_FLUTTER_HP_CREDENTIALPDFPRINT = "EVENT_FLUTTER_HP_CREDENTIALPDFPRINT";
    public static final String EVENT_ACTION_FLUTTER_CEMERA_PAPER = "EVENT_ACTION_FLUTTER_CEMERA_PAPER";
    /**
     * This value extends EVENT_ACTION_FLUTTER_CEMERA_PAPER, declared above, by _NEW, so that
     * shorter value is a prefix of this one.
     */
    public static final String EVENT_ACTION_FLUTTER_CEMERA_PAPER_NEW = "EVENT_ACTION_FLUTTER_CEMERA_PAPER_NEW";
    public static final String EVENT_ACTION_FLUTTER_DEVICE_INFO = "EVENT_ACTION_FLUTTER_DEVICE_INFO";
    public static final String EVENT_ACTION_FLUTTER_DEVICE_CONNECT_WIFI_LIST = "EVENT_ACTION_FLUTTER_DEVICE_CONNECT_WIFI_LIST";
    public static final String EVENT_ACTION_FLUTTER_ADD_QUESTION = "EVENT_ACTION_FLUTTER_ADD_QUESTION";

    public static final String EVENT_ACTION_FLUTTER_ADD_IMAGE = "EVENT_ACTION_FLUTTER_ADD_IMAGE";
    public static final String EVENT_ACTION_FLUTTER_GET_AI_MACHINE_STATUS = "EVENT_ACTION_FLUTTER_GET_AI_MACHINE_STATUS";
    public static final String EVENT_ACTION_FLUTTER_BACK_GRADE_NEW = "EVENT_ACTION_FLUTTER_BACK_GRADE_NEW";
    /**
     * EVENT_ACTION_FLUTTER_BACK_GRADE_NEW, declared above, begins with this value.
     */
    public static final String EVENT_ACTION_FLUTTER_BACK_GRADE = "EVENT_ACTION_FLUTTER_BACK_GRADE";
    public static final String EVENT_ACTION_FLUTTER_BACK_CLASS = "EVENT_ACTION_FLUTTER_BACK_CLASS";

    public static final String EVENT_FLUTTER_D2_BUY = "EVENT_FLUTTER_D2_BUY";
    public static final String EVENT_GO_SCAN = "EVENT_GO_SCAN";
    public static final String EVENT_CUP_BIND_SUCCESSED = "EVENT_CUP_BIND_SUCCESSED";
    public static final String EVENT_CUP_REFRESH_BIND_SUCCESSED = "EVENT_CUP_REFRESH_BIND_SUCCESSED";
    public static final String EVENT_PC20_BIND_SUCCESSED = "EVENT_PC20_BIND_SUCCESSED";
    public static final String EVENT_ACTION_CUP_OTA = "EVENT_ACTION_CUP_OTA";
    /**
     * EVENT_REFRESH_COLLECT_FOLLOW, declared next, begins with this value.
     */
    public static final String EVENT_REFRESH_COLLECT = "EVENT_REFRESH_COLLECT";
    public static final String EVENT_REFRESH_COLLECT_FOLLOW = "EVENT_REFRESH_COLLECT_FOLLOW";
    public static final String FOLLOW_REFRESH = "FOLLOW_REFRESH";
    public static final String EVENT_APP_PAGE_HEIGHT_ERROR = "EVENT_APP_PAGE_HEIGHT_ERROR";
    public static final String EVENT_APP_ONPAUSE = "EVENT_APP_ONPAUSE";
    public static final String EVENT_APP_STATUS = "EVENT_APP_STATUS";

    public static final String EVENT_CHANGE_CHILD_REQ_CLASS = "EVENT_CHANGE_CHILD_REQ_CLASS";
    public static final String EVENT_CHANGE_CHILD_INFO = "EVENT_CHANGE_CHILD_INFO";
    /**
     * This value is a prefix of EVENT_CHANGE_TAB_NEW, EVENT_CHANGE_TAB_COURSE_NEW,
     * EVENT_CHANGE_TAB_BY_PHONE, EVENT_CHANGE_TAB_ACTION_IMPORT and EVENT_CHANGE_TAB_COURSE.
     */
    public static final String EVENT_CHANGE_TAB = "EVENT_CHANGE_TAB";
    /**
     * This value is a prefix of EVENT_CHANGE_TAB_COURSE_NEW and itself starts with
     * EVENT_CHANGE_TAB.
     */
    public static final String EVENT_CHANGE_TAB_COURSE = "EVENT_CHANGE_TAB_COURSE";
    public static final String EVENT_HIDE_SIFT = "EVENT_HIDE_SIFT";
    public static final String EVENT_REFRESH_A4_RECOMMEND = "EVENT_REFRESH_A4_RECOMMEND";
    public static final String EVENT_HOME_BOTTOM_SCROLL = "EVENT_HOME_BOTTOM_SCROLL";
    public static final String EVENT_HOME_ADD_CHILD = "EVENT_HOME_ADD_CHILD";
    public static final String EVENT_REFRESH_HOME_STAUSBAR = "EVENT_REFRESH_HOME_STAUSBAR";
    public static final String EVENT_WORD_PRINT = "EVENT_WORD_PRINT";
    public static final String EVENT_SEND_LETTER = "EVENT_SEND_LETTER";
    /**
     * EVENT_REFERSH_MORE_QUES_PRINT_SEL, declared next, begins with this value.
     */
    public static final String EVENT_REFERSH_MORE_QUES_PRINT = "EVENT_REFERSH_MORE_QUES_PRINT";
    public static final String EVENT_REFERSH_MORE_QUES_PRINT_SEL = "EVENT_REFERSH_MORE_QUES_PRINT_SEL";

    public static final String EVENT_ACTION_CHG_A4_BUSINESS_MODEL = "EVENT_ACTION_CHG_A4_BUSINESS_MODEL";

    /**
     * 需要先连接设备
     */
    public static final String EVENT_DO_CONNECT_DEVICE_TASK = "EVENT_DO_CONNECT_DEVICE_TASK";
    public static final String EVENT_DO_UNIFY_PRINT = "EVENT_DO_UNIFY_PRINT";

    public static final String EVENT_SHOW_GUIDE_CHILDREN_LIST = "EVENT_SHOW_GUIDE_CHILDREN_LIST";
    public static final String EVENT_GIVE_UP_BIND_CUP = "EVENT_GIVE_UP_BIND_CUP";
    public static final String EVENT_REBIND_CUP = "EVENT_REBIND_CUP";
    public static final String EVENT_REBIND_PC20 = "EVENT_REBIND_PC20";


    /**
     * The value is lowercase, so it does not equal the identifier text.
     */
    public static final String REFRESH_USER_DETAIL = "refresh_user_detail";
    public static final String EVENT_GUARDIAN_RESETPSW = "EVENT_GUARDIAN_RESETPSW";

    public static final String EVENT_REFRESH_RECOMMEND = "EVENT_REFRESH_RECOMMEND";
    public static final String EVENT_REFRESH_FRIENDS = "EVENT_REFRESH_FRIENDS";
    public static final String EVENT_REFRESH_NEW_FRIEND_NUM = "EVENT_REFRESH_NEW_FRIEND_NUM";
    public static final String EVENT_ENABLE_ACTIVATE_DEVICE_STATUS = "EVENT_ENABLE_ACTIVATE_DEVICE_STATUS";

    public static final String EVENT_REFRESH_PC20_WIFI_DEVICE = "EVENT_REFRESH_PC20_WIFI_DEVICE";//配网后刷新wifi设备列表
    public static final String EVENT_ACTION_SELECT_PAPER_SIZE = "EVENT_ACTION_SELECT_PAPER_SIZE";
    public static final String EVENT_QUESTION_SELECT = "EVENT_QUESTION_SELECT";
    public static final String EVENT_QUESTION_ADD_SUBJECT = "EVENT_QUESTION_ADD_SUBJECT";
    public static final String EVENT_ADD_QUESTION_CATEGORY_SUCCESS = "EVENT_ADD_QUESTION_CATEGORY_SUCCESS";
    public static final String EVENT_REFRESH_SUBJECT = "EVENT_REFRESH_SUBJECT";
    public static final String EVENT_ACTION_BLE_SEARCH_DEVICE = "EVENT_ACTION_BLE_SEARCH_DEVICE";
    public static final String EVENT_ACTION_BLE_ACTION_RESULT = "EVENT_ACTION_BLE_ACTION_RESULT";
    /**
     * The 4G, WIFI, SIM and AI_MACHINE_WIFI queries each use a separate string for success and
     * failure. That makes eight distinct values here that a listener must match one by one.
     */
    public static final String EVENT_GET_4G_STATUS_SUCCESS = "EVENT_GET_4G_STATUS_SUCCESS";
    public static final String EVENT_GET_4G_STATUS_FAIL = "EVENT_GET_4G_STATUS_FAIL";
    public static final String EVENT_GET_WIFI_STATUS_SUCCESS = "EVENT_GET_WIFI_STATUS_SUCCESS";
    public static final String EVENT_GET_WIFI_STATUS_FAIL = "EVENT_GET_WIFI_STATUS_FAIL";
    public static final String EVENT_SET_SIM_MODE_SUCCESS = "EVENT_SET_SIM_MODE_SUCCESS";
    public static final String EVENT_SET_SIM_MODE_FAIL = "EVENT_SET_SIM_MODE_FAIL";
    public static final String EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
    public static final String EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL = "EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL";
    public static final String EVENT_QUESTION_ADD_EXTEND_SUCCESS = "EVENT_QUESTION_ADD_EXTEND_SUCCESS";

    public static final String EVENT_ACTION_GUIDE_LEARN = "EVENT_ACTION_GUIDE_LEARN";
    public static final String EVENT_ACTION_UPDATE_GRADE = "EVENT_ACTION_UPDATE_GRADE";
    // 知识点训练
    public static final String EVENT_ACTION_KNOWLEDGE_POINT_TRAINING = "EVENT_ACTION_KNOWLEDGE_POINT_TRAINING";
    public static final String EVENT_ACTION_INTELLECTUAL_TEST_PAPER = "EVENT_ACTION_INTELLECTUAL_TEST_PAPER";
    public static final String EVENT_ACTION_PAPER_RESTORATION = "EVENT_ACTION_PAPER_RESTORATION";
    public static final String EVENT_ACTION_JUMP_TO_PARENT_PAGE = "EVENT_ACTION_JUMP_TO_PARENT_PAGE";
    public static final String EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE = "EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE";
    public static final String EVENT_ACTION_BIND_CHILD_SELF_DONE = "EVENT_ACTION_BIND_CHILD_SELF_DONE";
    public static final String EVENT_ACTION_VERIFY_IDCARD = "EVENT_ACTION_VERIFY_IDCARD";
    public static final String EVENT_ACTION_REFRESH_CHILD_INFO = "EVENT_ACTION_REFRESH_CHILD_INFO";

    public static final String EVENT_ACTION_BIND_CHILD = "EVENT_ACTION_BIND_CHILD";
    public static final String EVENT_ACTION_CHG_DEVICE_MODEL = "EVENT_ACTION_CHG_DEVICE_MODEL";

    public static final String EVENT_ACTION_SCAN_IMAGE_ADJUST = "EVENT_ACTION_SCAN_IMAGE_ADJUST";
    public static final String EVENT_ACTION_REPORT_REMOVE_TEXT = "EVENT_ACTION_REPORT_REMOVE_TEXT";

    public static final String EVENT_ACTION_AUTH_PHONE = "EVENT_ACTION_AUTH_PHONE";
    public static final String EVENT_YIDONG_AUTH_SUCCESS = "EVENT_YIDONG_AUTH_SUCCESS";

    public static final String EVENT_ACTION_REFRESH_ACTION_COLOR = "EVENT_ACTION_REFRESH_ACTION_COLOR";
    public static final String EVENT_ACTION_REFRESH_BANNER = "EVENT_ACTION_REFRESH_BANNER";
    public static final String EVENT_GET_BANNER_DATA = "EVENT_GET_BANNER_DATA";
    public static final String EVENT_ACTION_IMAGE_CHICK_BLACK_ARES = "EVENT_ACTION_IMAGE_CHICK_BLACK_ARES";

    public static final String EVENT_CONNECT_RESULT_A4_CONFIG = "EVENT_CONNECT_RESULT_A4_CONFIG";

    public static final String EVENT_ACTION_EPEN_UNBIND = "EVENT_ACTION_EPEN_UNBIND";
    public static final String EVENT_DEVICE_EDIT_NAME = "EVENT_DEVICE_EDIT_NAME";

    public static final String EVENT_FORMULA_GET_INFOS = "EVENT_FORMULA_GET_INFOS";
    public static final String EVENT_FORMULA_DEL_SELECT_ALL = "EVENT_FORMULA_DEL_SELECT_ALL";
    public static final String EVENT_FORMULA_DEL_SUCCESS = "EVENT_FORMULA_DEL_SUCCESS";

    public static final String EVENT_REFRESH_STORAGE_PERMISSIONS = "EVENT_REFRESH_STORAGE_PERMISSIONS";
    /**
     * This entry is the last one. New constants belong inside the closing brace and, like most
     * above, should use their identifier text as the value.
     */
    public static final String EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED = "EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED";

}
