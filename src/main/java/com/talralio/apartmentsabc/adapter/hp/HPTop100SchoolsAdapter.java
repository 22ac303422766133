/*
 * Binds each recommended school to a row with its name and a divider. Taps pass the item and its
 * index to the listener set through setOnTop100SchoolsItemClickListener, if one is set.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnTop100SchoolsItemClickListener;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 百强名校adapter
 */
public class HPTop100SchoolsAdapter extends BaseQuickAdapter<HpPaperIndexBean.School_recommendBean, BaseViewHolder> {

    private OnTop100SchoolsItemClickListener mListener;

    public HPTop100SchoolsAdapter(@Nullable List<HpPaperIndexBean.School_recommendBean> data) {
        super(R.layout.item_hp_100_school_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.School_recommendBean item) {
        // Header views are subtracted so the index matches the data list; with one header, adapter
        // position 5 gives index 4.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_hp_text_view, item.getSchool_name());
        // The divider is hidden at odd indexes, so indexes 0 and 2 show it while 1 and 3 do not.
        helper.setGone(R.id.item_line, position % 2 != 0);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTop100SchoolsItemClick(item, position);
                }
            }
        });
    }

    public void setOnTop100SchoolsItemClickListener(OnTop100SchoolsItemClickListener listener) {
        mListener = listener;
    }
}
