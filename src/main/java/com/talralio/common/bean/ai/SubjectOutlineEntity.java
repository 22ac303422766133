/*
 * A node for an expandable tree list: it extends BaseExpandNode and reports childNode as its
 * children. The children field is a separate CourseBean list and is not what getChildNode returns.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.talralio.common.bean.CourseBean;
import java.util.List;

public class SubjectOutlineEntity extends BaseExpandNode {

    private List<CourseBean> children;
    private int id;
    private String title;
    private List<BaseNode> childNode;

    public List<CourseBean> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The tree takes its child nodes from this list, which stays null until setChildNode is
     * called.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }
}
