/*
 * Adapter for HomeFuncInfo rows whose layout id the caller chooses; binding sets nothing, so rows
 * show the inflated layout unchanged.
 */
package com.talralio.apartmentsabc.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeFuncInfo, BaseViewHolder> {
    public HomeListAdapter(int rcl_home_icon_item, @Nullable List<HomeFuncInfo> data) {
        super(rcl_home_icon_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeFuncInfo homeFuncInfo) {

    }
}
