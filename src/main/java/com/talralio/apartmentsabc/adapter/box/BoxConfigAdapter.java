/*
 * Lists the Bluetooth LE devices found during setup and marks one of them, tracked as an index in
 * mPosition. getDevInfo returns the marked device to the caller.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.data.BleDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BoxConfigAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    /**
     * Starts at 0, so the first device is marked before any tap.
     */
    private int mPosition;

    public BoxConfigAdapter(@Nullable List<BleDevice> data) {
        super(R.layout.item_config_device_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BleDevice item) {
        int headerCount = getHeaderLayoutCount();
        // Header rows are subtracted so that the index lines up with getData().
        int position = helper.getAdapterPosition() - headerCount;
        helper.setText(R.id.tv_device_name, item.getName());
        ((ImageView) helper.getView(R.id.iv_sel)).setSelected(this.mPosition == position);
        helper.getView(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the marked index, and the full rebind
                // moves the mark to it.
                mPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public BleDevice getDevInfo() {
        // Returns null for an empty list; otherwise returns the entry at mPosition, which must
        // still be below the current size.
        if (getData().size() > 0) {
            return getData().get(mPosition);
        }
        return null;
    }
}
