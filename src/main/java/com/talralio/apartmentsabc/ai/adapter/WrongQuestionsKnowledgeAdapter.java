/*
 * Shows each string of a list as one row of the item_wrong_knowledge layout, writing the string
 * into its knowledge_tv text view.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WrongQuestionsKnowledgeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public WrongQuestionsKnowledgeAdapter(@Nullable List<String> data) {
        super(R.layout.item_wrong_knowledge,data);
    }
    /**
     * Only the text is set, so the layout's other views keep their defaults.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ((TextView)helper.getView(R.id.knowledge_tv)).setText(item);
    }
}
