/*
 * Offers three ways to add an entry (scan, manual input and quick creation) and starts a separate
 * activity for each. initView binds the views and styles the status bar, initListener makes the
 * header's left button close the screen, and onDestroy releases the bindings. Clicks on the three
 * options land in onViewClick, which drops rapid repeats and then picks the activity by view id.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ClickUtils;

/**
 * 选择添加类型 扫一扫 手动输入 手动创建三种
 */
public class SelectedAddTypeActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;

    private Unbinder unbinder;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SelectedAddTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.ai_activity_selected_add_type;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // This must run before anything touches mHeaderView, because the field stays null until
        // this bind. The ImmersionBar call below and initListener both use it.
        unbinder = ButterKnife.bind(this);
        // Treating the header as the title bar keeps it clear of the status bar, and dark status
        // bar icons stay readable on the white status bar colour.
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.white_color).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guards against a destroy that happens before initView ever ran. Unbinding clears
        // the header field and the three click listeners.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    @OnClick({R.id.tv_scan, R.id.tv_manual,R.id.tv_create})
    public void onViewClick(View v) {
        int id = v.getId();
        // ignore repeated clicks on the same view
        if (ClickUtils.isFastClick(id)) return;

        // An id not listed here does nothing.
        switch (id){
            case R.id.tv_scan://扫一扫
                ScanStatusActivity.newInstance(this);
                break;
            case R.id.tv_manual://手动输入
                ManualAuthStatusInfoActivity.newInstance(this);
                break;
            case R.id.tv_create://快速创建
                CreateStatusInfoActivity.newInstance(this);
                break;
        }
    }
}
