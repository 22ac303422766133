/*
 * Shows the answer options of a question as labelled buttons. Each label comes from
 * DataUtil.getOptionLabel applied to the row position, and the button style depends on whether the
 * option is selected. A tap reports the bind-time position and the option to the registered
 * listener.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.Options;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DataUtil;

public class QuestionOptionsAdapter extends BaseQuickAdapter<Options, BaseViewHolder> {
    private OnCustomItemClickListener<Options> mListener;

    public QuestionOptionsAdapter(@Nullable List<Options> data) {
        super(R.layout.item_question_options_layout, data);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, Options item) {

        TextView tvOptions = holder.getView(R.id.tv_option_label);

        tvOptions.setText(TextUtils.isEmpty(item.getOption()) ? "" : item.getOption());
        // The position-based label replaces the option text set on the previous line;
        // concatenating with "" makes the CharSequence overload of setText run.
        tvOptions.setText("" + DataUtil.getOptionLabel(holder.getAdapterPosition()));


        // Raw adapter position, not adjusted for headers, captured at bind time and passed to the
        // listener.
        final int position = holder.getAdapterPosition();
        //判断是否是选择项
        if (item.isSelect()) {
            // Selected options get the selected shape with white text, and all others get the
            // normal shape with the blue-grey color, so a recycled row never keeps the previous
            // item's style.
            tvOptions.setBackgroundResource(R.drawable.shape_num_select_corner_50);
            tvOptions.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvOptions.setBackgroundResource(R.drawable.shape_num_normal_corner_50);
            tvOptions.setTextColor(getContext().getResources().getColor(R.color.blue_575869));
        }

        holder.getView(R.id.ll_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Only the option and its position are passed on; changing isSelect and
                    // refreshing the list is up to the host.
                    mListener.onCustomItemClick(position, item);
                }

            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Options> mListener) {
        this.mListener = mListener;
    }
}
