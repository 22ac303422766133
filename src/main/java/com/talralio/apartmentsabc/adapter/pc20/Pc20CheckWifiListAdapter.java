/*
 * Binds each scanned Wi-Fi network to a row that shows its SSID and a three-level signal icon, and
 * passes taps on the row to a listener. One mode flag, set through setCheckType, decides on every
 * bind whether rows look active and react to taps. In mode 0 the radio button shows at full
 * opacity and taps go through; mode 1 dims the row and ignores taps.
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

public class Pc20CheckWifiListAdapter extends BaseQuickAdapter<GetWifiScanListEntity, BaseViewHolder> {

    /**
     * Stays null until setOnCustomItemClickListener is called; taps are dropped while it is null.
     */
    private OnCustomItemClickListener<GetWifiScanListEntity> mListener;
    /**
     * 0 means selectable; any other value hides the radio and blocks taps, but only 1 also dims
     * the row to 0.4 alpha.
     */
    private int mType=0;
    public Pc20CheckWifiListAdapter(@Nullable List<GetWifiScanListEntity> data) {
        super(R.layout.adapter_pc20_wifi_list_item,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final GetWifiScanListEntity item) {
        helper.setText(R.id.tv_wifi_name,item.getSsid());
        // An RSSI of -40 or higher picks wifi_3, -60 through -41 picks wifi_2, and anything lower
        // picks wifi_1; for example -55 gives wifi_2 and -70 gives wifi_1.
        helper.setImageResource(R.id.img_wifi, item.getRssi()>=-40?R.drawable.wifi_3:item.getRssi()>=-60 && item.getRssi()<-40?R.drawable.wifi_2: R.drawable.wifi_1);
        helper.getView(R.id.ll_check).setAlpha(mType==1?0.4f:1f);
        helper.setVisible(R.id.rb_back_check,mType==0);



        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils.isFastDoubleClick flags returns here, before the listener
                // is reached.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if(mListener!=null&&mType==0){
                    mListener.onCustomItemClick(item);
                }
            }
        });

    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<GetWifiScanListEntity> l) {
        this.mListener = l;
    }

    /**
     * Only stores the value; rows already on screen keep their old look until they are bound
     * again, so the list needs a refresh after this call.
     */
    public void setCheckType(int type){
        this.mType=type;
    }
}
