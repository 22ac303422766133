/*
 * Shows a row of filter thumbnails, each with a rounded image and a name, and keeps one selected
 * index in pos that draws a highlight background behind the chosen thumbnail. Tapping a different
 * row reports that item to the registered listener, then stores the new index and redraws every
 * row. setPosition changes the selection from outside without calling the listener.
 */
package com.talralio.apartmentsabc.adapter.a4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.a4.FilterItem;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class A4FilterListAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {


    /**
     * Selected row index among data items; it starts at 0, so the first filter is highlighted
     * before any tap.
     */
    private int pos = 0;

    @Override
    public void convert(BaseViewHolder helper, FilterItem item) {
        int radius = (int) getContext().getResources().getDimension(R.dimen._7dp);
        ImageUtil.loadRoundedImage(getContext(), item.getImg(), (ImageView) helper.getView(R.id.ivFilter), radius);
        helper.setText(R.id.tvFilterName, item.getName());
        // Header rows are subtracted so the index matches the data list and pos.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setBackgroundResource(R.id.ivFilter, pos == position ? R.drawable.a4_filter_checked_item_bg : 0);
        // The spacer is shown only after the last item.
        helper.setGone(R.id.blankView, position != getData().size() - 1);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (pos != (position)) {
                    if (mListener != null) {
                        mListener.onFilterItemClick(item, position, true);
                    }
                    pos = position;
                    // A full redraw is needed so the previously selected row loses its highlight,
                    // not just the new row gaining one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public A4FilterListAdapter(@Nullable List<FilterItem> data) {
        super(R.layout.item_a4_filter, data);
    }


    private OnFilterItemClickListener mListener;

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        mListener = listener;
    }

    public interface OnFilterItemClickListener {
        default void onFilterItemClick(FilterItem filterItem, int index, boolean isFilterClick) {
        }
    }

    public void setPosition(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }
}
