/*
 * Shows a paged list of practice records for the student whose id is stored under "aiStudentId".
 * When the page is first visible it creates the API client and starts a refresh. A refresh clears
 * the list and requests page 0, a load-more requests the current page, and each result is appended
 * before the page counter advances or loading is marked finished. Tapping a record opens either
 * PracticePersonActivity or a web page chosen by the tap type.
 */
package com.talralio.apartmentsabc.ai.fragment;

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
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.activity.AiWebViewActivity;
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeOrganRecordsAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.listener.ai.OnGetPaperListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import unnamed.AiWebPageType;
import unnamed.PreferenceStore;

/**
 * AI
 * 练习 - 机构 - 练习记录
 *
 */
public class PracticeOrganRecordsFragment extends LazyLoadFragment implements
        OnGetPaperListListener,
        OnRefreshListener,
        OnLoadMoreListener,
        OnCustomItemClickListener<PersonRecordsBean> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    //练习记录
    private PracticeOrganRecordsAdapter mAdapter;
    //AI 接口
    private AiApi mAiApi;
    //页码
    private int mPageNum;
    //学员id
    public String mStudentId;

    /**
     * Types 0 and 2 both open PracticePersonActivity with the record's title and id and differ
     * only in the last flag, false for 0 and true for 2; any other type opens AiWebViewActivity
     * with the record's code.
     */
    @Override
    public void onCustomItemClick(int position, int type, PersonRecordsBean personRecordsBean) {
        if (type == 0) {
            PracticePersonActivity.newInstance(mActivity,
                    personRecordsBean.getTitle(), 5, personRecordsBean.getId(), 2, false);
        } else if (type == 2) {
            PracticePersonActivity.newInstance(mActivity,
                    personRecordsBean.getTitle(), 5, personRecordsBean.getId(), 2, true);
        } else {
            AiWebViewActivity.newInstance(getContext(), AiWebPageType.CODE,
                    personRecordsBean.getCode());
        }
    }

    public static PracticeOrganRecordsFragment newInstance() {
        return new PracticeOrganRecordsFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_practice_organ_records;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mStudentId = PreferenceStore.getStringWithDefault(getContext(),"aiStudentId", "0");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);

        //添加悬浮头部
        StickHeaderDecoration decoration = new StickHeaderDecoration(mActivity,
                getResources().getColor(R.color.b1),
                getResources().getColor(R.color.background));
        mRecyclerView.addItemDecoration(decoration);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        ((TextView)emptyView.findViewById(R.id.tv_tips)).setText("");
        mAdapter = new PracticeOrganRecordsAdapter(null);
        // The adapter shows this view when it has no rows, for example after a refresh that
        // returns nothing.
        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Created before autoRefresh because onRefresh and onLoadMore both call it.
        mAiApi = new AiApi(mActivity);
        //刷新练习记录
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetOnGetPaperList(List<PersonRecordsBean> mList) {
        // Drops results that arrive after the host activity is finishing or destroyed.
        if (mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        if (mList != null) {
            mAdapter.addData(mList);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Exactly 20 items count as a full page and move mPageNum forward, for example from 0 to
        // 1. Any other size, for example 7, ends loading with no more data. A null list also moves
        // the page forward.
        if (mList != null && mList.size() != 20) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPageNum++;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page after the last full one; onGetOnGetPaperList appends the result.
        mAiApi.getPaperList(2, mPageNum, mStudentId, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the rows first, because onGetOnGetPaperList appends rather than replaces.
        mAdapter.setList(null);
        mPageNum = 0;
        // Turns load-more back on for the new pass after an earlier no-more-data end.
        mRefreshLayout.setEnableLoadMore(true);
        mAiApi.getPaperList(2, mPageNum, mStudentId, this);
    }
}
