package com.talralio.apartmentsabc.views.material;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class SearchMaterialActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_search_material;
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
