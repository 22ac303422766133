/*
 * Binds CustomCancelSelectIdentityPopup to its layout. The cancel and continue views are each
 * looked up once, stored both as typed fields on the popup and as plain views here, and given
 * debounced click listeners that call onViewClick; the coin tip is only looked up. unbind clears
 * the three popup fields, removes both listeners and refuses to run twice.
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

public class CustomCancelSelectIdentityPopup_ViewBinding implements Unbinder {
  private CustomCancelSelectIdentityPopup target;

  private View view2131366531;

  private View view2131366652;

  @UiThread
  public CustomCancelSelectIdentityPopup_ViewBinding(CustomCancelSelectIdentityPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomCancelSelectIdentityPopup_ViewBinding(final CustomCancelSelectIdentityPopup target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the same view object is cast and
    // listened to.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClick'");
    // castView throws when the view is not a TextView, and names the field in the message.
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    // Kept so unbind can still remove the listener after the target reference has been cleared.
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvContinue, "field 'mTvContinue' and method 'onViewClick'");
    target.mTvContinue = Utils.castView(view, R.id.mTvContinue, "field 'mTvContinue'", TextView.class);
    view2131366652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The tip has no click handler, so no view is kept for it here.
    target.mTvCoinTip = Utils.findRequiredViewAsType(source, R.id.mTvCoinTip, "field 'mTvCoinTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCancelSelectIdentityPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind throw rather than work on a half-cleared
    // popup.
    this.target = null;

    target.mTvCancel = null;
    target.mTvContinue = null;
    target.mTvCoinTip = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366652.setOnClickListener(null);
    view2131366652 = null;
  }
}
