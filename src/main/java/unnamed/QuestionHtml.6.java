package unnamed;

import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionHtml {

    /**
     * pieceModels:要构建的list
     * columns: 列数
     */
    public static String buildPieceTable(List<PieceModel> pieceModels, int columns, boolean is_big_head, boolean is_answer) {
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
            if (!TextUtils.isEmpty(pieceModels.get(i).getSticker_path())) {
                String src = "file:///" + pieceModels.get(i).getSticker_path();
                String img = "<img src=\"" + src + "\" width=100%%  valign='top'/>" + (answers.toString().length() > 0 ? answers.toString() : "");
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
        for (int i = 14; i < 30; i++) {
            html = html.replaceAll("font-size: " + i + "px;", "");
        }
        return html;
    }


    /**
     * 获取单词直译
     */
    public static String getWordInfoHtml(WordsInfoBean wordsInfoBean) {
        return buildWordInfoHtml(wordsInfoBean, true, true, true, true, true);
    }

    /**
     * 删除文字的行高
     */
    public static String removeLineHeight(String html) {
        for (int i = 14; i < 30; i++) {
            html = html.replaceAll("line-height: " + i + "px;", "");
        }
        return html;
    }

    /**
     * 直译可选择显示控件
     */
    public static String buildWordInfoHtml(WordsInfoBean wordsInfoBean, boolean show_word, boolean show_explain, boolean show_exchange, boolean show_sentence, boolean show_cizu) {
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
        StringBuilder cells = new StringBuilder();
        if (wordsBeans != null && !wordsBeans.isEmpty()) {
            for (WordsBean wordsBean : wordsBeans) {
                cells.append("<div class=\"word-item\">");
                if (show_word) {
                    cells.append(String.format("<div class=\"word-title\">%s</div>", wordsBean.getWord_name()));
                }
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


}
