/*
 * Binds grade entries into camera-position rows. Each row shows the grade name; the selected entry
 * gets the main colour plus a marker image, while the others get grey text and no marker.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.integral.GradeDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GradeListAdapter extends BaseQuickAdapter<GradeDetailBean, BaseViewHolder> {
    public GradeListAdapter(@Nullable List<GradeDetailBean> data) {
        super(R.layout.layout_camera_position_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GradeDetailBean item) {
        holder.setText(R.id.tv_position, item.getName());
        holder.setTextColor(R.id.tv_position, getContext().getResources().getColor(R.color.main_color));
        ImageView imageView = holder.getView(R.id.iv_position);
        // Both branches set colour and background because row views are recycled and would
        // otherwise keep the last item's look.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_position, getContext().getResources().getColor(R.color.main_color));
            imageView.setBackgroundResource(R.mipmap.icon_current_camera_position);
        } else {
            holder.setTextColor(R.id.tv_position, getContext().getResources().getColor(R.color.color_4E4E4E));
            // Resource id 0 clears the marker image.
            imageView.setBackgroundResource(0);
        }
    }
}
