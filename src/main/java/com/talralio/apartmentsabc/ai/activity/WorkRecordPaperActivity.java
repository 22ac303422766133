/*
 * Shows a paged list of work-status records in a RecyclerView with pull-to-refresh and load-more.
 * initView wires up the views and then calls onRefresh, which resets paging and sends a request
 * through getRecord. AiApi answers through onGetWorkStatusRecordSuccess, which flattens each day's
 * classes into mRecordsBeans, the same list the adapter displays. Refresh and load-more share the
 * paging counters and one request bean, so load-more depends on the state the last refresh left
 * behind. Tapping a row opens TodayWorkStatusActivity for that class and date.
 */
package com.talralio.apartmentsabc.ai.activity;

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

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.WorkRegisterRecordsAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.WorkRegisterRecordBean;
import com.talralio.common.bean.ai.WorkRegisterRecordReqBean;
import com.talralio.common.listener.ai.OnGetWorkStatusRecordListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class WorkRecordPaperActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnRefreshListener, OnLoadMoreListener, OnGetWorkStatusRecordListener {
    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;        //加载更多 & 下拉刷新
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Pages received so far. While it is 0, the next response replaces the list instead of
     * appending to it. It is incremented only when a full page arrives.
     */
    private int mPageNum = 0;
    /**
     * Page size. refreshDate enables load-more only while this is 20.
     */
    private int mPageSize = 20;
    private String mSelectTime = "";
    private AiApi aiApi;
    private WorkRegisterRecordsAdapter mWorkRegisterRecordsAdapter;
    /**
     * The adapter holds this same list by reference. The success callback clears and refills it in
     * place and then notifies the adapter, so it must not be reassigned after initView.
     */
    private List<WorkRegisterRecordBean.ClassesBean> mRecordsBeans;

    /**
     * One request object, changed and sent again by every refresh and load-more.
     */
    public WorkRegisterRecordReqBean workRegisterRecordReqBean;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WorkRecordPaperActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the activity's live list, not a copy. The row click listener reads the tapped entry
     * from it by position.
     */
    public static List getRecordsBeans(WorkRecordPaperActivity activity) {
        return activity.mRecordsBeans;
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_work_records_paper;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.green)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        aiApi = new AiApi(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // This must exist before the adapter below is built, because the adapter keeps this list.
        mRecordsBeans = new ArrayList<>();
        workRegisterRecordReqBean = new WorkRegisterRecordReqBean();

        // Adds sticky section headers drawn in the green and text colours, with a header height of
        // 38.
        StickHeaderDecoration decoration = new StickHeaderDecoration(this, getResources().getColor(R.color.green), getResources().getColor(R.color.textColor));
        decoration.setmItemHeaderHeight(38);
        mRecyclerView.addItemDecoration(decoration);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mWorkRegisterRecordsAdapter = new WorkRegisterRecordsAdapter(mRecordsBeans);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_data_empty, null);
        // The adapter shows this view whenever mRecordsBeans is empty, for example before the
        // first response or when no day has a class with subjects.
        mWorkRegisterRecordsAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mWorkRegisterRecordsAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Loads the first page as soon as the views and listeners are ready.
        onRefresh(mRefreshLayout);
        mWorkRegisterRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // position indexes mRecordsBeans directly, and that list holds only the classes
                // the success callback kept, so rows and entries match one-to-one.
                WorkRegisterRecordBean.ClassesBean workRegisterRecordBean = (WorkRegisterRecordBean.ClassesBean) getRecordsBeans(WorkRecordPaperActivity.this).get(position);

                TodayWorkStatusActivity.newInstance(WorkRecordPaperActivity.this, workRegisterRecordBean.getClass_id(), workRegisterRecordBean.getTimes());
                // Saves the row's date under the "upgradeHintTime" preference key after starting
                // the next screen.
                PreferenceStore.putString2(WorkRecordPaperActivity.this, "upgradeHintTime", workRegisterRecordBean.getTimes());
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Ends both the refresh and the load-more indicator, because one callback serves both kinds of
     * request. It does nothing when given null.
     */
    public void finishRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetWorkStatusRecordSuccess(List<WorkRegisterRecordBean> workRegisterRecordBeans) {
        // mPageNum is 0 right after a refresh, so the first page replaces the old rows and later
        // pages append.
        if (mPageNum == 0) {
            mRecordsBeans.clear();
        }
        // A full page of 20 day entries means more may follow, so the counter advances. A shorter
        // page, for example 7, shows a toast and turns load-more off until the next refresh. The
        // count is of days, not of the class rows built from them.
        if (workRegisterRecordBeans.size() == 20) {
            mPageNum++;
        } else {
            showToast("数据已全部加载");
            mRefreshLayout.setEnableLoadMore(false);
        }
        //下拉刷新结束
        finishRefreshLayout(mRefreshLayout);

        // Turns days into class rows. A day whose classes are null or empty adds nothing.
        for (int i = 0; i < workRegisterRecordBeans.size(); i++) {
            if (null != workRegisterRecordBeans.get(i).getClasses() && workRegisterRecordBeans.get(i).getClasses().size() > 0) {
                for (int j = 0; j < workRegisterRecordBeans.get(i).getClasses().size(); j++) {
                    // Stamps each class of the day with that day's record_date, which a row click
                    // later passes on as its time.
                    workRegisterRecordBeans.get(i).getClasses().get(j).setTimes(workRegisterRecordBeans.get(i).getRecord_date());
                }
                for (int j = 0; j < workRegisterRecordBeans.get(i).getClasses().size(); j++) {
                    // Only classes with a non-null, non-empty subject list become rows. For
                    // example, a day with 3 classes where 1 has no subjects adds 2 rows.
                    if (null != workRegisterRecordBeans.get(i).getClasses().get(j).getSubject() && workRegisterRecordBeans.get(i).getClasses().get(j).getSubject().size() > 0) {
                        mRecordsBeans.add(workRegisterRecordBeans.get(i).getClasses().get(j));

                    }
                }
            }
        }
        mWorkRegisterRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Every request goes through here. Results come back to onGetWorkStatusRecordSuccess because
     * this activity is passed as the listener.
     */
    public void getRecord(WorkRegisterRecordReqBean workRegisterRecordReqBean) {

        aiApi.getWorkStatusRecord(workRegisterRecordReqBean, this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Resends the shared bean with mPageSize passed to setPage and mPageNum passed to
        // setPer_page, the same pairing refreshDate uses.
        workRegisterRecordReqBean.setPage(mPageSize);
        workRegisterRecordReqBean.setPer_page(mPageNum);
        getRecord(workRegisterRecordReqBean);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging and turns load-more back on, in case a short earlier page turned it off.
        mPageNum = 0;
        mRefreshLayout.setEnableLoadMore(true);
        refreshDate(mPageSize, mSelectTime);
    }

    /**
     * Stores the page size and time and restarts at page 0. It enables load-more only when the
     * size is 20, then sends the first request. With the default size of 20, load-more stays on.
     */
    public void refreshDate(int mPageSize, String mSelectTime) {
        this.mPageSize = mPageSize;
        this.mSelectTime = mSelectTime;
        mPageNum = 0;
        if (mPageSize == 20) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        workRegisterRecordReqBean.setPage(this.mPageSize);
        workRegisterRecordReqBean.setPer_page(mPageNum);
        getRecord(workRegisterRecordReqBean);
    }
}
