/*
 * Top node of a three-level expandable tree for the BaseRecyclerViewAdapterHelper node adapter:
 * SubBook holds SubBookChildren, which hold SubBookThirdChildren leaves. The adapter reads
 * getChildNode, which returns only the childNode list given to setChildNode. The typed children
 * list is separate, and filling one does not fill the other. Setting seq_no also replaces points
 * with the list that JsonUtils.parseList returns for it.
 */
package com.talralio.common.bean.wiki;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.JsonUtils;

public class SubBook extends BaseExpandNode implements Serializable {

    private int id;
    private String title;
    private String seq_no;
    private List<SeqNo> points;
    private int parent_id;//父id
    private List<SubBookChildren> children;
    private String seq_book_id;
    private String seq_uuid;
    private int outline_id;
    private List<BaseNode> childNode;
    private int _level;

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        // A null childNode yields a fresh empty list on each call, so items added to that list are
        // not kept on the node.
        if (childNode == null) return new ArrayList<>();
        return childNode;
    }

    public List<SubBookChildren> getChildren() {
        // Same fallback as getChildNode: callers get a non-null list, but one that is detached
        // when children is null.
        if (children == null) return new ArrayList<>();
        return children;
    }

    public int getId() {
        return id;
    }

    public int getOutline_id() {
        return outline_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public List<SeqNo> getPoints() {
        return points;
    }

    public String getSeq_book_id() {
        return seq_book_id;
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

    public void setChildNode(List<BaseNode> childNode) {
        // Collapses the node before the new list is stored, so every replaced child list starts
        // hidden.
        setExpanded(false);
        this.childNode = childNode;
    }

    public void setChildren(List<SubBookChildren> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutline_id(int outline_id) {
        this.outline_id = outline_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPoints(List<SeqNo> points) {
        this.points = points;
    }

    public void setSeq_book_id(String seq_book_id) {
        this.seq_book_id = seq_book_id;
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
        // A null or empty seq_no leaves points as it was, so a list parsed earlier survives;
        // otherwise points is replaced with the result of JsonUtils.parseList.
        if (!TextUtils.isEmpty(seq_no)) setPoints(JsonUtils.parseList(seq_no, SeqNo.class));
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
