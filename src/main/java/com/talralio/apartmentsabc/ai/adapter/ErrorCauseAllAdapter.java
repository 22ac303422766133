/*
 * Lists error causes, each with its title and count. The divider is hidden under the last row.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.ErrorCauseSetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订正列表 错因
 */
public class ErrorCauseAllAdapter extends BaseQuickAdapter<ErrorCauseSetBean, BaseViewHolder> {


    @Override
    public void convert(@NotNull BaseViewHolder helper, final ErrorCauseSetBean item) {
        ((TextView) helper.getView(R.id.tv_error_name)).setText("" + item.getTitle());
        ((TextView) helper.getView(R.id.tv_error_times)).setText("" + item.getTimes());
        // The divider is hidden only on the last row; with 4 items, that is the row at adapter
        // position 3.
        helper.setGone(R.id.view_cut, getData().size() - 1 == helper.getAdapterPosition());

    }

    public ErrorCauseAllAdapter(@Nullable List<ErrorCauseSetBean> data) {
        super(R.layout.activity_error_cause_item, data);

    }
}
