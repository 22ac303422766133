/*
 * Lists collected materials in a pull-to-refresh list that has loading-more turned off. initData
 * and pull-to-refresh both call onDataRefresh, which asks MaterialApi for the collection with this
 * fragment as the listener. onGetMaterialCollect builds the adapter on the first result, updates
 * it on later ones, and closes the refresh indicator. onTopRefresh scrolls back to the top and
 * starts a refresh from there.
 */
package com.talralio.apartmentsabc.views.material.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;
import com.talralio.apartmentsabc.views.material.CollectMaterialGroupAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.listener.material.OnGetMaterialCollectListener;

import java.util.List;

import unnamed.RefreshListener;

/**
 * 官方收藏的素材
 */
public class OfficeCollectFragment extends MyFragment implements OnGetMaterialCollectListener {

    private RecyclerView lvMate;
    private MaterialApi api;
    private MRefreshLayout mRefreshLayout;
    private CollectMaterialGroupAdapter mAdapter;

    public static OfficeCollectFragment newInstance() {
        Bundle args = new Bundle();
        OfficeCollectFragment f = new OfficeCollectFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_office_collect;
    }

    @Override
    public void initView(View rootView) {
        lvMate = rootView.findViewById(R.id.rv_mate);
        mRefreshLayout = rootView.findViewById(R.id.refresh);
        // The api is created here, so onDataRefresh depends on initView having run first.
        api = new MaterialApi(getActivity());

        ProgressLayout header = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(header);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(layoutManager);

        // Paging is off; the onLoadMore handler below is left empty to match.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MRefreshLayout refreshLayout) {
                onDataRefresh();
            }

            @Override
            public void onLoadMore(MRefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void initData() {
        onDataRefresh();
    }

    public void onDataRefresh() {
        api.getCollectMaterials(this);
    }

    /**
     * 置顶刷新
     */
    @Override
    public void onTopRefresh() {
        // Skips everything if the view has not been set up yet.
        if (lvMate != null) {
            try {
                // Scrolls only when items exist. A failure in scrolling is printed and does not
                // stop the refresh from starting.
                if (lvMate.getChildCount() > 0) {
                    lvMate.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onGetMaterialCollect(List<CollectMaterial> mList) {
        // The adapter is created once and reused; later results go through update so the list
        // keeps the same adapter.
        if (mAdapter == null) {
            mAdapter = new CollectMaterialGroupAdapter(getActivity(), mList);
            lvMate.setAdapter(mAdapter);
        } else {
            mAdapter.update(mList);
        }
        // Closes the indicator for both the initial load and pull-to-refresh.
        mRefreshLayout.finishLoad();
    }
}
