/*
 * Binds the activity's view fields and its submit click. The two-argument constructor finds each
 * required view by id under a root view and assigns it into the target's fields, then routes
 * clicks on the submit view through a debouncing listener to onClickListener. unbind clears those
 * fields and the listener in one pass. It may run only once, since a second call finds no target
 * and throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class CorrectionsPracticeActivity_ViewBinding implements Unbinder {
    private CorrectionsPracticeActivity target;

    private View submitView;

    @UiThread
    public CorrectionsPracticeActivity_ViewBinding(CorrectionsPracticeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorrectionsPracticeActivity_ViewBinding(final CorrectionsPracticeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found or the view is not of the given class, and the
        // quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HomeHeaderView.class);
        target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
        target.mTvStudentNumber = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'mTvStudentNumber'", TextView.class);
        target.mTvTestPaperName = Utils.findRequiredViewAsType(source, R.id.tv_test_paper_name, "field 'mTvTestPaperName'", TextView.class);
        target.mTvCheckedNumber = Utils.findRequiredViewAsType(source, R.id.tv_checked_number, "field 'mTvCheckedNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickListener'");
        // Kept so unbind can detach the click listener later.
        submitView = view;
        // The debouncing listener drops rapid repeat clicks before onClickListener, which applies
        // its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectionsPracticeActivity target = this.target;
        // Clearing target first makes a second unbind hit this check and throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvStudentName = null;
        target.mTvClassName = null;
        target.mTvStudentNumber = null;
        target.mTvTestPaperName = null;
        target.mTvCheckedNumber = null;
        target.mRecyclerView = null;

        // Detaching the listener stops a late click from calling into an activity whose fields are
        // already null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
