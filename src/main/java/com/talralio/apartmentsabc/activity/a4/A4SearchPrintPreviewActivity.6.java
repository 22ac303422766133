package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.PdfCore;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupHelper;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Previews a searched question for an A4 printer and runs the print flow over Wi-Fi or through
 * PrintManager2. Page counters are 1-based, and mPrintPages holds the zero-based pages still
 * queued.
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    private SearchQuestionsBean.DataBean mTopicData;
    private boolean mTearPaperPrint;
    private int mCopiesNum = 1; //打印份数
    private int mStartPage = 1; //打印开始页
    private int mEndPage = 1; //打印结束页
    private int mSumPage = 1; //实际打印页
    private float pagerW, pagerH;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private int mWifiPrintCopiesNum = 0;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private boolean isPhysicalLength = true;
    private boolean isConvertPDFOver = true;
    private String savePath = "/mnt/sdcard/talralio/cache/";
    @BindView(R.id.web_view_preview_a4_print_preview)
    WebView mWebViewPreview;
    private WebView mWebViewPdf;
    private List<String> mPrintPages = new ArrayList<>();


    //1：每6秒查询一次打印状态；2：停止查询
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

       @Override
        public void handleMessage(Message msg) {
            A4SearchPrintPreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            new UserApi(activity).getPrintStatus(String.valueOf(A4SearchPrintPreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rescheduled even when the query throws, so polling stops only on message
                        // 2 or when the activity is gone.
                        sendEmptyMessageDelayed(1, 6000);
                        break;
                    case 2:
                        // Cancels the next queued poll. A query already sent is not cancelled.
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    private WifiPrintHandler mWifiPrintHandler;


    /**
     * Builds mPrintPages as zero-based page indices, stored as strings, from the 1-based inclusive
     * range mStartPage..mEndPage, repeated once per copy. For example, start 2, end 4 and 2 copies
     * give "1","2","3","1","2","3" and mSumPage 6. If start is after end, or copies is 0, the list
     * stays empty and mSumPage keeps its previous value.
     */
    private void showPrintDialogPdf(boolean isLaunchPrint) {
        mPrintPages.clear();
        List<String> pages = new ArrayList<>();
        for (int sub = mStartPage - 1; sub < mEndPage; sub++) {
            pages.add(String.valueOf(sub));
        }
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(pages);
            // Set on every pass, so after the loop mSumPage equals pages per copy times copies.
            mSumPage = mPrintPages.size();
        }
        mCustomA4PrintPopup = new CustomA4PrintPopup(A4SearchPrintPreviewActivity.this,
                isLaunchPrint, mSumPage, pagerW, pagerH, isPhysicalLength, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int id) {
                if (id == -300) {
                    invokeAlertWifiPrintClosePop(A4SearchPrintPreviewActivity.this);
                }
                if (id == -200) {
                    // Starts status polling. It continues every 6 s until message 2 arrives.
                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(1);
                }
                if (id == -1) {
                    // The cancel flag is stored only for paper types 1, 3 and 4. All types reset
                    // the status flags and drop the queued pages.
                    if (getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4SearchPrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                } else if (id == 0) {
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    AnalyticsTracker.getInstance().onEvent(A4SearchPrintPreviewActivity.this,
                            "a4_click_preview_again_print", "打印预览-再次-打印");

                    // Reprinting rebuilds the queue with the same range and copies rule as the
                    // first dialog. The popup is hidden first so it is not dismissed while
                    // onDocPrintComplete runs, then its counter is reset to 0.
                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                    List<String> pages = new ArrayList<>();
                    for (int sub = getStartPage(A4SearchPrintPreviewActivity.this) - 1; sub < getEndPage(A4SearchPrintPreviewActivity.this); sub++) {
                        pages.add(String.valueOf(sub));
                    }
                    for (int i = 0; i < getCopiesNum(A4SearchPrintPreviewActivity.this); i++) {
                        getPrintPages(A4SearchPrintPreviewActivity.this).addAll(pages);
                        setSumPage(A4SearchPrintPreviewActivity.this, getPrintPages(A4SearchPrintPreviewActivity.this).size());
                    }
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(0);
                } else if (id == 1) {
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                } else if (id == 10010) {
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    // The paper type is re-read from preferences under the CHROMA key plus "47"
                    // before deciding whether to resume.
                    setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isColorPrinter(), PrintManager2.getInstance().isA40Printer() || PrintManager2.getInstance().isA40SeriesPrinter()));
                    // While a page is still being processed and the paper type is 0, only the
                    // right button title changes and nothing is resent. Otherwise printing resumes
                    // only if pages remain.
                    if (isDealProgressing(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                            onDealImageSendData();
                        }
                    }
                } else if (id == 2) {
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getInt(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isColorPrinter(), PrintManager2.getInstance().isA40Printer() || PrintManager2.getInstance().isA40SeriesPrinter()));
                    if (isDealProgressing(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                            // On printers that support status queries, the status is checked 3.5 s
                            // after sending rather than immediately. If no connection is reported,
                            // printing simply continues with the next page.
                            if (PrintManager2.getInstance().isStatusQuerySupported()) {
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean isConnection) {
                                                if (isConnection) {
                                                    if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow() && getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                                        // The hint shows pages already printed, that is the
                                                        // total minus those still queued. For example, 6
                                                        // total with 2 left gives 4.
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                                    }
                                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                                                    // This status popup ignores taps outside, back
                                                    // presses and drags. Closing it ends the job: it
                                                    // drops the remaining pages, clears the processing
                                                    // and printing flags, closes the print popup and
                                                    // stops status polling.
                                                    new PopupHelper.PopupBuilder(A4SearchPrintPreviewActivity.this).setDismissOnTouchOutside(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                                                        @Override
                                                        public void onDismiss(BasePopupView popupView) {
                                                            super.onDismiss(popupView);
                                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                            }
                                                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                            }
                                                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                        }
                                                    }).setDismissOnBackPressed(Boolean.FALSE).setDragEnabled(false).bindPopup(customA4WifiStatusPopup).show();
                                                } else {
                                                    onDocPrintComplete();
                                                }
                                            }
                                        });
                                    }
                                }, 3500);
                            } else {
                                onDocPrintComplete();
                            }
                        }
                    }
                }
            }
        });
        PopupHelper.PopupBuilder defaultPopupBuilder = new PopupHelper.PopupBuilder(A4SearchPrintPreviewActivity.this)
                .setPopupCallback(new PopupDismissListener() {
                    // The print job starts when the popup is shown, not when a button is pressed.
                    // Each branch renders only the first entry of mPrintPages, so get(0) requires
                    // the list to be non-empty whenever the PDF or page branches run.
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOverHeat(false);
                        }
                        if (PrinterHelper.getInstance().isWifiPrint(A4SearchPrintPreviewActivity.this)) {
                            Bitmap mPrintBitmap = null;
                            // With physical length on and paper type not 1 to 4, the whole preview
                            // is captured as one image. Edit model 17 reuses the cached bitmap
                            // only while it is non-null and not recycled. Print mode 3 renders the
                            // page from the PDF at getPath2 at scale 5.5f. Otherwise the page
                            // bitmap is used.
                            if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && (getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4)) {
                                if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                    mPrintBitmap = PrintBitmapManager.getInstance().getBitmap();
                                } else {
                                    mPrintBitmap = ImageUtils.captureWebView(mWebViewPreview);
                                }
                            } else if (AppHelper.getPrintMode(A4SearchPrintPreviewActivity.this) == 3) {
                                mPrintBitmap = ImageUtils.getPdfPageBitmap(A4SearchPrintPreviewActivity.this, getPath2(A4SearchPrintPreviewActivity.this), Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)), 5.5f);
                            } else {
                                mPrintBitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                            }
                            long timeStamp = System.currentTimeMillis();
                            // The timestamp names the temp file, so each send writes a new JPEG
                            // rather than overwriting the last one.
                            setFile(A4SearchPrintPreviewActivity.this, TempFileUtils.createPrintFile(timeStamp));
                            ImageUtils.saveBitmapToFile(mPrintBitmap, getFile(A4SearchPrintPreviewActivity.this), Bitmap.CompressFormat.JPEG, false);
                            setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, 0);
                            onCreateBusinessNum();
                        } else {
                            // The thickness must be set successfully before any page is rendered
                            // or sent. On failure the popup is closed, a failure toast is shown
                            // and the printing flag is cleared.
                            PrintManager2.getInstance().setThickness(getDensityType(A4SearchPrintPreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean isSuccess, int error) {
                                    if (isSuccess) {
                                        Bitmap mPrintBitmap = null;
                                        if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && (getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4)) {
                                            if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                                mPrintBitmap = PrintBitmapManager.getInstance().getBitmap();
                                            } else {
                                                mPrintBitmap = ImageUtils.captureWebView(mWebViewPreview);
                                            }
                                        } else if (AppHelper.getPrintMode(A4SearchPrintPreviewActivity.this) == 3) {
                                            mPrintBitmap = ImageUtils.getPdfPageBitmap(A4SearchPrintPreviewActivity.this, getPath2(A4SearchPrintPreviewActivity.this), Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)), 5.5f);
                                        } else {
                                            mPrintBitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt(getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                                        }
                                        long timeStamp = System.currentTimeMillis();
                                        setFile(A4SearchPrintPreviewActivity.this, TempFileUtils.createPrintFile(timeStamp));
                                        ImageUtils.saveBitmapToFile(mPrintBitmap, getFile(A4SearchPrintPreviewActivity.this), Bitmap.CompressFormat.JPEG, false);
                                        // History is saved only on this path, before the page is
                                        // sent.
                                        doSaveHistory(A4SearchPrintPreviewActivity.this);
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null) {
                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                        }
                                        showToast("打印失败");
                                        disLoading();
                                        setPrinting(A4SearchPrintPreviewActivity.this, false);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // Together these make the popup closable only through its own buttons and callbacks.
        defaultPopupBuilder.setDismissOnBackPressed(Boolean.FALSE);
        defaultPopupBuilder.setDismissOnTouchOutside(Boolean.FALSE);
        defaultPopupBuilder.setDragEnabled(false);
        defaultPopupBuilder.bindPopup(mCustomA4PrintPopup).show();


    }

    public static int getSumPage(A4SearchPrintPreviewActivity activity) {
        return activity.mSumPage;
    }

    public static boolean isTearPaperPrint(A4SearchPrintPreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static SearchQuestionsBean.DataBean getTopicData(A4SearchPrintPreviewActivity activity) {
        return activity.mTopicData;
    }

    public static WebView getWebViewPdf(A4SearchPrintPreviewActivity activity) {
        return activity.mWebViewPdf;
    }

    /**
     * isConvertPDFOver stays false while a conversion is running. Both the error and the result
     * callbacks set it back to true.
     */
    private void webViewToPdf() {
        Logger2.log("convert to pdf.");
        isConvertPDFOver = false;
        // On Android 10 and later, this points dexmaker's generated-class cache at the app's own
        // cache directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }
        // Every conversion writes to the same file, savePath + "_temp.pdf", so a new conversion
        // replaces the previous one.
        ConvertToPDFUtil.getInstance().setOutputPath(savePath + "_temp.pdf")
                .convert(mWebViewPdf.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
                    @Override
                    public void onError(int errorCode) {
                        Logger2.log("onError: " + errorCode);
                        setConvertPDFOver(A4SearchPrintPreviewActivity.this, true);
                        triggerShowError(A4SearchPrintPreviewActivity.this);
                    }

                    @Override
                    public void onResult(String path) {
                        Logger2.log("convert to pdf finish.");
                        setConvertPDFOver(A4SearchPrintPreviewActivity.this, true);
                        setPath(A4SearchPrintPreviewActivity.this, path);
                        // The PdfCore is opened on the path returned by the converter, which the
                        // PDF page rendering then reads.
                        setMuPdfCore(A4SearchPrintPreviewActivity.this, new PdfCore(path));
                        triggerShowPdfFile(A4SearchPrintPreviewActivity.this, path);
                    }
                });

    }

    public static int getWifiPrintCopiesNum(A4SearchPrintPreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static WifiPrintHandler getWifiPrintHandler(A4SearchPrintPreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4SearchPrintPreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    /**
     * Pads the bitmap to the printer's print width on a white ARGB_8888 canvas while keeping its
     * height. The source is drawn unscaled at the top left, so a narrower image leaves white on
     * the right and a wider one is cut off on the right.
     */
    public Bitmap doCanvasA4Width(Bitmap resizeBitmap){
        Bitmap a4Bitmap = Bitmap.createBitmap((int) PrintManager2.getInstance().getPrintWidth(), resizeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(a4Bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resizeBitmap,0,0,null);
        canvas.save();
        canvas.restore();
        return a4Bitmap;
    }

}
