/*
 * Binds word or phrase rows, where each AnalysisContentBean shows its word, a bracketed pinyin
 * line for Chinese entries, and a nested list of its dictionary entries drawn by
 * EpenWordChildAdapter. The font size is handed to the child adapter at bind time, so setFontSize,
 * which rebinds all rows, also rebuilds every nested list at the new size.
 */
package com.talralio.apartmentsabc.activity.pen.adapt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.pen.EpenGlossaryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 单词或词组
 */
public class EpenWordAdapter
        extends BaseQuickAdapter<EpenGlossaryEntity.AnalysisContentBean, BaseViewHolder> {
    private int mFontSize;
    private String mode;

    public EpenWordAdapter(@Nullable List<EpenGlossaryEntity.AnalysisContentBean> data, int fontSize,
                           String mode) {
        super(R.layout.adapter_epen_word, data);
        this.mFontSize = fontSize;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, EpenGlossaryEntity.AnalysisContentBean item) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView mTvWord = helper.getView(R.id.tv_title);
        TextView mTvPronunciation = helper.getView(R.id.tv_pronunciation);

        helper.setVisible(R.id.tv_original_top, position == 0);
        // The divider first follows the item's isShowLine flag, then is hidden on the last data
        // row whatever that flag says.
        helper.setGone(R.id.tv_line, !item.isShowLine());

        if (position == getData().size() - 1) {
            helper.setVisible(R.id.tv_line, false);
        }

        String word = item.getWord();
        String symbol = "";
        // Pinyin that already contains a bracket is used as it is; otherwise it is wrapped, so "ni
        // hao" becomes "[ni hao]". Non-Chinese entries keep an empty symbol, and the pronunciation
        // view is then gone.
        if (item.isIsChinese() && !TextUtils.isEmpty(item.getPinyin())) {
            if (item.getPinyin().contains("[")) {
                symbol = item.getPinyin();
            } else {
                symbol = "[" + item.getPinyin() + "]";
            }
        }

        mTvWord.setText(word);
        mTvPronunciation.setText(symbol);
        mTvWord.setTextSize(Dimension.SP, mFontSize + 4);
        mTvPronunciation.setTextSize(Dimension.SP, mFontSize);
        mTvPronunciation.setVisibility(TextUtils.isEmpty(symbol) ? View.GONE : View.VISIBLE);

        // Each bind creates a new child adapter and layout manager for the nested list, passing
        // the item's Chinese flag, and hides the list when the entry has no dictionary data.
        RecyclerView recyclerView = helper.getView(R.id.rv_word_list);
        BaseQuickAdapter<EpenGlossaryEntity.AnalysisContentBean.MDataBean, BaseViewHolder> adapter =
                new EpenWordChildAdapter(item.getMData(), mFontSize, item.isIsChinese());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        if (adapter.getData() == null || adapter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void setFontSize(int newFontSize) {
        this.mFontSize = newFontSize;
        notifyDataSetChanged();
    }
}
