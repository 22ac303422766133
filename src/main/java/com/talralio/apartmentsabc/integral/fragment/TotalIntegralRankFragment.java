/*
 * Shows a ranking list backed by an IntegralRankingAdapter in the same smart_recycler_view layout,
 * with the rank list visible and the location panel hidden. initView binds the views and builds
 * the adapter over mIntegralRankBeans. initListener then attaches this fragment as the refresh and
 * load-more listener. A refresh sends a paper-list request only when mAiApi is set; otherwise the
 * refresh is finished at once.
 */
package com.talralio.apartmentsabc.integral.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.integral.adapter.IntegralRankingAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.bean.integral.IntegralRankBean;
import com.talralio.common.listener.ai.OnGetPaperListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class TotalIntegralRankFragment extends LazyLoadFragment implements OnGetPaperListListener, OnRefreshListener, OnLoadMoreListener, OnCustomItemClickListener<PersonRecordsBean> {

    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rank_list)
    LinearLayout mRankList;
    @BindView(R.id.location)
    LinearLayout mLocation;

    /**
     * Backing list handed to the adapter in initView.
     */
    private List<IntegralRankBean.RanksBean> mIntegralRankBeans;
    private IntegralRankingAdapter mAdapter;

    private String mStudentId;
    /**
     * Page number sent with each refresh request.
     */
    private int mPageNum;

    private AiApi mAiApi;


    public static TotalIntegralRankFragment newInstance() {
        return new TotalIntegralRankFragment();
    }


    @Override
    public int setLayoutId() {
        return R.layout.smart_recycler_view;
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
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // The layout carries both a rank list and a location panel, and this fragment never shows
        // the panel.
        mRankList.setVisibility(View.VISIBLE);
        mLocation.setVisibility(View.GONE);

        // Falls back to "0" when no student id is stored; the id is sent with the refresh request.
        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.recyclerview_empty_item, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        // Gives the empty view blank text, shown when the list has no rows.
        textView.setText("");

        mIntegralRankBeans = new ArrayList<>();
        mAdapter = new IntegralRankingAdapter(mIntegralRankBeans);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings once; unbind throws if called a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onGetOnGetPaperList(List<PersonRecordsBean> data) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no AiApi the refresh is ended immediately, so the SmartRefreshLayout header does
        // not keep spinning.
        if (mAiApi == null) {
            refreshLayout.finishRefresh();
            return;
        }
        mAiApi.getPaperList(1, mPageNum, mStudentId, this);
    }
}
