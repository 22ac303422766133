/*
 * Binds example sentences, numbering each one from 1 and highlighting the headword or one of its
 * other forms. The constructor takes the sentence list from the bean as the adapter's data.
 * setMaxVisiblePosition only stores the limit, which getItemCount and convert read when the list
 * is next laid out.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.common.bean.words.WordsInfoBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHighlighter;

/**
 * Lists example sentences, but only the first mMaxVisiblePosition of them. getItemCount reports
 * that limit, capped at the data size, and the limit starts at 1.
 */
public class WordsDetailSentenceRcyAdapter extends BaseQuickAdapter<WordsInfoBean.SentenceBean, BaseViewHolder> {
    private WordsInfoBean mWordsInfoBean;
    private int mMaxVisiblePosition = 1;


    public WordsDetailSentenceRcyAdapter(@Nullable WordsInfoBean wordsInfoBean) {
        super(R.layout.rcv_words_detail_sentence_item, wordsInfoBean.getSentence());
        mWordsInfoBean = wordsInfoBean;
    }

    @Override
    public int getItemCount() {
        return Math.min(mMaxVisiblePosition, getData().size());
    }

    /**
     * 设置例句最大可见位数
     */
    public void setMaxVisiblePosition(int count) {
        mMaxVisiblePosition = count;
    }

    @Override
    public void convert(BaseViewHolder helper, WordsInfoBean.SentenceBean item) {
        // Rows at or past the limit are hidden instead of bound. The keywords are the word plus
        // each exchange value, and TextHighlighter colours the first match in text such as the row
        // number, "、" and then the English sentence; the second position, for example, gets the
        // prefix 2.
        if (helper.getAdapterPosition() < mMaxVisiblePosition) {
            List<String> keywords = new ArrayList<>();
            keywords.add(mWordsInfoBean.getWord());
            if (mWordsInfoBean.getExchange_obj() != null && mWordsInfoBean.getExchange_obj().size() > 0) {
                for (WordsInfoBean.ExchangeObjBean exchangeObjBean : mWordsInfoBean.getExchange_obj()) {
                    keywords.add(exchangeObjBean.getValue());
                }
            }
            helper.setText(R.id.tv_english_examples, TextHighlighter.highlightFirstMatch(getContext().getResources().getColor(R.color.iunin_yellow_theme),
                    helper.getAdapterPosition() + 1 + "、" + item.getSen_en(), keywords));
            helper.setText(R.id.tv_chinese_translation, item.getSen_cn());
            helper.itemView.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }
}
