package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class A4PrintCertificatePreviewActivity extends MyActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private int mPrintType;
    private PaperPrintBean mPaperPrintBean;
    private int mEditModel;

    /**
     * The bitmap selection treats 0 as roll paper and 1, 3 and 4 as the other paper types that use
     * the plain bitmap list.
     */
    private int mPaperType = 0;//当前选中的纸张类型
    private String mEvenId;//上报用户行为事件id
    private String mEvenDescribe;//上报用户行为描述
    private boolean isPrinting;
    private boolean isFirst;//true 第一次进行打印
    private boolean isOutPaper;//true 打印机无纸
    private boolean isOpenCover;//true 有盖子没有盖
    private boolean isDealProgressing;
    private boolean isMoudelPrint;
    /**
     * true 适应纸张
     * false 实际大小
     */
    private boolean isWrapContent;
    /**
     * The default is one page. A value above 1 on roll paper triggers the print-mode prompt.
     */
    private int mSumPage = 1;
    private float pagerW;
    private float pagerH;
    private int mWifiPrintCopiesNum = 0;
    /**
     * true 文字模式
     * false 图文模式
     */
    private boolean mIsTextPrint = true;

    private List<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * This is the bitmap source for every combination of paper type and print type that does not
     * use mBitmapList.
     */
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private int mLvjing;

    @BindView(R2.id.tv_more_settings)
    TextView mTvMoreSettings;

    /**
     * 卷纸
     */
    @BindView(R2.id.tv_roll_paper)
    TextView mTvRollPaper;
    /**
     * A4长度
     */
    @BindView(R2.id.tv_a4_length)
    TextView mTvA4Length;


    /**
     * 执行打印时的逻辑，实现统一
     *
     * @param isTwoSidedPrint 是否双面
     */
    private void doPrint(boolean isTwoSidedPrint) {
        // An open settings panel is passed to onMoreSettingsClick before any status check or
        // dialog starts.
        if (mTvMoreSettings.isSelected()) {
            onMoreSettingsClick();
        }
        String eventName1 = "A4_图片打印_打印";
        AnalyticsTracker.getInstance().onEvent(this, "A4_picture_printing_print",
                eventName1);
        int machineType2 = AppHelper.getMachineType(this);
        boolean hasWrongMachineHint = PreferenceStore.getBoolean(this,
                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Only machine types 0 and 3 send this extra event. Other types send just the generic
        // event above.
        if (machineType2 == 0) {
            EventTracker.getInstance().trackEvent("错题机_图片打印_打印");
        } else if (machineType2 == 3) {
            // A wrong-machine hint replaces the detailed event with a single event that has no
            // parameters.
            if (hasWrongMachineHint) {
                EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽");
            } else {
                Map<String, Object> map = new HashMap<>();
                boolean isB3Device = PrintManager2.getInstance().isB3Device();
                boolean isP85 = PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device();
                // The paper type reported here is read from preferences with the device-model
                // flags. It is not mPaperType, so the reported value and the one that drives
                // bitmap selection can differ.
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, isB3Device, isP85);
                // Types 1 and 3 share one label. Type 2 and any unknown value are reported as A4
                // paper.
                switch (paperType) {
                    case 0:
                        map.put("纸张类型", "卷纸");
                        break;
                    case 1:
                    case 3:
                        map.put("纸张类型", "黑标折叠纸");
                        break;
                    case 4:
                        map.put("纸张类型", "分页纸");
                        break;

                    default:
                        map.put("纸张类型", "A4纸");
                }
                // The length option is reported only when roll paper is selected.
                if (mTvRollPaper.isSelected()) {
                    map.put("长度选项", mTvA4Length.isSelected() ? "实际长度" : "A4长度");
                }
                map.put("数量", mSumPage);
                map.put("排版", isWrapContent ? "适应纸张" : "实际大小");
                if (mEditModel == 56) {
                    String lvjingTxt = "原图";
                    // Both 17 and any unlisted filter value are reported as the original image.
                    if (mLvjing == 17) {
                        lvjingTxt = "原图";
                    } else if (mLvjing == 15) {
                        lvjingTxt = "黑白";
                    } else if (mLvjing == 16) {
                        lvjingTxt = "文字增强";
                    } else if (mLvjing == 18) {
                        lvjingTxt = "白底";
                    }
                    map.put("lvjing", lvjingTxt);
                }
                if (mEditModel == 74) {
                    String printModeFile = mIsTextPrint ? "文字模式" : "图文模式";
                    map.put("moshi", printModeFile);
                }
                // Edit model 56 reports under its own event name. Every other model reuses the
                // generic name.
                String eventName = mEditModel == 56 ? "A4_试卷还原_打印" : eventName1;
                EventTracker.getInstance().trackEvent(eventName, map);
            }
        }
        // The caller-supplied event is sent only when both its id and its description are
        // non-empty.
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe)) {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }
        // The Wi-Fi copy counter starts from zero for every print request.
        mWifiPrintCopiesNum = 0;
        DevInfo devInfo;
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {//wifi设备
            showLoading(false);
            // The shared status helper is reset before each check so that state from a previous
            // check does not carry into this one.
            Utils.getInstance().reset();
            devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // isOpenCover is passed as it stands now. onOpenCoverCallback only updates the field,
            // so a changed cover state reaches the next check, not this one.
            Utils.getInstance().checkWifiDeviceStatus(this, devInfo, isTwoSidedPrint,
                    isOpenCover, new OnGetDeviceStatusListener() {
                        @Override
                        public void onSendPrintCallback() {

                        }

                        @Override
                        public void onStartOrStopSendCallback() {

                        }

                        @Override
                        public void onNotOnlineCallback() {
                            CustomA4wifiNotonLinePopup noOnLinePopup =
                                    new CustomA4wifiNotonLinePopup(A4PrintCertificatePreviewActivity.this);
                            new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setCancelable(false)
                                    .asCustom(noOnLinePopup).show();
                        }

                        @Override
                        public void onOutPaperCallback() {

                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean isError, int type) {

                        }

                        @Override
                        public void onOpenCoverCallback(boolean isOpen) {
                            // This only records the latest cover state. No dialog is shown from
                            // here.
                            isOpenCover = isOpen;
                        }

                        @Override
                        public void onOverHeatCallback(boolean isOverHeat) {
                            // On overheat the job is abandoned. Queued pages and their data are
                            // dropped before the flags are cleared, then message 2 is posted to
                            // the handler.
                            if (isOverHeat) {
                                if (mPendingPrintList != null) mPendingPrintList.clear();
                                if (mPendingPrintDataList != null) mPendingPrintDataList.clear();
                                isDealProgressing = false;
                                isPrinting = false;
                                mA4WifiPrintStatusDialog.dismiss();
                                mHandler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onShowPrintDialogCallback() {
                            isPrinting = true;
                            isFirst = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            Bitmap bitmap;
                            // This picks which list supplies the bitmap. The plain list is used
                            // when roll paper has the A4-length option selected, for paper types
                            // 1, 3 and 4, and for print types 203 and 266. Every other case uses
                            // mPhysicalBitmapList. The same rule is repeated in all four print
                            // paths below, so they must be changed together.
                            if ((mTvA4Length.isSelected() && mPaperType == 0)
                                    || mPaperType == 1
                                    || mPaperType == 3
                                    || mPaperType == 4) {
                                if (mBitmapList != null && !mBitmapList.isEmpty())
                                    bitmap = mBitmapList.get(0);
                                else bitmap = null;
                            } else {
                                if (mPrintType == 203
                                        || mPrintType == 266) {
                                    if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                        bitmap = mBitmapList.get(0);
                                    } else {
                                        bitmap = null;
                                    }
                                } else {
                                    if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                        bitmap = mPhysicalBitmapList.get(0);
                                    } else {
                                        bitmap = null;
                                    }
                                }
                            }
                            // If the chosen list is empty, no print dialog opens, but the printing
                            // flags above have already been set.
                            if (bitmap != null) {
                                pagerW = (float) bitmap.getWidth();
                                // pagerW and pagerH come only from the first bitmap, so every page
                                // is sized from page one. A 1240 by 1754 bitmap gives pagerH -
                                // pagerW = 514, which is above zero, so on roll paper it is
                                // treated as portrait and the print-mode prompt is shown.
                                pagerH = (float) bitmap.getHeight();
                                // 卷纸下竖图或多页时先让用户选择打印方式
                                if ((pagerH - pagerW > 0 || mSumPage > 1)
                                        && mPaperType == 0) {
                                    CustomA4wifiRollPrintSelectPopup selectPopup =
                                            new CustomA4wifiRollPrintSelectPopup(A4PrintCertificatePreviewActivity.this, new OnCustomItemClickListener() {
                                                @Override
                                                public void onCustomItemClick(int position) {
                                                    // Position 0 goes back to the settings panel and
                                                    // does not print. Positions 1 and 2 choose the
                                                    // roll-print option. Any other position prints with
                                                    // whatever isRollPrintFirstOption held before.
                                                    if (position == 0) {
                                                        // The selected state is cleared before
                                                        // onMoreSettingsClick, the reverse of the check at
                                                        // the top of doPrint, which calls it only while
                                                        // selected.
                                                        mTvMoreSettings.setSelected(false);
                                                        onMoreSettingsClick();
                                                        return;
                                                    }
                                                    if (position == 1) {
                                                        isRollPrintFirstOption = true;
                                                    }
                                                    if (position == 2) {
                                                        isRollPrintFirstOption = false;
                                                    }
                                                    // The first argument is true only on the Wi-Fi path.
                                                    // Every direct-connected path passes false.
                                                    showPrintDialog(true, isTwoSidedPrint);
                                                }
                                            });
                                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                            .setCancelable(false).asCustom(selectPopup)
                                            .show();
                                    return;
                                } else {
                                    showPrintDialog(true, isTwoSidedPrint);
                                }
                            }
                        }
                    });
        } else {
            // Nothing happens for a direct connection unless checkPrintReady passes.
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                // hasWrongMachineHint is read once above and serves both the analytics branch and
                // this gate.
                if (!PrintManager2.getInstance().isCurrentModelSupported() || hasWrongMachineHint) {
                    // A stored wrong-machine hint takes priority over an unsupported model: 101 is
                    // shown for the hint, 103 for the model. Printing stops at the popup in both
                    // cases.
                    int type = hasWrongMachineHint ? 101 : 103;
                    CustomSwitchMachinePopup switchMachinePopup =
                            new CustomSwitchMachinePopup(A4PrintCertificatePreviewActivity.this, type);
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setCancelable(false)
                            .asCustom(switchMachinePopup).show();
                } else {
                    if (PrintManager2.getInstance().isProDevice()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isAbnormal) {
                                if (!isAbnormal) {
                                    // History is saved only for a non-module print with no paper
                                    // bean and a print type other than 205. It is saved before the
                                    // dialog opens. The Wi-Fi path never saves history.
                                    if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                                        saveHistory();
                                    }
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap;
                                    if ((mTvA4Length.isSelected() && mPaperType == 0)
                                            || mPaperType == 1
                                            || mPaperType == 3
                                            || mPaperType == 4) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty())
                                            bitmap = mBitmapList.get(0);
                                        else bitmap = null;
                                    } else {
                                        if (mPrintType == 203
                                                || mPrintType == 266) {
                                            if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                                bitmap = mBitmapList.get(0);
                                            } else {
                                                bitmap = null;
                                            }
                                        } else {
                                            if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                                bitmap = mPhysicalBitmapList.get(0);
                                            } else {
                                                bitmap = null;
                                            }
                                        }
                                    }
                                    if (bitmap != null) {
                                        pagerW = (float) bitmap.getWidth();
                                        pagerH = (float) bitmap.getHeight();
                                        showPrintDialog(false, isTwoSidedPrint);
                                    }
                                } else {
                                    if (mA4WifiPrintStatusDialog != null
                                            && mA4WifiPrintStatusDialog.isShow()
                                            && !mPendingPrintList.isEmpty()) {
                                        // Pages already sent are the total minus the pages still
                                        // pending. For example, 10 total with 4 pending gives a
                                        // hint of 6.
                                        mA4WifiPrintStatusDialog.setOutPaperTypeHint(mTotalPrintPages - mPendingPrintList.size());
                                    }
                                    CustomA4WifiStatusPopup printStatusPopup =
                                            new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                                    // The popup cannot be cancelled and does not dismiss itself.
                                    // Only its dismissal aborts the job. It clears both pending
                                    // queues, resets the flags, closes the status dialog and sends
                                    // message 2, which is the same sequence used for overheating.
                                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this).setPopupListener(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                    if (mPendingPrintList != null) mPendingPrintList.clear();
                                                    if (mPendingPrintDataList != null)
                                                        mPendingPrintDataList.clear();
                                                    isDealProgressing = false;
                                                    isPrinting = false;
                                                    if (mA4WifiPrintStatusDialog != null && mA4WifiPrintStatusDialog.isShow()) {
                                                        mA4WifiPrintStatusDialog.dismiss();
                                                    }
                                                    mHandler.sendEmptyMessage(2);
                                                }
                                            }).setCancelable(false)
                                            .setAutoDismiss(false)
                                            .setHasKeyboard(false)
                                            .asCustom(printStatusPopup)
                                            .show();
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().isNetworkPrinter()) {
                        // The loading view stays up until the status callback returns.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isReady, String message) {
                                // If the printer is not ready, the loading view is hidden and the
                                // message shown. The return skips the history save and leaves the
                                // printing flags unchanged.
                                if (!isReady) {
                                    disLoading();
                                    showToast(message);
                                    return;
                                }
                                if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                                    saveHistory();
                                }
                                isPrinting = true;
                                isFirst = true;
                                isOutPaper = false;
                                isOpenCover = false;
                                isDealProgressing = false;
                                Bitmap bitmap;
                                if ((mTvA4Length.isSelected() && mPaperType == 0)
                                        || mPaperType == 1
                                        || mPaperType == 3
                                        || mPaperType == 4) {
                                    if (mBitmapList != null && !mBitmapList.isEmpty())
                                        bitmap = mBitmapList.get(0);
                                    else bitmap = null;
                                } else {
                                    if (mPrintType == 203
                                            || mPrintType == 266) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        } else {
                                            bitmap = null;
                                        }
                                    } else {
                                        if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        } else {
                                            bitmap = null;
                                        }
                                    }
                                }
                                // The loading view is hidden before the bitmap check, so it also
                                // closes when there is nothing to print.
                                disLoading();
                                if (bitmap != null) {
                                    pagerW = (float) bitmap.getWidth();
                                    pagerH = (float) bitmap.getHeight();
                                    showPrintDialog(false, isTwoSidedPrint);
                                }
                            }
                        });
                    } else {
                        if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                            saveHistory();
                        }
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bitmap;
                        if ((mTvA4Length.isSelected() && mPaperType == 0)
                                || mPaperType == 1
                                || mPaperType == 3
                                || mPaperType == 4) {
                            if (mBitmapList != null && !mBitmapList.isEmpty())
                                bitmap = mBitmapList.get(0);
                            else bitmap = null;
                        } else {
                            if (mPrintType == 203
                                    || mPrintType == 266) {
                                if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                    bitmap = mBitmapList.get(0);
                                } else {
                                    bitmap = null;
                                }
                            } else {
                                if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                    bitmap = mPhysicalBitmapList.get(0);
                                } else {
                                    bitmap = null;
                                }
                            }
                        }
                        if (bitmap != null) {
                            pagerW = (float) bitmap.getWidth();
                            pagerH = (float) bitmap.getHeight();
                            showPrintDialog(false, isTwoSidedPrint);
                        }
                    }
                }
            }
        }
    }

}
