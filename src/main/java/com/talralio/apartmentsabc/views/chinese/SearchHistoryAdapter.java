/*
 * Binds each saved search entry to a history row that shows its English text, name and first
 * pinyin reading, and passes a tap on the row to the registered listener with that entry's name.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.SearchWordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchWordEntity, BaseViewHolder> {

    /**
     * Null until setOnHistoryItemClickListener is called; while it is null, row taps do nothing.
     */
    private OnHistoryItemClickListener mListener;

    public SearchHistoryAdapter(@Nullable List<SearchWordEntity> data) {
        super(R.layout.item_search_histiry, data);
    }


    @Override
    public void convert(BaseViewHolder helper, final SearchWordEntity item) {
        helper.setText(R.id.tv_english, item.getEnglish());
        helper.setText(R.id.tv_chinese, item.getName());
        // Only the first reading is shown. With an empty pinyin list, tv_pinyin is cleared.
        if(item.getPinyin().size()>0){
            helper.setText(R.id.tv_pinyin, item.getPinyin().get(0).getPinyin());
        } else {
            helper.setText(R.id.tv_pinyin, "");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHistiryItemClick(item.getName());

                }
            }
        });
    }

    public void setOnHistoryItemClickListener(OnHistoryItemClickListener listener) {
        this.mListener = listener;
    }



    /**
     * Receives the entry's name, which ChineseSearchActivity uses as the word to open.
     */
    public interface OnHistoryItemClickListener {
        void onHistiryItemClick(String name);
    }
}
