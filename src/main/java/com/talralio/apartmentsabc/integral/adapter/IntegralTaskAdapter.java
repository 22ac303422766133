/*
 * Builds a list of coin tasks in which each item's type picks the layout. Type 1 earn rows show an
 * icon, a "+coin" reward styled by completion status and an optional daily count. Type 2 use rows
 * show a go-use action instead. The last row keeps the initial root background and hides its
 * divider, while other rows get a solid color.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.relationship.UserInfoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewUtils;

public class IntegralTaskAdapter extends BaseQuickAdapter<UserInfoBean.CoinGainBean, BaseViewHolder> {
    public IntegralTaskAdapter(@Nullable List<UserInfoBean.CoinGainBean> data) {
        super(2131559505, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserInfoBean.CoinGainBean item) {
        // Holders are not recycled, so the views of one row are not reused for another item.
        holder.setIsRecyclable(false);
        View lineView = holder.getView(2131368647);
        LinearLayout llRoot = holder.getView(2131365854);
        // The root background is set to the default resource first. Only rows before the last
        // replace it, clearing the resource with 0 before applying a solid color.
        llRoot.setBackgroundResource(2131231012);
        if (holder.getAdapterPosition() == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
            llRoot.setBackgroundResource(2131231012);
        } else {
            lineView.setVisibility(View.VISIBLE);
            llRoot.setBackgroundResource(0);
            llRoot.setBackgroundColor(getContext().getResources().getColor(2131100229));
        }
        TextView tvCount = holder.getView(2131366995);
        ImageView ivIcon = holder.getView(2131367025);
        TextView tvTitle = holder.getView(2131367026);
        TextView tvLevel = holder.getView(2131367153);
        TextView tvNum = holder.getView(2131366831);
        LinearLayout layoutDone = holder.getView(2131363948);
        LinearLayout layoutUnDone = holder.getView(2131363949);
        // Earn rows load the icon from icon_uri with Glide and show the reward as "+coin".
        if (item.getType() == 1) {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getIcon_uri()).into(ivIcon);

            //0未完成1完成
            if (item.getCoin_status() == 1) {
                layoutDone.setBackgroundResource(2131230977);
                tvCount.setTextColor(getContext().getResources().getColor(2131100229));
                ViewUtils.setTextViewDrawable(getContext(), 2131692130, tvCount);

            } else {
                layoutDone.setBackgroundResource(2131230984);
                tvCount.setTextColor(getContext().getResources().getColor(2131099840));
                ViewUtils.setTextViewDrawable(getContext(), 2131692125, tvCount);
            }
            tvCount.setText("+" + item.getCoin());

            // Category 1 shows the level label and a daily count built from use_num and num, e.g.
            // "每日可完成1/3次". Other categories hide both.
            if (item.getCategory() == 1) {
                tvLevel.setVisibility(View.VISIBLE);
                tvNum.setText("每日可完成" + item.getUse_num() + "/" + item.getNum() + "次");
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
            }
            tvTitle.setText(item.getTitle());

            // Earn rows show the done layout and hide the undone one; type 2 does the reverse.
            layoutUnDone.setVisibility(View.GONE);
            layoutDone.setVisibility(View.VISIBLE);
        }
        // Use rows drop the icon and the count drawable and join the title to the coin, e.g.
        // "Share/10". Items whose type is neither 1 nor 2 match neither block and get only the
        // root and divider styling.
        if (item.getType() == 2) {
            //使用
            ivIcon.setVisibility(View.GONE);
            tvCount.setTextColor(getContext().getResources().getColor(2131099878));
            tvCount.setText("去使用");
            layoutDone.setBackgroundResource(2131230997);
            tvLevel.setVisibility(View.GONE);
            tvCount.setCompoundDrawables(null, null, null, null);
            tvTitle.setText(item.getTitle() + "/" + item.getCoin());

            layoutUnDone.setVisibility(View.VISIBLE);
            layoutDone.setVisibility(View.GONE);
        }
    }
}
