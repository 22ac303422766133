/*
 * Lists one school's papers as title-only cells inside a card of the school list. Nothing here
 * tracks positions: a tap sends just the paper to onSchoolItemChildClick. The listener is handed
 * in through setOnCustomItemClickListener right after the parent adapter creates this adapter.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSchoolItemClickListener;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 名校卷adapter
 */
public class HPSchoolChildAdapter extends BaseQuickAdapter<HpPaperIndexBean.SchoolBean.PaperBean, BaseViewHolder> {

    private OnSchoolItemClickListener mListener;

    public HPSchoolChildAdapter(@Nullable List<HpPaperIndexBean.SchoolBean.PaperBean> data) {
        super(R.layout.item_hp_grid_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.SchoolBean.PaperBean item) {
        helper.setText(R.id.item_hp_text_view, item.getTitle());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSchoolItemChildClick(item);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnSchoolItemClickListener listener) {
        mListener = listener;
    }
}
