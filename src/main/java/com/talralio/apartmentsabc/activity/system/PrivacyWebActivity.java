package com.talralio.apartmentsabc.activity.system;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class PrivacyWebActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_privacy_web;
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
