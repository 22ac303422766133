/*
 * Binds the views the activity needs by looking up each required id in the given root view, by
 * default the window's decor view, and storing it in the matching field; unbind() nulls those
 * fields again.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class RecreationCenterDetailsActivity_ViewBinding implements Unbinder {
  private RecreationCenterDetailsActivity target;

  @UiThread
  public RecreationCenterDetailsActivity_ViewBinding(RecreationCenterDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecreationCenterDetailsActivity_ViewBinding(RecreationCenterDetailsActivity target,
      View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mFlVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'mFlVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecreationCenterDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mFlVideoContainer = null;
  }
}
