/*
 * Renders a strip of numbered rows, one per QuesInfo, and highlights the row at the selected index
 * with a drawable background and white text. A tap stores the tapped position, reports it to the
 * registered listener and redraws the list. setPos moves the highlight from outside the adapter.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QuesInfoCountListAdapter extends BaseQuickAdapter<QuesInfo, BaseViewHolder> {

    private OnCountItemClickListener mListener;
    /**
     * Selected adapter position. It starts at 0, so the first row is highlighted until a tap or
     * setPos changes it.
     */
    private int pos = 0;

    public QuesInfoCountListAdapter(@Nullable List<QuesInfo> data) {
        super(R.layout.item_ques_info_count_list, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, QuesInfo item) {
        // The label comes from the row position, not from the QuesInfo item, so position 0 shows
        // "1" and position 4 shows "5".
        int count = holder.getAdapterPosition() + 1;
        holder.setBackgroundResource(R.id.tv_ques_info_list_count, pos == holder.getAdapterPosition() ? R.drawable.login_bind_bg : 0);
        holder.setText(R.id.tv_ques_info_list_count, String.valueOf(count));
        holder.setTextColor(R.id.tv_ques_info_list_count, pos == holder.getAdapterPosition() ? Color.WHITE : Color.BLACK);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // pos is updated before the listener runs, so the listener sees the new selection.
                // notifyDataSetChanged then rebinds every row, which clears the previous
                // highlight.
                pos = holder.getAdapterPosition();
                if (mListener != null) {
                    mListener.onCountItemClick(pos);
                }

                notifyDataSetChanged();
            }
        });
    }

    public void setPos(int postion) {
        // A call with the current position does nothing. Otherwise only the two affected rows are
        // rebound: moving from 2 to 5 refreshes rows 2 and 5.
        if (pos != postion) {
            int oldPos = pos;
            pos = postion;
            notifyItemChanged(oldPos);
            notifyItemChanged(pos);
        }
    }

    public void setOnCountItemClickListener(OnCountItemClickListener listener) {
        mListener = listener;
    }

    public interface OnCountItemClickListener {
        void onCountItemClick(int position);
    }
}
