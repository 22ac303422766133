/*
 * Shows DevInfo rows through DevItemView and marks one row as connecting, chosen by address. A tap
 * first notifies the listener with the device, its view and its address. The tapped address then
 * becomes the connecting one and every row is rebound. setOnConnecPositiont lets callers move or
 * clear that mark from outside.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.view.DevItemView;
import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnBluetoothItemClickListener mListener;
    /**
     * Address of the row shown as connecting. It starts empty, so no row is marked at first.
     */
    private String connect_pos_address = "";

    public BluetoothListAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.target_devlist_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {
        DevItemView itemview =  helper.getView(R.id.itemview);
        itemview.setDevInfo(item);
        // A row is marked only when its address is non-empty and equal to this field. A device
        // with no address is never marked, even while the field is empty.
        itemview.setConnecting(!TextUtils.isEmpty(item.getAddress()) && item.getAddress().equals(connect_pos_address));
        itemview.setOnDevItemClickListener(new DevItemView.OnDevItemClickListener() {
            @Override
            public void onDevItemClick(DevItemView devItemView) {
                if (mListener != null) {
                    mListener.onBluetoothItemClick(item,devItemView,item.getAddress());
                }
                // Set after the listener runs; the full rebind then moves the connecting mark from
                // the old row to the tapped one.
                connect_pos_address = item.getAddress();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnBluetoothItemClickListener(OnBluetoothItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Passing null clears the mark, because equals(null) is false for every address.
     */
    public void setOnConnecPositiont(String address) {
        connect_pos_address = address;
        notifyDataSetChanged();
    }

    public interface OnBluetoothItemClickListener {
        void onBluetoothItemClick(DevInfo devInfo, DevItemView view, String mac);
    }


}
