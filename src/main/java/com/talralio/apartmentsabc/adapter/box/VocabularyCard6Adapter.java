/*
 * Binds a list of devices to rows, marking exactly one row as the current device and offering a
 * switch button on every other row. The current device is the one passed to setDeviceEntity,
 * matched by IMEI, or the first adapter position while none is set. Tapping switch makes that
 * row's device current, records its IMEI in UserManager, saves it as JSON in preferences, redraws
 * every row and then tells the listener. The manage icon only forwards the item to the listener.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager;

public class VocabularyCard6Adapter extends BaseQuickAdapter<GetDevicesEntity, BaseViewHolder> {

    private OnDeviceItemClickListener mListener;
    private GetDevicesEntity mDeviceEntity;

    public VocabularyCard6Adapter(@Nullable List<GetDevicesEntity> data) {
        super(2131559888, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetDevicesEntity item) {

        getHeaderLayoutCount();  //head個數如果有就是1  沒有為0
        int adapterPosition = helper.getAdapterPosition();

        helper.setText(R.id.tv_device_name, item.getDevice_name());

        // The status icon and the switch button use opposite conditions, so each row shows exactly
        // one of them. Without a chosen device, adapterPosition counts header rows, so the first
        // row is current only when there is no header.
        helper.setGone(R.id.iv_device_status, mDeviceEntity != null ? !item.getImei().equals(mDeviceEntity.getImei()) : adapterPosition != 0);
        helper.setGone(R.id.tv_device_chg, mDeviceEntity != null ? item.getImei().equals(mDeviceEntity.getImei()) : adapterPosition == 0);
        helper.getView(R.id.tv_device_chg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device is stored before notifyDataSetChanged so that the rebind sees the new
                // choice. Rows compare by IMEI, so a different object with the same IMEI also
                // counts as current.
                mDeviceEntity = item;
                UserManager.getInstance().setDeviceImei(item.getImei());

                String saveData = new Gson().toJson(item);

                // The key is per user: it is the fixed prefix followed by the current user id, so
                // each user keeps their own saved device.
                PreferenceStore.putString2(getContext(), "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), saveData);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemDeviceChgClick(item);
                }
            }
        });

        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onItemDeviceManageClick(item);
                }
            }
        });
    }

    /**
     * No redraw happens here, so call this before the list is bound or follow it with a notify
     * call.
     */
    public void setDeviceEntity(GetDevicesEntity deviceEntity) {
        mDeviceEntity = deviceEntity;
    }

    public interface OnDeviceItemClickListener {
        void onItemDeviceChgClick(GetDevicesEntity item);

        void onItemDeviceManageClick(GetDevicesEntity item);
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        mListener = listener;
    }
}
