/*
 * Wires the activity's views after inflation. The toolbar, title and share button are looked up
 * and stored in the target's fields, and the share, back and close views all forward clicks to
 * onClickListener through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.talralio.apartmentsabc.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class YouZanShopActivity_ViewBinding implements Unbinder {
    private YouZanShopActivity target;

    /**
     * Kept so that unbind can detach the click listeners. These fields hold the share, back and
     * close views, in that order.
     */
    private View view2131367573;
    private View view2131363063;
    private View view2131362958;

    @UiThread
    public YouZanShopActivity_ViewBinding(YouZanShopActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouZanShopActivity_ViewBinding(final YouZanShopActivity target, View source) {
        this.target = target;

        View view;
        target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The share view both fills the mTvShare field and gets a click listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvShare' and method 'onClickListener'");
        target.mTvShare = Utils.castView(view, R.id.tv_right, "field 'mTvShare'", TextView.class);
        view2131367573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickListener'");
        view2131363063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClickListener'");
        view2131362958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouZanShopActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlToolBar = null;
        target.mTvTitle = null;
        target.mTvShare = null;

        // Removing the listeners drops their references to the activity.
        view2131367573.setOnClickListener(null);
        view2131367573 = null;
        view2131363063.setOnClickListener(null);
        view2131363063 = null;
        view2131362958.setOnClickListener(null);
        view2131362958 = null;
    }
}
