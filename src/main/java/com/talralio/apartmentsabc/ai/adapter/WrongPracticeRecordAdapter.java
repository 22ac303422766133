/*
 * Backs a load-more list of integer items with the item_title_comment_layout row. It also offers
 * grouping helpers by position and a setter for an item click listener.
 */
package com.talralio.apartmentsabc.ai.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WrongPracticeRecordAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> implements LoadMoreModule {

    private OnCustomItemClickListener<Integer> mListener;

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        int headerLayoutCount = getHeaderLayoutCount();
        int footerLayoutCount = getFooterLayoutCount();
        int position = helper.getAdapterPosition();
        int size = getData().size();
    }

    public WrongPracticeRecordAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_title_comment_layout, data);
    }

    /**
     * Within the data range, the label is a fixed prefix joined with the position, so positions 1
     * and 2 get different labels; past the end it is "".
     */
    public String getGroupName(int position) {
        if (getData() != null  && getData().size() > position) {
            return "2020-10-2"+ position;
        }
        return "";
    }


    /**
     * Position 0 and positions past the end count as headers. For other positions, the empty
     * string is compared with a non-empty label, so the result is true as well.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }
        if (getData().size() <= position) {
            return true;
        }
        String pdt = "2020-10-2"+ position;
        String cur = "";
        return !cur.equals(pdt);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> mListener) {
        this.mListener = mListener;
    }
}
