/*
 * A knowledge-point tree node for expandable lists: name, id, the subPoints list and a childNode
 * list that getChildNode returns as its children.
 */
package com.talralio.common.bean.zxxk;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.ArrayList;
import java.util.List;

public class OnGetKnowledgePointsEntity extends BaseExpandNode {

    private String name;
    /**
     * Null until setChildNode is called; subPoints are kept apart and do not count as children by
     * themselves.
     */
    private List<BaseNode> childNode;
    private int id;
    private List<OnGetKnowledgePointsEntity.SubPointsBean> subPoints;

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

    public List<OnGetKnowledgePointsEntity.SubPointsBean> getSubPoints() {
        return subPoints;
    }

    public static class SubPointsBean extends BaseExpandNode {

        private String name;
        private int id;
        /**
         * Starts as an empty list, so getChildNode returns an empty list rather than null when
         * nothing was added.
         */
        private List<BaseNode> childNode = new ArrayList<>();

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }
    }
}
