package unnamed;

import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;

import java.util.List;

/**
 * Static builders that turn question data into complete HTML page strings. Each page starts with
 * one of the head methods below, which leave the body and the "icontent" div open for the content
 * and footer that follow.
 */
public class QuestionHtml {

    /**
     * Builds a question page whose sections always come in this order: stem with options, answer,
     * solution, analysis, comment, knowledge points. Each section needs both its show flag and a
     * non-empty value, and null counts as empty. Sub-question data from combinQuesJson can replace
     * or extend the answer and analysis before they are shown.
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
                    // If parsing or rendering throws, the option lines built before the failure
                    // are still appended, because optionsBuilder is added after the catch.
                    List<StructuredQuestionsBean.DataBean.OptionBean> options = JsonUtils.parseList(optionJson, StructuredQuestionsBean.DataBean.OptionBean.class);
                    if (options != null && options.size() > 0) {
                        // Layout is chosen per option, not per list, so one list can mix both
                        // forms. For example, with 9 options where only option 3 has an image,
                        // option 3 uses the grid and the other eight use the plain div.
                        for (int i = 0; i < options.size(); i++) {
                            // 选项少于 8 个或含图片时使用网格布局
                            boolean useGridLayout = !(options.size() >= 8 && !options.get(i).getOptionValue().contains("<img"));
                            String line;
                            if (useGridLayout) {
                                // The last-item flag comes from the full option count, not from
                                // how many lines were kept.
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
        // Sub-question data is gathered even when showStem is false, because it feeds the answer
        // and analysis sections.
        if (!TextUtils.isEmpty(combinQuesJson)) {
            StringBuilder subAnswer = new StringBuilder();
            StringBuilder subSolution = new StringBuilder();
            StringBuilder subAnalysis = new StringBuilder();
            StringBuilder subComment = new StringBuilder();
            try {
                // On a parse failure, whatever sub answers and analyses were built so far are
                // still used below.
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = JsonUtils.parseList(combinQuesJson, StructuredQuestionsBean.DataBean.SubQuestionsBean.class);
                for (int i = 0; i < subQuestions.size(); i++) {
                    StructuredQuestionsBean.DataBean.SubQuestionsBean sub = subQuestions.get(i);
                    if (!TextUtils.isEmpty(sub.getAnswer())) {
                        // Labels use the 1-based list index, so i = 0 gives 【小题1】. Sub-questions
                        // with an empty answer are skipped but keep their numbers, which can leave
                        // gaps such as 1, 3.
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
            // Non-empty sub-question answers replace the top-level answer entirely.
            if (!TextUtils.isEmpty(subAnswer.toString())) {
                finalAnswer = subAnswer.toString();
            }
            if (!TextUtils.isEmpty(subSolution.toString())) {
                finalSolution = subSolution.toString();
            }
            if (!TextUtils.isEmpty(subAnalysis.toString())) {
               // Analysis is not replaced. The sub-question list is appended after the top-level
               // analysis, giving for example "<top analysis>【小题1】...".
               finalAnalysis = analysis + subAnalysis.toString();
            }
            if (!TextUtils.isEmpty(subComment.toString())) {
                finalComment = subComment.toString();
            }
        }

        // The answer and comment blocks get a leading line break; the solution and analysis blocks
        // do not.
        if (showAnswer && !TextUtils.isEmpty(finalAnswer)) {
            sb.append("</br>" + buildTitledBlock("答案", finalAnswer));
        }
        if (showSolution && !TextUtils.isEmpty(finalSolution)) {
            // A solution made only of ASCII spaces is dropped. Tabs and other whitespace
            // characters are not stripped here, so such a solution still shows.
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
                // A parse failure is logged and the knowledge section is left out. Items are
                // joined with an ASCII comma, so ["a","b"] becomes "a,b".
                List<String> knowledgeList = JsonUtils.parseList(knowledgesJson, String.class);
                String knowledgeText = String.join(",", knowledgeList);
                sb.append(buildTitledBlock("知识点", knowledgeText));
            } catch (Exception e) {
                Logger2.logError("getQuestionHtml: " + e.getMessage());
            }
        }
        // These are regex replacements, but neither pattern contains metacharacters, so they match
        // the literal attribute text. Removing the attribute and the class stops their CSS from
        // affecting this page.
        String ss = sb.toString().replaceAll("style=\"page-break-after:always\"", "");
        String s = ss.replaceAll("class=\"ocr_text_invisible\"", "");
        // getPageHead leaves body and the icontent div open, so it must always be followed by a
        // footer.
        String sssss = getPageHead() + s + getAndroidFooter();
        return sssss;
    }

    public static String getPageHead() {
        // The padding depends on whichever activity is on top of the stack when this runs, not on
        // the caller. It is 6px in the print preview and 12px everywhere else.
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
     * A position of 0 renders the stem without a number. Any other value is used as the number
     * unchanged. When sub-questions exist, only they and their options are rendered and the
     * top-level options are ignored.
     */
    public static String getStructuredQuestionHtml(int position, StructuredQuestionsBean.DataBean questionBean){
        StringBuilder questionHtml = new StringBuilder();

        // 处理题目内容
        int questionNumber = position;
        questionHtml.append(position != 0 ? formatNumberedItem(questionNumber, questionBean.getContent()) : formatUnnumberedItem(questionBean.getContent()));

        // 处理小题（如果存在）
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = questionBean.getSubQuestions();
        // getSubQuestions must not return null here.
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


        // This page ends with the MathJax footer, while getQuestionHtml ends with the Android
        // footer.
        String ssss = getPageHead() + questionHtml +getMathJaxFooter();
        return ssss;
    }


    /**
     * This head is the same as getPageHead except for a 10px top margin and a 30px bottom margin
     * on the content div.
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
        StringBuilder sb = new StringBuilder();
        // The stem is always shown and never numbered.
        sb.append(formatUnnumberedItem(questionBean.getQuesBody()));

        // 根据题目类型处理选项
        if (questionBean.getQuesTypeName().equals("多选题")
                || questionBean.getQuesTypeName().equals("单选题")
                || questionBean.getQuesTypeName().equals("选择题")) {

            // Options are serialized to JSON first, because PaperUtils builds its HTML from a JSON
            // string.
            String optionJson = toJsonOrString(questionBean.getOption());
            String optionsHtml = PaperUtils.buildKeyValueHtmlFromJson(optionJson);
            sb.append(optionsHtml);
        }

        // 添加答案信息
        if (!TextUtils.isEmpty(questionBean.getQuesAnswer())) {
           // The answer and solution blocks each get a line break on both sides.
           sb.append("</br>" + buildTitledBlock("答案", questionBean.getQuesAnswer())+"</br>");
        }

        // 添加解析信息
        if (!TextUtils.isEmpty(questionBean.getQuesParse())) {
            sb.append("</br>" + buildTitledBlock("解答", questionBean.getQuesParse())+"</br>");
        }


        // 添加知识点信息
        if (!TextUtils.isEmpty(JsonUtils.toJson(questionBean.getKnowledge())) && !JsonUtils.toJson(questionBean.getKnowledge()).equals("[]")
                && !JsonUtils.toJson(questionBean.getKnowledge()).equals("null")) {
            sb.append("</br>" + buildTitledBlock("知识点", getKnowledgeText(questionBean))+"</br>");
        }
        String ssss = getPageHead() + sb + getMathJaxFooter();
        return ssss;
    }

    /**
     * 获取网格布局页面头部
     */
    public static String getGridPageHead(int columns) {
        // Only the questions-area part goes through String.format. A literal percent sign added to
        // that part would need to be written as %%. For example, columns = 3 gives
        // grid-template-columns: repeat(3, 1fr).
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
     * The css and js lists must not be null. Stylesheets are linked first, then the MathJax
     * config, then the page scripts, then MathJax itself.
     */
    public static String getSearchQuestionHtml(SearchQuestionsBean.DataBean obj, int fontSize) {
        StringBuilder sb = new StringBuilder();
        String fontSizeStyle = buildFontSizeCss(fontSize);

        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=\"UTF-8\">");
        // 添加CSS文件引用
        List<String> cssList = obj.getCss();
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
        List<String> jsList = obj.getJs();
        for (String js : jsList) {
            sb.append("<script type=\"text/javascript\" src='").append(js).append("'></script>");
        }

        // 添加MathJax库
        sb.append("<script type=\"text/javascript\" src=\"https://img.xkw.com/dksih/mathjax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>");

        // 添加样式
        sb.append("<style type='text/css'> u{color: darkblue}" +
                " p { margin: 0;padding: 0;}" +  fontSizeStyle + "</style>");
        // Stops wide images from overflowing the page width.
        sb.append("<style>img{max-width:100% !important;}</style>");

        sb.append("</head>");
        sb.append("<body style=\"word-wrap:break-word; font-family:Arial;background:#ffffff;margin:0;padding:0\">");
        // The requested font size is set both in the head CSS and inline on the content wrapper.
        sb.append("<div  style=\"font-size:"+ fontSize +"px;line-height:200%;\"> ").append(removeFontSize(getQuestionContent(obj))).append("</div>");
        sb.append("</body>");
        sb.append("</html>");

        return  sb.toString();
    }

    /**
     * This head does not depend on the top activity. It sets A4 pages with a 1cm margin and a
     * fixed 24px vertical body padding.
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
     * Returns an empty string for anything that is not a SearchQuestionsBean. Blocks come out in
     * this order: answer, solution, analysis, comment, knowledge points.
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
            // Without sub-questions the answer is the bean's own answer. With sub-questions it is
            // rebuilt from them.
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
                    // Unlike getQuestionHtml, every sub-question gets an answer line, even when
                    // its answer is empty.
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
                // The sub-question analyses are appended after the question's own analysis rather
                // than replacing it.
                analysis += analysisBuilder.toString();
            }

            StringBuilder knowledgeBuilder = new StringBuilder();
            List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> pointsBeans = questionBean.getRelationKnowledgePoints();
            if (pointsBeans != null ) {
                for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean pointsBean : pointsBeans) {
                    // The separator goes before every name except the first, so names A and B
                    // become "A、B".
                    if (!TextUtils.isEmpty(knowledgeBuilder.toString())) {
                        knowledgeBuilder.append("、");
                    }
                    knowledgeBuilder.append(pointsBean.getKnowledgeName());
                }
            }

            String knowledgeText = knowledgeBuilder.toString();

            if (!TextUtils.isEmpty(answer)) {
                // Line height is removed only from answers that contain this fixed marker phrase.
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
            if (!TextUtils.isEmpty(knowledgeBuilder)) {
               content+= buildTitledBlock("知识点", knowledgeText);
            }
        }
       return content;
    }


}
