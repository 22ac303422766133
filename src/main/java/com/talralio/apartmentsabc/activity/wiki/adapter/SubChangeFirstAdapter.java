/*
 * Draws the top-level rows of a two-level outline tree as the provider for view type 0. Each row
 * is a SubjectOutlineEntity with a title, an arrow when it has children, and a divider above every
 * row except the first. The row whose id matches the parent id of the course passed in is colored
 * and bolded. Tapping a row with children collapses it, or expands it while collapsing the others,
 * through the owning node adapter. expandNode lets the owner open a row by position.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class SubChangeFirstAdapter extends BaseNodeProvider {

    public OnOutlineClickListener outlineListener;
    /**
     * -1 means no course was given. In that case convert leaves every title's color and typeface
     * as the layout defines them.
     */
    public int selectedId = -1;

    public SubChangeFirstAdapter(CourseBean selectedCourse) {
        if (selectedCourse != null) {
            // The row to highlight is the selected course's parent, so a CourseBean whose parent
            // id is 12 highlights the outline entity with id 12.
            selectedId = selectedCourse.getParent_id();
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the value SubChangeNodeTreeAdapter.getItemType returns for
        // SubjectOutlineEntity nodes, or these rows won't be routed to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sub_change_first_list;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        int normalColor = getContext().getResources().getColor(R.color.outline_content);
        int selectedColor = getContext().getResources().getColor(2131100662);

        SubjectOutlineEntity entity = (SubjectOutlineEntity) data;
        TextView content = helper.getView(R.id.tv_outline);
        content.setText(entity.getTitle());
        // Both color and typeface are set in each case, so a recycled view never keeps the bold
        // style of a row bound to it before.
        if (selectedId != -1) {
            content.setTextColor(selectedId == entity.getId() ? selectedColor : normalColor);
            content.setTypeface(selectedId == entity.getId() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Position 0 hides the divider, so there is no line above the first row.
        helper.setVisible(R.id.view_outline, helper.getAdapterPosition() != 0);

        boolean isVisible = entity.getChildNode().size() > 0;
        helper.setVisible(R.id.iv_outline, isVisible);
        if (isVisible) {
            int resourceId = entity.isExpanded() ? R.mipmap.arrow_sub_down : R.mipmap.arrow_sub_right;
            helper.setImageResource(R.id.iv_outline, resourceId);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        SubjectOutlineEntity entity = (SubjectOutlineEntity) data;
        // Rows without children ignore taps.
        if (entity.getChildNode().size() > 0) {
            if (entity.isExpanded()) {
                helper.setImageResource(R.id.iv_outline, R.mipmap.arrow_sub_down);
                getAdapter().collapse(position);
            } else {
                helper.setImageResource(R.id.iv_outline, R.mipmap.arrow_sub_right);
                // Expanding a row through expandAndCollapseOther also collapses the other open
                // rows.
                getAdapter().expandAndCollapseOther(position);
            }
        }
    }

    public void expandNode(int position) {
        // Positions past the end of the current flat data list are ignored, and nothing runs while
        // no adapter is attached.
        if (getAdapter() != null && getAdapter().getData().size() > position) {
            getAdapter().expand(position);
            // A full refresh after expanding redraws the arrows and highlight of every row.
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnOutlineClickListener(OnOutlineClickListener listener) {
        outlineListener = listener;
    }

    public interface OnOutlineClickListener {
        void onOutlineClick(CourseBean item);
    }
}
