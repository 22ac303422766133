/*
 * Connects the views of a StoreFragment6 layout to the fragment's fields and later clears them.
 * The constructor looks up each id under the source view, checks the view's type and assigns it to
 * the matching field on the target. unbind forgets the target and sets all seven fields back to
 * null, so construction and unbind pair up once each.
 */
package com.talralio.apartmentsabc.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class StoreFragment6_ViewBinding implements Unbinder {
  private StoreFragment6 target;

  @UiThread
  public StoreFragment6_ViewBinding(StoreFragment6 target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not of the requested class; the
    // quoted text names the field in that error message.
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.mRlToolBar, "field 'mRlToolBar'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", YouzanBrowser.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.mTvShare, "field 'mTvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment6 target = this.target;
    // A second unbind finds target already null and throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlToolBar = null;
    target.layoutContent = null;
    target.mTvTitle = null;
    target.imgLeft = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mTvShare = null;
  }
}
