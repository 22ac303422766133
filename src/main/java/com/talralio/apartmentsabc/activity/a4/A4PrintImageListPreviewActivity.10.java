package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.view.WindowManager;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.Popups;
import unnamed.PreferenceStore;

/**
 * Print preview screen. It keeps the rendered pages and the job state flags, and it moves the
 * print job forward from EventBus events delivered on the main thread.
 */
public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private List<Bitmap> mBitmapList;

    /**
     * Pages still waiting to print. Non-empty means more pages follow. Empty means the job is
     * done. mSumPage minus its size gives the number of pages already printed.
     */
    private List<String> mPrintPages = new ArrayList<String>();

    private Unbinder mUnbinder;
    private CustomA4DealDataPopup mA4DealDataPopup;

    private boolean isFirst;
    private List<Bitmap> mRollPaperBitmapList;
    /**
     * This is reread from preferences on status, progress and paper events, so the initial 1 only
     * holds until the first such event.
     */
    private int mPaperType = 1;//纸张类型，0为卷纸
    private CustomA4PrintPopup mCustomA4PrintPopup;//打印过程弹框
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private boolean isOutPaper, isOpenCover;
    private boolean isPrinting;
    private int mEditModel;
    /**
     * Total pages in the job. For example, with 5 pages in total and 2 still queued, the
     * out-of-paper hint gets 3.
     */
    private int mSumPage = 1;

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag, resets Utils, unbinds views and unregisters from
        // EventBus, and only then recycles every bitmap. The bitmaps must not be drawn after this.
        super.onDestroy();
        //恢复本页面的自动灭屏
        A4PrintImageListPreviewActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The reset is wrapped so that a failure in it cannot skip the unbinding, unregistering
        // and recycling below.
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);

        for (Bitmap bitmap : mBitmapList) {
            // Null entries and bitmaps that were already recycled are skipped.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        for (Bitmap bitmap : mRollPaperBitmapList) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    /**
     * Called once a page has finished. If pages remain, it prints the next one through the note
     * path or the photo path. If none remain, it closes the print popup, which must exist at that
     * point. On the first print with a pro device, the printer status is queried first.
     */
    public synchronized void onDocPrintComplete() {
        Logger2.debug("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {

            //首次打印时先检测打印机状态
            if (isFirst && PrintManager2.getInstance().isProDevice()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isReady) {
                        // When the status reports ready, printing does not continue here. A Wi-Fi
                        // status popup is shown instead, and its dismissal ends the session. When
                        // the status is not ready, printing continues as it does on the path
                        // without the check.
                        if (isReady) {
                            if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                    //更新缺纸提示状态
                                    if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                        // Hint value is printed pages, e.g. 4 total with 1 left
                                        // gives 3.
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOutPaperTypeHint(mSumPage - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                    }
                                }
                            }
                            //弹出提示框进行Wifi状态检测切换
                            CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                            // The popup ignores back presses and outside touches, so only its own
                            // controls close it. On dismissal it clears both page queues, resets
                            // the dealing and printing flags, closes the print popup and sends
                            // message 2 to the Wi-Fi print handler.
                            new Popups.PopupBuilder(A4PrintImageListPreviewActivity.this).setPopupCallback(new PopupDismissListener() {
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
                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }
                                    }
                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                }
                            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).destroyOnDismiss(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            // Edit model 53 goes through the note print path. Every other model
                            // goes through the photo print path.
                            if (mEditModel == 53) {
                                onDealA4NotePrintContent();
                            } else {//拍照打印
                                onDealPrintContent();
                            }
                        }
                    }
                });
            } else {
                if (mEditModel == 53) {
                    onDealA4NotePrintContent();
                } else {//拍照打印
                    onDealPrintContent();
                }
            }


        } else {//打印完成
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    //接收Connect结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if ("EVENT_CONNECT_RESULT".equals(entity.getId())) {
            ConnectResult connectResult = (ConnectResult) entity.getData();
            if (connectResult != null) {
                // Only a successful connection that came from the home auto-connect refreshes the
                // connected view.
                if (connectResult.isConnectSuccess() && connectResult.isFromHome()) {
                    Logger2.print("来自自动连接");
                    dealConnectedView();
                }
            }
        } else if ("EVENT_DEV_STATUS".equals(entity.getId())) {
            // The event data must be a non-null Integer, or this unboxing cast throws.
            int state = (int) entity.getData();
            //设备状态：1开盖|2缺纸|3过热|7正常工作
            if (state == 7) {
                isOpenCover = false;
            } else if (state == 1) {
                isOpenCover = true;
                // If the cover opens mid-print, the job is finished after an 800 ms delay.
                // Otherwise the popup buttons are switched to the paused state while pages remain.
                // Both paths then clear the manager's printing flag.
                if (isPrinting) {

                    if (mCustomA4PrintPopup != null) {
                        mCustomA4PrintPopup.isShow();
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                } else {
                    // This branch assumes the print popup has already been created.
                    if (!mPrintPages.isEmpty()) {
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(false);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                        disLoading();
                    }
                }
                PrintManager2.getInstance().setPrinting(false);
            } else if (state == 2) {
                Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                isOutPaper = true;
                isPrinting = false;
                // The preference is read with device-model flags and defaults to 0, which selects
                // the roll-paper path.
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                Logger2.debug("******************* 缺纸mPrintPagesSize *******************" +
                        " mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                if (mPaperType == 0) {
                    dealRollPaperOutPaper();
                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            // isOutPaper was set just above, so the status dialog always opens in
                            // this branch.
                            if (isOutPaper)
                                showStatusDialog(2, null);
                        } else {
                            if (isOutPaper)
                                showStatusDialog(2, null);
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                }

            } else if (state == 3) {
                if (mCustomA4PrintPopup != null) {
                    if (mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setOverHeat(true);
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
            disLoading();
        } else if (entity.getId().equals("EVENT_SHOW_CLOSE")) {
            if (mCustomA4PrintPopup != null) {
                if (mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.showDismiss();
                }
            }
        } else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress print = (PrintPorgress) entity.getData();
            if (print == null) return;
            Logger2.debug("Progress:" + print.getProgress());
            //是否已是最后一页
            boolean isLastPage = print.getCount() == 0;
            //当前打印进度
            float rate = print.getProgress() / 100f;
            // Without a print popup the event is dropped before the paper type is read.
            if (mCustomA4PrintPopup == null) {
                return;
            }
            //设置文件打印进度
            mCustomA4PrintPopup.setProgress(rate);
            //读取当前纸张类型
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

            // 热敏打印纸
            if (mPaperType == 0) {
                doRollPaperNext(isLastPage, print);
            } else {
                // For sheet paper, only the last page reaching 100 advances the job.
                if (isLastPage && print.getProgress() == 100) {
                    //隐藏过热提示
                    if (mCustomA4PrintPopup != null) {
                        if (mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }
                    }
                    isPrinting = false;
                    if (!mPrintPages.isEmpty()) {

                        // The next page starts after 1000 ms, and only if the paper is neither out
                        // nor being dealt with. P90, P91 and P93 devices wait a further second,
                        // blocking the thread the runnable runs on. When paper is out or being
                        // dealt with, both the out-of-paper and cover flags are cleared 800 ms
                        // later.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isOutPaper(A4PrintImageListPreviewActivity.this) && !isPaperDealing(A4PrintImageListPreviewActivity.this)) {
                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                                    if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device()) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    onDocPrintComplete();
                                }

                                if (isOutPaper(A4PrintImageListPreviewActivity.this) || isPaperDealing(A4PrintImageListPreviewActivity.this)) {
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                                            setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                                        }
                                    }, 800);
                                }

                            }
                        }, 1000);

                    } else {
                        // Queue empty: the job is finished. On machine type 3 a task is reported
                        // as "printe_original" or "printe_doc", and the original flag is reset so
                        // that it counts once.
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        if (AppHelper.getMachineType(this) == 3) {
                            boolean printe_original = PreferenceStore.getBoolean(this, "printe_original", false);
                            new UserApi(this).doTaskSilently(printe_original ? "printe_original" : "printe_doc", "");
                            if (printe_original) {
                                PreferenceStore.putBoolean(this, "printe_original", false);
                            }
                        }
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String status = (String) entity.getData();
            // "0x01" swaps the print popup for the data-dealing popup and finishes the print job.
            // That popup is built once and kept across dismissals. When the Wi-Fi device is
            // online, it closes itself after 3000 ms. "0x02" closes it and clears the printing
            // flag.
            if ("0x01".equals(status)) {
                if (mCustomA4PrintPopup != null) {
                    if (mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
                if (mA4DealDataPopup == null) {
                    CustomA4DealDataPopup customA4DealDataPopup = new CustomA4DealDataPopup(this);
                    mA4DealDataPopup = (CustomA4DealDataPopup) new Popups.PopupBuilder(this).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(customA4DealDataPopup);
                }
                //如果连接A4WiFi成功则进行打印传输提示消失
                boolean wifiDeviceOnline = PrinterHelper.getInstance().isWifiDeviceOnline(this);
                if (wifiDeviceOnline) {
                    mA4DealDataPopup.delayDismiss(3000);
                }
                if (!mA4DealDataPopup.isShow())
                    mA4DealDataPopup.show();
                PrintManager2.getInstance().finishPrintJob();
            } else if ("0x02".equals(status)) {
                if (mA4DealDataPopup != null)
                    mA4DealDataPopup.dismiss();
                //重置打印状态
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (entity.getId().equals("EVENT_PAPER_ERROR")) {
            // The event data must be a non-null Integer.
            Integer paperType = (Integer) entity.getData();
            //特殊机型只刷新文本内容
            if (PrintManager2.getInstance().isSpecialModel()) {
                setTextContent();
                return;
            }

            // Label mapping: 0 is roll paper, 4 is paged paper, and 1 is black-mark folding paper.
            // A previous paper type of 3 also gives black-mark folding paper, unless the new type
            // is 0 or 4. mPaperType here still holds the value from before this event; it is only
            // reread after the toast.
            String strPaperType = "A4纸";
            if (paperType.intValue() == 0) {
                strPaperType = "卷纸";
            } else {
                strPaperType = "A4纸";
                if (paperType.intValue() == 1 || mPaperType == 3) {
                    strPaperType = "黑标折叠纸";
                } else if (paperType.intValue() == 4) {
                    strPaperType = "分页纸";
                }
            }

            ToastUtils.show(String.format("纸张类型已切换为%s", strPaperType));

            mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() + 47, 0, PrintManager2.getInstance().isB3Device());
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            // Three cases follow. A40 series devices with device info get the error tip with the
            // second-confirmation option. A9 and WelveVio A40 devices get the error tip without
            // it. All other devices get an inline hint.
            if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        // The print popup is hidden by alpha while the error tip shows. Every
                        // confirm path sets it back to 1.
                        mCustomA4PrintPopup.setAlpha(0);
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4PrintImageListPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean confirmBtn, int index) {
                                //点击确认
                                if (confirmBtn) {
                                    // Choice 4 asks for a second confirmation. Confirming resets
                                    // the print session before printing resumes. Declining shows
                                    // the warning popup.
                                    if (index == 4) {
                                        setCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this, new CustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean confirmBtn) {
                                                if (confirmBtn) {
                                                    resetPrintSession(A4PrintImageListPreviewActivity.this);
                                                    getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                                    getTextContent(A4PrintImageListPreviewActivity.this, false);
                                                    // Printing resumes 1000 ms after the text content is
                                                    // refreshed.
                                                    ThreadUtils.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                                }
                                            }
                                        }));
                                        new Popups.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                                .dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false)
                                                .asCustom(getCustomA40PaperErrorAgainTipPopup(A4PrintImageListPreviewActivity.this))
                                                .show();
                                    } else {
                                        getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                        getTextContent(A4PrintImageListPreviewActivity.this, false);
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                }
                            }
                        });
                        // The error tip ignores back presses and outside touches, so the user has
                        // to confirm or decline.
                        new Popups.PopupBuilder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(paperErrorTipPopup).show();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                        setTextContent();
                    }
                }
            } else if (PrintManager2.getInstance().isA9Device() || PrintManager2.getInstance().isWelveVioA40Device()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0);
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(A4PrintImageListPreviewActivity.this, devInfo, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean confirmBtn, int index) {
                                //点击确认
                                if (confirmBtn) {
                                    getPaperErrorTipPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setAlpha(1);
                                    getTextContent(A4PrintImageListPreviewActivity.this, false);
                                    ThreadUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    invokeAlertWarningPop(A4PrintImageListPreviewActivity.this);
                                }
                            }
                        });
                        new Popups.PopupBuilder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).destroyOnDismiss(false).asCustom(paperErrorTipPopup).show();
                    } else {
                        setTextContent();
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    setTextContent();
                }
            } else {
                // For other devices the text is always refreshed. The hint shows the paper type
                // only while pages remain.
                setTextContent();
                if (mCustomA4PrintPopup != null) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        }

    }

}
