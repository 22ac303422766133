/*
 * An expandable tree node for a course: name, id, its subNodes, and a childNode list that
 * getChildNode hands to the node base class as its children.
 */
package com.talralio.common.bean.zxxk;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

public class OnGetCourseNodesEntity extends BaseExpandNode {

    private String name;
    /**
     * Starts null and is filled only through setChildNode, so subNodes do not become children
     * until a caller copies them in.
     */
    private List<BaseNode> childNode;
    private int id;
    private List<OnGetCourseNodesEntity.SubNodesBean> subNodes;

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public int getId() {
        return id;
    }

    public List<OnGetCourseNodesEntity.SubNodesBean> getSubNodes() {
        return subNodes;
    }

    public static class SubNodesBean extends BaseExpandNode {

        private int id;
        private String name;
        /**
         * Has no setter here, so it stays null unless filled from outside; unlike SubPointsBean it
         * does not start as an empty list.
         */
        private List<BaseNode> childNode;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }
    }
}
