package com.talralio.apartmentsabc.views.label;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class LabelActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_label;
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
