/*
 * Leaf tree node that carries either a SubPointChildren with parent and grandparent names, or a
 * SubPointsBean, plus one display name taken from whichever is set. It keeps no child list of its
 * own, and getChildNode always returns null.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubPointChildren;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PointChildrenEntity2 extends BaseExpandNode {

    private SubPointChildren children;
    private String parentName;
    private String grandparentName;
    private OnGetKnowledgePointsEntity.SubPointsBean subPointsBean;



    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Always null rather than an empty list, unlike the other entities, so this node has no
        // children to expand.
        return null;
    }


    public PointChildrenEntity2() {
    }

    /**
     * Both names are stored as given; getP1 returns parentName and getP2 returns grandparentName.
     */
    public PointChildrenEntity2(SubPointChildren children, String parentName, String grandparentName) {
        this.children = children;
        this.parentName = parentName;
        this.grandparentName = grandparentName;
    }

    public PointChildrenEntity2(OnGetKnowledgePointsEntity.SubPointsBean subPointsBean) {
        this.subPointsBean = subPointsBean;
    }

    public SubPointChildren getChildren() {
        return children;
    }

    public void setChildren(SubPointChildren children) {
        this.children = children;
    }

    public String getP1() {
        return parentName;
    }

    public void setP1(String parentName) {
        this.parentName = parentName;
    }

    public String getP2() {
        return grandparentName;
    }

    public void setP2(String grandparentName) {
        this.grandparentName = grandparentName;
    }

    /**
     * The SubPointChildren title is read first; an instance built from a SubPointsBean alone
     * uses the bean's name.
     */
    public String getName() {
        if (getChildren() != null)
            return getChildren().getTitle();
        if (getSubPointsBean() != null)
            return getSubPointsBean().getName();
        // Reached when neither source was set, for example after the no-argument constructor.
        return "";
    }

    public OnGetKnowledgePointsEntity.SubPointsBean getSubPointsBean() {
        return subPointsBean;
    }

    public void setSubPointsBean(OnGetKnowledgePointsEntity.SubPointsBean subPointsBean) {
        this.subPointsBean = subPointsBean;
    }


}
