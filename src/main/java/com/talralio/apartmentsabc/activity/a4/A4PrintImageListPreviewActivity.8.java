package com.talralio.apartmentsabc.activity.a4;

import android.os.Handler;
import android.os.Message;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.AnalyticsTracker;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    //页面集合
    private List<String> mPrintPages = new ArrayList<>();
    //打印份数
    private int mCopiesNum = 1;
    //开始页数
    private int mStartPage = 1;
    //结束页数
    private int mEndPage = 1;
    //总页数
    private int mSumPage = 1;
    //分切打印
    private boolean mTearPaperPrint;
    /**
     * Drives the repeating wifi status poll; see WifiPrintHandler.
     */
    private WifiPrintHandler mWifiPrintHandler;
    //wifi集合
    private List<byte[]> mWifiPrintList;
    //wifi打印份数已打印的
    private int mWifiPrintCopiesNum = 0;
    //物理尺寸
    private boolean isPhysicalLength = true;

    private void showPrintDialog(boolean isSinglePagePrint) {
        //清除掉
        mPrintPages.clear();
        List<String> tempList = new ArrayList<>();
        // Builds zero-based page indices as strings from the one-based, inclusive start and end
        // pages. For example, pages 2 to 4 give "1", "2", "3". If the start is after the end, the
        // list stays empty.
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            tempList.add(String.valueOf(i));
        }
        // Repeats the whole range once per copy, so copies are collated rather than page by page.
        // For example, pages 2 to 4 with 2 copies give "1","2","3","1","2","3" and a total of 6.
        // If the copy count is 0 or less, the queue stays empty and mSumPage keeps its old value.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(tempList);
            mSumPage = mPrintPages.size();
        }
        //回调 取消 打印
        mCustomA4PrintPopup = new CustomA4PrintPopup(this, isSinglePagePrint, mSumPage, pagerW, pagerH, isPhysicalLength, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int position) {
                // These checks are separate ifs, not an else chain, so -300 and -200 also fall
                // through to the chain below. Neither value matches any branch there.
                if (position == -300) {
                    //关闭wifi打印弹框
                    invokeAlertWifiPrintClosePop(A4PrintImageListPreviewActivity.this);
                }
                // Starts the status polling loop; it keeps running until message 2 is sent.
                if (position == -200) {
                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(1);
                }
                if (position == -1) {
                    // Only machine types 1, 3 and 4 store the cancel flag in preferences. Every
                    // type resets the state flags and drops the queued pages and wifi data.
                    if (getMachineType(A4PrintImageListPreviewActivity.this) == 1 || getMachineType(A4PrintImageListPreviewActivity.this) == 3 || getMachineType(A4PrintImageListPreviewActivity.this) == 4) {
                        //点击取消打印
                        PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    // mWifiPrintList has no initial value, so it is checked before clearing.
                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this)!=null){
                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                } else if (position == 0) {
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    //收集数据  点击按钮 再次-打印
                    AnalyticsTracker.getInstance().onEvent(A4PrintImageListPreviewActivity.this, "a4_click_preview_again_print", "打印预览-再次-打印");
                    //清除掉
                    getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    // Rebuilds the queue the same way as showPrintDialog, because a finished or
                    // cancelled job may have emptied it.
                    List<String> tempList1 = new ArrayList<>();
                    for (int i = getStartPage(A4PrintImageListPreviewActivity.this) - 1; i < getEndPage(A4PrintImageListPreviewActivity.this); i++) {
                        tempList1.add(String.valueOf(i));
                    }
                    for (int i = 0; i < getCopiesNum(A4PrintImageListPreviewActivity.this); i++) {
                        getPrintPages(A4PrintImageListPreviewActivity.this).addAll(tempList1);
                        setSumPage(A4PrintImageListPreviewActivity.this, getPrintPages(A4PrintImageListPreviewActivity.this).size());
                    }
                    // The confirm view is hidden before sending, and the progress is reset to 0
                    // afterwards.
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(0);
                } else if (position == 1) {
                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    //clear flag
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    //隐藏弹框
                    getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                } else if (position == 2) {
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    // The paper type is read again before each resend, using the stored key and
                    // the current device model flags.
                    setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    // On machine type 0, a resend is refused while progress is still being
                    // handled; only the button title changes.
                    if (getIsDealProgressing(A4PrintImageListPreviewActivity.this) && getMachineType(A4PrintImageListPreviewActivity.this) == 0) {
                        //查看进度 进行中 不能点击再次打印
                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        // Nothing is sent when the queue is empty, for example after a cancel.
                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                            //先隐藏确认页面 显示打印中
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                            // Pro devices wait 3.5 seconds and then query the printer status
                            // before deciding whether to continue. Other devices send at once.
                            if (PrintManager2.getInstance().isProDevice()) {
                                //延迟3.5秒后查询打印机状态
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //检测打印机状态
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean success) {
                                                // Here success leads to stopping the job and showing
                                                // the status popup, while failure keeps printing
                                                // through onDocPrintComplete.
                                                if (success) {
                                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                                                            // The hint shows how many pages already went out:
                                                            // the total minus what is still queued. For example,
                                                            // a total of 6 with 2 left shows 4.
                                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintImageListPreviewActivity.this) - getPrintPages(A4PrintImageListPreviewActivity.this).size());
                                                        }
                                                    }
                                                    CustomA4WifiStatusPopup customA4wifiStatus = new CustomA4WifiStatusPopup(A4PrintImageListPreviewActivity.this);
                                                    new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                                                            .setPopupCallback(new PopupDismissListener() {
                                                                @Override
                                                                public void onDismiss(BasePopupView popupView) {
                                                                    super.onDismiss(popupView);
                                                                    if (getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                                                                        getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                                                                    }
                                                                    if (getWifiPrintList(A4PrintImageListPreviewActivity.this)!=null){
                                                                        getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                                                                    }
                                                                    setIsDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                                                    setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                                                    if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                                                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                                                    }
                                                                    getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            })
                                                            .dismissOnTouchOutside(false)
                                                            .dismissOnBackPressed(false)
                                                            .enableDrag(false)
                                                            .asCustom(customA4wifiStatus)
                                                            .show();
                                                } else {
                                                    onDocPrintComplete();
                                                }
                                            }
                                        });
                                    }
                                }, 3500);

                            } else {
                                onDocPrintComplete();
                            }
                        }
                    }
                } else if (position == 10010) {
                    setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    setPaperType(A4PrintImageListPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintImageListPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    if (getIsDealProgressing(A4PrintImageListPreviewActivity.this) && getMachineType(A4PrintImageListPreviewActivity.this) == 0) {
                        //查看进度 进行中 不能点击再次打印
                        getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (getPrintPages(A4PrintImageListPreviewActivity.this).size() > 0) {
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(getPrintPages(A4PrintImageListPreviewActivity.this).size());
                            onDocPrintComplete();
                        }
                    }
                }

            }
        });

        // Back, outside touches and dragging cannot close the popup, so it closes only through its
        // own buttons.
        new PopupFactory.PopupBuilder(A4PrintImageListPreviewActivity.this)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // The catch keeps an unassigned handler or a failing send from breaking
                        // the dismiss callback.
                        try {
                            getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setOverHeat(false);
                        }
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintImageListPreviewActivity.this)) {
                            PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "STATUS_LOW_POWER", false);
                            //清空缓存数据
                            setSrcUrl(A4PrintImageListPreviewActivity.this, new StringBuilder());
                            setPrintFileList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                            setFileInfoList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                            setCreateBusinessNum(A4PrintImageListPreviewActivity.this, 0);
                            setWifiPrintCopiesNum(A4PrintImageListPreviewActivity.this, 0);
                            onCreateBusinessNum();
                        } else {
                            PrintManager2.getInstance().setThickness(getDensityType(A4PrintImageListPreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean success, int data) {
                                    if (success) {
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null) {
                                            getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }
                                        showToast("打印失败");
                                        disLoading();
                                        setIsPrinting(A4PrintImageListPreviewActivity.this, true);
                                    }
                                }
                            });
                        }
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    /**
     * These static accessors let the nested handler and the callbacks read and write the private
     * state through an activity reference.
     */
    public static int getSumPage(A4PrintImageListPreviewActivity activity) {
        return activity.mSumPage;
    }

    /**
     * 是否需要分切打印
     */
    public static boolean isTearPaperPrint(A4PrintImageListPreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static int getWifiPrintCopiesNum(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintCopiesNum;
    }

    /**
     * Holds the activity weakly, so delayed messages do not keep a finished activity alive. Once
     * the activity is gone, messages are dropped and the polling chain ends.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4PrintImageListPreviewActivity> target;

        public WifiPrintHandler(A4PrintImageListPreviewActivity activity) {
            target = new WeakReference<A4PrintImageListPreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintImageListPreviewActivity activity = target.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 polls the wifi print status and then schedules itself again 6
                    // seconds later. It keeps repeating until message 2 arrives or the activity is
                    // collected.
                    case 1:
                        try {
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The next poll is scheduled even when the request above throws, so one
                        // failed query does not end polling.
                        sendEmptyMessageDelayed(1, 6000);
                        break;
                    case 2:
                        // Removes only the pending poll messages; this is how every dismiss path
                        // stops the 6-second loop.
                        removeMessages(1);
                        break;
                }
            }
        }
    }

    public static WifiPrintHandler getWifiPrintHandler(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintHandler;
    }

    public static List<byte[]> getWifiPrintList(A4PrintImageListPreviewActivity activity) {
        return activity.mWifiPrintList;
    }

    private CustomA4PrintPopup mCustomA4PrintPopup;
    private float pagerW, pagerH;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintImageListPreviewActivity activity) {
        return activity.paperErrorTipPopup;
    }

    private boolean isDealProgressing;

    public static void setIsDealProgressing(A4PrintImageListPreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }
}
