/*
 * Displays a static layout with no data or listeners. Its only logic binds the root view so
 * ImmersionBar can use it as the title bar with dark status-bar text, and releases that binding in
 * onDestroy.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.gyf.barlibrary.ImmersionBar;

public class HpConfigFaqActivity extends BaseActivity {
    @BindView(R.id.rootView)
    View mRootView;

    private Unbinder mUnbinder;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HpConfigFaqActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_hp_faq_config;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, so onDestroy is the one place it runs.
        mUnbinder.unbind();
    }
}
