/*
 * Shows a list of strings as single-choice text tabs, with the first item chosen at the start.
 * Each bind marks its text view selected when its data position equals the stored position. A
 * click stores the new position and rebinds every row so the old choice clears. It then reports
 * the position to the listener if one is set, even when the same item is tapped again.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RelativesIdentityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Data index of the chosen item, starting at 0; it is not reset when the list is replaced.
     */
    private int mCurrentPosition=0;
    private OnCustomItemClickListener<String> mListener;

    public RelativesIdentityAdapter(@Nullable List<String> data) {
        super(R.layout.item_relatives_identity, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Subtracting the header count turns the adapter position into an index into getData();
        // with one header, adapter position 3 maps to item 2.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        getFooterLayoutCount();
        final int size = getData().size();
        final TextView tv=helper.getView(R.id.tv_identity);
        tv.setText(item);
        tv.setSelected(mCurrentPosition==position);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition=position;
                // A full refresh is needed because the previously chosen row must also be rebound
                // to drop its selected state.
                notifyDataSetChanged();
                if(mListener!=null){
                    mListener.onCustomItemClick(position);
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        this.mListener = listener;
    }
}
