/*
 * Holds a leaf of the tree, with scalar fields plus p1 and p2 and no child list of its own.
 * getChildNode returns null rather than an empty list, so this node reports no children to the
 * expandable-node base class.
 */
package com.talralio.common.bean.wiki;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubPointThirdChildren extends BaseExpandNode implements Serializable {

    @Override
    public @Nullable List<BaseNode> getChildNode() {
        return null;
    }

    private int id;
    private String p1;
    private String p2;
    private int parent_id;
    private String seq_no;
    private String title;
    private int _level;

    public int getId() {
        return id;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getTitle() {
        return title;
    }

    public int get_level() {
        return _level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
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
