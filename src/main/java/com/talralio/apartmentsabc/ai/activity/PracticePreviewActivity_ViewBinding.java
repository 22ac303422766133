/*
 * Binds PracticePreviewActivity. It looks up the header view and the two clickable views in the
 * root, then attaches debouncing listeners that forward to onViewClick. It keeps the clickable
 * views in fields so that unbind can remove those listeners and drop every reference.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PracticePreviewActivity_ViewBinding implements Unbinder {
  private PracticePreviewActivity target;

  /**
   * Held only so unbind can detach this view's listener; the next field does the same for the
   * second clickable view.
   */
  private View view7f0a13b8;

  private View view7f0a15ad;

  @UiThread
  public PracticePreviewActivity_ViewBinding(PracticePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticePreviewActivity_ViewBinding(final PracticePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, 2131366291, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, 2131366840, "method 'onViewClick'");
    view7f0a13b8 = view;
    // ButterKnife's DebouncingOnClickListener suppresses near-simultaneous repeat clicks before
    // calling doClick; the activity's own isFastClick check applies on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367341, "method 'onViewClick'");
    view7f0a15ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticePreviewActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;

    // Removing the listeners stops a later click from calling into the activity after unbind.
    view7f0a13b8.setOnClickListener(null);
    view7f0a13b8 = null;
    view7f0a15ad.setOnClickListener(null);
    view7f0a15ad = null;
  }
}
