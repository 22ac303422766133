/*
 * Shows a strip of day cells built from date strings, with one cell selected at a time. Each
 * cell's day number comes from the string and its week label from DateUtil2; the selected cell is
 * tracked by its position, not counting headers. Tapping an unselected cell moves the selection,
 * redraws every cell and tells the listener.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.DateUtil2;

public class ActionTrajectoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCustomItemClickListener<String> mListener;
    /**
     * Position excluding headers; it starts at 6, so the seventh cell is selected until the user
     * taps another.
     */
    private int mCurrentPosition = 6;

    public ActionTrajectoryAdapter(@Nullable List<String> data) {
        super(2131559504, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        int position = getItemPosition(item) - getHeaderLayoutCount();

        String week = DateUtil2.getDayLabel(position, item);

        // For a string made of three dash-separated parts, the third part is shown as the day.
        // With only two parts, index 2 is out of range; the exception is caught and the day text
        // stays unchanged.
        if (item.contains("-")) {
            try {
                helper.setText(R.id.tv_day, item.split("-")[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        helper.setText(R.id.tv_week, week);
        helper.getView(R.id.tv_data).setSelected(mCurrentPosition == position);
        helper.getView(R.id.tv_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fast repeat taps and taps on the cell that is already selected are both dropped,
                // so the listener fires only when the selection really changes.
                if (ClickUtils.isFastClick(v)) return;

                if (mCurrentPosition == position) return;

                mCurrentPosition = position;

                notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }
}
