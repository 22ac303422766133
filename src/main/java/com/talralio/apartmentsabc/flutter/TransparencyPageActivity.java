package com.talralio.apartmentsabc.flutter;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class TransparencyPageActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_transparency_page;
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
