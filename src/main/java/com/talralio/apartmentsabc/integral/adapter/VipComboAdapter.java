/*
 * Binds VIP package options into selectable cards showing a shortened title and a ¥ price.
 */
package com.talralio.apartmentsabc.integral.adapter;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.VipComboBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipComboAdapter extends BaseQuickAdapter<VipComboBean, BaseViewHolder> {
    public VipComboAdapter(@Nullable List<VipComboBean> data) {
        super(2131559886, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VipComboBean item) {
        String title=item.getTitle();
        // A title containing 套餐 is cut before its first occurrence, e.g. "月度套餐" becomes "月度".
        // Titles without it are shown as they are.
        holder.setText(2131367736,item.getTitle().contains("套餐")?item.getTitle().substring(0,item.getTitle().indexOf("套餐")):title);
        holder.setText(2131367349, "¥"+item.getPrice());
        // Selection sets backgrounds on two views. The unselected branch clears the second view's
        // background with resource 0.
        if (item.isSelect()){
            holder.setBackgroundResource(2131363979,2131232924);
            holder.setBackgroundResource(2131363980,2131232948);
        }else {
            holder.setBackgroundResource(2131363979,2131232027);
            holder.setBackgroundResource(2131363980,0);
        }

    }
}
