/*
 * Shows class titles as a single-choice list. Tapping a title that is not selected makes it the
 * only selected entry, refreshes all rows, and hands the bean to an optional listener. A tap on
 * the current selection is ignored and produces no callback.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.MistakeClassesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CreatedOtherGradeAdapter extends BaseQuickAdapter<MistakeClassesBean, BaseViewHolder> {

    private OnCustomItemClickListener<MistakeClassesBean> mListener;

    public CreatedOtherGradeAdapter(@Nullable List<MistakeClassesBean> data) {
        super(R.layout.rv_item_created_class, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MistakeClassesBean item) {
        helper.setText(R.id.tv_class, item.getTitle());
        TextView textView = helper.getView(R.id.tv_class);
        textView.setSelected(item.isSelected());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item's flag is reassigned by comparing ids with the tapped item, which
                // clears the old choice without tracking where it was. Items with a duplicate id
                // are selected together.
                if (!item.isSelected()) {
                    for (MistakeClassesBean classesBean : getData()) {
                        classesBean.setSelected(classesBean.getId() == item.getId());
                    }
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<MistakeClassesBean> listener) {
        this.mListener = listener;
    }
}
