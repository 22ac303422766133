/*
 * Supplies a lazily loaded fragment whose only behaviour is to name its layout, with empty view,
 * data and listener hooks. onCreate caches the host as Main6Activity, so hosting it in any other
 * non-null activity type throws ClassCastException.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

public class ToolsEpenHistoryFragment extends LazyLoadFragment {
    private Main6Activity mActivity;

    public static ToolsEpenHistoryFragment newInstance() {
        return new ToolsEpenHistoryFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_epen_history;
    }

    @Override
    public void initView(View view) {}

    @Override
    public void initData() {}

    @Override
    public void initListener() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
    }

}
