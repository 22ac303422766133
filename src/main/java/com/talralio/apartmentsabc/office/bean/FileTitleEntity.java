/*
 * Section header node that owns a list of child file nodes and an expanded flag inherited from
 * BaseExpandNode, with no footer.
 */
package com.talralio.apartmentsabc.office.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FileTitleEntity extends BaseExpandNode implements NodeFooterImp {
    private List<BaseNode> childNode;
    private String title;

    public FileTitleEntity(String title) {
        this.title = title;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // When unset, this returns a fresh empty list on each call, so items added to it are not
        // kept.
        return childNode == null ? new ArrayList<>() : childNode;
    }

    @Nullable
    @Override
    public BaseNode getFooterNode() {
        return null;
    }

    public String getTitle() {
        // Replaces a null title with an empty string and stores it, so callers never receive null.
        if (title == null) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
