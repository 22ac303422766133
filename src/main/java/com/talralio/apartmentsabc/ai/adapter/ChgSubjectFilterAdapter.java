/*
 * Shows subjects by alias as a single-choice filter, using the same scheme as the grade filter.
 * The chosen subject is the index held in mCurrentPosition, which defaults to 0. A tap on another
 * subject moves it, refreshes every row and reports the index and item to the listener. Unlike the
 * grade filter, each row finds its index by looking the item up in the adapter's data rather than
 * by asking the view holder.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 知识点探索学科
 */
public class ChgSubjectFilterAdapter extends BaseQuickAdapter<OnGetCourseEntity, BaseViewHolder> {
    /**
     * Index of the highlighted subject, compared against each row's computed index; defaults to 0.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<OnGetCourseEntity> mListener;

    @Override
    public void convert(BaseViewHolder helper, final OnGetCourseEntity item) {
        getFooterLayoutCount();
        // The index comes from the item itself, so it depends on where that entity sits in the
        // data list rather than on the recycled view; header count is subtracted afterwards.
        final int position = getItemPosition(item) - getHeaderLayoutCount();
        int size = getData().size();
        helper.setBackgroundResource(R.id.context_view, mCurrentPosition == position ? R.drawable.rounded_book_subject_bg : R.drawable.rounded_filterbtn_bg);
        helper.setTextColor(R.id.context_view, getContext().getResources().getColor(mCurrentPosition == position ? R.color.color_ffF2C18B : R.color.color_ff9197A0));
        helper.setText(R.id.context_view, item.getAlias());
        helper.getView(R.id.context_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the chosen subject changes nothing and sends no callback.
                if (mCurrentPosition != position) {//防止重复点击导致的刷新
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(position, item);
                    }
                }
            }
        });
    }

    public ChgSubjectFilterAdapter(@Nullable List<OnGetCourseEntity> data) {
        super(R.layout.item_chg_year_filter, data);
    }

    /**
     * No redraw happens here, so the caller refreshes the list after setting the index.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetCourseEntity> listener) {
        mListener = listener;
    }
}
