/*
 * Lists material tags by title in rows that DraggableModule from the adapter library lets the user
 * drag to reorder; convert only sets each row's title text.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import com.talralio.common.bean.material.MateialTag;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TagSortAdapter extends BaseQuickAdapter<MateialTag, BaseViewHolder> implements DraggableModule {

    public TagSortAdapter(List<MateialTag> data) {
        super(R.layout.item_tag_sort_layout,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MateialTag item) {
        helper.setText(R.id.tag_title,item.getTitle());
    }
}
