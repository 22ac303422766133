package com.talralio.apartmentsabc.activity.file;

import android.content.Context;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;

public class FilePrintActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_file_print;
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

    public Object onLogin() {
        return null;
    }

    public void launchMiniProgram(String p0, String p1) {
    }

    public static void launch(Context p0) {
    }

    public static void launch(Context p0, int p1, String p2) {
    }

    public static Object launch(Context p0, int p1, Object p2) {
        return null;
    }

    public String getmTaskId() {
        return mTaskId;
    }

    public Object setmTaskId(String p0) {
        return null;
    }

    private String mTaskId;
}
