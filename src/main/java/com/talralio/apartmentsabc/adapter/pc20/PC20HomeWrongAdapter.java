/*
 * Shows tool entries as rows with a name and an icon, and forwards a tap on a row to the
 * registered listener together with the tapped entry.
 */
package com.talralio.apartmentsabc.adapter.pc20;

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

public class PC20HomeWrongAdapter extends BaseQuickAdapter<ToolsHomeItemEntity, BaseViewHolder> {
    private OnCustomItemClickListener<ToolsHomeItemEntity> mListener;

    public PC20HomeWrongAdapter(@Nullable List<ToolsHomeItemEntity> data) {
        super(R.layout.item_pc20_minel, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ToolsHomeItemEntity item) {
        helper.setText(R.id.tv_name, item.getItemName());
        helper.setImageResource(R.id.iv_icon, item.getIconRes());

        helper.getView(R.id.frLay_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check is given only the view id, which is the same for every row
                // built from this layout.
                if (ClickUtils.isFastClickById(v.getId())){return;} //防止快速点击

                // Nothing happens if no listener has been set.
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns row taps into no-ops.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeItemEntity> listener) {
        this.mListener = listener;
    }
}
