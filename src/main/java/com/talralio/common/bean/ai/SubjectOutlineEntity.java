package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

public class SubjectOutlineEntity {

    private List<Object> children;
    private String id;
    private String title;
    private List<BaseNode> childNode;
    private boolean expanded;

    public List<Object> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
