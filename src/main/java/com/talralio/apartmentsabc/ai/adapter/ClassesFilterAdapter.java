/*
 * Shows class choices whose highlight comes solely from each bean's own selected flag, so several
 * classes can appear chosen at once. The adapter never changes that flag. A tap on a class name
 * only forwards the adapter position and bean to the listener, and the listener must update the
 * beans and refresh the list for the look to change.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 班级选择
 */
public class ClassesFilterAdapter extends BaseQuickAdapter<RecordsFilterBean.ClassesBean, BaseViewHolder> {
    /**
     * Receives the tap; with no listener set, taps have no effect.
     */
    private OnCustomItemClickListener<RecordsFilterBean.ClassesBean> mListener;

    public ClassesFilterAdapter(@Nullable List<RecordsFilterBean.ClassesBean> data) {
        super(R.layout.item_ai_check_records_class, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordsFilterBean.ClassesBean item) {
        TextView year = helper.getView(R.id.text_grade);
        year.setText(item.getTitle());
        // Selection state is read from the bean on every bind, so the adapter keeps no selection
        // of its own.
        if (item.isSelected()) {
            year.setBackgroundResource(R.drawable.select_class);
            year.setTextColor(getContext().getResources().getColor(R.color.color_ff9770FF));
        } else {
            year.setTextColor(getContext().getResources().getColor(R.color.color_ff26282E));
            // A resource id of 0 clears the background, so a recycled view does not keep the
            // selected frame.
            year.setBackgroundResource(0);
        }

        // Raw adapter position with no header offset subtracted, captured when the row is bound.
        int position = helper.getAdapterPosition();

        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordsFilterBean.ClassesBean> listener) {
        mListener = listener;
    }
}
