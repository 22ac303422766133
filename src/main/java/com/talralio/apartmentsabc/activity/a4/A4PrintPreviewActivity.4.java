package com.talralio.apartmentsabc.activity.a4;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;

/**
 * Print preview screen for A4 documents. It sends jobs either to a Wi-Fi device or through
 * PrintManager2, and it receives status through the header, Wi-Fi and common listener interfaces.
 */
public class A4PrintPreviewActivity
        extends
        MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener
{
    private String mEvenId;
    private String mEvenDescribe;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;

    private boolean isDealProgressing;
    private boolean isFirst;
    private boolean isOpenCover;
    private boolean isOutPaper;
    private boolean isPrinting;
    private float pagerW;
    private float pagerH;

    private PaperPrintBean mPaperPrintBean;
    private PdfCore mMuPDFCore;

    private int mWifiPrintCopiesNum = 0;
    private int mFileId;

    private boolean isMoudelPrint;



    /**
     * Starts a print with the chosen sidedness. First it closes the selected more-settings view
     * and tracks the event. It then checks the device status, and only after that opens the print
     * dialog, or a popup explaining why printing cannot start.
     */
    private void doPrint(boolean isTwoSidedPrint)
    {

        // The more-settings handler is called only while its view is selected. An unselected view
        // is left as it is.
        if (mTvMoreSettings != null)
        {
            if (mTvMoreSettings.isSelected())
            {
                onMoreSettingsClick();
            }
        }

        // The event is tracked only when both the id and the description are non-empty.
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe))
        {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }

        // The Wi-Fi copies counter restarts at zero for every print attempt.
        mWifiPrintCopiesNum = 0;

        // An online Wi-Fi device takes precedence. The PrintManager2 path is used only when no
        // Wi-Fi device is online.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this))
        {
            if (mEvenDescribe.contains("A4_学习中心_学习入口-打印") || mEvenDescribe.contains("A4_学习中心_学习入口_打印"))
            {
                // A failed cloud-print report is swallowed, so reporting never blocks printing.
                try
                {
                    int cloudID = PreferenceStore.getInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", 0);
                    new ServerApi(this).reportCloudPrint(2, cloudID, 1, mFileId, 4);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            showLoading(false);
            Utils.getInstance().reset();
            DevInfo mDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // Without stored device info, the method returns before any status check or dialog.
            if (mDevInfo == null)
            {
                return;
            }

            // The two-sided choice and the current open-cover flag are passed along with the
            // device, for the status check.
            Utils.getInstance().checkWifiDeviceStatus(this, mDevInfo, isTwoSidedPrint, isOpenCover,
                    new OnGetDeviceStatusListener()
                    {
                        @Override
                        public void onNotOnlineCallback()
                        {
                            CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintPreviewActivity.this);

                            PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false);
                            // Popups are shown through invokeShowPopupSafely from these
                            // asynchronous callbacks, while the activity may be in any state.
                            invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(customA4wifiNotonLinePopup).show());
                        }

                        @Override
                        public void onShowPrintDialogCallback()
                        {

                            // Per-job flags are reset before any dialog opens, so that status
                            // callbacks from an earlier job do not carry over.
                            isPrinting = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            isFirst = true;

                            // Only the size of page 1 is read, and it stands for the whole
                            // document. A null or non-positive size ends the attempt with a toast
                            // and clears isPrinting.
                            PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                            if (pointF != null && pointF.x > 0 && pointF.y > 0)
                            {
                                pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                if (pagerW > pagerH)
                                {
                                    pagerW = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.y);
                                    pagerH = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.x);
                                }

                                // The print dialog opens directly when the range covers at most
                                // one page and one copy, or when the paper type is non-zero.
                                // Otherwise the roll-print choice popup comes first. Because &&
                                // binds tighter than ||, a non-zero paper type always skips the
                                // popup.
                                if ((getEndPage(A4PrintPreviewActivity.this) - getStartPage(A4PrintPreviewActivity.this)) <= 0
                                        && getCopiesNum(A4PrintPreviewActivity.this) <= 1
                                        || getPaperType(A4PrintPreviewActivity.this) != 0)
                                {
                                    invokeShowPrintDialog(A4PrintPreviewActivity.this, true, isTwoSidedPrint);
                                }
                                else
                                {
                                    OnCustomItemClickListener listener = new OnCustomItemClickListener()
                                    {

                                        @Override
                                        public void onCustomItemClick(int position)
                                        {
                                            // Position 0 reopens the more-settings panel and
                                            // returns without printing. Positions 1 and 2 set
                                            // tear-off printing on or off first. Any other
                                            // position prints with the current tear setting.
                                            if (position == 0)
                                            {
                                                mTvMoreSettings.setSelected(false);
                                                invokeMoreSettingsClick(A4PrintPreviewActivity.this);

                                                return;
                                            }
                                            else if (position == 1)
                                            {
                                                setTearPaperPrint(A4PrintPreviewActivity.this, true);
                                            }
                                            else if (position == 2)
                                            {
                                                setTearPaperPrint(A4PrintPreviewActivity.this, false);
                                            }

                                            invokeShowPrintDialog(A4PrintPreviewActivity.this, true, isTwoSidedPrint);
                                        }
                                    };

                                    // The roll-print popup cannot be dismissed by touching
                                    // outside, so the user has to pick an option.
                                    CustomA4wifiRollPrintSelectPopup popup = new CustomA4wifiRollPrintSelectPopup(A4PrintPreviewActivity.this, listener);

                                    PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false);
                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(popup).show());
                                }
                            }
                            else
                            {
                                // Clearing isPrinting here leaves the activity in its idle state
                                // after a failed page-size lookup.
                                isPrinting = false;
                                showToast(getString(R.string.info_get_cloud_print_page_size));
                            }
                        }

                        @Override
                        public void onStartOrStopSendCallback()
                        {
                        }

                        @Override
                        public void onOutPaperCallback()
                        {

                        }

                        @Override
                        public void onOpenCoverCallback(boolean isOppCover)
                        {
                            // The cover state reported by the device is stored on the activity.
                            setOpenCover(A4PrintPreviewActivity.this, isOppCover);
                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean isPaperError, int errorPaperType)
                        {

                        }

                        @Override
                        public void onOverHeatCallback(boolean isOverHeat)
                        {
                            // Overheating aborts the job: the pending pages are cleared, the flags
                            // are dropped, the print popup closes, and message 2 stops the status
                            // polling.
                            if (isOverHeat)
                            {
                                if (getPrintPages(A4PrintPreviewActivity.this) != null)
                                {
                                    getPrintPages(A4PrintPreviewActivity.this).clear();
                                }

                                setDealProgressing(A4PrintPreviewActivity.this, false);
                                setPrinting(A4PrintPreviewActivity.this, false);

                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();

                                // 停止轮询打印状态
                                getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onSendPrintCallback()
                        {

                        }
                    });
        }
        else
        {
            if (PrintManager2.getInstance().checkPrintReady(this))
            {
                // Once the wrong-machine hint flag has been stored, this branch always shows the
                // switch-machine popup, even for a supported model.
                boolean isWrongMachineHintShow = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (PrintManager2.getInstance().isCurrentModelSupported() && !isWrongMachineHintShow)
                {
                    try
                    {
                        if (!TextUtils.isEmpty(mEvenDescribe) && mEvenDescribe.contains("A4_学习中心_学习入口-打印") || mEvenDescribe.contains("A4_学习中心_学习入口_打印"))
                        {
                            int cloudID = PreferenceStore.getInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", 0);
                            new ServerApi(this).reportCloudPrint(2, cloudID, 1, mFileId, 4);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (PrintManager2.getInstance().isProDevice())
                    {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener()
                        {
                            @Override
                            public void onPrintStatus(boolean isFree)
                            {
                                // In this branch, a false isFree leads to the print dialog. A true
                                // value leads to the status popup, whose dismissal cancels the
                                // job.
                                if (!isFree)
                                {
                                    isPrinting = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    isFirst = true;

                                    // History is saved only for prints that are neither template
                                    // prints nor paper-bean prints.
                                    if (!isMoudelPrint && mPaperPrintBean == null)
                                    {
                                        saveHistory();
                                    }

                                    PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                                    if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                    {
                                        pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                        pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                        if (pagerW > pagerH)
                                        {
                                            pagerW = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.y);
                                            pagerH = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.x);
                                        }
                                        invokeShowPrintDialog(A4PrintPreviewActivity.this, false, isTwoSidedPrint);
                                    }
                                    else
                                    {
                                        isPrinting = false;
                                        showToast(getString(R.string.info_get_cloud_print_page_size));
                                    }
                                }
                                else
                                {
                                    if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow())
                                    {
                                        // The hint is given the number of pages already handled.
                                        // For example, with 10 pages in total and 3 still queued,
                                        // it receives 7.
                                        if (getPrintPages(A4PrintPreviewActivity.this).size() > 0)
                                        {
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                        }
                                    }

                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                                    // The status popup cannot be closed by touching outside, by
                                    // the back key or by dragging. Its dismiss callback is
                                    // therefore the single place where this job's state is reset
                                    // and polling is stopped.
                                    PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener()
                                    {
                                        @Override
                                        public void onDismiss(BasePopupView popupView)
                                        {
                                            super.onDismiss(popupView);

                                            if (getPrintPages(A4PrintPreviewActivity.this) != null)
                                            {
                                                getPrintPages(A4PrintPreviewActivity.this).clear();
                                            }

                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            setPrinting(A4PrintPreviewActivity.this, false);

                                            if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow())
                                            {
                                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                            }

                                            // 停止轮询打印状态
                                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    }).dismissOnBackPressed(false).enableDrag(false);


                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(customA4WifiStatusPopup).show());
                                }
                            }
                        });
                    }
                    else if (PrintManager2.getInstance().isMessageStatusDevice())
                    {
                        // The loading view shown here is hidden on every outcome of the status
                        // callback, including the exception path.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener()
                        {

                            @Override
                            public void onPrintStatus(boolean isFree, String msg)
                            {
                                try
                                {
                                    if (isFree)
                                    {
                                        isPrinting = true;
                                        isOutPaper = false;
                                        isOpenCover = false;
                                        isDealProgressing = false;
                                        isFirst = true;

                                        if (!isMoudelPrint && mPaperPrintBean == null)
                                        {
                                            saveHistory();
                                        }

                                        disLoading();
                                        if (getMuPDFCore(A4PrintPreviewActivity.this) != null)
                                        {
                                            PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                                            if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                            {
                                                pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                                pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                                if (pagerW > pagerH)
                                                {
                                                    pagerW = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.y);
                                                    pagerH = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.x);
                                                }

                                                invokeShowPrintDialog(A4PrintPreviewActivity.this, false, isTwoSidedPrint);
                                            }
                                            else
                                            {
                                                isPrinting = false;
                                                showToast(getString(R.string.info_get_cloud_print_page_size));
                                            }
                                        }
                                    }
                                    else
                                    {
                                        disLoading();
                                        showToast(msg);
                                    }
                                }
                                catch (Exception e)
                                {
                                    disLoading();
                                    Logger2.d(e.getMessage());
                                }
                            }
                        });
                    }
                    else
                    {
                        {
                            isPrinting = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            isFirst = true;

                            if (!isMoudelPrint && mPaperPrintBean == null)
                            {
                                saveHistory();
                            }
                            // When mMuPDFCore is null, nothing further happens here: no dialog, no
                            // toast, and isPrinting stays true.
                            if (mMuPDFCore != null)
                            {
                                PointF pointF = mMuPDFCore.getPageSize(1);
                                if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                {
                                    pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                    pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                    if (pagerW > pagerH)
                                    {
                                        pagerW = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.y);
                                        pagerH = AppHelper.pxToMm(A4PrintPreviewActivity.this, pointF.x);
                                    }

                                    showPrintDialog(false, isTwoSidedPrint);
                                }
                                else
                                {
                                    isPrinting = false;
                                    showToast(getString(R.string.info_get_cloud_print_page_size));
                                    disLoading();
                                }
                            }
                        }
                    }
                }
                else
                {
                    // 101 is used when the hint flag is set, and 103 when the model is not
                    // supported.
                    int crashType = isWrongMachineHintShow ? 101 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, crashType);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this).dismissOnTouchOutside(false);
                    builder.asCustom(popup).show();
                }
            }
        }
    }


    /**
     * Holds the activity through a WeakReference, so queued poll messages do not keep a finished
     * activity alive. Message 1 polls the print status and message 2 stops the polling.
     */
    public static class PrintPollHandler
            extends
            Handler
    {
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        // 1：每6秒查询一次打印状态；2：停止轮询
        @Override
        public void handleMessage(Message msg)
        {
            A4PrintPreviewActivity activity = activityRef.get();
            if (activity == null)
            {
                // Once the activity is gone, returning here also skips the reschedule, so polling
                // ends on its own.
                return;
            }

            switch (msg.what)
            {
                case 1:
                    try
                    {
                        // Exceptions from the status request are caught, so one failed request
                        // does not stop the rescheduling below.
                        new A4WifiClient(activity).getPrintStatus(getSendPrintEntity(activity).getPpPrintDetailId() + "", activity);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The poll reschedules itself every 6000 ms whether or not the request
                    // succeeded. Only message 2, or the activity being collected, ends the loop.
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Removing pending 1 messages is enough to stop polling, because each poll
                    // only continues by posting the next 1.
                    removeMessages(1);
                    break;
                default:
                    break;
            }
        }

    }

}
