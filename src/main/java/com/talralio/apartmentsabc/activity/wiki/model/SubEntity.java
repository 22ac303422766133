/*
 * Top tree node for a book, built from either a SubBook or an OnGetCourseNodesEntity, with a name
 * taken from whichever is set. A typed list of SubChildrenEntity is held apart from childNode, the
 * BaseNode list returned by getChildNode. Only setChildNode changes childNode, and it collapses
 * the node at the same time.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubBook;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubEntity extends BaseExpandNode {

    private SubBook book;
    private List<SubChildrenEntity> children;
    private OnGetCourseNodesEntity nodesEntity;


    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Never null: when no children were set, each call returns a fresh empty list.
        return childNode == null ? new ArrayList<>() : childNode;
    }


    public SubEntity() {
    }

    public SubEntity(SubBook book) {
        this.book = book;
    }

    public SubEntity(OnGetCourseNodesEntity nodesEntity) {
        this.nodesEntity = nodesEntity;
    }

    public SubBook getBook() {
        return book;
    }

    public void setBook(SubBook book) {
        this.book = book;
    }

    public List<SubChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<SubChildrenEntity> children) {
        this.children = children;
    }

    /**
     * The SubBook title takes precedence over the entity name when both are set; with neither set,
     * the result is an empty string.
     */
    public String getName() {
        if (getBook() != null)
            return getBook().getTitle();
        if (getNodesEntity() != null)
            return getNodesEntity().getName();
        return "";
    }

    public OnGetCourseNodesEntity getNodesEntity() {
        return nodesEntity;
    }

    public void setNodesEntity(OnGetCourseNodesEntity nodesEntity) {
        this.nodesEntity = nodesEntity;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node so the replaced children start hidden.
        setExpanded(false);
        this.childNode = childNode;
    }

}
