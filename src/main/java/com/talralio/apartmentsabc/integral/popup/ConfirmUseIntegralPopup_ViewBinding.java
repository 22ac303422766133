/*
 * Binds ConfirmUseIntegralPopup to its layout. The constructor looks up the two text views and
 * attaches debounced click listeners to the cancel and confirm views, and both listeners call
 * onViewClick; unbind reverses each of these steps. The popup creates one instance per
 * ButterKnife.bind call in onCreate and may call unbind on it only once.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ConfirmUseIntegralPopup_ViewBinding implements Unbinder {
  private ConfirmUseIntegralPopup target;

  private View view2131366531;

  private View view2131367769;

  @UiThread
  public ConfirmUseIntegralPopup_ViewBinding(ConfirmUseIntegralPopup target) {
    // With one argument, the popup is both the owner of the fields and the view root that is
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public ConfirmUseIntegralPopup_ViewBinding(final ConfirmUseIntegralPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not a TextView, so the layout and these fields must stay in step.
    target.mTvChangePower = Utils.findRequiredViewAsType(source, R.id.mTvChangePower, "field 'mTvChangePower'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClick'");
    // Kept so unbind can detach this listener, because the popup has no field for the cancel view.
    view2131366531 = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap reaches
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "method 'onViewClick'");
    view2131367769 = view;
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
    ConfirmUseIntegralPopup target = this.target;
    // A second unbind fails here; the popup guards against this by setting its Unbinder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangePower = null;
    target.mTvIntegral = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131367769.setOnClickListener(null);
    view2131367769 = null;
  }
}
