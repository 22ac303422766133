/*
 * Lists file-tool entries as rows with a title, an icon and a VIP badge. A row tap passes the
 * entry's id to the listener set through setOnBluetoothItemClickListener, and does nothing while
 * none is set.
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
 * 文件工具-适配器
 */
public class DocumentToolsAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {

    private OnCustomItemClickListener<Integer> mListener;

    public DocumentToolsAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.item_document_tool, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StudySmallBean item) {
        helper.getAdapterPosition();
        getHeaderLayoutCount();

        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setImageResource(R.id.iv, item.getImgId());
        // The VIP badge is removed from the layout for entries whose isVip() is false.
        helper.setGone(R.id.iv_vip, !item.isVip());
        // Each bind replaces the click handler, so the handler reports the entry currently bound
        // to this view.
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
