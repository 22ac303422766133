/*
 * Binds the wheel of CustomActionTrajectoryEndTimePopup and routes clicks on its cancel and
 * confirm views to its onClick, as a ButterKnife Unbinder. The two saved view fields let unbind
 * detach both listeners later; unbind also clears the wheel field and rejects a second call.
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

public class CustomActionTrajectoryEndTimePopup_ViewBinding implements Unbinder {
  private CustomActionTrajectoryEndTimePopup target;

  private View view7f0a1822;

  private View view7f0a1a06;

  @UiThread
  public CustomActionTrajectoryEndTimePopup_ViewBinding(
      CustomActionTrajectoryEndTimePopup target) {
    // The dialog is not a View, so ids are searched in its window's decor view, which must already
    // hold the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActionTrajectoryEndTimePopup_ViewBinding(
      final CustomActionTrajectoryEndTimePopup target, View source) {
    this.target = target;

    View view;
    // The wheel is only assigned to its field; clicks on it are not routed anywhere.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    CustomActionTrajectoryEndTimePopup target = this.target;
    // Reaching here twice means target was cleared already, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    view7f0a1822.setOnClickListener(null);
    view7f0a1822 = null;
    view7f0a1a06.setOnClickListener(null);
    view7f0a1a06 = null;
  }
}
