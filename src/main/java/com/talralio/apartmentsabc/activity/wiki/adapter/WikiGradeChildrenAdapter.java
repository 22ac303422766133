/*
 * Renders the child grades of one grade group as tappable chips. Selection is read from and
 * written to WikiGradeAdapter's static id and name, so all grids share a single selection. On a
 * tap, the chip's id and title are stored there before the listener is called. The parent's redraw
 * then restyles the chips, since this adapter doesn't refresh itself.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.wiki.WikiGrade;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WikiGradeChildrenAdapter extends BaseQuickAdapter<WikiGrade.WikiGradeChildren, BaseViewHolder> {
    /**
     * Resolved once in the constructor as the text color for unselected chips.
     */
    private int gray;
    private OnGradeChlidrenItemClickListener mListener;

    public WikiGradeChildrenAdapter(Context context, @Nullable List<WikiGrade.WikiGradeChildren> data) {
        super(R.layout.item_wiki_grade_children, data);
        gray = context.getResources().getColor(R.color.color_a9ad);
    }

    @Override
    public void convert(BaseViewHolder holder, WikiGrade.WikiGradeChildren item) {
        holder.setText(R.id.tv_grade_child, item.getTitle());
        // Both id and title must match; a chip with the same id but a different title stays
        // unselected.
        boolean selected = WikiGradeAdapter.id == item.getId() && WikiGradeAdapter.name.equals(item.getTitle());
        holder.setTextColor(R.id.tv_grade_child, selected ? Color.WHITE : gray);
        holder.setBackgroundResource(R.id.tv_grade_child, selected
                ? R.drawable.shape_round_primary : R.drawable.shape_round_border);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // The selection is stored only when a listener is registered, so an adapter
                // without one leaves the shared selection unchanged.
                if (mListener != null) {
                    WikiGradeAdapter.id = item.getId();
                    WikiGradeAdapter.name = item.getTitle();
                    mListener.onGradeClick(item);
                }
            }
        });
    }

    public void setOnGradeChlidrenItemClickListener(OnGradeChlidrenItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnGradeChlidrenItemClickListener {
        void onGradeClick(WikiGrade.WikiGradeChildren item);
    }
}
