/*
 * Binds followed material items into rows that show user info, giving the first row alone a top
 * padding of 15 pixels. The context is stored at construction, and load-more support comes from
 * the library module.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.MaterialItemView;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FollowMaterialAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public FollowMaterialAdapter(Context context, @Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_fans_valid_collect_search, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialInfoV2 item) {
        MaterialItemView materialItemView = holder.getView(R.id.materialItemView);
        materialItemView.bindData(item, true);

        // Each bind sets padding explicitly, 15 pixels on top for position 0 and zero otherwise,
        // because a recycled view would otherwise carry the top gap into other rows.
        if (holder.getAdapterPosition() == 0) {
            materialItemView.setPadding(0, 15, 0, 0);
        } else {
            materialItemView.setPadding(0, 0, 0, 0);
        }
    }
}
