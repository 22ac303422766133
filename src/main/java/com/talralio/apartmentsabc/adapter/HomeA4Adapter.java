/*
 * Shows home tool entries as a named icon and passes a tap on the llown container to an
 * OnCustomItemClickListener.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeA4Adapter extends BaseQuickAdapter<ToolsHomeItemEntity, BaseViewHolder> {

    private OnCustomItemClickListener<ToolsHomeItemEntity> mListener;

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ToolsHomeItemEntity itemEntity) {
        baseViewHolder.setText(R.id.tvItemName, itemEntity.getItemName());
        baseViewHolder.setImageResource(R.id.ivItemIcon, itemEntity.getIconRes());
        baseViewHolder.getView(R.id.llown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when ClickUtils.isFastDoubleClick returns true for this view's
                // id; otherwise it is forwarded only if a listener is set.
                if (ClickUtils.isFastDoubleClick(v.getId())) return;
                if (mListener != null)
                    mListener.onCustomItemClick(itemEntity);
            }
        });
    }

    /**
     * Rows inflate adapter_home_item, the same layout HomeBusinessAdapter uses, so both bind the
     * same view ids.
     */
    public HomeA4Adapter(@Nullable List<ToolsHomeItemEntity> data) {
        super(R.layout.adapter_home_item, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeItemEntity> listener) {
        mListener = listener;
    }
}
