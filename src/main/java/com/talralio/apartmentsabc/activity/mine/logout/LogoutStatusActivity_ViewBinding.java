/*
 * Wires LogoutStatusActivity's header, status image, status text, reason text and confirm button
 * to views found in the given root, or in the window's decor view. Clicks on the confirm button go
 * to the activity's onClickListener. unbind reverses all of this and may run only once per
 * binding.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class LogoutStatusActivity_ViewBinding implements Unbinder {
    private LogoutStatusActivity target;

    private View mTvTureView;

    @UiThread
    public LogoutStatusActivity_ViewBinding(LogoutStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoutStatusActivity_ViewBinding(final LogoutStatusActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with its quoted field description when the id is absent from
        // the view tree or the view has another type.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HomeHeaderView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.mIvStatus, "field 'mIvStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.mTvReason, "field 'mTvReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvTure, "field 'mTvTure' and method 'onClickListener'");
        target.mTvTure = Utils.castView(view, R.id.mTvTure, "field 'mTvTure'", TextView.class);
        mTvTureView = view;
        // The debouncing wrapper drops clicks that arrive in quick succession, before the
        // activity's own ClickUtils check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoutStatusActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.mIvStatus = null;
        target.mTvStatus = null;
        target.mTvReason = null;
        target.mTvTure = null;

        // Removing the listener stops later clicks from reaching a target whose fields are now
        // null.
        mTvTureView.setOnClickListener(null);
        mTvTureView = null;
    }
}
