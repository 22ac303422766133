/*
 * Binds a list of strings to item_word rows with one highlighted row. pos holds the highlighted
 * position: tapping a row moves the highlight there, rebinds every row and passes the row's text
 * to the listener. setPos moves the highlight from outside without calling the listener.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.view.View;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnWordAdapterItemClickListener mListener;
    /**
     * Starts at 0, so the first row is highlighted; a value outside the list highlights no row.
     */
    private int pos = 0;
    public WordsAdapter(List<String> data) {
        super(R.layout.item_word, data);
    }


    public void setOnWordAdapterItemClickListener(OnWordAdapterItemClickListener listener) {
        this.mListener = listener;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // The position read at bind time is the one stored as the highlight when this row is
        // tapped.
        final int position = holder.getAdapterPosition();
        holder.setText(R.id.tv, item);
        holder.setBackgroundResource(R.id.tv, position == pos ? R.drawable.shape_chinese_item_bg : R.drawable.shape_transparent_cornerbig_bg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onWordItemClick(item);
                }
            }
        });



    }

    public interface OnWordAdapterItemClickListener {
        void onWordItemClick(String s);
    }
}
