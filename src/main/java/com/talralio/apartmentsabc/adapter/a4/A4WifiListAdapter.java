/*
 * Lists scanned Wi-Fi networks by SSID, picks one of three signal icons from each network's RSSI,
 * and hands the tapped network to the OnCustomItemClickListener set on the adapter.
 */
package com.talralio.apartmentsabc.adapter.a4;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class A4WifiListAdapter extends BaseQuickAdapter<GetWifiScanListEntity, BaseViewHolder> {


    private int pos = 0;

    @Override
    public void convert(BaseViewHolder helper, GetWifiScanListEntity item) {
        // For the icon below, boundary values work out as -40 giving the good icon, -60 the mid
        // icon and -61 the low icon.
        helper.setText(R.id.tvWifiName, item.getSsid());
        // RSSI is negative dBm. -40 and above uses ic_wifi_signal_good, -60 to -41 uses
        // ic_wifi_signal_mid, anything below -60 uses ic_wifi_signal_low.
        helper.setImageResource(R.id.ivWifiSigh, item.getRssi( )>= -40 ? R.drawable.ic_wifi_signal_good :
                item.getRssi( ) >= -60 && item.getRssi( ) < -40 ? R.drawable.ic_wifi_signal_mid :
                        R.drawable.ic_wifi_signal_low);
        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils reports a fast double click on this view, the tap is ignored.
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public A4WifiListAdapter(@Nullable List<GetWifiScanListEntity> data) {
        super(R.layout.item_a4_wifi_item, data);
    }


    /**
     * Receives the whole scan entity, not its position.
     */
    private OnCustomItemClickListener<GetWifiScanListEntity> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<GetWifiScanListEntity> listener) {
        mListener = listener;
    }
}
