package com.talralio.apartmentsabc.activity.box;

import android.content.Context;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class BoxDriverLicenseCopyActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_box_driver_license_copy;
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
