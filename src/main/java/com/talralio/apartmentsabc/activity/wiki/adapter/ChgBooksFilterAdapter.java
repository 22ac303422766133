/*
 * Lists textbooks by volume name as a single-choice filter and highlights the row at
 * mCurrentPosition. Tapping a different row moves the selection, redraws the list, and passes the
 * new index and textbook to the OnCustomItemClickListener. Tapping the row that is already
 * selected does nothing.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChgBooksFilterAdapter extends BaseQuickAdapter<OnGetTextBookEntity, BaseViewHolder> {
    /**
     * Data index of the selected row, not counting header views; it defaults to 0, so the first
     * textbook shows as selected until told otherwise.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<OnGetTextBookEntity> mListener;

    public ChgBooksFilterAdapter(@Nullable List<OnGetTextBookEntity> data) {
        super(R.layout.adapter_walk_book_filter_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OnGetTextBookEntity item) {
        final int headerLayoutCount = getHeaderLayoutCount();
        getFooterLayoutCount();
        // Subtracting the header count turns the adapter position into an index into getData();
        // with one header, the row at adapter position 3 is data index 2.
        final int position = holder.getAdapterPosition() - headerLayoutCount;
        getData().size();
        holder.setBackgroundResource(R.id.tvItemTitle,mCurrentPosition == position ? R.drawable.select_btn_bg_gray : R.drawable.item_spinner_layout_shape_bg);
        holder.setTextColor(R.id.tvItemTitle,getContext().getResources().getColor(mCurrentPosition == position ? R.color.colorMenu : R.color.colorWalkFilterText));
        holder.setText(R.id.tvItemTitle, item.getVolume());
        // The listener captures position from this bind, so it reports the index the row had when
        // it was last drawn.
        holder.getView(R.id.tvItemTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (null != mListener){
                        mListener.onCustomItemClick(position, item);
                    }
                }
            }
        });
    }

    /**
     * This only stores the index; the list keeps its old highlight until the caller refreshes the
     * adapter.
     */
    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetTextBookEntity> listener){
        this.mListener = listener;
    }
}
