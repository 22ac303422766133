package com.talralio.apartmentsabc.activity.draft;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class HomeDraftActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_home_draft;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
