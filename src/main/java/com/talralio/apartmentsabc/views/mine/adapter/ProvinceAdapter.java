/*
 * Binds each ProvinceCityBean to a recycler_item_province row, writing its name into tv_provice. A
 * selected item gets color2578FB text and a background resource; an unselected item keeps whatever
 * styling the row layout gives it. A listener can be stored with setClickListener.
 */
package com.talralio.apartmentsabc.views.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ProvinceCityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceCityBean, BaseViewHolder> {

    OnItemViewClickListener mListener;
    public ProvinceAdapter(Context context, @Nullable List<ProvinceCityBean> data) {
        super(R.layout.recycler_item_province,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceCityBean item) {
        // With recycling off, an unselected row never inherits a selected row's colour or
        // background.
        helper.setIsRecyclable(false);
        TextView tv_title = helper.getView(R.id.tv_provice);
        tv_title.setText(item.getName());

        if(item.isSelect()){
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color2578FB));
            tv_title.setBackgroundResource(2131100133);
        }
    }

    public interface OnItemViewClickListener {
        void onItemClick(int id);
    }

    public void setClickListener(OnItemViewClickListener listener) {
        this.mListener = listener;
    }
}
