/*
 * Shows a pull-to-refresh list of textbook index entries for one tag. The tag id comes in through
 * the fragment arguments, and initData reads it and starts an automatic refresh. onRefresh asks
 * ApiWordsService for the index, and the answer comes back through onGetTextBookIndex, which fills
 * the adapter and stops the refresh animation. initData and initListener both use the views found
 * in initView, so initView has to run first.
 */
package com.talralio.apartmentsabc.activity.words.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.words.adapter.ChoosingTextBooksRcyAdapter;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.TextBooksIndexBean;
import com.talralio.common.listener.words.OnGetTextBookIndexListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ChoosingTextBooksFragment extends MyFragment implements OnGetTextBookIndexListener, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ChoosingTextBooksRcyAdapter mRcyAdapter;
    private int tagId;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_choosing_text_books;
    }
    /**
     * Builds and returns a new fragment instead of setting up this one. The tag id is stored under
     * "books_id", the same key initData reads back.
     */
    public ChoosingTextBooksFragment newInstance(int tagId){
        Bundle args = new Bundle();
        ChoosingTextBooksFragment fragment = new ChoosingTextBooksFragment();
        args.putInt("books_id", tagId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // With no arguments, tagId stays 0 and that value is sent with the request.
        if (bundle != null) tagId = bundle.getInt("books_id");
        // autoRefresh plays the refresh animation and calls the registered OnRefreshListener, so
        // the first load takes the same path as a user pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, because the whole index comes back in one request with
        // no paging.
        mRefreshLayout.setEnableLoadMore(false);
    }
    @Override
    public void initView(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcy_chosing);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with no data, so the empty view shows until the first response
        // arrives.
        mRcyAdapter = new ChoosingTextBooksRcyAdapter(null);
        mRcyAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null));
        mRecyclerView.setAdapter(mRcyAdapter);
    }

    @Override
    public void onGetTextBookIndex(List<TextBooksIndexBean.ListBean> listBeans) {
        // The list is updated unless the activity is both destroyed and finishing.
        if (getActivity()!=null && getActivity().isDestroyed() && getActivity().isFinishing()) {}else {
            // A null or empty result keeps the current list, but the refresh is still finished so
            // the spinner stops.
            if (listBeans != null && listBeans.size() > 0) mRcyAdapter.setList(listBeans);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //请求网络
        ApiWordsService mApiService=new ApiWordsService(getContext());
        // Passing this fragment as the listener sends the result back to onGetTextBookIndex.
        mApiService.getTextBookIndex(tagId,this);

    }



}
