/*
 * Shows tag groups as a simple list and hides the last element of the data list. The row whose tag
 * name equals the tag given at construction is coloured as the current one.
 */
package com.talralio.apartmentsabc.views.web;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.web.WebTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CollectGroupAdapter extends BaseQuickAdapter<WebTag, BaseViewHolder> {

    private String currentTag;

    @Override
    public int getItemCount() {
        // Subtracts one from the library count, so the final data element is never bound; with
        // five tags and no header or footer, only positions 0 to 3 appear.
        return super.getItemCount()-1;
    }

    public CollectGroupAdapter(List<WebTag> data,String currentTag) {
        super(R.layout.item_collect_group_simple, data);
        this.currentTag = currentTag;
    }

    @Override
    public void convert(BaseViewHolder helper, WebTag item) {
        int position = helper.getAdapterPosition();

        String tag = item.getTag_name();
        helper.setText(R.id.id_tv_name,tag);

        helper.setGone(R.id.id_v_line,position!=(getData().size()-1));
        // This call overrides the one above, so the divider shows only at position size-2, the
        // last visible row.
        helper.setGone(R.id.id_v_line,position!=(getData().size()-2));
        // This throws if a tag name is null.
        if(tag.equals(currentTag)) {
            helper.setTextColor(R.id.id_tv_name, getContext().getResources().getColor(R.color.colorIco));
        }else {
            helper.setTextColor(R.id.id_tv_name, getContext().getResources().getColor(R.color.black54));
        }
    }
}
