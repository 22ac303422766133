/*
 * Binds each class tab with its name. The item's is_selected flag picks between a highlighted
 * background with orange text and the plain background with dark text. A tab's look therefore
 * changes only when its flag is updated and the row is rebound.
 */
package com.talralio.apartmentsabc.ai.adapter;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.MyClassInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OpenedTabAdapter extends BaseQuickAdapter<MyClassInfoBean, BaseViewHolder> {

    private OnCustomItemClickListener<MyClassInfoBean> mListener;
    private int mCurrentPosition = 0;

    public OpenedTabAdapter(@Nullable List<MyClassInfoBean> data) {
        super(R.layout.item_opened_tab, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyClassInfoBean item) {

        getHeaderLayoutCount();

        helper.getAdapterPosition();
        helper.setText(R.id.tv_tab_name, item.getClass_name());
        // Background and text colour both follow is_selected, so changing the selection means
        // updating the flags on the items and then notifying the adapter.
        helper.setBackgroundResource(R.id.tv_tab_name, item.isIs_selected() ? R.drawable.bg_home_page_root : R.drawable.bg_subject_home_page);
        helper.setTextColor(R.id.tv_tab_name, item.isIs_selected() ? getContext().getResources().getColor(R.color.color_EE7253) : getContext().getResources().getColor(R.color.color_333333));

    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<MyClassInfoBean> listener) {
        this.mListener = listener;
    }
}
