/*
 * Shows device entries as cards and highlights those whose machine type equals the value
 * AppHelper.getMachineType returns when the row is bound. Tapping a card of a different type
 * redraws all rows and hands the item to the listener. The adapter stores no selection of its own,
 * so the highlight moves only once the value AppHelper returns has changed.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class NewGuideDeviceItemAdapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Attaches only when the list holds another adapter or none, so repeated calls leave an
        // already bound list untouched.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    private OnCustomItemClickListener<ToolsDeviceItemEntity> mListener;

    public NewGuideDeviceItemAdapter(@Nullable List<ToolsDeviceItemEntity> data) {
        super(R.layout.item_tools_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ToolsDeviceItemEntity item) {
        // Data index of the item minus header views, used only for the divider lines.
        final int position = getItemPosition(item) - getHeaderLayoutCount();

        helper.setText(R.id.tv_device_name, item.getName());
        helper.setImageResource(R.id.iv_device_icon, item.getItemIcon());
        // The top line shows only on the first row and the bottom line only on the last; a single
        // item shows both.
        helper.setGone(R.id.top_line, position != 0);
        helper.setGone(R.id.bottom_line, position != getData().size() - 1);
        final CardView mCardView = helper.getView(R.id.layout_item_view);

        int machineType = AppHelper.getMachineType(getContext());
        mCardView.setSelected(item.getMachineType() == machineType);
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Read again at tap time, since the value seen at bind may be outdated; a tap on a
                // card of the current type does nothing.
                int machineType = AppHelper.getMachineType(getContext());
                if (item.getMachineType() != machineType) {
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsDeviceItemEntity> listener) {
        this.mListener = listener;
    }

}
