/*
 * Tree node built from a SubOutline, an int id and an edition name. It can hold a single
 * GradeEntity as its typed child, separate from the BaseNode list that getChildNode returns.
 * setChildNode fills that list and collapses the node.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubOutline;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubItemEntity extends BaseExpandNode {


    private SubOutline outline;
    private int id;
    /**
     * A single GradeEntity, not a list, and unrelated to childNode.
     */
    private GradeEntity children;
    private String EditionName;


    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Returns a new empty list instead of null when no children were set.
        return childNode == null ? new ArrayList<>() : childNode;
    }

    public SubItemEntity() {
    }

    /**
     * Values are stored as given; id defaults to 0 when the no-argument constructor is used
     * instead.
     */
    public SubItemEntity(SubOutline outline, int id, String editionName) {
        EditionName = editionName;
        this.id = id;
        this.outline = outline;
    }

    public SubOutline getOutline() {
        return outline;
    }

    public void setOutline(SubOutline outline) {
        this.outline = outline;
    }

    public GradeEntity getChildren() {
        return children;
    }

    public void setChildren(GradeEntity children) {
        this.children = children;
    }

    public String getEditionName() {
        return EditionName;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node before replacing its children.
        setExpanded(false);
        this.childNode = childNode;
    }

}
