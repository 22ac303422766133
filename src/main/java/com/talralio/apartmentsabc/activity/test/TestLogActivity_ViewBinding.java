/*
 * Fills TestLogActivity's two view fields by id from a root view and clears them again in unbind.
 * One instance serves one bind/unbind cycle: target is nulled on unbind, so a second unbind fails.
 */
package com.talralio.apartmentsabc.activity.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class TestLogActivity_ViewBinding implements Unbinder {
    private TestLogActivity target;

    @UiThread
    public TestLogActivity_ViewBinding(TestLogActivity target) {
        // Uses the activity window's decor view as the root that both ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestLogActivity_ViewBinding(TestLogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // naming the field in the message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", HomeHeaderView.class);
        target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestLogActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind throw instead of
        // silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvLog = null;
    }
}
