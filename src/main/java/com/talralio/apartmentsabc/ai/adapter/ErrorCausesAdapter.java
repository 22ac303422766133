/*
 * Shows error-cause labels as chips whose look depends only on each label's select flag. The
 * adapter handles no taps and never changes the flag. A caller must update the labels and refresh
 * the list for a chip to switch between its chosen and unchosen styles.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.question.QuestionLabel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订正列表 错因
 */
public class ErrorCausesAdapter extends BaseQuickAdapter<QuestionLabel.LabelChild, BaseViewHolder> {


    @Override
    public void convert(@NotNull BaseViewHolder helper, final QuestionLabel.LabelChild item) {
        TextView textErrorCause = helper.getView(R.id.tv_error_name);
        textErrorCause.setText(item.getTitle());
        // Background and text colour both follow the same flag, so a chip's frame and text always
        // switch together.
        textErrorCause.setBackgroundResource(item.isSelect() ? R.drawable.errorcause_sort_choose : R.drawable.errorcause_sort_unchoose);
        textErrorCause.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.color_ff6F8AFF) : getContext().getResources().getColor(R.color.color_ff666666));
    }

    public ErrorCausesAdapter(@Nullable List<QuestionLabel.LabelChild> data) {
        super(R.layout.activity_errorcause_item, data);

    }
}
