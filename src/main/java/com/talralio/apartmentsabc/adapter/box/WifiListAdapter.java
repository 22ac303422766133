/*
 * Shows one row per Wi-Fi entry with its name, and draws a divider under every row except the
 * last. Tapping a row passes its data index and bean to the listener.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WifiListAdapter extends BaseQuickAdapter<BoxWifiInfoBean, BaseViewHolder> {

    private OnCustomItemClickListener<BoxWifiInfoBean> mListener;

    public WifiListAdapter(@Nullable List<BoxWifiInfoBean> data) {
        super(2131559783, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BoxWifiInfoBean item) {

        helper.setText(R.id.tv_wifi_name, item.getWifiName());

        // getItemPosition gives the item's index in the data list, not counting headers, so the
        // last entry of a five-item list (index 4) hides its divider.
        helper.setGone(R.id.view_line, getItemPosition(item) == getData().size() - 1);

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up when the tap happens, not when the row is bound. There is
                // no null check, so setOnCustomItemClickListener must be called before any row can
                // be tapped.
                mListener.onCustomItemClick(getItemPosition(item), item);
            }
        });

    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<BoxWifiInfoBean> listener) {
        mListener = listener;
    }
}
