/*
 * Shows a numbered index strip with one entry per item, and highlights the entry whose adapter
 * position equals pos. A tap stores the tapped position in pos, notifies the listener and redraws
 * all rows. setPos moves the highlight from outside the adapter and refreshes only the two
 * affected rows.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.wiki.WikiQues;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WikiCountListAdapter extends BaseQuickAdapter<WikiQues, BaseViewHolder> {
    private OnCountItemClickListener mListener;

    /**
     * Adapter position of the highlighted entry; it starts at 0, so the first entry is
     * highlighted.
     */
    private int pos = 0;

    public WikiCountListAdapter(@Nullable List<WikiQues> data) {
        super(R.layout.item_wiki_count, data);
    }


    @Override
    public void convert(BaseViewHolder holder, WikiQues item) {
        // Labels are 1-based: position 0 shows 1 and position 4 shows 5.
        final int number = holder.getAdapterPosition() + 1;
        // A resource of 0 clears the background on unselected entries, so a recycled view doesn't
        // keep an old highlight.
        holder.setBackgroundResource(R.id.tv_index, pos == holder.getAdapterPosition() ? R.drawable.shape_round_dot_primary : 0);
        holder.setText(R.id.tv_index, String.valueOf(number));
        holder.setTextColor(R.id.tv_index, pos == holder.getAdapterPosition() ? Color.WHITE : Color.BLACK);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // Read at tap time so the stored value matches the row's current position.
                pos = holder.getAdapterPosition();
                if (mListener != null) {
                    mListener.onCountItemClick(pos);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnCountItemClickListener(OnCountItemClickListener listener) {
        this.mListener = listener;
    }

    public void setPos(int pos) {
        // Equal values are skipped to avoid redraws. Otherwise only the old and new rows are
        // refreshed; moving from 2 to 5 rebinds rows 2 and 5.
        if (this.pos != pos) {
            int oldPos = this.pos;
            this.pos = pos;
            notifyItemChanged(oldPos);
            notifyItemChanged(this.pos);
        }
    }

    public interface OnCountItemClickListener {
        void onCountItemClick(int pos);
    }
}
