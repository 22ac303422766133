/*
 * Binds a ControlLockActivity to its root, parental-lock row, switch and Lottie animation views,
 * all required under the source view. Only the row gets a debounced listener forwarding to the
 * activity's onClick. unbind releases the fields and that listener, and a second call throws.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class ControlLockActivity_ViewBinding implements Unbinder {
  private ControlLockActivity target;

  /**
   * Only the lock row is tracked, because it alone carries a listener that unbind must remove.
   */
  private View view2131364368;

  @UiThread
  public ControlLockActivity_ViewBinding(ControlLockActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlLockActivity_ViewBinding(final ControlLockActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.ll_parental_lock, "field 'mLlParentalLock' and method 'onClick'");
    target.mLlParentalLock = Utils.castView(view, R.id.ll_parental_lock, "field 'mLlParentalLock'", LinearLayout.class);
    view2131364368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch and the animation are bound as fields only, with no listener attached here.
    target.mSwitchParentalLock = Utils.findRequiredViewAsType(source, R.id.swithc_parental_lock, "field 'mSwitchParentalLock'", Switch.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlLockActivity target = this.target;
    // The local copy lets a repeated unbind fail on the null check after the first one has cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLlParentalLock = null;
    target.mSwitchParentalLock = null;
    target.mLottie = null;

    view2131364368.setOnClickListener(null);
    view2131364368 = null;
  }
}
