/*
 * Lists scanned Wi-Fi networks by SSID with a signal icon and remembers the last tapped row, which
 * draws green icons. The pos field is shared between binding and the row click handlers: a tap
 * writes it and calls the listener, and later binds compare each row's index with it. No refresh
 * happens on a tap, so the highlight shows after the next rebind.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class Pc20WifiListAdapter extends BaseQuickAdapter<GetWifiScanListEntity, BaseViewHolder> {

    private OnCustomItemClickListener<GetWifiScanListEntity> mListener;
    /**
     * -1 until the first tap, so at first every row uses the plain icons.
     */
    private int pos=-1;

    public Pc20WifiListAdapter(@Nullable List<GetWifiScanListEntity> data) {
        super(R.layout.adapter_pc20_wifi_list_item,data);
    }



    @Override
    public void convert(@NonNull BaseViewHolder helper, final GetWifiScanListEntity item) {
        final int position=getItemPosition(item);
        helper.setText(R.id.tv_wifi_name,item.getSsid());

        if(position==pos){
            // At -40 or above the icon is level 3, from -60 to -41 it is level 2, and below -60 it
            // is level 1; for instance -61 gives wifi_green_1.
            helper.setImageResource(R.id.img_wifi, item.getRssi()>=-40?R.drawable.wifi_green_3:item.getRssi()>=-60 && item.getRssi()<-40?R.drawable.wifi_green_2: R.drawable.wifi_green_1);
        }
        else{
            helper.setImageResource(R.id.img_wifi, item.getRssi()>=-40?R.drawable.wifi_3:item.getRssi()>=-60 && item.getRssi()<-40?R.drawable.wifi_2: R.drawable.wifi_1);
        }
        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before pos is updated when ClickUtils.isFastDoubleClick flags the tap,
                // so such a tap neither moves the highlight nor reaches the listener.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pos=position;
                if(mListener!=null){
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<GetWifiScanListEntity> l) {
        this.mListener = l;
    }



}
