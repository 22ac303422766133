/*
 * Provider for view type 0, the top level of the weak-point tree, which draws an
 * OnGetCourseNodesEntity. Each row shows the name with a colored weak-point suffix, an expand
 * arrow when the node has children, and a background chosen from its expansion state. Tapping a
 * row expands it while collapsing other nodes, or collapses it if it is already open. One instance
 * serves every row of this type, so the public selected flag is shared across rows; it controls
 * view 2131363136 and is set by the tree adapter through setSelected.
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

public class KnowledgeBreakFirstAdapter extends BaseNodeProvider {
    public OnSubItemClickListener subItemClickListener;
    public boolean selected;
    public int clickedPosition = -1;
    public int selectedPosition = -1;

    @Override
    public int getItemViewType() {
        return 0;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public interface OnSubItemClickListener {
        void onSubItemClick(String gradeID, String subjectID, String pointId, String pointName);
    }

    @Override
    public int getLayoutId() {
        return 2131559686;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, BaseNode data) {
        final OnGetCourseNodesEntity entity = (OnGetCourseNodesEntity) data;
        boolean mIvShowExpand = entity.getChildNode().size() > 0;
        holder.setVisible(2131363705, mIvShowExpand);

        TextView mTvName = holder.getView(2131368337);
        // The color span runs from the first "(" to the end, covering "(薄弱点)"; a name that itself
        // contains "(" is colored from that earlier point.
        String text = String.format("%s(薄弱点)", entity.getName());
        SpannableString spannableString = new SpannableString(text);
        int colorPosition = text.indexOf("(");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131100150)), colorPosition, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvName.setText(spannableString);

        // View 2131364004 is shown only while the node is expanded.
        holder.setGone(2131364004, !entity.isExpanded());

        View mVShowFlag = holder.getView(2131365854);
        // Only an expanded node with children gets background 2131232103; leaves and collapsed
        // nodes get 2131231712.
        if (entity.isExpanded()) {

            if (mIvShowExpand) {
                mVShowFlag.setBackgroundResource(2131232103);
            } else {
                mVShowFlag.setBackgroundResource(2131231712);
            }

        } else {
            mVShowFlag.setBackgroundResource(2131231712);
        }

        if (mIvShowExpand) {
            holder.setImageResource(2131363705, entity.isExpanded() ? 2131692483 : 2131692492);
        }
        final int position = holder.getAdapterPosition();

        holder.setVisible(2131363136, selected);
        holder.getView(2131363136).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the shared flag and rebinds the whole list because every row of this type
                // reads it; the view is visible only while the flag is true, so a tap hides it on
                // all rows.
                selected = !selected;
                getAdapter().notifyDataSetChanged();

            }
        });

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity entity = (OnGetCourseNodesEntity) data;
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            // Opens this node and collapses other expanded nodes through the library call, so
            // siblings do not stay open together.
            getAdapter().expandAndCollapseOther(position);
        }

    }

    public void setOnSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }
}
