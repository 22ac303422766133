/*
 * Tree adapter for weak knowledge points that maps each node class to a view type and registers
 * one provider for the first level and one for the second. setSelectedStatus copies a single flag
 * into both providers.
 */
package com.talralio.apartmentsabc.ai.adapter;

import com.talralio.common.bean.wiki.SubBookThirdChildren;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KnowledgeBreakNodeTreeAdapter extends BaseNodeAdapter {

    private final KnowledgeBreakFirstAdapter mFirstAdapter;
    private final KnowledgeBreakSecondAdapter mSecondAdapter;

    public KnowledgeBreakNodeTreeAdapter() {
        super();
        this.mFirstAdapter = new KnowledgeBreakFirstAdapter();
        addNodeProvider(this.mFirstAdapter);
        this.mSecondAdapter = new KnowledgeBreakSecondAdapter();
        addNodeProvider(this.mSecondAdapter);
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof OnGetCourseNodesEntity) {
            return 0;
        } else if (node instanceof OnGetCourseNodesEntity.SubNodesBean) {
            return 1;
        } else if (node instanceof SubBookThirdChildren) {
            return 2;
        }
        return -1;
    }

    /**
     * The providers only store the flag, so the caller must refresh the adapter, for example with
     * notifyDataSetChanged, before rows reflect it.
     */
    public void setSelectedStatus(boolean isSelected) {
        if (mFirstAdapter != null) {
            mFirstAdapter.setSelected(isSelected);
        }

        if (mSecondAdapter != null) {
            mSecondAdapter.setSelected(isSelected);
        }
    }

}
