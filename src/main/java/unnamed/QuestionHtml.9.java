package unnamed;

import android.text.TextUtils;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import java.util.List;

/**
 * 题目、试卷、字典相关 HTML 生成。
 */
public class QuestionHtml {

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
            comment = subQuestionData.getExplanation();

            List<StructuredQuestionsBean.DataBean.OptionBean> optionList = subQuestionData.getOption();
            if (optionList != null && !optionList.isEmpty()) {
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
        questionBuilder.append("<div  style=\"font-size:" + fontSize + "px;line-height:200%;\"> ");
        questionBuilder.append(html);
        questionBuilder.append("</div>");
        questionBuilder.append("</body>");

        questionBuilder.append("</html>");
        return questionBuilder.toString();
    }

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
        html.append(removeFontSize(buildQuestionBody(data)));
        html.append("</div>");
        html.append("</body>");
        html.append("</html>");
        return html.toString();
    }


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

    public static String buildQuestionBody(SearchQuestionsBean.DataBean subQuestionData) {
        String subQuestionTitle = subQuestionData.getContent();
        String imageName = "";
        subQuestionTitle.replace("class=\"MathJye\" mathtag=\"math\"", "");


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

        StringBuilder questionValue = new StringBuilder(subQuestionData.getContent());
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestionsList = subQuestionData.getSubQuestions();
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


        return "<span style=\"color:#9C3AE6;\">▎</span><font style=\"color:#000000;\"> <strong>题目</strong> </font>" + imageName + questionValue.toString();
    }

}
