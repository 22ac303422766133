/*
 * Shows plain strings as tappable tags, reusing the pop-tag item layout. Each tap passes the row's
 * string to the listener registered through setOnFormulaSearchItemClickListener. Nothing tracks
 * which tag is selected.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TagStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnFormulaSearchItemClickListener mListener;
    public TagStringAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_tag_string,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_string, item);
        // The listener is looked up at tap time, so one set after binding still receives clicks.
        // With no listener set, taps do nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onForumlaSearch(item);
                }
            }
        });
    }

    public void setOnFormulaSearchItemClickListener(OnFormulaSearchItemClickListener listener){
        this.mListener=listener;
    }
    public interface OnFormulaSearchItemClickListener{
        void onForumlaSearch(String item);
    }
}
