/*
 * Shows a centred popup with the current printer's settings, and lets the user change some of
 * them: name, connection state, battery, auto-shutdown time, paper type or width, print offset and
 * voice channel. onCreate binds the views, registers on the event bus and takes the device record
 * from PrintManager2 when the printer is ready. Otherwise it takes the stored Wi-Fi record and
 * asks A4WifiClient for its status, with this popup as the callback. The callbacks merge the
 * locally saved name, persist the record and shutdown time, and refill the labels through
 * setDeviceInfoMessage. Button handlers open sub-dialogs whose listeners write the choice back to
 * the labels and to the printer or preferences, and event-bus events update the battery, name,
 * voice mode and mileage until onDismiss unbinds and unregisters.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.dialog.MaterialWidthDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.v2.dialog.PaperOffBackDialog;
import com.talralio.apartmentsabc.views.mine.EditEquipmentActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.talralio.widget.listener.OnDialogWidthClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Implements IA4WifiApi so that onCreate can pass the popup itself as the Wi-Fi status callback.
 * The RadioGroup listener is attached only in the P10Pro, P10Ultra and L1 branches of onCreate.
 */
public class CustomDeviceInfoPopup extends CenterPopupView  implements IA4WifiApi , RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    /**
     * Created by ButterKnife.bind in onCreate and released in onDismiss, so the bound views are
     * valid only between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.rl_wifi_status)
    RelativeLayout rlWifiStatus;
    @BindView(R.id.tv_wifi_status)
    TextView tvWifiStatus;
    @BindView(R.id.rl_wifi_user)
    RelativeLayout rlWifiUser;
    @BindView(R.id.tv_wifi_user)
    TextView tvWifiUser;
    @BindView(R.id.tv_paper_width)
    TextView tv_paper_width;
    @BindView(R.id.iv_width)
    ImageView mImgWidth;
    @BindView(R.id.tv_shut_time_hint)
    TextView tvShutTimeHint;
    @BindView(R.id.tv_dev_battery)
    TextView tv_dev_battery;
    @BindView(R.id.tv_off_time)
    TextView tv_off_time;
    @BindView(R.id.tv_offback_width)
    TextView tv_offback_width;
    private OnSelectListener mListener;
    /**
     * Created on the first offset click and reused afterwards; its device and confirm listener are
     * replaced on every click.
     */
    private PaperOffBackDialog paperOffBackDialog;
    @BindView(R.id.recording_mode)
    RadioGroup mRadioGroup;
    @BindView(R.id.voice_left)
    RadioButton mRbLeft;
    @BindView(R.id.voice_right)
    RadioButton mRbRight;
    /**
     * Last voice mode received through EVENT_QUERY_VOICE_MODE; 2 selects the left channel and any
     * other value selects the right.
     */
    private int mVoiceMode;
    public CustomDeviceInfoPopup(@NonNull Context context) {
        super(context);
    }

    public CustomDeviceInfoPopup(@NonNull Context context, OnSelectListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    /**
     * Fills the name, connection and shutdown labels from a device record; a null record changes
     * nothing. When the printer is ready, battery and shutdown values are left to fetchDevInfo.
     * Otherwise they come from the record itself and overwrite the stored shutdown label. Any
     * exception is caught and printed, so a failure partway leaves the earlier labels already set.
     */
    private void setDeviceInfoMessage(DevInfo devInfo) {
        if (null != devInfo) {
            try {
                mTvDeviceName.setText(devInfo.getNameTwo());
                // The key is the SHUTTIME key joined with the device address, so each device keeps
                // its own value; 20 is used when nothing is stored.
                int shutTime = PreferenceStore.getInt(getContext(), SPKey.SHUTTIME.getKey() + devInfo.getAddress(), 20);
                tv_off_time.setText(getMinuteStr(shutTime));
                // 更新连接状态
                if (devInfo.isOnline() && devInfo.getUser_bind() == 1) {
                    tvWifiStatus.setText("已连接");
                    tvWifiStatus.setTextColor(getResources().getColor(R.color.color04));

                } else {
                    tvWifiStatus.setText(Html.fromHtml("未连接网络"));
                    tvWifiStatus.setTextColor(getResources().getColor(R.color.color05F));
                }
                if (PrintManager2.getInstance().isPrinterReady()) {
                    PrintManager2.getInstance().fetchDevInfo();
                } else {
                    // On the Wi-Fi path the device's own auto-shutdown minutes replace the stored
                    // value shown a few lines above.
                    int autoShutdownMinutes = devInfo.getAutoShutdownMinutes();
                    tv_off_time.setText(getMinuteStr(autoShutdownMinutes));
                    // The doubled percent sign prints a literal %, so a battery power of 85 shows
                    // as "85%".
                    tv_dev_battery.setText(String.format("%s%%", devInfo.getBatteryPower()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 自动关机设置
    private void shutSettingDialog(DevInfo curDevInfo) {
        ShutTimeDialog shutTimeDialog = new ShutTimeDialog(getContext());
        int shutTime = 20;
        if (curDevInfo != null)
            shutTime = PreferenceStore.getInt(getContext(), SPKey.SHUTTIME.getKey() + curDevInfo.getAddress(), 20);
        shutTimeDialog.setShutTime(shutTime);
        shutTimeDialog.setOnShutTimeClickListener(new ShutTimeDialog.OnShutTimeClickListener() {
            @Override
            public void onShutTimeClick(String time, int position) {
                // 优先走wifi
                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                    if (getContext() instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) getContext();
                        activity.showLoading(false);
                        A4WifiClient a4WifiClient = new A4WifiClient(getContext());
                        // The value named position is sent, stored and passed to getMinuteStr as
                        // the minute count, so it must be one of the values in getMinuteStr's
                        // table to get a matching label.
                        a4WifiClient.setAutoShutdownTime(curDevInfo.getSn(), position, new IA4WifiApi() {
                            @Override
                            public void onSetShutdownTimeCallback(int code, String msg) {
                                // Only code 200 stores the new time and updates the label; any
                                // other code just shows the server message. The loading shown
                                // before the request is hidden in both cases.
                                if (code == 200) {
                                    activity.showToast(TextUtils.isEmpty(msg) ? "修改成功" : msg);
                                    PreferenceStore.putInt(getContext(), SPKey.SHUTTIME.getKey() + curDevInfo.getAddress(), position);
                                    tv_off_time.setText(getMinuteStr(position));
                                } else {
                                    activity.showToast(msg);
                                }
                                activity.disLoading();
                            }
                        });
                    }
                    return;
                }
                // The direct route sends the value with no result check, then stores it and
                // updates the label straight away.
                PrintManager2.getInstance().setShutTime(position);
                PreferenceStore.putInt(getContext(), SPKey.SHUTTIME.getKey() + curDevInfo.getAddress(), position);
                tv_off_time.setText(getMinuteStr(position));
            }
        });
        new PopupBuilder.Builder(getContext()).asCustom(shutTimeDialog).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_device_info;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of the screen height; for example, a 2000 px screen gives at most
        // 1700 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Turns a minute count into a label by finding its position in the score table and returning
     * the string at the same index of the shut_time array. For example, 180 is at index 2, so the
     * result is minutes[2]. A value not in the table, such as 45, falls back to minutes[0]. The
     * array needs at least six entries so that index 5, for 0, exists.
     */
    public String getMinuteStr(int minute) {
        String[] minutes = getResources().getStringArray(R.array.shut_time);
        String time = minutes[0];
        int[] score = new int[]{20, 60, 180, 360, 1439, 0};
        for (int i = 0; i < score.length; i++) {
            if (minute == score[i]) {
                time = minutes[i];
                break;
            }
        }
        return time;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            // 左声道
            case R.id.voice_left:
                mRbRight.setSelected(false);
                mRbLeft.setSelected(true);
                PrintManager2.getInstance().sendCommand(6);
                break;
            // 右声道
            case R.id.voice_right:
                mRbLeft.setSelected(false);
                mRbRight.setSelected(true);
                PrintManager2.getInstance().sendCommand(5);
                break;
        }
    }

    @OnClick({R.id.btn_device_config, R.id.btn_paper_width, R.id.btn_paper_offback, R.id.btn_paper_shut, R.id.btn_charge_log})
    public void onClick(View view) {
        //快速点击过滤
        if (ClickUtils.isFastClick(view)) return;
        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        if (devInfo == null) {
            devInfo = PrintManager2.getInstance().getDevInfo();
        }
        int id = view.getId();
        if (id == R.id.btn_device_config) {// 设备配置
            EditEquipmentActivity.start(getContext(), devInfo);
        } else if (id == R.id.btn_paper_width) {// 纸张宽度
            // P90, B3 and P85 devices open no width dialog; onCreate greys their label and hides
            // the arrow to match.
            if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP85Device() ) return;
            MaterialWidthDialog materialWidthDialog = new MaterialWidthDialog(getContext(), devInfo);
            // A copy that can be captured by the anonymous listener, because devInfo is reassigned
            // above.
            DevInfo finalDevInfo = devInfo;
            materialWidthDialog.setOnDialogSureClickListener(new OnDialogWidthClickListener() {
                @Override
                public void onSureClick(int type) {
                    // For supported models with the wrong-machine hint set, the label shows inch
                    // size and millimetres and the paper type is forced to 0. Without the hint,
                    // the chosen type is labelled by name and sent as is.
                    if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        // 如果当前设备被识别错误
                        if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            // Worked mapping: type 2 gives "4寸纸：107mm", type 0 gives "2寸纸：57mm",
                            // and any other type gives "3寸纸：77mm".
                            tv_paper_width.setText(String.format("%s：%smm", (type == 2 ? "4寸纸" : (type == 0 ? "2寸纸" : "3寸纸")), type == 2 ? 107 : (type == 0 ? 57 : 77)));
                            PrintManager2.getInstance().setPaperType(0);
                        } else {
                            // Type 2 maps to A4, 0 to roll, 4 to paged, and every other type to
                            // black-mark folded paper.
                            tv_paper_width.setText(type == 2 ? "A4纸" : (type == 0 ? "卷纸" : (type == 4 ? "分页纸" : "黑标折叠纸")));
                            PrintManager2.getInstance().setPaperType(type);
                        }
                        return;
                    } else if (!PrintManager2.getInstance().isP10OrP11Device(finalDevInfo)) {
                        if (!PrintManager2.getInstance().isFixedPaperDevice()) {
                            tv_paper_width.setText(String.format("%s：%smm", (type == 2 ? "4寸纸" : (type == 0 ? "2寸纸" : "3寸纸")), type == 2 ? 107 : (type == 0 ? 57 : 77)));
                        }
                    } else {
                        // The P10/P11 label comes from the stored isA9576 value, not from the new
                        // type. The type is then sent as command 7, 8 or 9, and unknown types are
                        // sent like type 0.
                        tv_paper_width.setText(finalDevInfo.isA9576() == 1 ? "间隙纸" : (finalDevInfo.isA9576() == 2 ? "黑标纸" : "连续纸"));
                        switch (type) {
                            case 0:
                                PrintManager2.getInstance().sendCommand(7);
                                break;
                            case 1:
                                PrintManager2.getInstance().sendCommand(8);
                                break;
                            case 2:
                                PrintManager2.getInstance().sendCommand(9);
                                break;
                            default:
                                PrintManager2.getInstance().sendCommand(7);
                                break;
                        }
                    }
                }
            });
            new PopupBuilder.Builder(getContext()).asCustom(materialWidthDialog).show();

        } else if (id == R.id.btn_paper_offback) {// 卷纸打印偏移量
            if (null == paperOffBackDialog) {
                paperOffBackDialog = new PaperOffBackDialog(getContext());
            }
            paperOffBackDialog.setDevInfo(devInfo);
            DevInfo finalDevInfo = devInfo;
            paperOffBackDialog.setOnDialogSureClickListener(new OnDialogSureClickListener() {
                @Override
                public boolean onSureClick() {
                    // Runs after the offset dialog confirms and reads the offset back from the
                    // captured record; returning true lets the dialog close.
                    tv_offback_width.setText(String.format("%smm", finalDevInfo.getOffBackMM()));
                    return true;
                }
            });
            paperOffBackDialog.show();

        } else if (id == R.id.btn_paper_shut) { // 自动关机
            shutSettingDialog(devInfo);
        } else if (id == R.id.btn_charge_log) { // 充电日志
            // Unregisters before dismissing so that no event reaches the popup during the 300 ms
            // delay or after the activity opens. onDismiss unregisters again afterwards.
            IEventBus.unRegister(this);
            DevInfo finalDevInfo = devInfo;
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    // For a ready, connected P10/P11, the printer status is checked first; "01" is
                    // treated as busy printing and only shows a toast instead of opening the log.
                    if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isP10OrP11Connected()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(String s) {
                                if (s.equals("01")) {
                                    ToastUtils.show("设备正在打印中，请稍后再试");
                                } else {
                                    DevInfoActivity.start(getContext(), finalDevInfo);
                                }
                            }
                        });
                    } else {
                        DevInfoActivity.start(getContext(), finalDevInfo);
                    }
                }
            }, 300L);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because every later step reads the bound views.
        unbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        rlWifiStatus.setVisibility(View.GONE);
        rlWifiUser.setVisibility(View.GONE);
        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        if (PrintManager2.getInstance().isPrinterReady()) {
            devInfo = PrintManager2.getInstance().getDevInfo();
        } else if (devInfo != null) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoading(false);
            }
            A4WifiClient a4WifiClient = new A4WifiClient(getContext());
            // The loading indicator shown on the top activity is hidden in the finally block of
            // whichever IA4WifiApi callback arrives.
            a4WifiClient.getWifiDeviceStatus(devInfo.getSn(), devInfo, this);
        }
        // The offset button starts hidden; only the A3X, A9, Q10s and non-A2 family branches below
        // reveal it.
        findViewById(R.id.btn_paper_offback).setVisibility(View.GONE);
        // The model checks are tried in order and only the first match applies, so a device that
        // is supported skips every later branch.
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            if (!PrintManager2.getInstance().isPrinterReady()) {
                tvShutTimeHint.setVisibility(View.VISIBLE);
                rlWifiStatus.setVisibility(View.VISIBLE);
                // Only devices not reached through PrintManager2 show the Wi-Fi status row, and it
                // uses the same online-and-bound rule as setDeviceInfoMessage.
                if (devInfo.isOnline() && devInfo.getUser_bind() == 1) {
                    tvWifiStatus.setText("已连接");
                    tvWifiStatus.setTextColor(getResources().getColor(R.color.color04));
                } else {
                    tvWifiStatus.setText("未连接网络");
                    tvWifiStatus.setTextColor(getResources().getColor(R.color.color05F));
                }
            } else {
                findViewById(R.id.btn_paper_width).setVisibility(View.VISIBLE);
            }
            if (PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                tv_paper_width.setText(String.format("%s：%smm", (devInfo.isA9576() == 2 ? "4寸纸" : (devInfo.isA9576() == 0 ? "2寸纸" : "3寸纸")), devInfo.isA9576() == 2 ? 107 : (devInfo.isA9576() == 0 ? 57 : 77)));
            } else {
                // P90, B3 and P85 hide the width arrow and grey the text, since their width cannot
                // be changed.
                mImgWidth.setVisibility((PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP85Device()) ? View.GONE : View.VISIBLE);
                if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP85Device()) {
                    tv_paper_width.setTextColor(getResources().getColor(R.color.color_aaa));
                }
                // isA9576 value 2 shows A4, 0 shows roll, 1 or 3 shows black-mark folded, and any
                // other value shows paged paper.
                tv_paper_width.setText(devInfo.isA9576() == 2 ? "A4纸"
                        : (devInfo.isA9576() == 0 ? "卷纸" : (devInfo.isA9576() == 1 || devInfo.isA9576() == 3 ? "黑标折叠纸" : "分页纸")));
            }
        } else if (PrintManager2.getInstance().isA3Device(devInfo)) {


        } else if (PrintManager2.getInstance().isA3XDevice(devInfo)) {// A3X
            findViewById(R.id.btn_paper_width).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_paper_offback).setVisibility(View.VISIBLE);
            // Same inch/mm mapping as the width dialog: 2 gives 107 mm, 0 gives 57 mm and anything
            // else gives 77 mm.
            tv_paper_width.setText(String.format("%s：%smm", (devInfo.isA9576() == 2 ? "4寸纸" : (devInfo.isA9576() == 0 ? "2寸纸" : "3寸纸")), devInfo.isA9576() == 2 ? 107 : (devInfo.isA9576() == 0 ? 57 : 77)));
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));

        } else if (PrintManager2.getInstance().isA8Device(devInfo)) {

        } else if (PrintManager2.getInstance().isA9Device(devInfo)) {// A9
            findViewById(R.id.btn_paper_width).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_paper_offback).setVisibility(View.VISIBLE);
            tv_paper_width.setText(String.format("%s：%smm", (devInfo.isA9576() == 2 ? "4寸纸" : (devInfo.isA9576() == 0 ? "2寸纸" : "3寸纸")), devInfo.isA9576() == 2 ? 107 : (devInfo.isA9576() == 0 ? 57 : 77)));
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isQ10sInfo(devInfo)) {
            findViewById(R.id.btn_paper_width).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_paper_offback).setVisibility(View.VISIBLE);
            tv_paper_width.setText(String.format("%s：%smm", (devInfo.isA9576() == 2 ? "4寸纸" : (devInfo.isA9576() == 0 ? "2寸纸" : "3寸纸")), devInfo.isA9576() == 2 ? 107 : (devInfo.isA9576() == 0 ? 57 : 77)));
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isP10ProDeviceInfo(devInfo) || PrintManager2.getInstance().isP10UltraDevice(devInfo)) {// P10Pro P10ULTRA
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
            if (PrintManager2.getInstance().isP10OrP11Name(devInfo.getName())) {
                boolean isOpenTestMode = PreferenceStore.getBoolean(getContext(), "OPEN_TEST_MODE", false);
                // The width button is shown only in the test environment or when the
                // OPEN_TEST_MODE preference is on.
                findViewById(R.id.btn_paper_width).setVisibility(( ApiUrls.testEnv || isOpenTestMode) ? View.VISIBLE : View.GONE);
                // P11 names hide the voice-mode title, and the lnVioce row is hidden for both
                // names.
                findViewById(R.id.tv_vioce_mode).setVisibility(PrintManager2.getInstance().isP11Name(devInfo.getName()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.lnVioce).setVisibility(View.GONE);
                // The only place the channel listener is attached, so the radio buttons send
                // commands only for these devices.
                mRadioGroup.setOnCheckedChangeListener(this);
                // 1 shows gap paper, 2 shows black-mark paper, and 0 or any other value shows
                // continuous paper.
                tv_paper_width.setText(devInfo.isA9576() == 0 ? "连续纸": (devInfo.isA9576() == 1 ? "间隙纸" : (devInfo.isA9576() == 2 ? "黑标纸"  : "连续纸")));
            }
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {//L1
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
            if(PrintManager2.getInstance().isP10OrP11Name(devInfo.getName())) {
                boolean isOpenTestMode = PreferenceStore.getBoolean(getContext(), "OPEN_TEST_MODE", false);
                findViewById(R.id.btn_paper_width).setVisibility(( ApiUrls.testEnv || isOpenTestMode) ? View.VISIBLE : View.GONE);
                findViewById(R.id.tv_vioce_mode).setVisibility(PrintManager2.getInstance().isP11Name(devInfo.getName()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.lnVioce).setVisibility(View.GONE);
                mRadioGroup.setOnCheckedChangeListener(this);
                tv_paper_width.setText(devInfo.isA9576() == 0 ? "连续纸": (devInfo.isA9576() == 1 ? "间隙纸" : (devInfo.isA9576() == 2 ? "黑标纸"  : "连续纸")));
            }
        } else if (PrintManager2.getInstance().isPc20Info(devInfo)) { // PC20
            findViewById(R.id.btn_paper_width).setVisibility(View.GONE);
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        } else if (PrintManager2.getInstance().isA2FamilyDevice(devInfo)) {
            findViewById(R.id.btn_paper_width).setVisibility(View.GONE);

            // Within the A2 family, plain A2 names hide the offset button and the other names show
            // it.
            if (PrintManager2.getInstance().isA2Name(devInfo.getName()))
                findViewById(R.id.btn_paper_offback).setVisibility(View.GONE);
            else
                findViewById(R.id.btn_paper_offback).setVisibility(View.VISIBLE);
            tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
        }
        // On the printer path the labels are filled now; on the Wi-Fi path they are filled when
        // the status callback arrives.
        if (PrintManager2.getInstance().isPrinterReady()) {
            setDeviceInfoMessage(devInfo);
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) unbinder.unbind();
        try {
            // Can be a second unregistration after the charge-log button; the try keeps any
            // exception from it out of the dismissal.
            IEventBus.unRegister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity eventBusEntity) {
        // Events are handled only while the popup sits on Main6Activity; on any other activity
        // every event is ignored.
        if ((Activity)getContext() instanceof Main6Activity) {

            switch (eventBusEntity.getId()) {
                case "EVENT_DEVICE_EDIT_NAME":
                    // A rename applies only when the event's address matches the connected device
                    // or, with no connected device, the stored Wi-Fi record while it is online.
                    // The in-memory name and the label are updated together.
                    if (eventBusEntity.getData() != null && eventBusEntity.getData() instanceof DevInfo) {
                        try {
                            DevInfo devInfo = (DevInfo) eventBusEntity.getData();
                            DevInfo devInfo1 = PrintManager2.getInstance().getDevInfo();
                            if (devInfo1 != null) {
                                if (devInfo1.getAddress().equals(devInfo.getAddress())) {
                                    String newNameTwo = devInfo.getNameTwo();
                                    devInfo1.setNameTwo(newNameTwo);
                                    mTvDeviceName.setText(newNameTwo);
                                    tv_dev_battery.setText(String.format("%d%%", devInfo.getBattery()));
                                }
                            } else {
                                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                                    DevInfo wifiDeviceInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                    if (wifiDeviceInfo.getAddress().equals(devInfo.getAddress())) {
                                        String newNameTwo = devInfo.getNameTwo();
                                        wifiDeviceInfo.setNameTwo(newNameTwo);
                                        mTvDeviceName.setText(newNameTwo);
                                        tv_dev_battery.setText(String.format("%d%%", devInfo.getBatteryPower()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "EVENT_QUERY_VOICE_MODE":
                    String message = (String) eventBusEntity.getMessage();
                    // check() also fires onCheckedChanged when the checked button changes, which
                    // sends the matching channel command back. The selected flags differ: a mode
                    // that is neither 1 nor 2 checks right but selects neither button.
                    this.mVoiceMode = (int) eventBusEntity.getObject();
                    mRadioGroup.check(mVoiceMode == 2 ? R.id.voice_left : R.id.voice_right);
                    mRbLeft.setSelected(mVoiceMode == 2);
                    mRbRight.setSelected(mVoiceMode == 1);
                    break;
                case "EVENT_GET_DEVICE_INFO_RESULT":
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

                    Logger2.debug("onEvenCallback devInfo isA9576 =  " + devInfo);
                    if (devInfo != null) {

                        tv_dev_battery.setText(String.format("%d%%", devInfo.getBattery()));
                    }
                    // P10Pro reads the shutdown time asynchronously, and the label update and
                    // store are posted to the main thread. Plain P10 devices get command 4
                    // instead.
                    if (PrintManager2.getInstance().isP10Pro()) {
                        PrintManager2.getInstance().getDevShutTime(new OnGetDevOffTimeListener() {
                            @Override
                            public void onDevOffTime(final int time) {
                                Logger2.debug("onEvenCallback devInfo ShutTime =  " + time);
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            tv_off_time.setText(getMinuteStr(time));
                                            // Stored under the same per-address key that
                                            // setDeviceInfoMessage and the shutdown picker read.
                                            PreferenceStore.putInt(getContext(), SPKey.SHUTTIME.getKey() + devInfo.getAddress(), time);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } else  if (PrintManager2.getInstance().isP10Device()){
                        PrintManager2.getInstance().sendCommand(4);
                    }

                    break;
                case "EVENT_QUERY_MILEAGE":
                    // The mileage arrives as a long in millimetres and is shown with an "mm"
                    // suffix, for example 1500 becomes "1500mm".
                    long mMilliMeter = (long) eventBusEntity.getObject();
                    TextView tvMileage = findViewById(R.id.tv_pc20_mileage);
                    tvMileage.setText(mMilliMeter + "mm");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onGetA4WifiDeviceDetailsCallback(String str, DevInfo temp, DevInfo deviceInfo) {
        try {

            if (deviceInfo==null){
                deviceInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            }
            DevInfo temp1 = DeviceStore.getDevice(getContext(), deviceInfo.getAddress());
            //保留本地保存的名称
            if (temp1!=null &&  !temp1.getNameTwo().isEmpty() && !temp1.getName().isEmpty()) {
                deviceInfo.setNameTwo(temp1.getNameTwo());
            }
            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", deviceInfo);
            PreferenceStore.putInt(getContext(), SPKey.SHUTTIME.getKey() + deviceInfo.getAddress(), deviceInfo.getShut_time());
            DeviceStore.updateNameTwoInCache(getContext(),deviceInfo);
            DeviceStore.updateDevice(getContext(), deviceInfo);

            setDeviceInfoMessage(deviceInfo);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).disLoading();
            }
        }
    }

    @Override
    public void onGetWifiDeviceStatusCallback(String str, DevInfo temp, DevInfo deviceInfo) {
        try {

            if (deviceInfo==null){
                deviceInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            }
            DevInfo temp1 = DeviceStore.getDevice(getContext(), deviceInfo.getAddress());
            //保留本地保存的名称
            if (temp1!=null &&  !temp1.getNameTwo().isEmpty() && !temp1.getName().isEmpty()) {
                deviceInfo.setNameTwo(temp1.getNameTwo());
            }
            // Copies the auto-shutdown minutes into shut_time before storing, so the stored
            // per-address value matches the label that setDeviceInfoMessage shows on this path.
            deviceInfo.setShut_time(deviceInfo.getAutoShutdownMinutes());
            PreferenceStore.saveObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", deviceInfo);
            PreferenceStore.putInt(getContext(), SPKey.SHUTTIME.getKey() + deviceInfo.getAddress(), deviceInfo.getShut_time());
            DeviceStore.updateNameTwoInCache(getContext(),deviceInfo);
            DeviceStore.updateDevice(getContext(), deviceInfo);

            setDeviceInfoMessage(deviceInfo);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).disLoading();
            }
        }
    }
}
