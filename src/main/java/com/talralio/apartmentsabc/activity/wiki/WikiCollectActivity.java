/*
 * Loads the list of collect types through WikiApi and shows it in a RecyclerView. initView creates
 * the api and adapter and adds an empty view whose refresh button repeats the request. initData
 * starts the first load, and onGetCollectTypes either fills the adapter or shows the error, hiding
 * the loading indicator in both cases.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.WikiCollectTypesAdapter;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.CollectType;
import com.talralio.common.listener.wiki.OnGetCollectTypesListener;

import java.util.ArrayList;
import java.util.List;

public class WikiCollectActivity extends MyActivity implements OnGetCollectTypesListener {

    private WikiApi api;
    private WikiCollectTypesAdapter mAdapter;

    public static WikiApi getApi(WikiCollectActivity activity) {
        return activity.api;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_collect;
    }

    @Override
    public void initView() {
        // Created in initView so it already exists when initData and the empty view's refresh
        // button use it.
        api = new WikiApi(this);
        RecyclerView rv_wiki_types = findViewById(R.id.rv_wiki_types);
        rv_wiki_types.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WikiCollectTypesAdapter(this, new ArrayList<>());
        rv_wiki_types.setAdapter(mAdapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.include_empty, null);
        empty.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getApi(WikiCollectActivity.this)) {
                    showLoading(true);
                    getApi(WikiCollectActivity.this).getCollectTypes(WikiCollectActivity.this);
                }
            }
        });
        mAdapter.setEmptyView(empty);
    }

    @Override
    public void initData() {
        showLoading(true);
        api.getCollectTypes(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onGetCollectTypes(List<CollectType> datas, String err) {
        // A null list signals failure and shows err; a non-null but empty list still replaces the
        // adapter contents.
        if (null != datas) {
            mAdapter.setList(datas);
        } else {
            showToast(err);
        }
        // Runs on both branches, so every request started with showLoading ends with the indicator
        // hidden.
        disLoading();
    }
}
