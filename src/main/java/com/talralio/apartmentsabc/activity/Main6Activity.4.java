package com.talralio.apartmentsabc.activity;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.VocabularyCardLoadFileThread;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.SoulPermissionUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.QuestionHtml;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener,
        OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener,
        OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi,
        OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    private ServerApi mApi;

    @BindView(R.id.hometabview_main6_act_mtv)
    HomeTabView6 mHomeTabView;

    private VocabularyCardLoadFileThread mAudioThread;

    private String mEventBusId;

    private CustomAllInOneConnectPopup mAllInOneConnectPopup;

    private YinJiYunApiClient mBoxApi;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private FileUploadDialog mDocUploadingDialog;

    private String mFileUrl;
    private File mFile;

    private void onCreateChickGrowthTask() {
        chickGrowthBox();
    }

    /** 广告弹窗关闭 */
    private void onAdvertiseDialogDismiss(DialogInterface dialogInterface) {
        tryShowConnectBindDevicePopup();
    }

    // 每5秒检测一次调试状态，发现被调试时提示并退出；线程被中断则直接结束
    private void runDebugCheckLoop() {
        // Loops until one of the three checks trips, sleeping 5 s per round, so it blocks its
        // thread and must not run on the UI thread. An interrupt returns without the toast or
        // finish(), which makes interrupting the thread the quiet way to stop it.
        while (!AppHelper.isTracerAttached() && !AppHelper.isFridaDetected()
                && !AppHelper.isFridaPortOpen()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
        ToastUtils.showLong("您正在违法调式本应用，现在立即退出！");
        finish();
    }

    /** 加载图片 */
    private void loadAdvImg(final AdvertiseInfo info, final int type) {
        if (NetworkUtils.isConnected(Main6Activity.this)) {
            // A .gif skips download and decoding, and the dialog gets a null bitmap. A missing URL
            // or no network shows nothing.
            if (info != null && !TextUtils.isEmpty(info.getImage_uri())
                    && info.getImage_uri().endsWith(".gif")) {
                this.setCurrentAdv(info, type);
                Main6Activity.this.showAdvertiseDialog(info, null);
            } else if (info != null && !TextUtils.isEmpty(info.getImage_uri())) {
                DownloadUtils.downloadTemporaryImage(Main6Activity.this, info.getImage_uri(),
                        new OnDownloadImgListener() {
                            @Override
                            public void onDownloadImg(File imgFile) {
                                // The download finishes later, possibly after the activity is
                                // gone, so the dialog is only shown on a live activity with a file
                                // that still exists and decodes to a usable bitmap.
                                if (!isFinishing() && !isDestroyed() && imgFile != null && imgFile.exists()) {
                                    Bitmap advImgBitmap = ImageUtil.decodeBitmapFile(imgFile.getPath());
                                    if (advImgBitmap != null && !advImgBitmap.isRecycled()) {
                                        Main6Activity.this.setCurrentAdv(info, type);
                                        Main6Activity.this.showAdvertiseDialog(info, advImgBitmap);
                                    }
                                }
                            }
                        });
            }
        }
    }

    private void loginAuth(final boolean isHarmony) {
        PermissionRequester.getInstance().request(ActivityStack.getInstance().getCurrentActivity(), 3, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccess) {
                if (isSuccess) {
                    SoulPermissionUtils.getInstance().requestPermissions(ActivityStack.getInstance().getCurrentActivity(), 3, false, new SoulPermissionUtils.OnPermissionsCallback() {
                        @Override
                        public void onPermissionsCallback() {
                            Main6Activity.callOnBindPhoneClick(Main6Activity.this, isHarmony);
                        }

                        @Override
                        public void onPermissionsCancel() {
                            Logger2.d("用户拒绝【电话号码】授权");
                            Logger2.file("USER_INFO Main6Activity onPermissionsCancel");
                            Main6Activity.this.doLoginOut();
                            // The child id is set to -1 and the child info removed before
                            // EVENT_LOGOUT is posted, so the stored values are already cleared
                            // when the event goes out.
                            PreferenceStore.putLong(Main6Activity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                            PreferenceStore.remove(Main6Activity.this, "KEY_NAME_CHILD_INFO_NEW_7");
                            IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                            Main6Activity.callToFailed(Main6Activity.this, -1, "", isHarmony);
                            JVerificationInterface.dismissLoginAuthActivity();

                            // After a refusal while tab 2 is selected, the view falls back to tab
                            // 0.
                            if (Main6Activity.getCurrentIndex(Main6Activity.this) == 2) {
                                if (null != mHomeTabView) {
                                    mHomeTabView.setTabClick(0);
                                }
                            }
                        }
                    }, ((Manifest.permission.READ_PHONE_STATE)));

                } else {
                    // The user can still bind a phone after declining this first prompt. Only a
                    // refusal in the second, system-level request logs the user out.
                    Logger2.d("用户取消【电话号码】授权");
                    Main6Activity.callOnBindPhoneClick(Main6Activity.this, isHarmony);
                }
            }

        }, ((Manifest.permission.READ_PHONE_STATE)));
    }

    private void loginAccount(String androidId){
        String  phone = AppHelper.getAndroidId(this);
        // No login request is sent when the Android ID is empty.
        if (!TextUtils.isEmpty(phone)){
            UserApi api=new UserApi(this);
            api.doLogin("", "", phone, phone,
                    "18",androidId, false, this);
        }

    }

    /** 一键登录绑定手机号，环境不支持时改为手动绑定 */
    private void onBindPhoneClick(final boolean isHarmony) {
        // When one-tap verification is unavailable, the error is reported and manual phone binding
        // opens instead.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            Logger2.d("[2016],msg = 当前环境不支持认证");
            mApi.reportError("当前环境不支持认证,错误码:2016");
            BindPhoneActivity.newInstance(this, "bind", true, true, isHarmony);
            return;
        }
        showLoginPopup();
        setUIConfig(isHarmony);
        JVerificationInterface.loginAuth(this, false, new LoginAuthListener(this, isHarmony),
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Logger2.d("[loginAuth：onEvent]. [" + cmd + "] message = " + msg);
                        // Auth page events are handed to the UI thread before touching the
                        // activity. Code 8 has its own handler, and every other code is treated as
                        // a failure.
                        if (cmd == 8) {
                            Main6Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Main6Activity.handleAuthPageEvent(Main6Activity.this);
                                }
                            });
                        } else {
                            Main6Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Main6Activity.callToFailed(Main6Activity.this, -1, "", isHarmony);
                                }
                            });
                        }
                    }
                });
    }

    /** 上传文档，未绑定用户时先获取用户信息 */
    private void onDealFile() {
        Logger2.d("onDealFile：mFileUrl = " + mFileUrl);

        // mFileUrl must be set before this call; new File(null) throws NullPointerException.
        mFile = new File(mFileUrl);

        BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo",
                BindUserEntity.class);
        // Without a stored box user only the token is fetched, and nothing is uploaded in this
        // call.
        if (userEntity == null) {
            mBoxApi.fetchToken(this);
        } else {
            String postfix = null;
            int index;
            // Takes the text after the last dot only when that dot is neither first nor last, e.g.
            // "/doc/a.pptx" gives "pptx". Otherwise postfix stays null.
            if ((index = mFile.getPath().lastIndexOf(".")) > 0 && index + 1 < mFile.getPath().length()) {
                postfix = mFile.getPath().substring(index + 1);
            }

            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            bean.setUserId(userEntity.getEngi_uuid());
            bean.setFileTypeNo(getFileTypeNo(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "")));
            // Everything except xls/xlsx is landscape, and a null postfix gives landscape true and
            // rotate false.
            bean.setLandscape(!"xls".equalsIgnoreCase(postfix) && !"xlsx".equalsIgnoreCase(postfix));
            bean.setSource(1);
            bean.setRotate("ppt".equalsIgnoreCase(postfix) || "pptx".equalsIgnoreCase(postfix));
            mBoxApi.uploadDocument(mFile, bean, this);
        }
    }

    /** 英文批改打印 */
    private void onEnglishPrint(final Map<String, Object> map) {
        if (AppHelper.getMachineType(Main6Activity.this) == 8) {
            CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(Main6Activity.this);
            new PopupBuilder.Builder(Main6Activity.this).autoDismiss(false).hasShadowBg(false).asCustom(notSupportHpPopup).show();
        } else if (PrinterHelper.getInstance().isPrintAllowedForType(Main6Activity.this, 6)) {
            int machineType = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            // Study mode gives 102, otherwise 103. Printer model 3 overrides both with 100.
            int studyEditModel = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false) ? 102 : 103;
            int editModel = machineType == 3 ? 100 : studyEditModel;
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), editModel);
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).autoDismiss(false).asCustom(popup).show();
        } else {
            final String contentUrl = (String) map.get("contentUrl");
            final String content = (String) map.get("contentEng");
            final int model = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            final boolean wrongMachineHint = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // Takes the bitmap print path when the current model is unsupported and is not 3, or
            // when the wrong-machine hint flag is set. Otherwise the text goes to the A4 preview.
            if ((!PrintManager2.getInstance().isCurrentModelSupported() && model != 3) || wrongMachineHint) {
                int mPrintType = 0;
                // printType defaults to 0 and must be an Integer when present. With 0, printModel
                // 49 is added as well.
                if (map.containsKey("printType")) mPrintType = (Integer) map.get("printType");
                Bitmap contentBitmap = ImageUtil.decodeBitmapFile(contentUrl);
                if (contentBitmap != null) {
                    // The source keeps a mutable copy and the print slot gets the original, so
                    // edits to the print bitmap leave the source intact.
                    PrintBitmapManager.getInstance().setSourceBitmap(contentBitmap.copy(contentBitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(contentBitmap, true);

                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                    intent.putExtra("flyod_type", 1);
                    intent.putExtra("threshold_type", 4);
                    intent.putExtra("editModel", 49);
                    if (mPrintType == 0) {
                        intent.putExtra("printModel", 49);
                    }
                    FlutterBoost.instance().currentActivity().startActivity(intent);
                }
            } else {
                UserManager.getInstance().setCurrentFunction("英文批改");

                String printContent = QuestionHtml.buildDefinitionPage(content);
                Intent intent = new Intent();
                intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                intent.putExtra("question_result_info", printContent);
                intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                intent.putExtra("editModel", 49);
                intent.putExtra("EDIT_SHOW_SIZE", true);
                // This preview starts from this activity, while the other branches start from the
                // Flutter current activity.
                startActivity(intent);
            }
        }
    }

    /** 处理通知点击 */
    private void onNotifyClick(Intent intent) {
        if (intent != null) {
            try {
                int type = intent.getIntExtra("type", -1);
                // A missing or non-positive type goes to doIntentFlutter(). Every positive type is
                // refused while a print job runs.
                if (type > 0) {
                    String imei = PreferenceStore.getStringWithDefault(this, "C50IMEI", "");
                    if (PrintManager2.getInstance().isPrinting()) {
                        ToastUtils.show("正在打印中，请稍后再试");
                        return;
                    }
                    if (AppHelper.getMachineType(this) != 7) {
                        // The machine type switches to 7 before dispatch, even if the IMEI is
                        // empty and no page opens afterwards.
                        PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 7);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
                    }
                    // Types 1 to 4 open their pages only with a stored C50 IMEI. Types 4 and 1
                    // open the same page with category 2 and 0.
                    if (type == 4) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            params.put("category", 2);
                            FlutterBoost.instance().open("examinePage", params);
                        }
                    } else if (type == 3) {
                        if (!TextUtils.isEmpty(imei)) {
                            Intent locationIntent = new Intent(this, LocationProtectionActivity.class);
                            locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(locationIntent);
                        }
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            FlutterBoost.instance().open("zilvCheckListHomePage", params);
                        }
                    } else if (type == 1) {
                        if (!TextUtils.isEmpty(imei)) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                    PrinterHelper.getInstance().getBaseParams(this));
                            params.put("phoneClientId", imei);
                            params.put("category", 0);
                            FlutterBoost.instance().open("examinePage", params);
                        }
                    } else if (type == 6) {
                        String title = intent.getStringExtra("title");
                        String webUrl = intent.getStringExtra("webview_url");
                        Intent webIntent = new Intent(this, BaseWebActivity.class);
                        webIntent.putExtra("web_url", webUrl);
                        // Concatenation turns a null title into the text "null".
                        webIntent.putExtra("activity_title", "" + title);
                        startActivity(webIntent);
                    } else if (type == 7) {
                        // mApi may still be null on this path, so it is created here first.
                        if (mApi == null) {
                            mApi = new ServerApi(this);
                        }
                        String webUrl = intent.getStringExtra("webview_url");
                        if (!TextUtils.isEmpty(webUrl)) {
                            YouZanShopActivity.newInstance(this, webUrl, "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                } else {
                    doIntentFlutter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onVolumePaperPrint(Map<String, Object> map, int type) {
        if (PrinterHelper.getInstance().isPrintAllowed(Main6Activity.this)) {
            int machineType = PrinterHelper.getInstance().getPrinterModel(Main6Activity.this);
            // The 63 is always replaced: 102 in study mode, 103 otherwise, and 100 for printer
            // model 3.
            int paperSize = 63;
            boolean studyPlan = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false);

            if (studyPlan) paperSize = 102;
            else paperSize = 103;
            if (machineType == 3) paperSize = 100;

            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), paperSize);
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).autoDismiss(false).asCustom(popup).show();
        } else if (type == 3) {
            String paperContent = (String) map.get("testPaperPath");
            String paperName = (String) map.get("paperName");
            // pageNumber must be present as an Integer; unboxing a missing value throws
            // NullPointerException.
            int pageNumber = (Integer) map.get("pageNumber");

            if (!TextUtils.isEmpty(paperContent)) {
                int paperSize = 63;
                // The paper size comes from the map's editModel when given, else 63.
                if (map.get("editModel") != null) {
                    paperSize = (Integer) map.get("editModel");
                }
                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), paperSize,
                        2, paperName, "pdf", "",
                        pageNumber, paperContent,"A4_document_printing_print","A4-文档打印-打印",true);
            }
        } else {
            Bitmap paperUrl = ImageUtil.decodeBitmapFile((String) map.get("paperUrl"));
            if (paperUrl != null && !paperUrl.isRecycled()) {
                PrintBitmapManager.getInstance().setSourceBitmap(paperUrl.copy(paperUrl.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(paperUrl,true);
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 66);
                intent.putExtra("need_mob", true);
                FlutterBoost.instance().currentActivity().startActivity(intent);
                // The analytics event is recorded only after the print screen has been started.
                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "ctj_zj_dyyl_dy", "错题机_打印预览_打印试卷");
            }
        }
    }
}
