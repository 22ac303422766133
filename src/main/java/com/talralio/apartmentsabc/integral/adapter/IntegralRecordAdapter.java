/*
 * Binds coin transaction records into rows showing the remark, the record date and a signed coin
 * amount.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.IntegralRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecordBean, BaseViewHolder> {
    public IntegralRecordAdapter(@Nullable List<IntegralRecordBean> data) {
        super(2131559682, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IntegralRecordBean item) {
        View bottom_line = holder.getView(2131368647);
        if (holder.getAdapterPosition() == 0) {
            bottom_line.setVisibility(View.GONE);
        } else {
            bottom_line.setVisibility(View.GONE);
        }
        holder.setText(2131368353, item.getRemark());
        holder.setText(2131368351, item.getRecord_date() + "");
        // Type 1 shows the amount as a deduction, e.g. coin 30 gives "-30". Every other type,
        // including 0, gives "+30".
        String coin = item.getType() == 1 ? "-" + item.getCoin() : "+" + item.getCoin();
        holder.setText(2131368350, coin);

    }
}
