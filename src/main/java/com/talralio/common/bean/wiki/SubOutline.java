/*
 * Outline entry for the node adapter that keeps a nested children list of SubOutline but reports
 * no child nodes, since getChildNode returns null. parent_title is the only field with a fallback:
 * its getter maps null or empty to an empty string.
 */
package com.talralio.common.bean.wiki;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubOutline extends BaseExpandNode implements Serializable {
    private int id;
    private int parent_id;
    private String parent_title;
    private String seq_uuid;
    private String seq_no;
    private String title;
    private int _level;
    /**
     * Reachable only through getChildren; the node adapter never sees these entries.
     */
    private List<SubOutline> children;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Lists stored through setChildren are not returned here, so the node adapter treats every
        // SubOutline as a leaf, whatever children holds.
        return null;
    }

    public List<SubOutline> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_title() {
        // TextUtils.isEmpty covers both null and "", so the result is never null and can be
        // concatenated without a check.
        return !TextUtils.isEmpty(parent_title) ? parent_title : "";
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getSeq_uuid() {
        return seq_uuid;
    }

    public String getTitle() {
        return title;
    }

    public int get_level() {
        return _level;
    }

    public void setChildren(List<SubOutline> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public void setSeq_uuid(String seq_uuid) {
        this.seq_uuid = seq_uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_level(int _level) {
        this._level = _level;
    }
}
