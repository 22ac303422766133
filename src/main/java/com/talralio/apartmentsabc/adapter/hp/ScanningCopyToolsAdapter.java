/*
 * Binds StudySmallBean items into scan-tool rows showing a title and an image resource. A tap on a
 * row passes the item's id to the listener set through setOnBluetoothItemClickListener, if one is
 * set.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.study6.StudySmallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScanningCopyToolsAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;

    public ScanningCopyToolsAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.item_scan_tools, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final StudySmallBean item) {
        int adapterPosition = helper.getAdapterPosition();
        adapterPosition -= getHeaderLayoutCount();

        helper.setText(R.id.tv_tools_name, item.getTitle());
        helper.setImageResource(R.id.img_tools_icon, item.getImgId());
        // The id identifies the tool regardless of where the row sits in the list.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(item.getId());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnBluetoothItemClickListener(final OnCustomItemClickListener<Integer> listener) {
        this.mListener = listener;
    }
}
