/*
 * Binds CustomIdentityNamePopup. The constructor looks up the name field and both clickable ids
 * inside the source view and sends both clicks through debounced listeners to the popup's single
 * onClick. unbind undoes all of it. Every lookup is required, so a layout missing any of these ids
 * fails at bind time rather than later with a null field.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomIdentityNamePopup_ViewBinding implements Unbinder {
  private CustomIdentityNamePopup target;

  private View view7f0a1283;

  private View view7f0a150f;

  @UiThread
  public CustomIdentityNamePopup_ViewBinding(CustomIdentityNamePopup target) {
    // The popup itself is the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomIdentityNamePopup_ViewBinding(final CustomIdentityNamePopup target, View source) {
    this.target = target;

    View view;
    target.mEtIdentityName = Utils.findRequiredViewAsType(source, R.id.ed_identity_name, "field 'mEtIdentityName'", ClearEditText.class);
    view = Utils.findRequiredView(source, 2131366531, "method 'onClick'");
    view7f0a1283 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367183, "method 'onClick'");
    view7f0a150f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomIdentityNamePopup target = this.target;
    // Unbinding is single-use; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtIdentityName = null;

    // Removing the listeners drops the anonymous classes' reference to the popup.
    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
    view7f0a150f.setOnClickListener(null);
    view7f0a150f = null;
  }
}
