/*
 * Binds the same shortcut entries as the big adapter but inflates the small item layout. Each
 * entry gets its name text and icon resource, and a debounced tap on the container delivers the
 * entry to the listener if one has been set.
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

public class HomeWrongFunctionSmallAdapter extends BaseQuickAdapter<ToolsHomeItemEntity, BaseViewHolder> {
    private OnCustomItemClickListener<ToolsHomeItemEntity> mListener;

    public HomeWrongFunctionSmallAdapter(@Nullable List<ToolsHomeItemEntity> data) {
        super(R.layout.item_home_wrongfunction_small, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ToolsHomeItemEntity item) {
        helper.setText(R.id.itemName, item.getItemName());
        helper.setImageResource(R.id.icon, item.getIconRes());
        View container = helper.getView(R.id.container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防双击
                if (ClickUtils.isFastClick(v.getId()))
                    return;
                // Taps made before setOnCustomItemClickListener is called, or after it is given
                // null, are dropped here.
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    /**
     * Can be called before or after data is bound, since the click handlers read the field only
     * when tapped.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeItemEntity> listener) {
        this.mListener = listener;
    }
}
