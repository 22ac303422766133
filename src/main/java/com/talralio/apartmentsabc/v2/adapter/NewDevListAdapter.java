/*
 * Generic list adapter over DevInfo whose row layout id comes from the caller. convert binds
 * nothing, so each row shows only what its layout contains.
 */
package com.talralio.apartmentsabc.v2.adapter;

import androidx.annotation.Nullable;

import com.talralio.common.bean.DevInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewDevListAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {
    public NewDevListAdapter(int layoutResId, @Nullable List<DevInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DevInfo item) {
    }
}
