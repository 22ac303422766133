/*
 * Shows the template list for one category in a vertical RecyclerView, and tapping an item opens
 * the brush page with that item's content. The category bean goes into the arguments bundle in
 * newInstance and is read back in initView, and its id drives every template request. Results
 * arrive through onGetC1ModelResult, which replaces the adapter's list. Loading waits for the
 * lazy-load visibility callbacks. initData and onResume only put a network-failure tip into the
 * adapter's empty view when the device is offline.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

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
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.main.fragment.C1.adapter.C1ModelItemAdapter;
import com.talralio.common.api.C1Api;
import com.talralio.common.bean.c1.C1ModelBean;
import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.listener.c1.OnGetC1ModelListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.NetworkUtils;
import unnamed.ViewUtils;

public class C1ModelCategoryFragment extends LazyLoadFragment implements OnGetC1ModelListener {

    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private C1ModelItemAdapter mC1ModelItemAdapter;
    private C1ModelCategoryBean mCurrentBean;
    /**
     * Page number sent with each request. It is set to 0 on first visibility and not changed
     * anywhere else in this class.
     */
    private int mPageNum;
    /**
     * Page size passed to getC1Models, so each request asks for up to 50 items.
     */
    private int page = 50;//一页返回条数为50

    /**
     * Tip text inside the adapter's empty view. It is assigned only in initView, so initData and
     * onResume depend on initView having run first.
     */
    private TextView mTvTip;

    /**
     * The bean is stored under the key "bean", which initView reads back, so the two keys must
     * match. Putting it in the arguments lets it survive fragment recreation.
     */
    public static C1ModelCategoryFragment newInstance(C1ModelCategoryBean bean) {
        C1ModelCategoryFragment fragment = new C1ModelCategoryFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int setLayoutId() {
        return 2131559298;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mCurrentBean = (C1ModelCategoryBean) getArguments().getSerializable("bean");

        mC1ModelItemAdapter = new C1ModelItemAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mC1ModelItemAdapter);


        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // while the list has no items. mTvTip points into this view.
        View emptyView = LayoutInflater.from(getContext()).inflate(2131559271, null);
        mTvTip = emptyView.findViewById(R.id.tv_tips);
        mC1ModelItemAdapter.setEmptyView(emptyView);

    }

    @Override
    public void initListener() {

        mC1ModelItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Request params start from the device-type map, then add type 3 and the tapped
                // row's original content. The position indexes the adapter's current data list.
                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                map.put("type", 3);
                map.put("content",mC1ModelItemAdapter.getData().get(position).getOriginal_content());
                FlutterBoost.instance().open("mBrushPage", map);

                AnalyticsTracker.getInstance().trackEvent(mActivity, "c1_gj_muban", "C1_工具_使用模板");
            }
        });


    }

    @Override
    public void initData() {
        // Offline only changes the tip text. No request is made from here.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ViewUtils.showTip(getContext(), 2131692119, mTvTip);
            mTvTip.setText("网络请求失败");
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Resets to the first page before the first request.
        mPageNum = 0;
        getModel();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible again, it repeats the same request and refreshes
        // the list.
        if (isVisible) {
            getModel();
        }
    }

    private void getModel() {
        //按当前分类请求模板列表
        C1Api api = new C1Api(getContext());
        // Arguments are the page number, a fixed 0, the category id, the page size and this
        // fragment as the result listener.
        api.getC1Models(mPageNum, 0, mCurrentBean.getId(), page, this);
    }

    @Override
    public void onGetC1ModelResult(List<C1ModelBean> items) {
        //更新数据
        if (null != items) {
            mC1ModelItemAdapter.setList(items);
            mC1ModelItemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ViewUtils.showTip(getContext(), 2131692119, mTvTip);
            mTvTip.setText("网络请求失败");
        }
    }
}
