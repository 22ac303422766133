/*
 * Binds each filter item's rounded thumbnail and name, and marks the item at the selected position
 * with highlight backgrounds. A tap notifies the listener, moves the selection to the tapped item
 * and rebinds the whole list so the old highlight clears. setPosition moves the selection from
 * outside without notifying anyone.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.a4.FilterItem;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilterListAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    /**
     * Selected position. It starts at 0, so the first item is highlighted until another is chosen.
     */
    private int pos = 0;
    private int gray;
    private int green;

    public FilterListAdapter(Context context, @Nullable List<FilterItem> data) {
        super(2131559610, data);
        gray = context.getResources().getColor(com.yc.video.R.color.dialog_bg);
        green = context.getResources().getColor(2131099657);
    }

    @Override
    public void convert(BaseViewHolder helper, final FilterItem item) {
        int imgDensity = (int) getContext().getResources().getDimension(R.dimen._7dp);
        ImageUtil.loadRoundedImage(getContext(),item.getImg(), (ImageView) helper.getView(2131363704), imgDensity);
        helper.setText(2131368114, item.getName());
        // Selected items get one background behind the image and another behind the name.
        // Unselected ones clear the image background (0) and use a third background for the name.
        helper.setBackgroundResource(2131363704, pos == getItemPosition(item) ? 2131231790 : 0);
        helper.setBackgroundResource(2131368114, pos == getItemPosition(item) ? 2131231793 : 2131231792);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both overloads are called, the second with isLongClick false, so a listener may
                // override either one. pos still moves when no listener is set.
                if (mListener != null) {
                    mListener.onFilterItemClick(item);
                    mListener.onFilterItemClick(item, false);
                }
                pos = getItemPosition(item);
                notifyDataSetChanged();
            }
        });
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        mListener = listener;
    }

    private OnFilterItemClickListener mListener;

    public void setPosition(int position){
        pos = position;
        notifyDataSetChanged();
    }

    /**
     * Both methods have empty defaults, so implementations override only the one they need.
     */
    public interface  OnFilterItemClickListener{
        default void onFilterItemClick(FilterItem item) {
        }

        default void onFilterItemClick(FilterItem item, boolean isLongClick) {
        }
    }
}
