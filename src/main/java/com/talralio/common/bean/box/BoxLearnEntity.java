/*
 * Parent node for an expandable list in the adapter library's node API, carrying one
 * GetPrinteListEntity and a list of child nodes.
 */
package com.talralio.common.bean.box;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class BoxLearnEntity extends BaseExpandNode {
    public BoxLearnEntity(GetPrinteListEntity getPrinteListEntity) {
        this.entity = getPrinteListEntity;
    }

    private GetPrinteListEntity entity;
    private List<BaseNode> childNode;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // When no children were set, a new empty list is returned on each call, so adding to it
        // stores nothing; use setChildNode instead.
        return childNode==null?new ArrayList<>():childNode;
    }

    public GetPrinteListEntity getEntity() {
        return entity;
    }

    public void setEntity(GetPrinteListEntity entity) {
        this.entity = entity;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node whenever its children are replaced.
        setExpanded(false);
        this.childNode = childNode;
    }
}
