/*
 * Holds the middle level of the tree: scalar fields plus p1, a typed children list of
 * SubPointThirdChildren, and a separate BaseNode childNode list for the expandable-node base
 * class. Nothing here copies entries from children into childNode, so each list must be set on its
 * own.
 */
package com.talralio.common.bean.wiki;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubPointChildren extends BaseExpandNode implements Serializable {
    private List<BaseNode> childNode;

    @Override
    public @Nullable List<BaseNode> getChildNode() {
        return childNode == null ? new ArrayList<>() : childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Each call resets the expanded state to closed, even when the same list is stored again.
        setExpanded(false);
        this.childNode = childNode;
    }

    private int id;
    private int parent_id;
    private String seq_no;
    private String title;
    private String p1;
    private List<SubPointThirdChildren> children;
    private int _level;

    public List<SubPointThirdChildren> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getP1() {
        return p1;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getTitle() {
        // Returns title unchanged, so null can come back here, unlike SubPoint.getTitle.
        return title;
    }

    public int get_level() {
        return _level;
    }

    public void setChildren(List<SubPointThirdChildren> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_level(int _level) {
        this._level = _level;
    }
}
