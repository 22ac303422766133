/*
 * Shows plain strings as a single-choice filter whose chosen row has a filled background and white
 * text. The choice is held by index in mCurrentPosition. Nothing sets it from outside, so the
 * first item starts chosen and only taps move it. A tap on another row updates the index,
 * refreshes all rows and then notifies the listener with the index and string.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ClassFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the chosen string in the data list; starts at 0 and changes only on tap.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<String> mListener;

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        getFooterLayoutCount();
        // Header rows are subtracted so the index lines up with getData(); it is captured for the
        // click handler at bind time.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        int size = getData().size();
        helper.setBackgroundResource(R.id.context_view, mCurrentPosition == position ? R.drawable.rounded_btn_bg8 : R.drawable.rounded_btn_bg41);
        helper.setTextColor(R.id.context_view, getContext().getResources().getColor(mCurrentPosition == position ? R.color.white : R.color.color_ff666666));
        helper.setText(R.id.context_view, item);
        helper.getView(R.id.context_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row already chosen leaves the list untouched and fires no callback.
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

    public ClassFilterAdapter(@Nullable List<String> data) {
        super(R.layout.item_class_filter, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }
}
