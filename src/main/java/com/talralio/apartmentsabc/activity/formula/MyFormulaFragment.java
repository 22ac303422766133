/*
 * Shows a paged list of formulas fetched through FormulaApi.getMyFormulaList inside a
 * pull-to-refresh layout, filtered by subject id and an optional start and end time. onRefresh
 * resets the page to 1 and onLoadMore advances it, and both replies land in onGetMyFormulaDetail,
 * which replaces the list for page 1 and appends for later pages. A reply of exactly 20 items
 * keeps loading more enabled. A host drives the fragment through update, setEditMode, setSelectAll
 * and setDelClick. setDelClick collects the selected ids and confirms them in a dialog, then
 * reloads page 1 once the api callback reports true.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.formula.adapter.FormulaListAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.formula.OnGetMyFormulaListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的公式列表
 */
public class MyFormulaFragment extends MyFragment implements OnGetMyFormulaListListener, OnRefreshListener, OnLoadMoreListener {

    //页码，默认第一页
    private int mPage = 1;
    //下拉刷新组件
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView; the public methods a host may call (getDatas, setSelectAll,
     * setDelClick, setEditMode) null-check it first.
     */
    private FormulaListAdapter mAdapter;

    /**
     * Built in initView; onRefresh, onLoadMore and the delete flow all call it, so they rely on
     * initView having run.
     */
    private FormulaApi api;
    /**
     * Subject filter sent with every list request; set from the arguments in initData or by the
     * three-argument update.
     */
    private int subId;
    private String subName;
    /**
     * Time bounds passed unchanged to every getMyFormulaList call; they stay null until an update
     * call sets them.
     */
    private String mStartTimer = null;
    private String mEndTimer = null;
    /**
     * Created on first use and then reused; its confirm listener is replaced on each showDelDialog
     * call, so it always acts on the latest ids.
     */
    private TitledDoubleButtonDialog delDialog;

    /**
     * 按照学科进行刷新操作
     *
     * @param subId 学科
     */
    public void update(int subId, String startTimer, String endTimer) {
        // Stores the new filters even before the view exists; the refresh is only triggered once
        // mRefreshLayout has been created, otherwise no request is made here.
        this.subId = subId;
        this.mStartTimer = startTimer;
        this.mEndTimer = endTimer;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Unlike the subject overload, this leaves edit mode before refreshing, which re-enables
     * refresh and load-more and takes the adapter out of delete mode; subId is kept.
     */
    public void update(String startTimer, String endTimer) {
        this.mStartTimer = startTimer;
        this.mEndTimer = endTimer;
        if (mRefreshLayout != null) {
            setEditMode(false);
            mRefreshLayout.autoRefresh();
        }
    }

    //执行删除事件
    private void showDelDialog(String ids) {
        // The dialog needs a Context; a detached fragment returns without showing anything.
        if (getContext() == null){
            return;
        }
        if (delDialog == null) {
            delDialog = new TitledDoubleButtonDialog(getContext());
            delDialog.setTitle("是否删除所选公式？");
            delDialog.setButtonTexts("否","是");
        }
        delDialog.setOnConfirmListener(confirm->{
            if (confirm){
                showLoading(true);
                // ids comes from setDelClick, for example "3,7". A true callback reloads page 1
                // directly rather than through onRefresh; disLoading runs whether the callback
                // reports true or false.
                api.getFormulasByIds(ids, bl->{
                    if (bl){
                        // With mPage reset to 1, a later onLoadMore requests page 2 next.
                        mPage = 1;
                        api.getMyFormulaList(1,subId,mStartTimer,mEndTimer,new OnGetMyFormulaListListener(){

                            @Override
                            public void onCleanCache() {
                                MyFormulaFragment.this.onCleanCache();
                            }

                            @Override
                            public void onErrorCallBack(int errCode, String errMsg) {
                                MyFormulaFragment.this.onErrorCallBack(errCode,errMsg);
                            }

                            @Override
                            public void onGetMyFormulaDetail(List<FormulaInfo> items) {
                                // The reply can arrive after the host activity is gone, and
                                // touching views is skipped then.
                                if (getActivity() == null || getActivity().isDestroyed()){
                                    return;
                                }
                                // This reload is always page 1, so the whole list is replaced;
                                // null becomes an empty list so the empty view shows.
                                mAdapter.setList(items!=null?items:new ArrayList<>());
                                // Uses the same 20-item page rule as onGetMyFormulaDetail.
                                if (items!=null && items.size() == 20 ){
                                    mRefreshLayout.finishLoadMore();
                                }else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Posted on the default bus only after the reloaded list has been
                                // applied.
                                EventBus.getDefault().post(new EventBusEntity("EVENT_FORMULA_GET_INFOS"));
                            }

                            @Override
                            public void onReGetCode() {
                                MyFormulaFragment.this.onReGetCode();
                            }

                            @Override
                            public void onReLogin() {
                                MyFormulaFragment.this.onReLogin();
                            }
                        });
                        // Posted with FALSE as soon as the reload request is issued, before its
                        // reply is handled.
                        EventBus.getDefault().post(new EventBusEntity("EVENT_FORMULA_DEL_SELECT_ALL", Boolean.FALSE));
                    }
                    disLoading();
                });
            }
            return true;
        });
        if (!delDialog.isShowing()){
            delDialog.show();
        }
    }


    /**
     * Returns a new empty list before initView has created the adapter, so callers never get null
     * from here.
     */
    public List<FormulaInfo> getDatas() {
        return mAdapter != null? mAdapter.getData() : new ArrayList<>();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_formula_list_item;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Keys match those written by newInstance; with no arguments initData returns before this
        // point, so no automatic first load happens.
        subId = bundle.getInt("formula_subject_id");
        subName = bundle.getString("formula_modular_name");
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        // Everything created here is used later by initListener and initData.
        api = new FormulaApi(getContext());
        mRefreshLayout = view.findViewById(R.id.srl_my_formula_tab_layout);
        RecyclerView rvList = view.findViewById(R.id.rv_my_formula_tab_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FormulaListAdapter(getContext(), new ArrayList<>());
        // Shown when the adapter has no rows, including after page 1 returns null.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.formula_list_empty, null));
        rvList.setAdapter(mAdapter);
    }

    /**
     * Builds a separate fragment, not this one; the two keys it writes are read back in initData.
     */
    public MyFormulaFragment newInstance(int subjectId, String name) {
        Bundle bundle = new Bundle();
        MyFormulaFragment fragment = new MyFormulaFragment();
        bundle.putInt("formula_subject_id", subjectId);
        bundle.putString("formula_modular_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetMyFormulaDetail(List<FormulaInfo> formulaInfo) {
        // Late replies after the activity is destroyed are dropped before any view is touched.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Page 1 replaces the rows and later pages append. A null reply on page 1 clears the list,
        // while a null reply on a later page keeps the existing rows.
        if (formulaInfo != null) {
            if (mPage == 1) {
                mAdapter.setList(formulaInfo);
            } else {
                mAdapter.addData(formulaInfo);
            }
        } else if (mPage == 1) {
            mAdapter.setList(null);
        }
        // Ends the pull-refresh indicator for both first-page and load-more replies.
        mRefreshLayout.finishRefresh();
        // A full page of 20 items leaves loading more enabled; a reply of 13 items, or null, marks
        // that there is no more data.
        if (formulaInfo != null && formulaInfo.size() == 20) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: with mPage at 1 this requests page 2 and leaves mPage at 2, so the reply
        // is appended.
        api.getMyFormulaList(++mPage, subId, mStartTimer, mEndTimer, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes the reply replace the list rather than append to it.
        mPage = 1;
        api.getMyFormulaList(mPage, subId, mStartTimer, mEndTimer, this);
    }

    public void setSelectAll(boolean selectAll) {
        if (mAdapter != null) mAdapter.setSelectAll(selectAll);
    }

    /**
     * Joins the ids of the selected items with commas; selected ids 3 and 7 give "3,7," and the
     * trailing comma is cut to "3,7". If nothing is selected, no dialog is shown.
     */
    public void setDelClick() {
        if (mAdapter != null) {
            List<FormulaInfo> list = mAdapter.getData();
            List<FormulaInfo> selectList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (FormulaInfo formulaInfo : list) {
                if (formulaInfo.isSelect()) {
                    selectList.add(formulaInfo);
                    builder.append(formulaInfo.getId()).append(",");
                }
            }

            String ids = builder.toString();
            if (ids.endsWith(",")) {
                ids = ids.substring(0, ids.length() - 1);
            }

            if (selectList.size() > 0) {
                showDelDialog(ids);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        if (mRefreshLayout != null) {
            // Pull-refresh and load-more are off while in delete mode and come back on when it is
            // left.
            mRefreshLayout.setEnableRefresh(!editMode);
            mRefreshLayout.setEnableLoadMore(!editMode);
        }
        if (mAdapter != null) {
            mAdapter.setDelModel(editMode);
        }
    }

}
