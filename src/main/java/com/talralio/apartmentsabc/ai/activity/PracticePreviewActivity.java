/*
 * A preview screen with a header back button and two click targets. ButterKnife binds the header
 * and routes both clicks to onViewClick, which opens the wrong-answer practice screen for one of
 * them.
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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ClickUtils;

public class PracticePreviewActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(2131366291)
    HomeHeaderView mHeaderView;

    private Unbinder unbinder;

    public static void newInstance(Context context) {
        Intent i = new Intent(context, PracticePreviewActivity.class);
        context.startActivity(i);
    }

    @Override
    public int setLayoutId() {
        return 2131558752;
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
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unbinding if initView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Both ids route here, and the fast-click check runs first for either one. Only the second id
     * starts PracticeWrongActivity, passing an empty string and two zeros.
     */
    @OnClick({2131366840, 2131367341})
    public void onViewClick(View v) {
        int id = v.getId();
        if (ClickUtils.isFastClick(id)) return;

        if (id == 2131367341) {
            PracticeWrongActivity.newInstance(this, "", 0, 0);
        }
    }
}
