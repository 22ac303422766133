package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/**
 * Binds the explanation screen's header, progress bar and WebView fields by looking each required
 * view up by id and casting it, then clears those fields on unbind; no click listeners are set.
 */
public class DeviceExplainActivity_ViewBinding implements Unbinder {
  private DeviceExplainActivity target;

  @UiThread
  public DeviceExplainActivity_ViewBinding(DeviceExplainActivity target) {
    // With no root given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceExplainActivity_ViewBinding(DeviceExplainActivity target, View source) {
    this.target = target;

    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHomeHeaderView'", HomeHeaderView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webViewClockwork, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceExplainActivity target = this.target;
    // Unbind may run once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeHeaderView = null;
    target.progressBar = null;
    target.mWebView = null;
  }
}
