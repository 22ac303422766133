/*
 * Lists ToolsHomeItemEntity entries with their name and icon, and forwards taps on each row's
 * right-hand area to an optional listener. The listener is read at click time, so it can be set
 * after rows are bound.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeWrongAdapter extends BaseQuickAdapter<ToolsHomeItemEntity, BaseViewHolder> {

    /**
     * Null until setOnCustomItemClickListener is called; taps are dropped while it is null.
     */
    private OnCustomItemClickListener<ToolsHomeItemEntity> mListener;

    public HomeWrongAdapter(@Nullable List<ToolsHomeItemEntity> data) {
        super(R.layout.wrong_book_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ToolsHomeItemEntity item) {
        holder.setText(R.id.wrong_item_tv,item.getItemName());
        holder.setImageResource(R.id.wrong_item_iv,item.getIconRes());
        // A new click listener is set on every bind, replacing the one left by the item the
        // recycled view showed before, so item is always the currently bound entity.
        holder.getView(R.id.layout_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that ClickUtils reports as fast for this view id are ignored.
                if (ClickUtils.isFastClick(v.getId())) return;
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeItemEntity> listener) {
        this.mListener = listener;
    }


}
