/*
 * Holds one top-level node of a three-level tree, whose lower levels are SubPointChildren and
 * SubPointThirdChildren. Besides its scalar fields it keeps two separate child lists: the typed
 * children list, and the BaseNode childNode list that the expandable-node base class reads through
 * getChildNode. Setting one list leaves the other unchanged, and setChildNode also collapses the
 * node.
 */
package com.talralio.common.bean.wiki;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubPoint extends BaseExpandNode implements Serializable {
    private List<BaseNode> childNode;

    @Override
    public @Nullable List<BaseNode> getChildNode() {
        return childNode == null ? new ArrayList<>() : childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node before storing the new list, so a node given children through this
        // setter starts closed.
        setExpanded(false);
        this.childNode = childNode;
    }

    private int id;
    private int parent_id;
    private String seq_no;
    private String title;
    private int _level;
    private List<SubPointChildren> children;

    public List<SubPointChildren> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getTitle() {
        // Null and empty titles both come back as "", unlike the two lower levels, whose getTitle
        // can return null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int get_level() {
        return _level;
    }

    public void setChildren(List<SubPointChildren> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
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
