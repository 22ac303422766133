/*
 * Shows subject names as a single-select list of tags, where the row at position pos is drawn as
 * selected. Tapping a row notifies the registered listener with its item, then moves the selection
 * there and rebinds all rows. update lets a caller set the selection from outside.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.formula.MyFormulaSubInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 搜索公式适配器
 */
public class PopTagStringAdapter extends BaseQuickAdapter<MyFormulaSubInfo, BaseViewHolder> {
    private OnFormulaSearchItemClickListener mListener;
    /**
     * Position of the selected tag. It starts at 0, so the first row shows as selected until
     * changed.
     */
    private int pos = 0;

    public PopTagStringAdapter(@Nullable List<MyFormulaSubInfo> data) {
        super(R.layout.item_pop_tag_string, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyFormulaSubInfo item) {
        TextView textView = helper.getView(R.id.tv_string);
        textView.setText(item.getSubject_name());
        // Selection is compared by adapter position, so it follows the position rather than the
        // item if the list changes.
        textView.setSelected(helper.getAdapterPosition() == pos);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before pos changes, so during the callback the adapter
                // still reports the previous selection. A missing listener only skips the
                // notification; the selection still moves.
                if (mListener != null) {
                    mListener.onForumlaSearch(item);
                }
                pos = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnFormulaSearchItemClickListener(OnFormulaSearchItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Any int is accepted. A position outside the list leaves no row selected.
     */
    public void update(int selectPos) {
        pos = selectPos;
        notifyDataSetChanged();
    }

    public interface OnFormulaSearchItemClickListener {
        void onForumlaSearch(MyFormulaSubInfo item);
    }
}
