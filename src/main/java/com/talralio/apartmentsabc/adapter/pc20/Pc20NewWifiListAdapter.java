/*
 * Lists scanned Wi-Fi networks with their SSID, a signal icon, and a saved label for networks that
 * have a non-empty entry stored in preferences. The last tapped row's index is kept in pos, and a
 * row whose index matches pos draws the green icon set instead of the plain one. A tap records the
 * index and calls the listener but does not refresh the list, so the green icon appears only when
 * rows are bound again.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.text.TextUtils;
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
import unnamed.PreferenceStore;

public class Pc20NewWifiListAdapter extends BaseQuickAdapter<GetWifiScanListEntity, BaseViewHolder> {

    private OnCustomItemClickListener<GetWifiScanListEntity> mListener;
    /**
     * Index of the last tapped row; it is -1 before any tap, so no row is green at first.
     */
    private int pos=-1;

    public Pc20NewWifiListAdapter(@Nullable List<GetWifiScanListEntity> data) {
        super(R.layout.adapter_pc20_wifi_list_item2,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final GetWifiScanListEntity item) {
        final int position=getItemPosition(item);
        helper.setText(R.id.tv_wifi_name,item.getSsid());
        // Reads preferences on every bind of the row.
        helper.getView(R.id.tv_wifi_saved).setVisibility(getCacheStatus(item)?View.VISIBLE:View.GONE);

        if(position==pos){
            // Uses the same thresholds as the plain icons below: -40 or higher is level 3, -60
            // through -41 is level 2, and lower is level 1; for example -45 gives wifi_green_2.
            helper.setImageResource(R.id.img_wifi, item.getRssi()>=-40?R.drawable.wifi_green_3:item.getRssi()>=-60 && item.getRssi()<-40?R.drawable.wifi_green_2: R.drawable.wifi_green_1);
        }
        else{
            helper.setImageResource(R.id.img_wifi, item.getRssi()>=-40?R.drawable.wifi_3:item.getRssi()>=-60 && item.getRssi()<-40?R.drawable.wifi_2: R.drawable.wifi_1);
        }
        helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Stores the index the row had when it was bound; nothing is redrawn here, so a
                // caller that wants the highlight shown must refresh the list.
                pos=position;
                if(mListener!=null){
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }


    /**
     * A network counts as saved when the preference under "KEY_NAME_PC20_WIFI_INFO" plus its SSID
     * holds a non-empty string; a missing key falls back to the empty default and gives false. For
     * the SSID Home the key is KEY_NAME_PC20_WIFI_INFOHome.
     */
    private boolean getCacheStatus(GetWifiScanListEntity item){
        String cacheStr= PreferenceStore.getStringWithDefault(getContext(),"KEY_NAME_PC20_WIFI_INFO"+item.getSsid(),"");
        if(TextUtils.isEmpty(cacheStr)){
            return false;
        }
        return  true;
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<GetWifiScanListEntity> l) {
        this.mListener = l;
    }



}
