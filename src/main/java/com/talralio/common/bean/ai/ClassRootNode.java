/*
 * Expandable root node for a class in a BaseRecyclerViewAdapterHelper node tree, which can also be
 * parsed from JSON through Gson. The tree adapter reads the children from getChildNode and,
 * because the class implements NodeFooterImp, shows the node from getFooterNode after them.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ClassRootNode extends BaseExpandNode implements NodeFooterImp {
    private int id;
    private String grade_id;
    private String title;
    /**
     * The parsed students list is kept apart from childNode, and nothing here copies one into the
     * other, so the tree shows only what setChildNode was given.
     */
    private List<StudentItemNode> students;
    private List<BaseNode> childNode;
    /**
     * Selection flag read and written through isSelect and setSelect; it starts false.
     */
    private boolean isSelect;

    public static ClassRootNode objectFromData(String str) {

        return new Gson().fromJson(str, ClassRootNode.class);
    }

    @Override
    public @Nullable BaseNode getFooterNode() {
        // Creates a new footer node on every call, labelled as a "show more" row.
        RootFooterNode rootFooterNode = new RootFooterNode("显示更多...");
        return rootFooterNode;
    }

    @Override
    public @Nullable List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> mChildNode) {
        // Collapses the node before swapping in the new children, so it starts closed with its new
        // list.
        setExpanded(false);
        childNode = mChildNode;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public List<StudentItemNode> getStudents() {
        return students;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStudents(List<StudentItemNode> students) {
        this.students = students;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
