/*
 * Shows a centered choice between keeping and discarding data on unbinding. Both buttons log one
 * tracking event carrying the member role, the device variant and the chosen result. Only the keep
 * button notifies the listener, with index 1 and "Confirm", before the popup closes. View bindings
 * are attached in onCreate and released in onDismiss, so onClick works only between them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;

/**
 * 解绑提示保留数据
 */
public class CustomPC20NotRetainDataTipsPopup extends CenterPopupView {
    private OnSelectListener mListener;
    private Unbinder unbinder;

    public CustomPC20NotRetainDataTipsPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_pc20_not_retain_data_tips;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.keep, R.id.discard})
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        // The role falls back to the ordinary-member label when there is no current device info.
        // The device label checks 4G first, then WiFi, and otherwise says Bluetooth, so a device
        // that reports both 4G and WiFi is labelled 4G.
        DevInfo pcDeviceInfo = PrintManager2.getInstance().getCurrentDevInfo();
        map.put("身份", pcDeviceInfo != null && pcDeviceInfo.getIs_manage() == 1 ? "管理员" : "普通成员");
        map.put("设备", PrintManager2.getInstance().is4GVersion() ? "4G版" : (PrintManager2.getInstance().isWifiVersion() ? "WiFi版" : "蓝牙版"));
        switch (view.getId()) {
            // Discard closes without calling mListener, so the caller sees no selection in that
            // case.
            case R.id.discard:
                map.put("结果", "不保留数据");
                EventTracker.getInstance().trackEvent("拍印机_解绑", map);
                dismiss();
                break;
            case R.id.keep:
                map.put("结果", "保留数据");
                EventTracker.getInstance().trackEvent("拍印机_解绑", map);
                if (mListener != null) mListener.onSelect(1, "Confirm");
                dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
