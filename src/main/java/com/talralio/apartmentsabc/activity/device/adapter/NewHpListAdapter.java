/*
 * Shows DevInfo rows through NewHpDevItemView, with each row's connecting state taken from the
 * item's own status flag. A tap notifies the listener with the item, its view and its address. The
 * adapter then records that address and rebinds all rows. setOnConnecPositiont stores an address
 * the same way from outside.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.view.NewHpDevItemView;
import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewHpListAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnBluetoothItemClickListener mListener;
    private String connect_pos_address = "";

    public NewHpListAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.target_devlist_newhp_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {
        NewHpDevItemView itemview =  helper.getView(R.id.itemview);
        itemview.setDevInfo(item);
        // The state comes from each item, so callers update the items' flags before a rebind to
        // move it.
        itemview.setConnecting(item.isCurrentConnectStatus());
        itemview.setOnDevItemClickListener(new NewHpDevItemView.OnDevItemClickListener() {
            @Override
            public void onDevItemClick(NewHpDevItemView devItemView) {
                if (mListener != null) {
                    mListener.onBluetoothItemClick(item,devItemView,item.getAddress());
                }
                // Recorded and followed by a full rebind, even when no listener is set.
                connect_pos_address = item.getAddress();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnBluetoothItemClickListener(OnBluetoothItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores the given address and rebinds every row.
     */
    public void setOnConnecPositiont(String address) {
        connect_pos_address = address;
        notifyDataSetChanged();
    }

    public interface OnBluetoothItemClickListener {
        void onBluetoothItemClick(DevInfo devInfo, NewHpDevItemView view, String mac);
    }


}
