/*
 * Draws and handles clicks for top-level course rows in a node-tree list. convert fills a row from
 * an OnGetCourseNodesEntity. Its icons, font weight, color and expand arrow all depend on whether
 * the node has children and whether it is expanded. onClick opens or closes a node that has
 * children through the owning adapter. For a childless node it instead reports the name and id to
 * the listener set with setOnSubItemClickListener.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CourseNodeProvider extends BaseNodeProvider {

    /**
     * Public and also set by setOnSubItemClickListener; may stay null, in which case selections
     * are dropped.
     */
    public CaptureListNodeTreeAdapter.OnSubItemClickListener subItemClickListener;

    @Override
    public int getItemViewType() {
        // Type 0 marks this top-level row; the level-1 providers return 1, so each node level gets
        // its own provider and layout.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catalog_list_tree_node_level0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseNode data) {
        // The cast assumes this provider only receives OnGetCourseNodesEntity nodes; any other
        // BaseNode type throws ClassCastException here.
        OnGetCourseNodesEntity item = (OnGetCourseNodesEntity) data;

        holder.setText(R.id.catalog_text_level0, item.getName());
        // isLeaf is true when the node has at least one child: three sub-nodes give true, an empty
        // child list gives false. Every styling choice below follows it.
        boolean isLeaf = item.getChildNode().size() > 0;
        // Chooses between two raw drawable ids for the leading icon based on isLeaf.
        holder.setImageResource(R.id.icon_catalog_tree_level0, isLeaf ?
                2131691580 : 2131691582);

        // The expand arrow is visible only for nodes with children.
        holder.setVisible(R.id.icon_catalog_tree, isLeaf);

        TextView catalogTextView = (TextView) holder.getView(R.id.catalog_text_level0);
        catalogTextView.setTypeface(isLeaf ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // Nodes with children get color_tree_font and the rest get color_tree_font_not_leaf,
        // matching the bold/normal split above.
        holder.setTextColor(R.id.catalog_text_level0, isLeaf ?
                getContext().getResources().getColor(R.color.color_tree_font) :
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf));

        // The arrow image is set only when the arrow is visible; it follows the node's current
        // expanded flag.
        if (isLeaf) {
            holder.setImageResource(R.id.icon_catalog_tree, item.isExpanded() ?
                    2131691567 : 2131691556);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity entity = (OnGetCourseNodesEntity) data;
        // Only the child count picks the branch: with children the click toggles the node, without
        // children it counts as a selection.
        int childNode = entity.getChildNode().size();
        if (childNode > 0) {
            if (entity.isExpanded()) {
                getAdapter().collapse(position);
            } else {
                // Opening goes through expandAndCollapseOther rather than a plain expand, so other
                // expanded nodes are folded as this one opens.
                getAdapter().expandAndCollapseOther(position);
            }
        } else {
            //选中目录
            if (subItemClickListener != null) {
                // Without a listener a click on a childless node has no effect.
                subItemClickListener.onSubItemClick(
                        entity.getName(),
                        entity.getId());
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null turns off selection reporting.
     */
    public void setOnSubItemClickListener(CaptureListNodeTreeAdapter.OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }
}
