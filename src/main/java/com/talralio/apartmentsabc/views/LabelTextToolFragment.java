/*
 * Fragment whose MyFragment hooks return layout id 0 and leave view setup, listeners and data
 * loading empty.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;

import com.talralio.apartmentsabc.activity.MyFragment;

public class LabelTextToolFragment extends MyFragment {
    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
