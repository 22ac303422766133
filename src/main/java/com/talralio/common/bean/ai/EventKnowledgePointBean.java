/*
 * Serializable holder of a list of BaseNode tree entries with a getter and a setter; the setter
 * stores the list it is given, not a copy.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

public class EventKnowledgePointBean implements java.io.Serializable {

    private List<BaseNode> baseNodes;

    public List<BaseNode> getBaseNodes() {
        return baseNodes;
    }

    public void setBaseNodes(List<BaseNode> baseNodes) {
        this.baseNodes = baseNodes;
    }
}
