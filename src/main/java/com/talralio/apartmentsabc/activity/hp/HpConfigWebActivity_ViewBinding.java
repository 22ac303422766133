/*
 * Binds HpConfigWebActivity to its layout in the ButterKnife style. The constructor looks up the
 * root layout, title, progress bar and WebView and writes them into the activity's fields. It then
 * gives back, close and hint debouncing click listeners that all call onRightClick. The required
 * lookups throw if an id is absent or its view has a different type. unbind reverses all of this
 * exactly once.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HpConfigWebActivity_ViewBinding implements Unbinder {
    private HpConfigWebActivity target;
    /**
     * These references are kept only so unbind can detach the listeners it installed.
     */
    private View backView;
    private View closeView;
    private View hintView;

    @UiThread
    public HpConfigWebActivity_ViewBinding(HpConfigWebActivity target) {
        // The window's decor view is used as the search root, so matching ids anywhere in the
        // activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpConfigWebActivity_ViewBinding(final HpConfigWebActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.hp_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_pb, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onRightClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onRightClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hint, "method 'onRightClick'");
        hintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HpConfigWebActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views once the bindings are
        // released.
        target.mRootView = null;
        target.mTvTitle = null;
        target.mProgressBar = null;
        target.mWebView = null;

        // Removing each listener breaks the path from the view back to the activity through
        // target.onRightClick.
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        hintView.setOnClickListener(null);
        hintView = null;
    }
}
