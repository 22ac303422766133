/*
 * Pages through the learned words of one book and tag, with pull-to-refresh and load-more. The
 * book id comes from the host activity's intent and the tag id from the fragment arguments. Both
 * are sent, together with the page counter mPage, in every getLearnedList request. onRefresh
 * resets mPage to 1 and onLoadMore increments it. onGetLearnedList then uses mPage to choose
 * between replacing the list and appending to it, so mPage has to match the request whose answer
 * is arriving.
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
import com.talralio.apartmentsabc.activity.words.adapter.LearnedListRcyAdapter;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.words.OnGetLearnedListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LearnedListFragment extends MyFragment implements OnGetLearnedListListener, OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LearnedListRcyAdapter mRcyAdapter;
    private int mBookId;
    private int tagId;
    private int mPage = 1;

    /**
     * Returns the adapter's current list, or null if initData has not yet created the adapter.
     */
    public List<WordsBean> getData() {
        if (mRcyAdapter != null) return mRcyAdapter.getDataList();
        return null;
    }

    /**
     * Holds the page most recently delivered by onGetLearnedList.
     */
    private List<WordsBean> mTodayWordsBeanList;


    @Override
    public int setLayoutId() {
        return R.layout.fragment_learned_list;
    }

    /**
     * Returns a new fragment. Its key "TAGID" matches the one initData reads.
     */
    public LearnedListFragment newInstance(int tagId) {
        Bundle args = new Bundle();
        LearnedListFragment fragment = new LearnedListFragment();
        //让fragment获取
        args.putInt("TAGID", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Falls back to book id 0 when the activity's intent has no "books_id" extra.
        mBookId = mActivity.getIntent().getIntExtra("books_id", 0);
        Bundle bundle = getArguments();
        if (bundle != null) tagId = bundle.getInt("TAGID");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter is created here rather than in initView because it needs the book and tag
        // ids read just above.
        mRcyAdapter = new LearnedListRcyAdapter(mBookId, tagId, null);
        mRecyclerView.setAdapter(mRcyAdapter);
        mRcyAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null));
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcy_todayLeaning);

    }

    @Override
    public void onGetLearnedList(List<WordsBean> list) {
        List<WordsBean> data = new ArrayList<WordsBean>();
        mTodayWordsBeanList = list;
        if (mTodayWordsBeanList != null) {
            mRcyAdapter.setData(mTodayWordsBeanList);
            // Page 1 means a refresh, so the list scrolls to the top and its contents are
            // replaced. Later pages are appended.
            if (mPage == 1) {
                mRecyclerView.smoothScrollToPosition(0);
                mRcyAdapter.setList(mTodayWordsBeanList);
            } else {
                mRcyAdapter.addData(mTodayWordsBeanList);
            }
            // A page with fewer than 10 items counts as the last one. For example, 7 items turns
            // load-more off. A full page of 10 keeps it on, and if the next page is empty, 0 < 10
            // turns it off.
            if (mTodayWordsBeanList.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // A null result also ends load-more.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The refresh is finished here whichever gesture started the request.
        mRefreshLayout.finishRefresh();

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        ApiWordsService mApiService = new ApiWordsService(getContext());
        mApiService.getLearnedList(mBookId, mPage, tagId, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onGetLearnedList replace the list instead of appending.
        mPage = 1;
        ApiWordsService mApiService = new ApiWordsService(getContext());
        mApiService.getLearnedList(mBookId, mPage, tagId, this);
    }
}
