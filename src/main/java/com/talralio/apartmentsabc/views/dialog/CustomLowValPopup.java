/*
 * Shows a centered popup that names a device in a hint line and closes on confirm. The device type
 * label comes from PrintManager2's current DevInfo; when that is null, it comes from a DevInfo
 * stored in preferences under KEY_A4_WIFI_DEVICE_INFO. onCreate fills the text once the views are
 * bound. setHintDeviceName can change the name later, refresh the text and record the current time
 * under a key built from the device address.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class CustomLowValPopup extends CenterPopupView {

    @BindView(R.id.tvHintDeviceName)
    TextView mTvHintDeviceName;

    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;
    /**
     * This field is read by onCreate, so a name set through setHintDeviceName before creation is
     * still shown.
     */
    private String mName;
    private Unbinder unbinder;

    public CustomLowValPopup(@NonNull Context context, String name) {
        super(context);
        this.mName = name;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560469;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.hint, R.id.tvConfirm})
    public void onClick(View view) {
        // Only tvConfirm dismisses; clicks on hint reach this method and fall through the switch
        // with no effect.
        switch (view.getId()) {

            case R.id.tvConfirm:
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The live DevInfo is preferred, and the stored one is read only when the live one is
        // null.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo == null) {
            devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        }
        Logger2.debug("扫码设备4 mName:" + mName + ",DevInfo:" + JsonUtils.toJson(devInfo));
        // The checks run in order and the first true one wins: isSupportedDevice, then
        // isL1DeviceInfo, then isPc20Info, with the fourth label as the fallback. The chosen label
        // and mName are joined by a single space.
        mTvHintDeviceName.setText(String.format("%s %s", PrintManager2.getInstance().isSupportedDevice(devInfo) ? "A4打印机" : PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? "标签机" : PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : "错题机", mName));

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setHintDeviceName(String deviceName) {
        // mName is updated before the view check, so the new name is kept even when the text
        // cannot be set yet.
        mName = deviceName;

        Logger2.debug("扫码设备1 mName:" + mName);

        // The text view is null until onCreate binds it; before that, the call only stores the
        // name.
        if (mTvHintDeviceName != null) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

            // In the stored-info branch the label is always the A4 label and the device checks are
            // not run; when nothing is stored, nothing is written or shown.
            if (devInfo == null) {
                devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                if (devInfo != null) {
                    // The time is stored in milliseconds under a key derived from the device
                    // address, so each address keeps its own value.
                    PreferenceStore.putLong(getContext(), SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devInfo.getAddress()), System.currentTimeMillis());
                    mTvHintDeviceName.setText(String.format("%s %s", "A4打印机", mName));
                    Logger2.debug("扫码设备2 mName:" + mName + ",DevInfo:" + JsonUtils.toJson(devInfo));
                }
            } else {
                Logger2.debug("扫码设备3 mName:" + mName + ",DevInfo:" + JsonUtils.toJson(devInfo));
                // The live-device branch records the same per-address time and then picks the
                // label with the same ordered checks that onCreate uses.
                PreferenceStore.putLong(getContext(), SPKey.KEY_NAME_OPEN_LOWVAL_TIME.getKey(devInfo.getAddress()), System.currentTimeMillis());
                mTvHintDeviceName.setText(String.format("%s %s", (PrintManager2.getInstance().isSupportedDevice(devInfo) ? "A4打印机" : PrintManager2.getInstance().isL1DeviceInfo(devInfo) ? "标签机" : PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : "错题机"), mName));

            }

        }
    }


}
