package com.talralio.apartmentsabc.views;

import android.content.Context;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class FontStoreManageActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_font_store_manage;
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
