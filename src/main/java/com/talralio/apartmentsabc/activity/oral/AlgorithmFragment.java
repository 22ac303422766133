/*
 * Shows one tag's list of arithmetic practice items in a pull-to-refresh, paged RecyclerView.
 * initView creates the API client and adapter that initListener and initData then use, so it has
 * to run before them. When the fragment first becomes visible, it reads the tag id from its
 * arguments and starts a refresh. Refresh and load-more both ask MateApi for a page. The
 * OnGetMateIndex callback then replaces or appends rows depending on the shared page counter.
 * Tapping a row can open a Flutter preview.
 */
package com.talralio.apartmentsabc.activity.oral;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmRcvAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.MateApi;
import com.talralio.common.bean.system.AlgorithmInfo;
import com.talralio.common.listener.oral.OnGetMateIndexListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 口算列表Fragment
 */
public class AlgorithmFragment extends LazyLoadFragment implements OnGetMateIndexListener, OnRefreshListener, OnLoadMoreListener {
    AlgorithmInfo mCurrentItem;
    /**
     * One-based page counter shared by the request and response paths: refresh resets it to 1,
     * load-more increments it, and OnGetMateIndex reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AlgorithmRcvAdapter mAlgorithmRcvAdapter;
    private MateApi api;
    /**
     * Stays 0 until onFragmentFirstVisible reads the arguments, and is sent with every page
     * request.
     */
    private int tagId;

    /**
     * 实例化
     */
    public static AlgorithmFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        AlgorithmFragment fragment = new AlgorithmFragment();
        // This key must match the one read in onFragmentFirstVisible, or the fragment requests tag
        // 0.
        bundle.putInt("algorithm_tag_id", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The adapter calls this listener only on machine type 4; each tap opens the Flutter
        // preview with the tapped item's id.
        mAlgorithmRcvAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<AlgorithmInfo>() {

            @Override
            public void onCustomItemClick(AlgorithmInfo data) {
                //打开flutter界面预览
                FlutterBoostRouter.openPreviewWithIdAndPath(getContext(), 3, data.getId(), "", "");
            }
        });
    }

    /**
     * 初始化监听事件
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View view) {
        api = new MateApi(getContext());
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        mRecyclerView = view.findViewById(R.id.algorithm_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAlgorithmRcvAdapter = new AlgorithmRcvAdapter(getActivity(), new ArrayList<AlgorithmInfo>());
        mRecyclerView.setAdapter(mAlgorithmRcvAdapter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The tag id is read before autoRefresh below, because the refresh it triggers sends
        // tagId; without arguments tagId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getInt("algorithm_tag_id");
        }
        //刷新数据
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_algorithm;
    }

    @Override
    public void OnGetMateIndex(List<AlgorithmInfo> list) {
        if (list != null) {
            // Page 1 replaces the whole list and later pages append; a null list leaves the rows
            // unchanged.
            if (page == 1) {
                mAlgorithmRcvAdapter.setList(list);
            } else {
                mAlgorithmRcvAdapter.addData(list);
            }
        }
        // A response of exactly 20 items is treated as a full page that may have a successor, so
        // load-more stays enabled; 13 items or null marks no more data and stops further load-more
        // calls.
        if (list != null && list.size() == 20) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called on every response so the refresh spinner ends whichever gesture started the
        // request.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The assignment inside the argument resets page to 1 and passes 1 in one step.
        api.getMateIndex(tagId, page = 1, this);
    }

    /**
     * 加载更多时触发
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment advances the counter before sending, so after page 1 this requests page 2.
        api.getMateIndex(tagId, ++page, this);
    }
}
