/*
 * Links the activity's annotated fields to views in its layout by id and routes taps on the share,
 * back and close views to its onClickListener. Construction fills the fields and listeners, and
 * unbind clears them again, throwing if called a second time.
 */
package com.talralio.apartmentsabc.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.web.library.groups.webviewsdk.core.WMWebView;

public class ShopWebViewActivity_ViewBinding implements Unbinder {
  private ShopWebViewActivity target;

  private View viewShare;

  private View viewBack;

  private View viewClose;

  @UiThread
  public ShopWebViewActivity_ViewBinding(ShopWebViewActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebViewActivity_ViewBinding(final ShopWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.mRlToolBar, "field 'mRlToolBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WMWebView.class);
    view = Utils.findRequiredView(source, R.id.mTvShare, "field 'mTvShare' and method 'onClickListener'");
    target.mTvShare = Utils.castView(view, R.id.mTvShare, "field 'mTvShare'", TextView.class);
    viewShare = view;
    // The debouncing listener drops clicks that arrive too close together before calling the
    // activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClickListener'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWebViewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlToolBar = null;
    target.mTvTitle = null;
    target.mWebView = null;
    target.mTvShare = null;

    // Listeners are removed so the views no longer call into a finished activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
