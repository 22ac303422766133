/*
 * Shows a list of CourseBean items as text buttons and keeps one of them highlighted as the
 * current choice. The choice lives in curChildren. The constructor seeds it, and each tap on a row
 * replaces it. A tap stores the new choice, tells the optional listener, and then redraws every
 * row so the old highlight clears. Rows are matched to the choice by comparing ids, so the
 * highlight follows the id rather than the object.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CourseBean;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 大纲教材固定版本知识点授课内容
 */
public class ChgBookChildrenAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * The chosen course; null leaves every row in the plain style.
     */
    private CourseBean curChildren;
    private OnOutlineChildrenItemClickListener mListener;

    @Override
    public void convert(BaseViewHolder helper, final CourseBean item) {
        helper.setText(R.id.text_dxk, item.getTitle());
        // A row is highlighted only when its id equals the chosen item's id; with chosen id 7,
        // only rows with id 7 get the filled background and white text.
        if (curChildren != null && curChildren.getId()== item.getId()) {
            helper.setBackgroundResource(R.id.text_dxk, R.drawable.rounded_btn_bg8);
            helper.setTextColor(R.id.text_dxk, getContext().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundResource(R.id.text_dxk, R.drawable.rounded_btn_bg41);
            helper.setTextColor(R.id.text_dxk, getContext().getResources().getColor(R.color.color_ff26282E));
        }
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // Stored before the callback and the redraw, so both already see the new choice.
                curChildren = item;
                if (mListener != null) {
                    mListener.onChildrenItemClick(item);
                }
                // The whole list is refreshed because the previously highlighted row must also be
                // rebound to the plain style.
                notifyDataSetChanged();
            }
        });
    }
    public ChgBookChildrenAdapter(@Nullable List<CourseBean> data, CourseBean curChildren) {
        super(R.layout.item_outline_children, data);
        this.curChildren= curChildren;
    }


    public void setOnOutlineChildrenItemClickListener(OnOutlineChildrenItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnOutlineChildrenItemClickListener {
        void onChildrenItemClick(CourseBean bean);
    }
}
