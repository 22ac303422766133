/*
 * Shows tool entries with a title, an image and a marker that appears only for VIP items, and
 * reports the item's id to an OnCustomItemClickListener when a row is clicked.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.study6.StudySmallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BoxToolsAdapter extends BaseQuickAdapter<StudySmallBean, BaseViewHolder> {

    public BoxToolsAdapter(@Nullable List<StudySmallBean> data) {
        super(2131559878, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final StudySmallBean item) {
        // The position comes from looking the item up in the data rather than from the holder, and
        // it is used only to hide a view on every row but the last.
        int position = getItemPosition(item) - getHeaderLayoutCount();
        helper.setText(2131363294, item.getTitle());
        helper.setImageResource(2131363282, item.getImgId());
        // This view is hidden on every row regardless of the item.
        helper.setGone(2131366133, true);
        helper.setGone(2131362396, position != getData().size() - 1);
        helper.setGone(2131363296, !item.isVip());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onCustomItemClick(item.getId());
            }
        });
    }

    private OnCustomItemClickListener<Integer> mListener;

    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<Integer> listener) {
        this.mListener = listener;
    }
}
