/*
 * Shows a list of filters with exactly one selected, tracked by its index in pos. Tapping a
 * different card reports that filter to the listener, moves the selection and redraws every row.
 * setPosition moves the selection without reporting it.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.a4.FilterItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class A4ImageRomanticFilterListAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    private int pos = 0;
    private OnFilterItemClickListener mListener;

    public A4ImageRomanticFilterListAdapter(@Nullable List<FilterItem> data) {
        super(R.layout.item_a4_filter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterItem item) {
        CardView cardView = helper.getView(R.id.lv_root);
        ImageUtil.loadResourceImage(this.getContext(), item.getImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getName());
        // The row index is looked up from the item itself through getItemPosition, both at bind
        // time and at click time, rather than taken from the holder.
        cardView.setSelected(pos == getItemPosition(item));
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card that is already selected does nothing, so the listener fires
                // only on a real change and always receives false for isCameraFilter.
                if (pos != getItemPosition(item)) {
                    if (mListener != null)
                        mListener.onFilterItemClick(item, false);
                    pos = getItemPosition(item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.mListener = listener;
    }


    public void setPosition(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public interface OnFilterItemClickListener {

        /**
         * item 点击回调方法
         *
         * @param filterItem     item 代表的对象
         * @param isCameraFilter 是否为相机界面的滤镜
         */
        void onFilterItemClick(FilterItem filterItem, boolean isCameraFilter);


    }


}
