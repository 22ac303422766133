/*
 * Sets up a node-based list with a full-span first level, a second-level provider and a footer
 * provider.
 */
package com.talralio.apartmentsabc.office.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BoxLearnFooterNodeProvider;
import unnamed.BoxLearnFullSpanNodeProvider;

public class BoxLearnNodeAdapter extends BaseNodeAdapter {

    /**
     * Public so callers can reach the second-level provider, for example to set its listener.
     */
    public  BoxLearnTwoNodeProvider mBoxLearnTwoNodeProvider=new BoxLearnTwoNodeProvider();
    public BoxLearnNodeAdapter() {
        //一级
        addFullSpanNodeProvider(new BoxLearnFullSpanNodeProvider());
        //二级
        addNodeProvider(mBoxLearnTwoNodeProvider);
        //底部
        addFooterNodeProvider(new BoxLearnFooterNodeProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Returns -1 for every position, whatever node sits there.
        return -1;
    }
}
