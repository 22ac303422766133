/*
 * Connects CustomActionTrajectoryStartTimePopup's wheel field and its cancel and confirm clicks,
 * as a ButterKnife Unbinder. Both clickable views are kept so that unbind can remove their
 * DebouncingOnClickListener instances; unbind also nulls the wheel field and throws on any call
 * after the first.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

public class CustomActionTrajectoryStartTimePopup_ViewBinding implements Unbinder {
  private CustomActionTrajectoryStartTimePopup target;

  private View view7f0a1822;

  private View view7f0a1a06;

  @UiThread
  public CustomActionTrajectoryStartTimePopup_ViewBinding(
      CustomActionTrajectoryStartTimePopup target) {
    // The views live in the dialog window, so its decor view is the search root and must already
    // contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActionTrajectoryStartTimePopup_ViewBinding(
      final CustomActionTrajectoryStartTimePopup target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, failing with the quoted description if the id is missing or
    // of another type.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm shares the same onClick as cancel; the popup tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0a1a06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActionTrajectoryStartTimePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    view7f0a1822.setOnClickListener(null);
    view7f0a1822 = null;
    view7f0a1a06.setOnClickListener(null);
    view7f0a1a06 = null;
  }
}
