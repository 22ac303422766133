package com.talralio.apartmentsabc.activity.a4;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import java.lang.ref.WeakReference;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Previews a list of images for A4 Wi-Fi printing. It receives send and status results through
 * IA4WifiApi and drives the print popup and the status polling from them.
 */
public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private SendPrintEntity mSendPrintEntity;

    private boolean isOpenCover;

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;


    private CustomA4PrintPopup mCustomA4PrintPopup;


    /**
     * Drives the status polling. Message 1 polls and reschedules itself, and message 2 stops it.
     */
    private WifiPrintHandler mWifiPrintHandler;


    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        try {
            // Every status report is routed through Utils into one of the callbacks below. Nearly
            // every one that ends the job first clears both page queues and resets the dealing and
            // printing flags, so a later job does not inherit pages or a busy state. Any exception
            // is logged and swallowed.
            Utils.getInstance().handlePrintStatus(this, isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {

                @Override
                public void onPrintTimeoutCallback() {
                    // On timeout the popup stays open and only switches to its service-error
                    // state. Polling is stopped, so no further status arrives for this job.
                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setServiceError(true);
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onNotOnlineCallback() {
                    // This path shows the offline popup, which cannot be dismissed by touching
                    // outside. It leaves polling and the print popup as they are.
                    CustomA4wifiNotonLinePopup mNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintImageListPreviewActivity.this);
                    new PopupBuilder.Builder(A4PrintImageListPreviewActivity.this)
                            .dismissOnTouchOutside(false).asCustom(mNotonLinePopup).show();
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // Only acts when the cover is reported open. Both page queues are cleared, the
                    // flags are reset, the popup closes and polling stops, so the job cannot
                    // resume on its own.
                    if (isOpenCover) {
                        if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintSuccessCallback() {

                    try {
                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setServiceError(false);
                            A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                            // Runs 5000 ms after the success report and only when the popup was
                            // showing. Polling is already stopped, so the next step is driven from
                            // here rather than by the status loop.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                    // The paper type is reloaded from preferences before deciding
                                    // the next step. The key is the CHROMA key plus "47",
                                    // defaulting to 0, with flags that depend on the connected
                                    // device model.
                                    A4PrintImageListPreviewActivity.setPaperType(activity, PreferenceStore.getIntWithFlags(activity, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null
                                            && !A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).isEmpty()) {
                                        // The first entry is treated as the page just printed and
                                        // is dropped. The null and empty checks keep a repeated
                                        // success report from throwing on an already empty list.
                                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).remove(0);
                                    }

                                    // No pages left means the whole job is done. Otherwise the
                                    // popup is reset for the next page according to the print
                                    // state and tear-paper mode.
                                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) == null
                                            || A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).isEmpty()) {
                                        // Only machine type 3 reports the completed document
                                        // through UserApi, silently.
                                        if (AppHelper.getMachineType(A4PrintImageListPreviewActivity.this) == 3) {
                                            UserApi userApi = new UserApi(A4PrintImageListPreviewActivity.this);
                                            userApi.doTaskSilently("printe_doc", "");
                                        }
                                        A4PrintImageListPreviewActivity.invokeDealPrintFinish(A4PrintImageListPreviewActivity.this);
                                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                                        }

                                    } else {
                                        // All three branches clear the dealing and printing flags
                                        // and re-enable the popup, so the user can start the next
                                        // page.
                                        if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 0
                                                && !A4PrintImageListPreviewActivity.isTearPaperPrint(A4PrintImageListPreviewActivity.this)) {
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(2);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();

                                            A4PrintImageListPreviewActivity.this.onDocPrintComplete();

                                        } else if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 0
                                                && A4PrintImageListPreviewActivity.isTearPaperPrint(A4PrintImageListPreviewActivity.this)) {
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(10010);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();

                                        } else {
                                            A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).update(true);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnAlpha(1f);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setTvRightBtnTitle(2);
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).showDismiss();
                                            A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).hideDismiss();
                                            if (A4PrintImageListPreviewActivity.this.mTvTwoSidedFoldPager.isSelected()) {
                                                // With the fold option selected, entries are page
                                                // numbers stored as strings. The popup shows the
                                                // next one, so a head entry "3" displays page 4. A
                                                // non-numeric entry throws here and is caught by the
                                                // outer handler.
                                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this)
                                                        .setmCurPage(Integer.parseInt((String) A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).get(0)) + 1);
                                            }
                                            A4PrintImageListPreviewActivity.this.onDocPrintComplete();
                                        }
                                    }
                                }

                            }, 5000L);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onPrintCancelCallback() {

                    // KEY_CANCEL_PRINT is stored only when the cancel arrives in print state 1, 3
                    // or 4. In other states the local job is still reset.
                    if (A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 1
                            || A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 3
                            || A4PrintImageListPreviewActivity.getPrintState(A4PrintImageListPreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintImageListPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }


                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }

                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                    // Unlike the error and cover handlers, cancel also clears the out-of-paper and
                    // open-cover flags, so a later job starts without them.
                    A4PrintImageListPreviewActivity.setIsOutPaper(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsOpenCover(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);

                }

                @Override
                public void onPrintErrorCallback() {
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperTypeError, int paperType) {
                    try {
                        // Paper problems are shown only while the print popup is visible. Polling
                        // is not stopped, so a later status can still clear the hint.
                        if (A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this) != null
                                && A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).isShow()) {
                            if (isPaperTypeError) {
                                A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                A4PrintImageListPreviewActivity.setPaperType(activity, PreferenceStore.getIntWithFlags(activity, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                // On a wrong paper type the stored type is reloaded and the text
                                // content rebuilt before the popup shows the type the printer
                                // reported.
                                A4PrintImageListPreviewActivity.getTextContent(A4PrintImageListPreviewActivity.this, true);
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // A false flag is ignored. Overheating aborts the job the same way an error
                    // does.
                    if (isOverHeat) {
                        if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                        }
                        if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                            A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                        }
                        A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                        A4PrintImageListPreviewActivity.getCustomA4PrintPopup(A4PrintImageListPreviewActivity.this).dismiss();
                        A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPrintContinueCallback() {
                    // Restarts the six-second status loop after the printer resumes.
                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onPrintStopCallback() {

                    A4PrintImageListPreviewActivity.getWifiPrintHandler(A4PrintImageListPreviewActivity.this).sendEmptyMessage(2);

                }

                @Override
                public void onStartOrStopSendCallback() {
                    // Clears the queues and flags but leaves the popup and polling untouched.
                    if (A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getPrintPages(A4PrintImageListPreviewActivity.this).clear();
                    }
                    if (A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this) != null) {
                        A4PrintImageListPreviewActivity.getWifiPrintList(A4PrintImageListPreviewActivity.this).clear();
                    }
                    A4PrintImageListPreviewActivity.setDealProgressing(A4PrintImageListPreviewActivity.this, false);
                    A4PrintImageListPreviewActivity.setIsPrinting(A4PrintImageListPreviewActivity.this, false);
                }


                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }


            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSendWifiPrintCallback(SendPrintEntity printEntity) {
        try {
            // The entity is stored before polling starts because each poll reads its print detail
            // id.
            mSendPrintEntity = printEntity;
            // A null entity means the send failed: polling is never started and the popup is
            // closed.
            if (mSendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：" + "打印数据已发送");
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }


    /**
     * Polls the printer status every 6 seconds on message 1; message 2 stops the polling.
     */
    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4PrintImageListPreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintImageListPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the activity only weakly, so a queued poll cannot keep a finished
            // activity in memory. Once it is collected, messages are dropped and no further poll
            // is scheduled, which ends the loop.
            A4PrintImageListPreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            A4WifiClient a4WifiClient = new A4WifiClient(activity);
                            // Reads the entity stored by onSendWifiPrintCallback, so polling must
                            // only be started after that field is set. Any exception here is
                            // logged and does not stop the loop.
                            a4WifiClient.getPrintStatus(String.valueOf(A4PrintImageListPreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reschedules itself even when the request above throws, so polling
                        // repeats every 6000 ms until a message 2 removes it or the activity is
                        // collected.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    case 2:
                        // Only cancels polls still in the queue. A later message 1 starts a new
                        // polling chain.
                        removeMessages(1);
                        break;
                }
            }
        }
    }

}
