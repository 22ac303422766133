package com.talralio.common.bean.zxxk;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

public class OnGetKnowledgePointsEntity {

    private String name;
    private List<BaseNode> childNode;
    private boolean expanded;
    private String id;
    private List<OnGetKnowledgePointsEntity.SubPointsBean> subPoints;

    public String getName() {
        return name;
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

    public String getId() {
        return id;
    }

    public List<OnGetKnowledgePointsEntity.SubPointsBean> getSubPoints() {
        return subPoints;
    }

    public static class SubPointsBean {
    }
}
