/*
 * Shows topics as title chips whose selection the user can toggle independently, with several
 * selected at once. Each item's selected flag holds the state. A click flips it and then either
 * hands the item to the listener or, when no listener is set, redraws the list itself.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.MistakeClassesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 题目
 **/
public class InterestTopicsAdapter extends BaseQuickAdapter<MistakeClassesBean, BaseViewHolder> {

    public InterestTopicsAdapter(@Nullable List<MistakeClassesBean> data) {
        super(2131559684, data);
    }

    private OnCustomItemClickListener<MistakeClassesBean> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<MistakeClassesBean> listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, MistakeClassesBean item) {
        helper.setText(2131367008, item.getTitle());
        final TextView mTitleTv = helper.getView(2131367008);
        mTitleTv.setSelected(item.isSelected());
        mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling rather than exclusive selection, so clicking a selected title deselects
                // it.
                item.setSelected(!item.isSelected());
                // With a listener set the adapter does not refresh itself, so redrawing the
                // flipped title is left to the listener.
                if (null != mListener) {
                    mListener.onCustomItemClick(item);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }
}
