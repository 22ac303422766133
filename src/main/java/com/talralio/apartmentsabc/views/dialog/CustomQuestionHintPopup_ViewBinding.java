/*
 * Binds and clears the single view field of CustomQuestionHintPopup, using the popup itself as
 * both the target and the root for the lookup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomQuestionHintPopup_ViewBinding implements Unbinder {
  private CustomQuestionHintPopup target;

  @UiThread
  public CustomQuestionHintPopup_ViewBinding(CustomQuestionHintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomQuestionHintPopup_ViewBinding(CustomQuestionHintPopup target, View source) {
    this.target = target;

    // Throws an exception naming the field if img_printing is missing or is not a
    // LottieAnimationView.
    target.mImgPrinting = Utils.findRequiredViewAsType(source, R.id.img_printing, "field 'mImgPrinting'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuestionHintPopup target = this.target;
    // unbind may run only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPrinting = null;
  }
}
