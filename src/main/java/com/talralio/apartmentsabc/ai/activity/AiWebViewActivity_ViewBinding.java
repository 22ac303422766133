/*
 * Fills AiWebViewActivity's five annotated view fields by looking up their ids under a root view,
 * and sets them back to null on unbind.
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
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AiWebViewActivity_ViewBinding implements Unbinder {
  private AiWebViewActivity target;

  @UiThread
  public AiWebViewActivity_ViewBinding(AiWebViewActivity target) {
    // The window's decor view is the root, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiWebViewActivity_ViewBinding(AiWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mPointView = Utils.findRequiredViewAsType(source, R.id.linzPointView, "field 'mPointView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_network_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiWebViewActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointView = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.emptyView = null;
    target.mTvTip = null;
  }
}
