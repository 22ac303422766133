package com.talralio.apartmentsabc.activity.test;

import android.content.Context;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class TestCameraActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_test_camera;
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

    public static void launch(Context p0) {
    }
}
