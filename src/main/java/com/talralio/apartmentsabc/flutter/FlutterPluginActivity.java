package com.talralio.apartmentsabc.flutter;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class FlutterPluginActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_flutter_plugin;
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
