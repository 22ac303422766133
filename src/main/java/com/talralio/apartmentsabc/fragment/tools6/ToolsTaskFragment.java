/*
 * Inflates fragment_find_task as a lazily loaded tab. Its data, listener and view hooks are empty,
 * so the layout is shown as inflated with no behaviour attached.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

public class ToolsTaskFragment extends LazyLoadFragment {
    private Main6Activity mActivity;


    /**
     * No arguments are stored; the fragment needs none.
     */
    public static ToolsTaskFragment newInstance() {
        ToolsTaskFragment fragment = new ToolsTaskFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_find_task;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hard cast: a host that is not Main6Activity throws ClassCastException when the fragment
        // is created.
        mActivity = (Main6Activity) getActivity();
    }
}
