/*
 * Shows a paged list of purchase records of one kind, selected by the buy_type extra, in a
 * pull-to-refresh RecyclerView. A pull, or the autoRefresh started in initData, resets the page to
 * 0 and calls ServerApi.getBuyRecord. Each page comes back through OnGetBuyRecorde, which clears
 * the list on page 0, appends the rows and advances mPageNum only when a full page arrives.
 * Load-more requests the current mPageNum, and tapping a row opens BuyRecordDetailActivity with
 * the same type and the tapped record.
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
import com.talralio.apartmentsabc.integral.adapter.BuyRecordAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.BuyRecordBean;
import com.talralio.common.listener.integral.OnGetBuyRecordListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HomeHeaderView.OnHomeHeadLeftClickListener, OnGetBuyRecordListener {


    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Created in initView together with mIntegralRecordBeans, and given that same list instance,
     * which OnGetBuyRecorde fills before calling setList.
     */
    private BuyRecordAdapter mIntegralRecordAdapter;
    private List<BuyRecordBean> mIntegralRecordBeans;

    private ServerApi mApi;

    private Unbinder unbinder;

    /**
     * Zero-based page sent to the server on the next request; only a full page moves it forward,
     * and onRefresh resets it.
     */
    private int mPageNum = 0;

    /**
     * A reply with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 20;

    /**
     * Read from the buy_type extra, defaulting to 0. Value 2 selects the recharge title and any
     * other value the membership title; the value is passed on to the adapter, the server call and
     * the detail screen.
     */
    private int mBuyType;


    /**
     * Passes the type under the key buy_type, which initView reads back.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, BuyRecordActivity.class);
        intent.putExtra("buy_type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    public void initListener() {
        // Depends on initView having already built the adapter and list; position indexes
        // mIntegralRecordBeans, which holds the same rows the adapter shows.
        mIntegralRecordAdapter.setOnItemClickListener((adapter, view, position) -> BuyRecordDetailActivity.newInstance(BuyRecordActivity.this, mBuyType, mIntegralRecordBeans.get(position)));
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh through the listener set in initView, which loads page 0.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void initView() {


        // Binding only once keeps a single Unbinder, which onDestroy releases.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mBuyType = getIntent().getIntExtra("buy_type", 0);
        mHeaderView.setTitle(mBuyType == 2 ? "充值记录" : "会员购买记录");

        mIntegralRecordBeans = new ArrayList<>();

        mIntegralRecordAdapter = new BuyRecordAdapter(mBuyType, mIntegralRecordBeans);
        mRecyclerView.setAdapter(mIntegralRecordAdapter);
        // Shown by the adapter whenever the list is empty, for example before the first reply or
        // when page 0 returns no rows.
        View emptyView = LayoutInflater.from(BuyRecordActivity.this).inflate(R.layout.layout_no_data_material, null);
        TextView tvName = emptyView.findViewById(R.id.tv_name_material);
        tvName.setText("暂无记录～");
        mIntegralRecordAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BuyRecordActivity.this));

        mApi = new ServerApi(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void refreshDate() {
        mApi.getBuyRecord(mPageNum, mPageSize, mBuyType, this);
    }

    @Override
    public void OnGetBuyRecorde(List<BuyRecordBean> buyRecordBeans) {
        // A null list is ignored entirely: nothing is cleared, the page does not move, and neither
        // finishRefresh nor finishLoadMore is called here.
        if (buyRecordBeans != null) {
            // Remember whether this response is the first page before the page counter advances
            boolean firstPage = mPageNum == 0;
            // With mPageSize 20, a page-0 reply of 20 rows enables load-more and sets mPageNum to
            // 1. A following reply of 7 rows shows the all-loaded toast, disables load-more,
            // leaves mPageNum at 1 and is appended, giving 27 rows.
            if (buyRecordBeans.size() == mPageSize) {
                mRefreshLayout.setEnableLoadMore(true);
                mPageNum = mPageNum + 1;
            } else {
                showToast("数据已全部加载");
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Both indicators are finished because the same callback serves replies to either a
            // refresh or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (firstPage) {
                mIntegralRecordBeans.clear();
            }
            mIntegralRecordBeans.addAll(buyRecordBeans);

            // Passes the activity's own list back to the adapter so that it redraws with the
            // cleared or appended rows.
            mIntegralRecordAdapter.setList(mIntegralRecordBeans);
        }
    }

    @Override
    public void onLeftClick() {
        finish();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshDate();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the request makes the reply count as page 0, so it replaces the list;
        // load-more is re-enabled in case a short page had disabled it.
        mPageNum = 0;
        mRefreshLayout.setEnableLoadMore(true);
        refreshDate();
    }
}
