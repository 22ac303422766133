/*
 * Binds each search result to a row showing the word and its meaning. Both texts are set directly
 * from the bean into the search item layout, with no formatting, scaling or visibility logic.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import androidx.annotation.Nullable;

import com.talralio.common.bean.words.WordsSearchBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WordsSearchRcyAdapter extends BaseQuickAdapter<WordsSearchBean, BaseViewHolder> {
    public WordsSearchRcyAdapter(@Nullable List<WordsSearchBean> data) {
        super(R.layout.rcv_words_search_item, data);
    }
    @Override
    public void convert(BaseViewHolder helper, WordsSearchBean item) {
        helper.setText(R.id.tv_word, item.getWord_name());
        helper.setText(R.id.tv_explain,item.getMean());
    }
}
