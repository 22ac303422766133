package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** Footer row of a node list, holding only its text. */
public class RootFooterNode extends BaseNode {

    private String title;

    public RootFooterNode() {
    }

    public RootFooterNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
