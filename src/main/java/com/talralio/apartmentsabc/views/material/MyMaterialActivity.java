/*
 * Lists the user's collected material groups with pull-to-refresh. initView sets up the views and
 * the MaterialApi. initData and each pull both call onDataRefresh, whose result returns through
 * onGetMaterialCollect. That callback creates the group adapter on the first data, passes later
 * lists to the same adapter, and then ends the refresh animation.
 */
package com.talralio.apartmentsabc.views.material;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.listener.material.OnGetMaterialCollectListener;

import java.util.List;

import unnamed.RefreshListener;

/**
 * Description: <我的材料集>
 */
public class MyMaterialActivity extends MyActivity implements OnGetMaterialCollectListener {
    private RecyclerView lvMate;
    private MRefreshLayout mRefreshLayout;

    private MaterialApi api;

    private CollectMaterialGroupAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_material;
    }

    @Override
    public void initView() {
        lvMate = findViewById(R.id.lv_mate);
        mRefreshLayout = findViewById(R.id.mrefresh_layout);
        api = new MaterialApi(this);
        ProgressLayout headerView = new ProgressLayout(this);
        mRefreshLayout.setHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvMate.setLayoutManager(layoutManager);

        // Only pull-down refresh is used; loading more is switched off, which is why onLoadMore is
        // empty.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initData() {
        onDataRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MRefreshLayout materialRefreshLayout) {
                onDataRefresh();
            }

            @Override
            public void onLoadMore(MRefreshLayout materialRefreshLayout) {
            }
        });
    }

    public void onDataRefresh() {
        // Relies on initView having created api. Passing this activity as listener routes the
        // result to onGetMaterialCollect.
        api.getCollectMaterials(this);
    }

    @Override
    public void onGetMaterialCollect(List<CollectMaterial> list) {
        // The adapter is created lazily on the first response and then reused, so later refreshes
        // update it instead of replacing it.
        if (mAdapter == null) {
            mAdapter = new CollectMaterialGroupAdapter(this, list);
            lvMate.setAdapter(mAdapter);
        } else {
            mAdapter.update(list);
        }
        // Ends the refresh indicator once the list has been shown.
        mRefreshLayout.finishLoad();
    }
}
