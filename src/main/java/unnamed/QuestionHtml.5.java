package unnamed;

import android.text.TextUtils;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.GushiDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * QuestionHtml - HTML模板生成类
 */
public class QuestionHtml {

    // ==================== 常量定义 ====================

    private static final int TIANZIGE_GRID_SIZE = 10;

    // ==================== buildFontSizeCss ====================

    /**
     * 构建字体大小相关CSS样式
     */
    public static String buildFontSizeCss(int s) {
        StringBuilder sb = new StringBuilder();


        sb.append(".root-container.android {\n");
        sb.append("    font-size: ").append(s).append("px !important;\n");
        sb.append("}\n");

        sb.append("img.kfformula {\n");
        sb.append("    width: auto !important;\n");
        sb.append("    max-width: 100%;\n");
        sb.append("}\n");
        sb.append("body, html .MathJax_Display {\n");
        sb.append("    display: inline !important;\n");
        sb.append("    font-weight: 400;\n");
        sb.append("    font-size: ").append(s).append("px\n");
        sb.append("}\n");
        sb.append("body, html .MathJax_Display .mn{\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    font-weight: 400\n");
        sb.append("}\n");
        sb.append("body, html .MathJax_Display .mi {\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    font-weight: 400\n");
        sb.append("}\n");
        sb.append("body, html .MathJax_Display .mo {\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    font-weight: 400\n");
        sb.append("}\n");

        sb.append("div.quizPutTag {\n");
        sb.append("    display: inline-block;\n");
        sb.append("    padding: 3px 10px 1px 10px;\n");
        sb.append("    margin: 0 3px;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    min-width: 30px;\n");
        sb.append("    min-height: 16px;\n");
        sb.append("    line-height: 1.7em;\n");
        sb.append("    height: auto;\n");
        sb.append("    border-bottom: 1px solid #030303;\n");
        sb.append("    text-decoration: none;\n");
        sb.append("    background: #fff;\n");
        sb.append("    color: rgba(255, 255, 255, .00)\n");
        sb.append("}\n");

        sb.append("h1.q-tigan {\n");
        sb.append("    display: inline-block;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    padding-left: 0\n");
        sb.append("}\n");

        sb.append(".points-box .point {\n");
        sb.append("    display: inline-block;\n");
        sb.append("    height: 32px;\n");
        sb.append("    padding: 0 24px;\n");
        sb.append("    margin-bottom: 15px;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    line-height: 1.7em;\n");
        sb.append("    color: #3bf;\n");
        sb.append("    border: 1px solid #3bf;\n");
        sb.append("    border-radius: 18px;\n");
        sb.append("    text-decoration: none;\n");
        sb.append("    text-align: center;\n");
        sb.append("    min-width: 96px;\n");
        sb.append("    max-width: 100%;\n");
        sb.append("    overflow: hidden;\n");
        sb.append("    white-space: nowrap;\n");
        sb.append("    text-overflow: ellipsis\n");
        sb.append("}\n");

        sb.append(".points-box .major {\n");
        sb.append("    position: absolute;\n");
        sb.append("    top: -8px;\n");
        sb.append("    left: 19px;\n");
        sb.append("    padding: 0 5px;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    line-height: 1;\n");
        sb.append("    color: #ffba47;\n");
        sb.append("    background-color: #fff;\n");
        sb.append("    z-index: 10\n");
        sb.append("}\n");

        sb.append(".remark-box {\n");
        sb.append("    display: none;\n");
        sb.append("    position: absolute;\n");
        sb.append("    max-width: 100%;\n");
        sb.append("    top: 0;\n");
        sb.append("    left: 0;\n");
        sb.append("    padding: 10px;\n");
        sb.append("    background: #5d5e5e;\n");
        sb.append("    border-radius: 4px;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    color: #fff;\n");
        sb.append("    text-align: justify;\n");
        sb.append("    text-justify: inter-ideograph;\n");
        sb.append("    word-wrap: break-word;\n");
        sb.append("    white-space: pre;\n");
        sb.append("    z-index: 10\n");
        sb.append("}\n");

        sb.append(".liter-point-header {\n");
        sb.append("    font-size: ").append(s).append("px\n");
        sb.append("}\n");

        sb.append(".MathLs {\n");
        sb.append("    border: 0 none;\n");
        sb.append("    direction: ltr;\n");
        sb.append("    line-height: normal;\n");
        sb.append("    display: inline;\n");
        sb.append("    float: none;\n");
        sb.append("    font-size: ").append(s).append("px;\n");
        sb.append("    font-style: normal;\n");
        sb.append("    font-weight: 400;\n");
        sb.append("    letter-spacing: normal;\n");
        sb.append("    line-height: normal;\n");
        sb.append("    margin: 0;\n");
        sb.append("    padding: 0;\n");
        sb.append("    text-align: left;\n");
        sb.append("    text-indent: 0;\n");
        sb.append("    text-transform: none;\n");
        sb.append("    white-space: nowrap;\n");
        sb.append("    word-spacing: normal;\n");
        sb.append("    word-wrap: normal;\n");
        sb.append("    -webkit-text-size-adjust: none\n");
        sb.append("}\n");

        sb.append(".qz-tk-c2b-teacher-school {\n");
        sb.append("    font-size: ").append(s).append("px\n");
        sb.append("}\n");
        sb.append(".qz-tk-c2b-teacher-name {\n");
        sb.append("    font-size: ").append(s).append("px\n");
        sb.append("}\n");
        sb.append(" .qz-tk-c2b-teacher-publish {\n");
        sb.append("   font-size: ").append(s).append("px\n");
        sb.append("}");

        return sb.toString();
    }

    // ==================== buildTwoColumnRow ====================

    /**
     * 构建双列表格中的一个单元格。
     * index 为 0 时开启表格；偶数位置或 oddEven 为真时开启新行，奇数位置闭合该行；
     * greaterLength 为真时闭合表格。
     */
    public static String buildTwoColumnRow(int index, boolean greaterLength,
                                           boolean oddEven, String optionLetter,
                                           String cleanLetter) {
        StringBuilder sb = new StringBuilder();

        if (index == 0) {
            sb.append("</br><table width=\"100%\" cellspacing=\"2\"><tr>");
            sb.append("<td width=\"50%\" valign=top>")
                    .append(optionLetter).append("、").append(cleanLetter).append("</td>");
            if (greaterLength) {
                sb.append("</tr></table>");
            }
        } else {
            if (index % 2 == 0 || oddEven) {
                sb.append("<tr>");
            }

            sb.append("<td width=\"50%\" valign=top>")
                    .append(optionLetter).append("、").append(cleanLetter).append("</td>");

            if (greaterLength) {
                if (oddEven) {
                    sb.append("</tr>");
                }
                sb.append("</table>");
            } else if (index % 2 != 0) {
                sb.append("</tr>");
            }
        }
        return sb.toString();
    }

    // ==================== parseDifficulty 方法 ====================

    public static int parseDifficulty(String dif) {
        if(TextUtils.isEmpty(dif))
            return 1;
        int level = 1;
        try {
            level = Integer.parseInt(dif)-16;
        } catch (Exception e) {
            if (dif.contains("容易")) {
                level = 1;
            } else if (dif.contains("较易")) {
                level = 2;
            } else if (dif.contains("一般")) {
                level = 3;
            } else if (dif.contains("较难")) {
                level = 4;
            } else if (dif.contains("困难")) {
                level = 5;
            }
        }

        return level;
    }
    // ==================== buildAlgorithmPage 方法 ====================

    public static String buildAlgorithmPage(List<AlgorithmDetailInfo> data,
                                            int count, int algorithmNum, boolean addHeader, String content) {
        StringBuilder sb = new StringBuilder();

        // 标题区域
        if (!addHeader) {
            sb.append(String.format("<div class=\"header-area\">\n" +
                            "            <div class=\"header-row\">\n" +
                            "                <div class=\"header-title\">\n" +
                            "                    <img src=\"https://cdn.app.example/image/app_logo.png\" alt=\"icon\" style=\"width:auto;height:32px;vertical-align:middle;margin-right:8px;\">\n" +
                            "                        <span class=\"header-title\">星火口算练习</span>\n" +
                            "                </div>\n" +
                            "                <div class=\"header-info\">\n" +
                            "                    <span>姓名：<span class=\"underline\"></span>\n" +
                            "                    <span>分数：<span class=\"underline\"></span>\n" +
                            "                    <span>时长：<span class=\"underline\"></span>\n" +
                            "                </div>\n" +
                            "            </div>\n" +
                            "            <div class=\"header-knowledge\">%s</div>\n" +
                            "            <div class=\"header-count\">题目数量：%s</div>\n" +
                            "            <div class=\"divider\"></div>\n" +
                            "        </div>",
                    content, count));
        }

        sb.append("<div class=\"questions-area\">");
        for (int i = 0; i < data.size(); i++) {
            AlgorithmDetailInfo questionContent = data.get(i);
            if (questionContent != null && !TextUtils.isEmpty(questionContent.getContent())) {
                sb.append(String.format("<div class=\"question-item\">%s</div>", questionContent.getContent()));
            }
        }
        sb.append("</div>");

        return getGridPageHead(algorithmNum) + sb.toString() + getAndroidFooter();
    }

    // ==================== buildCharacterPage 方法 ====================

    public static String buildCharacterPage(SearchWordEntity data, int countPerRow, boolean isReviewMode) {
        StringBuilder sb = new StringBuilder();

        List<SearchWordEntity.MeanBean> mean = data.getMean();
        StringBuilder dif = new StringBuilder();
        for (SearchWordEntity.MeanBean meanBean : mean) {
            dif.append("[");
            dif.append(meanBean.getPinyin());
            dif.append("]");
            dif.append(":");
            dif.append(meanBean.getDefinition());
            dif.append("。");
        }

        String pinyinStr = "";
        if (data.getPinyin() != null && data.getPinyin().size() > 0) {
            pinyinStr = data.getPinyin().get(0).getPinyin();
        }
        String logoUrl = "https://cdn.app.example/image/ic_chazidian_logo.png";

        sb.append(String.format("<div class=\"page-container\">\n" +
                "        <div class=\"dict-header\">\n" +
                "            <div class=\"dict-name\"><span style=\"font-size: 72px;\">%s</span></div>\n" +
                "            <div class=\"dict-info\">\n" +
                "                <div>拼音：%s　英语：%s</div>\n" +
                "                <div>笔画：%s 笔</div>\n" +
                "                <div>解释：%s</div>\n" +
                "            </div>\n" +
                "            <img class=\"dict-logo\" src=\"%s\" alt=\"logo\">\n" +
                "        </div>\n" +
                "        <div class=\"dict-divider\"></div>",
                data.getName(), pinyinStr, data.getEnglish(),
                data.getStroke_count(), dif.toString(), logoUrl));

        sb.append("<div class=\"tianzige-area\">");

        if (!isReviewMode) {
            List<String> imgList = data.getStroke_order_img();
            int dataSize = TIANZIGE_GRID_SIZE;
            if (imgList != null && imgList.size() > 0) {
                imgList.removeIf(TextUtils::isEmpty);
                imgList.removeIf(QuestionHtml::isSkippedStrokeImage);
                dataSize = imgList.size();
            }

            for (int i = 0; i < TIANZIGE_GRID_SIZE; i++) {
                sb.append("<div class=\"tianzige-row\">");
                for (int j = 0; j < TIANZIGE_GRID_SIZE; j++) {
                    if (i * TIANZIGE_GRID_SIZE + j < dataSize) {
                        if (imgList.size() > 0 && data.getStroke_order_img() != null && data.getStroke_order_img().size() > 0) {
                            if (!TextUtils.isEmpty(imgList.get(i * TIANZIGE_GRID_SIZE + j)) && imgList.get(i * TIANZIGE_GRID_SIZE + j).contains("http")) {
                                sb.append(String.format("<img class=\"tianzige-svg\" src=\"%s\" alt=\"笔画\">", imgList.get(i * TIANZIGE_GRID_SIZE + j)));
                            } else {
                                sb.append(String.format("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">"));
                            }
                        } else {
                            sb.append(String.format("<img class=\"tianzige-svg\" src=\"%s\" alt=\"笔画\">", data.getStroke_order_img().get(i * TIANZIGE_GRID_SIZE + j)));
                        }
                    } else {
                        sb.append("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">");
                    }
                }
                sb.append("</div>");
            }
        } else {
            for (int i = 0; i < 5; i++) {
                List<String> imgList = data.getStroke_order_img();
                int dataSize = TIANZIGE_GRID_SIZE;
                if (imgList != null && imgList.size() > 0) {
                    imgList.removeIf(TextUtils::isEmpty);
                    imgList.removeIf(QuestionHtml::isEmptyText);
                    dataSize = imgList.size();
                }

                // 每 countPerRow + 1 行中首行放笔画，其余为空白练习行
                int index = 0;
                for (int y = 0; index < dataSize || y % (countPerRow + 1) != 0; y++) {
                    sb.append("<div class=\"tianzige-row\">");

                    if (y % (countPerRow + 1) != 0 || dataSize <= index) {
                        for (int k = 0; k < TIANZIGE_GRID_SIZE; k++) {
                            sb.append("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">");
                        }
                    } else {
                        for (int k = 0; k < TIANZIGE_GRID_SIZE; k++) {
                            if (index < dataSize) {
                                if (data.getStroke_order_img() != null && imgList.size() > 0 && data.getStroke_order_img().size() > 0) {
                                    if (!TextUtils.isEmpty(data.getStroke_order_img().get(index++)) && data.getStroke_order_img().get(index - 1).contains("http")) {
                                        sb.append(String.format("<img class=\"tianzige-svg\" src=\"%s\" alt=\"笔画\">", data.getStroke_order_img().get(index - 1)));
                                    } else {
                                        sb.append(String.format("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">"));
                                    }
                                } else {
                                    sb.append("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">");
                                }
                            } else {
                                sb.append("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">");
                            }
                        }
                    }
                    sb.append("</div>");
                }
            }
        }

        sb.append("</div>");

        return wordPageHead() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildDailySentencePage 方法 ====================

    public static String buildDailySentencePage(List<DailySentenceNew> data) {
        StringBuilder sb = new StringBuilder();

        try {
            if (data != null && data.size() > 0) {
                sb.append("<div class=\"daily-list\">");
                for (DailySentenceNew dailySentence : data) {
                    String date = dailySentence.getDateline();
                    if (date.isEmpty()) continue;

                    String[] dateSplit = date.split("-");
                    String day = dateSplit[2];
                    String year = dateSplit[0];
                    String zh = dailySentence.getContent();
                    String en = dailySentence.getNote();

                    sb.append("<div class=\"daily-card\">");
                    sb.append("<div class=\"daily-header\">");
                    sb.append("<span class=\"daily-date\">");
                    sb.append(day);
                    sb.append("</span>");
                    sb.append("<span class=\"daily-year\">");
                    sb.append(year);
                    sb.append("</span>");
                    sb.append("</div>");

                    sb.append("<div class=\"daily-en\">");
                    sb.append(zh);
                    sb.append("</div>");

                    sb.append("<div class=\"daily-zh\">");
                    sb.append(en);
                    sb.append("</div>");
                    sb.append("</div>");
                }
                sb.append("</div>");
            }
        } catch (Exception e) {
        }

        return getDailyPageHead() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildDefinitionPage 方法 ====================

    public static String buildDefinitionPage(String title) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(String.format(" <div class=\"definition\">%s</div>", title));
        }
        return definitionPageHead() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildWordEntryPage 方法 ====================

    public static String buildWordEntryPage(boolean hasContent, String content, String dif) {
        StringBuilder sb = new StringBuilder();

        if (hasContent && !TextUtils.isEmpty(content)) {
            sb.append(String.format("<div class=\"dict-header\">\n" +
                    "        <div class=\"dict-origin-title\">原文</div>\n" +
                    "        <div class=\"dict-origin-word\">%s</div>\n" +
                    "        </div>\n" +
                    "        <div class=\"dict-divider\"></div>", content));
            if (!TextUtils.isEmpty(dif)) {
                sb.append(String.format(" <div class=\"dict-definition\">\n" +
                        "            <div class=\"dict-section-title\">基本释义</div>\n" +
                        "            <div>%s</div>\n" +
                        "        </div>", dif));
            }
        }

        if (!hasContent && !TextUtils.isEmpty(dif)) {
            sb.append(String.format(" <div class=\"dict-definition\">\n" +
                    "            <div class=\"dict-section-title\">基本释义</div>\n" +
                    "            <div>%s</div>\n" +
                    "        </div>", dif));
        }

        return dictOriginHeadHtml() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildDictEntryPage 方法 ====================

    public static String buildDictEntryPage(int type, String name, String content) {
        StringBuilder sb = new StringBuilder();

        if (type == 3 && !TextUtils.isEmpty(name)) {
            sb.append(String.format("<div class=\"dict-header\">\n" +
                    "        <div class=\"dict-origin-title\">原文</div>\n" +
                    "        <div class=\"dict-origin-word\">%s</div>\n" +
                    "        </div>\n" +
                    "        <div class=\"dict-divider\"></div>", name));
            if (!TextUtils.isEmpty(content)) {
                sb.append(String.format(" <div class=\"dict-definition\">\n" +
                        "            <div class=\"dict-section-title\">基本释义</div>\n" +
                        "            <div>%s</div>\n" +
                        "        </div>", content));
            }
        }

        if (type == 1 && !TextUtils.isEmpty(name)) {
            sb.append(String.format("<div class=\"dict-header\">\n" +
                            "        <div class=\"dict-origin-title\">原文</div>\n" +
                            "        <div class=\"dict-origin-word\">%s</div>\n" +
                            "        </div>\n" +
                            "        <div class=\"dict-divider\"></div>",
                    name));
        }

        if (type == 2 && !TextUtils.isEmpty(content)) {
            sb.append(String.format(" <div class=\"dict-definition\">\n" +
                            "            <div class=\"dict-section-title\">基本释义</div>\n" +
                            "            <div>%s</div>\n" +
                            "        </div>",
                    content));
        }

        return dictOriginHeadHtml() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildPoemPage 方法 ====================

    public static String buildPoemPage(GushiDetail data, boolean poemSwitch,
                                        boolean translationSwitch, boolean annotationSwitch) {
        StringBuilder sb = new StringBuilder();

        if (poemSwitch) {
            String title = data.getTitle();
            sb.append(String.format("<div class=\"section\">\n" +
                    "<h1>%s</h1>\n" +
                    "<div class=\"author\">%s</div>\n" +
                    "<div class=\"content\">%s</div>\n" +
                    "</div>", String.format("《%s》", title), String.format("%s:%s",
                    data.getCentury(), data.getAuthor()), data.getContson()));
        }

        if (translationSwitch && !TextUtils.isEmpty(data.getTranslation())) {
            String translation = data.getTranslation();
            sb.append(String.format("<div class=\"section\">\n" +
                    "<h2>%s</h2>\n" +
                    "<div class=\"underline\">\n" +
                    "<svg width=\"24\" height=\"2\">\n" +
                    "<rect width=\"24\" height=\"2\" fill=\"black\" rx=\"1\" ry=\"1\" />\n" +
                    "</svg>\n" +
                    "</div>\n" +
                    "<div class=\"content\">%s</div>\n" +
                    "</div>", "译文", translation));
        }

        if (annotationSwitch) {
            String annotation = data.getAnnotation();
            sb.append(String.format("<div class=\"section\">\n" +
                    "<h2>%s</h2>\n" +
                    "<div class=\"underline\">\n" +
                    "<svg width=\"24\" height=\"2\">\n" +
                    "<rect width=\"24\" height=\"2\" fill=\"black\" rx=\"1\" ry=\"1\" />\n" +
                    "</svg>\n" +
                    "</div>\n" +
                    "<div class=\"content\">%s</div>\n" +
                    "</div>", "注释", annotation));
        }

        return paperHeadHtml() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildPlainPage 方法 ====================

    public static String buildPlainPage(String content) {
        return basicPageHead() + content + getAndroidFooter();
    }

    // ==================== buildListPadding 方法 ====================

    /**
     * 构建列表填充，将最后一行补满到 columns 列
     */
    public static String buildListPadding(ArrayList<SuperBean.ListBean> data, int columns, String getPading) {
        StringBuilder sb = new StringBuilder();
        if ((columns == 2 || columns == 3) && data.size() % columns != 0) {
            int temp = columns - data.size() % columns;
            for (int n = 0; n < temp; n++) {
                sb.append(getPading);
            }
        }
        return sb.toString();
    }

}
