package unnamed;

import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SearchKeyValue;
import com.talralio.common.bean.ai.SearchQuestionBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds display HTML for questions from several bean types. Each type has its own branch in
 * formatQuestion.
 */
public class QuestionHtml {
    //题目信息 展示
    public static String formatQuestion(Object questionData, boolean isStem, boolean isAnswer, boolean isSolution, boolean isAnalysis,boolean isComment,boolean isKnowledge) {
        String analysisString = "";
        String commentString = "";
        String answerString = "";
        String title = "";//題目
        String solutionString = "";
        String knowledgePoint = "";
        StringBuilder stringBuilder = null;

        // The branch is chosen by runtime type. The boolean flags choose which sections appear,
        // but not every branch reads every flag.
        if (questionData instanceof SearchQuestionsBean.DataBean) {
            SearchQuestionsBean.DataBean bean=(SearchQuestionsBean.DataBean)questionData;
            solutionString= bean.getSolution();
            analysisString = bean.getAnalysis();
            List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = bean.getSubQuestions();
            List<StructuredQuestionsBean.DataBean.OptionBean> option = null;
            // title is still "" at this point, so the stem builder is always created here from the
            // content with font sizes removed. Every later stem append goes into it.
            if (TextUtils.isEmpty(title)){
                stringBuilder = new StringBuilder(removeFontSize(bean.getContent()));
            }
            // getSubQuestions must return a non-null list. An empty list selects the
            // single-question path, where answer, solution, comment and options come from the bean
            // itself. Otherwise they are gathered per sub-question.
            if (subQuestions.size()==0){
                answerString= bean.getAnswer();
                solutionString= bean.getSolution();
                commentString= bean.getComment();
                option = bean.getOption();
                if (option != null && option.size() > 0) {
                    for (int i = 0; i < option.size(); i++) {
                        // Layout is chosen per option. With fewer than 8 options all of them use
                        // buildOptionTitle. With 8 or more, text options use buildLabeledDiv but
                        // any option holding "<img" still uses buildOptionTitle, so one list can
                        // mix both. The last option is flagged with i == size-1.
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
                    // Every sub-question entry gets a 1-based label: index 0 gives 【小题1】. Answers
                    // and contents are always added, even when empty. Analyses are added only when
                    // they have text.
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
                // solutionString keeps the bean-level solution read at the start of this branch
                // unless the sub-question loop gathered solution text.
                if (!TextUtils.isEmpty(allSolutionBuilder.toString()))
                    solutionString+= allSolutionBuilder.toString();
                // Sub-question analyses are appended after the bean-level analysis, so both appear
                // under a single 分析 heading.
                analysisString +=  allanalysisBuilder.toString();
                commentString = allcommentBuilder.toString();
                stringBuilder.append(allStringBuilder.toString());
            }
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = bean.getRelationKnowledgePoints();
            StringBuilder build = new StringBuilder();
            // Names are joined with "、": names "A" and "B" give "A、B". A separator is added only
            // once the builder holds text, so an empty first name leaves no leading separator. A
            // null list yields empty knowledge text.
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
                // Only the answer and comment blocks are preceded by a line break. Sections always
                // come in the order stem, answer, solution, analysis, comment, knowledge.
                title+="</br>"+buildFontBlock( "答案", answerString);
            }
            if (isSolution) {
                if (!TextUtils.isEmpty(solutionString)) {
                    title+=buildFontBlock( "解答", solutionString);
                }
            }
            // In this branch the analysis also shows when only isSolution is set, but never when
            // it is empty.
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
                // For this type the 点评 section is filled from the explanation field.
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
                // Unlike the SearchQuestionsBean branch, the bean-level solution is not read at
                // all once sub-questions exist.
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
            // The flag prevents the same text from showing twice. If isSolution is set and the
            // solution is empty, the analysis is printed under the 解答 heading and the flag turns
            // false, so the 分析 block below is skipped. If there is a solution, or isSolution is
            // off, the analysis shows under 分析 on its own.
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
            TopicData bean = (TopicData) questionData;
            // Only the stem is rendered for TopicData; the answer, solution, analysis, comment and
            // knowledge flags have no effect here. The output order is content, then top-level
            // options, then each sub-question followed by its options.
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
                        // If one sub-question's options fail to format, the error is printed and
                        // only those options are dropped. The body and the remaining sub-questions
                        // still render.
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
            OnGetQuestionInfoEntity bean = (OnGetQuestionInfoEntity) questionData;
            StringBuilder builder = new StringBuilder();
            // Each section comes from a helper picked by index 0 to 3. isAnalysis and isComment
            // have no effect for this type.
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
            // The body is included whenever it has text, even if isStem is false. Every other
            // section needs both its flag and non-empty content.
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
                // The raw list is cast per element, so any entry that is not
                // SearchQuestionBean.Knowledge throws ClassCastException.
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
            // In this branch the solution and analysis blocks are added even when empty. The
            // analysis depends on isAnalysis alone.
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
            SuperBean.QuesBean bean = (SuperBean.QuesBean) questionData;
            // Every section here is optional. Answer and solution are added only when non-empty,
            // each wrapped in line breaks on both sides.
            stringBuilder = new StringBuilder();
            if (isStem) {
                stringBuilder.append(formatUnnumberedItem(bean.getQuesBody()));
                if (!TextUtils.isEmpty(bean.getQuesTypeName())){
                    // Options are rendered only for these three type names; any other type shows
                    // the body alone.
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
                    // "其他" remains only if parsing throws. A parse that returns no entries leaves
                    // an empty string instead. Entries are joined with "、".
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
        // A null argument or an unmatched type falls through every instanceof test and returns "".
        return title.toString();
    }

    public static boolean isEmptyText(String answerString) {
        // Only the exact empty string counts, and whitespace is not treated as empty. A null
        // argument throws NullPointerException.
        return answerString.equals("");
    }

    //選項格式 ↓
    public static String buildLetterOptionHtml(int posi, boolean isEnd, String optionValue) {
        optionValue=removeFontSize(optionValue);
        String divE = "</tr></table>";//结尾闭合
        String ret = null;
        switch (posi) {
            case 0:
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
                ret = "<tr><td width=\"50%\" valign=top><span>" + "F、" + optionValue + "</span></td>"  +
                        "</tr></table>";
                break;
        }
        return ret;
    }
    /**
     * One block per option, labelled A to D for positions 0 to 3; any other position returns null.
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
        }
        return ret;
    }

    /**
     * Turns option or knowledge data of any shape into text the HTML formatters can take.
     */
    public static String toJsonOrString(Object object) {
        if (object == null) return "";
        // A String comes back as is, not serialized, so it gets no JSON quotes. null gives "",
        // which the callers' isEmpty checks then skip.
        if (object instanceof String) {
            return (String) object;
        }
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(object);
    }
}
