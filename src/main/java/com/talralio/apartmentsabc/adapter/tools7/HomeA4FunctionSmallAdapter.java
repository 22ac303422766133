/*
 * Shows home function entries as small tiles with a name and an icon; a tap passes the entry to
 * the listener unless ClickUtils.isFastClick, given the view id, returns true. Nothing happens on
 * tap while no listener is set, and the adapter keeps no selection state.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeA4FunctionSmallAdapter extends BaseQuickAdapter<ToolsHomeItemEntity, BaseViewHolder> {

    private OnCustomItemClickListener<ToolsHomeItemEntity> mListener;

    public HomeA4FunctionSmallAdapter(@Nullable List<ToolsHomeItemEntity> data) {
        super(R.layout.tools7_item_home_function_small, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ToolsHomeItemEntity item) {
        holder.setText(R.id.item_name_tv, item.getItemName());
        holder.setImageResource(R.id.item_iv, item.getIconRes());
        // Re-registered on each bind, so a recycled tile forwards the entry it currently displays.
        holder.getView(R.id.content_fl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When this returns true the tap ends here and the listener is not called.
                if (ClickUtils.isFastClick(v.getId()))
                    return;

                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeItemEntity> listener) {
        mListener = listener;
    }
}
