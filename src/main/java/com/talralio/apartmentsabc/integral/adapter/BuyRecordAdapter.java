/*
 * Binds purchase records into list rows. Each row shows a title, the pay time and a note. The
 * mBuyType value fixed at construction decides how the note is formatted.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.BuyRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean, BaseViewHolder> {
    public BuyRecordAdapter(int buyType, @Nullable List<BuyRecordBean> data) {
        super(2131559559, data);
        mBuyType = buyType;
    }

    /**
     * Set only by the constructor. The value 2 makes convert prefix the note with a plus sign and
     * append 竹子; any other value shows the note unchanged.
     */
    public int mBuyType;

    @Override
    public void convert(@NotNull BaseViewHolder holder, BuyRecordBean item) {
        View bottom_line = holder.getView(2131368647);
        if (holder.getAdapterPosition() == 0) {
            bottom_line.setVisibility(View.GONE);
        } else {
            bottom_line.setVisibility(View.GONE);
        }
        holder.setText(2131368353, item.getTitle());
        holder.setText(2131368351, item.getPay_time() + "");
        // Example: with mBuyType 2 and a note of 50 the row shows "+50竹子", while mBuyType 1 shows
        // "50".
        String coin = mBuyType == 2 ? "+" + item.getNote() + "竹子" : item.getNote();
        holder.setText(2131368350, coin);

    }
}
