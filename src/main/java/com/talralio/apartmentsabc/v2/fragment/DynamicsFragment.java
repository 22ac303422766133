/*
 * Lists message dynamics of one event type, with pull-to-refresh and paging. The type comes from
 * the Dynamics_Type argument, defaults to attention and picks the row layout. onRefresh resets to
 * page 0 and clears the list, and onLoadMore requests the current page. onGetMsgDynamics appends
 * the results and advances page only after a full page of ten. Tapping a portrait opens that
 * user's detail screen.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.adapter.DynamicsListAdapter;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MsgDynamics;
import com.talralio.common.listener.material.OnGetMsgDynamicsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicsFragment extends MyFragment implements OnGetMsgDynamicsListener, DynamicsListAdapter.OnPortraitClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView lvData;
    private DynamicsListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list given to the adapter; onLoadMore sends a request only while it has items.
     */
    private List<MsgDynamics> dynamics = new ArrayList<>();
    /**
     * Next page to request; it goes up only when a response holds at least ten items.
     */
    private int page;
    private String event_type;
    private MaterialApi api;


    public static DynamicsFragment newInstance(String dynamics_type) {
        Bundle args = new Bundle();
        DynamicsFragment fragment = new DynamicsFragment();
        args.putString("Dynamics_Type", dynamics_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData() {
        // getArguments() is not null-checked, so the fragment must be built through newInstance.
        event_type = getArguments().getString("Dynamics_Type");
        if (TextUtils.isEmpty(event_type)) {
            event_type = "attention";
        }
        // Attention events use their own row layout; every other type shares item_msg_dynamics.
        if (event_type.equals("attention")) {
            mAdapter = new DynamicsListAdapter(mActivity, R.layout.item_msg_dynamics_attention, dynamics);
        } else {
            mAdapter = new DynamicsListAdapter(mActivity, R.layout.item_msg_dynamics, dynamics);
        }
        mAdapter.setOnPortraitClickListener(this);
        lvData.setAdapter(mAdapter);
        // The refresh this starts needs api from initListener and lvData from initView.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        api = new MaterialApi(mActivity);
    }

    @Override
    public void initView(View rootview) {
        lvData = rootview.findViewById(R.id.recyclerview);
        mRefreshLayout = rootview.findViewById(R.id.mRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        lvData.setLayoutManager(manager);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (dynamics != null) {
            if (dynamics.size() > 0) {
                api.getMsgDynamics(event_type, page, this);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Clearing and resetting the adapter first means addData in the callback appends to an
        // empty list, not to old rows.
        dynamics.clear();
        mAdapter.setList(dynamics);
        api.getMsgDynamics(event_type, page, this);
    }

    @Override
    public void onGetMsgDynamics(List<MsgDynamics> mMessages) {
        // Ignores callbacks that land after the activity is closing or destroyed.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mRefreshLayout.finishLoadMore();
        if (mMessages != null && mMessages.size() > 0) {
            mAdapter.addData(mMessages);
            // Example: page 0 returns 10 items, so page becomes 1 and load-more stays on; page 1
            // then returns 4, so loading stops and load-more is switched off.
            if (mMessages.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                page++;
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // An empty or null response ends paging and sets the empty view, which shows only
            // while the adapter has no rows.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dynamics_empty, null);
            mAdapter.setEmptyView(emptyView);
        }
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void onPortraitClick(MsgDynamics mMessages) {
        if (mMessages != null) {
            //进入个人页
            Intent intent = new Intent(mActivity, UserDetailActivity.class);
            // The author of the tapped dynamic is passed as target_user_id.
            intent.putExtra("target_user_id", mMessages.getUser_id());
            startActivity(intent);
        }
    }
}
