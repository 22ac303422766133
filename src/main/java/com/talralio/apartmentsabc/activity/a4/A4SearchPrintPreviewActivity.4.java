package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    private DevInfo curConnect;
    private boolean isDealProgressing;     //标记是否正在处理（更新）进度
    private boolean isOutPaper;
    private boolean isPrinting;
    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    // 是否有答案
    private boolean mHasAnswer;
    private boolean mHasReviews;
    private boolean mHasSolution;
    // 是否有考点
    private boolean mHasTestPoint;
    // 是否有标题
    private boolean mHasTitle;
    private boolean mIsShowWordSize;
    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;
    @BindView(2131364328)
    LinearLayout mLlMoreSetting;
    private MethodChannel mMethodChannel;
    private PdfCore mMuPDFCore;
    private boolean mOrigin;
    private String mPath;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131367133)
    TextView mTvMoreSettings;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    private WebView mWebViewPdf;
    @BindView(2131368735)
    WebView mWebViewPreview;
    @BindView(2131366874)
    TextView tvFoldPaperTip;
    /**
     * Paper types used here: 1 is fold paper, 3 is black-mark paper and 4 is two-sided fold paper.
     * Other values, such as 0, go through the roll-paper path.
     */
    private int mPaperType = 1;
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;
    /**
     * Total pages queued when the queue was last built. It is used to work out how many pages are
     * done.
     */
    private int mSumPage = 1;
    private boolean mIsTextPrint = true;
    /**
     * Queue of pages still to print, each a zero-based page index string with the head printed
     * next. Copies appear as repeated runs.
     */
    private List<String> mPrintPages = new ArrayList<>();

    private void doRollPaperNext(boolean isNotBlack, PrintPorgress printPorgress) {
        // Only a finished page (progress 100) on a non-blank paper moves the queue on. Progress
        // from 80 to 99 leaves the dismiss button as it is.
        if (isNotBlack && printPorgress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            if (isOutPaper) {
                if (mPrintPages.size() > 0) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    // This shows the number of pages already done. For example, 6 queued in total
                    // with 2 left gives 4.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                    return;
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();

                    if (AppHelper.getMachineType(this) == 3) {
                        // The "printe_original" flag is used once. After reporting the
                        // original-print task it is cleared, so the next finished print reports
                        // "printe_doc".
                        boolean isPrintePractice = PreferenceStore.getBoolean(this, "printe_original", false);
                        new UserApi(this).doTaskSilently(isPrintePractice ? "printe_original" : "printe_doc", "");
                        if (isPrintePractice) {
                            PreferenceStore.putBoolean(this, "printe_original", false);
                        }
                    }
                    return;
                }
            }
            isDealProgressing = false;
            isPrinting = false;
            // The head is the page just printed. The size check keeps a stray progress-100 event
            // on an empty queue from throwing.
            if (mPrintPages.size() > 0)
                mPrintPages.remove(0);
            mCustomA4PrintPopup.update(true);
            if (mPrintPages.size() > 0) {
                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                mCustomA4PrintPopup.showDismiss();
            } else {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();

                if (AppHelper.getMachineType(this) == 3) {
                    boolean isPrintePractice = PreferenceStore.getBoolean(this, "printe_original", false);
                    new UserApi(this).doTaskSilently(isPrintePractice ? "printe_original" : "printe_doc", "");
                    if (isPrintePractice) {
                        PreferenceStore.putBoolean(this, "printe_original", false);
                    }
                }
            }
        } else if (printPorgress.getProgress() < 80) {
            mCustomA4PrintPopup.hideDismiss();
        }
    }

    /**
     * Static accessors and invokers read private state or call private methods for a given
     * activity instance, without any extra checks.
     */
    public static boolean getHasAnswer(A4SearchPrintPreviewActivity activity) {
        return activity.mHasAnswer;
    }

    public static void invokeSetPaperType6(A4SearchPrintPreviewActivity activity, int paperType, boolean flag) {
        activity.setPaperType6(paperType, flag);
    }

    public static boolean getHasReviews(A4SearchPrintPreviewActivity activity) {
        return activity.mHasReviews;
    }

    public static String invokeSetTextContent(A4SearchPrintPreviewActivity activity, boolean first, boolean second) {
        return activity.setTextContent(first, second);
    }

    public static boolean getHasSolution(A4SearchPrintPreviewActivity activity) {
        return activity.mHasSolution;
    }

    public static void invokeSetTextContent(A4SearchPrintPreviewActivity activity, boolean flag) {
        activity.setTextContent(flag);
    }

    public static boolean getHasTestPoint(A4SearchPrintPreviewActivity activity) {
        return activity.mHasTestPoint;
    }

    public static void invokeShowError(A4SearchPrintPreviewActivity activity) {
        activity.showError();
    }

    public static boolean getHasTitle(A4SearchPrintPreviewActivity activity) {
        return activity.mHasTitle;
    }

    public static void invokeShowPdfFile(A4SearchPrintPreviewActivity activity, String path) {
        activity.showPdfFile(path);
    }

    private void initWebViewToPdf(String baseUrl) {
        mWebViewPdf = new WebView(this);
        mWebViewPdf.setLongClickable(true);
        // This consumes long presses, so the off-screen page shows no selection or context menu.
        mWebViewPdf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = mWebViewPdf.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mWebViewPdf.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Font size is applied only when not showing the original. The listed edit models
                // use the native adjuster, and all others call the page's dd function with the
                // seek bar value.
                if (!mOrigin) {
                    A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                    if (getEditModel(activity) == 4 ||
                            getEditModel(activity) == 48 ||
                            getEditModel(activity) == 49 ||
                            getEditModel(activity) == 16 ||
                            getEditModel(activity) == 21 ||
                            getEditModel(activity) == 18 ||
                            getEditModel(activity) == 23 ||
                            getEditModel(activity) == 17 ||
                            getEditModel(activity) == 28 ||
                            getEditModel(activity) == 31 ||
                            getEditModel(activity) == 19) {
                        invokeAdjustFontSize(activity, getWebViewPdf(activity), getSeekBarVal(activity));
                    } else {
                        String _callJs = "javascript:dd(" + getSeekBarVal(activity) + ")";
                        getWebViewPdf(activity).loadUrl(_callJs);
                    }
                }
                // 延时200毫秒后转换为PDF
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webViewToPdf();
                            }
                        });
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 200);
            }
        });
        // The argument is loaded as the HTML body, not as a URL. The asset base lets relative
        // references in it resolve against app assets.
        mWebViewPdf.loadDataWithBaseURL("file:///android_asset/", baseUrl, "text/html", "utf-8", null);
    }

    private void isLoading(boolean isLoading) {
        // This always switches to the UI thread, so it may be called from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoading) {
                    showLoading(false);
                } else {
                    disLoading();
                }
            }
        });
    }

    public static boolean isShowWordSize(A4SearchPrintPreviewActivity activity) {
        return activity.mIsShowWordSize;
    }

    public static void invokeShowPrintDialogPdf(A4SearchPrintPreviewActivity activity, boolean isShow) {
        activity.showPrintDialogPdf(isShow);
    }

    public static boolean isTextPrint(A4SearchPrintPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void invokeWebViewToPdf(A4SearchPrintPreviewActivity activity) {
        activity.webViewToPdf();
    }

    public static PdfCore getMuPDFCore(A4SearchPrintPreviewActivity activity) {
        return activity.mMuPDFCore;
    }

    private void doSaveHistory() {
        List list = JsonUtils.parseList(PreferenceStore.getString(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // 只保留记录本身，去掉详细数据
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((CacheRecordBean) list.get(i)).setDataBean(null);
                ((CacheRecordBean) list.get(i)).setQuestionBean(null);
            }
        }
        if (list.size() > 0) {
            // Records are sorted by id and are descending unless the preference says otherwise.
            // For example, ids 3, 7, 5 become 7, 5, 3.
            boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean bean, CacheRecordBean otherBean) {
                    return isDesc ? otherBean.getId() - bean.getId() : bean.getId() - otherBean.getId();
                }
            });
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(list));
        // isDesc is sent as 1 or 0, while isBusinessEdition is sent as a boolean, true only when
        // a4_model is 1.
        map.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true).booleanValue() ? 1 : 0);
        map.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        // mMethodChannel must already be set before this call.
        mMethodChannel.invokeMethod("dataRefresh", map);
    }

    /**
     * These trigger the click listeners bound to the paper-type views, as if the user had tapped
     * them.
     */
    private void performFoldPaperClick() {
        mTvFoldPaper.performClick();
    }

    private void performBlackPaperClick() {
        mTvBlackPaper.performClick();
    }

    private void performTwoSidedFoldPagerClick() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void performRollPaperClick() {
        mTvRollPaper.performClick();
    }

    public static boolean isOrigin(A4SearchPrintPreviewActivity activity) {
        return activity.mOrigin;
    }

    public static int getPaperType(A4SearchPrintPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static String getPath(A4SearchPrintPreviewActivity activity) {
        return activity.mPath;
    }

    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(true);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo info = PrintManager2.getInstance().getConnectedDevice();
        if (info != null && 3 != mPaperType) {
            mPaperType = 3;
            info.setA9576(3);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.saveDevice(this, info);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
            DevInfo wifiInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 0;
            wifiInfo.setA9576(0);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.saveDevice(this, curConnect);
        }
        // Whichever branch ran above, the field ends as 3, even after the Wi-Fi branch set it to
        // 0. This value is the one stored under the chroma key and used by setPrintContent.
        mPaperType = 3;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    private void onDealPrintContent() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Exceptions while building the bitmap are caught here, so they do not end the
                // stream through its error path.
                try {
                    A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                    Bitmap bitmap;
                    // The preview capture is used only for paper types outside 1 to 4. Those types
                    // render the queued head page instead.
                    if (isCapturePreview(activity)
                            && mPaperType != 2
                            && mPaperType != 1
                            && mPaperType != 3
                            && mPaperType != 4) {
                        // Edit model 17 reuses the shared bitmap when it exists and has not been
                        // recycled, instead of capturing the WebView again.
                        if (getEditModel(activity) == 17
                                && PrintBitmapManager.getInstance().getBitmap() != null
                                && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureWebView(mWebViewPreview);
                        }
                    } else {
                        // An empty queue or a non-numeric entry throws here and is caught below,
                        // so no page is printed.
                        bitmap = getPageBitmap(activity, Integer.parseInt((String) getPrintPages(activity).get(0)));
                    }
                    Bitmap printBitmap;
                    if (mIsTextPrint) {
                        printBitmap = BitmapProcessor.processTextBitmap(bitmap);
                    } else {
                        printBitmap = BitmapProcessor.processImageBitmap(bitmap);
                    }
                    if (printBitmap != null) {
                        emitter.onNext(printBitmap);
                    } else {
                        emitter.onNext(null);
                    }
                } catch (Exception e) {
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (getPrintPages(activity) != null && getPrintPages(activity).size() > 0) {
                        setPrinting(activity, true);
                        if (PrintManager2.getInstance().isConnected()) {
                            PrintManager2.getInstance().printBitmap(isFirstPage(activity),
                                    getPrintPages(activity) == null
                                            || getPrintPages(activity) != null && getPrintPages(activity).size() == 1,
                                    bitmap);
                            setFirstPage(activity, false);
                            // The paper type is reread per device from preferences after every
                            // send, so a change saved by the paper buttons takes effect on the
                            // next page.
                            setPaperType(activity, PreferenceStore.getIntForDevice(activity, SPKey.CHROMA.getKey() + "47", 0,
                                    PrintManager2.getInstance().getPrinterModel(),
                                    PrintManager2.getInstance().isA4Printer() || PrintManager2.getInstance().isA4WifiPrinter()));
                            // For type 0 the head page stays in the queue here. For other types
                            // the popup gets the count before removal and the head is dropped now.
                            if (mPaperType != 0) {
                                getCustomA4PrintPopup(activity).update(getPrintPages(activity).size());
                                if (getPrintPages(activity) != null && getPrintPages(activity).size() > 0) {
                                    getPrintPages(activity).remove(0);
                                }
                            }
                        }
                    } else {
                        getCustomA4PrintPopup(activity).dismiss();
                    }
                } else {
                    Logger2.d(bitmap == null ? "bitmap is null"
                            : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void onFoldPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo info = PrintManager2.getInstance().getConnectedDevice();
        if (info != null && 1 != mPaperType) {
            mPaperType = 1;
            info.setA9576(1);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.saveDevice(this, info);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
            DevInfo wifiInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 0;
            wifiInfo.setA9576(0);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.saveDevice(this, curConnect);
        }
        // Whichever branch ran above, the field ends as 1, even after the Wi-Fi branch set it to
        // 0.
        mPaperType = 1;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    private void onMoreSettingsClick() {
        boolean selected = mTvMoreSettings.isSelected();
        if (selected) {
            mTvMoreSettings.setSelected(false);
            // Closing the panel applies the settings and rebuilds the print queue from them.
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            // 按起止页和份数重新生成待打印页
            mPrintPages.clear();
            List<String> pages = new ArrayList<>();
            // Pages are queued as zero-based index strings, and onDealPrintContent parses the head
            // with Integer.parseInt. For example, start 2, end 4 and 2 copies give
            // "1","2","3","1","2","3", so mSumPage is 6. If start is past end the list is empty.
            for (int page = mStartPage - 1; page < mEndPage; page++) {
                pages.add(String.valueOf(page));
            }
            // With zero copies the loop never runs, so the queue stays empty and mSumPage keeps
            // its old value.
            for (int copy = 0; copy < mCopiesNum; copy++) {
                mPrintPages.addAll(pages);
                mSumPage = mPrintPages.size();
            }
        } else {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setTextDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // When the panel opens with a Wi-Fi printer online, the click handler for the current
            // type runs again to refresh the selection state. Types other than 1, 3 and 4 fall
            // back to roll paper.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                if (mPaperType == 1) {
                    onFoldPaperClick();
                } else if (mPaperType == 3) {
                    onBlackPaperClick();
                } else if (mPaperType == 4) {
                    onTwoSidedFoldPagerClick();
                } else {
                    onRollPaperClick();
                }
            }
        }
    }
}
