/*
 * Lists the user's devices with name, a masked phone number, an unread count badge and the buttons
 * to connect and manage. The connected row is the one whose client id matches the IMEI stored in
 * preferences under "C50IMEI", ignoring case. With nothing stored, the connected row is the one at
 * mCurrentPosition. The connect tap re-reads that preference, and the listener gets code 0 for
 * connect and code 1 for manage.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class C50DeviceItemAdapter extends BaseQuickAdapter<C50UserDevicesBean, BaseViewHolder> {

    private OnCustomItemClickListener<C50UserDevicesBean> mListener;
    private int mCurrentPosition;
    /**
     * Set through setAlertMessageStatus; the badge appears only when this is not 0.
     */
    private int mAlertMessageStatus;    // 0无消息。1有消息
    public C50DeviceItemAdapter(@Nullable List<C50UserDevicesBean> data) {
        super(2131559566, data);
    }

    @Override
    public void convert(BaseViewHolder helper, C50UserDevicesBean item) {

        int position = getItemPosition(item) - getHeaderLayoutCount();

        helper.setText(R.id.tv_c50_device_name, item.getDevice_name());

        String deviceNo = item.getPhone();

        // deviceNo is dereferenced here, so getPhone must not return null.
        Logger2.debug("deviceNo.length() = " + deviceNo.length());

        // The phone is masked only when it is not equal to the fixed literal. For "12345678901"
        // (11 characters) this gives "123 **** 8901", "12345678" gives "123 **** 8", "12345" gives
        // "123 ****", and three characters or fewer stay as they are.
        if (!"\u624b\u673a\u53f7\u672a\u8bbe\u7f6e".equals(deviceNo)) {
            if (deviceNo.length() >= 11) {
                deviceNo = deviceNo.substring(0, 3) + " **** " + deviceNo.substring(7);
            } else if (deviceNo.length() > 7) {
                deviceNo = deviceNo.substring(0, 3) + " **** " + deviceNo.substring(7);
            } else if (deviceNo.length() > 3) {
                deviceNo = deviceNo.substring(0, 3) + " ****";
            }
        }

        int message_count = item.getMessage_count(); // 消息个数

        // Counts above 99 are capped at "99". The badge is hidden when alerts are off or the count
        // is 0, whatever text it holds.
        helper.setText(R.id.tv_pc_message_count, message_count > 99 ? "99" : String.valueOf(message_count));
        helper.setGone(R.id.tv_pc_message_count, mAlertMessageStatus == 0 || message_count == 0);
        helper.setText(R.id.tv_phone, deviceNo);

        ImageView ivDevice = helper.getView(R.id.iv_sos_identity);
        TextView tvConnect = helper.getView(R.id.tv_device_chg);
        TextView tvManager = helper.getView(R.id.tv_manager);

        String connectedImei = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
        String imei = item.getPhone_clientid();

        // While an IMEI is stored, mCurrentPosition has no effect on which row is highlighted. It
        // only matters when the preference is empty.
        ivDevice.setSelected(TextUtils.isEmpty(connectedImei) ? position == mCurrentPosition : connectedImei.equalsIgnoreCase(imei));
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift on
        // the connected device.
        tvConnect.setVisibility((TextUtils.isEmpty(connectedImei) ? position == mCurrentPosition : connectedImei.equalsIgnoreCase(imei)) ? View.INVISIBLE : View.VISIBLE);
        tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick(v)) return;

                String connectedImei = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");

                // The state is read again at tap time because the stored IMEI may have changed
                // since the row was bound.
                boolean updateState = TextUtils.isEmpty(connectedImei) ? position == mCurrentPosition: connectedImei.equalsIgnoreCase(imei);

                if (!updateState) {

                    // While an IMEI is stored, this updates mCurrentPosition, but the highlight
                    // moves only after the listener changes the stored IMEI and the list is
                    // redrawn.
                    mCurrentPosition = position;

                    notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onCustomItemClick(0, item);
                    }
                }
            }
        });

        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick(v)) return;

                if (mListener != null) {
                    mListener.onCustomItemClick(1, item);
                }

            }
        });
    }

    public void setAlertMessageStatus(int alertMessageStatus) {
        mAlertMessageStatus = alertMessageStatus;
    }

    /**
     * The position excludes headers, as in convert, and the call redraws every row at once.
     */
    public void setCurrentMachineType(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<C50UserDevicesBean> listener) {
        mListener = listener;
    }
}
