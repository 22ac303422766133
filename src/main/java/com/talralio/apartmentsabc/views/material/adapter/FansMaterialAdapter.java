/*
 * Binds material items into rows that show user info, and gives only the first row a top padding
 * of 15 pixels. Load-more support comes from the library module.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.MaterialItemView;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FansMaterialAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {

    public FansMaterialAdapter(@Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_fans_valid_collect_search, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialInfoV2 item) {
        MaterialItemView materialItemView = holder.getView(R.id.materialItemView);
        materialItemView.bindData(item, true);

        // Padding is set for every row, including back to zero, because recycled views keep their
        // padding. Without the else branch, a view reused from row 0 would keep its gap in a later
        // row.
        if (holder.getAdapterPosition() == 0) {
            materialItemView.setPadding(0, 15, 0, 0);
        } else {
            materialItemView.setPadding(0, 0, 0, 0);
        }
    }
}
