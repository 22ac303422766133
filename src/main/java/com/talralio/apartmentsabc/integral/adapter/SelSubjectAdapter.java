/*
 * Shows subjects as selectable chips labeled with the subject name. It uses the same layout id and
 * the same selected and mType-based unselected styling as QuesClassAdapter, reading isSelected
 * from SuperSubjectBean. It has no grouping helpers.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.ai.SuperSubjectBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelSubjectAdapter extends BaseQuickAdapter<SuperSubjectBean, BaseViewHolder> {
    /**
     * Set by the two-argument constructor. 1 and 2 choose alternate unselected styles; 0 or any
     * other value keeps the base one.
     */
    public int mType;

    public SelSubjectAdapter(@Nullable List<SuperSubjectBean> data) {
        super(2131559880, data);
    }

    public SelSubjectAdapter(@Nullable List<SuperSubjectBean> data, int type) {
        super(2131559880, data);
        mType = type;

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SuperSubjectBean item) {
        holder.setText(2131367139, item.getSubject_name());
        TextView tvTitle = holder.getView(2131367139);
        LinearLayout linearLayout = holder.getView(2131364644);
        if (item.isSelected()) {
            linearLayout.setBackgroundResource(2131232893);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            // The base background and color are applied first, then overridden for mType 1 or 2,
            // so the style set last wins.
            linearLayout.setBackgroundResource(2131231010);
            if (mType == 1)
                linearLayout.setBackgroundResource(2131230989);
            tvTitle.setTextColor(getContext().getResources().getColor(2131099961));

            if (mType == 2) {
                linearLayout.setBackgroundResource(2131230986);
                tvTitle.setTextColor(getContext().getResources().getColor(2131099958));
            }
        }
    }

}
