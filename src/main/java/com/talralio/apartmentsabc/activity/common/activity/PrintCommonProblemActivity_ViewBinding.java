/*
 * Looks up the five views of PrintCommonProblemActivity by id, stores them in its @BindView
 * fields, and clears those fields again in unbind. ButterKnife.bind in initView creates this
 * binder.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PrintCommonProblemActivity_ViewBinding implements Unbinder {
  private PrintCommonProblemActivity target;

  @UiThread
  public PrintCommonProblemActivity_ViewBinding(PrintCommonProblemActivity target) {
    // Searches from the window's decor view, so the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintCommonProblemActivity_ViewBinding(PrintCommonProblemActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type. The quoted field name is used
    // in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mImgLabelTips = Utils.findRequiredViewAsType(source, R.id.img_label_tips, "field 'mImgLabelTips'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", RecyclerView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintCommonProblemActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImgLabelTips = null;
    target.mWebView = null;
    target.rvProblem = null;
    target.tvService = null;
  }
}
