/*
 * Expandable root node for the BaseRecyclerViewAdapterHelper node tree, holding a title and its
 * child nodes and supplying a footer node shown after its children.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class QuesRootNode extends BaseExpandNode implements NodeFooterImp {

    private List<BaseNode> childNode;
    private String title;

    /**
     * The child list is stored as given, so a null list is kept and later returned by
     * getChildNode.
     */
    public QuesRootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    @Nullable
    @Override
    public BaseNode getFooterNode() {
        // Builds a new RootFooterNode with a fixed label on every call, so repeated calls return
        // separate objects, not one shared footer.
        return new RootFooterNode("显示更多...");
    }

    public String getTitle() {
        return title;
    }
}
