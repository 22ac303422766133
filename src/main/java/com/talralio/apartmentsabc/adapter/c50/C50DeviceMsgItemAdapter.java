/*
 * Shows each device as a round avatar with a message badge. The badge's visibility depends on the
 * alert switch, the client id stored under "C50IMEI" and the device's message count. Tapping the
 * avatar forwards the device to the listener with code 0.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class C50DeviceMsgItemAdapter extends BaseQuickAdapter<C50UserDevicesBean, BaseViewHolder> {

    private OnCustomItemClickListener<C50UserDevicesBean> mListener;
    private int mAlertMessage;

    public C50DeviceMsgItemAdapter(@Nullable List<C50UserDevicesBean> data) {
        super(2131559569, data);
    }

    @Override
    public void convert(BaseViewHolder helper, C50UserDevicesBean item) {

        ImageView ivDevice = helper.getView(R.id.iv_device);

        ImageUtil.loadUrlImageCircle(getContext(), item.getPhone_head_image_uri(), ivDevice);

        String connectedImei = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
        // The badge is hidden when alerts are off. Otherwise it is shown for the connected device
        // even with zero messages, and for any other device only when its count is above 0. This
        // compare is case-sensitive, unlike the ignore-case match in C50DeviceItemAdapter. No
        // count text is set here, so the layout decides what the badge shows.
        helper.setGone(R.id.tv_msg_count, mAlertMessage == 0 || (!connectedImei.equals(item.getPhone_clientid()) && item.getMessage_count() == 0));

        helper.getView(R.id.iv_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick(v)) return;

                if (mListener != null) {
                    mListener.onCustomItemClick(0, item);
                }
            }
        });

    }

    /**
     * Takes effect on the next bind; there is no redraw call here.
     */
    public void setAlertMessageStatus(int alertMessage) {
        mAlertMessage = alertMessage;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<C50UserDevicesBean> listener) {
        mListener = listener;
    }
}
