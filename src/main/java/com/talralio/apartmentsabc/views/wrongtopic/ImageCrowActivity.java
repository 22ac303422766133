package com.talralio.apartmentsabc.views.wrongtopic;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class ImageCrowActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_image_crow;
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
