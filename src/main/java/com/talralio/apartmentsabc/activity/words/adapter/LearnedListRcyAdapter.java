/*
 * Binds each learned word to a row showing its name and its meanings joined one per line, and
 * hides the meaning view when the word has no meaning list. Tapping a row opens the word detail
 * screen. The list sent with it is the one stored by setData, not the adapter's displayed data.
 * The book id, the word id and an activity id built from the learned-list class name plus the tag
 * id go with it, so setData must be called before a tap for a list to be sent.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.LearnedListActivity;
import com.talralio.apartmentsabc.activity.words.WordsDetailActivity;
import com.talralio.common.bean.words.WordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.IntentLauncher;

public class LearnedListRcyAdapter extends BaseQuickAdapter<WordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Kept apart from the adapter's displayed data; it is set only through setData and is sent
     * whole as the "words_list" extra on tap.
     */
    private List<WordsBean> mData;
    private int mBookId;
    private int mTagId;

    public LearnedListRcyAdapter(int bookId,int tagId, @Nullable List<WordsBean> data) {
        super(R.layout.item_learned, data);
        this.mBookId = bookId;
        this.mTagId = tagId;
    }

    @Override
    public void convert(BaseViewHolder helper, WordsBean item) {
        helper.setText(R.id.tv_words, item.getWord_name());
        // A null meaning list hides the explanation view, so the else branch must make it visible
        // again when a recycled row is bound to a word that has meanings.
        if(item.getMean() == null){
            helper.getView(R.id.tv_explain).setVisibility(View.GONE);
        }else{
            StringBuilder stringBuilder = new StringBuilder();
            for(String s : item.getMean()){
                // A newline goes before every meaning except the first, so ["a","b"] becomes
                // "a\nb".
                if(!stringBuilder.toString().isEmpty()){
                    stringBuilder.append("\n");
                }
                stringBuilder.append(s);
            }
            helper.getView(R.id.tv_explain).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_explain, stringBuilder.toString());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WordsDetailActivity.class);
                // Appending the tag id gives each tag its own key; tag 3, for example, gives the
                // class name followed by "3".
                intent.putExtra("activity_id", LearnedListActivity.class.getName()+mTagId);
                // This is null if setData was never called.
                intent.putExtra("words_list", (Serializable) mData);
                intent.putExtra("books_id", mBookId);
                intent.putExtra("words_id", item.getWord_id());
                IntentLauncher.startActivity(getContext(),intent);
            }
        });
    }

    /**
     * Returns the list the adapter displays, which can differ from the list given to setData.
     */
    public List<WordsBean> getDataList() {
        return getData();
    }

    /**
     * Stores the caller's list by reference, so later changes to it reach the next tap's extra; it
     * does not change which rows are shown.
     */
    public void setData(List<WordsBean> wordsBeans) {
        mData = new ArrayList<>();
        mData = wordsBeans;
    }
}
