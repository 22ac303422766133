/*
 * Lists number strings and marks one as selected by its index. setSelectedIndex changes the choice
 * and redraws every row.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CutNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedIndex = 0;

    public CutNumAdapter(@Nullable List<String> data) {
        super(R.layout.item_cut_num, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The clamp writes back to the field, so an out-of-range index is corrected on the next
        // bind: 7 with five items becomes 4, and −2 becomes 0. After that bind, getSelectedIndex
        // returns the corrected value.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex > getData().size() - 1) {
            selectedIndex = getData().size() - 1;
        }
        int index = getItemPosition(item);
        helper.setText(R.id.tv_num, item);
        ((TextView) helper.getView(R.id.tv_num)).setSelected(selectedIndex == index ? true : false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
