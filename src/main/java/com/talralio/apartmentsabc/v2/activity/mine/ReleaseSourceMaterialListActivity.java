/*
 * Shows the user's released source material in a pull-to-refresh, paged list. Every resume
 * triggers a refresh, which resets the page counter to 0 and asks UserApi for that page, while
 * load-more requests the current page. Both requests report back through
 * OnGetReleaseSourceListListener. It clears the shared list on page 0, appends results and marks
 * the fetched ids read. It then decides whether more pages remain and redraws the adapter.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.adapter.MaterialStatusAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.SourceMaterialListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布元料列表
 */

public class ReleaseSourceMaterialListActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {

    private Unbinder mUnbinder;
    private UserApi api;
    @BindView(R.id.ry_position)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * onRefresh sets this to 0 before the first request, since onResume always auto-refreshes;
     * after that it is the next page to fetch.
     */
    private int page = 1;
    /**
     * Page size sent to the API; the callback treats a page of exactly 10 items as full, so paging
     * continues only while responses reach that count.
     */
    private int pageNum = 10;
    private MaterialStatusAdapter mAdapter;
    /**
     * Backing list passed to the adapter; the callback clears and appends to it in place.
     */
    private List<SourceMaterialListBean> materialListBeans;

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine_source_material_list;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        api = new UserApi(ReleaseSourceMaterialListActivity.this);
        materialListBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReleaseSourceMaterialListActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MaterialStatusAdapter(ReleaseSourceMaterialListActivity.this, materialListBeans);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent, then registered as the adapter's empty view for when the list
        // has no rows.
        View emptyView = LayoutInflater.from(ReleaseSourceMaterialListActivity.this).inflate(R.layout.public_empty_view, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the screen returns to the foreground, so rows changed
        // elsewhere are picked up.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever page the last full response advanced to; the result arrives in
        // OnGetReleaseSourceListListener.
        api.getReleaseSourceList(page, pageNum, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables load-more, which an earlier short page may have switched off.
        mRefreshLayout.setEnableLoadMore(true);
        page = 0;
        api.getReleaseSourceList(page, pageNum, this);
    }

    @Override
    public void OnGetReleaseSourceListListener(List<SourceMaterialListBean> list) {
        try {
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // Only a refresh (page 0) discards old rows; load-more results are appended after
            // them.
            if (page == 0) {
                materialListBeans.clear();
            }
            if (list != null) {
                List<Integer> ids = new ArrayList<>();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ids.add(list.get(i).getId());
                    }
                    // Reports the ids of every fetched item as read under the "chat" key.
                    api.setReadStatus("chat", ids);
                }
                // Example: a refresh returning 10 items moves page from 0 to 1 and keeps load-more
                // on; a later call returning 4 items leaves page at 1 and disables load-more. A
                // null list skips this, leaving page and load-more unchanged.
                if (list.size() == 10) {
                    page++;
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (list.size() > 0) {
                    materialListBeans.addAll(list);
                }
            }
            // Runs even for a null or empty response, so the adapter redraws and can show the
            // empty view.
            mAdapter.setList(materialListBeans);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen from any Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ReleaseSourceMaterialListActivity.class));
    }
}
