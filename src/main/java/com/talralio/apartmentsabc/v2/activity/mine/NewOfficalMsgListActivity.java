/*
 * Lists official messages in a RecyclerView with pull-to-refresh and paged load-more. A refresh
 * resets the page counter to 0, and a load-more requests the current page. Results arrive in
 * OnGetOfficalMsgListener. On page 0 it clears the list first. It then marks the received ids
 * through the API, appends the items, and advances page only when a full page came back. onResume
 * calls autoRefresh, so the list reloads from the start each time the screen returns to the
 * foreground. The adapter is given officalMsgBeans at construction and again after every response.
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
import com.talralio.apartmentsabc.v2.adapter.NewOfficalMsgAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.NewOfficalMsgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewOfficalMsgListActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {


    private Unbinder mUnbinder;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NewOfficalMsgAdapter mAdapter;
    private UserApi api;
    private List<NewOfficalMsgBean> officalMsgBeans;

    /**
     * Page index sent with each request. onRefresh resets it to 0, and each full response adds
     * one.
     */
    private int page = 1;//加载更多, 从第1页开始
    /**
     * Page size. A response with exactly this many items is taken to mean more may follow.
     */
    private int pageNum = 10;//每页显示10条数据

    @Override
    public int setLayoutId() {
        return R.layout.activity_offcial_msg_list;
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
    public void initView() {
        mUnbinder = ButterKnife.bind(this);

        api = new UserApi(this);

        officalMsgBeans = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewOfficalMsgAdapter(this, officalMsgBeans);
        mRecyclerView.setAdapter(mAdapter);

        // The empty-state view is inflated without a parent and handed to the adapter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_common_view, null);
        mAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns load-more back on in case a previous short page turned it off.
        mRefreshLayout.setEnableLoadMore(true);
        // Page 0 tells the response handler to clear the old items before adding new ones.
        page = 0;
        api.getOfficialMessages(pageNum, page, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever page holds, which advanced only if the last response was full.
        api.getOfficialMessages(pageNum, page, this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewOfficalMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void OnGetOfficalMsgListener(List<NewOfficalMsgBean> list) {

        // Exceptions are printed and swallowed, so a failed update leaves the list as it stood at
        // that point.
        try {
            // Both spinners are stopped, whichever request produced this response.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // Relies on page still being 0 from onRefresh, so a refresh result replaces the list
            // instead of appending to it.
            if (page == 0)
                officalMsgBeans.clear();
            // A null list changes nothing here but still reaches the adapter update below.
            if (list != null) {
                List<Integer> ids = new ArrayList<>();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ids.add(list.get(i).getId());
                    }
                    // Every received id is sent for marking, together with the literal "ser",
                    // before the items are shown.
                    api.markOfficalMsgs("ser", ids);
                }
                // With pageNum 10, ten items move page from 0 to 1. Seven items, or none, leave
                // page unchanged and turn load-more off.
                if (list.size() == pageNum)
                    page++;
                else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (list.size() > 0) {
                    officalMsgBeans.addAll(list);
                }
            }
            // The adapter gets the whole accumulated list and is redrawn, even when list was null.
            mAdapter.setList(officalMsgBeans);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires onRefresh through the refresh layout, so returning to this screen always reloads
        // from page 0.
        mRefreshLayout.autoRefresh();
    }
}
