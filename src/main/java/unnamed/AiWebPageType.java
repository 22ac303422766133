/*
 * Each address is built once, when the class is initialized, from ApiUrls.getPublicUrl applied to
 * "h5/ai/" plus a page name. Because the values are computed at that moment, a later change in
 * ApiUrls is not reflected unless a field is assigned again. The fields are public and non-final,
 * so any caller can replace an address.
 */
package unnamed;

/**
 * Addresses of the AI-study web pages opened in AiWebViewActivity, all under the server's public
 * prefix from ApiUrls (so they follow its test/production setting).
 */
public class AiWebPageType {
    /**
     * Example: page("code") returns ApiUrls.getPublicUrl("h5/ai/code").
     */
    private static String page(String name) {
        return ApiUrls.getPublicUrl("h5/ai/" + name);
    }

    /** Start page of the trial. */
    public static String url = page("index");
    /**
     * Each field below is computed in declaration order during class initialization, one
     * getPublicUrl call per page.
     */
    public static String AI_REPORT = page("ai_report");
    public static String CHAPTER_PRACTICE = page("chapter_practice");
    public static String CHINESE_REPORT = page("chinese_report");
    public static String CODE = page("code");
    public static String COPY_PAPER = page("copy_paper");
    public static String DOWNLOAD_PAPER = page("download_paper");
    public static String ENGLISH_REPORT = page("english_report");
    public static String IMPORT_PAPER = page("import_paper");
    public static String KNOWLEDGE_PRACTICE = page("knowledge_practice");
    public static String MODE_ONE_RESULT = page("mode_one_result");
    public static String MODE_TWO_RESULT = page("mode_two_result");
    public static String ORAL_ARITHMETIC = page("oral_arithmetic");
    public static String PAGE_TYPE = page("page_type");
    public static String PRACTICE_RECORD = page("practice_record");
    public static String QUICK_PRACTICE = page("quick_practice");
    public static String REGISTER = page("register");
    public static String RENEWAL = page("renewal");
    public static String REPORT_CATEGORY_FIVE = page("report_category_five");
    public static String REPORT_CATEGORY_FOUR = page("report_category_four");
    public static String REPORT_CATEGORY_ONE = page("report_category_one");
    public static String REPORT_CATEGORY_SIX_MODE_ONE = page("report_category_six_mode_one");
    public static String REPORT_CATEGORY_SIX_MODE_TWO = page("report_category_six_mode_two");
    public static String REPORT_CATEGORY_THREE = page("report_category_three");
    public static String RESULT_FOR_MODE_1 = page("result_for_mode_1");
    public static String RESULT_FOR_MODE_2 = page("result_for_mode_2");
    public static String SMART_PAPER = page("smart_paper");
    public static String SPECIAL_PRACTICE = page("special_practice");
    public static String STUDY_REPORT = page("study_report");
    public static String WRONG_BOOK = page("wrong_book");
}
