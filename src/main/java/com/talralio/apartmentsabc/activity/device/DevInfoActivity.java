/*
 * Shows one printer's details and lets the user change its settings. The device comes in through
 * start() as a serialized DevInfo extra, and the rows shown depend on the device family that
 * PrintManager2 reports. initData picks the data source. A directly linked printer is rendered at
 * once by setDeviceInfoMessage. A WiFi device first asks A4WifiClient for its status and is
 * rendered again in that callback. A print-test config from ServerApi decides whether the
 * test-print row appears. Clicks open dialogs that send printer commands, call the WiFi client, or
 * store values such as the shutdown time in PreferenceStore under a key that ends with the device
 * address. Printer replies arrive as EventBus events in onEvenCallback on the main thread. Every
 * path reads and replaces the shared devInfo field.
 */
package com.talralio.apartmentsabc.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4WifiConfigActivity;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineWifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.MachineCalibratePopup;
import com.talralio.apartmentsabc.activity.device.dialog.MaterialWidthDialog;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.dialog.PaperOffBackDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfiAddUserConfirmPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfiAddUserPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiReConfigPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiUnbindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.ShutTimeDialog;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.talralio.apartmentsabc.views.mine.EditEquipmentActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.talralio.widget.listener.OnDialogWidthClickListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.A9WidthDialog;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Acts as its own click listener, radio-group listener and IA4WifiApi listener. The two IA4WifiApi
 * callbacks overridden below answer requests that pass this activity as the listener, such as the
 * status request in initData. The other WiFi calls use their own anonymous listeners.
 */
public class DevInfoActivity extends MyActivity implements View.OnClickListener, IA4WifiApi,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The device on screen. It starts as the intent's copy and is replaced by the WiFi callbacks
     * and by EVENT_GET_DEVICE_INFO_RESULT. Listeners that read the field when they run therefore
     * see the newest copy.
     */
    private DevInfo devInfo;
    /**
     * Set true in initData when the printer manager reports a live link and false for a WiFi
     * device. delDevice uses it to choose the local delete dialog over the WiFi unbind popup.
     */
    boolean  isBleDevice;
    private Unbinder unbinder;
    private TextView tvDisConnect, tvMachineCalibrate, tvReConfig, tvAddUser, tv_paper_width,
            tv_offback_width,tv_off_time,tvWifiTitle,tvWifiStatus,tvName,tvShutTimeHint;
    private RelativeLayout rlWifiStatus,rlWifiUser;
    private ImageView mImgWidth, imgOffbackWidth,imgOffTimeWidth;
    /**
     * Gates EVENT_CONNECT_RESULT_A4_CONFIG so only the first connect result after it is set gets
     * handled. The reconfigure flows set it back to true just before calling connect. It also
     * starts as true, so the first such result after the page opens is handled as well.
     */
    private boolean isFirst = true;
    /**
     * Rebuilt on every showMachineCalibrateDialog call. It is kept in a field so the calibration
     * success and failure events can clear its calibrating state, and on success close it.
     */
    private MachineCalibratePopup machineCalibratePopup;
    /**
     * Built once and reused. showDelDialog replaces its confirm listener on each call, so the
     * listener always acts on the item passed that time.
     */
    private TitledDoubleButtonDialog delDialog;
    /**
     * Print-test settings returned by the server. It stays null until getPrintTestConfig answers
     * with a config. The test-print row and reprintTestPage read its ctj_hand and a40_hand flags
     * and treat 1 as enabled.
     */
    private PrintTestConfig mConfig;
    /**
     * Last mode reported by EVENT_QUERY_VOICE_MODE. A value of 2 checks the left radio button and
     * any other value checks the right one.
     */
    private int mVoiceMode;
    @BindView(R.id.mTvFirmWareUpdate)
    TextView mTvFirmWareUpdate;
    @BindView(R.id.lvPrintTest)
    LinearLayout lvPrintTest;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRbLeft)
    RadioButton mRbLeft;
    @BindView(R.id.mRbRight)
    RadioButton mRbRight;
    private HomeHeaderView headerView;
    private PaperOffBackDialog a9OffBackDialog;
    private A9WidthDialog a9WidthDialog;
    /**
     * Kept so showFailedDialog can tell whether a failure dialog is already on screen and avoid
     * stacking a second one.
     */
    private ConnectFailedDialog mFailedDialog;

    /**
     * Callers open the page through here so the device travels under the key that initData reads
     * back.
     */
    public static void start(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, DevInfoActivity.class);

        // DevInfo is read back with getSerializableExtra under this same key, so it goes through
        // the Serializable overload and the two keys must stay identical.
        intent.putExtra("dev_info", devInfo);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dev_info;
    }

    @Override
    public void initView() {
        // Binding fills the @BindView fields used below and in initListener, so it has to come
        // before them. onDestroy releases the binding through unbinder.
        unbinder = ButterKnife.bind(this);
        // Registered before initData starts any connection or query, so replies posted as events
        // already reach onEvenCallback. It is unregistered in onDestroy.
        IEventBus.register(this);
        tvName = (TextView)findViewById(R.id.tvName);
        tvDisConnect = (TextView) findViewById(R.id.tvDisConnect);
        tvMachineCalibrate = (TextView) findViewById(R.id.tvMachineCalibrate);
        headerView = findViewById(R.id.headerView);
        mImgWidth = (ImageView) findViewById(R.id.mImgWidth);
        imgOffbackWidth = (ImageView) findViewById(R.id.imgOffbackWidth);
        imgOffTimeWidth = (ImageView) findViewById(R.id.imgOffTimeWidth);
        tv_paper_width = (TextView) findViewById(R.id.tv_paper_width);
        tv_offback_width = (TextView) findViewById(R.id.tv_offback_width);
        tv_off_time = (TextView) findViewById(R.id.tv_off_time);

        tvWifiTitle = (TextView) findViewById(R.id.tvWifiTitle);
        rlWifiStatus = (RelativeLayout) findViewById(R.id.rlWifiStatus);
        tvWifiStatus = (TextView) findViewById(R.id.tvWifiStatus);
        tvReConfig = (TextView) findViewById(R.id.tvReConfig);
        tvShutTimeHint = findViewById(R.id.tvShutTimeHint);
        rlWifiUser = (RelativeLayout) findViewById(R.id.rlWifiUser);
        tvAddUser = (TextView) findViewById(R.id.tvAddUser);
        // Tints the three arrow icons with one shared color. setDeviceInfoMessage later hides
        // these arrows (INVISIBLE) when the device is not connected.
        mImgWidth.setColorFilter(getResources().getColor(R.color.home_icon));
        imgOffbackWidth.setColorFilter(getResources().getColor(R.color.home_icon));
        imgOffTimeWidth.setColorFilter(getResources().getColor(R.color.home_icon));
        // The firmware link is HTML-styled and underlined here, but setDeviceInfoMessage keeps it
        // hidden unless a firmware check returns data.
        mTvFirmWareUpdate.setText(Html.fromHtml("<u><font color=\"#1A85FF\";size:12px;>固件版本升级</font></u>"));
    }

    @Override
    public void initListener() {
        // Only these four views get a listener at this point. The paper, off-back, shutdown and
        // adjust rows are wired in setDeviceInfoMessage only when the device counts as connected,
        // and tvWifiStatus only while it shows the configure prompt.
        tvDisConnect.setOnClickListener(this);
        tvReConfig.setOnClickListener(this);
        tvAddUser.setOnClickListener(this);
        tvMachineCalibrate.setOnClickListener(this);
        // The header's right button is the delete or unbind action. initData relabels it for WiFi
        // devices.
        headerView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                //显示删除提示弹窗，设备接入解绑弹窗
                delDevice();
            }
        });
        // Chooses the test page to print. A wrong-question machine with ctj_hand enabled uses mode
        // 0. An A4 device uses mode 3 when the flag for its paper size is enabled. Any other case
        // does nothing.
        lvPrintTest.setOnClickListener(v -> {
            if (PrintManager2.getInstance().isConnected()) {
                Logger2.info("设备已连接,是否是错题机"+PrintManager2.getInstance().isWrongQuestionMachine(devInfo)+",配置信息"+(mConfig != null ? JsonUtils.toJson(mConfig) : ""));
                if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo) && mConfig != null && mConfig.getCtj_hand() == 1) {
                    Logger2.info("错题机打印测试页");
                    showPaperLoadGuideDialog(this, mConfig, 0);
                } else {
                    //A4设备0-A4常规纸,1-A4小尺寸
                    boolean IsPaper =  PreferenceStore.getBoolean(DevInfoActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    Logger2.info("是否是A4设备"+PrintManager2.getInstance().isA4Device(devInfo)+",是否是小尺寸"+IsPaper);
                    // The IsPaper preference above has no address in its key, so the small-paper
                    // choice applies to every A4 device. At most one of these two A4 checks can
                    // fire, because one needs IsPaper and the other needs it false. Small paper
                    // follows ctj_hand and regular paper follows a40_hand.
                    if (PrintManager2.getInstance().isA4Device(devInfo)) {
                        if (mConfig != null && mConfig.getCtj_hand() == 1 && IsPaper) {
                            Logger2.info("A4设备小纸宽打印测试页");
                            showPaperLoadGuideDialog(this, mConfig, 3);
                        }
                    }
                    if (PrintManager2.getInstance().isA4Device(devInfo)) {
                        if (mConfig != null && mConfig.getA40_hand() == 1&& !IsPaper) {
                            showPaperLoadGuideDialog(this, mConfig, 3);
                        }
                    }
                }
            } else {
                // Reached when the link is gone at tap time. The toast explains why nothing
                // prints.
                ToastUtils.show("设备未连接");
                // Hiding the row stops it from being offered again until the page is rebuilt.
                lvPrintTest.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // Any exception while reading the extra or starting requests is only printed. The page
        // then keeps whatever the layout and earlier steps set.
        try {
            DevInfo tempDevInfo = (DevInfo) getIntent().getSerializableExtra
                    ("dev_info");
            this.devInfo = tempDevInfo;
            // A live link means the values are already local, so the page renders at once with no
            // network round trip.
            if (PrintManager2.getInstance().isConnected()) {
                Logger2.debug("devInfo isA9576 =  " + devInfo.isA9576());
                setDeviceInfoMessage();
                // Marks the page as a directly linked device for delDevice.
                isBleDevice =true;
            } else if(PrintManager2.getInstance().isWifiDevice(devInfo)){
                isBleDevice =false;
                // For a WiFi device the header button becomes an unbind action. delDevice then
                // takes the unbind-popup path because isBleDevice is false.
                headerView.setRightText("解除绑定");
                headerView.setRightTextColor(getResources().getColor(R.color.text_white));
                headerView.setRightTextBackground(R.drawable.common_round_button_small_red);
                // The loading indicator stays up until onGetWifiDeviceStatusCallback runs its
                // finally block.
                showLoading(false);
                // The cached WiFi device's serial number is used in preference to the intent's.
                // The intent copy is still passed along as the old device object.
                DevInfo info = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                if (tempDevInfo != null) {
                    new A4WifiClient(this).getWifiDeviceStatus(info != null ? info.getSn() :
                            tempDevInfo.getSn(), tempDevInfo, this);
                }
            }
            // The test config is requested only while linked. The request carries the serial, the
            // address, the constant 1 and a per-install device id.
            if (devInfo != null && PrintManager2.getInstance().isConnected()) {
                String userId = AppHelper.getDeviceUuid(this);
                new ServerApi(this).getPrintTestConfig(devInfo.getSn(), devInfo.getAddress(), 1, userId, new OnCommonListener() {
                    @Override
                    public void onGetPrintTestConfig(PrintTestConfig config) {
                        // A null config hides the test-print row and leaves mConfig at its
                        // previous value.
                        if (config != null) {
                            mConfig = config;
                            // ButterKnife's unbind clears bound fields, so a reply that arrives
                            // after onDestroy finds this view null and skips the update.
                            if (lvPrintTest != null) {
                                // A4 devices follow a40_hand. Other devices show the row only when
                                // they are wrong-question machines with ctj_hand. For example, a
                                // non-A4 device with ctj_hand 1 that is not a wrong-question
                                // machine gets false, and the row is hidden.
                                boolean ctjSwtich = (PrintManager2.getInstance().isA4Device(devInfo)) ? config.getA40_hand() == 1 :
                                        PrintManager2.getInstance().isWrongQuestionMachine(devInfo) && config.getCtj_hand() == 1;
                                lvPrintTest.setVisibility(ctjSwtich ? View.VISIBLE : View.GONE);
                            }
                        } else {
                            if (lvPrintTest != null) {
                                lvPrintTest.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                // Without a link the row is hidden, matching the click handler, which refuses to
                // print when not connected.
                lvPrintTest.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //点击解绑/解除绑定
    private void delDevice() {
        // The local delete dialog is used when this device is linked, or when initData marked the
        // page as directly linked. Otherwise the WiFi unbind popup is shown, flagged with whether
        // the user manages the device.
        if(PrintManager2.getInstance().isDeviceConnected(this.devInfo) || isBleDevice){
            if (this.devInfo != null) {
                showDelDialog(this.devInfo);
            }
        }else {
            // Confirming the unbind posts the status-disconnect event, clears the cached WiFi
            // device, removes the device from DeviceStore, posts the deletion and closes the page.
            CustomA4WifiUnbindPopup popup = new CustomA4WifiUnbindPopup(this,this.devInfo.getIs_manage()==1, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS_DIS_CONNECT"));
                    // The cached copy is read before it is removed so the delete event can carry
                    // it. This activity also finishes when it receives EVENT_DELETE_DEVICE.
                    DevInfo lastDevInfo = PreferenceStore.getObjectAs(DevInfoActivity.this,
                            "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    PreferenceStore.remove(DevInfoActivity.this, "KEY_A4_WIFI_DEVICE_INFO");
                    DeviceStore.removeDevice(DevInfoActivity.this, DevInfoActivity.this.devInfo);
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_DEVICE",lastDevInfo));
                    finish();
                }
            });
            // The popup closes only through its own buttons. Back presses, outside taps and drags
            // are all disabled.
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(false)
                    .asCustom(popup)
                    .show();
        }

    }
    private void showDelDialog(DevInfo item) {
        // The dialog texts are set only when it is first built, since they never change between
        // calls.
        if (delDialog == null) {
            delDialog = new TitledDoubleButtonDialog(this);
            delDialog.setTitle("是否删除所选设备？");
            delDialog.setButtonTexts("否", "是");
        }
        delDialog.setOnConfirmListener(isClickRightButton -> {
            //选中了删除
            if (isClickRightButton) {
                DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                // The live link is dropped only when the connected printer has the same address as
                // the item. Deleting another stored device leaves the current connection up.
                if (devInfo != null && devInfo.getAddress().equals(item.getAddress())) {
                    PrintManager2.getInstance().disconnect();
                }
                DeviceStore.removeDevice(DevInfoActivity.this, item);
                // Posted after the removal, so a list that reloads on it no longer holds the device.
                EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_DEVICE",item));
                // Closes the page after the store has been updated and the event has been posted.
                onBackClick();
            }
            return true;
        });
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    /**
     * Layout for the AI print machine. It is called from setDeviceInfoMessage, and again each time
     * the WiFi-status event updates wifi_status.
     */
    private void initAiPrintMachineView() {
        rlWifiStatus.setVisibility(View.VISIBLE);
        tvWifiTitle.setText("网络状态");
        boolean wifiOnline = false;
        // Any non-zero wifi_status counts as online. The status event writes either 1 or 0.
        if(devInfo.getWifi_status() !=0){
            wifiOnline =true;
        }
        if (wifiOnline) {
            tvReConfig.setVisibility(View.VISIBLE);
            // When online, the status text is still set but stays hidden, so only the reconfigure
            // button shows.
            tvWifiStatus.setVisibility(View.GONE);
            tvWifiStatus.setText("WIFI 在线");
            tvWifiStatus.setTextColor(getResources().getColor(R.color.green));
            tvWifiStatus.setOnClickListener(null);
        } else {
            tvReConfig.setVisibility(View.GONE);
            tvWifiStatus.setVisibility(View.VISIBLE);
            // Html.fromHtml keeps the underline as a span. getText().toString() in onClick
            // therefore returns the plain prompt, which is the string compared there.
            tvWifiStatus.setText(Html.fromHtml("<u>" + "未连接网络，点击配置" + "</u>"));
            tvWifiStatus.setTextColor(getResources().getColor(R.color.red2));
            // The status text is clickable only while it shows the configure prompt.
            tvWifiStatus.setOnClickListener(this);
        }
    }
    /**
     * Fills every row from the current devInfo. It runs again after each WiFi callback, so each
     * branch sets visibility itself rather than relying on earlier state. The family tests run in
     * a fixed else-if order and the first match wins. The connection state is worked out last and
     * decides which rows are clickable.
     */
    private void setDeviceInfoMessage() {
        tvName.setText(devInfo.getNameTwo());
        // 设备序列号
        String sn = devInfo.getSn();
        ((TextView)findViewById(R.id.sn)).setText(sn);
        // 设备版本
        try {
            // The part before the first underscore is the version. For example, "V2.1_7" shows
            // "V2.1". A version with no underscore shows unchanged.
            String version = devInfo.getVersion().split("_")[0];
            ((TextView)findViewById(R.id.version)).setText(version);
        } catch (Exception e){
            ((TextView)findViewById(R.id.version)).setText(devInfo.getVersion());
            // Reached when the version is null. setText(null) leaves the field empty.
            e.printStackTrace();
        }
        // 设备地址 蓝牙
        ((TextView)findViewById(R.id.address)).setText(devInfo.getAddress());
        ((TextView)findViewById(R.id.battery)).setText(String.format("%d%%",devInfo.getBattery()));

        // For models that carry a security version, it is the part after the first underscore:
        // "V2.1_7" gives "7". With no underscore, index 1 throws and the manager's value for the
        // model name is used instead.
        if(PrintManager2.getInstance().hasSecurityVersion(devInfo.getName())) {
            try {
                String commercialSecurity = devInfo.getVersion().split("_")[1];
                ((TextView)findViewById(R.id.commercialSecurity)).setText(commercialSecurity);
            } catch (Exception e){
                ((TextView)findViewById(R.id.commercialSecurity)).setText(PrintManager2.getInstance().getSecurityVersion(devInfo.getName()));
                e.printStackTrace();
            }
        } else {
            ((TextView)findViewById(R.id.commercialSecurity)).setText(PrintManager2.getInstance().getSecurityVersion(devInfo.getName()));
        }

        // The shutdown minutes are stored per device under the SHUTTIME key plus the address,
        // defaulting to 20 when nothing has been stored.
        int shutTime = PreferenceStore.getInt(this, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), 20);
        tv_off_time.setText(getMinuteStr(shutTime));

        // Optional rows are hidden first, so each branch below only needs to show the rows it
        // uses.
        findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.GONE);
        mTvFirmWareUpdate.setVisibility(View.GONE);
        tvWifiTitle.setText("WiFi");
        //A4设备IsPaper标题修改
        if(PrintManager2.getInstance().isA4Device(devInfo)) {
            // Checks for new A4 firmware only when the manager allows A4 upgrades and this exact
            // device is linked.
            if(PrintManager2.getInstance().canUpdateA4Firmware()){
                if(devInfo != null && PrintManager2.getInstance().isDeviceConnected(devInfo)){
                    String hardwareVersion = "";
                    try {
                        hardwareVersion = devInfo.getVersion().split("_")[0];
                    } catch (Exception e){
                        hardwareVersion = devInfo.getVersion();
                        e.printStackTrace();
                    }
                    // Normalizes the version before the firmware query. For example, "v1.0sd_3" is
                    // split to "v1.0sd", then "v" becomes "V", then "sd" is removed, giving
                    // "V1.0". Every lowercase v is raised, not only the first.
                    hardwareVersion = hardwareVersion.replace("v","V").replace("sd","").replace("SD","").replace("hd","").replace("HD","");
                    // Channel 1 is used for A4 firmware. A non-null result shows the link, which
                    // opens EquipmentUpgradeActivity with the data and the label A4.
                    new ServerApi(this).getFirmwareUpdate(hardwareVersion,1, new OnFirmwareUpdateListener() {
                        @Override
                        public void onFirmwareUpdate(FirmwareData firmwareData) {
                            try {
                                if (firmwareData != null) {
                                    mTvFirmWareUpdate.setVisibility(View.VISIBLE);
                                    mTvFirmWareUpdate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EquipmentUpgradeActivity.launch(DevInfoActivity.this, firmwareData, "A4");
                                        }
                                    });
                                } else {
                                    // A null result only removes the click action. The link stays
                                    // GONE from the reset above.
                                    mTvFirmWareUpdate.setOnClickListener(null);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            //A4设备IsPaper布局修改
            boolean IsPaper =  PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // Fixed-width, fixed-type or head-calibration models cannot change paper here. The
            // arrow is hidden, the label is grayed, and onClick ignores taps on this row for the
            // same three checks.
            if(PrintManager2.getInstance().hasFixedPaperWidth() || PrintManager2.getInstance().hasFixedPaperType() || PrintManager2.getInstance().supportsHeadCalibration()){
                mImgWidth.setVisibility(View.GONE);
                tv_paper_width.setTextColor(getResources().getColor(R.color.gray));
            } else {
                mImgWidth.setVisibility(View.VISIBLE);
            }

            // Regular-size A4 labels by paper code. Codes 2, 0 and 4 each have their own label,
            // while 1, 3 and any other value share the folded black-mark label. The same mapping
            // is repeated in onClick after a change.
            if(!IsPaper) {
                tv_paper_width.setText(devInfo.isA9576() == 2 ? "A4纸" : devInfo.isA9576() == 0? "卷纸": devInfo.isA9576() == 1 ? "黑标折叠纸" : devInfo.isA9576() == 3 ? "黑标折叠纸" : devInfo.isA9576() == 4 ? "分页纸" : "黑标折叠纸");
            } else {
                // Small-size labels by paper code: 2 is 4-inch at 107 mm, 0 is 2-inch at 57 mm,
                // and anything else is 3-inch at 77 mm. For example, code 1 shows the 3-inch label
                // with 77mm.
                tv_paper_width.setText(String.format("%s：%smm", devInfo.isA9576() == 2 ? "4寸纸" : devInfo.isA9576() != 0 ? "3寸纸" : "2寸纸",
                        devInfo.isA9576() == 2 ? 107 : devInfo.isA9576() == 0 ? 57 : 77));
            }
            //用户显示
            if(PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                // A linked A4 shows its paper row. An A4 that is not linked shows the WiFi section
                // instead.
                findViewById(R.id.rlPaperWidth).setVisibility(View.VISIBLE);
            } else {
                // WiFi section for a device that is not linked. Only a bound user (user_bind 1)
                // sees its online state and the member controls. Anyone else sees the configure
                // prompt.
                rlWifiStatus.setVisibility(View.VISIBLE);
                if(devInfo.getUser_bind()==1){
                    tvShutTimeHint.setVisibility(View.VISIBLE);
                    tvReConfig.setVisibility(View.VISIBLE);
                    // Online comes from the server copy. When offline, the status becomes the
                    // clickable configure prompt.
                    boolean wifiOnline = devInfo.isOnline();
                    if (wifiOnline) {
                        tvWifiStatus.setText("已连接");
                        tvWifiStatus.setTextColor(getResources().getColor(R.color.green));
                        tvWifiStatus.setOnClickListener(null);
                    } else {
                        tvWifiStatus.setText(Html.fromHtml("<u>" + "未连接网络，点击配置" + "</u>"));
                        tvWifiStatus.setTextColor(getResources().getColor(R.color.red2));
                        tvWifiStatus.setOnClickListener(this);
                    }
                    // Managers get the red add-member button. onClick dispatches on that label
                    // text, so it must match the string compared there.
                    boolean is_manage = devInfo.getIs_manage()==1;
                    if (is_manage) {
                        rlWifiUser.setVisibility(View.VISIBLE);
                        tvAddUser.setText("添加成员");
                        tvAddUser.setTextColor(getResources().getColor(R.color.red2));
                        tvAddUser.setBackgroundResource(R.drawable.common_round_button_red_two);
                    } else {
                        boolean isSelf = devInfo.getUser_bind()==1;
                        if (isSelf) {
                            tvAddUser.setText("已加入");
                            tvAddUser.setTextColor(getResources().getColor(R.color.home_title));
                            tvAddUser.setBackgroundResource(R.drawable.common_round_button_small_green);
                        } else {
                            tvAddUser.setText("加入打印组");
                            tvAddUser.setTextColor(getResources().getColor(R.color.white));
                            tvAddUser.setBackgroundResource(R.drawable.common_round_button_small_yellow);
                        }
                    }
                } else {
                    // An unbound device always shows the configure prompt, whatever its online
                    // flag.
                    tvWifiStatus.setText(Html.fromHtml("<u>" + "未连接网络，点击配置" + "</u>"));
                    tvWifiStatus.setTextColor(getResources().getColor(R.color.red2));
                    tvWifiStatus.setOnClickListener(this);
                }
            }
        } else if (PrintManager2.getInstance().isNoSettingsDevice(devInfo)){

        } else if (PrintManager2.getInstance().isInchPaperDevice(devInfo)){
            // Inch-paper, off-back and wide-paper devices share the same rows: the inch width
            // label plus the off-back distance. The empty branches just above and below still
            // matter, because matching one skips every later test and leaves only the common rows.
            findViewById(R.id.rlPaperWidth).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.VISIBLE);
            tv_paper_width.setText(String.format("%s：%smm", devInfo.isA9576() == 2 ? "4寸纸" : devInfo.isA9576() != 0 ? "3寸纸" : "2寸纸",
                    devInfo.isA9576() == 2 ? 107 : devInfo.isA9576() == 0 ? 57 : 77));
            // The off-back value is shown as a plain number with mm appended. For example, 3 shows
            // "3mm".
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isBasicDevice(devInfo)){

        } else if (PrintManager2.getInstance().isOffBackDevice(devInfo)){
            findViewById(R.id.rlPaperWidth).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.VISIBLE);
            tv_paper_width.setText(String.format("%s：%smm", devInfo.isA9576() == 2 ? "4寸纸" : devInfo.isA9576() != 0 ? "3寸纸" : "2寸纸",
                    devInfo.isA9576() == 2 ? 107 : devInfo.isA9576() == 0 ? 57 : 77));
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isWidePaperDevice(devInfo)){
            findViewById(R.id.rlPaperWidth).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.VISIBLE);
            tv_paper_width.setText(String.format("%s：%smm", devInfo.isA9576() == 2 ? "4寸纸" : devInfo.isA9576() != 0 ? "3寸纸" : "2寸纸",
                    devInfo.isA9576() == 2 ? 107 : devInfo.isA9576() == 0 ? 57 : 77));
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isPaperTypeModel(devInfo.getName())|| PrintManager2.getInstance().isPaperTypeModelVariant(devInfo.getName())){
            // Paper-type models show the off-back distance. They get paper-type controls only when
            // the manager says the model needs a paper-type choice.
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
            // 需要初始化纸张选择
            if(PrintManager2.getInstance().needsPaperTypeSelection(devInfo.getName())) {
                // 测试模式下显示纸张设置
                boolean openTestMode = PreferenceStore.getBoolean(this,"OPEN_TEST_MODE",false);
                // The paper row appears only in the test environment or when the OPEN_TEST_MODE
                // preference is on.
                findViewById(R.id.rlPaperWidth).setVisibility(ApiUrls.testEnv || openTestMode ? View.VISIBLE : View.GONE);
                // The manager can hide the paper selector per model. The width sub-row is always
                // hidden for these models.
                findViewById(R.id.llSelectPaper).setVisibility(PrintManager2.getInstance().hidesPaperSelection(devInfo.getName()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.llPaperWidth).setVisibility(View.GONE);
                // These labels use the same codes as the paper-type commands in onClick: 1 is gap
                // paper, 2 is black-mark paper, and anything else is continuous paper.
                tv_paper_width.setText(devInfo.isA9576() == 1 ? "间隙纸" : devInfo.isA9576() == 2 ? "黑标纸":"连续纸");
                // The radio group gets its listener only on these two branches, so
                // onCheckedChanged sends its commands only for these models.
                mRadioGroup.setOnCheckedChangeListener(this);
            }
        } else if (PrintManager2.getInstance().isSelectablePaperModel(devInfo.getName())){
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
            // 需要初始化纸张选择
            if(PrintManager2.getInstance().needsPaperTypeSelection(devInfo.getName())) {
                // 测试模式下显示纸张设置
                boolean openTestMode = PreferenceStore.getBoolean(this,"OPEN_TEST_MODE",false);
                findViewById(R.id.rlPaperWidth).setVisibility(ApiUrls.testEnv || openTestMode ? View.VISIBLE : View.GONE);
                findViewById(R.id.llSelectPaper).setVisibility(PrintManager2.getInstance().hidesPaperSelection(devInfo.getName()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.llPaperWidth).setVisibility(View.GONE);
                tv_paper_width.setText(devInfo.isA9576() == 1 ? "间隙纸" : devInfo.isA9576() == 2 ? "黑标纸":"连续纸");
                // Only the selectable-paper variant also attaches this activity as the click
                // listener on llSelectPaper.
                findViewById(R.id.llSelectPaper).setOnClickListener(this);
                mRadioGroup.setOnCheckedChangeListener(this);
            }
        } else if (PrintManager2.getInstance().isShutTimeHintModel(devInfo.getName())){
            // The shutdown hint shows or hides per model name. The paper row stays hidden for
            // these models.
            tvShutTimeHint.setVisibility(PrintManager2.getInstance().showsShutTimeHint(devInfo.getName()) ? View.VISIBLE : View.GONE);
            findViewById(R.id.rlPaperWidth).setVisibility(View.GONE);
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isPSeriesModel(devInfo.getName())){
            // P-series firmware check. Like the A4 check, it needs the manager's permission and a
            // link to this exact device.
            if(PrintManager2.getInstance().canUpdatePSeriesFirmware()){
                // 查询固件升级
                if(devInfo != null && PrintManager2.getInstance().isDeviceConnected(devInfo)){
                    String hardwareVersion = "";
                    try {
                        // Unlike the A4 path, the version is not split or stripped; only lowercase
                        // v is raised. A null version leaves hardwareVersion empty.
                        hardwareVersion = devInfo.getVersion().replace("v","V");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    boolean isPPGP22Type = PrintManager2.getInstance().isPPGP22Type();
                    // The channel is 2 for the P22 type and 3 otherwise. The same flag picks the
                    // label passed to EquipmentUpgradeActivity.
                    new ServerApi(this).getFirmwareUpdate(hardwareVersion, isPPGP22Type?2:3, new OnFirmwareUpdateListener() {
                        @Override
                        public void onFirmwareUpdate(FirmwareData firmwareData) {
                            try {
                                if (firmwareData != null) {
                                    mTvFirmWareUpdate.setVisibility(View.VISIBLE);
                                    mTvFirmWareUpdate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EquipmentUpgradeActivity.launch(DevInfoActivity.this, firmwareData, isPPGP22Type?"P22":"P21");
                                        }
                                    });
                                } else {
                                    mTvFirmWareUpdate.setOnClickListener(null);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            // P-series devices never show the paper row. The off-back row shows unless the model
            // hides it.
            findViewById(R.id.rlPaperWidth).setVisibility(View.GONE);
            if(PrintManager2.getInstance().hidesOffBackSetting(devInfo.getName())) {
                findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rl_aging_aftercleaning_prompt).setVisibility(View.VISIBLE);
            }
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isAiPrintMachine(devInfo)){
            // AI print machines get the WiFi-status layout instead of paper rows.
            initAiPrintMachineView();
        }

        // Decides whether the device counts as connected. With a live link it must be this exact
        // device. For a WiFi device it must be online and not manually disconnected. Otherwise it
        // counts as connected when WiFi bind mode is on and the user is bound.
        boolean isConnected = false;
        if(PrintManager2.getInstance().isConnected()) {
            isConnected = PrintManager2.getInstance().isDeviceConnected(devInfo);
        }else if(PrintManager2.getInstance().isWifiDevice(devInfo)){
            // isManualDisconnect is the flag the disconnect button stores in the cached WiFi
            // device.
            isConnected = devInfo.isOnline() && !devInfo.isManualDisconnect();
        }else {
            isConnected = PrintManager2.getInstance().isWifiBindMode() && devInfo.getUser_bind() == 1;
        }
        tvDisConnect.setVisibility(isConnected ?View.VISIBLE:View.GONE);
        // Head calibration is offered only for models that support it and only while connected.
        // The condition row follows the same rule.
        if (PrintManager2.getInstance().supportsHeadCalibration() && isConnected) {
            tvMachineCalibrate.setVisibility(View.VISIBLE);
            findViewById(R.id.condition).setVisibility(View.VISIBLE);
        } else {
            tvMachineCalibrate.setVisibility(View.GONE);
            findViewById(R.id.condition).setVisibility(View.GONE);
        }
        // Settings rows become clickable only while connected. Otherwise their arrows are hidden
        // below.
        if(isConnected){
            findViewById(R.id.rlPaperWidth).setOnClickListener(this);
            findViewById(R.id.rl_aging_aftercleaning_prompt).setOnClickListener(this);
            findViewById(R.id.llOutTime).setOnClickListener(this);
            findViewById(R.id.llAdjust).setOnClickListener(this);
            if (PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                // A linked device is asked for fresh values instead of showing stored ones.
                PrintManager2.getInstance().queryDeviceInfo();
            } else {
                // A WiFi device's shutdown minutes and battery come from the server copy. The
                // battery uses %s because it is read through getBatteryPower.
                shutTime = devInfo.getAutoShutdownMinutes();
                tv_off_time.setText(getMinuteStr(shutTime));

                ((TextView)findViewById(R.id.battery)).setText(String.format("%s%%",devInfo.getBatteryPower()));
            }
        }else {
            // INVISIBLE rather than GONE keeps the space, so the row text does not shift when the
            // arrows disappear.
            findViewById(R.id.lineBottom).setVisibility(View.INVISIBLE);
            findViewById(R.id.mImgWidth).setVisibility(View.INVISIBLE);
            findViewById(R.id.imgOffbackWidth).setVisibility(View.INVISIBLE);
            findViewById(R.id.imgOffTimeWidth).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new popup is built on each call. Start re-checks the link, because the device can drop
     * while the popup is open.
     */
    private void showMachineCalibrateDialog() {
        machineCalibratePopup = new MachineCalibratePopup(DevInfoActivity.this, new
                MachineCalibratePopup.OnCalibrateListener() {
                    @Override
                    public void onStartCalibrate() {
                        if (PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                            machineCalibratePopup.setCalibrating(true);
                            // Sets a 60-second timeout, clears the busy flag and sends command 21.
                            // The outcome comes back as EVENT_SET_CALIBRATION_SUCCESS or
                            // EVENT_SET_CALIBRATION_FAIL.
                            PrintManager2.getInstance().setCalibrationTimeout(60.0);
                            PrintManager2.getInstance().setBusy(false);
                            PrintManager2.getInstance().sendCommand(21);
                        } else {

                            // If the link dropped, a toast is shown and the page closes, since
                            // calibration cannot start.
                            ToastUtils.show("设备已断开");
                            finish();

                        }

                    }
                });
        // Only the popup's own buttons close it. It is not destroyed on dismiss, so the
        // calibration events can still reach it through the field.
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .isDestroyOnDismiss(false)
                .asCustom(machineCalibratePopup)
                .show();
    }

    /**
     * Replaces devInfo with the server's details, falling back to the cached WiFi device when none
     * arrive. It then stores the result and renders the page again.
     */
    @Override
    public void onGetA4WifiDeviceDetailsCallback(String sn, DevInfo curDevInfo, DevInfo
            newDevInfo) {
        try {
            if (newDevInfo == null) {
                newDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            }
            devInfo = newDevInfo;
            // The shutdown minutes are also written under the per-address key, so
            // shutSettingDialog and the shutdown row show the server value.
            DeviceStore.updateDevice(this,newDevInfo);
            //设置关机时间标志
            PreferenceStore.putInt(this, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());

            // An offline device still renders. The toast only explains why the WiFi state looks
            // offline.
            if (!newDevInfo.isOnline()) {
                showToast("设备已离线");
            }
            setDeviceInfoMessage();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block always dismisses the loading started before the request, even when
            // both copies are null and the steps above throw.
            disLoading();
        }
    }

    /**
     * Status reply for the request made in initData. It merges the result with local data, stores
     * it in both the WiFi cache and DeviceStore, then renders the page.
     */
    @Override
    public void onGetWifiDeviceStatusCallback(String sn, DevInfo oldDevInfo, DevInfo newDevInfo) {
        try {
            if (newDevInfo == null) {
                newDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            }
            devInfo = newDevInfo;
            // 获取缓存设备名称
            DevInfo dev = DeviceStore.getDevice(this, newDevInfo.getAddress());
            // A locally stored nickname wins over the server name, but only when both the stored
            // nickname and the stored name are non-empty. For example, a nickname set in
            // EditEquipmentActivity survives the refresh.
            if (dev != null && !dev.getNameTwo().isEmpty() && !dev.getName().isEmpty() ) {
                devInfo.setNameTwo(dev.getNameTwo());
            }
            // shut_time is copied from the server's auto-shutdown minutes, so the stored
            // per-address value below matches what the device reports.
            devInfo.setShut_time(devInfo.getAutoShutdownMinutes());
            // Writing the cache here is what lets onResume and delDevice later read this copy.
            PreferenceStore.saveObject(this, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
            DeviceStore.updateDevice(this,devInfo);
            // 设置关机时间标志
            PreferenceStore.putInt(this, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());
            setDeviceInfoMessage();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }
    // 按分钟数匹配关机时间文案，未匹配时取第一项
    public String getMinuteStr(int minute) {
        // Maps minutes to text by position, so the shutTime string array has to be ordered like
        // the minute table.
        String[] shutTimeArray = this.getResources().getStringArray(R.array.shutTime);
        // Worked examples: 180 matches index 2 and returns the third string. 0 matches index 5. 45
        // matches nothing and falls back to the first string, the one for 20.
        int[] shutMinuteArray = new int[]{20, 60, 180, 360, 1439,0};
        for (int i=0;i<shutMinuteArray.length;i++){
            if (minute == shutMinuteArray[i]){
                return shutTimeArray[i];
            }
        }
        return shutTimeArray[0];
    }

    /**
     * Opens the shutdown picker preset from the stored per-address value, defaulting to 20.
     */
    private void shutSettingDialog() {
        ShutTimeDialog dialog = new ShutTimeDialog(this);
        dialog.setShutTime(PreferenceStore.getInt(this, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), 20));
        dialog.setOnShutTimeClickListener(new ShutTimeDialog.OnShutTimeClickListener() {
            @Override
            public void onShutTimeClick(String shutTimeStr, int minutes) {
                // An online WiFi device is changed through the server. Any other device gets the
                // command directly from the printer manager.
                if(PrinterHelper.getInstance().isWifiDeviceOnline(DevInfoActivity.this)) {
                    showLoading(false);
                    new A4WifiClient(DevInfoActivity.this).setAutoShutdownTime(DevInfoActivity.this.devInfo.getSn(), minutes, new IA4WifiApi() {
                        @Override
                        public void onSetShutdownTimeCallback(int code, String errorMsg) {
                            // Success here means code 200, unlike the join and invite calls, which
                            // treat 1 as success. Only then is the new value stored and shown.
                            if (code == 200) {
                                showToast(TextUtils.isEmpty(errorMsg) ? "修改成功" : errorMsg);
                                // 设置关机时间标志
                                PreferenceStore.putInt(DevInfoActivity.this, SPKey.SHUTTIME.getKey() + DevInfoActivity.this.devInfo.getAddress(), minutes);
                                // The label is updated only after the server accepts the change,
                                // so a failure leaves the old value on screen.
                                tv_off_time.setText(getMinuteStr(minutes));
                            } else {
                                showToast(errorMsg);
                            }
                            disLoading();
                        }
                    });
                }else {
                    // The local path stores and shows the value straight after sending it, without
                    // waiting for the printer to confirm.
                    PrintManager2.getInstance().setShutTime(minutes);
                    // 设置关机时间标志
                    PreferenceStore.putInt(DevInfoActivity.this, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), minutes);
                    tv_off_time.setText(getMinuteStr(minutes));
                }
            }
        });
        new PopupBuilder.Builder(this)
                .asCustom(dialog)
                .show();
    }
    /**
     * One handler serves every clickable view. Rows wired conditionally in setDeviceInfoMessage
     * only reach it while connected.
     */
    @Override
    public void onClick(View view){
        // Rapid repeat taps are dropped so dialogs and requests are not opened twice.
        if(ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvDisConnect:
                // A linked device is disconnected. A WiFi device only gets its manual-disconnect
                // flag saved in the cache, which setDeviceInfoMessage reads.
                if(PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                    PrintManager2.getInstance().disconnect();
                } else if(PrintManager2.getInstance().isWifiDeviceConnected()){
                    devInfo.setManualDisconnect(true);
                    // 存本地 手动断开状态
                    PreferenceStore.saveObject(this,"KEY_A4_WIFI_DEVICE_INFO",devInfo);
                }
                // Puts the rows into the same state as the not-connected path in
                // setDeviceInfoMessage.
                tvDisConnect.setVisibility(View.GONE);
                findViewById(R.id.rlPaperWidth).setOnClickListener(null);
                findViewById(R.id.rl_aging_aftercleaning_prompt).setOnClickListener(null);
                findViewById(R.id.llOutTime).setOnClickListener(null);
                findViewById(R.id.llAdjust).setOnClickListener(null);
                findViewById(R.id.lineBottom).setVisibility(View.INVISIBLE);
                findViewById(R.id.mImgWidth).setVisibility(View.INVISIBLE);
                findViewById(R.id.imgOffbackWidth).setVisibility(View.INVISIBLE);
                findViewById(R.id.imgOffTimeWidth).setVisibility(View.INVISIBLE);
                // This activity also subscribes to EVENT_DEVICE_DISCONNECT and finishes on it, so
                // the page closes after a disconnect.
                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                break;
            case R.id.tvMachineCalibrate:
                showMachineCalibrateDialog();
                break;
            case R.id.rlPaperWidth:
                // The same three checks that grayed the paper label make a tap here do nothing.
                if (PrintManager2.getInstance().hasFixedPaperWidth()
                        || PrintManager2.getInstance().hasFixedPaperType()
                        || PrintManager2.getInstance().supportsHeadCalibration()) {
                    return;
                }
                Logger2.debug("onClick devInfo isA9576 =  " + devInfo.isA9576());
                //设置弹窗
                MaterialWidthDialog dialog = new MaterialWidthDialog(DevInfoActivity.this,
                        devInfo);
                dialog.setOnDialogSureClickListener(new OnDialogWidthClickListener() {
                    @Override
                    public void onSureClick(int type) {
                        // The picked code is written into devInfo before the label is chosen, so
                        // the label branches read the new code.
                        devInfo.setA9576(type);
                        //A4设备小尺寸IsPaper布局修改
                        boolean IsPaper =  PreferenceStore.getBoolean(DevInfoActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // Regular-size A4 uses the A4 label mapping and sends the code through
                        // setPaperType.
                        if (PrintManager2.getInstance().isA4Device(devInfo) && !IsPaper) {
                            tv_paper_width.setText(devInfo.isA9576() == 2 ? "A4纸" : devInfo.isA9576() == 0? "卷纸": devInfo.isA9576() == 1 ? "黑标折叠纸" : devInfo.isA9576() == 3 ? "黑标折叠纸" : devInfo.isA9576() == 4 ? "分页纸" : "黑标折叠纸");

                            PrintManager2.getInstance().setPaperType(devInfo.isA9576());
                        } else if (PrintManager2.getInstance().supportsPaperTypeCommand(devInfo)) {
                            tv_paper_width.setText(devInfo.isA9576() == 1 ? "间隙纸" : devInfo.isA9576() == 2 ? "黑标纸":"连续纸");

                            switch (type) {
                                case 0:
                                    // 连续纸
                                    PrintManager2.getInstance().sendCommand(7);
                                    break;
                                case 1:
                                    // 间隙纸
                                    PrintManager2.getInstance().sendCommand(8);
                                    break;
                                case 2:
                                    // 黑标纸
                                    PrintManager2.getInstance().sendCommand(9);
                                    break;
                                default:
                                    PrintManager2.getInstance().sendCommand(7);
                                    break;
                            }
                        } else {
                            // Other models only change the label. For example, type 0 shows the
                            // 2-inch label with 57mm.
                            tv_paper_width.setText(String.format("%s：%smm",type==2?"4寸纸":type==0?"2寸纸":"3寸纸",type==2?107:type==0?57:77));
                        }
                    }
                });
                new PopupBuilder.Builder(this).asCustom(dialog).show();
                break;
            case R.id.tvReConfig:
                // AI print machines skip the confirmation popup. If not linked, a connect is
                // started with loading shown.
                if (PrintManager2.getInstance().isAiPrintMachine(devInfo)) {
                    boolean connected = PrintManager2.getInstance().isDeviceConnected(devInfo);
                    if (connected) {
                        AiPrintMachineWifiConfigActivity.launch(DevInfoActivity.this, devInfo);
                    } else {
                        showLoading(false);
                        PrintManager2.getInstance().connect(devInfo);
                    }
                    return;
                }
                // Other devices confirm first. If not linked, they reconnect, and the result is
                // handled by EVENT_CONNECT_RESULT_A4_CONFIG.
                CustomA4WifiReConfigPopup popup = new CustomA4WifiReConfigPopup(this,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // 判断设备是否已连接
                                if (PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                                    A4WifiConfigActivity.launch(DevInfoActivity.this, devInfo);
                                } else {
                                    // Re-arms the gate so the coming connect result is acted on
                                    // once.
                                    isFirst = true;
                                    // Set true before connecting. onDestroy resets it to false.
                                    PreferenceStore.putBoolean(DevInfoActivity.this, "KEY_NAME_IS_INFO_CONFIG", true);
                                    showLoading(false);
                                    PrintManager2.getInstance().connect(devInfo);
                                }

                            }
                        });
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .isDestroyOnDismiss(false)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.tvWifiStatus:
                // Acts only while the status shows the configure prompt. This works because
                // toString drops the underline markup.
                if (tvWifiStatus.getText().toString().equals("未连接网络，点击配置")) {
                    if (PrintManager2.getInstance().isDeviceConnected(devInfo)) {
                        if (PrintManager2.getInstance().isAiPrintMachine(devInfo)) {
                            AiPrintMachineWifiConfigActivity.launch(DevInfoActivity.this, devInfo);
                        } else {
                            A4WifiConfigActivity.launch(DevInfoActivity.this, devInfo);
                        }
                    } else {
                        isFirst = true;
                        PreferenceStore.putBoolean(DevInfoActivity.this, "KEY_NAME_IS_INFO_CONFIG", true);
                        showLoading(false);
                        PrintManager2.getInstance().connect(devInfo);
                    }
                }
                break;
            case R.id.tvAddUser:
                // The action is chosen by the button's current label, so the labels set in
                // setDeviceInfoMessage must match these strings.
                String bindUserStatus = tvAddUser.getText().toString();
                if ("加入打印组".equals(bindUserStatus)) {
                    // Joining shows no loading. Code 1 means success and switches the button to
                    // the joined style.
                    new A4WifiClient(DevInfoActivity.this).joinWifiDevice(devInfo.getSn(),
                            devInfo.getName(),devInfo.getAddress(), devInfo,
                            new IA4WifiApi() {
                                @Override
                                public void onJoinWifiDeviceCallback(int code, String sn, String
                                        errorMsg,DevInfo devInfo) {
                                    if (code == 1) {
                                        tvAddUser.setText("已加入");
                                        tvAddUser.setTextColor(getResources().getColor(R.color
                                                .home_title));
                                        tvAddUser.setBackgroundResource(R.drawable
                                                .common_round_button_small_green);
                                        showToast("加入打印组成功");
                                    } else {
                                        showToast(TextUtils.isEmpty(errorMsg) ? "加入打印组失败"
                                                : errorMsg);
                                    }
                                }
                            });
                } else if ("添加成员".equals(bindUserStatus)) {
                    // Two steps: pick a user in the first popup, then confirm in the second.
                    // Confirming sends the invitation by the user's note_num.
                    CustomA4WIfiAddUserPopup popup1 = new CustomA4WIfiAddUserPopup(this, new OnCustomItemClickListener<UserInfo>() {
                        @Override
                        public void onCustomItemClick(int position, UserInfo item) {
                            CustomA4WIfiAddUserConfirmPopup popup = new CustomA4WIfiAddUserConfirmPopup(DevInfoActivity.this, item, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    showLoading(false);
                                    // Loading covers the invite request and is dismissed whatever
                                    // its code is.
                                    new A4WifiClient(DevInfoActivity.this).inviteUser(DevInfoActivity.this.devInfo.getSn(), item.getNote_num(),DevInfoActivity.this.devInfo.getName(), new IA4WifiApi() {
                                        @Override
                                        public void onInviteCallback(int code, String errorMsg) {
                                            if (code == 1) {
                                                showToast(TextUtils.isEmpty(errorMsg) ? "已成功邀请用户" : errorMsg);
                                            } else {
                                                showToast(TextUtils.isEmpty(errorMsg) ? "邀请用户失败" : errorMsg);
                                            }
                                            disLoading();
                                        }
                                    });
                                }
                            });
                            new PopupBuilder.Builder(DevInfoActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .enableDrag(false)
                                    .autoOpenSoftInput(false)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(popup)
                                    .show();
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .autoOpenSoftInput(true)
                            .enableDrag(false)
                            .isDestroyOnDismiss(false)
                            .asCustom(popup1)
                            .show();
                }
                break;
            case R.id.llAdjust:
                // Opens the edit screen. onResume picks up a changed name on return.
                DevInfo dev = devInfo;
                if (dev != null) {
                    EditEquipmentActivity.start(this,dev);
                }
                break;
            case R.id.llOutTime:
                shutSettingDialog();
                break;
            case R.id.rl_aging_aftercleaning_prompt:
                // Opens the off-back dialog for the current device.
                DevInfo a9Dev = devInfo;
                if(a9Dev != null)
                    showA9OffBackDialog(a9Dev);
                break;
        }
    }

    /**
     * Mirrors the checked button into the selected state and sends 6 for the left button and 5 for
     * the right one.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mRbLeft:
                mRbRight.setSelected(false);
                mRbLeft.setSelected(true);
                PrintManager2.getInstance().sendCommand(6);
                break;
            case R.id.mRbRight:
                mRbLeft.setSelected(false);
                mRbRight.setSelected(true);
                PrintManager2.getInstance().sendCommand(5);
                break;
        }
    }

    /**
     * The dialog is built once, but setDevInfo runs on every call so it always edits the current
     * device.
     */
    private void showA9OffBackDialog(DevInfo dev) {
        if (a9OffBackDialog == null)
            a9OffBackDialog = new PaperOffBackDialog(this);
        a9OffBackDialog.setDevInfo(dev);
        a9OffBackDialog.setOnDialogSureClickListener(new OnDialogSureClickListener() {
            @Override
            public boolean onSureClick() {
                // Reads the distance back from the same object handed to the dialog.
                tv_offback_width.setText(String.format("%smm", dev.getOffBackMM()));
                return true;
            }
        });
        a9OffBackDialog.show();
    }

    /**
     * Same choice as the test-print row, without its logging or hiding the row.
     */
    @Override
    public void reprintTestPage() {
        if (!PrintManager2.getInstance().isConnected()) {
            ToastUtils.show("设备未连接");
            return;
        }
        if (PrintManager2.getInstance().isWrongQuestionMachine(devInfo) && mConfig != null && mConfig.getCtj_hand() == 1) {
            showPaperLoadGuideDialog(this, mConfig, 0);
        } else {
            //0-A4常规纸,1-A4小尺寸
            boolean IsPaper =  PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isA4Device(devInfo)) {
                if (mConfig != null && mConfig.getCtj_hand() == 1 && IsPaper) {
                    showPaperLoadGuideDialog(this, mConfig, 3);
                }
            }
            if (PrintManager2.getInstance().isA4Device(devInfo)) {
                if (mConfig != null && mConfig.getA40_hand() == 1&& !IsPaper) {
                    showPaperLoadGuideDialog(this, mConfig, 3);
                }
            }
        }
    }
    private void showFailedDialog() {
        // Returns early while a failure dialog is showing, so repeated failures do not stack
        // dialogs.
        if(mFailedDialog != null && mFailedDialog.isShow()){
            return;
        }
        mFailedDialog = new ConnectFailedDialog(this);
        new PopupBuilder.Builder(this)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mFailedDialog)
                .show();
    }
    /**
     * Delivered on the main thread, so the cases can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_START_OR_STOPSEND":
                Logger2.debug("DevInfoActivity 接收：EVENT_START_OR_STOPSEND 是否打印中" + isTestPrintting);
                // The payload is cast before the flag check, so a payload that is not a String
                // throws even when no test print is running.
                String stopData = (String) event.getData();
                if(!isTestPrintting) {
                    return;
                }
                printStop(stopData);
                break;
            case "EVENT_DEV_STATUS":
                Logger2.debug("DevInfoActivity 接收：EVENT_DEV_STATUS 是否打印中" + isTestPrintting);
                if(!isTestPrintting) {
                    return;
                }
                // The payload is unboxed to int, so it must be an Integer.
                int status = (int) event.getData();
                printDevStatus(status);
                break;
            case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS":
                // A Boolean payload becomes wifi_status 1 or 0, and the AI machine view is
                // rebuilt.
                Object object = event.getObject();
                boolean success = (boolean) object;
                int wifi_status = 0;
                if(success){
                    wifi_status = 1;
                }
                Logger2.info("获取wifi配网状态："+(wifi_status !=0));
                this.devInfo.setWifi_status(wifi_status);
                initAiPrintMachineView();
                break;
            // Either a disconnect or a deletion closes the page, whichever screen posted it.
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_DELETE_DEVICE":
                try {
                    Logger2.error("DevInfoActivity 接收：EVENT_DEVICE_DISCONNECT");
                    finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "EVENT_CONNECT_RESULT_A4_CONFIG":
                try {
                    // Only the first result after isFirst was set is handled. The flag is cleared
                    // before the payload is checked.
                    if (isFirst) {
                        isFirst = false;
                        ConnectResult connectRest = (ConnectResult) event.getData();
                        // Returning inside the try still runs the finally block, so loading is
                        // dismissed even for a null result.
                        if(connectRest == null)
                            return;
                        if (!connectRest.isConnectSuccess()) {
                            showFailedDialog();
                        } else {
                            A4WifiConfigActivity.launch(this, devInfo);
                        }
                    }
                } catch(Exception e){
                    e.printStackTrace();
                } finally {
                    disLoading();
                }
                break;
            case "EVENT_PRINT_PROGRESS":
                Logger2.debug("DevInfoActivity 接收：EVENT_PRINT_PROGRESS 是否打印中" + isTestPrintting);
                PrintPorgress data = (PrintPorgress) event.getData();
                // A null payload is skipped first, then anything arriving outside a test print is
                // ignored.
                if(data == null) {
                    return;
                }
                if(!isTestPrintting) {
                    return;
                }
                printProgress(data);
                break;
            case "EVENT_PRINT_COMPLEDTE":
                Logger2.debug("DevInfoActivity 接收：EVENT_PRINT_COMPLEDTE 是否打印中" + isTestPrintting);
                // The flag is cleared before the completion handler runs, so later progress events
                // are ignored.
                isTestPrintting = false;
                printTestComplete();
                break;
            case "EVENT_GET_DEVICE_INFO_RESULT":
                // Reloads the device from the store by address. If no entry exists, devInfo
                // becomes null and this case does nothing more.
                devInfo = DeviceStore.getDevice(MyApplication.getAppInstance(), devInfo.getAddress());
                if(devInfo != null) {
                    Logger2.debug("onEvenCallback devInfo isA9576 =  " + devInfo.isA9576());
                    // 设备序列号
                    String sn = devInfo.getSn();
                    ((TextView)findViewById(R.id.sn)).setText(sn);
                    // 设备版本
                    try {
                        // Version cleanup: the text is upper-cased, then SD, UHD, HD and WIFI are
                        // removed in that order. UHD must go before HD. For example, "v3.2uhd_5"
                        // becomes "V3.2UHD" and then "V3.2"; removing HD first would leave
                        // "V3.2U".
                        String version = devInfo.getVersion().split("_")[0];
                        //版本特殊处理，不需要显示对应大写字母
                        version = version.toUpperCase().replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI","");
                        ((TextView)findViewById(R.id.version)).setText(version);
                    } catch (Exception e){
                        //版本特殊处理，不需要显示对应大写字母
                        ((TextView)findViewById(R.id.version)).setText(devInfo.getVersion().toUpperCase().replace("SD","").replace("UHD","").replace("HD","").replace("WIFI",""));
                        e.printStackTrace();
                    }
                    // 设备地址 蓝牙
                    ((TextView)findViewById(R.id.address)).setText(devInfo.getAddress());
                    ((TextView)findViewById(R.id.battery)).setText(String.format("%d%%",devInfo.getBattery()));
                    // Security version, parsed the same way as in setDeviceInfoMessage.
                    if(PrintManager2.getInstance().hasSecurityVersion(devInfo.getName())) {
                        try {
                            String commercialSecurity = devInfo.getVersion().split("_")[1];
                            ((TextView)findViewById(R.id.commercialSecurity)).setText(commercialSecurity);
                        } catch (Exception e){
                            ((TextView)findViewById(R.id.commercialSecurity)).setText(PrintManager2.getInstance().getSecurityVersion(devInfo.getName()));
                            e.printStackTrace();
                        }
                    } else {
                        ((TextView)findViewById(R.id.commercialSecurity)).setText(PrintManager2.getInstance().getSecurityVersion(devInfo.getName()));
                    }
                    // A WiFi-connected device is asked for its shutdown minutes. The answer is
                    // stored per address and shown.
                    if(PrintManager2.getInstance().isWifiDeviceConnected()){
                        //获取关机时间
                        PrintManager2.getInstance().getDevShutTime( new OnGetDevOffTimeListener() {
                            @Override
                            public void onDevOffTime(final int shutTime) {
                                Logger2.debug("onEvenCallback devInfo ShutTime =  " + shutTime);
                                // The listener can be called off the main thread, so the view
                                // update is posted to the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try{
                                            tv_off_time.setText(getMinuteStr(shutTime)); // 回到主线程更新UI
                                            PreferenceStore.putInt(DevInfoActivity.this,SPKey.SHUTTIME.getKey() + devInfo.getAddress(),shutTime);
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Some models need a status check before command 4. Others only need
                        // command 20. Models needing neither get no command.
                        if (PrintManager2.getInstance().needsStatusCheck()) {
                            //获取设备状态，如果处于繁忙状态就提示过再来操作
                            PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                @Override
                                public void onPrintStatus(String status) {
                                    // Status "01" means busy. The command is then withheld and the
                                    // user is told to retry later.
                                    if (status.equals("01")) {
                                        ToastUtils.show("设备正在打印中，请稍后再试");
                                    } else {
                                        PrintManager2.getInstance().sendCommand(4);
                                    }
                                }
                            });
                        } else if (PrintManager2.getInstance().needsRefreshCommand()) {
                                PrintManager2.getInstance().sendCommand(    20);
                            }
                        }
                }
                break;
            case "EVENT_QUERY_MILEAGE":
                // The payload must be a boxed Long. For example, 1250 shows "1250mm".
                long mileage = (long) event.getObject();
                ((TextView)findViewById(R.id.mileage)).setText(mileage + "mm");
                break;
            case "EVENT_QUERY_VOICE_MODE":
                String data_temp = (String) event.getMessage();
                // The payload must be an Integer.
                mVoiceMode = (int) event.getObject();
                // Once onCheckedChanged is attached, check() calls it when the checked button
                // changes, and it sends the matching command.
                mRadioGroup.check(mVoiceMode == 2 ? R.id.mRbLeft : R.id.mRbRight);
                // The selected flags follow the mode: only 2 selects left and only 1 selects
                // right.
                mRbLeft.setSelected(mVoiceMode == 2);
                mRbRight.setSelected(mVoiceMode == 1);
                break;
            case "EVENT_SET_CALIBRATION_SUCCESS":
                // Logs the success to analytics, then clears the popup's calibrating state and
                // closes the popup.
                Map<String, Object> params_success = new HashMap<>();
                params_success.put("jieguo", "成功");
                EventTracker.getInstance().track("P85_打印头对齐", params_success);
                if (machineCalibratePopup != null) {
                    machineCalibratePopup.setCalibrating(false);
                    machineCalibratePopup.dismiss();
                }
                ToastUtils.show("校准成功");
                break;
            case "EVENT_A4_WIFI_CONFIG_SUCCESS":
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS":
                try{
                    Object objectValue = event.getObject();
                    // Only a Boolean false closes the page. A true value or any other type leaves
                    // it open.
                    if(objectValue instanceof Boolean) {
                        boolean isNeedCloseCurrPage = (boolean) objectValue;
                        if(!isNeedCloseCurrPage) {
                            finish();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "EVENT_SET_CALIBRATION_FAIL":
                Map<String, Object> params_fail = new HashMap<>();
                params_fail.put("jieguo", "失败");
                EventTracker.getInstance().track("P85_打印头对齐", params_fail);
                // On failure the popup stays open with its calibrating state cleared, so
                // calibration can be started again.
                if (machineCalibratePopup != null) {
                    machineCalibratePopup.setCalibrating(false);
                }
                // A device-supplied message takes precedence. An empty one falls back to the
                // load-paper hint.
                String payload = (String) event.getObject();
                ToastUtils.show(TextUtils.isEmpty(payload) ? "校准失败，请确认机器装入纸张" : payload);
                break;
        }
    }

    /**
     * Releases what initView set up. After unbind, bound views are null, which the test-config
     * reply checks for.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        IEventBus.unRegister(this);
        // Resets the flag that the reconfigure flows set before connecting.
        PreferenceStore.putBoolean(this, "KEY_NAME_IS_INFO_CONFIG", false);
    }

    @Override
    public void onLoginSuccess(String phone) {
        // After the base login handling, the coupon flow resumes.
        super.onLoginSuccess(phone);
        onLoginSuccessForCoupon();
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void showLoginPopupForCoupon() {
        // Cancelling the login popup routes to the coupon cancel handler.
        this.loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
            @Override
            public void onSelectCancel() {
                DevInfoActivity.this.onLoginCancelForCoupon();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The name is refreshed on return, for example from EditEquipmentActivity. For an online
        // WiFi device that is this device it comes from the cached WiFi object, otherwise from the
        // stored entry for this address.
        DevInfo devInfo = PrinterHelper.getInstance().isWifiDeviceOnline(this) ?
                PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class) : null;
        // The local devInfo shadows the field. The cached name is used only when its address
        // matches this page's device.
        if(devInfo != null && this.devInfo != null && TextUtils.equals(devInfo.getAddress(), this.devInfo.getAddress())) {
            tvName.setText(devInfo.getNameTwo());
        }else if (this.devInfo != null) {
            // The stored name is copied onto the field, so later actions and re-renders use the
            // edited name.
            DevInfo dev = DeviceStore.getDevice(this, this.devInfo.getAddress());
            if (dev != null) {
                this.devInfo.setNameTwo(dev.getNameTwo());
                tvName.setText(this.devInfo.getNameTwo());
            }
        }
    }
}
