/*
 * Shows filter thumbnails with names and puts a background behind the one whose id matches the
 * stored filter id. A tap reports the filter to the listener, then stores its id and rebinds all
 * rows so the mark moves to that item.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.a4.FilterItem;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OcrFilterListAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    private OnFilterItemClickListener mListener;
    /**
     * A filter id, not a list position; id 0 is marked at first.
     */
    private int mFilterId = 0;
    /**
     * Corner radius for the thumbnails, the 7dp dimension in pixels, read once from the
     * application's resources.
     */
    private final float dimension;

    public OcrFilterListAdapter(@Nullable List<FilterItem> data) {
        super(R.layout.item_ocr_filter_list_layout, data);
        dimension = MyApplication.getAppInstance().getResources().getDimension(R.dimen._7dp);
    }

    @Override
    public void convert(BaseViewHolder holder, FilterItem item) {
        ImageUtil.loadRoundedImage(MyApplication.getAppInstance(), item.getImg(), (ImageView) holder.getView(R.id.ivSelectFilter), (int) dimension);
        holder.setText(R.id.tvFilterName, item.getName());
        // A background of 0 clears any mark left on a recycled row.
        holder.setBackgroundResource(R.id.ivSelectFilter, mFilterId == item.getId() ? R.drawable.bg_round_5_a4a4a4 : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the new filter before mFilterId changes.
                if (mListener!=null){
                    mListener.onFilterItemClick(item);
                }
                mFilterId = item.getId();
                notifyDataSetChanged();
            }
        });
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(FilterItem filterItem);
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes a filter id, not a position, and rebinds so the mark moves to the matching item.
     */
    public void setPosition(int filterId) {
        mFilterId = filterId;
        notifyDataSetChanged();
    }

}
