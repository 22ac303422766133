/*
 * Lists today's homework status for each subject of a class on a given date, refreshed by pulling
 * down. The arguments carry the class id and date. initView reads them together with the stored
 * student id, builds a vertical list with an empty-state message and turns load-more off. The
 * first time the fragment becomes visible, autoRefresh runs onRefresh, which sends the request.
 * The success callback keeps only subjects that have options and then ends the refresh. onDestroy
 * releases the view bindings.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.TodayWorkStatusAdapter;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.talralio.common.bean.ai.TodayWorkStatusReqEntity;
import com.talralio.common.listener.ai.OnTodayWorkStatusInfoListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class TodayWorkStatusFragment extends LazyLoadFragment implements OnTodayWorkStatusInfoListener, OnRefreshListener {

    private Unbinder unbinder;

    /**
     * 页面布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_today_work_statues;
    }


    /**
     * time is sent unchanged as the record date of every request.
     */
    public static TodayWorkStatusFragment newInstance(String classId, String time) {
        TodayWorkStatusFragment fragment = new TodayWorkStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    private AiApi aiApi;
    private TodayWorkStatusAdapter mAdapter;
    private List<TodayWorkInfoBean.SubjectsBean> mSubjectsBeans;
    /**
     * Replaced only by responses that contain at least one subject; otherwise it keeps its
     * previous value.
     */
    private TodayWorkInfoBean mTodayWorkInfoBean;
    private String mClassId, mTime, mStudentId;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 初始化
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");
        aiApi = new AiApi(getContext());
        mClassId = getArguments().getString("class_id");
        mTime = getArguments().getString("time");
        mSubjectsBeans = new ArrayList<>();
        // Later responses replace the adapter's contents through setList.
        mAdapter = new TodayWorkStatusAdapter(mSubjectsBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter shows this message when its list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_path_empty_view, null);
        TextView tvContent = emptyView.findViewById(R.id.tv_empty);
        tvContent.setText("本班今日未安排作业哦～");
        mAdapter.setEmptyView(emptyView);

        // Only pull-to-refresh is used; nothing is paged.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh reaches onRefresh through the listener set in initView, so the first load
        // follows the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        showLoading(false);
        TodayWorkStatusReqEntity params = new TodayWorkStatusReqEntity();
        // A class id of "0" leaves the class filter off the request.
        if (!mClassId.equals("0")) {
            params.setClass_id(mClassId);
        }
        params.setRecord_date(mTime);
        params.setStudent_id(mStudentId);
        aiApi.getTodayWorkStatus(params, this);
    }

    @Override
    public void onGetTodayWorkStatusInfoSuccess(TodayWorkInfoBean todayWorkInfoBean) {
        disLoading();
        if (todayWorkInfoBean != null) {
            // A null result leaves the list as it was; a result with no subjects clears it.
            if (todayWorkInfoBean.getSubjects() != null && todayWorkInfoBean.getSubjects().size() > 0) {
                mTodayWorkInfoBean = todayWorkInfoBean;
                List<TodayWorkInfoBean.SubjectsBean> subjectsBeans = todayWorkInfoBean.getSubjects();
                List<TodayWorkInfoBean.SubjectsBean> list = new ArrayList<>();
                for (int i = 0; i < subjectsBeans.size(); i++) {
                    // Subjects with null or empty options are dropped; for example, three
                    // subjects, one of which has no options, give two rows.
                    if (subjectsBeans.get(i).getOptions() != null && subjectsBeans.get(i).getOptions().size() > 0) {
                        list.add(subjectsBeans.get(i));
                    }
                }
                // Passing null empties the adapter, which then shows the empty-state view.
                if (list.size() == 0) {
                    mAdapter.setList(null);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                mAdapter.setList(null);
            }
        }
        // Runs for every response, including null, so the refresh indicator always stops.
        finishRefreshLayout(mRefreshLayout);
    }

    @Override
    public void finishRefreshLayout(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // This also ends any load-more state, even though load-more was disabled in initView.
            refreshLayout.finishLoadMore();
        }
    }

}
