/*
 * Shows a list of device entries as cards and highlights the entries whose machine type equals one
 * current type kept inside the adapter. The current type changes in two ways: from outside through
 * setCurrentMachineType, or when a card of another type is tapped. Both paths redraw every row,
 * and only the tap path calls the listener. Divider lines appear only at the ends of the list. A
 * flag given at construction picks a rounded white or a transparent row background.
 */
package com.talralio.apartmentsabc.adapter.tools6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class DeviceItemAdapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, so before any call to setCurrentMachineType the items whose machine type is 0
     * are shown as selected.
     */
    private int mCurrentMachineType;
    /**
     * Stays false with the one-argument constructor, which gives rows the transparent background.
     */
    boolean hasBg ;
    private OnCustomItemClickListener<ToolsDeviceItemEntity> mListener;

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Attaches only when the list holds another adapter or none, so repeated calls leave an
        // already bound list untouched.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public DeviceItemAdapter(@Nullable List<ToolsDeviceItemEntity> data) {
        super(R.layout.item_tools_device_list, data);
    }

    public DeviceItemAdapter(@Nullable List<ToolsDeviceItemEntity> data,boolean hasBg) {
        super(R.layout.item_tools_device_list, data);
        this.hasBg = hasBg ;
    }

    @Override
    public void convert(BaseViewHolder helper, final ToolsDeviceItemEntity item) {
        // Row index within the data, not counting header views; with one header, adapter position
        // 1 gives 0.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();

        helper.setText(R.id.tv_device_name, item.getName());
        helper.setImageResource(R.id.iv_device_icon, item.getItemIcon());
        // setGone with true hides the view, so the top line shows only on the first row and the
        // bottom line only on the last. With three items, row 1 shows neither; a single item shows
        // both.
        helper.setGone(R.id.top_line, position != 0);
        helper.setGone(R.id.bottom_line, position != getData().size() - 1);
        final CardView mCardView = helper.getView(R.id.layout_item_view);

        LinearLayout mLLView = helper.getView(R.id.ll_item_view);
        mLLView.setBackgroundResource( hasBg ? R.drawable.shape_white_r8 : R.drawable.bg_transparent);

        // Selection compares machine types, not positions, so several items sharing a type are all
        // highlighted.
        mCardView.setSelected(item.getMachineType() == mCurrentMachineType);
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Tapping a card whose type is already current does nothing. Otherwise the type is
                // stored before notifyDataSetChanged so every rebound row uses it, and then the
                // listener gets the item.
                if (item.getMachineType() != mCurrentMachineType) {
                    mCurrentMachineType = item.getMachineType();
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setCurrentMachineType(int machineType) {
        this.mCurrentMachineType = machineType;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsDeviceItemEntity> listener) {
        this.mListener = listener;
    }

}
