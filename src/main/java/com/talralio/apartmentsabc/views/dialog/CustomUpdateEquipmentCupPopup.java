/*
 * A centered popup that prompts for a cup firmware upgrade and picks one of three modes from the
 * battery level and the force flag. Low power only informs the user, a forced upgrade hides the
 * cancel button, and a normal upgrade offers both choices. onCreate looks up the views, lets
 * updateViewByState set texts, mode and button layout, and wires the buttons. Outside low-power
 * mode, the upgrade button records an event for normal upgrades, requests a permission and, once
 * it is granted with Bluetooth on, opens a Flutter page with device details. It closes the popup
 * unless the click is rejected as too fast.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.widget.dialog.BaseXPopupCenterView;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class CustomUpdateEquipmentCupPopup extends BaseXPopupCenterView {

    // 低电量：显示弹窗
    private static final int MODE_LOW_POWER = 0;
    // 强制更新：显示弹窗
    private static final int MODE_FORCE = 1;
    // 普通更新：显示弹窗
    private static final int MODE_NORMAL = 2;

    /**
     * Battery threshold: a power of 29 selects low-power mode, while 30 or more goes on to the
     * forced or normal mode.
     */
    private static final int POWER_LIMIT = 30;

    /**
     * Starts as normal but is overwritten by updateViewByState before any click can be handled.
     */
    private int mMode = MODE_NORMAL;

    /**
     * Used to request the permission and to start the Bluetooth enable screen.
     */
    private BaseActivity mActivity;

    private TextView tvUpdate;
    private TextView tv_no_update;
    private TextView tvTitle;

    // 是否强制更新
    boolean isForce;

    // 剩余电量
    int mPower;

    // 设备名称
    String deviceName;

    // 设备地址
    String deviceAddress;

    /**
     * Request code passed with the Bluetooth enable intent; the result goes back to mActivity.
     */
    private static final int REQUEST_ENABLE_BT = 1010101;

    private TextView tvPowerTip;


    public CustomUpdateEquipmentCupPopup(@NonNull Context context, boolean isForce, int power, String deviceName, String deviceAddress) {
        super(context);
        // The context must be a BaseActivity; any other type makes this cast throw.
        this.mActivity = (BaseActivity) context;
        this.isForce = isForce;
        this.mPower = power;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext())*0.65);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popu_update_equipment_cup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvUpdate = findViewById(R.id.tv_update);
        tv_no_update = findViewById(R.id.tv_no_update);
        tvTitle = findViewById(R.id.tv_title);
        tvPowerTip = findViewById(R.id.tv_power_tip);

        // Runs after the lookups above because it writes to these views directly.
        updateViewByState();

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                // In low-power mode the button is only an acknowledgement and just closes the
                // popup.
                if (mMode != MODE_LOW_POWER) {

                    if (mMode == MODE_NORMAL) {
                        // 普通更新
                        Map<String, Object> params = new HashMap<>();
                        ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        // The tracked flag is "是" (yes) only when a saved entry exists with
                        // role_id 2, and "否" (no) otherwise, including when no entry is saved.
                        if (entity != null && entity.getRole_id() == 2) {
                            params.put("guanliyuan", "是");
                        } else {
                            params.put("guanliyuan", "否");
                        }
                        EventTracker.getInstance().onEvent("保温杯_首页_新功能OTA_升级", params);
                    }

                    // The dismiss below does not depend on the permission result; the callback
                    // uses only mActivity and stored fields, not the popup's views.
                    PermissionRequester.getInstance().request(mActivity, 14, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean granted) {
                            if (granted) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    // Forced upgrades pass type 2 and normal ones pass type 1.
                                    openWaterOtaUpgradePage(isForce ? 2 : 1);
                                } else {
                                    // With Bluetooth off, the system enable screen is shown
                                    // instead and the OTA page is not opened on this path.
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    mActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                }

                dismiss();
            }
        });

        tv_no_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                dismiss();
            }
        });
    }


    /**
     * 获取已保存的设备信息
     */
    private DevInfo getSavedDevInfo() {
        // The device currently held by PrintManager2 is preferred when it is a W40W50 model.
        // Otherwise the saved device for the current child id is loaded, with -1 in the key when
        // no child id is stored.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isW40W50Device(devInfo)) {
            return devInfo;
        }
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        return PreferenceStore.getObjectAs(getContext(),
                "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
    }

    /**
     * 高亮显示标题中的设备名
     */
    private void highlightDeviceName() {
        if (tvTitle == null) {
            return;
        }
        String title = (String) tvTitle.getText().toString();
        // The span covers the three characters of "指纹杯", so the end index is index + 3; without a
        // match the title stays plain.
        int index = title.indexOf("指纹杯");
        if (index < 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.green_00E25A)),
                index, index + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

    /**
     * 跳转到水杯OTA升级页面
     */
    private void openWaterOtaUpgradePage(int upgradeType) {
        try {
            // 构建基础参数
            HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(),
                    PrinterHelper.getInstance().getDeviceType(getContext()));
            DevInfo dev = getSavedDevInfo();
            // The device name and address given to the constructor take priority over saved info.
            // When the address is empty and no saved device exists, only the base params are sent,
            // without upgradeType.
            if (!TextUtils.isEmpty(deviceAddress)) {
                if (!TextUtils.isEmpty(deviceName)) {
                    params.put("deviceName", deviceName);
                }
                if (!TextUtils.isEmpty(deviceAddress)) {
                    params.put("macAddress", deviceAddress);
                }
                params.put("upgradeType", upgradeType);
            } else if (null != dev){
                params.put("deviceName", dev.getName());
                params.put("deviceSn", dev.getSn());
                params.put("macAddress", dev.getAddress());
                params.put("upgradeType", upgradeType);
            }
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    // 设置跳转的 Flutter 页面名称
                    .pageName("waterOtaUpgradePage")
                    // 传递页面参数：以 Map 形式传递跳转所需参数
                    .arguments(params)
                    // 非不透明：允许页面透明背景
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateViewByState() {
        // Example: power 25 with isForce true still gives low-power mode, because the battery
        // check comes first.
        if (mPower < POWER_LIMIT) {
            // 电池不足，提示充电，展示知道了页面
            mMode = MODE_LOW_POWER;

            tvPowerTip.setVisibility(View.VISIBLE);
            tvTitle.setText( "该功能需升级指纹杯固件才能使用");
            tvUpdate.setText( "知道了");

            setCancelVisible(false);
        } else {
            if (isForce)  {
                // 强制更新去升级，没有取消按钮
                mMode = MODE_FORCE;
                tvPowerTip.setVisibility(View.GONE);
                tvTitle.setText( "发现新版本，请升级指纹杯固件");
                tvUpdate.setText( "立即升级");

                setCancelVisible(false);
            } else {
                // 电池充足，展示普通的更新页面
                mMode = MODE_NORMAL;
                tvPowerTip.setVisibility(View.GONE);
                tvTitle.setText( "该功能需要升级指纹杯固件，是否立即升级？");
                tvUpdate.setText( "立即升级");

                setCancelVisible(true);
            }
        }

        // Runs last because it restyles whichever title was just set.
        highlightDeviceName();
    }

    public void setCancelVisible(boolean visible) {
        // Returns quietly when called before onCreate has found the views.
        if (tv_no_update == null || tvUpdate == null) {
            return;
        }

        tv_no_update.setVisibility(visible ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvUpdate.getLayoutParams();
        if (params == null) {
            return;
        }

        // When visible, zero width with weight 1 lets the update button share the row by weight
        // with the cancel button. When hidden, it gets a fixed 200dp width and no weight.
        if (visible) {
            params.width = 0;
            params.weight = 1;
        } else {
            params.width = AppHelper.dpToPx(getContext(), 200.0F);
            params.weight = 0;
        }
        tvUpdate.setLayoutParams(params);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
