/*
 * Provider for view type 1, the second level of the weak-point tree, which draws an
 * OnGetCourseNodesEntity.SubNodesBean much like the first level. Each row shows the name with a
 * colored weak-point suffix and an expand arrow when the node has children, and a tap opens it
 * while collapsing others. Unlike the first level, it picks the row background by comparing the
 * adapter position with selectedPosition. Its selected flag is likewise shared by every row this
 * instance renders.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class KnowledgeBreakSecondAdapter extends BaseNodeProvider {
    public OnSubItemClickListener subItemClickListener;
    public boolean selected;
    public int clickedPosition = -1;
    /**
     * Starts at -1 and is not assigned in this class; whichever row's adapter position equals it
     * is drawn with background 2131231638 when expanded.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemViewType() {
        return 1;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(String gradeID, String subjectID, String pointId, String pointName);
    }


    @Override
    public int getLayoutId() {
        return 2131559687;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, BaseNode data) {
        final OnGetCourseNodesEntity.SubNodesBean entity = (OnGetCourseNodesEntity.SubNodesBean) data;
        boolean mIvShowExpand = entity.getChildNode().size() > 0;
        holder.setVisible(2131363705, mIvShowExpand);

        TextView mTvName = holder.getView(2131368337);
        String text = String.format("%s(薄弱点)", entity.getName());
        SpannableString spannableString = new SpannableString(text);
        // The first "(" marks where the color begins, so a name containing "(" is colored from
        // that earlier point.
        int colorPosition = text.indexOf("(");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131100150)), colorPosition, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvName.setText(spannableString);

        View mVShowFlag = holder.getView(2131365854);

        final int position = holder.getAdapterPosition();
        // Expanded rows get 2131231638 at selectedPosition and 2131231626 otherwise, whether or
        // not they have children; collapsed rows always get 2131231638.
        if (entity.isExpanded()) {
            if (mIvShowExpand) {
                if (position == selectedPosition) {
                    mVShowFlag.setBackgroundResource(2131231638);
                } else {
                    mVShowFlag.setBackgroundResource(2131231626);
                }
            } else {
                if (position == selectedPosition) {
                    mVShowFlag.setBackgroundResource(2131231638);
                } else {
                    mVShowFlag.setBackgroundResource(2131231626);
                }
            }

        } else {
            mVShowFlag.setBackgroundResource(2131231638);
        }

        if (mIvShowExpand) {
            // Second-level arrows use their own pair of images, separate from the first level's.
            holder.setImageResource(2131363705, entity.isExpanded() ? 2131692481 : 2131692490);
        }

        holder.setVisible(2131363136, selected);
        holder.getView(2131363136).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same shared toggle as the first level: all rows are rebound so each one re-reads
                // the flag, hiding view 2131363136 everywhere once the flag turns false.
                selected = !selected;
                getAdapter().notifyDataSetChanged();

            }
        });

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity.SubNodesBean entity = (OnGetCourseNodesEntity.SubNodesBean) data;
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            // Expanding here also collapses other open nodes, mirroring the first level's tap
            // behaviour.
            getAdapter().expandAndCollapseOther(position);
        }

    }

    public void setOnSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }
}
