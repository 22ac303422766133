/*
 * Shows error-cause labels as a single-select list. A tap clears every label's select flag, marks
 * the tapped one, remembers it and rebinds, so all the backgrounds and text colours update
 * together.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.question.QuestionLabel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewErrorCausesAdapter extends BaseQuickAdapter<QuestionLabel.LabelChild, BaseViewHolder> {

    QuestionLabel.LabelChild selectItem;

    public NewErrorCausesAdapter(@Nullable List<QuestionLabel.LabelChild> data) {
        super(R.layout.item_new_error_causes, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuestionLabel.LabelChild item) {

        TextView tvCausesName = helper.getView(R.id.tv_causes_name);

        tvCausesName.setText(item.getTitle());
        // Selected labels get the select background and white text; all others get the normal
        // background and dark grey text.
        tvCausesName.setBackgroundResource(item.isSelect() ? R.drawable.bg_selector_subject_select : R.drawable.bg_subject_normal);
        tvCausesName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.color_FFFFFF) : getContext().getResources().getColor(R.color.color_4B4B4B));

        tvCausesName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one leaves exactly one label
                // selected after any tap.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setSelect(false);
                }
                item.setSelect(true);
                selectItem = item;
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the last tapped label, or null if none has been tapped yet, even when the data
     * arrived with a label already marked selected.
     */
    public QuestionLabel.LabelChild getSelectItem() {
        return selectItem;
    }
}
