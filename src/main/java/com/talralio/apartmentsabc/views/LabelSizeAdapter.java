/*
 * Binds each LabelSize to a row that shows its name in lower case, and hides the side divider on
 * the last row so only rows between items show it.
 */
package com.talralio.apartmentsabc.views;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.LabelSize;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LabelSizeAdapter extends BaseQuickAdapter<LabelSize, BaseViewHolder> {
    public LabelSizeAdapter(@Nullable List<LabelSize> data) {
        super(R.layout.item_label_size, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LabelSize item) {
        // Compared with data size minus one to detect the last row.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.label_size_text, item.getName().toLowerCase())
                .setGone(R.id.label_side_line, position == getData().size() - 1);
    }
}
