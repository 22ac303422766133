/*
 * Shows icon images loaded from string sources and keeps at most one of them selected. The
 * selected index lives in mSelectedPosition, and each bind marks the row's frame as selected when
 * its index matches. Both a tap and setSelectedPosition move the index and refresh the old and new
 * rows so those two rebind. Only a tap that changes the selection reaches the listener;
 * setSelectedPosition updates the highlight silently.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.ImageLoader2;

public class Pc20DefaultIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCustomItemClickListener<String> mListener;
    /**
     * -1 means no icon is selected yet.
     */
    private int mSelectedPosition=-1;

    public Pc20DefaultIconAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_pc20_default_icon_layout,data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, final String item) {

        ImageView imgIcon=helper.getView(R.id.img_icon);
        // pc20_upload_img_4x3 is passed for both of the fallback image slots.
        ImageLoader2.loadImage(getContext(), item, imgIcon, R.drawable.pc20_upload_img_4x3, R.drawable.pc20_upload_img_4x3);
        // The index is looked up from the item value at bind time and held by the click handler
        // below.
        final int position=getItemPosition(item);
        FrameLayout flLayout=helper.getView(R.id.fl_all);
        flLayout.setSelected(position == mSelectedPosition);
        flLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // Tapping the row that is already selected does nothing: there is no refresh and
                // no callback.
                if(mSelectedPosition!=position){
                    // Worked case: icon 2 is selected and icon 5 is tapped. lastIndex becomes 2
                    // and the selection becomes 5, then rows 2 and 5 are refreshed so 2 loses the
                    // selected state and 5 gains it, and the listener gets icon 5's string.
                    int lastIndex = mSelectedPosition;
                    mSelectedPosition=position;

                    notifyItemChanged(lastIndex);
                    notifyItemChanged(mSelectedPosition);

                    if(mListener!=null){
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });


    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> l) {
        this.mListener = l;
    }

    /**
     * Sets the selection from code; it refreshes the previous and the new row but does not call
     * the listener.
     */
    public void setSelectedPosition(int mPosition) {
        int lastPosition=mSelectedPosition;
        this.mSelectedPosition = mPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(mSelectedPosition);
    }

}
