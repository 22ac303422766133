package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.UserManager;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.rcv_camera_data)
    RecyclerView mRcyDataRollPaper;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    private List<Bitmap> mBitmapList;
    private List<ImageModel> mPathList;
    private List<UploadFileInfo> mFileInfoList;
    /**
     * Pages still to print. The first entry is the page currently printing, and it is removed when
     * that page completes.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private String mEvenDescribe;
    private String mEvenId;
    private int mPaperType = 1;
    private int mPieceType;
    private int mFileTabType;
    private int mOrientation;
    /**
     * The total page count, used to compute the pages-done hint as mSumPage minus the queue size.
     */
    private int mSumPage = 1;
    private int mWifiPrintCopiesNum = 0;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private boolean isPrinting;
    private boolean isOutPaper;
    private boolean mIsTextPrint = true;
    private boolean isPhysicalLength = true;
    private boolean isFirst;
    private boolean isDealProgressing;
    private boolean isOpenCover;
    private float pagerW;
    private float pagerH;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<File> mPrintFileList;

    /**
     * Starts a print from the preview. It logs analytics, clears the a4wifi temp folder, then
     * picks one of four paths: a wifi device, a pro device, a network printer, or a directly
     * connected printer. Each path resets the job flags and sets the page size from a bitmap
     * before it opens the print dialog.
     */
    private void doClickPrint() {
        // Analytics and temp cleanup share one try block, so a failure in either only prints a
        // stack trace and printing still goes ahead.
        try {
            String userId = UserManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                keys.add("laiyuan");
                keys.add("zhizhang");
                keys.add("changdu");
                values.add(userId);
                // The key is the chroma key with "47" appended. The two flags come from the
                // current device model, so different models read different stored values.
                int chroma = PreferenceStore.getIntWithFlags(
                        this,
                        SPKey.CHROMA.getKey() + "47",
                        0,
                        PrintManager2.getInstance().isB3Device(),
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // 判断纸张
                String typeValue = "A4纸";
                // These checks run in order and later ones win. 0, 1, 3 and 4 get their own label,
                // and any other value keeps the default "A4纸".
                if (chroma == 0) typeValue = "卷纸";
                if (chroma == 1 || chroma == 3) typeValue = "黑标折叠纸";
                if (chroma == 4) typeValue = "分页纸";
                values.add(typeValue);
                // If either length view is selected, "实际长度" is logged. Only when neither is
                // selected is "A4长度" logged.
                values.add(mTvA4Length.isSelected() || mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                AnalyticsTracker.getInstance().trackEventWithLists(this, "A4_dayin_A4", keys, values);
            }
            // The a4wifi folder under the A4 directory is removed before each print, so no files
            // from an earlier job carry over.
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh list is made on every click, so entries from an earlier attempt are dropped.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // If the more-settings view is selected, its click handler runs before printing starts.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        AnalyticsTracker.getInstance().trackEvent(this, "a4_click_preview_print", "打印预览-打印");
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().trackEvent(this, mEvenId, mEvenDescribe);
        }
        // The copy counter goes back to zero on each print attempt.
        mWifiPrintCopiesNum = 0;
        // A wifi device that reports online takes priority. The connected-printer checks below run
        // only when it is not online.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
            // 当前是wifi设备打印
            showLoading(false);
            Utils.getInstance().reset();
            DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // The current cover flag is passed in. onOpenCoverCallback writes the reported state
            // back to it.
            Utils.getInstance().checkWifiDeviceStatus(A4PrintImageListPreviewActivity.this, devInfo, false, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup notonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                            .dismissOnTouchOutside(false)
                            .customView(notonLinePopup)
                            .show();
                }

                @Override
                public void onOverHeatCallback(boolean isOverheat) {
                    // On overheat, the queued pages and the wifi list are cleared, the printing
                    // flags are reset, the print popup is closed and message 2 is posted to the
                    // wifi print handler. Nothing is done when isOverheat is false.
                    if (isOverheat) {
                        if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        setIsPrinting(A4PrintImageListPreviewActivity.this, false);

                        CustomA4PrintPopup popup = getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this);
                        popup.dismiss();
                        getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onSendPrintCallback() {

                }

                @Override
                public void onShowPrintDialogCallback() {
                    // These flags are reset before every new job, so state from an earlier or
                    // failed job does not leak into this one.
                    setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                    setIsFirst(A4PrintImageListPreviewActivity.this, true);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    // 开始走打印的业务逻辑
                    Bitmap bmp;
                    // A long screenshot of the list is taken only when physical length is on and
                    // the paper type is not 1 to 4. Otherwise the first preview bitmap is used,
                    // which needs mBitmapList to be non-empty.
                    if (isPhysicalLength(A4PrintImageListPreviewActivity.this) &&
                            (getPaperType(A4PrintImageListPreviewActivity.this) != 2 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 1 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 3 &&
                                    getPaperType(A4PrintImageListPreviewActivity.this) != 4)) {
                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                    } else {
                        bmp = (Bitmap) getBitmapList(A4PrintImageListPreviewActivity.this).get(0);
                    }
                    // The chosen bitmap's pixel size becomes the page width and height for the
                    // print.
                    setPagerW4(A4PrintImageListPreviewActivity.this, bmp.getWidth());
                    setPagerH4(A4PrintImageListPreviewActivity.this, bmp.getHeight());

                    // The print starts at once when the page range spans no more than one page and
                    // there is at most one copy, or when the paper type is not 0. For example, on
                    // paper type 0 with start 1, end 3 and one copy, 3 - 1 = 2 > 0, so the
                    // roll-print choice is shown first.
                    if ((((getEndPage(A4PrintImageListPreviewActivity.this) - getStartPage(A4PrintImageListPreviewActivity.this)) <= 0 &&
                            getCopiesNum(A4PrintImageListPreviewActivity.this) <= 1) || getPaperType(A4PrintImageListPreviewActivity.this) != 0)) {
                        invokeShowPrintDialog(A4PrintImageListPreviewActivity.this, true);
                    } else {
                        CustomA4wifiRollPrintSelectPopup wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4PrintImageListPreviewActivity.this, new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Position 0 goes back to more settings and does not print.
                                // Position 1 sets tear-paper printing and position 2 clears it.
                                // Any position other than 0 prints without further changes.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    invokeOnMoreSettingsClick(A4PrintImageListPreviewActivity.this);
                                } else {
                                    if (position == 1) {
                                        setTearPaperPrint(A4PrintImageListPreviewActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4PrintImageListPreviewActivity.this, false);
                                    }
                                    invokeShowPrintDialog(A4PrintImageListPreviewActivity.this, true);
                                }
                            }
                        });

                        new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                                .dismissOnTouchOutside(false)
                                .customView(wifiRollPrintSelectPopup)
                                .show();
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean overheat, int paperType) {
                }

                @Override
                public void onOutPaperCallback() {
                }

                @Override
                public void onOpenCoverCallback(boolean isOpencover) {
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpencover);
                }

                @Override
                public void onStartOrStopSendCallback() {

                }
            });
        } else {
            // 非wifi设备
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                // When this hint flag is set, the switch-machine popup is shown even if the
                // current model is supported.
                boolean showSwitchMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!PrintManager2.getInstance().isCurrentModelSupported() || showSwitchMachine) {
                    // 103 means the model is unsupported. 101 is used whenever the hint flag is
                    // set, and it overrides 103.
                    int finishType = 103;
                    if (showSwitchMachine) finishType = 101;
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, finishType);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .customView(customSwitchMachinePopup)
                            .show();
                } else {
                    // 是pro设备
                    if (PrintManager2.getInstance().isProDevice()) {
                        // pro设备可直接获取打印机状态（是否连接）
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isOnline) {
                                if (isOnline) {
                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null &&
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow() &&
                                            getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        // The hint gets the number of pages already printed. For
                                        // example, with mSumPage 5 and 2 pages still queued it
                                        // gets 3.
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this)
                                                .setOutPaperTypeHint(getSumPage(A4PrintImageListPreviewActivity.this) - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    }

                                    // Dismissing this status popup clears the queued pages and the
                                    // wifi list, resets the printing flags, closes the print popup
                                    // if it is showing, and posts message 2.
                                    CustomA4WifiStatusPopup statusPopup = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                                            .setDismissListener(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                    CustomA4PrintPopup popup = getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this);
                                                    if (popup != null && popup.isShow()) {
                                                        popup.dismiss();
                                                    }
                                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                                }
                                            })
                                            .dismissOnTouchOutside(false)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(false)
                                            .customView(statusPopup)
                                            .show();
                                } else {
                                    invokeSaveHistory(A4PrintImageListPreviewActivity.this);
                                    setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                                    setIsFirst(A4PrintImageListPreviewActivity.this, true);
                                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                    Bitmap bmp;
                                    if (isPhysicalLength(A4PrintImageListPreviewActivity.this) &&
                                            (getPaperType(A4PrintImageListPreviewActivity.this) != 2 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 1 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 3 &&
                                                    getPaperType(A4PrintImageListPreviewActivity.this) != 4)) {
                                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                                    } else {
                                        bmp = (Bitmap) getBitmapList(A4PrintImageListPreviewActivity.this).get(0);
                                    }
                                    setPagerW4(A4PrintImageListPreviewActivity.this, bmp.getWidth());
                                    setPagerH4(A4PrintImageListPreviewActivity.this, bmp.getHeight());
                                    showPrintDialog(false);
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isNetworkPrinter()) {
                        // The loading view is shown here, and both branches of the callback
                        // dismiss it.
                        showLoading(false);
                        // 当前非pro设备是网络打印设备（需要判断是否能连接到打印机）
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isOnline, String errorDesc) {
                                if (isOnline) {
                                    saveHistory();
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bmp;
                                    if (isPhysicalLength && (mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4)) {
                                        bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                                    } else {
                                        bmp = mBitmapList.get(0);
                                    }
                                    pagerW = bmp.getWidth();
                                    pagerH = bmp.getHeight();
                                    // The loading view is closed before the print dialog opens, so
                                    // the two never overlap.
                                    disLoading();
                                    showPrintDialog(false);
                                } else {
                                    disLoading();
                                    showToast(errorDesc);
                                }
                            }
                        });
                    } else {
                        // A directly connected printer has no status query, so the job starts
                        // right away.
                        saveHistory();
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bmp;
                        if (isPhysicalLength && (mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4)) {
                            bmp = ImageUtils.captureRecyclerViewLongShot(mRcyDataRollPaper);
                        } else {
                            bmp = mBitmapList.get(0);
                        }
                        pagerW = bmp.getWidth();
                        pagerH = bmp.getHeight();
                        showPrintDialog(false);
                    }

                }
            }
        }
    }

    /**
     * Handles progress from a print job. The finishing work runs only when isNext is true and
     * progress is exactly 100. Below 80, the popup's dismiss control is hidden. From 80 up to 100,
     * or with isNext false, nothing changes.
     */
    private void doRollPaperNext(boolean isNext, PrintPorgress printPorgress) {
        if (isNext && printPorgress.getProgress() == 100f) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            // After an out-of-paper stop, the queue is kept. If pages remain, the right button
            // becomes "continue" and the hint shows how many pages are done. If none remain, the
            // job finishes.
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    // 继续打印
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    // Only machine type 3 reports a task. The "printe_original" flag picks which
                    // task name is sent, and it is cleared afterwards so later prints report
                    // "printe_doc".
                    if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                        // 做我是原图任务
                        boolean isPrintEprit = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        new UserApi(A4PrintImageListPreviewActivity.this).doTaskSilently(isPrintEprit ? "printe_original" : "printe_doc", "");
                        if (isPrintEprit) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        }
                    }
                }
            } else {
                // In a normal completion the head of mPrintPages is the page just printed. The
                // size check stops an empty queue from throwing.
                isDealProgressing = false;
                isPrinting = false;
                // 让其在界面上移除掉当前打印完的那页
                if (mPrintPages.size() > 0) {
                    // 说明还有任务没完成
                    mPrintPages.remove(0);
                }
                // The popup is refreshed after the finished page is removed, so it shows the
                // shorter list.
                mCustomA4PrintPopup.update(true);
                // When pages remain, the left button is dimmed to 0.4, the right button is set to
                // title 2 at full alpha, and the dismiss control is shown again.
                if (mPrintPages.size() > 0) {
                    // 说明没打印完
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                        // 做我是原图任务[做完]
                        boolean isPrintEprit = PreferenceStore.getBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        new UserApi(A4PrintImageListPreviewActivity.this).doTaskSilently(isPrintEprit ? "printe_original" : "printe_doc", "");
                        if (isPrintEprit) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "printe_original", false);
                        }
                    }
                }
            }
        } else {
            if (printPorgress.getProgress() < 80f) {
                mCustomA4PrintPopup.hideDismiss();
            }
        }
    }

    /**
     * These static accessors expose private state to code outside the activity. Lists are returned
     * as the field itself, so changes made through them change the activity's state.
     */
    public static List getFileInfoList(A4PrintImageListPreviewActivity activity) {
        return activity.mFileInfoList;
    }

    public static void invokeSetTextContent(A4PrintImageListPreviewActivity activity) {
        activity.setTextContent();
    }

    public static int getFileTabType(A4PrintImageListPreviewActivity activity) {
        return activity.mFileTabType;
    }

    public static void invokeShowPrintDialog(A4PrintImageListPreviewActivity activity, boolean isWifiPrint) {
        activity.showPrintDialog(isWifiPrint);
    }

    public static boolean isTextPrint(A4PrintImageListPreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static int getOrientation(A4PrintImageListPreviewActivity activity) {
        return activity.mOrientation;
    }

    public static int getPaperType(A4PrintImageListPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static List getPathList(A4PrintImageListPreviewActivity activity) {
        return activity.mPathList;
    }

    public static int getPieceType(A4PrintImageListPreviewActivity activity) {
        return activity.mPieceType;
    }

    public static List getPrintFileList(A4PrintImageListPreviewActivity activity) {
        return activity.mPrintFileList;
    }

}
