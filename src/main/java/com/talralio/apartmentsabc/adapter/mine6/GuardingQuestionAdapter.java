/*
 * Binds each question bean to a list row that shows its title, and toggles the row's top and
 * bottom divider views by where the row sits in the data.
 */
package com.talralio.apartmentsabc.adapter.mine6;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GuardingQuestionAdapter extends BaseQuickAdapter<QueListBean, BaseViewHolder> {


    public GuardingQuestionAdapter(List<QueListBean> data) {
        super(R.layout.itemview_quesiont, data);
    }

    @Override
    public void convert(BaseViewHolder holder, QueListBean bean) {
        // Header views shift adapter positions, so subtracting the header count gives the index
        // within the data list, with 0 for the first question.
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        holder.setText(R.id.tv_question,bean.getQue_title());
        holder.setGone(R.id.ll_line_top,pos != 0);
        holder.setGone(R.id.ll_line_bottom,pos == getData().size() -1);
    }
}
