/*
 * Looks up BoxLearnActivity's title header, progress bar and web view under the root view and
 * assigns them to its fields. unbind nulls those fields and throws if it is called a second time.
 * No click listeners are set, so unbinding has nothing else to detach.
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

public class BoxLearnActivity_ViewBinding implements Unbinder {
  private BoxLearnActivity target;

  @UiThread
  public BoxLearnActivity_ViewBinding(BoxLearnActivity target) {
    // Defaults the root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxLearnActivity_ViewBinding(BoxLearnActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", HomeHeaderView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
