/*
 * Shows each SchoolSearchBean in a list as a single text row holding its name, using the item
 * layout id passed to the superclass.
 */
package com.talralio.apartmentsabc.relationship.adapter;

import androidx.annotation.Nullable;

import com.talralio.common.bean.relationship.SchoolSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SchoolSearchRcyAdapter extends BaseQuickAdapter<SchoolSearchBean, BaseViewHolder> {


    public SchoolSearchRcyAdapter(@Nullable List<SchoolSearchBean> data) {
        super(2131559815, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolSearchBean item) {
        helper.setText(2131367495,item.getName());
    }
}
