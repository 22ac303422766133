/*
 * Lists recharge plans, each with an optional tag, duration, price, a struck-through original
 * price and a description, and keeps one selected plan by its index in mSelectedPosition. Binding
 * marks the row whose index matches; a tap stores that row's index, redraws every row so the
 * highlight moves, and then hands the plan to the listener if one is set. Because the selection is
 * an index, replacing the data keeps the same slot selected rather than the same plan.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.GeneralEquityRechargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GeneralEquityRechargeAdapter extends BaseQuickAdapter<GeneralEquityRechargeBean, BaseViewHolder> {

    private OnCustomItemClickListener<GeneralEquityRechargeBean> mListener;
    /**
     * Starts at 0, so the first plan shows as selected before any tap.
     */
    private int mSelectedPosition = 0;

    public GeneralEquityRechargeAdapter(@Nullable List<GeneralEquityRechargeBean> data) {
        super(R.layout.tools7_item_general_equity_recharge, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<GeneralEquityRechargeBean> listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, GeneralEquityRechargeBean item) {
        String tag = item.getTag();
        holder.setText(R.id.tag, tag);
        // The tag container is hidden when the tag is null or empty, e.g. a plan with no tag shows
        // no badge.
        holder.setVisible(R.id.ll_tag, !TextUtils.isEmpty(tag));
        holder.setText(R.id.duration, item.getDuration());
        holder.setText(R.id.price, String.valueOf(item.getPrice()));

        int originalPrice = item.getOriginalPrice();
        // An original price of 199 gives "原价￥199"; the text is set even for 0, but the view is
        // hidden then.
        holder.setText(R.id.original_price, String.format("原价￥%s", String.valueOf(originalPrice)));
        holder.setVisible(R.id.original_price, originalPrice > 0);
        // The text is read back from the view so the strike covers the whole string, prefix
        // included; the plain setText above replaces any strike left on a recycled view.
        if (originalPrice > 0){
            TextView original_price_tv = holder.getView(R.id.original_price);
            String originalPriceStr = original_price_tv.getText().toString();
            SpannableString spannableString = new SpannableString(originalPriceStr);
            spannableString.setSpan(new StrikethroughSpan(), 0, originalPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            original_price_tv.setText(spannableString);
        }

        holder.setText(R.id.description, item.getDescription());

        FrameLayout content_fl = holder.getView(R.id.content_fl);
        content_fl.setSelected(mSelectedPosition == getItemPosition(item));

        content_fl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The index is looked up when tapped, not taken from bind time, so it matches the
                // data as it is at that moment.
                mSelectedPosition = getItemPosition(item);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }
}
