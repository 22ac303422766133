/*
 * Shows a search result's HTML in a full-width dialog with a text-size seek bar, and sends the
 * page to printing. The text size is stored in preferences under ANALYZE_WEB_ZOOM, the same key
 * the analysis dialog uses, and defaults to the print quality level. The seek bar holds that size
 * minus 60, and changes reach the page through its dd() script function. initViews also applies
 * the saved size as the WebView's text zoom. Printing either writes a PDF and hands its path to
 * the listener, or renders the page to a bitmap and opens one of two preview screens with
 * searchData attached.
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
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.io.IOException;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.DateUtil2;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;

public class SearchWebDialog extends BaseDialog implements View.OnClickListener {

    // 监听
    public OnCustomItemClickListener listener;
    // 阅读器
    public WebView webView;
    // 滚动条
    public SeekBar zoomBar;

    /**
     * Public, and nothing in this class assigns it; it is attached as it stands to whichever
     * preview intent is built, null included.
     */
    public SearchQuestionsBean.DataBean searchData;

    public SearchWebDialog(@NonNull Context context) {
        super(context);
    }

    public SearchWebDialog(@NonNull Context context, OnCustomItemClickListener listener) {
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
        int zoom = PreferenceStore.getInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), PrintManager2.getInstance().getPrintQualityLevel(getContext()));
        // Text zoom is a percentage, so a saved 100 renders text at normal size; later seek bar
        // changes go through dd() and do not update this setting.
        webView.getSettings().setTextZoom(zoom);
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the thumb applies a size; progress 50 gives size 110.
                int p = seekBar.getProgress() + 60;
                setZoomFromSeekBar(p);
            }
        });
        // 进度条的值比缩放值小60
        zoomBar.setProgress(zoom - 60);
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Android requires this before any WebView is created, so that draw() can paint the whole
        // document for the bitmap print path.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.dialog_analyze_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void updateWebView() {
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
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

    /**
     * 设置解析网页字体大小
     */
    public final void setZoomFromSeekBar(int TextSize) {
        // Runs dd() in whatever page is loaded, and saves the size under the key the analysis
        // dialog also reads.
        String mScript = "javascript:dd(" + TextSize + ")";
        webView.loadUrl(mScript);

        PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(), TextSize);
    }

    @Override
    public void onClick(View v) {

        int p = zoomBar.getProgress();
        switch (v.getId()) {
            case R.id.result_back:
                dismiss();
                break;
            case R.id.result_print:
                try {
                    // Machine type 2 prints through a PDF file; other types render a bitmap and
                    // open a preview screen.
                    if (AppHelper.getMachineType(getContext()) == 2) {

                        //将WebView内容保存为PDF
                        String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
                        TempFileUtils.ensureDirectory(mPdfFilePath);
                        // Unlike the bitmap branch, the dialog stays open until saveSuccess finds
                        // the file and a listener is present.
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
                                File file = new File(mPdfFilePath);
                                if (file.exists()) {
                                    if (listener != null) {
                                        // The dialog is dismissed before the callback, so the
                                        // listener runs with the dialog already closed.
                                        dismiss();
                                        listener.onCustomItemClick(mPdfFilePath);
                                    }
                                } else {
                                    ToastUtils.show("转pdf失败");
                                }
                            }
                        });

                    } else {
                        float scale = webView.getScale();
                        // Full document height in screen pixels: a content height of 800 at scale
                        // 2.0 gives 1600.5, which is truncated to 1600.
                        int height = (int) (webView.getContentHeight() * scale + 0.5);
                        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // The background is filled white first, because the WebView background was
                        // set to transparent.
                        canvas.drawColor(Color.WHITE);
                        webView.draw(canvas);
                        Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                        PrintBitmapManager.getInstance().putCopyBitmap(mBitmap, false);
                        PrintBitmapManager.getInstance().putBitmap(bitmap, true);
                        Intent mIntent = new Intent();
                        // Supported models go to the A4 search preview unless the wrong-machine
                        // hint preference is true; unsupported models always use the question
                        // preview.
                        if (PrintManager2.getInstance().isCurrentModelSupported()) {
                            if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {

                                // A fresh intent here means none of the A4 extras are set.
                                mIntent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                            } else {
                                mIntent.setClass(getContext(), A4SearchPrintPreviewActivity.class);
                                // The A4 preview alone gets an event id, a description and edit
                                // mode 19 as extras.
                                mIntent.putExtra("box_umeng_evenid", "a4_click_wiki_sample_print");
                                mIntent.putExtra("box_umeng_describe", "首页-举一反三-打印");
                                mIntent.putExtra("editModel", 19);
                            }

                        } else {
                            mIntent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
                        }
                        // Every bitmap path attaches searchData and the same two flags set to
                        // true.
                        mIntent.putExtra("question_result_info", searchData);
                        mIntent.putExtra("question_print_has_title", true);
                        mIntent.putExtra("isAnalyze", true);
                        getContext().startActivity(mIntent);
                        // Dismissed only after startActivity returns; an exception before this
                        // point keeps the dialog open and shows the failure toast.
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("打印失败");
                }
                break;
            case R.id.web_zoom_small:
                // Buttons step by 5, so progress 40 gives 35 and size 95, stopping at progress
                // 0.
                if (p > 0) {
                    // Clamped at 0, so progress 3 becomes 0 and size 60 instead of going negative.
                    int np = Math.max(p - 5, 0);
                    zoomBar.setProgress(np);
                    setZoomFromSeekBar(np + 60);
                }
                break;
            case R.id.web_zoom_large:
                if (p < 180) {
                    // Progress 175 becomes 180 and size 245; the size comes from the old progress
                    // plus 5, not from the seek bar.
                    zoomBar.setProgress(p + 5);
                    setZoomFromSeekBar(p + 60 + 5);
                }
                break;
        }
    }
}
