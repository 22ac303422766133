/*
 * Lists today's words with phonetics, optional meanings, a recite marker and a voice button.
 * Tapping a row opens the word detail screen with the list given to setData, the book id and the
 * word's ids. Tapping the voice icon hands the listener the value of getPh_am_mp3 from the word's
 * voice, along with the icon view, so the listener must be set before any such tap.
 * setExplainVisibility turns meanings on or off for every row by re-binding.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.TodayWordsActivity;
import com.talralio.apartmentsabc.activity.words.WordsDetailActivity;
import com.talralio.common.bean.words.WordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TodayWordsRcyAdapter extends BaseQuickAdapter<WordsBean, BaseViewHolder> {

    private boolean mShowExplain = true;
    /**
     * Refers to the explanation view of the last row bound; each bind reassigns it.
     */
    private TextView mTvExplain;
    private int mBookId;
    /**
     * Sent whole as the "words_list" extra; it stays null until setData is called.
     */
    private List<WordsBean> mData;
    private OnItemListener mItemListener;

    public TodayWordsRcyAdapter(int bookId, @Nullable List<WordsBean> data) {
        super(R.layout.item_degree_learn_words, data);
        this.mBookId = bookId;
    }

    @Override
    public void convert(BaseViewHolder helper, WordsBean item) {
        helper.setText(R.id.tv_words, item.getWord_name());
        String s = "英 " + item.getProunce_uk() + "    美 " + item.getProunce_us();
        helper.setText(R.id.tv_phonetic, s);
        StringBuilder stringBuilder = new StringBuilder();
        mTvExplain = helper.getView(R.id.tv_explain);
        if (mShowExplain) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
        // Both a null and an empty meaning list hide the view, overriding mShowExplain; otherwise
        // the meanings are joined one per line.
        if (item.getMean() == null || item.getMean().size() == 0) {
            mTvExplain.setVisibility(View.GONE);
        } else {
            for (String s1 : item.getMean()) {
                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(s1);
            }
            mTvExplain.setText(stringBuilder.toString());
        }
        // The recite marker shows for any value other than 1, so both 0 and 2 display it.
        if (item.getIs_recite() == 1) {
            helper.getView(R.id.iv_recite_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_recite_tag).setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WordsDetailActivity.class);
                intent.putExtra("activity_id", TodayWordsActivity.class.getName());
                intent.putExtra("words_list", (Serializable) mData);
                intent.putExtra("books_id", mBookId);
                // Unlike the learned list, this launch also sends words_this_id and starts the
                // activity straight from the context.
                intent.putExtra("words_this_id", item.getThis_id());
                intent.putExtra("words_id", item.getWord_id());
                getContext().startActivity(intent);
            }
        });
        ImageView mIvUsaVoice = helper.getView(R.id.iv_voice);
        mIvUsaVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getVoice() is called with no null check, so a bound word needs a voice object
                // before its icon is tapped.
                mItemListener.onItem(item.getVoice().getPh_am_mp3(), mIvUsaVoice);
            }
        });
    }

    public void setData(List<WordsBean> wordsBeans) {
        mData = new ArrayList<>();
        mData = wordsBeans;
    }

    /**
     * Re-binds every row so each one reads the new flag.
     */
    public void setExplainVisibility(boolean visibility) {
        mShowExplain = visibility;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }

    public interface OnItemListener {
        void onItem(String subVoiceUrl, ImageView mIvUsaVoice);
    }
}
