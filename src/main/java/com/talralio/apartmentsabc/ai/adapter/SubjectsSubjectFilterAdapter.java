/*
 * Binds each subject under a grade to a text row whose color follows its selected flag, and
 * forwards clicks to the listener. Unlike the grade adapter, it changes no selected flags itself,
 * so any change of selection must come from outside this class.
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
 * 筛选条件(科目)适配器
 */

public class SubjectsSubjectFilterAdapter extends BaseQuickAdapter<RecordsFilterBean.SubjectsBean.SubjectBean, BaseViewHolder> {

    /**
     * Null until the setter is called; while null, clicks are ignored.
     */
    private OnCustomItemClickListener<RecordsFilterBean.SubjectsBean.SubjectBean> mListener;

    public SubjectsSubjectFilterAdapter(@Nullable List<RecordsFilterBean.SubjectsBean.SubjectBean> data) {
        super(R.layout.item_textview, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordsFilterBean.SubjectsBean.SubjectBean item) {
        TextView textView = helper.getView(R.id.tv_item_text);
        textView.setText(item.getTitle());
        // Only the text color differs between the two states; both use the same background.
        if (item.isSelected()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_7E85FF));
            textView.setBackgroundResource(R.drawable.shape_recharge_select_bg);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_A0A0A0));
            textView.setBackgroundResource(R.drawable.shape_recharge_select_bg);
        }
        // The position is captured at bind time and passed as is when the row is clicked.
        int position = helper.getAdapterPosition();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time, so a listener set after binding still receives
                // clicks.
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordsFilterBean.SubjectsBean.SubjectBean> listener) {
        this.mListener = listener;
    }

}
