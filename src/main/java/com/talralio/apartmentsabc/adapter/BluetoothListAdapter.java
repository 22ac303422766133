/*
 * Lists DevInfo entries by name, one row per device, and forwards a tap on any row to a single
 * registered OnBluetoothItemClickListener.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnBluetoothItemClickListener mListener;

    /**
     * Binds the name and attaches a click handler to the whole row. The listener is read when the
     * tap happens, so one set after binding still receives taps, and with none set a tap does
     * nothing.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DevInfo devInfo) {
        baseViewHolder.setText(R.id.tvBluetoothName, devInfo.getName());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onBluetoothItemClick(devInfo);
                }
            }
        });
    }

    public BluetoothListAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.adapter_bluetooth_connect, data);
    }

    public void setOnBluetoothItemClickListener(OnBluetoothItemClickListener listener){
        mListener = listener;
    }

    public interface OnBluetoothItemClickListener{
        void onBluetoothItemClick(DevInfo devInfo);
    }

}
