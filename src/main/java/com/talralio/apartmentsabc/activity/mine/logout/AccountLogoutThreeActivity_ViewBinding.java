/*
 * Binds the terms activity's header and WebView fields and sends debounced taps on the logout
 * button to onClickListener; unbind nulls those fields, removes the listener and throws if called
 * a second time.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AccountLogoutThreeActivity_ViewBinding implements Unbinder {
    private AccountLogoutThreeActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View viewLogout;

    @UiThread
    public AccountLogoutThreeActivity_ViewBinding(AccountLogoutThreeActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLogoutThreeActivity_ViewBinding(final AccountLogoutThreeActivity target, View source) {
        this.target = target;

        View view;
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HomeHeaderView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_logout, "field 'mWebView'", WebView.class);
        // Only a listener is attached for this id, since no field in the activity holds the logout
        // button.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickListener'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountLogoutThreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.mWebView = null;

        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
