/*
 * Expandable node for one textbook version in a node tree, holding version and course ids, a name,
 * a book list and a selection flag. The adapter reads the children from getChildNode and, through
 * NodeFooterImp, adds the footer from getFooterNode after them.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CourseBookVersionBean extends BaseExpandNode implements Serializable, NodeFooterImp {

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * isSelected.
     */
    boolean isSelected;
    private List<BaseNode> childNode;

    private int versionId;
    private String name;
    private int courseId;
    /**
     * books is kept apart from childNode; filling books does not change what the tree shows until
     * setChildNode is called with nodes.
     */
    private List<CourseBean> books;

    /**
     * Builds a new footer with a single-space label on every call, which gives a blank row after
     * the children.
     */
    @Override public @Nullable BaseNode getFooterNode() {
        RootFooterNode rootFooterNode = new RootFooterNode(" ");
        return rootFooterNode;
    }

    @Override public @Nullable List<BaseNode> getChildNode() {
        return childNode;
    }

    public List<CourseBean> getBooks() {
        return books;
    }

    public void setBooks(List<CourseBean> books) {
        this.books = books;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Replaces the children without changing whether the node is expanded.
     */
    public void setChildNode(List<BaseNode> mChildNode) {
        childNode = mChildNode;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getName() {
        return name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
    public void setName(String name) {
        this.name = name;
    }


}
