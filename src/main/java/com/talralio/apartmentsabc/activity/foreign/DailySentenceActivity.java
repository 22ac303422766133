package com.talralio.apartmentsabc.activity.foreign;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class DailySentenceActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_daily_sentence;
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
