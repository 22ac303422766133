/*
 * Shows grade options by stage name as a single-choice filter. The choice is tracked by list index
 * in mCurrentPosition, which starts at 0, so the first grade is highlighted until
 * setCurrentPosition or a tap changes it. Tapping a grade that is not chosen moves the choice,
 * redraws every row, and then reports the index and item to the listener. Tapping the chosen grade
 * does nothing.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.GradeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 大纲教材固定版本知识点探索筛选年级
 */
public class ChgGradeFilterAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {
    /**
     * Index in getData() of the highlighted grade, with header rows not counted; defaults to 0.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<GradeBean> mListener;

    @Override
    public void convert(BaseViewHolder helper, final GradeBean item) {
        getFooterLayoutCount();
        // Adapter position minus header count gives the index in the data list; with one header,
        // the row at adapter position 3 is item 2. It is final so the click handler reports the
        // index this row was bound with.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        int size = getData().size();
        helper.setBackgroundResource(R.id.context_view, mCurrentPosition == position ? R.drawable.rounded_report_subject_f5f5f5_bg : R.drawable.rounded_btn_bg40);
        helper.setTextColor(R.id.context_view, getContext().getResources().getColor(mCurrentPosition == position ? R.color.color_ff22252B : R.color.color_ff555C62));
        helper.setText(R.id.context_view, item.getStageName());
        helper.getView(R.id.context_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check skips both the redraw and the callback when the tapped row is already
                // chosen.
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

    public ChgGradeFilterAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_chg_year_filter, data);
    }

    /**
     * Only sets the field; nothing is redrawn until the list is refreshed, so the caller must
     * notify for the highlight to move.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<GradeBean> listener) {
        mListener = listener;
    }
}
