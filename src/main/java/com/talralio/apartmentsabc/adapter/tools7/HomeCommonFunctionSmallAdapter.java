/*
 * Shows common functions as small tiles with only a title and an icon from each CommonBean. A tap
 * hands the bean to the listener unless ClickUtils.isFastClick, given the view id, returns true;
 * without a listener taps do nothing.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.tools7.CommonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class HomeCommonFunctionSmallAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    private OnCustomItemClickListener<CommonBean> mListener;

    public HomeCommonFunctionSmallAdapter(@Nullable List<CommonBean> data) {
        super(R.layout.tools7_item_home_function_small, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CommonBean item) {
        holder.setText(R.id.item_name_tv, item.getTitle());
        holder.setImageResource(R.id.item_iv, item.getImgId());
        // Rebound on every bind, so the handler always carries the bean now displayed in the tile.
        holder.getView(R.id.content_fl).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returning here skips the listener for this tap.
                if (ClickUtils.isFastClick(v.getId()))
                    return;

                if (mListener != null) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<CommonBean> listener) {
        mListener = listener;
    }
}
