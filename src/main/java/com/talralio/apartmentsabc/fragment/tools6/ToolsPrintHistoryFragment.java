/*
 * Lays out a vertical list in fragment_tools_print_history; its lifecycle hooks only bind the
 * view, set the layout manager and keep the host activity.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

public class ToolsPrintHistoryFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Main6Activity mActivity;

    public static ToolsPrintHistoryFragment newInstance() {
        return new ToolsPrintHistoryFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_print_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Uses the activity cached in onCreate as context, so onCreate must have run before
        // initView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Main6Activity, or this cast throws ClassCastException.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }
}
