/*
 * Renders devices found by a scan, each with a search animation and one action button whose label
 * and hint depend on the device's state. A tap on the button passes the device to the listener.
 */
package com.talralio.apartmentsabc.adapter.cup;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.DevInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class CupNewDeviceAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnCustomItemClickListener<DevInfo> mListener;

    public CupNewDeviceAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.item_cup_new_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo devInfo) {

        helper.setText(R.id.select_book_title_tv, devInfo.getName());
        // The label is chosen in order: is_cancelled of 1 wins, then a non-empty
        // getPowerLedLightUp, then a list of exactly one device. For example, a device that is not
        // cancelled, has empty text and sits in a list of two shows the plain bind label.
        helper.setText(R.id.item_device_bind_tv, devInfo.getIs_cancelled() == 1 ? "恢复出厂" : !devInfo.getPowerLedLightUp().isEmpty() ? "重新连接" : getData().size() == 1 ? "已发现设备，去绑定" : "去绑定");
        // The hint shows the getPowerLedLightUp text itself when there is any, otherwise the
        // cancelled or new-device message. These lines call isEmpty on that text, so it must be
        // non-null.
        helper.setText(R.id.select_book_list_tv, devInfo.getIs_cancelled() == 1 ? "当前设备需要先恢复出厂设置后才能使用" : devInfo.getPowerLedLightUp().isEmpty() ? "发现新的设备" : devInfo.getPowerLedLightUp());
        helper.setTextColor(R.id.select_book_list_tv, getContext().getResources().getColor(!devInfo.getPowerLedLightUp().isEmpty() ? 2131100130 : 2131099935));
        LottieAnimationView view = helper.getView(R.id.item_device_view_load);
        view.setAnimation("lottie/icon_cup_device_search.json");
        // The animation is set and started on every bind, so a recycled row starts it again.
        view.playAnimation();

        helper.getView(R.id.item_device_bind_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略快速重复点击
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(devInfo);
                }
            }
        });
    }

    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<DevInfo> mListener) {
        this.mListener = mListener;
    }
}
