/*
 * The constructor starts the list with no data and registers two providers. Their view types, 0
 * and 1, must match the values getItemType returns for each node. machineType is only stored and
 * handed back through its getter.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talralio.apartmentsabc.model.ContentEntity;
import com.talralio.apartmentsabc.model.QuestionEntity;

import java.util.List;

/**
 * FAQ list: each question (type 0) opens and closes its answer (type 1) when tapped.
 */
public class FAQListNodeTreeAdapter extends BaseNodeAdapter {

    private final int machineType;

    public FAQListNodeTreeAdapter(int machineType) {
        // Null data means the list starts empty until nodes are set later.
        super(null);
        this.machineType = machineType;
        addNodeProvider(new QuestionProvider());
        addNodeProvider(new ContentProvider());
    }

    public int getMachineType() {
        return machineType;
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a QuestionEntity is treated as type 1, and ContentProvider then
        // casts it to ContentEntity. Other node classes will fail there with a ClassCastException.
        return data.get(position) instanceof QuestionEntity ? 0 : 1;
    }

    static class QuestionProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            helper.setText(android.R.id.text1, ((QuestionEntity) item).getQuestion());
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // Lets BaseNodeAdapter toggle the tapped question's child nodes, which are its
            // answers, in or out of the list.
            getAdapter().expandOrCollapse(position, true, true);
        }
    }

    static class ContentProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            // Both providers use the platform simple_list_item_1 layout and fill its text1 view.
            helper.setText(android.R.id.text1, ((ContentEntity) item).getContent());
        }
    }
}
