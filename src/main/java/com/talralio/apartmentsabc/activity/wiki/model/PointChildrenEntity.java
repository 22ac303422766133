/*
 * Middle tree node built from either a SubPointChildren with a parent name or a SubPointsBean, and
 * it gives one display name for both sources. Its typed childrenList of PointChildrenEntity2 is
 * stored apart from childNode, which is the list getChildNode returns. Callers fill childNode
 * through setChildNode, which also collapses the node.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubPointChildren;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PointChildrenEntity extends BaseExpandNode {

    private SubPointChildren children;
    private String parentName;
    private OnGetKnowledgePointsEntity.SubPointsBean subPointsBean;
    /**
     * Kept apart from childNode, so setting it does not change what getChildNode returns.
     */
    private List<PointChildrenEntity2> childrenList;

    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Falls back to a new empty list when childNode is unset, so this method never returns
        // null despite the annotation.
        return childNode == null ? new ArrayList<>() : childNode;
    }


    public PointChildrenEntity() {
    }

    public PointChildrenEntity(SubPointChildren children, String parentName) {
        this.children = children;
        this.parentName = parentName;
    }

    public PointChildrenEntity(OnGetKnowledgePointsEntity.SubPointsBean subPointsBean) {
        this.subPointsBean = subPointsBean;
    }

    public SubPointChildren getChildren() {
        return children;
    }

    public void setChildren(SubPointChildren children) {
        this.children = children;
    }

    /**
     * Returns the parent name given to the two-argument constructor; it stays null when the node
     * was built from a SubPointsBean.
     */
    public String getP1() {
        return parentName;
    }

    public void setP1(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The SubPointChildren title wins when both sources are set; when neither is set, the result
     * is an empty string.
     */
    public String getName() {
        if (getChildren() != null)
            return getChildren().getTitle();
        if (getSubPointsBean() != null)
            return getSubPointsBean().getName();
        return "";
    }

    public OnGetKnowledgePointsEntity.SubPointsBean getSubPointsBean() {
        return subPointsBean;
    }

    public void setSubPointsBean(OnGetKnowledgePointsEntity.SubPointsBean subPointsBean) {
        this.subPointsBean = subPointsBean;
    }

    public List<PointChildrenEntity2> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<PointChildrenEntity2> childrenList) {
        this.childrenList = childrenList;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node before storing the new children.
        setExpanded(false);
        this.childNode = childNode;
    }

}
