/*
 * Builds the two-level outline tree by registering one provider for SubjectOutlineEntity rows and
 * one for CourseBean rows, both seeded with the same selected course. getItemType routes each node
 * to its provider by class. The two public methods pass the course-click listener and a
 * programmatic expand through to the matching provider.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineEntity;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubChangeNodeTreeAdapter extends BaseNodeAdapter {

    private final SubChangeFirstAdapter mFirstAdapter;
    private final SubChangeSecondAdapter mSecondAdapter;

    public SubChangeNodeTreeAdapter(CourseBean selected) {
        super();

        mFirstAdapter = new SubChangeFirstAdapter(selected);
        addNodeProvider(mFirstAdapter);

        mSecondAdapter = new SubChangeSecondAdapter(selected);
        addNodeProvider(mSecondAdapter);
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof SubjectOutlineEntity) {
            return 0;
        } else if (node instanceof CourseBean) {
            return 1;
        }
        return -1;
    }

    public void setOnOutlineClickListener(SubChangeSecondAdapter.OnOutlineClickListener listener) {
        if (mSecondAdapter != null)
            mSecondAdapter.setOnOutlineClickListener(listener);
    }

    /**
     * Delegates to SubChangeFirstAdapter.expandNode, which ignores positions past the end of the
     * current list.
     */
    public void setSubExpand(int position) {
        if (mFirstAdapter != null)
            mFirstAdapter.expandNode(position);
    }
}
