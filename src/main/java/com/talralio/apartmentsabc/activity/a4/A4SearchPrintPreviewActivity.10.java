package com.talralio.apartmentsabc.activity.a4;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Print preview screen that reacts to printer events. It keeps cover-open and out-of-paper flags
 * so the completion handler can decide whether to start the next document.
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {
    private boolean isOutPaper;
    private boolean isOpenCover;

    private int mSumPage = 1;
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isPrinting;
    private int mPaperType = 1;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA4DealDataPopup mA4DealDataPopup;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;


    /**
     * Dispatches EventBus events by id on the main thread, so every popup call here touches the UI
     * directly. Ids not listed fall through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult temp = (ConnectResult) event.getData();
            // Only a successful connect that came from home refreshes the connected view. Other
            // connect results are ignored here.
            if (temp != null && temp.isConnectSuccess() && temp.isFromHome()) {
                Logger2.info("来自自动连接");
                dealConnectedView();
            }
        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            // The data for this id must be a non-null Integer, because it is unboxed.
            int code = ((Integer) event.getData()).intValue();
            if (code == 7) {

                isOpenCover = false;

            } else if (code == 1) {

                isOpenCover = true;
                if (isPrinting) {
                    if (mCustomA4PrintPopup != null) {
                        mCustomA4PrintPopup.isShow();
                    }

                    // The stop is posted 800 ms later, so the setSending(false) below runs before
                    // stopSending does.
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().stopSending();
                        }
                    }, 800);
                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShown()) {

                        // With pages still queued, the popup stays open with the right button
                        // emphasised. With none left, it closes together with the loading
                        // indicator.
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }
                }
                // This runs for code 1 whether or not a print was in progress.
                PrintManager2.getInstance().setSending(false);
            } else if (code == 2) {
                Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                // isOutPaper stays true until the delayed reset in the progress handler clears it.
                // While it is set, the next-document step is skipped.
                isOutPaper = true;
                isPrinting = false;

                // The paper type is re-read from preferences on every event rather than cached.
                // With the default of 0, a missing preference is treated as roll paper.
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().getDeviceModel(),
                        PrintManager2.getInstance().isDualPaperModel() || PrintManager2.getInstance().isSlowFeedModel());
                Logger2.debug("******************* 缺纸mPrintPagesSize *******************" + " mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());

                // paper type 0 is roll paper
                if (mPaperType == 0) {
                    dealRollPaperOutPaper();
                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {

                        if (mPrintPages.size() > 0) {
                            // Passes the total minus the pages still in mPrintPages. For example,
                            // 5 total with 2 left passes 3.
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                        } else {
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                }
            } else if (code == 3) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.setOverHeat(true);
                }
            }
        } else if (event.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
            disLoading();
        } else if (event.getId().equals("EVENT_SHOW_CLOSE")) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.showDismiss();
            }
        } else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress data = (PrintPorgress) event.getData();
            if (data == null) {
                return;
            }
            // A count of 0 marks the final chunk of the current job.
            boolean isLast = data.getCount() == 0;

            // Progress arrives as a percentage, so 50 becomes 0.5f for the popup.
            float process = data.getProgress() / 100.0f;
            CustomA4PrintPopup progressPop = mCustomA4PrintPopup;
            if (progressPop == null) {
                return;
            }
            progressPop.setProgress(process);

            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                    0, PrintManager2.getInstance().getDeviceModel(),
                    PrintManager2.getInstance().isDualPaperModel() || PrintManager2.getInstance().isSlowFeedModel());
            // Roll paper takes its own next-page path and skips all completion logic below.
            if (mPaperType == 0) {
                doRollPaperNext(isLast, data);
                return;
            }

            // Only a final chunk at exactly 100 goes on. Any other event only moves the progress
            // bar.
            if (!isLast || data.getProgress() != 100.0f) {
                return;

            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            isPrinting = false;
            // When pages are left, wait 1 s, then start the next document only if neither the
            // paper-out nor the cover-open flag was set in the meantime.
            if (mPrintPages.size() > 0) {
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!A4SearchPrintPreviewActivity.getOutPaper(A4SearchPrintPreviewActivity.this)
                                && !A4SearchPrintPreviewActivity.getOpenCover(A4SearchPrintPreviewActivity.this)) {
                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).hideDismiss();
                            // These feed models get an extra 1 s pause before the next document.
                            // The sleep blocks whichever thread runs this Runnable.
                            if (PrintManager2.getInstance().isSlowFeedModel() ||
                                    PrintManager2.getInstance().isBatchFeedModel() ||
                                    PrintManager2.getInstance().isSheetFeedModel()) {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            onDocPrintComplete();
                        }

                        // If either flag was set, both are cleared 800 ms later. Otherwise a stale
                        // flag would block the next completion.
                        if (A4SearchPrintPreviewActivity.getOutPaper(A4SearchPrintPreviewActivity.this)
                                || A4SearchPrintPreviewActivity.getOpenCover(A4SearchPrintPreviewActivity.this)) {
                            ThreadUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setOutPaper(A4SearchPrintPreviewActivity.this, false);
                                    setOpenCover(A4SearchPrintPreviewActivity.this, false);
                                }
                            }, 800);
                        }
                    }
                }, 1000);

            } else {

                // No pages are left, so the job is finished and the popup closed.
                dealPrintFinish();
                mCustomA4PrintPopup.dismiss();

                // Machine type 3 reports a task. The "printe_original" flag picks the task name
                // and is reset once reported, so it applies to a single completed job.
                if (AppHelper.getMachineType(this) == 3) {
                    boolean needComplete = PreferenceStore.getBoolean(this, "printe_original", false);
                    new UserApi(this).doTaskSilently(needComplete ? "printe_original" : "printe_doc", "");
                    if (needComplete) {
                        PreferenceStore.putBoolean(this, "printe_original", false);
                    }
                }
            }


        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A failed connection closes the screen.
            disLoading();
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String code = (String) event.getData();
            // The codes are compared as strings, not parsed as numbers.
            if ("0x01".equals(code)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }

                // The data popup is built once and reused across later events.
                if (mA4DealDataPopup == null) {
                    mA4DealDataPopup =
                            (CustomA4DealDataPopup) new PopupBuilder.Builder(this).
                                    dismissOnTouchOutside(false).autoDismiss(false).build(new CustomA4DealDataPopup(this));
                }
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    // When the Wi-Fi device is online, the popup dismisses itself after 3000 ms.
                    // Otherwise it stays until "0x02" arrives.
                    mA4DealDataPopup.delayDismiss(3000);
                }

                if (!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }
                PrintManager2.getInstance().stopSending();

            } else if ("0x02".equals(code)) {

                if (mA4DealDataPopup != null) {
                    mA4DealDataPopup.dismiss();
                }
                PrintManager2.getInstance().setSending(false);
            }
        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            Integer paperType = (Integer) event.getData();

            // Models that ignore paper errors only rebuild the text content, with no toast or
            // popup.
            if (PrintManager2.getInstance().ignoresPaperError()) {
                setTextContent(false);
                return;
            }


            // paperType must be non-null here, since the comparisons unbox it. Types 0, 1 or 3,
            // and 4 get their own labels; every other value falls to the last label.
            ToastUtils.show(String.format("纸张类型已切换为%s", paperType == 0 ? "卷纸" : (paperType == 1 || paperType == 3) ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸"));
            // Unlike the status handlers, this read passes no dual-paper or slow-feed flag.
            mPaperType = PreferenceStore.getIntOr(
                    A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDeviceModel());

            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            // Devices with info that support A40 paper take this branch and return. The model
            // checks below apply only otherwise.
            if (devInfo != null && PrintManager2.getInstance().supportsA40Paper()) {

                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        // The print popup is made fully transparent rather than dismissed while
                        // the tip is shown. Every accept path restores alpha 1.0 before printing
                        // again.
                        mCustomA4PrintPopup.setAlpha(0.0f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4SearchPrintPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean isChange, int type) {
                                if (isChange) {

                                    // Choosing type 4 asks for a second confirmation before
                                    // reprinting. Other types reprint directly.
                                    if (type == 4) {
                                        A4SearchPrintPreviewActivity.setCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean isChange) {
                                                if (isChange) {
                                                    A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);

                                                    // clickPrint is called once now and once more after
                                                    // 1 s.
                                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                                    A4SearchPrintPreviewActivity.buildTextContent(A4SearchPrintPreviewActivity.this, false, false);

                                                    ThreadUtils.runDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                                }
                                            }
                                        }));
                                        // Neither tip popup closes on back or on an outside touch.
                                        // Only its buttons end it.
                                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                                .dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .autoDismiss(false)
                                                .build(A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this))
                                                .show();
                                    } else {
                                        A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                        A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);


                                        A4SearchPrintPreviewActivity.buildTextContent(A4SearchPrintPreviewActivity.this, false, false);

                                        ThreadUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                            }
                                        }, 1000);

                                    }

                                } else {
                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                }
                            }
                        });


                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .build(paperErrorTipPopup)
                                .show();

                    } else {
                        setTextContent(false);
                        mCustomA4PrintPopup.dismiss();
                    }
                }
                return;
            }

            // A40 and A40 mini models outside the A40-paper branch show the same tip, but reprint
            // without a second confirmation.
            if (PrintManager2.getInstance().isA40Model() || PrintManager2.getInstance().isA40MiniModel()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.0f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4SearchPrintPreviewActivity.this,
                                devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean isChange, int paperType) {
                                if (isChange) {
                                    A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                    A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setAlpha(1.0f);

                                    A4SearchPrintPreviewActivity.applyTextContent(A4SearchPrintPreviewActivity.this, false);
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    A4SearchPrintPreviewActivity.invokeAlertWarningPop(A4SearchPrintPreviewActivity.this);
                                }
                            }
                        });

                        new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(false)
                                .build(paperErrorTipPopup)
                                .show();
                    } else {
                        setTextContent(false);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    setTextContent(false);
                }
            } else {

                // Other models rebuild the text first and show a hint with the stored paper type
                // instead of a tip popup.
                setTextContent(false);
                if (mCustomA4PrintPopup != null) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }


}
