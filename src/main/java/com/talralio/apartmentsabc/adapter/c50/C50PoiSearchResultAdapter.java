/*
 * Lists map search results (AMap PoiItem) with title and address, and sends the tapped result with
 * its position, not counting headers, to the listener.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.amap.api.services.core.PoiItem;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class C50PoiSearchResultAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private OnCustomItemClickListener<PoiItem> mListener;

    public C50PoiSearchResultAdapter(@Nullable List<PoiItem> data) {
        super(2131559568, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PoiItem item) {

        int mIndexHeader = getHeaderLayoutCount();  //head個數如果有就是1  沒有為0
        // getItemPosition gives the item's index in the data list, and subtracting the header
        // count makes the callback position start at 0 for the first result.
        int position = getItemPosition(item) - mIndexHeader;

        helper.setText(R.id.title, item.getTitle());

        // The city, district and snippet are joined with no separator, and a null part would
        // appear as "null" in the text.
        helper.setText(R.id.address, String.format("%s%s%s", item.getCityName(), item.getAdName(), item.getSnippet()));

        // Only the tv_data view takes taps, and fast repeat taps are dropped before the listener
        // is called.
        helper.getView(R.id.tv_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick(v)) return;

                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PoiItem> listener) {
        mListener = listener;
    }
}
