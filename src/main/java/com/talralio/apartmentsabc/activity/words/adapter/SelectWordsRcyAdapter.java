/*
 * Shows words with a selection mark, phonetics and meanings that can be hidden as a group, and
 * tracks which words are selected. Selection state lives on each WordsBean. A row tap or a
 * setSelectAll call changes the beans, rebuilds the selected list from the adapter's data, hands
 * it to the listener and posts a sticky event. Lists of at most 20 words post event 10073 with the
 * count and whether every word is selected; longer lists cap selection at 20 and post event 10074
 * with only the count. setOnItemListener must be called before any tap or setSelectAll, since both
 * call the listener with no null check.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectWordsRcyAdapter extends BaseQuickAdapter<WordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * True only when every word in a list of 20 or fewer is selected; a tap in a longer list
     * resets it to false.
     */
    private boolean mIsSellectAll;
    private boolean mShowExplain = true;
    /**
     * Rebuilt from scratch on each tap or select-all call, then passed to the listener.
     */
    private List<WordsBean> mSelectList;
    private List<WordsBean> mData;
    /**
     * Points at the explanation view of whichever row was bound last; each bind reassigns it.
     */
    private TextView mTvExplain;
    private OnItemListener mItemListener;

    public SelectWordsRcyAdapter(@Nullable List<WordsBean> data) {
        super(R.layout.item_select_words, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WordsBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // Restores the mark from the bean, because a recycled view still shows the previous word's
        // state.
        ivSelect.setSelected(item.isSelect());
        helper.setText(R.id.tv_words, item.getWord_name());
        String s = "英 " + item.getProunce_uk() + "    美 " + item.getProunce_us();
        helper.setText(R.id.tv_phonetic, s);
        mTvExplain = helper.getView(R.id.tv_explain);
        if (mShowExplain) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
        // With no meaning list the view is hidden even when mShowExplain is true.
        if (item.getMean() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s1 : item.getMean()) {
                if (!stringBuilder.toString().isEmpty()) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(s1);
            }
            mTvExplain.setText(stringBuilder.toString());
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSelectList = new ArrayList<>();
                // The view is toggled first and the bean copies its new state, so the two stay in
                // step.
                ivSelect.setSelected(!ivSelect.isSelected());
                item.setSelect(ivSelect.isSelected());
                mIsSellectAll = false;
                // Small lists have no cap; the all-selected flag comes from comparing the count of
                // selected beans with the list size.
                if(getData().size() <= 20){
                    for(WordsBean wordsBean : getData()){
                        if(wordsBean.isSelect()){
                            mSelectList.add(wordsBean);
                        }
                    }
                    if(mSelectList.size() == getData().size()){
                        mIsSellectAll = true;
                    }else{
                        mIsSellectAll = false;
                    }
                    mItemListener.onItem(mSelectList);
                    IEventBus.postSticky(10073,new WordsSelectBean(mSelectList.size(),mIsSellectAll));
                }else{
                    for(WordsBean wordsBean : getData()){
                        if(wordsBean.isSelect()){
                            mSelectList.add(wordsBean);
                        }
                    }
                    // Only the tapped word can push the count past 20, so it alone is removed and
                    // unselected again; for example, with 20 selected, a tap on a 21st word
                    // reverts it and the listener still gets 20.
                    if(mSelectList.size() > 20){
                        mSelectList.remove(item);
                        ivSelect.setSelected(!ivSelect.isSelected());
                        item.setSelect(ivSelect.isSelected());

                        Toast.makeText(getContext(),"批量选中，上限20",Toast.LENGTH_SHORT).show();
                    }
                    mItemListener.onItem(mSelectList);
                    IEventBus.postSticky(10074,mSelectList.size());
                }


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

    /**
     * 全选
     */
    public void setSelectAll(boolean isSellectAll) {
        mIsSellectAll = isSellectAll;
        mSelectList = new ArrayList<>();
        // In a list of 20 or fewer, every bean takes the flag and, when selecting, is added to the
        // list.
        if(getData().size() <= 20){
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelect(isSellectAll);
                if (isSellectAll) {
                    mSelectList.add(getData().get(i));
                }
            }
            mItemListener.onItem(mSelectList);
            IEventBus.postSticky(10073,new WordsSelectBean(mSelectList.size(),mIsSellectAll));
        }else{
            // Words already selected are kept first, then unselected ones are added in list order
            // until the list holds 20; for example, with 5 selected in a 50-word list, the first
            // 15 unselected words are added.
            if(isSellectAll){
                for(WordsBean wordsBean : getData()){
                    if(wordsBean.isSelect()){
                        mSelectList.add(wordsBean);
                    }
                }
                for(WordsBean wordsBean : getData()){
                    if(mSelectList.size() < 20){
                        if(!wordsBean.isSelect()){
                            wordsBean.setSelect(isSellectAll);
                            mSelectList.add(wordsBean);
                        }
                    }
                }
            }else{
                // Deselecting clears every bean and leaves the list empty.
                for (WordsBean wordsBean : getData()){
                    wordsBean.setSelect(isSellectAll);
                    mSelectList.clear();
                }
            }
            mItemListener.onItem(mSelectList);
            IEventBus.postSticky(10074,mSelectList.size());
        }
        // Needed because the beans changed but no row was re-bound.
        notifyDataSetChanged();

    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }

    /**
     * Receives the rebuilt selected list after each tap or select-all call.
     */
    public interface OnItemListener {
        void onItem(List<WordsBean> selectList);
    }
}
