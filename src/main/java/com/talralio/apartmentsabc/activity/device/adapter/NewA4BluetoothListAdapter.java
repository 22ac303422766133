/*
 * Shows DevInfo rows through NewA4DevItemView. Each row's connecting state comes from the item's
 * own status flag. Row taps pass the item, the view's connect and disconnect-tip flags and the
 * item's address to a listener, then rebind every row. Login taps are forwarded separately.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.view.NewA4DevItemView;
import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewA4BluetoothListAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnBluetoothItemClickListener mListener;
    private String connect_pos_address = "";

    public NewA4BluetoothListAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.target_devlist_newa4_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {
        NewA4DevItemView itemview =  helper.getView(R.id.itemview);
        itemview.setDevInfo(item);
        // Read from the item itself, so a row's state changes only when the item's flag is updated
        // before a rebind.
        itemview.setConnecting(item.isCurrentConnectStatus());
        itemview.setOnDevItemClickListener(new NewA4DevItemView.OnDevItemClickListener() {
            @Override
            public void onDevItemClick(NewA4DevItemView devItemView, boolean isConnect, boolean showDisconectTip) {
                if (mListener != null) {
                    mListener.onBluetoothItemClick(item,isConnect,devItemView,item.getAddress(),showDisconectTip);
                }
                // Stored and followed by a full rebind, even when no listener is set.
                connect_pos_address = item.getAddress();
                notifyDataSetChanged();
            }

            @Override
            public void onLoginClick() {
                if (mListener != null) {
                    mListener.onLoginClick();
                }
            }
        });
    }

    public void setOnBluetoothItemClickListener(OnBluetoothItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores the address and rebinds every row.
     */
    public void setOnConnecPositiont(String address) {
        connect_pos_address = address;
        notifyDataSetChanged();
    }

    public interface OnBluetoothItemClickListener {
        void onBluetoothItemClick(DevInfo devInfo, boolean isConnect, NewA4DevItemView view, String mac, boolean showDisconectTip);
        void onLoginClick();
    }


}
