package com.talralio.apartmentsabc.mvp.imagePrint.romantic;
import android.content.Context;
import android.graphics.Bitmap;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.Utils;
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
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ToastUtils;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Presenter for the A4 image print screen. It picks the page bitmap for the chosen paper type and
 * runs the Wi-Fi or printer status checks. It then tracks the remaining pages in mPrintPages as
 * each one completes.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {


    /**
     * Static accessors give code outside the class read access to private state and to the history
     * and dialog steps.
     */
    public static boolean isOutPaper(ImageA4RomanticNewPresenter preenter) {
        return preenter.isOutPaper;
    }

    public static boolean isOpenCover(ImageA4RomanticNewPresenter preenter) {
        return preenter.isOpenCover;
    }

    public static List getBitmapList(ImageA4RomanticNewPresenter preenter) {
        return preenter.mBitmapList;
    }

    public static void saveHistoryFor(ImageA4RomanticNewPresenter preenter, Context context, boolean isPhysicalPrint) {
        preenter.saveHistory(context, isPhysicalPrint);
    }

    public static void showPrintDialogFor(ImageA4RomanticNewPresenter preenter, Context context, boolean isFitToPaper, boolean isTwoSidePrint, boolean isPhysicalPrint, int selectPaperData) {
        preenter.showPrintDialog(context, isFitToPaper, isTwoSidePrint, isPhysicalPrint, selectPaperData);
    }

    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    /**
     * Pages still to print. The head is removed as pages complete, and an empty list ends the job.
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Total page count, used in the log parameters and in the pages-done hint.
     */
    private int mSumPage;
    /**
     * Pixel size of the first page bitmap of the current job.
     */
    private float pagerW, pagerH;
    private boolean isFirst;
    /**
     * Paper-out and open-cover state of the current job, cleared when a new job starts.
     */
    private boolean isOutPaper, isOpenCover;
    private boolean isDealProgressing, isPrinting;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private int mWifiPrintCopiesNum;

    /**
     * 执行打印操作
     *
     * @param context         上下文
     * @param isFitToPaper    是否适应纸张尺寸
     * @param isPhysicalPrint 是否按实际长度打印
     * @param isTwoSidedPrint 是否双面打印
     * @param isTextMode      是否文字模式
     */
    private void doPrint(Context context, boolean isFitToPaper, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextMode) {
        AnalyticsTracker.getInstance().onEvent(context, "A4_picture_printing_print", "A4_图片打印_打印");
        // When set, only a short event is logged. Off Wi-Fi the job then ends at the
        // switch-machine popup instead of printing.
        boolean isA4_2WrongHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isA4_2WrongHint) {
            EventTracker.getInstance().logEvent("A4_图片打印_打印_小纸宽");
        } else {
            Map<String, Object> logParams = new HashMap<>();
            int selectPaperData1 = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey()+"47", 0, !PrintManager2.getInstance().isA4Machine(), PrintManager2.getInstance().isDefaultPaperTypeFixed(), PrintManager2.getInstance().isCompactModel() || PrintManager2.getInstance().isPortableModel());
            // Log mapping: 0 is roll paper, 1 and 3 are black-mark folded paper, 4 is paged paper,
            // and anything else counts as A4 sheets.
            switch (selectPaperData1) {
                default:
                    logParams.put("纸张类型", "A4纸");
                    break;
                case 0:
                    logParams.put("纸张类型", "卷纸");
                    break;
                case 1:
                case 3:
                    logParams.put("纸张类型", "黑标折叠纸");
                    break;
                case 4:
                    logParams.put("纸张类型", "分页纸");
                    break;
            }
            logParams.put("长度选项", isPhysicalPrint ? "实际长度" : "A4长度");
            logParams.put("数量", mSumPage);
            logParams.put("排版", isFitToPaper ? "适应纸张" : "实际大小");
            logParams.put("模式", isTextMode ? "文字模式" : "图文模式");
            EventTracker.getInstance().logEventWithParams("A4_图片打印_打印", logParams);
        }

        // The copy counter restarts for each print request.
        mWifiPrintCopiesNum = 0;
        // Read again because the first read is scoped to the logging branch, and the callbacks
        // below need this value whichever branch ran. The default 0 is the roll paper type in the
        // log mapping.
        int selectPaperData1 = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey()+"47", 0, !PrintManager2.getInstance().isA4Machine(), PrintManager2.getInstance().isDefaultPaperTypeFixed(), PrintManager2.getInstance().isCompactModel() || PrintManager2.getInstance().isPortableModel());
        // An online Wi-Fi printer takes priority over the PrintManager2 checks below.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
            mView.showLoading(false);
            Utils.getInstance().reset();
            DevInfo a4DevInfo = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // isOpenCover passed here is still the value from the previous job. It is reset only
            // once the print dialog callback runs.
            Utils.getInstance().checkWifiDeviceStatus((ImageA4RomanticNewActivity) context, a4DevInfo, isTwoSidedPrint, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup notOnLinePopup = new CustomA4wifiNotonLinePopup(context);
                    new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(notOnLinePopup).show();
                }

                @Override
                public void onShowPrintDialogCallback() {
                    // Reset for each job so paper-out, cover and progress state from an earlier
                    // job does not carry over.
                    isPrinting = true;
                    isFirst = true;
                    isOutPaper = false;
                    isOpenCover = false;
                    isDealProgressing = false;
                    Bitmap bitmap = null;
                    // Roll paper (0) without physical length uses the A4-length list, and types 1,
                    // 3 and 4 always use it. Any other case uses the physical-length list and
                    // leaves bitmap null when that list is empty. get(0) on an empty mBitmapList
                    // throws.
                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                        bitmap = mBitmapList.get(0);
                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                            bitmap = mPhysicalBitmapList.get(0);
                        }
                    } else {
                        bitmap = mBitmapList.get(0);
                    }
                    if (bitmap != null) {
                        // The first page's pixel size becomes the page size for the whole job.
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();
                        if ((isPhysicalPrint ? mPhysicalBitmapList : mBitmapList).size() > 0 || mView.getCopiesNum() > 1) {
                            // Only roll paper asks for a tear choice first; every other type goes
                            // straight to the dialog.
                            if (selectPaperData1 == 0) {
                                CustomA4wifiRollPrintSelectPopup popup = new CustomA4wifiRollPrintSelectPopup(context, new OnCustomItemClickListener() {
                                    @Override
                                    public void onCustomItemClick(int position) {
                                        // Position 0 only opens the settings view and prints
                                        // nothing. Positions 1 and 2 turn tear-paper printing on
                                        // or off before the dialog opens.
                                        if (position == 0) {
                                            mView.setSettingsInfoViewContent();
                                            return;
                                        }
                                        if (position == 1) {
                                            setTearPaperPrint(ImageA4RomanticNewPresenter.this, true);
                                        }
                                        if (position == 2) {
                                            setTearPaperPrint(ImageA4RomanticNewPresenter.this, false);
                                        }
                                        // The Wi-Fi path always passes true for fit-to-paper,
                                        // whatever isFitToPaper the caller gave; the other paths
                                        // always pass false.
                                        showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                });
                                new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(popup).show();
                            } else {
                                showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                            }
                        } else {
                            showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                        }
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    //暂停or开始发送打印
                }

                @Override
                public void onSendPrintCallback() {
                    //开始发送打印
                }

                @Override
                public void onOpenCoverCallback(boolean openCover) {
                    setOpenCover(ImageA4RomanticNewPresenter.this, openCover);
                }

                @Override
                public void onOutPaperCallback() {
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isError, int paperData) {

                }

                @Override
                public void onOverHeatCallback(boolean overHeat) {
                    // Overheat aborts the job: the pending pages and the Wi-Fi list are emptied
                    // and the state flags are cleared. The dialog then closes and message 2 goes
                    // to the Wi-Fi print handler.
                    if (overHeat) {
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) {
                            getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        }
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                            getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        }
                        setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }
            });
        } else {
            if (PrintManager2.getInstance().checkPrintReady((ImageA4RomanticNewActivity) context)) {
                if (PrintManager2.getInstance().isA4Machine() && !isA4_2WrongHint) {
                    if (PrintManager2.getInstance().needsPaperStatusCheck()) {
                        // Here isComplete true is handled as a stop: the status popup opens and
                        // the queued pages are dropped when it closes. Only false goes on to
                        // print. The printer-status listener below reads the flag the other way
                        // round.
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isComplete) {
                                if (isComplete) {
                                    if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                        if (getPrintPages(ImageA4RomanticNewPresenter.this).size() > 0) {
                                            // The count is the total minus the pages still queued,
                                            // e.g. 5 total with 2 queued gives 3.
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setOutPaperTypeHint(getSumPage2(ImageA4RomanticNewPresenter.this) - getPrintPages(ImageA4RomanticNewPresenter.this).size());
                                        }
                                    }
                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(context);
                                    new PopupBuilder.Builder(context).setPopupCallback(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) {
                                                getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                                getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                            }
                                            getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                        }
                                    }).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setAutoDismiss(false).asCustom(customA4WifiStatusPopup).show();
                                } else {
                                    // On the non-Wi-Fi paths history is saved before the dialog
                                    // opens. The Wi-Fi path does not save it here.
                                    saveHistory(context, isPhysicalPrint);
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap = null;
                                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                                        bitmap = mBitmapList.get(0);
                                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        }
                                    } else {
                                        bitmap = mBitmapList.get(0);
                                    }
                                    if (bitmap != null) {
                                        pagerW = bitmap.getWidth();
                                        pagerH = bitmap.getHeight();
                                        showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().needsPrinterStatusCheck()) {
                        // Loading stays visible until the status reply, and both outcomes clear
                        // it.
                        mView.showLoading(false);
                        // Unlike the paper-status listener above, true here means ready to print;
                        // false shows the returned message instead.
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isComplete, String msg) {
                                if (isComplete) {
                                    saveHistory(context, isPhysicalPrint);
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap = null;

                                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        }
                                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                                        if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        }
                                    } else {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        }
                                    }
                                    mView.disLoading();
                                    if (bitmap != null) {
                                        pagerW = bitmap.getWidth();
                                        pagerH = bitmap.getHeight();
                                        showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                } else {
                                    mView.disLoading();
                                    ToastUtils.show(msg);
                                }
                            }
                        });

                    } else {
                        saveHistory(context, isPhysicalPrint);
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bitmap = null;
                        if (!isPhysicalPrint && selectPaperData1 == 0) {
                            bitmap = mBitmapList.get(0);
                        } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                            if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                                bitmap = mPhysicalBitmapList.get(0);
                            }
                        } else {
                            bitmap = mBitmapList.get(0);
                        }
                        if (bitmap != null) {
                            pagerW = bitmap.getWidth();
                            pagerH = bitmap.getHeight();
                            showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                        }
                    }
                } else {
                    // Reached when the machine is not A4 or the small-width hint flag is set. The
                    // type tells the switch-machine popup which of the two applies.
                    int type = 103;
                    if (isA4_2WrongHint) {
                        type = 101;//2代宽度
                    }
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(context, type);
                    new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(switchMachinePopup).show();
                }
            }
        }
    }

    private void doRollPaperNext(Context context, boolean isWifi, PrintPorgress progress) {
        // Only a finished Wi-Fi transfer advances the queue. Below 80 percent the dismiss control
        // is hidden. From 80 to 99, or at 100 without Wi-Fi, nothing changes.
        if (isWifi && progress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }

            // After paper ran out, pages still queued keep the dialog open. An empty queue ends
            // the job.
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    // Pages already done, e.g. mSumPage 4 with 1 page queued gives 3.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    // The print task is reported only once the queue is empty.
                    new UserApi(context).doTaskSilently("printe_doc", "");
                }
            } else {
                isDealProgressing = false;
                isPrinting = false;
                // Read through the top activity rather than the context argument.
                boolean isA4PaperError = PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(), SPKey.A4PAPERERROR.getKey(), true);
                // The finished page leaves the queue unless the device supports the paper error
                // check and the A4PAPERERROR flag is true or unset (it defaults to true). In that
                // case the same page stays at the head of the queue.
                if (!PrintManager2.getInstance().supportsPaperErrorCheck()) {
                    if (mPrintPages.size() > 0) {
                        mPrintPages.remove(0);
                    }
                } else {
                    if (!isA4PaperError) {
                        if (mPrintPages.size() > 0) {
                            mPrintPages.remove(0);
                        }
                    }
                }

                mCustomA4PrintPopup.update(true);
                // Pages left: the dialog stays open with the left button dimmed and the right
                // button active for the next page.
                if (!mPrintPages.isEmpty()) {
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    new UserApi(context).doTaskSilently("printe_doc", "");
                }
            }
        } else if (progress.getProgress() < 80) {
            mCustomA4PrintPopup.hideDismiss();
        }
    }
}
