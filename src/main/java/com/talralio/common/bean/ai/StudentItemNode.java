/*
 * Serializable BaseNode holding a student id, a class id, an academic value, a name, a head image
 * and a select flag; every value except select is read-only.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One student row in the class tree; a leaf node, so it has no children.
 */
public class StudentItemNode extends BaseNode implements java.io.Serializable {

    private int student_id;
    private String head_img;
    private String name;
    private boolean select;
    private int academic;
    private int class_id;

    public int getStudent_id() {
        return student_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only setter, so the select flag is the one value that can change after creation.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAcademic() {
        return academic;
    }

    public int getClass_id() {
        return class_id;
    }

    /**
     * Returns null rather than an empty list, so any code that walks the tree must check for null
     * before using the children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
