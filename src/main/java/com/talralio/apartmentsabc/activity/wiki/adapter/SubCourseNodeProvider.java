/*
 * Draws and handles clicks for second-level course rows, built from
 * OnGetCourseNodesEntity.SubNodesBean. It mirrors the top-level course provider but uses the
 * level-1 layout and view type 1, and has its own icon ids. convert styles the row by whether it
 * has children and whether it is expanded. onClick toggles a node with children through the
 * adapter, or reports a childless node's name and id to the listener.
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

public class SubCourseNodeProvider extends BaseNodeProvider {

    /**
     * Public and also set by setOnSubItemClickListener; may be null, and then selections are
     * dropped.
     */
    public CaptureListNodeTreeAdapter.OnSubItemClickListener subItemClickListener;

    @Override
    public int getItemViewType() {
        // Type 1 marks the second level, next to type 0 from CourseNodeProvider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catalog_list_tree_node_level1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseNode data) {
        // The cast requires the adapter to pass only SubNodesBean items to this provider.
        OnGetCourseNodesEntity.SubNodesBean item = (OnGetCourseNodesEntity.SubNodesBean) data;
        // The level-1 layout reuses the catalog_text_level0 and icon ids, so the same ids are set
        // here as at level 0.
        holder.setText(R.id.catalog_text_level0, item.getName());

        // isLeaf is true when this sub-node has at least one child; an empty child list gives
        // false.
        boolean isLeaf = item.getChildNode().size() > 0;
        // Chooses between two raw drawable ids for the leading icon by isLeaf.
        holder.setImageResource(R.id.icon_catalog_tree_level0, isLeaf ?
                2131691581 : 2131691582);

        // The expand arrow is visible only for nodes with children.
        holder.setVisible(R.id.icon_catalog_tree, isLeaf);

        TextView catalogTextView = (TextView) holder.getView(R.id.catalog_text_level0);
        // Nodes with children are bold, the others normal.
        catalogTextView.setTypeface(isLeaf ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.setTextColor(R.id.catalog_text_level0, isLeaf ?
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf) :
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf));

        // The arrow image follows the expanded flag and is only set while the arrow is shown.
        if (isLeaf) {
            holder.setImageResource(R.id.icon_catalog_tree, item.isExpanded() ?
                    2131691566 : 2131691555);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity.SubNodesBean entity = (OnGetCourseNodesEntity.SubNodesBean) data;
        // The branch depends only on the child count.
        int childNode = entity.getChildNode().size();
        if (childNode > 0) {
            if (entity.isExpanded()) {
                getAdapter().collapse(position);
            } else {
                // Opens this node and folds the other expanded nodes.
                getAdapter().expandAndCollapseOther(position);
            }
        } else {
            //选中目录
            if (subItemClickListener != null) {
                // Childless nodes count as a selection; without a listener nothing happens.
                subItemClickListener.onSubItemClick(
                        entity.getName(),
                        entity.getId());
            }
        }
    }

    /**
     * Replaces any earlier listener; null disables reporting.
     */
    public void setOnSubItemClickListener(CaptureListNodeTreeAdapter.OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }
}
