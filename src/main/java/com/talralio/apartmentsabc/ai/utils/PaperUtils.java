/*
 * Turns question, option and answer data into complete HTML pages for a WebView, and turns a
 * WebView into a PDF. The paper builders (buildPaperHtml, buildGroupedQuestionsHtml) walk a map of
 * question lists and render each question's body, options or sub-questions through shared helpers
 * such as buildKeyValueHtmlFromJson and buildOptionItem. They wrap the result in a cover block,
 * then prepend a header that opens an icontent div and append a footer that closes it and loads
 * MathJax. The single-question builders use the same header, body, footer order. printWebViewToPdf
 * drives a WebView's PrintDocumentAdapter directly through runtime-generated callbacks and reports
 * the outcome to OnSaveSuccessListener, and copyPdfPages rewrites a PDF without the pages whose
 * content stream is tiny.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.QuestionChilds;
import com.talralio.common.bean.ai.SearchKeyValue;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.android.dx.stock.ProxyBuilder;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.IOUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.QuestionHtml;

/**
 * 组卷工具类
 */

public class PaperUtils {
    /**
     * Instance-level listener set through setOnSaveSuccessListener; the static printWebViewToPdf
     * takes its listener as a parameter and does not read this field.
     */
    public OnSaveSuccessListener onSaveSuccessListener;

    /**
     * Normalizes an option payload to text: null becomes the empty string, a String is returned
     * unchanged (an already-serialized JSON string passes through with any outer quotes intact),
     * and anything else is serialized by Gson. HTML escaping is disabled so characters such as <
     * and = stay literal instead of becoming unicode escapes. Never returns null, which
     * buildKeyValueHtmlFromJson relies on because it calls equals on its argument.
     */
    public static  String toJsonString(Object option) {
        String optionStr;
        if (option == null) {
            optionStr = "";
        } else if (option instanceof String) {
            optionStr = (String) option;
        } else {
            optionStr = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(option);
        }
        return optionStr;
    }


    /**
     * 根据页码拷贝到新的pdf
     */
    public static void copyPdfPages(String readerFile, String writerFname) {
        // All three resources are declared outside the try so the finally block can close
        // whichever ones were opened before a failure.
        com.itextpdf.text.pdf.PdfReader reader = null;
        com.itextpdf.text.pdf.RandomAccessFileOrArray ranFOA = null;
        FileOutputStream out = null;
        try {
            // The reader parses the whole file; the RandomAccessFileOrArray on the same path is
            // the source that getPageContent reads each page's content bytes from.
            reader = new com.itextpdf.text.pdf.PdfReader(readerFile);
            // 创建原始PDF文件输入为基础的RandomAccessFileOrArray对象
            ranFOA =
                    new com.itextpdf.text.pdf.RandomAccessFileOrArray(readerFile);
            // 根据第一页的纸张大小来创建对象
            com.itextpdf.text.Document document = new
                    com.itextpdf.text.Document(reader.getPageSizeWithRotation(1));
            //用新的pdf文件创建PdfCopy对象
            out = new FileOutputStream(writerFname);
            // PdfCopy writes into out, and pages reach it only through getImportedPage, so the
            // output holds copies of the kept pages rather than re-rendered content.
            com.itextpdf.text.pdf.PdfCopy copy = new
                    com.itextpdf.text.pdf.PdfCopy(document, out);
            // The document must be open before addPage is called on the copy.
            document.open();//开始添加

            // iText numbers pages from 1, which is why the range runs from 1 up to and including
            // getNumberOfPages.
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // Content-stream bytes of page i; only their length is used, as the blank-page
                // test.
                byte[] byteEre = reader.getPageContent(i, ranFOA);
                // The ByteArrayOutputStream only measures byteEre; after the write, stream.size()
                // equals byteEre.length.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(byteEre);
                Logger2.info("page content length of page " + i + " = " + stream.size());
                //小于190bytes肯定是空白页
                if (stream.size() <= 190) {
                } else {
                    // Only pages with more than 190 bytes of content are imported. For example, a
                    // 3-page file whose page 2 has 150 bytes of content yields a 2-page output
                    // holding pages 1 and 3.
                    copy.addPage(copy.getImportedPage(reader, i));
                }
                stream.close();
            }
            // The document is closed before the copy. Any exception thrown in the try is caught
            // and ignored, so the method returns normally whether or not the output was written.
            document.close();//关闭创建好的文件
            copy.close();

        } catch (final Exception itext) {
        } finally {
            // Cleanup runs in every case: out first, then the random-access source, then the
            // reader. Each is guarded for null because any constructor above may have thrown.
            IOUtils.closeQuietly(out);
            if (ranFOA != null) {
                try {
                    ranFOA.close();
                } catch (IOException ignored) {
                }
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * 去重，去掉重复的
     */
    public static List<QuestionBean> removeDuplicateQuestions(List<QuestionBean> source) {
        // Keeps the first occurrence of each question, in source order. contains relies on
        // QuestionBean's equals, so duplicates are whatever that equality treats as equal. Each
        // check scans the result list, so cost grows with the square of the size. A null or empty
        // source yields a new empty list, never null.
        List<QuestionBean> mViews = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (QuestionBean str : source) {
                if (!mViews.contains(str)) {
                    mViews.add(str);
                }
            }
        }
        return mViews;
    }

    /**
     * Prints the WebView's content into the PDF at fname without the system print dialog, by
     * calling the adapter's onStart, onLayout and onWrite directly. The outcome goes to listener,
     * possibly after this method returns: saveSuccess after onWriteFinished, saveFaild on a write
     * failure or any setup exception, and saveCancel when layout ends in anything other than
     * onLayoutFinished. listener must be non-null.
     */
    public static void printWebViewToPdf(Activity activity, WebView mWebView, String fname, final OnSaveSuccessListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // ProxyBuilder generates dex code at runtime and needs a writable cache directory. The
            // dexmaker.dexcache property points it at the app cache, and it is set here only on
            // Android Q and above.
            System.setProperty("dexmaker.dexcache", activity.getCacheDir().getPath());
        }
        try {
            // Any existing file is deleted and recreated so the adapter writes into an empty file.
            final File file = new File(fname);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // The descriptor stays open across the callbacks below. It is closed inside them once
            // the write finishes or fails, or when layout does not finish.
            final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            int w  = activity.getResources().getDisplayMetrics().widthPixels;

            DisplayMetrics dm = new DisplayMetrics();
            activity .getWindowManager().getDefaultDisplay().getMetrics(dm);

            // h is the content height scaled by 11.5 (a content height of 200 gives 2300) and is
            // only written to the debug log.
            int h = (int) (mWebView.getContentHeight()*11.5);
            Logger2.debug("mWebView getHeight :" + mWebView.getHeight() + ",mWebView getContentHeight :" + mWebView.getContentHeight() + ",mWebView getWidth :" + mWebView.getWidth() + ",h :" + h);
            // A4 page at 160x160 dpi in colour with no margins; the same attributes object is
            // passed as both the old and the new attributes to onLayout.
            PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
            final PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(mediaSize)
                    .setResolution(new PrintAttributes.Resolution("id", "print", 160, 160))
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();

            // 创建PageRange数组，PageRange.ALL_PAGES表示全部
            final PageRange[] ranges = {PageRange.ALL_PAGES};
            // onStart and onLayout are called here in that order, and onWrite is issued only from
            // inside the layout callback, after onLayoutFinished arrives.
            final PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter();
            // onStart()
            printAdapter.onStart();
            // 调用onLayout()
            printAdapter.onLayout(attributes, attributes, new CancellationSignal(),
                    createLayoutResultCallback(new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // The handler receives every call made on the generated
                            // LayoutResultCallback, and only the method name is checked.
                            // onLayoutFinished leads to writing; any other callback, such as a
                            // failure or cancellation, closes the file and reports saveCancel.
                            if (method.getName().equals("onLayoutFinished")) {
                                // The write callback is a second generated proxy, created only
                                // after layout finishes. Its creation can throw IOException, which
                                // propagates out of this handler.
                                PrintDocumentAdapter.WriteResultCallback callback = createWriteResultCallback(new InvocationHandler() {
                                    @Override
                                    public Object invoke(Object proxy, Method method, Object[] args) {
                                        // The descriptor is closed before any listener method
                                        // runs, so the listener never sees the file still held
                                        // open by this descriptor.
                                        IOUtils.closeQuietly(descriptor);
                                        if (method.getName().equals("onWriteFinished")) {
                                            try {
                                                // saveSuccess may throw IOException; it is printed
                                                // and not turned into a failure callback.
                                                listener.saveSuccess();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Any write callback other than onWriteFinished, for
                                            // example a failure or cancellation, is reported as
                                            // saveFaild.
                                            listener.saveFaild();
                                        }
                                        return null;
                                    }
                                });
                                // 调用onWrite()
                                printAdapter.onWrite(ranges, descriptor,
                                        new CancellationSignal(),callback);
                            } else {
                                IOUtils.closeQuietly(descriptor);
                                listener.saveCancel();
                            }
                            return null;
                        }
                    }),new Bundle()
            );

        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; all
            // three handlers report saveFaild in the same way.
            e.printStackTrace();
            listener.saveFaild();
        } catch (IOException e) {
            e.printStackTrace();
            listener.saveFaild();
        } catch (Exception e) {
            e.printStackTrace();
            listener.saveFaild();
        }
    }

    /**
     * Creates a generated subclass of the framework WriteResultCallback whose method calls all go
     * to listener.invoke, so callers supply an InvocationHandler instead of a subclass. Throws
     * IOException when dex generation fails.
     */
    public static PrintDocumentAdapter.WriteResultCallback createWriteResultCallback( InvocationHandler listener) throws
            IOException {
        return (PrintDocumentAdapter.WriteResultCallback) ProxyBuilder.forClass( PrintDocumentAdapter.WriteResultCallback.class).handler(listener).build();
    }

    /**
     * Renders a whole paper. Questions from all map entries are numbered consecutively, so the
     * second group continues where the first ended, and the group keys themselves are not printed.
     * The body is wrapped in a cover chosen by contentType, then the header and MathJax footer are
     * added. Groups appear in the iteration order of the map passed in.
     */
    public static String buildPaperHtml(Map<String, List<QuestionBean>> xQuestionBeansMap, String paperName, final int contentType, String studentName) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, List<QuestionBean>> entry : xQuestionBeansMap.entrySet()) {

            List<QuestionBean> value = entry.getValue();
            StringBuilder stringBuilderChild = new StringBuilder();
            for (int j = 0; j < value.size(); j++) {
                // index is incremented before use, so numbering starts at 1 and the following
                // check always passes: every question, including the first, is preceded by a
                // break.
                index++;
                QuestionBean questionBeanChild = value.get(j);
                if (index != 0) {
                    stringBuilderChild.append("</br>");
                }

                // Each question sits in its own div whose id comes from getDivId, so a single
                // question can be selected by id in the page.
                String div = "<div id = '"+questionBeanChild.getDivId()+"'>";
                stringBuilderChild.append(div);


                // The number span carries class number_xxj, and the footer CSS makes a paragraph
                // directly after it inline, so the number and the question text share a line.
                String startSpan = "<span class=\"number_xxj\";style=\"color:#333333;font-size:14px\">" +index + "、" + "</span>";
                stringBuilderChild.append(startSpan);
                // Text rendering is used when there is no image URI or the mistake id is 0. Only a
                // question with both an image URI and a non-zero mistake id is shown as its image,
                // in place of its body and options.
                if (TextUtils.isEmpty(questionBeanChild.getImage_uri()) || questionBeanChild.getMistake_id() == 0) {
                    String span = "<span style=\"color:#333333;font-size:14px\">" + questionBeanChild.getQuesBody() + "</span>";
                    stringBuilderChild.append(span);
                    if ("单选题".equals(questionBeanChild.getQuesTypeName()) ||
                            "多选题".equals(questionBeanChild.getQuesTypeName()) ||
                            "选择题".equals(questionBeanChild.getQuesTypeName())) {
                        // Options may arrive as a JSON string or as an object; toJsonString turns
                        // either into text, which buildKeyValueHtmlFromJson parses into a
                        // two-column option table.
                        String options = buildKeyValueHtmlFromJson(toJsonString(questionBeanChild.getOption()));
                        stringBuilderChild.append(options);
                    } else if ("填空题".equals(questionBeanChild.getQuesTypeName())) {
                        // The '填空题' type gets two extra breaks, and other non-choice types get
                        // none.
                        stringBuilderChild.append("</br></br>");
                    }
                    stringBuilderChild.append("</div>");
                } else {
                    stringBuilderChild.append(buildImageHtml( questionBeanChild.getImage_uri()));
                    stringBuilderChild.append("</div>");
                }


            }
            // Each group's questions are appended as one block, in map order.
            stringBuilder.append(stringBuilderChild);
        }
        StringBuilder sb = new StringBuilder();
        // contentType 6 selects the cover with a question count and time estimate, using the final
        // index as the count; any other value gets the fixed-total score cover.
        if (contentType == 6) {
            sb.append(buildCoverWithStudentInfo(paperName, stringBuilder.toString(), index,studentName));
        } else {
            sb.append(buildScoreCover(paperName, stringBuilder.toString(),studentName));
        }
        // The header is inserted at the front after the cover is built; it opens the icontent div
        // that getMathJaxFooter closes.
        sb.insert(0, getHeaderHtml());
        sb.append(getMathJaxFooter());
        return sb.toString();
    }

    /**
     * Prefixes a break and emits an image tag with img inserted as-is into src, after a space
     * inside the opening quote.
     */
    public static String buildImageHtml(String img) {
        return "</br><img  src=\" " + img + "\"><img>";
    }



    /**
     * Parses an option JSON object, whose keys are option labels and whose values are option HTML,
     * and renders it as a table via buildOptionItem. Accepts either a JSON object or that object
     * wrapped as a JSON string literal. Returns an empty string for "[]", for text that is not a
     * JSON object, or when there are no keys. A null argument throws NullPointerException, because
     * only JSONException is caught.
     */
    public static String buildKeyValueHtmlFromJson(String content) {
        List<KeyValue> keyValueList = new ArrayList<>();

        try {
            // An empty array, bare or quoted, means there are no options.
            if (content.equals("[]") || content.equals("\"[]\""))
                return "";
            // A quoted payload is a JSON string whose content is itself JSON: the outer quotes are
            // removed, and escaped quotes and backslashes are restored. For example
            // "{\"A\":\"x\"}" with its outer quotes becomes {"A":"x"}.
            String s = content.startsWith("\"") && content.endsWith("\"") ? content.substring(1, content.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\") : content;

            // A JSON array or any non-object text makes this throw JSONException, which is caught
            // below and returns an empty string.
            JSONObject jsonObject = new JSONObject(s);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                KeyValue keyValue = new KeyValue();
                String key = iterator.next();
                keyValue.setKey(key);
                // Each key becomes one KeyValue holding its value as text, in the order the
                // iterator yields the keys.
                keyValue.setValue(jsonObject.getString(key));
                keyValueList.add(keyValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        // With no parsed keys nothing is rendered and the empty builder is returned.
        if (keyValueList.size() > 0) {
            //调整顺序
            List<KeyValue> keyValues = DataUtil.sortOptions(keyValueList);

            // Options are rendered in the order DataUtil.sortOptions returns, not the parse order;
            // a null or empty result renders nothing.
            if (keyValues != null && keyValues.size() > 0) {
                for (int i = 0; i < keyValues.size(); i++) {

                    KeyValue keyValue = keyValues.get(i);
                    String key = keyValue.getKey();
                    String value = keyValue.getValue();
                    // An option counts as wide when it holds an image or its visibleTextLength
                    // exceeds 8, and buildOptionItem starts a new row for wide options.
                    boolean hasImage = value.contains("<img") || visibleTextLength(value) > 8;
                    boolean isEnd = i == keyValues.size() - 1;
                    // buildOptionItem needs each option's position and whether it is last, so it
                    // can open and close the table, which is why the list is rendered in one
                    // indexed pass.
                    String optionItem = buildOptionItem(i, isEnd, hasImage, key, value);
                    if (!TextUtils.isEmpty(optionItem))

                        stringBuilder.append(optionItem);
                }

            }
        }

        return stringBuilder.toString();
    }

    /**
     * Estimates the length of the text after the last attribute-closing quote. It drops </span>,
     * cuts after the last `" >` (or drops the first character when that is absent), then cuts
     * after the last `">`, keeping the >. For <span style="x">Hello</span> the result is 6; plain
     * ABCDEFGHI gives 8, so nine plain characters do not exceed the callers' threshold of 8.
     */
    public static int visibleTextLength(String html) {
        String s = html.replace("</span>", "");
        int index = s.lastIndexOf("\" >");
        // Math.min keeps the start within bounds: with no match, index is -1 and the start becomes
        // 1, or 0 for an empty string, which then yields length 0.
        s = s.substring(Math.min(index + 2, s.length()));
        index = s.lastIndexOf("\">");
        if (index >= 0) {
            s = s.substring(index + 1);
        }
        return s.length();
    }

    /**
     * Builds one cell of a two-column option table, labelled A to D by position. Index 0 opens the
     * table and first row; index 1 closes that row; index 2 opens a second row and closes the row
     * and table when it is last; index 3 closes the row and table. isEnd is consulted only at
     * index 2. Any index above 3 returns null, which callers skip through TextUtils.isEmpty, so a
     * fifth option and later ones are not shown.
     */
    public static String buildOptionCell(int index, boolean isEnd, String optionItem) {
        switch (index) {
            case 0:
                String start = "</br><table width=\"100%\" cellspacing=\"2\"><tr>";
                String middle = "<td width=\"50%\" valign=top>A、" + optionItem + "</td>";
                return start + middle;
            case 1:
                StringBuilder stringBuilder = new StringBuilder();
                String middle1 = "<td width=\"50%\" valign=top>B、" + optionItem + "</td>";
                return stringBuilder.append(middle1).append(" </tr>").toString();

            case 2:
                StringBuilder stringBuilder1 = new StringBuilder();
                String middle2 = "<tr><td width=\"50%\" valign=top>C、" + optionItem + "</td>";
                stringBuilder1.append(middle2);
                if (isEnd) {
                    stringBuilder1.append("</tr>").append("</table>");
                }
                return stringBuilder1.toString();
            case 3:
                StringBuilder stringBuilder2 = new StringBuilder();
                String middle3 = "<td width=\"50%\" valign=top>D、" + optionItem + "</td>";
                stringBuilder2.append(middle3).append("</tr>").append("</table>");
                return stringBuilder2.toString();
        }
        return null;
    }

    /**
     * Builds one cell of a two-column option table with the given label. Index 0 opens the table
     * and row, and closes both if it is the only option. Later options open a row at even indexes
     * or when wide, and close the row after odd indexes that are not last. The last option closes
     * the table, and also the row when it is wide. Four short options A to D give rows A B and C
     * D; a wide option starts a row of its own.
     */
    public static String buildOptionItem(int index, boolean isEnd, boolean hasImage, String optionKey, String optionItem) {
        if (index == 0) {
            String start = "</br><table width=\"100%\" cellspacing=\"2\"><tr>";
            String middle = "<td width=\"50%\" valign=top>" + optionKey + "、" + optionItem + "</td>";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(start).append(middle);
            if (isEnd) {
                stringBuilder.append("</tr>").append("</table>");
            }
            return stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (index % 2 == 0 || hasImage) {
                stringBuilder.append("<tr>");
            }
            String middle = "<td width=\"50%\" valign=top>" + optionKey + "、" + optionItem + "</td>";
            stringBuilder.append(middle);
            if (isEnd) {
                if (hasImage) {
                    stringBuilder.append("</tr>");
                }
                stringBuilder.append("</table>");
            } else {
                if (index % 2 != 0) {
                    stringBuilder.append("</tr>");
                }
            }
            return stringBuilder.toString();

        }
    }



    /**
     * Outcome callbacks for printWebViewToPdf: saveSuccess after the PDF is written, saveFaild on
     * a write failure or setup exception, saveCancel when layout does not finish. An IOException
     * thrown from saveSuccess is printed by the caller and otherwise ignored.
     */
    public interface OnSaveSuccessListener {
        void saveSuccess() throws IOException;

        void saveFaild();

        void saveCancel();
    }


    /**
     * Same generated-proxy approach as createWriteResultCallback, for the layout stage; every call
     * on the returned callback reaches listener.invoke.
     */
    public static PrintDocumentAdapter.LayoutResultCallback createLayoutResultCallback( InvocationHandler  listener) throws
            IOException {
        return (PrintDocumentAdapter.LayoutResultCallback) ProxyBuilder.forClass( PrintDocumentAdapter.LayoutResultCallback.class).handler(listener).build();
    }


    /**
     * 超级题html构建
     */
    public static String buildSuperQuestionHtml(int index, SuperBean.QuesBean bean) {
        // Renders one question as a standalone page. Without sub-questions it lists options
        // labelled by DataUtil.optionLabel, unless the type name is '判断题'. With sub-questions,
        // each one gets a 【小题n】 label, its body and its options.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderChild = new StringBuilder();
        stringBuilderChild.append("<div style='background-color:#FFFFFF'>");

        stringBuilderChild.append(bean.getQuesBody());
        List<SuperBean.QuesBean.QuestionChilds> questionChilds = bean.getQuestionChilds();
        if (questionChilds == null || questionChilds.size() == 0) {
            // getTypeName must be non-null here, since equals is called on it.
            if (!bean.getTypeName().equals("判断题")) {
                List<String> options = bean.getmOptions();
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        String optionItem = options.get(i);
                        String optionKey = DataUtil.optionLabel(i);
                        // Same wide-option rule as buildKeyValueHtmlFromJson: an image, or more
                        // than 8 estimated visible characters, puts the option on a new row.
                        boolean hasImage = optionItem.contains("<img") || visibleTextLength(optionItem) > 8;
                        boolean isEnd = i == options.size() - 1;
                        String optionItem1 = buildOptionItem(i, isEnd, hasImage, optionKey, optionItem);
                        if (!TextUtils.isEmpty(optionItem1))
                            stringBuilderChild.append(optionItem1);
                    }
                }
            }
        } else {
            stringBuilderChild.append("</br>");
            for (int j = 0; j < questionChilds.size(); j++) {
                SuperBean.QuesBean.QuestionChilds questionChild = questionChilds.get(j);
                String questionChildBody = questionChild.getQuesBody();
                String span1 = "<span style=\"color:#333333;font-size:14px\">";
                stringBuilderChild.append(span1);
                // Sub-question numbering restarts at 1 for each question.
                stringBuilderChild.append("【小题" + (j + 1) + "】");
                String span2 = "</span><span style=\"color:#333333;font-size:14px\">";
                stringBuilderChild.append(span2);
                stringBuilderChild.append(questionChildBody);
                String span3 = "</span>";
                stringBuilderChild.append(span3);
                Object option = questionChild.getOption();
                // Break counts differ by path: two breaks after rendered options or after an
                // exception while rendering, and one when the option is null or serializes to an
                // empty string.
                if (option != null) {
                    try {
                        String optionStr = toJsonString(option);
                        if (!TextUtils.isEmpty(optionStr)) {
                            String htmlValue = buildKeyValueHtmlFromJson(optionStr);
                            stringBuilderChild.append(htmlValue);
                            stringBuilderChild.append("</br>");
                        }
                    } catch (Exception e) {
                        stringBuilderChild.append("</br>");
                        e.printStackTrace();
                    }
                    stringBuilderChild.append("</br>");
                } else {
                    stringBuilderChild.append("</br>");
                }
            }
        }
        stringBuilder.append(stringBuilderChild);
        // The page head is inserted in front of the finished body, with a white body background
        // and an icontent div capped at a 100px max-height; getMathJaxFooter then closes the div,
        // body and html.
        stringBuilder.insert(0, "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n"
                + "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body bgcolor=\"#FFFFFF\">\n" +
                "<div class=\"icontent\" style='max-height:100px'>");
        stringBuilder.append(getMathJaxFooter());
        return stringBuilder.toString();
    }


    /**
     * 搜题结果构建html
     */
    public static String buildSearchQuestionHtml(int index, Object data) {
        // Renders a search result that data holds as a JSON string. It first tries
        // SearchQuestionsBean.DataBean; if that yields non-empty content, the page is built here.
        // Otherwise it retries as OnGetQuestionInfoEntity and delegates to
        // QuestionHtml.buildQuestionInfoHtml. Data that is not a String, unparsable JSON or any
        // exception while building ends in an empty string.
        String result = "";
        OnGetQuestionInfoEntity entity = null;
        SearchQuestionsBean.DataBean bean;
        try {
            // Parse failures, including data that is not a String, leave bean null, so the
            // fallback parse below runs.
            bean = JsonUtils.fromJson((String) data, SearchQuestionsBean.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        try {
            if (bean != null && !TextUtils.isEmpty(bean.getContent())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<div style='background-color:#FFFFFF'>");
                // The exact attribute text class="MathJye" mathtag="math" is removed from the
                // content before it is embedded.
                stringBuilder.append("" + bean.getContent().replace("class=\"MathJye\" mathtag=\"math\"", ""));
                List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = bean.getSubQuestions();
                // getSubQuestions must be non-null; a null list throws, and the outer catch
                // returns an empty string.
                if (subQuestions.size() == 0) {
                    List<StructuredQuestionsBean.DataBean.OptionBean> options = bean.getOption();
                    if (options != null && options.size() > 0) {
                        for (int i = 0; i < options.size(); i++) {
                            String optionCell;
                            // Lists with fewer than 8 options, and image options, go through
                            // buildOptionCell, which renders only indexes 0 to 3; with 5 options
                            // the fifth returns null and is skipped. For lists of 8 or more,
                            // options without images use QuestionHtml.buildOptionRow.
                            if (options.size() < 8 || options.get(i).getOptionValue().contains("<img")) {
                                optionCell = buildOptionCell(i, i == options.size() - 1, options.get(i).getOptionValue());
                            } else {
                                optionCell = QuestionHtml.buildOptionRow(i, options.get(i).getOptionValue());
                            }
                            if (!TextUtils.isEmpty(optionCell)) {
                                stringBuilder.append(optionCell);
                            }
                        }
                    }
                } else {
                    // Each sub-question gets its label, content and a break, then its options
                    // under the same cell-or-row rule, then another break.
                    StringBuilder stringBuilderChild = new StringBuilder();
                    for (int j = 0; j < subQuestions.size(); j++) {
                        StructuredQuestionsBean.DataBean.SubQuestionsBean subQuestion = subQuestions.get(j);
                        String content = subQuestion.getContent();
                        stringBuilderChild.append("<span style=\"color:#333333;\">");
                        stringBuilderChild.append("【小题" + (j + 1) + "】");
                        stringBuilderChild.append("</span><span style=\"color:#333333;\">");
                        stringBuilderChild.append(content);
                        stringBuilderChild.append("</span></br>");
                        List<StructuredQuestionsBean.DataBean.SubQuestionsBean.OptionBean> options = subQuestion.getOption();
                        for (int i = 0; i < options.size(); i++) {
                            String optionCell;
                            if (options.size() < 8 || options.get(i).getOptionValue().contains("<img")) {
                                optionCell = buildOptionCell(i, i == options.size() - 1, options.get(i).getOptionValue());
                            } else {
                                optionCell = QuestionHtml.buildOptionRow(i, options.get(i).getOptionValue());
                            }
                            if (!TextUtils.isEmpty(optionCell)) {
                                stringBuilderChild.append(optionCell);
                            }
                        }
                        stringBuilderChild.append("</br>");
                    }
                    stringBuilder.append(stringBuilderChild.toString());
                    stringBuilder.append("</div>");
                }
                // Same page head as buildSuperQuestionHtml, followed by the body and the MathJax
                // footer.
                return "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<meta charset=\"utf-8\">\n" +
                        "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                        "\t<script type=\"text/javascript\" src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.min.js\"></script>  \n" +
                        "\t</head>\n" +
                        "<body bgcolor=\"#FFFFFF\">\n" +
                        "<div class=\"icontent\" style='max-height:100px'>"
                        + stringBuilder.toString() + getMathJaxFooter();
            }
            try {
                // Fallback parse of the same string; a failure leaves entity null.
                entity = JsonUtils.fromJson((String) data, OnGetQuestionInfoEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // result is still empty here, so a failed fallback parse also yields an empty string;
            // the QuestionHtml output is trimmed.
            return entity != null ? QuestionHtml.buildQuestionInfoHtml(entity, false).trim() : result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 讲题构建html
     */
    public static String buildAnalysisHtml( PaperQuestionBean.QuesBean bean) {

        // Renders a question's analysis page in two titled sections: the stem with its options or
        // sub-questions under '题目', then the overall parse and each sub-question's parse under
        // '解答'. getQue().getQuestionChilds() must be non-null, since its size is read without a
        // check.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(buildSectionTitle("题目",  "<span style=\"color:#333333;font-size:14px\">" + bean.getQue().getQuesBody() + "</span>"));
        List<QuestionChilds> questionChilds = bean.getQue().getQuestionChilds();
        if (questionChilds.size() == 0) {
            String typeName = bean.getQue().getTypeName();
            if (typeName.equals("多选题") || typeName.equals("单选题") ||
                    typeName.equals("选择题")) {
                // Choice types list their options through buildOptionCell, so at most four (A to
                // D) appear; each option is cast to String, and a non-String element throws
                // ClassCastException.
                for (int i = 0; i < bean.getOptions().size(); i++) {
                    String optionCell = null;
                    if (i == bean.getOptions().size() - 1) {
                        optionCell = buildOptionCell(i, true, (String) bean.getOptions().get(i));
                    } else {
                        optionCell = buildOptionCell(i, false, (String) bean.getOptions().get(i));
                    }
                    if (!TextUtils.isEmpty(optionCell)) {
                        stringBuilder.append(optionCell);
                    }
                }
            }
        } else {
            for (int j = 0; j < questionChilds.size(); j++) {
                QuestionChilds questionChild = questionChilds.get(j);
                String questionChildBody = questionChild.getQuesBody();
                String span1 = "<span style=\"color:#000000;font-size:14px\">";
                stringBuilder.append(span1);
                stringBuilder.append("【小题" + (j + 1) + "】");
                String span2 = "</span><span style=\"color:#333333;font-size:14px\">";
                stringBuilder.append(span2);
                stringBuilder.append(questionChildBody);
                String span3 = "</span>";
                stringBuilder.append(span3);
                Object option = questionChild.getOption();
                // Same break rules as in buildSuperQuestionHtml: two breaks after rendered options
                // or after an exception, one when the option is null or serializes to an empty
                // string.
                if (option != null) {
                    try {
                        String optionStr = toJsonString(option);
                        if (!TextUtils.isEmpty(optionStr)) {
                            String htmlValue = buildKeyValueHtmlFromJson(optionStr);
                            stringBuilder.append(htmlValue);
                            stringBuilder.append("</br>");
                        }
                    } catch (Exception e) {
                        stringBuilder.append("</br>");
                        e.printStackTrace();
                    }
                    stringBuilder.append("</br>");
                } else {
                    stringBuilder.append("</br>");
                }
            }
        }
        //解析部分
        StringBuilder span1 = new StringBuilder("</br>");
        // The answer section starts with a break, adds the overall parse only when it is
        // non-empty, then adds one green-labelled line per sub-question.
        String quesParse = bean.getQue().getQuesParse();
        if (!TextUtils.isEmpty(quesParse)) {
            span1.append("<span style=\"color:#333333;font-size:14px\">" + quesParse + "</span></br>");
        }
        if (questionChilds.size() != 0) {
            for (int j = 0; j < questionChilds.size(); j++) {
                QuestionChilds questionChild = questionChilds.get(j);
                String questionChildParse = questionChild.getQuesParse();
                String span21 = "<span style=\"color:#27D86D;font-size:14px\">";
                span1.append(span21);
                span1.append("【小题" + (j + 1) + "】");
                String span22 = "</span><span style=\"color:#333333;font-size:14px\">";
                span1.append(span22);
                span1.append(questionChildParse);
                String span31 = "</span>";
                span1.append(span31);
                span1.append("</br>");
            }
        }
        // The section is framed by breaks; then the simple header goes in front and the MathJax
        // footer at the end.
        stringBuilder.append("</br>" + buildSectionTitle("解答", span1.toString()) + "</br>");
        stringBuilder.insert(0, getSimpleHeaderHtml());
        stringBuilder.append(getMathJaxFooter());
        return stringBuilder.toString();
    }

    /**
     * Renders the correct-answer block for the question numbered index. The five objective type
     * names below show answers in green, and all other types in dark grey. Answers containing
     * qml-an get an extra CSS class and the QML footer, whose style separates .qml-an-sq parts
     * with '、'; all others get the MathJax footer. Both paths use the simple header.
     */
    public static String buildAnswerHtml( boolean shouldNotShowAnswer,  int index, PaperQuestionBean.QuesBean bean) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder answerSb = new StringBuilder();
        String ansValue = bean.getQue().getQuesAnswer();

        String color;
        if ("选择题".equals(bean.getQue().getTypeName()) ||
                "单选题".equals(bean.getQue().getTypeName()) ||
                "判断题".equals(bean.getQue().getTypeName()) ||
                "填空题".equals(bean.getQue().getTypeName()) || "多选题".equals(bean.getQue().getTypeName())) {
            color = "#27D86D";
        } else {
            color = "#333333";
        }
        if (!TextUtils.isEmpty(ansValue)){
            // The extra class is what the .qml-an-sq separator rules in getQmlAnswerFooter select
            // on.
            if (ansValue.contains("qml-an")) {
                answerSb.append("<span class=\"xkwObj\"style=\"color:" + color + ";font-weight:bolder;font-size:15px\">"
                        +  ansValue + "</span>");
            }else {
                answerSb.append("<span style=\"color:" + color + ";font-weight:bolder;font-size:15px\">" + ansValue + "</span>");
            }
        }

        List<QuestionChilds> questionChilds = bean.getQue().getQuestionChilds();

        // Each sub-question answer follows on its own line, with a green 【小题n】 label and the
        // question-level colour for the text.
        if (questionChilds != null && questionChilds.size() != 0) {
            answerSb.append("</br>");
            for (int j = 0; j < questionChilds.size(); j++) {
                QuestionChilds questionChild = questionChilds.get(j);
                String answer = questionChild.getQuesAnswer();
                answerSb.append("<span style=\"color:#27D86D;font-weight:bolder;font-size:15px\">");
                answerSb.append("【小题" + (j + 1) + "】");
                answerSb.append("</span><span style=\"color:" + color + ";font-weight:bolder;font-size:15px\">");
                answerSb.append(answer);
                answerSb.append("</span></br>");
            }
        }

        // quesAnswer is passed as empty, so the bold element in buildAnswerBlock stays empty and
        // the answer text comes entirely from answerSb.
        String answerBlock = buildAnswerBlock(shouldNotShowAnswer,
                index,
                "", answerSb.toString());
        stringBuilder.append(answerBlock + "</br>");
        if (!TextUtils.isEmpty(ansValue) && ansValue.contains("qml-an")) {
            stringBuilder.insert(0, getSimpleHeaderHtml());
            stringBuilder.append(getQmlAnswerFooter());
        }else {
            stringBuilder.insert(0, getSimpleHeaderHtml());
            stringBuilder.append(getMathJaxFooter());
        }
        return stringBuilder.toString();
    }

    /**
     * Closes the icontent div, body and html opened by getSimpleHeaderHtml, and loads MathJax
     * configured for MathML input and SVG output. windowChange(scale) sets the body font size to
     * scale/100 rem (150 gives 1.5rem) and uses $. Unlike getMathJaxFooter it has no image click
     * handler, and its CSS adds the '、' separators between answer parts.
     */
    public static String getQmlAnswerFooter() {

        return "</div></body><script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var width = document.body.clientWidth\n" +
                "    function windowChange(scale){\n" +
                "        var size = 100\n" +
                "        var scale = scale/size\n" +
                "        console.log(scale)\n" +
                "        $(\"body\").css('font-size', scale+'rem');\n" +
                "    }\n" +
                "    </script><style type=\"text/css\">*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{font-size:14px;}.number_xxj + p {display:inline}.xkwObj .qml-an-sq:after{content:'、';}.xkwObj .qml-an-sq:last-child:after{display:none;}</style></html>";

    }

    /**
     * Same closing tags, MathJax setup and windowChange as getQmlAnswerFooter, plus a click
     * handler on img elements inside the element with id body. The handler alerts the src and, on
     * user agents containing Android or Linux, passes {type:'seeBigImg',src} as JSON to
     * window.android.jsCallAndroid, which works only if the WebView exposes such an object. The
     * CSS also makes the first paragraph inside spans in divs whose id starts with div inline.
     */
    public static String getMathJaxFooter() {
        return "</div></body><script type=\"text/javascript\" src=\"https://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "      MathJax.Hub.Config({\n" +
                "          messageStyle: 'none',\n" +
                "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                "          extensions: [\"mml2jax.js\",\"MathJaxTest.js\"]\n" +
                "      });\n" +
                "    var width = document.body.clientWidth\n" +
                "    function windowChange(scale){\n" +
                "        var size = 100\n" +
                "        var scale = scale/size\n" +
                "        console.log(scale)\n" +
                "        $(\"body\").css('font-size', scale+'rem');\n" +
                "    }\n" +
                "     $(\"#body\").on('click', 'img', function(event) {\n" +
                "       var src = $(this).attr('src');\n" +
                "        alert(src)\n" +
                "       var data = JSON.stringify({type:'seeBigImg',src:src});\n" +
                "       var u = navigator.userAgent;\n" +
                "       var isAndroid = u.indexOf('Android') > -1 || u.indexOf('Linux') > -1;\n" +
                "       if (isAndroid) {\n" +
                "           window.android.jsCallAndroid(data);\n" +
                "        }\n" +
                "        });\n" +
                "    </script><style type=\"text/css\">*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}table{width:100% !important;}body{margin:0;font-size: 1rem;}.mjx-char.MJXc-TeX-main-R{font-size: 90%;}.MJXc-TeX-unknown-I{width:auto !important;}html{font-size:14px;}.number_xxj + p, div[id^=\"div\"] span p:first-child {display:inline}</style></html>";
    }

    /**
     * Opens the document and an icontent div with 20px and 10px margins. It loads the stylesheet
     * and script from app assets and jQuery from a remote host. Every caller must append a footer
     * that closes the div.
     */
    public static String getHeaderHtml() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n"
                + "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"https://apps.bdimg.com/libs/jquery/2.1.1/jquery.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body>\n" +
                "<div class=\"icontent\" style='margin:20px 10px 20px 10px;'>";
    }

    /**
     * Margin-free variant used by the single-question answer and analysis pages. It loads a local
     * query.min.js asset in place of the remote jQuery, so $ in the footer scripts is defined only
     * if that asset defines it.
     */
    public static String getSimpleHeaderHtml(){
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "\t <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">  \n"
                + "<script type=\"text/javascript\" src=\"file:///android_asset/library.js\"></script>  \n" +
                "\t<script type=\"text/javascript\" src=\"file:///android_asset/query.min.js\"></script>  \n" +
                "\t</head>\n" +
                "<body>\n" +
                "<div class=\"icontent\">";
    }


    /**
     * Cover for a plain paper: the HTML-escaped title; the question count num with an estimate of
     * five minutes per question (12 questions give 60); then name, class and number fields,
     * followed by paper. A null or empty studentName gives blank 40px-high underlined fields.
     * Otherwise the escaped name fills the name field, and the other two hold a non-breaking space
     * so their underline still shows.
     */
    public static String buildCoverWithStudentInfo(String info, String paper,int num,String studentName) {
        // Escaping happens here, so titles or names containing < or & render as text; paper itself
        // is inserted unescaped.
        info = encodeText(info);
        studentName = encodeText(studentName);
        if (TextUtils.isEmpty(studentName)) {//空白卷，有横线
            String str = "<span style =\"color:#333333;font-weight:bolder;width:100%;font-size:18px;text-align:center;display:block;\">" + info + "</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">共" + num + "题，预计" + num*5 + "分钟</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid;height:40px;'></span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;

        } else {
            String str = "<span style =\"color:#333333;font-weight:bolder;width:100%;font-size:18px;text-align:center;display:block;\">" + info + "</span>"
                    + "<br>" + "<span style=\"color:#666666;font-size:13px\">共" + num + "题，预计" + num*5 + "分钟</span>"
                    + "</br></br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;'>" + studentName + "</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid;'>&nbsp;</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid;'>&nbsp;</span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;
        }
    }


    /**
     * 得分封面
     */
    public static String buildScoreCover(String info, String paper,String studentName) {
        // Same layout as buildCoverWithStudentInfo, but with a fixed total of 100 points in place
        // of the count and time estimate.
        info = encodeText(info);
        studentName = encodeText(studentName);
        if (TextUtils.isEmpty(studentName)) {
            String str = "<span style =\"color:#333333;font-weight:bolder;width:100%;font-size:18px;text-align:center;display:block;\">" + info + "</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">总分：100分</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid;height:40px;'></span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;
        } else {
            String str = "<span style =\"color:#333333;font-weight:bolder;width:100%;font-size:18px;text-align:center;display:block;\">" + info + "</span>"
                    + "</br>" + "<span style=\"color:#666666;font-size:13px\">总分：100分</span>"
                    + "</br></br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;'>" + studentName + "</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid;'>&nbsp;</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid;'>&nbsp;</span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;
        }
    }

    /**
     * Title bar drawn as a 7px-high flex span with a blue-to-white gradient and the bold title,
     * followed by a break and content; neither title nor content is escaped.
     */
    public static String buildSectionTitle(String title, String content) {
        String str =
                "<span style=\"display: flex;display: -webkit-flex;justify-content: space-between;color:#000000;font-size:16px\"><span style=\"display: flex;align-items: flex-end;"
                        + "height: 7px;background: linear-gradient(90deg,rgba(74,120,246,0.7),rgba(255,255,255,0));margin-top:14px;\"> <strong>" + title + "</strong> </span></span></br>";
        return str + content;
    }


    public static String buildAnswerBlock(boolean isNotAnswer, int i, String quesAnswer, String answer) {

        // The numbered green label comes first, then quesAnswer in bold, then answer appended as
        // raw HTML.
        String s =
                "<span style=\"color:#27D86D;font-weight:bolder;font-size:15px\" class=\"number_xxj\">" + i + "、正确答案：  </span> <strong >" + quesAnswer + "</strong>";
        return s + answer;
    }

    /**
     * Score cover used by buildGroupedQuestionsHtml. It follows the same blank-or-filled rule as
     * buildScoreCover; only the order of style properties and some break tags differ.
     */
    public static String buildScoreCoverAlt(String info, String paper,String studentName) {
        info = encodeText(info);
        studentName = encodeText(studentName);
        if (TextUtils.isEmpty(studentName)) {
            String str = "<span style =\"color:#333333;width:100%;font-size:18px;text-align:center;display:block;font-weight:bolder;\">" + info + "</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">总分：100分</span><br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid ;height:40px;'></span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid ;height:40px;'></span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;
        } else {
            String str = "<span style =\"color:#333333;width:100%;font-size:18px;text-align:center;display:block;font-weight:bolder;\">" + info + "</span>"
                    + "<br>" + "<span style=\"color:#666666;font-size:13px\">总分：100分</span>"
                    + "</br></br>"
                    + "<span style=\"color:#666666;font-size:13px\">姓名：<span style='display:inline-block;width:20%;border-bottom:1px solid ;'>" + studentName + "</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 班级：<span style='display:inline-block;width:20%;border-bottom:1px solid ;'>&nbsp;</span></span>"
                    + "<span style=\"color:#666666;font-size:13px\"> 学号：<span style='display:inline-block;width:20%;border-bottom:1px solid ;'>&nbsp;</span></span>"
                    + "<br>"
                    + "<br>";
            return str + paper;
        }
    }

    /**
     * 根据知识点分类构建题目
     */
    public static String buildGroupedQuestionsHtml(Map<String, List<QuestionBean>> xQuestionBeansMap, String paperName,boolean isAnswer,String studentName) {
        // Renders a paper grouped by map key. Each entry gets a heading numbered through
        // DateUtil2.formatSectionNumber with the key as its title, and question numbering restarts
        // at 1 inside each group. isAnswer switches option rendering to buildKeyValueListHtml,
        // which reads a raw list of maps, in place of the JSON path. The result uses
        // buildScoreCoverAlt and the usual header and MathJax footer.
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, List<QuestionBean>> entry : xQuestionBeansMap.entrySet()) {
            index++;
            // The key is inserted into the heading unescaped, after the formatted section number
            // and a non-breaking space.
            stringBuilder.append(String.format("<span style=\"color:#000000;font-weight:bolder;font-size:16px\">%s</span></br>",
                    DateUtil2.formatSectionNumber("" + index) + "、&nbsp;" + entry.getKey()));
            List<QuestionBean> value = entry.getValue();
            StringBuilder stringBuilderChild = new StringBuilder();
            stringBuilderChild.append("</br>");
            for (int j = 0; j < value.size(); j++) {
                QuestionBean questionBeanChild = value.get(j);
                String div = "<div id = '"+questionBeanChild.getDivId()+"'>";


                stringBuilderChild.append(div);
                String span = "<span class=\"number_xxj\";style=\"color:#333333;font-size:14px\">" + (j + 1) + "、" + "</span>";
                stringBuilderChild.append(span);
                String span1 = "<span style=\"color:#333333;font-size:14px\">" + questionBeanChild.getQuesBody() + "</span>";
                stringBuilderChild.append(span1);
                List<QuestionChilds> questionChilds = questionBeanChild.getQuestionChilds();


                // getQuestionChilds must be non-null, since its size is read without a check.
                if (questionChilds.size() == 0) {
                    if ("选择题".equals(questionBeanChild.getQuesTypeName()) ||
                            "单选题".equals(questionBeanChild.getQuesTypeName()) ||
                            "多选题".equals(questionBeanChild.getQuesTypeName())) {
                        // With isAnswer the option object must already be a list of maps;
                        // otherwise it goes through the JSON-text path.
                        String options = isAnswer ? PaperUtils.buildKeyValueListHtml(questionBeanChild.getOption()) : buildKeyValueHtmlFromJson(toJsonString(questionBeanChild.getOption()));
                        stringBuilderChild.append(options);
                        stringBuilderChild.append("</br>");
                    } else if (questionBeanChild.getQuesTypeId() == 205) {
                        stringBuilderChild.append("</br>");
                    } else if ("填空题".equals(questionBeanChild.getQuesTypeName())) {
                        stringBuilderChild.append("</br></br>");
                    } else {
                        stringBuilderChild.append("</br>");
                    }
                } else {
                    stringBuilderChild.append("</br>");
                    for (int t = 0; t < questionChilds.size(); t++) {
                        QuestionChilds questionChild = questionChilds.get(t);
                        String questionChildBody = questionChild.getQuesBody();
                        String span11 = "<span style=\"color:#000000;font-size:14px\">";
                        stringBuilderChild.append(span11);
                        stringBuilderChild.append("【小题" + (t + 1) + "】");
                        String span31 = "</span><span style=\"color:#333333;font-size:14px\">";
                        stringBuilderChild.append(span31);
                        stringBuilderChild.append(questionChildBody);
                        String span21 = "</span>";
                        stringBuilderChild.append(span21);
                        Object option = questionChild.getOption();
                        if (option != null) {
                            try {
                                String s = toJsonString(option);

                                if (!TextUtils.isEmpty(s)) {
                                    String htmlValue = buildKeyValueHtmlFromJson(s);
                                    stringBuilderChild.append(htmlValue);
                                    stringBuilderChild.append("</br>");
                                }
                            } catch (Exception e) {
                                stringBuilderChild.append("</br>");
                                e.printStackTrace();
                            }
                            // Same break rules as the other sub-question loops: two breaks after
                            // rendered options or after an exception, one for a null or empty
                            // option payload.
                            stringBuilderChild.append("</br>");
                        } else {
                            stringBuilderChild.append("</br>");
                        }
                    }
                    // A closing break after the sub-question list separates the block from the
                    // next question's div.
                    stringBuilderChild.append("</br>");
                }
                stringBuilderChild.append("</div>");
            }
            stringBuilder.append(stringBuilderChild);
        }
        StringBuilder sb = new StringBuilder();
        String str = buildScoreCoverAlt(paperName, stringBuilder.toString(),studentName);
        sb.append(str);
        sb.insert(0, getHeaderHtml());
        sb.append(getMathJaxFooter());

        return sb.toString();

    }

    /**
     * 构建key/value形式答案
     */
    public static String buildKeyValueListHtml(Object qquesBodyaaaaaa2321) {

        // Renders options given as a list of maps, the shape Gson produces when JSON is read into
        // Object (an ArrayList of LinkedTreeMap, with numbers as Double). Fields are taken by
        // position, not name: the first value is cast to Double as the number, the second becomes
        // the label, the third the option HTML, and any further entries are ignored. This depends
        // on the map keeping the JSON field order. Any cast or null failure returns an empty
        // string.
        List<KeyValue> keyValueList1 = new ArrayList<>();

        try {

            ArrayList<LinkedTreeMap> arrayList = (ArrayList) qquesBodyaaaaaa2321;
            List<SearchKeyValue> keyValueList = new ArrayList<>();

            for (int m = 0; m < arrayList.size(); m++) {
                int id = 0;
                SearchKeyValue keyValue = new SearchKeyValue();


                LinkedTreeMap map = (LinkedTreeMap<String, Object>) arrayList.get(m);
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    id++;
                    Map.Entry next = (Map.Entry) iterator.next();
                    // For example, a map holding 1.0, "A" and "x+1" in that order yields label A
                    // with value x+1; the number is stored but not used in the output.
                    if (id == 1) {
                        keyValue.setNumber((Double) next.getValue());
                    }
                    if (id == 2) {
                        keyValue.setOptionName(next.getValue().toString());
                    }
                    if (id == 3) {
                        keyValue.setOptionValue(next.getValue().toString());
                    }
                }
                keyValueList.add(keyValue);

            }


            // Unlike buildKeyValueHtmlFromJson, options keep list order, with no sortOptions step.
            for (int i = 0; i < keyValueList.size(); i++) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(keyValueList.get(i).getOptionName());
                keyValue.setValue(keyValueList.get(i).getOptionValue());
                keyValueList1.add(keyValue);
            }

            StringBuilder stringBuilder = new StringBuilder();
            if (keyValueList1.size() > 0) {
                for (int i = 0; i < keyValueList1.size(); i++) {

                    KeyValue keyValue = keyValueList1.get(i);
                    String key = keyValue.getKey();
                    String value = keyValue.getValue();
                    // Same wide-option rule as the JSON path: an image, or more than 8 estimated
                    // visible characters, starts a new row.
                    boolean hasImage = value.contains("<img") || visibleTextLength(value) > 8;
                    boolean isEnd = i == keyValueList1.size() - 1;
                    String optionItem = buildOptionItem(i, isEnd, hasImage, key, value);
                    if (!TextUtils.isEmpty(optionItem))

                        stringBuilder.append(optionItem);
                }
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores the listener on this instance; the static methods shown here do not read it.
     */
    public void setOnSaveSuccessListener(OnSaveSuccessListener onSaveSuccessListener) {
        this.onSaveSuccessListener = onSaveSuccessListener;
    }

    /**
     * HTML-escapes cover text and passes null through, so the TextUtils.isEmpty checks treat a
     * null name as empty.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    // ---- other names the callers use ----

    public static String buildStructuredQuestionHtml(int index, Object data) {
        // Same as buildSearchQuestionHtml under another name, with the same input rules and
        // fallbacks.
        return buildSearchQuestionHtml(index, data);
    }

    public static String formatOptions(String optionsJson) {
        // Same as buildKeyValueHtmlFromJson; optionsJson must be non-null.
        return buildKeyValueHtmlFromJson(optionsJson);
    }
}
