package com.talralio.apartmentsabc.activity.a4;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.lxj.xpopup.core.BasePopupView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.MaterialImageCache;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.Popups;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;

public class A4PrintPreviewActivity extends MyActivity  implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener,
        OnHpCommonListener {
    private Unbinder mUnbinder;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private FileUploadDialog mDocUploadingDialog;
    private LoadingDialog2 mLoadingDialog;

    private List<String> mPrintPages = new ArrayList<>();

    private PdfCore mMuPDFCore;
    private boolean isFirst;

    /**
     * Static handler holding only a weak reference, so queued polling messages do not keep a
     * destroyed activity alive.
     */
    public static class PrintPollHandler extends Handler {
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            // Once the activity is collected the message is dropped without rescheduling, which
            // ends the polling loop.
            if (activity == null) return;

            switch (msg.what) {
                case 1:
                    try {
                        A4WifiClient clientMain = new A4WifiClient(activity);
                        clientMain.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescheduled even when the status request throws, so polling keeps going
                    // until message 2 arrives.
                    sendEmptyMessageDelayed(1, 6000); // 每6秒轮询一次
                    break;
                case 2:
                    // Removes only the queued poll messages; a poll already running has already
                    // run its request.
                    removeMessages(1); // 停止轮询
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_TEMPLATE_ID", "");
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", "");
        // Guarded so a failing reset does not skip the unbinding, PDF release and event bus
        // cleanup below.
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceStore.putInt(this, "KEY_STUDY_ITEM_CLICK", -1);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mMuPDFCore != null) {
            mMuPDFCore.destroy();
        }
        // Nulled after destroy so later null checks do not reuse a released core.
        mMuPDFCore = null;

        MaterialImageCache.getInstance().clear();

        IEventBus.unRegister(this);
    }

    /**
     * Synchronized so overlapping completion callbacks do not act on the page list at the same
     * time.
     */
    public synchronized void onDocPrintComplete() {
        Logger2.d("******************* onDocPrintComplete *******************");
        if (!mPrintPages.isEmpty()) {
            // The printer status check runs only while isFirst is set and a printer is connected;
            // otherwise pages go straight to processing.
            if (isFirst && PrintManager2.getInstance().isPrinterConnected()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isPrint) {
                        if (isPrint) {
                            if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null) {
                                if (getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                                    if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                        // The hint gets the number of pages already sent: with 10
                                        // total and 3 still queued, it shows 7.
                                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                    }
                                }
                            }
                            CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                            // The status popup cannot be closed by back press or an outside touch,
                            // so closing it always runs the reset below.
                            Popups.Builder comWxpayPopup = new Popups.Builder(A4PrintPreviewActivity.this)
                                    .dismissOnBackPressed(false)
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
                                            // Message 2 stops the status polling.
                                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .dismissOnTouchOutside(false)
                                    .hasShadowBg(false);
                            invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> comWxpayPopup
                                    .asCustom(customA4WifiStatusPopup)
                                    .show());
                        } else {

                            invokeDealPrintContent(A4PrintPreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            // Nothing left to print, so the print popup is closed.
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onErrorCallback(String str) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The upload dialog reference is dropped so a later upload starts with a new one.
        mDocUploadingDialog = null;

        // A null or empty error message falls back to the generic conversion-failed text.
        showToast(TextUtils.isEmpty(str) ? "文件转换失败" : str);
        disLoading();
    }
}
