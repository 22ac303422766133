/*
 * Connects PracticeWrongActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each required view by id, casts it into the matching field, and gives
 * the four buttons debouncing listeners that all call onViewClick. unbind clears those fields and
 * listeners and can run only once.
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

public class PracticeWrongActivity_ViewBinding implements Unbinder {
    private PracticeWrongActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners, including those for
     * records and draft, which have no field on the activity.
     */
    private View viewTvPre;
    private View viewTvNext;
    private View viewTvRecords;
    private View viewTvDraft;

    @UiThread
    public PracticeWrongActivity_ViewBinding(PracticeWrongActivity target) {
        // ButterKnife.bind(activity), as called in initView, ends here and binds against the
        // window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeWrongActivity_ViewBinding(final PracticeWrongActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the description string names the field in that error.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'mHeaderView'", HomeHeaderView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // tv_pre and tv_next both fill a field and get a listener, so each is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onViewClick'");
        target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
        viewTvPre = view;
        // The debouncing listener drops clicks that follow too closely, and onViewClick applies
        // its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_records, "method 'onViewClick'");
        viewTvRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClick'");
        viewTvDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeWrongActivity target = this.target;
        // target is cleared first, so a second unbind fails here rather than hitting
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mHeaderView = null;
        target.mProgressBar = null;
        target.mViewPager = null;
        target.mTvNum = null;
        target.mTvPre = null;
        target.mTvNext = null;

        // Removing the listeners stops the views from keeping the activity reachable after it is
        // destroyed.
        viewTvPre.setOnClickListener(null);
        viewTvPre = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvRecords.setOnClickListener(null);
        viewTvRecords = null;
        viewTvDraft.setOnClickListener(null);
        viewTvDraft = null;
    }
}
