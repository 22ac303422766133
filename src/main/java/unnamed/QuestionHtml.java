/*
 * Turns question, dictionary, word, poem, daily-sentence and worksheet data into complete HTML
 * page strings for an in-app HTML view. Most builders first assemble a body from bean fields
 * (stem, options, numbered 【小题n】 sub-questions, answer, solution, analysis, comment and knowledge
 * points). They then wrap it between a head such as getPageHead, which opens a div.icontent, and a
 * footer such as getAndroidFooter, which closes that div and the body, loads MathJax and defines a
 * dd(s) font-size function. Options go through shared cell builders: table cells when there are
 * fewer than eight options or an option holds an image, one div per option otherwise. Key/value
 * JSON for options and knowledge is turned into rows by formatJsonRows, parseKeyValues and
 * parseKeyValueList.
 */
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
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.ai.SearchKeyValue;
import com.talralio.common.bean.ai.SearchQuestionBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.common.bean.wiki.WikiCollect;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import java.util.Set;

public class QuestionHtml {
    /**
     * Wraps only the stem and sub-question bodies of an OnGetQuestionInfoEntity, built by
     * buildQuestionBody, into a page; any other object gives a page with an empty body.
     */
    public static String wrapQuestionBody(Object object) {
        String body = "";
        if (object instanceof OnGetQuestionInfoEntity) {
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) object;
            List<QuestionChilds> childs = bean.getQuestionChilds();
            StringBuilder stringBuffer = new StringBuilder();
            // The body is built when there is stem text or at least one sub-question;
            // getQuestionChilds must not return null, because buildQuestionBody calls size() on it
            // in either case.
            if (!TextUtils.isEmpty(bean.getQuesBody()) || childs.size() != 0) {
                stringBuffer.append(buildQuestionBody(bean));
            }
            body = stringBuffer.toString();
        }
        // Standard head and Android footer are added even when body stayed empty.
        return getPageHead() + body + getAndroidFooter();
    }

    /**
     * 拼接详情
     */
    public static String formatQuestion(Object o, boolean regularDiff) {
        // Picks the layout by the runtime type of o. SearchQuestionsBean.DataBean gets a stem
        // block with difficulty stars followed by answer, solution, analysis, comment and
        // knowledge blocks. OnGetQuestionInfoEntity gets stem, answer, solution and knowledge
        // sections. QuestionBean gets answer, solution and knowledge only. regularDiff matters
        // only for OnGetQuestionInfoEntity, and any other type yields head and footer around an
        // empty body.
        String body = "";
        if (o instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean bean = (SearchQuestionsBean.DataBean) o;
            // parseDifficulty maps the difficulty name to a level; levels 1 to 5 each select their
            // own star image, so "较难" gives 4 and the fourth image, while any other level leaves
            // diffName empty and no stars show.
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
            // The stem starts as the raw content and option cells or sub-question blocks are
            // appended to it below; the content must not be null, since the StringBuilder(String)
            // constructor rejects null.
            StringBuilder stringBuffer = new StringBuilder(bean.getContent());
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsBeanList = bean.getSubQuestions();
            // An empty sub-question list means a single question: answer, solution and comment
            // come from the top level and its own options are rendered; getSubQuestions must
            // return a list.
            if (subQuestionsBeanList.size() == 0) {
                answer = bean.getAnswer();
                solution = bean.getSolution();
                comment = bean.getComment();
                List<StructuredQuestionsBean.DataBean.OptionBean> options = bean.getOption();
                if (options != null && options.size() > 0) {
                    for (int j = 0; j < options.size(); j++) {
                        // Layout rule per option: with fewer than 8 options, or when this option's
                        // value contains "<img", the option becomes a cell of the two-column table
                        // from buildOptionRow; otherwise it becomes its own div. Four text options
                        // give a table, eight text options give eight divs.
                        boolean isDivide = options.size() < 8 || options.get(j).getOptionValue().contains("<img");
                        // buildOptionRow returns null for positions past F; the isEmpty check
                        // below drops such results instead of appending the text "null".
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
                // Each sub-question adds a labelled answer line, a labelled analysis line when it
                // has one, and its labelled stem with its own options; labels use i + 1, so the
                // first sub-question reads 【小题1】.
                for (int i = 0; i < subQuestionsBeanList.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestionsBeanList.get(i);
                    String wrapAnswer = "<span style=\"color:#333333;\">" + "【小题" + (i + 1) + "】" + "</span>" + "<span style=\"color:#262626;\">" + subQuestionsBean.getAnswer() + "</span>" + "</br>";
                    answerBuilder.append(wrapAnswer);
                    String analy = subQuestionsBean.getAnalysis();
                    // Sub-questions without analysis add nothing here, so the analysis block may
                    // show, say, 【小题1】 and 【小题3】 only.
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
                    // A break after each sub-question's options separates it from the next label.
                    childBuilder.append("</br>");
                }
                child = childBuilder.toString();
                answer = answerBuilder.toString();
                solution = detailBuilder.toString();
                // The top-level analysis stays first and the per-sub-question analyses follow it.
                analysis += analysisBuilder.toString();
                comment = eval.toString();
                stringBuffer.append(child);
            }
            String quesBody = stringBuffer.toString();
            StringBuilder knowledge = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeanList = bean.getRelationKnowledgePoints();
            if (pointsBeanList != null) {
                // Knowledge names are joined with "、": the separator is added only once something
                // is in the builder, so names a, b, c give a、b、c with no leading mark.
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeanList) {
                    if (!TextUtils.isEmpty(knowledge.toString())) {
                        knowledge.append("、");
                    }
                    knowledge.append(pointsBean.getKnowledgeName());
                }
            }
            String knowledgeName = knowledge.toString();
            // The stem heading, a purple bar with bold 题目 and the star image, is emitted only for
            // a non-empty stem; it starts body and the later blocks are appended to it.
            if (!TextUtils.isEmpty(quesBody)) {
                body = "<span style=\"color:#9C3AE6;\">▎</span>" + "<font style=\"color:#000000;\"> <strong>" + "题目" + "</strong> " + "</font>"  + diffName + quesBody;
            }
            // Each following block appears only when its text is non-empty; the answer and comment
            // blocks get an extra line break in front.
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
            // The knowledge block follows the stem's presence rather than its own text, so a stem
            // with no knowledge points still shows the 知识点 title over an empty body.
            if (!TextUtils.isEmpty(quesBody)) {
                body += buildTitledBlock("知识点", knowledgeName);
            }

        } else if (o instanceof OnGetQuestionInfoEntity) {
            // For this type each section comes from a builder that takes the whole entity:
            // buildDetailWithDifficulty or buildDetailBody for the stem and buildInfoSection with
            // types 1, 2 and 3 for answer, solution and knowledge.
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) o;
            List<QuestionChilds> childs = bean.getQuestionChilds();

            StringBuilder stringBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getQuesBody()) || childs.size() != 0) {
                // regularDiff picks buildDetailWithDifficulty, which returns a full page and shows
                // sub-questions only for old-API entities, over buildDetailBody, which returns a
                // fragment and always shows sub-questions.
                if (regularDiff) {
                    stringBuffer.append(buildDetailWithDifficulty(0, bean));
                } else {
                    stringBuffer.append(buildDetailBody(0, bean));
                }
            }
            // Answer and solution sections are also built when there are sub-questions, since
            // buildInfoSection lists each sub-question's answer or parse even when the top-level
            // text is empty.
            if (!TextUtils.isEmpty(bean.getQuesAnswer()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(1, bean));
            }
            if (!TextUtils.isEmpty(bean.getQuesParse()) || childs.size() != 0) {
                stringBuffer.append(buildInfoSection(2, bean));
            }
            Object j_knowledge = bean.getKnowledge();
            // The knowledge object is serialized to JSON and the section is skipped when that text
            // is empty, "[]" or "null", so an empty list or a missing value produce no 知识点
            // section.
            if (!TextUtils.isEmpty(JsonUtils.toJson(j_knowledge)) && !JsonUtils.toJson(j_knowledge).equals("[]") && !JsonUtils.toJson(j_knowledge).equals("null")) {
                stringBuffer.append(buildInfoSection(3, bean));
            }
            body = stringBuffer.toString();
        } else if (o instanceof QuestionBean) {
            // For QuestionBean the stem is not rendered; each present part is a fragment from
            // buildQuestionSection with type 1 (answer), 2 (parse) or 3 (knowledge).
            QuestionBean bean = (QuestionBean) o;
            StringBuilder stringBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getQuesAnswer())) {
                stringBuffer.append(buildQuestionSection(1, bean));
            }
            if (!TextUtils.isEmpty(bean.getQuesParse())) {
                stringBuffer.append(buildQuestionSection(2, bean));
            }
            // getKnowledge must not be null here, because toString() is called on it directly.
            if (!TextUtils.isEmpty(bean.getKnowledge().toString())) {
                stringBuffer.append(buildQuestionSection(3, bean));
            }
            body = stringBuffer.toString();
        }

        // QuestionBean content uses the head with top and bottom margins and the footer whose dd()
        // also rescales images; every other case uses the standard head and the footer that calls
        // back into Android.
        return (o instanceof QuestionBean) ? getPageHeadWithMargin() + body + getScalingFooter() : getPageHead() + body + getAndroidFooter();
    }

    /**
     * Turns a JSON object of option label to option text, such as {"A":"3","B":"5"}, into
     * two-column table cells through buildTwoColumnRow, one cell per key in the order keys()
     * yields them. Empty input, "[]" and a quoted "[]" give an empty string.
     */
    public static String formatJsonRows(String json) {
        List<KeyValue> rows = new ArrayList<>();
        try {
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
                    // If the cleaned text still fails to parse, jsonObject stays null and the
                    // method returns an empty string.
                    e1.printStackTrace();
                }
            }
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    KeyValue kv = new KeyValue();
                    String key = keys.next();
                    kv.setKey(key);
                    // An exception while reading a value ends the loop, but the rows read before
                    // it are still rendered below.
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
                // A value containing an image, or whose visible length from visibleLength exceeds
                // 8, is passed as the flag that makes buildTwoColumnRow open a row for it; "12"
                // pairs with its neighbour, a nine-character plain value does not.
                boolean isDivide = val.contains("<img") || visibleLength(val) > 8;
                // The second argument marks the last entry, so buildTwoColumnRow closes the table
                // after it.
                String row = buildTwoColumnRow(i, i == rows.size() - 1, isDivide, key, val);
                if (!TextUtils.isEmpty(row)) {
                    content.append(row);
                }
            }
        }
        return content.toString();
    }

    /**
     * Each key/value pair becomes its own complete page from formatKeyValueRow, in key order; json
     * must not be null because equals is called on it, and a parse failure returns the pages made
     * before it.
     */
    public static List<String> parseKeyValueList(String json) {
        List<String> rows = new ArrayList<>();
        try {
            if (json.equals("[]") || json.equals("\"[]\"")) {
                return rows;
            }
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                rows.add(formatKeyValueRow(key, jsonObject.getString(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Builds only the answer-side blocks inside a 200% line-height div: 答案, 解答, 分析, 点评 and 知识点 for
     * search data, the same without 点评 for structured data. The stem is not part of the output,
     * and other types give an empty div.
     */
    public static String formatAnswerBlock(Object o) {
        String body = "";
        if (o instanceof SearchQuestionsBean.DataBean) {

            SearchQuestionsBean.DataBean bean = (SearchQuestionsBean.DataBean) o;
            String answer;
            // Solution and comment always come from the top level here, even when sub-questions
            // supply the answers.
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
            // Blocks appear only for non-empty text, in the order answer, solution, analysis,
            // comment, knowledge; unlike formatQuestion there are no extra breaks before the
            // answer or comment.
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
            // TextUtils.isEmpty takes any CharSequence, so the builder itself is tested; the block
            // shows once at least one name was added.
            if (!TextUtils.isEmpty(knowledge)) {
                body += buildTitledBlock("知识点", knowledgeName);
            }
        } else if (o instanceof StructuredQuestionsBean.DataBean) {

            // Structured data follows the same path as the search branch but has no comment block.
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
            // Commas are removed only for the emptiness test, so a solution such as ",," counts as
            // empty and is skipped, while a real solution is shown with its commas.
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
        // Inline font-size declarations of 14 to 29 px are stripped from all blocks so the page's
        // own size applies, then the body sits in a 200% line-height div.
        body = removeFontSize(body);
        return getPageHead() + "<div  style=\"line-height:200%;\"> " + body + "</div>" + getAndroidFooter();
    }

    /**
     * Like parseKeyValueList but also accepts null or empty input and uses formatTableRow, so each
     * pair becomes a complete page with 14px #262626 text; a parse failure returns the pages made
     * so far.
     */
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
     * Answer, solution and knowledge sections of an OnGetQuestionInfoEntity under the same
     * conditions as formatQuestion, without the stem.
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
        // Single-cell table reading "key、val" in 14px dark grey, wrapped into a page closed by
        // getMathJaxFooter.
        return getPageHead() + "<table width=\"100%\" cellspacing=\"2\" style=\"color:#262626;font-size:14px\"><tr><td width=\"50%\" valign=top>" + key + "、" + val + "</td></tr></table>" + getMathJaxFooter();
    }

    /**
     * 格式化Json数据 -- 列表
     */
    public static String formatKeyValueRow(String key, String val) {
        // Same as formatTableRow but 16px and a lighter #333333.
        return getPageHead() + "<table width=\"100%\" cellspacing=\"2\" style=\"color:#333333;font-size:16px\"><tr><td width=\"50%\" valign=top>" + key + "、" + val + "</td></tr></table>" + getMathJaxFooter();
    }

    /**
     * 拼接题目详情 -- cell
     *
     * @param num 题目下标
     * @param sug 题目详情
     */
    public static String formatNumberedItem(int num, String sug) {
        // The number_xxj class matters: the footers' rule ".number_xxj + p" makes the paragraph
        // right after the number inline, so num 3 with a <p> stem renders "3、" and the stem on one
        // line.
        return "<span style=\"color:#000000;\" class=\"number_xxj\">" + num + "、" + "</span>" + sug;
    }

    /**
     * 拼接题目详情 -- cell
     *
     * @param sug 题目详情
     */
    public static String formatUnnumberedItem(String sug) {
        // Keeps the number_xxj span with no text so the same inline rule still applies to a
        // leading paragraph of sug.
        return "<span style=\"color:#000000;\" class=\"number_xxj\">" + "" + "</span>" + sug;
    }

    /**
     * Builds one answer-side section of an OnGetQuestionInfoEntity as a complete page: type 1 is
     * the answer, type 2 the solution (parse text), any other value the knowledge points. Each
     * section starts with a green bar and a bold title from buildTitleOpen.
     */
    public static String buildInfoSection(int type, OnGetQuestionInfoEntity questionBean) {
        StringBuilder builder = new StringBuilder();
        String tempTitle, tempJX;
        boolean hasXkw = false;
        if (type == 1) {
            tempTitle = buildTitleOpen("答案 ");
            String quesAnswer = questionBean.getQuesAnswer();
            StringBuilder a = new StringBuilder();
            if (!TextUtils.isEmpty(quesAnswer)) {
                // An answer containing "qml-an" gets the xkwObj class and, below, the footer from
                // getHtmlFooter, whose CSS puts a "、" after each .qml-an-sq element except the
                // last.
                if (quesAnswer.contains("qml-an")) {
                    a.append("<span class=\"xkwObj\"style=" + '"' + "color:#262626;font-size:107%;" + '"' + ">" + quesAnswer + "</span>");
                    hasXkw = true;
                } else {
                    a.append("<span style=" + '"' + "color:#262626;font-size:107%;" + '"' + ">" + quesAnswer + "</span>");
                }
            }
            List<QuestionChilds> dataBean = questionBean.getQuestionChilds();
            // Sub-question answers follow the top-level answer, each labelled 【小题n】 and ended by a
            // break, with one more break after the whole list.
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
            // The top-level parse comes first, then each sub-question's parse with its label.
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
            // New-API entities list kpoint names and fall back to the knowledge object when there
            // are none; older entities always use the knowledge object.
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
                    // The knowledge text is skipped when empty, "[]" or "null"; otherwise its JSON
                    // goes through parseKeyValueList, in array mode when the object was
                    // deserialized as an ArrayList, and only the values are joined with "、".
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
        // Green bar, title, then content; all three types share this layout.
        String tempHtml = builder.append("<span style=" + '"' + "color:#00CB73;" + '"' + ">").append("▎").append("</span>").append(tempTitle).append(tempJX).toString();
        // Only an answer carrying the qml-an marker switches to getHtmlFooter; every other section
        // uses getAndroidFooter.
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

    /**
     * Black span with the bold title and a line break; the span is left open, so content appended
     * after it sits inside it.
     */
    public static String buildTitleOpen(String s) {
        return "<span style=" + '"' + "color:#000000;" + '"' + ">" +
                "<strong>" + s + "</strong></br>";

    }

    /**
     * Returns one section as a fragment: type 0 the stem (with options for choice types), 1 the
     * answer, 2 the parse text, any other value the knowledge names. Each is a heading followed by
     * the text in a 14px grey span with margins.
     */
    public static String buildQuestionSection(int type, QuestionBean questionBean) {
        StringBuilder builder = new StringBuilder();
        String tempTitle, tempJX;
        if (type == 0) {
            tempTitle = buildHeading("题目");
            String.format("%s</br></br>", questionBean.getQuesBody());
            StringBuilder a = new StringBuilder();
            a.append(formatQuesBody(questionBean.getQuesBody()));
            // Choice questions are recognised by the type names 多选题, 单选题 and 选择题; only then are
            // options rendered by PaperUtils.formatOptions. getQuesTypeName must not be null.
            if (questionBean.getQuesTypeName().equals("多选题")
                    || questionBean.getQuesTypeName().equals("单选题")
                    || questionBean.getQuesTypeName().equals("选择题")) {
                a.append(PaperUtils.formatOptions(toJsonOrString(questionBean.getOption())));
            }
            // Two line breaks follow the section text.
            tempJX = String.format("%s</br></br>", a.toString());
        } else if (type == 1) {
            tempTitle = buildHeading("答案");
            tempJX = String.format("%s</br></br>", questionBean.getQuesAnswer());
        } else if (type == 2) {
            tempTitle = buildHeading("解答");
            tempJX = String.format("%s</br></br>", questionBean.getQuesParse());
        } else {
            tempTitle = buildCompactHeading("<p>知识点</p>");
            // The default 其他 survives only if something throws; an empty parse result sets the
            // text to "", and a JSON error caught inside parseKeyValueList yields 其他 through its
            // fallback entry.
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

    /**
     * Heading followed by two line breaks, used for sections 0 to 2.
     */
    public static String buildHeading(String s) {
        return "<span style=" + '"' + "color:#000000;font-size:16px;margin:40px 0 20px 0;" + '"' + "><strong>" + s
                + "</strong></span></br></br>";
    }

    /**
     * Heading followed by one line break, used for the knowledge section whose title already sits
     * in a <p>.
     */
    public static String buildCompactHeading(String s) {
        return "<span style=" + '"' + "color:#000000;font-size:16px;margin:40px 0 20px 0;" + '"' + "><strong>" + s
                + "</strong></span></br>";
    }

    /**
     * Stem section as a complete page: green bar, bold 题目 followed by an en space (&#8194;), the
     * star image for difficulty 1 to 5, the stem, then options or sub-questions.
     */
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
        // Old-API entities show sub-question stems and options when present, or the top-level
        // options otherwise; new-API entities show only the top-level options and only when there
        // are no sub-questions.
        if (!dataBean.isNewApi()) {
            if (childsList.size() == 0) {//没有小题
                // The option may arrive as a JSON string or as a parsed object; toJsonOrString
                // turns it into JSON text for formatJsonRows, and any exception only leaves the
                // options out.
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
                // Each sub-question stem is labelled 【小题n】 and, when it has options, followed by
                // its options table and a break.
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

    /**
     * Same stem layout as buildDetailWithDifficulty, but returned as a fragment without head and
     * footer, and sub-questions are rendered whatever the API flag says.
     */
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

    /**
     * Opens a 12px dark-grey span around s and leaves it open, so text appended afterwards takes
     * the same style.
     */
    public static String buildSmallGrayOpen(String s) {
        return "<span style=" + '"' + "color:#4C4C4C;font-size:12px;" + '"' + ">" + s;

    }

    /**
     * Stem followed by either the top-level options table or, when sub-questions exist, each
     * labelled sub-question stem with its options; no heading and no page wrapper.
     */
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
        // The number shown is i + 1, so the first item reads 1、; the number_xxj class lets the
        // footer CSS keep a following paragraph inline.
        String tempQNum = String.format("<span class=" + '"' + "number_xxj" + '"' + ";style=" + '"' + "color:#262626;" + '"' + ">%s、</span>", i + 1);
        String quesBody = dataBean.getQuesBody();
        List<QuestionChilds> childsList = dataBean.getQuestionChilds();
        StringBuilder detailBuilder = new StringBuilder();
        // Sub-questions take precedence: when present, their stems and options are shown and the
        // top-level options are not.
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
        // The question type appears in green parentheses after the number when set.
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
        // Only search results show the paper name, in small grey text after the question.
        if (isSearch) {
            builder.append("<span style=" + '"' + "color:#999999;font-size:85%;" + '"' + ">").append(paperName).append("</span>");
        }
        String returnString = builder.toString();
        return getPageHead() + returnString + getAndroidFooter();
    }

    /**
     * One numbered line: index + 1, an optional orange type name in full-width parentheses, then
     * the stem in 16px; an empty name adds nothing.
     */
    public static String buildNumberedPage(int index, String quesBody, String name) {
        StringBuilder builder = new StringBuilder();
        String tempNum = String.format("<span style=" + '"' + "color:#333333;font-size:16px;" + '"' + ">%s、</span>", index + 1);
        if (!TextUtils.isEmpty(name)) {
            name = String.format("<span style=" + '"' + "color:#FF6D00;font-size:12px;" + '"' + ">（%s）</span>", name);
        }
        String typeString = String.format("<span style=" + '"' + "color:#333333;font-size:16px;" + '"' + ">%s</span>", quesBody);
        builder.append(tempNum).append(TextUtils.isEmpty(name) ? "" : name).append(typeString);
        String itemString = builder.toString();
        // The closing part is written inline: it closes the container, loads MathJax with MathML
        // input and SVG output, and adds CSS that breaks long words, lets MathJax text wrap and
        // makes the first paragraph in a span inline.
        return getPageHead() + itemString
                + "</div></body><script type=\"text/javascript\" src=\"http://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n<script type=\"text/x-mathjax-config\">\n      MathJax.Hub.Config({\n          messageStyle: 'none',\n          jax: [\"input/MathML\",\"output/SVG\"],\n          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n      })\n</script> <style type=\"text/css\">\n*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0}span p:first-child{display:inline;}        </style></html>";
    }

    /**
     * Same numbered line as buildNumberedPage in 14px #262626 text, followed by each row string
     * parseSimpleKeyValues makes from the items JSON; empty items or "[]" add nothing.
     */
    public static String buildNumberedPageWithItems(int index, String quesBody, String name, String items) {
        StringBuilder builder = new StringBuilder();
        String tempNum = String.format("<span style=" + '"' + "color:#262626;font-size:14px;" + '"' + ">%s、</span>", index + 1);
        if (!TextUtils.isEmpty(name)) {
            name = String.format("<span style=" + '"' + "color:#FF6D00;font-size:12px;" + '"' + ">（%s）</span>", name);
        }
        String typeString = String.format("<span style=" + '"' + "color:#262626;font-size:14px;" + '"' + ">%s</span>", quesBody);
        builder.append(tempNum);
        builder.append(TextUtils.isEmpty(name) ? "" : name);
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

    /**
     * Joins the values of the parsed knowledge JSON with "、"; the default 其他 is returned only when
     * something throws, while an empty list gives an empty string.
     */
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

    /**
     * Lays images out in a table of 1, 2 or 3 columns and wraps it with buildPlainPage. In 2- and
     * 3-column mode each new cell is inserted at the front of the current row, so a row lists its
     * items in reverse order, and the last short row gets its empty padding cells in front.
     * Example with 3 items and 2 columns: rows [1, 0] and [empty, 2].
     */
    public static String buildImageTable(ArrayList<SuperBean.ListBean> headImages, int maxImageCount, boolean indentAuto, boolean indentAllImageOnNonEmptyHead) {
        StringBuilder imageTable = new StringBuilder();
        StringBuilder imageTr = new StringBuilder();
        String width100 = "100%";
        // Cell width follows the column count, 100%, 50% or 33%; any other count keeps 100%.
        if (maxImageCount == 2) {
            width100 = "50%";
        } else if (maxImageCount == 3) {
            width100 = "33%";
        }
        String width33 = width100;
        String emptyTd = String.format("<td width=%s></td>\n", width33);
        for (int i = 0; i < headImages.size(); i++) {
            SuperBean.ListBean imageBean = headImages.get(i);
            StringBuilder str = new StringBuilder();

            //获取答案缩略图少了，目前是空串
            if (headImages.get(i).getAnswerNum() > 0) {
                for (int i1 = 0; i1 < headImages.get(i).getAnswerNum(); i1++) {
                }
            }

            String thresholdImageUri = imageBean.getThreshold_image_uri();

            String temp = "";
            // An item with a threshold image shows it at full cell width; otherwise the local
            // image, or failing that the original image, is shown at its natural size.
            if (!TextUtils.isEmpty(thresholdImageUri)) {
                thresholdImageUri = "file:///" + thresholdImageUri;
                temp += ("<img src=\"" + thresholdImageUri + "\" width=" + "100%%" + "  valign='top'/>" + (str.toString().length() > 0 ? str.toString() : "") );
                // Two or three columns insert the cell at the front of the row; one column appends
                // it.
                if (maxImageCount == 2 || maxImageCount == 3) {
                    // When the item has answers and indentAllImageOnNonEmptyHead is set, a spacer
                    // div follows the image: 65 px per answer with indentAuto, 155 px per answer
                    // without, so 2 answers with indentAuto give 130 px.
                    if (headImages.get(i).getAnswerNum() > 0 && indentAllImageOnNonEmptyHead) {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %dpx;\"></div></td>\n", width33, temp, indentAuto ? headImages.get(i).getAnswerNum() * 65 : headImages.get(i).getAnswerNum() * 155);
                        imageTr.insert(0, iii);
                    } else {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", width33, temp);
                        imageTr.insert(0, iii);
                    }
                } else {
                    if (headImages.get(i).getAnswerNum() > 0 && indentAllImageOnNonEmptyHead) {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %dpx;\"></div></td>\n", width33, temp, indentAuto ? headImages.get(i).getAnswerNum() * 65 : headImages.get(i).getAnswerNum() * 155);
                        imageTr.append(iii);
                    } else {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", width33, temp);
                        imageTr.append(iii);
                    }
                }

            } else {
                String headPortraitImageFilePath = "file:///" + imageBean.getImage_uri();

                String imageTag;
                // A non-empty local image path wins over image_uri.
                if (TextUtils.isEmpty(imageBean.getLocal_image_uri())){
                    imageTag = "<img src=\"" + headPortraitImageFilePath + "\"/>" + (str.toString().length() > 0 ? str.toString() : "");
                }else {
                    imageTag = "<img src=\"" + "file:///" + imageBean.getLocal_image_uri() +"\"/>" + (str.toString().length() > 0 ? str.toString() : "");
                }
                if (maxImageCount == 2 || maxImageCount == 3) {
                    if (headImages.get(i).getAnswerNum() > 0 && indentAllImageOnNonEmptyHead) {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %dpx;\"></div></td>\n", width33, imageTag, indentAuto ? headImages.get(i).getAnswerNum() * 65 : headImages.get(i).getAnswerNum() * 155);
                        imageTr.insert(0, iii);
                    } else {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", width33, imageTag);
                        imageTr.insert(0, iii);
                    }
                } else {
                    if (headImages.get(i).getAnswerNum() > 0 && indentAllImageOnNonEmptyHead) {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %dpx;\"></div></td>\n", width33, imageTag, indentAuto ? headImages.get(i).getAnswerNum() * 65 : headImages.get(i).getAnswerNum() * 155);
                        imageTr.append(iii);
                    } else {
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", width33, imageTag);
                        imageTr.append(iii);
                    }
                }
            }

            // One column: the cell is closed into its own row at once and the row buffer is reset.
            if (maxImageCount == 1) {
                //每行一张
                imageTable.append(String.format("<tr>%s</tr>\n", imageTr));
                imageTr = new StringBuilder();
            } else if (maxImageCount == 2) {
                //一行两张
                if ((i + 1) % 2 == 0) {
                    imageTable.append(String.format("<tr>%s</tr>\n", imageTr));
                    imageTr = new StringBuilder();
                }
                // At the last item a short row is padded by buildListPadding and closed; when the
                // count fills the rows exactly, the buffer was just reset and the appended text is
                // empty.
                if (i == headImages.size() - 1) {//到达最后一个
                    if (!TextUtils.isEmpty(buildListPadding(headImages, maxImageCount, emptyTd))) {
                        imageTr.insert(0, buildListPadding(headImages, maxImageCount, emptyTd));
                        imageTable.append(String.format("<tr>%s</tr>\n", imageTr));
                    } else {
                        imageTable.append(imageTr);
                    }
                }
            } else if (maxImageCount == 3) {
                //一行三张
                if ((i + 1) % 3 == 0) {
                    imageTable.append(String.format("<tr>%s</tr>\n", imageTr));
                    imageTr = new StringBuilder();
                }
                if (i == headImages.size() - 1) {//到达最后一个
                    if (!TextUtils.isEmpty(buildListPadding(headImages, maxImageCount, emptyTd))) {
                        imageTr.insert(0, buildListPadding(headImages, maxImageCount, emptyTd));
                        imageTable.append(String.format("<tr>%s</tr>\n", imageTr));
                    } else {
                        imageTable.append(imageTr);
                    }
                }
            }
        }
        String imageTableStr = String.format("<table>%s</table>", imageTable.toString());

        return buildPlainPage(imageTableStr);
    }

    /**
     * Decodes six common HTML entities in a fixed sequence; null or empty input is returned
     * unchanged.
     */
    public static String unescapeHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            html = html.replace("&gt;", ">");
            html = html.replace("&lt;", "<");
            // &amp; is decoded after &gt; and &lt;, so "&amp;lt;" ends as "&lt;" rather than "<".
            // Reordering these lines changes results.
            html = html.replace("&amp;", "&");
            html = html.replace("&#039;", "'");
            html = html.replace("&quot;", "\"");
            html = html.replace("&nbsp;", " ");
        }
        return html;
    }

    /**
     * Two-column option table with the text in 20px after inline font sizes are stripped. A opens
     * the table and its first row, C and F open new rows, and B, D and E add cells to the row that
     * is open. The call sites pass true in haveNext for the last option, which then closes the row
     * and table; F always closes it, and other indexes return null.
     */
    public static String buildOptionTitle(int index, boolean haveNext, String a) {
        a = removeFontSize(a);
        switch (index) {
            case 0:
                return "</br><table width=\"100%\" cellspacing=\"2\"><tr><td width=\"50%\" valign=top><span style=\"font-size:20px;\">A、" + a + "</span></td>" + (!haveNext ? "" : "</tr></table>");
            case 1:
                return "<td width=\"50%\" valign=top><span style=\"font-size:20px;\">B、" + a + "</span></td>" + (!haveNext ? "" : "</tr></table>");
            case 2:
                return "<tr><td width=\"50%\" valign=top><span style=\"font-size:20px;\">C、" + a + "</span></td>" + (!haveNext ? "" : "</tr></table>");
            case 3:
                return "<td width=\"50%\" valign=top><span style=\"font-size:20px;\">D、" + a + "</span></td>" + (!haveNext ? "" : "</tr></table>");
            case 4:
                return "<td width=\"50%\" valign=top><span style=\"font-size:20px;\">E、" + a + "</span></td>" + (!haveNext ? "" : "</tr></table>");
            case 5:
                return "<tr><td width=\"50%\" valign=top><span style=\"font-size:20px;\">F、" + a + "</span></td></tr></table>";
            case 6:
                break;
            case 7:
                break;
        }
        return null;
    }

    /**
     * Whether index lies in the last row of a two-column layout of the list.
     */
    public static boolean isCorrectPosition(List<PieceModel> a,int index) {
        // arr holds 0..n-1, so arr[k] equals k and the checks compare index with the positions of
        // the last row of two. Example: 5 items give 4 only; 4 items give 2 or 3; 6 items give 4
        // or 5.
        int[] arr = new int[a.size()];
        for (int i = 0; i < a.size(); i++) {
                arr[i] = i;
        }
        // More than six items always answers false after printing a message.
        if (a.size() > 6) {
            System.out.println("数字数组超过最大限制！");
            return false;
        }
        if (arr.length % 2 != 0) {
            return (arr[((arr.length + 1) / 2 - 1) * 2] == index );
        } else {
            return (arr[((arr.length + 1) / 2 - 1) * 2] ==index || arr[((arr.length + 1) / 2 - 1) * 2 + 1] == index );
        }
    }



    /**
     * One block per option, labelled A, B, C and on by index. Unlike
     * buildOptionTitle, the text is used as passed.
     */
    public static String buildLabeledDiv(int currentIndex, String a) {
        // Indexes 0 to 3 use fixed strings (A gets a leading break); 4 to 7 break out and, like
        // any other index, fall to the computed letter below.
        switch (currentIndex) {
            case 0:
                return "</br><div class=\"icontent\"><span style=\"font-size:20px;\">A、" + a + "</span></div>";
            case 1:
                return "<div class=\"icontent\"><span style=\"font-size:20px;\">B、" + a + "</span></div>";
            case 2:
                return "<div class=\"icontent\"><span style=\"font-size:20px;\">C、" + a + "</span></div>";
            case 3:
                return "<div class=\"icontent\"><span style=\"font-size:20px;\">D、" + a + "</span></div>";
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
        }
        // 'A' + currentIndex gives the letter by code point, so 4 gives E and 5 gives F.
        return "<div class=\"icontent\"><span style=\"font-size:20px;\">" + (char) ('A' + currentIndex) + "、" + a + "</span></div>";
    }

    /**
     * Only the exact empty string counts; whitespace does not, and null cannot be passed.
     */
    public static boolean isEmpty2(String str) {

        return str.equals("") ? true : false;
    }

    //题目信息 展示
    public static String formatQuestion(Object questionData, boolean isStem, boolean isAnswer, boolean isSolution, boolean isAnalysis,boolean isComment,boolean isKnowledge) {
        // Builds the chosen blocks of a question as a fragment without head or footer. Search,
        // structured and search-bean data render stem, answer, solution, analysis, comment and
        // knowledge with buildFontBlock. TopicData renders only the stem, OnGetQuestionInfoEntity
        // and QuestionBean reuse their section builders, and SuperBean.QuesBean uses
        // buildTitledBlock. Other types return an empty string.
        String analysisString = "";
        String commentString = "";
        String answerString = "";
        String title = "";//題目
        String solutionString = "";
        String knowledgePoint = "";
        StringBuilder stringBuilder = null;

        if (questionData instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean bean=(SearchQuestionsBean.DataBean)questionData;
            solutionString= bean.getSolution();
            analysisString = bean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = bean.getSubQuestions();
            List<StructuredQuestionsBean.DataBean.OptionBean> option = null;
            // title is still empty here, so the stem builder is always created, starting from the
            // content with inline font sizes stripped.
            if (TextUtils.isEmpty(title)){
                stringBuilder = new StringBuilder(removeFontSize(bean.getContent()));
            }
            // Without sub-questions the top-level answer, solution and comment are used and the
            // options are rendered into the stem.
            if (subQuestions.size()==0){
                answerString= bean.getAnswer();
                solutionString= bean.getSolution();
                commentString= bean.getComment();
                option = bean.getOption();
                if (option != null && option.size() > 0) {
                    for (int i = 0; i < option.size(); i++) {
                        // Fewer than 8 options, or this option holding an image, selects the table
                        // cell from buildOptionTitle; otherwise one labelled div from
                        // buildLabeledDiv.
                        int j=option.size(); boolean isMax=(j<8|| option.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption =isMax?buildOptionTitle(i,i==option.size()-1,option.get(i).getOptionValue()):buildLabeledDiv(i,option.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            stringBuilder.append(strOption);
                        }
                    }
                }
            }else {
                // With sub-questions, answers and analyses are collected per sub-question under
                // 【小题n】 labels and each sub-question stem with its options joins the stem; the
                // top-level solution stays and the top-level analysis comes first.
                StringBuilder allStringBuilder = new StringBuilder();
                StringBuilder allansStringBuilder = new StringBuilder();
                StringBuilder allSolutionBuilder = new StringBuilder();
                StringBuilder allanalysisBuilder = new StringBuilder();
                StringBuilder allcommentBuilder = new StringBuilder();
                for (int index = 0; index < subQuestions.size(); index++){
                    StructuredQuestionsBean.DataBean.SubQuestionsBean childsBean = subQuestions.get(index);
                    allansStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(childsBean.getAnswer())
                            .append("</span>")
                            .append("</br>");
                    String analysis = childsBean.getAnalysis();
                    if (!TextUtils.isEmpty(analysis)) {
                        allanalysisBuilder.append("<span style=\"color:#333333;\">")
                                .append("【小题")
                                .append(index+1)
                                .append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(analysis)
                                .append("</span>")
                                .append("</br>");
                    }
                    String content = childsBean.getContent();
                    allStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(content)
                            .append("</span>")
                            .append("</br>");
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> subOption = childsBean.getOption();
                    for (int i = 0; i < subOption.size(); i++) {
                        int j=subOption.size();boolean isMa=(j<8|| subOption.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption=isMa?buildOptionTitle(i,i==subOption.size()-1,subOption.get(i).getOptionValue()):buildLabeledDiv(i,subOption.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            allStringBuilder.append(strOption);
                        }
                    }
                    allStringBuilder.append("</br>");
                }
                answerString = allansStringBuilder.toString();
                if (!TextUtils.isEmpty(allSolutionBuilder.toString()))
                    solutionString+= allSolutionBuilder.toString();
                analysisString +=  allanalysisBuilder.toString();
                commentString = allcommentBuilder.toString();
                stringBuilder.append(allStringBuilder.toString());
            }
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = bean.getRelationKnowledgePoints();
            StringBuilder build = new StringBuilder();
            if (relationKnowledgePoints != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean relationKnowledgePointsBean : relationKnowledgePoints) {
                    if (!TextUtils.isEmpty(build.toString())) {
                        build.append("、");
                    }
                    build.append(relationKnowledgePointsBean.getKnowledgeName());
                }
            }
            knowledgePoint=build.toString();
            // Blocks chosen by the flags are added even when empty, apart from solution and
            // analysis, which need text.
            if (isStem) {
                title+=buildFontBlock( "题目", stringBuilder.toString());
            }
            if (isAnswer) {
                title+="</br>"+buildFontBlock( "答案", answerString);
            }
            if (isSolution) {
                if (!TextUtils.isEmpty(solutionString)) {
                    title+=buildFontBlock( "解答", solutionString);
                }
            }
            // For this type the analysis block is shown when either analysis or solution is
            // requested, and only when there is analysis text.
            if (( isAnalysis || isSolution)) {
                if (!TextUtils.isEmpty(analysisString)) {
                    title+=!TextUtils.isEmpty(analysisString)?buildFontBlock( "分析", analysisString):"";
                }
            }
            if (isComment) {
                title+="</br>"+buildFontBlock("点评",commentString);
            }
            if (isKnowledge) {
                title+=buildFontBlock( "知识点", knowledgePoint);
            }
        }else if (questionData instanceof StructuredQuestionsBean.DataBean) {
            // Structured data follows the same steps as the search branch, except for where the
            // comment comes from and how solution and analysis share a block.
            StructuredQuestionsBean.DataBean bean=(StructuredQuestionsBean.DataBean)questionData;
            analysisString = bean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = bean.getSubQuestions();
            List<StructuredQuestionsBean.DataBean.OptionBean> option = null;
            if (TextUtils.isEmpty(title)){
                stringBuilder = new StringBuilder(removeFontSize(bean.getContent()));
            }
            if (subQuestions.size()==0){
                answerString= bean.getAnswer();
                solutionString= bean.getSolution();
                // Structured data keeps its comment in the explanation field.
                commentString= bean.getExplanation();
                option = bean.getOption();
                if (option != null && option.size() > 0) {
                    for (int i = 0; i < option.size(); i++) {
                        int j=option.size(); boolean isMax=(j<8|| option.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption =isMax?buildOptionTitle(i,i==option.size()-1,option.get(i).getOptionValue()):buildLabeledDiv(i,option.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            stringBuilder.append(strOption);
                        }
                    }
                }
            }else {
                StringBuilder allStringBuilder = new StringBuilder();
                StringBuilder allansStringBuilder = new StringBuilder();
                StringBuilder allSolutionBuilder = new StringBuilder();
                StringBuilder allanalysisBuilder = new StringBuilder();
                StringBuilder allcommentBuilder = new StringBuilder();
                for (int index = 0; index < subQuestions.size(); index++){
                    StructuredQuestionsBean.DataBean.SubQuestionsBean childsBean = subQuestions.get(index);
                    allansStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(childsBean.getAnswer())
                            .append("</span>")
                            .append("</br>");
                    String analysis = childsBean.getAnalysis();
                    if (!TextUtils.isEmpty(analysis)) {
                        allanalysisBuilder.append("<span style=\"color:#333333;\">")
                                .append("【小题")
                                .append(index+1)
                                .append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(analysis)
                                .append("</span>")
                                .append("</br>");
                    }
                    String content = childsBean.getContent();
                    allStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(content)
                            .append("</span>")
                            .append("</br>");
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> subOption = childsBean.getOption();
                    for (int i = 0; i < subOption.size(); i++) {
                        int j=subOption.size();boolean isMa=(j<8|| subOption.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption=isMa?buildOptionTitle(i,i==subOption.size()-1,subOption.get(i).getOptionValue()):buildLabeledDiv(i,subOption.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            allStringBuilder.append(strOption);
                        }
                    }
                    allStringBuilder.append("</br>");
                }
                answerString = allansStringBuilder.toString();
                solutionString = allSolutionBuilder.toString();
                analysisString +=  allanalysisBuilder.toString();
                commentString = allcommentBuilder.toString();
                stringBuilder.append(allStringBuilder.toString());
            }
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = bean.getRelationKnowledgePoints();
            StringBuilder build = new StringBuilder();
            if (relationKnowledgePoints != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean relationKnowledgePointsBean : relationKnowledgePoints) {
                    if (!TextUtils.isEmpty(build.toString())) {
                        build.append("、");
                    }
                    build.append(relationKnowledgePointsBean.getKnowledgeName());
                }
            }
            knowledgePoint=build.toString();
            if (isStem) {
                title+=buildFontBlock( "题目", stringBuilder.toString());
            }
            if (isAnswer) {
                title+="</br>"+buildFontBlock( "答案", answerString);
            }
            // When solution is requested but empty, the analysis is shown under 解答 and the
            // separate 分析 block is then suppressed. Example: both flags set, empty solution,
            // analysis "x": one 解答 block containing x.
            boolean isFen_Js = true;//分析未作为解答显示时才单独显示分析
            if (isSolution) {
                if (!TextUtils.isEmpty(solutionString)) {
                    title+=buildFontBlock( "解答", solutionString);
                    isFen_Js = true;
                }
                else {
                    if(!TextUtils.isEmpty(analysisString)){
                            title+=buildFontBlock( "解答", analysisString);
                            //分析已作为解答显示
                            isFen_Js = false;
                    }
                }
            }
            if (( isAnalysis)) {
                if (!TextUtils.isEmpty(analysisString) && isFen_Js) {
                    title+=buildFontBlock( "分析", analysisString);
                }
            }
            if (isComment) {
                title+="</br>"+buildFontBlock("点评",commentString);
            }
            if (isKnowledge) {
                title+=buildFontBlock( "知识点", knowledgePoint);
            }
        }
        else if (questionData instanceof TopicData) {
            // TopicData renders only the stem: content, then the top-level options table, then
            // each labelled sub-question with its options; the other flags are ignored.
            TopicData bean = (TopicData) questionData;
            stringBuilder = new StringBuilder(bean.getContent());
            List<TopicData.QuestionChilds> quesChilds = bean.getQuesChilds();
            StringBuilder builder = new StringBuilder();
            if (quesChilds.size()!=0){
                for (int i = 0; i < quesChilds.size(); i++) {
                    TopicData.QuestionChilds questionChilds = quesChilds.get(i);
                    String quesBody= questionChilds.getQuesBody();
                    builder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(i+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(quesBody)
                            .append("</span>")
                            .append("</br>");
                    Object option= questionChilds.getOption();
                    if (option!=null){
                        try {
                            String arrText = toJsonOrString(option);
                            if (!TextUtils.isEmpty(arrText)){
                                builder.append(formatJsonRows(arrText)).append("</br>");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    builder.append("</br>");
                }
            }
            // Top-level options are appended to the content before the sub-question blocks.
            Object options = bean.getOptions();
            if (options !=null){
                try {
                    String arrText = toJsonOrString(options);
                    if (!TextUtils.isEmpty(arrText)){
                        stringBuilder.append(formatJsonRows(arrText));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            stringBuilder.append(builder.toString());
            if (isStem) {
                title+=buildFontBlock( "题目", stringBuilder.toString());
            }
        }else if (questionData instanceof OnGetQuestionInfoEntity) {
            // Each requested part is a complete page from buildDetailWithDifficulty or
            // buildInfoSection; comment and analysis flags have no effect for this type.
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) questionData;
            StringBuilder builder = new StringBuilder();
            if (isStem) {
                builder.append(buildDetailWithDifficulty(0,bean));
            }
            if (isAnswer) {
                builder.append(buildInfoSection(1,bean));
            }
            if (isSolution) {
                builder.append(buildInfoSection(2,bean));
            }
            if (isKnowledge) {
                builder.append(buildInfoSection(3,bean));
            }
            title=builder.toString();
        }
        else if (questionData instanceof QuestionBean) {
            QuestionBean bean = (QuestionBean) questionData;
            StringBuilder builder = new StringBuilder();
            // For QuestionBean the stem is added whenever it is non-empty, whatever isStem says;
            // the other parts need both their flag and non-empty text.
            if (!TextUtils.isEmpty(bean.getQuesBody())) {
                builder.append(buildQuestionSection(0,bean));
            }
            if (isAnswer&&!TextUtils.isEmpty(bean.getQuesAnswer())) {
                builder.append(buildQuestionSection(1,bean));
            }
            if (isSolution&&!TextUtils.isEmpty(bean.getQuesParse())) {
                builder.append(buildQuestionSection(2,bean));
            }
            if (isKnowledge&&!TextUtils.isEmpty(bean.getKnowledge().toString())) {
                builder.append(buildQuestionSection(3,bean));
            }
            title=builder.toString();
        }
        else if (questionData instanceof SearchQuestionBean) {
            // Same steps as the structured branch, but every requested block is added even when
            // its text is empty.
            SearchQuestionBean bean = (SearchQuestionBean) questionData;
            analysisString = bean.getAnalysis();
            List<SearchQuestionBean.SubQuestions> subQuestions = bean.getSubQuestions();
            List<SearchKeyValue> option = null;
            if (TextUtils.isEmpty(title)){
                stringBuilder = new StringBuilder(removeFontSize(bean.getContent()));
            }
            if (subQuestions.size()==0){
                answerString= bean.getAnswer();
                solutionString= bean.getSolution();
                commentString= bean.getComment();
                option = bean.getOption();
                if (option != null && option.size() > 0) {
                    for (int i = 0; i < option.size(); i++) {
                        int j=option.size(); boolean isMax=(j<8|| option.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption =isMax?buildOptionTitle(i,i==option.size()-1,option.get(i).getOptionValue()):buildLabeledDiv(i,option.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            stringBuilder.append(strOption);
                        }
                    }
                }
            }else {
                StringBuilder allStringBuilder = new StringBuilder();
                StringBuilder allansStringBuilder = new StringBuilder();
                StringBuilder allSolutionBuilder = new StringBuilder();
                StringBuilder allanalysisBuilder = new StringBuilder();
                StringBuilder allcommentBuilder = new StringBuilder();
                for (int index = 0; index < subQuestions.size(); index++){
                    SearchQuestionBean.SubQuestions childsBean = subQuestions.get(index);
                    allansStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(childsBean.getAnswer())
                            .append("</span>")
                            .append("</br>");
                    String analysis = childsBean.getAnalysis();
                    if (!TextUtils.isEmpty(analysis)) {
                        allanalysisBuilder.append("<span style=\"color:#333333;\">")
                                .append("【小题")
                                .append(index+1)
                                .append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(analysis)
                                .append("</span>")
                                .append("</br>");
                    }
                    String content = childsBean.getContent();
                    allStringBuilder.append("<span style=\"color:#333333;\">")
                            .append("【小题")
                            .append(index+1)
                            .append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(content)
                            .append("</span>")
                            .append("</br>");
                    List<SearchQuestionBean.OptionBean> subOption = childsBean.getOption();
                    for (int i = 0; i < subOption.size(); i++) {
                        int j=subOption.size();boolean isMa=(j<8|| subOption.get(i).getOptionValue().contains("<img"));//选项少于8个或含图片时用表格排列
                        String strOption=isMa?buildOptionTitle(i,i==subOption.size()-1,subOption.get(i).getOptionValue()):buildLabeledDiv(i,subOption.get(i).getOptionValue());
                        if (!TextUtils.isEmpty(strOption)) {
                            allStringBuilder.append(strOption);
                        }
                    }
                    allStringBuilder.append("</br>");
                }
                answerString = allansStringBuilder.toString();
                solutionString = allSolutionBuilder.toString();
                analysisString +=  allanalysisBuilder.toString();
                commentString = allcommentBuilder.toString();
                stringBuilder.append(allStringBuilder.toString());
            }
            List relationKnowledgePoints = bean.getRelationKnowledgePoints();
            StringBuilder build = new StringBuilder();
            if (relationKnowledgePoints != null) {
                // The knowledge list is read raw and each element is cast to
                // SearchQuestionBean.Knowledge.
                for (SearchQuestionBean.Knowledge relationKnowledgePointsBean : (List<SearchQuestionBean.Knowledge>) relationKnowledgePoints) {
                    if (!TextUtils.isEmpty(build.toString())) {
                        build.append("、");
                    }
                    build.append(relationKnowledgePointsBean.getKnowledgeName());
                }
            }
            knowledgePoint=build.toString();
            if (isStem) {
                title+=buildFontBlock( "题目", stringBuilder.toString());
            }
            if (isAnswer) {
                title+="</br>"+buildFontBlock( "答案", answerString);
            }
            if (isSolution) {
                title+=buildFontBlock( "解答", solutionString);
            }
            if (( isAnalysis)) {
                title+=buildFontBlock( "分析", analysisString);
            }
            if (isComment) {
                title+="</br>"+buildFontBlock("点评",commentString);
            }
            if (isKnowledge) {
                title+=buildFontBlock( "知识点", knowledgePoint);
            }
        }
        else if (questionData instanceof SuperBean.QuesBean) {
            // Unnumbered stem with options for choice types, then answer, solution and knowledge
            // blocks built with buildTitledBlock, each between line breaks and present only when
            // non-empty.
            SuperBean.QuesBean bean = (SuperBean.QuesBean) questionData;
            stringBuilder = new StringBuilder();
            if (isStem) {
                stringBuilder.append(formatUnnumberedItem(bean.getQuesBody()));
                if (!TextUtils.isEmpty(bean.getQuesTypeName())){
                    // Choice types are recognised by name and their option JSON goes to
                    // PaperUtils.buildKeyValueHtmlFromJson.
                    if (bean.getQuesTypeName().equals("多选题")||bean.getQuesTypeName().equals("单选题")||bean.getQuesTypeName().equals("选择题")){
                        stringBuilder.append(PaperUtils.buildKeyValueHtmlFromJson(toJsonOrString(bean.getOption())));
                    }
                }
            }
            if (isAnswer) {
                if (!TextUtils.isEmpty(bean.getQuesAnswer())){
                    answerString = "</br>"+buildTitledBlock("答案",bean.getQuesAnswer())+"</br>";
                    stringBuilder.append(answerString);
                }
            }
            if (isSolution) {
                if (!TextUtils.isEmpty(bean.getQuesParse())){
                    solutionString = "</br>"+buildTitledBlock("解答",bean.getQuesParse())+"</br>";
                    stringBuilder.append(solutionString);
                }
            }
            if (isKnowledge) {
                if (!TextUtils.isEmpty(toJsonOrString(bean.getKnowledge()))) {
                    // 其他 shows only if parsing throws; an empty parse result shows the knowledge
                    // title over empty text.
                    String knowlagType = "其他";
                    try {
                        boolean add = bean.getKnowledge() instanceof ArrayList;
                        List<KeyValue> option = parseKeyValueList(toJsonOrString(bean.getKnowledge()), add);
                        StringBuilder stringBuffer = new StringBuilder();
                        if (option!=null&&option.size()>0){
                            for (int i=0;i<option.size();i++){
                                String optionValue=option.get(i).getValue();
                                if (!stringBuffer.toString().isEmpty()) {
                                    stringBuffer.append("、");
                                }
                                stringBuffer.append(optionValue);
                            }
                        }
                        knowlagType=stringBuffer.toString();
                    }catch (Exception e){
                    }
                    stringBuilder.append("</br>"+buildTitledBlock("知识点",knowlagType+"</br>"));
                }
            }
            title=stringBuilder.toString();
        }
        return title.toString();
    }

    /**
     * True only for the exact empty string; used as a removeIf filter on stroke image lists.
     */
    public static boolean isEmptyText(String answerString) {
        return answerString.equals("");
    }

    //選項格式 ↓
    public static String buildLetterOptionHtml(int posi, boolean isEnd, String optionValue) {
        optionValue=removeFontSize(optionValue);
        String divE = "</tr></table>";//结尾闭合
        String ret = null;
        switch (posi) {
            case 0:
                // A starts with a line break and opens the table and the first row.
                ret = "</br><table width=\"100%\" cellspacing=\"2\">" +
                        "<tr><td width=\"50%\" valign=top><span>" + "A、" + optionValue + "</span></td>"  +
                        (isEnd ? divE : "");
                break;
            case 1:
                ret = "<td width=\"50%\" valign=top><span>" + "B、" + optionValue + "</span></td>"  +
                        (isEnd ? divE : "");
                break;
            case 2:
                ret = "<tr><td width=\"50%\" valign=top><span>" + "C、" + optionValue + "</span></td>"  +
                        (isEnd ? divE : "");
                break;
            case 3:
                ret = "<td width=\"50%\" valign=top><span>" + "D、" + optionValue + "</span></td>"  +
                        (isEnd ? divE : "");
                break;
            case 4:
                ret = "<td width=\"50%\" valign=top><span>" + "E、" + optionValue + "</span></td>"  +
                        (isEnd ? divE : "");
                break;
            case 5:
                // F opens a new row and always closes the row and table, whatever isEnd says.
                ret = "<tr><td width=\"50%\" valign=top><span>" + "F、" + optionValue + "</span></td>"  +
                        "</tr></table>";
                break;
        }
        return ret;
    }
    /**
     * One block per option, labelled A, B, C and on by position.
     * Only A is preceded by a line break, and the option text is used unchanged.
     */
    public static String buildOptionDiv(int posi, String option) {
        String ret = null;
        switch (posi) {
            case 0:
                ret = "</br><div class=\"icontent\"><span>" + "A、" + option + "</span></div>" ;
                break;
            case 1:
                ret = "<div class=\"icontent\"><span>" + "B、" + option + "</span></div>" ;
                break;
            case 2:
                ret = "<div class=\"icontent\"><span>" + "C、" + option + "</span></div>" ;
                break;
            case 3:
                ret = "<div class=\"icontent\"><span>" + "D、" + option + "</span></div>" ;
                break;
            default:
                // Later positions compute the letter, so 4 gives E and 5 gives F.
                ret = "<div class=\"icontent\"><span>" + (char) ('A' + posi) + "、" + option + "</span></div>" ;
                break;
        }
        return ret;
    }

    /**
     * Strings pass through unchanged, so text that is already JSON is not quoted again; null gives
     * an empty string, and anything else is serialized by Gson.
     */
    public static String toJsonOrString(Object object) {
        if (object == null) return "";
        if (object instanceof String) {
            return (String) object;
        }
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(object);
    }


    // ==================== 常量定义 ====================

    private static final int TIANZIGE_GRID_SIZE = 10;

    // ==================== buildFontSizeCss ====================

    /**
     * 构建字体大小相关CSS样式
     */
    public static String buildFontSizeCss(int s) {
        // Returns CSS rules, without <style> tags, that set font-size s px on the Android root
        // container, MathJax display parts, fill-in tags, stems, knowledge chips, remark boxes and
        // teacher-info classes; callers wrap it in a style element. Example: s = 18 writes
        // "font-size: 18px" into each rule.
        StringBuilder sb = new StringBuilder();


        // The root container rule uses !important so it wins over inline sizes in the content.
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
        // Text inside quizPutTag is fully transparent, so only the white box with its bottom
        // border shows.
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
        // Trace for three short values (oddEven false): index 0 opens the table and a row with one
        // cell; index 1 adds a cell and closes the row; index 2 opens a row, adds its cell and,
        // being last, closes the table. A long value (oddEven true) always opens a row, and when
        // last its row is closed before the table.
        StringBuilder sb = new StringBuilder();

        if (index == 0) {
            sb.append("</br><table width=\"100%\" cellspacing=\"2\"><tr>");
            sb.append("<td width=\"50%\" valign=top>")
                    .append(optionLetter).append("、").append(cleanLetter).append("</td>");
            if (greaterLength) {
                sb.append("</tr></table>");
            }
        } else {
            // Even positions start a row; oddEven forces one at any position, which is how
            // formatJsonRows places long or image values.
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
        // Empty or null names default to level 1.
        if(TextUtils.isEmpty(dif))
            return 1;
        int level = 1;
        try {
            // A numeric string is parsed and 16 is subtracted, so "18" gives 2; results outside 1
            // to 5 show no stars at the callers.
            level = Integer.parseInt(dif)-16;
        } catch (Exception e) {
            // Non-numeric names are matched by keyword in this sequence; text matching none keeps
            // level 1.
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
        // Arithmetic worksheet page: a header with logo, title, blank name, score and time fields,
        // the content text and the count is added only when addHeader is false, then each item
        // becomes a grid cell. The grid has algorithmNum columns through getGridPageHead.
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
            // Null items and items with empty content are skipped, so they take no grid cell.
            if (questionContent != null && !TextUtils.isEmpty(questionContent.getContent())) {
                sb.append(String.format("<div class=\"question-item\">%s</div>", questionContent.getContent()));
            }
        }
        sb.append("</div>");

        return getGridPageHead(algorithmNum) + sb.toString() + getAndroidFooter();
    }

    // ==================== buildCharacterPage 方法 ====================

    public static String buildCharacterPage(SearchWordEntity data, int countPerRow, boolean isReviewMode) {
        // Character practice page: a header with the character, its first pinyin, English, stroke
        // count and all meanings, then rows of practice cells. Outside review mode one 10×10 grid
        // starts with the stroke-order images; in review mode a pattern of stroke rows and blank
        // rows is written five times.
        StringBuilder sb = new StringBuilder();

        List<SearchWordEntity.MeanBean> mean = data.getMean();
        StringBuilder dif = new StringBuilder();
        // Each meaning is written as "[pinyin]:definition。", one after another; getMean must not
        // be null.
        for (SearchWordEntity.MeanBean meanBean : mean) {
            dif.append("[");
            dif.append(meanBean.getPinyin());
            dif.append("]");
            dif.append(":");
            dif.append(meanBean.getDefinition());
            dif.append("。");
        }

        String pinyinStr = "";
        // Only the first pinyin entry goes into the header; with none the field stays empty.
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

        // Outside review mode the grid is fixed at TIANZIGE_GRID_SIZE rows of TIANZIGE_GRID_SIZE
        // cells.
        if (!isReviewMode) {
            List<String> imgList = data.getStroke_order_img();
            int dataSize = 0;
            if (imgList != null && imgList.size() > 0) {
                // removeIf changes the list object the getter returned: empty entries and entries
                // isSkippedStrokeImage rejects are removed before counting.
                imgList.removeIf(TextUtils::isEmpty);
                imgList.removeIf(QuestionHtml::isSkippedStrokeImage);
                dataSize = imgList.size();
            }

            for (int i = 0; i < TIANZIGE_GRID_SIZE; i++) {
                sb.append("<div class=\"tianzige-row\">");
                for (int j = 0; j < TIANZIGE_GRID_SIZE; j++) {
                    // Cell k = i × 10 + j shows the k-th stroke image when it exists and contains
                    // "http"; the rest show the blank grid image. Example: 13 images fill row 0
                    // and three cells of row 1, leaving 87 blank cells.
                    if (i * TIANZIGE_GRID_SIZE + j < dataSize) {
                        if (!TextUtils.isEmpty(imgList.get(i * TIANZIGE_GRID_SIZE + j)) && imgList.get(i * TIANZIGE_GRID_SIZE + j).contains("http")) {
                            sb.append(String.format("<img class=\"tianzige-svg\" src=\"%s\" alt=\"笔画\">", imgList.get(i * TIANZIGE_GRID_SIZE + j)));
                        } else {
                            sb.append(String.format("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">"));
                        }
                    } else {
                        sb.append("<img class=\"tianzige-svg\" src=\"https://cdn.app.example/image/tianzige_blank.png\" alt=\"空白田字格\">");
                    }
                }
                sb.append("</div>");
            }
        } else {
            // Review mode writes the same block five times.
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
                // Rows are written while stroke images remain or until the current cycle of
                // countPerRow + 1 rows is complete. Example, countPerRow 2 and 13 images: row 0
                // shows images 1 to 10, rows 1 and 2 are blank, row 3 shows images 11 to 13 plus 7
                // blanks, rows 4 and 5 are blank, and the loop stops at row 6.
                for (int y = 0; index < dataSize || y % (countPerRow + 1) != 0; y++) {
                    sb.append("<div class=\"tianzige-row\">");

                    // Only the first row of each cycle carries images; the others, and any row
                    // after the images run out, are all blank.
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
                                    index++; // a character with no stroke pictures takes its cells blank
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
        // One card per sentence with day and year, the content and the note; entries with an empty
        // dateline are skipped, and any exception stops the loop while what was already appended
        // is still returned.
        StringBuilder sb = new StringBuilder();

        try {
            if (data != null && data.size() > 0) {
                sb.append("<div class=\"daily-list\">");
                for (DailySentenceNew dailySentence : data) {
                    String date = dailySentence.getDateline();
                    if (date.isEmpty()) continue;

                    // The dateline is split on "-" and read as year first and day third, so it
                    // needs at least three parts.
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

                    // The content goes into the daily-en div (bold, 20px) and the note into
                    // daily-zh (16px).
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
        // Definition page: the text in a definition div when non-empty, otherwise an empty body.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(String.format(" <div class=\"definition\">%s</div>", title));
        }
        return definitionPageHead() + sb.toString() + getAndroidFooter();
    }

    // ==================== buildWordEntryPage 方法 ====================

    public static String buildWordEntryPage(boolean hasContent, String content, String dif) {
        // With hasContent and content set: original-text header, a divider and, if dif is
        // non-empty, a 基本释义 block. Without hasContent only the 基本释义 block shows; hasContent with
        // empty content shows nothing.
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
        // type 1 shows only the name header, type 2 only the definition, type 3 the header plus
        // the definition when content is non-empty; other types, or an empty name for 1 and 3,
        // give an empty body.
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
        // Poem page: each switch adds one section; the title is wrapped in 《》 and the author line
        // reads "century:author".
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

        // The translation needs both its switch and non-empty text; the annotation section is
        // added whenever its switch is on.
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
        // Number of empty cells = columns − size mod columns, only for 2 or 3 columns and only
        // when the count is not a multiple. Example: 5 items in 3 columns need 1.
        StringBuilder sb = new StringBuilder();
        if ((columns == 2 || columns == 3) && data.size() % columns != 0) {
            int temp = columns - data.size() % columns;
            for (int n = 0; n < temp; n++) {
                sb.append(getPading);
            }
        }
        return sb.toString();
    }


    /**
     * pieceModels:要构建的list
     * columns: 列数
     */
    public static String buildPieceTable(List<PieceModel> pieceModels, int columns, boolean is_big_head, boolean is_answer) {
        // Same table layout as buildImageTable for PieceModel items: multi-column rows list items
        // in reverse with empty padding cells first. When is_answer is set, an item with answers
        // gets a spacer of 65 px per answer if is_big_head, else 155 px, unless it is in the last
        // row (isCorrectPosition) or, with one column, is the last item.
        StringBuilder out = new StringBuilder();
        StringBuilder cells = new StringBuilder();
        String cellWidth;
        if (columns == 1) {
            cellWidth = "100%";
        } else if (columns == 2) {
            cellWidth = "50%";
        } else if (columns == 3) {
            cellWidth = "33%";
        } else {
            cellWidth = "100%";
        }
        String emptyCellTag = String.format("<td width=%s></td>\n", cellWidth);
        for (int i = 0; i < pieceModels.size(); i++) {
            StringBuilder answers = new StringBuilder();
            if (pieceModels.get(i).getAnswerNum() > 0) {
                for (int j = 0; j < pieceModels.get(i).getAnswerNum(); j++) {
                }
            }
            // A sticker image is shown at full cell width; without one the source image is shown
            // at natural size.
            if (!TextUtils.isEmpty(pieceModels.get(i).getSticker_path())) {
                String src = "file:///" + pieceModels.get(i).getSticker_path();
                String img = "<img src=\"" + src + "\" width=100%%  valign='top'/>" + (answers.toString().length() > 0 ? answers.toString() : "");
                // Multi-column rows are built front-first, so the row reads in reverse order.
                if (columns == 2 || columns == 3) {//多列时倒序插入
                    // isCorrectPosition answers false for more than six items, so in longer lists
                    // every item with answers gets a spacer.
                    if (pieceModels.get(i).getAnswerNum() > 0 && is_answer && !isCorrectPosition(pieceModels, i)) {
                        cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %spx;\"></div></td>\n", cellWidth, img, pieceModels.get(i).getAnswerNum() * (is_big_head ? 65 : 155)));
                    } else {
                        cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                    }
                } else {
                    if (pieceModels.get(i).getAnswerNum() > 0 && is_answer && i + 1 != pieceModels.size()) {
                        cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %spx;\"></div></td>\n", cellWidth, img, pieceModels.get(i).getAnswerNum() * (is_big_head ? 65 : 155)));
                    } else {
                        cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                    }
                }

            } else {
                String src = "file:///" + pieceModels.get(i).getSrc_path();

                String img = String.format("<img src=\"%s\"/>%s", src, answers.toString().length() > 0 ? answers.toString() : "");
                if (columns == 2 || columns == 3) {//多列时倒序插入
                    if (pieceModels.get(i).getAnswerNum() > 0 && is_answer && !isCorrectPosition(pieceModels, i)) {
                        cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %spx;\"></div></td>\n", cellWidth, img, pieceModels.get(i).getAnswerNum() * (is_big_head ? 65 : 155)));
                    } else {
                        cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                    }
                } else {
                    if (pieceModels.get(i).getAnswerNum() > 0 && is_answer && i + 1 != pieceModels.size()) {
                        cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %spx;\"></div></td>\n", cellWidth, img, pieceModels.get(i).getAnswerNum() * (is_big_head ? 65 : 155)));
                    } else {
                        cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                    }
                }
            }
            // Same row flushing as buildImageTable: one column closes each row at once; two or
            // three close a row every 2 or 3 items and pad the last short row through
            // getPaddingCells.
            if (columns == 1) {
                out.append(String.format("<tr>%s</tr>\n", cells));
                cells = new StringBuilder();
            } else if (columns == 2) {
                if ((i + 1) % 2 == 0) {
                    out.append(String.format("<tr>%s</tr>\n", cells));
                    cells = new StringBuilder();
                }
                if (i == pieceModels.size() - 1) {
                    if (!TextUtils.isEmpty(getPaddingCells(pieceModels, columns, emptyCellTag))) {
                        cells.insert(0, getPaddingCells(pieceModels, columns, emptyCellTag));
                        out.append(String.format("<tr>%s</tr>\n", cells));
                    } else {// 如果是列数的倍数则不需要再补
                        out.append(cells);
                    }
                }
            } else if (columns == 3) {
                if ((i + 1) % 3 == 0) {
                    out.append(String.format("<tr>%s</tr>\n", cells));
                    cells = new StringBuilder();
                }
                if (i == pieceModels.size() - 1) {
                    if (!TextUtils.isEmpty(getPaddingCells(pieceModels, columns, emptyCellTag))) {
                        cells.insert(0, getPaddingCells(pieceModels, columns, emptyCellTag));
                        out.append(String.format("<tr>%s</tr>\n", cells));
                    } else {// 如果是列数的倍数则不需要再补
                        out.append(cells);
                    }
                }
            }
        }
        return buildPlainPage(String.format("<table>%s</table>", out.toString()));
    }

    /**
     * 补齐最后一行缺少的空单元格
     */
    public static String getPaddingCells(List<PieceModel> pieceModels, int columns, String emptyCellTag) {
        // Same count as buildListPadding: 2 or 3 columns and a count that is not a multiple, e.g.
        // 4 items in 3 columns give 2 empty cells.
        StringBuilder sb = new StringBuilder();
        if (columns == 2 || columns == 3) {
            if (pieceModels.size() % columns != 0) {//补充空元素
                int a = columns - pieceModels.size() % columns;
                for (int i = 0; i < a; i++) {
                    sb.append(emptyCellTag);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The same table as buildPieceTable without answer spacers.
     */
    public static String buildSimplePieceTable(List<PieceModel> pieceModels, int columns) {
        StringBuilder out = new StringBuilder();
        StringBuilder cells = new StringBuilder();

        String cellWidth;
        if (columns == 1) {
            cellWidth = "100%";
        } else if (columns == 2) {
            cellWidth = "50%";
        } else if (columns == 3) {
            cellWidth = "33%";
        } else {
            cellWidth = "100%";
        }

        String emptyCellTag = String.format("<td width=%s></td>\n", cellWidth);
        for (int i = 0; i < pieceModels.size(); i++) {
            if (!TextUtils.isEmpty(pieceModels.get(i).getSticker_path())) {
                String src = "file:///" + pieceModels.get(i).getSticker_path();
                String img = "<img src=\"" + src + "\" width=100%%  valign='top'/>";
                if (columns == 2 || columns == 3) {//多列时倒序插入
                    cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                } else {
                    cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                }
            } else {
                String src = "file:///" + pieceModels.get(i).getSrc_path();
                String img = "<img src=\"" + src + "\"/>";
                if (columns == 2 || columns == 3) {//多列时倒序插入
                    cells.insert(0, String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                } else {
                    cells.append(String.format("<td width = %s valign='top'><div valign='top'>%s</div></td>\n", cellWidth, img));
                }
            }
            if (columns == 1) {
                out.append(String.format("<tr>%s</tr>\n", cells));
                cells = new StringBuilder();
            } else if (columns == 2) {
                if ((i + 1) % 2 == 0) {
                    out.append(String.format("<tr>%s</tr>\n", cells));
                    cells = new StringBuilder();
                }
                if (i == pieceModels.size() - 1) {
                    if (!TextUtils.isEmpty(getPaddingCells(pieceModels, columns, emptyCellTag))) {
                        cells.insert(0, getPaddingCells(pieceModels, columns, emptyCellTag));
                        out.append(String.format("<tr>%s</tr>\n", cells));
                    } else {// 如果是列数的倍数则不需要再补
                        out.append(cells);
                    }
                }
            } else if (columns == 3) {
                if ((i + 1) % 3 == 0) {
                    out.append(String.format("<tr>%s</tr>\n", cells));
                    cells = new StringBuilder();
                }
                if (i == pieceModels.size() - 1) {
                    if (!TextUtils.isEmpty(getPaddingCells(pieceModels, columns, emptyCellTag))) {
                        cells.insert(0, getPaddingCells(pieceModels, columns, emptyCellTag));
                        out.append(String.format("<tr>%s</tr>\n", cells));
                    } else {// 如果是列数的倍数则不需要再补
                        out.append(cells);
                    }
                }
            }
        }
        return buildPlainPage(String.format("<table>%s</table>", out.toString()));

    }


    /**
     * 删除文字的字号
     */
    public static String removeFontSize(String html) {
        // Removes only the exact text "font-size: Npx;" for N from 14 to 29, with one space after
        // the colon; "font-size:16px;" or "font-size: 30px;" stay. The pattern has no regex
        // metacharacters, so replaceAll acts as a plain replace.
        for (int i = 14; i < 30; i++) {
            html = html.replaceAll("font-size: " + i + "px;", "");
        }
        return html;
    }


    /**
     * 获取单词直译
     */
    public static String getWordInfoHtml(WordsInfoBean wordsInfoBean) {
        // All five sections of the word detail enabled.
        return buildWordInfoHtml(wordsInfoBean, true, true, true, true, true);
    }

    /**
     * 删除文字的行高
     */
    public static String removeLineHeight(String html) {
        // Same as removeFontSize for "line-height: Npx;" with N from 14 to 29.
        for (int i = 14; i < 30; i++) {
            html = html.replaceAll("line-height: " + i + "px;", "");
        }
        return html;
    }

    /**
     * 直译可选择显示控件
     */
    public static String buildWordInfoHtml(WordsInfoBean wordsInfoBean, boolean show_word, boolean show_explain, boolean show_exchange, boolean show_sentence, boolean show_cizu) {
        // Word detail page: word heading, pronunciation line, then definition, word-form, example
        // and phrase sections, each after a divider and only when its list is non-empty and its
        // flag is set. Pronunciations show regardless of the flags.
        StringBuilder cells = new StringBuilder();
        if (show_word && !TextUtils.isEmpty(wordsInfoBean.getWord())) {
            cells.append(String.format("<h1>%s</h1>", wordsInfoBean.getWord()));

        }
        String uk = null;
        String us = null;
        if (wordsInfoBean.getUs() != null) {
            us = String.format("%s %s", wordsInfoBean.getUs().getName(), wordsInfoBean.getUs().getVoice());
        }
        if (wordsInfoBean.getUk() != null) {
            uk = String.format("%s %s", wordsInfoBean.getUk().getName(), wordsInfoBean.getUk().getVoice());
        }
        // Both pronunciations show US first, then UK; if only one exists it shows alone.
        if (uk != null && us != null) {
            cells.append(String.format("<div class=\"pronunciation\">%s</div>", us + " " + uk));
        } else if (uk != null) {
            cells.append(String.format("<div class=\"pronunciation\">%s</div>", uk));
        } else if (us != null) {
            cells.append(String.format("<div class=\"pronunciation\">%s</div>", us));
        }

        if (wordsInfoBean.getExplanation_obj() != null && !wordsInfoBean.getExplanation_obj().isEmpty() && show_explain) {
            cells.append(" <div class=\"divider\"></div>");
            cells.append(" <div class=\"section\">\n" +
                    "<div class=\"section-title\">释义</div>");
            StringBuilder builder = new StringBuilder();
            // Definitions are joined with "\n", which the pre-wrap rule on .content in
            // sectionPageHead shows as line breaks.
            for (String str_t : wordsInfoBean.getExplanation_obj()) {
                if (!builder.toString().isEmpty()) {
                    builder.append("\n");
                }
                builder.append(str_t);
            }
            cells.append(String.format("<div class=\"content\" >%s</div >", builder.toString()));
            cells.append(" </div>");
        }

        if (wordsInfoBean.getExchange_obj() != null && !wordsInfoBean.getExchange_obj().isEmpty() && show_exchange) {
            cells.append(" <div class=\"divider\"></div>");
            cells.append("<div class=\"section\">\n" +
                    "<div class=\"section-title\">词态变化</div>");
            for (WordsInfoBean.ExchangeObjBean exchangeObjBean : wordsInfoBean.getExchange_obj()) {
                cells.append(String.format("<div class=\"content\">%s</div>", exchangeObjBean.getKey() + "：" + exchangeObjBean.getValue()));
            }
            cells.append(" </div>");
        }
        if (wordsInfoBean.getSentence() != null && !wordsInfoBean.getSentence().isEmpty() && show_sentence) {
            cells.append(" <div class=\"divider\"></div>");
            cells.append("  <div class=\"section\">\n" +
                    "            <div class=\"section-title\">例句</div>");
            StringBuilder sb = new StringBuilder();
            // Each example adds its English line, a newline and its Chinese line.
            for (WordsInfoBean.SentenceBean sentenceBean : wordsInfoBean.getSentence()) {
                sb.append(sentenceBean.getSen_en());
                sb.append("\n");
                sb.append(sentenceBean.getSen_cn());
            }
            cells.append(String.format("<div class=\"content\">%s</div>", sb.toString()));
            cells.append(" </div>");

        }
        if (wordsInfoBean.getPhrase() != null && !wordsInfoBean.getPhrase().isEmpty() && show_cizu) {
            cells.append(" <div class=\"divider\"></div>");
            cells.append("    <div class=\"section\">\n" +
                    "            <div class=\"section-title\">词组</div>");
            StringBuilder sb = new StringBuilder();

            for (WordsInfoBean.PhraseBean phraseBean : wordsInfoBean.getPhrase()) {
                sb.append(phraseBean.getCizu_name());
                sb.append("\n");
                sb.append(phraseBean.getCizu_mean());
            }
            cells.append(String.format("<div class=\"content\">%s</div>", sb.toString()));
            cells.append(" </div>");
        }

        return sectionPageHead() + cells.toString() + getAndroidFooter();
    }

    /**
     * 判断所有的题目是否都包含图片
     */
    public static boolean allItemsHaveImages(ArrayList<SuperBean.ListBean> listArrayList) {
        // Counts items with a non-empty image_uri other than "scan_search_question", image_type
        // not 2 and category not 30000; the result is true only when every item counts. Null or
        // empty lists give false.
        boolean isAllHasImage = false;
        if (listArrayList != null && listArrayList.size() > 0) {
            int count = 0;
            for (int i = 0; i < listArrayList.size(); i++) {
                SuperBean.ListBean item = listArrayList.get(i);
                String imagePath = item.getImage_uri();
                if (!TextUtils.isEmpty(imagePath) && !imagePath.equals("scan_search_question") && item.getImage_type() != 2) {
                    if (item.getCategory() != 30000) {
                        count++;
                    }
                }
                if (count == listArrayList.size()) {
                    isAllHasImage = true;
                }
            }
        }
        return isAllHasImage;
    }

    /**
     * 获取单词间义
     */
    public static String getWordsHtml(List<WordsBean> wordsBeans) {
        return buildWordsHtml(wordsBeans, true, true);
    }

    /**
     * 公用底部，dd() 只调整字号
     */
    public static String getPlainFooter() {
        // Closes the container and body, loads MathJax, and defines dd(s), which sets the body
        // font to s/100 rem through jQuery loaded by the head. With html at 14px, dd(120) gives
        // 1.2rem, about 16.8px.
        return "</div></body>" +
                "<script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var a = document.body.clientWidth\n" +
                "    function dd(s){\n" +
                "        var a = 100\n" +
                "        var s = s/a\n" +
                "        $(\"body\").css('font-size', s+'rem');\n" +
                "    }\n" +
                "    </script>" +
                "<style type=\"text/css\">*{word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{font-size:14px;}</style></html>";
    }

    /**
     * 单词间译控件的显示
     */
    public static String buildWordsHtml(List<WordsBean> wordsBeans, boolean show_word, boolean show_explain) {
        // One word-item per word: title when show_word, a pronunciation line, and meanings joined
        // by newlines when show_explain and present.
        StringBuilder cells = new StringBuilder();
        if (wordsBeans != null && !wordsBeans.isEmpty()) {
            for (WordsBean wordsBean : wordsBeans) {
                cells.append("<div class=\"word-item\">");
                if (show_word) {
                    cells.append(String.format("<div class=\"word-title\">%s</div>", wordsBean.getWord_name()));
                }
                // The pronunciation line is always written, as 英 with the UK value then 美 with the
                // US value.
                String voice = "英 " + wordsBean.getProunce_uk() + "    " + "美 " + wordsBean.getProunce_us();
                cells.append(String.format(" <div class=\"pronunciation\">%s</div>", voice));
                if (wordsBean.getMean() != null && !wordsBean.getMean().isEmpty() && show_explain) {
                    StringBuilder builder = new StringBuilder();
                    for (String str_t : wordsBean.getMean()) {
                        if (!builder.toString().isEmpty()) {
                            builder.append("\n");
                        }
                        builder.append(str_t);
                    }
                    cells.append(String.format(" <div class=\"definition\">%s</div>", builder.toString()));
                }

                cells.append("<div class=\"divider\"></div>\n</div>");
            }
        }
        return wordPageHead() + cells.toString() + getAndroidFooter();
    }

    /**
     * 公用底部，dd() 按比例缩放字号和图片
     */
    public static String getScalingFooter() {
        // dd(s) sets the body font to s/100 rem and resizes every image: one with a width
        // attribute gets attribute × s/100, another gets its current width / c × s/100, c being
        // the rem value read back from the body's style. Example: body at 1rem, a 200px image with
        // no width attribute, dd(150) gives 300px. The initial css call writes the font-size into
        // that style attribute.
        return "</div></body><script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/javascript\">\n" +
                "    MathJax.Hub.Config({\n" +
                "        messageStyle: 'none',\n" +
                "        jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "        extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "    });\n" +
                "    $(\"body\").css('font-size', '1rem');\n" +
                "    function dd(s){\n" +
                "        var width = document.body.clientWidth,\n" +
                "        d = 100,\n" +
                "        c = Number($.trim($(\"body\").attr('style')).split('font-size:')[1].split('rem')[0])\n" +
                "        var s = s/d\n" +
                "        $(\"body\").css('font-size', s+'rem');\n" +
                "        for(var i = 0; i < $(\"img\").length; i++){\n" +
                "          if($(\"img\").eq(i).attr('width')){\n" +
                "            var w = Number($(\"img\").eq(i).attr('width'))*s\n" +
                "          } else {\n" +
                "            var w = Number($(\"img\").eq(i).width())/c*s\n" +
                "          }\n" +
                "          $(\"img\").eq(i).width(w)\n" +
                "        }\n" +
                "    }\n" +
                "    \n" +
                "    </script>"
                + "<style type=\"text/css\">*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{;}.mjx-numerator .mjx-mrow{max-width:180% !important;white-space: nowrap;}img,table{max-width: 100%;height:auto !important;}.number_xxj + p, div[id^=\"div\"] span p:first-child {display:inline;}</style>\n"
                + "</html>";
    }

    /**
     * @param original  原文
     * @param translate 译文
     * @param mode      1表示只展示原文 2表示只展示译文 其他表示原文译文均展示
     */
    public static String buildDictHtml(String original, String translate, int mode) {

        // mode 1 shows only the original and mode 2 only the translation, each only if non-empty;
        // anything else, including mode 1 with an empty original, shows both with a divider.
        StringBuilder out = new StringBuilder();
        if (mode == 1 && !TextUtils.isEmpty(original)) {
            out.append(String.format("<div class=\"dict-header\">\n" +
                            "            <div class=\"dict-origin-title\">原文</div>\n" +
                            "            <div class=\"dict-origin-word\">%s</div>\n" +
                            "        </div>",
                    original));
        } else if (mode == 2 && !TextUtils.isEmpty(translate)) {
            out.append(String.format("<div class=\"dict-header\">\n" +
                            "            <div class=\"dict-origin-title\">译文</div>\n" +
                            "            <div class=\"dict-origin-word\">%s</div>\n" +
                            "        </div>",
                    translate));
        } else {
            out.append(String.format("<div class=\"dict-header\">\n" +
                            "        <div class=\"dict-origin-title\">原文</div>\n" +
                            "        <div class=\"dict-origin-word\">%s</div>\n" +
                            "        </div>\n" +
                            "        <div class=\"dict-divider\"></div>\n" +
                            "        <div class=\"dict-definition\">\n" +
                            "        <div class=\"dict-section-title\">译文</div>\n" +
                            "        <div>%s</div>\n" +
                            "        </div>",
                    original, translate


            ));
        }


        return dictPageHead() + out.toString() + getAndroidFooter();

    }

    /**
     * 公用底部，dd() 调整字号后通知 Android
     */
    public static String getAndroidFooter() {
        // Like getPlainFooter, but dd(s) also calls window.android.jsCallAndroid() after resizing,
        // which needs a JavaScript interface named android on the hosting view. Its CSS hides
        // .ocr_text_invisible, shows MathJax display math inline and caps images at 100% width.
        return "</div></body>" +
                "<script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var a = document.body.clientWidth\n" +
                "    function dd(s){\n" +
                "        var a = 100\n" +
                "        var s = s/a\n" +
                "        $(\"body\").css('font-size', s+'rem');\n" + "       window.android.jsCallAndroid();\n" +
                "    }\n" +
                "    </script>" +
                "<style type=\"text/css\">*{ word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}.number_xxj + p, div[id^=\"div\"] span p:first-child {display:inline;}.ocr_text_invisible{display:none;}.MJXc-display{display:inline;}.p85322795pA{margin-left:0 !important;}img{max-width: 100% !important;}</style>" + "</html>";
    }


    /**
     * Builds the requested blocks of a question and wraps them in a page. For search and
     * structured data every requested block except the solution is added even when empty. After
     * building, page-break styles and ocr_text_invisible class attributes are removed from the
     * text, so content hidden by that class shows.
     */
    public static String buildQuestionHtml(Object bean, boolean content, boolean answer, boolean solution, boolean parse, boolean review, boolean knowledge) {

        StringBuilder conBuilder;
        String answerStr = "";
        String solveStr = "";
        String parseStr = "";
        String evalStr = "";
        StringBuilder knowledgBuilder = null;
        String allHtml = "";

        if (bean instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean dataBean = (SearchQuestionsBean.DataBean) bean;
            parseStr = dataBean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = dataBean.getSubQuestions();
            conBuilder = new StringBuilder(dataBean.getContent());
            if (subQuestions.isEmpty()) {
                //大题下没有小题的情况
                answerStr = dataBean.getAnswer();
                solveStr = dataBean.getSolution();
                evalStr = dataBean.getComment();
                List<StructuredQuestionsBean.DataBean.OptionBean> optionBeen = dataBean.getOption();
                if (optionBeen != null && optionBeen.size() > 0) {
                    for (int j = 0; j < optionBeen.size(); j++) {
                        // enabled is true when there are fewer than 8 options or this option
                        // contains an image, selecting the table cell over the div.
                        boolean enabled = optionBeen.size() >= 8 && !optionBeen.get(j).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(j, j == optionBeen.size() - 1, optionBeen.get(j).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(j, optionBeen.get(j).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            conBuilder.append(optionDiv);
                        }
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder solveBuilder = new StringBuilder();
                StringBuilder evalBuilder = new StringBuilder();
                StringBuilder parseBuilder = new StringBuilder();
                StringBuilder subConBuilder = new StringBuilder();
                for (int i = 0; i < subQuestions.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestions.get(i);
                    answerBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuestionsBean.getAnswer() + "").append("</span></br>");
                    //小题的分析有可能是空
                    String subQuesEvaluate = subQuestionsBean.getAnalysis();
                    if (!TextUtils.isEmpty(subQuesEvaluate)) {
                        parseBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuesEvaluate).append("</span></br>");
                    }
                    //小题的处理
                    String childConTemp = subQuestionsBean.getContent();
                    subConBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(childConTemp).append("</span></br>");
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> optionBeens = subQuestionsBean.getOption();
                    for (int k = 0; k < optionBeens.size(); k++) {
                        boolean enabled = optionBeens.size() >= 8 && !optionBeens.get(k).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(k, k == optionBeens.size() - 1, optionBeens.get(k).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(k, optionBeens.get(k).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            subConBuilder.append(optionDiv);
                        }
                    }

                    subConBuilder.append("</br>");
                }
                answerStr = answerBuilder.toString();
                solveStr = solveBuilder.toString();
                evalStr = evalBuilder.toString();
                parseStr = parseStr + parseBuilder.toString();
                conBuilder.append(subConBuilder.toString());
            }
            knowledgBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> knowledgeBeens = dataBean.getRelationKnowledgePoints();
            if (knowledgeBeens != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean knowledgeBean : knowledgeBeens) {
                    if (TextUtils.isEmpty(knowledgBuilder.toString())) {
                    } else {
                        knowledgBuilder.append("、");
                    }
                    knowledgBuilder.append(knowledgeBean.getKnowledgeName());
                }
            }
            if (content) {
                allHtml += buildTitledBlock("题目", conBuilder.toString());
            }
            if (answer) {
                allHtml += "</br>" + buildTitledBlock("答案", answerStr);
            }
            if (solution) {
                // Spaces are removed only for the emptiness test, so a solution of blanks is
                // skipped.
                if (!TextUtils.isEmpty(solveStr.replaceAll(" ", ""))) {
                    allHtml = allHtml + buildTitledBlock("解答", solveStr);
                }
            }
            // The analysis block is added whenever parse is set, even when empty.
            if (parse) {
                allHtml = allHtml + buildTitledBlock("分析", parseStr);
            }
            if (review) {
                allHtml = allHtml + "</br>" + buildTitledBlock("点评", evalStr);
            }
            if (knowledge) {
                allHtml = allHtml + buildTitledBlock("知识点", knowledgBuilder.toString());
            }
        } else if (bean instanceof StructuredQuestionsBean.DataBean) {
            StructuredQuestionsBean.DataBean dataBean = (StructuredQuestionsBean.DataBean) bean;
            parseStr = dataBean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = dataBean.getSubQuestions();
            conBuilder = new StringBuilder(dataBean.getContent());
            if (subQuestions.size() == 0) {
                //大题下没有小题的情况
                answerStr = dataBean.getAnswer();
                solveStr = dataBean.getSolution();
                // Structured data keeps its comment in the explanation field.
                evalStr = dataBean.getExplanation();
                List<StructuredQuestionsBean.DataBean.OptionBean> optionBeen = dataBean.getOption();
                if (optionBeen != null && optionBeen.size() > 0) {
                    for (int j = 0; j < optionBeen.size(); j++) {
                        boolean enabled = optionBeen.size() >= 8 && !optionBeen.get(j).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(j, j == optionBeen.size() - 1, optionBeen.get(j).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(j, optionBeen.get(j).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            conBuilder.append(optionDiv);
                        }
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder solveBuilder = new StringBuilder();
                StringBuilder evalBuilder = new StringBuilder();
                StringBuilder parseBuilder = new StringBuilder();
                StringBuilder subConBuilder = new StringBuilder();
                for (int i = 0; i < subQuestions.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestionsBean = subQuestions.get(i);
                    answerBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuestionsBean.getAnswer() + "").append("</span></br>");
                    //小题的分析有可能是空
                    String subQuesEvaluate = subQuestionsBean.getAnalysis();
                    if (!TextUtils.isEmpty(subQuesEvaluate)) {
                        parseBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuesEvaluate).append("</span></br>");
                    }
                    //小题的处理
                    String childConTemp = subQuestionsBean.getContent();
                    subConBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(childConTemp).append("</span></br>");
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> optionBeens = subQuestionsBean.getOption();
                    for (int k = 0; k < optionBeens.size(); k++) {
                        boolean enabled = optionBeens.size() >= 8 && !optionBeens.get(k).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(k, k == optionBeens.size() - 1, optionBeens.get(k).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(k, optionBeens.get(k).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            subConBuilder.append(optionDiv);
                        }
                    }

                    subConBuilder.append("</br>");
                }
                answerStr = answerBuilder.toString();
                solveStr = solveBuilder.toString();
                parseStr = parseStr + parseBuilder.toString();
                evalStr = evalBuilder.toString();
                conBuilder.append(subConBuilder.toString());
            }
            knowledgBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> knowledgeBeens = dataBean.getRelationKnowledgePoints();
            if (knowledgeBeens != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean knowledgeBean : knowledgeBeens) {
                    if (TextUtils.isEmpty(knowledgBuilder.toString())) {
                    } else {
                        knowledgBuilder.append("、");
                    }
                    knowledgBuilder.append(knowledgeBean.getKnowledgeName());
                }
            }
            if (content) {
                allHtml += buildTitledBlock("题目", conBuilder.toString());
            }
            if (answer) {
                allHtml += "</br>" + buildTitledBlock("答案", answerStr);
            }
            // If the solution is empty the analysis is shown under 解答, and shown again under 分析
            // when parse is also set.
            if (solution) {
                if (!TextUtils.isEmpty(solveStr)) {
                    allHtml = allHtml + buildTitledBlock("解答", solveStr);
                } else {
                    allHtml = allHtml + buildTitledBlock("解答", parseStr);
                }
            }
            if (parse) {
                allHtml = allHtml + buildTitledBlock("分析", parseStr);
            }
            if (review) {
                allHtml = allHtml + "</br>" + buildTitledBlock("点评", evalStr);
            }
            if (knowledge) {
                allHtml = allHtml + buildTitledBlock("知识点", knowledgBuilder.toString());
            }
        } else if (bean instanceof TopicData) {

            // TopicData contributes only the stem block: content, its options table, then each
            // labelled sub-question with options.
            TopicData dataBean = (TopicData) bean;
            conBuilder = new StringBuilder(dataBean.getContent());
            List<TopicData.QuestionChilds> subQuestions = dataBean.getQuesChilds();
            StringBuilder subConBuilder = new StringBuilder();
            if (subQuestions.size() != 0) {
                for (int i = 0; i < subQuestions.size(); i++) {
                    TopicData.QuestionChilds subQuestionsBean = subQuestions.get(i);
                    String childConTemp = subQuestionsBean.getQuesBody();
                    subConBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(childConTemp).append("</span></br>");
                    Object optionBeens = subQuestionsBean.getOption();
                    if (optionBeens != null) {
                        try {
                            String jsonStr = QuestionHtml.toJsonOrString(optionBeens);
                            if (!TextUtils.isEmpty(jsonStr)) {
                                subConBuilder.append(formatJsonRows(jsonStr));
                                subConBuilder.append("</br>");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    subConBuilder.append("</br>");
                }
            }
            // Top-level options follow the content, then the sub-question blocks.
            Object optionBeen = dataBean.getOptions();
            if (optionBeen != null) {
                try {
                    String jsonStr = QuestionHtml.toJsonOrString(optionBeen);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        conBuilder.append(formatJsonRows(jsonStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            conBuilder.append(subConBuilder.toString());
            if (content) {
                allHtml += buildTitledBlock("题目", conBuilder.toString());
            }
        } else if (bean instanceof OnGetQuestionInfoEntity) {
            //题目总数据
            OnGetQuestionInfoEntity entity = (OnGetQuestionInfoEntity) bean;
            // Each requested part is a complete page from buildDetailWithDifficulty or
            // buildInfoSection; parse and review flags do nothing for this type.
            StringBuilder sb = new StringBuilder();
            if (content) {
                sb.append(buildDetailWithDifficulty(0, entity));
            }
            if (answer) {
                sb.append(buildInfoSection(1, entity));
            }
            if (solution) {
                sb.append(buildInfoSection(2, entity));
            }
            if (knowledge) {
                sb.append(buildInfoSection(3, entity));
            }
            allHtml = sb.toString();
        } else if (bean instanceof QuestionBean) {
            //题目总数据
            QuestionBean entity = (QuestionBean) bean;
            StringBuilder sb = new StringBuilder();
            // Parts need both their flag and non-empty text; knowledge is tested through
            // getKnowledge().toString(), so it must not be null.
            if (content && !TextUtils.isEmpty(entity.getQuesBody())) {
                sb.append(buildQuestionSection(0, entity));
            }
            if (answer && !TextUtils.isEmpty(entity.getQuesAnswer())) {
                sb.append(buildQuestionSection(1, entity));
            }
            if (solution && !TextUtils.isEmpty(entity.getQuesParse())) {
                sb.append(buildQuestionSection(2, entity));
            }
            if (knowledge && !TextUtils.isEmpty(entity.getKnowledge().toString())) {
                sb.append(buildQuestionSection(3, entity));
            }
            allHtml = sb.toString();
        } else if (bean instanceof SearchQuestionBean) {
            SearchQuestionBean dataBean = (SearchQuestionBean) bean;
            parseStr = dataBean.getAnalysis();
            List<SearchQuestionBean.SubQuestions> subQuestions = dataBean.getSubQuestions();
            conBuilder = new StringBuilder(dataBean.getContent());
            if (subQuestions.size() == 0) {
                //大题下没有小题的情况
                answerStr = dataBean.getAnswer();
                solveStr = dataBean.getSolution();
                evalStr = dataBean.getComment();
                List<SearchKeyValue> optionBeen = dataBean.getOption();
                if (optionBeen != null && optionBeen.size() > 0) {
                    for (int j = 0; j < optionBeen.size(); j++) {
                        boolean enabled = optionBeen.size() >= 8 && !optionBeen.get(j).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(j, j == optionBeen.size() - 1, optionBeen.get(j).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(j, optionBeen.get(j).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            conBuilder.append(optionDiv);
                        }
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();
                StringBuilder solveBuilder = new StringBuilder();
                StringBuilder evalBuilder = new StringBuilder();
                StringBuilder parseBuilder = new StringBuilder();
                StringBuilder subConBuilder = new StringBuilder();
                for (int i = 0; i < subQuestions.size(); i++) {
                    SearchQuestionBean.SubQuestions subQuestionsBean = subQuestions.get(i);
                    answerBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuestionsBean.getAnswer() + "").append("</span></br>");
                    //小题的分析有可能是空
                    String subQuesEvaluate = subQuestionsBean.getAnalysis();
                    if (!TextUtils.isEmpty(subQuesEvaluate)) {
                        parseBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(subQuesEvaluate).append("</span></br>");
                    }
                    //小题的处理
                    String childConTemp = subQuestionsBean.getContent();
                    subConBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(childConTemp).append("</span></br>");
                    List<SearchQuestionBean.OptionBean> optionBeens = subQuestionsBean.getOption();
                    for (int k = 0; k < optionBeens.size(); k++) {
                        boolean enabled = optionBeens.size() >= 8 && !optionBeens.get(k).getOptionValue().contains("<img") ? false : true;
                        String optionDiv = "";
                        if (enabled) {
                            optionDiv = buildOptionRow(k, k == optionBeens.size() - 1, optionBeens.get(k).getOptionValue());
                        } else {
                            optionDiv = buildOptionDiv(k, optionBeens.get(k).getOptionValue());
                        }
                        if (!TextUtils.isEmpty(optionDiv)) {
                            subConBuilder.append(optionDiv);
                        }
                    }

                    subConBuilder.append("</br>");
                }
                answerStr = answerBuilder.toString();
                solveStr = solveBuilder.toString();
                parseStr = parseStr + parseBuilder.toString();
                evalStr = evalBuilder.toString();
                conBuilder.append(subConBuilder.toString());
            }
            knowledgBuilder = new StringBuilder();
            List<SearchQuestionBean.Knowledge> knowledgeBeens = dataBean.getRelationKnowledgePoints();
            if (knowledgeBeens != null) {
                for (SearchQuestionBean.Knowledge knowledgeBean : knowledgeBeens) {
                    if (TextUtils.isEmpty(knowledgBuilder.toString())) {
                    } else {
                        knowledgBuilder.append("、");
                    }
                    knowledgBuilder.append(knowledgeBean.getKnowledgeName());
                }
            }
            if (content) {
                allHtml += buildTitledBlock("题目", conBuilder.toString());
            }
            if (answer) {
                allHtml += "</br>" + buildTitledBlock("答案", answerStr);
            }
            // Search-bean data adds every requested block even when empty.
            if (solution) {
                allHtml = allHtml + buildTitledBlock("解答", solveStr);
            }
            if (parse) {
                allHtml = allHtml + buildTitledBlock("分析", parseStr);
            }
            if (review) {
                allHtml = allHtml + "</br>" + buildTitledBlock("点评", evalStr);
            }
            if (knowledge) {
                allHtml = allHtml + buildTitledBlock("知识点", knowledgBuilder.toString());
            }
        }

        // The patterns contain no regex metacharacters, so replaceAll removes the exact attribute
        // text.
        allHtml = allHtml.replaceAll("style=\"page-break-after:always\"", "");
        allHtml = allHtml.replaceAll("class=\"ocr_text_invisible\"", "");
        // QuestionBean pages use the margin head and scaling footer, others the standard head and
        // Android footer.
        if (bean instanceof QuestionBean) {
            return getPageHeadWithMargin() + allHtml + getScalingFooter();
        } else {
            return getPageHead() + allHtml + getAndroidFooter();
        }
    }

    /**
     * Same font-size dd() as getPlainFooter, with CSS that inlines the paragraph after .number_xxj
     * and puts "、" between .qml-an-sq answers inside .xkwObj, except after the last.
     */
    public static String getHtmlFooter() {
      return "</div></body><script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var a = document.body.clientWidth\n" +
                "    function dd(c){\n" +
                "        var s = 100\n" +
                "        var c = c/s\n" +
                "        $(\"body\").css('font-size', c+'rem');\n" +
                "    }\n" +
                "    </script><style type=\"text/css\">*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{font-size:14px;}.number_xxj + p {display:inline}.xkwObj .qml-an-sq:after{content:'、';}.xkwObj .qml-an-sq:last-child:after{display:none;}</style></html>";
    }


    /**
     * Question page from raw strings: stem and options when showStem, then answer, solution,
     * analysis, comment and knowledge, each only when its flag is set and its text non-empty.
     * Sub-question JSON can replace the answer and extend the analysis; parse errors are logged
     * and the affected part is left out.
     */
    public static String getQuestionHtml(String questionBody, String combinQuesJson, String optionJson, String answer, String solution, String analysis, String comment, String knowledgesJson,
                                         boolean showStem,
                                         boolean showAnswer,
                                         boolean showSolution,
                                         boolean showAnalysis,
                                         boolean showComment,
                                         boolean showKnowledge) {
        StringBuilder sb = new StringBuilder();
        if (showStem && !TextUtils.isEmpty(questionBody)) {
            sb.append(buildTitledBlock("题目", questionBody.toString()));

            // 解析并展示选项
            StringBuilder optionsBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(optionJson)) {
                try {
                    List<StructuredQuestionsBean.DataBean.OptionBean> options = JsonUtils.parseList(optionJson, StructuredQuestionsBean.DataBean.OptionBean.class);
                    if (options != null && options.size() > 0) {
                        for (int i = 0; i < options.size(); i++) {
                            // 选项少于 8 个或含图片时使用网格布局
                            boolean useGridLayout = !(options.size() >= 8 && !options.get(i).getOptionValue().contains("<img"));
                            String line;
                            // Options use the buildGridOption table when there are fewer than 8 or
                            // this one has an image, else one div each.
                            if (useGridLayout) {
                                line = buildGridOption(i, i == options.size() - 1, options.get(i).getOptionValue());
                            } else {
                                line = buildOptionDiv(i, options.get(i).getOptionValue());
                            }
                            if (!TextUtils.isEmpty(line)) {
                                optionsBuilder.append(line);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logError(e.getMessage());
                }
            }
            sb.append(optionsBuilder.toString());
        }

        // 若存在子题信息，重新构建答案、解答、分析及点评
        String finalAnswer = answer;
        String finalSolution = solution;
        String finalAnalysis = analysis;
        String finalComment = comment;
        // Sub-question JSON is parsed into SubQuestionsBean items; an exception is logged and the
        // parts gathered until then are still used.
        if (!TextUtils.isEmpty(combinQuesJson)) {
            StringBuilder subAnswer = new StringBuilder();
            StringBuilder subSolution = new StringBuilder();
            StringBuilder subAnalysis = new StringBuilder();
            StringBuilder subComment = new StringBuilder();
            try {
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = JsonUtils.parseList(combinQuesJson, StructuredQuestionsBean.DataBean.SubQuestionsBean.class);
                for (int i = 0; i < subQuestions.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean sub = subQuestions.get(i);
                    // Only sub-questions with an answer add a labelled line, so numbering may
                    // skip; the same holds for analyses.
                    if (!TextUtils.isEmpty(sub.getAnswer())) {
                        subAnswer.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(sub.getAnswer()).append("</span></br>");
                    }
                    if (!TextUtils.isEmpty(sub.getAnalysis())) {
                        subAnalysis.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(sub.getAnalysis()).append("</span></br>");
                    }
                    if (!TextUtils.isEmpty(sub.getContent())) {
                        sub.getContent();
                    }

                    // 处理子题选项
                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> subOptions = sub.getOption();
                    if (subOptions != null && !subOptions.isEmpty()) {
                        for (int j = 0; j < subOptions.size(); j++) {
                            boolean isSubGridLayout = !(subOptions.size() >= 8 && !subOptions.get(j).getOptionValue().contains("<img"));
                            String subOptionLine;
                            if (isSubGridLayout) {
                                subOptionLine = buildGridOption(j, j == subOptions.size() - 1, subOptions.get(j).getOptionValue());
                            } else {
                                subOptionLine = buildOptionDiv(j, subOptions.get(j).getOptionValue());
                            }
                            TextUtils.isEmpty(subOptionLine);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logError(e.getMessage());
            }
            // Sub-question answers replace the given answer only when at least one was present;
            // otherwise the given value stays.
            if (!TextUtils.isEmpty(subAnswer.toString())) {
                finalAnswer = subAnswer.toString();
            }
            if (!TextUtils.isEmpty(subSolution.toString())) {
                finalSolution = subSolution.toString();
            }
            if (!TextUtils.isEmpty(subAnalysis.toString())) {
               // The given analysis stays first and the sub-question analyses follow.
               finalAnalysis = analysis + subAnalysis.toString();
            }
            if (!TextUtils.isEmpty(subComment.toString())) {
                finalComment = subComment.toString();
            }
        }

        if (showAnswer && !TextUtils.isEmpty(finalAnswer)) {
            sb.append("</br>" + buildTitledBlock("答案", finalAnswer));
        }
        if (showSolution && !TextUtils.isEmpty(finalSolution)) {
            // A solution made only of spaces is skipped.
            if (!TextUtils.isEmpty(finalSolution.replaceAll(" ", "")))
                sb.append(buildTitledBlock("解答", finalSolution));
        }
        if (showAnalysis && !TextUtils.isEmpty(finalAnalysis)) {
            sb.append(buildTitledBlock("分析", finalAnalysis));
        }
        if (showComment && !TextUtils.isEmpty(finalComment)) {
            sb.append("</br>" + buildTitledBlock("点评", finalComment));
        }

        if (showKnowledge && !TextUtils.isEmpty(knowledgesJson)) {
            try {
                // Knowledge JSON is a list of strings joined with "," rather than "、"; a parse
                // failure is logged and the block is left out.
                List<String> knowledgeList = JsonUtils.parseList(knowledgesJson, String.class);
                String knowledgeText = String.join(",", knowledgeList);
                sb.append(buildTitledBlock("知识点", knowledgeText));
            } catch (Exception e) {
                Logger2.logError("getQuestionHtml: " + e.getMessage());
            }
        }
        // Page-break styles and ocr_text_invisible class attributes are removed, so content hidden
        // by that class becomes visible.
        String ss = sb.toString().replaceAll("style=\"page-break-after:always\"", "");
        String s = ss.replaceAll("class=\"ocr_text_invisible\"", "");
        String sssss = getPageHead() + s + getAndroidFooter();
        return sssss;
    }

    /**
     * Standard page head: loads the app's style.css and library.js from assets plus jQuery, then
     * opens body and a div.icontent that the footers close.
     */
    public static String getPageHead() {
        // Horizontal padding is 6px when the top activity is QuestionTextPrintPreviewActivity and
        // 12px otherwise, so the result depends on which screen is in front when this runs.
        boolean printPreview = ActivityStack.getInstance().getTopActivity() instanceof QuestionTextPrintPreviewActivity;
        String horizontalPadding = !printPreview ? "12px" : "6px";
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}</style><body>\n" +
                "<div class=\"icontent\" style='margin:0 " + horizontalPadding + " 0 " + horizontalPadding + ";'>";
    }

    /**
     * Single question page for structured data: stem, then labelled sub-questions with their
     * options, or the options of a choice question.
     */
    public static String getStructuredQuestionHtml(int position, StructuredQuestionsBean.DataBean questionBean){
        StringBuilder questionHtml = new StringBuilder();

        // 处理题目内容
        int questionNumber = position;
        // Position 0 gives an unnumbered stem; any other position is printed as is, so position 2
        // reads "2、".
        questionHtml.append(position != 0 ? formatNumberedItem(questionNumber, questionBean.getContent()) : formatUnnumberedItem(questionBean.getContent()));

        // 处理小题（如果存在）
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = questionBean.getSubQuestions();
        // Each sub-question gets a black 【小题n】 label, its stem, its options and a trailing break.
        if (subQuestions.size() != 0) {
            questionHtml.append("</br>");
            for (int i = 0; i < subQuestions.size(); i++) {
                StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestions.get(i);
                String subQuestionContent = subQuestion.getContent();

                // 添加小题标题和内容
                questionHtml.append("<span style=\"color:#000000;\">")
                        .append("【小题").append(i + 1).append("】</span>")
                        .append("<span style=\"color:#262626;\">")
                        .append(subQuestionContent).append("</span></br>");

                // 处理小题选项
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> subOptions = subQuestion.getOption();
                for (int j = 0; j < subOptions.size(); j++) {
                    String subOptionLine;

                    // 判断使用何种布局方式：网格布局还是普通布局
                    boolean isSubGridLayout = !(subOptions.size() >= 8 && !subOptions.get(j).getOptionValue().contains("<img"));

                    if (isSubGridLayout) {
                        // 使用网格布局渲染小题选项
                        boolean isSubLastGridItem = (j == subOptions.size() - 1);
                        subOptionLine = buildGridOption( j, isSubLastGridItem, subOptions.get(j).getOptionValue());
                    } else {
                        // 使用普通布局渲染小题选项
                        subOptionLine = buildOptionDiv( j, subOptions.get(j).getOptionValue());
                    }

                    if (!TextUtils.isEmpty(subOptionLine)) {
                        questionHtml.append(subOptionLine);
                    }
                }

                questionHtml.append("</br>");
            }
        } else {
            // 处理选择题选项
            if (questionBean.getQuesTypeName().equals("多选题")
                    || questionBean.getQuesTypeName().equals("单选题")
                    || questionBean.getQuesTypeName().equals("选择题")) {
                // Every option goes through buildGridOption, the last one closing the table;
                // options are cast to OptionBean, so getOption must hold that type.
                for (int i = 0; i < questionBean.getOption().size(); i++) {
                    String optionContent;
                    if (i == questionBean.getOption().size() - 1) {
                        optionContent = buildGridOption( i, true, ((StructuredQuestionsBean.DataBean.OptionBean) questionBean.getOption().get(i)).getOptionValue());
                    } else {
                        optionContent = buildGridOption( i, false, ((StructuredQuestionsBean.DataBean.OptionBean) questionBean.getOption().get(i)).getOptionValue());
                    }
                    questionHtml.append(optionContent);

                }
            }
        }


        // Closed with getMathJaxFooter, which returns getHtmlFooter.
        String ssss = getPageHead() + questionHtml +getMathJaxFooter();
        return ssss;
    }


    /**
     * Same as getPageHead but the container has 10px top and 30px bottom margins.
     */
    public static String getPageHeadWithMargin() {
        boolean printPreview = ActivityStack.getInstance().getTopActivity() instanceof QuestionTextPrintPreviewActivity;
        String horizontalPadding = !printPreview ? "12px" : "6px";
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}</style><body>\n" +
                "<div class=\"icontent\" style='margin:10px " + horizontalPadding + " 30px " + horizontalPadding + ";'>";
    }


    /**
     * 根据 QuestionBean 生成 HTML 内容，包括题目正文、选项、答案、解答和知识点。
     *
     * @param questionBean 题目数据对象
     * @return 拼接后的 HTML 字符串
     */
    public  static String getQuestionBeanHtml(QuestionBean questionBean) {
        // Unnumbered stem, options for choice types, then answer, solution and knowledge blocks
        // each between line breaks and only when present.
        StringBuilder sb = new StringBuilder();
        sb.append(formatUnnumberedItem(questionBean.getQuesBody()));

        // 根据题目类型处理选项
        if (questionBean.getQuesTypeName().equals("多选题")
                || questionBean.getQuesTypeName().equals("单选题")
                || questionBean.getQuesTypeName().equals("选择题")) {

            // Choice options are serialized to JSON and rendered by
            // PaperUtils.buildKeyValueHtmlFromJson.
            String optionJson = toJsonOrString(questionBean.getOption());
            String optionsHtml = PaperUtils.buildKeyValueHtmlFromJson(optionJson);
            sb.append(optionsHtml);
        }

        // 添加答案信息
        if (!TextUtils.isEmpty(questionBean.getQuesAnswer())) {
           sb.append("</br>" + buildTitledBlock("答案", questionBean.getQuesAnswer())+"</br>");
        }

        // 添加解析信息
        if (!TextUtils.isEmpty(questionBean.getQuesParse())) {
            sb.append("</br>" + buildTitledBlock("解答", questionBean.getQuesParse())+"</br>");
        }


        // 添加知识点信息
        if (!TextUtils.isEmpty(JsonUtils.toJson(questionBean.getKnowledge())) && !JsonUtils.toJson(questionBean.getKnowledge()).equals("[]")
                && !JsonUtils.toJson(questionBean.getKnowledge()).equals("null")) {
            // Knowledge shows only when its JSON text is not empty, "[]" or "null"; the names come
            // from getKnowledgeText.
            sb.append("</br>" + buildTitledBlock("知识点", getKnowledgeText(questionBean))+"</br>");
        }
        String ssss = getPageHead() + sb + getMathJaxFooter();
        return ssss;
    }

    /**
     * 获取网格布局页面头部
     */
    public static String getGridPageHead(int columns) {
        // Worksheet head: an A4 print page with no margin, header styles and a CSS grid for
        // .questions-area with the given number of equal columns, so 4 gives repeat(4, 1fr).
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                " <style>\n" +
                "                @page { size: A4; margin: 0cm; }\n" +
                "                body {\n" +
                "                    font-family: 'PingFang SC', 'Microsoft YaHei', Arial, sans-serif;\n" +
                "                    margin: 0;\n" +
                "                    padding: 0;\n" +
                "                    width: 100%;\n" +
                "                    max-width: 100%;\n" +
                "                    overflow-x: hidden;\n" +
                "                    word-wrap: break-word;\n" +
                "                    background: #fff;\n" +
                "                    color: #222;\n" +
                "                }\n" +
                "                .header-title {\n" +
                "                     font-size: 20px;\n" +
                "                }\n" +
                "                .header-area {\n" +
                "                    padding: 24px 32px 0 32px;\n" +
                "                }\n" +
                "                .header-row {\n" +
                "                    display: flex;\n" +
                "                    justify-content: space-between;\n" +
                "                    align-items: center;\n" +
                "                }\n" +
                "                .header-title {\n" +
                "                    font-size: 20px;\n" +
                "                    font-weight: bold;\n" +
                "                    display: flex;\n" +
                "                    align-items: center;\n" +
                "                    gap: 10px;\n" +
                "                }\n" +
                "                .header-info {\n" +
                "                    display: flex;\n" +
                "                    gap: 32px;\n" +
                "                    justify-content: flex-end;\n" +
                "                    font-size: 16px;\n" +
                "                }\n" +
                "                .header-knowledge {\n" +
                "                    margin-top: 12px;\n" +
                "                    font-size: 20px;\n" +
                "                    font-weight: 500;\n" +
                "                }\n" +
                "                .header-count {\n" +
                "                    margin-top: 8px;\n" +
                "                    font-size: 16px;\n" +
                "                    color: #666;\n" +
                "                }\n" +
                "                .divider {\n" +
                "                    border-top: 1px dashed #aaa;\n" +
                "                    margin: 20px 0 24px 0;\n" +
                "                }\n" +
                String.format("                .questions-area {\n" +
                        "                    display: grid;\n" +
                        "                    grid-template-columns: repeat(%d, 1fr);\n" +
                        "                    gap: 24px 40px;\n" +
                        "                    padding: 0 32px 32px 32px;\n" +
                        "                }\n" +
                        "                .question-item {\n" +
                        "                    font-size: 22px;\n" +
                        "                    min-height: 32px;\n" +
                        "                    margin-bottom: 8px;\n" +
                        "                    letter-spacing: 1px;\n" +
                        "                }\n" +
                        "                .underline {\n" +
                        "                    display: inline-block;\n" +
                        "                    width: 40px;               /* 控制下划线长度 */\n" +
                        "                    border-bottom: 1px solid #000;\n" +
                        "                    vertical-align: bottom;    /* 与文字底部对齐 */\n" +
                        "                }\n" +
                        "            </style>", columns) +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }


    /**
     * Self-contained page for search data: the question's own CSS and JS files, MathJax set up
     * with $, $$ and parentheses as inline delimiters, font rules from buildFontSizeCss, and the
     * answer-side content from getQuestionContent at fontSize px and 200% line height.
     */
    public static String getSearchQuestionHtml(SearchQuestionsBean.DataBean question, int fontSize) {
        StringBuilder sb = new StringBuilder();
        String fontSizeStyle = buildFontSizeCss(fontSize);

        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=\"UTF-8\">");
        // 添加CSS文件引用
        List<String> cssList = question.getCss();
        // getCss and getJs must return lists; each entry becomes a link or script tag in order.
        for (String css : cssList) {
            sb.append("<link rel='stylesheet' href='").append(css).append("' />");
        }

        // 添加MathJax配置和脚本
        sb.append("<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({tex2jax: { inlineMath: [['$','$'],['$$','$$'],['(',')']]},"
                + "processEscapes: true,"
                + "jax:[\"input/MathML\",\"output/SVG\"],"
                + "showProcessingMessages: false, "
                + "messageStyle: \"none\","
                + "extensions:[\"mml2jax.js\",\"MathEvents.js\"], "
                + "SVG:{scale:30},"
                + "\"HTML-CSS\":{ linebreaks: { automatic: true } }, "
                + "SVG: { linebreaks: { automatic: true } } });</script> ");

        // 添加JS文件引用
        List<String> jsList = question.getJs();
        for (String js : jsList) {
            sb.append("<script type=\"text/javascript\" src='").append(js).append("'></script>");
        }

        // 添加MathJax库
        sb.append("<script type=\"text/javascript\" src=\"https://img.xkw.com/dksih/mathjax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>");

        // 添加样式
        sb.append("<style type='text/css'> u{color: darkblue}" +
                " p { margin: 0;padding: 0;}" +  fontSizeStyle + "</style>");
        sb.append("<style>img{max-width:100% !important;}</style>");

        sb.append("</head>");
        sb.append("<body style=\"word-wrap:break-word; font-family:Arial;background:#ffffff;margin:0;padding:0\">");
        // Inline font sizes of 14 to 29 px are stripped so the wrapper's fontSize applies.
        sb.append("<div  style=\"font-size:"+ fontSize +"px;line-height:200%;\"> ").append(removeFontSize(getQuestionContent(question))).append("</div>");
        sb.append("</body>");
        sb.append("</html>");

        return  sb.toString();
    }

    /**
     * Daily sentence head: an A4 print page and card styles for .daily-list and its children.
     */
    public static String getDailyPageHead() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "  <style>\n" +
                "                @page { size: A4; margin: 1cm; }\n" +
                "                body {\n" +
                "                    font-family: 'PingFang SC', 'Microsoft YaHei', Arial, sans-serif;\n" +
                "                    margin: 0;\n" +
                "                    padding: 24px 0;\n" +
                "                    background: #fff;\n" +
                "                    color: #222;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        overflow-x: hidden;\n" +
                "        word-wrap: break-word;\n" +
                "                }\n" +
                "                .daily-list {\n" +
                "                    display: flex;\n" +
                "                    flex-direction: column;\n" +
                "                    gap: 20px;\n" +
                "                    padding: 0 16px;\n" +
                "                }\n" +
                "                .daily-card {\n" +
                "                    border: 2px solid #222;\n" +
                "                    border-radius: 16px;\n" +
                "                    padding: 20px 24px 16px 24px;\n" +
                "                    background: #fff;\n" +
                "                    box-sizing: border-box;\n" +
                "                    position: relative;\n" +
                "                }\n" +
                "                .daily-header {\n" +
                "                    display: flex;\n" +
                "                    justify-content: space-between;\n" +
                "                    align-items: center;\n" +
                "                    margin-bottom: 12px;\n" +
                "                }\n" +
                "                .daily-date {\n" +
                "                    font-size: 22px;\n" +
                "                    font-weight: bold;\n" +
                "                }\n" +
                "                .daily-year {\n" +
                "                    font-size: 20px;\n" +
                "                    color: #999;\n" +
                "                    font-weight: 500;\n" +
                "                }\n" +
                "                .daily-en {\n" +
                "                    font-size: 20px;\n" +
                "                    font-weight: bold;\n" +
                "                    margin-bottom: 8px;\n" +
                "                    line-height: 1.5;\n" +
                "                }\n" +
                "                .daily-zh {\n" +
                "                    font-size: 16px;\n" +
                "                    color: #222;\n" +
                "                    line-height: 1.7;\n" +
                "                }\n" +
                "            </style>" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * Answer-side blocks (答案, 解答, 分析, 点评, 知识点) for search data, each only when non-empty; any
     * other object gives an empty string.
     */
    public static String getQuestionContent(Object object) {
        String content = "";
        if (object instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean questionBean = (SearchQuestionsBean.DataBean) object;
            String solution = questionBean.getSolution();
            String analysis = questionBean.getAnalysis();
            String comment = questionBean.getComment();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsBeans = questionBean.getSubQuestions();
            StringBuilder questionContent = new StringBuilder(questionBean.getContent());
            String answer = "";
            // Without sub-questions the top-level answer is used; with them answers and analyses
            // are gathered per labelled sub-question and the top-level analysis comes first.
            if (subQuestionsBeans.size() == 0) {
                answer = questionBean.getAnswer();
                // 处理选项
                List<StructuredQuestionsBean.DataBean.OptionBean> options = questionBean.getOption();
                if(options!=null&&options.size()>0) {
                    for (int i = 0; i < options.size(); i++) {
                        String optionHtml;
                        // 判断使用何种布局方式：网格布局还是普通布局
                        boolean useGridLayout = !(options.size() >= 8 && !options.get(i).getOptionValue().contains("<img"));

                        if (useGridLayout) {
                            boolean isLastGridItem = (i == options.size() - 1);
                            optionHtml = buildGridOption( i, isLastGridItem, options.get(i).getOptionValue());
                        } else {
                            optionHtml = buildOptionDiv( i, options.get(i).getOptionValue());
                        }

                        TextUtils.isEmpty(optionHtml);
                    }
                }
            } else {
                StringBuilder answerBuilder = new StringBuilder();

                StringBuilder analysisBuilder = new StringBuilder();

                for (int itemQ = 0; itemQ < subQuestionsBeans.size(); itemQ++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean bean = subQuestionsBeans.get(itemQ);
                    answerBuilder
                            .append("<span style=\"color:#333333;\">")
                            .append("【小题").append(itemQ + 1).append("】</span>")
                            .append("<span style=\"color:#262626;\">")
                            .append(bean.getAnswer())
                            .append("</span></br>");
                    String analysisItem = bean.getAnalysis();
                    if (!TextUtils.isEmpty(analysisItem)) {
                        analysisBuilder
                                .append("<span style=\"color:#333333;\">")
                                .append("【小题").append(itemQ + 1).append("】</span>")
                                .append("<span style=\"color:#262626;\">")
                                .append(analysisItem)
                                .append("</span></br>");
                    }
                }

                answer = answerBuilder.toString();
                analysis += analysisBuilder.toString();
            }

            StringBuilder knowledgeBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeans = questionBean.getRelationKnowledgePoints();
            if (pointsBeans != null ) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeans) {
                    if (!TextUtils.isEmpty(knowledgeBuilder.toString())) {
                        knowledgeBuilder.append("、");
                    }
                    knowledgeBuilder.append(pointsBean.getKnowledgeName());
                }
            }

            String knowledgeText = knowledgeBuilder.toString();

            if (!TextUtils.isEmpty(answer)) {
                // Answers containing a fixed marker phrase have their inline line-heights of 14 to
                // 29 px removed.
                if(answer.contains("本题由题拍拍认证答题官解答")){
                    answer = removeLineHeight(answer);
                }
                content += buildTitledBlock("答案", answer);
            }
            if (!TextUtils.isEmpty(solution)) {
               content+= buildTitledBlock("解答", solution);
            }
            if (!TextUtils.isEmpty(analysis)) {
               content+= buildTitledBlock("分析", analysis);
            }
            if (!TextUtils.isEmpty(comment)) {
                content+= buildTitledBlock("点评", comment);
            }
            // The knowledge block appears once at least one name was added.
            if (!TextUtils.isEmpty(knowledgeBuilder)) {
               content+= buildTitledBlock("知识点", knowledgeText);
            }
        }
       return content;
    }


    /**
     * Character dictionary head: A4 print page, a centred page container, a flex header with a
     * 90px character box over an embedded background image, and the practice-grid row and 60px
     * cell styles.
     */
    public static String dictHeadHtml() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t" +
                " <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"http://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "                 <style>\n" +
                "        @page {\n" +
                "            size: A4;\n" +
                "            margin: 1cm; /* 打印留白 */\n" +
                "        }\n" +
                "        body {\n" +
                "            font-family: 'FZKai-Z03', 'FangSong', 'KaiTi', serif;\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "            background: #fff;\n" +
                "            color: #222;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        overflow-x: hidden;\n" +
                "        word-wrap: break-word;\n" +
                "        }\n" +
                "\n" +
                "        /* 包裹容器：版心居中 */\n" +
                "        .page-container {\n" +
                "            max-width: 900px; /* 版心宽度，可调 */\n" +
                "            margin: 0 auto;   /* 居中 */\n" +
                "            padding: 0 16px;  /* 防止贴边 */\n" +
                "        }\n" +
                "\n" +
                "        .dict-header {\n" +
                "            display: flex;\n" +
                "            align-items: flex-start;\n" +
                "            justify-content: flex-start;\n" +
                "            padding-top: 24px;\n" +
                "            gap: 24px; /* 元素间距 */\n" +
                "        }\n" +
                "\n" +
                "        .dict-name {\n" +
                "            width: 90px;\n" +
                "            height: 90px;\n" +
                "            border: 1px solid #ccc;\n" +
                "            flex-shrink: 0;\n" +
                "            background-image: url(\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGMAAABjCAYAAACPO76VAAAAAXNSR0IArs4c6QAAAARzQklUCAgICHwIZIgAAASKSURBVHic7Z09a+swFIbfWxKXGAwBT85k6Jwf3D+V0UMgkMmeDAGBA+lw75CqdXsTf0Sy9B5Hz1iUVNYTWefIx/af9/f3vwhQsACAt7e302q1OjVNc/Tcn9Esl8v1crlcS+w7AMRxnJ/P5/XhcFgvAGC1Wp1eX1/zPM/zzWbju3+jUEphv99ju93mSZL47s4oyrJEVVUAcASwfgGApmmOWZb57NfTkmUZ9Kxe6D9KmxGaJEkg9Yekx7woCgAtGZKR+kP6zYvvDgS+6ZRRliXKsnTVl1kzZCx7Z0ZVVUGIIa2oqZPONUOfi/UXzeXc7BItIsuy3vHrXcDZhSiloJSi6xcwTgQwMJpiPNA2VVUhSRIwJn1DRQAjQlt2IYyMHbMQ2hIRZBBhJCPkId/YGAvjmeE7D2HYmxqaR/RhtDfFEvb6DC7Ghq9dGG8UsgjxgU0RgKVd22cS8BtbIgCLW+jPKMT2MYfQlgjxMpRSswmvJ5XhKg+pqgpKqUn/h4tjmXxm+M5DbGArj+hj0mvgcwh7bYevXUxekCBZiEsRgKPqEEkCfuNKBOCwVGeqA5pyb8r1jyjUTREhPs+YE15lMF0PYeiL95nBkIe4yiP68LpmMIS9rsPXLrwv4KZCTOqmmEQABDIA8xlhUjfFIgIgkQH4OUWxSNB4X8AD3wQZRFDLsBn7M+QRfVDLAPrzkCF7Uyx5RB80C/gthoa9XQsxW/jaBbUMwCwPkSQCECADMAtBpYgAhMgAHhMiRYKGfgF/JsTLmFPdlJjT1C3KssTlckFd17hcLoiiSNypqc0CuD4mSBeB3dtsu1ck5rO9FgEAdV0jTdObbV31x7T9l4z9fg/gfvShlLqZOPlsr0Vo6rq+OzsY+6/bx3GcA58ymqY5brfb/L9PtNhsNqO2qF20b88MAEjT9O53MPZft9/tdiegtWYM+aKx1wumbh9FEdI0/TpFRVHU+R1s/dftPz4+fsqQiJ7+WgLjTfljEC1DIzmCaiM+z5gTYmQ8cj1CwjWMNiJkmFyPYKjLGgr9mmGyDc5QlzUGahlDRPTVTUkSQi0DGHY9oq9uillAG2oZNgdRghARC/izEGQQQSPDR07AlodQyDDJI0zv6WPKQ7wv4DbKaUw/xxL2epXBUNfEJMT7zGCoa/L9/zUUt5ExwNAXigU8cEW8jDnVTTmTMWVMP9XzplznIU5kSLk/4hYu85DJF3CG8PVRXIe9k8qQLELjUsjkM0OyCM0snjfl4iBcPQt9Nk9imxrpM08jPs+YE9ZksF0bcIHtY7YiQ3IeYYrNPMR4zZhD+PootsNeIxkMIny/p8+mEOOZwTAjfL+nj+L9Gb4lMGFjLEJoS0SQQcRgGc+YR5gydswGyWDOIxje09fFmDykdwFnCF/7YO/X0LC3U4YEEeyMEdI7M4IIc6y8DzxIsMeQsQyhLRHiZcypburrNKUPSOKpyffe1KP8/hG9ANdH7LDmEXOnqqqfjzg6n89rAMeiKI5FUfjs20PEcZzvdruTfjqNJOI4zj/H/yrjcDisAawB5B779fT8A3lCwJnAubJvAAAAAElFTkSuQmCC\");\n" +
                "            background-size: cover;\n" +
                "            background-position: center;\n" +
                "            display: flex;\n" +
                "            align-items: center;\n" +
                "            justify-content: center;\n" +
                "            font-size: 72px;\n" +
                "            font-weight: bold;\n" +
                "            overflow: hidden;\n" +
                "            text-overflow: ellipsis;\n" +
                "            white-space: nowrap;\n" +
                "            padding: 5%;\n" +
                "            box-sizing: border-box;\n" +
                "        }\n" +
                "\n" +
                "        .dict-info {\n" +
                "            flex: 1;\n" +
                "            display: flex;\n" +
                "            flex-direction: column;\n" +
                "            gap: 8px;\n" +
                "        }\n" +
                "\n" +
                "        .dict-logo {\n" +
                "            width: 120px;\n" +
                "            height: 48px;\n" +
                "            object-fit: contain;\n" +
                "        }\n" +
                "\n" +
                "        .dict-divider {\n" +
                "            border-top: 1px dashed #aaa;\n" +
                "            margin: 16px 0 24px;\n" +
                "        }\n" +
                "\n" +
                "        .tianzige-area {\n" +
                "            display: flex;\n" +
                "            flex-direction: column;\n" +
                "            gap: 12px;\n" +
                "            align-items: center; /* 居中田字格 */\n" +
                "            padding-bottom: 32px;\n" +
                "        }\n" +
                "\n" +
                "        .tianzige-row {\n" +
                "            display: flex;\n" +
                "            justify-content: center; /* 每行田字格居中 */\n" +
                "            margin-bottom: 4px;\n" +
                "            width: 100%;\n" +
                "        }\n" +
                "\n" +
                "        .tianzige-svg {\n" +
                "            width: 60px;\n" +
                "            height: 60px;\n" +
                "            border: 1px solid #bbb;\n" +
                "            background: #fff;\n" +
                "            box-sizing: border-box;\n" +
                "            margin: 0 2px;\n" +
                "        }\n" +
                "    </style><body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }


    /**
     * Whole-page form of a search question with font rules; data is cast straight to
     * SearchQuestionsBean.DataBean, so other types cannot be passed. Requested blocks are added
     * even when empty, and the comment comes from the explanation field.
     */
    public static String buildQuestionPage(Object data, boolean isFollowTitle, boolean isFollowAnswer, boolean isFollowSolution, boolean isFollowAnalysis, boolean isFollowComment, boolean isFollowKnowledge, int fontSize) {
        SearchQuestionsBean.DataBean subQuestionData = (SearchQuestionsBean.DataBean) data;
        String answer = "";
        Logger2.d("fontSize = " + fontSize);
        String solution = "";
        String analysis = subQuestionData.getAnalysis();
        String comment = "";
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsList = subQuestionData.getSubQuestions();
        StringBuilder questionValue = new StringBuilder(subQuestionData.getContent());

        if (subQuestionsList.isEmpty()) {
            answer = subQuestionData.getAnswer();
            solution = subQuestionData.getSolution();
            // Without sub-questions the options are appended to the stem and answer, solution and
            // comment come from the top level.
            comment = subQuestionData.getExplanation();

            List<StructuredQuestionsBean.DataBean.OptionBean> optionList = subQuestionData.getOption();
            if (optionList != null && !optionList.isEmpty()) {
                for (int j = 0; j < optionList.size(); j++) {
                    boolean paiban;
                    // Fewer than 8 options or an image selects buildOptionSpan's table cell;
                    // otherwise buildOptionDiv.
                    if (optionList.size() < 8 || optionList.get(j).getOptionValue().contains("<img")) {
                        paiban = true;
                    } else {
                        paiban = false;
                    }
                    String optionValueView = "";
                    if (paiban) {
                        optionValueView = buildOptionSpan(j, j == optionList.size() - 1, optionList.get(j).getOptionValue());
                    } else {
                        String option = optionList.get(j).getOptionValue();
                        optionValueView = buildOptionDiv(j, option);
                    }
                    if (!TextUtils.isEmpty(optionValueView)) {
                        questionValue.append(optionValueView);
                    }
                }
            }
        } else {
            StringBuilder sbAnswer = new StringBuilder();
            StringBuilder sbSolution = new StringBuilder();
            StringBuilder sbAnalysis = new StringBuilder();
            StringBuilder sbComment = new StringBuilder();
            StringBuilder sbQuestionValue = new StringBuilder();
            for (int i = 0; i < subQuestionsList.size(); i++) {
                StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestionsList.get(i);

                sbAnswer.append("<span style=\"color:#333333;" + "\">")
                        .append("【小题").append(i + 1).append("】").append("</span>")
                        .append("<span style=\"color:#262626;" + "\">")
                        .append(subQuestion.getAnswer())
                        .append("</span>").append("</br>");

                String analysisTmp = subQuestion.getAnalysis();
                if (!TextUtils.isEmpty(analysisTmp)) {
                    sbAnalysis.append("<span style=\"color:#333333;" + "\">")
                            .append("【小题").append(i + 1).append("】").append("</span>")
                            .append("<span style=\"color:#262626;" + "\">")
                            .append(analysisTmp)
                            .append("</span>").append("</br>");
                }
                String questionValueTmp = subQuestion.getContent();
                sbQuestionValue.append("<span style=\"color:#333333;" + "\">")
                        .append("【小题").append(i + 1).append("】").append("</span>")
                        .append("<span style=\"color:#262626;" + "\">")
                        .append(questionValueTmp)
                        .append("</span>").append("</br>");
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> optionList = subQuestion.getOption();
                for (int j = 0; j < optionList.size(); j++) {
                    boolean paiban;
                    if (optionList.size() < 8 || optionList.get(j).getOptionValue().contains("<img")) {
                        paiban = true;
                    } else {
                        paiban = false;
                    }

                    String optionValueView = "";
                    if (paiban) {
                        optionValueView = buildOptionSpan(j, j == optionList.size() - 1, optionList.get(j).getOptionValue());
                    } else {
                        String option = optionList.get(j).getOptionValue();
                        optionValueView = buildOptionDiv(j, option);
                    }
                    if (!TextUtils.isEmpty(optionValueView)) {
                        sbQuestionValue.append(optionValueView);
                    }
                }
                sbQuestionValue.append("</br>");
            }
            answer = sbAnswer.toString();
            solution = sbSolution.toString();
            analysis = analysis + sbAnalysis.toString();
            comment = sbComment.toString();
            questionValue.append(sbQuestionValue.toString());
        }

        StringBuilder knowledgeValue = new StringBuilder();
        List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> knowledgeList = subQuestionData.getRelationKnowledgePoints();
        if (knowledgeList != null) {
            for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean knowledgeBean : knowledgeList) {
                if (!TextUtils.isEmpty(knowledgeValue.toString())) {
                    knowledgeValue.append("、");
                }
                knowledgeValue.append(knowledgeBean.getKnowledgeName());
            }
        }

        String html = "";
        if (isFollowTitle) {
            html = html + buildTitledBlock("题目", questionValue.toString());
        }
        if (isFollowAnswer) {
            // Answers with the fixed marker phrase lose inline font sizes and line heights so the
            // page's font rules apply.
            if (answer.contains("本题由题拍拍认证答题官解答")) {
                answer = removeFontSize(answer);
                answer = removeLineHeight(answer);
            }
            html = html + "</br>" + buildTitledBlock("答案", answer);
        }
        if (isFollowSolution) {
            html = html + buildTitledBlock("解答", solution);
        }
        if (isFollowAnalysis) {
            html = html + buildTitledBlock("分析", analysis);
        }
        if (isFollowComment) {
            html = html + "</br>" + buildTitledBlock("点评", comment);
        }
        if (isFollowKnowledge) {
            html = html + buildTitledBlock("知识点", knowledgeValue.toString());
        }
        StringBuilder questionBuilder = new StringBuilder();
        List<String> cssList = subQuestionData.getCss();
        List<String> jsList = subQuestionData.getJs();
        questionBuilder.append("<html>");
        questionBuilder.append("<head>");
        questionBuilder.append("<meta charset=\"UTF-8\">");
        // Here the CSS and JS lists may be null and are then skipped.
        if (subQuestionData.getCss() != null) {
            for (String css : cssList) {
                questionBuilder.append("<link rel='stylesheet' href='" + css + "' />");
            }
        }
        questionBuilder.append("<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({tex2jax: { inlineMath: [['$','$'],['$$','$$'],['(',')']]" +
                "},processEscapes: true,jax:[\"input/MathML\",\"output/SVG\"]," +
                "showProcessingMessages: false, messageStyle: \"none\",extensions:[\"mml2jax.js\",\"MathEvents.js\"], SVG:{scale:30},\"HTML-CSS\":{ linebreaks: { automatic: true } }, SVG: { linebreaks: { automatic: true } } });</script> ");
        if (subQuestionData.getJs() != null) {
            for (String js : jsList) {
                questionBuilder.append("<script type=\"text/javascript\" src='" + js + "'></script>");
            }
        }
        questionBuilder.append("<script type=\"text/javascript\" src=\"https://img.xkw.com/dksih/mathjax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>");
        String fontSizeSS = "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}" + buildFontSizeCss(fontSize) + "</style>";
        questionBuilder.append(fontSizeSS);
        String imgSS = "<style>img{max-width:100% !important;height:auto;}</style>";
        questionBuilder.append(imgSS);

        questionBuilder.append("</head>");
        questionBuilder.append("<body style=\"word-wrap:break-word; font-family:Arial;background:#ffffff;margin:0;padding:0\">");
        // The wrapper div sets fontSize px and 200% line height; the same value feeds
        // buildFontSizeCss above.
        questionBuilder.append("<div  style=\"font-size:" + fontSize + "px;line-height:200%;\"> ");
        questionBuilder.append(html);
        questionBuilder.append("</div>");
        questionBuilder.append("</body>");

        questionBuilder.append("</html>");
        return questionBuilder.toString();
    }

    /**
     * Head for original-text and definition dictionary pages: A4 print page and styles for header,
     * titles, divider and definition.
     */
    public static String dictOriginHeadHtml() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t" +
                " <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"http://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "                           <style>\n" +
                "                @page { size: A4; margin: 1cm; }\n" +
                "                body {\n" +
                "                    font-family: 'PingFang SC', 'Microsoft YaHei', Arial, sans-serif;\n" +
                "                    margin: 0;\n" +
                "                    padding: 0;\n" +
                "                    background: #fff;\n" +
                "                    color: #222;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        overflow-x: hidden;\n" +
                "        word-wrap: break-word;\n" +
                "        box-sizing: border-box;\n" +
                "                }\n" +
                "                .dict-header {\n" +
                "                    padding: 32px 32px 0 32px;\n" +
                "                }\n" +
                "                .dict-origin-title {\n" +
                "                    font-size: 28px;\n" +
                "                    font-weight: bold;\n" +
                "                    margin-bottom: 12px;\n" +
                "                }\n" +
                "                .dict-origin-word {\n" +
                "                    font-size: 22px;\n" +
                "                    margin-bottom: 16px;\n" +
                "                }\n" +
                "                .dict-divider {\n" +
                "                    border-top: 1px dashed #aaa;\n" +
                "                    margin: 16px 0 24px 0;\n" +
                "                }\n" +
                "                .dict-section-title {\n" +
                "                    font-size: 24px;\n" +
                "                    font-weight: 500;\n" +
                "                    margin: 0 0 12px 0;\n" +
                "                }\n" +
                "                .dict-definition {\n" +
                "                    font-size: 18px;\n" +
                "                    line-height: 1.8;\n" +
                "                    padding: 0 32px 32px 32px;\n" +
                "                    word-break: break-all;\n" +
                "                }\n" +
                "            </style><body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * Stem-only page for search data: the question's CSS and JS (the lists must not be null),
     * MathJax setup, font rules for fontSize, then buildQuestionBody.
     */
    public static String buildSearchQuestionPage(SearchQuestionsBean.DataBean data, int fontSize) {
        StringBuilder html = new StringBuilder();
        List<String> cssList = data.getCss();
        List<String> jsList = data.getJs();
        html.append("<html>");
        html.append("<head>");
        html.append("<meta charset=\"UTF-8\">");
        for (String css : cssList) {
            html.append("<link rel='stylesheet' href='" + css + "' />");
        }
        html.append("<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({tex2jax: { inlineMath: [['$','$'],['$$','$$'],['(',')']]" +
                "},processEscapes: true,jax:[\"input/MathML\",\"output/SVG\"]," +
                "showProcessingMessages: false, messageStyle: \"none\",extensions:[\"mml2jax.js\",\"MathEvents.js\"], SVG:{scale:30},\"HTML-CSS\":{ linebreaks: { automatic: true } }, SVG: { linebreaks: { automatic: true } } });</script> ");
        for (String js : jsList) {
            html.append("<script type=\"text/javascript\" src='" + js + "'></script>");
        }
        html.append("<script type=\"text/javascript\" src=\"https://img.xkw.com/dksih/mathjax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>");
        String fontSizeSS = "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}" + buildFontSizeCss(fontSize) + "</style>";
        html.append(fontSizeSS);
        String imgSS = "<style>img{max-width:100% !important;height:auto;}</style>";
        html.append(imgSS);

        html.append("</head>");
        html.append("<body style=\"word-wrap:break-word; font-family:Arial;background:#ffffff;margin:0;padding:0\">");
        html.append("<div  style=\"" + "font-size:" + fontSize + "px;line-height:200%;\"> ");
        // Font sizes in the stem block are stripped so the wrapper's size applies.
        html.append(removeFontSize(buildQuestionBody(data)));
        html.append("</div>");
        html.append("</body>");
        html.append("</html>");
        return html.toString();
    }


    /**
     * Poem page head with no external stylesheet or script; .content uses pre-wrap so line breaks
     * in poem text stay, and titles and author are centred.
     */
    public static String paperHeadHtml() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, shrink-to-fit=no\">\n" +
                "<style>\n" +
                "  @page { size: A4; margin: 1cm; }\n" +
                "  body {\n" +
                "    font-family: \"STSong\", serif;\n" +
                "    margin: 0 auto;\n" +
                "    padding: 0;\n" +
                "    width: 100%;\n" +
                "    max-width: 100%;\n" +
                "    box-sizing: border-box;\n" +
                "    line-height: 1.6;\n" +
                "    color: #000;\n" +
                "    overflow-x: hidden;\n" +
                "    word-wrap: break-word;\n" +
                "  }\n" +
                "  h1, h2 {\n" +
                "    font-size: 20px;\n" +
                "    text-align: center;\n" +
                "    margin-top: 0;\n" +
                "    margin-bottom: 0.1em;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "  .section {\n" +
                "    margin-bottom: 0.1em;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "  .author {\n" +
                "    text-align: center;\n" +
                "    font-size: 16px;\n" +
                "    font-weight: bold;\n" +
                "    margin-bottom: 0;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "  .content {\n" +
                "    white-space: pre-wrap;\n" +
                "    font-weight: bold;\n" +
                "    font-size: 16px;\n" +
                "    text-align: justify;\n" +
                "    width: 100%;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "  img, table {\n" +
                "    max-width: 100% !important;\n" +
                "    height: auto !important;\n" +
                "  }\n" +
                "  .underline {\n" +
                "    text-align: center;\n" +
                "    margin: 0;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "  .underline svg {\n" +
                "    display: inline-block;\n" +
                "    margin: 0;\n" +
                "    max-width: 100%;\n" +
                "    color: #000;\n" +
                "  }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0 12px 0 0; width:100%;'>"
                ;

    }

    /**
     * Stem block for search data: purple bar, bold 题目, star image for difficulty 1 to 5, then the
     * stem with options or labelled sub-questions.
     */
    public static String buildQuestionBody(SearchQuestionsBean.DataBean subQuestionData) {
        String subQuestionTitle = subQuestionData.getContent();
        String imageName = "";
        // Removes the exact attribute pair class="MathJye" mathtag="math" from the content.
        subQuestionTitle = subQuestionTitle.replace("class=\"MathJye\" mathtag=\"math\"", "");


        // Levels outside 1 to 5 leave the star image empty.
        int diff = parseDifficulty(subQuestionData.getDiffName());

        // 难度星级图片
        if (diff == 1) {
            imageName = "<img alt=\"\" src=\"http://cdn.questionapp.example/resource/web/xue_star1.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (diff == 2) {
            imageName = "<img alt=\"\" src=\"http://cdn.questionapp.example/resource/web/xue_star2.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (diff == 3) {
            imageName = "<img alt=\"\" src=\"http://cdn.questionapp.example/resource/web/xue_star3.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (diff == 4) {
            imageName = "<img alt=\"\" src=\"http://cdn.questionapp.example/resource/web/xue_star4.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (diff == 5) {
            imageName = "<img alt=\"\" src=\"http://cdn.questionapp.example/resource/web/xue_star5.png\" style=\"width: 95px;height: 16px; \" /></br>";
        }

        StringBuilder questionValue = new StringBuilder(subQuestionTitle);
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsList = subQuestionData.getSubQuestions();
        // Without sub-questions the top-level options follow the stem; with them each labelled
        // sub-question stem and its options follow, with a break after each.
        if (subQuestionsList.size() == 0) {
            List<StructuredQuestionsBean.DataBean.OptionBean> optionList = subQuestionData.getOption();
            if (optionList == null || optionList.size() <= 0) {

            } else {
                for (int j = 0; j < optionList.size(); j++) {
                    boolean paiban;
                    if (optionList.size() < 8 || optionList.get(j).getOptionValue().contains("<img")) {
                        paiban = true;
                    } else {
                        paiban = false;
                    }
                    String optionValueView = "";
                    if (paiban) {
                        optionValueView = buildOptionSpan(j, j == optionList.size() - 1, optionList.get(j).getOptionValue());
                    } else {
                        String option = optionList.get(j).getOptionValue();
                        optionValueView = buildOptionDiv(j, option);
                    }
                    if (!TextUtils.isEmpty(optionValueView)) {
                        questionValue.append(optionValueView);
                    }
                }
            }
        } else {
            StringBuilder sbQuestionValue = new StringBuilder();
            for (int i = 0; i < subQuestionsList.size(); i++) {
                StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestionsList.get(i);
                String questionValueTmp = subQuestion.getContent();
                sbQuestionValue.append("<span style=\"color:#333333;" + "\">")
                        .append("【小题").append(i + 1).append("】").append("</span>")
                        .append("<span style=\"color:#262626;" + "\">")
                        .append(questionValueTmp)
                        .append("</span>").append("</br>");
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> optionList = subQuestion.getOption();
                for (int j = 0; j < optionList.size(); j++) {
                    boolean paiban;
                    if (optionList.size() < 8 || optionList.get(j).getOptionValue().contains("<img")) {
                        paiban = true;
                    } else {
                        paiban = false;
                    }

                    String optionValueView = "";
                    if (paiban) {
                        optionValueView = buildOptionSpan(j, j == optionList.size() - 1, optionList.get(j).getOptionValue());
                    } else {
                        String option = optionList.get(j).getOptionValue();
                        optionValueView = buildOptionDiv(j, option);
                    }
                    if (!TextUtils.isEmpty(optionValueView)) {
                        sbQuestionValue.append(optionValueView);
                    }
                }
                sbQuestionValue.append("</br>");


            }


            questionValue.append(sbQuestionValue.toString());
        }


        // The heading is a purple bar with bold 题目, then the stars and the stem.
        return "<span style=\"color:#9C3AE6;\">▎</span><font style=\"color:#000000;\"> <strong>题目</strong> </font>" + imageName + questionValue.toString();
    }



    /**
     * Plain head with the shared stylesheet, jQuery and library.js and a 12px right margin on the
     * container.
     */
    public static String basicPageHead() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "<style type='text/css'> u{color: darkblue} p { margin: 0;padding: 0;}</style>" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * Word detail head: A4 print page, serif body, and styles for heading, pronunciation,
     * sections, dividers and pre-wrap .content.
     */
    public static String sectionPageHead() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "        <style>\n" +
                "                @page {\n" +
                "                    size: A4;\n" +
                "                    margin: 1cm;\n" +
                "                }\n" +
                "                \n" +
                "                body {\n" +
                "                    font-family: \"STSong\", serif;\n" +
                "                    margin: 0 auto;\n" +
                "                    padding: 0 auto;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        box-sizing: border-box;\n" +
                "color: #000;\n" +
                "overflow-x: hidden;\n" +
                "word-wrap: break-word;\n" +
                "}\n" +
                "\n" +
                "h1 {\n" +
                "    font-size: 28px;\n" +
                "    margin-bottom: 0.1em;\n" +
                "}\n" +
                "\n" +
                ".pronunciation {\n" +
                "    font-size: 16px;\n" +
                "    margin-bottom: 1em;\n" +
                "}\n" +
                "\n" +
                ".section {\n" +
                "    margin-bottom: 1.5em;\n" +
                "}\n" +
                "\n" +
                ".section-title {\n" +
                "    font-weight: bold;\n" +
                "    font-size: 20px;\n" +
                "    margin-bottom: 0.1em;\n" +
                "}\n" +
                "\n" +
                ".divider {\n" +
                "    border-top: 1px dashed #000;\n" +
                "    margin: 1em 0;\n" +
                "                }\n" +
                "                \n" +
                "                .content {\n" +
                "                    font-size: 16px;\n" +
                "                    white-space: pre-wrap;\n" +
                "                }\n" +
                "                \n" +
                "                .example {\n" +
                "                    margin-bottom: 1em;\n" +
                "                }\n" +
                "                \n" +
                "                .group-title {\n" +
                "                    font-weight: bold;\n" +
                "                    margin-top: 0.8em;\n" +
                "                }\n" +
                "            </style>" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * Word list head: the same print setup with styles for word items, titles, pronunciations,
     * pre-wrap definitions and dividers.
     */
    public static String wordPageHead() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "                 <style>\n" +
                "                @page {\n" +
                "                    size: A4;\n" +
                "                    margin: 1cm;\n" +
                "                }\n" +
                "                \n" +
                "                body {\n" +
                "                    font-family: \"STSong\", serif;\n" +
                "                    margin: 0 auto;\n" +
                "                    padding: 0 auto;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        box-sizing: border-box;\n" +
                "        color: #000;\n" +
                "        overflow-x: hidden;\n" +
                "        word-wrap: break-word;\n" +
                "                }\n" +
                "                \n" +
                "                .word-item {\n" +
                "                    margin-bottom: 2.5em;\n" +
                "                }\n" +
                "                \n" +
                "                .word-title {\n" +
                "                    font-size: 24px;\n" +
                "                    font-weight: bold;\n" +
                "                    margin-bottom: 0.2em;\n" +
                "                }\n" +
                "                \n" +
                "                .pronunciation {\n" +
                "                    font-size: 16px;\n" +
                "                    margin-bottom: 0.5em;\n" +
                "                }\n" +
                "                \n" +
                "                .definition {\n" +
                "                    font-size: 16px;\n" +
                "                    white-space: pre-wrap;\n" +
                "                    line-height: 1.6em;\n" +
                "                }\n" +
                "                \n" +
                "                .divider {\n" +
                "                    border-top: 1px dashed #000;\n" +
                "                    margin: 1.2em 0;\n" +
                "                }\n" +
                "            </style>" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * Translation and dictionary head with the same styles as dictOriginHeadHtml, loading jQuery
     * over https.
     */
    public static String dictPageHead() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\t " +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n" +
                "<script src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t</head>\n" +
                "              <style>\n" +
                "                @page { size: A4; margin: 1cm; }\n" +
                "                body {\n" +
                "                    font-family: 'PingFang SC', 'Microsoft YaHei', Arial, sans-serif;\n" +
                "                    margin: 0;\n" +
                "                    padding: 0;\n" +
                "                    background: #fff;\n" +
                "                    color: #222;\n" +
                "        width: 100%;\n" +
                "        max-width: 100%;\n" +
                "        overflow-x: hidden;\n" +
                "        word-wrap: break-word;\n" +
                "                }\n" +
                "                .dict-header {\n" +
                "                    padding: 32px 32px 0 32px;\n" +
                "                }\n" +
                "                .dict-origin-title {\n" +
                "                    font-size: 28px;\n" +
                "                    font-weight: bold;\n" +
                "                    margin-bottom: 12px;\n" +
                "                }\n" +
                "                .dict-origin-word {\n" +
                "                    font-size: 22px;\n" +
                "                    margin-bottom: 16px;\n" +
                "                }\n" +
                "                .dict-divider {\n" +
                "                    border-top: 1px dashed #aaa;\n" +
                "                    margin: 16px 0 24px 0;\n" +
                "                }\n" +
                "                .dict-section-title {\n" +
                "                    font-size: 24px;\n" +
                "                    font-weight: 500;\n" +
                "                    margin: 0 0 12px 0;\n" +
                "                }\n" +
                "                .dict-definition {\n" +
                "                    font-size: 18px;\n" +
                "                    line-height: 1.8;\n" +
                "                    padding: 0 32px 32px 32px;\n" +
                "                    word-break: break-all;\n" +
                "                }\n" +
                "            </style>" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:0px 12px 0px 0px;'>";
    }

    /**
     * 生成脚本：把页面中各类文字元素的字号设为 percent%，并把页面缩放还原为 100%
     */
    public static String fontSizeScript(int percent) {
        // Script that sets font-size percent% with !important on body and the listed content
        // classes and resets body zoom to 100%. %d%% formats as, say, "120%", so percent 120 gives
        // font-size 120%.
        return String.format("(function() { var elements = document.querySelectorAll('body, .question-item, .header-title, .header-info, .section-title, .section .header-knowledge, .header-count, .daily-zh, .daily-en, .daily-year, .daily-date, .header-title, .header-knowledge, .header-count, .question-item, .dict-name, .dict-definition, .dict-section-title, .dict-origin-word, .dict-origin-title, .definition, .pronunciation, .word-title, .content,h1,h2,.author'); for (var i = 0; i < elements.length; i++) {     elements[i].style.setProperty('font-size', '%d%%', 'important');     }  document.body.style.zoom = '100%%';})();",
                Integer.valueOf(percent));
    }

    /**
     * 题目列表项布局：序号、题型、题干及选项
     */
    public static String buildQuestionItemHtml(int index, SearchQuestionsBean.DataBean questionBean) {
        // List item for search data: green bar, number index + 1, type name in parentheses, the
        // stem, then options or labelled sub-questions, inside a div with id 'div'.
        StringBuilder titleBuilder = new StringBuilder();
        // The id starts with "div", which the footer rule div[id^="div"] span p:first-child uses
        // to keep the stem's first paragraph inline.
        titleBuilder.append("<div id = 'div'>");
        titleBuilder.append("<span style=\"color:#00CB73;\">▎</span>");
        titleBuilder.append("<span class=\"number_xxj\";style=\"color:#262626;\">" + (index + 1) + "、</span>");
        // The type name comes from getType when present, else from getQuesTypeName.
        StructuredQuestionsBean.DataBean.TypeBean type = questionBean.getType();
        String typeName;
        if (type != null) {
            typeName = type.getName();
        } else {
            typeName = questionBean.getQuesTypeName();
        }
        if (!TextUtils.isEmpty(typeName)) {
            titleBuilder.append("<span style=\"color:#00CB73;\">(" + typeName + ")</span>");
        }
        titleBuilder.append("<span style=\"color:#262626;\">" + questionBean.getContent() + "</span>"); //题干

        //构建选项
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsList = questionBean.getSubQuestions();
        if (subQuestionsList.size() == 0) {
            List<StructuredQuestionsBean.DataBean.OptionBean> options = questionBean.getOption();
            if (options != null && options.size() > 0) {
                // For top-level options the layout is decided once for the whole list by testing
                // options.toString() for "<img", which sees option values only if OptionBean's
                // toString includes them.
                boolean displayTwoPerRow = (options.size() < 8 || options.toString().contains("<img"));
                for (int i = 0; i < options.size(); i++) {
                    String optionHtml;
                    if (displayTwoPerRow) {
                        optionHtml = QuestionHtml.buildBoxedOptionDiv(i, (i == options.size() - 1), options.get(i).getOptionValue());
                    } else {
                        optionHtml = QuestionHtml.buildOptionDiv(i, options.get(i).getOptionValue());
                    }
                    if (!TextUtils.isEmpty(optionHtml)) {
                        titleBuilder.append(optionHtml);
                    }
                }
            }
        } else {
            StringBuilder subbuilder = new StringBuilder();
            for (int i = 0; i < subQuestionsList.size(); i++) {
                StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestionsList.get(i);
                String subContent = subQuestion.getContent(); //小题题干

                subbuilder.append("<span style=\"color:#333333;\">");
                subbuilder.append("【小题");
                subbuilder.append(i + 1);
                subbuilder.append("】</span><span style=\"color:#262626;\">");
                subbuilder.append(subContent);
                subbuilder.append("</span></br>");

                //添加小题的选项
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> options = subQuestion.getOption();
                for (int j = 0; j < options.size(); j++) {
                    boolean displayTwoPerRow = (options.size() < 8 || options.get(j).getOptionValue().contains("<img"));

                    String optionHtml;
                    if (displayTwoPerRow) {
                        optionHtml = QuestionHtml.buildBoxedOptionDiv(j, (j == options.size() - 1), options.get(j).getOptionValue());
                    } else {
                        optionHtml = QuestionHtml.buildOptionDiv(j, options.get(j).getOptionValue());
                    }
                    if (!TextUtils.isEmpty(optionHtml)) {
                        subbuilder.append(optionHtml);
                    }
                }
                subbuilder.append("</br>");//添加小题之间的分割</br>
            }
            titleBuilder.append(subbuilder.toString());
        }
        return getPageHead() + titleBuilder.toString() + getAndroidFooter();
    }

    /**
     * 知识点布局
     */
    public static String buildKnowledgeHtml(String knowledge) {
        // Knowledge line: grey 12px "知识点：" label, then the parsed values joined with "、" in
        // lighter grey, as a page; unparsable JSON shows 其他.
        StringBuilder knowledgeHtml = new StringBuilder();
        String titlePointKnowledge = QuestionHtml.buildSmallGrayOpen("知识点：");
        List<KeyValue> keylist = QuestionHtml.parseKeyValues(knowledge);
        StringBuilder knowValue = new StringBuilder();
        if (keylist != null && keylist.size() > 0) {
            for (int i = 0; i < keylist.size(); i++) {
                String value = keylist.get(i).getValue();
                if (!knowValue.toString().isEmpty()) {
                    knowValue.append("、");
                }
                knowValue.append(value);
            }
        }
        knowledgeHtml.append(titlePointKnowledge).append("<span style=\"color:#999999;font-size:12px;\">")
                .append(knowValue.toString());
        return getPageHead() + knowledgeHtml.toString() + getMathJaxFooter();
    }

    /**
     * 题目布局，starredIndex 为 1-5 时在标题后显示对应的星级图片
     */
    public static String buildStarredQuestionHtml(SearchQuestionsBean.DataBean questionBean, int starredIndex) {
        // Stem page with a star image for starredIndex 1 to 5, options or labelled sub-questions,
        // inside a 200% line-height div, with font sizes stripped from the stem.
        String deletdStr = "class=\"MathJye\" mathtag=\"math\"";
        String questionStr = questionBean.getContent();
        questionStr = (questionStr.replace(deletdStr, ""));

        String imageStr = "";
        // An index outside 1 to 5 shows no star image.
        if (starredIndex == 1) {

            imageStr = "<img alt=\"\" src=\"http://cdn.example/resource/web/xue_star1.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (starredIndex == 2) {

            imageStr = "<img alt=\"\" src=\"http://cdn.example/resource/web/xue_star2.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (starredIndex == 3) {

            imageStr = "<img alt=\"\" src=\"http://cdn.example/resource/web/xue_star3.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (starredIndex == 4) {

            imageStr = "<img alt=\"\" src=\"http://cdn.example/resource/web/xue_star4.png\" style=\"width: 95px;height: 16px; \" /></br>";
        } else if (starredIndex == 5) {

            imageStr = "<img alt=\"\" src=\"http://cdn.example/resource/web/xue_star5.png\" style=\"width: 95px;height: 16px; \" /></br>";
        }


        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("<div  style=\"line-height:200%;\"> ");
        titleBuilder.append(QuestionHtml.removeFontSize(questionStr)); //题干;

        //构建选项
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsList = questionBean.getSubQuestions();
        if (subQuestionsList.size() == 0) {

            List<StructuredQuestionsBean.DataBean.OptionBean> options = questionBean.getOption();
            if (options != null && options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    StructuredQuestionsBean.DataBean.OptionBean option = options.get(i);
                    boolean displayTwoPerRow = (options.size() < 8 || option.getOptionValue().contains("<img")); // 少于8个选项

                    String optionHtml;
                    if (displayTwoPerRow) {
                        optionHtml = QuestionHtml.buildBoxedOptionDiv(i, (i == options.size() - 1), option.getOptionValue());
                    } else {
                        optionHtml = QuestionHtml.buildOptionDiv(i, option.getOptionValue());
                    }
                    if (!TextUtils.isEmpty(optionHtml)) {
                        titleBuilder.append(optionHtml);
                    }
                }
            }
        } else {
            StringBuilder subbuilder = new StringBuilder();
            for (int i = 0; i < subQuestionsList.size(); i++) {
                StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestionsList.get(i);
                String subContent = subQuestion.getContent(); //小题题干

                subbuilder.append("<span style=\"color:#333333;\">");
                subbuilder.append("【小题");
                subbuilder.append(i + 1);
                subbuilder.append("】</span><span style=\"color:#262626;\">");
                subbuilder.append(subContent);
                subbuilder.append("</span></br>");

                //添加小题的选项

                List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> options = subQuestion.getOption();
                for (int j = 0; j < options.size(); j++) {
                    boolean displayTwoPerRow = (options.size() < 8 || options.get(j).getOptionValue().contains("<img")); // 少于8个选项

                    String optionHtml;
                    if (displayTwoPerRow) {
                        optionHtml = QuestionHtml.buildBoxedOptionDiv(j, (j == options.size() - 1), options.get(j).getOptionValue());
                    } else {
                        optionHtml = QuestionHtml.buildOptionDiv(j, options.get(j).getOptionValue());
                    }
                    if (!TextUtils.isEmpty(optionHtml)) {
                        subbuilder.append(optionHtml);
                    }
                }
                subbuilder.append("</br>");//添加小题之间的分割</br>
            }
            titleBuilder.append(subbuilder.toString());
        }
        titleBuilder.append("</div>");

        String finalValueStr = "<span style=\"color:#9C3AE6;\">▎</span><font style=\"color:#000000;\"> <strong>题目</strong> </font>" + imageStr + titleBuilder.toString();
        return getPageHead() + finalValueStr + getAndroidFooter();
    }

    /**
     * Page with one image limited to the view width, using the plain head.
     */
    public static String buildImageHtml(String imageUrl) {
        return new StringBuilder().append(getImagePageHead())
                .append("<img src=\"" + imageUrl + "\" alt=\"\" style=\"max-width: 100%; height: auto;\">").append(getAndroidFooter())
                .toString();
    }

    /**
     * Minimal document with the body at size px, white background and transform origin at the
     * top-left corner so scale transforms grow from there; content sits in div#bodybox.
     */
    public static String wrapHtmlWithFont(float size, String body) {
        String start = "<!DOCTYPE html>\n" +
                "<html><head><meta name=\"viewport\" content=\"width=%fpx,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head>" +
                "<body style=\"font-size:" + size + "px; background-color:#FFFFFF; transform-origin: 0 0; -webkit-transform-origin: 0 0;\">" +
                "<div id='bodybox'>" + body + "</div>" +
                "</body></html>";
        return start;
    }

    /**
     * Same as wrapHtmlWithFont but #bodybox breaks words anywhere.
     */
    public static String wrapHtmlBreakAll(float size, String body) {
        String start = "<!DOCTYPE html>\n" +
                "<html><head><meta name=\"viewport\" content=\"width=%fpx,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head>" +
                "<body style=\"font-size:" + size + "px; background-color:#FFFFFF; transform-origin: 0 0; -webkit-transform-origin: 0 0;\">" +
                "<div id='bodybox' style=\"word-break: break-all;\">" + body + "</div>" +
                "</body></html>";
        return start;
    }

    /**
     * Wiki list item: a small icon, " n." with n = seq + 1, and the content with common HTML
     * entities decoded.
     */
    public static String buildWikiItemHtml(int seq, WikiCollect wiki) {
        String img = "<img alt=\"\" src=\"https://static.example/tttt1.png\" style=\"width:16px;height:16px; \" />";
        String index = String.format(" %s.", seq + 1);
        String content = img + index + unescapeHtml(wiki.getSeq_content());


        return getPageHead() + content + getAndroidFooter();
    }


    /**
     * Parses a JSON object into key/value pairs in key order; a value wrapped in quotes is
     * unwrapped and unescaped first. Empty, null or "[]" input gives an empty list.
     */
    public static List<KeyValue> parseKeyValues(String jsonString) {
        List<KeyValue> list = new ArrayList<KeyValue>();
        if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("[]")) {
            try {
                String json = jsonString;
                // 去除开头和结尾的双引号  
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    // Unwrap, then \" becomes " and \\ becomes \.
                    json = json.substring(1, json.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                }

                JSONObject jsStr = new JSONObject(json);
                Iterator<String> sIterator = jsStr.keys();
                while (sIterator.hasNext()) {
                    KeyValue bean = new KeyValue();
                    // 获得key  
                    String key = sIterator.next();
                    // 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可  
                    bean.setKey(key);
                    String value = jsStr.getString(key);
                    bean.setValue(value);
                    list.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On invalid JSON one 其他/其他 entry is added after any pairs already read.
                list.add(new KeyValue("其他", "其他"));
            }
        }
        return list;
    }

    /**
     * Returns a javascript: URL that caps every image at 100% width with auto height, then sets
     * body zoom to percent / 100, so 150 gives 1.5.
     */
    public static String zoomScript(int percent) {


        String zoomStr = "document.body.style.zoom = " + percent / 100.0f + ";";
        zoomStr = "var imgs = document.getElementsByTagName('img');" +
                "for(var i=0; i<imgs.length; i++) {" +
                "   imgs[i].style.maxWidth = '100%';" +
                "   imgs[i].style.height = 'auto';" +
                "}" +
                zoomStr;
        return "javascript:" + zoomStr;
    }

    /**
     * Estimates the visible length of option text: removes </span>, then keeps what follows the
     * last attribute end. Example: <span style="x">ABC</span> becomes ">ABC", length 4; plain text
     * keeps its full length.
     */
    public static int visibleLength(String temp) {
        temp = temp.replace("</span>", "");


        int startPos = temp.lastIndexOf("\" >");
        if (startPos >= 0) {
            temp = temp.substring(startPos + 2);
        }

        // Keeps what follows the last quote-and-angle pair, including the >.
        startPos = temp.lastIndexOf("\">");
        if (startPos + 1 > 0) {
            temp = temp.substring(startPos + 1);
        }
        int len = temp.length();
        return len;
    }

    /**
     * Reads knowledge JSON in two shapes: an array (fastjson) where each element's first key
     * supplies the value and its second key the key, or an object (org.json) whose pairs are taken
     * in key order. Quoted input is unwrapped first; empty input or "[]" gives an empty list.
     */
    public static List<KeyValue> parseKeyValueList(String jsonString, boolean isArray) {
        List<KeyValue> list = new ArrayList<KeyValue>();
        if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("[]")) {
            String json = jsonString;
            try {
                // 去除开头和结尾的双引号  
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = json.substring(1, json.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                }


                // isArray is set by the callers from whether the knowledge object was deserialized
                // as an ArrayList.
                if (isArray) {
                    JSONArray jsonArray = JSON.parseArray(json);
                    for (int k = 0; k < jsonArray.size(); k++) {
                        com.alibaba.fastjson.JSONObject itemObject = JSON.parseObject(jsonArray.get(k).toString());
                        System.out.println("object1" + itemObject.keySet());
                        Set<String> mapSet = itemObject.keySet();

                        KeyValue bean = new KeyValue();
                        Iterator<String> iter = mapSet.iterator();
                        int i = 0;
                        while (iter.hasNext()) {

                            String key = iter.next();

                            // Key position 0 fills the value and position 1 the key; the bean is
                            // added when the second key is seen, further keys are ignored, and
                            // elements with fewer than two keys add nothing.
                            if (i == 0) {
                                String value = itemObject.getString(key);
                                bean.setValue(value);
                            }

                            if (i == 1) {
                                String value = itemObject.getString(key);
                                bean.setKey(value);
                                list.add(bean);
                            }
                            i++;


                        }
                    }
                } else {
                    // Object mode keeps each key as the key and its text as the value.
                    JSONObject jsStr = new JSONObject(json);
                    Iterator<String> sIterator = jsStr.keys();
                    while (sIterator.hasNext()) {
                        KeyValue bean = new KeyValue();
                        // 获得key  
                        String key = sIterator.next();
                        // 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可  
                        bean.setKey(key);
                        String value = jsStr.getString(key);
                        bean.setValue(value);
                        list.add(bean);
                    }
                }


            } catch (JSONException e) {
                // Only org.json's JSONException is caught here, adding a 其他 entry; exceptions from
                // fastjson parsing reach the caller.
                e.printStackTrace();
                list.add(new KeyValue("其他", "其他"));
            }
        }
        return list;
    }

    // ---- names the other screens use for the builders above ----

    /** One question as a page section (content, answer, solution, parse, comment, knowledge chosen by the flags). */
    public static String buildHtml(Object bean, boolean content, boolean answer, boolean solution, boolean parse, boolean review, boolean knowledge) {
        // Same result as buildQuestionHtml with these flags.
        return buildQuestionHtml(bean, content, answer, solution, parse, review, knowledge);
    }

    /** The same section as a whole page at the given font size step. */
    public static String buildHtml(Object bean, boolean content, boolean answer, boolean solution, boolean parse, boolean review, boolean knowledge, int fontSize) {
        // Goes through buildQuestionPage, so bean must be a SearchQuestionsBean.DataBean.
        return buildQuestionPage(bean, content, answer, solution, parse, review, knowledge, fontSize);
    }

    public static String buildOriginHtml(Object bean, boolean title, boolean answer, boolean solution, boolean analysis, boolean comment, boolean knowledge, int fontSize) {
        // Same as the font-size overload of buildHtml.
        return buildQuestionPage(bean, title, answer, solution, analysis, comment, knowledge, fontSize);
    }

    public static String buildQuestionHtml(int index, SearchQuestionsBean.DataBean bean) {
        // List-item layout for a search question.
        return buildQuestionItemHtml(index, bean);
    }

    public static String buildTopicHtml(int position, StructuredQuestionsBean.DataBean bean) {
        // Structured question page; position 0 means unnumbered.
        return getStructuredQuestionHtml(position, bean);
    }

    /** Answer, solution and analysis of a question as a page. */
    public static String buildAnalysisHtml(Object bean) {
        // Answer, solution and analysis flags only, placed inside the standard head and
        // getHtmlFooter.
        return getPageHead() + buildQuestionHtml(bean, false, true, true, true, false, false) + getHtmlFooter();
    }

    public static String getQuestionInfoHtml(OnGetQuestionInfoEntity entity) {
        // Stem and options or sub-questions of an entity, with the standard head and
        // getHtmlFooter.
        return getPageHead() + buildQuestionBody(entity) + getHtmlFooter();
    }

    public static String getQuestionInfoAnswerHtml(OnGetQuestionInfoEntity entity) {
        // Answer then solution section, each a complete page from buildInfoSection.
        return getPageHead() + buildInfoSection(1, entity) + buildInfoSection(2, entity) + getHtmlFooter();
    }

    public static String buildQuestionInfoHtml(OnGetQuestionInfoEntity entity, boolean withAnswer) {
        // Stem, then answer and solution sections only when withAnswer is set.
        return getPageHead() + buildQuestionBody(entity)
                + (withAnswer ? buildInfoSection(1, entity) + buildInfoSection(2, entity) : "") + getHtmlFooter();
    }

    public static String wrapHtml(String body) {
        // Wraps any body with the standard head and getHtmlFooter.
        return getPageHead() + body + getHtmlFooter();
    }

    public static String getMathJaxFooter() {
        // Pages closed this way get the xkwObj answer separators and no Android callback.
        return getHtmlFooter();
    }

    public static String definitionPageHead() {
        return dictPageHead();
    }

    public static String getImagePageHead() {
        return basicPageHead();
    }

    public static String formatQuesBody(String body) {
        // Wraps the stem into a page with the Android footer.
        return getPageHead() + body + getAndroidFooter();
    }

    public static String fontScaleScript(int percent) {
        return fontSizeScript(percent);
    }

    public static String buildTranslateHtml(String original, String translate, int mode) {
        return buildDictHtml(original, translate, mode);
    }

    public static String toQuestionResult(List<WordsBean> words) {
        return getWordsHtml(words);
    }

    // option cells: index, whether it is the last option, option text
    public static String buildOptionRow(int index, boolean last, String option) {
        // The row, span and boxed option builders all share buildLetterOptionHtml.
        return buildLetterOptionHtml(index, last, option);
    }

    public static String buildOptionSpan(int index, boolean last, String option) {
        return buildLetterOptionHtml(index, last, option);
    }

    public static String buildBoxedOptionDiv(int index, boolean last, String option) {
        return buildLetterOptionHtml(index, last, option);
    }

    public static String buildGridOption(int index, boolean last, String option) {
        // Grid options use buildOptionTitle, with a 20px span and inline font sizes stripped.
        return buildOptionTitle(index, last, option);
    }

    public static String buildOptionRow(int index, String option) {
        // Two-argument overload: one div per option.
        return buildOptionDiv(index, option);
    }

    /** Stroke-order pictures that are not web or file addresses are left out. */
    public static boolean isSkippedStrokeImage(String url) {
        // Null, or a value not starting with "http", "file:" or "/", is skipped; "data:..." is
        // removed while "/sdcard/x.png" stays.
        return url == null || !(url.startsWith("http") || url.startsWith("file:") || url.startsWith("/"));
    }

    /**
     * Arithmetic practice page: the first subjectNum problems in a table of columns columns. The
     * header (title, then name and date blanks) is left out when onlyContent is true.
     */
    public static String build(List<com.talralio.common.bean.system.AlgorithmDetailInfo> infos, int subjectNum,
                               int columns, boolean onlyContent, String title) {
        StringBuilder body = new StringBuilder();
        // The header has the centred title when one is given, then a line of blanks for name, date
        // and time.
        if (!onlyContent) {
            if (title != null && !title.isEmpty()) {
                body.append("<h3 style=\"text-align:center;\">").append(title).append("</h3>");
            }
            body.append("<p style=\"text-align:center;\">姓名：________　日期：________　用时：________</p>");
        }
        // columns below 1 become 1; count is subjectNum clamped to at least 0 and at most the list
        // size, and a null list gives no rows.
        int cols = Math.max(1, columns);
        int count = infos == null ? 0 : Math.min(Math.max(0, subjectNum), infos.size());
        body.append("<table style=\"width:100%;border-collapse:collapse;\">");
        for (int i = 0; i < count; i++) {
            if (i % cols == 0) {
                body.append("<tr>");
            }
            String content = infos.get(i) == null || infos.get(i).getContent() == null ? "" : infos.get(i).getContent();
            // Cell width is 100 / cols in whole percent, so 3 columns give 33%.
            body.append("<td style=\"width:").append(100 / cols).append("%;padding:8px 4px;\">")
                    .append(content).append("</td>");
            // A row closes after its last column or the last item; 7 items in 3 columns give rows
            // of 3, 3 and 1.
            if (i % cols == cols - 1 || i == count - 1) {
                body.append("</tr>");
            }
        }
        body.append("</table>");
        return wrapHtml(body.toString());
    }

    /**
     * Classical poem page: title, then dynasty and author, then the text; translation and notes
     * follow only when asked for. hasSrc controls the dynasty/author line.
     */
    public static String buildGushiHtml(com.talralio.common.bean.web.GushiDetail detail, boolean hasSrc,
                                        boolean hasTrans, boolean hasNotes) {
        StringBuilder body = new StringBuilder();
        // A null detail gives a page with an empty body; null fields print as empty text through
        // nullToEmpty.
        if (detail != null) {
            body.append("<h3 style=\"text-align:center;\">").append(nullToEmpty(detail.getTitle())).append("</h3>");
            // hasSrc adds the "century · author" line in grey.
            if (hasSrc) {
                body.append("<p style=\"text-align:center;color:#666666;\">")
                        .append(nullToEmpty(detail.getCentury())).append(" · ")
                        .append(nullToEmpty(detail.getAuthor())).append("</p>");
            }
            body.append("<div style=\"text-align:center;line-height:1.8;\">")
                    .append(nullToEmpty(detail.getContson())).append("</div>");
            // Translation and notes need both their flag and non-empty text.
            if (hasTrans && detail.getTranslation() != null && !detail.getTranslation().isEmpty()) {
                body.append("<p><b>【译文】</b></p><div>").append(detail.getTranslation()).append("</div>");
            }
            if (hasNotes && detail.getAnnotation() != null && !detail.getAnnotation().isEmpty()) {
                body.append("<p><b>【注释】</b></p><div>").append(detail.getAnnotation()).append("</div>");
            }
        }
        return wrapHtml(body.toString());
    }

    private static String nullToEmpty(String s) {
        // Null becomes empty text so it never prints as "null".
        return s == null ? "" : s;
    }
}
