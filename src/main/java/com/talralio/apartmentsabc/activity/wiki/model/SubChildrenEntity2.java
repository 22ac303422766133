/*
 * Leaf tree node that holds either a SubBookChildren or a SubNodesBean, with a display name drawn
 * from whichever is set. It reports no children, so nothing hangs below it. SubChildrenEntity
 * keeps nodes of this type in its childrenList.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

import com.talralio.common.bean.wiki.SubBookChildren;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubChildrenEntity2 extends BaseExpandNode {

    private SubBookChildren children;
    private OnGetCourseNodesEntity.SubNodesBean subNodesBean;



    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        // Returns null rather than the empty list that the parent entities return.
        return null;
    }


    public SubChildrenEntity2() {
    }

    public SubChildrenEntity2(SubBookChildren children) {
        this.children = children;
    }

    public SubChildrenEntity2(OnGetCourseNodesEntity.SubNodesBean subNodesBean) {
        this.subNodesBean = subNodesBean;
    }

    public SubBookChildren getChildren() {
        return children;
    }

    public void setChildren(SubBookChildren children) {
        this.children = children;
    }

    /**
     * SubBookChildren title first, then the bean name, otherwise an empty string.
     */
    public String getName() {
        if (getChildren() != null)
            return getChildren().getTitle();
        if (getSubNodesBean() != null)
            return getSubNodesBean().getName();
        return "";
    }
    public OnGetCourseNodesEntity.SubNodesBean getSubNodesBean() {
        return subNodesBean;
    }

    public void setSubNodesBean(OnGetCourseNodesEntity.SubNodesBean subNodesBean) {
        this.subNodesBean = subNodesBean;
    }


}
