/*
 * Lists the users a given user follows, with pull-to-refresh, paging in blocks of ten and a follow
 * toggle on each row. onCreate reads the target user id and an isMySelf flag from the arguments
 * before initView builds the adapter with that flag. Refresh requests page 0 through
 * MaterialApi.getUserFollowUsers, and load-more works out the page from how many rows are held.
 * onGetFollowUsersNew merges the results into follows and updates the refresh layout and the
 * background. A successful follow toggle flips the row's status locally and posts two sticky
 * EventBus events.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.v2.adapter.MyFollowUserNewAdapter;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.FollowUserNew;
import com.talralio.common.listener.material.OnGetFollowUsersListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowListFragment extends LazyLoadFragment implements OnGetFollowUsersListener, MyFollowUserNewAdapter.OnFollowClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String targetUserId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Passed to the adapter in initView; false when the argument is absent.
     */
    boolean isMySelf;
    @BindView(R.id.Lv_content)
    LinearLayout lvContent;

    private MyFollowUserNewAdapter mAdapter;
    private MaterialApi api;
    /**
     * Page of the last request: 0 for a refresh, otherwise set by onLoadMore from follows.size().
     */
    private int page = 0;
    /**
     * Backing list; onGetFollowUsersNew rebuilds the adapter from it on every non-null response.
     */
    private List<FollowUserNew> follows = new ArrayList<>();

    public FollowListFragment() {
    }

    public static FollowListFragment newInstance(String userId, boolean isMySelf) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        args.putBoolean(ARG_PARAM2, isMySelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void initData() {
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void initListener() {
        mAdapter.setOnFollowClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View rootview) {
        ButterKnife.bind(this, rootview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        api = new MaterialApi(getActivity());
        // Starts empty, so a recreated view does not keep rows from an earlier one.
        follows.clear();
        mAdapter = new MyFollowUserNewAdapter(getActivity(), follows, isMySelf);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetUserId = getArguments().getString(ARG_PARAM1);
            isMySelf = getArguments().getBoolean(ARG_PARAM2, false);
        }
    }

    /**
     * Static accessor for a fragment's adapter; null until its initView has run.
     */
    public static MyFollowUserNewAdapter getAdapter(FollowListFragment mFollowListFragment) {
        return mFollowListFragment.mAdapter;
    }

    @Override
    public void onFollowClick(int position, FollowUserNew mMembers) {
        if (mMembers != null) {
            // Status 0 means not followed, so isFollow is true when the tap should follow and
            // false when it should unfollow.
            boolean isFollow = mAdapter.getData().get(position).getUser_attention_status() == 0;

            api.setUserFollowWithCallback(mMembers.getConcern_id(), isFollow, new OnMaterialOperateListener() {
                @Override
                public void onUserCollect(boolean isSuccess, boolean isCollect) {

                }

                @Override
                public void onUserFollow(boolean isFollowed, boolean isSuccess) {
                    if (isSuccess) {
                        //更新列表数据
                        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
                        EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", null));
                        // The catch covers the row at position no longer existing if the list was
                        // reloaded before this callback.
                        try {
                            // Stores the new state, 1 after a follow and 0 after an unfollow, then
                            // redraws only that row.
                            mAdapter.getData().get(position).setUser_attention_status(isFollow ? 1 : 0);
                            mAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onUserLike(boolean isSuccess, boolean isLiked) {

                }
            });

        }
    }

    @Override
    public void onGetFollowUsersNew(List<FollowUserNew> mMembers) {
        // Ignores callbacks that land after the activity is closing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (mMembers != null) {

            // Page 0 replaces follows and shows the follow empty view when nothing came back;
            // later pages append.
            if (page == 0) {
                follows.clear();
                follows.addAll(mMembers);
                mAdapter.setList(follows);
                if (follows.size() == 0) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_follow_empty, null);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                follows.addAll(mMembers);
                mAdapter.setList(follows);
            }
            // Fewer than ten rows marks the last page: 6 rows end loading, while 10 rows allow
            // another load-more.
            if (mMembers.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();

        } else {
            // A null list ends both refresh and paging without touching the rows.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The rounded background is drawn only when there are rows, so the empty view sits on a
        // plain background.
        if (mAdapter.getData().size() == 0) {
            lvContent.setBackground(null);
        } else {
            lvContent.setBackground(getContext().getResources().getDrawable(R.drawable.shape_f7_12_bg));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (follows != null) {
            if (follows.size() > 0) {
                // Integer division turns the row count into the next page: 10 rows give page 1, 20
                // give page 2, and 25 also give page 2.
                int page = (follows.size() / 10);
                this.page = page;
                api.getUserFollowUsers(targetUserId, page, this);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 0; onGetFollowUsersNew uses that to replace the rows
        // instead of appending.
        page = 0;
        api.getUserFollowUsers(targetUserId, page, this);
    }

    @Override
    public void onPortraitClick(FollowUserNew mMembers) {
        if (mMembers != null) {
            //进入个人页
            Intent intent = new Intent(mActivity, UserDetailActivity.class);
            // concern_id of the tapped row is used as the target user id.
            intent.putExtra("target_user_id", mMembers.getConcern_id());
            startActivity(intent);
        }
    }
}
