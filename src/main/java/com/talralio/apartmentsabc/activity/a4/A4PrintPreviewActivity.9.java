package com.talralio.apartmentsabc.activity.a4;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.Logger;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Print preview for A4 printing. It turns the chosen page range, copies and two-sided choice into
 * a queue of page indices, and drives the print popup from the state codes it reports.
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    private CustomA4PrintPopup mCustomA4PrintPopup;

    private float pagerH;
    private float pagerW;
    private int mPaperType = 0;
    private int mCopiesNum = 1;
    @BindView(R2.id.mTvTwoSidedPrint)
    TextView mTvTwoSidedPrint;
    /**
     * Together with mEndPage this is a 1-based inclusive range, and the loops convert it to
     * 0-based indices.
     */
    private int mStartPage = 1;
    private int mEndPage = 1;

    private int mSumPage = 1;
    @BindView(R2.id.mTvPhysicalLength)
    TextView mTvPhysicalLength;
    private boolean isSuportTwoSidedPrint;
    /**
     * Holds 0-based page indices as strings, one entry per side to print, repeated per copy.
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Selects which side of a two-sided job is queued. True queues the first, third, and later odd
     * pages of the range.
     */
    private boolean isFront = true;
    private boolean frontLastIsEmptyBitmap;

    private void showPrintDialog(boolean isShowMoreSet, boolean disShowEditPage) {
        List<String> currPrintPages = new ArrayList<>();
        mPrintPages.clear();
        int tempPage;
        int tempSize = mEndPage - mStartPage;

        // Two-sided printing is offered only when the range holds more than one page. A single
        // page (start equals end) gives 0 and prints one-sided.
        isSuportTwoSidedPrint = tempSize > 0;
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            // two-sided printing takes every other page, starting on the front or on the back side
            if (selectTwoFace() && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                if (isFront) {
                    tempPage = i;
                    currPrintPages.add(String.valueOf(tempPage));
                    // Together with the loop's own i++, this steps two indices per pass, so each
                    // pass queues one side of every sheet. For pages 1 to 4 (indices 0 to 3), the
                    // front pass queues 0 and 2 and the back pass queues 1 and 3.
                    i += 1;
                } else {
                    tempPage = i + 1;
                    currPrintPages.add(String.valueOf(tempPage));
                    i += 1;
                }
            } else {
                currPrintPages.add(String.valueOf(i));
            }
        }
        Logger.info("Pages:" + new Gson().toJson(currPrintPages));
        // The same page order is repeated once per copy, so 3 pages and 2 copies give six entries
        // and mSumPage 6. mSumPage stays the total, and the status hint below subtracts the
        // remaining queue size from it.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(currPrintPages);
            mSumPage = mPrintPages.size();
        }
        Logger.info("mPrintPages:" + new Gson().toJson(mPrintPages));
        if (isFront) {
            // This is set only during the front pass. An even difference means an odd page count:
            // pages 1 to 5 give 4 % 2 == 0, so the last sheet has no back side.
            frontLastIsEmptyBitmap = (mEndPage - mStartPage) % 2 == 0;
        }
        try {
            // The popup's current page is the first queued index plus one, which restores 1-based
            // numbering. An empty queue, for example with zero copies, makes get(0) throw. Like
            // any other failure here, it ends in the toast below and the popup is never shown.
            mCustomA4PrintPopup = new CustomA4PrintPopup(this, isShowMoreSet, mSumPage, disShowEditPage && isSuportTwoSidedPrint, isFront && isSuportTwoSidedPrint, Integer.parseInt(mPrintPages.get(0)) + 1, pagerW, pagerH, mTvPhysicalLength.isSelected() && mPaperType == 0,
                new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int state) {
                        Logger.debug("******************* printState ******************* " + state);
                        // The codes are checked in separate chains: -300 alone, then -100 and
                        // -200, then -1 through 10010. Each value matches at most one branch.
                        if (state == -300) {
                            showWifiPrintClosePop(A4PrintPreviewActivity.this);
                        }
                        if (state == -100) {
                            applyPaperType(A4PrintPreviewActivity.this, 4);
                        } else if (state == -200) {
                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(1);
                        }
                        if (state == -1) {
                            // Paper types 1, 3 and 4 switch the dialog to the back side and store
                            // a cancel flag in preferences. Other types leave both untouched.
                            if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 ||
                                    getPaperType(A4PrintPreviewActivity.this) == 4)
                                setFront(A4PrintPreviewActivity.this, false);
                            if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 ||
                                    getPaperType(A4PrintPreviewActivity.this) == 4) {
                                PreferenceStore.putBoolean(A4PrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                            }
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getPrintPages(A4PrintPreviewActivity.this).clear();
                            // A cancel during the front pass of a two-sided job is additionally
                            // marked as a cancelled two-sided print.
                            if (checkTwoFaceSelected(A4PrintPreviewActivity.this) && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintPreviewActivity.this) && isFront(A4PrintPreviewActivity.this)) {
                                setCancelTwoFacePrint(A4PrintPreviewActivity.this, true);
                            }
                        } else if (state == 0) {
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getPrintPages(A4PrintPreviewActivity.this).clear();
                            List<String> currPrintPages = new ArrayList<>();
                            // This rebuilds the whole range as one-sided, with every page from
                            // start to end repeated per copy, before printing continues.
                            for (int i = getStartPage(A4PrintPreviewActivity.this) - 1; i < getEndPage(A4PrintPreviewActivity.this); i++) {
                                currPrintPages.add(String.valueOf(i));
                            }
                            for (int i = 0; i < getCopiesNum(A4PrintPreviewActivity.this); i++) {
                                getPrintPages(A4PrintPreviewActivity.this).addAll(currPrintPages);
                                setSumPage(A4PrintPreviewActivity.this, getPrintPages(A4PrintPreviewActivity.this).size());
                            }

                            onDocPrintComplete();
                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(0);
                        } else if (state == 1) {
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                        } else if (state == 2) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            // This reloads the paper type from the stored preference (default 0),
                            // passing the print manager's option and its restricted or locked
                            // state, before deciding whether to wait or continue.
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));
                            // While a job is still processing on paper type 0, only the right
                            // button title changes and nothing further is printed.
                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                if (mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && checkTwoFaceSelected(A4PrintPreviewActivity.this) && isSuportTwoSidedPrint(A4PrintPreviewActivity.this)) {
                                    // In two-sided mode the popup shows the next queued page,
                                    // 1-based. Otherwise it shows how many entries remain.
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintPreviewActivity.this).get(0)) + 1);
                                } else {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                }
                                if (PrintManager.getInstance().isWifiPrinter()) {
                                    // For Wifi printers the status is read 3.5 seconds later. A
                                    // successful read shows the status popup, and a failed read
                                    // falls back to invokeDealPrintContent.
                                    ThreadUtils.postDelayed(() -> {
                                        PrintManager.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean success) {
                                                if (success) {
                                                    if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow() && getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                                        // Pages already handed over are the total minus what
                                                        // is left in the queue, so 6 total with 2 left gives
                                                        // 4.
                                                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                                    }
                                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                                                    // This popup can't be closed by touch, back or drag.
                                                    // Its dismiss callback is the one place that clears
                                                    // the queue, resets the progress and printing flags,
                                                    // closes the print popup and stops status polling.
                                                    PopupFactory.Builder dismissBuilder = new PopupFactory.Builder(A4PrintPreviewActivity.this)
                                                        .dismissOnTouchOutside(false)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                super.onDismiss(popupView);
                                                                if (getPrintPages(A4PrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4PrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4PrintPreviewActivity.this, false);
                                                                setPrinting(A4PrintPreviewActivity.this, false);
                                                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                                                getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                                            }
                                                        }).dismissOnBackPressed(false).enableDrag(false);
                                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> dismissBuilder.asCustom(customA4WifiStatusPopup).show());
                                                } else {
                                                    invokeDealPrintContent(A4PrintPreviewActivity.this);
                                                }
                                            }
                                        });
                                    }, 3500L);
                                } else {
                                    onDocPrintComplete();
                                }
                            }
                        } else if (state == 10010) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));
                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                onDocPrintComplete();
                            }
                        } else if (state == 3) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));

                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (!getPrintPages(A4PrintPreviewActivity.this).isEmpty()) {
                                // For two-sided jobs, paper type 4 is forced, stored under the
                                // same preference key, and pushed to the device and print manager
                                // only when a device is connected. The text is refreshed
                                // afterwards.
                                if (mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && checkTwoFaceSelected(A4PrintPreviewActivity.this) && isSuportTwoSidedPrint(A4PrintPreviewActivity.this)) {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintPreviewActivity.this).get(0)) + 1);
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTwoFaceErrorPaperHint(false);
                                    setPaperType(A4PrintPreviewActivity.this, 4);
                                    PreferenceStore.putInt(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4PrintPreviewActivity.this));
                                    DevInfo devInfo = PrintManager.getInstance().getDevInfo();
                                    if (null != devInfo && PrintManager.getInstance().isDeviceConnected()) {
                                        devInfo.setA9576(getPaperType(A4PrintPreviewActivity.this));
                                        PrintManager.getInstance().setPaperType(getPaperType(A4PrintPreviewActivity.this));
                                        PrintManager.getInstance().setMediaType(getPaperType(A4PrintPreviewActivity.this));
                                        DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
                                    }
                                    invokeSetTextContent(A4PrintPreviewActivity.this);
                                } else {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                }
                                // Both the two-sided and the one-sided case print the next page
                                // half a second later.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDocPrintComplete();
                                    }
                                }, 500L);
                            }
                        }
                    }
                });
            PopupFactory.Builder popupBuilder = new PopupFactory.Builder(A4PrintPreviewActivity.this);
            // The print popup itself can't be closed by back, touch or drag. Whatever dismisses it
            // also clears the showing flag and stops status polling.
            popupBuilder.setPopupCallback(new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    try {
                        setA4PrintShowing(false);
                        getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    setA4PrintShowing(true);
                    try {
                        FlutterUtils.getInstance().sendEventToFlutter("startPrintResult", new HashMap<>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On show, an online Wifi device clears the stored low-power flag and starts
                    // onCreateBusinessNum. Otherwise the thickness path runs instead.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                        PreferenceStore.putBoolean(A4PrintPreviewActivity.this, "STATUS_LOW_POWER", false);
                        onCreateBusinessNum();
                    } else {
                        invokeSetThickness(A4PrintPreviewActivity.this);
                    }
                }
            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(mCustomA4PrintPopup).show();
        } catch (Exception e) {
            showToast("打印出错,请删除设备重新连接设备打印！");
        }
    }

    /**
     * Message 1 polls the print status every 6 seconds, message 2 stops polling.
     */
    public static class PrintPollHandler extends Handler {
        /**
         * The activity is held weakly so that delayed messages don't keep it alive. Once it is
         * gone, a message is ignored, and polling ends because nothing re-posts it.
         */
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    try {
                        A4WifiClient a4WifiClient = new A4WifiClient(activity);
                        a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This re-posts even when the status call throws, so polling continues until
                    // message 2 arrives or the activity is gone.
                    this.sendEmptyMessageDelayed(1, 6000);
                } else if (msg.what == 2) {
                    // This removes every pending poll, so a single message 2 stops polling however
                    // many were queued.
                    this.removeMessages(1);
                }
            }
        }
    }

    /**
     * These static accessors expose private state to the nested handler and the callbacks.
     */
    public static int getPaperType(A4PrintPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static void invokeDealPrintContent(A4PrintPreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static List getPrintPages(A4PrintPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static void invokeMoreSettingsClick(A4PrintPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

}
