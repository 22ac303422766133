package com.talralio.apartmentsabc.views;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class StickerActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_sticker;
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
