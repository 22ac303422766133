/*
 * Shows a three-level knowledge tree. SuperNodeBean rows get type 1, their SubNodesBean children
 * type 2 and KnowledgePointChildren2Bean leaves type 3, each drawn by its own registered provider.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree;

import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.KnowledgePointChildProvider2;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeFirstProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SuperWrongBookKnowledgeSecondProvider;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SuperWrongBookKnowledgeAdapter extends BaseNodeAdapter {
    public SuperWrongBookKnowledgeSecondProvider secondNodeProvider ;
    public SuperWrongBookKnowledgeFirstProvider firstNodeProvider;

    /**
     * isRecord becomes the select-toggle flag of the first two providers. Both are kept in public
     * fields so callers can attach their record listeners.
     */
    public SuperWrongBookKnowledgeAdapter(boolean isRecord){
        secondNodeProvider = new SuperWrongBookKnowledgeSecondProvider(isRecord);
        firstNodeProvider = new SuperWrongBookKnowledgeFirstProvider(isRecord);
        addNodeProvider(firstNodeProvider);
        addNodeProvider(secondNodeProvider);
        addNodeProvider(new KnowledgePointChildProvider2());
    }


    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof SuperNodeBean) {
            return 1;
        } else if (node instanceof SuperNodeBean.SubNodesBean) {
            return 2;
        } else if (node instanceof KnowledgePointChildren2Bean) {
            return 3;
        } else {
            return -1;
        }
    }

    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
}
