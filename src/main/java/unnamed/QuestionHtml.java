package unnamed;

import android.text.TextUtils;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHtml {
    /**
     * Only OnGetQuestionInfoEntity contributes a body. Any other object yields just the page head
     * and footer.
     */
    public static String wrapQuestionBody(Object object) {
        String body = "";
        if (object instanceof OnGetQuestionInfoEntity) {
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) object;
            List<QuestionChilds> childs = bean.getQuestionChilds();
            StringBuilder stringBuffer = new StringBuilder();
            // A body is built when there is stem text or at least one child question, so a
            // question made only of children still renders.
            if (!TextUtils.isEmpty(bean.getQuesBody()) || childs.size() != 0) {
                stringBuffer.append(buildQuestionBody(bean));
            }
            body = stringBuffer.toString();
        }
        return getPageHead() + body + getAndroidFooter();
    }

    /**
     * 拼接详情
     */
    public static String formatQuestion(Object o, boolean regularDiff) {
        String body = "";
        if (o instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean bean = (SearchQuestionsBean.DataBean) o;
            // Only difficulties 1 to 5 map to a star image. Any other value leaves diffName empty,
            // so no stars are shown.
            int diff = parseDifficulty(bean.getDiffName());
            String diffName = "";
            if (diff == 1) {
                diffName = "<img alt=\"\" src=\"http://cdn.studyhost.example/resource/web/xue_star1.png\" style=\"width: 95px;height: 16px; \" /></br>";
            } else if (diff == 2) {
                diffName = "<img alt=\"\" src=\"http://cdn.studyhost.example/resource/web/xue_star2.png\" style=\"width: 95px;height: 16px; \" /></br>";
            } else if (diff == 3) {
                diffName = "<img alt=\"\" src=\"http://cdn.studyhost.example/resource/web/xue_star3.png\" style=\"width: 95px;height: 16px; \" /></br>";
            } else if (diff == 4) {
                diffName = "<img alt=\"\" src=\"http://cdn.studyhost.example/resource/web/xue_star4.png\" style=\"width: 95px;height: 16px; \" /></br>";
            } else if (diff == 5) {
                diffName = "<img alt=\"\" src=\"http://cdn.studyhost.example/resource/web/xue_star5.png\" style=\"width: 95px;height: 16px; \" /></br>";
            }


            String child = "";
            String answer;
            String solution;
            String analysis = bean.getAnalysis();
            //讲评
            String comment;
            // The stem content comes first; options, or the numbered sub-questions, are appended
            // after it.
            StringBuilder stringBuffer = new StringBuilder(bean.getContent());
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsBeanList = bean.getSubQuestions();
            // With no sub-questions, answer, solution and comment come from the question itself.
            // Otherwise they are assembled per sub-question.
            if (subQuestionsBeanList.size() == 0) {
                answer = bean.getAnswer();
                solution = bean.getSolution();
                comment = bean.getComment();
                List<StructuredQuestionsBean.DataBean.OptionBean> options = bean.getOption();
                if (options != null && options.size() > 0) {
                    for (int j = 0; j < options.size(); j++) {
                        // Layout rule for options. With fewer than 8 options, or for any option
                        // holding an image, buildOptionRow is used. Text-only options in a list of
                        // 8 or more use buildOptionDiv instead. For example, 4 options are all
                        // rows, while 10 text options are all divs. The last-option flag is true
                        // only for index size - 1.
                        boolean isDivide = options.size() < 8 || options.get(j).getOptionValue().contains("<img");
                        String row = isDivide ? buildOptionRow(j, j == options.size() - 1, options.get(j).getOptionValue()) : buildOptionDiv(j, options.get(j).getOptionValue());
                        if (!TextUtils.isEmpty(row)) {
                            stringBuffer.append(row);
                        }
                    }
                }
            } else {
                StringBuilder childBuilder = new StringBuilder();
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder detailBuilder = new StringBuilder();
                StringBuilder analysisBuilder = new StringBuilder();
                StringBuilder eval = new StringBuilder();
                for (int i = 0; i < subQuestionsBeanList.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestionsBeanList.get(i);
                    // Sub-question labels count from 1, so index 0 is shown as 【小题1】.
                    String wrapAnswer = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + subQuestionsBean.getAnswer() + "</span>" + "</br>";
                    answerBuilder.append(wrapAnswer);
                    String analy = subQuestionsBean.getAnalysis();
                    // Every sub-question gets an answer line, but only those with a non-empty
                    // analysis get an analysis line, so analysis labels can skip numbers (for
                    // example 【小题1】, 【小题3】).
                    if (!TextUtils.isEmpty(analy)) {
                        String wrapAnaly = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + analy + "</span>" + "</br>";
                        analysisBuilder.append(wrapAnaly);
                    }
                    String wrapContent = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + subQuestionsBean.getContent() + "</span>" + "</br>";
                    childBuilder.append(wrapContent);
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> childOptions = subQuestionsBean.getOption();
                    for (int m = 0; m < childOptions.size(); m++) {
                        boolean isDivideChild = childOptions.size() < 8 || childOptions.get(m).getOptionValue().contains("<img");
                        String row = isDivideChild ? buildOptionRow(m, m == childOptions.size() - 1, childOptions.get(m).getOptionValue()) : buildOptionDiv(m, childOptions.get(m).getOptionValue());
                        if (!TextUtils.isEmpty(row)) {
                            childBuilder.append(row);
                        }
                    }
                    // The extra break separates one sub-question's options from the next
                    // sub-question.
                    childBuilder.append("</br>");
                }
                child = childBuilder.toString();
                answer = answerBuilder.toString();
                // Nothing is appended to detailBuilder or eval in this loop, so solution and
                // comment are empty in this branch and their blocks are left out below.
                solution = detailBuilder.toString();
                // The question-level analysis is kept and the per-sub-question analyses are
                // appended after it.
                analysis += analysisBuilder.toString();
                comment = eval.toString();
                stringBuffer.append(child);
            }
            String quesBody = stringBuffer.toString();
            StringBuilder knowledge = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeanList = bean.getRelationKnowledgePoints();
            if (pointsBeanList != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeanList) {
                    // The separator goes only between names. For example, A and B give "A、B" with
                    // no leading 、.
                    if (!TextUtils.isEmpty(knowledge.toString())) {
                        knowledge.append("、");
                    }
                    knowledge.append(pointsBean.getKnowledgeName());
                }
            }
            String knowledgeName = knowledge.toString();
            // The title bar and difficulty stars appear only when the stem plus options or
            // sub-questions is non-empty. Sections are emitted in the fixed order 题目, 答案, 解答, 分析,
            // 点评, 知识点.
            if (!TextUtils.isEmpty(quesBody)) {
                body = "<span style=\"color:#9C3AE6;\">▎</span>" + "<font style=\"color:#000000;\"> <strong>" + "题目" + "</strong> " + "</font>"  + diffName + quesBody;
            }
            // Only the answer and comment blocks get a leading line break; solution and analysis
            // follow directly.
            if (!TextUtils.isEmpty(answer)) {
                body += "</br>" + buildTitledBlock("答案", answer);
            }
            if (!TextUtils.isEmpty(solution)) {
                body += buildTitledBlock("解答", solution);
            }
            if (!TextUtils.isEmpty(analysis)) {
                body += buildTitledBlock("分析", analysis);
            }

            if (!TextUtils.isEmpty(comment)) {
                body += "</br>" + buildTitledBlock("点评", comment);
            }
            // The knowledge block follows the same condition as the title, not knowledgeName. A
            // question with a stem always gets the 知识点 heading, even when no knowledge points
            // exist.
            if (!TextUtils.isEmpty(quesBody)) {
                body += buildTitledBlock("知识点", knowledgeName);
            }

        } else if (o instanceof OnGetQuestionInfoEntity) {
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) o;
            List<QuestionChilds> childs = bean.getQuestionChilds();

            StringBuilder stringBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getQuesBody()) || childs.size() != 0) {
                // regularDiff selects the body builder that includes difficulty; both start at
                // section index 0.
                if (regularDiff) {
                    stringBuffer.append(buildDetailWithDifficulty(0, bean));
                } else {
                    stringBuffer.append(buildDetailBody(0, bean));
                }
            }
            // When the question has child questions, the answer and parse sections are built even
            // if the top-level answer or parse is empty.
            if (!TextUtils.isEmpty(bean.getQuesAnswer()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(1, bean));
            }
            if (!TextUtils.isEmpty(bean.getQuesParse()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(2, bean));
            }
            Object j_knowledge = bean.getKnowledge();
            // Knowledge is checked in serialized form. The section is added only when the JSON is
            // non-empty and is neither "[]" nor "null".
            if (!TextUtils.isEmpty(JsonUtils.toJson(j_knowledge)) && !JsonUtils.toJson(j_knowledge).equals("[]") && !JsonUtils.toJson(j_knowledge).equals("null")) {
                stringBuffer.append(buildInfoSection(3, bean));
            }
            body = stringBuffer.toString();
        } else if (o instanceof QuestionBean) {
            QuestionBean bean = (QuestionBean) o;
            StringBuilder stringBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getQuesAnswer())) {
                stringBuffer.append(buildQuestionSection(1, bean));
            }
            if (!TextUtils.isEmpty(bean.getQuesParse())) {
                stringBuffer.append(buildQuestionSection(2, bean));
            }
            if (!TextUtils.isEmpty(bean.getKnowledge().toString())) {
                stringBuffer.append(buildQuestionSection(3, bean));
            }
            body = stringBuffer.toString();
        }

        // QuestionBean pages use the margin head and scaling footer. Every other type, including
        // unmatched ones with an empty body, uses the plain head and Android footer.
        return (o instanceof QuestionBean) ? getPageHeadWithMargin() + body + getScalingFooter() : getPageHead() + body + getAndroidFooter();
    }

    public static String formatJsonRows(String json) {
        List<KeyValue> rows = new ArrayList<>();
        try {
            // Empty input, "[]" and the quoted form "\"[]\"" all produce an empty string with no
            // table rows.
            if (TextUtils.isEmpty(json) || json.equals("[]") || json.equals("\"[]\"")) {
                return "";
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                //json失败   多json进行反序列化
                String sampleJson = json.replace("\\\"", "\"").replace("\\\\", "\\");
                if (sampleJson.startsWith("\"") && sampleJson.endsWith("\"")) {
                    sampleJson = sampleJson.substring(1, sampleJson.length() - 1);
                }
                try {
                    jsonObject = new JSONObject(sampleJson);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    KeyValue kv = new KeyValue();
                    String key = keys.next();
                    kv.setKey(key);
                    kv.setValue(jsonObject.getString(key));
                    rows.add(kv);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder content = new StringBuilder();
        if (rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                KeyValue kv = rows.get(i);
                String key = kv.getKey();
                String val = kv.getValue();
                // A value is laid out as a divided row when it contains an image or has more than
                // 8 visible characters. For example, a 9-character plain value is divided and an
                // 8-character one is not.
                boolean isDivide = val.contains("<img") || visibleLength(val) > 8;
                String row = buildTwoColumnRow(i, i == rows.size() - 1, isDivide, key, val);
                if (!TextUtils.isEmpty(row)) {
                    content.append(row);
                }
            }
        }
        return content.toString();
    }

    public static List<String> parseKeyValueList(String json) {
        List<String> rows = new ArrayList<>();
        try {
            // Invalid JSON, including an empty string, is caught and yields an empty list. Keys
            // follow the iteration order of JSONObject.
            if (json.equals("[]") || json.equals("\"[]\"")) {
                return rows;
            }
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each entry is a complete page of its own (head, one-row table, MathJax footer),
                // not a fragment to be concatenated.
                rows.add(formatKeyValueRow(key, jsonObject.getString(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Answer-side view. It renders answer, solution, analysis, comment and knowledge without the
     * question title or difficulty stars, inside a div with 200% line height.
     */
    public static String formatAnswerBlock(Object o) {
        String body = "";
        if (o instanceof SearchQuestionsBean.DataBean) {

            SearchQuestionsBean.DataBean bean = (SearchQuestionsBean.DataBean) o;
            String answer;
            String solution = bean.getSolution();
            String analysis = bean.getAnalysis();
            String comment = bean.getComment();
            StringBuilder stringBuffer = new StringBuilder(bean.getContent());
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsBeanList = bean.getSubQuestions();
            if (subQuestionsBeanList.size() == 0) {
                answer = bean.getAnswer();
                List<StructuredQuestionsBean.DataBean.OptionBean> options = bean.getOption();
                if (options != null && options.size() > 0) {
                    for (int j = 0; j < options.size(); j++) {
                        boolean isDivide = options.size() < 8 || options.get(j).getOptionValue().contains("<img");
                        String row = isDivide ? buildOptionRow(j, j == options.size() - 1, options.get(j).getOptionValue()) : buildOptionDiv(j, options.get(j).getOptionValue());
                        if (!TextUtils.isEmpty(row)) {
                            stringBuffer.append(row);
                        }
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder analysisBuilder = new StringBuilder();
                for (int i = 0; i < subQuestionsBeanList.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestionsBeanList.get(i);
                    String wrapAnswer = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + subQuestionsBean.getAnswer() + "</span>" + "</br>";
                    answerBuilder.append(wrapAnswer);
                    String analy = subQuestionsBean.getAnalysis();
                    if (!TextUtils.isEmpty(analy)) {
                        String wrapAnaly = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + analy + "</span>" + "</br>";
                        analysisBuilder.append(wrapAnaly);
                    }
                }
                answer = answerBuilder.toString();
                analysis += analysisBuilder.toString();
            }

            StringBuilder knowledge = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeanList = bean.getRelationKnowledgePoints();
            if (pointsBeanList != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeanList) {
                    if (!TextUtils.isEmpty(knowledge.toString())) {
                        knowledge.append("、");
                    }
                    knowledge.append(pointsBean.getKnowledgeName());
                }
            }
            String knowledgeName = knowledge.toString();
            if (!TextUtils.isEmpty(answer)) {
                body += buildTitledBlock("答案", answer);
            }
            if (!TextUtils.isEmpty(solution)) {
                body += buildTitledBlock("解答", solution);
            }
            if (!TextUtils.isEmpty(analysis)) {
                body += buildTitledBlock("分析", analysis);
            }
            if (!TextUtils.isEmpty(comment)) {
                body += buildTitledBlock("点评", comment);
            }
            // Unlike formatQuestion, the knowledge block here is added only when at least one
            // knowledge name was collected.
            if (!TextUtils.isEmpty(knowledge)) {
                body += buildTitledBlock("知识点", knowledgeName);
            }
        } else if (o instanceof StructuredQuestionsBean.DataBean) {

            StructuredQuestionsBean.DataBean bean = (StructuredQuestionsBean.DataBean) o;
            String answer;
            String solution = bean.getSolution();
            String analysis = bean.getAnalysis();
            StringBuilder stringBuffer = new StringBuilder(bean.getContent());
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsBeanList = bean.getSubQuestions();
            if (subQuestionsBeanList.size() == 0) {
                answer = bean.getAnswer();
                List<StructuredQuestionsBean.DataBean.OptionBean> options = bean.getOption();
                if (options != null && options.size() > 0) {
                    for (int j = 0; j < options.size(); j++) {
                        boolean isDivide = options.size() < 8 || options.get(j).getOptionValue().contains("<img");
                        String row = isDivide ? buildOptionRow(j, j == options.size() - 1, options.get(j).getOptionValue()) : buildOptionDiv(j, options.get(j).getOptionValue());
                        if (!TextUtils.isEmpty(row)) {
                            stringBuffer.append(row);
                        }
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder analysisBuilder = new StringBuilder();
                for (int i = 0; i < subQuestionsBeanList.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestionsBeanList.get(i);

                    String wrapAnswer = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + subQuestionsBean.getAnswer() + "</span>" + "</br>";
                    answerBuilder.append(wrapAnswer);
                    String analy = subQuestionsBean.getAnalysis();
                    if (!TextUtils.isEmpty(analy)) {
                        String wrapAnaly = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + analy + "</span>" + "</br>";
                        analysisBuilder.append(wrapAnaly);
                    }
                }
                answer = answerBuilder.toString();
                analysis += analysisBuilder.toString();
            }

            StringBuilder knowledge = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeanList = bean.getRelationKnowledgePoints();
            if (pointsBeanList != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeanList) {
                    if (!TextUtils.isEmpty(knowledge.toString())) {
                        knowledge.append("、");
                    }
                    knowledge.append(pointsBean.getKnowledgeName());
                }
            }
            String knowledgeName = knowledge.toString();
            if (!TextUtils.isEmpty(answer)) {
                body += buildTitledBlock("答案", answer);
            }
            // Solution and analysis count as empty when they hold nothing but commas. For example,
            // ",," leaves the block out.
            if (!TextUtils.isEmpty(solution.replaceAll(",", ""))) {
                body += buildTitledBlock("解答", solution);
            }
            if (!TextUtils.isEmpty(analysis.replaceAll(",", ""))) {
                body += buildTitledBlock("分析", analysis);
            }
            if (!TextUtils.isEmpty(knowledge)) {
                body += buildTitledBlock("知识点", knowledgeName);
            }
        }
        // The assembled body passes through removeFontSize before it is wrapped in the page head,
        // line-height div and footer.
        body = removeFontSize(body);
        return getPageHead() + "<div  style=\"line-height:200%;\"> " + body + "</div>" + getAndroidFooter();
    }

    public static List<String> parseSimpleKeyValues(String sampleJson) {
        List<String> rows = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(sampleJson) || sampleJson.equals("[]")) {
                return rows;
            }
            JSONObject jsonObject = new JSONObject(sampleJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                rows.add(formatTableRow(key, jsonObject.getString(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Same answer, parse and knowledge sections as the OnGetQuestionInfoEntity branch of
     * formatQuestion, but without the stem. Other types give an empty body.
     */
    public static String formatAnswerSection(Object o) {
        String body = "";
        if (o instanceof OnGetQuestionInfoEntity) {
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) o;
            List<QuestionChilds> childs = bean.getQuestionChilds();
            StringBuilder stringBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getQuesAnswer()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(1, bean));
            }
            if (!TextUtils.isEmpty(bean.getQuesParse()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(2, bean));
            }
            Object j_knowledge = bean.getKnowledge();
            if (!TextUtils.isEmpty(JsonUtils.toJson(j_knowledge)) && !JsonUtils.toJson(j_knowledge).equals("[]") && !JsonUtils.toJson(j_knowledge).equals("null")) {
                stringBuffer.append(buildInfoSection(3, bean));
            }
            body = stringBuffer.toString();
        }
        return getPageHead() + body + getAndroidFooter();
    }

    /**
     * 格式化Json数据 -- 表格
     */
    public static String formatTableRow(String key, String val) {
        // Differs from formatKeyValueRow only in text color and size (#262626 at 14px versus
        // #333333 at 16px). Key and value are joined with 、.
        return getPageHead() + "<table width=\"100%\" cellspacing=\"2\" style=\"color:#262626;font-size:14px\"><tr><td width=\"50%\" valign=top>" + key + "、" + val + "</td></tr></table>" + getMathJaxFooter();
    }

    /**
     * 格式化Json数据 -- 列表
     */
    public static String formatKeyValueRow(String key, String val) {
        return getPageHead() + "<table width=\"100%\" cellspacing=\"2\" style=\"color:#333333;font-size:16px\"><tr><td width=\"50%\" valign=top>" + key + "、" + val + "</td></tr></table>" + getMathJaxFooter();
    }

    /**
     * 拼接题目详情 -- cell
     *
     * @param num 题目下标
     * @param sug 题目详情
     */
    public static String formatNumberedItem(int num, String sug) {
        // For example, num 3 with text T gives a black "3、" span followed by T.
        return "<span style=\"color:#000000;\" class=\"number_xxj\">" + num + "、" + "</span>" + sug;
    }

    /**
     * 拼接题目详情 -- cell
     *
     * @param sug 题目详情
     */
    public static String formatUnnumberedItem(String sug) {
        // Keeps the same styled span with no number, so unnumbered items share the markup of
        // numbered ones.
        return "<span style=\"color:#000000;\" class=\"number_xxj\">" + "" + "</span>" + sug;
    }
}
