/*
 * Lists C1 devices by SSID with a connected tag. Each row shows either a more icon or a delete
 * icon, depending on an adapter-wide delete mode. Taps on those icons go to a single
 * OnItemClickListener as onItemClick or onItemDelete. showDelete switches the mode and rebinds
 * every row.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.c1.C1DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class C1DeviceListAdapter extends BaseQuickAdapter<C1DevInfo, BaseViewHolder> {

    private OnItemClickListener mListener;
    /**
     * Delete-mode flag read by convert for every row; change it through showDelete so the rows are
     * rebound.
     */
    boolean showDelete;

    public C1DeviceListAdapter(@Nullable List<C1DevInfo> data) {
        super(R.layout.devlist_item_c1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final C1DevInfo item) {
        helper.setText(R.id.tv_title, item.getSsid());
        TextView tv_tag_conected = (TextView) helper.getView(R.id.tv_tag_conected);
        // The tag is set in both branches because row views are reused between items.
        if (item.isLastConnect()) {
            tv_tag_conected.setVisibility(View.VISIBLE);
        } else {
            tv_tag_conected.setVisibility(View.GONE);
        }

        // With only one device in the list, the connected tag is hidden even if that device was
        // the last connected.
        if (getData().size() == 1){
            tv_tag_conected.setVisibility(View.GONE);
        }
        ImageView iv_device_deltet = (ImageView) helper.getView(R.id.iv_device_deltet);
        ImageView iv_device_more = (ImageView) helper.getView(R.id.iv_device_more);
        // Exactly one icon shows per row: delete in delete mode, more otherwise.
        iv_device_more.setVisibility(showDelete ? View.GONE : View.VISIBLE);
        iv_device_deltet.setVisibility(showDelete ? View.VISIBLE : View.GONE);

        helper.getView(R.id.iv_device_deltet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must be called before any
                // row can be tapped.
                mListener.onItemDelete(item,v);
            }
        });

        helper.getView(R.id.iv_device_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item, v);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Rebinds all rows so each one swaps its icons for the new mode.
     */
    public void showDelete(boolean flag) {
        showDelete = flag;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemDelete(C1DevInfo devInfo, View view);
        void onItemClick(C1DevInfo devInfo, View view);
    }


}
