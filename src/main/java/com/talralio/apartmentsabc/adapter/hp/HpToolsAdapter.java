/*
 * Binds StudySmallBean items into tool rows with a title, an image resource, a VIP badge and a
 * divider line. A tap on a row hands the item's id, not its position, to the listener set through
 * setOnBluetoothItemClickListener.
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

/**
 * 首页----学习工具适配器
 */
public class HpToolsAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;

    public HpToolsAdapter(@Nullable List<StudySmallBean> data) {
        super(R.layout.item_tools, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final StudySmallBean item) {
        // The adapter position counts header views, so the header count is subtracted to get the
        // index into getData(); with one header, the third data row has adapter position 3 and
        // index 2.
        int adapterPosition = helper.getAdapterPosition();
        adapterPosition -= getHeaderLayoutCount();

        helper.setText(R.id.tv_tools_name, item.getTitle());
        helper.setImageResource(R.id.img_tools_icon, item.getImgId());
        // Passing true to setGone hides the view, so the title image is hidden on every row.
        helper.setGone(R.id.img_title, true);
        // The line shows only under the last data item.
        helper.setGone(R.id.line_one, adapterPosition == (getData().size() - 1)? false : true);
        // The VIP badge is shown only for items whose isVip() is true.
        helper.setGone(R.id.iv_vip, !item.isVip());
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
     * The listener is read at tap time, so it may be set after rows are bound.
     */
    public void setOnBluetoothItemClickListener(final OnCustomItemClickListener<Integer> listener) {
        this.mListener = listener;
    }
}
