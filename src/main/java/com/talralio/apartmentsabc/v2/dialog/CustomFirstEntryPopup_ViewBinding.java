/*
 * Generated ButterKnife binding for CustomFirstEntryPopup. Its constructor finds webViewGif in the
 * source view and assigns it to the target, and unbind clears that field.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomFirstEntryPopup_ViewBinding implements Unbinder {
  private CustomFirstEntryPopup target;

  @UiThread
  public CustomFirstEntryPopup_ViewBinding(CustomFirstEntryPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomFirstEntryPopup_ViewBinding(CustomFirstEntryPopup target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or the view is not a WebView.
    target.webViewGif = Utils.findRequiredViewAsType(source, R.id.webViewGif, "field 'webViewGif'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFirstEntryPopup target = this.target;
    // Because target is set to null on the first call, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewGif = null;
  }
}
