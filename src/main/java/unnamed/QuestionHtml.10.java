package unnamed;

import android.text.TextUtils;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.wiki.WikiCollect;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHtml {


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
        return String.format("(function() { var elements = document.querySelectorAll('body, .question-item, .header-title, .header-info, .section-title, .section .header-knowledge, .header-count, .daily-zh, .daily-en, .daily-year, .daily-date, .header-title, .header-knowledge, .header-count, .question-item, .dict-name, .dict-definition, .dict-section-title, .dict-origin-word, .dict-origin-title, .definition, .pronunciation, .word-title, .content,h1,h2,.author'); for (var i = 0; i < elements.length; i++) {     elements[i].style.setProperty('font-size', '%d%%', 'important');     }  document.body.style.zoom = '100%%';})();",
                Integer.valueOf(percent));
    }

    /**
     * 题目列表项布局：序号、题型、题干及选项
     */
    public static String buildQuestionItemHtml(int index, SearchQuestionsBean.DataBean questionBean) {
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("<div id = 'div'>");
        titleBuilder.append("<span style=\"color:#00CB73;\">▎</span>");
        titleBuilder.append("<span class=\"number_xxj\";style=\"color:#262626;\">" + (index + 1) + "、</span>");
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
        String deletdStr = "class=\"MathJye\" mathtag=\"math\"";
        String questionStr = questionBean.getContent();
        questionStr = (questionStr.replace(deletdStr, ""));

        String imageStr = "";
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
        titleBuilder.append(QuestionHtml.removeFontSize(questionBean.getContent())); //题干;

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
            titleBuilder.append("</div>");
        }

        String finalValueStr = "<span style=\"color:#9C3AE6;\">▎</span><font style=\"color:#000000;\"> <strong>题目</strong> </font>" + imageStr + titleBuilder.toString();
        return getPageHead() + finalValueStr + getAndroidFooter();
    }

    public static String buildImageHtml(String imageUrl) {
        return new StringBuilder().append(getImagePageHead())
                .append("<img src=\"" + imageUrl + "\" alt=\"\" style=\"max-width: 100%; height: auto;\">").append(getAndroidFooter())
                .toString();
    }

    public static String wrapHtmlWithFont(float size, String body) {
        String start = "<!DOCTYPE html>\n" +
                "<html><head><meta name=\"viewport\" content=\"width=%fpx,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head>" +
                "<body style=\"font-size:" + size + "px; background-color:#FFFFFF; transform-origin: 0 0; -webkit-transform-origin: 0 0;\">" +
                "<div id='bodybox'>" + body + "</div>" +
                "</body></html>";
        return start;
    }

    public static String wrapHtmlBreakAll(float size, String body) {
        String start = "<!DOCTYPE html>\n" +
                "<html><head><meta name=\"viewport\" content=\"width=%fpx,initial-scale=1,minimum-scale=1 shrink-to-fit=NO, user-scalable=NO\" http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head>" +
                "<body style=\"font-size:" + size + "px; background-color:#FFFFFF; transform-origin: 0 0; -webkit-transform-origin: 0 0;\">" +
                "<div id='bodybox' style=\"word-break: break-all;\">" + body + "</div>" +
                "</body></html>";
        return start;
    }

    public static String buildWikiItemHtml(int seq, WikiCollect wiki) {
        String img = "<img alt=\"\" src=\"https://static.example/tttt1.png\" style=\"width:16px;height:16px; \" />";
        String index = String.format(" %s.", seq + 1);
        String content = img + index + unescapeHtml(wiki.getSeq_content());


        return getPageHead() + content + getAndroidFooter();
    }


    public static List<KeyValue> parseKeyValues(String jsonString) {
        List<KeyValue> list = new ArrayList<KeyValue>();
        if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("[]")) {
            try {
                String json = jsonString;
                // 去除开头和结尾的双引号  
                if (json.startsWith("\"") && json.endsWith("\"")) {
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
                list.add(new KeyValue("其他", "其他"));
            }
        }
        return list;
    }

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

    public static int visibleLength(String temp) {
        temp = temp.replace("</span>", "");


        int startPos = temp.lastIndexOf("\" >");
        if (startPos + 2 > 0) {
            temp = temp.substring(startPos + 2);
        }

        startPos = temp.lastIndexOf("\">");
        if (startPos + 1 > 0) {
            temp = temp.substring(startPos + 1);
        }
        int len = temp.length();
        return len;
    }

    public static List<KeyValue> parseKeyValueList(String jsonString, boolean isArray) {
        List<KeyValue> list = new ArrayList<KeyValue>();
        if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("[]")) {
            String json = jsonString;
            try {
                // 去除开头和结尾的双引号  
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = json.substring(1, json.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                }


                if (isArray) {
                    JSONArray jsonArray = JSON.parseArray(json);
                    for (int k = 0; k < jsonArray.size(); k++) {
                        com.alibaba.fastjson.JSONObject jsobject0 = JSON.parseObject(jsonArray.get(k).toString());
                        System.out.println("object1" + jsobject0.keySet());
                        Set<String> mapSet = jsobject0.keySet();

                        KeyValue bean = new KeyValue();
                        Iterator<String> iter = mapSet.iterator();
                        int i = 0;
                        while (iter.hasNext()) {

                            String key = iter.next();

                            if (i == 0) {
                                String value = jsobject0.getString(key);
                                bean.setValue(value);
                            }

                            if (i == 1) {
                                String value = jsobject0.getString(key);
                                bean.setKey(value);
                                list.add(bean);
                            } else {
                                i++;
                            }


                        }
                    }
                } else {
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
                e.printStackTrace();
                list.add(new KeyValue("其他", "其他"));
            }
        }
        return list;
    }


}
