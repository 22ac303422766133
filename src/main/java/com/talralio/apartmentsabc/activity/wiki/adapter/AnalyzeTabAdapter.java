/*
 * Shows one numbered tab per question and marks one tab as selected. The selected index lives in
 * pos. Either a tab click or a call to updateTab moves it and redraws every row, but only a click
 * reports the new index to the registered OnTabClickListener.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 解析题目切换的适配器
 * */
public class AnalyzeTabAdapter extends BaseQuickAdapter<SearchQuestionsBean.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted tab; the first tab is selected until changed.
     */
    private int pos = 0;
    private OnTabClickListener mListener;

    public AnalyzeTabAdapter(@Nullable List<SearchQuestionsBean.DataBean> data) {
        super(R.layout.adapter_analyze_tab_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchQuestionsBean.DataBean item) {
        // The label is the position plus one, so the item at position 0 shows 1 and the item at
        // position 4 shows 5.
        holder.setText(R.id.tvContent, String.valueOf(holder.getAdapterPosition() + 1));
        holder.setBackgroundResource(R.id.tvContent,pos == holder.getAdapterPosition() ? R.drawable.homework_detail_top_select_bgs : R.drawable.view_text_btn_bg_white);
        holder.setTextColor(R.id.tvContent,pos == holder.getAdapterPosition() ? Color.WHITE : Color.BLACK);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after items move.
                pos = holder.getAdapterPosition();
                // A full refresh is needed so the old tab loses its highlight and the new one gets
                // it; the listener runs after the redraw is requested.
                notifyDataSetChanged();
                if (null != mListener){
                    mListener.onTabClick(pos);
                }
            }
        });
    }

    public interface OnTabClickListener {
        void onTabClick(int pos);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 刷新TAB
     * */
    public void updateTab(int position){
        // No listener call here, so code that moves the tab itself is not called back.
        this.pos = position;
        notifyDataSetChanged();
    }
}
