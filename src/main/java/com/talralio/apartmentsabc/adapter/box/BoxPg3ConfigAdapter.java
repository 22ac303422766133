/*
 * Lists scanned BLE devices by name as a single-choice list. The position field holds the chosen
 * index, a row click updates it and redraws every row, and getDevInfo returns the device at that
 * index, or null when the list is empty.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.data.BleDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BoxPg3ConfigAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    /**
     * Starts at 0, so the first device shows as selected and getDevInfo returns it before any
     * click.
     */
    private int position;

    public BoxPg3ConfigAdapter(@Nullable List<BleDevice> data) {
        super(2131559555, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BleDevice item) {
        int headerLayoutCount = getHeaderLayoutCount();
        final int position = helper.getAdapterPosition() - headerLayoutCount;
        helper.setText(2131366757, item.getName());
        ImageView imageView = helper.getView(2131362991);
        imageView.setSelected(this.position == position);
        helper.getView(2131364273).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local position captured at bind time shadows this field, hence the qualified
                // assignment.
                BoxPg3ConfigAdapter.this.position = position;
                notifyDataSetChanged();
            }
        });
    }

    public BleDevice getDevInfo() {
        if (getData().size() > 0) {
            return getData().get(position);
        } else {
            return null;
        }
    }
}
