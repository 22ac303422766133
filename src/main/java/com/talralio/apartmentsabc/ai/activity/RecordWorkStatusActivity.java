/*
 * Shows the record-work-status layout under a header that ImmersionBar styles as the title bar
 * over a transparent status bar. Data and listener setup are empty, and onLeftClick finishes the
 * activity.
 */
package com.talralio.apartmentsabc.ai.activity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

public class RecordWorkStatusActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.act_record_work_status;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // The header is passed as titleBar so that ImmersionBar offsets it for the status bar,
        // with dark status-bar icons.
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.colorTransparent).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
