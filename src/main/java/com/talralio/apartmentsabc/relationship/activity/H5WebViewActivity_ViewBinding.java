/*
 * Wires H5WebViewActivity's view fields to its layout. The constructor looks up each view id in a
 * source view and assigns the matching field, so the fields are usable once it returns. unbind
 * nulls those same fields and can succeed only once per binding.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class H5WebViewActivity_ViewBinding implements Unbinder {
  private H5WebViewActivity target;

  @UiThread
  public H5WebViewActivity_ViewBinding(H5WebViewActivity target) {
    // When no view is given, the activity window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebViewActivity_ViewBinding(H5WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the layout or the
    // view has the wrong type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_v, "field 'mHeaderView'", HomeHeaderView.class);
    target.mPointView = Utils.findRequiredViewAsType(source, R.id.home_point_layout, "field 'mPointView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_err_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5WebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mPointView = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.emptyView = null;
    target.mTvTip = null;
  }
}
