/*
 * Lists collection groups, each shown as a title above a nested three-column grid of its children.
 * For every group that has children, convert creates a new GridLayoutManager and a
 * SubCollectListAdapter that receives the group title and children. Each bind therefore replaces
 * whatever adapter a recycled row held before.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.wiki.CollectType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WikiCollectTypesAdapter extends BaseQuickAdapter<CollectType, BaseViewHolder> {
    /**
     * Kept so that each bind can build the nested grid's layout manager and child adapter.
     */
    private Context context;
    public WikiCollectTypesAdapter(Context context, @Nullable List<CollectType> data) {
        super(R.layout.item_collect_header, data);
        this.context = context;
    }
    @Override
    public void convert(BaseViewHolder helper, CollectType item) {
        helper.setText(R.id.tv_collect_type_name, item.getTitle());
        // When a group has no children, the nested grid setup is skipped and the grid is cleared.
        if (item.getChildren() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // Three columns per row, so, for example, seven children take three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            SubCollectListAdapter subAdapter = new SubCollectListAdapter(context, item.getTitle(), item.getChildren());
            recyclerView.setAdapter(subAdapter);
        } else {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setAdapter(null);
        }
    }

}
