/*
 * Lists file-app entries as rows with a title and an icon. A row tap passes the entry's id, not
 * its position, to the listener set through setOnBluetoothItemClickListener, and taps do nothing
 * while no listener is set.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.study6.StudySmallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 文件应用-适配器
 */
public class DocumentAppAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {

    private OnCustomItemClickListener<Integer> mListener;

    public DocumentAppAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.item_document_app, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StudySmallBean item) {
        helper.getAdapterPosition();
        getHeaderLayoutCount();

        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setImageResource(R.id.iv, item.getImgId());
        // The handler captures this row's item, so a recycled view reports the id of the entry it
        // was last bound to.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(item.getId());
                }
            }
        });
    }

    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<Integer> listener) {
        mListener = listener;
    }

}
