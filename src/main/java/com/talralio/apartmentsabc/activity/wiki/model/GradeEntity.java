/*
 * Tree node that keeps a list of SubOutline items and a parent name beside the BaseNode children
 * it reports through getChildNode. The childrens list and childNode are separate fields, so
 * filling one does not fill the other. Callers give the node its children through setChildNode,
 * which also collapses it.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubOutline;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GradeEntity extends BaseExpandNode {

    private List<SubOutline> childrens;
    private String ParentName;

    private List<BaseNode> childNode;


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // A null childNode yields a new empty list on each call, so callers never get null here,
        // but anything added to that list is not kept.
        return childNode == null ? new ArrayList<>() : childNode;
    }


    public GradeEntity() {
    }

    public GradeEntity(List<SubOutline> childrens, String parentName) {
        this.childrens = childrens;
        ParentName = parentName;

    }

    public List<SubOutline> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<SubOutline> childrens) {
        this.childrens = childrens;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Replacing the children also collapses the node, so new children start hidden until it is
        // expanded again.
        setExpanded(false);
        this.childNode = childNode;
    }

}
