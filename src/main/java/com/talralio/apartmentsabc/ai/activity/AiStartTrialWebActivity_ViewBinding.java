/*
 * Connects the activity's @BindView fields to views found by id under a root view and sends clicks
 * on the open-class button to onViewClick. The one-argument constructor uses the window's decor
 * view as that root. unbind undoes both steps, and the activity calls it from onDestroy.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.AiHomeConner;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AiStartTrialWebActivity_ViewBinding implements Unbinder {
    private AiStartTrialWebActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewOnClick;

    @UiThread
    public AiStartTrialWebActivity_ViewBinding(AiStartTrialWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiStartTrialWebActivity_ViewBinding(final AiStartTrialWebActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mHomeConner = Utils.findRequiredViewAsType(source, R.id.homeconner, "field 'mHomeConner'", AiHomeConner.class);
        target.mPointView = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'mPointView'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.ll_base_empty_container, "field 'emptyView'");
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_base_error_tip, "field 'mTvTip'", TextView.class);
        viewOnClick = Utils.findRequiredView(source, R.id.aictv_openclass, "method 'onViewClick'");
        // The debouncing listener drops further clicks until its reset runs on the main thread, on
        // top of the ClickUtils check in onViewClick.
        viewOnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AiStartTrialWebActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mToolbar = null;
        target.mHomeConner = null;
        target.mPointView = null;
        target.mProgressBar = null;
        target.mWebView = null;
        target.emptyView = null;
        target.mTvTip = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        viewOnClick.setOnClickListener(null);
        viewOnClick = null;
    }
}
