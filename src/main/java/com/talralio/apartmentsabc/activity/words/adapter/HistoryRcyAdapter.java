/*
 * Shows search history strings as rows. Tapping a row passes its text to the
 * OnHistorySearchItemClickListener, which must be set before the first tap.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HistoryRcyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryRcyAdapter(@Nullable List<String> data) {
        super(R.layout.item_history_word, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_history,item);
       // Each bind sets a new click listener that holds this row's current string, so a recycled
       // row reports the text it now shows.
       helper.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               mListener.onHistorySearch(item);
           }
       });
    }

    /**
     * Holds a single listener, and a later setter call replaces the earlier one.
     */
    private OnHistorySearchItemClickListener mListener;
    public void setOnHistorySearchItemClickListener(OnHistorySearchItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnHistorySearchItemClickListener {
        void onHistorySearch(String searchName);
    }
}
