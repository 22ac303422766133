/*
 * Lists today's homework subjects. Each row shows the subject title and a status text and color
 * from comparing its correct count with its number of options. It also shows a horizontal nested
 * list of that subject's options through TodayWorkStatusChildAdapter.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.video.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TodayWorkStatusAdapter extends BaseQuickAdapter<TodayWorkInfoBean.SubjectsBean, BaseViewHolder> {
    public TodayWorkStatusAdapter(List<TodayWorkInfoBean.SubjectsBean> data) {
        // Row layout passed to BaseQuickAdapter together with the subject list.
        super(2131559872, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TodayWorkInfoBean.SubjectsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView textView = helper.getView(R.id.tv_number);
        // A correct count of 0 means not done. A count that differs from the options count, or is
        // negative, means partly done. Only a positive count equal to the options count means all
        // done. Example: 2 of 5 is partial, 5 of 5 is complete.
        if (item.getCorrect() == 0) {
            textView.setText("未完成");
            textView.setTextColor(getContext().getResources().getColor(2131100002));
        } else if (item.getCorrect() != item.getOptions().size() || item.getCorrect() <= 0) {
            textView.setText("完成部分作业");
            textView.setTextColor(getContext().getResources().getColor(2131100169));
        } else {
            textView.setText("完成全部作业");
            textView.setTextColor(getContext().getResources().getColor(2131099840));
        }

        // A new layout manager and child adapter are created on every bind, so a recycled row
        // always shows the current subject's options.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        List<TodayWorkInfoBean.SubjectsBean.OptionsBean> list = item.getOptions();
        TodayWorkStatusChildAdapter adapter = new TodayWorkStatusChildAdapter(list);
        recyclerView.setAdapter(adapter);
    }
}
