/*
 * Binds the single field of CustomPhoneDirectionPopup, tv_title, with no click handling, and
 * clears it on unbind.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPhoneDirectionPopup_ViewBinding implements Unbinder {
  private CustomPhoneDirectionPopup target;

  @UiThread
  public CustomPhoneDirectionPopup_ViewBinding(CustomPhoneDirectionPopup target) {
    // The popup's own view tree is searched for tv_title.
    this(target, target);
  }

  @UiThread
  public CustomPhoneDirectionPopup_ViewBinding(CustomPhoneDirectionPopup target, View source) {
    this.target = target;

    // The id is required and must be a TextView, or binding fails here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPhoneDirectionPopup target = this.target;
    // Each binding object can unbind once. The popup makes a new one after each dismiss, so this
    // only throws if unbind is called twice on the same object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
