/*
 * Collects shared constant values under one outer class, grouped into nested interfaces.
 * Preferences holds string keys. PuzzleViewOpera holds operation codes 0 to 6. Request holds a
 * single request code, and PrintType holds integer print-mode codes. Interface fields are
 * implicitly public, static and final, and each one here is set from a literal, so each is a
 * compile-time constant that the compiler copies into every class that reads it. There is no state
 * and no call order to respect, but after changing a value, the classes that read it must be
 * recompiled to pick up the new value.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * Constant has no fields or methods of its own and only serves as a namespace, so callers write
 * references such as Constant.Preferences.TIME or Constant.PrintType.FILE.
 */
public class Constant {
    /**
     * Each field is a String whose value, not the field name, is the key text. Values mix upper
     * snake case, lower snake case and camel case, and String equality is case-sensitive, so a key
     * has to be reproduced exactly, character for character.
     */
    public interface Preferences {
        String CUSTOM_ADV_PATH = "custom_adv_path";
        String ARDISCLAIMER="arDisclaimer";
        String IS_TWOSIDED_PRINT = "is_twosided_print";
        String ISSINGLEFACEPRINT = "is_single_face_print";
        String KEY_A4_PIECE_OPEN_ANSWER = "KEY_A4_PIECE_OPEN_ANSWER";
        String KEY_ADV_ID = "advId";
        String TEXTBOOK = "text_book";
        String TEXTBOOKVERSION = "text_book_version";
        String RANGES= "zxxkRanges";
        String CACHEGRADEID = "cache_gradeid";
        String KEY_SELECT_SUBJECT_SAVE_BOOK = "key_select_subject_save_book";
        String KEY_SELECT_COURSE_BOOK = "KEY_SELECT_COURSE_BOOK";
        /**
         * This value is lower case, while KEY_SELECT_COURSE_BOOK just above is upper case. The two
         * keys share a stem but not a case convention, so neither can be derived from the other by
         * changing case.
         */
        String KEY_SELECT_COURSE_VERSION = "key_select_course_version";
        String AIPAPERHTML = "AiPaperHtml";
        String AISTUDENTID = "aiStudentId";
        String AIACCESSLISTID = "AiAccessListId";
        String AIAGENCYID = "AiAgencyId";
        String AICAMPUSID = "AiCampusId";
        String AISTUDENTINFO = "aiStudentInfo";
        String AIREFRESHHOME = "aiRefresh";
        String SHOW_C1 = "showC1";
        String SELECTEDBOOK= "selectedBook";
        String SELECTEDBOOKVERSION= "selectedBookVersion";
        String UPGRADEINFO ="upgradeInfo";
        String KEY_NAME_SHOW_IS_ALERTPOP = "KEY_NAME_SHOW_IS_ALERTPOP";
        String ISNEWPRODUCT ="isNewProduct";
        /**
         * The field is spelled AECDECODE while its value is aesDecode. Any code that compares or
         * looks up this key sees only the value, so searching for the key text will not find the
         * field name.
         */
        String AECDECODE ="aesDecode";
        String SHOW_IMG_RECEVERY = "show_img_recevery";
        String KEY_NAME_RECOVERY_NOT_TIP = "recovery_not_tip";
        String ISFIRSTSEARCHTWOSIDEDTIP = "is_first_search_twosided_tip";
        String ISFIRSTSEARCH = "is_first_search";
        String ISFIRSTWEBPRINT = "is_first_webprint";
        String ISFIRSTWECHA = "is_first_wecha";
        String PAPERCHACHE = "paper_cache";
        String PRINTEORIGINAL = "printe_original";
        String ISFROMHOME ="isFromHome";
        String SCANADDC1DEVICE = "Scan_add_c1_device";
        String SHOWANSWERSTATUS = "showAnswerStatus";
        String KEY_CANCEL_PRINT = "KEY_CANCEL_PRINT";
        String KEY_IS_FIRST_SELECT_PLP_TYPE = "KEY_IS_FIRST_SELECT_PLP_TYPE";
        String KEY_NAME_IS_SHOW_C50_DRAWING_RANGE_HINT = "KEY_NAME_IS_SHOW_C50_DRAWING_RANGE_HINT";
        String KEY_NAME_IS_SHOW_IMAGE_BIG_HINT = "KEY_NAME_IS_SHOW_IMAGE_BIG_HINT";
        String BOXSUPPORTITO = "boxSupportIto";
        String DEVICEVERIFYSTATUS="device_verify_status";
        /**
         * The field name TIME is generic, but the key text is the more specific upgradeHintTime,
         * and that text is what distinguishes it from every other key here.
         */
        String TIME = "upgradeHintTime";
        String A4MODEL="a4_model";
        String A4FIRSTSELECTMODEL = "a4_first_select_model";
        String C50IMEI="C50IMEI";
        String CANCELSTORAGEPERMISSIONS="CANCELSTORAGEPERMISSIONS";
        String BOXUSERINFO="boxUserInfo";
        String KEY_NAME_IS_SHOW_LOGIN_HINT = "KEY_NAME_IS_SHOW_LOGIN_HINT";
        String KEY_VOCABULARY_PLAN_DATA = "KEY_VOCABULARY_PLAN_DATA";
        String KEY_VOCABULARY_PLAN_DATA_TEMP = "KEY_VOCABULARY_PLAN_DATA_TEMP";
        String KEY_PLP_PAPER_SIZE = "KEY_PLP_PAPER_SIZE";
        String KEY_VOCABULARY_PLAN_DETAIL_DATA = "vocabulary_plan_detail_data";
        String KEY_ALL_DEVICE_INFO = "KEY_ALL_DEVICE_INFO";
        String KEY_HP_DEVICE_INFO = "KEY_HP_DEVICE_INFO";
        String KEY_HP_BAIDU_INFO = "KEY_HP_BAIDU_INFO";
        String KEY_HP_YIDONG_INFO = "KEY_HP_YIDONG_INFO";
        String KEY_A4_WIFI_DEVICE_INFO = "KEY_A4_WIFI_DEVICE_INFO";
        String KEY_A4_WIFI_DEVICE_ONLINE = "KEY_A4_WIFI_DEVICE_ONLINE";
        String SHOW_DEVICE_UPDATA = "show_device_updata";
        String KEY_PLP_PRINT_SIZE = "KEY_PLP_PRINT_SIZE";
        String A4_WIFI_DISCONNECTTING = "a4_wifi_disconnectting";
        String SHOW_LEARN_PHONE = "showLearnPhone";
        String KEY_IS_FIRST_ALERT_MIEAGE_TIP = "KEY_IS_FIRST_ALERT_MIEAGE_TIP";
        String KEY_A4_PHOTO_LIST = "KEY_A4_PHOTO_LIST";
        String KEY_WRONG_PHOTO_LIST = "KEY_WRONG_PHOTO_LIST";
        String KEY_NAME_IS_SHOW_A4_PAPER_TYPE = "KEY_NAME_IS_SHOW_A4_PAPER_TYPE";
        String SHOWADVTIMES = "show_adv_times";
        String SHOWADVTIMESDATA = "show_adv_times_data";
        String KEY_PLP_SELECT_PAPER_SIZE = "KEY_PLP_SELECT_PAPER_SIZE";
        String KEY_PLP_PAPER = "KEY_PLP_PAPER";
        String KEY_A4_MOEW_QUES_PRINT = "KEY_A4_MOEW_QUES_PRINT";
        String PLP_TYPE = "PLP_TYPE";
        /**
         * ISP10PLP has the same value as PLP_TYPE on the line above. Both fields therefore denote
         * one identical key text and are interchangeable wherever a key is compared or looked up.
         */
        String ISP10PLP = "PLP_TYPE";
        String OPENPERIPAGEBEAN = "open_welvevio_bean";

        String KEY_NAME_DEVICECONNECT= "deviceConnect";
        String PREFERENCES_DEVICE_CONNECT_HINT = "PREFERENCES_DEVICE_CONNECT_HINT";
        String KEY_LOW_VAL_HINT_TIME = "KEY_LOW_VAL_HINT_TIME";
        String STATUS_LOW_POWER = "STATUS_LOW_POWER";
        String KEY_PC20_WIFI_DEVICE_INFO = "KEY_PC20_WIFI_DEVICE_INFO";
        String KEY_PC20_CURRENT_DEVICE_INFO = "KEY_PC20_CURRENT_DEVICE_INFO";
        String KEY_NAME_PHONE_LOCATION = "KEY_NAME_PHONE_LOCATION";
        String KEY_NAME_SHOW_IS_C50_GUIDE = "KEY_NAME_SHOW_IS_C50_GUIDE";
        String WORKREGISTER_SELECTEDBOOK= "workRegisterSelectBook";
        String WORKREGISTER_SELECTEDBOOKVERSION= "workRegisterSelectedBookVersion";
        String TEMPORARILYNOTUPDATE= "temporarilyNotUpdate";
        String PENPRINTCONTENT ="pen_print_content";
        String KEY_NAME_FONT_SIZE = "font_size";
        String KEY_NAME_4_HORIZONTAL_TEXT_SIZE = "KEY_NAME_4_HORIZONTAL_TEXT_SIZE";
        String KEY_NAME_FONT_STYLE_BOLD = "KEY_NAME_FONT_STYLE_BOLD"; //字体加粗
        String KEY_NAME_FONT_STYLE_ITALIC = "KEY_NAME_FONT_STYLE_ITALIC"; //字体斜体
        String KEY_NAME_FONT_STYLE_UNDERLINE = "KEY_NAME_FONT_STYLE_UNDERLINE"; //字体下划线
        String KEY_NAME_FONT_STYLE_STRIKETHRU = "KEY_NAME_FONT_STYLE_STRIKETHRU"; //字体中划线
        String KEY_NAME_FONT_STYLE = "KEY_NAME_FONT_STYLE"; //字体样式
        String KEY_NAME_FONT_STYLE_GRAVITY = "KEY_NAME_FONT_STYLE_GRAVITY"; //文本对齐
        String KEY_NAME_FONT_STYLE_LINE_SPACE = "KEY_NAME_FONT_STYLE_LINE_SPACE"; //行距
        String KEY_NAME_FONT_STYLE_LETTER_SPACE = "KEY_NAME_FONT_STYLE_LETTER_SPACE"; //字符间距
        /**
         * The value carries a _NEW suffix that the field name lacks, so the key text is
         * KEY_NAME_CHILD_ID_NEW rather than the field's own name. Editing the value would make
         * this a different key.
         */
        String KEY_NAME_CHILD_ID = "KEY_NAME_CHILD_ID_NEW"; //孩子id
        /**
         * The key text here ends in _NEW_7, which again differs from the field name.
         */
        String KEY_NAME_CHILD_INFO_7="KEY_NAME_CHILD_INFO_NEW_7";
        String KEY_NAME_SHOW_QQ_AUTHORIZATION = "KEY_NAME_SHOW_QQ_AUTHORIZATION";
        String KEY_NAME_TENCENT_INFO="KEY_NAME_TENCENT_INFO";//腾讯的信息
        String KEY_NAME_TENCENT_USER_INFO="KEY_NAME_TENCENT_USER_INFO";//腾讯的用户信息
        String KEY_NAME_DOCUMENT_PATH = "KEY_NAME_DOCUMENT_PATH"; //文档路径
        String KEY_NAME_DOCUMENT_PASSWORD = "KEY_NAME_DOCUMENT_PASSWORD"; //文档密码
        String KEY_NAME_2_PDF_SOURCEFILEID = "KEY_NAME_2_PDF_SOURCEFILEID";
        String KEY_NAME_C50_PARENTAL_LOCK_TYPE = "KEY_NAME_C50_PARENTAL_LOCK_TYPE"; //C50心选模式父子锁
        String KEY_NAME_C50_CONTROL_LOCK_TYPE = "KEY_NAME_C50_CONTROL_LOCK_TYPE"; //C50控制模式锁
        String KEY_NAME_C50_CONTROL_LOCK = "KEY_NAME_C50_CONTROL_LOCK"; //C50控制模式锁视频大于三十分钟提示

        String KEY_NAME_C50_DEVICES_LIST = "KEY_NAME_C50_DEVICES_LIST"; //C50主设备列表
        String KEY_NAME_C50_HELP = "KEY_NAME_C50_HELP"; //C50主设备控制模式帮助
        String KEY_NAME_C50_HELP_TEMP_CLOSE = "KEY_NAME_C50_HELP_TEMP_CLOSE"; //C50主设备控制模式帮助不再提醒

        String KEY_NAME_C50_PICTURES_LIST = "KEY_NAME_C50_PICTURES_LIST"; //C50主设备控制模式设置图片
        String KEY_NAME_C50_PHONE_INFO = "KEY_NAME_C50_PHONE_INFO";

        String KEY_CACHE_GRADE_INFO = "KEY_CACHE_GRADE_INFO"; //缓存年级信息

        String KEY_NAME_LABEL_SCAN_CALLBACK_TXT = "KEY_NAME_LABEL_SCAN_CALLBACK_TXT";

        String KEY_STUDY_ITEM_CLICK = "KEY_STUDY_ITEM_CLICK";

        String KEY_NAME_LABEL_SCAN_BARCODE_FORMAT = "KEY_NAME_LABEL_SCAN_BARCODE_FORMAT";

        String KEY_NAME_LABEL_BARCODE_FORMAT = "KEY_NAME_LABEL_BARCODE_FORMAT";
        String KEY_NAME_LABEL_QRCODE_FORMAT = "KEY_NAME_LABEL_QRCODE_FORMAT";

        String KEY_NAME_PRINT_THICKNESS = "printThickness"; //打印浓度
        String KEY_NAME_PERMISSION_CLICK_TYPE = "KEY_NAME_PERMISSION_CLICK_TYPE"; //权限点击方式

        String KEY_NAME_TX_DOCUMENT_CODE = "KEY_NAME_TX_DOCUMENT_CODE"; //腾讯文档

        String KEY_NAME_LEARN_DOCUMENT_CLOUND_ID = "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID"; //腾讯文档云id

        String KEY_NAME_AUTO_SAVE_CMB = "KEY_NAME_AUTO_SAVE_CMB";

        String KEY_NAME_LABEL_LINE_WIDTH = "label_line_width";
        /**
         * The capital S in this value and in the corners value below is part of the key, so
         * label_line_dotted_size in lower case would be a different key.
         */
        String KEY_NAME_LABEL_DOTTED_SIZE = "label_line_dotted_Size";
        String KEY_NAME_LABEL_CORNERS_SIZE = "label_line_Corners_Size";

        String KEY_NAME_A4_DEVICE_TYPE = "KEY_NAME_A4_DEVICE_TYPE"; //A4打印机型号
        String KEY_NAME_PC20_APPLY_PROCESS_LATER = "KEY_NAME_PC20_APPLY_PROCESS_LATER"; //PC20选中稍后处理
        String LASTLOGIN = "last_login"; //上次登录时间
        String KEY_NAME_SHOW_A4_MINIMO_TYPE = "KEY_NAME_SHOW_A4_MINIMO_TYPE"; //A4是否是一体机登录

        /**
         * The value shares no text with the field name, so a search for the stored key text will
         * not turn up this field by its name.
         */
        String KEY_NAME_IS_STICKERS_MACHINE = "iLeadtekMachine"; //贴纸机
        /**
         * Unlike its neighbours, this value ends in an underscore, and that trailing underscore is
         * part of the key text. Any code that builds a longer key from it, or compares against it,
         * keeps the separator.
         */
        String KEY_NAME_IS_FIRST_STICKER = "KEY_NAME_IS_FIRST_STICKER_";
        String ISCUSTOMADV = "is_custom_adv"; //是否定制

        String KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT = "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT"; //是否显示A3复印转打印为A4提示

        String KEY_SHOP_URL = "KEY_SHOP_URL";
        String KEY_NAME_IS_INFO_CONFIG = "KEY_NAME_IS_INFO_CONFIG";
        String KEY_WIKI_SIMPLE_TEXT = "KEY_WIKI_SIMPLE_TEXT";

        String KEY_NAME_GUARDIAN="KEY_NAME_GUARDIAN";//监护人信息

        String KEY_HIGHLIGHT_RECORD="KEY_HIGHLIGHT_RECORD";//荧光笔笔迹

        String KEY_NAME_PLP_UPGRADE_HINT = "KEY_NAME_PLP_UPGRADE_HINT"; //自动检测升级到最新PLP包
        String ISNEWYEAR = "ISNEWYEAR";

        String WIFILIST = "WifiList";  //记录wifi列表

        String IDCARDVERIFY = "IDCARDVERIFY"; //是否电子身份证

        String PRINTERSTATUS = "PrinterStatus";
        String WRONG_PRINT_CONFIG = "WRONG_PRINT_CONFIG"; //打印明细及页码显示bean

        String BOXDEVICEINFO="boxDeviceInfo";
        String SHOW_MOURNING_MODE = "SHOW_MOURNING_MODE";//展示灰色模式
        String LABE_TEMP_ENTITY = "LABE_TEMP_ENTITY";

        String SHOW_D2="showD2";//是否出现D2 

        /**
         * Nothing in this interface stops two fields from holding the same text, as PLP_TYPE and
         * ISP10PLP already do. Before adding a key, compare its value against every value above to
         * avoid an accidental alias.
         */
        String KEY_NAME_SHOW_DINGTALK_AUTHORIZATION="KEY_NAME_SHOW_DINGTALK_AUTHORIZATION";





    }

    /**
     * 拼图视图的操作类型
     */
    public interface PuzzleViewOpera {
        /**
         * 替换图片
         */
        int REPLACE = 0x00;
        /**
         * 旋转图片
         */
        int ROTATE = 0x01;
        /**
         * 水平翻转
         */
        int FLIP_HORIZONTAL = 0x02;
        /**
         * 垂直翻转
         */
        int FLIP_VERTICAL = 0x03;
        /**
         * 控制边框的显示和隐藏
         */
        int BORDER = 0x04;
        /**
         * CORNER carries 5, between BORDER at 4 and FILTER at 6, so the operation codes run
         * without gaps from REPLACE at 0 to FILTER at 6. Because they are plain ints, a new
         * operation needs a number not yet taken, such as 7.
         */
        int CORNER = 0x05;
        /**
         * 改变照片的滤镜
         */
        int FILTER = 0x06;
    }

    /**
     * 请求码
     */
    public interface Request {
        /**
         * 设备连接
         */
        int DEVICECONNECT = 10001;
    }
    /**
     * These are plain int constants rather than an enum, so any int is accepted where a print type
     * is expected, and only distinct numbers can be told apart; all seventeen shown here differ.
     * The documented values fall into runs: 200 to 205 for document and image kinds, 210, 211 and
     * 213 for the sided modes, 220 to 223 for the colour modes, and 266 to 268 for the editing and
     * timetable kinds. EPEN, at 14, sits outside every run.
     */
    public interface PrintType {
        /**
         * 单面打印
         */
        int SINGLE_SIDED = 210;
        /**
         * 双面打印
         */
        int BOTH_SIDES = 211;
        /**
         * 黑白单面A3
         */
        int SINGLE_A3 = 213;
        /**
         * 单面彩印
         */
        int SINGLE_COLOR_PRINTING = 220;
        /**
         * 双面彩印
         */
        int BOTH_COLOR_PRINTING = 221;
        /**
         * 双面彩印A3
         */
        int BOTH_A3_COLOR_PRINTING = 222;
        /**
         * 单面彩印A3
         */
        int SINGLE_A3_COLOR_PRINTING = 223;
        /**
         * 身份证打印
         */
        int ID = 200;
        /**
         * 制式户口本打印
         */
        int HOUSEHOLD_REGISTER = 201;
        /**
         * 驾驶证行驶证打印
         */
        int DRIVING_LICENCE = 202;
        /**
         * pdf文件打印
         */
        int FILE = 203;
        /**
         * 图片打印
         */
        int IMAGE = 204;
        /**
         * 身份证(正面+反面)
         */
        int IDCARD = 205;

        /**
         * EPEN PRINT
         */
        int EPEN = 14;

        /**
         * a4图片文字编辑
         */
        int A4IMGWORDEDIT=267;

        /**
         * 课表
         */
        int SCHEDULE=268;


        /**
         * COURSE takes 266, just below A4IMGWORDEDIT at 267 and SCHEDULE at 268, which completes
         * the 266 to 268 run even though it is declared after both. Declaration order has no
         * effect on the values.
         */
        int COURSE=266;
    }


}
