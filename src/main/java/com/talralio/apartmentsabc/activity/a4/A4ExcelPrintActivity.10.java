package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.BitmapCompressor;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.FileDigestUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(R.id.mTvTwoSidedPrint)
    TextView mTvTwoSidedPrint;

    private HpApi mHpApi;

    //当前纸张类型
    private int mPaperType = 0;
    /**
     * 文档总页数
     */
    private int mSumPage = 1;
    /**
     * 待打印的页码
     */
    private List<String> mPrintPages = new ArrayList<>();

    /**
     * 是否正在打印
     */
    private boolean isPrinting;

    /**
     * 是否缺纸
     */
    private boolean isOutPaper;
    /**
     * 是否开盖
     */
    private boolean isOpenCover;

    /**
     * 0 means no paper switch seen, 1 a paper error event arrived, and 2 a paper error during
     * two-sided printing with pages left.
     */
    private int paperError = 0; //默认纸张未切换

    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;

    private CustomA40PaperErrorTipPopup paperErrorTipPopup;

    private DeviceDoublePrintDialog mDoublePrintDialog;
    /**
     * 是否支持双面打印
     */
    private boolean isSuportTwoSidedPrint;

    /**
     * When set, the next page goes out as the first page; it is cleared once that page is sent.
     */
    private boolean isFirst;

    private boolean isFront = true;

    private String mTaskType;
    /**
     * 是否是主动取消了双面打印
     */
    private boolean isCancelTwoFacePrint;

    private CustomA4DealDataPopup mA4DealDataPopup;

    /**
     * Polls the Wi-Fi print status. Only a weak reference to the activity is held, so queued
     * messages do not keep a finished activity alive. Message 1 polls and re-queues itself;
     * message 2 stops the loop.
     */
    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4ExcelPrintActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 1: {
                    // 轮询打印状态
                    try {
                        new A4WifiClient(activity).getPrintStatus(String.valueOf(A4ExcelPrintActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The next poll is queued even if the status call throws. Polling repeats
                    // every 6000 ms until a message 2 arrives.
                    this.sendEmptyMessageDelayed(1, 6000);
                    break;
                }
                case 2: {
                    // Removing the queued poll is enough to end the loop, because each poll is
                    // only posted by the one before it.
                    this.removeMessages(1);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_CONNECT_RESULT".equals(event.getId())) {
            ConnectResult connectResult = (ConnectResult) event.getData();
            if (connectResult != null) {
                // Only successful connections flagged as coming from home refresh the connected
                // view.
                if (connectResult.isConnectSuccess() && connectResult.isFromHome()) {
                    Logger2.log("来自自动连接");
                    dealConnectedView();
                }
            }

        } else if ("EVENT_HANDLE_BITMAP_COMPLETED".equals(event.getId())) {
            // A data value of 1 or 2 selects the start bitmap; any other value selects the next
            // bitmap. The cast unboxes the event data, so the event must carry an Integer.
            int pos = (int) event.getData();
            Bitmap srcBitmap;
            if (pos == 1 || pos == 2) {
                srcBitmap = PrintBitmapManager.getInstance().getStartBitmap();
            } else {
                srcBitmap = PrintBitmapManager.getInstance().getNextBitmap();
            }

            if (srcBitmap == null || srcBitmap.isRecycled()) {
                return;
            }
            // i works as a flag: -100 means the queue is empty and nothing is sent, 0 means a page
            // is sent.
            int i = -100;
            if (mPrintPages != null && !mPrintPages.isEmpty()) {
                isPrinting = true;
                i = 0;
            } else {
                // An empty or null queue closes the progress popup, which must already exist at
                // this point.
                mCustomA4PrintPopup.dismiss();
            }
            if (i == 0) {
                if (PrintManager2.getInstance().isBluetoothPrint()) {
                    // The second argument is true when at most one page remains, which marks the
                    // page being sent as the last one.
                    PrintManager2.getInstance().printBitmap(isFirst, mPrintPages == null || (mPrintPages != null && mPrintPages.size() == 1), srcBitmap);
                    isFirst = false;
                    // The paper type is read again after every page is sent. Pages are taken off
                    // the queue here only for non-roll paper (type not 0). For roll paper the list
                    // is left for the roll-paper handling to advance.
                    mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                    if (mPaperType != 0) {
                        // The popup gets the queue size from before the removal. With 3 pages
                        // queued it shows update(3), and the list then holds 2.
                        mCustomA4PrintPopup.update(mPrintPages.size());
                        if (mPrintPages != null && !mPrintPages.isEmpty()) {
                            mPrintPages.remove(0);
                        }
                    }
                } else {
                    File file = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));

                    //要上传的文件
                    final byte[] printFileBytes = BitmapCompressor.getInstance().compress(srcBitmap);
                    // The upload starts only if the bytes reached the temp file. Otherwise only a
                    // log line is written, and the queue and isPrinting stay as they are.
                    boolean writeSuccess = TempFileUtils.writeBytesToFile(file.getPath(), printFileBytes);

                    if (writeSuccess) {
                        new ServerApi(A4ExcelPrintActivity.this).uploadFile("a4_wifi", file.getPath(), new OnUploadFileListener() {
                            @Override
                            public void onUploadFile(boolean success, UploadFileInfo info) {
                                if (success && info != null && !TextUtils.isEmpty(info.getUri())) {
                                    A4ExcelPrintActivity.setFileInfo(A4ExcelPrintActivity.this, info);
                                    //发送打印指令
                                    SendPrintBean sendPrintBean = new SendPrintBean();
                                    // The first business serial number entry is used, so that list
                                    // must hold at least one entry when a page is uploaded.
                                    sendPrintBean.setBusinessSerialNum(((CreateBusinessNumEntity) A4ExcelPrintActivity.getCreateBusinessNumEntityList(A4ExcelPrintActivity.this).get(0)).getBusinessSerialNum());
                                    // The digest is taken from the written file, while the size
                                    // comes from the byte array that was written to it.
                                    sendPrintBean.setMd5(FileDigestUtils.md5(file));
                                    sendPrintBean.setPrintFileSize(printFileBytes.length);

                                    sendPrintBean.setPrintFileUrl(A4ExcelPrintActivity.getFileInfo(A4ExcelPrintActivity.this).getUri());
                                    // The page strings hold zero-based indexes, so the first page
                                    // in the queue is sent to the printer as one-based, for
                                    // example "0" becomes whichPaper 1. The copy counter is raised
                                    // when that page is the first one.
                                    if (Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1 == 1 || Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1 / A4ExcelPrintActivity.getCopiesNum(A4ExcelPrintActivity.this) == 0) {
                                        A4ExcelPrintActivity.setWifiPrintCopiesNum(A4ExcelPrintActivity.this, A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) + 1);
                                    }
                                    // The copy counter is forced to at least 1, so whichCopies is
                                    // never sent as 0.
                                    if (A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) == 0) {
                                        A4ExcelPrintActivity.setWifiPrintCopiesNum(A4ExcelPrintActivity.this, 1);
                                    }
                                    Logger2.log("mWifiPrintCopiesNum = " + A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this) + "，mPaperType = " + A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this));
                                    sendPrintBean.setWhichCopies(A4ExcelPrintActivity.getWifiPrintCopiesNum(A4ExcelPrintActivity.this));
                                    sendPrintBean.setWhichPaper(Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                    sendPrintBean.setImgHeight(srcBitmap.getHeight());
                                    sendPrintBean.setImgWidth(srcBitmap.getWidth());
                                    sendPrintBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this)));
                                    sendPrintBean.setCompress(false);

                                    // When isFirst is set, the page is sent straight away and the
                                    // flag is cleared. Every later page goes through the device
                                    // status check and is only sent from onSendPrintCallback.
                                    if (A4ExcelPrintActivity.isFirst(A4ExcelPrintActivity.this)) { //第一次直接发送打印指令
                                        new A4WifiClient(A4ExcelPrintActivity.this).sendPrint(sendPrintBean, A4ExcelPrintActivity.this);
                                        A4ExcelPrintActivity.setIsFirst(A4ExcelPrintActivity.this, false);
                                    } else {
                                        // In this branch the queue is not shortened; the popup
                                        // gets its current size.
                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size());
                                        DevInfo curDev = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);

                                        Utils.getInstance().checkWifiPrintStatus(A4ExcelPrintActivity.this, curDev, sendPrintBean, A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this), new OnGetDeviceStatusListener() {
                                            @Override
                                            public void onNotOnlineCallback() {
                                                CustomA4wifiNotonLinePopup notonLinePopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnOutside(false)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                // Closing the not-online popup abandons the job: the
                                                                // queue is cleared, both flags are reset and the
                                                                // progress popup is closed.
                                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                                }
                                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                            }
                                                        })
                                                        .asCustom(notonLinePopup)
                                                        .show();

                                            }

                                            @Override
                                            public void onShowPrintDialogCallback() {
                                            }

                                            @Override
                                            public void onSendPrintCallback() {
                                                new A4WifiClient(A4ExcelPrintActivity.this).sendPrint(sendPrintBean, A4ExcelPrintActivity.this);
                                            }

                                            @Override
                                            public void onOpenCoverCallback(boolean isOpenCover) {
                                                A4ExcelPrintActivity.setIsOpenCover(A4ExcelPrintActivity.this, isOpenCover);
                                            }

                                            @Override
                                            public void onStartOrStopSendCallback() {
                                                // Clears the queue and the flags, but leaves the
                                                // progress popup open.
                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                }
                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                            }

                                            @Override
                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                // Only a true value ends the job. Message 2 also
                                                // stops the status polling.
                                                if (isOverHeat) {
                                                    if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                        A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                    }
                                                    A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                    A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                    A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                                }
                                            }

                                            @Override
                                            public void onOutPaperCallback() {
                                                // Running out of paper ends the job the same way as
                                                // overheating, including stopping the polling.
                                                if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                    A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                                }
                                                A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                                A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                            }

                                            @Override
                                            public void onPaperTypeErrorCallback(boolean isTypeError, int type) {
                                                try {
                                                    // Paper errors are only shown while the progress
                                                    // popup is visible. On a type error the stored paper
                                                    // type is read again before the hint is set.
                                                    if (A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                                        if (isTypeError) {
                                                            A4ExcelPrintActivity.setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, true);
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperTypeHint(type);
                                                        } else {
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperHint();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    Logger2.log("上传文件失败");
                                }
                            }

                            @Override
                            public void onUploadProgress(long total, long curSize) {
                                //上传进度
                                if (total >= curSize) {
                                    // Percent is the integer part of curSize/total times 100:
                                    // total 200 and curSize 50 give 25. With total 0 and curSize 0
                                    // the float division is NaN, and the int cast turns it into 0.
                                    float r = curSize / (float) total;
                                    final int percent = (int) (r * 100);
                                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                                }
                            }
                        });
                    } else {
                        Logger2.log("文件写入本地失败");
                    }
                }
            }

        } else if ("EVENT_DEV_STATUS".equals(event.getId())) {
            int status = (int) event.getData();
            // Status 7 clears the open-cover flag; status 1 below sets it.
            if (status == 7) {
                isOpenCover = false;

            } else if (status == 1) {
                isOpenCover = true;
                // While printing, the progress popup is closed and sending resumes after 800 ms.
                // The waiting flag is cleared at once, before that delayed resume runs.
                if (isPrinting) {
                    // In two-sided mode sending resumes only if paper is not out.
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) { //双面打印
                        if (!isOutPaper) { //不缺纸
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.dismiss();
                                // A paperError of 2 is set by a paper error during two-sided
                                // printing with pages still queued; in that case the cached paper
                                // type is refreshed.
                                if (paperError == 2) {
                                    setCaChePaperType(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice())));
                                }
                            }

                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().resumeSend();
                                }
                            }, 800);
                            PrintManager2.getInstance().setSendWaiting(false);
                        }
                    } else { //非双面打印
                        //移除进度弹框
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.dismiss();
                        }
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrintManager2.getInstance().resumeSend();
                            }
                        }, 800);
                        PrintManager2.getInstance().setSendWaiting(false);
                    }

                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        // When not printing and pages remain, the popup is put into a closable
                        // state with a dimmed left button. With no pages left it is closed along
                        // with the loading view.
                        if (!mPrintPages.isEmpty()) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(false);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            disLoading();
                        }
                    }
                    PrintManager2.getInstance().setSendWaiting(false);
                }

            } else if (status == 2) { //缺纸
                Logger2.d("******************* STATUS_OUT_PAPER *******************");
                isOutPaper = true;
                // Out of paper stops the current print, so later progress events do not take this
                // page as in progress.
                isPrinting = false;
                //获取最新的纸类型
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                Logger2.d("******************* 缺纸mPrintPagesSize ******************* mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                if (mPaperType != 0) {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        if (!mPrintPages.isEmpty()) {
                            // The hint gets the number of pages already done. With mSumPage 10 and
                            // 4 pages queued it shows 6.
                            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                            if (isOutPaper) {
                                showStatusDialog(2, null);
                            }
                        } else {
                            // In two-sided mode, once the front side is finished and not
                            // cancelled, the user is asked to print the reverse side instead of
                            // the popup simply closing.
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                                mCustomA4PrintPopup.dismiss();
                                alertPrintReverseSideError();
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
                } else { //卷纸
                    // Roll paper (type 0) has its own out-of-paper handling.
                    dealRollPaperOutPaper();
                }

            } else if (status == 3) { //过热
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
            PrintPorgress porgress = (PrintPorgress) event.getData();
            if (null == porgress) {
                return;
            }

            //打印完成
            boolean isComplete = false;
            // A count of 0 marks a finished page; the page is only taken as done when the progress
            // is also 100.
            if (porgress.getCount() == 0) { //打印完成了一页
                isComplete = true;
            }

            // Progress arrives as 0 to 100 and the popup takes 0 to 1, so 75 becomes 0.75.
            float _progress = porgress.getProgress() / 100f;

            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setProgress(_progress);
                //获取最新的纸类型
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType(), (PrintManager2.getInstance().isPaperModeDevice() || PrintManager2.getInstance().isDelayedCompleteDevice()));
                Logger2.d("******************* mPaperType ******************* " + mPaperType);
                Logger2.d("******************* mPrintPages ******************* " + mPrintPages.size());
                if (mPaperType != 0) { //不是卷纸
                    if (isComplete && porgress.getProgress() == 100) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }

                        isPrinting = false;
                        Logger2.d("******************* 打印进度回调mPrintPagesSize ******************* " + mPrintPages.size());
                        if (mPrintPages.isEmpty()) {
                            // With the queue empty, the reverse-side prompt wins over finishing
                            // when two-sided front printing was not cancelled.
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront && !isCancelTwoFacePrint) {
                                mCustomA4PrintPopup.dismiss();
                                alertPrintReverseSideError();
                            } else {
                                dealPrintFinish();
                                mCustomA4PrintPopup.dismiss();
                                if (AppHelper.getMachineType(this) == 3) {
                                    // Machine type 3 also reports the task, and uses "printe_doc"
                                    // when mTaskType is empty.
                                    new UserApi(this).doTaskSilently(TextUtils.isEmpty(mTaskType) ? "printe_doc" : mTaskType, "");
                                }
                            }
                        } else {
                            // The next page starts 1000 ms later, and only if paper is not out and
                            // the cover flag is clear.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger2.d("******************* 打印进度回调 ******************* !isOutPaper = " + !A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) + "，!isOpenCover = " + !A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this));
                                    if (!A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) && !A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this)) {
                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                        if (A4ExcelPrintActivity.isSelectTwoFace(A4ExcelPrintActivity.this) && mTvTwoSidedPrint.isSelected() && A4ExcelPrintActivity.isSuportTwoSidedPrint(A4ExcelPrintActivity.this)) {
                                            // In two-sided mode the popup shows the first queued
                                            // page as one-based.
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt((String) A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                        }
                                        // These device kinds get one more second before the next
                                        // page is started.
                                        if ((PrintManager2.getInstance().isDelayedCompleteDevice()) || PrintManager2.getInstance().isSlowCompleteDevice() || PrintManager2.getInstance().isLateCompleteDevice()) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        onDocPrintComplete();

                                    }

                                    // When either flag blocked the next page, both are cleared 800
                                    // ms later, so a later progress event can continue.
                                    if (A4ExcelPrintActivity.isOutPaper(A4ExcelPrintActivity.this) || A4ExcelPrintActivity.isOpenCover(A4ExcelPrintActivity.this)) { //缺纸或者开盖了
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                A4ExcelPrintActivity.setIsOutPaper(A4ExcelPrintActivity.this, false);
                                                A4ExcelPrintActivity.setIsOpenCover(A4ExcelPrintActivity.this, false);
                                            }
                                        }, 800);
                                    }
                                }
                            }, 1000);
                        }
                    }
                } else { //卷纸
                    doRollPaperNext(isComplete, porgress);
                }

            }

        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();
            // A failed connection closes the activity once the loading view is gone.
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String str = (String) event.getData();
            // The status arrives as text, and "0x01" and "0x02" are compared as strings.
            if ("0x01".equals(str)) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.dismiss();
                }

                // The data popup is built once and reused by later events.
                if (mA4DealDataPopup == null) {
                    CustomA4DealDataPopup customA4DealDataPopup = new CustomA4DealDataPopup(this);
                    mA4DealDataPopup = (CustomA4DealDataPopup) new PopupBuilder.Builder(this)
                            .dismissOnOutside(false)
                            .autoDismiss(false)
                            .asCustom(customA4DealDataPopup);
                }

                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    // With the Wi-Fi device online the popup closes itself after 3000 ms;
                    // otherwise it stays until "0x02" arrives.
                    mA4DealDataPopup.delayDismiss(3000L);
                }

                if (!mA4DealDataPopup.isShow()) {
                    mA4DealDataPopup.show();
                }

                PrintManager2.getInstance().resumeSend();

            } else if ("0x02".equals(str)) {
                if (mA4DealDataPopup != null) {
                    mA4DealDataPopup.dismiss();
                }

                PrintManager2.getInstance().setSendWaiting(false);

            }

        } else if (event.getId().equals("EVENT_PAPER_ERROR")) {
            Integer paperType = (Integer) event.getData();

            // Devices that report paper errors silently only get their text refreshed, with no
            // toast or dialog.
            if (PrintManager2.getInstance().isPaperErrorSilent()) {
                setTextContent();
                return;
            }

            if (!mTvTwoSidedPrint.isSelected() || !selectTwoFace() || !isSuportTwoSidedPrint) {
                // Only shown outside two-sided printing. Type 0 is roll paper, 1 black-mark folded
                // paper, 3 black-mark roll paper, 4 paginated paper, and anything else A4.
                ToastUtils.show(String.format("纸张类型已切换为%s", (paperType == 0 ? "卷纸" : (paperType == 1 ? "黑标折叠纸" : (paperType == 3 ? "黑标卷纸" : (paperType == 4 ? "分页纸" : "A4纸"))))));
            }
            paperError = 1;
            //获取用户选择的纸张类型
            mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().getDefaultPaperType());
            // While the two-sided dialog or tip is open, setPaperType6(4) is used and none of the
            // handling below runs.
            if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                setPaperType6(4);
            } else if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                setPaperType6(4);
            } else {
                if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) { //如果是双面打印
                    if (mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            // Records the two-sided paper error with pages still pending; status 1
                            // checks it to refresh the cached paper type.
                            paperError = 2;
                            mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        } else {
                            mCustomA4PrintPopup.dismiss();
                            if (isFront && !isCancelTwoFacePrint) {
                                alertPrintReverseSideError();
                            } else {
                                setTextContent();
                            }
                        }
                    } else {
                        setTextContent();
                    }

                } else {
                    DevInfo curDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                    // Available devices are handled here and the event returns, so the paper-tip
                    // and generic paths below are skipped.
                    if (curDevInfo != null && PrintManager2.getInstance().isDeviceAvailable()) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            if (mPrintPages.size() > 0) {
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                //隐藏进度弹框
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean isconfirm, int pos) {
                                        if (isconfirm) {
                                            // Position 4 opens a second confirmation popup. Any
                                            // other confirmed position retries printing straight
                                            // away.
                                            if (pos == 4) { //再次提醒弹框
                                                A4ExcelPrintActivity.setCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this, new CustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(boolean isTryPrint) {
                                                        if (isTryPrint) { //尝试打印
                                                            A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                                            // Printing is retried 1000 ms after the popup is
                                                            // restored and the text refreshed.
                                                            ThreadUtils.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                                }
                                                            }, 1000);

                                                        } else {
                                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                                        }
                                                    }
                                                }));
                                                new PopupBuilder.Builder(A4ExcelPrintActivity.this)
                                                        .dismissOnBack(false)
                                                        .dismissOnOutside(false)
                                                        .autoDismiss(false)
                                                        .asCustom(A4ExcelPrintActivity.getCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity.this)).show();
                                            } else { //自动打印
                                                A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                                A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                    }
                                                }, 1000);
                                            }

                                        } else {
                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                        }
                                    }
                                });
                                new PopupBuilder.Builder(this)
                                        .dismissOnBack(false)
                                        .dismissOnOutside(false)
                                        .autoDismiss(false)
                                        .asCustom(paperErrorTipPopup).show();

                            } else {
                                setTextContent();
                                mCustomA4PrintPopup.dismiss();
                            }
                        } else {
                            setTextContent();
                        }
                        return;

                    }

                    // Paper-tip devices get the same tip popup, but without the second
                    // confirmation step.
                    if (PrintManager2.getInstance().isPaperTipDevice() || PrintManager2.getInstance().isBlePaperTipDevice()) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            if (mPrintPages.size() > 0) {
                                mCustomA4PrintPopup.setErrorPaperHint();
                                mCustomA4PrintPopup.update(true);
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                mCustomA4PrintPopup.showDismiss();
                                //隐藏进度弹框
                                mCustomA4PrintPopup.setAlpha(0f);
                                paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, curDevInfo, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(boolean isconfirm, int pos) {
                                        if (isconfirm) {
                                            A4ExcelPrintActivity.getPaperErrorTipPopup(A4ExcelPrintActivity.this).dismiss();
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).setAlpha(1);
                                            A4ExcelPrintActivity.refreshTextContent(A4ExcelPrintActivity.this, false);
                                            ThreadUtils.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).clickPrint();
                                                }
                                            }, 1000);
                                        } else {
                                            A4ExcelPrintActivity.triggerAlertWarningPop(A4ExcelPrintActivity.this);
                                        }
                                    }
                                });
                                new PopupBuilder.Builder(this)
                                        .dismissOnBack(false)
                                        .dismissOnOutside(false)
                                        .autoDismiss(false)
                                        .asCustom(paperErrorTipPopup).show();

                            } else {
                                setTextContent();
                                mCustomA4PrintPopup.dismiss();
                            }
                        } else {
                            setTextContent();
                        }
                        return;

                    }

                    // The generic path refreshes the text, then shows the paper type error in the
                    // popup when pages are still queued, or closes it when none are.
                    setTextContent();
                    if (mCustomA4PrintPopup != null) {
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                            mCustomA4PrintPopup.update(true);
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                }
            }


        } else if (event.getId().equals("EVENT_TX_DOC_LOGIN")) {
            // The data is expected to be a JSON string with "code" and "state". A missing field or
            // bad JSON lands in the catch and nothing happens after that point.
            try {
                String str = (String) event.getData();
                JSONObject jsonObject = new JSONObject(str);
                String code = jsonObject.getString("code");
                String state = jsonObject.getString("state");
                // The code is stored before it is handed to mHpApi, and a loading view is shown
                // while the call runs.
                PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", code);
                showLoading(false);
                mHpApi.handleTxAuthCode(code, state, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
