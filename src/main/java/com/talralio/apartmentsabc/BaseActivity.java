/*
 * Base activity that runs shared setup for its subclasses and drives a one-page test print with
 * its dialogs. onCreate applies the theme, launch guards, layout, status bar and cached login,
 * then calls the abstract initView, initListener and initData in that order. A test print starts
 * at printSmallSize or delaPrint, which sets the printer thickness and then opens one of three
 * print dialogs chosen by the connected model. That dialog's start or show callback calls
 * delaPrint2, which sends the bitmap to PrintManager2. printProgress, printDevStatus,
 * printTestComplete and printStop then close the dialogs and may show the completion guide,
 * sharing printComplete, isTestPrintting and finishListener; loading dialogs, toasts and
 * navigation helpers round it out.
 */
package com.talralio.apartmentsabc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.system.LoadingActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintCompletePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGainVipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPermanentVipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPlpP10OutPaperPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPrintCompletePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSharePrintContentPopup;
import com.talralio.apartmentsabc.views.dialog.DevStatusDialog;
import com.talralio.apartmentsabc.views.dialog.PrintCompleteGuidePopup;
import com.talralio.apartmentsabc.views.dialog.PrintCouponPopup;
import com.talralio.apartmentsabc.views.print.A3PrintDialog;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.talralio.widget.view.CustomBleConnectHintPopup;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;

import unnamed.FirstPrintTipDialog;
import unnamed.ThemeManager;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.PopupBuilder;
import unnamed.Base64Util2;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.EventTracker;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity implements LoadingDialog.OnLoadingCancelListener, IListener {
    /**
     * Set to true when the test page finishes, in finishTestPrint or on the A3 path of
     * printProgress, and reset to false by delaPrint2 before each print.
     */
    public boolean printComplete;
    /**
     * Set to true by showStatusDialog instead of showing the status dialog while the
     * print-complete popup is up; delaPrint2 clears it.
     */
    public boolean isDelayOutPaper;
    // 是否正在打印测试页
    protected boolean isTestPrintting;
    // 打印对话框，A3+以上设备使用
    private A3PrintDialog progressDialog;
    // 全屏菊花loading框
    private LoadingDialog loadDialog;
    // 横屏菊花loading框
    private LoadingDialog loadDialogLandscape;
    /**
     * Rebuilt on each printTestCompletePop call unless the previous instance is still showing.
     */
    private PrintCompleteGuidePopup printCompleteGuidePopup;
    // 打印A6-A4内容页对话框，A6机型使用
    private OfficePrintA6Dialog a6PrintDialog;
    // 图标提示Toast视图
    private View toastView;
    private ImageView ivIcon;
    private TextView tvTip;
    /**
     * Created on first use in delaPrint and reused after that.
     */
    protected ServerApi mApi;
    public CustomPrintCompletePopup printCompletePopup;
    /**
     * Listener handed to delaPrint; stored only after thickness is set. It is invoked on cancel,
     * on stop step "0x02" and on guide feedback positions 0 and 1.
     */
    OnCommonListener finishListener = null;
    public CustomA4PrintCompletePopup a4PrintCompletePopup;
    /**
     * Replaced in showStatusDialog whenever it was built for a different context.
     */
    private DevStatusDialog statusDialog;
    /**
     * Only read and written through isA4PrintShowing and setA4PrintShowing.
     */
    private boolean isA4PrintShow;
    /**
     * Built on FlutterBoost's current activity rather than on this activity.
     */
    private LoadingDialog mFlutterLoadDialog;
    private LoadingDialog flutterLoadDialogLandscape;
    private CustomPlpP10OutPaperPopup plpP10OutPaperPopup;


    /**
     * Width and height are taken from the bitmap before a print dialog opens and passed to the
     * dialog as the page size. They can also be set directly by the setters below.
     */
    private int pagerW;//内容页宽度
    private int pagerH;//内容页高度
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomPermanentVipPopup mPermanentVipPopup;
    private CustomGainVipPopup mGainVipPopup;
    private CustomSharePrintContentPopup mSharePrintContentPopup;
    private CustomA4DealDataPopup mStopPrintPopup;
    private FirstPrintTipDialog mFirstPrintTipDialog;
    private PrintCouponPopup mPrintCouponPopup;
    /**
     * Set when the coupon popup's click reports position 2; onLoginSuccessForCoupon acts only
     * while it is true.
     */
    private boolean mWaitClaimAfterLogin;
    private CustomBleConnectHintPopup mBleConnectHintPopup;


    /**
     * Returns false here, so onDestroy destroys the ImmersionBar only for subclasses that override
     * this to true; onCreate initialises the bar either way.
     */
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Returning 0 skips setContentView, for subclasses that build their view some other way.
     */
    public abstract int setLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate and before any view exists; upDataThemes registers
        // again later.
        ThemeManager.getInstance().register(this);
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent flagged BROUGHT_TO_FRONT means the task already exists, so this
        // extra copy finishes at once to avoid stacking a duplicate screen over it.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        MyApplication application = (MyApplication) getApplication();
        // The first time the privacy flag is found unset, it is set and the app restarts through
        // LoadingActivity with a cleared top. The check on getCurrentActivity stops
        // LoadingActivity from relaunching itself in a loop.
        if (!application.isPrivacyAccepted()) {
            application.setPrivacyAccepted(true);
            if (!(getCurrentActivity() instanceof LoadingActivity)) {
                Intent intent = new Intent(this, LoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        }
        // WebView.enableSlowWholeDocumentDraw only takes effect if called before the process
        // creates any WebView, so it runs here for every activity except Main6Activity. Any
        // exception is printed and ignored.
        if (!(this instanceof Main6Activity)) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pushed before the layout is inflated; onDestroy removes it again.
        ActivityStack.getInstance().push(this);
        if (0 != setLayoutId())
            setContentView(setLayoutId());
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The icon toast view is inflated once per activity and reused by every showPipcTosat
        // call.
        toastView = LayoutInflater.from(this).inflate(R.layout.layout_toast_one_icon, null);
        ivIcon = toastView.findViewById(R.id.iv_drone_0012);
        tvTip = toastView.findViewById(R.id.tv_tip_one_straight);
        // Restores the login from preferences when the in-memory session is empty, for example
        // after the process restarts. The token is read under a key that includes the user id, so
        // it is looked up only after the user JSON parses to a non-null UserInfo.
        if (UserManager.getInstance().getUserInfo() == null) {
            String userInfoJson = PreferenceStore.getStringWithDefault(this, SPKey.USER_INFO.getKey(), "");
            if (!TextUtils.isEmpty(userInfoJson)) {
                UserInfo userInfo = JsonUtils.fromJson(userInfoJson, UserInfo.class);
                if (userInfo != null) {
                    UserManager.getInstance().setUserInfo(userInfo);
                    String token = PreferenceStore.getStringWithDefault(this, SPKey.TOKEN.getKey(userInfo.getId()), "");
                    UserManager.getInstance().setToken(token);
                }
            }
        }
        // Subclass hooks run last, so they can rely on the content view, the toast view and the
        // restored session.
        initView();
        initListener();
        initData();
    }

    public void upDataThemes() {
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy is wrapped so that the analytics, loading and popup cleanup below still
        // runs if it throws.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the TalkingData page that onResume opened under the same simple class name.
        TalkingDataSDK.onPageEnd(this, getClass().getSimpleName());
        disLoading();
        if (isImmersionBarEnabled())
            ImmersionBar.with(this).destroy();
        ActivityStack.getInstance().remove(this);
        // Popups held in fields are dismissed and released so they do not outlive the activity.
        if (mBleConnectHintPopup != null) {
            mBleConnectHintPopup.dismiss();
            mBleConnectHintPopup = null;
        }
        if (plpP10OutPaperPopup != null) {
            plpP10OutPaperPopup.dismiss();
            plpP10OutPaperPopup = null;
        }
    }

    /**
     * Returns an empty string, not null, when no user is cached.
     */
    public String getUsrId() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return userInfo != null ? userInfo.getId() : "";
    }

    /**
     * True if the cached user has a non-empty phone. Otherwise it falls back to
     * UserManager.hasPhoneBound, so a missing UserInfo still yields an answer.
     */
    public boolean getUsrPhone() {
        boolean phoneBound = false;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            phoneBound = true;
        }
        return phoneBound || UserManager.getInstance().hasPhoneBound(this);
    }

    /**
     * Posted to the UI thread so callers on other threads can use it. The popup is built once and
     * reused, and show is skipped while it is already visible.
     */
    public void stopPrint() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mStopPrintPopup == null) {
                        CustomA4DealDataPopup a4DealDataPopup = new CustomA4DealDataPopup(BaseActivity.this);
                        mStopPrintPopup = (CustomA4DealDataPopup) new PopupBuilder.Builder(BaseActivity.this)
                                .dismissOnTouchOutside(false)
                                .hasBlurBg(false)
                                .asCustom(a4DealDataPopup);
                    }
                    if (!mStopPrintPopup.isShow()) {
                        mStopPrintPopup.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup replaces the field on every call. isDestroyOnDismiss(false) keeps it usable
     * after dismissal, so showStatusDialog can still call isShow on it.
     */
    public void showPrintCompleteBasePopup(int type, OnCustomItemClickListener itemClickListener) {
        printCompletePopup = new CustomPrintCompletePopup(this, type, itemClickListener);
        new PopupBuilder.Builder(BaseActivity.this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .asCustom(printCompletePopup)
                .show();
    }

    public void showPrintCompletePopup(int type, OnCustomItemClickListener itemClickListener) {
        showPrintCompletePopup(type, false, itemClickListener);
    }

    /**
     * Does nothing while the device status dialog is showing with status 2. In every other case,
     * including no status dialog, a fresh popup is built and shown.
     */
    public void showPrintCompletePopup(int type, boolean outGuide, OnCustomItemClickListener itemClickListener) {
        if (statusDialog != null && statusDialog.isShowing()) {
            if (statusDialog.getStatus() == 2) {
                return;
            }
        }
        printCompletePopup = new CustomPrintCompletePopup(this, type, outGuide, itemClickListener);
        new PopupBuilder.Builder(BaseActivity.this)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .asCustom(printCompletePopup)
                .show();
    }

    /**
     * Clears any pending claim and shows the coupon popup again if it exists and the activity is
     * still alive.
     */
    public void onLoginCancelForCoupon() {
        mWaitClaimAfterLogin = false;
        if (mPrintCouponPopup != null && !isDestroyed() && !isFinishing()) {
            if (!mPrintCouponPopup.isShow()) {
                PopupHelper.showPopup(this, mPrintCouponPopup);
            }
        }
    }

    /**
     * Acts only when a claim was pending. It marks the coupon as claimed before reshowing, so the
     * user sees the claimed state rather than the offer.
     */
    public void onLoginSuccessForCoupon() {
        if (!mWaitClaimAfterLogin) {
            return;
        }
        mWaitClaimAfterLogin = false;
        if (mPrintCouponPopup != null && !isDestroyed() && !isFinishing()) {
            mPrintCouponPopup.showClaimedState();
            if (!mPrintCouponPopup.isShow()) {
                PopupHelper.showPopup(this, mPrintCouponPopup);
            }
        }

    }

    public void showLoginPopupForCoupon() {

    }

    private void showPrintCouponPop() {
        OnCustomItemClickListener<Integer> popClickListener = new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                if (position == 2) {
                    mWaitClaimAfterLogin = true;
                    showLoginPopupForCoupon();
                } else if (position == 1) {
                    if (mPrintCouponPopup != null) {
                        mPrintCouponPopup.showClaimedState();
                    }
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            }
        };
        mPrintCouponPopup = new PrintCouponPopup(this, popClickListener);
        PopupHelper.showPopupWithCallback(this, mPrintCouponPopup, new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
    }

    /**
     * The dialog is created on first use with the given context and listener. Later calls reuse
     * it, so their listener argument is not applied.
     */
    public void showCompletingFirstPrintTipDialog(Context context, OnCustomItemClickListener<String> listener) {
        try {
            if (mFirstPrintTipDialog == null) {
                mFirstPrintTipDialog = new FirstPrintTipDialog(context, listener);
            }
            if (!mFirstPrintTipDialog.isShowing()) {
                mFirstPrintTipDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once. The share path is updated only when the popup is not already showing, so a call
     * made while it is visible leaves the old path.
     */
    public void showCompletingFirstPrintTipDialog(Context context, String sharePath) {
        try {
            if (mSharePrintContentPopup == null) {
                mSharePrintContentPopup = new CustomSharePrintContentPopup(context);
                PopupHelper.buildPopup(context, mSharePrintContentPopup);
            }
            if (!mSharePrintContentPopup.isShow()) {
                mSharePrintContentPopup.setSharePath(sharePath);
                mSharePrintContentPopup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dismiss callback reports "vip dismiss" and nulls the field. The next call therefore
     * builds a new popup bound to that call's listener and context.
     */
    public void showGainVipPopup(Context context, int yearSvip, int swVipForever, long mSeconds, OnCustomItemClickListener<String> listener) {
        try {
            if (mPermanentVipPopup == null) {
                mPermanentVipPopup = new CustomPermanentVipPopup(context);
                PopupHelper.buildPopupWithCallback(context, mPermanentVipPopup, new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (listener != null) {
                            listener.onCustomItemClick("vip dismiss");
                        }
                        mPermanentVipPopup = null;
                    }
                });
            }
            if (!mPermanentVipPopup.isShow()) {
                mPermanentVipPopup.setYearSvipStatus(yearSvip, swVipForever, mSeconds);
                mPermanentVipPopup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same life cycle as the overload above, using the single-status popup and its own field.
     */
    public void showGainVipPopup(Context context, int vipStatus, long mSeconds, OnCustomItemClickListener<String> listener) {
        try {
            if (mGainVipPopup == null) {
                mGainVipPopup = new CustomGainVipPopup(context);
                PopupHelper.buildPopupWithCallback(context, mGainVipPopup, new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (listener != null) {
                            listener.onCustomItemClick("vip dismiss");
                        }
                        mGainVipPopup = null;
                    }
                });
            }
            if (!mGainVipPopup.isShow()) {
                mGainVipPopup.setYearSvipStatus(vipStatus, mSeconds);
                mGainVipPopup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while one is visible; otherwise a new popup replaces the field. onDestroy
     * dismisses whatever is left.
     */
    public void showDevOutPpaper(Context context) {
        if (plpP10OutPaperPopup != null && plpP10OutPaperPopup.isShow()) {
            return;
        }
        plpP10OutPaperPopup = new CustomPlpP10OutPaperPopup(context);

        new PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .hasBlurBg(false)
                .asCustom(plpP10OutPaperPopup)
                .show();
    }

    /**
     * Entry point of the test print. It reports the client id, stops with onFinish when
     * PrintManager2 has no device, and otherwise sets thickness asynchronously; the print dialog
     * opens only from the thickness callback.
     */
    public synchronized void delaPrint(final Bitmap bit, OnCommonListener onCommonListener) {
        if (mApi == null) {
            mApi = new ServerApi(this);
        }
        mApi.reportClientId();
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo == null) {
            if (onCommonListener != null) {
                onCommonListener.onFinish();
            }
            return;
        }
        String dUuid = AppHelper.getDeviceUuid(this);
        // The stored value is read under the CHROMA key with "11" appended. When nothing is stored
        // it falls back to PrinterHelper.keepValue.
        String chromaKey = SPKey.CHROMA.getKey() + "11";
        int defaultValue = PreferenceStore.getInt(this, chromaKey, PrinterHelper.getInstance().keepValue(this, 1));
        // 是否开启A4错题机提示
        boolean isShowNotA4Hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        PrintManager2.getInstance().setThickness(defaultValue, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean success, int code) {
                if (success) {
                    // After thickness succeeds, the device's first-connect flag, keyed by serial
                    // number, is cleared.
                    PreferenceStore.putBoolean(BaseActivity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), false);
                    BaseActivity.this.finishListener = onCommonListener;
                    boolean isA3Connected = PrintManager2.getInstance().isA3Connected();
                    boolean isSupported = PrintManager2.getInstance().isCurrentModelSupported();
                    // Dialog choice: an A3 connection uses the A3 progress dialog. Otherwise a
                    // supported model with the hint preference off uses the A4 popup, and anything
                    // else uses the A6 dialog. For example, A3 false, supported true and hint true
                    // gives the A6 dialog.
                    if (isA3Connected) {
                        showPrintDialog(bit);
                    } else {
                        if (isSupported && !isShowNotA4Hint) {
                            showA4PrintDialog(bit);
                        } else {
                            showA6PrintDialog(bit);
                        }
                    }
                    // The test print is recorded with the server using the same listener that was
                    // stored in finishListener.
                    mApi.recordPrintTest(devInfo.getSn(), devInfo.getMac(), dUuid, onCommonListener);
                } else {
                    if (onCommonListener != null) {
                        onCommonListener.onFinish();
                    }
                    showToast("打印失败");
                    disLoading();
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Starts the actual print. Whichever dialog is showing is reset to page 1, the completion
     * flags are cleared and isTestPrintting is raised before the processed bitmap goes to
     * PrintManager2.
     */
    private synchronized void delaPrint2(final Bitmap bit) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.update(1);
        }
        if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
            a6PrintDialog.setCurrentPage(1);
        }
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.update(1);
        }
        printComplete = false;
        isDelayOutPaper = false;
        isTestPrintting = true;
        Bitmap newBitmap = BitmapProcessor.processBitmap(bit);
        PrintManager2.getInstance().printBitmap(1, newBitmap);
    }

    /**
     * A null bitmap is ignored. The dialog is reused, but its listener is replaced on every call,
     * so onStartPrint prints the bitmap from the latest call. Printing begins only when the dialog
     * reports onStartPrint.
     */
    public synchronized void showPrintDialog(final Bitmap bit) {
        if (bit == null)
            return;
        pagerW = bit.getWidth();
        pagerH = bit.getHeight();
        if (progressDialog == null) {
            progressDialog = new A3PrintDialog(this, 1);
        }
        // The cancel area stays hidden until printDevStatus reveals it for status type 3.
        progressDialog.setCancelLayoutVisible(false);
        progressDialog.hideCancel();
        progressDialog.setPrintData(1, pagerW, pagerH);
        progressDialog.setOnDocPrintDialogListener(new A3PrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                // Cancelling finishes the stored listener but does not stop the job in
                // PrintManager2.
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                progressDialog.hideCancel();
            }

            @Override
            public void onStartPrint() {
                BaseActivity.this.delaPrint2(bit);
            }
        });
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * A null or recycled bitmap keeps the previous pagerW and pagerH, so the dialog can open with
     * an earlier page size. Exceptions are printed and swallowed.
     */
    private synchronized void showA6PrintDialog(final Bitmap bit) {
        try {
            if (a6PrintDialog == null) {
                a6PrintDialog = new OfficePrintA6Dialog(this, 1);
            }
            if (bit != null && !bit.isRecycled()) {
                pagerW = bit.getWidth();
                pagerH = bit.getHeight();
            }
            a6PrintDialog.setProgressVisible(false);
            a6PrintDialog.showCancelButton();
            a6PrintDialog.setPageLengthFromResource(1, pagerW, pagerH);
            a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    a6PrintDialog.hideCancelButton();
                }

                @Override
                public void onStartPrint() {
                    delaPrint2(bit);
                }
            });
            if (!a6PrintDialog.isShowing()) {
                a6PrintDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3, logged as overheating, only reveals the cancel or progress area of whichever dialog
     * is showing. Types 2 and 1 end the test print, and any other value is only logged.
     */
    public synchronized void printDevStatus(int type) {
        Logger2.info("打印测试页--状态：" + type);
        if (type == 3) {
            Logger2.info("打印测试页--过热提示");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setCancelLayoutVisible(true);
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.setProgressVisible(true);
            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(true);
            }
        } else if (type == 2) {
            Logger2.info("打印测试页--缺纸提示");
            finishTestPrint();
        } else if (type == 1) {
            Logger2.info("打印测试页--打开盖提示");
            finishTestPrint();
        }
    }

    /**
     * Shared ending: it hides loading, marks the print complete, closes every open print dialog
     * and then opens the completion guide. The guide itself guards against showing twice.
     */
    private void finishTestPrint() {
        disLoading();
        Logger2.info("打印完成");
        printComplete = true;
        if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
            a6PrintDialog.setProgressVisible(false);
            a6PrintDialog.dismiss();
        }
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.setOverHeat(false);
            mCustomA4PrintPopup.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setCancelLayoutVisible(false);
            progressDialog.dismiss();
        }
        printTestCompletePop();
    }

    /**
     * The local printComplete shadows the field. It is true only when no pages remain and progress
     * is exactly 100; for example, count 0 with progress 99.5 does nothing.
     */
    public synchronized void printProgress(PrintPorgress printProgress) {
        Logger2.info("打印测试页--进度：" + printProgress.getProgress());
        float progress = printProgress.getProgress();
        boolean isLastPage = printProgress.getCount() == 0;
        boolean isA3Connected = PrintManager2.getInstance().isA3Connected();
        boolean printComplete = isLastPage && progress == 100;
        // The A3 path closes its own dialog and opens the guide directly. Other models go through
        // finishTestPrint, which does the same for the A6 and A4 dialogs.
        if (isA3Connected) {
            if (printComplete) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setCancelLayoutVisible(false);
                }
                this.printComplete = true;
                disLoading();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isTestPrintting = false;
                printTestCompletePop();
            }
        } else {
            if (printComplete) {
                isTestPrintting = false;
                finishTestPrint();
            }
        }
    }

    /**
     * Closes only the dialogs that match the current connection type and hides loading. Unlike
     * finishTestPrint, it does not open the completion guide.
     */
    public synchronized void printTestComplete() {
        Logger2.info("打印测试页--完成");
        if (!PrintManager2.getInstance().isA3Connected()) {
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.dismiss();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        disLoading();
    }

    /**
     * Step "0x01" ends the job in PrintManager2 and shows the stop popup. Step "0x02" finishes the
     * listener, closes the dialogs through dismissPrintDialog and clears the printing flag. Any
     * other string is only logged.
     */
    public synchronized void printStop(String step) {
        Logger2.info("打印测试页--取消打印");
        if ("0x01".equals(step)) {
            disLoading();
            PrintManager2.getInstance().finishPrintJob();
            stopPrint();
        } else if ("0x02".equals(step)) {
            isTestPrintting = false;
            if (finishListener != null) {
                finishListener.onFinish();
            }
            dismissPrintDialog();
            disLoading();
            PrintManager2.getInstance().setPrinting(false);
        }
    }


    /**
     * Ends with finishTestPrint, so stopping with "0x02" also marks printComplete and opens the
     * completion guide.
     */
    private void dismissPrintDialog() {
        if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
            a6PrintDialog.dismiss();
        }
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finishTestPrint();
    }

    /**
     * Reports only the full-screen loading dialog; the landscape and Flutter variants are not
     * checked.
     */
    public boolean isDialogShowing() {
        if (loadDialog != null) {
            return loadDialog.isShowing();
        }
        return false;
    }

    /**
     * Posted to the UI thread so it can be called from network or printer callbacks.
     */
    public void disLoading() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disLoading4Flutter() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFlutterLoadDialog != null && mFlutterLoadDialog.isShowing()) {
                        mFlutterLoadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void disLandscapeLoading() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialogLandscape != null && loadDialogLandscape.isShowing()) {
                        loadDialogLandscape.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disLandscapeFlutterLoading() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flutterLoadDialogLandscape != null && flutterLoadDialogLandscape.isShowing()) {
                        flutterLoadDialogLandscape.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed. The dialog is built once with this
     * activity as its cancel listener, and its dismiss listener and touch-outside setting are
     * reapplied on every call.
     */
    public void showLoading(boolean isCancel) {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadDialog == null) {
                            loadDialog = new LoadingDialog(BaseActivity.this);
                            loadDialog.setOnLoadingCancelListener(BaseActivity.this);
                        }
                        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                onDialogDismiss();
                            }
                        });
                        // isCancel controls only whether touching outside dismisses the dialog.
                        loadDialog.setCanceledOnTouchOutside(isCancel);
                        if (!loadDialog.isShowing()) {
                            loadDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Attached to FlutterBoost's current activity so it appears over a Flutter page. Unlike
     * loadDialogLandscape, it registers no cancel listener, and exceptions are not caught here.
     */
    public void showFlutterLandscapeLoading(boolean isCancel) {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flutterLoadDialogLandscape == null) {
                        flutterLoadDialogLandscape = new LoadingDialog(FlutterBoost.instance().currentActivity());
                    }
                    flutterLoadDialogLandscape.setSpinnerRotated(false);
                    flutterLoadDialogLandscape.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onDialogDismiss();
                        }
                    });
                    flutterLoadDialogLandscape.setCanceledOnTouchOutside(isCancel);
                    if (!flutterLoadDialogLandscape.isShowing()) {
                        flutterLoadDialogLandscape.show();
                    }
                }
            });

        }
    }

    /**
     * Landscape variant of showLoading. The spinner rotation is turned off before each show, and
     * the cancel listener is registered only when the dialog is first built.
     */
    public void showLandscapeLoading(boolean isCancel) {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialogLandscape == null) {
                        loadDialogLandscape = new LoadingDialog(BaseActivity.this);
                        loadDialogLandscape.setOnLoadingCancelListener(BaseActivity.this);
                    }
                    loadDialogLandscape.setSpinnerRotated(false);
                    loadDialogLandscape.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onDialogDismiss();
                        }
                    });
                    loadDialogLandscape.setCanceledOnTouchOutside(isCancel);
                    if (!loadDialogLandscape.isShowing()) {
                        loadDialogLandscape.show();
                    }
                }
            });
        }
    }

    /**
     * Same pattern as showFlutterLandscapeLoading without the rotation setting; dismiss it with
     * disLoading4Flutter.
     */
    public void showLoading4Flutter(boolean isCancel) {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFlutterLoadDialog == null) {
                        mFlutterLoadDialog = new LoadingDialog(FlutterBoost.instance().currentActivity());
                    }
                    mFlutterLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onDialogDismiss();
                        }
                    });
                    mFlutterLoadDialog.setCanceledOnTouchOutside(isCancel);
                    if (!mFlutterLoadDialog.isShowing()) {
                        mFlutterLoadDialog.show();
                    }
                }
            });
        }
    }

    /**
     * The back key is consumed and sent to onBackClick, which finishes the activity, so
     * onBackPressed and its keyboard hiding are bypassed for hardware back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the system back handling, then overrides the exit with a slide-out to the right.
     */
    public void doBack() {
        onBackPressed();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    public void jump(final Class<?> c, boolean isFinish) {
        jump(new Intent(this, c), isFinish);
    }

    public void jump(final Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish)
            finish();
    }

    /**
     * Both branches start the same activity with the same transition. With isFinish set, this
     * activity finishes first.
     */
    public void jumpToOtherActivity(final Intent intent, boolean isFinish) {
        if (isFinish) {
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }

    /**
     * Clearing the cache is treated like a re-login, and here that only hides loading.
     */
    @Override
    public void onCleanCache() {
        onReLogin();
    }

    @Override
    public void onReLogin() {
        disLoading();
    }

    /**
     * Returning true here accepts every cancel request from the loading dialogs that register this
     * activity.
     */
    @Override
    public boolean onLoadingCancel() {
        return true;
    }

    /**
     * Called when any of the four loading dialogs is dismissed; empty here so subclasses can
     * react.
     */
    public void onDialogDismiss() {

    }

    /**
     * Skipped once destroyed, so no toast is attempted on a dead activity.
     */
    @Override
    public void onErrorCallBack(int code, String msg) {
        if (!isDestroyed()) {
            showNetWorkErrorToast(msg);
            disLoading();
        }
    }

    /**
     * Fetches a fresh code with a new ServerApi. A non-null result is serialised with Gson,
     * Base64-encoded and stored under "aesDecode". The retry toast is shown and loading hidden
     * even when the result is null.
     */
    @Override
    public void onReGetCode() {
        ServerApi api = new ServerApi(this);
        api.getCode(new OnGetCodeListener() {
            @Override
            public void onGetCode(AesDecodeEntity data) {
                if (data != null) {
                    String base64AES = Base64Util2.encode(new Gson().toJson(data));
                    PreferenceStore.putString2(BaseActivity.this, "aesDecode", base64AES);
                }
                showToast("服务器开小差了，请重试~");
                disLoading();
            }
        });
    }

    /**
     * Empty or null text is ignored; the rest is posted to the UI thread.
     */
    public void showToast(final String content) {
        if (!TextUtils.isEmpty(content)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(content);
                }
            });
        }
    }

    /**
     * Shown on every machine type except 4, and only for non-empty text.
     */
    public void showNetWorkErrorToast(final String content) {
        if (!TextUtils.isEmpty(content)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppHelper.getMachineType(BaseActivity.this) != 4) {
                        ToastHelper.showMessage(BaseActivity.this, content);
                    }
                }
            });
        }
    }

    /**
     * All showPipcTosat overloads share the one toastView inflated in onCreate. Each call changes
     * its icon and text and wraps it in a new centred Toast.
     */
    public void showPipcTosat(Context context, int img, int txt) {
        BaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivIcon.setImageResource(img);
                tvTip.setText(txt);
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastView);
                toast.show();
            }
        });
    }

    /**
     * An empty message hides the text line so only the icon shows.
     */
    public void showPipcTosat(Context context, int img, String txt) {
        BaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivIcon.setImageResource(img);
                if (TextUtils.isEmpty(txt)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(txt);
                }
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastView);
                toast.show();
            }
        });
    }

    public void showPipcTosat(int img, String txt) {
        BaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivIcon.setImageResource(img);
                if (TextUtils.isEmpty(txt)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(txt);
                }
                Toast toast = new Toast(BaseActivity.this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastView);
                toast.show();
            }
        });
    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not enlarge this activity's text.
     * applyOverrideConfiguration must run before the resources are first used, which is why
     * attachBaseContext calls it.
     */
    private void overrideFontScale(Context context) {
        if (context == null) return;
        Configuration configuration = context.getResources().getConfiguration();
        Logger2.debug("fontScale = " + configuration.fontScale);
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Begins the TalkingData page timed until onDestroy. OpenCV is loaded on every resume:
     * initDebug tries the bundled libraries first, and only if that fails does initAsync use the
     * manager. On success the callback receives 0 directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClass().getSimpleName());
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(0);
        }
    }

    /**
     * Statuses other than 0 go to BaseLoaderCallback's default handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                // 0 表示加载成功，无需处理
                case 0:
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };

    /**
     * Used by the back key through onKeyDown: it hides the keyboard and then finishes.
     */
    public void onBackClick() {
        AppHelper.hideKeyboardForActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the system back handling has run.
        super.onBackPressed();
        AppHelper.hideKeyboardForActivity(this);
    }

    /**
     * Called by the completion guide when the user picks position 2; empty here so subclasses can
     * supply the reprint.
     */
    public void reprintTestPage() {

    }

    /**
     * 打印完成指引弹窗
     */
    public synchronized void printTestCompletePop() {
        Logger2.info("打印测试页--完成弹窗");
        // Only one guide at a time; a call made while it is visible is dropped.
        if (printCompleteGuidePopup != null && printCompleteGuidePopup.isShow()) {
            return;
        }
        printCompleteGuidePopup = new PrintCompleteGuidePopup(BaseActivity.this, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // Every choice is tracked with login state, role (1 and 2 get their own labels,
                // anything else including no user counts as other), model type and the chosen
                // result.
                Map<String, Object> map = new HashMap<>();
                String loginToken = UserManager.getInstance().getLoginToken();
                String loginStr = TextUtils.isEmpty(loginToken) ? "未登录" : "已登录";
                map.put("denglu", loginStr);
                int role_id = UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserInfo().getRole_id() : 0;
                String role = role_id == 1 ? "学生" : (role_id == 2 ? "家长" : "其他");
                map.put("shenfen", role);
                boolean a4 = PrintManager2.getInstance().isCurrentModelSupported();
                String type = a4 ? "A4" : "错题机";
                map.put("jixing", type);
                String effect = position == 0 ? "效果不佳" : (position == 1 ? "效果正常" : "重新打印");
                map.put("jieguo", effect);
                // The event name depends on whether the top activity is DevInfoActivity, which
                // separates a test print started from the device page from one started elsewhere.
                String name = ActivityStack.getInstance().getTopActivity() instanceof DevInfoActivity ? "连接_打印测试页_手动" : "连接_打印测试页_自动";
                EventTracker.getInstance().track(name, map);
                // Position 0 finishes the listener and opens help: a web page for supported models
                // with the hint preference off, otherwise the common-problems screen. Position 1
                // thanks the user and finishes; position 2 calls reprintTestPage without
                // finishing.
                if (position == 0) {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    boolean isShowNotA4Hint = PreferenceStore.getBoolean(BaseActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (PrintManager2.getInstance().isCurrentModelSupported() && !isShowNotA4Hint) {
                        Intent intent = new Intent(BaseActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    } else {
                        PrintCommonProblemActivity.launch(BaseActivity.this, false);
                    }
                } else if (position == 1) {
                    showToast("你的反馈已收到，非常感谢");
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                } else if (position == 2) {
                    reprintTestPage();
                }
            }
        });
        PopupHelper.showPopup(BaseActivity.this, printCompleteGuidePopup);
    }


    /**
     * A4机型打印弹窗
     */
    private synchronized void showA4PrintDialog(final Bitmap bit) {
        // Built once. Printing starts from the popup's onShow callback rather than from a button,
        // so the print begins as soon as the popup appears.
        if (mCustomA4PrintPopup == null) {
            mCustomA4PrintPopup = new CustomA4PrintPopup(this);
            PopupHelper.buildPopupWithCallback(this, mCustomA4PrintPopup, new PopupDismissListener() {
                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    delaPrint2(bit);
                }
            });
        }
        // As in the A6 path, a null or recycled bitmap keeps the previous page size.
        if (bit != null && !bit.isRecycled()) {
            pagerW = bit.getWidth();
            pagerH = bit.getHeight();
        }
        if (!mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.show();
        }
    }

    /**
     * 设备状态弹窗
     */
    public void showStatusDialog(Context context, int status, int type) {
        // Rebuilt whenever the requested context differs from the one the dialog was made with, so
        // it always attaches to the caller's window.
        if (statusDialog == null) {
            statusDialog = new DevStatusDialog(context, type);
        }
        if (statusDialog != null) {
            if (statusDialog.getContext() != context) {
                statusDialog = new DevStatusDialog(context, type);
            }
        }
        statusDialog.updateStatus(status, type);
        // While the print-complete popup is visible, the status dialog is not shown;
        // isDelayOutPaper records that it was deferred.
        if (printCompletePopup != null && printCompletePopup.isShow()) {
            isDelayOutPaper = true;
        } else {
            if (!statusDialog.isShowing()) {
                statusDialog.show();
            }
        }
    }

    public boolean isA4PrintShowing() {
        return isA4PrintShow;
    }

    public void setA4PrintShowing(boolean isShow) {
        isA4PrintShow = isShow;
    }

    /**
     * Guards delaPrint against a null or recycled bitmap by showing a load-failure toast and
     * finishing the listener so the caller is not left waiting.
     */
    public synchronized void printSmallSize(final Bitmap bit, OnCommonListener onCommonListener) {
        if (bit != null && !bit.isRecycled()) {
            delaPrint(bit, onCommonListener);
        } else {
            showToast("打印测试图片加载失败");
            if (onCommonListener != null) {
                onCommonListener.onFinish();
            }
        }
    }

    public void hideStatsuDialog() {
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
    }

    public void setPagerH(int pagerH) {
        this.pagerH = pagerH;
    }

    public void setPagerW(int pagerW) {
        this.pagerW = pagerW;
    }

    /**
     * Hides loading first. Statuses 5, 6 and 8 use the printer error toast, status 3 on a non-L1
     * device uses a short toast, and everything else, including status 3 on an L1 device, opens
     * the status dialog.
     */
    public void showDevStatusToast(Context context, int status, int type) {
        disLoading();
        if (status == 5 || status == 6 || status == 8) {
            ToastHelper.showPrinterError(context, status);
        } else if (status == 3 && !PrintManager2.getInstance().isL1Device()) {//过热
            // targetTemp stays 3 unless the printer is ready. A ready, non-L1, unsupported model
            // gives 0, which selects the message saying printing will continue on its own after a
            // rest; 3 selects the plain "rest before printing" message.
            int targetTemp = 3;
            if (PrintManager2.getInstance().isPrinterReady()) {
                if (PrintManager2.getInstance().isL1Device()) {
                    targetTemp = 1;
                } else {
                    if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                        targetTemp = 0;
                    }
                }
            }
            String hintContent = targetTemp == 3 ? "打印机有点热，休息会儿再打印~" : "打印机有点热，休息过后\n会自动继续打印的~";
            showToast(hintContent);
        } else {
            showStatusDialog(context, status, type);
        }
    }
}
