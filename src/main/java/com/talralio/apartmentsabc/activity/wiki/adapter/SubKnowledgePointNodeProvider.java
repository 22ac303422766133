/*
 * Draws and handles clicks for second-level knowledge-point rows, built from
 * OnGetKnowledgePointsEntity.SubPointsBean. It uses the level-1 layout and view type 1. convert
 * styles the row from the child count and the expanded flag. onClick toggles a node with children
 * through the adapter, setting the arrow image first. For a childless node it reports the name and
 * id to the point listener.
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

public class SubKnowledgePointNodeProvider extends BaseNodeProvider {

    /**
     * Public and also set by setOnPointItemClickListener; null means selections are ignored.
     */
    public PointListNodeTreeAdapter.OnPointItemClickListener pointItemClickListener;

    @Override
    public int getItemViewType() {
        // Type 1 is the second level, below KnowledgePointNodeProvider's type 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_catalog_list_tree_node_level1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseNode data) {
        // The cast requires the adapter to pass only SubPointsBean items here; other node types
        // throw ClassCastException.
        OnGetKnowledgePointsEntity.SubPointsBean item = (OnGetKnowledgePointsEntity.SubPointsBean) data;
        holder.setText(R.id.catalog_text_level0, item.getName());

        // isLeaf is true when the sub-point has one or more children, for example one child gives
        // true and none gives false.
        boolean isLeaf = item.getChildNode().size() > 0;
        // Chooses between two raw drawable ids for the leading icon.
        holder.setImageResource(R.id.icon_catalog_tree_level0, isLeaf ?
                2131691581 : 2131691582);

        // The expand arrow is shown only for nodes with children, and the font below is bold only
        // for them.
        holder.setVisible(R.id.icon_catalog_tree, isLeaf);

        ((TextView)holder.getView(R.id.catalog_text_level0))
                .setTypeface(isLeaf ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.setTextColor(R.id.catalog_text_level0, isLeaf ?
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf) :
                getContext().getResources().getColor(R.color.color_tree_font_not_leaf));

        // The arrow image is set only while the arrow is visible, picked by the expanded flag.
        if (isLeaf) {
            holder.setImageResource(R.id.icon_catalog_tree, item.isExpanded() ?
                    2131691566 : 2131691555);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {
        OnGetKnowledgePointsEntity.SubPointsBean entity = (OnGetKnowledgePointsEntity.SubPointsBean) data;
        // The child count alone decides whether the click toggles or selects.
        int childNode = entity.getChildNode().size();
        if (childNode > 0) {
            if (entity.isExpanded()) {
                // Writes the image convert uses for an expanded node, the state before this click,
                // then collapses.
                holder.setImageResource(R.id.icon_catalog_tree, 2131691566);
                getAdapter().collapse(position);
            } else {
                // Writes the image convert uses for a collapsed node, then expands this one and
                // folds the others.
                holder.setImageResource(R.id.icon_catalog_tree, 2131691555);
                getAdapter().expandAndCollapseOther(position);
            }
        } else {
            //选中目录
            if (pointItemClickListener != null) {
                // A childless sub-point is reported only when a listener is set.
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
