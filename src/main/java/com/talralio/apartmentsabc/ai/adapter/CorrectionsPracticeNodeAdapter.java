/*
 * Builds a tree list of questions by mapping each node's class to a view type. Root question nodes
 * get type 0 and are drawn full width. Nested questions get type 1. Footer nodes get type 2, and
 * anything else gets -1. The adapter also remembers the node it last assigned a type to and
 * exposes it through getNode.
 */
package com.talralio.apartmentsabc.ai.adapter;

import com.talralio.common.bean.ai.CheckPersonalTestPaperDesBean;
import com.talralio.common.bean.ai.QuesRootNode;
import com.talralio.common.bean.ai.RootFooterNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.FooterNodeProvider;
import unnamed.RootNodeProvider;

public class CorrectionsPracticeNodeAdapter extends BaseNodeAdapter {
    /**
     * Public so callers can reach the provider that draws nested questions.
     */
    public TestPaperTopicSecondNodeProvider testPaperTopicSecondNodeProvider = new TestPaperTopicSecondNodeProvider();

    public CorrectionsPracticeNodeAdapter() {
        addFullSpanNodeProvider(new RootNodeProvider());//试题
        addNodeProvider(testPaperTopicSecondNodeProvider);//末级试题
        addFooterNodeProvider(new FooterNodeProvider());
    }

    /**
     * Overwritten on every getItemType call, so it holds whichever node was typed last, not a
     * chosen row.
     */
    BaseNode node;

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // The checks run in order, so a node that matched more than one class would be given the
        // first matching type.
        node = data.get(position);
        if (node instanceof QuesRootNode) {
            return 0;
        } else if (node instanceof CheckPersonalTestPaperDesBean.QuesBean) {
            return 1;
        }
        else if (node instanceof RootFooterNode) {
            return 2;
        }
        return -1;
    }

    public BaseNode getNode() {
        return node;
    }
}
