/*
 * Connects GoSchoolEvaluationActivity's annotated fields to views in its layout and sends clicks
 * on the four buttons to its onViewClick. unbind reverses this by nulling the fields and detaching
 * the listeners.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.widget.view.NoScrollViewPager;

public class GoSchoolEvaluationActivity_ViewBinding implements Unbinder {
    private GoSchoolEvaluationActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View view2131367344;
    private View view2131367157;
    private View view2131366613;
    private View view2131366784;

    @UiThread
    public GoSchoolEvaluationActivity_ViewBinding(GoSchoolEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSchoolEvaluationActivity_ViewBinding(final GoSchoolEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is not in the layout.
        target.mToolbar = Utils.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTv_pre, "field 'mTvPre' and method 'onViewClick'");
        target.mTvPre = Utils.castView(view, R.id.mTv_pre, "field 'mTvPre'", TextView.class);
        view2131367344 = view;
        // The debouncing listener drops a rapid repeat click before onViewClick runs its own
        // fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTv_next, "field 'mTvNext' and method 'onViewClick'");
        target.mTvNext = Utils.castView(view, R.id.mTv_next, "field 'mTvNext'", TextView.class);
        view2131367157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvTimerText = Utils.findRequiredViewAsType(source, R.id.mTv_TimerText, "field 'mTvTimerText'", TextView.class);
        // The develop and draft buttons are bound only for clicks, with no field.
        view = Utils.findRequiredView(source, R.id.mTv_develop, "method 'onViewClick'");
        view2131366613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTv_draft, "method 'onViewClick'");
        view2131366784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSchoolEvaluationActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mHeaderView = null;
        target.mProgressBar = null;
        target.mViewPager = null;
        target.mTvNum = null;
        target.mTvPre = null;
        target.mTvNext = null;
        target.mTvTimerText = null;

        view2131367344.setOnClickListener(null);
        view2131367344 = null;
        view2131367157.setOnClickListener(null);
        view2131367157 = null;
        view2131366613.setOnClickListener(null);
        view2131366613 = null;
        view2131366784.setOnClickListener(null);
        view2131366784 = null;
    }
}
