/*
 * Renders a single-select row of filter chips from a list whose items may be question-type or
 * paper-filter entities, showing each item's name. The selected data index lives in
 * mCurrentPosition, and convert styles the chip at that index as selected. A tap on a different
 * chip moves the index, redraws every row and then reports the new index and item to the
 * registered listener. Because the field starts at zero, the first chip is selected before any
 * tap.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionTypesEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Generic over T so one adapter serves both entity types; an item of any other type is shown with
 * an empty title.
 */
public class TopicTypeFilterAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Data index of the selected chip, with header rows excluded, so it can be compared directly
     * with the index computed in convert.
     */
    private int mCurrentPosition;

    private OnCustomItemClickListener<T> mListener;

    public TopicTypeFilterAdapter(@Nullable List<T> data) {
        super(R.layout.item_print_topic_cat, data);
    }



    @Override
    public void convert(BaseViewHolder helper, T item) {
        String title = "";
        if (item instanceof OnGetQuestionTypesEntity) {
            title = ((OnGetQuestionTypesEntity) item).getName();
        } else if (item instanceof OnGetPaperListFilterEntity) {
            title = ((OnGetPaperListFilterEntity) item).getName();
        }
        int headerLayoutCount = getHeaderLayoutCount();
        int footerLayoutCount = getFooterLayoutCount();
        // Subtracting the header count turns the holder's adapter position into a data index. For
        // example, with one header the first data row has adapter position 1 and data index 0.
        int position = helper.getAdapterPosition() - headerLayoutCount;
        int size = getData().size();
        helper.setBackgroundResource(R.id.tv_cat, mCurrentPosition == position
                ? R.drawable.shape_round_dot_stoke_primary : R.drawable.shape_round_dot_stoke_cccccc);
        helper.setTextColor(R.id.tv_cat, getContext().getResources().getColor(
                mCurrentPosition == position ? R.color.color_22629d : R.color.color_222222));
        helper.setText(R.id.tv_cat, title);
        helper.getView(R.id.tv_cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected does nothing, so the listener fires
                // only on a real change. The full refresh restyles both the old and the new chip.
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


    public void setOnCustomItemClickListener(OnCustomItemClickListener<T> listener) {
        this.mListener = listener;
    }
}
