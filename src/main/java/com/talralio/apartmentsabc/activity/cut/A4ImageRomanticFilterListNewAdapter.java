/*
 * The same single-selection filter list as the card-based adapter, but here the frame around the
 * image carries the selected state and takes the taps. pos holds the selected index. A tap on
 * another item notifies the listener, updates pos and redraws all rows, while setPosition changes
 * pos without notifying.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.a4.FilterItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class A4ImageRomanticFilterListNewAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    private int pos = 0;
    private OnFilterItemClickListener mListener;

    public A4ImageRomanticFilterListNewAdapter(@Nullable List<FilterItem> data) {
        super(R.layout.item_a4_filter_new, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterItem item) {
        ImageUtil.loadResourceImage(this.getContext(), item.getImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getName());
        helper.getView(R.id.fl_img_bg).setSelected(pos == getItemPosition(item));
        helper.getView(R.id.fl_img_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap on the selected frame is ignored, and the listener is always told
                // isCameraFilter is false.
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


    /**
     * Sets the selection from outside without calling the listener. The value is not
     * range-checked, so an index outside the data marks no row.
     */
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
