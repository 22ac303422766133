/*
 * Lists class titles as single-choice tags. Tapping an unselected title marks it and clears every
 * other item, redraws the whole list, and reports the chosen bean to an optional listener. Tapping
 * the title that is already selected does nothing and fires no callback.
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

public class CreatedGradeAdapter extends BaseQuickAdapter<MistakeClassesBean, BaseViewHolder> {

    private OnCustomItemClickListener<MistakeClassesBean> mListener;

    public CreatedGradeAdapter(@Nullable List<MistakeClassesBean> data) {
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
                // Selection is rebuilt by id across all items, so every item sharing the tapped id
                // becomes selected. A full refresh redraws both the new and the old selection.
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
