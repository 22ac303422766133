/*
 * Top tree node for a point, built from either a SubPoint or an OnGetKnowledgePointsEntity, with a
 * name taken from whichever is set. A typed children list of PointChildrenEntity is held apart
 * from childNode, the BaseNode list returned by getChildNode. Only setChildNode fills childNode,
 * and it collapses the node as it does so.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubPoint;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PointEntity extends BaseExpandNode {

    private SubPoint point;
    private List<PointChildrenEntity> children;
    private OnGetKnowledgePointsEntity pointsEntity;


    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Never null: an unset childNode becomes a new empty list on each call.
        return childNode == null ? new ArrayList<>() : childNode;
    }


    public PointEntity() {
    }


    public PointEntity(SubPoint point) {
        this.point = point;
    }

    public PointEntity(OnGetKnowledgePointsEntity pointsEntity) {
        this.pointsEntity = pointsEntity;
    }

    public SubPoint getPoint() {
        return point;
    }

    public void setPoint(SubPoint point) {
        this.point = point;
    }

    public List<PointChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<PointChildrenEntity> children) {
        this.children = children;
    }

    /**
     * Checks the SubPoint title first, then the entity name; a node from the no-argument
     * constructor reads as an empty string.
     */
    public String getName() {
        if (getPoint() != null)
            return getPoint().getTitle();
        if (getPointsEntity() != null)
            return getPointsEntity().getName();
        return "";
    }

    public OnGetKnowledgePointsEntity getPointsEntity() {
        return pointsEntity;
    }

    public void setPointsEntity(OnGetKnowledgePointsEntity pointsEntity) {
        this.pointsEntity = pointsEntity;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node before the new children are stored.
        setExpanded(false);
        this.childNode = childNode;
    }

}
