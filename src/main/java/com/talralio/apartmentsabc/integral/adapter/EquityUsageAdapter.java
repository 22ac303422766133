/*
 * Renders equity usage rows with a title, a usage label and a progress bar filled by use_num out
 * of total_num. The divider is hidden on the last row of the current data and shown on all others.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.talralio.common.bean.integral.EquityUsageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EquityUsageAdapter extends BaseQuickAdapter<EquityUsageBean, BaseViewHolder> {
    public EquityUsageAdapter(@Nullable List<EquityUsageBean> data) {
        super(2131559606, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, EquityUsageBean item) {
        // Both branches set the divider, so a holder rebound from the last row shows its divider
        // again.
        if (holder.getPosition() == getData().size() - 1) {
            holder.setGone(2131367074, true);
        } else {
            holder.setVisible(2131367074, true);
        }
        holder.setText(2131367806, item.getTitle());
        // Mode "coin" shows use_num as days, e.g. 3 gives "3天". Other modes show "use/total" such
        // as "2/5", replaced by "已用完" when use_num is 0.
        if ("coin".equals(item.getMode())) {
            holder.setText(2131367384, item.getUse_num() + "天");
        } else {
            holder.setText(2131367384, item.getUse_num() + "/" + item.getTotal_num());
            if (item.getUse_num() == 0) {
                holder.setText(2131367384, "已用完");
            }
        }
        ProgressBar progressBar = holder.getView(2131365509);
        // Max is set before progress because ProgressBar clamps progress to the current max.
        progressBar.setMax(item.getTotal_num());
        progressBar.setProgress(item.getUse_num());
    }
}
