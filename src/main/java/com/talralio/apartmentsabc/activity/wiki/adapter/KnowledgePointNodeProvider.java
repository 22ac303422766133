/*
 * Draws and handles clicks for top-level knowledge-point rows in a node-tree list. convert styles
 * a row from an OnGetKnowledgePointsEntity by whether it has children and whether it is expanded.
 * onClick toggles a node that has children through the owning adapter. For a childless node it
 * passes the name and id to the listener set with setOnPointItemClickListener. Unlike the course
 * provider, onClick also writes the arrow image itself before toggling.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class KnowledgePointNodeProvider extends BaseNodeProvider {

    /**
     * Public and also set by the setter; null means selections of childless nodes are ignored.
     */
    public PointListNodeTreeAdapter.OnPointItemClickListener pointItemClickListener;

    @Override
    public int getItemViewType() {
        // Type 0 is the top level; SubKnowledgePointNodeProvider returns 1 for the next level.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catalog_list_tree_node_level0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseNode data) {
        // The cast requires the adapter to route only OnGetKnowledgePointsEntity nodes here;
        // another type throws ClassCastException.
        OnGetKnowledgePointsEntity item = (OnGetKnowledgePointsEntity) data;
        holder.setText(R.id.catalog_text_level0, item.getName());

        // isLeaf is true when the node has one or more children, for example two sub-points give
        // true and none gives false.
        boolean isLeaf = item.getChildNode().size() > 0;
        holder.setImageResource(R.id.icon_catalog_tree_level0, isLeaf ?
                2131691580 : 2131691582);

        // The expand arrow is shown only for nodes that have children.
        holder.setVisible(R.id.icon_catalog_tree, isLeaf);

        // Nodes with children are drawn bold, the others in normal weight.
        if (isLeaf) {
            ((TextView)holder.getView(R.id.catalog_text_level0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView)holder.getView(R.id.catalog_text_level0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Nodes with children use color_tree_font, the others color_tree_font_not_leaf.
        holder.setTextColor(R.id.catalog_text_level0, isLeaf ?
                getContext().getResources().getColor(R.color.color_tree_font) :
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf));

        // The arrow image is only set when the arrow is visible, chosen from the expanded flag.
        if (isLeaf) {
            holder.setImageResource(R.id.icon_catalog_tree, item.isExpanded() ?
                    2131691567 : 2131691556);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        OnGetKnowledgePointsEntity entity = (OnGetKnowledgePointsEntity) data;
        // The child count alone decides between toggling and reporting a selection.
        int childNode = entity.getChildNode().size();
        if (childNode > 0) {
            if (entity.isExpanded()) {
                // Writes the same image convert shows for an expanded node, that is the state from
                // before this click, then collapses.
                holder.setImageResource(R.id.icon_catalog_tree, 2131691567);
                getAdapter().collapse(position);
            } else {
                // Writes the image convert shows for a collapsed node, then opens this node while
                // folding the others.
                holder.setImageResource(R.id.icon_catalog_tree, 2131691556);
                getAdapter().expandAndCollapseOther(position);
            }
        } else {
            //选中目录
            if (pointItemClickListener != null) {
                // Reported only for childless nodes and only if a listener is set.
                pointItemClickListener.onPointItemClick(entity.getName(), entity.getId());
            }
        }
    }

    /**
     * Replaces any earlier listener; null disables reporting.
     */
    public void setOnPointItemClickListener(PointListNodeTreeAdapter.OnPointItemClickListener pointItemClickListener) {
        this.pointItemClickListener = pointItemClickListener;
    }
}
