/*
 * Shows a paged list of the user's fans with pull-to-refresh and load-more, fetched through
 * MaterialApi. Each row supports a follow toggle and a portrait tap that opens the user's detail
 * screen. initView creates the adapter that initListener then wires up, so initView must run
 * first. onGetFansUsers replaces the list for page 0 and appends otherwise, and a page of fewer
 * than 10 users ends paging.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.v2.adapter.MyFansUserAdapter;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.FansUser;
import com.talralio.common.listener.material.OnGetFansUsersListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFansFragment extends MyFragment implements OnGetFansUsersListener, MyFansUserAdapter.OnFansClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView lvFans;

    private int page = 0;

    private MyFansUserAdapter mAdapter;

    private MaterialApi api;

    private SmartRefreshLayout mRefreshLayout;

    private List<FansUser> fans = new ArrayList<>();

    public static MyFansFragment newInstance() {
        Bundle args = new Bundle();
        MyFansFragment fragment = new MyFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // mAdapter is created in initView; calling this before initView would fail on a null
        // adapter.
        mAdapter.setOnFansClickListener(this);
    }

    @Override
    public void initView(View v) {
        lvFans = v.findViewById(R.id.lv_fans);
        mRefreshLayout = v.findViewById(R.id.smartrefreshlayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvFans.setLayoutManager(manager);
        api = new MaterialApi(getActivity());
        mAdapter = new MyFansUserAdapter(mActivity, fans);
        lvFans.setAdapter(mAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.my_fans_fragment;
    }

    @Override
    public void onFollowClick(final int position, final FansUser fansUser) {
        if (fansUser != null) {
            int user_attention_status = fansUser.getUser_attention_status();
            // A status of 0 sends a follow request; any other status sends an unfollow.
            boolean attention = user_attention_status == 0;
            api.setUserFollowWithCallback(fansUser.getUser_id(), attention, new OnMaterialOperateListener() {
                @Override
                public void onUserCollect(boolean collect, boolean isCollected) {

                }

                @Override
                public void onUserFollow(boolean follow, boolean isFollowed) {
                    if (isFollowed) {
                        // Runs only when the second callback argument is true. The row becomes 2
                        // after a follow and 0 after an unfollow, and only that row is redrawn.
                        fansUser.setUser_attention_status(follow ? 2 : 0);
                        mAdapter.notifyItemChanged(position);
                        // Sticky events are posted so that screens registering later still receive
                        // the refresh signals.
                        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
                        EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", null));
                    }
                }

                @Override
                public void onUserLike(boolean like, boolean isLiked) {

                }
            });
        }
    }

    @Override
    public void onGetFansUsers(List<FansUser> list) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A null list ends both refresh and load-more without changing the data. A non-null page 0
        // replaces the list and shows the empty view when there are no fans.
        if (list != null) {
            if (page == 0) {
                fans.clear();
                mAdapter.setList(list);
                if (list.size() == 0 && getActivity() != null && !getActivity().isDestroyed()) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_empty_view, null);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                mAdapter.addData(list);
            }
            // A page of 10 is treated as full: 10 results allow another load-more, while 6 marks
            // the end.
            if (list.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fans != null && fans.size() > 0) {
            // The page comes from how many fans are loaded, not from a counter: 20 fans gives page
            // 2, and 25 also gives page 2 through integer division.
            page = fans.size() / 10;
            api.getFansUsers(page,this);
        }
    }

    @Override
    public void onPortraitClick(FansUser fansUser) {
        if (fansUser != null) {
            Intent intent = new Intent(mActivity, UserDetailActivity.class);
            intent.putExtra("target_user_id", fansUser.getUser_id());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always goes back to page 0, so the next result replaces the list.
        page = 0;
        api.getFansUsers(page,this);
    }
}
