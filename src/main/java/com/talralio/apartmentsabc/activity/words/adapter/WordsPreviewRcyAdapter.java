/*
 * Binds one word-list entry: the headword, a phonetic line and the joined meanings, with text
 * sizes scaled by fontSizePercent. Two flags toggle the headword and the meanings, and their
 * setters rebind every row. The font percentage only takes effect when rows are next bound,
 * because its setter does not notify.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.words.WordsBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WordsPreviewRcyAdapter extends BaseQuickAdapter<WordsBean, BaseViewHolder> {
    private TextView mTvWord;
    private TextView mTvExplain;
    private List<WordsBean> mData;
    private boolean mShowExplain = true;//显示释义
    private boolean mShowWords = true;//显示释义词条
    private int fontSizePercent = 100;//字体大小的百分比

    public WordsPreviewRcyAdapter(@Nullable List<WordsBean> data) {
        super(R.layout.rcv_words_preview_item, data);
    }

    public void setExplainVisibility(boolean visibility) {
        mShowExplain = visibility;
        notifyDataSetChanged();
    }

    public void setWordsVisibility(boolean visibility) {
        mShowWords = visibility;
        notifyDataSetChanged();
    }

    /**
     * Stored only; rows apply it on their next convert call.
     */
    public void setFontSizePercent(int percent) {
        fontSizePercent = percent;
    }

    public void setData(List<WordsBean> data) {
        mData = new ArrayList<>();
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, WordsBean item) {
        helper.setText(R.id.tv_word, item.getWord_name());
        mTvWord = helper.getView(R.id.tv_word);
        mTvWord.setText(item.getWord_name());
        float textSizeSmall = getContext().getResources().getDimension(R.dimen._16sp);
        float textSizeBig = getContext().getResources().getDimension(R.dimen._20sp);
        // The headword scales the 20sp dimension, so at 120 percent it is drawn at 24sp worth of
        // pixels. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
        mTvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSizePercent * 0.01F) * textSizeBig);
        if (mShowWords) {
            mTvWord.setVisibility(View.VISIBLE);
        } else {
            mTvWord.setVisibility(View.GONE);
        }
        // The phonetic line is hidden when both UK and US are empty. When both are present it
        // reads "英 uk    美 us". Otherwise only the present one is shown with its label, "美" for US
        // or "英" for UK.
        if (TextUtils.isEmpty(item.getProunce_uk()) && TextUtils.isEmpty(item.getProunce_us())) {
            helper.getView(R.id.tv_symbol).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getProunce_uk()) && !TextUtils.isEmpty(item.getProunce_us())) {
                helper.setText(R.id.tv_symbol, String.format("英 %s    美 %s", item.getProunce_uk(), item.getProunce_us()));
            } else {
                if (TextUtils.isEmpty(item.getProunce_uk())) {
                    helper.setText(R.id.tv_symbol, String.format("美 %s", item.getProunce_us()));
                }
                if (TextUtils.isEmpty(item.getProunce_us())) {
                    helper.setText(R.id.tv_symbol, String.format("英 %s", item.getProunce_uk()));
                }
            }
            TextView tv_symbol= helper.getView(R.id.tv_symbol);
            tv_symbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
        }
        // Meanings are joined one per line with no trailing newline. A null list leaves the
        // explanation text empty, but the view still follows mShowExplain.
        StringBuilder sb = new StringBuilder();
        if(item.getMean()!=null) {
            for (String sentenceBean : item.getMean()) {
                if (!sb.toString().isEmpty()) {
                    sb.append("\n");
                }
                sb.append(sentenceBean);
            }
        }
        mTvExplain = helper.getView(R.id.tv_explain);
        mTvExplain.setText(sb.toString());
        mTvExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
        if (mShowExplain) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
    }
}
