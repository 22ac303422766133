/*
 * Binds recharge packages into selectable cards. Each card shows the coin amount followed by 竹子,
 * the price with a ¥ sign, and a bonus label for coins given beyond the base amount.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.RechargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntegraRechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public IntegraRechargeAdapter(@Nullable List<RechargeBean> data) {
        super(2131559807, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RechargeBean item) {
        holder.setText(2131366995, item.getCoin() + "竹子");
        holder.setText(2131367125, "¥" + item.getPrice());
        // The container id comes from the Material library's R class, not from a numeric app id
        // like the other views.
        LinearLayout ll_layout = holder.getView(R.id.layout);
        // Selection changes the card background and both text colors together; the unselected
        // branch resets all three.
        if (item.isSelect()) {
            ll_layout.setBackgroundResource(2131233150);
            holder.setTextColor(2131366995, getContext().getResources().getColor(2131100229));
            holder.setTextColor(2131367125, getContext().getResources().getColor(2131100229));
        } else {
            ll_layout.setBackgroundResource(2131233149);
            holder.setTextColor(2131366995, getContext().getResources().getColor(2131099878));
            holder.setTextColor(2131367125, getContext().getResources().getColor(2131100412));
        }
        TextView tvBonus = holder.getView(2131367549);
        // The bonus is total_coin minus coin, e.g. 120 and 100 show "多送20". The label is visible
        // only when the ratio is above 0, so a zero ratio hides it whatever the difference.
        tvBonus.setText("多送" + (item.getTotal_coin() - item.getCoin()));
        if (item.getRatio() > 0) {
            tvBonus.setVisibility(View.VISIBLE);
        } else {
            tvBonus.setVisibility(View.GONE);
        }
    }
}
