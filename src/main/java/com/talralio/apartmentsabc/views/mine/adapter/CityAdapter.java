/*
 * Binds each CityBean to a recycler_item_city row: the name goes into tv_city, and the text colour
 * is color2578FB for a selected item and color5D5E5F otherwise. A listener can be stored with
 * setClickListener; convert itself does not call it.
 */
package com.talralio.apartmentsabc.views.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    OnItemViewClickListener mListener;
    public CityAdapter(Context context, @Nullable List<CityBean> data) {
        super(R.layout.recycler_item_city,data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        // Rows are kept out of recycling, so each holder's colour is set once, for its own item
        // only.
        helper.setIsRecyclable(false);
        TextView tv_title = helper.getView(R.id.tv_city);

        tv_title.setText(item.getName());

        if(item.isSelect()){
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color2578FB));
        }else {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.color5D5E5F));
        }
    }

    public interface OnItemViewClickListener {
        void onItemClick(int id);
    }

    public void setClickListener(OnItemViewClickListener listener) {
        this.mListener = listener;
    }
}
