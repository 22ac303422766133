package com.talralio.apartmentsabc.ai.activity;

import android.widget.Button;
import android.widget.TextView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class AiMainActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_main;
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

    public Button btn_start_main;

    public Button btn_start_has_result;

    public Button btn_start_has_params;

    public TextView tv_result_data;
}
