/*
 * Connects a CustomPC20UnbindManagePopup to its views. The constructor looks up the confirm text,
 * the cancel button and the close text under a source view. It stores the confirm text in the
 * popup's mTvConfirm field. It routes clicks on all three views to the popup's single
 * onClick(View). unbind reverses this by clearing the field and the listeners, and it can succeed
 * only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * PC20解绑管理员确认弹窗
 */
public class CustomPC20UnbindManagePopup_ViewBinding implements Unbinder {
  private CustomPC20UnbindManagePopup target;

  private View view2131366630;

  private View view2131362958;

  private View view2131367762;

  @UiThread
  public CustomPC20UnbindManagePopup_ViewBinding(CustomPC20UnbindManagePopup target) {
    // Uses the popup itself as the root that is searched for the views.
    this(target, target);
  }

  @UiThread
  public CustomPC20UnbindManagePopup_ViewBinding(final CustomPC20UnbindManagePopup target,
      View source) {
    this.target = target;

    View view;
    // If tv_confirm is absent, findRequiredView throws IllegalStateException with this
    // description, so a layout that lacks any of these ids fails at bind time rather than on
    // click.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // The view is kept so that unbind can detach its listener later.
    view2131366630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131367762 = view;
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
    CustomPC20UnbindManagePopup target = this.target;
    // The first call nulls target on the next line, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;

    view2131366630.setOnClickListener(null);
    view2131366630 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131367762.setOnClickListener(null);
    view2131367762 = null;
  }
}
