/*
 * Shows a class learning report in a recycler view with sticky headers, refresh turned off and
 * load-more turned on. newInstance stores the search time, class id and position as arguments, and
 * initView reads them back under the same keys. On first visibility the list, its decoration and
 * an empty view reading "暂无数据" are set up, and the adapter is given an empty list, so the empty
 * view shows.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.LearnInfoAdapter;
import com.talralio.common.bean.ai.LearnReportInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AiReportFragment extends LazyLoadFragment implements OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder unbinder;
    private String mSearchTime;
    private int mClassId;
    private int mPosition;
    private LinearLayoutManager mLayoutManager;
    private List<LearnReportInfo> mLearnReportInfos = new ArrayList<>();// 学习情况
    private LearnInfoAdapter mAdapter;

    /** 班级 学习情况 */
    public static AiReportFragment newInstance(String journal_date, int class_id, int position) {
        AiReportFragment fragment = new AiReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_time", journal_date);
        bundle.putInt("class_id", class_id);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ai_base;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Binding happens only once even if initView runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        mSearchTime = getArguments().getString("search_time");
        // Missing class id or position default to 0.
        mClassId = getArguments().getInt("class_id", 0);
        mPosition = getArguments().getInt("position", 0);
        mLearnReportInfos = new ArrayList<>();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data and receives the display width in pixels.
        mAdapter = new LearnInfoAdapter(null, getActivity().getWindowManager().getDefaultDisplay().getWidth());
        mRecyclerView.setAdapter(mAdapter);
        StickHeaderDecoration decoration = new StickHeaderDecoration(getContext());
        decoration.setmItemHeaderHeight(40);
        mRecyclerView.addItemDecoration(decoration);
        // Disabling nested scrolling stops the list from sharing its scroll with an outer
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Clearing and then passing the empty list to setList makes the adapter show the empty
        // view.
        mLearnReportInfos.clear();
        mAdapter.setList(mLearnReportInfos);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

}
