package unnamed;

import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;

import java.util.ArrayList;
import java.util.List;

public class QuestionHtml {
    public static String buildInfoSection(int type, OnGetQuestionInfoEntity questionBean) {
        StringBuilder builder = new StringBuilder();
        String tempTitle, tempJX;
        boolean hasXkw = false;
        if (type == 1) {
            tempTitle = buildTitleOpen("答案 ");
            String quesAnswer = questionBean.getQuesAnswer();
            StringBuilder a = new StringBuilder();
            if (!TextUtils.isEmpty(quesAnswer)) {
                if (quesAnswer.contains("qml-an")) {
                    a.append("<span class=\"xkwObj\"style=" + '"' + "color:#262626;font-size:107%;" + '"' + ">" + quesAnswer + "</span>");
                    hasXkw = true;
                } else {
                    a.append("<span style=" + '"' + "color:#262626;font-size:107%;" + '"' + ">" + quesAnswer + "</span>");
                }
            }
            List<QuestionChilds> dataBean = questionBean.getQuestionChilds();
            if (dataBean.size() != 0) {
                for (int i = 0; i < dataBean.size(); i++) {
                    String answer = dataBean.get(i).getQuesAnswer();
                    a.append("<span style=" + '"' + "color:#333333;font-size:107%;" + '"' + ">").append("【小题").append(i + 1).append("】</span><span style=" + '"' + "color:#262626;font-size:107%;" + '"' + ">").append(answer).append("</span></br>");
                }
                a.append("</br>");
            }
            tempJX = a.toString();

        } else if (type == 2) {
            tempTitle = buildTitleOpen("解答 ");
            StringBuilder b = new StringBuilder();
            List<QuestionChilds> dataBean = questionBean.getQuestionChilds();
            String quesParse = questionBean.getQuesParse();
            if (!TextUtils.isEmpty(quesParse)) {
                b.append("<span style=" + '"' + "color:#262626;" + '"' + ">").append(quesParse).append("</span></br>");
            }
            if (dataBean.size() != 0) {
                for (int i = 0; i < dataBean.size(); i++) {
                    String quesParse2 = dataBean.get(i).getQuesParse();
                    b.append("<span style=" + '"' + "color:#333333;" + '"' + ">").append("【小题").append(i + 1).append("】</span>").append("<span style=" + '"' + "color:#262626;" + '"' + ">").append(quesParse2).append("</span></br>");
                }
            }
            tempJX = b.toString();

        } else {
            tempTitle = buildTitleOpen("知识点 ");
            StringBuilder c = new StringBuilder();
            if (questionBean.isNewApi()) {
                List<OnGetQuestionListEntity.DataBean.KpointsBean> kpoints = questionBean.getKpoints();
                if (kpoints != null && kpoints.size() > 0) {
                    for (OnGetQuestionListEntity.DataBean.KpointsBean kpoint : kpoints) {
                        String value = kpoint.getName();
                        if (!c.toString().isEmpty()) {
                            c.append("、");
                        }
                        c.append(value);
                    }
                } else {
                    Object knowledge = questionBean.getKnowledge();
                    if (!TextUtils.isEmpty(JsonUtils.toText(knowledge)) && !JsonUtils.toText(knowledge).equals("[]") && !JsonUtils.toText(knowledge).equals("null")) {
                        List<KeyValue> temp = parseKeyValueList(toJsonOrString(knowledge), knowledge instanceof ArrayList);
                        if (temp != null && temp.size() > 0) {
                            for (int j = 0; j < temp.size(); j++) {
                                String value = temp.get(j).getValue();
                                if (!c.toString().isEmpty()) {
                                    c.append("、");
                                }
                                c.append(value);
                            }
                        }
                    }

                }
            } else {
                Object knowledge = questionBean.getKnowledge();
                if (!TextUtils.isEmpty(JsonUtils.toText(knowledge)) && !JsonUtils.toText(knowledge).equals("[]") && !JsonUtils.toText(knowledge).equals("null")) {
                    List<KeyValue> temp = parseKeyValueList(toJsonOrString(knowledge), knowledge instanceof ArrayList);
                    if (temp != null && temp.size() > 0) {
                        for (int j = 0; j < temp.size(); j++) {
                            String value = temp.get(j).getValue();
                            if (!c.toString().isEmpty()) {
                                c.append("、");
                            }
                            c.append(value);
                        }
                    }
                }
            }
            tempJX = c.toString();

        }
        String tempHtml = builder.append("<span style=" + '"' + "color:#00CB73;" + '"' + ">").append("▎").append("</span>").append(tempTitle).append(tempJX).toString();
        if (type == 1) {
            if (hasXkw) {
                return getPageHead() + tempHtml + getHtmlFooter();
            } else {
                return getPageHead() + tempHtml + getAndroidFooter();
            }

        } else {
            return getPageHead() + tempHtml + getAndroidFooter();
        }

    }

    public static String buildTitleOpen(String s) {
        return "<span style=" + '"' + "color:#000000;" + '"' + ">" +
                "<strong>" + s + "</strong></br>";

    }

    public static String buildQuestionSection(int type, QuestionBean questionBean) {
        StringBuilder builder = new StringBuilder();
        String tempTitle, tempJX;
        if (type == 0) {
            tempTitle = buildHeading("题目");
            String.format("%s</br></br>", questionBean.getQuesBody());
            StringBuilder a = new StringBuilder();
            a.append(formatQuesBody(questionBean.getQuesBody()));
            if (questionBean.getQuesTypeName().equals("多选题")
                    || questionBean.getQuesTypeName().equals("单选题")
                    || questionBean.getQuesTypeName().equals("选择题")) {
                a.append(PaperUtils.formatOptions(toJsonOrString(questionBean.getOption())));
            }
            tempJX = String.format("%s</br></br>", a.toString());
        } else if (type == 1) {
            tempTitle = buildHeading("答案");
            tempJX = String.format("%s</br></br>", questionBean.getQuesAnswer());
        } else if (type == 2) {
            tempTitle = buildHeading("解答");
            tempJX = String.format("%s</br></br>", questionBean.getQuesParse());
        } else {
            tempTitle = buildCompactHeading("<p>知识点</p>");
            tempJX = "其他";
            try {
                List<KeyValue> temp = parseKeyValueList(toJsonOrString(questionBean.getKnowledge()), questionBean.getKnowledge() instanceof ArrayList);
                StringBuilder c = new StringBuilder();
                if (temp != null && temp.size() > 0) {
                    for (int j = 0; j < temp.size(); j++) {
                        String value = temp.get(j).getValue();
                        if (!c.toString().isEmpty()) {
                            c.append("、");
                        }
                        c.append(value);
                    }
                }
                tempJX = c.toString();
            } catch (Exception e) {
            }
        }
        return builder.append(tempTitle).append("<span style=" + '"' + "color:#333333;font-size:14px;margin:20px 0 40px 0;" + '"' + ">")
                .append(tempJX).append("</span>").toString();
    }

    public static String buildHeading(String s) {
        return "<span style=" + '"' + "color:#000000;font-size:16px;margin:40px 0 20px 0;" + '"' + "><strong>" + s
                + "</strong></span></br></br>";
    }

    public static String buildCompactHeading(String s) {
        return "<span style=" + '"' + "color:#000000;font-size:16px;margin:40px 0 20px 0;" + '"' + "><strong>" + s
                + "</strong></span></br>";
    }

    public static String buildDetailWithDifficulty(int i, OnGetQuestionInfoEntity dataBean) {
        int diff = dataBean.getDiff();
        //判断星星等级
        String tempStartPic = "";
        if (diff == 1) {
            tempStartPic = "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star1.png" +
                    '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                    '"' + " /></br>";
        } else if (diff == 2) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star2.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 3) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star3.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 4) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star4.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 5) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star5.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        }

        StringBuilder builder = new StringBuilder();
        String tempQNum = String.format("</br><span style=" + '"' + "color:#262626;" + '"' + ">%s.</span>", i + 1);
        String quesBody = dataBean.getQuesBody();
        StringBuilder detailBuilder = new StringBuilder();
        List<QuestionChilds> childsList = dataBean.getQuestionChilds();
        if (!dataBean.isNewApi()) {
            if (childsList.size() == 0) {//没有小题
                Object option = dataBean.getOption();
                if (option != null) {
                    try {
                        String arrTemp = toJsonOrString(option);
                        if (!TextUtils.isEmpty(arrTemp)) {
                            detailBuilder.append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>",
                                    formatJsonRows(arrTemp))
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                for (int j = 0; j < childsList.size(); j++) {
                    QuestionChilds childs = childsList.get(j);
                    String qID = childs.getQuesBody();
                    detailBuilder.append("<span style=" + '"' + "color:#333333;" + '"' + ">").
                            append("【小题").append(j + 1).append("】</span><span style=" + '"' + "color:#262626;" + '"' + ">").append(qID).append("</span>");
                    Object qIDOption = childs.getOption();
                    if (qIDOption != null) {
                        try {
                            String arrTemp = toJsonOrString(qIDOption);
                            if (!TextUtils.isEmpty(arrTemp)) {
                                detailBuilder.append(formatJsonRows(arrTemp)).append("</br>");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (childsList.size() == 0) {//没有小题
            Object option = dataBean.getOption();
            if (option != null) {
                try {
                    String arrTemp = toJsonOrString(option);
                    if (!TextUtils.isEmpty(arrTemp)) {
                        detailBuilder.append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>",
                                formatJsonRows(arrTemp))
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String wholeString = builder.append("<span style=" + '"' + "color:#00CB73;" + '"' + ">")
                .append("▎").append("</span>").append("<span style=" + '"' + "color:#000000;" + '"' + ">")
                .append("<strong>").append("题目&#8194;").append("</strong>").append(tempStartPic)
                .append(quesBody).append(detailBuilder.toString()).toString();
        return getPageHead() + wholeString + getAndroidFooter();
    }

    public static String buildTitledBlock(String title, String body) {
        return "<span style=" + '"' + "color:#9C3AE6;" + '"' + ">▎</span> <font style=" + '"' + "color:#000000;" + '"' + "> <strong>" +
                title + "</strong> </font></br>" + body + "</br>";
    }

    public static String buildFontBlock(String title, String body) {
        return "<font style=" + '"' + "color:#000000;size:20px;" + '"' + "> <strong>" +
                title + "</strong> </font></br>" + body + "</br>";
    }

    public static String buildDetailBody(int i, OnGetQuestionInfoEntity dataBean) {
        int diff = dataBean.getDiff();
        //判断星星等级
        String tempStartPic = "";
        if (diff == 1) {
            tempStartPic = "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star1.png" +
                    '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                    '"' + " /></br>";
        } else if (diff == 2) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star2.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 3) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star3.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 4) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star4.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        } else if (diff == 5) {
            tempStartPic =
                    "<img alt=" + '"' + '"' + " src=" + '"' + "http://cdn.app.example/resource/web/xue_star5.png" +
                            '"' + " style=" + '"' + "width: 95px;" + "height: 16px; " +
                            '"' + " /></br>";
        }

        StringBuilder builder = new StringBuilder();
        String tempQNum = String.format("</br><span style=" + '"' + "color:#262626;" + '"' + ">%s.</span>", i + 1);
        String quesBody = dataBean.getQuesBody();
        StringBuilder detailBuilder = new StringBuilder();
        List<QuestionChilds> childsList = dataBean.getQuestionChilds();

        if (childsList.size() == 0) {//没有小题
            Object option = dataBean.getOption();
            if (option != null) {
                try {
                    String arrTemp = toJsonOrString(option);
                    if (!TextUtils.isEmpty(arrTemp)) {
                        detailBuilder.append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>",
                                formatJsonRows(arrTemp))
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int j = 0; j < childsList.size(); j++) {
                QuestionChilds childs = childsList.get(j);
                String qID = childs.getQuesBody();
                detailBuilder.append("<span style=" + '"' + "color:#333333;" + '"' + ">").
                        append("【小题").append(j + 1).append("】</span><span style=" + '"' + "color:#262626;" + '"' + ">").append(qID).append("</span>");
                Object qIDOption = childs.getOption();
                if (qIDOption != null) {
                    try {
                        String arrTemp = toJsonOrString(qIDOption);
                        if (!TextUtils.isEmpty(arrTemp)) {
                            detailBuilder.append(formatJsonRows(arrTemp)).append("</br>");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return builder.append("<span style=" + '"' + "color:#00CB73;" + '"' + ">")
                .append("▎").append("</span>").append("<span style=" + '"' + "color:#000000;" + '"' + ">")
                .append("<strong>").append("题目&#8194;").append("</strong>").append(tempStartPic)
                .append(quesBody).append(detailBuilder.toString()).toString();
    }

    public static String buildSmallGrayOpen(String s) {
        return "<span style=" + '"' + "color:#4C4C4C;font-size:12px;" + '"' + ">" + s;

    }

    public static String buildQuestionBody(OnGetQuestionInfoEntity dataBean) {

        StringBuilder builder = new StringBuilder();
        String quesBody = dataBean.getQuesBody();
        StringBuilder detailBuilder = new StringBuilder();
        List<QuestionChilds> childsList = dataBean.getQuestionChilds();
        if (childsList.size() == 0) {//没有小题
            Object option = dataBean.getOption();
            if (option != null) {
                try {
                    String arrTemp = toJsonOrString(option);
                    if (!TextUtils.isEmpty(arrTemp)) {
                        detailBuilder.append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>",
                                formatJsonRows(arrTemp))
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int j = 0; j < childsList.size(); j++) {
                QuestionChilds childs = childsList.get(j);
                String qID = childs.getQuesBody();
                detailBuilder.append("<span style=" + '"' + "color:#333333;" + '"' + ">").
                        append("【小题").append(j + 1).append("】</span><span style=" + '"' + "color:#262626;" + '"' + ">").append(qID).append("</span>");
                Object qIDOption = childs.getOption();
                if (qIDOption != null) {
                    try {
                        String arrTemp = toJsonOrString(qIDOption);
                        if (!TextUtils.isEmpty(arrTemp)) {
                            detailBuilder.append(formatJsonRows(arrTemp)).append("</br>");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return builder.append(quesBody).append(detailBuilder.toString()).toString();
    }

    /**
     * Builds the page for one list item; the paper name is shown only when isSearch is set.
     */
    public static String buildListItem(int i, OnGetQuestionListEntity.DataBean dataBean, boolean isSearch) {

        StringBuilder builder = new StringBuilder();
        String tempQNum = String.format("<span class=" + '"' + "number_xxj" + '"' + ";style=" + '"' + "color:#262626;" + '"' + ">%s、</span>", i + 1);
        String quesBody = dataBean.getQuesBody();
        List<QuestionChilds> childsList = dataBean.getQuestionChilds();
        StringBuilder detailBuilder = new StringBuilder();
        if (!childsList.isEmpty()) {
            for (int j = 0; j < childsList.size(); j++) {
                QuestionChilds childs = childsList.get(j);
                String qID = childs.getQuesBody();
                detailBuilder.append("<span style=" + '"' + "color:#333333;" + '"' + ">").append("【小题").append(j + 1).append("】</span><span style=" + '"' + "color:#262626;" + '"' + ">").append(qID).append("</span>");
                Object qIDOption = childs.getOption();
                if (qIDOption != null) {
                    try {
                        String arrTemp = toJsonOrString(qIDOption);
                        if (!TextUtils.isEmpty(arrTemp)) {
                            detailBuilder.append(formatJsonRows(arrTemp)).append("</br>");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Object option = dataBean.getOption();
            if (option != null) {
                try {
                    String arrTemp = toJsonOrString(option);
                    if (!TextUtils.isEmpty(arrTemp)) {
                        detailBuilder.append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>", formatJsonRows(arrTemp)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String temp_class = dataBean.getQuesTypeName();
        if (!TextUtils.isEmpty(temp_class)) {
            temp_class = String.format("<span style=" + '"' + "color:#00CB73;" + '"' + ">(%s)</span>", temp_class);
        }
        String paperName = dataBean.getPaperName();
        builder.append("<span style=" + '"' + "color:#00CB73;" + '"' + ">").
                append("▎").append("</span>").append(tempQNum).
                append(temp_class).
                append(String.format("<span style=" + '"' + "color:#262626;" + '"' + ">%s</span>", quesBody))
                .append(detailBuilder.toString())
                .append("</br>");
        if (isSearch) {
            builder.append("<span style=" + '"' + "color:#999999;font-size:85%;" + '"' + ">").append(paperName).append("</span>");
        }
        String returnString = builder.toString();
        return getPageHead() + returnString + getAndroidFooter();
    }

    public static String buildNumberedPage(int i, String str, String name) {
        StringBuilder builder = new StringBuilder();
        String tempNum = String.format("<span style=" + '"' + "color:#333333;font-size:16px;" + '"' + ">%s、</span>", i + 1);
        if (!TextUtils.isEmpty(name)) {
            name = String.format("<span style=" + '"' + "color:#FF6D00;font-size:12px;" + '"' + ">（%s）</span>", name);
        }
        String typeString = String.format("<span style=" + '"' + "color:#333333;font-size:16px;" + '"' + ">%s</span>", str);
        builder.append(tempNum).append(typeString);
        String itemString = builder.toString();
        return getPageHead() + itemString
                + "</div></body><script type=\"text/javascript\" src=\"http://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n<script type=\"text/x-mathjax-config\">\n      MathJax.Hub.Config({\n          messageStyle: 'none',\n          jax: [\"input/MathML\",\"output/SVG\"],\n          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n      })\n</script> <style type=\"text/css\">\n*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0}span p:first-child{display:inline;}        </style></html>";
    }

    public static String buildNumberedPageWithItems(int i, String str, String name, String items) {
        StringBuilder builder = new StringBuilder();
        String tempNum = String.format("<span style=" + '"' + "color:#262626;font-size:14px;" + '"' + ">%s、</span>", i + 1);
        if (!TextUtils.isEmpty(name)) {
            name = String.format("<span style=" + '"' + "color:#FF6D00;font-size:12px;" + '"' + ">（%s）</span>", name);
        }
        String typeString = String.format("<span style=" + '"' + "color:#262626;font-size:14px;" + '"' + ">%s</span>", str);
        builder.append(tempNum);
        builder.append(typeString);
        if (!TextUtils.isEmpty(items) && !items.equals("[]")) {
            List<String> temp = parseSimpleKeyValues(items);
            if (temp.size() > 0) {
                for (String string : temp) {
                    builder.append(string);
                }
            }
        }
        String itemString = builder.toString();
        return getPageHead() + itemString
                + "</div></body><script type=\"text/javascript\" src=\"http://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n<script type=\"text/x-mathjax-config\">\n      MathJax.Hub.Config({\n          messageStyle: 'none',\n          jax: [\"input/MathML\",\"output/SVG\"],\n          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n      })\n</script> <style type=\"text/css\">\n*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0}span p:first-child{display:inline;}        </style></html>";
    }

    public static String getKnowledgeText(QuestionBean questionBean) {
        List<KeyValue> temp = null;
        String value = "其他";
        try {
            temp = parseKeyValueList(toJsonOrString(questionBean.getKnowledge()), questionBean.getKnowledge() instanceof ArrayList);
            StringBuilder builder = new StringBuilder();
            if (temp != null && temp.size() > 0) {
                for (int i = 0; i < temp.size(); i++) {
                    String val = temp.get(i).getValue();
                    if (!builder.toString().isEmpty()) {
                        builder.append("、");
                    }
                    builder.append(val);
                }
            }
            value = builder.toString();
        } catch (Exception e) {
        }
        return value;
    }

}
