/*
 * Finds the toolbar, header and web view in the WrongDetailsActivity layout, assigns them to its
 * bound fields, and nulls them again on unbind. The toolbar is fetched as a plain View without a
 * type check, while the other two must match their declared classes.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.yc.video.R;

public class WrongDetailsActivity_ViewBinding implements Unbinder {
  private WrongDetailsActivity target;

  @UiThread
  public WrongDetailsActivity_ViewBinding(WrongDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongDetailsActivity_ViewBinding(WrongDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mHeaderView = null;
    target.mWebView = null;
  }
}
