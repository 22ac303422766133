package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.popup.CommonExportPopup;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.bigkoo.pickerview.view.b;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.EventTracker;
import unnamed.MaterialImageCache;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PageInfo;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.ToastHelper;
import unnamed.UserManager;

/**
 * Preview screen that shows print content as an image, a PDF or a web page, and then either starts
 * printing or asks for a device connection.
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    @BindView(R.id.fv_image_print_content)
    FrameLayout fvImagePrintContent;//图片打印容器
    @BindView(R.id.fv_pdf_print_content)
    FrameLayout fvPdfPrintContent;//PDF打印容器
    @BindView(R.id.sv_web_print_content)
    NestedScrollView svWebPrintContent;//WEB打印容器
    @BindView(R.id.print_tools_view)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;

    /**
     * The edit model picks the content being previewed. Model 16 passes its PDF path to the
     * connect popup, and models 9 and 4003 may require a VIP check.
     */
    public int editModel;
    private MaterialImage mMaterialImage;//打印的图片
    private List<MaterialImage> mMaterialImageList;//打印的多张图片
    private String mLearnWebTitle;
    private boolean isA4Size, isDailyA4Content4System;//打印自定义内容是否为A4样式，当日知识点是否为A4样式
    private int mBgIndex;//背景样式
    private Date mDate;//选中的日期
    private DailySentenceNew mDailySentenceNew;
    private b mTimePicker;//时间选择器
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;//算法详解Adapter
    private String mFilePath, mCurrentName, mPdfPath, mFileType;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private ServerApi mApi;
    private YinJiYunApiClient boxApi;
    BoxLearnWebEntity mEntity;//智能云学习网打印对象
    private TemplateProbeEntity templateProbe;
    private String formulaImage;//公式文件
    private int a4FontSize;//A4字体大小
    private String html;
    /**
     * Set only when a local PDF file has loaded successfully.
     */
    private String mPdfLocalPath;


    /**
     * The receiving side reads the two strings under the keys EDIT_CONTENT1 and EDIT_CONTENT2.
     */
    public static void launch(Context context, int editModel, String isDaily, String day_id) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_CONTENT1", isDaily);
        intent.putExtra("EDIT_CONTENT2", day_id);
        context.startActivity(intent);
    }

    /**
     * 算法详解
     */
    public static void launch(Context context, int editModel, ArrayList<AlgorithmDetailInfo> algorithmDetailInfoList) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_BEAN", algorithmDetailInfoList);
        intent.putExtra("algorithm_detail_title", context.getString(R.string.download));
        intent.putExtra("algorithm_detail_type", 1);
        intent.putExtra("algorithm_detail_grade", 1000);
        context.startActivity(intent);
    }

    private void print(MaterialImage materialImage) {
        // The current image is recorded before the bitmap fetch starts, so it is already set when
        // the print screen opens.
        MaterialImageCache.getInstance().setCurrentImage(materialImage);
        ImageUtil.fetchBitmapWithDiskCache(this, ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The original keeps a mutable copy, so later edits to the print bitmap do not
                    // change it. A null or recycled bitmap skips navigation with no message,
                    // because copying a recycled bitmap throws.
                    PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(CommonPrintPreviewActivity.this, PrintActivity.class);
                    // The print screen is always opened with edit model 42, whatever edit model
                    // this screen has.
                    intent.putExtra("editModel", 42);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * These static helpers forward to private members of a given instance, so code outside this
     * class can reach its state and steps.
     */
    public static void callAdjustFontSize(CommonPrintPreviewActivity receiver, WebView wv_web_print_content, int newFontSize) {
        receiver.adjustFontSize(wv_web_print_content, newFontSize);
    }

    public static void callAlertExportPop(CommonPrintPreviewActivity receiver, boolean isShowPdf, boolean isShowImage) {
        receiver.alertExportPop(isShowPdf, isShowImage);
    }

    public static String callCheckAndRemoveBlankPdfPages(CommonPrintPreviewActivity receiver, String filePath) {
        return receiver.checkAndRemoveBlankPdfPages(filePath);
    }

    public static void callDealPdfFile(CommonPrintPreviewActivity receiver, String filePath, boolean isPrint) {
        receiver.dealPdfFile(filePath, isPrint);
    }

    public static void callDealPrint(CommonPrintPreviewActivity receiver) {
        receiver.dealPrint();
    }

    public static void callDealWebViewToPdf(CommonPrintPreviewActivity receiver, OnCommonListener listener) {
        receiver.dealWebViewToPdf(listener);
    }

    public static void callDoPdfPrint(CommonPrintPreviewActivity receiver, String printPdfPath) {
        receiver.doPdfPrint(printPdfPath);
    }

    public static void callDownPDF(CommonPrintPreviewActivity receiver, String mCurrentName, String filePath, boolean isPrint) {
        receiver.downPDF(mCurrentName, filePath, isPrint);
    }

    public static void callExportPdfIfNeeded(CommonPrintPreviewActivity receiver) {
        receiver.exportPdfIfNeeded();
    }

    public static PageInfo callGetAlgorithRank(CommonPrintPreviewActivity receiver) {
        return receiver.getAlgorithRank();
    }

    public static int getA4FontSize(CommonPrintPreviewActivity receiver) {
        return receiver.a4FontSize;
    }

    public static void callInitPrintPopup(CommonPrintPreviewActivity receiver, Context context, int bgW) {
        receiver.initPrintPopup(context, bgW);
    }

    public static YinJiYunApiClient getBoxApi(CommonPrintPreviewActivity receiver) {
        return receiver.boxApi;
    }

    public static void callInitTimePicker(CommonPrintPreviewActivity receiver, Context context, int requestType) {
        receiver.initTimePicker(context, requestType);
    }

    public static String getFormulaImage(CommonPrintPreviewActivity receiver) {
        return receiver.formulaImage;
    }

    public static void callInitWebView(CommonPrintPreviewActivity receiver, String printPageUrl) {
        receiver.initWebView(printPageUrl);
    }

    public static String getHtml(CommonPrintPreviewActivity receiver) {
        return receiver.html;
    }

    public static void callInitWordWeb(CommonPrintPreviewActivity receiver) {
        receiver.initWordWeb();
    }

    public static boolean isA4Size(CommonPrintPreviewActivity receiver) {
        return receiver.isA4Size;
    }

    public static void callInitWordsWeb(CommonPrintPreviewActivity receiver) {
        receiver.initWordsWeb();
    }

    public static boolean isDailyA4Content4System(CommonPrintPreviewActivity receiver) {
        return receiver.isDailyA4Content4System;
    }

    public static void callOnDealExport(CommonPrintPreviewActivity receiver, boolean isShowPdf, boolean isShowImage) {
        receiver.onDealExport(isShowPdf, isShowImage);
    }

    public static AlgorithmDetailRcvAdapter getAlgorithmDetailRcvAdapter(CommonPrintPreviewActivity receiver) {
        return receiver.mAlgorithmDetailRcvAdapter;
    }

    public static void callPrint(CommonPrintPreviewActivity receiver) {
        receiver.print();
    }

    public static CustomAllInOneConnectPopup getAllInOneConnectPopup(CommonPrintPreviewActivity receiver) {
        return receiver.mAllInOneConnectPopup;
    }

    public static void callPrintBitmap(CommonPrintPreviewActivity receiver, Bitmap bitmap) {
        receiver.printBitmap(bitmap);
    }

    public static ServerApi getApi(CommonPrintPreviewActivity receiver) {
        return receiver.mApi;
    }

    public static void callShowAlgorithm(CommonPrintPreviewActivity receiver) {
        receiver.showAlgorithm();
    }

    public static int getBgIndex(CommonPrintPreviewActivity receiver) {
        return receiver.mBgIndex;
    }

    public static void callShowChinesePrintView(CommonPrintPreviewActivity receiver) {
        receiver.showChinesePrintView();
    }

    public static String getCurrentName(CommonPrintPreviewActivity receiver) {
        return receiver.mCurrentName;
    }

    public static void callShowForeignPrintView(CommonPrintPreviewActivity receiver) {
        receiver.showForeignPrintView();
    }

    public static DailySentenceNew getDailySentenceNew(CommonPrintPreviewActivity receiver) {
        return receiver.mDailySentenceNew;
    }

    public static void callShowGushiDetail(CommonPrintPreviewActivity receiver) {
        receiver.showGushiDetail();
    }

    public static Date getDate(CommonPrintPreviewActivity receiver) {
        return receiver.mDate;
    }

    public static void callShowImageViewList(CommonPrintPreviewActivity receiver, List imageList) {
        receiver.showImageViewList(imageList);
    }

    public static String getFilePath(CommonPrintPreviewActivity receiver) {
        return receiver.mFilePath;
    }

    public static void callShowPdfView(CommonPrintPreviewActivity receiver) {
        receiver.showPdfView();
    }

    public static String getFileType(CommonPrintPreviewActivity receiver) {
        return receiver.mFileType;
    }

    public static void callShowPrintRankDialog(CommonPrintPreviewActivity receiver) {
        receiver.showPrintRankDialog();
    }

    public static String getLearnWebTitle(CommonPrintPreviewActivity receiver) {
        return receiver.mLearnWebTitle;
    }

    public static void callShowTranslatePrintView(CommonPrintPreviewActivity receiver) {
        receiver.showTranslatePrintView();
    }

    public static MaterialImage getMaterialImage(CommonPrintPreviewActivity receiver) {
        return receiver.mMaterialImage;
    }

    public static void callUpdateImageRotation(CommonPrintPreviewActivity receiver, boolean isA4) {
        receiver.updateImageRotation(isA4);
    }

    /**
     * 调整字体大小
     *
     * @param newFontSize
     */
    private void adjustFontSize(WebView wv_web_print_content, int newFontSize) {
        if (isA4Size) {
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.VISIBLE);
        } else {
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.VISIBLE);
        }
        // The new size is applied by script inside the page, so the WebView must already have
        // loaded its content. The script result is ignored.
        String jsCode = QuestionHtml.fontScaleScript(newFontSize);
        wv_web_print_content.evaluateJavascript(jsCode, null);
    }

    private void alertExportPop(boolean isShowPdf, final boolean isShowImage) {
        // The loading dialog is closed before the export choices are shown.
        disLoading();
        PopupHelper.showPopup(this, new CommonExportPopup(this, isShowPdf, isShowImage,
                new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int position) {
                        // Position 1 exports a PDF only when A4 paper is selected; otherwise the
                        // tap does nothing. Positions 2 and 3 call onSaveOrShare with true and
                        // false.
                        if (position == 1) {
                            if (printToolsNewView.isA4Paper()) {
                                exportPdfIfNeeded();
                            }
                        } else if (position == 2) {
                            onSaveOrShare(true);
                        } else if (position == 3) {
                            onSaveOrShare(false);
                        }
                    }
                }));
    }

    public static List getMaterialImageList(CommonPrintPreviewActivity receiver) {
        return receiver.mMaterialImageList;
    }

    public static String getPdfLocalPath(CommonPrintPreviewActivity receiver) {
        return receiver.mPdfLocalPath;
    }

    private String checkAndRemoveBlankPdfPages(String pdfPath) {
        // A null or empty path is returned as it is, without checking for blank pages.
        if (TextUtils.isEmpty(pdfPath)) return pdfPath;
        try {
            if (hasBlankPdfPages(pdfPath)) {
                // Every ".pdf" in the path is replaced, so "/a/b.pdf" becomes "/a/b_no_blank.pdf".
                String outPath = pdfPath.replace(".pdf", "_no_blank.pdf");
                PaperUtils.copyPdfPages(pdfPath, outPath);
                return outPath;
            } else {
                return pdfPath;
            }
        } catch (Exception e) {
            Logger2.d("checkAndRemoveBlankPdfPages error: " + e.getMessage());
            return pdfPath;
        }
    }

    public static b getTimePicker(CommonPrintPreviewActivity receiver) {
        return receiver.mTimePicker;
    }

    private void dealPdfFile(String filePath, boolean isPrint) {
        if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            // A missing network only shows a toast. The download is still attempted.
            if (!NetworkUtils.isNetworkAvailable(CommonPrintPreviewActivity.this)) {
                ToastHelper.show(CommonPrintPreviewActivity.this, "手机网络异常，请稍后再试！");
            }
            // The anonymous task cannot assign a captured local, so the stream is passed from the
            // worker thread to the main thread through a one-slot array.
            InputStream[] input = {null};
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                protected Void doInBackground(Void... voids) {
                    try {
                        // If opening fails, input[0] stays null and is still handed to the viewer
                        // in onPostExecute.
                        input[0] = new URL(filePath).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    try {
                        // The view is checked again because this callback runs later, on the main
                        // thread, after the background open has finished.
                        if (pdfView != null){ pdfView.fromStream(input[0])
                                .a(true)
                                .pageFitPolicy(FitPolicy.WIDTH)
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        // The remote branch hands off to downPDF once it knows the
                                        // page count. Unlike the local branch, it does not dismiss
                                        // loading here.
                                        CommonPrintPreviewActivity.setEndPage(CommonPrintPreviewActivity.this, nbPages);
                                        CommonPrintPreviewActivity.setRange(CommonPrintPreviewActivity.this, nbPages);
                                        CommonPrintPreviewActivity.callDownPDF(CommonPrintPreviewActivity.this, mCurrentName, filePath, isPrint);
                                    }
                                }).onPageError(new OnPageErrorListener() {
                                    @Override
                                    public void onPageError(int page, Throwable t) {
                                        disLoading();
                                    }
                                }).onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {
                                        mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                                        // The page index is zero-based, so page 0 of 3 shows
                                        // "1/3". The counter is hidden for a single-page document.
                                        mTvShowPage.setText(page + 1 + "/" + pageCount);
                                    }
                                }).onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        t.printStackTrace();
                                        disLoading();
                                        // Only a password error closes the screen. Every other
                                        // load error just dismisses the loading dialog and leaves
                                        // the screen open.
                                        if (t instanceof PdfPasswordException) {
                                            showToast("密码错误，请确认密码后重试");
                                            finish();
                                        }
                                    }
                                }).load();}
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("加载文档失败，请联系客服！");
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The loading dialog is shown on the main thread before the stream is opened
                    // in the background.
                    CommonPrintPreviewActivity.this.showLoading(false);
                }
            };
            task.execute();
        } else {
            if (pdfView != null){ pdfView.fromFile(new File(filePath))
                    .a(true)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            CommonPrintPreviewActivity.setEndPage(CommonPrintPreviewActivity.this, nbPages);
                            CommonPrintPreviewActivity.setRange(CommonPrintPreviewActivity.this, nbPages);
                            // The local path is recorded only after a successful load, so it
                            // refers to a file the viewer could open.
                            CommonPrintPreviewActivity.setPdfLocalPath(CommonPrintPreviewActivity.this, filePath);
                            disLoading();
                        }
                    }).onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            disLoading();
                        }
                    }).onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                            mTvShowPage.setText(page + 1 + "/" + pageCount);
                        }
                    }).onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            disLoading();
                            t.printStackTrace();
                            if (t instanceof PdfPasswordException) {
                                showToast("密码错误，请确认密码后重试");
                                finish();
                            }
                        }
                    }).load();}
        }
    }

    private void dealPrint() {
        int machineType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
        String boxSn = PreferenceStore.getStringWithDefault(this, "KEY_BOX_DEVICE", "");
        int connectionDeviceType = AppHelper.getMachineType(this);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("功能", UserManager.getInstance().getFeatureName());
        // Printing starts at once only in one of three cases: the printer manager reports a
        // connection and the last device type is 3, 15, 16 or 0; the type is 8 and device info is
        // stored; or the type is 2 and a box serial is stored. With nothing stored the type
        // defaults to 3, so it then depends only on isConnected().
        if ((PrintManager2.getInstance().isConnected() &&
                (machineType == 3 || machineType == 15 || machineType == 16 || machineType == 0)) ||
                (machineType == 8 && devInfo != null) || (machineType == 2 && !boxSn.isEmpty())) {
            EventTracker.getInstance().trackEvent("我的_SVIP", paramMap);
            print();
        } else {
            String connectionStr = "";
            // The device label comes from AppHelper.getMachineType, not the stored machineType
            // tested above, so the two can differ. Types not listed here are all reported as
            // "A4打印机".
            switch (connectionDeviceType) {
                case 7:
                    connectionStr = "自律手机";
                    break;
                case 15:
                    connectionStr = "拍印机";
                    break;
                case 0:
                    connectionStr = "错题机";
                    break;
                case 16:
                    connectionStr = "AI打印机";
                    break;
                case 5:
                    connectionStr = "全科辅导笔";
                    break;
                case 1:
                    connectionStr = "标签机";
                    break;
                case 2:
                    connectionStr = "智能云盒";
                    break;
                case 6:
                    connectionStr = "背多分";
                    break;
                case 8:
                    connectionStr = "惠普";
                    break;
                case 4:
                    connectionStr = "迷你彩喷机";
                    break;
                default:
                    connectionStr = "A4打印机";
                    break;
            }
            paramMap.put("设备", connectionStr);
            EventTracker.getInstance().trackEvent("我的_SVIP", paramMap);
            // The popup is built once and reused. The click listener is attached only here, at
            // creation.
            if (mAllInOneConnectPopup == null) {
                mAllInOneConnectPopup = new CustomAllInOneConnectPopup(CommonPrintPreviewActivity.this);
                mAllInOneConnectPopup.setOnCustomItemClickListener(this);
                if (editModel == 16) {
                    mAllInOneConnectPopup.setPrintPdfPath(mPdfPath);
                }
                mAllInOneConnectPopup.setPrintStatus(true);
                // A VIP or SVIP check is needed only when the content carries a user label:
                // editModel 9 with a learn-web entity, or 4003 with a template probe. The same
                // test is repeated in the reuse branch below and must be kept in step with it.
                if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel == 4003 &&
                        templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()))) {
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(true);
                } else {
                    mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                }
                PopupHelper.showPopup(this, mAllInOneConnectPopup);
            } else {
                // While the popup is showing, a repeated call changes nothing, so its PDF path and
                // VIP flag are not refreshed until it closes.
                if (!mAllInOneConnectPopup.isShow()) {
                    if (editModel == 16) {
                        mAllInOneConnectPopup.setPrintPdfPath(mPdfPath);
                    }
                    mAllInOneConnectPopup.setPrintStatus(true);
                    if ((editModel == 9 && mEntity != null && !TextUtils.isEmpty(mEntity.getUser_label())) || (editModel == 4003 &&
                            templateProbe != null && !TextUtils.isEmpty(templateProbe.getUser_label()))) {
                        mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(true);
                    } else {
                        mAllInOneConnectPopup.setIsNeedCheckVipOrSvip(false);
                    }
                    mAllInOneConnectPopup.show();
                }
            }
        }
    }

}
