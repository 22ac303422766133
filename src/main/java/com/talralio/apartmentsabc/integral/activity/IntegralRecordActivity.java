/*
 * Lists the user's point records in pages with pull-to-refresh and load-more. initData calls
 * autoRefresh, whose onRefresh resets mPageNum to 0 and requests a page from ServerApi.
 * OnGetIntegralRecorde replaces the list for page 0 or appends to it otherwise. It advances
 * mPageNum only when a full page of 20 arrives and otherwise turns load-more off, and onLoadMore
 * requests the page at the current mPageNum.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.integral.adapter.IntegralRecordAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.IntegralRecordBean;
import com.talralio.common.listener.integral.OnGetIntegralRecordListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 积分记录
 */
public class IntegralRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HomeHeaderView.OnHomeHeadLeftClickListener, OnGetIntegralRecordListener {

    @BindView(R.id.ive_header)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    private ServerApi mApi;
    private IntegralRecordAdapter mIntegralRecordAdapter;
    private List<IntegralRecordBean> mIntegralRecordBeans;
    /**
     * Page index for the next request, starting at 0 and advanced only after a full page.
     */
    private int mPageNum = 0;
    /**
     * Page size sent with every request.
     */
    private int mPageSize = 20;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, IntegralRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_integral_record;
    }

    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mIntegralRecordBeans = new ArrayList<>();
        mIntegralRecordAdapter = new IntegralRecordAdapter(mIntegralRecordBeans);
        mRecyclerView.setAdapter(mIntegralRecordAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View view = LayoutInflater.from(this).inflate(R.layout.empyt_vies, null);
        TextView empyt_tv = (TextView) view.findViewById(R.id.empyt_tv);
        empyt_tv.setText("暂无记录～");
        // The adapter shows this "no records" view while the list is empty.
        mIntegralRecordAdapter.setEmptyView(view);

        mApi = new ServerApi(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // autoRefresh calls onRefresh, which makes the first request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    private void refreshDate() {
        mApi.getIntegralRecords(mPageNum, mPageSize, this);
    }

    @Override
    public void OnGetIntegralRecorde(List<IntegralRecordBean> integralRecordBeans) {
        // Read before mPageNum may be incremented below, so it describes the request that produced
        // these rows. For example, a first reply of 20 rows clears the list, fills it and moves
        // mPageNum to 1; a following reply of 7 rows turns load-more off and appends, giving 27.
        boolean firstPage = mPageNum == 0;
        if (integralRecordBeans != null && integralRecordBeans.size() == 20) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            this.mPageNum++;
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
        // mRefreshLayout is null once onDestroy has unbound the views, so these checks let a late
        // reply pass without a crash.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (firstPage) {
            mIntegralRecordBeans.clear();
        }
        if (integralRecordBeans != null && integralRecordBeans.size() > 0) {
            mIntegralRecordBeans.addAll(integralRecordBeans);
        }
        mIntegralRecordAdapter.setList(mIntegralRecordBeans);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returns to the first page and turns load-more back on, which an earlier short page may
        // have disabled.
        mPageNum = 0;
        mRefreshLayout.setEnableLoadMore(true);
        refreshDate();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshDate();
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
