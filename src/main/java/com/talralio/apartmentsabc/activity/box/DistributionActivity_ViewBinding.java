/*
 * Connects DistributionActivity's three annotated fields to their views by id and clears them
 * again. Each lookup requires its view, so the constructor fails if the layout lacks any of them.
 * Calling unbind a second time throws.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class DistributionActivity_ViewBinding implements Unbinder {
  private DistributionActivity target;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    // This means the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitleView'", HomeHeaderView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionActivity target = this.target;
    // target is cleared first, so a repeated unbind hits this check instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
