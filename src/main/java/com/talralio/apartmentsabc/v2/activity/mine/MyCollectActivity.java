/*
 * Lists the user's saved materials in a pull-to-refresh list that loads in pages of 20. initView
 * finds the views and creates MaterialApi. initData attaches the adapter and starts an automatic
 * refresh. Both refresh and load-more call getRecentMaterials, whose replies arrive in
 * onGetMaterialsList, where page decides whether the list is replaced or extended.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.adapter.FansMaterialAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends MyActivity implements OnGetMaterialsListListener, OnLoadMoreListener, OnRefreshListener {

    private RecyclerView lvMate;
    private FansMaterialAdapter mAdapter;
    /**
     * Page index of the last request; 0 means the reply replaces the list instead of being
     * appended.
     */
    private int page = 0;
    private SmartRefreshLayout mRefreshLayout;

    private MaterialApi api;

    private List<MaterialInfoV2> collects = new ArrayList<>();


    @Override
    public int setLayoutId() {
        return R.layout.a_my_collect;
    }

    @Override
    public void initData() {
        mAdapter = new FansMaterialAdapter(collects);
        lvMate.setAdapter(mAdapter);
        // After 200 ms, autoRefresh opens the header and triggers onRefresh through the listener
        // registered in initListener.
        lvMate.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRefreshLayout(MyCollectActivity.this).autoRefresh();
            }
        }, 200);
        new ServerApi(this).recordEvent("owner", "200000000");
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView() {
        lvMate = (RecyclerView) findViewById(R.id.list_collect);
        mRefreshLayout = findViewById(R.id.refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvMate.setLayoutManager(linearLayoutManager);
        lvMate.setItemAnimator(null);
        api = new MaterialApi(this);
    }

    @Override
    public void onGetMaterialsList(boolean result, List<MaterialInfoV2> list) {

        if (result && list != null) {
            // The first page replaces the list; an empty first page shows the empty-collection
            // view instead.
            if (page == 0) {
                collects.clear();
                mAdapter.setList(list);
                if (list.size() == 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_empty_collect, null);
                    mAdapter.setEmptyView(view);
                }
            } else {
                // Later pages are appended after the items already shown.
                mAdapter.addData(list);
            }
            // Fewer than 20 items (a full page) ends load more. A failed or null result ends it too.
            if (list.size() < 20) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The refresh header is closed for every outcome, including a failed or null reply.
        mRefreshLayout.finishRefresh();
        disLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A request is made only when a user id exists and at least one item is listed. The page
        // is the item count divided by 20 with integer division, so 40 items and 45 items both
        // request page 2.
        if (!TextUtils.isEmpty(getUsrId()) && collects != null && collects.size() > 0) {
            page = collects.size() / 20;
            api.getRecentMaterials(page, this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        if (!TextUtils.isEmpty(getUsrId())) {
            api.getRecentMaterials(page, this);
        } else {
            // Without a user, the header closes and the list stays as it was.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Static accessor used by the delayed runnable in initData.
     */
    public static SmartRefreshLayout getRefreshLayout(MyCollectActivity fragment){
        return fragment.mRefreshLayout;
    }

}
