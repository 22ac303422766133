/*
 * Binds the tab strip and the list with ButterKnife in initView and gives the list a vertical
 * LinearLayoutManager. No adapter, tabs or data are set here. The binding is held in unbinder
 * until onDestroy, which releases it only if initView ran.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;

/**
 * 已激活: a page with a tab strip over a list.
 */
public class ActivateFragment extends LazyLoadFragment {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_activate;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Without a layout manager, the RecyclerView would lay out no rows once an adapter is set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
