package com.talralio.apartmentsabc.views.bill;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class BillActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_bill;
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
