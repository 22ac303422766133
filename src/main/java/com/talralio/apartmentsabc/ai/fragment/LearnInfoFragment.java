/*
 * Binds one list view with ButterKnife in initView and gives it a vertical LinearLayoutManager. No
 * adapter or data is set here. The binding is kept in unbinder until onDestroy.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

/**
 * 学习信息: a page holding one list that scrolls inside its parent.
 */
public class LearnInfoFragment extends LazyLoadFragment {

    @BindView(R.id.recycler_view)
    RecyclerView4ScrollView mRecyclerView;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_learn_info;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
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
        // unbinder is still null when initView never ran, so the unbind is skipped then.
        if (unbinder != null)
            unbinder.unbind();
    }
}
