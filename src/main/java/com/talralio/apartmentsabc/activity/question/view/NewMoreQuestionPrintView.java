/*
 * Holds a WebView whose page can be printed to a temporary PDF, or whose HTML, held in the public
 * html field, can be handed to a listener. initView binds the WebView. getViewPdf either passes
 * html to the listener or prints the currently loaded page to a file.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.widget.view.head.MBaseView;

import java.io.IOException;

import unnamed.ActivityStack;
import unnamed.DateUtil2;
import unnamed.TempFileUtils;

/**
 * 打印用的网页视图，可导出 PDF
 */

public class NewMoreQuestionPrintView extends MBaseView {
    public WebView webView;
    /**
     * Nothing in this class assigns it; callers fill it before getViewPdf, or else the listener
     * receives null.
     */
    public String html;

    public NewMoreQuestionPrintView(Context context) {
        super(context);
    }

    public NewMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMoreQuestionPrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 2131559745;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        initWebView();
    }


    public final void initWebView() {
        webView = findViewById(2131368783);
    }

    /**
     * A non-null listener receives only html, and the method returns; a PDF is written only when
     * no listener is given.
     */
    public void getViewPdf(final OnItemGetBitmapsListener getBitmapsListener) {
        if(getBitmapsListener != null){
            getBitmapsListener.getPdfHtml(html);
            return;
        }
        // The file is named by day, hour, minute and second with a _temp.pdf suffix in the image
        // directory, and its folders are created before printing.
        final String mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + "_temp.pdf";
        TempFileUtils.ensureDirectory(mPdfFilePath);
        // Prints the WebView's current page rather than html, using the top activity from the
        // activity stack as context.
        PaperUtils.printWebViewToPdf(
                ActivityStack.getInstance().getTopActivity(),
                webView,
                mPdfFilePath,
                new PaperUtils.OnSaveSuccessListener() {

                    @Override
                    public void saveCancel() {
                        if (getBitmapsListener != null) getBitmapsListener.saveCancel();
                    }

                    @Override
                    public void saveFaild() {
                        if (getBitmapsListener != null) getBitmapsListener.saveFaild();
                    }

                    @Override
                    public void saveSuccess() throws IOException {
                        if (getBitmapsListener != null) getBitmapsListener.getPdf(mPdfFilePath);
                    }
                });
    }

    /**
     * Callbacks for the HTML hand-off and for the outcome of saving the PDF.
     */
    public interface OnItemGetBitmapsListener {

        void getPdf(String path);

        void getPdfHtml(String html);


        void saveCancel();

        void saveFaild();
    }
}
