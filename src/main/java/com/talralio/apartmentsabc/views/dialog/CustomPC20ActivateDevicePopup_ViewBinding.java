/*
 * Fills the view fields of CustomPC20ActivateDevicePopup by id, including two Lottie animation
 * views. It routes taps on the close image and on the activation status row to the popup's single
 * onClick. unbind nulls every field and detaches both listeners. The popup's code must tell the
 * two click sources apart by view id.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomPC20ActivateDevicePopup_ViewBinding implements Unbinder {
  private CustomPC20ActivateDevicePopup target;

  /**
   * These two fields keep the click targets so that unbind can remove their listeners.
   */
  private View view2131362958;

  private View view2131364041;

  @UiThread
  public CustomPC20ActivateDevicePopup_ViewBinding(CustomPC20ActivateDevicePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20ActivateDevicePopup_ViewBinding(final CustomPC20ActivateDevicePopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // The view is looked up once and then cast, so the same instance is stored in the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    // castView throws if the view is not an ImageView; the message names the field for the error
    // report.
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLottieDevice = Utils.findRequiredViewAsType(source, R.id.lottie_device, "field 'mLottieDevice'", LottieAnimationView.class);
    target.mTvActivateResult = Utils.findRequiredViewAsType(source, R.id.tv_activate_result, "field 'mTvActivateResult'", TextView.class);
    // The status row is also a click target, so a tap on it reaches the same onClick as the close
    // image.
    view = Utils.findRequiredView(source, R.id.ll_activate_status, "field 'mLlActivateStatus' and method 'onClick'");
    target.mLlActivateStatus = Utils.castView(view, R.id.ll_activate_status, "field 'mLlActivateStatus'", LinearLayout.class);
    view2131364041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgActivateStatus = Utils.findRequiredViewAsType(source, R.id.img_activate_status, "field 'mImgActivateStatus'", ImageView.class);
    target.mLottieActivate = Utils.findRequiredViewAsType(source, R.id.lottie_activate, "field 'mLottieActivate'", LottieAnimationView.class);
    target.mTvActivateStatus = Utils.findRequiredViewAsType(source, R.id.tv_activate_status, "field 'mTvActivateStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the once-only check and the field clearing use the
    // same reference.
    CustomPC20ActivateDevicePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields inside the popup sees null.
    target.mTvDeviceName = null;
    target.mImgClose = null;
    target.mLottieDevice = null;
    target.mTvActivateResult = null;
    target.mLlActivateStatus = null;
    target.mImgActivateStatus = null;
    target.mLottieActivate = null;
    target.mTvActivateStatus = null;

    // Detaching the listeners stops taps from calling into the popup once its views are released.
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131364041.setOnClickListener(null);
    view2131364041 = null;
  }
}
