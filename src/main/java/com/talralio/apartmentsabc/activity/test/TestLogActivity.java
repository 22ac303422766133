/*
 * Shows the text returned by ErrorReporter.readLog in a TextView under a header bar. launch starts
 * it; initView binds the two view fields through ButterKnife and styles the status bar, and
 * onDestroy releases that binding.
 */
package com.talralio.apartmentsabc.activity.test;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ErrorReporter;

public class TestLogActivity extends MyActivity {
    @BindView(R.id.titleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.tv_log)
    TextView mTvLog;

    private Unbinder mUnbinder;

    /**
     * Starts the screen from any Context with no extras, since nothing in this class reads the
     * intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TestLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.test_activity_log;
    }

    @Override
    public void initData() {
        try {
            // The returned string goes straight into mTvLog; if reading throws, the catch below
            // only prints the trace and the view keeps its layout text.
            String filename = ErrorReporter.getInstance().readLog(this);
            mTvLog.setText(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // mTitleView and mTvLog stay null until this bind runs, so initData's setText depends on
        // it having run first.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a destroy that happens before initView ever bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
