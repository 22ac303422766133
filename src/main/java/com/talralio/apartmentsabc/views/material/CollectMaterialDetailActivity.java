package com.talralio.apartmentsabc.views.material;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class CollectMaterialDetailActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_collect_material_detail;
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
