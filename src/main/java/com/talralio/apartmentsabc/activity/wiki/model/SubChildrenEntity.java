/*
 * Middle tree node for a course level, built from either a SubBookChildren or a SubNodesBean, with
 * one name for both sources. It keeps a typed childrenList of SubChildrenEntity2 beside childNode,
 * the BaseNode list that getChildNode reports. The two are set independently.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubBookChildren;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubChildrenEntity extends BaseExpandNode {

    private SubBookChildren children;
    private OnGetCourseNodesEntity.SubNodesBean subNodesBean;
    /**
     * Setting this list leaves getChildNode unchanged; only setChildNode changes what it returns.
     */
    private List<SubChildrenEntity2> childrenList;
    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // An unset childNode comes back as a new empty list, not null.
        return childNode == null ? new ArrayList<>() : childNode;
    }


    public SubChildrenEntity() {
    }

    public SubChildrenEntity(SubBookChildren children) {
        this.children = children;
    }

    public SubChildrenEntity(OnGetCourseNodesEntity.SubNodesBean subNodesBean) {
        this.subNodesBean = subNodesBean;
    }

    public SubBookChildren getChildren() {
        return children;
    }

    public void setChildren(SubBookChildren children) {
        this.children = children;
    }

    /**
     * For example, a node from the SubNodesBean constructor has a null SubBookChildren, so the
     * bean's name is returned; with neither source set, the result is an empty string.
     */
    public String getName() {
        if (getChildren() != null)
            return getChildren().getTitle();
        if (getSubNodesBean() != null)
            return getSubNodesBean().getName();
        return "";
    }
    public OnGetCourseNodesEntity.SubNodesBean getSubNodesBean() {
        return subNodesBean;
    }

    public void setSubNodesBean(OnGetCourseNodesEntity.SubNodesBean subNodesBean) {
        this.subNodesBean = subNodesBean;
    }

    public List<SubChildrenEntity2> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<SubChildrenEntity2> childrenList) {
        this.childrenList = childrenList;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Storing new children also collapses the node.
        setExpanded(false);
        this.childNode = childNode;
    }

}
