/*
 * Shows activity-center entries with the same layout as the home list, adding a status label. An
 * overdue_time of 1 shows "进行中" on the ongoing background, and any other value shows "已结束" on the
 * ended one. A tap opens RecreationCenterDetailsActivity directly with the entry's content and
 * uri, unless ClickUtils.isFastClick, given the view id, returns true; no listener is involved.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterDetailsActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeActivityCenterDetailsAdapter extends BaseQuickAdapter<ActivityCentersBean, BaseViewHolder> {

    public HomeActivityCenterDetailsAdapter(@Nullable List<ActivityCentersBean> data) {
        super(R.layout.tools7_item_home_activity_center, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityCentersBean item) {
        int position = getItemPosition(item);
        // Only the value 1 counts as ongoing; 0 or any other number shows the ended text.
        holder.setText(R.id.process_tv, item.getOverdue_time() == 1 ? "进行中" : "已结束");
        holder.setBackgroundResource(R.id.process_tv, item.getOverdue_time() == 1 ?
                R.mipmap.process_ong_bg : R.mipmap.process_end_bg);
        // As in the home list, only the first card drops its left spacer.
        holder.setGone(R.id.v_left, position == 0 ? false : true);
        ImageView image_iv = holder.getView(R.id.iv_image);
        ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), image_iv);

        holder.getView(R.id.content_fl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId()))
                    return;

                // Passes the entry's content and uri, so the details screen receives them without
                // a further lookup here.
                RecreationCenterDetailsActivity.launcher(getContext(), item.getContent(), item.getUri());
            }
        });
    }
}
