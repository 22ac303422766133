/*
 * Shows a pull-to-refresh screen that requests the current user's favorites list from the server
 * through OkGo. The request is sent when the fragment is created and again on every pull. Its
 * callback stops the refresh spinner when the request ends and ignores a reply that arrives after
 * the activity has gone.
 */
package com.talralio.apartmentsabc.views.material.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.adapter.FansCollectAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import unnamed.ApiUrls;
import unnamed.UserManager;

/**
 * 我的收藏素材列表
 */
public class FansCollectFragment extends BaseMaterialFragment implements OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefresh;

    private FansCollectAdapter mAdapter;    //列表的适配器

    /**
     * 创建
     */
    public static FansCollectFragment newInstance() {
        FansCollectFragment fragment = new FansCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_collect;
    }

    @Override
    public void initData() {
        // This runs before setListener in the base class's order, so the request is sent directly
        // here as well as starting the spinner.
        mSwipeRefresh.autoRefresh();
        getCollect();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setListener() {
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getCollect();
    }

    /**
     * 收藏的素材
     */
    private void getCollect() {
        // tag(this) ties the request to this fragment so OkGo can cancel it by tag. The token and
        // user id identify the caller.
        OkGo.<String>get(ApiUrls.chatFavoriteList).tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("Authorization", UserManager.getInstance().getToken())
                .params("user_id", getUsrId())
                .execute(new StringCallback() {

                    // OkGo calls onFinish when the request ends, after success or error, so the
                    // spinner stops in both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can come back after the screen is closed, so nothing is done
                        // without a live activity.
                        if (getActivity() == null) { //空取消
                            return;
                        }
                        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        response.isSuccessful();
                    }
                });
    }
}
