/*
 * Shows a question's analysis HTML in a full-width dialog with a text-size seek bar, and turns the
 * page into a print job. The text size is kept in preferences under ANALYZE_WEB_ZOOM and defaults
 * to the print quality level. The seek bar holds that size minus 60, and the size reaches the page
 * by calling its dd() script function. initViews must run before setData, because setData uses the
 * WebView that initViews looks up. Printing either hands a PDF path to the listener or renders the
 * page to a bitmap and opens the print preview with whichever question source is set.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.bean.wiki.WikiCollect;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.DateUtil2;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;

/**
 * When printing, the three source fields are checked in the order questionData, quesInfo,
 * wikiCollect, so the first non-null one decides what the preview receives.
 */
public class AnalyzeWebDialog extends BaseDialog implements View.OnClickListener {

    // 监听
    public OnCustomItemClickListener listener;
    // 阅读器
    public WebView webView;
    // 滚动条
    public SeekBar zoomBar;

    public boolean pageLoaded;
    public QuesInfo quesInfo;
    public WikiCollect wikiCollect;
    /**
     * Raw HTML given to setData; it is loaded into the WebView and is also used as the printed
     * content when only wikiCollect is set.
     */
    public String html;

    /**
     * Preferred print source; when non-null, its body, options and child questions are copied into
     * the TopicData for the preview.
     */
    public OnGetQuestionListEntity.DataBean questionData;

    public AnalyzeWebDialog(@NonNull Context context) {
        super(context);
    }

    public AnalyzeWebDialog(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initViews() {

        zoomBar = findViewById(R.id.zoom_bar);

        updateWebView();

        findViewById(R.id.result_back).setOnClickListener(this);
        findViewById(R.id.result_print).setOnClickListener(this);
        findViewById(R.id.web_zoom_small).setOnClickListener(this);
        findViewById(R.id.web_zoom_large).setOnClickListener(this);

        // Saved text size, or the printer's quality level when nothing has been stored yet; the
        // seek bar shows this value offset by 60.
        int zoom = PreferenceStore.getInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(getContext()));
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the thumb applies a size, so dragging does not fire a script call
                // at each step; progress 40 becomes size 100.
                int p = seekBar.getProgress() + 60;
                setZoomFromSeekBar(p);
            }
        });
        // onProgressChanged does nothing, so this only positions the thumb, and the page gets its
        // size in onPageFinished; a saved size of 100 puts the thumb at 40.
        zoomBar.setProgress(zoom - 60);
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Android requires this before any WebView is created; without it draw() paints only the
        // visible part, and the bitmap print path needs the full content height.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.dialog_analyze_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void updateWebView() {
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on because text size changes go through the page's dd() function.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
    }

    public void setData(OnGetQuestionListEntity.DataBean questionData,QuesInfo quesInfo, WikiCollect wikiCollect, String html) {
        this.questionData = questionData;
        this.quesInfo = quesInfo;
        this.wikiCollect = wikiCollect;
        this.html = html;
        // The WebViewClient is set right after the load starts, so dd() with the saved size is
        // called only once the page has finished loading.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        //缓存字体大小
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                // The size is read back from preferences, so the value saved by the last
                // setZoomFromSeekBar call is the one applied; a saved 120 gives
                // javascript:dd(120).
                int mTextSize = PreferenceStore.getInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(getContext()));
                String mScript = "javascript:dd(" + mTextSize + ")";
                webView.loadUrl(mScript);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
            }
        });
    }

    /**
     * 设置解析网页字体大小
     */
    public final void setZoomFromSeekBar(int mTextSize) {
        // The javascript: URL runs dd() in the loaded page; the value is also stored, so the next
        // page load and the next dialog start at this size.
        String mScript = "javascript:dd(" + mTextSize + ")";
        webView.loadUrl(mScript);

        PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), mTextSize);
    }

    @Override
    public void onClick(View v) {

        // Read before the switch, so both zoom buttons step from the current thumb position.
        int p = zoomBar.getProgress();
        switch (v.getId()) {
            case R.id.result_back:
                dismiss();
                break;
            case R.id.result_print:
                try {

                    boolean isShowWrongMachineHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // Machine type 2 prints through a PDF file; every other type prints a bitmap
                    // of the page through the preview screen.
                    if (AppHelper.getMachineType(getContext()) == 2) {

                        //将WebView内容保存为PDF
                        String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
                        // The path is the image directory plus the current day and time down to
                        // the second plus _temp.pdf, and its folders are created before writing.
                        TempFileUtils.ensureDirectory(mPdfFilePath);
                        // The PDF is produced from the top activity; the listener receives the
                        // path only if the file exists when saveSuccess runs.
                        PaperUtils.printWebViewToPdf(ActivityStack.getInstance().getTopActivity(), webView, mPdfFilePath, new PaperUtils.OnSaveSuccessListener() {
                            @Override
                            public void saveCancel() {
                                ToastUtils.show("转pdf保存取消");
                            }

                            @Override
                            public void saveFaild() {
                                ToastUtils.show("转pdf保存失败");
                            }

                            @Override
                            public void saveSuccess() throws IOException {
                                // Success is checked again on disk before the path is passed on;
                                // with no listener, nothing further happens.
                                File file = new File(mPdfFilePath);
                                if (file.exists()) {
                                    if (listener != null) {
                                        listener.onCustomItemClick(mPdfFilePath);
                                    }
                                } else {
                                    ToastUtils.show("转pdf失败");
                                }
                            }
                        });

                    } else {
                        // The bitmap covers the whole document, not just the visible area: a
                        // content height of 1000 at scale 1.5 gives 1500.5, which is truncated to
                        // 1500 pixels, at the current view width.
                        float scale = webView.getScale();
                        int height = (int) (webView.getContentHeight() * scale + 0.5);
                        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // The background is filled white first, because the WebView background was
                        // set to transparent and would otherwise leave transparent pixels in the
                        // print.
                        canvas.drawColor(Color.WHITE);
                        webView.draw(canvas);
                        // Two separate bitmaps are stored, a mutable copy through putCopyBitmap
                        // and the original through putBitmap, so the two do not share pixels.
                        Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                        PrintBitmapManager.getInstance().putCopyBitmap(mBitmap, false);
                        PrintBitmapManager.getInstance().putBitmap(bitmap, true);
                        Intent mIntent = new Intent();
                        mIntent.setClass(getContext(), QuestionPrintPreviewActivity.class);
                        TopicData topicData = new TopicData();
                        // Only one source is used, in priority order; when none is set, the
                        // preview gets an empty TopicData.
                        if (questionData != null){
                            topicData.setContent(questionData.getQuesBody());
                            topicData.setOptions(questionData.getOption());

                            List<QuestionChilds> questionChildsList = questionData.getQuestionChilds();
                            if (questionChildsList != null && questionChildsList.size() > 0) {
                                List<TopicData.QuestionChilds> quesChilds = new ArrayList<>();
                                // Each child is copied field by field, because the bean child type
                                // and the TopicData child type are different classes.
                                for (QuestionChilds questionChilds : questionChildsList) {
                                    TopicData.QuestionChilds childs = new TopicData.QuestionChilds();
                                    childs.setNum(questionChilds.getNum());
                                    childs.setQuesAnswer(questionChilds.getQuesAnswer());
                                    childs.setQuesBody(questionChilds.getQuesBody());
                                    childs.setQuesId(questionChilds.getQuesId());
                                    childs.setQuesNumber(questionChilds.getQuesNumber());
                                    childs.setQuesParse(questionChilds.getQuesParse());
                                    childs.setOption(questionChilds.getOption());

                                    quesChilds.add(childs);
                                }
                                topicData.setQuesChilds(quesChilds);
                            }

                        } else if (quesInfo != null) {
                            topicData.setContent(quesInfo.getContent());
                            topicData.setOptions(quesInfo.getOptions());
                        } else if (wikiCollect != null) {
                            // For a wiki collection, the whole HTML string becomes the content.
                            topicData.setContent(html);
                        }
                        // The preview receives the TopicData under question_result_info, together
                        // with two flags set to true.
                        mIntent.putExtra("question_result_info", topicData);
                        mIntent.putExtra("question_print_has_title", true);
                        mIntent.putExtra("isAnalyze", true);
                        getContext().startActivity(mIntent);
                    }
                    // This is inside the try, so any exception above leaves the dialog open and
                    // shows a print-failed toast.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("打印失败");
                }
                break;
            case R.id.web_zoom_small:
                // Buttons step by 5, so progress 40 becomes 35 and size 95. The size is read back
                // from the seek bar, so a clamped thumb and the applied size stay in step.
                if (p > 0) {
                    zoomBar.setProgress(p - 5);
                    setZoomFromSeekBar(zoomBar.getProgress() + 60);
                }
                break;
            case R.id.web_zoom_large:
                // Progress below 180 allows one more step, so progress 175 becomes 180 and size
                // 245; the size is computed from the old progress plus 5 instead of being read
                // back from the seek bar.
                if (p < 180) {
                    zoomBar.setProgress(p + 5);
                    setZoomFromSeekBar(p + 60 + 5);
                }
                break;
        }
    }
}
