/*
 * Describes one node of a course tree, kept in the children list and shown through the adapter
 * library's expandable node type. getChildNode returns null whatever children holds, so the node
 * interface reports no child nodes. getParent_title turns a missing title into "", and getPoint is
 * a helper that reads no field.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CourseBean extends BaseExpandNode implements Serializable {
    private int id;
    private int parent_id;
    private String seq_uuid;
    private int _level;
    private String seq_no;
    private String title;
    private String parent_title; //父节点名字
    private List<CourseBean> children;

    /**
     * Always null, so children set through setChildren are not reported through this method.
     */
    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return null;
    }

    public List<CourseBean> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    /**
     * Returns "" for both null and empty, so callers can concatenate the result without a null
     * check.
     */
    public String getParent_title() {
        return TextUtils.isEmpty(parent_title) ? "" : parent_title;
    }

    // 1: value <= base, 2: base < value <= 2 * base, 3: value > 2 * base
    public int getPoint(float base, float value) {
        // With base 10: value 15 gives 2, value 10 gives 1 and value 25 gives 3. A NaN value fails
        // all three tests and reaches the final branch, giving 1.
        if (value > base && value <= base * 2) {
            return 2;
        } else if (value <= base) {
            return 1;
        } else if (value > base * 2) {
            return 3;
        } else {
            return 1;
        }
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

    public void setChildren(List<CourseBean> children) {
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
