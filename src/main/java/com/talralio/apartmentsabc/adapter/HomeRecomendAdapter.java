/*
 * Renders each row as a nested grid whose shape depends on whether the row position is even or
 * odd; the row's string is unused. Each bind builds a fresh item list and a new
 * HomeMaterialIconAdapter, which picks its cell height from that list's size.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecomendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept for building the nested grids' layout managers and adapters.
     */
    private Context context;

    public HomeRecomendAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.home_recommend_test_layout, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, String str) {
        RecyclerView mRecyclerView = holder.getView(R.id.mHomeRecomendTest_RecyclerView);
        List<String> data = new ArrayList<>();
        // Even rows get two items in two columns, which makes HomeMaterialIconAdapter use its
        // taller height; odd rows get six items in three columns, giving two rows of shorter
        // cells.
        if (holder.getAdapterPosition() % 2 == 0){    //0,2,4,6
            data.add("1");
            data.add("2");
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            mRecyclerView.setAdapter(new HomeMaterialIconAdapter(context,data));

        }else{                                       //1,3,5,7
            data.add("1");
            data.add("2");
            data.add("2");
            data.add("2");
            data.add("2");
            data.add("2");
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            mRecyclerView.setAdapter(new HomeMaterialIconAdapter(context,data));
        }
    }
}
