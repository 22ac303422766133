/*
 * Renders a two-level tree in which OnGetCourseNodesEntity rows are handled by a parent provider
 * and SubNodesBean rows by a child provider. Both providers are built with the same click type.
 * getItemType maps the two node classes to 0 and 1, and BaseNodeAdapter uses that value to pick
 * the provider. setOnSubItemClickListener gives one listener to both levels.
 */
package com.talralio.apartmentsabc.ai.adapter;

import com.talralio.apartmentsabc.interfaces.OnSubItemClickListener;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AiSubjectListNodeTreeAdapter extends BaseNodeAdapter {
    private final WeakPointParentProvider mFirstAdapter;
    private final WeakPointChildProvider mSecondAdapter;
 
    public AiSubjectListNodeTreeAdapter(int mItemClickType) {
        super();
        mFirstAdapter = new WeakPointParentProvider(mItemClickType);
        addNodeProvider(mFirstAdapter);
        mSecondAdapter = new WeakPointChildProvider(mItemClickType);
        addNodeProvider(mSecondAdapter);
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof OnGetCourseNodesEntity) {
            return 0;
        } else if (baseNode instanceof OnGetCourseNodesEntity.SubNodesBean) {
            return 1;
        }
        // Any other node class gets -1, so no provider here handles it.
        return -1;
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        if (mFirstAdapter != null) {
            mFirstAdapter.setOnSubItemClickListener(listener);
        }
        if (mSecondAdapter != null) {
            mSecondAdapter.setOnSubItemClickListener(listener);
        }
    }
}
