/*
 * Adapter for a single-choice row of option buttons, one per textbook version entity, each
 * labelled with its name. The selected index is held in data coordinates. During binding, the
 * selected button gets a blue background with white text and the others keep the default look. A
 * tap on a different button updates the index, rebinds every row, and then tells the listener. A
 * tap on the current selection is ignored.
 */
package com.talralio.apartmentsabc.views.volume.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VolumeChgBooksVersionFilterAdapter extends BaseQuickAdapter<OnGetTextBookVersionEntity, BaseViewHolder> {

    // 当前的位置
    private int mCurrentPosition;

    public VolumeChgBooksVersionFilterAdapter(@Nullable List<OnGetTextBookVersionEntity> data) {
        super(R.layout.option_btn_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final OnGetTextBookVersionEntity item) {
        int headerLayoutCount = getHeaderLayoutCount();
        int footerLayoutCount = getFooterLayoutCount();
        // Removing the header count turns an adapter position into an index in getData(). For
        // example, with two headers, adapter position 2 is data item 0. The final copy is what the
        // click handler compares and reports.
        final int position = holder.getAdapterPosition() - headerLayoutCount;
        int size = getData().size();
        holder.setBackgroundResource(R.id.mOptionBtn, mCurrentPosition == position ? R.drawable.bac_select_8dp_blue : R.drawable.bac_select_8dp);
        holder.setTextColor(R.id.mOptionBtn, getContext().getResources().getColor(mCurrentPosition == position ? R.color.white : R.color.color_4d));
        holder.setText(R.id.mOptionBtn, item.getName());
        holder.getView(R.id.mOptionBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(position, item);
                    }
                }
            }
        });
    }

    /**
     * Stores the index without refreshing, so the highlight changes on the next bind or notify.
     * Before any call the index is 0, which selects the first version.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }


    /**
     * Optional. When it is null, a tap still moves the highlight and nothing is reported.
     */
    private OnCustomItemClickListener<OnGetTextBookVersionEntity> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetTextBookVersionEntity> listener) {
        this.mListener = listener;
    }

}
