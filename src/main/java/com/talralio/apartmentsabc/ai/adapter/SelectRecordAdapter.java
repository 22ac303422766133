/*
 * Lists record titles, styled by each record's own selection flag, and forwards taps on a title to
 * an optional listener as a position. The adapter never changes selection itself. The listener's
 * owner must update the flags and refresh the list to move the highlight.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    /**
     * Optional; while it is null, taps on a record are ignored.
     */
    private OnCustomItemClickListener<RecordBean> mListener;

    public SelectRecordAdapter(@Nullable List<RecordBean> data) {
        super(R.layout.item_record, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final RecordBean item) {
        final TextView tvRecord=helper.getView(R.id.tv_book_volume);
        tvRecord.setText(item.getTitle());
        // 根据选中状态设置文字颜色和背景
        if(item.isSelect()){
            tvRecord.setTextColor(getContext().getResources().getColor(R.color.color_2C77A9));
            // Selected records use btn_bg_select and unselected ones et_search_bg; both branches
            // also set the color so reused views are fully restyled.
            tvRecord.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_select));
        }else{
            tvRecord.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            tvRecord.setBackground(getContext().getResources().getDrawable(R.drawable.et_search_bg));

        }
        // The raw adapter position is used without subtracting headers, so with one header the
        // first record would report 1 rather than 0.
        final int position = helper.getAdapterPosition();
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onCustomItemClick(position);
                }

            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordBean> listener) {
        this.mListener = listener;
    }
}
