/*
 * Shows a list of ReNameBean options where at most one is selected, tracked as an adapter position
 * in mCurrentPosition. Tapping a different option stores its position, redraws all rows so the old
 * highlight clears, and reports the item to the listener.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.ReNameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ViewUtils;

public class OfficeReNameAdapter extends BaseQuickAdapter<ReNameBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected; it matches no row, so every row starts with the ll_select
     * marker invisible.
     */
    private int mCurrentPosition = -1;
    private OnCustomItemClickListener<ReNameBean> mListener;

    public OfficeReNameAdapter(@Nullable List<ReNameBean> data) {
        super(R.layout.item_office, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReNameBean item) {
        // Clears the click listener a recycled holder kept from its earlier item.
        helper.getView(R.id.ll_office).setOnClickListener(null);
        if (mCurrentPosition == getItemPosition(item)) {
            helper.getView(R.id.ll_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout
            // whether selected or not.
            helper.getView(R.id.ll_select).setVisibility(View.INVISIBLE);
        }
        helper.setBackgroundResource(R.id.ll_select, item.getIconSelRes());
        helper.getView(R.id.ll_office).setBackgroundResource(item.getBgRes());
        helper.getView(R.id.ll_office).setSelected(mCurrentPosition == getItemPosition(item));
        helper.getView(R.id.ll_office).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getItemPosition(item);
                // Tapping the already selected row does nothing; any other tap requires
                // setOnCustomItemClickListener to have been called first.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    mListener.onCustomItemClick(item);
                }
            }
        });

        TextView view = helper.getView(R.id.tv_name);
        view.setText(item.getTypeName());
        ViewUtils.setTextDrawable(getContext(), (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._8dp), item.getIconRes(), view);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ReNameBean> listener) {
        mListener = listener;
    }
}
