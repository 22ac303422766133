/*
 * Provides an abstract base activity that adds QQ/WeChat login, printer status prompts,
 * first-connection test-page printing and firmware-update prompts on top of BaseActivity. Login
 * starts at loginPopup: a choice in CustomAuthorizationPopup sets loginType and calls loginClick,
 * which authorizes a ShareSDK Platform with this activity as its listener. onComplete, onError and
 * onCancel then do one of three things: call userApi.login, send a weChatAuthorizationResult event
 * to Flutter when isWechatAuthorize is set, or queue a text through MessageHandler into
 * loginFailed. On the device side, doPrintTestDeal and doWrongPrintTestDeal fetch a
 * PrintTestConfig on a device's first connection and show the paper-load guide through
 * showPaperLoadGuideDialog, then continue to an OTA check that first passes through
 * deviceAutoConnect4GainVip. Popups and dialogs are kept in fields and reused between calls.
 * userApi is created in onCreate, so the login paths rely on onCreate having run.
 */
package com.talralio.apartmentsabc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4ChgPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintCompletePopup;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomIllegalAccountPopup;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.dialog.DevStatusDialog;
import com.talralio.apartmentsabc.views.dialog.ImageToastDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.AccountApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.listener.user.OnLoginResultListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiKeys;
import unnamed.ApiUrls;
import unnamed.ErrorReporter;
import unnamed.GradeStore;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PlatformErrorMapper;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ActivityStack;

/**
 * Implements PlatformActionListener so ShareSDK authorization results arrive in onComplete,
 * onError and onCancel. The login listener receives the outcome of userApi.login through
 * onLoginSuccess, onLoginFailed, onReLogin, onIllegalAccount, onNeedBindPhone and onErrorCallBack.
 * The guardian listener receives onLockStatusCallback after getLockStatus.
 */
public abstract class MyActivity extends BaseActivity implements PlatformActionListener, OnLoginResultListener, OnGuardianListener {
    /**
     * Created in onCreate and used by every login and agreement request below; it is null until
     * onCreate runs.
     */
    private UserApi userApi;
    private CustomAuthorizationPopup authorizationPopup;
    private ImageToastDialog tipDialog;
    /**
     * Created lazily by loginPopup or showLoginTip. The no-argument Handler constructor binds to
     * the Looper of the thread that creates it, so queued login-failure texts reach loginFailed on
     * that thread.
     */
    private MessageHandler mHandler;
    private DailyLimitPopupView limitDialog;
    /**
     * Set by launchMiniProgram when the path starts with the open-auth prefix. While it is true,
     * onComplete returns without logging in and onError sends nothing to Flutter. authorizeWechat
     * clears it, and so does the end of onError.
     */
    private boolean isTxDocAuthorize;
    /**
     * The popup sets it to "1" for WeChat, "2" for QQ, or "6"/"18" for the test paths. Every
     * reportLoginFailure call maps "1" to 1 and any other value to 2.
     */
    private String loginType;
    /**
     * Holds the last PrintTestConfig fetched on a first connection, which may be null;
     * reprintTestPage reuses it.
     */
    private PrintTestConfig mConfig;
    /**
     * Set to true when a fetched config enables the hand-guide test page; reprintTestPage needs
     * both this flag and mConfig.
     */
    private boolean canA4ReprintTestPage;
    /**
     * Set only by authorizeWechat. Each ShareSDK callback checks it, sends the result to Flutter
     * instead of logging in, and resets it to false.
     */
    private boolean isWechatAuthorize;
    /**
     * Shared by both OTA paths. The first firmware result creates the popup; later results only
     * call setUpdateInfo on the same instance.
     */
    private CustomUpdateEquipmentPopup mUpdateEquipmentDialog;
    /**
     * Built once with the fromType of the first showStatusDialog call; later calls pass a new
     * status and fromType through updateStatus.
     */
    private DevStatusDialog statusDialog;

    /**
     * 在A4打印预览类页面中，状态3和状态2不弹窗
     */
    private void showStatusDialog(int deviceStatus) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Checks the activity on top of ActivityStack, not this instance. Statuses 3 and 2 are
        // dropped while any of the five A4 preview screens is current; every other case goes to
        // the two-argument overload with no print listener.
        if(deviceStatus == 3 && (activity instanceof A4PrintPreviewActivity || activity instanceof A4ExcelPrintActivity || activity instanceof A4SearchPrintPreviewActivity || activity instanceof A4PrintImageListPreviewActivity || activity instanceof A4PrintCertificatePreviewActivity)){
            return;
        }else if(deviceStatus == 2 && (activity instanceof A4PrintPreviewActivity || activity instanceof A4ExcelPrintActivity || activity instanceof A4SearchPrintPreviewActivity || activity instanceof A4PrintImageListPreviewActivity || activity instanceof A4PrintCertificatePreviewActivity)){
            return;
        }

        showStatusDialog(deviceStatus,null);

    }

    /**
     * 调起微信小程序
     */
    public void launchMiniProgram(String userName, String path) {
        // Uses ApiKeys.apiKey as the WeChat app id and an empty extData, which the four-argument
        // overload leaves unset on the request.
        launchMiniProgram(ApiKeys.apiKey, userName, path,"");
    }

    /**
     * 登录提示
     */
    public void loginPopup() {
        // Hosts the popup on this activity, with no cancel listener.
        loginPopup(false,null);
    }

    /**
     * 设备状态提示
     */
    public void showDevStatusToast(int deviceStatus) {
        // Passes this as the context, and the two-argument version shows all of its toasts and
        // popups on this activity in any case.
        showDevStatusToast(this, deviceStatus);
    }

    /**
     * 装纸引导弹窗
     */
    public void showPaperLoadGuideDialog(Context mContext, PrintTestConfig mConfig, int fromType) {
        // With no listener, nothing is told when the guide closes or the test page finishes.
        showPaperLoadGuideDialog(mContext, mConfig, fromType,null);
    }

    /**
     * 调起微信小程序
     */
    public void launchMiniProgram(String appId, String userName, String path) {
        launchMiniProgram(appId, userName, path,"");
    }

    /**
     * 登录提示
     */
    public void loginPopup(CustomAuthorizationPopup.OnSelectCancelListener listener) {
        // Same as the no-argument form, except that a cancel choice in the popup also reaches the
        // listener.
        loginPopup(false, listener);
    }

    /**
     * 设备状态提示
     */
    public void showDevStatusToast(Context mContext, int deviceStatus) {
        // Hides any loading spinner first so the status UI is not covered. The branches are tried
        // in order: 5/6, 4, 7 (non-PC20), 3 (non-PC20), 2 (out-paper tip enabled), then the
        // filtered status dialog. For example, status 3 on a PC20 device skips the heat toast and
        // reaches showStatusDialog.
        disLoading();
        if (deviceStatus == 5 || deviceStatus == 6) {
            ToastHelper.showDevStatus(this, deviceStatus);
        } else if (deviceStatus == 4) {
            DevInfo curDevInfo = PrintManager2.getInstance().getCurDevInfo();
            // A low-value popup already on screen is dismissed before the same instance is shown
            // again. destroyOnDismiss(false) below keeps that instance reusable.
            if (mLowValPopup != null && mLowValPopup.isShow()) {
                mLowValPopup.dismiss();
            }
            if (mLowValPopup == null) {
                // Falls back to the stored A4 Wi-Fi device info when no device is current. If
                // neither exists, the popup gets an empty device name.
                if (curDevInfo == null) {
                    curDevInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                }
                mLowValPopup = new CustomLowValPopup(this, curDevInfo != null ? curDevInfo.getNameTwo() : "");
            } else {
                if (curDevInfo == null) {
                    curDevInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                }
                mLowValPopup.setHintDeviceName(curDevInfo != null ? curDevInfo.getNameTwo() : "");
            }

            // The user cannot dismiss the popup with Back or an outside touch, so it closes only
            // through its own controls.
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .destroyOnDismiss(false)
                    .asCustom(mLowValPopup)
                    .show();
        } else if (deviceStatus == 7 && !PrintManager2.getInstance().isPc20Device()) {
            hideStatsuDialog();
            showToast("打印机合盖了");
        } else if (deviceStatus == 3 && !PrintManager2.getInstance().isPc20Device()) {
            // Starts at 3. When a device is connected it becomes 1 for PC20, 3 for A4 Wi-Fi and 0
            // for any other device. A disconnected printer keeps 3 and gets the first toast; a
            // connected non-A4 device gets 0 and the second one.
            int deviceType = 3;
            if (PrintManager2.getInstance().isConnected()) {
                if (PrintManager2.getInstance().isPc20Device()) {
                    deviceType = 1;
                } else if (PrintManager2.getInstance().isA4WifiDevice()) {
                    deviceType = 3;
                } else {
                    deviceType = 0;
                }
            }
            final int fromType = deviceType;
            if (fromType == 3) {
                showToast("打印机有点热，休息会儿再打印~");
            } else {
                showToast("打印机有点热，休息过后\n会自动继续打印的~");
            }
        } else if (PrintManager2.getInstance().isOutPaperTipEnabled() && deviceStatus == 2) {
            showDevOutPpaper(this);
        } else {
            showStatusDialog(deviceStatus);
        }
    }

    /**
     * 装纸引导弹窗
     */
    public void showPaperLoadGuideDialog(Context mContext, PrintTestConfig mConfig, int fromType, OnCommonListener listener) {
        // If the host activity is finishing or destroyed, the method returns without calling the
        // listener, so chained work such as the OTA check does not run. The guide appears only for
        // a CTJ device with ctj_hand 1 or an A4 Wi-Fi device with a40_hand 1. Every other case
        // calls onFinish at once so that the caller continues.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            boolean alreadyDestroyed = activity.isFinishing() || activity.isDestroyed();
            if (alreadyDestroyed) {
                Logger2.debug("showPaperLoadGuideDialog 拦截：宿主 Activity 已关闭/销毁，跳过装纸引导弹窗");
                return;
            }
        }
        if (mConfig != null) {
            if ((PrintManager2.getInstance().isCtjDevice() && mConfig.getCtj_hand() == 1) || (PrintManager2.getInstance().isA4WifiDevice() && mConfig.getA40_hand() == 1)) {
                // The dialog is created once with the first fromType; later calls pass their
                // fromType through updateStatus(11, …). Each call replaces the guide listener, so
                // only the latest caller's listener is notified.
                if (mPaperLoadGuideDialog == null) {
                    mPaperLoadGuideDialog = new DevStatusDialog(mContext, fromType);
                }
                mPaperLoadGuideDialog.setCanceledOnTouchOutside(false);
                mPaperLoadGuideDialog.updateStatus(11, fromType);
                mPaperLoadGuideDialog.setPaperLoadGuideListener(new DevStatusDialog.onPaperLoadGuideListener() {
                    @Override
                    public void onClose() {
                        // Writes false under the first-connect key plus the device serial, so
                        // later doPrintTestDeal calls for that serial skip the config fetch. It
                        // then records the test print with the serial, MAC and Android id,
                        // creating mApi if it is absent.
                        DevInfo curDevInfo = PrintManager2.getInstance().getCurDevInfo();
                        if (curDevInfo != null) {
                            PreferenceStore.putBoolean(MyActivity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + curDevInfo.getSn(), false);
                            String androidId = AppHelper.getAndroidId(MyActivity.this);
                            if (mApi == null)
                                mApi = new ServerApi(MyActivity.this);
                            mApi.recordPrintTest(curDevInfo.getSn(), curDevInfo.getMac(), androidId, null);
                        }
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onConfirmNextStep() {
                        // Stops when the printer has dropped since the guide opened; the listener
                        // still gets onFinish so that chained steps go on.
                        if (!PrintManager2.getInstance().isConnected()) {
                            ToastUtils.show("设备已断开");
                            if (listener != null) {
                                listener.onFinish();
                            }
                            return;
                        }
                        // Picks the remote image. The A4 image is used when fromType is 3, the
                        // wrong-machine hint flag is unset and a40_hand is 1. Otherwise the CTJ
                        // image is used when ctj_hand is 1. With neither, imgUrl stays empty and
                        // the bundled page is printed; for example, fromType 0 with ctj_hand 1
                        // downloads ctj_img.
                        String imgUrl = "";//默认为本地图片
                        boolean wrongTip = PreferenceStore.getBoolean(mContext, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (fromType == 3 && !wrongTip && mConfig.getA40_hand() == 1) {
                            imgUrl = mConfig.getA40_img();
                        } else if (mConfig.getCtj_hand() == 1) {
                            imgUrl = mConfig.getCtj_img();
                        }
                        DevInfo devInfo = PrintManager2.getInstance().getCurDevInfo();

                        if (!TextUtils.isEmpty(imgUrl)) {
                            showLoading(false);
                            // There are three outcomes. A decodable file becomes an A4 or small
                            // test page and is printed. An undecodable file finishes the listener
                            // and shows a toast. A missing file falls back to the bundled page.
                            // The loading spinner shown before the download is hidden after each
                            // of them.
                            DownloadUtils.downloadImage(mContext, imgUrl, new OnDownloadImgListener() {
                                @Override
                                public void onDownloadImg(File file) {
                                    Logger2.debug("下载图片成功?" + (file != null && file.exists()));
                                    if (file != null && file.exists()) {
                                        Logger2.debug("下载图片成功:" + file.getPath());
                                        Bitmap testPageBitmap = BitmapFactory.decodeFile(file.getPath());
                                        if (testPageBitmap != null && !testPageBitmap.isRecycled()) {
                                            Logger2.debug("测试图片加载成功");
                                            Bitmap newTestPageBitmap = null;
                                            if (fromType == 3 && !wrongTip) {
                                                // Builds the A4 layout using the same
                                                // fromType/wrongTip test as the image choice. It
                                                // uses "A4" as the model and an empty serial when no
                                                // device info is available.
                                                newTestPageBitmap = PrinterHelper.getInstance().createA4TestPage(mContext, testPageBitmap, devInfo != null ? devInfo.getPrinterModel() : "A4", devInfo != null ? devInfo.getSn() : "");
                                            } else {
                                                newTestPageBitmap = PrinterHelper.getInstance().createSmallTestPage(mContext, testPageBitmap, devInfo != null ? devInfo.getPrinterModel() : "A6", devInfo != null ? devInfo.getSn() : "");
                                            }
                                            printSmallSize(newTestPageBitmap, listener);
                                        } else {
                                            if (listener != null) {
                                                listener.onFinish();
                                            }
                                            showToast("测试图片已损坏，请联系客服");
                                        }
                                    } else {
                                        printLocalTestPage(mContext, fromType, wrongTip, devInfo, listener);
                                    }
                                    disLoading();
                                }
                            });
                        } else {
                            printLocalTestPage(mContext, fromType, wrongTip, devInfo, listener);
                        }
                    }
                });
                // Skips show() when the guide is already visible, for instance when a reprint
                // request arrives while it is open.
                if (!mPaperLoadGuideDialog.isShowing()) {
                    mPaperLoadGuideDialog.show();
                }
            } else {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * 调起微信小程序
     */
    public void launchMiniProgram(String appId, String userName, String path, String extData) {
        // Clears the WeChat-authorize flag so that a result from this mini program is not
        // forwarded to Flutter. The open-auth prefix check decides whether onComplete should
        // ignore the next ShareSDK result.
        isWechatAuthorize = false;
        isTxDocAuthorize = path.startsWith("packages/miniapp-open/open-auth/open-auth?client_id=");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        Logger2.info("appId = " + appId + "，userName = " + userName + "，path = " + path);
        // path and extData are set on the request only when non-empty, so empty values leave the
        // SDK defaults in place.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }

        if (!TextUtils.isEmpty(extData)) {
            req.extData = extData;
        }


        // The test environment opens mini program type 2; otherwise type 0, the released mini
        // program.
        req.miniprogramType = ApiUrls.testEnv ? 2 : 0;// 可选打开 开发版，体验版和正式版
        Logger2.info("sendReq = " + api.sendReq(req));
    }

    /**
     * 登录提示
     *
     * @param isFromFlutterBoost 是否是从FlutterBoostActivity调用
     */
    public void loginPopup(boolean isFromFlutterBoost, final CustomAuthorizationPopup.OnSelectCancelListener listener) {
        // The handler must exist before any choice can lead to showLoginTip. A popup already on
        // screen stops a second one from stacking.
        if (mHandler == null) {
            mHandler = new MessageHandler();
        }
        if (authorizationPopup != null && authorizationPopup.isShow()) {
            return;
        }
        // When called for FlutterBoost, the popup is built on FlutterBoost's current activity; the
        // builder below still takes this activity.
        authorizationPopup = new CustomAuthorizationPopup(isFromFlutterBoost ? FlutterBoost.instance().currentActivity() : this, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // -1 posts EVENT_LOGIN_CANCEL and tells the listener. 0 and 1 start QQ or WeChat
                // authorization. 2 to 4 open agreement pages. 6 and 18 log in with locally derived
                // ids. Any other position does nothing.
                switch (position) {
                    case -1://取消授权
                        IEventBus.post(new EventBusEntity("EVENT_LOGIN_CANCEL"));
                        if (listener != null) {
                            listener.onSelectCancel();
                        }
                        break;
                    case 0://QQ登录
                        // loginType is stored before loginClick, because the ShareSDK callbacks
                        // read it later to pick the platform code they report.
                        setLoginType(MyActivity.this, "2");
                        loginClick(loginType);
                        break;
                    case 1://微信登录
                        setLoginType(MyActivity.this, "1");
                        loginClick(loginType);
                        break;
                    case 2://用户服务协议
                        showLoading(true);
                        userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                                // Loading is hidden on every answer; the page opens only when
                                // the agreement has content.
                                disLoading();
                                if (doc != null && doc.getContent() != null) {
                                    Intent intent = new Intent(MyActivity.this, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "小云用户服务协议");
                                    intent.putExtra("web_content", doc.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    case 3://隐私政策
                        showLoading(true);
                        // The fetched agreement only decides whether the page opens; the page
                        // itself is loaded from the web_url extra, not from the fetched content.
                        userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                                disLoading();
                                if (doc != null && doc.getContent() != null) {
                                    Intent intent = new Intent(MyActivity.this, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "小云用户隐私政策");
                                    intent.putExtra("web_url", "https://www.vendor.example/cn/agree.html");
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    case 4://儿童用户服务协议
                        showLoading(true);
                        // Fetches the children's agreement and, as in the other agreement cases,
                        // opens it only when it has content.
                        userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                                disLoading();
                                if (doc != null && doc.getContent() != null) {
                                    Intent intent = new Intent(MyActivity.this, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "小云儿童用户服务协议");
                                    intent.putExtra("web_content", doc.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    case 6://测试授权
                        setLoginType(MyActivity.this, "6");
                        // Logs in through the union-id endpoint with a test id. When the id is
                        // empty nothing happens and no failure is shown.
                        String androidId = AppHelper.getTestUnionId(MyActivity.this);
                        if (!TextUtils.isEmpty(androidId)) {
                            userApi.loginByUnionId(androidId, MyActivity.this);
                        }
                        break;
                    case 18://不经第三方授权直接登录
                        setLoginType(MyActivity.this, "18");
                        String appId = AppHelper.getTestLoginId(MyActivity.this);
                        if (!TextUtils.isEmpty(appId)) {
                            // Sends the test id as both union id and open id, with an empty
                            // nickname and icon; the result comes back through the login listener
                            // methods.
                            userApi.login("", "", appId, appId, loginType, MyActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, listener);
        new PopupBuilder.Builder(this)
                .asCustom(authorizationPopup).show();
    }

    /**
     * Computes fromType as in showDevStatusToast: 3 by default or when disconnected, 1 for PC20, 0
     * for other connected non-A4 devices. A connected non-A4, non-PC20 device returns early while
     * the print-complete popup is visible.
     */
    public void showStatusDialog(int deviceStatus, DevStatusDialog.onA4WifiPrintListener mListener) {
        int fromType = 3;
        boolean isConnect = PrintManager2.getInstance().isConnected();
        if (isConnect) {
            if (PrintManager2.getInstance().isPc20Device()) {
                fromType = 1;
            } else if (!PrintManager2.getInstance().isA4WifiDevice()) {
                fromType = 0;
            }
        }
        if(fromType == 0 && printCompletePopup!=null && printCompletePopup.isShow()){
            return;
        }
        if (statusDialog == null) {
            statusDialog = new DevStatusDialog(this, fromType);
        }
        statusDialog.updateStatus(deviceStatus, fromType);

        // The A4 Wi-Fi print listener is attached only while no printer is connected; a connected
        // printer keeps whatever listener the dialog already has.
        if(!PrintManager2.getInstance().isConnected()){
            statusDialog.setPrintListener(mListener);
        }
        // The status is already stored in the dialog, but while the print-complete popup is on
        // screen it is not shown. isDelayOutPaper is set so that it can be shown later.
        if(printCompletePopup!=null && printCompletePopup.isShow()){
            isDelayOutPaper = true;
            return;
        }
        if (!statusDialog.isShowing()) {
            statusDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userApi must be built here, before any login popup or ShareSDK callback can use it.
        userApi = new UserApi(this);
    }

    /**
     * These static helpers take the instance explicitly. Anonymous callbacks in this class use
     * several of them to read or set private fields and to call private methods.
     */
    public static UserApi getUserApi(MyActivity myActivity) {
        return myActivity.userApi;
    }

    public static void setCanA4ReprintTestPage(MyActivity myActivity, boolean canA4ReprintTestPage) {
        myActivity.canA4ReprintTestPage = canA4ReprintTestPage;
    }

    public static void setLoginType(MyActivity myActivity, String loginType) {
        myActivity.loginType = loginType;
    }

    public static void setConfig(MyActivity myActivity, PrintTestConfig mConfig) {
        myActivity.mConfig = mConfig;
    }

    public static void setUpdateEquipmentDialog(MyActivity myActivity, CustomUpdateEquipmentPopup mUpdateEquipmentDialog) {
        myActivity.mUpdateEquipmentDialog = mUpdateEquipmentDialog;
    }

    public static void callDoA4OtaUpgrade(MyActivity myActivity, DevInfo curDevInfo, boolean isUpgrade) {
        myActivity.doA4OtaUpgrade(curDevInfo, isUpgrade);
    }

    public static void callDoWrongOtaUpgrade(MyActivity myActivity, DevInfo curDevInfo) {
        myActivity.doWrongOtaUpgrade(curDevInfo);
    }

    public static void callLoginClick(MyActivity myActivity, String loginType) {
        myActivity.loginClick(loginType);
    }

    public static void callLoginFailed(MyActivity myActivity, String message) {
        myActivity.loginFailed(message);
    }

    public static void callPrintLocalTestPage(MyActivity myActivity, Context context, int fromType, boolean wrongTip, DevInfo devInfo, OnCommonListener listener) {
        myActivity.printLocalTestPage(context, fromType, wrongTip, devInfo, listener);
    }

    public static String getLoginType(MyActivity myActivity) {
        return myActivity.loginType;
    }

    public static CustomUpdateEquipmentPopup getUpdateEquipmentDialog(MyActivity myActivity) {
        return myActivity.mUpdateEquipmentDialog;
    }

    //尝试为PC20设备领取会员
    private void deviceAutoConnect4GainVip(final OnCustomItemClickListener<String> listener) {
        // Every early exit, a server code of 0 and any exception during setup call the listener
        // with "vip dismiss", which lets the OTA check continue. A nonzero code hands the listener
        // to showGainVipPopup instead, so the OTA step waits on that popup.
        try {
            DevInfo devInfo = PrintManager2.getInstance().getPc20DevInfo();
            if (devInfo == null) {//PC20设备为空
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            // Only PC20 and PC20 Mini devices qualify; any other stored device skips the request.
            boolean isPC20 = PrintManager2.getInstance().isPc20(devInfo);
            boolean isPC20Mini = PrintManager2.getInstance().isPc20Mini(devInfo);
            if (!isPC20 && !isPC20Mini) {//PC20设备为空
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            showLoading(false);
            ServerApi globalApi = new ServerApi(this);
            globalApi.hardwareConnect4GainVip(devInfo , new OnCommonListener() {
                @Override
                public void onHardwareConnect4GainVipCallback(int type, int hardType, int code, long itemId, String msg) {
                    try {
                        // The spinner shown before the request is hidden before either outcome is
                        // handled.
                        disLoading();
                        if (code == 0) {
                            if (listener != null) {
                                listener.onCustomItemClick("vip dismiss");
                            }
                        } else {
                            showGainVipPopup(MyActivity.this, hardType, code, itemId, listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            disLoading();
            if (listener != null) {
                listener.onCustomItemClick("vip dismiss");
            }
            e.printStackTrace();
        }
    }

    //A4 OTA升级
    private void doA4OtaUpgrade(final DevInfo curDevInfo, final boolean isUpgrade) {
        // Runs only after the VIP step reports back, and only while OTA is enabled and
        // Main6Activity is on top of the stack. With isUpgrade false the firmware request still
        // runs, but no popup is shown.
        deviceAutoConnect4GainVip(new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String keyword) {
                if (PrintManager2.getInstance().isOtaEnabled()) {
                    if (ActivityStack.getInstance().getCurrentActivity() instanceof Main6Activity) {
                        String version_h;
                        try {
                            // Cuts the version at the first underscore, upper-cases every "v" and
                            // removes "sd"/"SD"/"hd"/"HD". For example, "v1.2.3sd_20" becomes
                            // "v1.2.3sd", then "V1.2.3sd", then "V1.2.3".
                            String version = curDevInfo.getVersion();
                            version_h = version.split("_")[0];
                        } catch (Exception e) {
                            version_h = curDevInfo.getVersion();
                            e.printStackTrace();
                        }
                        version_h = version_h.replace("v", "V");
                        version_h = version_h.replace("sd", "");
                        version_h = version_h.replace("SD", "");
                        version_h = version_h.replace("hd", "");
                        version_h = version_h.replace("HD", "");
                        new ServerApi(MyActivity.this).getFirmwareUpdate(version_h, 1, new OnFirmwareUpdateListener() {
                            @Override
                            public void onFirmwareUpdate(FirmwareData data) {
                                if (data != null) {
                                    if (isUpgrade) {
                                        if (getUpdateEquipmentDialog(MyActivity.this) == null) {
                                            setUpdateEquipmentDialog(MyActivity.this, new CustomUpdateEquipmentPopup(ActivityStack.getInstance().getCurrentActivity(), data));
                                            // The builder call only applies the non-dismissible
                                            // settings to the new popup. show() is called on the
                                            // popup itself just below, on whichever activity was
                                            // on top when it was built.
                                            new PopupBuilder.Builder(ActivityStack.getInstance().getCurrentActivity())
                                                    .dismissOnBackPressed(false)
                                                    .dismissOnTouchOutside(false)
                                                    .asCustom(getUpdateEquipmentDialog(MyActivity.this));
                                        } else {
                                            getUpdateEquipmentDialog(MyActivity.this).setUpdateInfo(data);
                                        }
                                        if (!getUpdateEquipmentDialog(MyActivity.this).isShow()) {
                                            getUpdateEquipmentDialog(MyActivity.this).show();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same version clean-up and firmware query as doA4OtaUpgrade, but any non-null result shows
     * the popup; callers decide whether to call it, based on their isUpgrade.
     */
    private void doWrongOtaUpgrade(final DevInfo devInfo) {
        deviceAutoConnect4GainVip(new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String keyword) {
                if (PrintManager2.getInstance().isOtaEnabled()) {
                    if (ActivityStack.getInstance().getCurrentActivity() instanceof Main6Activity) {
                        String version_h;
                        try {
                            String version = devInfo.getVersion();
                            version_h = version.split("_")[0];
                        } catch (Exception e) {
                            version_h = devInfo.getVersion();
                            e.printStackTrace();
                        }
                        version_h = version_h.replace("v", "V");
                        version_h = version_h.replace("sd", "");
                        version_h = version_h.replace("SD", "");
                        version_h = version_h.replace("hd", "");
                        version_h = version_h.replace("HD", "");
                        new ServerApi(MyActivity.this).getFirmwareUpdate(version_h, 1, new OnFirmwareUpdateListener() {
                            @Override
                            public void onFirmwareUpdate(FirmwareData data) {
                                if (data != null) {
                                    if (getUpdateEquipmentDialog(MyActivity.this) == null) {
                                        setUpdateEquipmentDialog(MyActivity.this, new CustomUpdateEquipmentPopup(ActivityStack.getInstance().getCurrentActivity(), data));
                                        new PopupBuilder.Builder(ActivityStack.getInstance().getCurrentActivity())
                                                .dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(getUpdateEquipmentDialog(MyActivity.this));
                                    } else {
                                        getUpdateEquipmentDialog(MyActivity.this).setUpdateInfo(data);
                                    }
                                    if (!getUpdateEquipmentDialog(MyActivity.this).isShow()) {
                                        getUpdateEquipmentDialog(MyActivity.this).show();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows loading first; every outcome either ends in loginFailed or a ShareSDK callback, or
     * hides loading itself. On HarmonyOS, QQ and WeChat fail at once with the unsupported-login
     * text. Values other than "1" and "2" keep the default QQ platform.
     */
    private void loginClick(String name) {
        showLoading(false);
        if ((name.equals("2") || name.equals("1")) && AppHelper.isHarmonyOs(MyActivity.this)) {
            ErrorReporter.getInstance().logInfo(MyActivity.this, "鸿蒙系统不支持QQ/微信登录");
            loginFailed(getString(R.string.device_user_bad_login_no_support));
        } else {
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            if (name.equals("2")) {
                ErrorReporter.getInstance().logInfo(MyActivity.this, "点击QQ登录");
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else if (name.equals("1")) {
                ErrorReporter.getInstance().logInfo(MyActivity.this, "点击微信登录");
                platform = ShareSDK.getPlatform(Wechat.NAME);
            }
            if (platform != null) {
                ErrorReporter.getInstance().logInfo(MyActivity.this, "回调正常");
                //设置事件监听
                platform.setPlatformActionListener(this);
                //进行登录
                platform.authorize();
            } else {
                ErrorReporter.getInstance().logError(MyActivity.this, "回调异常");
                disLoading();
            }
        }
    }

    private void loginFailed(String msg) {
        // Does nothing once the activity is finishing or destroyed, since a dialog cannot be shown
        // on it then. The tip dialog is created once with the failure icon; each call replaces its
        // message.
        if (!isDestroyed() && !isFinishing()) {
            if (tipDialog == null) {
                tipDialog = new ImageToastDialog(this);
                tipDialog.setIcon(R.drawable.ic_own_stutas_false);
            }
            tipDialog.setMessage(msg);
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
            disLoading();
        }
    }

    /**
     * Uses the bundled A4 page when fromType is 3 and the wrong-machine hint is unset, and the
     * small page otherwise. It falls back to models "A4"/"A6" and an empty serial, and finishes
     * the listener with a toast when no bitmap is produced.
     */
    private void printLocalTestPage(Context context, int fromType, boolean wrongTip, DevInfo devInfo, OnCommonListener listener) {
        Bitmap testPageBitmap;
        if (fromType == 3 && !wrongTip) {
            Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.print_test_page_a4);
            testPageBitmap = PrinterHelper.getInstance().createA4TestPage(context, localBitmap, devInfo != null ? devInfo.getPrinterModel() : "A4", devInfo != null ? devInfo.getSn() : "");
        } else {
            Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.print_test_page);
            testPageBitmap = PrinterHelper.getInstance().createSmallTestPage(context, localBitmap, devInfo != null ? devInfo.getPrinterModel() : "A6", devInfo != null ? devInfo.getSn() : "");
        }
        if (testPageBitmap != null && !testPageBitmap.isRecycled()) {
            Logger2.debug("本地测试图片加载成功");
            printSmallSize(testPageBitmap, listener);
        } else {
            if (listener != null) {
                listener.onFinish();
            }
            showToast("测试图片加载失败，请联系客服");
        }
    }

    //重新打印测试页
    @Override
    public void reprintTestPage() {
        // After the base behaviour, shows the guide again as an A4 flow (fromType 3), and only
        // when a first-connect config enabled the test page. It passes no listener, so no OTA
        // check follows this reprint.
        super.reprintTestPage();
        if (canA4ReprintTestPage && mConfig != null) {
            Logger2.debug("首次连接且已配置A4打印测试页，触发打印测试页");
            canA4ReprintTestPage = true;
            showPaperLoadGuideDialog(this, mConfig, 3);
        }
    }

    public void startA4PrintTestPage() {

    }

    /**
     * Marks the next WeChat authorization as a Flutter request, so its callbacks send
     * openId/unionId or null to Flutter instead of logging in.
     */
    public void authorizeWechat() {
        isTxDocAuthorize = false;
        isWechatAuthorize = true;
        loginClick("1");
    }

    /**
     * With no current device it returns without any OTA check. The first-connect flag is read per
     * serial and defaults to true until the guide is closed.
     */
    public void doPrintTestDeal(final boolean isUpgrade) {
        final DevInfo curDevInfo = PrintManager2.getInstance().getCurDevInfo();

        if (curDevInfo == null) {
            return;
        }
        boolean isFirst = PreferenceStore.getBoolean(this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + curDevInfo.getSn(), true);
        Logger2.debug("是否是第一次连接:" + isFirst);

        // A first connection with network fetches the config only for a connected A4 Wi-Fi device;
        // any other device does nothing in that case. Without a first connection or without
        // network, the OTA step runs directly.
        if (isFirst && NetworkUtils.isNetworkAvailable(this)) {
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4WifiDevice()) {//A4 Wifi
                String androidId = AppHelper.getAndroidId(this);
                new ServerApi(this).getPrintTestConfigDefault(curDevInfo.getSn(), curDevInfo.getAddress(), androidId, new OnCommonListener() {
                    @Override
                    public void onGetPrintTestConfig(PrintTestConfig config) {
                        setConfig(MyActivity.this, config);
                        // If a40_hand is 1, the guide is shown and the OTA step waits for its
                        // onFinish; otherwise the OTA step runs at once. For example, a config
                        // with a40_hand 0 goes straight to callDoA4OtaUpgrade.
                        if (config != null && config.getA40_hand() == 1) {//A4设备并开启了打印测试页功能
                            Logger2.debug("首次连接且已配置A4打印测试页，触发打印测试页");
                            setCanA4ReprintTestPage(MyActivity.this, true);
                            //显示装纸引导弹窗
                            showPaperLoadGuideDialog(MyActivity.this, config, 3, new OnCommonListener() {
                                @Override
                                public void onFinish() {
                                    MyActivity.callDoA4OtaUpgrade(MyActivity.this, curDevInfo, isUpgrade);
                                }
                            });
                        } else {
                            Logger2.debug("未配置A4打印测试页，不触发打印");
                            callDoA4OtaUpgrade(MyActivity.this, curDevInfo, isUpgrade);
                        }
                    }
                });

            }
        } else {
            callDoA4OtaUpgrade(MyActivity.this, curDevInfo, isUpgrade);
        }
    }

    /**
     * The CTJ version of doPrintTestDeal. It checks ctj_hand, shows the guide with fromType 0, and
     * runs the OTA step only when isUpgrade is true.
     */
    public void doWrongPrintTestDeal(final boolean isUpgrade) {
        final DevInfo curDevInfo = PrintManager2.getInstance().getCurDevInfo();

        if (curDevInfo == null) {
            return;
        }
        boolean isFirst = PreferenceStore.getBoolean(this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + curDevInfo.getSn(), true);
        Logger2.debug("是否是第一次连接:" + isFirst);

        if (isFirst && NetworkUtils.isNetworkAvailable(this)) {
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isCtjDevice()) {//CTJ Wifi
                String androidId = AppHelper.getAndroidId(this);
                new ServerApi(this).getPrintTestConfigDefault(curDevInfo.getSn(), curDevInfo.getAddress(), androidId, new OnCommonListener() {
                    @Override
                    public void onGetPrintTestConfig(PrintTestConfig config) {
                        setConfig(MyActivity.this, config);
                        if (config != null && config.getCtj_hand() == 1) {//开启了打印测试页功能
                            Logger2.debug("首次连接且已配置A4打印测试页，触发打印测试页");
                            setCanA4ReprintTestPage(MyActivity.this, true);
                            //显示装纸引导弹窗
                            showPaperLoadGuideDialog(MyActivity.this, config, 0, new OnCommonListener() {
                                @Override
                                public void onFinish() {
                                    if (isUpgrade) {
                                        MyActivity.callDoWrongOtaUpgrade(MyActivity.this, curDevInfo);
                                    }
                                }
                            });
                        } else {
                            Logger2.debug("未配置A4打印测试页，不触发打印");
                            if (isUpgrade) {
                                callDoWrongOtaUpgrade(MyActivity.this, curDevInfo);
                            }
                        }
                    }
                });

            }
        } else {
            if (isUpgrade) {
                doWrongOtaUpgrade(curDevInfo);
            }
        }
    }

    public String getSerialNumber() {
        String serial = "";
        // Returns Build.getSerial() only when READ_PHONE_STATE is granted; otherwise it returns
        // the literal text "Permission not granted" instead of a serial.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            serial = Build.getSerial();
        }else {
            serial = "Permission not granted";
        }
        return serial;
    }



    @Override
    public void hideStatsuDialog() {
        // Only dismisses; the instance stays for reuse by the next showStatusDialog call.
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
    }



    public void isA4FlutterLogin() {
        // Builds the login popup on FlutterBoost's current activity, with no cancel listener.
        loginPopup(true, null);
    }



    @Override
    public void onCancel(Platform platform, int i) {
        ErrorReporter.getInstance().logInfo(this, "用户取消第三方授权了");
        // Reports result code 3 and posts EVENT_TOOLS_LOGIN_CANCEL before the branch, so both the
        // Flutter path and the tip path send them.
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 3, "登录取消");

        IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
        disLoading();
        if (isWechatAuthorize) {
            isWechatAuthorize = false;
            // The Flutter event is posted on the UI thread, because ShareSDK callbacks need not
            // arrive there; a null payload tells Flutter there is no authorization.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FlutterBoost.instance().sendEventToFlutter("weChatAuthorizationResult", null);
                }
            });
        } else {
            showLoginTip(1, platform, null);
        }
    }


    @Override
    public void onCleanCache() {
        // Clears the login state and the device, child and phone caches.
        JPushInterface.setBadgeNumber(this, 0);
        UserManager.getInstance().setToken("");
        // Reads the current child id before resetting it to -1, because the per-child keys are
        // built from it. For example, a stored id 42 removes "KEY_PC20_CURRENT_DEVICE_INFO42".
        long printCurId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString(this, "KEY_NAME_PC20_DEVICE_LIST", "");
        PreferenceStore.putString(this, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString(this, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_CHILD_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_HP_BAIDU_INFO");
        PreferenceStore.remove(this, "KEY_HP_YIDONG_INFO");
        PreferenceStore.putString(this, "C50IMEI", "");
        PreferenceStore.putString(this, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(this, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
        UserManager.getInstance().setUserInfo(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ErrorReporter.getInstance().logInfo(MyActivity.this, "第三方登录回调");
        // A null platform or platform database is reported with code 5 and shown with tip 16; the
        // cancel event is posted and loading is hidden.
        if (platform == null || platform.getDb() == null) {
            ErrorReporter.getInstance().logError(MyActivity.this, "第三方登录回调异常");
            userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 5, "登录异常");
            showLoginTip(16, null, null);
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
            disLoading();
            return;
        }
        try {
            // A mini-program open-auth result is ignored here: no login is attempted and no
            // Flutter event is sent.
            if(isTxDocAuthorize){
                return;
            }else{
                // A WeChat result with no map cannot supply unionid/openid, so showUser is called
                // on the WeChat platform instead of logging in.
                if (platform.getDb().getPlatformNname().equals(Wechat.NAME) && hashMap == null) {
                    ErrorReporter.getInstance().logError(MyActivity.this, "微信登录回调异常，没有信息");
                    ShareSDK.getPlatform(Wechat.NAME).showUser(null);
                } else {
                    String nickName = platform.getDb().getUserName();//QQ或微信昵称
                    String iconUrl = platform.getDb().getUserIcon();
                    String unionId = "";
                    String openId = "";
                    // WeChat takes unionid and openid from the map. QQ uses the platform user id
                    // as the union id and leaves openId empty.
                    if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
                        unionId = (String) hashMap.get("unionid");
                        openId = (String) hashMap.get("openid");
                        ErrorReporter.getInstance().logInfo(MyActivity.this, "微信登录回调正常，信息" + (TextUtils.isEmpty(unionId) ? "unionid没有返回" : (TextUtils.isEmpty(openId)? "openid没有返回":(TextUtils.isEmpty(unionId) && TextUtils.isEmpty(openId) ? "都没有返回":"有返回"))));
                    } else {
                        unionId = platform.getDb().getUserId();
                        ErrorReporter.getInstance().logInfo(MyActivity.this, "QQ登录回调正常，信息" + (TextUtils.isEmpty(unionId) ? "uid没有返回" : "有返回"));
                    }
                    if(isWechatAuthorize) {
                        ErrorReporter.getInstance().logInfo(MyActivity.this, "跑错了，到微信公众号授权了-_-~~");
                        isWechatAuthorize = false;
                        // Flutter receives a map only when both ids are non-empty; otherwise it
                        // gets null.
                        if (TextUtils.isEmpty(unionId) || TextUtils.isEmpty(openId)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FlutterBoost.instance().sendEventToFlutter("weChatAuthorizationResult", null);
                                }
                            });
                        } else {
                            final HashMap<String, Object> map = new HashMap<>();
                            map.put("openId", openId);
                            map.put("unionId", unionId);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FlutterBoost.instance().sendEventToFlutter("weChatAuthorizationResult", map);
                                }
                            });
                        }
                    }else if(platform.getDb().getPlatformNname().equals(Wechat.NAME) && TextUtils.isEmpty(unionId)){//微信未获取到unionID
                        ErrorReporter.getInstance().logError(MyActivity.this, "微信未返回unionid，登录终止");
                        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "微信未返回unionid");
                        showLoginTip(10, platform, null);
                    }else if(platform.getDb().getPlatformNname().equals(Wechat.NAME) && TextUtils.isEmpty(nickName) && TextUtils.isEmpty(iconUrl)){//微信未获取到昵称和头像
                        ErrorReporter.getInstance().logError(MyActivity.this, "微信未返回昵称/头像，登录终止");
                        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "微信未返回昵称/头像");
                        showLoginTip(13, platform, null);
                    } else {
                        // Reports code 1 through the same reporting call used for failures, then
                        // stores the icon and sends the third-party profile to the server.
                        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 1, "登录成功");
                        UserManager.getInstance().setUserIcon(iconUrl);
                        ErrorReporter.getInstance().logInfo(MyActivity.this, "登录客户端");
                        userApi.login(nickName, iconUrl, unionId, openId, loginType, this);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and reported with code 5 and the exception message.
            ErrorReporter.getInstance().logException(MyActivity.this, e, "登录回调异常");
            userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 5, "登录异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void showLoginTip(int status, Platform platform, Throwable throwable){
        // Maps the status, platform and throwable to a message and queues it as what 1. The
        // handler then calls loginFailed on its own thread rather than on the calling thread.
        if (mHandler == null) {
            mHandler = new MessageHandler();
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        msg.obj = PlatformErrorMapper.getMessage(MyActivity.this, status, platform, throwable);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        try {
            ErrorReporter.getInstance().logThrowable(MyActivity.this, throwable, "第三方授权异常了");
            // Every error is reported once with code 2 and the raw message before the branch.
            userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, throwable.getMessage());
            // For a Flutter WeChat request, Flutter gets null unless the open-auth flag is also
            // set; in that case only the flags and loading are reset.
            if(isWechatAuthorize) {
                if(!isTxDocAuthorize){
                    isWechatAuthorize = false;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FlutterBoost.instance().sendEventToFlutter("weChatAuthorizationResult", null);
                        }
                    });
                }
            }else {
                // For a normal login, the error is classified first; the class is both logged and
                // passed to showLoginTip as the status that selects the message.
                int fromType = PlatformErrorMapper.classify(platform, throwable);
                ErrorReporter.getInstance().logThrowable(MyActivity.this, throwable, "第三方登录失败，分类=" + fromType);
                userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "分类=" + fromType + "，" + (throwable.getMessage() == null ? "" : throwable.getMessage()));
                showLoginTip(fromType, platform, throwable);

                IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
            }
            // Clears the open-auth flag and hides loading on the normal path and also in the catch
            // block, so a failure while reporting leaves the same state.
            isTxDocAuthorize = false;
            disLoading();
        } catch (Exception e) {
            isTxDocAuthorize = false;
            disLoading();
            e.printStackTrace();
        }
    }

    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup;
    /**
     * A popup already on screen blocks a second one. On dismiss, doPrintTestDeal(false) runs the
     * first-connection test page and the OTA check, with no upgrade popup.
     */
    public void showA4PaperTypeDialog(DevInfo curDevInfo, OnItemClickListener listener) {
        if(mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow()){
            return;
        }
        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(this, curDevInfo, listener);
        new PopupBuilder.Builder(this)
                .destroyOnDismiss(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        doPrintTestDeal(false);
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mA4SetPaperTypePopup)
                .show();
    }

    public void showA4PaperChgTypeDialog(OnItemClickListener listener) {
        // Unlike the other paper popups, this one is not checked for being already open and has no
        // dismiss callback.
        CustomA4ChgPaperTypePopup customA4ChgPaperTypePopup = new CustomA4ChgPaperTypePopup(this, listener);
        new PopupBuilder.Builder(this).destroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(customA4ChgPaperTypePopup)
                .show();
    }

    /**
     * 错纸引导弹窗
     */
    private CustomSetPaperTypePopup mSetPaperTypePopup;
    /**
     * Hosted on the activity on top of ActivityStack. On dismiss it runs
     * doWrongPrintTestDeal(true), so the CTJ test page and then the OTA prompt follow the
     * paper-type choice.
     */
    public void showMainA9WidthDialog(DevInfo curDevInfo) {
        if(mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()){
            return;
        }

        mSetPaperTypePopup = new CustomSetPaperTypePopup(ActivityStack.getInstance().getCurrentActivity(), curDevInfo, null);
        new PopupBuilder.Builder(ActivityStack.getInstance().getCurrentActivity())
                .destroyOnDismiss(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        doWrongPrintTestDeal(true);
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mSetPaperTypePopup)
                .show();
    }

    /**
     * Created on the first status-4 toast, and its device name is updated on each later one.
     */
    private CustomLowValPopup mLowValPopup;

    /**
     * 装纸引导弹窗
     */
    private DevStatusDialog mPaperLoadGuideDialog;
    /**
     * Handles only what 1, whose obj is the message built by showLoginTip; any other code is
     * ignored.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String sss = (String) msg.obj;
                    MyActivity.callLoginFailed(MyActivity.this, sss);
                    break;
            }
        }
    }


    @Override
    public void onErrorCallBack(int type, String error) {
        // Ignored once the activity is destroyed. Type 203 shows the daily-limit popup, created
        // once with the "xuekewang" message and shown if it is not already visible. Any other type
        // shows a network-error toast. Loading is hidden in both cases.
        if (isDestroyed()) {
            return;
        }
        if (type == 203) {
            if (limitDialog == null) {
                limitDialog = new DailyLimitPopupView(MyActivity.this);
                limitDialog.showLimitMessage("xuekewang");
            }
            if (!limitDialog.isShowing()) {
                limitDialog.show();
            }
        } else {
            showNetWorkErrorToast(error);
        }
        disLoading();
    }

    @Override
    public void onIllegalAccount() {
        // Creates and shows a new illegal-account popup on each call, with no check for one
        // already open.
        CustomIllegalAccountPopup popup = new CustomIllegalAccountPopup(this);
        new PopupBuilder.Builder(this).asCustom(popup).show();
    }

    @Override
    public void onLoginSuccess(String result) {
        ErrorReporter.getInstance().logInfo(MyActivity.this, "登录客户端成功");
        // The follow-up steps need the stored user. Lock status is requested with this activity as
        // the guardian listener, so onLockStatusCallback posts EVENT_GUARDIAN. The tools update
        // uses the note count from this stored user, not from the fetched detail.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_UPDATE_USERINFO"));
            new UserApi(this).getLockStatus("", this);
            GradeStore.getInstance().setGradeId(userInfo.getGrade_id());
            userApi.getUserInfo(String.valueOf(userInfo.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo info) {
                    new AccountApi(MyActivity.this).sync(null);
                    ToolsManager.Params params = new ToolsManager.Params();
                    params.setType(2);
                    params.setNoteNum(userInfo.getNote_num());
                    params.setEnabled(true);
                    ToolsManager.getInstance().update(MyActivity.this, 1, params);
                }
            });
        }
        // Runs whether or not a user is stored: it clears the login-hint flag, notifies Flutter,
        // refreshes the main and material screens, saves last_login and hides loading.
        PreferenceStore.putBoolean(this, "KEY_NAME_IS_SHOW_LOGIN_HINT", false);
        FlutterUtils.notifyLoginChanged();
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MATERIAL"));
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MAIN"));
        PreferenceStore.put(this, "last_login", UserManager.getInstance().getLastLogin());
        disLoading();
    }

    @Override
    public void onNeedBindPhone() {
        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AUTH_PHONE"));
    }

    @Override
    public void onReLogin() {
        // Clears the stored user, token and device/child caches, posts EVENT_GUARDIAN and then
        // opens the login popup, so the user is asked to log in again.
        MyApplication.debugEnabled = true;
        JPushInterface.setBadgeNumber(this, 0);
        Logger2.info("USER_INFO 被清空(退出登录) 来源: MyActivity.onReLogin");
        PreferenceStore.putString(this, SPKey.USER_INFO.getKey(), "");
        UserManager.getInstance().setUserInfo(null);
        // As in onCleanCache, the child id is read before it is reset to -1 so that the per-child
        // keys can still be removed.
        long printCurId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_CHILD_INFO" + printCurId);
        PreferenceStore.remove(this, "KEY_HP_BAIDU_INFO");
        PreferenceStore.remove(this, "KEY_HP_YIDONG_INFO");
        PreferenceStore.putString(this, "C50IMEI", "");
        PreferenceStore.putString(this, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(this, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putString(this, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString(this, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
        PreferenceStore.putString(this, "", "");
        UserManager.getInstance().setToken("");
        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString(this, "KEY_NAME_PC20_DEVICE_LIST", "");
        PreferenceStore.putString(this, SPKey.TOKEN.getKey(getUsrId()), "");
        //更新监护
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
        disLoading();
        loginPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLockStatusCallback(String token, LockStatusBean lockStatusBean) {
        // Ignores the token and lock bean; it only tells subscribers to refresh guardian state.
        EventBus.getDefault().post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onLoginFailed() {
        ErrorReporter.getInstance().logError(MyActivity.this, "登录客户端失败");
        IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
        // Passes an empty message, so the tip dialog shows only its failure icon.
        loginFailed("");
    }

    /**
     * 根据打印结果类型获取打印完成页面
     */
    public void showA4PrintCompleteBasePopup(final int resultStyle, OnCustomItemClickListener listener, final PopupDismissListener popupDismissListener) {
        // A visible A4 complete popup blocks a new one. It can be dismissed by Back or an outside
        // touch, has no shadow, and reports dismissal to the given callback.
        if (a4PrintCompletePopup != null && a4PrintCompletePopup.isShow()) {
            return;
        }
        a4PrintCompletePopup = new CustomA4PrintCompletePopup(this, resultStyle, listener);
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(true)
                .setPopupCallback(popupDismissListener)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(a4PrintCompletePopup)
                .show();

    }


    /**
     * 根据打印结果类型获取打印完成页面
     */
    public void showA4PrintCompletePopup(final int resultStyle, OnCustomItemClickListener listener, final PopupDismissListener popupDismissListener) {
        showA4PrintCompleteBasePopup(resultStyle,listener,popupDismissListener);
    }

    /**
     * 打印结束弹窗
     */
    @Override
    public void showPrintCompletePopup(final int resultStyle, OnCustomItemClickListener listener){
        // While the status dialog shows status 2, the print-complete popup is skipped, just as
        // showStatusDialog holds back its dialog while the complete popup is on screen.
        if(statusDialog!=null && statusDialog.isShowing() && statusDialog.getStatus() == 2){
            return;
        }
        showPrintCompleteBasePopup(resultStyle,listener);
    }
}
