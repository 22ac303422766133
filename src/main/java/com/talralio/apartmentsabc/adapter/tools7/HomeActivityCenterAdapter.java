/*
 * Shows activity-center cards whose image is loaded from each entry's image URL through ImageUtil.
 * The left spacer is hidden on the first card and shown on the rest, which puts a gap before every
 * card but the first. A tap forwards the entry to the listener unless ClickUtils.isFastClick,
 * given the view id, returns true.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeActivityCenterAdapter extends BaseQuickAdapter<ActivityCentersBean, BaseViewHolder> {

    private OnCustomItemClickListener<ActivityCentersBean> mListener;

    public HomeActivityCenterAdapter(@Nullable List<ActivityCentersBean> data) {
        super(R.layout.tools7_item_home_activity_center, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityCentersBean item) {
        // The spacer is gone only at index 0, e.g. index 0 has no left gap and index 1 has one.
        holder.setGone(R.id.v_left, getItemPosition(item) == 0 ? false : true);
        ImageView image_iv = holder.getView(R.id.iv_image);
        ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), image_iv);

        // The handler is replaced on every bind, so the entry it reports is always the one last
        // bound to the card.
        holder.getView(R.id.content_fl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId()))
                    return;

                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ActivityCentersBean> listener) {
        mListener = listener;
    }
}
