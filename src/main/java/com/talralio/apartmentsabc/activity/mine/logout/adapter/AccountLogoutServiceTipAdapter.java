/*
 * Renders a list of plain strings as service-tip rows and paints a row red when its text begins
 * with either of the two tested prefixes. The first time a TextView is bound, its original text
 * colours are saved in a view tag. A reused row that later shows ordinary text is restored to
 * those colours.
 */
package com.talralio.apartmentsabc.activity.mine.logout.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AccountLogoutServiceTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCustomItemClickListener<Integer> mListener;

    public AccountLogoutServiceTipAdapter(@Nullable List<String> data) {
        super(R.layout.item_account_logout_service_tip, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String string) {

        holder.setText(R.id.mTvReason, string);
        TextView tvReason = holder.getView(R.id.mTvReason);
        // The tag is keyed by the view's own id and set only once, so a later red binding never
        // overwrites the saved default colours.
        if (tvReason.getTag(R.id.mTvReason) == null) {
            tvReason.setTag(R.id.mTvReason, tvReason.getTextColors());
        }
        if (string.startsWith("7.账号中所有") || string.startsWith("8.账号中所有")) {
            holder.setTextColor(R.id.mTvReason, getContext().getResources().getColor(R.color.red));
        } else {
            // Holders are reused, so without this restore a row that once showed red text would
            // stay red for any later string.
            tvReason.setTextColor((ColorStateList) tvReason.getTag(R.id.mTvReason));
        }
    }

}
