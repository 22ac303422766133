/*
 * Lists C1 templates for one category inside a lazily loaded fragment. newInstance stores the
 * category in the arguments. initView reads it back and sets up the adapter, including an empty
 * view that holds the tip text. The first time the fragment becomes visible, it requests models
 * through C1Api and receives them in onGetC1ModelResult. Each change to the adapter's data posts a
 * refresh-finished event and hides loading. Tapping an item opens a Flutter page with that
 * template's content. Network checks in initData and onResume show a failure tip inside the empty
 * view.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.main.fragment.C1.adapter.C1ModelItemAdapter;
import com.talralio.common.api.C1Api;
import com.talralio.common.bean.c1.C1ModelBean;
import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.listener.c1.OnGetC1ModelListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.ViewUtils;

public class ToolsMbrushCategoryFragment extends LazyLoadFragment implements OnGetC1ModelListener {

    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(2131365639)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Fixed value 50, passed as the fourth argument of every getC1Models call; mPageNum is only
     * ever set to 0, so a single request is made for each first visibility.
     */
    private int page = 50;
    private int mPageNum;

    private C1ModelItemAdapter mC1ModelItemAdapter;
    private TextView mTvTip;
    private C1ModelCategoryBean mCurrentBean;

    /**
     * Needs mCurrentBean from initView, otherwise getId throws. The reply arrives asynchronously
     * in onGetC1ModelResult because this fragment is the listener.
     */
    private void getModel() {
       C1Api c1Api = new C1Api(mActivity);
        c1Api.getC1Models(mPageNum,0, mCurrentBean.getId(),  page, this);
    }

    @Override
    public int setLayoutId() {
        return 2131559298;
    }

    /**
     * The category is stored under the key "bean", which initView reads back, so the fragment must
     * be created here for initView to find its category.
     */
    public static ToolsMbrushCategoryFragment newInstance(C1ModelCategoryBean mC1ModelCategoryBean){
        ToolsMbrushCategoryFragment fragment = new ToolsMbrushCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",mC1ModelCategoryBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only reports a missing network; it loads nothing. It needs mTvTip from initView. The tip is
     * visible only while the adapter is empty, because it sits in the empty view.
     */
    @Override
    public void initData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ViewUtils.showTip(mActivity, 2131692119, mTvTip);
            mTvTip.setText("网络请求失败");
        }
    }

    @Override
    public void initListener() {
        mC1ModelItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Request parameters are built for the current printer device type, then type 3
                // and the tapped item's original content are added. The position indexes straight
                // into the adapter's data.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("type", 3);
                params.put("content", ((C1ModelBean) getModelAdapter(ToolsMbrushCategoryFragment.this).getData().get(position)).getOriginal_content());
                FlutterBoost.instance().open("mBrushPage", params);
                AnalyticsTracker.getInstance().onEvent(mActivity, "c1_gj_muban", "C1_工具_使用模板");
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger2.debug("NestedScrollView scrolled - scrollY: " + scrollY + ", oldScrollY: " + oldScrollY);
                // Small moves are ignored: with scrollY 120 and oldScrollY 119 the distance is 1
                // and nothing is posted; with 125 and 120 it is 5 and the scroll event is posted.
                int scrollDistance = Math.abs(scrollY - oldScrollY);
                if (scrollDistance > 2) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
                }
            }
        });
        // onChanged fires whenever setList replaces the data, so each load result ends the refresh
        // and the loading state.
        mC1ModelItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private void finishRefresh() {
                try {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    // Deferring to the view's message queue runs finishRefresh after the current
                    // UI work. When the view is already gone, nothing is posted and the refresh is
                    // not finished here.
                    if(getView()!=null){
                        getView().post(() -> finishRefresh());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Post fallback if the original one fails
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Repeats the network check on every resume, so the tip reappears if connectivity was lost
     * while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ViewUtils.showTip(mActivity, 2131692119, mTvTip);
            mTvTip.setText("网络请求失败");
        }
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Throws if the fragment was not built with newInstance, because the arguments or the
        // "bean" entry are then missing.
        mCurrentBean = (C1ModelCategoryBean)getArguments().getSerializable("bean");
        mC1ModelItemAdapter = new C1ModelItemAdapter(new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mC1ModelItemAdapter);

        // Inflated without a parent and kept by the adapter, which shows it while the list is
        // empty; mTvTip points into it.
        View emptyView = LayoutInflater.from(getContext()).inflate(2131559271, null);
        mTvTip = emptyView.findViewById(2131367722);
        mC1ModelItemAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbind throws if the bindings were already cleared, so a repeated call is caught and
            // logged instead of crashing destroy.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mPageNum = 0;
        getModel();
    }

    @Override
    public void onGetC1ModelResult(List<C1ModelBean> list) {
        // A null result leaves the current list in place. An empty list replaces it and brings up
        // the empty view.
        if (list != null) {
            mC1ModelItemAdapter.setList(list);
        }
    }

    /**
     * Both views are null-checked because unbind clears them, and this may run after the bindings
     * are gone.
     */
    @Override
    public void onTopRefresh() {
        try {
            if (mNestedScrollView != null) {
                mNestedScrollView.scrollTo(0, 0);
            }
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that the item-click listener uses to read the adapter's data.
     */
    public static C1ModelItemAdapter getModelAdapter(ToolsMbrushCategoryFragment fragment){
        return fragment.mC1ModelItemAdapter;
    }
}
