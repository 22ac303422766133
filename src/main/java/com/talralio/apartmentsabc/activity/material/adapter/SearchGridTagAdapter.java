/*
 * Shows search tag strings as rows and reports a tapped tag through an optional listener.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchGridTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchGridTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_tag_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag_title, item);
        // The whole row is clickable. The listener is read at tap time, so one set after binding
        // still takes effect, and with none set the tap does nothing.
        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTagClick(item);
            }
        });
    }

    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public void setOnTagClickListener(OnTagClickListener mListener) {
        this.mListener = mListener;
    }
}
