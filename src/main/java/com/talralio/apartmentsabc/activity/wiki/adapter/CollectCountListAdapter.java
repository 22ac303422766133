/*
 * Shows a numbered button for each collected item, with one button marked as current, and supports
 * paged loading through LoadMoreModule. A tap moves the mark, reports the index, and then redraws
 * everything. setPos moves the mark from code and redraws only the two rows it affects.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.wiki.WikiCollect;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CollectCountListAdapter extends BaseQuickAdapter<WikiCollect, BaseViewHolder> implements LoadMoreModule {
    /**
     * Adapter position of the marked row; starts at the first row.
     */
    private int pos = 0;
    private OnCountItemClickListener mListener;

    public CollectCountListAdapter(@Nullable List<WikiCollect> data) {
        super(R.layout.adapter_collect_count_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WikiCollect wikiCollect) {
        int position = holder.getAdapterPosition() + 1;
        // Background resource 0 clears the background of the rows that are not marked.
        holder.setBackgroundResource(R.id.tvTime,pos == holder.getAdapterPosition() ? R.drawable.homework_detail_top_select_bgs : 0);
        holder.setText(R.id.tvTime,String.valueOf(position));
        holder.setTextColor(R.id.tvTime,pos == holder.getAdapterPosition() ? Color.WHITE : Color.BLACK);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                pos = holder.getAdapterPosition();
                // The listener runs before the refresh is requested, but pos already holds the new
                // value.
                if (null != mListener){
                    mListener.onCountItemClick(pos);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnCountItemClickListener {
        void onCountItemClick( int pos);
    }

    public void setOnCountItemClickListener(OnCountItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing when the position is unchanged; otherwise, a move from 0 to 3 redraws only rows
     * 0 and 3 and does not call the click listener.
     */
    public void setPos(int position){
        if (pos != position) {
            int lastPos = pos;
            this.pos = position;
            notifyItemChanged(lastPos);
            notifyItemChanged(this.pos);
        }
    }
}
