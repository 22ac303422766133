package com.talralio.apartmentsabc.views.material;

import com.talralio.apartmentsabc.BaseActivity;
import android.widget.FrameLayout;

public class CollectMaterialDetailActivity extends BaseActivity {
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
}
