/*
 * Shows a row of string filters as a single choice, with the first item highlighted at the start.
 * A tap on a different item moves the highlight, rebinds every row, and reports the new position
 * and string to the listener if one is set. A tap on the item already highlighted does nothing.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubjectFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCustomItemClickListener<String> mListener;

    public SubjectFilterAdapter(@Nullable List<String> data) {
        super(R.layout.item_subject_1, data);
    }

    /**
     * Data index of the highlighted filter; it is not reset when the list is replaced, so a new
     * list keeps the same index highlighted.
     */
    private int mCurrentPosition = 0;

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        // 减去头部数量，得到数据集合中的位置
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        getFooterLayoutCount();
        // 获取集合的总大小，不包括头部和底部
        final int size = getData().size();
        // Background and text color are chosen by the same comparison, so a row is either fully
        // highlighted or fully plain.
        helper.setBackgroundResource(R.id.tv_subject_1, mCurrentPosition == position ? R.drawable.bg_subject_filter_sel : R.drawable.bg_subject_filter_unsel);
        helper.setTextColor(R.id.tv_subject_1, getContext().getResources().getColor(mCurrentPosition == position ? R.color.color_2C77A9 : R.color.colorMain));
        helper.setText(R.id.tv_subject_1, item);
        helper.getView(R.id.tv_subject_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard means repeated taps on the chosen item neither refresh the list nor
                // notify the listener.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    // A full refresh is needed so the previously highlighted row is rebound
                    // without its highlight.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(position, item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        this.mListener = listener;
    }
}
