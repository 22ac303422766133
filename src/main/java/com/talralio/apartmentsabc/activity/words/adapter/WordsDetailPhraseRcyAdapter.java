/*
 * Shows a word's phrases, numbered, with the word or any of its exchange forms highlighted, but
 * only up to a row count set by the caller. getItemCount caps the rows at that limit, and convert
 * also hides any row at or past it. Raising the limit with setMaxVisiblePosition takes effect only
 * once the adapter is notified.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.words.WordsInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHighlighter;

public class WordsDetailPhraseRcyAdapter extends BaseQuickAdapter<WordsInfoBean.PhraseBean, BaseViewHolder> {

    /**
     * Starts at 1, so only the first phrase shows until the caller raises it.
     */
    private int mMaxVisiblePosition = 1;
    private WordsInfoBean mWordsInfoBean;

    public WordsDetailPhraseRcyAdapter(@Nullable WordsInfoBean data) {
        // The given bean's phrase list becomes the adapter data, so data must not be null here.
        super(R.layout.item_words_detail_example, data.getPhrase());
        this.mWordsInfoBean = data;
    }

    @Override
    public void convert(BaseViewHolder helper, WordsInfoBean.PhraseBean item) {
        if (helper.getAdapterPosition() < mMaxVisiblePosition) {
            List<String> highlightText = new ArrayList<>();
            highlightText.add(mWordsInfoBean.getWord());
            // The word comes first in the match list, followed by the value of each exchange form.
            if (mWordsInfoBean.getExchange_obj() != null && mWordsInfoBean.getExchange_obj().size() > 0) {
                for (WordsInfoBean.ExchangeObjBean exchangeBean : mWordsInfoBean.getExchange_obj()) {
                    highlightText.add(exchangeBean.getValue());
                }
            }
            // Numbering is the position plus one, so the first phrase reads "1、" followed by its
            // name; the highlight colour comes from the orange_color_yellow resource.
            helper.setText(R.id.tv_example, TextHighlighter.highlightFirstMatch(getContext().getResources().getColor(R.color.orange_color_yellow), (helper.getAdapterPosition() + 1) + "、" + item.getCizu_name(), highlightText));
            helper.setText(R.id.tv_example_explain, item.getCizu_mean());
            helper.itemView.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is this limit, capped at the number of phrases.
        return Math.min(mMaxVisiblePosition, getData().size());
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the new limit to apply.
     */
    public void setMaxVisiblePosition(int position) {
        mMaxVisiblePosition = position;
    }
}
