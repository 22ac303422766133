package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.Logger;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    private int mPaperType = 0;
    private int mCopiesNum = 1;
    /**
     * mStartPage and mEndPage form a one-based, inclusive page range.
     */
    private int mStartPage = 1;
    private int mEndPage = 1;
    private int mSumPage = 1;
    private int mWifiPrintCopiesNum = 0;
    /**
     * These are queued zero-based page indices kept as strings, with one full run per copy. The
     * queue is cleared on cancel and refilled on continue.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isFront = true;

    private TxUploadDocumentEntity mUploadDocumentEntity;
    private WifiPrintHandler mWifiPrintHandler;
    private DevInfo curDevInfo;

    private CustomA4PrintPopup mCustomA4PrintPopup;

    /**
     * These static accessors expose private state to code that holds only an activity reference.
     */
    public static boolean getTearPaperPrint(A4ExcelPrintActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static void callShowPrintDialog(A4ExcelPrintActivity activity, boolean numsQuestion, boolean isQuestion) {
        activity.showPrintDialog(numsQuestion, isQuestion);
    }

    public static TxUploadDocumentEntity getUploadDocumentEntity(A4ExcelPrintActivity activity) {
        return activity.mUploadDocumentEntity;
    }

    public static void callUpdataSetPaperView(A4ExcelPrintActivity activity, boolean isQuestion) {
        activity.updataSetPaperView(isQuestion);
    }

    public static int getWifiPrintCopiesNum(A4ExcelPrintActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    public static WifiPrintHandler getWifiPrintHandler(A4ExcelPrintActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static float getPagerH(A4ExcelPrintActivity activity) {
        return activity.pagerH;
    }

    public static float getPagerW(A4ExcelPrintActivity activity) {
        return activity.pagerW;
    }

    private float pagerW;
    private float pagerH;

    private boolean mTearPaperPrint;

    @BindView(2131367315)
    TextView mTvPhysicalLength;
    @BindView(2131367470)
    TextView mTvRollPaper;

    //---------------------------------------------------------------双面纸打印--------------------------------------
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    private boolean isSuportTwoSidedPrint;//是否支持双面打印
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    private boolean frontLastIsEmptyBitmap;//反面打印时，是否需要打印空页
    private boolean isFromSuportTwoFacePrint;

    private void showPrintDialog(boolean numsQuestion, boolean isQuestion) {

        mPrintPages.clear();
        List<String> printPages = new ArrayList<>();

        // Two-sided printing is offered only when the range spans at least two pages. A single
        // page (start equals end) always prints one side.
        isSuportTwoSidedPrint = mEndPage - mStartPage > 0;//大于一页的内容支持打印两面

        // Indices are zero-based while mStartPage and mEndPage are one-based and inclusive. In
        // two-sided mode each pass adds one index and skips the next. So for pages 1 to 4 the
        // front pass queues 0 and 2, and the back pass queues 1 and 3.
        for (int i = mStartPage - 1; i < mEndPage; i++) {

            // All three conditions must hold. Otherwise every page in the range is queued in
            // order.
            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() &&isSuportTwoSidedPrint) {//支持双面打印时

                if (isFront) {//如果是正面
                    printPages.add(String.valueOf(i));  // 0 1
                    i = i + 1;
                } else {
                    i = i + 1;
                    printPages.add(String.valueOf(i)); //1  3
                }
            } else {
                printPages.add(String.valueOf(i));
            }

        }

        Logger.info("Pages:" + new Gson().toJson(printPages));

        // The page list is repeated once per copy, so mSumPage ends as pages times copies. For
        // example, 3 pages and 2 copies give 6 queued entries. mPrintPages.get(0) below needs at
        // least one copy and a non-empty range, or it throws.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(printPages);
            mSumPage = mPrintPages.size();
        }

        Logger.info("mPrintPages:" + new Gson().toJson(mPrintPages));

        // This is set only on the front pass, so the back pass keeps the value from the front. It
        // is true when the range has an odd page count. For example, pages 1 to 3 give 3 - 1 = 2,
        // and 2 % 2 == 0, so the value is true.
        if (isFront) {
            frontLastIsEmptyBitmap = (mEndPage - mStartPage) % 2 == 0 ? true : false;
        }

        // The popup shows a one-based page number, hence the + 1 on the first queued index.
        mCustomA4PrintPopup = new CustomA4PrintPopup(A4ExcelPrintActivity.this, numsQuestion,
                mSumPage,
                isQuestion && isSuportTwoSidedPrint,
                isFront && isSuportTwoSidedPrint,
                Integer.parseInt(mPrintPages.get(0)) + 1,
                pagerW, pagerH,
                mTvPhysicalLength.isSelected() && mPaperType == 0, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int position) {

                Logger.debug("******************* printState ******************* " + position);
                // These position checks are separate ifs, so -300 still falls through to the -100,
                // -200 and -1 tests below.
                if (position == -300) {//关闭打印

                    triggerAlertWifiPrintClosePop(A4ExcelPrintActivity.this);
                }

                if (position == -100) {
                    updatePaperType(A4ExcelPrintActivity.this, 4);
                } else if (position == -200) {//刷新打印
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(1);
                }

                // On paper types 1, 3 and 4, cancelling switches the next run to the back side and
                // records the cancel in preferences.
                if (position == -1) {//取消打印
                    //点取消时，需要将正面更新为反面
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 ||
                            getPaperType(A4ExcelPrintActivity.this) == 3 ||
                            getPaperType(A4ExcelPrintActivity.this) == 4) {
                        setIsFront(A4ExcelPrintActivity.this, false);
                    }

                    if (getPaperType(A4ExcelPrintActivity.this) == 1 ||
                            getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "KEY_CANCEL_PRINT", true);
                    }

                    // Cancelling resets the progress, out-of-paper and cover flags and empties the
                    // queue.
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    getPrintPages(A4ExcelPrintActivity.this).clear();

                    // A cancel during the front pass of a two-sided job is recorded separately, so
                    // the back pass is not started.
                    if (chooseTwoFace(A4ExcelPrintActivity.this)) {
                        if (mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4ExcelPrintActivity.this) && isFront(A4ExcelPrintActivity.this)) {
                            setIsCancelTwoFacePrint(A4ExcelPrintActivity.this, true);
                        }
                    }

                } else if (position == 0) {//0是继续打印
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    getPrintPages(A4ExcelPrintActivity.this).clear();

                    List<String> pages = new ArrayList<>();
                    for (int i = getStartPage(A4ExcelPrintActivity.this) - 1; i < getEndPage(A4ExcelPrintActivity.this); i++) {
                        pages.add(String.valueOf(i));
                    }

                    for (int i = 0; i < getCopiesNum(A4ExcelPrintActivity.this); i++) {
                        getPrintPages(A4ExcelPrintActivity.this).addAll(pages);
                        setSumPage(A4ExcelPrintActivity.this, getPrintPages(A4ExcelPrintActivity.this).size());
                    }

                    onDocPrintComplete();

                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(0);

                } else if (position == 1) {//1是取消
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();

                } else if (position == 2) {//2是刷新
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    // The paper type is re-read from preferences on every refresh, so a change
                    // saved elsewhere takes effect before printing resumes.
                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    // While a job is still processing on paper type 0, only the button title is
                    // updated and nothing is resent.
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }

                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        if (mTvTwoSidedPrint.isSelected() && chooseTwoFace(A4ExcelPrintActivity.this)
                                && isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                            // In two-sided mode the popup shows the next page number rather than a
                            // remaining count.
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt(getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                        } else {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        }

                        // Over Wi-Fi the printer status is checked 3.5 seconds after the refresh.
                        // If it is ready, a status popup is shown. If not, the remaining content
                        // is sent again through dealPrintContent.
                        if (PrintManager2.getInstance().isWifiConnected()) {
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                        @Override
                                        public void onPrintStatus(boolean ready) {
                                            if (ready) {
                                                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                                        // Pages already printed are the total minus what is
                                                        // still queued. For example, 6 total with 2 left
                                                        // gives 4.
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setOutPaperTypeHint(
                                                                getSumPage(A4ExcelPrintActivity.this) - getPrintPages(A4ExcelPrintActivity.this).size());
                                                    }
                                                }

                                                CustomA4WifiStatusPopup mCustomA4PrintPopup2 = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView popupView) {
                                                        super.onDismiss(popupView);
                                                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                            getPrintPages(A4ExcelPrintActivity.this).clear();
                                                        }
                                                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                        setIsPrinting(A4ExcelPrintActivity.this, false);
                                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                    }
                                                }).dismissOnBackPressed(false).isDestroyOnDismiss(false)
                                                        .asCustom(mCustomA4PrintPopup2).show();
                                            } else {
                                                dealPrintContent(A4ExcelPrintActivity.this);
                                            }
                                        }
                                    });
                                }
                            }, 3500);

                        } else {
                            onDocPrintComplete();
                        }
                    }

                } else if (position == 10010) {

                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }
                    // This refresh path resends the queue right away, with no status check and no
                    // two-sided handling.
                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        onDocPrintComplete();
                    }
                } else if (position == 3) {
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);

                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperSetting(), PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isCutSheetOnly()));
                    if (isDealProgressing(A4ExcelPrintActivity.this)) {
                        if (getPaperType(A4ExcelPrintActivity.this) == 0) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            return;
                        }
                    }

                    // In two-sided mode a refresh forces paper type 4. It saves that type to
                    // preferences and, when a device is connected, to the device info and printer
                    // as well.
                    if (getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                        if (mTvTwoSidedPrint.isSelected() && chooseTwoFace(A4ExcelPrintActivity.this)
                                && isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(true);
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt(getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTwoFaceErrorPaperHint(false);
                            setPaperType(A4ExcelPrintActivity.this, 4);
                            PreferenceStore.putInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4ExcelPrintActivity.this));
                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if (devInfo != null && PrintManager2.getInstance().isDeviceConnected()) {
                                devInfo.setA9576(getPaperType(A4ExcelPrintActivity.this));
                                PrintManager2.getInstance().setPaperType(getPaperType(A4ExcelPrintActivity.this));
                                PrintManager2.getInstance().setMediaType(getPaperType(A4ExcelPrintActivity.this));
                                DeviceStore.saveDevInfo(A4ExcelPrintActivity.this, devInfo);
                            }
                            refreshTextContent(A4ExcelPrintActivity.this);
                        } else {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(getPrintPages(A4ExcelPrintActivity.this).size());
                        }

                        // The short delay lets the paper settings above be applied before printing
                        // resumes.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDocPrintComplete();
                            }
                        }, 500);

                    }
                }
            }

        });

        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        // Any dismissal of the print popup stops the 6-second status polling.
        builder.setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                try {
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).setOverHeat(false);
                }

                // An online Wi-Fi printer clears the stored low-power flag and gets a new business
                // number. Otherwise the thickness setting is applied instead.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
                    PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "STATUS_LOW_POWER", false);
                    onCreateBusinessNum();//创建业务编号
                } else {
                    applyThickness(A4ExcelPrintActivity.this);
                }
            }
        });
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        // The popup instance is kept after dismissal because the callbacks above keep calling
        // update and dismiss on it.
        builder.isDestroyOnDismiss(false);
        builder.asCustom(mCustomA4PrintPopup).show();

    }

    /**
     * This sets which paper and side options are visible. 0 and 8 are View.VISIBLE and View.GONE.
     */
    private void updataSetPaperView(boolean isQuestion) {
        // the roll paper option is hidden on models that cannot feed roll paper
        mTvRollPaper.setVisibility(!PrintManager2.getInstance().isCutSheetOnly() && !PrintManager2.getInstance().isFixedSheetOnly()
                && !PrintManager2.getInstance().isNoRollFeed() && !PrintManager2.getInstance().isRollPaperUnsupported() ? 0 : 8);
        // Side and two-sided paper options appear only with a known, connected device. Otherwise
        // they are all hidden.
        if (curDevInfo != null && PrintManager2.getInstance().isDeviceConnected()) {
            if (PrintManager2.getInstance().isRollPaperUnsupported()) {
                mTvRollPaper.setVisibility(8);
            }
            boolean isSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            mTvTwoSidedFoldPager.setVisibility(0);
            mLvTwoSidedPaper.setVisibility(8);
            // The two-sided choice is shown only when both flags are set. The stored preference
            // then decides which side button starts selected, defaulting to single-sided.
            if (isFromSuportTwoFacePrint && isQuestion) {
                mTvTwoSidedPrint.setVisibility(0);
                if (isSingleFacePrint) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(8);
                } else {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    lvTwoFacePaperTip.setVisibility(0);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                mTvTwoSidedPrint.setVisibility(8);
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                lvTwoFacePaperTip.setVisibility(8);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
            }
            // The two-sided paper panel is shown only for paper type 4.
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(0);
            }
        } else {
            mLvTwoSidedPaper.setVisibility(8);
            mTvTwoSidedFoldPager.setVisibility(8);
            lvTwoFacePaperTip.setVisibility(8);
        }
    }

    // message 1 polls the Wi-Fi print status every 6 seconds, message 2 stops polling
    public static class WifiPrintHandler extends Handler {
        /**
         * A weak reference keeps queued delayed messages from holding the activity in memory.
         */
        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4ExcelPrintActivity activity = activityRef.get();
            // Once the activity is collected, messages are dropped and message 1 is not
            // rescheduled, so polling stops by itself.
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            // Polling needs the sent print entity, since the status query is keyed
                            // by its detail id.
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Polling is rescheduled even when the request throws, so it continues
                        // until message 2 arrives.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    case 2:
                        // This removes only pending polls. A status request already in flight
                        // still reports back to the activity.
                        removeMessages(1);
                        break;
                }
            }
        }
    }
}
