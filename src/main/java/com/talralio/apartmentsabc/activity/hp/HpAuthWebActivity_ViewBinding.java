/*
 * Attaches HpAuthWebActivity's seven view fields to views found under a root view and routes taps
 * on tvAuthSuccess and imgBack to onViewClick; unbind undoes this. Each lookup is required, so a
 * layout missing an id, or holding the wrong view type, fails at bind time with the quoted field
 * name in the message.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HpAuthWebActivity_ViewBinding implements Unbinder {
    private HpAuthWebActivity target;

    private View viewTvAuthSuccess;
    private View viewImgBack;

    @UiThread
    public HpAuthWebActivity_ViewBinding(HpAuthWebActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpAuthWebActivity_ViewBinding(final HpAuthWebActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mLlAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'mLlAuth'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.process, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mLlAuthSuccess = Utils.findRequiredViewAsType(source, R.id.llAuthSuccess, "field 'mLlAuthSuccess'", LinearLayout.class);
        // tvAuthSuccess is both a field and a click source. It is found once, cast, and kept in
        // viewTvAuthSuccess so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvAuthSuccess, "field 'mTvAuthSuccess' and method 'onViewClick'");
        target.mTvAuthSuccess = Utils.castView(view, R.id.tvAuthSuccess, "field 'mTvAuthSuccess'", TextView.class);
        viewTvAuthSuccess = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the ClickUtils check
        // inside onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // imgBack has no field, so it is kept only in viewImgBack for unbind.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HpAuthWebActivity target = this.target;
        // A second unbind throws instead of nulling again. target is cleared first so this check
        // trips on the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTvTitle = null;
        target.mLlAuth = null;
        target.mProgressBar = null;
        target.mWebView = null;
        target.mLlAuthSuccess = null;
        target.mTvAuthSuccess = null;

        // Removing the listeners stops the views from keeping references to the activity.
        viewTvAuthSuccess.setOnClickListener(null);
        viewTvAuthSuccess = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
