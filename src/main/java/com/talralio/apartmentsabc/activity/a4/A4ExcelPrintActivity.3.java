package com.talralio.apartmentsabc.activity.a4;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4ExcelMontagePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.PdfCore;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

/**
 * 打印Excel
 */
public class A4ExcelPrintActivity extends MyActivity implements
        IYinJiYunApi, IA4WifiApi, OnHpCommonListener {
    private PaperPrintBean mPaperPrintBean;

    private boolean isMoudelPrint;

    private UploadFileInfo mFileInfo;

    /**
     * Static accessor so the anonymous callbacks and other classes can read the private field.
     */
    public static int getEndPage(A4ExcelPrintActivity activity) {
        return activity.mEndPage;
    }

    /** 打印结束页 */
    private int mEndPage = 1;

    /** 总共打印页数 */
    private int mSumPage = 1;

    /** wifi打印时的份数 */
    private int mWifiPrintCopiesNum = 0;

    /**
     * Remaining pages of the current job; emptied when a job is cancelled.
     */
    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Job state flags, reset as a group each time printing starts.
     */
    private boolean isPrinting, isOutPaper, isOpenCover, isFirst, isDealProgressing;

    private CustomA4PrintPopup mCustomA4PrintPopup;

    private CustomA4ExcelMontagePopup mExcelMontagePopup;

    /** 功能选择 */
    @BindView(2131367133)
    TextView mTvMoreSettings;

    private float pagerW;
    /** 打印页高 */
    private float pagerH;

    private String mEvenId;

    private String mEvenDescribe;

    /** PDF渲染操作 */
    private PdfCore mMuPDFCore;

    /** 任务类型 */
    private String mTaskType;

    private void doPrint(boolean isTwoSidedPrint) {
        // An open settings panel is closed first, so it is not left showing over the print flow.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(A4ExcelPrintActivity.this, mEvenId, mEvenDescribe);
        }
        // The Wi-Fi copy count starts from zero on every print run.
        mWifiPrintCopiesNum = 0;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            showLoading(false);
            Utils.getInstance().resetPrintState();
            DevInfo devInfo = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            Utils.getInstance().checkDeviceStatus(A4ExcelPrintActivity.this, devInfo, isTwoSidedPrint, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onShowPrintDialogCallback() {
                    // All job flags are reset together at the start of each job; isFirst marks the
                    // first progress event.
                    setIsPrinting(A4ExcelPrintActivity.this, true);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsFirst(A4ExcelPrintActivity.this, true);
                    // Only page 1's size is measured and used for the whole document. A landscape
                    // first page is stored with its axes swapped through the rotated conversion.
                    // For example, a 842 x 595 page takes its width from 595 and its height from
                    // 842.
                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                    // Same landscape swap as the Wi-Fi branch, so every branch hands the print
                    // dialog sizes built the same way.
                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                    }

                    // The roll-print selector is skipped when the range is one page (end minus
                    // start is 0 or less) and there is at most one copy, or when the paper type is
                    // non-zero. For example, start 1, end 3, one copy and paper type 0 shows the
                    // selector.
                    if ((getEndPage(A4ExcelPrintActivity.this) - getStartPage(A4ExcelPrintActivity.this) <= 0
                            && getCopiesNum(A4ExcelPrintActivity.this) <= 1)
                            || getPaperType(A4ExcelPrintActivity.this) != 0) {
                        callShowPrintDialog(A4ExcelPrintActivity.this, true, isTwoSidedPrint);
                    } else {
                        CustomA4wifiRollPrintSelectPopup customA4wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4ExcelPrintActivity.this, new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Position 0 reopens the settings panel and prints nothing.
                                // Position 1 sets tear-paper mode on and position 2 sets it off.
                                // Any other position goes straight to the print dialog with the
                                // tear setting unchanged.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    moreSettingsClick(A4ExcelPrintActivity.this);
                                } else {
                                    if (position == 1) {
                                        setTearPaperPrint(A4ExcelPrintActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4ExcelPrintActivity.this, false);
                                    }
                                    callShowPrintDialog(A4ExcelPrintActivity.this, true, isTwoSidedPrint);
                                }
                            }
                        });
                        new PopupFactory.Builder(A4ExcelPrintActivity.this)
                                .setDismissOnTouchOutside(false)
                                .asCustom(customA4wifiRollPrintSelectPopup).show();
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperTypeError, int printPaperType) {

                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // Overheating aborts the job: the queue is emptied, the flags are cleared, the
                    // print popup is closed and message 2 is sent to the Wi-Fi handler.
                    if (isOverHeat) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {

                }

                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(customA4wifiNotonLinePopup).show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    setIsOpenCover(A4ExcelPrintActivity.this, isOpenCover);
                }

                @Override
                public void onSendPrintCallback() {

                }

                @Override
                public void onStartOrStopSendCallback() {

                }
            });
        } else {
            if (PrintManager2.getInstance().checkPrintReady(A4ExcelPrintActivity.this)) {
                boolean isWrongMachineDialogShow = PreferenceStore.getBoolean(A4ExcelPrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!PrintManager2.getInstance().isCurrentModelSupported() || isWrongMachineDialogShow) {
                    // Popup mode 103 is used when the model is unsupported and the wrong-machine
                    // hint flag is unset. Mode 101 is used whenever that flag is set.
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4ExcelPrintActivity.this, !isWrongMachineDialogShow ? 103 : 101);
                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(customSwitchMachinePopup).show();
                } else {
                    // 是否为PRO设备
                    if (PrintManager2.getInstance().isProDevice()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean ok) {
                                // In this Pro branch, true shows the status popup, and dismissing
                                // that popup cancels the job. False resets the job state and opens
                                // the print dialog.
                                if (ok) {
                                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                            && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()
                                            && getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                        // The hint gets the count of pages already out, total
                                        // minus remaining. For example, mSumPage 5 with 2 pages
                                        // still queued gives 3.
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this)
                                                .setOutPaperTypeHint(getSumPage(A4ExcelPrintActivity.this)
                                                        - getPrintPages(A4ExcelPrintActivity.this).size());
                                    }

                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                                    new PopupFactory.Builder(A4ExcelPrintActivity.this)
                                            .setDismissOnTouchOutside(false)
                                            .setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    // Closing the status popup cancels the whole job, in
                                                    // the same steps as the overheat path.
                                                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                        getPrintPages(A4ExcelPrintActivity.this).clear();
                                                    }
                                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                    setIsPrinting(A4ExcelPrintActivity.this, false);
                                                    if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                                            && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                    }
                                                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                }
                                            })
                                            .setDismissOnBackPressed(false)
                                            .setDestroyOnDismiss(false)
                                            .asCustom(customA4WifiStatusPopup).show();
                                } else {
                                    setIsPrinting(A4ExcelPrintActivity.this, true);
                                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                    setIsFirst(A4ExcelPrintActivity.this, true);
                                    // History is saved only for a non-template print that was not
                                    // opened from a paper print bean.
                                    if (!isMoudelPrint(A4ExcelPrintActivity.this) && getPaperPrintBean(A4ExcelPrintActivity.this) == null) {
                                        persistHistory(A4ExcelPrintActivity.this);
                                    }
                                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    }
                                    callShowPrintDialog(A4ExcelPrintActivity.this, false, isTwoSidedPrint);
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isBtDevice()) { // 是否为BT设备
                        // The loading indicator is shown before the asynchronous status query and
                        // hidden on both outcomes, before the dialog or the toast.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean ok, String message) {
                                if (ok) {
                                    setIsPrinting(A4ExcelPrintActivity.this, true);
                                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                    setIsFirst(A4ExcelPrintActivity.this, true);
                                    if (!isMoudelPrint(A4ExcelPrintActivity.this) && getPaperPrintBean(A4ExcelPrintActivity.this) == null) {
                                        persistHistory(A4ExcelPrintActivity.this);
                                    }
                                    PointF pageSize = getMuPDFCore(A4ExcelPrintActivity.this).getPageSize(1);
                                    setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                    if (getPagerW(A4ExcelPrintActivity.this) > getPagerH(A4ExcelPrintActivity.this)) {
                                        setPagerW2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y));
                                        setPagerH2(A4ExcelPrintActivity.this, AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x));
                                    }
                                    disLoading();
                                    callShowPrintDialog(A4ExcelPrintActivity.this, false, isTwoSidedPrint);
                                } else {
                                    disLoading();
                                    showToast(message);
                                }
                            }
                        });
                    } else {
                        // Same job-state reset as the other branches, done on the fields directly.
                        isPrinting = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        isFirst = true;
                        if (!isMoudelPrint && mPaperPrintBean == null) {
                            saveHistory();
                        }
                        PointF pageSize = mMuPDFCore.getPageSize(1);
                        pagerW = AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.x);
                        pagerH = AppHelper.convertPageSize(A4ExcelPrintActivity.this, pageSize.y);
                        if (pagerW > pagerH) {
                            pagerW = AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.y);
                            pagerH = AppHelper.convertRotatedPageSize(A4ExcelPrintActivity.this, pageSize.x);
                        }
                        showPrintDialog(false, isTwoSidedPrint);
                    }
                }
            }
        }
    }

    /**
     * 下一张
     */
    private void doRollPaperNext(boolean result, PrintPorgress data) {
        /** 打印未完成时不处理 */
        if (!result || data.getProgress() != 100.0f) {
            // A failed or unfinished report stops here. Only progress below 80 hides the dismiss
            // button, and from 80 up it is left as it is.
            if (data.getProgress() < 80.0f) {
                mCustomA4PrintPopup.hideDismiss();
            }
            return;
        }

        /** 关闭过热提示 */
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.setOverHeat(false);
        }

        /** 纸张输出，则还有进度需要处理 */
        if (isOutPaper) {
            if (!mPrintPages.isEmpty()) {
                isDealProgressing = false;
                mCustomA4PrintPopup.setTvRightBtnTitle(false);
                mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            } else {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();
                // Only machine type 3 reports the finished task, and it uses "printe_doc" when no
                // task type was given.
                if (AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                    new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                }
            }
        } else { /** 纸张未输出，就移除数据模拟出纸 */
            isDealProgressing = false;
            isPrinting = false;
            // Unprinted pages are kept as a queue in mPrintPages, with the current page at index
            // 0. On a Pro model with the A4PAPERERROR flag set (default true when unset), the head
            // is not removed here, and the paper status decides that. In every other case the head
            // is removed to stand in for the page coming out.
            boolean isPaper = PreferenceStore.getBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), true);
            if (PrintManager2.getInstance().isProModel() && isPaper) {
                // 由A4纸张状态决定是否移除当前页
            } else {
                if (!mPrintPages.isEmpty()) {
                    mPrintPages.remove(0);
                }
            }

            // The popup is refreshed after the queue change, so its counts match the remaining
            // pages.
            mCustomA4PrintPopup.update(true);
            if (mPrintPages.isEmpty()) {
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();
                if (AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                    new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                }
            } else {
                // While pages remain, the left button is dimmed and the right one is set up for
                // the next page.
                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                mCustomA4PrintPopup.showDismiss();
            }
        }
    }

    /**
     * 下载pdf
     */
    private void downPDF(String pdfUrl) {
        String pdfPath;
        // From Android Q on, the app cache directory is used; older versions use the external
        // storage path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfPath = getCacheDir().getAbsolutePath() + "/talralio/pdf/";
        } else {
            pdfPath = DownloadUtils.externalStoragePath + "/talralio/pdf/";
        }
        // The file name is built from the current time, for example "123_only.pdf", so repeat
        // downloads do not share a name.
        File file = new File(pdfPath, String.format("%d_only.pdf", System.currentTimeMillis()));
        // Only the file name is passed to the download. pdfPath serves here only to build the File
        // that is deleted when the callback gets an empty path.
        DownloadUtils.downloadPdf(A4ExcelPrintActivity.this, file.getName(), pdfUrl, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String path) {
                try {
                    if (TextUtils.isEmpty(path)) {
                        FileUtils2.deleteFile(file);
                        return;
                    }
                    File targetPdf = new File(path);
                    // Only a file that exists is recorded and loaded; otherwise the loading
                    // indicator is hidden.
                    if (targetPdf.exists()) {
                        setPath(A4ExcelPrintActivity.this, path);
                        callLoadPdf(A4ExcelPrintActivity.this, path);
                    }else {
                        disLoading();
                    }
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static wrappers give outside callers access to private members of this activity.
     */
    public static void callDoClickPrint(A4ExcelPrintActivity activity) {
        activity.doClickPrint();
    }

    public static CustomA4ExcelMontagePopup getExcelMontagePopup(A4ExcelPrintActivity activity) {
        return activity.mExcelMontagePopup;
    }

    public static void callDoPrint(A4ExcelPrintActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static UploadFileInfo getFileInfo(A4ExcelPrintActivity activity) {
        return activity.mFileInfo;
    }

    public static void callDownPDF(A4ExcelPrintActivity activity, String pdfUrl) {
        activity.downPDF(pdfUrl);
    }

}
