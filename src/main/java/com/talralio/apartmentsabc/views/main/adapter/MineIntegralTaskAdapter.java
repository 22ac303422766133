/*
 * Binds each earning task to a row. It shows the icon, the title, a "required" tag, coin and
 * growth rewards, a status button and an optional daily counter. The divider is hidden on the last
 * row. The status button reports the task's position to the listener only while the task is still
 * open.
 */
package com.talralio.apartmentsabc.views.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 我的模块/赚取积分任务列表适配器
 */
public class MineIntegralTaskAdapter extends BaseQuickAdapter<UserInfoBean.UserJobsBean, BaseViewHolder> {

    public MineIntegralTaskAdapter(@Nullable List<UserInfoBean.UserJobsBean> data) {
        super(R.layout.item_mine_integral_task, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserInfoBean.UserJobsBean coinGainBean) {
        View topSp = holder.getView(R.id.view_spilt);
        //判断当前索引位置是不是当前集合的最后一个位置
        if (getItemPosition(coinGainBean) == (getData().size() - 1)) {
            topSp.setVisibility(View.GONE);
        } else {
            topSp.setVisibility(View.VISIBLE);
        }
        //图标
        ImageView imgIcon = holder.getView(R.id.iv_icon);
        Glide.with(getContext()).load(coinGainBean.getIcon_uri()).into(imgIcon);
        //任务名称
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(coinGainBean.getTitle());
        //必做标志
        TextView tvNeed = holder.getView(R.id.tv_need);
        // Only category 1 shows the required tag.
        if (coinGainBean.getCategory() == 1) {
            tvNeed.setVisibility(View.VISIBLE);
        } else {
            tvNeed.setVisibility(View.GONE);
        }
        //积分
        TextView tvNumber = holder.getView(R.id.tv_number);
        tvNumber.setText("+" + coinGainBean.getCoin());
        //成长值
        TextView tvValue = holder.getView(R.id.tv_value);
        tvValue.setText("成长 +" + coinGainBean.getGrowth());
        //状态
        TextView tvStatus = holder.getView(R.id.tv_status);
        // Status 0 means the task can still be done: the button shows white text on orange. Any
        // other value shows the grey "done" style.
        int status = coinGainBean.getCoin_status();
        tvStatus.setText(status == 0 ? "去操作" : "已完成");
        tvStatus.setTextColor(getContext().getResources().getColor(status == 0 ? R.color.color_white : R.color.color_grey_666666));
        tvStatus.setBackgroundResource(status == 0 ? R.drawable.shape_corners_orange_background_solid : R.drawable.shape_corner_grey_background_solid);
        //次数
        TextView tvTimes = holder.getView(R.id.tv_times);
        // The counter appears only when a task allows more than one run per day. For example,
        // use_num 1 and num 3 read "每日可完成1/3次".
        if (coinGainBean.getNum() > 1) {
            tvTimes.setText(String.format("每日可完成%s/%s次", coinGainBean.getUse_num()
                    , coinGainBean.getNum()));
            tvTimes.setVisibility(View.VISIBLE);
        } else {
            tvTimes.setVisibility(View.GONE);
        }
        //状态
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 0) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(getItemPosition(coinGainBean));
                    }
                }
            }
        });
    }

    /**
     * Stays null until setItemClickListener is called. Until then, taps on the status button do
     * nothing.
     */
    private OnCustomItemClickListener mListener;

    public void setItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        mListener = onCustomItemClickListener;
    }
}
