package com.talralio.apartmentsabc.flutter;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class FlutterSelectImageActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_flutter_select_image;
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
