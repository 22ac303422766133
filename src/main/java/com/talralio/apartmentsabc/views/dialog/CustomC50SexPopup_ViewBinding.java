/*
 * Wires a CustomC50SexPopup to its layout. The constructor looks up two text views into the
 * popup's fields and routes clicks on three views to the popup's single onClick method, and unbind
 * later reverses all of it. Construction must happen after the popup's layout is inflated, because
 * each lookup is required and fails when the id is absent. unbind may run only once per instance.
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

public class CustomC50SexPopup_ViewBinding implements Unbinder {
  private CustomC50SexPopup target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131364096;

  private View view2131364231;

  private View view2131366531;

  @UiThread
  public CustomC50SexPopup_ViewBinding(CustomC50SexPopup target) {
    // The popup itself serves as the root view searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomC50SexPopup_ViewBinding(final CustomC50SexPopup target, View source) {
    this.target = target;

    View view;
    target.mTvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    target.mTvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_boy, "method 'onClick'");
    view2131364096 = view;
    // All three listeners forward to the same onClick, which must tell the views apart by id. The
    // debouncing base drops a repeat click that arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_girl, "method 'onClick'");
    view2131364231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131366531 = view;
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
    CustomC50SexPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBoy = null;
    target.mTvGirl = null;

    view2131364096.setOnClickListener(null);
    view2131364096 = null;
    view2131364231.setOnClickListener(null);
    view2131364231 = null;
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
  }
}
