package com.talralio.apartmentsabc.activity.test;

import android.content.Context;

import com.talralio.apartmentsabc.BaseActivity;
import android.widget.FrameLayout;

public class TestCameraActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return 0;
    }

    /** A plain screen: an empty page under the app's usual window settings. */
    @Override
    public void initView() {
        setContentView(new FrameLayout(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public static void launch(Context context) {
    }
}
