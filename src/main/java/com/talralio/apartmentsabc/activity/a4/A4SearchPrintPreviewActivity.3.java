package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.EventTracker;
import unnamed.PdfCore;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.UserManager;

/**
 * Print preview screen. Its print button either goes to a Wi-Fi A4 device or to another printer.
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    /**
     * Print page size in pixels, set on every print path from the PDF page size via mmToPx or from
     * bitmap dimensions.
     */
    private float pagerH;
    private float pagerW;

    private String mEvenId;
    private String mEvenDescribe;

    private boolean isOpenCover;
    private boolean isOutPaper;
    private boolean isDealProgressing;
    private boolean isPrinting;
    private boolean isFirst;
    private boolean isAgainPrint;
    /**
     * Defaults to 1, which is among the types 1 to 4 that take their size from the PDF core.
     */
    private int mPaperType = 1;

    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;

    @BindView(2131368735)
    WebView mWebViewPreview;

    private int mWifiPrintCopiesNum = 0;

    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private PdfCore mMuPDFCore;

    private int mEditModel;

    /**
     * When true and mPaperType is outside 1 to 4, the page size comes from a bitmap instead of the
     * PDF core.
     */
    private boolean isPhysicalLength = true;//默认物理长度

    /**
     * Starts a print from the preview. An online Wi-Fi A4 device is tried first, then a ready
     * printer that matches. If neither holds, only the analytics, folder deletion and counter
     * resets take effect.
     */
    private void doClickPrint() {
        // Analytics and the a4wifi folder deletion share this try. Any exception there is printed,
        // and the print flow below still runs.
        try {
            if(!TextUtils.isEmpty(UserManager.getInstance().getSource())) {
                List<String> mTwoTitleKeyList = new ArrayList<>();
                List<String> mTwoTitleValueList = new ArrayList<>();
                mTwoTitleKeyList.add("laiyuan");
                mTwoTitleKeyList.add("zhizhang");
                mTwoTitleKeyList.add("changdu");
                mTwoTitleValueList.add(UserManager.getInstance().getSource());
                // This paper type is read from preferences with device-model flags and only labels
                // analytics. The layout decisions below read the paper-type accessor or mPaperType
                // instead.
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // 0 is labelled roll paper, 1 or 3 black-mark folding paper, 4 paged paper, and
                // anything else A4.
                mTwoTitleValueList.add(paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                // If either length toggle is selected, actual length is reported. Only when both
                // are unselected is A4 length reported.
                mTwoTitleValueList.add(mTvA4Length.isSelected() || mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                AnalyticsTracker.getInstance().onEventWithValues(this, "A4_dayin_A4", mTwoTitleKeyList, mTwoTitleValueList);
            }
            if (isAgainPrint) {
                Map<String, Object> map = new HashMap<>();
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                map.put("zhizhang", paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                map.put("changdu", mTvA4Length.isSelected() || mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                // Edit models 56, 28, 62 and 53 get their own source labels. Any other model is
                // reported as image printing.
                map.put("来源", mEditModel == 56 ? "试卷打印" : mEditModel == 28 ? "错题打印" : mEditModel == 62 ? "文档打印" : mEditModel == 53 ? "图文编辑" : "图片打印");
                EventTracker.getInstance().track("A4_打印历史_打印", map);
            }
            // The a4wifi folder under the base path is deleted on every click, before any printer
            // is contacted.
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.basePath + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list and the copies counter are reset on every click, before any branch, so nothing
        // carries over from an earlier attempt.
        mCreateBusinessNumEntityList = new ArrayList<>();
        if(mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        AnalyticsTracker.getInstance().onEvent(this, "a4_click_preview_print","打印预览-打印");
        if(!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }
        mWifiPrintCopiesNum = 0;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            // The low-power flag is stored as false before each status check, so an earlier result
            // does not carry into this one.
            PreferenceStore.putBoolean(this, "STATUS_LOW_POWER", false);
            showLoading(false);
            Utils.getInstance().reset();
            DevInfo mDefaultDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // The current cover-open flag is passed in, and onOpenCoverCallback writes the
            // reported value back.
            Utils.getInstance().checkWifiDeviceStatus(this, mDefaultDevInfo, false, isOpenCover, new OnGetDeviceStatusListener() {

                @Override
                public void onOverHeatCallback(boolean isOverheating) {
                    // On overheating the job is dropped: pages cleared, flags reset, print popup
                    // closed and message 2 sent to the Wi-Fi handler. A false value changes
                    // nothing.
                    if (isOverheating) {
                        if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                            getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                        }
                        setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                        setPrinting(A4SearchPrintPreviewActivity.this, false);
                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                        getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    setOpenCover(A4SearchPrintPreviewActivity.this, isOpenCover);
                }

                @Override
                public void onOutPaperCallback() {

                }

                @Override
                public void onShowPrintDialogCallback() {
                    // This sets fresh job state before measuring: printing and first set,
                    // paper-out, cover-open and processing cleared. The other printer paths set
                    // the same five values.
                    setPrinting(A4SearchPrintPreviewActivity.this, true);
                    setFirst(A4SearchPrintPreviewActivity.this, true);
                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                    // Unless physical length is on and the paper type is outside 1 to 4, the page
                    // size is index 1 of the PDF core converted from mm to px. Otherwise it is the
                    // pixel size of a bitmap.
                    if (!isPhysicalLength(A4SearchPrintPreviewActivity.this) || getPaperType(A4SearchPrintPreviewActivity.this) == 2 || getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                        PointF pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                        setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                        setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                    } else {
                        Bitmap bitmap;
                        // Edit model 17 reuses the shared bitmap only while it exists and is not
                        // recycled. Every other case captures the WebView preview.
                        if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                        }
                        setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                        setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                    }
                    // && binds before ||, so this reads (end - start <= 0 && copies <= 1) ||
                    // paperType != 0. Any paper type other than 0 goes straight to the dialog.
                    // Type 0 does so only for one page and one copy. For example, start 1 and end
                    // 3 on type 0 opens the roll selection popup instead.
                    if (getEndPage(A4SearchPrintPreviewActivity.this) - getStartPage(A4SearchPrintPreviewActivity.this) <= 0 && getCopiesNum(A4SearchPrintPreviewActivity.this) <= 1 || getPaperType(A4SearchPrintPreviewActivity.this) != 0) {
                        triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, true);
                    } else {
                        OnCustomItemClickListener listener = new OnCustomItemClickListener() {
                            @Override
                            public void onCustomItemClick(int position) {
                                // Position 0 reopens more settings without printing. Position 1
                                // turns tear-paper printing on and 2 turns it off. Any other
                                // position prints with the current tear-paper setting.
                                if (position == 0) {
                                    mTvMoreSettings.setSelected(false);
                                    clickMoreSettings(A4SearchPrintPreviewActivity.this);
                                } else {
                                    if (position == 1) {
                                        setTearPaperPrint(A4SearchPrintPreviewActivity.this, true);
                                    }
                                    if (position == 2) {
                                        setTearPaperPrint(A4SearchPrintPreviewActivity.this, false);
                                    }
                                    triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, true);
                                }
                            }
                        };
                        CustomA4wifiRollPrintSelectPopup mCustomA4wifiRollPrintSelectPopup = new CustomA4wifiRollPrintSelectPopup(A4SearchPrintPreviewActivity.this, listener);
                        // Touching outside does not close this choice popup.
                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomA4wifiRollPrintSelectPopup).show();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {

                }

                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup mCustomNotonlinePopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                    new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomNotonlinePopup).show();
                }

                @Override
                public void onPaperTypeErrorCallback(boolean b, int paperType) {

                }

                @Override
                public void onSendPrintCallback() {

                }
            });
        } else if (PrintManager2.getInstance().checkPrintReady(this)) {
            boolean isWrongPrint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isMatchedMachine() && !isWrongPrint) {
                if (PrintManager2.getInstance().supportsPrinterStatus()) {
                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                        @Override
                        public void onPrintStatus(boolean isOnline) {
                            if (isOnline) {
                                if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow() && getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                    // The hint is the total page count minus the size of the
                                    // print-page list. For example, 10 pages with 4 in the list
                                    // gives 6. It is set only while the print popup is showing and
                                    // the list is non-empty.
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                }
                                CustomA4WifiStatusPopup customBandPrintLowBatteryPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                                // Back press, outside touch and drag cannot close this popup.
                                // However it closes, the page list is cleared, both flags reset
                                // and message 2 is sent, so the job does not go on.
                                new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this).dismissOnTouchOutside(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView basePopupView) {
                                        super.onDismiss(basePopupView);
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
                                }).dismissOnBackPressed(Boolean.FALSE).enableDrag(false).asCustom(customBandPrintLowBatteryPopup).show();
                            } else {
                                setPrinting(A4SearchPrintPreviewActivity.this, true);
                                setFirst(A4SearchPrintPreviewActivity.this, true);
                                setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                if (!isPhysicalLength(A4SearchPrintPreviewActivity.this) || getPaperType(A4SearchPrintPreviewActivity.this) == 2 || getPaperType(A4SearchPrintPreviewActivity.this) == 1 || getPaperType(A4SearchPrintPreviewActivity.this) == 3 || getPaperType(A4SearchPrintPreviewActivity.this) == 4) {
                                    PointF pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                                    setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                                    setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                                } else {
                                    Bitmap bitmap;
                                    if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                        bitmap = PrintBitmapManager.getInstance().getBitmap();
                                    } else {
                                        bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                                    setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                                }
                                // This passes false, while the Wi-Fi path passes true.
                                triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, false);
                            }
                        }
                    });
                } else if (PrintManager2.getInstance().supportsPrinterStatusMessage()) {
                    // Loading stays up during the status query, and both outcomes call disLoading.
                    showLoading(false);
                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                        @Override
                        public void onPrintStatus(boolean isOnline, String info) {
                            if (isOnline) {
                                setPrinting(A4SearchPrintPreviewActivity.this, true);
                                setFirst(A4SearchPrintPreviewActivity.this, true);
                                setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                // This is the same test as the other paths, written negated, so
                                // the bitmap branch comes first here.
                                if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4) {
                                    Bitmap bitmap;
                                    if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                        bitmap = PrintBitmapManager.getInstance().getBitmap();
                                    } else {
                                        bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, bitmap.getWidth());
                                    setPagerH6(A4SearchPrintPreviewActivity.this, bitmap.getHeight());
                                } else {
                                    // This fallback is used only when no PDF core is set. It is
                                    // the printer width by a height of 12 * 296 = 3552 for a
                                    // device name containing "HD", or 8 * 296 = 2368 otherwise. It
                                    // then goes through mmToPx like a core page size.
                                    PointF pointF = new PointF(PrintManager2.getInstance().getPrintWidth(), (PrintManager2.getInstance().getDeviceName().contains("HD") ? 12 : 8) * 296);
                                    if (getMuPDFCore(A4SearchPrintPreviewActivity.this) != null) {
                                        pointF = getMuPDFCore(A4SearchPrintPreviewActivity.this).getPageSize(1);
                                    }
                                    setPagerW6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.x));
                                    setPagerH6(A4SearchPrintPreviewActivity.this, AppHelper.mmToPx(A4SearchPrintPreviewActivity.this, pointF.y));
                                }
                                disLoading();
                                triggerShowPrintDialogPdf(A4SearchPrintPreviewActivity.this, false);
                            } else {
                                disLoading();
                                // When offline, the printer's info text is shown as a toast and no
                                // job state changes.
                                showToast(info);
                            }
                        }
                    });
                } else {
                    // Printers without a status query print at once. The fields are written
                    // directly, with the same values the other paths set.
                    isPrinting = true;
                    isFirst = true;
                    isOutPaper = false;
                    isOpenCover = false;
                    isDealProgressing = false;
                    if (!isPhysicalLength || mPaperType == 2 || mPaperType == 1 || mPaperType == 3 || mPaperType == 4) {
                        PointF pointF = mMuPDFCore.getPageSize(1);
                        pagerW = AppHelper.mmToPx(this, pointF.x);
                        pagerH = AppHelper.mmToPx(this, pointF.y);
                    } else {
                        Bitmap bitmap;
                        if (mEditModel == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                            bitmap = PrintBitmapManager.getInstance().getBitmap();
                        } else {
                            bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                        }
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();
                    }
                    // This path calls showPrintDialogPdf directly rather than
                    // triggerShowPrintDialogPdf.
                    showPrintDialogPdf(false);
                }
            } else {
                // This is reached when the machine does not match or the wrong-machine hint is
                // stored. The popup gets 101 when the hint is stored and 103 otherwise.
                int type = isWrongPrint ? 101 : 103;
                CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(mCustomSwitchMachinePopup).show();
            }
        }
    }

}
