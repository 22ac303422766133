/*
 * Binds each MaterialTag to an item_material_class row, showing its class name on a background
 * chosen by the tag's own select flag.
 */
package com.talralio.apartmentsabc.views.material;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.MaterialTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MaterialClassAdapter extends BaseQuickAdapter<MaterialTag, BaseViewHolder> {


    public MaterialClassAdapter(@Nullable List<MaterialTag> data) {
        super(R.layout.item_material_class, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MaterialTag item) {

        helper.setText(R.id.itemTitle, item.getClass_name());
        // Selection is stored in the data items, so changing which tag is highlighted means
        // updating isSelect on them and refreshing the adapter.
        if(item.isSelect()){
            helper.setBackgroundResource(R.id.itemTitle,R.drawable.bg_org_left);
        }else{
            helper.setBackgroundResource(R.id.itemTitle, R.drawable.bg_white_card);
        }

    }
}
