/*
 * Shows one module's formula list inside FormulaDetailActivity with pull-to-refresh and paging.
 * initView builds the list and its empty view. initData reads the subject id and module name from
 * the arguments and starts an automatic refresh. onRefresh and onLoadMore request pages through
 * FormulaApi, and OnGetFormulaIndex either replaces or appends the rows and decides whether more
 * pages may follow.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.formula.adapter.FormulaListAdapter;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.formula.OnGetFormulaIndexListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FormulaDetailFragment extends MyFragment implements OnGetFormulaIndexListener, OnRefreshListener, OnLoadMoreListener{

    private SmartRefreshLayout mRefreshLayout;
    private FormulaListAdapter mAdapter;

    private FormulaApi api;

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting.
     */
    private int mPage = 1;

    private int subId;
    private String subName;

    @Override
    public void initView(View view) {
        api = new FormulaApi(getContext());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FormulaListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null));
    }

    /**
     * Stores the id and name under the keys initData reads back; the receiver instance itself is
     * left unchanged.
     */
    public FormulaDetailFragment newInstance(int subId, String name){
        Bundle bundle = new Bundle();
        FormulaDetailFragment fragment = new FormulaDetailFragment();
        bundle.putInt("formula_subject_id", subId);
        bundle.putString("formula_modular_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        subId = arguments.getInt("formula_subject_id");
        subName = arguments.getString("formula_modular_name");
        // The automatic refresh runs onRefresh, which loads page 1, so the first data arrives
        // through the normal refresh path.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_formula_detail;
    }

    @SuppressLint("NewApi")
    @Override
    public void OnGetFormulaIndex(List<FormulaInfo> list) {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        if (list != null) {
            // Page 1 replaces the adapter contents, and later pages are appended.
            if (mPage == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.addData(list);
            }
        }

        mRefreshLayout.finishRefresh();
        // A page size of 20 is treated as full: exactly 20 rows keep load-more enabled, while
        // fewer rows, for example 7, or a null list mark the end of the data.
        if (list != null && list.size() == 20) {
            mRefreshLayout.finishLoadMore();
        }else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        api.getFormulaIndex(subId, subName, mPage, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        api.getFormulaIndex(subId, subName, mPage, this);
    }
}
