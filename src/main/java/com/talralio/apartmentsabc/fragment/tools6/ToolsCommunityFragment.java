/*
 * Fragment that only supplies its layout id to LazyLoadFragment; its view, data and listener hooks
 * do nothing, so it shows just the inflated layout.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

public class ToolsCommunityFragment extends LazyLoadFragment {
    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_fragment7;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
