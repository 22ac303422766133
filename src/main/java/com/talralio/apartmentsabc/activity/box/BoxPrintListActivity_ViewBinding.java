/*
 * Connects the three annotated view fields of BoxPrintListActivity to the views in its layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws, naming the field, if the id is missing or has the wrong type.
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

public class BoxPrintListActivity_ViewBinding implements Unbinder {
  private BoxPrintListActivity target;

  @UiThread
  public BoxPrintListActivity_ViewBinding(BoxPrintListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxPrintListActivity_ViewBinding(BoxPrintListActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxPrintListActivity target = this.target;
    // A second unbind throws because target is cleared on the first call; the fields are then
    // nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
