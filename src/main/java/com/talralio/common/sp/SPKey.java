/*
 * Gives every constant a fixed key string when the enum is initialized. Callers read the string
 * through getKey, either as it is or with a String or int appended, so one constant can name a
 * whole family of keys. Keys are only text. Two constants with the same spelling, or a constant
 * plus a suffix that spells another constant's string, produce the same key. Changing a string
 * changes every key built from it, while renaming a constant does not change any key.
 */
package com.talralio.common.sp;

/**
 * SharedPreference统一管理
 * 命名规则：以_下划线开头的方法为公共的，无 _下划线开头的则为业务使用的
 * 当只是公共使用时，仅加前缀_，如果加后缀则使用单独的
 * <p>
 * 注意：当业务代码中涉及到多账号，并且碍于需要兼容旧版本的情况下，
 * 如果原先数据格式为String，则可以统一某一个value值即可（例如：WORDS_SEARCH_HISTORY命名）
 * <p>
 * 如果需要兼容旧版本，统一value值后，需要按照规则命名（例如：BILL_CLOUD命名）
 */

public enum SPKey {

    EQUITMENT_NAME("equitmentName"),
    ADDRESS("_address"),
    VERSION("_version"),
    LANGUAGE("_language"),
    /**
     * The trailing underscore separates the base from an appended suffix, so getKey(2) gives
     * "_shut_time_2". With no suffix, the key keeps the bare trailing underscore.
     */
    SHUTTIME("_shut_time_"),
    EQUITMENT("equitment"),
    LAUNCHER("_launcher"),
    BAIDUBCE_TOKEN("_baidubce_token"),
    BAIDU_SEARCH_HISTORY("_baidu_search_history"),
    HANZI_SEARCH_HISTORY("_hanzi_search_history"),
    TYPE_FACE("_type_face"),
    TABLE_SCALING("_table_scaling"),
    FONT_SIZE("_font_size"),
    WEB_FONT_SIZE("_web_font_size"),
    WEB_ZOOM("_web_zoom"),
    /**
     * Its string is the same as KEY_NAME_ILEADTEK_MACHINE's, so both constants yield identical key
     * text.
     */
    KEY_NAME_IS_STICKERS_MACHINE("iLeadtekMachine"),
    OCR_LANGUAGE("OCRLanguage"),
    KEY_NAME_PLP_PRINT_ENTITY("plpPrintEntity"),
    TOKEN("login_token"),
    SERVICE_AGREE("service_agree"),
    ANDROID_ID("android_id"),
    FIRST_LOGIN("first_login"),
    FIRST_INSTALL("first_install"),
    MATE_TAGS_CACHE("mate_tags_cache"),
    /**
     * DRAFT_DATA.getKey("_backup") spells "draft_data_backup", the same text as DRAFT_DATA_BACKUP,
     * so suffixes for this constant must avoid that string.
     */
    DRAFT_DATA("draft_data"),
    DRAFT_DATA_BACKUP("draft_data_backup"),
    MSG_USER_LIST_CACHE("msg_user_list_cache"),
    USER_INFO("_user_info"),
    USER_NAME("_username"),
    PASSWORD("_password"),
    /**
     * Ends in an underscore so an appended id stays separated, for example getKey(42) gives
     * "_user_icon_42".
     */
    USER_ICON("_user_icon_"),
    DEV_LIST("_device_list"),
    CHROMA("_chroma"),
    PRINT_BINARY("_print_binary"),
    PRINT_LENGTH("print_length"),
    /**
     * getKey("AB") gives "_dev_mac_AB". A null suffix gives "_dev_mac_null", because Java string
     * concatenation turns null into that text.
     */
    DEV_MAC("_dev_mac_"),
    /**
     * Like DEV_MAC, the trailing underscore separates whatever suffix is appended from the base
     * string.
     */
    HAS_RECORD_MAC("has_record_mac_"),
    QUESTION_ERASE_SIZE("question_erase_size"),
    MATERIAL_HISTORY_CACHE("material_history_cahce"),
    TEXTMODE("text_mode"),
    A4MODULEPRINTMODE("a4_module_print_mode"), // A4模块设置的打印模式
    LANGUAGE_CACHE("language_cache"),
    DEV_VERSION("_dev_version"),
    HOME_GUIDE("_home_guide"),
    HOME_MATERIAL_GUIDE("_home_material_guide"),
    HOME_MSG_GUIDE("_home_msg_guide"),
    HOME_MINE_GUIDE("_home_mine_guide"),
    ADD_DEV_GUIDE("_add_dev_guide"),
    STICKER_SHADOW_GUIDE("_sticker_shadow_guide"),
    LABEL_SHADOW_GUIDE("_label_shadow_guide"),
    QUESTION_ZOOM_GUIDE("question_zoom_guide"),
    FILE_COPY_GUIDE("_file_copy_guide"),
    SHOW_ADVERTISE_DIALOG("_show_advertise_dialog"),
    SHOW_ADVERTISE_EVERY_DAY("_show_advertise_every_day"),
    TRANSLATE_TEXTSIZE("translate_text_size"),
    GUSHI_TEXTSIZE("gushi_text_size"),
    GUSHI_AUTHOR_TEXTSIZE("gushi_author_text_size"),
    GUSHIR_TEXTSIZE_WEBVIEW("gushir_textsize_webview"),
    GUSHI_TITLE_TEXTSIZE("gushi_title_text_size"),
    GUSHI_HOME_CACHE("gushi_home_home"),
    CIDIAN_TEXTSIZE("cidian_text_size"),
    MATE_ATTENTION_CACHE("materila_attention_cache"),
    MATE_LIST_CACHE("materila_list_cache"),
    RECORD_DELAY("record_delay"),
    AR_CONFIG("_ar_config"),
    VIOLATE_TYPE_CACHE("violate_type_cache"),
    ACTIVITY_LAST_CONTENT("activity_last_content"),
    BIND_WECHAT("bind_wechat"),
    FOLLOW_WECHAT("follow_wechat"),
    WECHAT_STATUS("wechat_status"),
    ACTIVITY_LIST_CACHE("activity_list_cache"),
    QUESTION_INTRODUCE("question_introduce"),
    IS_DOWNLOADING("is_downloading"),
    OFFICE_INSERT_CHECKBOX("office_insert_checkbox"),
    OFFICE_TEXT_SCALE("office_text_scale"),
    TTFS_CACHE("ttfs_cache"),
    OFFICE_EDIT_REMOVE_TIP("office_edit_remove_tip"),
    OFFICE_EDIT_VERTICAL("office_edit_vertical"),
    OFFICE_PAGE_SIZE("office_page_size"),
    OFFICE_TEXT_FONT_SIZE("office_text_font_size"),
    CUSTOMIZE_SUBJECT("customize_subject"),
    QUESTION_USER_CAREGORYS("question_user_categorys"),
    QUESTION_USER_ICONS("question_user_icons"),
    QUESTION_LABELS_CACHE("question_label_cache"),
    QUESTION_DETAIL("question_detail"),
    QUESTION_PRINT_TITLE("question_print_title"),
    QUESTION_PRINT_ANSWER("question_print_anaswer"),
    QUESTION_PRINT_SOLUTION("question_print_solution"),
    QUESTION_PRINT_ANALYSIS("question_print_analysis"),
    QUESTION_PRINT_REVIEWS("question_print_reviews"),
    QUESTION_PRINT_TEST_POINT("question_print_test_point"),
    QUESTION_PRINT_THICKNESS("question_print_thickness"),
    QUESTION_WEB_ORIENTATION("question_web_orientation"),
    QUESTION_HAS_DIVIDER("question_has_diver"),
    SUBJECT_JIAOCAI_CACHE("subject_jiaocai_cache"),
    TIXING("tixing"),
    SUB_OUTLINE_LIST("sub_outline_lost"),
    SUB_CUR_OUTLINE_LIST("sub_cur_outline_lost"),
    WIKI_SEARCH_HISTORY_CACHE("wiki_search_history_cache"),
    /**
     * ANALYZE_WEB_ZOOM.getKey("_a4_print") and getKey("_wrong") reproduce the strings of the next
     * two constants exactly.
     */
    ANALYZE_WEB_ZOOM("analyze_web_zoom"),
    ANALYZE_WEB_ZOOM_A4_PRINT("analyze_web_zoom_a4_print"),
    ANALYZE_WEB_ZOOM_WRONG("analyze_web_zoom_wrong"),
    DIALOG_WEB_ZOOM("dialog_web_zoom"),
    BANNER("_banner"),
    HOME_FUNCS("_home_funcs"), // 主页面功能列表
    OFFICE_SHOW_CUT("office_show_cut"), // 是否已经显示讲解上传
    QUESTION_BANK_ENCYCLOPEDIA_GRADE("question_bank_encyclopedia_grade"), // 题库年级列表
    QUESTION_BANK_ENCYCLOPEDIA_VERSION("question_bank_encyclopedia_version"), // 题库版本列表
    QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK("question_bank_encyclopedia_textbook"), // 题库课本列表
    QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION("question_bank_encyclopedia_version_position"), // 题库版本列表选中项
    QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION("question_bank_encyclopedia_textbook_position"), // 题库课本列表选中项
    MATERIAL_SEARCH_HISTORY("material_search_history"),
    SORT_HOT("sort_hot"),
    BILL_CLOUD("bill_cloud"), // 记负账单数据
    NEW_BILL_CLOUD("new_bill_cloud"), // 新的记负账单数据
    HOME_STUDY_MODE("HOME_STUDY_MODE"),//题库跳转学季初高中模式
    IS_FIRST_GOTO_NEW_VERSION("IS_FIRST_GOTO_NEW_VERSION"),
    HOME_MINE_MODE("HOME_MINE_MODE"), //是否已经进入过模式I
    WIKI_TAB("WIKI_TAB"), // 百科概念Tab标题列表
    FORMULA_SEARCH_HISTORY("formula_search_history"), // 公式搜索历史
    /**
     * This string equals FORMULA_SEARCH_HISTORY.getKey("_ALL"). Matching is case-sensitive, so
     * getKey("_all") gives a different key.
     */
    FORMULA_SEARCH_HISTORY_ALL("formula_search_history_ALL"), // 公式搜索历史
    MY_FORMULA_SEARCH_HISTORY("my_formula_search_history"), // 个人中心公式收藏搜索历史

    WORDS_SEARCH_HISTORY("words_search_history"),//单词搜索历史
    OCR_RESULT_TEXT_SIZE("ocr_result_text_size"), //OCR结果字体大小设置

    /**
     * 现在以下使用的并非是SharedPreference存储
     * 而是使用的Properties文件存储 公共部分
     */
    KEY_NAME_PLP_BASIC("plpBasic"),

    KEY_NAME_EPEN_IMEI("KEY_NAME_EPEN_IMEI"),//笔迹ID

    /**
     * The string repeats KEY_NAME_IS_STICKERS_MACHINE's "iLeadtekMachine", so both constants
     * produce the same key.
     */
    KEY_NAME_ILEADTEK_MACHINE("iLeadtekMachine"),//是否是本公司打印机
    KEY_NAME_MACHINE_H2("KEY_NAME_MACHINE_H2"),

    KEY_NAME_CONNECT_ILEADTEK_MACHINE("connectILeadtekMachine"),//是否连接过本公司打印机
    KEY_NAME_OPEN_LOWVAL_TIME("KEY_NAME_OPEN_LOWVAL_TIME"),//是否打开过低电量提醒
    KEY_NAME_TOOLS_SCROLL_VIEW("KEY_NAME_TOOLS_SCROLL_VIEW"),//只有家长护航需要缓存进入哪个界面（测试模式和监控模式）
    KEY_NAME_OPEN_LOWVAL_NOT_HINT_TODAY("KEY_NAME_OPEN_LOWVAL_NOT_HINT_TODAY"),//今天不再提示
    KEY_NAME_SHOW_A4_MACHINE_HINT("KEY_NAME_SHOW_A4_MACHINE_HINT"),//今天是否已经提示你已经连接上A4的打印机(来避免这东西老是弹来弹去——》每次进去提示一遍)

    KEY_NAME_A4_2_WRONG_MACHINE_HINT("KEY_NAME_A4_2_WRONG_MACHINE_HINT"), //是否是A4家长护航模式
    /**
     * PRINTRECORD.getKey("Desc") and PRINTRECORD.getKey("_backup") spell the strings of
     * PRINTRECORDDESC and PRINTRECORD_BACKUP.
     */
    PRINTRECORD("printRecord"),
    PRINTRECORDDESC("printRecordDesc"),
    PRINTRECORD_BACKUP("printRecord_backup"),
    A4PAPERERROR("a4PaperError"),
    KEY_NAME_MACHINE_A3X("KEY_NAME_MACHINE_A3X"),
    KEY_NAME_MACHINE_A2("KEY_NAME_MACHINE_A2"),
    KEY_NAME_MACHINE_P22("KEY_NAME_MACHINE_P22"),
    KEY_NAME_MACHINE_PPGP21("KEY_NAME_MACHINE_PPGP21"),
    CACHE_BOOK_INFO("_cache_book_info"),
    CACHE_DIFFICULTY_INFO("_cache_difficulty_info"),
    CACHE_KNOWLEDGE_NAME_INFO("_cache_knowledge_name_info"),
    CACHE_KNOWLEDGE_SIZE("_cache_knowledge_size"),
    CACHE_KNOWLEDGE_INFO("_cache_knowledge_info"),
    /**
     * NEW_RECITE_WORD.getKey("s") gives "_new_recite_words", which is NEW_RECITE_WORDS's string.
     */
    NEW_RECITE_WORD("_new_recite_word"),
    NEW_RECITE_WORDS("_new_recite_words"),
    NEW_VOLUME("_new_volume"),

    NEW_DAILY("_new_daily"),
    NEW_WEEKLY("_new_weekly"),
    NEW_LEARING_ANALYZE("_new_learning_analyze"),
    NEW_MOUTH_COUNT("_new_mouth_count"),
    NEW_ENGLISH_CORRECT("_new_english_correct"),
    NEW_ENTITY_QUESTION("_new_entity_question"),
    NOW_TIME("_now_time"),
    NOW_ALL_LENGTH("_now_all_length"),
    C1_PRINT_PREVIEW("_c1_print_preview"),
    C1_HOME_TIP("_c1_home_tip"),
    /**
     * getKey(7) gives "NEW_GUIDE7", not NEW_GUIDE_7's "NEW_GUIDE_7", because an int suffix is
     * appended with no separator. Only getKey("_7") matches NEW_GUIDE_7.
     */
    NEW_GUIDE("NEW_GUIDE"),

    NEW_GUIDE_7("NEW_GUIDE_7"),
    NEW_POP_FIRST_SHOW("NEW_POP_FIRST_SHOW"),

    KEY_NAME_OPEN_LOW_MILEAGE_TIME("KEY_NAME_OPEN_LOW_MILEAGE_TIME"),//是否打开过剩余油量稍低提醒
    KEY_YOU_ZAN_ACCESS_TOKEN("KEY_YOU_ZAN_ACCESS_TOKEN"),

    MY_TEXT_DEBUG("MY_TEXT_DEBUG"),

    /**
     *错题打印开关
     * true 开启 false 关闭
     * */
    KEY_NAME_WRONG_PRINT_NEW("KEY_NAME_WRONG_PRINT_NEW"),
    KEY_NAME_MODULE_SOURCE("KEY_NAME_MODULE_SOURCE"),// DSS_device是A1 其他是A4
    KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT("KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT"), // 新用户因身份类型异常退出

    KEY_NAME_IS_REMOVE_CLIENTID_AND_DEVICECODE("KEY_NAME_IS_REMOVE_CLIENTID_AND_DEVICECODE"), // 判断是否删除个推
    IS_FIRST_CONNECT_BIND_DEVICE("IS_FIRST_CONNECT_BIND_DEVICE"), // 判断是否第一次连接蓝牙
    IS_FIRST_CONNECT_PRINT_DEVICE("IS_FIRST_CONNECT_PRINT_DEVICE"), // 判断是否第一次连接打印机


    REGISTER_CACHE("register_cache"),

    PRINT_CHROMA_TIP_SHOWN("print_chroma_tip_shown"), // 彩印欠费提示本app生命周期只提示一次
    PRINT_CHROMA_TIP_SWITCH_DATE("print_chroma_tip_switch_date"), // 开关彩印次日提示
    LAUNCH_COUNT("launch_count"), // APP每次冷启动计数

    APP_CONFIG_CACHE("APP_CONFIG_CACHE"); // app广告轮播配置

    /**
     * Java runs this once per constant when the enum class is initialized. Enum constructors are
     * private whether or not the modifier is written.
     */
    private SPKey(String key) {
        this.key = key;
    }

    /**
     * It is private and assigned only in the constructor, so each constant's base string stays as
     * declared for the program's lifetime.
     */
    private String key;

    /**
     * Returns the base string unchanged. For constants that end in an underscore, such as DEV_MAC,
     * the underscore stays in the result.
     */
    public String getKey() {
        return key;
    }

    /**
     * Appends the suffix with no separator, so LAUNCH_COUNT.getKey("x") gives "launch_countx". An
     * empty suffix returns the base string itself.
     */
    public String getKey(String after) {
        return key + after;
    }

    /**
     * Appends the index in decimal, so USER_ICON.getKey(3) gives "_user_icon_3". A negative index
     * keeps its minus sign, as in RECORD_DELAY.getKey(-1) giving "record_delay-1".
     */
    public String getKey(int index) {
        return key + index;
    }

}
