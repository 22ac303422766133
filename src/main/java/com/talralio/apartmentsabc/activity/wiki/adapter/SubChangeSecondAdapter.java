/*
 * Draws the second-level course rows of the outline tree as the provider for view type 1 and
 * highlights the row whose id equals selectedCourse's id. A tap makes that course the selection,
 * reports it to the registered listener and redraws the whole tree so the old highlight is
 * cleared.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CourseBean;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class SubChangeSecondAdapter extends BaseNodeProvider {

    public OnOutlineClickListener outlineListener;

    /**
     * Changed on each tap, so the highlight follows the user's last choice rather than the course
     * given to the constructor. While it is null, no row is highlighted.
     */
    public CourseBean selectedCourse;

    public SubChangeSecondAdapter(CourseBean selected) {
        selectedCourse = selected;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 2131559571;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        CourseBean entity = (CourseBean) data;
        helper.setText(2131367983, entity.getTitle());
        // Matching is by id, not by object identity, so a different CourseBean instance with the
        // same id is still highlighted.
        if (selectedCourse != null && selectedCourse.getId() == entity.getId()) {
            helper.setBackgroundResource(2131367983, R.drawable.shape_grade_choose);
            helper.setTextColor(2131367983, getContext().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundResource(2131367983, R.drawable.shape_filter_choose);
            helper.setTextColor(2131367983, getContext().getResources().getColor(R.color.unselectWord));
        }

        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                selectedCourse = entity;

                if (outlineListener != null) {
                    outlineListener.onOutlineClick(entity);
                }

                // The whole tree is refreshed because the previously selected course may sit under
                // another top-level row.
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void setOnOutlineClickListener(OnOutlineClickListener listener) {
        outlineListener = listener;
    }

    public interface OnOutlineClickListener {
        void onOutlineClick(CourseBean item);
    }
}
