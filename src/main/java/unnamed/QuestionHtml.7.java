package unnamed;

import android.text.TextUtils;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SearchKeyValue;
import com.talralio.common.bean.ai.SearchQuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import java.util.List;

/**
 * 将试题内容转换为html字符串类
 */
public class QuestionHtml {

    /**
     * Builds one HTML page from a question bean. The flags choose which sections appear, always in
     * the order content, answer, solution, analysis, review, knowledge. TopicData uses only the
     * content flag. OnGetQuestionInfoEntity and QuestionBean ignore parse and review.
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
            // getContent must not be null, because StringBuilder(String) throws
            // NullPointerException on null. getSubQuestions must not be null either, since it is
            // checked with isEmpty.
            conBuilder = new StringBuilder(dataBean.getContent());
            if (subQuestions.isEmpty()) {
                //大题下没有小题的情况
                answerStr = dataBean.getAnswer();
                solveStr = dataBean.getSolution();
                evalStr = dataBean.getComment();
                List<StructuredQuestionsBean.DataBean.OptionBean> optionBeen = dataBean.getOption();
                if (optionBeen != null && optionBeen.size() > 0) {
                    for (int j = 0; j < optionBeen.size(); j++) {
                        // Options use the row layout unless the list has 8 or more options and
                        // this option has no "<img". For example, 8 text-only options each go
                        // through buildOptionDiv, while 4 options, or an image option in a list of
                        // 8, go through buildOptionRow. The last-option flag is true only for
                        // index size - 1.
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
                    // Sub-questions are numbered from 1, so index 0 is labelled 【小题1】. A null
                    // answer is rendered as the text "null".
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
                    // A sub-question's option list is used without a null check, unlike the main
                    // question's list, so it must be non-null.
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
                // With sub-questions, the solution and comment text come only from these builders,
                // not from the main bean.
                answerStr = answerBuilder.toString();
                solveStr = solveBuilder.toString();
                evalStr = evalBuilder.toString();
                // The main analysis comes first, followed by the numbered analyses of the
                // sub-questions that have one. A null main analysis becomes the text "null".
                parseStr = parseStr + parseBuilder.toString();
                conBuilder.append(subConBuilder.toString());
            }
            knowledgBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> knowledgeBeens = dataBean.getRelationKnowledgePoints();
            if (knowledgeBeens != null) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean knowledgeBean : knowledgeBeens) {
                    // The separator goes before every name once the builder is non-empty. For
                    // example, names A, B, C give "A、B、C". If the first name is empty, the second
                    // one also gets no separator.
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
                // Only the answer and review blocks are preceded by a line break. The other blocks
                // follow straight on.
                allHtml += "</br>" + buildTitledBlock("答案", answerStr);
            }
            if (solution) {
                // The solution block is added only if something other than plain spaces remains.
                // Other whitespace, such as tabs or newlines, still counts as content. getSolution
                // must not return null here.
                if (!TextUtils.isEmpty(solveStr.replaceAll(" ", ""))) {
                    allHtml = allHtml + buildTitledBlock("解答", solveStr);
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
        } else if (bean instanceof StructuredQuestionsBean.DataBean) {
            StructuredQuestionsBean.DataBean dataBean = (StructuredQuestionsBean.DataBean) bean;
            parseStr = dataBean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = dataBean.getSubQuestions();
            conBuilder = new StringBuilder(dataBean.getContent());
            if (subQuestions.size() == 0) {
                //大题下没有小题的情况
                answerStr = dataBean.getAnswer();
                solveStr = dataBean.getSolution();
                // This type takes its review text from getExplanation, while the other list-based
                // types use getComment.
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
            if (solution) {
                // Unlike the other branches, an empty solution falls back to the analysis text.
                // When both solution and parse are set, the analysis then appears twice.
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

            TopicData dataBean = (TopicData) bean;
            conBuilder = new StringBuilder(dataBean.getContent());
            List<TopicData.QuestionChilds> subQuestions = dataBean.getQuesChilds();
            StringBuilder subConBuilder = new StringBuilder();
            // getQuesChilds must not be null, since size() is called on it directly.
            if (subQuestions.size() != 0) {
                for (int i = 0; i < subQuestions.size(); i++) {
                    TopicData.QuestionChilds subQuestionsBean = subQuestions.get(i);
                    String childConTemp = subQuestionsBean.getQuesBody();
                    subConBuilder.append("<span style=\"color:#333333;\">").append("【小题").append(i + 1).append("】</span>").append("<span style=\"color:#262626;\">").append(childConTemp).append("</span></br>");
                    Object optionBeens = subQuestionsBean.getOption();
                    if (optionBeens != null) {
                        // A failure while turning options into text is printed and skipped. Only
                        // these options are lost, and the rest of the question still renders.
                        try {
                            String jsonStr = QuestionHtml.toJsonOrString(optionBeens);
                            if (!TextUtils.isEmpty(jsonStr)) {
                                subConBuilder.append(formatJsonRows(jsonStr));
                                // Sub-question options get an extra break of their own, on top of
                                // the one added after each sub-question.
                                subConBuilder.append("</br>");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    subConBuilder.append("</br>");
                }
            }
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
            // Order matters: the main content comes first, then the main options, then all
            // sub-questions with their options.
            conBuilder.append(subConBuilder.toString());
            if (content) {
                allHtml += buildTitledBlock("题目", conBuilder.toString());
            }
        } else if (bean instanceof OnGetQuestionInfoEntity) {
            //题目总数据
            OnGetQuestionInfoEntity entity = (OnGetQuestionInfoEntity) bean;
            StringBuilder sb = new StringBuilder();
            // Section 0 uses the variant with difficulty, and 1 to 3 are answer, solution and
            // knowledge in that order.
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
            // Each section is added only when its source text is non-empty. getKnowledge must not
            // return null, since toString is called on it.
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
            if (solution) {
                // This type adds the solution block even when the solution is empty.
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

        // These two passes run over the output of every branch. They remove only these exact
        // attribute strings, so a variant with different spacing or quoting is left in place.
        allHtml = allHtml.replaceAll("style=\"page-break-after:always\"", "");
        allHtml = allHtml.replaceAll("class=\"ocr_text_invisible\"", "");
        // Only QuestionBean gets the margin head and scaling footer. Every other type, and any
        // unrecognised bean, gets the plain head and Android footer. An unrecognised bean yields
        // just those two with an empty body.
        if (bean instanceof QuestionBean) {
            return getPageHeadWithMargin() + allHtml + getScalingFooter();
        } else {
            return getPageHead() + allHtml + getAndroidFooter();
        }
    }

    /**
     * Closes a div and the body that the page head is expected to open. It then loads and
     * configures MathJax.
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
}
