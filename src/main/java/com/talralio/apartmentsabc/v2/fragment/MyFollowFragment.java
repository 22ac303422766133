/*
 * Shows the users the current user follows in a pull-to-refresh list, paged ten at a time. A
 * refresh sets page to 0 and asks MaterialApi for the followed users, and the same fragment
 * receives the list in onGetFollowUsers. That method replaces the rows on page 0, appends them on
 * later pages, and ends the refresh or load-more state. Tapping follow on a row unfollows that
 * user and removes the row once the callback confirms, while tapping the portrait opens that
 * user's detail screen. initView must run before initListener and initData, because both use the
 * adapter and refresh layout it assigns.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.v2.adapter.MyFollowUserAdapter;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.FollowUser;
import com.talralio.common.listener.material.OnGetFollowUsersListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注的人列表
 */

public class MyFollowFragment extends MyFragment implements OnGetFollowUsersListener, MyFollowUserAdapter.OnFollowClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView lvFollow;
    /**
     * Page last requested; 0 marks a refresh, and any other value marks an appended page.
     */
    private int page = 0;
    private SmartRefreshLayout mRefreshLayout;
    private MyFollowUserAdapter mAdapter;
    private MaterialApi api;
    /**
     * List handed to the adapter when it is built in initView; onLoadMore derives the next page
     * from its size.
     */
    private List<FollowUser> follows = new ArrayList<>();

    /**
     * Static accessor that the follow callback uses to reach this instance's adapter.
     */
    public static MyFollowUserAdapter getAdapter(MyFollowFragment fragment) {
        return fragment.mAdapter;
    }

    public static MyFollowFragment newInstance() {
        Bundle args = new Bundle();
        MyFollowFragment fragment = new MyFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.v2_fragment_my_follow;
    }

    @Override
    public void initData() {
        // Starts the refresh animation, which reaches onRefresh and so loads page 0.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mAdapter.setOnFollowClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        lvFollow = view.findViewById(R.id.lv_follow);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        lvFollow.setLayoutManager(llm);
        api = new MaterialApi(getActivity());

        // Emptied before the adapter is built so that a recreated view does not start with rows
        // from an earlier one.
        follows.clear();
        mAdapter = new MyFollowUserAdapter(getActivity(), follows);
        lvFollow.setAdapter(mAdapter);
    }

    @Override
    public void onFollowClick(int position, FollowUser followUser) {
        if (followUser != null) {
            // Passing false asks the server to drop the follow for this user's concern id.
            api.setUserFollowWithCallback(followUser.getConcern_id(), false, new OnMaterialOperateListener() {
                @Override
                public void onUserFollow(boolean b, boolean b1) {
                    // Only the second flag from the callback gates the update; when it is false
                    // nothing is posted and the row stays.
                    if (b1) {
                        //刷新用户信息
                        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
                        // Posted as sticky, so subscribers that register later still receive the
                        // follow-list refresh.
                        EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", null));
                        try {
                            // Removes the row at the position captured at click time; an exception
                            // here, such as one from a position that no longer exists, is printed
                            // instead of crashing.
                            getAdapter(MyFollowFragment.this).remove(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onUserLike(boolean b, boolean b1) {

                }

                @Override
                public void onUserCollect(boolean b, boolean b1) {

                }
            });
        }
    }

    @Override
    public void onGetFollowUsers(List<FollowUser> followUserInfos) {
        // Drops the response when the host activity is gone, since the views may no longer be
        // usable.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (followUserInfos != null) {
                // Page 0 replaces all rows; later pages append.
                if (page == 0) {
                    follows.clear();
                    mAdapter.setList(followUserInfos);
                    // An empty first page installs the shared empty view so the list shows a
                    // placeholder.
                    if (followUserInfos.size() == 0) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    mAdapter.addData(followUserInfos);
                }
                // A short page means the server has run out: 7 items marks no more data, while
                // exactly 10 leaves load-more enabled.
                if (followUserInfos.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                mRefreshLayout.finishRefresh();
            } else {
                // A null list ends both refresh and load-more and disables further loading.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more is ignored while the list is empty, which leaves fetching the first page to
        // refresh.
        if (follows != null && follows.size() > 0) {
            // Derives the next page from the row count at ten per page: 20 rows gives page 2, and
            // 25 rows also gives page 2 by integer division.
            page = follows.size() / 10;
            api.getFollowUsers(page, this);
        }
    }

    @Override
    public void onPortraitClick(FollowUser followUser) {
        if (followUser != null) {
            Intent intent = new Intent(mActivity, UserDetailActivity.class);
            // The detail screen reads the followed user's id from this extra.
            intent.putExtra("target_user_id", followUser.getConcern_id());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so that onGetFollowUsers treats the response as a replacement.
        page = 0;
        api.getFollowUsers(page, this);
    }
}
