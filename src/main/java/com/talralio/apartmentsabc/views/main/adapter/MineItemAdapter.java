/*
 * Binds rows of the "mine" menu: the title, a count badge on the two message rows, and a click
 * that passes the row's position and item to the listener.
 */
package com.talralio.apartmentsabc.views.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.MineItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineItemAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MineItemAdapter(@Nullable List<MineItemBean> data) {
        super(R.layout.item_mine_common, data);
    }


    @Override
    public void convert(BaseViewHolder helper, MineItemBean item) {
        // Captured at bind time, so a click reports the position the row had when it was last
        // bound.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_content, item.getTitle());
        TextView tv_more_msg = helper.getView(R.id.tv_more_msg);
        // Only the "消息" and "意见反馈" rows can show the count badge. When isShowMessage is false, it
        // is hidden.
        if (("消息".equals(item.getTitle()) || "意见反馈".equals(item.getTitle()))
                && item.isShowMessage()) {
            // The count is turned into a string first, so setText does not read the number as a
            // resource id.
            tv_more_msg.setText(item.getMessageNum() + "");
            tv_more_msg.setVisibility(View.VISIBLE);
        } else {
            tv_more_msg.setVisibility(View.GONE);
        }
        // The listener is read when the click happens, so one set after binding still gets the
        // click.
        helper.getView(R.id.cl_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }


    /**
     * Stays null until setOnCustomItemClickListener is called, and row clicks are ignored until
     * then.
     */
    private OnCustomItemClickListener<MineItemBean> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<MineItemBean> listener) {
        mListener = listener;
    }
}
