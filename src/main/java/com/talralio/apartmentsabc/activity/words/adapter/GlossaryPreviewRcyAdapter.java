/*
 * Shows glossary words in a preview list whose word, phonetic and explanation lines can be hidden
 * or resized as a group. convert reads three adapter-wide settings for every row: mShowWords,
 * mShowExplain and fontSizePercent. The visibility setters call notifyDataSetChanged so that all
 * rows rebind with the new flag. setFontSizePercent only stores its value, so the new size shows
 * when rows are next bound.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.words.GlossaryBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GlossaryPreviewRcyAdapter extends BaseQuickAdapter<GlossaryBean.DataBean, BaseViewHolder> {

    /**
     * These two fields hold the views of the row bound most recently, and each convert call
     * overwrites them.
     */
    private TextView mTvExplain;
    private TextView mTvWord;
    private boolean mShowExplain = true;
    private boolean mShowWords = true;
    /**
     * Scales text sizes as a percentage: 100 keeps the dimension sizes, and 150 makes them half
     * again larger.
     */
    private int fontSizePercent = 100;
    private List<GlossaryBean.DataBean> mData;

    public GlossaryPreviewRcyAdapter(@Nullable List<GlossaryBean.DataBean> data) {
        super(R.layout.item_words_import, data);
    }


    /**
     * Stores the given list reference in mData, and the second assignment replaces the ArrayList
     * made on the line before. The rows shown come from the adapter's own data.
     */
    public void setData(List<GlossaryBean.DataBean> data) {
        mData = new ArrayList<>();
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, GlossaryBean.DataBean item) {
        helper.setText(R.id.tv_words, item.getWord_name());
        mTvWord = helper.getView(R.id.tv_words);
        mTvWord.setText(item.getWord_name());
        float wordTextSize = getContext().getResources().getDimension(R.dimen._16sp);
        float wordSize = getContext().getResources().getDimension(R.dimen._20sp);
        // Word text starts from the _20sp dimension in pixels and is scaled by fontSizePercent.
        // For example, a 60px base at 150 percent gives 90px.
        mTvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordSize * fontSizePercent * 0.01f);
        if (mShowWords) {
            mTvWord.setVisibility(View.VISIBLE);
        } else {
            mTvWord.setVisibility(View.GONE);
        }

        // The phonetic line is hidden when the word has neither a UK nor a US entry. Otherwise its
        // text depends on which entries exist.
        if (item.getUk() == null && item.getUs() == null) {
            helper.getView(R.id.tv_symbol).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_symbol).setVisibility(View.VISIBLE);
            // Both entries give the "英 x   美 y" form. At least one is non-null here, so exactly
            // one of the two inner checks matches when only one entry exists.
            if (item.getUk() != null && item.getUs() != null) {
                helper.setText(R.id.tv_symbol, String.format("英 %s   美 %s", item.getUk().getVoice(), item.getUs().getVoice()));
            } else {
                if (item.getUk() == null) {
                    helper.setText(R.id.tv_symbol, String.format("美 %s", item.getUs().getVoice()));
                }
                if (item.getUs() == null) {
                    helper.setText(R.id.tv_symbol, String.format("英 %s", item.getUk().getVoice()));
                }
            }
            TextView tvSymbol = helper.getView(R.id.tv_symbol);
            // Phonetic and explanation text both scale the smaller _16sp base by the same percent
            // as the word.
            tvSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize * fontSizePercent * 0.01f);
        }

        mTvExplain = helper.getView(R.id.tv_paraphrase);
        if (item.getExplanation_obj() == null) {
            mTvExplain.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            // Explanation strings are joined with newlines, and the emptiness check skips the
            // separator before the first one, so ["n. a", "v. b"] becomes two lines.
            for (String s : item.getExplanation_obj()) {
                if (!builder.toString().isEmpty())
                    builder.append("\n");
                builder.append(s);
            }
            mTvExplain.setText(builder.toString());
            mTvExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize * fontSizePercent * 0.01f);
        }

        // This runs after the null check above, so the explanation shows only when this flag is set
        // and the word has an explanation.
        if (mShowExplain && item.getExplanation_obj() != null) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the explanation line on every row and rebinds them all.
     */
    public void setExplainVisibility(boolean isShow) {
        mShowExplain = isShow;
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the word line on every row and rebinds them all.
     */
    public void setWordsVisibility(boolean isShow) {
        mShowWords = isShow;
        notifyDataSetChanged();
    }

    /**
     * Stores the percent without rebinding, so callers that need the change on screen at once must
     * refresh the list themselves.
     */
    public void setFontSizePercent(int percent) {
        fontSizePercent = percent;
    }

}
