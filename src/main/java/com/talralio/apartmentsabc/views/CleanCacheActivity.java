package com.talralio.apartmentsabc.views;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class CleanCacheActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_clean_cache;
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
