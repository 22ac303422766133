package unnamed;

import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.common.bean.ai.SuperBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionHtml {
    public static String buildImageTable(ArrayList<SuperBean.ListBean> headImages, int maxImageCount, boolean indentAuto, boolean indentAllImageOnNonEmptyHead) {
        StringBuilder imageTable = new StringBuilder();
        StringBuilder imageTr = new StringBuilder();
        String width100 = "100%";
        if (maxImageCount == 2) {
            width100 = "50%";
        } else if (maxImageCount == 3) {
            width100 = "33%";
        }
        String width33 = width100;
        // The padding cell uses the same width as the image cells: 100% for count 1 despite the
        // name.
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
            if (!TextUtils.isEmpty(thresholdImageUri)) {
                thresholdImageUri = "file:///" + thresholdImageUri;
                temp += ("<img src=\"" + thresholdImageUri + "\" width=" + "100%%" + "  valign='top'/>" + (str.toString().length() > 0 ? str.toString() : "") );
                if (maxImageCount == 2 || maxImageCount == 3) {
                    if (headImages.get(i).getAnswerNum() > 0 && indentAllImageOnNonEmptyHead) {
                        // Spacer height is answerNum times 65px when indentAuto is set, otherwise
                        // times 155px; e.g. answerNum 2 gives 130px or 310px. No spacer is added
                        // unless indentAllImageOnNonEmptyHead is set.
                        String iii = String.format("<td width = %s valign='top'><div valign='top'>%s</div><div style=\"height: %dpx;\"></div></td>\n", width33, temp, indentAuto ? headImages.get(i).getAnswerNum() * 65 : headImages.get(i).getAnswerNum() * 155);
                        // Cells for two- and three-column layouts are inserted at the front of the
                        // row, so within a row they read in reverse list order; e.g. items 0 and 1
                        // come out as cell 1, then cell 0.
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
                // The local path takes priority over getImage_uri whenever it is non-empty.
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

            // Rows are flushed only for counts 1, 2 and 3; for any other count the cells are
            // appended to imageTr but never reach imageTable, so the table comes out empty.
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
                // On the last item, padding from the whole list goes in front of the leftover
                // cells. If it is empty, the leftover cells are appended without a tr wrapper;
                // when the list fills the last row exactly, imageTr was just reset and nothing is
                // added.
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
     * Null or empty input is returned unchanged.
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

    public static String buildOptionTitle(int index, boolean haveNext, String a) {
        a = removeFontSize(a);
        // A opens the table, and C and F open new rows. When haveNext is true, indices 0 to 4
        // close the row and table, and F always closes them. Indices above 5 return null.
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
        // Each slot holds its own index, so the lookups below compare index with a position.
        int[] arr = new int[a.size()];
        for (int i = 0; i < a.size(); i++) {
                arr[i] = i;
        }
        // Lists longer than six always give false, and this check runs only after the array is
        // filled.
        if (a.size() > 6) {
            System.out.println("数字数组超过最大限制！");
            return false;
        }
        if (arr.length % 2 != 0) {
            // Odd size n checks only the last index; e.g. n=5 gives ((6/2)-1)*2 = 4.
            return (arr[((arr.length + 1) / 2 - 1) * 2] == index );
        } else {
            // Even size checks the last two indices; e.g. n=6 gives 4 or 5. With an empty list the
            // computed index is -2 and the array access throws.
            return (arr[((arr.length + 1) / 2 - 1) * 2] ==index || arr[((arr.length + 1) / 2 - 1) * 2 + 1] == index );
        }
    }



    /**
     * Only indices 0 to 3 give labels A to D; any other index returns null. Unlike
     * buildOptionTitle, the text is used as passed.
     */
    public static String buildLabeledDiv(int currentIndex, String a) {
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
        return null;
    }

    /**
     * A null argument throws, and a string of spaces counts as not empty.
     */
    public static boolean isEmpty2(String str) {

        return str.equals("") ? true : false;
    }
}
