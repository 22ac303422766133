/*
 * Shows device entries as selectable cards and keeps one chosen machine type in
 * mCurrentMachineType; each entry whose machine type equals it is drawn selected, with a highlight
 * text colour. Tapping a card of another type stores that type, redraws all rows and then reports
 * the entry to the listener, while tapping the type already chosen does nothing.
 * setCurrentMachineType changes the choice from outside without calling the listener, and hasBg,
 * fixed at construction, picks one of two colour and background variants.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class DeviceItem7Adapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, so until a tap or setCurrentMachineType changes it, entries whose machine type
     * is 0 are shown selected.
     */
    private int mCurrentMachineType;
    private OnCustomItemClickListener<ToolsDeviceItemEntity> mListener;
    boolean hasBg = false;

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Sets the adapter only when the list holds another adapter or none, so repeated calls do
        // not reattach this one.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public DeviceItem7Adapter(@Nullable List<ToolsDeviceItemEntity> data) {
        super(R.layout.tools7_item_device, data);
    }

    public DeviceItem7Adapter(@Nullable List<ToolsDeviceItemEntity> data, boolean hasBg) {
        super(R.layout.tools7_item_device, data);
        this.hasBg = hasBg;
    }

    @Override
    public void convert(BaseViewHolder holder, ToolsDeviceItemEntity item) {
        int position = getItemPosition(item) - getHeaderLayoutCount();
        TextView device_tv = holder.getView(R.id.device_tv);
        device_tv.setText(item.getName());
        // A selected entry with hasBg gets white, a selected entry without it gets color_main_8,
        // and any other entry gets color_3.
        device_tv.setTextColor(getContext().getResources().getColor(item.getMachineType() == mCurrentMachineType ?
                hasBg ? R.color.white : R.color.color_main_8 : R.color.color_3));
        holder.setImageResource(R.id.iv_image, item.getItemIcon());
        // The left spacer shows only on the first row and the right spacer only on the last; a
        // single row shows both.
        holder.setGone(R.id.v_left, position != 0);
        holder.setGone(R.id.v_right, position != getData().size() - 1);
        CardView cv = holder.getView(R.id.cv);
        LinearLayout ll = holder.getView(R.id.ll_item);
        ll.setBackgroundResource(hasBg ? R.drawable.shape_rect_half_circle_white : R.drawable.shape_rect_half_circle_white_full);
        cv.setSelected(item.getMachineType() == mCurrentMachineType);

        cv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) return;
                if (item.getMachineType() != mCurrentMachineType) {
                    mCurrentMachineType = item.getMachineType();
                    // Every row is rebound so that the card selected before also loses its
                    // selected state.
                    notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setCurrentMachineType(int machineType) {
        mCurrentMachineType = machineType;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsDeviceItemEntity> listener) {
        mListener = listener;
    }
}
