package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.BitmapProcessor;
import unnamed.FileDigestUtils;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

/**
 * Preview screen that sends image pages to a printer, over Bluetooth through PrintManager2 when
 * connected, otherwise over wifi through A4WifiClient with a device status check before each later
 * page.
 */
public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private DevInfo curConnect;
    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    private List<Bitmap> mBitmapList;
    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;
    @BindView(2131364328)
    LinearLayout mLlMoreSetting;
    @BindView(2131364544)
    LinearLayout mLvTwoSidedPaper;
    private List<Bitmap> mRollPaperBitmapList;
    private SendPrintEntity mSendPrintEntity;
    private List<Bitmap> mShowBitmapList;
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
    @BindView(2131366874)
    TextView tvFoldPaperTip;

    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Paper mode as set by the click handlers: 0 roll, 1 fold, 3 black, 4 two-sided fold. The
     * chosen value is saved under the CHROMA key plus "47", and printing reloads it from there.
     */
    private int mPaperType = 1;
    private int mCopiesNum = 1;//份数
    private int mStartPage = 1;
    private int mEndPage = 1;
    /**
     * Length of mPrintPages after it is rebuilt, so copies are counted: pages 2 to 4 with 2 copies
     * gives 6.
     */
    private int mSumPage = 1;//总共打印内容的页数
    private boolean isPhysicalLength = true;

    /**
     * Prints the page at the head of the page queue, one page per call. Each entry is a zero-based
     * page index stored as a string. An empty queue or a non-numeric entry throws here and is only
     * printed by the outer catch.
     */
    private void onDealPrintContent() {
        try {
            Bitmap bitmap;
            // The roll-paper bitmaps are used only for physical-length output in a mode other than
            // 1 to 4, that is roll mode 0. Every other mode takes the page from mBitmapList.
            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {
                bitmap = mRollPaperBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            } else {
                bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
            }
            BitmapProcessor.processBitmap(bitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // When the queue is null or empty, the print run is over: the popup is
                        // closed and nothing is sent.
                        if (getPrintPages(A4PrintImageListPreviewActivity.this) == null || (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() <= 0)) {
                            getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        } else {
                            setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                            if (PrintManager2.getInstance().isConnected()) {
                                // The second flag is true when at most one page remains, so the
                                // printer is told this bitmap is the last one.
                                PrintManager2.getInstance().printBitmapWithMode(isFirst(A4PrintImageListPreviewActivity.this), getPrintPages(A4PrintImageListPreviewActivity.this) == null || (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() == 1), bitmap);
                                // The mode is read again after sending, because the paper-type
                                // error callback or a settings change may have replaced it while
                                // the page was being processed.
                                mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                // The head page is dropped from the queue, and the popup count
                                // updated, only outside roll mode. In mode 0 the same page stays
                                // at the head.
                                if (mPaperType != 0) {
                                    getPrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null && getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        getPrintPages(A4PrintImageListPreviewActivity.this).remove(0);
                                    }
                                }
                                setIsFirst(A4PrintImageListPreviewActivity.this, false);
                            } else {
                                // In wifi roll mode the bitmap is resized unless it is the last
                                // queued page.
                                if (mPaperType == 0 && getPrintPages(A4PrintImageListPreviewActivity.this).size() != 1) {
                                    bitmap = ImageUtils.resizeBitmap(A4PrintImageListPreviewActivity.this, bitmap, bitmap.getWidth(), bitmap.getHeight());
                                }

                                SendPrintBean sendPrintBean = new SendPrintBean();
                                // Business number, file, wifi payload and upload info each come
                                // from index 0 of their own list. These lists must hold at least
                                // one entry and line up with the head of the page queue, or this
                                // throws.
                                sendPrintBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4PrintImageListPreviewActivity.this).get(0)).getBusinessSerialNum());
                                sendPrintBean.setMd5(FileDigestUtils.getFileMd5((File) getFileList(A4PrintImageListPreviewActivity.this).get(0)));
                                sendPrintBean.setPrintFileSize(((byte[]) getWifiPrintList(A4PrintImageListPreviewActivity.this).get(0)).length);
                                sendPrintBean.setPrintFileUrl(((UploadFileInfo) getUploadFileInfoList(A4PrintImageListPreviewActivity.this).get(0)).getUri());
                                // 第一页时份数加一
                                if (Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1 == 1 || Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1 / getCopiesNum(A4PrintImageListPreviewActivity.this) == 0) {
                                    setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) + 1);
                                }
                                // The copy counter sent to the printer is never 0; it starts from
                                // 1.
                                if (getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) == 0) {
                                    setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, 1);
                                }
                                Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this) + "，mPaperType = " + mPaperType);
                                sendPrintBean.setWhichCopies(getWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this));
                                // The printer counts pages from one, so queue entry "0" is sent as
                                // paper 1.
                                sendPrintBean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1);
                                sendPrintBean.setImgHeight(bitmap.getHeight());
                                sendPrintBean.setImgWidth(bitmap.getWidth());
                                sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                                sendPrintBean.setCompress(false);
                                // Only the first page is sent directly. Later pages go through
                                // checkWifiPrintStatus, which sends the page itself through
                                // onSendPrintCallback once the device reports ready.
                                if (isFirst(A4PrintImageListPreviewActivity.this)) {
                                    new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                                    setIsFirst(A4PrintImageListPreviewActivity.this, false);
                                } else {
                                    // Wifi device info as saved in preferences. It may be null if
                                    // no wifi device was ever stored.
                                    DevInfo mDevInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                    getPrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    Utils.getInstance().checkWifiPrintStatus(A4PrintImageListPreviewActivity.this, mDevInfo, sendPrintBean, isCheckPrintStatus(A4PrintImageListPreviewActivity.this), new OnGetDeviceStatusListener() {
                                        @Override
                                        public void onNotOnlineCallback() {
                                            CustomA4wifiNotonLinePopup customPrintNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                                            new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    // Standard stop sequence: empty the page queue and
                                                    // the wifi payload list so no further page is sent,
                                                    // clear the processing and printing flags, then
                                                    // close the popup.
                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                    }
                                                    setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                    getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                }
                                            }).asCustom(customPrintNotonLinePopup).show();
                                        }

                                        @Override
                                        public void onShowPrintDialogCallback() {

                                        }

                                        @Override
                                        public void onSendPrintCallback() {
                                            new A4WifiClient(A4PrintImageListPreviewActivity.this).sendPrint(sendPrintBean, A4PrintImageListPreviewActivity.this);
                                        }

                                        @Override
                                        public void onOverHeatCallback(boolean isOverHeat) {
                                            if (isOverHeat) {
                                                if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                }
                                                if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                    getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                }
                                                setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                // Overheat and out-of-paper also post message 2 to
                                                // the wifi print handler after stopping.
                                                getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                            }
                                        }

                                        @Override
                                        public void onOpenCoverCallback(boolean isOpenCover) {
                                            setIsOpenCover(A4PrintImageListPreviewActivity.this, isOpenCover);
                                        }

                                        @Override
                                        public void onStartOrStopSendCallback() {
                                            // Unlike the other stop paths, this one leaves the
                                            // print popup open and posts no handler message.
                                            if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                        }

                                        @Override
                                        public void onOutPaperCallback() {
                                            if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            if (getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                                                getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            getPrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                            getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                        }

                                        @Override
                                        public void onPaperTypeErrorCallback(boolean isErrorPaperType, int expectedRollType) {
                                            try {
                                                // Paper-type errors are shown only while the print
                                                // popup is visible. Any failure here is caught so
                                                // the status callback cannot crash the screen.
                                                if (getPrintPopup(A4PrintImageListPreviewActivity.this) != null && getPrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                    if (isErrorPaperType) {
                                                        // The mode is reloaded from preferences so the text
                                                        // and hint match the stored paper type, not the one
                                                        // this page was sent with.
                                                        mPaperType = PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                                        setTextContent(A4PrintImageListPreviewActivity.this, true);
                                                        getPrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(expectedRollType);
                                                    } else {
                                                        getPrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    } else {
                        // Only logs the failure; the queue and popup are left as they are, so
                        // printing does not move on to the next page.
                        Logger2.error(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects two-sided fold paper: highlights only that option, shows the two-sided panel and
     * hides the continuous-paper and tip panels.
     */
    private void onTwoSidedFoldPagerClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // The mode is sent to the printer only for a Bluetooth device whose mode differs. The wifi
        // branch updates local state but sends nothing.
        if (devInfo != null && mPaperType != 4) {
            mPaperType = 4;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this) && mPaperType != 0) {
            devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, curConnect);
        }
        // Whatever branch ran above, the final mode is 4 and that is what gets saved.
        mPaperType = 4;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);

        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Selects fold paper, mode 1. The wifi branch runs whenever the Bluetooth branch does not,
     * even if the mode is already 1.
     */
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
        DevInfo dev = PrintManager2.getInstance().getDevInfo();
        if (dev != null && mPaperType != 1) {
            mPaperType = 1;
            dev.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, dev);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
            DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            mPaperType = 1;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        }
        // Always saved as 1 so the next print reads fold mode.
        mPaperType = 1;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Selects roll paper, mode 0, and is the only option that shows the continuous-paper panel.
     */
    private void onRollPaperClick() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperMode(mPaperType);
            PrintManager2.getInstance().sendPaperMode(mPaperType);
            DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
        } else {
            // Falls back to the stored wifi device and updates it only if one exists and the mode
            // differs.
            devInfo = PreferenceStore.getObjectAs(A4PrintImageListPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            if (devInfo != null && mPaperType != 0) {
                mPaperType = 0;
                devInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperMode(mPaperType);
                DeviceStore.updateDeviceA9576(A4PrintImageListPreviewActivity.this, devInfo);
            }
        }

        // Always saved as 0 so the next print reads roll mode.
        mPaperType = 0;
        PreferenceStore.putInt(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", mPaperType);

        setPrintContent();
        updataSetPaperView();
    }

    /**
     * Toggles the extra settings panel. Collapsing it rebuilds the page queue from the current
     * range and copy count. Expanding it applies the current paper mode again.
     */
    private void onMoreSettingsClick() {
        if (mTvMoreSettings.isSelected()) {
            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setTextDrawable(A4PrintImageListPreviewActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
            // The queue is rebuilt from scratch, so pages already printed or removed are restored.
            mPrintPages.clear();
            List<String> pageSerial = new ArrayList<>();

            // One-based page range to zero-based indices: start 2, end 4 gives "1", "2", "3".
            // Nothing is added when start is greater than end.
            for (int i = mStartPage - 1; i < mEndPage; i++) {
                pageSerial.add(String.valueOf(i));
            }

            // The whole range is repeated once per copy, so copies run in order rather than pages
            // being grouped. With 2 copies: "1","2","3","1","2","3". If mCopiesNum is 0 or less,
            // the loop never runs and mSumPage keeps its old value.
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(pageSerial);
                mSumPage = mPrintPages.size();
            }

        } else {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setTextDrawable(A4PrintImageListPreviewActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            // The mode is applied again only while a wifi device is online. Mode 1 is fold, 3 is
            // black, 4 is two-sided, and any other value falls to roll.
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

    /**
     * Static accessor that returns the given activity's field as it is, possibly null.
     */
    public static SendPrintEntity getSendPrintEntity(A4PrintImageListPreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    public static List getShowBitmapList(A4PrintImageListPreviewActivity activity) {
        return activity.mShowBitmapList;
    }

}
