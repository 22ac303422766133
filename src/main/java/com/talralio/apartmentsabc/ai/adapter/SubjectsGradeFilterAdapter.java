/*
 * Binds each grade filter entry to one text row and, on click, makes that entry the only selected
 * grade before telling the listener. Selection lives in the beans' own selected flags, which the
 * next bind of a row reads to choose its text color. The background is the same in both states, so
 * only the color marks the choice.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.TextUtils;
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
 * 筛选条件(年级)适配器
 */

public class SubjectsGradeFilterAdapter extends BaseQuickAdapter<RecordsFilterBean.SubjectsBean, BaseViewHolder> {

    /**
     * Null until the setter is called; while null, clicks neither change selection nor notify
     * anyone.
     */
    private OnCustomItemClickListener<RecordsFilterBean.SubjectsBean> mListener;

    public SubjectsGradeFilterAdapter(@Nullable List<RecordsFilterBean.SubjectsBean> data) {
        super(R.layout.item_textview, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordsFilterBean.SubjectsBean item) {
        TextView textView = helper.getView(R.id.tv_item_text);
        textView.setText(item.getTitle());
        if (item.isSelected()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_7E85FF));
            textView.setBackgroundResource(R.drawable.shape_recharge_select_bg);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_A0A0A0));
            textView.setBackgroundResource(R.drawable.shape_recharge_select_bg);
        }
        // The position is read when the row is bound and is reported unchanged by the later click.
        int position = helper.getAdapterPosition();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set after rows are already
                // bound.
                if (mListener != null) {
                    for (RecordsFilterBean.SubjectsBean data : getData()) {
                        data.setSelected(false);
                        // When the clicked grade's id is null or empty, every grade's nested
                        // subjects are cleared as well; with a non-empty id, subject selections
                        // are kept.
                        if (TextUtils.isEmpty(item.getId())) {
                            for (RecordsFilterBean.SubjectsBean.SubjectBean subject : data.getSubject()) {
                                subject.setSelected(false);
                            }
                        }
                    }
                    // This runs after the clearing loop, so the clicked grade ends as the single
                    // selected one.
                    item.setSelected(true);
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; pass null to make clicks do nothing.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordsFilterBean.SubjectsBean> listener) {
        this.mListener = listener;
    }

}
