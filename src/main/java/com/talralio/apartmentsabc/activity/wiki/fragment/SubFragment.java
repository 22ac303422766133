/*
 * Shows the courses of one grade stage in a three-column grid. On first visibility it builds the
 * adapter with the tab index from the arguments. If the subject argument is an OnGetStageEntity,
 * it takes the stage id and auto-refreshes. onRefresh asks for the courses of that stage, and the
 * callback puts the result into the adapter. A WikiSubject argument is accepted and stored, but it
 * leads to no request.
 */
package com.talralio.apartmentsabc.activity.wiki.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubListAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 年级课程列表
 */

public class SubFragment extends LazyLoadFragment implements OnGetCourseListener, OnRefreshListener {

    /**
     * The stage id stays 0 until it is read from an OnGetStageEntity argument.
     */
    private int mSubjectId;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SubListAdapter mAdapter;
    private WikiApi mWikiApi;

    public static SubFragment newInstance(WikiSubject subject, int index) {
        Bundle args = new Bundle();
        args.putSerializable("wiki_subject_list", subject);
        args.putInt("WIKI_TAB", index);
        SubFragment fragment = new SubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same keys as the WikiSubject overload; onFragmentFirstVisible tells the two apart
     * with instanceof.
     */
    public static SubFragment newInstance(OnGetStageEntity subject, int index) {
        Bundle args = new Bundle();
        args.putSerializable("wiki_subject_list", subject);
        args.putInt("WIKI_TAB", index);
        SubFragment fragment = new SubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fr_wiki_sub;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Falls back to 2 when there are no arguments or the key is missing.
        int tab = 2;

        Bundle arg = getArguments();
        if (arg != null) {
            tab = arg.getInt("WIKI_TAB", 2);
        }

        // The adapter is created here, not in initView, so it stays null until the fragment first
        // becomes visible; the refresh callback depends on it.
        mAdapter = new SubListAdapter(null, tab);
        mRecyclerView.setAdapter(mAdapter);
        // The base class's mActivity is used as the context for the API.
        mWikiApi = new WikiApi(mActivity);
        //获取subject
        if (arg != null) {
            Object value = arg.getSerializable("wiki_subject_list");
            // Only a stage argument starts loading, and the auto-refresh leads to onRefresh.
            if (value instanceof OnGetStageEntity) {
                OnGetStageEntity stage = (OnGetStageEntity) value;
                mSubjectId = stage.getId();
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // Three courses per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> masters) {
        // Stops the pull indicator and replaces the grid contents with the returned list.
        mRefreshLayout.finishRefresh();
        mAdapter.setList(masters);
    }

    /**
     * mSubjectId must already hold the stage id; before that the request is sent with 0.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //根据年级获取课程列表
        mWikiApi.getCourseByStage(mSubjectId, this);
    }
}
