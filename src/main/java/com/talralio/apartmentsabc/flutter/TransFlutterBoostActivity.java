package com.talralio.apartmentsabc.flutter;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class TransFlutterBoostActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_trans_flutter_boost;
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
