/*
 * Shows a list of Integer items, passing each one to ImageUtil.loadResImage for the row's icon
 * view in the item_list_notes_category2 layout.
 */
package com.talralio.apartmentsabc.views;

import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NotesTimeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public NotesTimeAdapter(List<Integer> data) {
        super(R.layout.item_list_notes_category2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        // The Integer item is passed straight to the loader, with no mapping or null check here.
        ImageUtil.loadResImage(getContext(), item, icon);
    }
}
