/*
 * Adapter for user job beans that gives BaseQuickAdapter a row layout but binds no bean fields, so
 * each row shows only the layout's own content.
 */
package com.talralio.apartmentsabc.integral.adapter;

import androidx.annotation.Nullable;

import com.talralio.common.bean.relationship.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipJobsAdapter extends BaseQuickAdapter<UserInfoBean.UserJobsBean, BaseViewHolder> {
    public VipJobsAdapter(@Nullable List<UserInfoBean.UserJobsBean> data) {
        super(2131559685, data);
    }

    /**
     * Nothing is set here, so rows keep their inflated state whatever the item holds.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, UserInfoBean.UserJobsBean item) {

    }
}
