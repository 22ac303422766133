/*
 * Shows a paged list of one student's work-status records, with pull-to-refresh and load-more.
 * initView reads the student id from preferences, wires up the views, and calls onRefresh.
 * onRefresh resets paging and sends the shared request bean, with the student id, through
 * getRecord to AiApi. The reply reaches onGetWorkStatusRecordSuccess, which turns each day's
 * classes into rows in mRecordsBeans, the list the adapter displays. Load-more reuses the same
 * bean and counters, and a tapped row opens TodayWorkStatusActivity for that class and date.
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

public class WorkStatusRecordActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnRefreshListener, OnLoadMoreListener, OnGetWorkStatusRecordListener {
    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;        //加载更多 & 下拉刷新
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Pages received so far. While it is 0, the next reply replaces the rows. It advances only on
     * a full page.
     */
    private int mPageNum = 0;
    /**
     * Page size. Load-more is switched on by refreshDate only when this is 20.
     */
    private int mPageSize = 20;
    private String mSelectTime = "";
    private AiApi aiApi;
    /**
     * Read once in initView from the "aiStudentId" preference, defaulting to "0" when unset, and
     * put on every request.
     */
    private String mStudentId;
    private WorkRegisterRecordsAdapter mWorkRegisterRecordsAdapter;
    /**
     * Shared by reference with the adapter and refilled in place, so it must keep the same
     * instance after initView.
     */
    private List<WorkRegisterRecordBean.ClassesBean> mRecordsBeans;

    /**
     * One request object that every refresh and load-more changes and sends again.
     */
    public WorkRegisterRecordReqBean workRegisterRecordReqBean;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WorkStatusRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Gives the live row list, not a copy. The click listener uses it to find the tapped entry by
     * position.
     */
    public static List getRecordsBeans(WorkStatusRecordActivity activity) {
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
        // Must be read before the first onRefresh below, because refreshDate puts it on the very
        // first request.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        aiApi = new AiApi(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecordsBeans = new ArrayList<>();
        workRegisterRecordReqBean = new WorkRegisterRecordReqBean();

        // Adds sticky section headers in the green and text colours, with a header height of 38.
        StickHeaderDecoration decoration = new StickHeaderDecoration(this, getResources().getColor(R.color.green), getResources().getColor(R.color.textColor));
        decoration.setmItemHeaderHeight(38);
        mRecyclerView.addItemDecoration(decoration);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mWorkRegisterRecordsAdapter = new WorkRegisterRecordsAdapter(mRecordsBeans);
        // Shown by the adapter while there are no rows, for example before the first reply or when
        // no class has subjects.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_data_empty, null);
        mWorkRegisterRecordsAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mWorkRegisterRecordsAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Requests the first page once the views are ready.
        onRefresh(mRefreshLayout);
        mWorkRegisterRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position matches mRecordsBeans one-to-one, because that list holds exactly the
                // rows shown.
                WorkRegisterRecordBean.ClassesBean workRegisterRecordBean = (WorkRegisterRecordBean.ClassesBean) getRecordsBeans(WorkStatusRecordActivity.this).get(position);

                TodayWorkStatusActivity.newInstance(WorkStatusRecordActivity.this, workRegisterRecordBean.getClass_id(), workRegisterRecordBean.getTimes());
                // Saves the row's date under the "upgradeHintTime" preference key after starting
                // the next screen.
                PreferenceStore.putString2(WorkStatusRecordActivity.this, "upgradeHintTime", workRegisterRecordBean.getTimes());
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
     * Stops both the refresh and the load-more indicator, because either kind of request ends in
     * the same callback. It does nothing when given null.
     */
    public void finishRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetWorkStatusRecordSuccess(List<WorkRegisterRecordBean> workRegisterRecordBeans) {
        // After a refresh, mPageNum is 0, so the old rows are dropped before the new page is
        // added.
        if (mPageNum == 0) {
            mRecordsBeans.clear();
        }
        // Exactly 20 day entries counts as a full page and advances the counter. Fewer, for
        // example 12, shows a toast and disables load-more until the next refresh. The count is of
        // days, not of the class rows made from them.
        if (workRegisterRecordBeans.size() == 20) {
            mPageNum++;
        } else {
            showToast("数据已全部加载");
            mRefreshLayout.setEnableLoadMore(false);
        }
        //下拉刷新结束
        finishRefreshLayout(mRefreshLayout);

        // A day with null or empty classes contributes no rows.
        for (int i = 0; i < workRegisterRecordBeans.size(); i++) {
            if (null != workRegisterRecordBeans.get(i).getClasses() && workRegisterRecordBeans.get(i).getClasses().size() > 0) {
                for (int j = 0; j < workRegisterRecordBeans.get(i).getClasses().size(); j++) {
                    // Gives each class its day's record_date, which a row click later passes on as
                    // its time.
                    workRegisterRecordBeans.get(i).getClasses().get(j).setTimes(workRegisterRecordBeans.get(i).getRecord_date());
                }
                for (int j = 0; j < workRegisterRecordBeans.get(i).getClasses().size(); j++) {
                    // Keeps only classes whose subject list is non-null and non-empty. For
                    // example, 4 classes with 2 lacking subjects give 2 rows.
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
     * All requests go through here, with this activity as the listener that receives the reply.
     */
    public void getRecord(WorkRegisterRecordReqBean workRegisterRecordReqBean) {

        aiApi.getWorkStatusRecord(workRegisterRecordReqBean, this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Resends the shared bean with mPageSize passed to setPage, mPageNum passed to
        // setPer_page, and the same student id as the first request.
        workRegisterRecordReqBean.setPage(mPageSize);
        workRegisterRecordReqBean.setPer_page(mPageNum);
        workRegisterRecordReqBean.setStudent_id(mStudentId);
        getRecord(workRegisterRecordReqBean);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging and turns load-more back on, in case a short earlier page turned it off.
        mPageNum = 0;
        mRefreshLayout.setEnableLoadMore(true);
        refreshDate(mPageSize, mSelectTime);
    }

    /**
     * Stores the size and time and restarts at page 0. It enables load-more only for a size of 20,
     * then fills in the bean with the student id and sends it. With the default size of 20,
     * load-more stays on.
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
        workRegisterRecordReqBean.setStudent_id(mStudentId);
        getRecord(workRegisterRecordReqBean);
    }
}
