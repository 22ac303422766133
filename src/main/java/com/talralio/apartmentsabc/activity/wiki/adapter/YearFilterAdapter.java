/*
 * A single-select row of year filter chips, styled and handled like TopicTypeFilterAdapter but
 * typed to OnGetPaperListFilterEntity, with setCurrentPosition letting the caller move the
 * selection. The selected data index lives in mCurrentPosition, and convert styles the chip at
 * that index as selected. A tap on another chip updates the index, redraws every row and notifies
 * the listener.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YearFilterAdapter extends BaseQuickAdapter<OnGetPaperListFilterEntity, BaseViewHolder> {

    /**
     * Data index of the selected chip, with header rows excluded; the default of 0 selects the
     * first entry.
     */
    private int mCurrentPosition;

    private OnCustomItemClickListener<OnGetPaperListFilterEntity> mListener;

    public YearFilterAdapter(@Nullable List<OnGetPaperListFilterEntity> data) {
        super(R.layout.item_print_topic_cat, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OnGetPaperListFilterEntity item) {
        int headerLayoutCount = getHeaderLayoutCount();
        int footerLayoutCount = getFooterLayoutCount();
        // The header count is subtracted so the index matches mCurrentPosition and the listener;
        // with two headers, the first entry at adapter position 2 becomes 0.
        int position = helper.getAdapterPosition() - headerLayoutCount;
        int size = getData().size();
        helper.setBackgroundResource(R.id.tv_cat, mCurrentPosition == position
                ? R.drawable.shape_round_dot_stoke_primary : R.drawable.shape_round_dot_stoke_cccccc);
        helper.setTextColor(R.id.tv_cat, getContext().getResources().getColor(
                mCurrentPosition == position ? R.color.color_22629d : R.color.color_222222));
        helper.setText(R.id.tv_cat, item.getName());
        helper.getView(R.id.tv_cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected chip is a no-op, so the listener is only told about
                // changes.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(position, item);
                    }
                }
            }
        });
    }


    /**
     * Sets the selection and redraws all rows without calling the listener.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetPaperListFilterEntity> listener) {
        this.mListener = listener;
    }
}
