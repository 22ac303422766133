/*
 * Connects the auth-hint popup to its layout. The content TextView goes into the popup's field,
 * and the refuse and confirm views get debounced listeners that both call onClick with the clicked
 * view. unbind runs once, nulling the field and detaching both listeners; a second call throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomApplyAuthHintPopup_ViewBinding implements Unbinder {
  private CustomApplyAuthHintPopup target;

  private View mCancelView;

  private View mConfirmView;

  @UiThread
  public CustomApplyAuthHintPopup_ViewBinding(CustomApplyAuthHintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomApplyAuthHintPopup_ViewBinding(final CustomApplyAuthHintPopup target, View source) {
    this.target = target;

    View view;
    target.mTvAuthContent = Utils.findRequiredViewAsType(source, R.id.tv_Auth_Content, "field 'mTvAuthContent'", TextView.class);
    // mCancelView holds the tv_refused view only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_refused, "method 'onClick'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    mConfirmView = view;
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
    CustomApplyAuthHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthContent = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
  }
}
