/*
 * Renders study entries, each with a title and a drawable resource, and reports taps by the
 * entry's id rather than its position. The VIP label is hidden on every row, and the divider line
 * shows on the last data row only.
 */
package com.talralio.apartmentsabc.adapter.study6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.study6.StudySmallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudySmallAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;

    public StudySmallAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.adapter_study_small, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final StudySmallBean item) {
        // Adapter position minus header rows gives the index into getData(), which the divider
        // test below compares with the last index.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_title, item.getTitle());
        // getImgId is used as a drawable resource id.
        helper.setImageResource(R.id.img_title, item.getImgId());
        // Hidden on every row, whatever the entry's data.
        helper.setGone(R.id.tv_vip, true);
        // The line shows only on the last data row. For example, with 5 items, only index 4 has
        // it.
        helper.setGone(R.id.v_line, position == getData().size() - 1 ? false : true);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The tapped entry's id is sent, not its position, so reordering the list does
                    // not change what the listener receives.
                    mListener.onCustomItemClick(item.getId());
                }
            }
        });

    }


    /**
     * Stores the listener that receives the id of each tapped entry; taps are dropped while it is
     * null.
     */
    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<Integer> l) {
        this.mListener = l;
    }
}
