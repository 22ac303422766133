package com.talralio.apartmentsabc.ai.activity;

import android.widget.Button;
import android.widget.TextView;

import com.talralio.apartmentsabc.BaseActivity;
import android.widget.FrameLayout;

public class AiMainActivity extends BaseActivity {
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

    public Button btn_start_main;

    public Button btn_start_has_result;

    public Button btn_start_has_params;

    public TextView tv_result_data;
}
