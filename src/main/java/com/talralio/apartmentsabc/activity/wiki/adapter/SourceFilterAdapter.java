/*
 * Shows paper types as a row of selectable labels and styles as selected the label whose data
 * index equals mCurrentPosition. A tap on an unselected label makes it current, redraws the list
 * and then reports the data index and entity to the registered listener. setCurrentPosition
 * changes the selection without notifying the listener.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.zxxk.OnGetPaperTypesEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SourceFilterAdapter extends BaseQuickAdapter<OnGetPaperTypesEntity, BaseViewHolder> {

    private OnCustomItemClickListener<OnGetPaperTypesEntity> mListener;

    /**
     * Index into the data list, not an adapter position. It defaults to 0, so the first entity
     * starts selected.
     */
    private int mCurrentPosition;

    public SourceFilterAdapter(@Nullable List<OnGetPaperTypesEntity> data) {
        super(R.layout.item_source_filter, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OnGetPaperTypesEntity item) {
        int headerLayoutCount = getHeaderLayoutCount();
        int footerLayoutCount = getFooterLayoutCount();
        // Subtracting the header count turns the adapter position into a data index. For example,
        // with one header, the row at adapter position 3 is entity 2.
        int sourceCurrentPosition = holder.getAdapterPosition() - headerLayoutCount;
        int itemCount = getData().size();
        holder.setBackgroundResource(R.id.tv_unit_type, mCurrentPosition == sourceCurrentPosition ? R.drawable.charpter_unselected_bg : R.drawable.shape_choose_button);
        holder.setTextColor(R.id.tv_unit_type, getContext().getResources().getColor(mCurrentPosition == sourceCurrentPosition ? R.color.textColor : R.color.unselectWord));
        holder.setText(R.id.tv_unit_type, item.getName());

        holder.getView(R.id.tv_unit_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label that is already selected does nothing, so the listener fires
                // only on a real change.
                if (mCurrentPosition == sourceCurrentPosition)
                    return;

                // The selection and redraw happen before the listener call, so a listener that
                // reads the adapter sees the new state. The full redraw also rebinds every row, so
                // each click handler holds a freshly computed index.
                mCurrentPosition = sourceCurrentPosition;
                notifyDataSetChanged();
                if (mListener != null)
                    mListener.onCustomItemClick(sourceCurrentPosition, item);
            }
        });
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;

        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<OnGetPaperTypesEntity> listener) {
        mListener = listener;
    }
}
