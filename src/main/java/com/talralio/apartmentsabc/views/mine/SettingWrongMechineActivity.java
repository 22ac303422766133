/*
 * Builds a settings screen whose account, agreement, update and printer-upgrade rows all route
 * through one onClick switch. initView registers for bus events and initData/initListener set
 * visibility and listeners. Logout is two-step: the lock-status callback either opens the guardian
 * flow or posts EVENT_LOGOUT, which onEvent turns into onLogout, which clears stored session data
 * and finishes. A printer firmware upgrade goes permission request, battery check, file picker,
 * onActivityResult, doUpdatePrinter, and then the handler, which turns message codes into
 * progress-dialog updates. Two click counters on separate views unlock a test-mode toggle and a
 * device-upgrade entry.
 */
package com.talralio.apartmentsabc.views.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.activity.mine.logout.AccountLogoutFirstActivity;
import com.talralio.apartmentsabc.activity.test.TestCameraActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.mine.InstructionsActivity;
import com.talralio.apartmentsabc.views.CleanCacheActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.StudentLogoutForbidPopup;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.apartmentsabc.views.msg.ToggleView;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetServiceQQListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.maning.updatelibrary.InstallUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import me.devilsen.czxing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.CacheUtils;
import unnamed.FileBytesUtil;
import unnamed.FileOps;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.SearchHistoryHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;

/**
 * 设置
 */

public class SettingWrongMechineActivity extends MyActivity implements View.OnClickListener, OnAppUpdateCheckListener {
    /**
     * View references filled in initView; later methods assume initView has run before them.
     */
    private TextView mTvLogoutAccount;
    private Button btnLogout;
    private HomeHeaderView headView;
    private ProgressDialog progressDialog;
    private TextView tvCache;
    private TextView tvVersion;
    private TextView mTvNewVersion;
    private ImageView iv_new_version_tip;
    private ToggleView toggle;
    private ServerApi api;
    private UserApi userApi;
    private UpdateDialog dialog;
    /**
     * Starts with a fixed default and is replaced when the asynchronous lookup in initData calls
     * back, so reads before that callback see the default.
     */
    private String mServiceQQ = "123456789";
    /**
     * Role passed by newInstance; 1 is also the fallback when the extra is missing, and it decides
     * whether account deregistration asks the server first.
     */
    int roleId;

    /**
     * Starts this screen with the role stored under the "role" extra, which initData reads back.
     */
    public static void newInstance(Context context, int role) {
        Intent intent = new Intent(context, SettingWrongMechineActivity.class);
        intent.putExtra("role",role);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initView() {
        // These two API objects are kept in fields because onClick uses them later, with this
        // activity or an inline listener as the callback target.
        api = new ServerApi(this);
        userApi = new UserApi(this);
        headView = findViewById(R.id.headView);
        btnLogout = findViewById(R.id.btnLogout);
        tvCache = findViewById(R.id.tvCache);
        tvVersion = findViewById(R.id.tvVersion);
        toggle = findViewById(R.id.togglev);
        mTvLogoutAccount = findViewById(R.id.tv_logout_account);
        mTvNewVersion = findViewById(R.id.tv_new_version);
        iv_new_version_tip = findViewById(R.id.iv_new_version_tip);
        // Underlines the deregistration label by setting the paint flag, with antialiasing so the
        // underline draws smoothly.
        mTvLogoutAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLogoutAccount.getPaint().setAntiAlias(true);
        // Registration is needed for onEvent to receive EVENT_LOGOUT and is undone in onDestroy.
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        // Defaults to role 1 when the screen was opened without the extra.
        roleId = getIntent().getIntExtra("role",1);
        int upGradeMode = 0;
        // The upgrade mode stays 0 when no update info is cached, so only the red-dot tip can show
        // in that case.
        if (UserManager.getInstance().getUpdateInfo() != null) {
            upGradeMode = UserManager.getInstance().getUpdateInfo().getUpgrade_mode();
        }
        // Exactly one new-version indicator is shown: mode 10 shows the text label and any other
        // mode shows the dot. For example, hasNewVersion true with mode 3 shows the dot and hides
        // the label.
        iv_new_version_tip.setVisibility(UserManager.getInstance().hasNewVersion() && upGradeMode != 10 ? View.VISIBLE : View.GONE);
        mTvNewVersion.setVisibility(UserManager.getInstance().hasNewVersion() && upGradeMode == 10 ? View.VISIBLE : View.GONE);
        // An empty user id means nobody is logged in, so the logout button, deregistration label,
        // subtitle and service agreement row are all hidden.
        btnLogout.setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        mTvLogoutAccount.setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        tvVersion.setText(SearchHistoryHelper.getVersionName(this));
        toggle.setOpen(UserManager.getInstance().isMsgNotifyOpen());
        findViewById(R.id.tvSubTitle).setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.lyServiceAgreement).setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.camera).setVisibility(View.GONE);
        // These views are shown unconditionally, and the one with id 2131368012 also gets the
        // click handler that counts taps toward unlocking the device upgrade entry.
        findViewById(2131364785).setVisibility(View.VISIBLE);
        findViewById(2131368012).setVisibility(View.VISIBLE);
        findViewById(2131368012).setOnClickListener(this);
        // The header view is made clickable only to feed the 20-clicks-in-15-seconds test-mode
        // counter in onClick.
        headView.setOnClickListener(this);
        new ServerApi(this).recordEvent("owner", "900000000");
        // Login type 4 hides the subtitle even for a logged-in user, overriding the visibility set
        // above.
        if (AppHelper.getLoginType(this) == 4){
            findViewById(R.id.tvSubTitle).setVisibility(View.GONE);
        }
        // The callback only stores the result in mServiceQQ and does not update any view.
        new ServerApi(this).getServiceQQWithCache(MyApplication.getDefaultState(), "tencent", new OnGetServiceQQListener() {
            @Override
            public void onGetServiceQQ(String serviceQQ) {
                mServiceQQ = serviceQQ;
            }
        });
    }

    @Override
    public void initListener() {
        // The device upgrade row appears only when both the printer is connected and the hidden
        // flag has been set by the 20-tap sequence in onClick; either condition alone leaves it
        // hidden.
        boolean showDeviceUpdata = PreferenceStore.getBoolean(this, "show_device_updata", false);
        if (PrintManager2.getInstance().isConnected() && showDeviceUpdata) {
            findViewById(2131365179).setVisibility(View.VISIBLE);
        }
        btnLogout.setOnClickListener(this);
        mTvLogoutAccount.setOnClickListener(this);
        findViewById(R.id.tvCheckUpdata).setOnClickListener(this);
        findViewById(2131365700).setOnClickListener(this);
        findViewById(R.id.lyUserAgreementForLead).setOnClickListener(this);
        findViewById(R.id.lyUserAgreement).setOnClickListener(this);
        findViewById(R.id.ly_work_wechat_official_account).setOnClickListener(this);
        findViewById(R.id.ly_instruction).setOnClickListener(this);
        findViewById(R.id.tv_voice_warning_setting).setOnClickListener(this);
        findViewById(R.id.lySet).setOnClickListener(this);
        findViewById(R.id.tv_device_upgrade).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
        // Both this view and the document title row open the same third-party login screen in
        // onClick.
        findViewById(2131365746).setOnClickListener(this);
        findViewById(R.id.tvTencentDocumentTitle).setOnClickListener(this);
    }

    /**
     * 注销
     */
    private void onLogout() {
        // Reached only through the EVENT_LOGOUT bus event. A failing account logout is logged and
        // the local cleanup still runs, so the device is left logged out either way.
        try {
            AccountManager.getInstance().logout(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JPushInterface.setBadgeNumber(this, 0);
        PreferenceStore.putString2(this, "KEY_NAME_GUARDIAN", "");
        // The child id must be read before it is reset to -1 below, because the three per-child
        // keys are removed using it as a suffix. For example, child 42 removes
        // "KEY_PC20_CURRENT_DEVICE_INFO42".
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
        PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
        PreferenceStore.remove(this, "KEY_PC20_CURRENT_CHILD_INFO" + childId);
        PreferenceStore.remove(this, "KEY_HP_BAIDU_INFO");
        PreferenceStore.remove(this, "KEY_HP_YIDONG_INFO");
        PreferenceStore.putString2(this, "C50IMEI", "");
        PreferenceStore.putString2(this, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(this, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putString2(this, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
        PreferenceStore.putBoolean(this, "KEY_CACHE_BIND_STATUS", false);
        PreferenceStore.putString2(this, "KEY_NAME_PC20_DEVICE_LIST", "");
        // Clears the in-memory user, token and id so code reading UserManager after this point
        // sees a logged-out state.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken("");
        PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(this, "KEY_NAME_CHILD_INFO_NEW_7");
        UserManager.getInstance().setUserId("");
        Logger2.d("USER_INFO 被清空(退出登录) 来源: SettingWrongMechineActivity");
        PreferenceStore.putString2(this, SPKey.USER_INFO.getKey(), "");
        PreferenceStore.putString2(this, "aiStudentId", "");
        // -100000 is written as the reset value for the student and grade keys instead of removing
        // them.
        PreferenceStore.putInt(this, "aiStudentInfo", -100000);
        PreferenceStore.putInt(this, "cache_gradeid", -100000);
        PreferenceStore.remove(this, "boxUserInfo");
        PreferenceStore.putInt(this, "AiAgencyId", 0);
        PreferenceStore.putInt(this, "AiCampusId", 0);
        PreferenceStore.putInt(this, "showAnswerStatus", 1);

        // Reconfigures the tools display with type 2, empty text and enabled true, using the
        // application context because this activity finishes right after.
        ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
        config.setType(2);
        config.setText("");
        config.setEnabled(true);
        ToolsManager.getInstance().show(getApplicationContext(), 1, config);
        // These events let the main screen, the Flutter side, the index page and the guardian
        // screen react to the logout; they are posted before finish so subscribers still receive
        // them.
        IEventBus.post(new EventBusEntity("EVENT_MAIN_LOGINOUT_ANDROID", null));
        FlutterUtils.notifyLogout();
        IEventBus.post(new EventBusEntity("EVENT_REFRESH_INDEX", null));
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
        // The buttons are hidden before finish so they cannot be pressed again while the activity
        // is closing.
        btnLogout.setVisibility(View.GONE);
        mTvLogoutAccount.setVisibility(View.GONE);
        PreferenceStore.putString2(this, "Scan_add_c1_device", "");
        finish();
    }

    @Override
    public void onClick(View v) {
        // Test-mode switch: the window restarts whenever a click comes more than 15 seconds after
        // the window began. For example, a first click at 0 s and a 20th at 14 s flips the
        // preference, while a click at 16 s starts a new count at 1.
        if (v.getId() == R.id.headView) {
            // 15 秒内点击 20 次切换测试模式
            long now = System.currentTimeMillis();
            if (now - headViewClickStartTime > 15 * 1000) {
                headViewClickCnt = 0;
                headViewClickStartTime = now;
            }
            headViewClickCnt++;
            // Both counters reset after the toggle, so another 20 clicks are needed to flip the
            // mode back.
            if (headViewClickCnt >= 20) {
                headViewClickCnt = 0;
                headViewClickStartTime = 0;
                boolean isOpen = PreferenceStore.getBoolean(this, "OPEN_TEST_MODE", false);
                PreferenceStore.putBoolean(this, "OPEN_TEST_MODE", !isOpen);
                ToastUtils.show("测试模式已" + (isOpen ? "关闭" : "开启"));
            }
        }
        // Each tap must come within 1000 ms of the previous one, since the start time moves
        // forward on every accepted tap. Taps every 500 ms reach 20 and set show_device_updata;
        // any gap over a second drops the count to 0.
        if (v.getId() == 2131368012) {
            // 连续快速点击 20 次打开设备升级入口
            ViewTitleClickCnt++;
            // The first tap of a sequence sets the reference time that the next tap is measured
            // against.
            if (ViewTitleClickCnt == 1)
                ViewTitleClickStartTime = System.currentTimeMillis();
            if (ViewTitleClickCnt <= 19) {
                ViewTitleClickStopTime = System.currentTimeMillis();
                // A slow tap resets everything to 0, so the sequence must start over from the next
                // tap.
                if (ViewTitleClickStopTime - ViewTitleClickStartTime <= 1000)
                    ViewTitleClickStartTime = ViewTitleClickStopTime;
                else {
                    ViewTitleClickStartTime = 0L;
                    ViewTitleClickStopTime = 0L;
                    ViewTitleClickCnt = 0L;
                }
            }
            // The 20th tap is also checked against the previous tap's time; all three counters
            // reset whether or not the flag was set.
            if (ViewTitleClickCnt >= 20) {
                ViewTitleClickStopTime = System.currentTimeMillis();
                if (ViewTitleClickStopTime - ViewTitleClickStartTime <= 1000) {
                    ViewTitleClickStartTime = 0L;
                    ViewTitleClickStopTime = 0L;
                    ViewTitleClickCnt = 0L;
                    PreferenceStore.putBoolean(this, "show_device_updata", true);
                } else {
                    ViewTitleClickStartTime = 0L;
                    ViewTitleClickStopTime = 0L;
                    ViewTitleClickCnt = 0L;
                }
            }
        } else {
            // The fast-click guard applies to every view except the tap-counter view, so rapid
            // taps there are never swallowed.
            if (ClickUtils.isFastClick(v) && v.getId() != 2131368012)
                return;
        }
        // The header and tap-counter views have no case here, so after counting they fall through
        // without further action.
        switch (v.getId()) {
            case 2131365700:
                Intent intent = new Intent(this, CleanCacheActivity.class);
                startActivity(intent);
                break;
            case R.id.tvCheckUpdata:
                showLoading(true);
                // The result arrives in onAppUpdate, because this activity is passed as the
                // update-check listener.
                api.checkAppUpdateByChannel(MyApplication.getDefaultState(), "tencent",this);
                break;
            case R.id.btnLogout:
                // The lock-status answer comes back through onLockStatusCallback, which hides this
                // loading indicator in its finally block.
                showLoading(false);
                userApi.getLockStatus("", this);
                break;

            case R.id.tv_logout_account:
                // Only role 1 asks the server for the account type first; other roles go straight
                // to deregistration.
                if (roleId == 1){
                    api.getAccountType(new OnCommonListener() {
                        @Override
                        public void onGetStatus(int status, String msg) {
                            // Status 1 blocks deregistration with a popup, 0 starts it, -1 shows
                            // the server message if one exists, and -2 shows a fixed notice. Any
                            // other status does nothing.
                            if (status == 1) {
                                showStudentLogoutForbidPopup();
                            } else if (status == 0) {
                                AccountLogoutFirstActivity.newInstance(SettingWrongMechineActivity.this);
                            } else if (status == -1) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.show(msg);
                                }
                            } else if (status == -2) {
                                ToastUtils.show("账号异常，请联系客服");
                            }
                        }
                    });
                }else {
                    AccountLogoutFirstActivity.newInstance(this);
                }

                break;
            case R.id.lySet:
                AccountSetActivity.newInstance(this);
                break;
            case R.id.ly_instruction:
                AnalyticsTracker.getInstance().onEvent(this, "Click_Me_Instruction", "我的-说明书");
                InstructionsActivity.newInstance(this);
                break;
            case R.id.tv_voice_warning_setting:
                // Builds the Flutter parameters for the current user and adds sourceType 1 before
                // opening the reminder settings page.
                HashMap<String, Object> map = AppHelper.buildFlutterParams(this, PrinterHelper.getInstance().getCurrentUser(this));
                map.put("sourceType", 1);
                FlutterBoost.instance().open("reminderSettingsPage", map);
                break;
            case R.id.tvTencentDocumentTitle:
            case 2131365746:
                ThirdLoginManageActivity.launch(this);
                break;
            case R.id.lyUserAgreementForLead:
                showLoading(true);
                // Each agreement request shows loading and hides it in its callback. Nothing opens
                // when the document or its content is null, though loading is still dismissed.
                userApi.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        disLoading();
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(SettingWrongMechineActivity.this, BaseWebActivity.class);
                            intent.putExtra("activity_title", "示例应用用户服务协议");
                            intent.putExtra("web_content", officeHelpDoc.getContent());
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.lyUserAgreement:
                showLoading(true);
                userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        disLoading();
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(SettingWrongMechineActivity.this, BaseWebActivity.class);
                            intent.putExtra("activity_title", "示例应用用户隐私政策");
                            // This case checks the fetched content but opens a fixed web address
                            // instead of passing that content on.
                            intent.putExtra("web_url", "https://www.vendor.example/cn/agree.html");

                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.ly_work_wechat_official_account:
                showLoading(true);
                userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        disLoading();
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(SettingWrongMechineActivity.this, BaseWebActivity.class);
                            intent.putExtra("activity_title", "示例应用儿童用户服务协议");
                            intent.putExtra("web_content", officeHelpDoc.getContent());
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.tv_device_upgrade:
                // Asks for the storage permissions; the callback's flag tells whether they were
                // granted, and nothing happens when it is false.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean flag) {
                        if (flag) {
                            int process = PrintManager2.getInstance().getBattery();
                            // The battery must be strictly above 30: a reading of 30 is rejected
                            // and 31 proceeds.
                            if (process <= 30) {
                                ToastUtils.show("电量30%以上才可升级");
                                return;
                            }
                            // Opens a picker for any openable file; request code 1 leads to
                            // onActivityResult.
                            Intent selectFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            selectFileIntent.setType("*/*");//选择任意文件类型
                            selectFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(selectFileIntent, 1);
                        }
                    }
                }, PermissionConstants.STORAGE_PERMISSIONS);
                break;
            case R.id.camera:{
                TestCameraActivity.launch(this);
            }break;
        }
    }

    /**
     * <p>
     * 学生登出限制
     */
    private void showStudentLogoutForbidPopup() {
        // Shows the popup that blocks a student deregistration; its contact-service action hands
        // off to the printer helper's customer-service screen.
        PopupHelper.showPopup(this, new StudentLogoutForbidPopup(this, new StudentLogoutForbidPopup.OnContactServiceListener() {
            @Override
            public void onContactService() {
                // 去联系客服
                PrinterHelper.getInstance().showCustomerService(SettingWrongMechineActivity.this);
            }
        }));
    }

    /**
     * Does nothing if the printer is not connected. The dialog is created before the file is read
     * so that the handler can update it once the upgrade starts.
     */
    private void doUpdatePrinter(String path) {
        if (PrintManager2.getInstance().isConnected()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("打印机正在进入升级模式，此过程可能需要几分钟，请耐心等待......");
            byte[] bytes = FileBytesUtil.readBytes(path);
            // An unreadable or empty file shows an error and never starts the upgrade, so the
            // dialog is created but not shown.
            if (bytes != null && bytes.length > 0) {
                showProgress();
                // Progress and results come back as messages to the handler field below.
                PrintManager2.getInstance().startUpgrade(bytes, handler);
            } else {
                ToastUtils.show("文件选择出错");
            }
            Logger2.d("打印机正在进入升级模式");
        }
    }

    /**
     * A horizontal bar with max 100 matches the percentage values the handler passes to
     * setProgress.
     */
    private void showProgress() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle("提示");
        progressDialog.setMax(100);
        progressDialog.show();
    }

    /**
     * Decodes the bytes as GB2312 and returns null if the platform does not support that charset.
     */
    public String getValue(byte[] bytes) {
        String value;
        try {
            value = new String(bytes, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Turns the picked content Uri into a file path; an empty path is reported as a wrong
            // file type.
            String path = FileBytesUtil.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                doUpdatePrinter(path);
            } else {
                Toast.makeText(this, "文件类型有误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未选择文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, the
     * main thread, and it can touch the dialog directly. Every branch checks for null because
     * completion sets the dialog to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                // Codes 241 to 244 cover the printer upgrade path: progress from msg.obj, failure,
                // start and completion.
                case 241:
                    // msg.obj is unboxed as an int percentage, for example 57 moves the bar to 57
                    // of 100.
                    int processTransfer = (int) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setProgress(processTransfer);
                    }
                    break;
                case 242:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show("打印机升级失败");
                    break;
                case 243:
                    if (progressDialog != null) {
                        progressDialog.setMessage("开始升级打印机");
                    }
                    break;
                // Completion forces the bar to 100 before dismissing, then drops the dialog so
                // later messages skip it.
                case 244:
                    if (progressDialog != null) {
                        progressDialog.setProgress(100);
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    ToastUtils.show("打印机升级完成");
                    break;
                // Codes 1 to 6 mirror the same stages for Bluetooth OTA, with 2, 3 and 4 all
                // treated as errors.
                case 1:// 蓝牙进度
                    int processValue = (int) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setProgress(processValue);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show("OTA错误");
                    break;
                case 5:// 开始蓝牙ota
                    if (progressDialog != null) {
                        progressDialog.setMessage("开始OTA...");
                    }
                    break;
                // Like 244, this clears the dialog so a new upgrade builds a fresh one.
                case 6:// 蓝牙ota完成
                    if (progressDialog != null) {
                        progressDialog.setProgress(100);
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    ToastUtils.show("蓝牙固件升级已完成");
                    break;
            }
        }
    };

    /**
     * Runs on the main thread because onLogout changes views and finishes the activity; only
     * EVENT_LOGOUT is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        switch (id) {
            case "EVENT_LOGOUT":
                onLogout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initView, so no events reach a
        // destroyed activity.
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * State for the header test-mode counter in onClick.
     */
    private long headViewClickCnt = 0;
    private long headViewClickStartTime = 0;

    /**
     * A non-zero lock flag sends the user to the guardian screen instead of logging out. Otherwise
     * the saved Wi-Fi device is marked manually disconnected and the logout event is posted.
     */
    @Override
    public void onLockStatusCallback(String msg, LockStatusBean result) {
        try {
            if (result != null) {
                if (result.getLock_exit() != 0) {// 锁定了
                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                    GuardianFirstActivity.launch(this, "", true, false);
                } else {
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (devInfo != null) {
                        devInfo.setManualDisconnect(true);
                        PreferenceStore.saveObject(this, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                    }
                    // Logout goes through the bus rather than calling onLogout directly, so any
                    // registered subscriber sees the same event.
                    IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                }
            } else {// 失败
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tap count and timestamps for the device-upgrade unlock sequence in onClick.
     */
    long ViewTitleClickCnt = 0;
    long ViewTitleClickStartTime = 0;
    long ViewTitleClickStopTime = 0;

    /**
     * The cache size is recomputed on each resume, so it is current after returning from the
     * clean-cache screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The shown size adds the cache size to the stored length of the sticker drafts
            // string, and errors leave the previous text unchanged.
            long cacheNews = CacheUtils.getCacheSize();
            long preCache = PreferenceStore.getStringLength(this, "SP_STICKER_DRAFTS");
            String cache = CacheUtils.formatSize(cacheNews + preCache);
            tvCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * force decides whether an update is offered at all; false means the app is treated as
     * current.
     */
    @Override
    public void onAppUpdate(boolean force, UpdateBean result) {
        // 隐藏LoadingDialog
        disLoading();
        // The check result, including force, is broadcast so other screens can update their
        // new-version markers.
        EventBus.getDefault().post(new EventBusEntity("EVENT_VERSION_CHECK", force));
        if (force) {
            // A third-party download link takes priority and opens in the browser.
            if (result != null && !TextUtils.isEmpty(result.getThird_apk_url())) {
                //第三方更新，跳转浏览器
                Uri uri = Uri.parse(result.getThird_apk_url());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (result.getUpgrade_mode() == 10) {
                // Mode 10 opens the configured download address in the browser, and shows a notice
                // if none is set.
                if (!TextUtils.isEmpty(result.getUrl())) {
                    Uri uri = Uri.parse(result.getUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    showToast("示例应用官方未配置下载地址");
                }
            } else {
                // One dialog is reused across checks and rebound with the latest update info each
                // time.
                if (dialog == null) {
                    dialog = new UpdateDialog(this);
                }
                dialog.bindUpdateInfo(this, result);
                dialog.setOnApkDownLoadListener(new UpdateDialog.OnApkDownLoadListener() {
                    @Override
                    public void onApkDownLoadSuccess(final File file) {
                        // The downloaded file is removed if installation fails, and this screen
                        // closes once installation succeeds.
                        InstallUtils.installAPK(SettingWrongMechineActivity.this, file.getPath(), new InstallUtils.InstallCallBack() {
                            @Override
                            public void onFail(Exception e) {
                                FileOps.deleteFile(file);
                            }

                            @Override
                            public void onSuccess() {
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onNotUpdate() {

                    }
                });
                // The isShowing check avoids calling show on a dialog that is already open from an
                // earlier check.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else {
            showToast("已经是最新版本");
        }
    }
}
