/*
 * Binds its views with ButterKnife in initView, one of the base class's hooks, using the layout
 * named by setLayoutId, and keeps the binding in unbinder. The listener and data hooks are empty,
 * so nothing is wired to the buttons here.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

/**
 * Screen with three start buttons and a text for a returned result, bound from its layout.
 */
public class AiMainActivity extends BaseActivity {

    @BindView(R.id.btn_start_main)
    Button btn_start_main;
    @BindView(R.id.btn_start_has_result)
    Button btn_start_has_result;
    @BindView(R.id.btn_start_has_params)
    Button btn_start_has_params;
    @BindView(R.id.tv_result_data)
    TextView tv_result_data;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_main;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if the activity is destroyed before initView has bound the views,
        // and the check skips the unbind in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
