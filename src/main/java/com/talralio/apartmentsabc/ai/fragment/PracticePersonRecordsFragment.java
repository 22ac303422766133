/*
 * Lists the student's practice records page by page, twenty per request, with pull-to-refresh and
 * load-more from SmartRefreshLayout. onFragmentFirstVisible creates the AiApi and starts an
 * automatic refresh. onRefresh and onLoadMore both call getPaperList with the current page number,
 * and onGetOnGetPaperList merges each result into mPersonRecordsBeans and advances the page.
 * Tapping a record opens either the practice screen or an AI web page, depending on the item's
 * cate.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.activity.AITeachingAssistantActivity;
import com.talralio.apartmentsabc.ai.activity.AiWebViewActivity;
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticePersonRecordsAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.listener.ai.OnGetPaperListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * des:个人中心做题记录
 */

public class PracticePersonRecordsFragment extends LazyLoadFragment
        implements OnGetPaperListListener, OnRefreshListener, OnLoadMoreListener,
        OnCustomItemClickListener<PersonRecordsBean> {

    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from preferences in initView, falling back to "0" when no id is stored.
     */
    private String mStudentId;
    /**
     * Next zero-based page to request; onRefresh resets it to 0, and it is incremented only after
     * a full page arrives.
     */
    private int mPageNum;

    private AiApi mAiApi;
    private PracticePersonRecordsAdapter mAdapter;
    /**
     * Backing list for the adapter; results accumulate here across pages.
     */
    private List<PersonRecordsBean> mPersonRecordsBeans;



    /**
     * cate 0 and 2 both open PracticePersonActivity with the same arguments except the final flag,
     * which is false for 0 and true for 2. Any other cate opens the AI web page keyed by the
     * record's code.
     */
    @Override
    public void onCustomItemClick(int position, int cate, PersonRecordsBean itemModel) {
        if (cate == 0) {
            PracticePersonActivity.newInstance(mActivity, itemModel.getTitle(), 5, itemModel.getId(),
                    1,false);
        } else if (cate == 2) {
            PracticePersonActivity.newInstance(mActivity, itemModel.getTitle(), 5, itemModel.getId(),
                    1,true);
        } else {
            //AI页面查看
            AiWebViewActivity.newInstance(getContext(), AiWebPageType.PAGE_TYPE, itemModel.getCode());
        }
    }

    public static PracticePersonRecordsFragment newInstance() {
        PracticePersonRecordsFragment fragment = new PracticePersonRecordsFragment();

        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_person_records;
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
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new StickHeaderDecoration(mActivity,
                getResources().getColor(R.color.color_F9F9F9),
                getResources().getColor(R.color.colorPrimary)));

        //空View
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("");

        // The adapter is created over this same list, which onGetOnGetPaperList fills and then
        // hands back through setList.
        mPersonRecordsBeans = new ArrayList<>();
        mAdapter = new PracticePersonRecordsAdapter(mPersonRecordsBeans);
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
        mAiApi = new AiApi(mActivity);

        // autoRefresh makes the layout call onRefresh, which uses mAiApi, so the API must be
        // created first.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetOnGetPaperList(List<PersonRecordsBean> list) {
        // Results that arrive after the host activity is gone are dropped.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }

        // A refresh starts at page 0, so old rows are cleared before the new page is added;
        // load-more pages are appended to what is already there.
        if (mPageNum == 0) {
            mPersonRecordsBeans.clear();
        }

        // A page of exactly 20 means more may follow; any other size, including an empty list,
        // ends load-more. For example, if a refresh returns 20 rows, mPageNum becomes 1 and the
        // next load-more asks for page 1; if that returns 7, all 27 rows show and load-more stops.
        // A null list changes neither the page nor the rows.
        if (list != null && list.size() != 20){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }else if (list != null) {
            mPageNum++;
        }

        if (list != null)
            mPersonRecordsBeans.addAll(list);
        mAdapter.setList(mPersonRecordsBeans);

        // Both are finished every time, because this one callback serves refresh and load-more
        // alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mAiApi.getPaperList(1,mPageNum,mStudentId,this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the adapter and turns its load-more module back on before page 0 is requested
        // again.
        mAdapter.setList(null);
        mPageNum = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAiApi.getPaperList(1,mPageNum,mStudentId,this);
    }

    @OnClick({R.id.llAssistant})
    public void onViewClick(View view) {
        // Fast repeated taps on the same view are ignored.
        if(ClickUtils.isFastClick(view.getId())){
            return;
        }

        int id = view.getId();
        if (id == R.id.llAssistant) {
            //AI教学助手
            AITeachingAssistantActivity.newInstance(mActivity);
        }
    }
}
