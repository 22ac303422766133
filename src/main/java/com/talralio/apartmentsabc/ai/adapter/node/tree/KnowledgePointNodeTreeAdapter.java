/*
 * Drives a three-level knowledge-point tree by registering one node provider per level and mapping
 * each row's bean class to a view type: 1 for KnowledgePointBean, 2 for KnowledgePointChildrenBean
 * and 3 for KnowledgePointChildren2Bean. The selection limit goes to every provider when the
 * adapter is built. The current selected count lives here, and setmSelectedSize pushes it to all
 * three providers so they share one value.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree;

import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.KnowledgePointChildProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.KnowledgePointGrandChildProvider;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.KnowledgePointProvider;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KnowledgePointNodeTreeAdapter extends BaseNodeAdapter {

    /**
     * Upper bound on selections, kept here and also passed to each provider's constructor.
     */
    private int maxSelectSize;
    /**
     * Running count of selected nodes, changed only through setmSelectedSize, which copies it into
     * the providers.
     */
    private int mSelectedSize;
    private KnowledgePointProvider mKnowledgePointFirstProvider;
    private KnowledgePointChildProvider mKnowledgePointSecondProvider;
    private KnowledgePointGrandChildProvider mKnowledgePointThirdProvider;

    /**
     * isRadio reaches only the first two providers, and the grandchild provider receives only the
     * limit. Which provider draws a row is decided by matching the type from getItemType, not by
     * the order of registration.
     */
    public KnowledgePointNodeTreeAdapter(boolean isRadio,int maxSelectSize) {
        this.maxSelectSize = maxSelectSize;
        mKnowledgePointFirstProvider = new KnowledgePointProvider(isRadio,maxSelectSize);
        mKnowledgePointSecondProvider = new KnowledgePointChildProvider(isRadio,maxSelectSize);
        mKnowledgePointThirdProvider = new KnowledgePointGrandChildProvider(maxSelectSize);
        addNodeProvider(mKnowledgePointFirstProvider);
        addNodeProvider(mKnowledgePointSecondProvider);
        addNodeProvider(mKnowledgePointThirdProvider);
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof KnowledgePointBean) {
            return 1;
        } else if (node instanceof KnowledgePointChildrenBean) {
            return 2;
        } else if (node instanceof KnowledgePointChildren2Bean) {
            return 3;
        } else {
            return -1;
        }
    }

    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public int getmSelectedSize() {
        return mSelectedSize;
    }

    /**
     * The field is stored first and then forwarded, so after setmSelectedSize(3) each provider has
     * received setSelectedCount(3) and getmSelectedSize returns 3.
     */
    public void setmSelectedSize(int mSelectedSize) {
        this.mSelectedSize = mSelectedSize;
        if (mKnowledgePointFirstProvider != null && mKnowledgePointSecondProvider != null && mKnowledgePointThirdProvider != null) {
            mKnowledgePointFirstProvider.setSelectedCount(mSelectedSize);
            mKnowledgePointSecondProvider.setSelectedCount(mSelectedSize);
            mKnowledgePointThirdProvider.setSelectedCount(mSelectedSize);
        }
    }
}
