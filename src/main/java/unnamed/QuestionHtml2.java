/*
 * Builds HTML strings for showing a test question and its parts in an Android web view, and maps
 * option letters and level labels to numbers. Header and footer methods return fixed markup that
 * loads local style and script assets, and the page builders put section fragments between them. A
 * section fragment is a bold title followed by its content; the labeled variant adds a colored bar
 * in front. Multiple-choice options are laid out as a two-column table whose opening and closing
 * tags are spread across successive optionCell calls, so the option cells must be appended in
 * index order.
 */
package unnamed;

import android.text.TextUtils;

import com.talralio.common.bean.ai.CheckPersonalTestPaperDesBean;

import java.util.List;

public class QuestionHtml2 {
    /**
     * Maps 0 through 9 to the letters A through J; any other index returns an empty string.
     */
    public static String indexToLetter(int i) {
        String str = "";
        switch (i) {
            case 0:
                str = "A";
                break;
            case 1:
                str = "B";
                break;
            case 2:
                str = "C";
                break;
            case 3:
                str = "D";
                break;
            case 4:
                str = "E";
                break;
            case 5:
                str = "F";
                break;
            case 6:
                str = "G";
                break;
            case 7:
                str = "H";
                break;
            case 8:
                str = "I";
                break;
            case 9:
                str = "J";
                break;
        }
        return str;
    }


    /**
     * Reverses indexToLetter for A through J; any other string also gives 0, the same as A, and a
     * null argument throws NullPointerException in the string switch.
     */
    public static int letterToIndex(String str) {
        int i = 0;
        switch (str) {
            case "A":
                i = 0;
                break;
            case "B":
                i = 1;
                break;
            case "C":
                i = 2;
                break;
            case "D":
                i = 3;
                break;
            case "E":
                i = 4;
                break;
            case "F":
                i = 5;
                break;
            case "G":
                i = 6;
                break;
            case "H":
                i = 7;
                break;
            case "I":
                i = 8;
                break;
            case "J":
                i = 9;
                break;
        }
        return i;
    }

    /**
     * The answer page has a single untitled section holding the question's method text followed by
     * a line break.
     */
    public static String buildAnswerPage(CheckPersonalTestPaperDesBean.QuesBean quesBean) {
        StringBuilder sb = new StringBuilder();
        sb.append(plainSectionHtml("", quesBean.getMethod()) + "</br>");
        return pageHeader() + sb + pageFooter();
    }

    public static String pageFooter() {
        return "</div></body>\n" +
                "</html>";
    }

    /**
     * Unlike pageFooter, this closes the body and then adds MathJax script and configuration plus
     * inline CSS that limits element widths and wraps long words before closing the html element.
     */
    public static String mathPageFooter() {
        return "</div></body>" +
                "<script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var w = document.body.clientWidth\n" +
                "    function dd(s){\n" +
                "        var z = 100\n" +
                "        var s = s/z\n" +
                "        $(\"body\").css('font-size', s+'rem');\n" +
                "    }\n" +
                "    </script>" +
                "<style type=\"text/css\">*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{font-size:16px;}.number_xxj + p {display:inline}.xkwObj .qml-an-sq:after{content:'、';}.xkwObj .qml-an-sq:last-child:after{display:none;}</style></html>";
    }

    /**
     * 拼接页面头部
     */
    public static String pageHeader() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"file:///android_asset/query.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body>\n" +
                "<div class=\"icontent\">";
    }

    /**
     * Returns the same markup as pageHeader; wrapMathContent pairs it with the math footer.
     */
    public static String pageHeaderAlt() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"file:///android_asset/query.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body>\n" +
                "<div class=\"icontent\">";
    }

    /**
     * A numeric string is shifted down by 16, so "17" gives 1 and "21" gives 5.
     */
    public static int parseTypeLevel(String typeLevel) {
        int result = 0;
        try {
            result = Integer.parseInt(typeLevel) - 16;
        } catch (Exception e) {
            if (typeLevel.contains("基础题")) {
                result = 1;
            } else if (typeLevel.contains("中档题")) {
                result = 2;
            } else if (typeLevel.contains("难题")) {
                result = 3;
            } else if (typeLevel.contains("巩固档")) {
                result = 4;
            } else if (typeLevel.contains("提高档")) {
                result = 5;
            } else if (typeLevel.contains("不限")) {

            }
        }
        return result;
    }

    /**
     * Title and value go into the markup unescaped, so any HTML inside them is rendered as markup.
     */
    public static String labeledSectionHtml(String title, String value) {
        String sb = "<span style=\"color:#07C160;\">\u258e</span> <span color=\"#000000\"> <strong>" + title + "</strong> </span></br>" +
                value;
        return sb;
    }

    public static String plainSectionHtml(String title, String value) {
        String sb = "<span color=\"#000000\"> <strong>" + title + "</strong> </span></br>" +
                value;
        return sb;
    }

    /**
     * A null list gives an empty string, while an empty list still produces the titled section
     * with an empty body.
     */
    public static String buildPointsHtml(List<CheckPersonalTestPaperDesBean.PointsBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            CheckPersonalTestPaperDesBean.PointsBean pointsBean = list.get(i);
            // Line breaks go only between items: values x, y, z become x</br>y</br>z.
            if (i == list.size() - 1) {
                sb.append(pointsBean.getValue());
            } else {
                sb.append(pointsBean.getValue()).append("</br>");
            }
        }
        String sb2 = labeledSectionHtml("考点", sb.toString());
        return sb2;
    }

    /**
     * Index 0 opens the table and first row, 1 closes that row, 2 opens a second row, and 3 closes
     * the row and the table; passing true for the last option closes whatever is still open. With
     * three options, indexes 0 and 1 fill the first row and index 2 is called with true, which
     * closes its row and the table. Indexes outside 0 to 3 return null.
     */
    public static String optionCell(int i, boolean z, String str) {
        switch (i) {
            case 0:
                return "</br><table width=\"100%\" cellspacing=\"2\"><tr><td width=\"50%\" valign=top>A、" + str + "</td>" + (z ? "</tr></table>" : "");
            case 1:
                return "<td width=\"50%\" valign=top>B、" + str + "</td> </tr>" + (z ? "</table>" : "");
            case 2:
                return "<tr><td width=\"50%\" valign=top>C、" + str + "</td>" + (z ? "</tr></table>" : "");
            case 3:
                return "<td width=\"50%\" valign=top>D、" + str + "</td></tr></table>";
            default:
                return null;
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both return an empty string
     * instead of a page.
     */
    public static String wrapContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            String.format("<span style=\"color:#666666;\">%s</span>", content);
            return pageHeader() + content + pageFooter();
        }
        return "";
    }

    public static String wrapMathContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            return pageHeaderAlt() + content + mathPageFooter();
        }
        return "";
    }

    public static String buildQuestionPage(CheckPersonalTestPaperDesBean.QuesBean quesBean) {
        StringBuilder formatText = new StringBuilder();
        String sb = formatText.append(labeledSectionHtml("题目", quesBean.getQues())).toString();
        // Options are laid out only for questions whose category id is 1; other categories show
        // the question text alone.
        if (quesBean.getCate_id() == 1) {
            for (int i = 0; i < quesBean.getOptions().size(); i++) {
                sb += i == quesBean.getOptions().size() - 1 ? optionCell(i, true, quesBean.getOptions().get(i)) : optionCell(i, false, quesBean.getOptions().get(i));
            }
        }
        // Sections follow a fixed order: question and options, then method, analysis, points and
        // discussion, with blank lines between them.
        return pageHeader() + sb + "</br>" + labeledSectionHtml("解答", quesBean.getMethod()) + "</br>" + "</br>" + labeledSectionHtml("分析", quesBean.getAnalyse()) + "</br>" + "</br>" + buildPointsHtml(quesBean.getPoints()) + "</br>" + "</br>" + labeledSectionHtml("点评", quesBean.getDiscuss()) + pageFooter();
    }

    /**
     * Same scheme as parseTypeLevel with a different set of five labels: a numeric string minus
     * 16, else the first matching label gives 1 to 5, else 0.
     */
    public static int parseDifficulty(String difficulty) {
        int result = 0;
        try {
            result = Integer.parseInt(difficulty) - 16;
        } catch (Exception e) {
            if (difficulty.contains("容易")) {
                result = 1;
            } else if (difficulty.contains("较易")) {
                result = 2;
            } else if (difficulty.contains("一般")) {
                result = 3;
            } else if (difficulty.contains("较难")) {
                result = 4;
            } else if (difficulty.contains("困难")) {
                result = 5;
            } else if (difficulty.contains("不限")) {

            }
        }
        return result;
    }


}
