/*
 * Acts as the second-level row provider under view type 1, inflating a fixed layout resource. It
 * holds a sub-item listener whose callback carries a GetPrinteListItemsEntity.
 */
package com.talralio.apartmentsabc.office.adapter;

import com.talralio.common.bean.box.GetPrinteListItemsEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class BoxLearnTwoNodeProvider extends BaseNodeProvider {
    public OnSubItemClickListener onSubItemClickListener;

    @Override
    public int getItemViewType() {
        // Rows are routed here only when the adapter's getItemType returns 1 for them.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return 2131558940;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
    }

    public void setOnSubItemClickListener(OnSubItemClickListener paramOnSubItemClickListener) {
        this.onSubItemClickListener = paramOnSubItemClickListener;
    }
    /**
     * Callers implement this and pass it to setOnSubItemClickListener.
     */
    public static interface OnSubItemClickListener {
        void onSubItemClick(GetPrinteListItemsEntity title);
    }
}
