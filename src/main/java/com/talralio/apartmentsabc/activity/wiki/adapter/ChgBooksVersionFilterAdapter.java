/*
 * Lists textbook versions by name as a single-choice filter and highlights the version at
 * mCurrentPosition. Tapping a different row moves the highlight, refreshes all rows, and hands the
 * index and version to the OnCustomItemClickListener. Tapping the highlighted row is ignored.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChgBooksVersionFilterAdapter extends BaseQuickAdapter<OnGetTextBookVersionEntity, BaseViewHolder> {
    /**
     * Index into getData() of the highlighted version, not counting header views; it starts at 0.
     */
    private int mCurrentPosition;
    private OnCustomItemClickListener<OnGetTextBookVersionEntity> mListener;

    public ChgBooksVersionFilterAdapter(@Nullable List<OnGetTextBookVersionEntity> data) {
        super(R.layout.adapter_walk_book_filter_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OnGetTextBookVersionEntity item) {
        final int headerLayoutCount = getHeaderLayoutCount();
        getFooterLayoutCount();
        // Header views are removed from the count, so with no headers the adapter position and the
        // data index are equal.
        final int position = holder.getAdapterPosition() - headerLayoutCount;
        getData().size();
        holder.setBackgroundResource(R.id.tvItemTitle,mCurrentPosition == position ? R.drawable.select_btn_bg_gray : R.drawable.item_spinner_layout_shape_bg);
        holder.setTextColor(R.id.tvItemTitle,getContext().getResources().getColor(mCurrentPosition == position ? R.color.colorMenu : R.color.colorWalkFilterText));
        holder.setText(R.id.tvItemTitle, item.getName());
        holder.getView(R.id.tvItemTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard stops a repeated tap on the selected row from refreshing the list or
                // calling the listener a second time.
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
     * Does not refresh the list; the caller must call notifyDataSetChanged afterwards for the new
     * highlight to show.
     */
    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetTextBookVersionEntity> listener){
        this.mListener = listener;
    }
}
