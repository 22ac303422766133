/*
 * Lists fonts as a grid of selectable images and tracks which ones are checked, keyed by adapter
 * position. While deletion mode is on, tapping an item's check view toggles it in the map, rebinds
 * that row, and notifies the listener. Turning the mode off clears all checks. clearData empties
 * the backing list.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.system.Ttf;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;

public class FontStoreDraftAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {

    /**
     * Starts true, so items can be checked from the first bind.
     */
    private boolean isDelete = true;
    /**
     * Keys are the adapter positions captured at bind time, not font ids.
     */
    private Map<Integer, Ttf> dbEntityMap = new HashMap<>();
    private OnCustomItemClickListener<Ttf> mListener;

    public FontStoreDraftAdapter(@Nullable List<Ttf> data) {
        super(R.layout.item_image_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final Ttf item) {
        final int position = helper.getAdapterPosition();
        ImageView image = helper.getView(R.id.iv_image);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        FrameLayout selectIndicator = helper.getView(R.id.selectIndicator);
        image.setVisibility(View.VISIBLE);
        ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getImage()), image);
        // The selected state always comes from the map, so a recycled view never keeps another
        // row's indicator.
        if (dbEntityMap.containsKey(position)) {
            selectIndicator.setSelected(true);
        } else {
            selectIndicator.setSelected(false);
        }
        // The listener is cleared first because views are recycled. Without this, a row rebound
        // with deletion off would keep the earlier handler.
        helper.getView(R.id.checkView).setOnClickListener(null);
        if (isDelete)
            helper.getView(R.id.checkView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the row: a second tap on a checked row removes it again.
                    if (dbEntityMap.containsKey(position)) {
                        dbEntityMap.remove(position);
                    } else {
                        dbEntityMap.put(position, item);
                    }
                    notifyItemChanged(position);
                    if (mListener != null)
                        mListener.onCustomItemClick(position, item);
                }
            });
    }

    public void clearData() {
        // The list is cleared in place. dbEntityMap is left as it is.
        getData().clear();
        notifyDataSetChanged();
    }

    public void setDeleteStatus(boolean delete) {
        isDelete = delete;
        // Leaving deletion mode drops every check, and the full rebind clears all indicators.
        if (!delete) {
            dbEntityMap.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Ttf> listener) {
        mListener = listener;
    }
}
